/*
 * Serves the Tabletrace change log: query turns the request into a Record and returns the Page
 * that Tabletrace.dao.query builds from it.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.model.Tabletrace;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

@RouteBind(path = "/sysmanager/tabletrace")
public class TabletraceController extends ExtController<Object> {

	@Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "Developer")
	public void index() {

	}

	/**
	 * 查询表修改轨迹信息
	 */
	public void query(){

		Record record = this.getRecord();
		Page<Tabletrace> list = Tabletrace.dao.query(record);
		
		// The page goes back through renderDto, as save does in TablekeyController.
		renderDto(list);
	}
	

}
