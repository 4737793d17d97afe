/*
 * Queries zb07 process node rows, joining them to Activiti runtime and history tables to find the
 * node behind a task id, the next node after an sd04 exit, or the node for an od07 record.
 */
package com.calnorio.apps.sysactiviti.model;

import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Zb07 extends ExtModel<Zb07> {
	public static final Zb07 dao = new Zb07();
	/**
	 * 流程节点查询
	 * @param z
	 * @return
	 */
	public List<Zb07> query_zb07(Zb07 z){
		String sql="select azb067,azb069 from zb07 where 1=1";
		List<Object> paras=new ArrayList<Object>();
		if (z.get("azb066") != null && !"".equals(z.get("azb066"))) {
			sql=sql+" and azb066=?";
			paras.add(z.get("azb066"));
		}
		return super.find(sql, paras.toArray());
	}
	/**
	 * 流程中提交申请后流，跳转至下一个流程节点
	 * @param sd04
	 * @return
	 */
	public List<Zb07> query_nextact(Sd04 sd04){
		String sql="select t.* from zb02 z,zb07 t where z.azb016=t.azb066 and t.azb067=" +
				"(select dsd007 from sd04 where dsd001=?)";
		return super.find(sql, sd04.getStr("dsd001")); 
	}
	/**
	 * 根据taskid获取azb065、azb066、azb067等
	 * @param taskid
	 * @return
	 */
	public Zb07 getAzb065(String taskid){
		// Joins on the task's process definition id and task key, so it returns null when the task
		// does not exist or its node has no zb07 row.
		String sql="select t.* from zb07 t,act_ru_task a where t.azb066=a.proc_def_id_ and t.azb067=a.task_def_key_ " +
				"and a.id_=?";
		List<Zb07> list=find(sql, taskid);
		return list.size()>0?list.get(0):null; 
	}
	/**
	 * 根据bod065查询任务流程信息
	 * @param bod065
	 * @return
	 */
	public Zb07 findByOd07(String bod065){
		// Aliases the history task's key and definition id as azb067 and azb066, so the result
		// carries the same keys that the Sd04 queries read.
		String sql="select a.task_def_key_ azb067,a.proc_def_id_ azb066 from od07 o,act_hi_taskinst a where o.bod067=a.id_ and bod065=?";
		List<Zb07> list=find(sql, bod065);
		return list.size()>0?list.get(0):null;
	}
	/**
	 * 根据节点编号查询已关联流程定义的节点
	 * @param azb067
	 * @return
	 */
    public Zb07 query_azb067(String azb067){
    	   
        String sql = "select azb065,azb066,azb067,dsd013 from zb07 where azb067=?"
        		+" and exists(select 1 from zb02 where zb02.azb016=zb07.azb066)";
  
        return super.findFirst(sql, azb067);
    }
	
}
