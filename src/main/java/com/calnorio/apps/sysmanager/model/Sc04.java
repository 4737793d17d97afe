/*
 * Pages sc04 rows, optionally limited to one organisation by bsc001.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Sc04 extends ExtModel<Sc04> {
	public static final Sc04 dao = new Sc04();

	public Page<Sc04> query_sc04(int pageSize,int pageNum,Sc04 dto){
		StringBuffer sql = new StringBuffer(" from sc04 t where 1=1 ");
		List<Object> paras = new ArrayList<Object>();
		if(dto.get("bsc001") != null && !"".equals(dto.get("bsc001"))){
			sql.append("and bsc001=?");
			paras.add(dto.get("bsc001"));
		}
		// Each row gains aae011name, computed by the database function sys_czy$sm from aae011.
		return dao.paginate(pageNum, pageSize, "select t.*,sys_czy$sm(t.aae011) aae011name",sql.toString(), paras.toArray());
	}
}
