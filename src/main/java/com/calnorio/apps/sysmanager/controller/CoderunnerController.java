/*
 * Renders the coderunner page, and test answers with a fixed HTML fragment.
 */
package com.calnorio.apps.sysmanager.controller;

import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

/**
 * 注解测试
 */
@RouteBind(path = "/sysmanager/coderunner")
public class CoderunnerController extends ExtController<Object> {
	
    @Override
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
    public void index() {
    	render("coderunner.jsp");
    }
    
    /**
     * 单独注解方法测试
     */
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
    public void test(){
    	renderText("<h2>el表达式解析单独参数:</h2>");
    } 
}
