/*
 * Serves a page with a nested table header and the JSON rows that fill it.
 */
package com.calnorio.apps.demo.controller;

import com.calnorio.apps.demo.model.Demo;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import java.util.List;

/**
 * 嵌套表头
 * */
@RouteBind(path = "/demo/nestedhead")
public class NestedHeadController extends ExtController<Object>{
	@Override
	@RequestInfo(comments = "嵌套表头",date = "2016-07-18",author="devB" )
	public void index(){
		// The page then requests its data from query.
		this.render("nestedhead.jsp");
	}
	
	@RequestInfo(comments = "查询人",date = "2016-07-18",author="devB")
	public void query(){
		// Returns every demo row whose demo_type is '0'.
		List<Demo> list=Demo.dao.queryPerson();
		this.renderJson(list);
	}
}
