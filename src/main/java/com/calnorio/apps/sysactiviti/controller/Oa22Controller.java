/*
 * Process-management endpoints. loadTree returns zb02 rows marked with tree flags, and edit_oa22
 * returns the oa22 record matching zb07 parameters. save_oa58 upserts an oa58 row and then
 * rebuilds the oa22 rows for its azb065 from a comma-separated lcfwr parameter. The query
 * endpoints render model lists as JSON.
 */
package com.calnorio.apps.sysactiviti.controller;

import com.jfinal.plugin.activerecord.CPI;
import com.calnorio.apps.sysactiviti.model.Oa22;
import com.calnorio.apps.sysactiviti.model.Oa58;
import com.calnorio.apps.sysactiviti.model.Zb02;
import com.calnorio.apps.sysactiviti.model.Zb07;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import java.util.List;

/**
 * 说明：流程管理控制器
 */
@RouteBind(path = "/sysactiviti/oa22")
public class Oa22Controller extends ExtController {
	@Override
	public void index() {
		this.render("query_oa22.jsp");
	}
	public void loadTree() {
		Zb02 g = this.getModel(Zb02.class);
		List<Zb02> list=Zb02.dao.load_zb02(g);
		// If LoadNodes fails, the error is printed and the list is still rendered without flags.
		try {
			list=LoadNodes(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.renderJson(list);
	}
	public void edit_oa22(){
		Zb07 zb07= this.getModel(Zb07.class);
		Oa22 o=Oa22.dao.edit_oa22(zb07);
		// When nothing matches, an empty record is rendered so the client always gets an object.
		if (o ==null) {
			o =new Oa22();
		}
		this.renderJson(o);
	}
	public void save_oa58(){
		Oa58 oa58= this.getModel(Oa58.class);
		// A non-empty boa525 means update. Otherwise the literal text seq_boa525.nextval is set as
		// boa525 before insert.
		if (oa58 .getStr("boa525")!=null && !"".equals(oa58 .getStr("boa525"))) {
			oa58.update();
		} else {
			oa58.set("boa525", "seq_boa525.nextval").save();
		}
		String lcfwr=this.getPara("lcfwr");
		String azb065=oa58.getStr("azb065");
		Oa22 o= this.getModel(Oa22.class);
		o.set("azb065", azb065);
		// delete_oa22 is called with azb065 set before the new entries are inserted.
		Oa22.dao.delete_oa22(o);
		// The value "wxg" skips insertion entirely.
		if(!"wxg".equals(lcfwr)){
		String[] s = lcfwr.split(",");
			for (int i = 0; i < s.length; i++) {
				// Entries equal to "jsxz$" are skipped.
				if("jsxz$".equals(s[i])){
					
				}else{
				Oa22 oa22=new Oa22();
				oa22.set("azb065", azb065);
				oa22.set("boa306", "seq_boa306.nextval");
				// "x$" gives bsc014 "x" and boa305 "1". "12@34" gives bsc014 "12", bsc001 "34" and
				// boa305 "2". An entry with neither mark is saved with only azb065 and boa306.
				if(s[i].indexOf("$")!=-1){
					oa22.set("bsc014", s[i].replace("$", ""));
					oa22.set("boa305", "1");
				}else if(s[i].indexOf("@")!=-1){
					oa22.set("bsc014", s[i].substring(0, s[i].indexOf("@")));
					oa22.set("bsc001", s[i].substring(s[i].indexOf("@")+1));
					oa22.set("boa305", "2");
				}
				oa22.save();
				}
			}
		}
		this.renderJson(true);
	}
	public void query_zb07(){
			Zb07 z= this.getModel(Zb07.class);
			List list=Zb07.dao.query_zb07(z);
			this.renderJson(list);
	}
	
	public void userTree(){
		List<Oa22> list=Oa22.dao.userTree();
		this.renderJson(list);
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List LoadNodes(List folders) throws Exception{
		int l = folders.size();
		for (int i = 0; i < l; i++) {
			Zb02 node = (Zb02) folders.get(i);
			// lsize must be a non-null number. Above zero marks the node collapsed and non-leaf;
			// zero or below marks it a leaf.
			int lsize = ((Number) node.get("lsize")).intValue();
			if(lsize>0){
				// CPI.getAttrs writes into the record's attributes, so these flags appear in the
				// rendered JSON.
				CPI.getAttrs(node).put("expanded", false);
				CPI.getAttrs(node).put("isLeaf", false);
			}else{
				CPI.getAttrs(node).put("expanded", true);
				CPI.getAttrs(node).put("isLeaf", true);
			}
		}
		return folders;
	}
	
}
