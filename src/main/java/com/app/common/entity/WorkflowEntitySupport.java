/*
 * Extends EntitySupport with the fields of one workflow task: executing user, process instance,
 * process definition id and version, execution, task id, task node key and name, creation time and
 * assignee. Every field has only a plain getter and setter with no checks, so any value, null
 * included, is stored and returned unchanged.
 */
package com.app.common.entity;

import java.util.Date;

public class WorkflowEntitySupport extends EntitySupport{
	
	private String user_id; //流程执行人主键
	private String proc_inst_id_;//流程实例id
	private String task_name;   //流程节点名称
	private Date task_createTime;//任务创建时间
	/**
	 * Held as a String, so versions sort and compare as text, not as numbers.
	 */
	private String proc_def_version;//流程版本号
	private String proc_def_id_;//流程定义主键
	private String execution_id_;
	private String task_assignee; //流程受理人id
	private String task_id_; //任务节点主键
	private String task_def_key;//任务节点ID
	
	
	public String getExecution_id_() {
		return execution_id_;
	}
	public void setExecution_id_(String execution_id_) {
		this.execution_id_ = execution_id_;
	}
	public String getTask_id_() {
		return task_id_;
	}
	public void setTask_id_(String task_id_) {
		this.task_id_ = task_id_;
	}
	public String getUser_id() {
		return user_id;
	}
	/**
	 * Bean property names come from these accessors, so a reflection-based reader sees a property
	 * named user_id, not userId; the same holds for each underscored pair in this class.
	 */
	public void setUser_id(String userId) {
		user_id = userId;
	}
	public String getTask_name() {
		return task_name;
	}
	public void setTask_name(String taskName) {
		task_name = taskName;
	}
	public Date getTask_createTime() {
		return task_createTime;
	}
	public void setTask_createTime(Date taskCreateTime) {
		task_createTime = taskCreateTime;
	}


	public String getTask_assignee() {
		return task_assignee;
	}
	public void setTask_assignee(String taskAssignee) {
		task_assignee = taskAssignee;
	}
	public String getTask_def_key() {
		return task_def_key;
	}
	public void setTask_def_key(String taskDefKey) {
		task_def_key = taskDefKey;
	}
	public String getProc_inst_id_() {
		return proc_inst_id_;
	}
	public void setProc_inst_id_(String proc_inst_id_) {
		this.proc_inst_id_ = proc_inst_id_;
	}
	public String getProc_def_version() {
		return proc_def_version;
	}
	public void setProc_def_version(String proc_def_version) {
		this.proc_def_version = proc_def_version;
	}
	public String getProc_def_id_() {
		return proc_def_id_;
	}
	public void setProc_def_id_(String proc_def_id_) {
		this.proc_def_id_ = proc_def_id_;
	}

}
