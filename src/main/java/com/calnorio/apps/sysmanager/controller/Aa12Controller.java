/*
 * Feeds a lazily loaded tree and a paged grid for the aa12 page. get_tree_aa12 returns the child
 * nodes of one parent, which is picked by aaa020, and marks each child as leaf or branch.
 * query_aa12 passes the bound model and the page settings to the DAO.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.CPI;
import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.Aa12;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import java.util.List;

@RouteBind(path="/sysmanager/aa12")
public class Aa12Controller extends ExtController<Object> {
	
	@Override
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void index() {
		this.render("query_aa12.jsp");
	}
	
	/***
	 * 查询aa12.jsp左边树形的下一级节点数据，并标记是否为叶子节点
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void get_tree_aa12() {
		try{
		Aa12 dto = new Aa12();
		String aaa020 =this.getPara("aaa020");
		if(aaa020!=null&&!"".equals(aaa020)){
			dto.set("aaa020", aaa020);
		}else{
			// A missing or empty aaa020 is replaced by "-1", so the first request with no node
			// chosen loads the top level.
			dto.set("aaa020", "-1");
		}
		List<Aa12> folders = Aa12.dao.get_NextNode(dto);
		int l = folders.size();
		// Each child costs one more get_NextNode query to see whether it has children of its own,
		// so a parent with 5 children takes 6 queries in all.
		for (int i = 0; i < l; i++) {
			Aa12 node = folders.get(i);
			List<Aa12> nodes = Aa12.dao.get_NextNode(folders.get(i));
			if (nodes.size() > 0) {
				// CPI.getAttrs writes straight into the model's attribute map. Model.set checks
				// names against the table's columns, so this route lets the tree flags isLeaf and
				// expanded be added. Nodes with children start collapsed, and leaves are marked
				// expanded.
				CPI.getAttrs(node).put("isLeaf",false);
				CPI.getAttrs(node).put("expanded",false);
			}else{
				CPI.getAttrs(node).put("isLeaf",true);
				CPI.getAttrs(node).put("expanded",true);
			}
		}
		this.renderJson(folders);
	}catch(Exception e){
		System.out.println(e);
	}
	}
	/**
	 * aa12.jsp中查询方法
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void query_aa12() {
		Aa12 dto = this.getModel(Aa12.class);
		// pageIndex from the client is zero-based, so 1 is added to get the DAO's page number.
		Page<Aa12> page = Aa12.dao.query_aa12(this.getParaToInt("pageSize"),
					this.getParaToInt("pageIndex")+1, dto);
		this.renderJson(page);
	}
}
