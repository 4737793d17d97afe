/*
 * Exposes one lookup, returned as JSON: the primary-key records that use a given key rule. index
 * does nothing.
 */
package com.calnorio.apps.sysmanager.controller;

import com.calnorio.apps.sysmanager.model.Pkmanager;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import java.util.List;

@RouteBind(path = "/sysmanager/pkmanager")
public class PkmanagerController extends ExtController<Object> {

    @Override
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "author_a")
    public void index() {
    }
    
    @RequestInfo(comments = "查询使用主键生成规则的主键", date = "2016-07-01", author = "author_b")
    public void viewRuleUser() {
    	String pkrule_id = getPara("pkrule_id");
    	
    	// pkrule_id is passed on as received, so a missing parameter reaches queryByPkruleId as
    	// null.
    	List<Pkmanager> list = Pkmanager.dao.queryByPkruleId(pkrule_id);
        renderJson(list);
        
    }
}
