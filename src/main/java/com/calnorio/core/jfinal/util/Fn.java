/*
 * Static helpers modeled on SQL Server functions: array membership tests and date arithmetic built
 * on java.util.Calendar in the default time zone. contains delegates to indexOf, which scans using
 * each element's equals, while containsIgnoreCase scans a String array on its own. dateadd shifts
 * one calendar field of a date. datediff measures the distance between two dates in a chosen unit
 * from their calendar fields, and reduces weeks to a day count. No state is shared, so calls need
 * no order.
 */
package com.calnorio.core.jfinal.util;

import com.calnorio.core.jfinal.annotation.MethodInfo;

import java.util.Calendar;
import java.util.Date;

/**
 * 常用函数工具类.模仿MsSqlDb数据库自带函数写法.
 */
public class Fn {
	/**
	 * 时间加减的单位.如:Y年,M月等等.<br />
	 * 　　Y（年） M（月） D（日） h（时） m（分） s（秒） w（周）<br />
	 */
	public enum interval {
		/**
		 * The case of each letter matters: M is month and m is minute.
		 */
		Y, M, D, h, m, s, w;
	}

	/** 防止实例化. */
	private Fn() {
	}

	/**
	 * 检测某个数组对象的所有下标元素中是否包含另一个对象.
	 * @param arrObj
	 *            被检测的数组对象.
	 * @param theObj
	 *            要检测的对象.
	 * @return 包含则返回true.
	 */
	@MethodInfo(comments = " 检测某个数组对象的所有下标元素中是否包含另一个对象.", 
			author = "dev_a", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "arrObj被检测的数组对象.", "theObj 要检测的对象." })
	public static boolean contains(Object[] arrObj, Object theObj) {
		// Found means indexOf returned a position; a null theObj is never found, since indexOf
		// skips null elements and by the equals contract x.equals(null) is false.
		if (indexOf(arrObj, theObj) != -1) {
			return true;
		}
		return false;
	}

	
	
	/**
	 * 以不区分大小写的方式检测某个字符串数组元素中是否包含另一个字符串.
	 * @param arr
	 *            被检测的字符串数组.
	 * @param str
	 *            要检测的字符串.
	 * @return 是否包含.
	 */
	@MethodInfo(comments = "以不区分大小写的方式检测某个字符串数组元素中是否包含另一个字符串.", 
		author = "dev_a", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", 
		params = { "arr 被检测的字符串数组.", "str 要检测的字符串." })
	public static boolean containsIgnoreCase(String[] arr, String str) {
		if (arr == null) {
			return false;
		}
		for (String item : arr) {
			// Null elements are skipped, and equalsIgnoreCase returns false for a null str, so a
			// null str is never found.
			if (item != null && item.equalsIgnoreCase(str)) {
				return true;
			}
		}
		return false;
	}


	
	/**
	 * 检测某个数组的所有元素是否包含另一个对象,并返回该对象在此数组中首次出现的位置.
	 * @param arrObj
	 *            被检测的数组对象.
	 * @param theObj
	 *            要检测的对象.
	 * @return 位置,不包含则为-1.
	 */
	@MethodInfo(comments = "检测某个数组的所有元素是否包含另一个对象,并返回该对象在此数组中首次出现的位置.", 
			author = "dev_a", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "arrObj 被检测的数组对象.", "theObj 要检测的对象." })
	public static int indexOf(Object[] arrObj, Object theObj) {
		if (arrObj == null) {
			return -1;
		}
		for (int i = 0; i < arrObj.length; i++) {
			// Equality is the element's own equals with theObj as argument, and the first match
			// wins: for {"a","b","a"} and "a" the result is 0.
			if (arrObj[i] != null && arrObj[i].equals(theObj)) {
				return i;
			}
		}
		return -1;
	}

	
	
	/**
	 * 返回添加指定间隔之后的日期时间. 实现类似MSSQL数据库dateadd函数的功能.
	 * @param unit
	 *            要添加的间隔的类型，支持以下几种类型：<br />
	 * 　　Y（年） M（月） D（日） h（时） m（分） s（秒） w(周）
	 * @param number
	 *            要添加的间隔数. 如果为正数，将返回参数datetime之后的日期时间；如果为负，将返回datetime之前的日期时间；如果为零，返回datetime本身.
	 * @param datetime
	 *            指定日期时间.
	 * @return 添加间隔之后的时间.
	 */
	@MethodInfo(comments = "返回添加指定间隔之后的日期时间. 实现类似MSSQL数据库dateadd函数的功能.", 
			author = "dev_a", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "interval 要添加的间隔的类型，支持以下几种类型：<br />　　Y（年） M（月） D（日） h（时） m（分） s（秒） w(周)",
				" number   要添加的间隔数. 如果为正数，将返回参数datetime之后的日期时间；如果为负，将返回datetime之前的日期时间；如果为零，返回datetime本身.",
				"datetime 指定日期时间." })
	public static Date dateadd(interval unit, int number, java.util.Date datetime) {
		// A zero shift returns the same Date instance, even when it is null, before any Calendar
		// is built.
		if (number == 0) {
			return datetime;
		}

		// The Calendar starts at the current time, so a null datetime with a nonzero number shifts
		// from now.
		Calendar cd1 = Calendar.getInstance();
		if (datetime != null) {
			cd1.setTime(datetime);
		}
		int field = 0;
		switch (unit) {
		case Y:
			field = Calendar.YEAR;
			break;
		case M:
			field = Calendar.MONTH;
			break;
		case D:
			field = Calendar.DAY_OF_YEAR;
			break;
		case h:
			field = Calendar.HOUR;
			break;
		case m:
			field = Calendar.MINUTE;
			break;
		case s:
			field = Calendar.SECOND;
			break;
		case w:
			field = Calendar.WEEK_OF_YEAR;
			break;
		default:
			field = Calendar.DAY_OF_YEAR;
			break;
		}
		// The field is set rather than added, and the lenient Calendar normalizes out-of-range
		// values: for November 15, MONTH is 10, plus 2 gives 12, which rolls over to January 15 of
		// the next year.
		cd1.set(field, cd1.get(field) + number);
		return cd1.getTime();
	}

	
	
	/**
	 * 返回两个日期时间之间的间隔.实现类似MSSQL数据库datediff函数的功能
	 * 如果date1早于date2，将返回正数；如果date1晚于date2, 将返回负数；如果相等，将返回0.
	 * @param unit
	 *            为返回的间隔的类型. 有以下几种类型：<br />
	 * 　　Y（年） M（月） D（日） h（时） m（分） s（秒）<br />
	 * @param datetime1
	 *            日期时间1.
	 * @param datetime2
	 *            日期时间2.
	 * @return 间隔.
	 */
	@MethodInfo(comments = " 返回两个日期时间之间的间隔.实现类似MSSQL数据库datediff函数的功能" +
			 "如果date1早于date2，将返回正数；如果date1晚于date2, 将返回负数；如果相等，将返回0.", 
			author = "dev_a", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "interval  为返回的间隔的类型. 有以下几种类型：<br />　　Y（年） M（月） D（日） h（时） m（分） s（秒）",
				"datetime1 日期时间1.", "datetime2 日期时间2." })
	public static int datediff(interval unit, Date datetime1, Date datetime2) {
		// The fields below are read before the week branch moves cd1 and cd2.
		Calendar cd1 = Calendar.getInstance(), cd2 = Calendar.getInstance();
		cd1.setTime(datetime1);
		cd2.setTime(datetime2);
		int Y1 = cd1.get(Calendar.YEAR);
		int Y2 = cd2.get(Calendar.YEAR);
		int M1 = cd1.get(Calendar.MONTH);
		int M2 = cd2.get(Calendar.MONTH);
		int D1 = cd1.get(Calendar.DAY_OF_YEAR);
		int D2 = cd2.get(Calendar.DAY_OF_YEAR);
		int h1 = cd1.get(Calendar.HOUR_OF_DAY);
		int h2 = cd2.get(Calendar.HOUR_OF_DAY);
		int m1 = cd1.get(Calendar.MINUTE);
		int m2 = cd2.get(Calendar.MINUTE);
		int s1 = cd1.get(Calendar.SECOND);
		int s2 = cd2.get(Calendar.SECOND);

		// Years compare only the year fields, so December 31, 2015 to January 1, 2016 gives 1.
		if (unit == interval.Y) {
			return Y2 - Y1;
		}

		if (unit == interval.w) {
			// DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so 8 minus it moves a date
			// forward to the next Sunday; a Wednesday (4) moves 4 days.
			if (cd1.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
				cd1.add(Calendar.DAY_OF_YEAR, 8 - cd1.get(Calendar.DAY_OF_WEEK));
			}
			if (cd2.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
				cd2.add(Calendar.DAY_OF_YEAR, 8 - cd2.get(Calendar.DAY_OF_WEEK));
			}
			// The two Sundays lie a whole number of weeks apart in days, so dividing the recursive
			// day count by 7 gives the week count.
			return datediff(interval.D, cd1.getTime(), cd2.getTime()) / 7;
		}

		int stepM = 0, stepD = 0;
		// Across years, days and months are summed year by year: the rest of the first year, every
		// full year between, and the elapsed part of the last year.
		if (Y1 != Y2) {
			if (Y1 < Y2) {
				for (int i = Y1; i <= Y2; i++) {
					// Gregorian leap rule: 2000 and 2016 have 366 days, 1900 has 365.
					int daysOfYear = i % 4 == 0 && i % 100 != 0 || i % 400 == 0 ? 366 : 365;
					if (i == Y1) {
						stepM += 12 - M1;
						// December 31, 2015 (D1 365, M1 11) to January 1, 2016 (D2 1, M2 0) gives
						// stepD 365-365+1 = 1 and stepM 12-11+0 = 1.
						stepD += daysOfYear - D1;
					} else if (i == Y2) {
						stepM += M2;
						stepD += D2;
					} else {
						stepM += 12;
						stepD += daysOfYear;
					}
				}
			} else {
				for (int i = Y1; i >= Y2; i--) {
					int daysOfYear = i % 4 == 0 && i % 100 != 0 || i % 400 == 0 ? 366 : 365;
					if (i == Y1) {
						// This loop mirrors the forward one with negative steps: January 1, 2016
						// to December 31, 2015 gives stepD -1 and stepM -1.
						stepM -= M1;
						stepD -= D1;
					} else if (i == Y2) {
						stepM -= 12 - M2;
						stepD -= daysOfYear - D2;
					} else {
						stepM -= 12;
						stepD -= daysOfYear;
					}
				}
			}

		} else {
			stepM = M2 - M1;
			stepD = D2 - D1;
		}

		// Hours, minutes and seconds build on the day count plus the time-of-day differences, so
		// 23:00 to 01:00 the next day gives 1*24 + 1 - 23 = 2 hours.
		int steph = stepD * 24 + h2 - h1;
		int stepm = steph * 60 + m2 - m1;
		int steps = stepm * 60 + s2 - s1;

		switch (unit) {
		case M:
			return stepM;
		case D:
			return stepD;
		case h:
			return steph;
		case m:
			return stepm;
		case s:
			return steps;
		default:
			return 0;
		}

	}
}
