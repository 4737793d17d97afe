/*
 * HTTP actions over Activiti process instances: a JSON list of root executions joined with their
 * history rows for one process definition, plus actions to start, activate, suspend and end an
 * instance. Every action except getInfo reports through the shared dto field, setting a success
 * flag, a message and a code, then rendering it. Exceptions are caught, printed and turned into a
 * false flag instead of propagating. Starting delegates to startProcDefSec from TaskController,
 * while each state change goes through a fresh ActivitiHelper.
 */
package com.calnorio.apps.sysactiviti.controller;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.apps.sysactiviti.services.ActivitiService;
import com.calnorio.apps.util.pkgenerator.impl.UUID8Generator;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.util.ActivitiHelper;
import com.calnorio.core.util.Dto;

@RouteBind(path="/sysactiviti/act_ru_execution")
public class Act_ru_executionController extends TaskController {
	/**
	 * Created once when the controller instance is constructed; each action overwrites it with
	 * setObj before rendering.
	 */
	Dto dto = getDto();
	
	@Override
	public void index() {
		render("act_ru_execution.jsp");
	}
	
	public void getInfo()
	{
		String def_id = getPara("azb016");
		// Only top-level executions (parent_id_ IS NULL) are joined, so concurrent child
		// executions do not repeat an instance. duration_ is in milliseconds, so a value of 90000
		// yields a duration_s_ of 90.
		String sql = "SELECT act_ru_execution.rev_," + 
				" act_ru_execution.act_id_," + 
				" act_ru_execution.is_active_," + 
				" act_ru_execution.is_concurrent_," + 
				" act_ru_execution.is_scope_," + 
				" act_ru_execution.suspension_state_," + 
				" (SELECT a.bsc012 FROM sc05 a "+
				" WHERE a.bsc010 = act_hi_procinst.start_user_id_) AS start_user_," +//申请人
				"  act_hi_procinst.duration_ / 1000 AS duration_s_," +//计时
				" act_hi_procinst.id_," + 
				" act_hi_procinst.proc_inst_id_," +//流程编号 
				" act_hi_procinst.business_key_," + 
				" act_hi_procinst.proc_def_id_," +//流程定义编号
				" act_hi_procinst.start_time_," +//流程起动时间
				" act_hi_procinst.end_time_," + 
				" act_hi_procinst.duration_," + 
				" act_hi_procinst.start_user_id_," + 
				" act_hi_procinst.start_act_id_," + 
				" act_hi_procinst.end_act_id_," +//当前节点
				" act_hi_procinst.super_process_instance_id_," + 
				" act_hi_procinst.delete_reason_" + 
				" FROM act_hi_procinst " + 
				" , act_ru_execution " + 
				" where act_hi_procinst.proc_inst_id_ =" + 
				"    act_ru_execution.proc_inst_id_" + 
				" and act_ru_execution.parent_id_ IS NULL" + 
				"  AND act_hi_procinst.proc_def_id_ = ?"+
				"  ORDER BY act_hi_procinst.start_time_ DESC";
		renderJson_code(Db.find(sql, def_id));
	}
	
	/**
	 * 启动流程
	 */
	public void start()
	{
		try
		{
			// 业务主键：每次启动一个新的，流程由类别aga001选出
			String category_=new UUID8Generator().generate();
			String def_id=getPara("aga001");
			String applicant_=getUserId();
			String business_assignee=getPara("azb004");
			String business_applicant=applicant_;
			String business_org_code=getPara("bsc001");
			String business_name=getPara("name_");
			//启动流程实例和创建任务，并且填充任务表头信息
			startProcDefSec(category_,def_id,applicant_,business_assignee,business_applicant,business_org_code,business_name);
	        // Reached only when startProcDefSec returns without throwing; any exception it raises
	        // falls to the catch and yields a false flag.
	        dto.setObj(true,"操作成功！","");
	        renderJson(dto);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			dto.setObj(false,"操作失败！","");
	        renderJson(dto);
		}
	}
	
	/**
	 * 激活流程实例
	 */
	public void activateProcInst()
	{
		ActivitiHelper ah=new ActivitiHelper();
		try
		{
			String proc_inst_id_=getPara("proc_inst_id_");//流程实例ID
	        // Activiti uses suspension state 1 for active and 2 for suspended. An instance that is
	        // already active is rejected with code "1", and the engine is not called. A missing
	        // suspension_state_ parameter throws NullPointerException, which ends in the catch.
	        String suspension_state_=getPara("suspension_state_");
			// 激活流程实例
	        if(suspension_state_.equals("1"))//激活
	        {
	        	dto.setObj(false,"已激活！","1");
	        	renderJson(dto);
	        	return;
	        }
	        ah.activateProcInst(proc_inst_id_);
			dto.setObj(true,"操作成功！","");
	        renderJson(dto);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			dto.setObj(false,"保存失败！","");
	        renderJson(dto);
		}
	}
	
	/**
	 * 挂起流程实例
	 */
	public void suspendProcInst()
	{
		ActivitiHelper ah=new ActivitiHelper();
		try
		{
			String proc_inst_id_=getPara("proc_inst_id_");//流程实例ID
	        // Mirrors activateProcInst: state "2" means the instance is already suspended, so the
	        // engine is called only for other values.
	        String suspension_state_=getPara("suspension_state_");
			// 挂起流程实例
	        if(suspension_state_.equals("2"))//挂起
	        {
	        	dto.setObj(false,"该实例已挂起！","2");
	        	renderJson(dto);
	        	return;
	        }
	        ah.suspendProcInst(proc_inst_id_);
			dto.setObj(true,"保存成功！","");
	        renderJson(dto);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			dto.setObj(false,"保存失败！","");
	        renderJson(dto);
		}
	}
	
	/**
	 * 结束流程实例
	 */
	public void delProcInst()
	{
		ActivitiHelper ah=new ActivitiHelper();
		try
		{
			// Unlike activate and suspend, this makes no state check and calls the helper for
			// whatever id is given.
			String proc_inst_id_=getPara("proc_inst_id_");//流程实例ID
	        System.out.println("proc_inst_id_:"+proc_inst_id_);
			// 删除流程实例
	        ah.delProcInst(proc_inst_id_);
			dto.setObj(true,"结束成功！","");
	        renderJson(dto);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			dto.setObj(false,"操作失败！","");
	        renderJson(dto);
		}
	}
}
