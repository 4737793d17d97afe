/*
 * Serves the package-info admin page in the same pattern as the method-info controller. index
 * renders the JSP and query returns a filtered Page as JSON. addOrEdit and delete report their
 * outcome as a Dto message. Every action first passes PackageInfoValidator through the class-level
 * @Before.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.aop.Before;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.model.PackageInfo;
import com.calnorio.apps.sysmanager.validator.PackageInfoValidator;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

/**
 * 项目包管理类
 */
@RouteBind(path = "/sysmanager/package_info")
@Before(value = {PackageInfoValidator.class})
public class PackageInfoController extends ExtController<Object>{
	@Override
	@RequestInfo(comments = "这里用一句话描述这个方法的作用 ",date = "2016-06-28 11:15:01",author = "your name")
	public void index() {
		//就是我们的jsp
		render("package_info_query.jsp");
	}

	/**
	 * 查询表单数据
	 */
	@RequestInfo(comments = "查询表单数据 ",date = "2016-06-28 11:15:01",author = "your name")
	public void query() {
		PackageInfo mode = getModel(PackageInfo.class);		
		Record record=getRecord();
		// Filters arrive both as a bound PackageInfo model and as a raw Record, and findList
		// combines them into one Page.
		Page<PackageInfo> list=PackageInfo.dao.findList(record,mode);
		renderJson(list);
	}
	
	

	/**
	 * 新增或者编辑表单数据
	 */
	@RequestInfo(comments = "新增或者编辑表单数据 ",date = "2016-06-28 11:15:01",author = "your name")
	public void addOrEdit() {		
		Dto dto = getDto();
		String message = "";
		Boolean flag = true;
		PackageInfo mode = getExtModel(PackageInfo.class);
		// A blank key inserts a new row and a present key updates one; a false result from either
		// replaces the message with 操作失败！.
		if (isBlank(mode.getPK())) {
			flag  = mode.save();
			message = "保存成功！";
		} else {
			flag = mode.update();
			message = "更新成功！";
		}
		if (flag==false) {
			message = "操作失败！";
		}
		dto.setMessage(message);
		renderDto(dto);
	}

	/**
	 * 删除表单数据
	 */
	@RequestInfo(comments = "删除表单数据 ",date = "2016-06-28 11:15:01",author = "your name")
	public void delete() {		
		Dto dto = getDto();
		String message = "";
		Boolean flag = true;
		// Bound with getModel, and Model.delete works by primary key, so the request must supply
		// the key to target a row.
		PackageInfo mode = getModel(PackageInfo.class);
		flag = mode.delete();
		message = "删除成功！";
		if (flag==false) {
			message = "操作失败！";
		}
		dto.setMessage(message);
		renderDto(dto);
	}

}
