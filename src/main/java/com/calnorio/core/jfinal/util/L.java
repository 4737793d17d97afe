/*
 * Prints to the console: i writes to standard output and err to standard error, and the varargs i
 * numbers each argument from 1.
 */
package com.calnorio.core.jfinal.util;

import com.calnorio.core.jfinal.annotation.MethodInfo;

/**
 * 控制台输出.
 */
public class L {
	private static final int LOG = 0;
	private static final int DEBUG = 3;
	private static final int WANER = 2;
	private static final int ERROR = 1;
	private static final int INFO = 4;
	private static final int OUT = 5;

	@MethodInfo(comments = "注释待补", author = "dev_b", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = "s")
	public static void i(Object s) {
		System.out.println(s);
	}

	/**
	 * 同时输出多个参数.
	 */
	@MethodInfo(comments = "注释待补", author = "dev_b", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = "obj")
	public static void i(Object... obj) {
		int n = 1;
		for (Object item : obj) {
			// The concatenation yields one String, so this binds to i(Object) instead of
			// recursing; a and b print as "1 =a" and "2 =b".
			L.i(n++ + " =" + item);
		}
	}

	@MethodInfo(comments = "注释待补", author = "dev_b", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = "s")
	public static void err(Object s) {
		System.err.println(s);
	}
}
