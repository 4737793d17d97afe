/*
 * Renders the Sc10 login-log page and answers its paged query. The model bound from request
 * parameters is the filter, and the result is sent through renderJson_code.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.Sc10;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

/**
 * Sc10登录日志统计
 */
@RouteBind(path="/sysmanager/sc10")
public class Sc10Controller extends ExtController<Object>{
    
    @Override
    @RequestInfo(comments="注释待补",date="2016年6月14日",author="developer_a")
    public void index() {
        render("query_sc10.jsp");
    }
    
    /**
     * 查询登录日志
     */
    @RequestInfo(comments="注释待补",date="2016年6月14日",author="developer_a")
    public void query_sc10(){
        Sc10 dto=getModel(Sc10.class);
        // pageIndex from the client is zero-based, so it is raised by one; 0 becomes page 1.
        Page<Sc10> page=Sc10.dao.query_sc10(getParaToInt("pageSize"),getParaToInt("pageIndex")+1,dto);
        renderJson_code(page);                                              
    }

}
