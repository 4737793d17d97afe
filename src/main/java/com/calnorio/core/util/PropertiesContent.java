/*
 * Reads one db.properties value by key from ExtProp.db on each call.
 */
package com.calnorio.core.util;

import com.calnorio.apps.prop.ExtProp;

/**
 * db.properties的配置项(dbType、schema等)，即ExtProp.db已读入的那一份
 */
public class PropertiesContent {

	public static String get(String key) {
		return ExtProp.db.get(key);
	}
}
