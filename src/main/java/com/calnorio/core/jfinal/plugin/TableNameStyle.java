package com.calnorio.core.jfinal.plugin;

/**
 * Chooses how a class name is turned into a table name.
 */
public enum TableNameStyle {
	
	/**
	 * 大写驼峰式
	 */
	UP,
	
	/**
	 * 小写驼峰式
	 */
	LOWER,
	
	/**
	 * 大写根据下划线转换成表名
	 */
	UP_UNDERLINE,
	
	/**
	 * 小写根据下划线转换成表名
	 */
	LOWER_UNDERLINE
}
