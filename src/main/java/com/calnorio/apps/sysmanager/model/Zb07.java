/*
 * Model for zb07 task rows, which are looked up by process definition and task key. Some lookups
 * join act_ru_task or act_hi_taskinst, pass a task or od07 id and return the first match, or null
 * when there is none.
 */
package com.calnorio.apps.sysmanager.model;

import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务
 */
public class Zb07 extends ExtModel<Zb07>{
	/**
	 * Shared instance used only to run the queries below.
	 */
	public static final Zb07 dao=new Zb07();
	
	/**
	 * 修改或草稿后可以填写的意见实体
	 * @param z
	 * @return
	 */
	public List<Zb07> query_zb07(Zb07 z){
		List<Object> params = new ArrayList<Object>();
		String sql="select azb067,azb069 from zb07 where 1=1";
		// A null or empty azb066 adds no condition, so azb067 and azb069 come back for every row.
		if(z.get("azb066")!=null&&!"".equals(z.get("azb066"))){
			sql+=" and azb066=?";
			params.add(String.valueOf((Object) z.get("azb066")));
		}
		return super.find(sql, params.toArray());
	}
	
	/**
	 * 根据申请单找下一个活动
	 * @return
	 */
	public List<Zb07> query_nextact(Sd04 sd04){
		String sql="select t.* from zb02 z,zb07 t where z.azb016=t.azb066 and t.azb067=(select dsd007 from sd04 where dsd001=?)";
		return super.find(sql, new Object[]{sd04.getStr("dsd001")});
	}

	public Zb07 getAzb065(String taskid){
		String sql = "select t.* from zb07 t,act_ru_task a where t.azb066=a.proc_def_id_ and t.azb067=a.task_def_key_ and a.id_=?";
		List<Zb07> list = find(sql, new Object[]{taskid});
		// Returns null for an empty result rather than throwing.
		return list.size()>0?list.get(0):null;
	}
	
	public Zb07 findByOd07(String bod065){
		// Aliases the history columns to azb067 and azb066 so that the result reads like a zb07
		// row.
		String sql = "select a.task_def_key_ azb067,a.proc_def_id_ azb066 from od07 o,act_hi_taskinst a where o.bod067=a.id_ and bod065=?";
		List<Zb07> list = find(sql, new Object[]{bod065});
		return list.size()>0?list.get(0):null;
	}
	
	/**
	 * 查询任务实体 
	 * @param azb067 任务id
	 * @return
	 */
	public Zb07 query_azb067(String azb067){
		// exists keeps only tasks whose azb066 matches an azb016 in zb02.
		String sql = "select azb065,azb066,azb067,dsd013 from zb07 where azb067=? and exists(select 1 from zb02 where zb02.azb016=zb07.azb066)";
		return super.findFirst(sql, new Object[]{azb067});
	}
}
