package com.calnorio.plat.util.global;

/**
 * 平台静态常量，启动时由SystemConfigLoad按init.properties填充
 */
public class GlobalNames extends GlobalNamesSupport {
	// 超级用户帐号
	public static String SUPER_USER = "";
	// 页面向导地址在页面上下文中的属性名
	public static String WIZARD_URL = "WIZARD_URL";
}
