/*
 * Map-backed result holder. The setters write fixed keys, and setObj fills success, message and
 * code in one call.
 */
package com.calnorio.core.util;

import java.util.HashMap;

/**
 * 数据传输对象：以Map保存结果，常用键为 success、message、code、status、data
 */
public class Dto extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	public static Dto getDto() {
		return new Dto();
	}

	public String getString(String key) {
		Object value = get(key);
		// Null stays null rather than becoming the text "null".
		return value == null ? null : value.toString();
	}

	public boolean getSuccess() {
		// Only a stored Boolean TRUE counts; the string "true" or a missing key gives false.
		return Boolean.TRUE.equals(get("success"));
	}

	public void setSuccess(boolean success) {
		put("success", success);
	}

	public void setMessage(String message) {
		put("message", message);
	}

	public void setCode(String code) {
		put("code", code);
	}

	public void setStatus(String status) {
		put("status", status);
	}

	public void setData(Object data) {
		put("data", data);
	}

	public void setObj(boolean success, String message, String code) {
		setSuccess(success);
		setMessage(message);
		setCode(code);
	}
}
