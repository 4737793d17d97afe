/*
 * Copies init.properties into GlobalNames fields at startup and records the given config path.
 */
package com.calnorio.plat.commons;

import java.util.HashMap;
import java.util.Properties;

import com.calnorio.core.util.InitConfig;
import com.calnorio.plat.util.global.GlobalNames;

/**
 * 加载系统配置(init.properties)到GlobalNames
 */
public class SystemConfigLoad {

	public static void load(String path) {
		Properties properties = InitConfig.getInstance().getProperties();
		// The HashMap copy means later changes to the Properties object do not reach INIT_CONFIG.
		GlobalNames.INIT_CONFIG = new HashMap<Object, Object>(properties);
		GlobalNames.PATH_CONFIG_INDEX = path;
		// A key absent from the file leaves the field's default untouched.
		if (properties.getProperty("SUPER_USER") != null) {
			// SUPER_USER可配多个，以;分隔，GlobalNames取第一个
			GlobalNames.SUPER_USER = properties.getProperty("SUPER_USER").split(";")[0];
		}
		if (properties.getProperty("WEB_APP") != null) {
			GlobalNames.WEB_APP = properties.getProperty("WEB_APP");
		}
	}
}
