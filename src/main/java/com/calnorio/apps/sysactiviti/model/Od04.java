/*
 * Pages attachment rows from od04 joined to their od07 task by bod065, keeping only rows with
 * cae001 '1' and, when the template's bod065 is set, that task's rows.
 */
package com.calnorio.apps.sysactiviti.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件表
 */
public class Od04 extends ExtModel<Od04>{
	public final static Od04 dao = new Od04();
	
	/**
	 * 根据od04的bod065查询
	 * @param pageSize 页面大小
	 * @param pageNum 页码
	 * @param od04 实体
	 * @return
	 */
	public Page<Od04> query_od04(int pageSize,int pageNum,Od04 od04){
		String sql = " from od07,od04 where od07.bod065=od04.bod065 and od04.cae001='1'";
		List<Object> paras = new ArrayList<Object>();
		if (od04.get("bod065") != null && !"".equals(od04.get("bod065"))){
			// The filter is added only when a non-empty bod065 is present, and its value is bound
			// in step.
			sql += " and od04.bod065=?";
			paras.add(od04.get("bod065"));
		}
		return super.paginate(pageNum, pageSize, "select od07.bod066,od07.bod067,od07.bod001,od07.bod068,od07.bod069,od04.bod090,od04.bod059,od04.bod091,od04.bod092,od04.bod060,od04.bod061,od04.bod093,od04.bod095 ", sql.toString(), paras.toArray());
	}

}
