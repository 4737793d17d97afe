package com.calnorio.core.util;

import java.util.Properties;

/**
 * 读取classpath下的init.properties
 */
public class InitConfig {
	private static InitConfig instance;
	private final Properties properties = new Properties();

	private InitConfig() {
		properties.putAll(PropertiesContent.load("/init.properties"));
	}

	public static synchronized InitConfig getInstance() {
		if (instance == null) {
			instance = new InitConfig();
		}
		return instance;
	}

	public Properties getProperties() {
		return properties;
	}
}
