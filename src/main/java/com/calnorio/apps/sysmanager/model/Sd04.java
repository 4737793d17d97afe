/*
 * Reads sd04 rows for the azb065 that zb07 maps to a given azb067 and azb066 pair: either all rows
 * ordered by dsd004, or only dsd005, optionally narrowed to one dsd004.
 */
package com.calnorio.apps.sysmanager.model;

import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Sd04 extends ExtModel<Sd04> {
	public static final Sd04 dao = new Sd04();

	/**
	 * 查询指标信息
	 * @param zb07
	 * @return
	 */
	public List<Sd04> query_sd04(Zb07 zb07) {
		// The subquery must yield at most one azb065, or the database rejects the comparison.
		String sql = "select t.* from sd04 t where azb065=(select azb065 from zb07 where azb067=? "
					+"and azb066=?) order by dsd004 ";
		return super.find(sql, zb07.getStr("azb067"), zb07.getStr("azb066"));
	}
	
	
	/**
	 * 查询某指标信息
	 * @param zb07
	 * @return
	 */
	public List<Sd04> find_one_sd04(Zb07 zb07) {
		StringBuffer sql=new StringBuffer("select t.dsd005 from sd04 t where azb065=(select azb065 from zb07 where azb067=? "
				+"and azb066=?)");
		List<Object> params = new ArrayList<Object>();
		params.add(zb07.getStr("azb067"));
		params.add(zb07.getStr("azb066"));
		// Without a dsd004, the dsd005 of every matching row is returned.
		if(zb07.getStr("dsd004")!=null && !"".equals(zb07.getStr("dsd004"))){
			sql.append("and dsd004 = ?");
			params.add(zb07.getStr("dsd004"));
		}
		return super.find(sql.toString(), params.toArray());
	}
	
}
