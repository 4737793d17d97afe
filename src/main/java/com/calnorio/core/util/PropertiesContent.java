package com.calnorio.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取classpath下db.properties的配置项(dbType、schema等)
 */
public class PropertiesContent {
	private static Properties db;

	public static synchronized String get(String key) {
		if (db == null) {
			db = load("/db.properties");
		}
		return db.getProperty(key);
	}

	static Properties load(String path) {
		Properties properties = new Properties();
		try (InputStream in = PropertiesContent.class.getResourceAsStream(path)) {
			if (in == null) {
				throw new IllegalArgumentException(path + " not found in classpath");
			}
			properties.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return properties;
	}
}
