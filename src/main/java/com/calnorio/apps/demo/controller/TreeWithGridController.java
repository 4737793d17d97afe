/*
 * Serves a page with a tree on the left and a grid on the right, plus JSON for both. query feeds
 * the tree, and querySub feeds the grid for the selected node.
 */
package com.calnorio.apps.demo.controller;

import com.calnorio.apps.demo.model.Demo;
import com.calnorio.apps.demo.model.DemoSub;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import java.util.List;

/**
 * 树表--输出表
 * */
@RouteBind(path = "/demo/treewithgrid")
public class TreeWithGridController extends ExtController<Object>{
	@Override
	@RequestInfo(comments = "左tree右datagrid布局",date = "2016-07-15",author="devB" )
	public void index(){
		this.render("treewithgrid.jsp");
	}
	
	public void query(){
		// Rows come back with uid, parentid and NAME columns for building the tree.
		List<Demo> list=Demo.dao.query();
		this.renderJson(list);
	}
	
	public void querySub(){
		// Id of the chosen tree node; it selects the demo_sub rows.
		String demo_id=getPara("demo_id");
		List<DemoSub> list=DemoSub.dao.query(demo_id);
		this.renderJson(list);
	}
}
