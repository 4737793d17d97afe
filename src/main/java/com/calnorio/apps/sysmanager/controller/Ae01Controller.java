/*
 * Manages ae01 records for the user kept in the HTTP session. The listing and new inserts both
 * take aae017 from the Sc05 object in the session attribute "Sc05", so each user sees and creates
 * only rows with their own aae017. Saving updates the row when bae001 is present. Otherwise it
 * inserts only if no row already has the same BAE002 timestamp.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.model.Ae01;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import javax.servlet.http.HttpServletRequest;

@RouteBind(path="/sysmanager/ae01")
public class Ae01Controller extends ExtController<Object> {
	
	@Override
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void index() {
		this.render("query_ae01.jsp");
	}
	/**
	 * 列表分页查询方法
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void list() {
		HttpServletRequest req=this.getRequest();
		Sc05 ldto=(Sc05)req.getSession().getAttribute("Sc05");
		Ae01 dto = this.getModel(Ae01.class);
		// The session user's aae017 replaces any aae017 sent with the request, which limits the
		// page to that user's rows.
		dto.set("aae017", ldto.get("aae017"));
		Page<Ae01> page =Ae01.dao.list(this.getParaToInt("pageSize"),this.getParaToInt("pageIndex")+1,dto);
		this.renderJson_code(page);
	}
	
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void edit_ae01() {
		Ae01 dto = this.getModel(Ae01.class);
		dto=Ae01.dao.edit_ae01(dto);
		this.renderJson(dto);
	}
	
	/**
	 * 增加、更新方法
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void save_ae01() {
		Ae01 dto = this.getModel(Ae01.class);
		HttpServletRequest req=this.getRequest();
		Sc05 ldto=(Sc05)req.getSession().getAttribute("Sc05");
		Record record=null;
		boolean flag=false;
		// A non-empty bae001 identifies an existing row and leads to a plain update, with no
		// duplicate check and no change to aae017.
		if(dto.get("bae001")!=null&&!"".equals(dto.get("bae001"))){	
			flag = dto.update();
		}else{
			// BAE002 is parsed with the pattern yyyy-mm-dd hh24:mi:ss. A row found with that exact
			// timestamp blocks the insert, and flag stays false.
			record = Db.findFirst("select * from Ae01 where BAE002 =to_date(?,'yyyy-mm-dd hh24:mi:ss')", dto.getStr("BAE002"));
		if(record==null){	
			// New rows are stamped with the session user's aae017.
			dto.set("aae017", ldto.get("aae017"));
			flag = dto.save();
			}
		}
		// The flag is written as a string inside a hand-built JSON object, so the client gets
		// {"message":"true"} or {"message":"false"}, not a bare boolean.
		this.renderJson("{\"message\":\""+flag+"\"}");
	}
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="developer")
	public void delete_ae01(){
		// Deletes by the primary key sent as the bae001 parameter.
		boolean f =Ae01.dao.deleteById(this.getPara("bae001"));
		this.renderJson(f);
		}

}
