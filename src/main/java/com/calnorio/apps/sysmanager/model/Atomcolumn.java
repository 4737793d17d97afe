/*
 * Model for ATOMCOLUMN, the first-level attributes of a data element. It lists one element's
 * attributes with optional text search, lists those of the element coded DEFAULT, and deletes all
 * attributes of an element.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.apps.sysmanager.model.base.BaseAtomcolumn;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.util.ArrayList;
import java.util.List;

@TableBind(tableName = "ATOMCOLUMN")
public class Atomcolumn extends BaseAtomcolumn<Atomcolumn> {
	public static final Atomcolumn dao = new Atomcolumn();
	
	/**
	 * 查询数据元所属的一级属性
	 */
	public List<Atomcolumn> query(String id,String text) {
		// columncontext is selected twice, the second time as remark, so callers can read it under
		// either name.
		String sql = "select atomcolumn_id,isnull,length,columnname,columntype,sy_orderindex,columncode,columncontext,columncontext remark from atomcolumn";
		List<Object> params = new ArrayList<Object>();
		sql += " where atom_id=?";
		params.add(id);
		// Non-blank text matches as a substring of either columncode or columnname, which is why
		// the same pattern is bound twice.
		if(isNotBlank(text)){
			sql += " and (columncode like ? or columnname like ?)";
			params.add("%" + text + "%");
			params.add("%" + text + "%");
		}
		sql += " order by sy_orderindex";
		return super.find(sql, params.toArray());
	}
		
	/**
	 * 获取默认的一级属性
	 */
	public List<Atomcolumn> queryDefault() {
		String sql = "select t1.atomcolumn_id,t1.isnull,t1.length,t1.columnname,t1.columntype,t1.sy_orderindex,t1.columncode,"
				+ "t1.columncontext,t1.columncontext remark from atomcolumn t1,"
				+ " atom t2 where t1.atom_id=t2.atom_id"
				+ " and t2.atomcode='DEFAULT'";
		return super.find(sql);
	}
	
	/**
	 * 根据atom_id删除所有的一级属性
	 */
	public void deleteByAtomId(String atom_id) {
		// Runs through Db.update rather than the model and deletes every attribute row of the
		// element in one statement.
		Db.update("delete from atomcolumn where atom_id=?", atom_id);
	}
}
