/*
 * Builds batch numbers as a yyyyMMdd date prefix ending in '-', followed by the next value of
 * database sequence BATCH_NUM_SEQUENCE zero-padded to five digits; getNum joins the two, so
 * sequence value 42 gives the suffix "00042".
 */
package com.calnorio.apps.util;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.core.jfinal.annotation.MethodInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class BatchNumber {
	@MethodInfo(comments = "注释待补", 
			author = "dev", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	
	public String getYearAndMonth() {// 获得当天日期前缀
		StringBuffer sb = new StringBuffer();
		Calendar cal = new GregorianCalendar();
		int year = cal.get(Calendar.YEAR);// 年
		int month = cal.get(Calendar.MONTH) + 1;// 因为月份是从0开始的
		int date = cal.get(Calendar.DATE);// 日
		sb.append(year);// 将年份加进去
		// Month and day are padded to two digits, so the prefix is always eight digits plus the
		// dash.
		if (month < 10) {
			sb.append("0" + month);
		} else {
			sb.append(month);// 将月份加进去
		}
		if (date < 10) {
			sb.append("0" + date);
		} else {
			sb.append(date);// 将日期加进去
		}
		sb.append("-");
		return sb.toString();
	}
	@MethodInfo(comments = "注释待补", 
			author = "dev", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public String getLastSixNum(){// 获得批次序号
		// Every call fetches NEXTVAL once, advancing the sequence.
		Number xh =(Number) Db.findFirst("select BATCH_NUM_SEQUENCE.NEXTVAL NEXTVAL from dual").get("NEXTVAL");// 序列下一个值
		// Values over five digits print in full, e.g. 123456 stays "123456".
		NumberFormat f = new DecimalFormat("00000");// 至少五位，不足补零
		return f.format(xh);
	}
	@MethodInfo(comments = "注释待补", 
			author = "dev", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public String getNum(){
		String yearAMon=getYearAndMonth();
		String num=getLastSixNum();
		return yearAMon+num;
	}
}
