/*
 * Error messages as public static final String fields named E plus a numeric code; AppException
 * and AppRuntimeException look them up by that name through reflection, so renaming a field breaks
 * its code's lookup.
 */
package com.app.common.exception;

/**
 * 错误代码
 */
public class ErrorCode {

	public static final String E1001 = "数据库连接错误！";

	public static final String E9000 = "数据库连接出错！";
	public static final String E9001 = "事务提交出错！";
	public static final String E9002 = "查询出错！";
	public static final String E9003 = "sql语句为空！";
	public static final String E9004 = "连接已经关闭！";
	public static final String E9005 = "数据转化出错！";
	public static final String E9006 = "数据库连接出错！";
	public static final String E9007 = "数据库连接出错！";
	public static final String E9008 = "数据库连接出错！";
	public static final String E9009 = "数据库连接出错！";
	public static final String E9010 = "数据库连接出错！";
	public static final String E9011 = "数据库连接出错！";

}
