/*
 * Request helpers: the client address from proxy headers, and all parameters as a single-valued
 * map.
 */
package com.calnorio.core.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Web请求工具
 */
public class WebUtils {

	/** 客户端IP，优先取代理转发的头 */
	public static String getClientIpAddr(HttpServletRequest request) {
		String[] headers = { "X-Forwarded-For", "Proxy-Client-IP", "WL-Proxy-Client-IP" };
		// Headers are tried in this order; the first one that is non-empty and not "unknown" wins.
		for (String header : headers) {
			String ip = request.getHeader(header);
			if (ip != null && ip.length() > 0 && !"unknown".equalsIgnoreCase(ip)) {
				// A forwarded list such as "a, b" yields the first entry, "a".
				return ip.split(",")[0].trim();
			}
		}
		return request.getRemoteAddr();
	}

	public static Map<String, String> getParamAsMap(HttpServletRequest request) {
		Map<String, String> map = new HashMap<String, String>();
		Enumeration<String> names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			map.put(name, request.getParameter(name));
		}
		return map;
	}
}
