/*
 * Blank check over several strings: true if any is null or whitespace-only, and false when none
 * are passed.
 */
package com.calnorio.core.util;

/**
 * 校验工具
 */
public class Validate {

	/** 任一值为空即返回true */
	public static boolean isEmpty(String... values) {
		for (String value : values) {
			if (value == null || value.trim().length() == 0) {
				return true;
			}
		}
		return false;
	}
}
