/*
 * Handles organization records in table sc01 for the JFinal routes under /sysmanager/sc01. It
 * covers paged queries, filling the add and edit forms, save or update, tree nodes, and delete or
 * cancel requests that must first pass Sc01.dao.delete_sc01_before. Several actions read the
 * current user from the session attribute "Sc05", using bsc010, aab003, BSC011 and aae017 to stamp
 * new rows or scope queries. Results go back either as Dto objects through renderDto or as plain
 * JSON.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.CPI;
import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.Sc01;
import com.calnorio.apps.sysmanager.model.Sc04;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.apps.util.CommonUtils;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.DateUtil;
import com.calnorio.core.util.Dto;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

@RouteBind(path="/sysmanager/sc01")
public class Sc01Controller extends ExtController<Object>{
	@Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void index(){
		render("query_org.jsp");
	}
	
	@RequestInfo(comments = "根据条件查询机构表", date = "2016年6月14日", author = "developer")
	public void query_sc01() {
		Sc01 dto = getModel(Sc01.class);
		// The client sends a zero-based pageIndex, so one is added before calling query_sc01;
		// pageIndex 0 asks for page 1.
		Page<Sc01> p = Sc01.dao.query_sc01(getParaToInt("pageSize"), getParaToInt("pageIndex") + 1, dto);
		renderJson_code(p);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void addOrEdit_sc01(){
		Dto dto = getNoMsgDto();
		String bsc001=getPara("bsc001");
		String bsc110=getPara("bsc110");
		// A non-blank bsc110 means a child is being added under that parent, and takes priority
		// over bsc001. The parent's id and name are aliased as bsc110 and bsc110a so the returned
		// record fills the child's parent fields.
		if(!isBlank(bsc110)){//拼加机构编码
			Sc01 sc01= Sc01.dao.findFirst("SELECT bsc001 AS bsc110,aab300 AS bsc110a,aab003 FROM sc01 WHERE bsc001 = ?", bsc110);
			String aab003=sc01.getStr("aab003");
			// Each underscore in LIKE matches exactly one character, so only codes two characters
			// longer than the parent's match; the DESC order makes the first row the highest child
			// code.
			Sc01 sc01Max=Sc01.dao.findFirst("SELECT aab003 FROM sc01 WHERE aab003 LIKE ? ORDER BY aab003 DESC", aab003+"__");
			// With no existing child, the parent's code plus "00" is used as the starting code.
			aab003=isBlank(sc01Max)?aab003+"00":sc01Max.getStr("aab003");
			// The last two characters are passed to CommonUtils.IdCode, and its result replaces
			// them. For example, with parent "0101" and highest child "010103", the new code is
			// "0101" followed by IdCode("03").
			aab003=aab003.substring(0, aab003.length()-2)+CommonUtils.IdCode(aab003.substring(aab003.length()-2));
			System.out.println(aab003);
			sc01.set("aab003", aab003);
			dto.setData(sc01);
		}else if(!isBlank(bsc001)){//修改机构信息
			// For editing, the row is loaded together with its parent's aab300, which a correlated
			// subquery fetches into bsc110a.
			Sc01 sc01= Sc01.dao.findFirst("SELECT t.*,(SELECT AAB300 FROM sc01 WHERE BSC001 = t.BSC110) AS bsc110a FROM sc01 t WHERE t.BSC001 = ?", bsc001);
			dto.setData(sc01);
		}else{
			// The no-message Dto is swapped for getDto so an error message can be attached.
			dto=getDto();
			dto.setMessage("传参出错！");
		}
		renderDto(dto);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void edit_sc01(){
		Dto dto_ = getNoMsgDto();
		String bsc001=getPara("bsc001");
		String bsc110=getPara("bsc110");
		Sc01 dto = new Sc01();
		if (bsc001 != null) {
			dto.set("bsc001", bsc001);
		}
		List<Sc01> list=new ArrayList<Sc01>();
		// If bsc110 is null or empty, the existing record chosen by bsc001 is loaded and its
		// parent's name is added. Otherwise a new record is built holding only the parent's aab003
		// and name.
		if ("".equals(bsc110) || bsc110  == null) {
			Sc01 sc01=new Sc01();
			List<Sc01> listsc01 = Sc01.dao.edit_sc01(dto);
			sc01=listsc01.get(0);
		    List<Sc01> listAab300=Sc01.dao.get_sc01_aab300(sc01);
		    if (listAab300 != null && listAab300.size() > 0) {
				// CPI.getAttrs writes straight into the model's attribute map, so bsc110a can be
				// attached even though it is not a column. set would reject a non-column name.
				CPI.getAttrs(sc01).put("bsc110a", listAab300.get(0).get("aab300"));
			}
			list.add(sc01);
		}else{
			dto.set("bsc110", bsc110);
		    List<Sc01> listAab003 = Sc01.dao.get_sc01_aab003(dto);//获取父级机构的编码
			Sc01 sc01=new Sc01();
			sc01.set("aab003", listAab003.get(0).get("aab003"));
			sc01.set("bsc110", bsc110);
			List<Sc01> listAab300 = Sc01.dao.get_sc01_aab300(dto);//获取父级机构的名称
			CPI.getAttrs(sc01).put("bsc110a", listAab300.get(0).get("aab300"));
			list.add(sc01);
		}
		if (list != null) {
			dto_.setData(list.get(0));
			renderDto(dto_);
		}
	}
	
	@RequestInfo(comments = "更新机构信息", date = "2016年6月14日", author = "developer")
	public void save_sc01(){
		Dto dto = getDto();
		HttpServletRequest req = getRequest();
		Sc05 ldto = (Sc05) req.getSession().getAttribute("Sc05");
		Sc01 sc01 = getExtModel(Sc01.class);
		boolean f=false;
		String message = "";
		try{
			// A non-empty bsc001 means an update. aae100 is removed first so an update never
			// changes that column.
			if(sc01.get("bsc001")!=null&&!"".equals(sc01.get("bsc001"))){
				sc01.remove("aae100");
				f=sc01.update();
				message = "更新成功！";
			}else{
				// A new row is stamped with the current time, the session user's bsc010 as aae011,
				// and aae100 "1".
				sc01.set("aae036", DateUtil.getSystemCurrentTime());
				sc01.set("aae011", ldto.get("bsc010"));
				sc01.set("aae100", "1");
				f=sc01.save();
				message = "保存成功！";
			}
		}catch(Exception e){
			e.printStackTrace();
			message = "操作失败！";
		}
		dto.setMessage(message);
		renderDto(dto);
	}
	
	@RequestInfo(comments = "删除机构操作", date = "2016年6月14日", author = "developer")
    public void delete_sc01() {
    	Dto dto = getDto();
		String message = "";
		Sc01 sc01 = getModel(Sc01.class);
		// The check runs outside the try block, so an exception from it is not turned into the
		// failure message. A false result blocks the deletion.
		Boolean s = Sc01.dao.delete_sc01_before(sc01);
		try {
			if (!s) {
				message = "该机构下存子机构或在科室，不能进行删除操作！";
			}else{
				Sc01.dao.deleteById(getPara("bsc001"));
				message = "删除成功！";
			}
		} catch (Exception e) {
			message = "操作失败！";
		}
		dto.setMessage(message);
		renderDto(dto);
	}
    
    @RequestInfo(comments = "注销机构", date = "2016年6月14日", author = "developer")
	public void cancel_sc01(){
		Dto dto = getDto();
		String message = "";
		Sc01 sc01 = getModel(Sc01.class);
		// Runs the same guard as deletion, but on success calls cancel_sc01 instead of deleting
		// the row.
		Boolean s = Sc01.dao.delete_sc01_before(sc01);
		try {
			if (!s) {
				message = "该机构下存子机构或在科室，不能进行删除操作！";
			}else{
				Sc01.dao.cancel_sc01(sc01.getStr("bsc001"));
				message = "注销成功！";
			}
		} catch (Exception e) {
			message = "操作失败！";
		}
		dto.setMessage(message);
		renderDto(dto);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void query_sc(){
		Sc01 dto = getModel(Sc01.class);
		List<Sc01> list=Sc01.dao.query_sc(dto);
		renderJson(list);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void delete_sc04() {
		boolean f = Sc04.dao.deleteById(getPara("bsc008"));
		renderJson(f);
	}
	
	@RequestInfo(comments = "获取机构树", date = "2016年6月7日", author = "developer")
	public void queryTreeOrganization(){
		Sc05 ldto = getSc05();
		try {
			Sc01 dto = new Sc01();
			String aab003 = getPara("aab003");
			// A missing or empty aab003 is replaced with the marker "first", which is passed on to
			// findTreeOrgan.
			if (aab003 != null && !"".equals(aab003)) {
				dto.set("aab003", aab003);
			} else {
				dto.set("aab003", "first");
			}
			// put adds the session user's aab003 (as aab003_01) and BSC011 as extra query
			// attributes next to the requested aab003.
			dto.put("aab003_01", ldto.get("aab003"));
			dto.put("BSC011", ldto.get("BSC011"));
			List<Sc01> list = Sc01.dao.findTreeOrgan(dto);
			list = LoadNodes(list);
			renderDto(list);
		} catch (Exception e) {
			System.out.println(e);
		}
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void hasPermission(){
		HttpServletRequest req = getRequest();
		Sc05 ldto = (Sc05) req.getSession().getAttribute("Sc05");
		SuperUser superUser = new SuperUser();
		// Renders the boolean that SuperUser.Sc01 returns for the session user's BSC011.
		boolean superuser = superUser.Sc01(ldto.getStr("BSC011"));
		if(superuser){
			renderJson(true);
		}else{
			renderJson(false);
		}
	}

	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void queryOrganization() {
		getRequest();
		try {
			Sc01 dto = new Sc01();
			String key = getPara("key");
			String flag = getPara("flag");
			if(key!=null){
				// The search key is upper-cased and trimmed before it is used as the aab300
				// filter; a null key leaves the filter unset.
				key=key.toUpperCase().trim();
				dto.set("aab300", key);//机构名称
			}
			// Only flag "1" restricts the search to the current user's organization id, stored as
			// aae017.
			if("1".equals(flag)){
				CPI.getAttrs(dto).put("aae017",getUserOrgId());
			}
			List<?> list = Sc01.dao.findOrgan(dto);
			renderJson(list);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Reads each node's lsize and marks the node in place. A positive count gives expanded=false
	 * and isLeaf=false; zero or less gives an expanded leaf. For example, lsize 3 makes a
	 * collapsed branch. Returns the same list it was given.
	 */
	public List<Sc01> LoadNodes(List<Sc01> folders) throws Exception {
		int l = folders.size();
		for (int i = 0; i < l; i++) {
			Sc01 node = folders.get(i);
			int lsize = countToInt(node.get("lsize"));
			if (lsize > 0) {
				CPI.getAttrs(node).put("expanded", false);
				CPI.getAttrs(node).put("isLeaf", false);
			} else {
				CPI.getAttrs(node).put("expanded", true);
				CPI.getAttrs(node).put("isLeaf", true);
			}
		}
		return folders;
	}
	
}
