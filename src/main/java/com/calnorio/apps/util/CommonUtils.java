/*
 * Produces the next two-digit code after a numeric string.
 */
package com.calnorio.apps.util;

import com.calnorio.core.jfinal.annotation.MethodInfo;

public class CommonUtils {
	@MethodInfo(comments = "注释待补", 
			author = "dev", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", 
			params = "str")
	public static String IdCode(String str) {
		// Non-numeric input throws NumberFormatException.
		int s = Integer.parseInt(str);
		// 下一个两位编号，到100时回到01
		s=s+1>=100?0:s;
		String reslut = "";
		// E.g. "7" gives "08" and "42" gives "43".
		if (s + 1 >= 10) {
			reslut = (s+1)+"";
		} else {
			reslut = "0"+ (s+1);
		}
		return reslut;
	}
}
