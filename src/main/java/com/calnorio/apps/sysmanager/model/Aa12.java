/*
 * JFinal active-record model for aa12 data, read through the view_aa12 view and the aa12 table.
 * Both query methods build their SQL with placeholders and pass values as bound parameters through
 * the static dao instance.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Aa12 extends ExtModel<Aa12> {
	public static final Aa12 dao = new Aa12();

	/**
	 * remark:获取aa12下级节点
	 */
	public List<Aa12> get_NextNode(Aa12 dto) {
		String sql = "select t.* from view_aa12 t where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		// A null or empty aaa020 leaves the pid filter off, so every row of the view comes back,
		// ordered by aaa020.
		if(dto.getStr("aaa020")!=null && !"".equals(dto.getStr("aaa020"))){
			sql += "and t.pid =?";
			params.add(dto.getStr("aaa020"));
		}
		
		sql +=" order by aaa020";
		return super.find(sql, params.toArray());
	}
	
	/**
	 * remark:分页查询aa12
	 * */
	public Page<Aa12> query_aa12(int pageSize, int pageNum,Aa12 aa12) {
		String sql = "from aa12 where 1= 1 ";
		List<Object> params = new ArrayList<Object>();
		if (aa12.get("aaa021") != null && !"".equals(aa12.get("aaa021"))) {
			sql += " and aaa021 like ?";
			// The term is wrapped in % so aaa021 matches as a substring. paginate takes the page
			// number before the page size, the reverse of this method's parameter order.
			params.add("%" + aa12.get("aaa021") + "%");
		}
		return super.paginate(pageNum, pageSize, "select * ",sql, params.toArray());
	}
	
}
