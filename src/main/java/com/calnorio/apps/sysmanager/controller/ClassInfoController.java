/*
 * Serves the query page and the JSON actions for ClassInfo records: a paged query, a
 * save-or-update, and a delete. ClassInfoValidator runs before every action in the class.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.aop.Before;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.model.ClassInfo;
import com.calnorio.apps.sysmanager.validator.ClassInfoValidator;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

/**
* 自动生成的实体controller
*/
@RouteBind(path = "/sysmanager/class_info")
@Before(ClassInfoValidator.class)
public class ClassInfoController extends ExtController<Object> {

     @Override
     @RequestInfo(comments = "这里用一句话描述这个方法的作用 ", date = "2016-06-28 11:15:01", author = "your name")
    public void index() {
    	render("class_info_query.jsp");
    }
    
     @RequestInfo(comments = "查询表单数据 ", date = "2016-06-28 11:15:01", author = "your name")
    public void query() {
    	// The bound model and the request record are both passed to findList, which returns one
    	// page of results as JSON.
    	ClassInfo mode = getModel(ClassInfo.class);
    	Record record = getRecord();
    	Page<ClassInfo> list = ClassInfo.dao.findList(record,mode);
    	renderJson(list);
    }
    
     @RequestInfo(comments = "新增或者编辑表单数据 ", date = "2016-06-28 11:15:01", author = "your name")
    public void addOrEdit() {
    	Dto dto = getDto();
    	String message = "";
    	Boolean flag = true;
    	ClassInfo mode = getExtModel(ClassInfo.class);
    	// A blank primary key means a new row, so it is inserted. Otherwise the existing row is
    	// updated. A false result from either replaces the message with the failure text.
    	if(isBlank(mode.getPK())){
    		flag = mode.save();
    		message = "保存成功！";
    	}else{
    		flag = mode.update();
    		message = "更新成功！";
    	}
    	if(!flag) message="操作失败！";
		dto.setMessage(message);
		renderDto(dto);
    }
    
     @RequestInfo(comments = "删除表单数据 ", date = "2016-06-28 11:15:01", author = "your name")
    public void delete() {
    	Dto dto = getDto();
    	String message = "";
    	Boolean flag = true;
    	// The model is bound from request parameters, and delete removes the row by its bound key.
    	ClassInfo mode = getModel(ClassInfo.class);
    	flag = mode.delete();
    	message = "删除成功！";
    	if(!flag) message="操作失败！";
		dto.setMessage(message);
		renderDto(dto);
    }
}
