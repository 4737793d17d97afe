package com.calnorio.core.config;

/**
 * URl配置参数
 *
 */
public class UrlConfig {

	public static final String SAE_BASE = "/jfinalauthority"; // base url
	// login url
	public static String LOGIN =  "/loginView";
	
	public static final String BASE = "/jfinal"; // base url
	/**
	 * Paths below build on BASE, e.g. VIEW_INDEX is "/jfinal/index/index.jsp".
	 */
	public static final String COMMON = BASE+"/common"; // common url
	public static final String BLOG = BASE+"/blog"; // 博客
	public static final String ERROR = BASE+"/error"; // 异常
	public static final String INDEX = BASE+"/index"; // 首页 url
	public static final String VIEW_COMMON_LOGIN=COMMON + "/login.jsp";	// 登陆页面
	public static final String VIEW_COMMON_INIT=COMMON + "/init.html";	// 初始化页面
	public static final String VIEW_COMMON_JUMP=COMMON + "/jump.html";	// 跳转页面
	public static final String VIEW_INDEX=INDEX + "/index.jsp";	// 框架页面
	public static final String VIEW_INDEX_MSG=INDEX + "/msg.jsp";// 消息页面
	
	/**
	 * Resolves to "/jfinal/error/401.html".
	 */
	public static final String VIEW_ERROR_401=ERROR + "/401.html";	// 无权限页面
}
