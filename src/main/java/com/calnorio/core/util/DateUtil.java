/*
 * Date helpers on the current time. Every pattern passes through toJavaPattern first, so
 * Oracle-style and Java-style patterns both work.
 */
package com.calnorio.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具，格式既可用Java写法(yyyy-MM-dd HH:mm:ss)，也可用Oracle写法(yyyy-MM-dd HH24:mi:ss)
 */
public class DateUtil {

	public static Date getSystemCurrentTime() {
		return new Date();
	}

	public static String getSystemCurrentTime(String pattern) {
		return format(new Date(), pattern);
	}

	public static String getCurrentDateTime() {
		return format(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	public static String getDateStr() {
		return format(new Date(), "yyyyMMddHHmmss");
	}

	public static String format(Date date, String pattern) {
		// A new SimpleDateFormat is made per call, so formatters are never shared.
		return new SimpleDateFormat(toJavaPattern(pattern)).format(date);
	}

	/** Oracle格式转Java格式：HH24->HH，mi->mm */
	static String toJavaPattern(String pattern) {
		// Example: "yyyy-MM-dd HH24:mi:ss" becomes "yyyy-MM-dd HH:mm:ss".
		return pattern.replace("HH24", "HH").replace("mi", "mm");
	}
}
