/*
 * Renders the Sc12 operation-log page and answers its paged query. The model bound from request
 * parameters is the filter, and the result is sent through renderJson_code.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.Sc12;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

/**
 * Sc12系统操作统计
 */
@RouteBind(path="/sysmanager/sc12")
public class Sc12Controller extends ExtController<Object>{
    
    @Override
    @RequestInfo(comments="注释待补",date="2016年6月14日",author="developer_a")
    public void index() {
        render("query_sc12.jsp");
    }
    
    /**
     * 查询系统操作日志
     */
    @RequestInfo(comments="注释待补",date="2016年6月14日",author="developer_a")
    public void query_sc12(){
        Sc12 dto=getModel(Sc12.class);
        // The zero-based pageIndex from the client is raised by one, so 0 asks for page 1.
        Page<Sc12> page=Sc12.dao.query_sc12(getParaToInt("pageSize"),getParaToInt("pageIndex")+1,dto);
        renderJson_code(page);                                              
    }

}
