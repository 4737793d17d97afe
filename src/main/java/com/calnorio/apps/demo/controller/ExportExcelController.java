/*
 * Sends every demo row as demo.xls through renderExcel, with six field names.
 */
package com.calnorio.apps.demo.controller;

import com.calnorio.apps.demo.model.Demo;
import com.calnorio.core.jfinal.ext.ExtController;

/**
 * 示例数据导出Excel
 */
public class ExportExcelController extends ExtController<Object> {

	@Override
	public void index() {
		renderExcel(Demo.dao.find("select * from demo"), "demo.xls", new String[] { "demo_id", "demo_player", "demo_age", "demo_team", "demo_number", "demo_time" });
	}
}
