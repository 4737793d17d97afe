/*
 * Shapes query results into chart series and builds label arrays. ecData runs a query and
 * RecordData takes rows already loaded; both place each row's value at the index of its matching
 * dimension, while new_ecData keeps row order. The instance methods return two-digit day, hour and
 * month labels and the current year, month and day.
 */
package com.calnorio.apps.util;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.core.jfinal.annotation.MethodInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BjtjUtils {
	@MethodInfo(comments = "传SQL 及维度列名、数值列名、维度数组 返回 维度匹配数据echartsData", 
			author = "dev", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", 
			params = {"sql","keycolumn","valuecolumn","dimensions维度数组,用逗号隔开"})
	
	public static Number[] ecData(String sql,String keycolumn,String valuecolumn,String[] dimensions){
		// Length follows dimensions, not rows; unmatched dimensions or an empty result leave null
		// slots, e.g. dimensions {"A","B","C"} with rows (A,5),(C,7) give {5, null, 7}.
		Number[] data = new Number[dimensions.length];
		List<Record> list = Db.find(sql);
		if (list!=null&&!list.isEmpty()){
			for (int i=0;i<dimensions.length;i++){
				for( Record r : list){
					// Keys are compared as strings, so a numeric key 3 matches dimension "3"; the
					// first matching row wins, and a null key value throws NullPointerException.
					if (r.get(keycolumn).toString().equals(dimensions[i])){
						// The value column must hold a Number, otherwise the cast throws
						// ClassCastException.
						data[i] = (Number) r.get(valuecolumn);
						break;
					}
				}
			}
		}
		return data;
	}
	
	@MethodInfo(comments = "注释待补", 
			author = "dev", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", 
			params = {"record_list","keycolumn","valuecolumn","dimensions"})
	
	public static Number[] RecordData(List<Record> record_list,String keycolumn,String valuecolumn,String[] dimensions){
		// Same alignment as ecData, applied to rows the caller supplies.
		Number[] data = new Number[dimensions.length];
		List<Record> list = record_list;
		if (list!=null&&!list.isEmpty()){
			for (int i=0;i<dimensions.length;i++){
				for( Record r : list){
					if (r.get(keycolumn).toString().equals(dimensions[i])){
						data[i] = (Number) r.get(valuecolumn);
						break;
					}
				}
			}
		}
		return data;
	}
	@MethodInfo(comments = "根据后台查询结果组装list", 
			author = "dev", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", 
			params = {"sql","keycolumn","valuecolumn"})
	
	public static Number[] new_ecData(String sql,String keycolumn,String valuecolumn){
		List<Record> list = Db.find(sql);
		// One slot per row in query order; keys are ignored.
		Number[] data = new Number[list.size()];
		if (list!=null&&!list.isEmpty()){
			int i=0;
			for( Record r : list){
				data[i] = (Number) r.get(valuecolumn);
				i++;
			}
		}
		return data;
	}
	@MethodInfo(comments = "产生一个一个月的天", 
			author = "dev", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", 
			params = {"dyear","dmouth"})
	
	public String[] month_Days(String dyear,String dmouth) {
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM");// 初始化simpleDate
		Calendar rightNow = Calendar.getInstance();
		try {
			// The input is year/month; a 29-day month yields labels "01" to "29". If parsing fails
			// the trace is printed and rightNow keeps the current date, so the current month's
			// length is used.
			Date date = simpleDate.parse(dyear+"/"+dmouth);// 初始化date
			rightNow.setTime(date);// 将date设置到rightNow中
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int days = rightNow.getActualMaximum(Calendar.DAY_OF_MONTH);// 最大天数
		String[] arrays = new String[days];
		for (int i = 0; i < days; i++) {
			NumberFormat f = new DecimalFormat("00");
			arrays[i] = f.format(i + 1);
		}
		return arrays;
	}
	@MethodInfo(comments = "产生一天24个小时", 
			author = "dev", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", 
			params = {"dyear","dmouth"})
	
	public String[] day_Hours() {
		// Labels run "00" to "23", starting at zero unlike the month and day arrays.
		String[] arrays = new String[24];
		for (int i = 0; i < 24; i++) {
			NumberFormat f = new DecimalFormat("00");
			arrays[i] = f.format(i);
		}
		return arrays;
	}
	@MethodInfo(comments = "获得一年十二个月", 
			author = "dev", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	
	public String[] year_Months() {
		String[] arrays = new String[12];
		for (int i = 0; i < 12; i++) {
			NumberFormat f = new DecimalFormat("00");
			arrays[i] = f.format(i+1);
		}
		return arrays;
	}
	@MethodInfo(comments = "获取当前年，月，日", 
			author = "dev", 
			date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	
	public String[] date(){
		Calendar c = Calendar.getInstance();  
		NumberFormat f = new DecimalFormat("00");
		// Year is not padded while month and day are, so month 6 becomes "06".
		String year=c.get(Calendar.YEAR)+"";
		String month=f.format(c.get(Calendar.MONTH)+1);
		String day=f.format( c.get(Calendar.DATE));
		String[] date={year,month,day};
		return date;
	}
}
