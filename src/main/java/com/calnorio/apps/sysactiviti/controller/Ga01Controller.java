/*
 * Saves and loads ga01 records, rejecting a save whose aga002 code already belongs to another
 * record.
 */
package com.calnorio.apps.sysactiviti.controller;

import com.calnorio.apps.sysactiviti.model.Ga01;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

@RouteBind(path="/sysactiviti/ga01")
public class Ga01Controller extends ExtController<Object> {
	
	@Override
	public void index()
	{
		render("query_zb02.jsp");
	}
	
	public void save_ga01()
	{
		Ga01 g = getEditModel(Ga01.class);
		String aga002 = g.get("aga002") != null ? g.get("aga002").toString() : null;
		boolean f = false;
		Dto dto = getDto();
		int num = 0;
		if(g.get("aga002") != null){
			// A positive count is accepted only when editing the row that already holds this code.
			// For example, editing aga001 X, whose stored aga002 is A01, with A01 submitted
			// passes.
			num = check_ga01();
			// 修改时编码未变，重复的就是自己
			if(num > 0 && (isBlank(g.get("aga001")) || !aga002.equals(Ga01.dao.findById((Object) g.get("aga001")).get("aga002")))){
				dto.setObj(false,"保存失败！",aga002);
				renderJson(dto);
				return;
			}
			// An update renders its own success message and returns early; only inserts fall
			// through to the shared message below.
			if(g.get("aga001") != null && !"".equals(g.get("aga001"))){
				//是修改动作
				f = g.update();//保存到数据库
				dto.setObj(true,"更新成功！","");
		        renderJson(dto);
		        return;
			}else{
				f = g.save();//保存到数据库
			}
			dto.setObj(true,"保存成功！","");
			renderJson(dto);
		}
	}
	
	public void edit_ga01()
	{
	    Ga01 g=Ga01.dao.findById(getPara("aga001"));
	    System.out.println(g);
		renderJson(g);
	}
	
	/**
	 * Rebuilds the model from the request parameters and returns the count that g.check reports
	 * for its aga002.
	 */
	public int check_ga01() {
		Ga01 g=getEditModel(Ga01.class);
		String aga002=g.get("aga002").toString();
		int num = 0;
		if(g.get("aga002") != null){
			num = g.check(g.get("aga002").toString());
		}
		return num;
	}
}
