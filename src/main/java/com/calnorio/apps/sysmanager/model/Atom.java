/*
 * Model for ATOM data elements. It lists all elements ordered by atomcode and finds one by
 * atomcode, and exist reuses that lookup to detect a code clash.
 */
package com.calnorio.apps.sysmanager.model;

import com.calnorio.apps.sysmanager.model.base.BaseAtom;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.util.List;

@TableBind(tableName = "ATOM")
public class Atom extends BaseAtom<Atom> {
	public static final Atom dao = new Atom();
	/**
	 * 查询所有的数据元
	 */
	public List<Atom> query() {
		String sql = "select atomcode,sycj,atomname,xyx,atom_id,sy_parent,atomcontext,sy_sys from atom";
		sql += " order by atomcode";
		return super.find(sql);
	}
    /**
     * 根据atomCode查询对应的数据元
     */
	public Atom findByAtomcode(String atomCode) {
		String sql = "select atomcode,sycj,atomname,xyx,atom_id,sy_parent,atomcontext from atom";
		sql += " where atomcode=?";
		return super.findFirst(sql, atomCode);
	}
	/**
	 * 判断该数据元是否已经存在(根据数据元atomCode属性判断)
	 * @param atom 该数据元对象
	 * @return boolean true:已存在
	 */
	public boolean exist(Atom atom) {
		// A row with the same atomcode counts as existing only when its atom_id differs, so
		// re-saving an element under its own code is not a clash.
		Atom existAtom=findByAtomcode(atom.getAtomcode());
		if(existAtom!=null&&!existAtom.getAtomId().equals(atom.getAtomId()))
			return true;
		return false;
	}
}
