/*
 * Holds the code dictionary in one static map that setNameMaps replaces wholesale. Keys are
 * uppercased code types.
 */
package com.calnorio.plat.commons;

import java.util.HashMap;
import java.util.Map;

/**
 * 代码字典：代码类别(AAA100) -> {代码值(AAA102) -> 代码名称(AAA103)}
 */
public class OptionDictSupport {
	private static Map<String, Map<String, String>> dicts = new HashMap<String, Map<String, String>>();

	/** 无此代码类别时返回null */
	public static Map<?, ?> getNameMap(String codeType) {
		return dicts.get(codeType);
	}

	public static void setNameMaps(Map<String, Map<String, String>> nameMaps) {
		// The given map is stored itself, not copied.
		dicts = nameMaps;
	}
}
