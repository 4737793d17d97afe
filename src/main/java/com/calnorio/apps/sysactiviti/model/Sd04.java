/*
 * Reads sd04 rows for the process node that a Zb07's azb067 and azb066 identify, matching azb065
 * through a zb07 subquery; find_one_sd04 returns only dsd002 and dsd005 and can be narrowed by
 * dsd004.
 */
package com.calnorio.apps.sysactiviti.model;

import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Sd04 extends ExtModel<Sd04> {
	public static final Sd04 dao = new Sd04();
	/**
	 * 查询业务申请节点 SD04
	 * @param zb
	 * @return
	 */
	public List<Sd04> query_sd04(Zb07 zb){
		// The subquery must yield at most one azb065 for the pair, or the equality comparison
		// fails in the database.
		String sql="select t.* from sd04 t where azb065=(select azb065 from zb07 where azb067=? "
				+ "and azb066=?) and dsd002<>'通过服务' order by dsd004 ";
		return super.find(sql, zb.getStr("azb067"), zb.getStr("azb066"));
	}
	/**
	 * 查询节点的出口 SD04
	 * @param zb
	 * @return
	 */
	public List<Sd04> find_one_sd04(Zb07 zb){
		StringBuffer sql=new StringBuffer("select t.dsd002,t.dsd005 from sd04 t" +
				" where azb065=(select azb065 from zb07 where azb067=? "
				+ "and azb066=?)");
		List<Object> paras=new ArrayList<Object>();
		paras.add(zb.getStr("azb067"));
		paras.add(zb.getStr("azb066"));
		if (zb.getStr("dsd004") != null && !"".equals(zb.getStr("dsd004"))) {
			sql.append("and dsd004 = ?");
			paras.add(zb.getStr("dsd004"));
		}
		return super.find(sql.toString(), paras.toArray());
	}
	
	
}
