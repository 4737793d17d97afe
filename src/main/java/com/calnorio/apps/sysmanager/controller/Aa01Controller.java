/*
 * Serves the aa01 page: it renders the page, answers its grid, tree and edit requests with JSON,
 * and saves or deletes aa01 and aa10 rows. Each handler reads request parameters or a bound model
 * and passes them to a static DAO method. The save handlers pick between update and insert in
 * different ways: save_aa10 looks up an existing aa10 row, while save_aa01 checks whether the key
 * aaa200 was sent. Paged handlers turn the client's zero-based pageIndex into the one-based page
 * number the DAO expects.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.Aa01;
import com.calnorio.apps.sysmanager.model.Aa10;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

@RouteBind(path="/sysmanager/aa01")
public class Aa01Controller extends ExtController<Object> {
	
	@Override
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void index() {
		this.getRequest();
		HttpServletRequest request=this.getRequest();
		// Passing true creates an HTTP session if the caller has none, so one exists before the
		// page is shown.
		request.getSession(true);
		
		this.render("query_aa01.jsp");
	}
	/**
	 * aa01.jsp中查询方法
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void query_aa01() {
		Aa01 dto = this.getModel(Aa01.class);
		// The client counts pages from zero and the DAO from one, so pageIndex 0 asks for page 1
		// and pageIndex 2 for page 3.
		Page<Aa01> page = Aa01.dao.query_aa01(this.getParaToInt("pageSize"),
				this.getParaToInt("pageIndex")+1,dto);
		this.renderJson_code(page);
	}
	/**
	 * aa01.jsp中分页查询aa10数据方法
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void query_aa10() {
		Aa10 dto = this.getModel(Aa10.class);
		// aaa107 is read as a plain parameter and passed to the DAO next to the bound model, not
		// as a field of it.
		String aaa107=this.getPara("aaa107");
		Page<Aa10> page =Aa10.dao.list(this.getParaToInt("pageSize"),
				this.getParaToInt("pageIndex")+1,dto,aaa107);
		this.renderJson_code(page);
	}
	
	/**
	 * aa01.jsp中左边树形目录查询方法
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void query_aaa100() {
		Aa10 dto = this.getModel(Aa10.class);
		List<Aa10> list =Aa10.dao.query_aaa100(dto);
		this.renderJson(list);
	}
	/**
	 * aa01.jsp中编辑修改回显方法
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void edit_aa01() {
		Aa01 dto = Aa01.dao.edit_aa01(this.getPara("aaa200"));
		this.renderJson(dto);
	}
	/**
	 * aa01.jsp中保存添加或编辑修改方法
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void save_aa10() {
		Aa10 dto = this.getModel(Aa10.class);
		boolean flag=false;
		// The update-or-insert choice rests on this lookup: a matching row means update_aa10, and
		// null means a new insert of the bound model.
		Aa10 aa10=Aa10.dao.edit_aa10(dto);
		if(aa10!=null){
			flag=Aa10.dao.update_aa10(dto);
		}else{
			flag=dto.save();
		}
		
		this.renderJson(flag);
	}
	/**
	 * aa01.jsp中添加编辑数据回显方法
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void edit_aa10() {
		Aa10 dto = this.getModel(Aa10.class);
		dto=Aa10.dao.edit_aa10(dto);
		this.renderJson(dto);
	}
	/**
	 * aa01.jsp中保存添加或编辑修改方法
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void save_aa01(){
		Aa01 dto = this.getModel(Aa01.class);
		boolean flag=false;
		// A non-null and non-empty aaa200 means an existing row to update. For example, aaa200 ""
		// or an absent aaa200 leads to an insert.
		if(dto.get("aaa200")!=null&&!"".equals(dto.get("aaa200"))){
			flag = dto.update();
		}else{
			flag = dto.save();
		}
		this.renderJson(flag);
	}
	/**
	 * aa01.jsp中删除左边树形数据方法
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void delete_aa10(){
		Aa10 dto = this.getModel(Aa10.class);
		boolean f = Aa10.dao.delete_aa10(dto);
		this.renderJson(f);
		}
	/**
	 * aa01.jsp中删除数据方法
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void delete_aa01(){
		// Only the aaa200 parameter picks the row, and the DAO's boolean result goes back as the
		// JSON body.
		boolean f = Aa01.dao.delete_aa01(this.getPara("aaa200"));
		this.renderJson(f);
		}
	}
