/*
 * Pages through sc85 rows, optionally narrowed to one bsc001.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;

public class Sc85 extends ExtModel<Sc85> {
	public static final Sc85 dao = new Sc85();
	public  Page<Sc85> query_sc85(int pageSize, int pageNum, Sc85 dto) {
		StringBuffer sql=new StringBuffer(" from sc85 t where 1=1 ");
		// A null or empty bsc001 returns every row unfiltered.
		if (dto.get("bsc001") == null || "".equals(dto.get("bsc001"))) {
			return super.paginate(pageNum, pageSize, "select *", sql.toString());
		}
			sql.append("and bsc001=? ");
		// The argument order differs: this method takes pageSize first, but paginate takes pageNum
		// first.
		return super.paginate(pageNum, pageSize, "select *",sql.toString(), (Object) dto.get("bsc001"));
	}
	
}
