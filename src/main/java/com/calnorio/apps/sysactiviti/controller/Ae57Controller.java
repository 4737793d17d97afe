/*
 * CRUD actions on ae57 records scoped to the logged-in user. New rows are stamped with that user's
 * id in bsc010, and updates and deletes touch only rows the user owns.
 */
package com.calnorio.apps.sysactiviti.controller;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysactiviti.model.Ae57;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

@RouteBind(path="/sysactiviti/ae57")
public class Ae57Controller extends ExtController<Object> {

	@Override
	public void index() {
		render("query_ae57.jsp");
	}
	
	public  void query_ae57() {
		Ae57 dto=getModel(Ae57.class);
		dto.set("bsc010", getUserId());
		// The client sends a zero-based pageIndex while JFinal pages start at 1, so a pageIndex of
		// 0 requests page 1.
		Page<Ae57> page=Ae57.dao.query_ae57(getParaToInt("pageSize"), getParaToInt("pageIndex")+1,dto);
		renderJson_code(page);	
	}
	
	public  void ae57List() {
		Ae57 ae57 = getModel(Ae57.class);
		ae57.set("bsc010", getUserId());
		renderJson(Ae57.dao.ae57List(ae57)); 
	}
	
	public void edit_ae57()
	{
			Ae57 dto=Ae57.dao.findById(getPara("bae610"));
			renderJson(dto);
	}
	
	public void save_ae57()
	{
		Ae57 dto=getModel(Ae57.class);
		boolean flag = false;
		if(dto.getStr("bae610") != null && !"".equals(dto.getStr("bae610"))){
			Ae57 own = Ae57.dao.findById(dto.getStr("bae610"));
			// The short-circuit order matters: update runs only if the stored row exists and its
			// bsc010 equals the current user; otherwise flag stays false.
			flag = own != null && getUserId().equals(own.getStr("bsc010")) && dto.update();
		}else{
			dto.set("aae100", "1");
			dto.set("bsc010", getUserId());
			flag = dto.save();
		}
		renderJson(flag);
	}

	public void delete_ae57()
	{
		// Returns true only if at least one row matched both the id and the current user.
		boolean f =	Db.update("delete from ae57 where bae610=? and bsc010=?", getPara("bae610"), getUserId()) > 0;
		renderJson(f);
	}
	
	
	
}
