/*
 * Manages user records in table sc05 under /sysmanager/sc05, taking the current user from the
 * session attribute "Sc05". Queries are scoped by that user's aae017 and aab003. Saving needs a
 * comma-separated bsc014 list, which replaces the user's sc07 rows after the sc05 row is saved.
 * Save results carry codes: "0" success, "1" empty list, "2" validation failure, "3" exception.
 * Delete, cancel, recovery and password actions render the value each DAO call returns.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.CPI;
import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.apps.sysmanager.model.Sc07;
import com.calnorio.apps.sysmanager.model.Sc53;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

import javax.servlet.http.HttpServletRequest;

@RouteBind(path="/sysmanager/sc05")
public class Sc05Controller extends ExtController<Object>{
	
	@Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void index(){
		render("query_sc05.jsp");
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void edit_pass(){
		// Loads the session user and sets bsc013 from getUserBsc013, then exposes the user as the
		// "sc05" request attribute for the password page.
		Sc05 ldto = getSc05();
		String bsc013=getUserBsc013();
		ldto.setBsc013(bsc013);
		setAttr("sc05", ldto);
		render("passwordedit_sc05.jsp");
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void query_sc05(){
		HttpServletRequest req = getRequest();
		Sc05 ldto = (Sc05) req.getSession().getAttribute("Sc05");
		String flag=getPara("flag");
		Sc05 dto = getModel(Sc05.class);
		dto.set("aae017",ldto.get("aae017"));
		// flag and aab003 are not columns, so they go into the raw attribute map for query_sc05 to
		// read.
		CPI.getAttrs(dto).put("flag", flag);
		CPI.getAttrs(dto).put("aab003",ldto.get("aab003"));
		Page<Sc05> page = Sc05.dao.query_sc05(getParaToInt("pageSize"), getParaToInt("pageIndex") + 1, dto);
		renderJson_code(page);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void get_sc53(){
		HttpServletRequest req = getRequest();
		Sc05 ldto = (Sc05) req.getSession().getAttribute("Sc05");
		Sc53 dto = getModel(Sc53.class);
		// The session user is passed along so get_sc53 can use it together with the request model.
		dto = Sc53.dao.get_sc53(dto,ldto);
		renderJson(dto);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void edit_sc05(){
		Sc05 dto = getModel(Sc05.class);
		dto = Sc05.dao.edit_sc05(dto);
		renderJson(dto);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void save_sc05(){
		Dto dto_ = getDto();
		String message = "";
		String code = "";
		Sc05 dto = getModel(Sc05.class);
		HttpServletRequest req = getRequest();
		Sc05 sc05 = getSc05();
		String bsc014 = req.getParameter("bsc014");
		if (bsc014 != null && !bsc014.equals("")) {
			// bsc010 is read before branching. For an insert it is read again after save, which
			// fills in the generated key needed for the sc07 rows.
			String bsc010 = dto.get("bsc010");
			try {
				if (dto.get("bsc010") != null && !"".equals(dto.get("bsc010"))) {
					dto.update();
					message = "更新成功!";
				} else {
					// validate returns the string "true" when the record is acceptable, and
					// otherwise a message. A failure renders code "2" and returns early, so no
					// sc07 rows are written.
					String validation = Sc05.dao.validate(dto);
					if (validation.equals("true")) {
						// A new user gets a fixed bsc013 value, and the session user's bsc012 is
						// stored as aae011.
						dto.set("bsc013", "21218cca77804d2ba1922c33e0151105");
						dto.set("aae011", sc05.get("bsc012"));
						dto.save();
						bsc010 = dto.get("bsc010");
						message = "保存成功!";
					} else {
						code = "2";
						message = validation;
						dto_.setCode(code);
						dto_.setMessage(message);
						renderDto(dto_);
						return;
					}
				}
				String[] bsc014s = bsc014.split(",");
				// Existing sc07 rows for this bsc010 are deleted first, then one row is saved per
				// list entry. For example, "3,5" produces two rows, each carrying the user's
				// bsc001.
				Sc07.dao.delete_sc07("", bsc010);
				for (int i = 0; i < bsc014s.length; i++) {
					String bsc014Item = bsc014s[i];
					Sc07 sc07 = new Sc07();
					sc07.set("bsc014", bsc014Item);
					sc07.set("bsc010", bsc010);
					sc07.set("bsc001", dto.get("bsc001"));
					Sc07.dao.save_sc07(sc07);
				}
				code = "0";
			} catch (Exception e) {
				e.printStackTrace();
				code = "3";
				message = "操作失败!";
			}
		} else if (bsc014 == null || bsc014.equals("")) {
			code = "1";
			message = "角色不能为空!";
		}
		dto_.setCode(code);
		dto_.setMessage(message);
		renderDto(dto_);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void delete_sc05(){
		boolean f = Sc05.dao.deleteById(getPara("bsc010"));
		renderJson(f);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void cancel_sc05(){
		int flag = Sc05.dao.cancel_sc05(getPara("bsc010"));
		renderJson(flag);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void recovery_sc05(){
		int flag = Sc05.dao.recovery_sc05(getPara("bsc010"));
		renderJson(flag);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void passwordInit(){
		int flag = Sc05.dao.passwordInit(getPara("bsc010"));
		renderJson(flag);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void update_password(){
		String bsc013a=getPara("bsc013a");
		int flag = Sc05.dao.update_password(bsc013a,getPara("bsc010"));
		renderJson(flag);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void edit_pw(){
		Sc05 ldto=(Sc05) getRequest().getSession().getAttribute("Sc05");
		String bsc013 = getUserBsc013();
		ldto.setBsc013(bsc013);
		setAttr("Sc05", ldto);
		// Only the last render call takes effect in JFinal, so renderNull replaces render("") and
		// the response is empty.
		render("");
		renderNull();
	}
}
