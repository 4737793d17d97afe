/*
 * Serves the pages that manage function and menu records (Sc88) and assign them to roles (Sc89).
 * Query actions bind request parameters onto a model and render JSON pages or lists, while save,
 * edit and delete work on single Sc88 rows keyed by bsc016. getTree loads a root's nodes and the
 * role's current grants, and list2json merges them into a tree data string with granted nodes
 * pre-checked, which RightTree.jsp receives. saveFunctionList then replaces the role's grants
 * under that root. The actions that write records or grants end with removeAuthorization, so
 * permission checks stop using cached authorization.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.core.ActionKey;
import com.jfinal.ext.plugin.shiro.CurShiroInterceptor;
import com.jfinal.ext.plugin.shiro.ShiroCache;
import com.jfinal.plugin.activerecord.CPI;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.render.JspRender;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.apps.sysmanager.model.Sc06;
import com.calnorio.apps.sysmanager.model.Sc88;
import com.calnorio.apps.sysmanager.model.Sc89;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.DateUtil;
import com.calnorio.core.util.Dto;
import com.calnorio.plat.util.global.GlobalNames;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;


import javax.servlet.http.HttpServletRequest;

@RouteBind(path = "/sysmanager/sc88")
public class Sc88Controller extends ExtController<Object>{
	
	@Override
	@ActionKey("/sysmanager/sc88")
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="yuanzp")
	public void index(){
		render("query_sc88.jsp");
		
	}
	/*
	 * 	分页查询“功能”数据
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="yuanzp")
	public void query_sc88() {
		Sc88 dto = getModel(Sc88.class);
		// The client sends a zero-based page index while the Page query takes one-based numbers,
		// so pageIndex 0 asks for page 1.
		Page<Sc88> page=Sc88.dao.query_sc88(getParaToInt("pageSize"),getParaToInt("pageIndex")+1,dto);
		renderJson_code(page);
	}
	
	/*
	 * 添加修改模块的查询菜单数据并生成json树形
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="yuanzp")
	public void query_sc88_tree(){
		try{
			Sc88 dto = getModel(Sc88.class);
			// Both name filters arrive URL-encoded as UTF-8 and are decoded before the query so
			// they compare against stored text; a missing parameter leaves the filter unset.
			if(dto.get("bsc018") != null){
				dto.set("bsc018",URLDecoder.decode((String)dto.get("bsc018"), "UTF-8"));
			}
			// bsc019name is read from the raw request and set through its setter rather than
			// arriving through getModel.
			String bsc019nameParam = getRequest().getParameter("bsc019name");
			if(bsc019nameParam != null){
				String bsc019nameDecoded = URLDecoder.decode(bsc019nameParam, "UTF-8");
				dto.setBsc019name(bsc019nameDecoded);
			} 
			List<Sc88> page=Sc88.dao.query_sc88_tree(dto);
			renderJson_code(page);
		}catch(Exception e){
			e.printStackTrace();
			Dto out = getDto();
			out.setSuccess(false);
			out.setMessage("查询失败!");
			renderDto(out);
		}
	}
	
	
	/**
	 * 按主键查询单条功能记录
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="yuanzp")
	public void edit_sc88() {
		Sc88 dto=Sc88.dao.findById(getPara("bsc016"));
		renderJson(dto);
		removeAuthorization();
	}
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="yuanzp")
	public void save_sc88(){
		Sc88 dto=getModel(Sc88.class);
		dto.blankToNull();
		HttpServletRequest req=getRequest();
		Sc05 ldto=(Sc05)req.getSession().getAttribute("Sc05");
		boolean flag = false;
		// A non-empty bsc016 means an existing record, which is updated; otherwise a new one is
		// inserted.
		if (dto.get("bsc016")!= null && !"".equals(dto.get("bsc016"))) {//修改
			flag=dto.update();
		} else {//新增
			// On insert the key comes from the separate bsc016tmp parameter, because bsc016 is
			// empty. The row is stamped with the current time and with the session user's bsc010.
			String bsc016tmp=getPara("bsc016tmp");
			dto.set("bsc016", bsc016tmp);
			dto.set("aae036", DateUtil.getSystemCurrentTime());
			dto.set("aae011", ldto.get("bsc010"));
			flag=dto.superSave();
		}
		renderJson(flag);
		removeAuthorization();
	}
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="yuanzp")
	public void delete_sc88(){
		boolean f = Sc88.dao.deleteById(getPara("bsc016"));
		renderJson(f);
		removeAuthorization();
	}
	/*
	 * 得到菜单信息，生成树状图的数据源
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="yuanzp")
	public void query_first(){
		HttpServletRequest req=getRequest();
		Sc05 ldto=(Sc05)req.getSession().getAttribute("Sc05");
		Sc06 sc06=getModel(Sc06.class);
		// The session user's sys001 is written into the attribute map under bsc055 via CPI, so it
		// reaches query_menu together with the bound fields.
		CPI.getAttrs(sc06).put("bsc055",ldto.get("sys001"));
		List<?> list=Sc88.dao.query_menu(sc06,ldto);
		renderJson(list);
	}
	/*
	 * 得到体统ID以及“全部”菜单的对应ID数据
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="yuanzp")
	public void getTree() throws UnsupportedEncodingException{
		HttpServletRequest req=getRequest();
		String jsp="RightTree.jsp";
		// This is a static JspRender setting, so it also applies to JSP renders after this one.
		JspRender.setSupportActiveRecord(false);
		Sc88 sc88=new Sc88();
		sc88.set("bsc016", getPara("bsc016"));
		// bsc016c holds the first three characters of bsc016, for example ABC123 gives ABC; a
		// shorter or missing bsc016 throws here, before the try block.
		CPI.getAttrs(sc88).put("bsc016c",sc88.getStr("bsc016").substring(0,3));
		Sc06 sc06=new Sc06();
		sc06.set("bsc014", getPara("bsc014"));
		String bsc015=java.net.URLDecoder.decode(getPara("bsc015"), "utf-8");
		bsc015=java.net.URLDecoder.decode(getPara("bsc015"), "utf-8");
		sc06.set("bsc015",bsc015);
		// If a query fails, the error is printed and RightTree.jsp still renders, but without the
		// list2 and sc06 attributes.
		try{
			List<?> list=Sc88.dao.query_second(sc88);
			List<?> list1=Sc88.dao.query_first(sc06);
			req.setAttribute("list2", list2json(list, list1));
			req.setAttribute("sc06", sc06);
		}catch (Exception e){
			System.out.println(e);
		}
		render(jsp);
	}
	/**
	 * Builds a JavaScript array literal with unquoted keys, one object per node of list1 carrying
	 * id, pId, name and icon. A node is marked checked:true when some list2 entry's bsc016 + "$" +
	 * bsc055 equals its bsc016. For example, node A01$S1 matches an entry with bsc016 A01 and
	 * bsc055 S1. A null or empty list1 yields "[]". list2 must be non-null whenever list1 has
	 * items.
	 */
	public static String list2json(List<?> list1,List<?> list2) {
		StringBuilder json = new StringBuilder();
		json.append("[");
		if (list1 != null && list1.size() > 0) {
			for (int i = 0; i < list1.size(); i++) {
				Sc88 sc88 = (Sc88) list1.get(i);
				// The loop runs one step past the end of list2 on purpose: reaching j ==
				// list2.size() means no entry matched, so the node is written unchecked.
				for (int j = 0; j <= list2.size(); j++) {
					//list2中没有匹配项，输出未勾选节点
					if(j==list2.size()){
						json.append(
								"{id:\"" + sc88.get("bsc016") + 
								"\",pId:\"" + sc88.get("bsc019") + 
								"\",name:\"" + jsText(sc88.get("bsc018")) + 
								"\",icon:\"" + GlobalNames.WEB_APP + "/images/");
							// bsc021 picks the icon: 2 gives ico_btn.gif, 0 gives ico_menu.gif,
							// and anything else, including null, gives folder.gif.
							if("2".equals(sc88.get("bsc021"))){
								json.append("ico_btn.gif");
							}else if("0".equals(sc88.get("bsc021"))){
								json.append("ico_menu.gif");
							}else{
								json.append("folder.gif");
							}
							json.append("\" }");
						// A comma goes after every node except the last one in list1, so the array
						// has no trailing comma.
						if (i != list1.size() - 1) {
							json.append(",");
						}
						break;
					}
					
					//当功能权限数据也就是功能权限src中的数据和state=sel数据相同，就直接自动勾选
					Sc88 sc88_1=(Sc88)list2.get(j);
					String b=sc88_1.get("bsc016")+"$"+sc88_1.get("bsc055");
					if (sc88.get("bsc016").equals(b)) {
						json.append(
								"{id:\"" + sc88.get("bsc016")+
								"\",pId:\"" + sc88.get("bsc019") + 
								"\",name:\"" + jsText(sc88.get("bsc018")) + 
								"\",icon:\"" + GlobalNames.WEB_APP + "/images/");
						if("2".equals(sc88.get("bsc021"))){
						json.append("ico_btn.gif");
						}else if("0".equals(sc88.get("bsc021"))){
							json.append("ico_menu.gif");
						}else{
							json.append("folder.gif");
						}
						json.append("\" ,checked:true}");
						if (i != list1.size() - 1) {
							json.append(",");
						}
						break;
					}
				}
			}
		}
		json.append("]");
		
		return json.toString();
	}
	// 转义后放入js双引号字符串,防止脚本注入
	private static String jsText(Object text) {
		// Backslashes are escaped first so the backslashes added for quotes are not doubled again;
		// a"b becomes a\"b. A null value becomes the text null.
		return String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"").replace("<", "\\x3c");
	}
	/**
	 *  将角色分配的功能列表存入本处
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="yuanzp")
	public void saveFunctionList() {
		HttpServletRequest req=getRequest();
		String menu = req.getParameter("menu");//checked
		// menu holds |-separated items of the form id$system, for example A01$S1|A02$S1. The
		// bracketed regex is needed because | and $ are regex metacharacters.
		String[] menuItems = menu.split("[|]");
		String rootFuncId = req.getParameter("rootFuncID");
		String[] rootFuncParts = rootFuncId.split("[$]");
		Sc06 sc06 = new Sc06();
		sc06.set("bsc014", req.getParameter("bsc014"));//角色名
		sc06.set("bsc015", req.getParameter("bsc015"));//角色编码
		boolean flag = true;
		try {
			//首先将该角色所拥有的子菜单全部删除
			String bsc016 = rootFuncParts[0];
			Sc88 sc88 = new Sc88();
			sc88.set("bsc016",bsc016);
			List<?> sc08list = Sc88.dao.query_second(sc88);
			for(int j = 0;j < sc08list.size();j++){
				Sc89 sc89 = new Sc89();
				Sc88 sc88_1 = (Sc88)sc08list.get(j);
				sc89.set("bsc014",sc06.get("bsc014"));
				sc89.set("bsc016",((String)sc88_1.get("bsc016")).split("[$]")[0]);
				// A node without bsc054 is deleted under system 0.
				sc89.set("bsc054", sc88_1.get("bsc054")==null?"0":sc88_1.get("bsc054"));
				Sc89.dao.delete_sc89(sc89);
			}
			//将授权数据插入数据库
			if (!menuItems[0].equals("")) {
				for (int i = 0; i < menuItems.length; i++) {
					String[] itemParts = menuItems[i].split("[$]");
					Sc89 sc89 = new Sc89();
					sc89.set("bsc014", sc06.get("bsc014"));//角色名
					sc89.set("bsc016", itemParts[0]);//sc88的基键
					sc89.set("bsc054", itemParts[1]);	//sc88的主菜单所属的系统
					sc89.add_sc89(sc89);
				}
			}
			// The role is kept in the session as sc06 after a successful save.
			req.getSession().setAttribute("sc06", sc06);
		} catch (Exception e) {
			System.out.println(e);
			flag = false;
		}
		renderJson(flag);
		removeAuthorization();
	}
	/**
	 * 清除权限
	 */
	@RequestInfo(comments="注释待补",date="2016年6月14日",author="yuanzp")
	private void removeAuthorization(){
		ShiroCache.clearAuthorizationInfoAll();
		CurShiroInterceptor.updateUrls();
	}
}
