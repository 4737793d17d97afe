package com.calnorio.core.echarts.json;

import com.github.abel533.echarts.Option;

/**
 * ECharts图表配置，由FastJsonUtil转为JSON
 */
public class FsonOption extends Option {
}
