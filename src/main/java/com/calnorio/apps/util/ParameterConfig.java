/*
 * Keeps one lazily created instance that loads parameterConfig.properties from the classpath root
 * and answers lookups by key.
 */
package com.calnorio.apps.util;

import com.calnorio.core.jfinal.annotation.MethodInfo;

import java.io.InputStream;
import java.util.Properties;

/**
 * 程序配置类
 *
 */
public class ParameterConfig {

	private static ParameterConfig instance = null;
	private Properties properties = null;

	private ParameterConfig() {
		init();
	}
	
	@MethodInfo(comments="注释待补",author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public static ParameterConfig getInstance() {
		// Created on the first call and reused afterwards; if loading throws, instance stays null
		// and the next call tries again.
		if (instance == null) {
			instance = new ParameterConfig();
		}

		return instance;
	}

	@MethodInfo(comments="初始化配置文件",author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public void init() {
		try {
			InputStream is = ParameterConfig.class.getResourceAsStream("/parameterConfig.properties");
			properties = new Properties();
			properties.load(is);
		} catch (Exception e) {
			// Any read failure, including a missing resource, surfaces from getInstance as this
			// exception.
			throw new RuntimeException("Failed to get properties!");
		}
	}

	@MethodInfo(comments="根据key值取得对应的value值",
			author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",
			params="key")
	public String getValue(String key) {

		// Returns null for a key absent from the file.
		return properties.getProperty(key);
	}
	@MethodInfo(comments="注释待补",author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public Properties getProperties(){
		return this.properties;
		
	}

}
