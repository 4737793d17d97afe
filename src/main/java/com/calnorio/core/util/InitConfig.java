/*
 * Singleton view of init.properties. Each call returns what ExtProp.init currently holds, and no
 * copy is kept here.
 */
package com.calnorio.core.util;

import java.util.Properties;

import com.calnorio.apps.prop.ExtProp;

/**
 * init.properties的配置项，即ExtProp.init已读入的那一份
 */
public class InitConfig {
	private static final InitConfig instance = new InitConfig();

	public static InitConfig getInstance() {
		return instance;
	}

	public Properties getProperties() {
		return ExtProp.init.getProperties();
	}
}
