/*
 * Parses a JSON object string into a map with fastjson.
 */
package com.calnorio.core.util;

import java.util.Map;

import com.alibaba.fastjson.JSON;

/**
 * JSON工具
 */
public class JsonUtils {

	public static Map jsonToMap(String json) {
		return JSON.parseObject(json);
	}
}
