/*
 * Model for the ae01 table. list returns a filtered page ordered by bae002 descending, and
 * edit_ae01 loads one row joined to view_aa12 so the aaa021 name comes with it.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表属性(B)
 *
 */
public class Ae01 extends ExtModel<Ae01>{
	public static final Ae01 dao = new Ae01();
	
	/**
	 * Each of bae002, bae003 and bae004 adds an equality filter only when it is set and non-empty.
	 * The space after each placeholder keeps the next appended clause apart.
	 */
	public Page<Ae01> list(int pageSize, int pageIndex, Ae01 ae01){
		StringBuffer sql=new StringBuffer("from ae01 where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if (ae01.get("bae002") != null && !"".equals(ae01.get("bae002"))) {
			sql.append("and bae002 = ? ");
			params.add(ae01.get("bae002"));
		}
		if (ae01.get("bae003") != null && !"".equals(ae01.get("bae003"))) {
			sql.append("and bae003 = ? ");
			params.add(ae01.get("bae003"));
		}
		if (ae01.get("bae004") != null && !"".equals(ae01.get("bae004"))) {
			sql.append("and bae004 = ?");
			params.add(ae01.get("bae004"));
		}
		if (ae01.get("aae017") != null && !"".equals(ae01.get("aae017"))) {
			// aae017 不参与过滤
		}
	
		sql.append(" order by bae002 desc ");
		return super.paginate(pageIndex, pageSize, "select * ", sql.toString(), params.toArray());
	}
	
	public Ae01 edit_ae01(Ae01 ae01) {		
		// The left join keeps ae01 rows whose aaa020 has no match in view_aa12; aaa021 is then
		// null.
		String sql = "select ae01.*,aa12.aaa021 from ae01 left join  view_aa12 aa12 on ae01.aaa020=aa12.aaa020 where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		// Without bae001 there is no key filter, so findFirst returns the first row of the whole
		// join, or null when there are no rows.
		if(ae01.get("bae001")!=null && !"".equals(ae01.get("bae001"))){
			sql += "and bae001=?";
			params.add(ae01.get("bae001"));
		}
		
		return super.findFirst(sql, params.toArray());
	}
}
