/*
 * Backs the OA22 page. It loads a Zb02 tree with expand and leaf flags, fetches Oa22 and Zb07
 * data, and saves an Oa58 record together with its Oa22 assignment rows. save_oa58 updates or
 * inserts the Oa58 row, deletes the Oa22 rows matching the request's bound Oa22 model, and then
 * rebuilds them from the comma-separated lcfwr parameter. loadTree relies on LoadNodes reading an
 * lsize column on every node.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.CPI;
import com.calnorio.apps.sysactiviti.model.Zb02;
import com.calnorio.apps.sysmanager.model.Oa22;
import com.calnorio.apps.sysmanager.model.Oa58;
import com.calnorio.apps.sysmanager.model.Zb07;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import java.math.BigDecimal;
import java.util.List;

@RouteBind(path = "/sysmanager/oa22")
public class Oa22Controller extends ExtController<Object> {

	@Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "author_a")
	public void index() {
		render("query_oa22.jsp");
	}

	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "author_a")
	public void loadTree() {
		Zb02 g = getModel(Zb02.class);
		List<Zb02> list = Zb02.dao.load_zb02(g);
		try {
			// If LoadNodes throws, the error is printed and the list is still rendered, with flags
			// only on nodes handled before the failure.
			list = LoadNodes(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.renderJson(list);
	}

	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "author_a")
	public void edit_oa22() {
		Zb07 zb07 = getModel(Zb07.class);
        Oa22 o = Oa22.dao.edit_oa22(zb07);
        // A missing record is rendered as an empty Oa22 instead of null.
        if (o == null) {
            o = new Oa22();
        }
        renderJson(o);
		
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "author_a")
	public void save_oa58(){
		Oa58 oa58 = getModel(Oa58.class);
		// A non-empty boa525 marks an existing row to update; null or empty inserts a new row with
		// boa525 set to the text seq_boa525.nextval.
		if (oa58.getStr("boa525")!=null&&!"".equals(oa58.getStr("boa525"))) {
			oa58.update();
		}else {
			oa58.set("boa525", "seq_boa525.nextval");
			oa58.save();
		}
		String lcfwr = getPara("lcfwr");
		//流程流水号
		String azb065 = oa58.getStr("azb065");
		//先删除之前分配的人员
		Oa22 o = getModel(Oa22.class);
		// Old assignments are deleted before new ones are saved, so each call replaces the set;
		// when lcfwr equals wxg, nothing is added back.
		Oa22.dao.delete_oa22(o);
		if (!"wxg".equals(lcfwr)) {
			String[] s = lcfwr.split(",");
			for (int i = 0; i < s.length; i++) {
				Oa22 oa22 = new Oa22();
				oa22.set("azb065", azb065);
				oa22.set("boa306", "seq_boa306.nextval");
				// An entry containing $, other than exactly jsxz$, stores its text without $ in
				// bsc014 with boa305 1. An entry containing @ splits at the first @ into bsc014
				// and bsc001, with boa305 2; for example abc@42 gives abc and 42. An entry
				// matching neither case is still saved, with only azb065 and boa306 set.
				if (s[i].indexOf("$")!=-1&&!"jsxz$".equals(s[i])) {
					oa22.set("bsc014", s[i].replace("$", ""));
					oa22.set("boa305", "1");
				}else if(s[i].indexOf("@")!=-1){
					oa22.set("bsc014", s[i].substring(0,s[i].indexOf("@")));
					oa22.set("bsc001", s[i].substring(s[i].indexOf("@")+1));
					oa22.set("boa305", "2");
				}
				oa22.save();
			}
		}
		this.renderJson(true);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "author_a")
	public void query_zb07() {
		Zb07 z = getModel(Zb07.class);
		List<?> list = Zb07.dao.query_zb07(z);
		renderJson(list);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "author_a")
	public void userTree() {
		List<Oa22> list = Oa22.dao.userTree();
        renderJson(list);
	}
	
	public List<Zb02> LoadNodes(List<Zb02> folders) throws Exception {
		int count = folders.size();
		Zb02 node;
		for (int i = 0; i < count; i++) {
		    node = folders.get(i);
		    // The cast requires lsize to come back as a BigDecimal. A positive count marks the
		    // node collapsed and not a leaf; zero or less marks it expanded and a leaf.
		    int lsize = ( (BigDecimal) (node.get("lsize"))).intValue();
		    if (lsize > 0) {
		        // CPI.getAttrs writes into the model's attribute map directly, so these extra
		        // flags appear in the rendered JSON.
		        CPI.getAttrs(node).put("expanded", false); //是否有底层节点
		        CPI.getAttrs(node).put("isLeaf", false);
		    } else {
		        CPI.getAttrs(node).put("expanded", true);
		        CPI.getAttrs(node).put("isLeaf", true);

		    }
		}
		return folders;
	}

}
