/*
 * Serves the /sysmanager/job_log actions, each passed through JobLogValidator first: render the
 * query page, page through JobLog records, insert or update one, and delete one. Each data action
 * answers through renderDto, and only the two write actions add a result message.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.aop.Before;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.model.JobLog;
import com.calnorio.apps.sysmanager.validator.JobLogValidator;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

@RouteBind(path = "/sysmanager/job_log")
@Before(JobLogValidator.class)
public class JobLogController extends ExtController<Object> {

    @Override
    @RequestInfo(comments = "这里用一句话描述这个方法的作用 ", date = "2016-07-08 08:58:28", author = "your name", remark = "additional description")
    public void index() {
        this.render("job_log_query.jsp");
    }

	/**
	 * 查询表单数据
	 */
	@RequestInfo(comments = "查询表单数据 ", date = "2016-07-08 08:58:28", author = "your name", remark = "additional description")
    public void query() {
    	JobLog mode = this.getModel(JobLog.class);
		Record record = this.getRecord();
    	// The bound model and the raw record both go to findList, which returns a single page for
    	// the grid.
    	Page<JobLog> list = JobLog.dao.findList(record, mode);
		this.renderDto(list);
    }
	
	/**
	 * 新增或编辑表单数据
	 */
	@RequestInfo(comments = "新增或者编辑表单数据 ", date = "2016-07-08 08:58:28", author = "your name", remark = "additional description")
	public void addOrEdit() {
		Dto dto = this.getDto();
 		String message = "";
		Boolean flag = true;
		JobLog mode = this.getExtModel(JobLog.class);
		
		if(isBlank(mode.getPK())){//主键为null 即构造为新增
    		flag = mode.save();
			message = "保存成功！";
		}else{//主键不为null 即构造为编辑
			flag = mode.update();
			message = "更新成功！";
		}
		
		// A false return from save or update replaces the success message chosen above.
		if(!flag){
			message = "操作失败！";
		}
		dto.setMessage(message);
		this.renderDto(dto);	
	}
	
	/**
	 * 删除表单数据
	 */
	@RequestInfo(comments = "删除表单数据 ", date = "2016-07-08 08:58:28", author = "your name", remark = "additional description")
	public void delete() {
		Dto dto = this.getDto();
 		String message = "";
		Boolean flag = true;
		// Only the fields bound from the request identify the row to delete. A false return turns
		// the reply into the failure message.
		JobLog mode = this.getModel(JobLog.class);
		flag = mode.delete();
		message = "删除成功！";
		if(!flag){
			message = "操作失败！";
		}
		dto.setMessage(message);
		this.renderDto(dto);		 
	}
}
