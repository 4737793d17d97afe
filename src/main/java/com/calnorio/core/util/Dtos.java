/*
 * Factory methods for Dto: empty, holding one entry, or filled from request parameters.
 */
package com.calnorio.core.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Dto工厂
 */
public class Dtos {

	public static Dto newDto() {
		return new Dto();
	}

	/** 请求参数装入Dto */
	public static Dto newDto(HttpServletRequest request) {
		Dto dto = new Dto();
		// Keeps one value per parameter name, the first that getParameter returns.
		dto.putAll(WebUtils.getParamAsMap(request));
		return dto;
	}

	public static Dto newDto(String key, Object value) {
		Dto dto = new Dto();
		dto.put(key, value);
		return dto;
	}
}
