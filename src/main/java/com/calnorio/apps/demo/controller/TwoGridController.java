/*
 * Serves a page with two stacked grids. queryPerson fills the upper grid, and querySub fills the
 * lower grid with the demo_sub rows of the chosen upper row.
 */
package com.calnorio.apps.demo.controller;

import com.calnorio.apps.demo.model.Demo;
import com.calnorio.apps.demo.model.DemoSub;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import java.util.List;

/**
 * 上下两个表
 * */
@RouteBind(path = "/demo/twogrid")
public class TwoGridController extends ExtController<Object>{
	@Override
	@RequestInfo(comments = "上下两个datagrid布局",date = "2016-07-18",author="devB")
	public void index(){
		this.render("twogrid.jsp");
	}
	
	@RequestInfo(comments = "查询人",date = "2016-07-18",author="devB")
	public void queryPerson(){
		// Only rows whose demo_type is '0' are returned.
		List<Demo> list=Demo.dao.queryPerson();
		this.renderJson(list);
	}
	
	public void querySub(){
		// demo_id of the row chosen in the upper grid.
		String demo_id=getPara("demo_id");
		List<DemoSub> list=DemoSub.dao.query(demo_id);
		this.renderJson(list);
	}
	
}
