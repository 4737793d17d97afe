/*
 * Serves the document template records behind /sysmanager/ae10: index and export only render JSP
 * pages, while the other actions page, insert, update, load, preview and delete Ae10 rows and
 * answer with JSON. Inserts depend on the session attribute "Sc05", whose aae017 value is copied
 * onto each new row. Preview reads the session too, and writes its chosen row back under "ae10".
 * Most actions bind request fields into an Ae10 model with getModel and then delegate to Ae10.dao.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.Ae10;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.DateUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

@RouteBind(path = "/sysmanager/ae10")
public class Ae10Controller extends ExtController<Object> {

	/** (non-Javadoc)
	 * @see com.calnorio.core.jfinal.ext.ExtController#index()
	 */
	@Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_a")
	public void index() {
		render("query_ae10.jsp");
	}
	
	/**
	 * 查询按钮
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_a")
	public void userlist() {
		Ae10 a = getModel(Ae10.class);
		// The client sends a zero-based pageIndex, and the +1 turns it into the one-based page
		// number passed to the dao. For example, pageIndex 0 requests page 1. Both pageSize and
		// pageIndex must be sent.
		Page<Ae10> p = Ae10.dao.query_ae10(getParaToInt("pageSize"), getParaToInt("pageIndex")+1, a);
		renderJson_code(p);
	}
	
	@RequestInfo(comments = "保存", date = "2016年6月14日", author = "dev_a")
	@SuppressWarnings("static-access")
	public void save_ae10() {
			HttpServletRequest req = getRequest();
			System.out.println("----------------保存中-----------------");
			
			// The session must hold an "Sc05" object, because its aae017 is stamped onto the new
			// row.
			Sc05 sc=(Sc05)req.getSession().getAttribute("Sc05");
			String aae017_sc05=sc.get("aae017");
			Ae10 dto = getModel(Ae10.class);
			String bae103 = dto.getStr("bae103");
			// Duplicate check on bae103. When a row with that name exists, the flag stops the
			// insert and only the error message is rendered. Otherwise the flag is reused to hold
			// the save result.
			int count=Ae10.dao.getCountByName( bae103);
			boolean f = false;
			if(count>0){
				renderJson("\"已经存在相同名称的文书模板\"");
				f = true;
			}
			if(!f){
				dto.set("aae011", getPara("aae011"));
				dto.set("aae017", aae017_sc05);
				// The key bae101 comes from a dao sequence method, and aae036 records the creation
				// time.
				dto.set("bae101", Ae10.dao.SequenceBae101());
				dto.set("aae036", DateUtil.getSystemCurrentTime());
				f = dto.save();
				if(f){
					renderJson("\"保存成功\"");
				}else{
					renderJson("\"保存失败\"");
				}
			}
			return;
		
	}
	
	@RequestInfo(comments = "修改", date = "2016年6月14日", author = "dev_a")
	@SuppressWarnings("static-access")
	public void change_ae10() {
			System.out.println("----------------修改中-----------------");
			Ae10 dto = getModel(Ae10.class);
			boolean f = false;
		
			// The request's aae011 value is stored in column aae101, and aae136 gets the current
			// time. The update finds its row from the key bound into the model by getModel.
			dto.set("aae101", getPara("aae011"));
			dto.set("aae136", DateUtil.getSystemCurrentTime());
			f = dto.update();
			if(f){
				renderJson("\"更新成功\"");
			}else{
				renderJson("\"更新失败\"");
			}
			return;
		
	}
	
	/**编辑更新给表单赋值的方法
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_a")
	public void edit(){
		Ae10 ae10 = Ae10.dao.findById(getPara("bae101"));
		renderJson(ae10);
	}
	
	@RequestInfo(comments = "预览", date = "2016年6月14日", author = "dev_a")
	@SuppressWarnings("static-access")
	public void preview() {
		HttpServletRequest req = getRequest();
		String mainKey=getPara("mainKey");
		String bae102 = getPara("bae102");
		Ae10 ae10=new Ae10();
		
		// bae102 must be sent. When it equals the literal "bae102", no stored template is looked
		// up and findview gets an empty Ae10.
		if (!bae102.equals("bae102")) {
			ae10=Ae10.dao.getAe10ByNum(getPara("bae102"));
		}
		
		List<Ae10> a = Ae10.dao.findview(ae10, mainKey);
		if (!a.isEmpty()) { // 查无数据时显示模板本身
			// When several rows come back, the last one is used. It is also kept in the session
			// under "ae10".
			req.getSession().setAttribute("ae10", a.get(a.size()-1));
			ae10 = a.get(a.size()-1);
		}
		renderJson_code(ae10);
	}
	
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_a")
	public void delete_ae10_before() {
		Ae10 dto = getModel(Ae10.class);
		Ae10 a = Ae10.dao.delete_ae10_before(dto);
		renderJson(a);
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_a")
	public void delete_ae10() {
		boolean f;
		f = Ae10.dao.deleteById(getPara("bae101"));
		renderJson(f);
	}
	
	/**
	 * Returns true only when str contains seachChars as one whole sequence, not any single
	 * character of it. For example, ("abc", "ca") gives false.
	 */
	public boolean containsAny(String str, String seachChars) {
	    if (str.contains(seachChars)) {
	        return true;
	    }
	    return false;
		  
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_a")
	public void export() {
		render("export_ae10.jsp");
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_a")
	public void findAe10() {
		// A bound parameter carries bae102, and every matching row is returned as a JSON array.
		String sql = "select * from ae10 where bae102 = ?";
		List<Ae10> list = Ae10.dao.find(sql, getPara("bae102"));
		renderJson(list);
	}
	
	
}
