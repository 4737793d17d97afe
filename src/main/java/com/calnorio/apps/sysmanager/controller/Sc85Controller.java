/*
 * Maintains Sc85 menu rows keyed by bsc072: a paged query, fetch by key, update, delete, and
 * save-or-update. It also offers an update for Sc01 rows. Writes return the boolean result of the
 * model call as JSON.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.Sc01;
import com.calnorio.apps.sysmanager.model.Sc85;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

/**
* 菜单管理
*/
@RouteBind(path="/sysmanager/sc85")
public class Sc85Controller extends ExtController<Object> {
    /**
     * 分页查询菜单
     */
    @RequestInfo(comments="注释待补",date="2016年6月14日",author="developer_a")
    public void query_sc85(){
    	Sc85 dto=getModel(Sc85.class);
        // pageIndex is zero-based from the client, so 0 becomes page 1.
        Page<Sc85> p=Sc85.dao.query_sc85(getParaToInt("pageSize"),getParaToInt("pageIndex")+1,dto);
        renderJson_code(p);
    }
    
    /**
     * 按bsc072获取菜单
     */
    @RequestInfo(comments="注释待补",date="2016年6月14日",author="developer_a")
    public void get_sc85(){
        Sc85 dto=Sc85.dao.findById(getPara("bsc072"));
        renderJson(dto);
    }
    /**
     * 编辑更新菜单表
     */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer_a")
	public void edit_sc85() {
		Sc85 dto = getModel(Sc85.class);
		// update() uses whatever the bound model holds, including its key. The boolean it returns
		// is sent as the response.
		boolean flag = dto.update();
		renderJson(flag);
	}
	
    
    /**
    * 删除菜单
    */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer_a")
	public void delete_sc85() {
		boolean f = Sc85.dao.deleteById(getPara("bsc072"));
		renderJson(f);
	}
    
    
    /**
     * 编辑更新Sc01表
     */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer_a")
	public void edit_sc01() {
		Sc01 dto = getModel(Sc01.class);
		boolean f = dto.update();
		renderJson(f);
	}
    
    
    /**
    * 保存或者更新菜单
    */
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer_a")
    public void save_sc85() {
        Sc85 model=getEditModel(Sc85.class);
        boolean flag=false;
        // AAE011 is set to the current user id on both the update and the insert path.
        model.set("AAE011", getUserId());
        // A non-empty bsc072 is taken to be an existing row and updated; a null or empty one means
        // a new row is saved.
        if (model.getStr("bsc072")!=null && !"".equals(model.get("bsc072"))) {
            flag=model.update();
        }else {
            flag=model.save();
        }
        renderJson(flag);
    }
}
