/*
 * Pages sc12 rows, with optional filters on the bsc027 day and substring matches on bsc034 and
 * bsc035. Each filter is applied only when its value is set.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Sc12 extends ExtModel<Sc12>{
	
	public static final Sc12 dao=new Sc12();
	
	/**
	 *查询已登出的用户
	 */
	public Page<Sc12> query_sc12(int pageSize, int pageNum, Sc12 dto){
		StringBuffer sql = new StringBuffer(" from sc12 where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		// Skipped when bsc027 is null or its text is "null". Otherwise rows on that calendar day
		// match, from its midnight up to the next midnight.
		if(dto.get("bsc027")!=null  &&  !"null".equals(dto.get("bsc027").toString())){
			sql.append(" and bsc027>=trunc(to_date(?,'yyyy-mm-dd hh24:mi:ss')) and bsc027<trunc(to_date(?,'yyyy-mm-dd hh24:mi:ss')+1)");
			params.add(dto.get("bsc027").toString());
			params.add(dto.get("bsc027").toString());
		}
		// bsc034 and bsc035 are matched as substrings, so "x" is bound as "%x%".
		if(dto.get("bsc034") != null && !"".equals(dto.get("bsc034"))) { sql.append(" and bsc034 like ? "); params.add("%" + dto.get("bsc034") + "%"); }
		if(dto.get("bsc035") != null && !"".equals(dto.get("bsc035"))) { sql.append("and bsc035 like ? "); params.add("%" + dto.get("bsc035") + "%"); }
		return super.paginate(pageNum, pageSize, "select *", sql.toString(), params.toArray());
	}

}
