/*
 * Static helpers for blank checks, current-time text, the local host address and elapsed-time
 * text.
 */
package com.calnorio.core.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Map;

/**
 * 平台常用工具
 */
public class TZSWUtils {

	public static boolean isEmpty(Object value) {
		if (value == null) {
			return true;
		}
		if (value instanceof String) {
			return ((String) value).trim().length() == 0;
		}
		if (value instanceof Collection) {
			return ((Collection<?>) value).isEmpty();
		}
		if (value instanceof Map) {
			return ((Map<?, ?>) value).isEmpty();
		}
		// Numbers, arrays and any other types are never empty.
		return false;
	}

	/** 空值或字符串"null" */
	public static boolean isEmptyOrNull(Object value) {
		// The "null" comparison matches only a String value.
		return isEmpty(value) || "null".equals(value);
	}

	public static String getDateTimeStr() {
		return DateUtil.getCurrentDateTime();
	}

	public static String getHostAddress() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			// Falls back to the loopback address when the local host name cannot be resolved.
			return "127.0.0.1";
		}
	}

	/** 两个时间(yyyy-MM-dd HH:mm:ss)之差，如 "1天2小时3分" */
	public static String getDatePoor(String endDate, String beginDate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long diff;
		try {
			diff = format.parse(endDate).getTime() - format.parse(beginDate).getTime();
		} catch (ParseException e) {
			return "";
		}
		long min = diff / (60 * 1000);
		// Whole minutes are split into days, hours and minutes: 1563 minutes gives 1天2小时3分
		// (1563/1440=1, 123/60=2, 1563%60=3).
		return min / (24 * 60) + "天" + min % (24 * 60) / 60 + "小时" + min % 60 + "分";
	}
}
