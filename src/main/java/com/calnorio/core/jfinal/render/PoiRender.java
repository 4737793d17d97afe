/*
 * Single-sheet Excel render over one data list, with the sheet named "Sheet1". If columns were
 * never set, the first header array given to headers also serves as the column names. An explicit
 * columns call, made before or after, takes its place.
 */
package com.calnorio.core.jfinal.render;

import java.util.List;

/**
 * Excel输出，交由jfinal-ext2的PoiRender完成；一个工作表，未另给列名时，表头即数据的列名
 */
public class PoiRender extends com.jfinal.ext.render.excel.PoiRender {
	private boolean columnsGiven = false;

	public PoiRender(List<?> data) {
		super(new List<?>[] { data });
		sheetName("Sheet1");
	}

	public static PoiRender me(List<?> data) {
		return new PoiRender(data);
	}

	@Override
	public PoiRender columns(String... columns) {
		columnsGiven = true;
		super.columns(columns);
		return this;
	}

	@Override
	public PoiRender headers(String[]... headers) {
		super.headers(headers);
		if (!columnsGiven && headers.length > 0) {
			super.columns(headers[0]);
		}
		return this;
	}
}
