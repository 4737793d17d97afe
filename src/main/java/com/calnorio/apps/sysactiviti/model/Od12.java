/*
 * Pages through od12 rows via the shared dao, filtering on bod001 only when the passed model
 * carries a non-empty value.
 */
package com.calnorio.apps.sysactiviti.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Od12 extends ExtModel<Od12> {
	public static final Od12 dao = new Od12();
	/**
	 * 外部建议处理
	 * @param pageSize
	 * @param pageNum
	 * @param o
	 * @return
	 */
	public Page<Od12> query_od12(int pageSize,int pageNum,Od12 o){
		String sql = " from od12 where 1=1 ";
		List<Object> paras=new ArrayList<Object>();
		if(o.getStr("bod001")!=null&&!"".equals(o.getStr("bod001"))){
			sql= sql+" and bod001=?";
			paras.add(o.getStr("bod001"));
		}
		// paginate takes pageNum first, so the arguments are swapped back from this method's
		// pageSize, pageNum order.
		return super.paginate(pageNum, pageSize, "select * ", sql, paras.toArray());
	}
	
}
