/*
 * Serves sc04 records under /sysmanager/sc04 with a paged query, a lookup by bsc008, updates, and
 * a save action that inserts or updates depending on whether bsc008 is filled. One action,
 * edit_sc01, updates an Sc01 model built from the request instead. Each write renders the model
 * call's boolean result as JSON.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.Sc01;
import com.calnorio.apps.sysmanager.model.Sc04;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

@RouteBind(path="/sysmanager/sc04")
public class Sc04Controller extends ExtController<Object>{
	/**
	 * 查询科室信息
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void query_sc04(){
		Sc04 dto = getModel(Sc04.class);
		// pageIndex arrives zero-based, so one is added; 0 becomes page 1.
		Page<Sc04> page = Sc04.dao.query_sc04(getParaToInt("pageSize"), getParaToInt("pageIndex") + 1, dto);
		renderJson_code(page);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void get_sc04(){
		renderJson(Sc04.dao.findById(getPara("bsc008")));
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void edit_sc01(){
		Sc01 s = getModel(Sc01.class);
		renderJson(s.update());
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void edit_sc04(){
		Sc04 s = getModel(Sc04.class);
		renderJson(s.update());
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void save_sc04(){
		Sc04 model = getModel(Sc04.class);
		boolean flag=false;
		// A non-empty bsc008 selects update; a null or empty one inserts a new row.
		if (model.getStr("bsc008") != null && !"".equals(model.get("bsc008"))) {
			flag = model.update();
		} else {
			flag = model.save();
		}
		renderJson(flag);
	}
}
