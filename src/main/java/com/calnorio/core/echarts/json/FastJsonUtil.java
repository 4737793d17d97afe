/*
 * Serializes a chart option object to a JSON string with fastjson.
 */
package com.calnorio.core.echarts.json;

import com.alibaba.fastjson.JSON;

/**
 * 图表配置转JSON
 */
public class FastJsonUtil {

	public static String format(Object option) {
		return JSON.toJSONString(option);
	}
}
