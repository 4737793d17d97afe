/*
 * json-lib value processor that turns Date values into text using the pattern given at
 * construction. It applies to both array elements and object properties, and other values pass
 * through unchanged.
 */
package com.app.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

/**
 * json-lib日期格式化：按给定格式输出日期
 */
public class DateJsonValueProcessor implements JsonValueProcessor {
	private final String pattern;

	public DateJsonValueProcessor(String pattern) {
		this.pattern = pattern;
	}

	public Object processArrayValue(Object value, JsonConfig jsonConfig) {
		return format(value);
	}

	public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
		return format(value);
	}

	private Object format(Object value) {
		// A new formatter is made per call, so none is shared between threads.
		return value instanceof Date ? new SimpleDateFormat(pattern).format((Date) value) : value;
	}
}
