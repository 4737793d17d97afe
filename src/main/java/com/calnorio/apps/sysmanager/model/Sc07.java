/*
 * Reads and changes sc07, the link table between users (bsc010) and groups (bsc014), which also
 * stores bsc001. Links are added one at a time, removed per user, per user and group, or per
 * group, and checked by count for a list of groups.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

/*
 * 用户与组之间的关系
 */
public class Sc07 extends ExtModel<Sc07>{
	public static final Sc07 dao=new Sc07();
	/**
	 * 查询关联组
	 * @param sc07
	 * @return
	 */
	public List query_sc07(Sc07 sc07) {
		// Despite the class, the rows come from sc06: the groups the user bsc010 is linked to,
		// ordered by bsc014.
		String sql3 = "select sc06.* from sc06,sc07 where sc06.bsc014=sc07.bsc014 and sc07.bsc010=? order by sc06.bsc014";
		List<Sc07> list = super.find(sql3, new Object[]{sc07.get("bsc010")});
		return list;
	}
	
	/**
	 *保存Sc07记录
	 *@param dto
	 */
	public boolean save_sc07(Sc07 dto) {
		// A positional insert, so it depends on sc07's column order being bsc014, bsc010, bsc001.
		// bsc001 is copied from the user's sc05 row. Returns true when at least one row was
		// inserted.
		String sql = "insert into sc07 values(?,?,(select bsc001 from sc05 where bsc010=?))";
		return Db.update(sql, dto.getStr("bsc014"), dto.getStr("bsc010"), dto.getStr("bsc010")) > 0;
	}
	
	/**
	 *删除Sc07记录
	 */
	public boolean delete_sc07(String bsc014, String bsc010) {
		// With bsc014 set, removes one user-group link; otherwise removes all of the user's links.
		// Since the test is >= 0, the result is true even when nothing was deleted.
		if(bsc014!=null&&!"".equals(bsc014)) { return Db.update("delete from sc07 where bsc010=? and bsc014=?", bsc010, bsc014) >= 0; }
		return Db.update("delete from sc07 where bsc010=?", bsc010) >= 0;
	}
	
	
	/**
	 *删除Sc07记录
	 */
	public boolean delete_sc07(String bsc014) {
		// Removes every user's link to this group.
		return Db.update("delete from sc07 where bsc014=?", bsc014) >= 0;
	}
	
	/**
	 *查询某个部门下所有用户与关联权限组信息集合
	 *@param bsc010 
	 *@return Sc07 
	 */
	public List<Sc07> findByBsc010(String bsc001,String bsc010){
		String sql = "select * from sc07 where  bsc010 = ?";
		List<Object> params = new ArrayList<Object>();
		params.add(bsc010);
		// bsc001 narrows the result only when it is non-empty.
		if(bsc001!=null&&!"".equals(bsc001)) { sql += " and bsc001 = ?"; params.add(bsc001); }
		return super.find(sql, params.toArray());
	}
	
	/**
	 *查询权限组权限信息集合
	 *@param bsc010,bsc014
	 *@return Sc07 
	 */
	public List<Sc07> findByBsc010(String bsc001,String bsc010,String bsc014){
		String sql = "select * from sc07 where bsc001 = ? and bsc010 = ? and bsc014 = ?";
		// String.valueOf turns a null argument into the text "null", which is then bound as a
		// value.
		return super.find(sql, String.valueOf(bsc001), String.valueOf(bsc010), String.valueOf(bsc014));
	}

	/**
	 *查询某个组权限是否存在
	 *@param bsc010,bsc014
	 *@return Sc07 
	 */
	public Sc07 findByBsc010Exists(String bsc001,String bsc010,String bsc014){
		List<Object> params = new ArrayList<Object>();
		// params is passed to inPlaceholders before bsc010 is added, matching the order in which
		// their placeholders appear in the SQL.
		String sql = "select count(1) count from sc07 where bsc014 in (" + inPlaceholders(bsc014, params) + ") and bsc010 = ?";
		params.add(String.valueOf(bsc010));
		
		if(bsc001!=null&&!"".equals(bsc001)) { sql +=  " and bsc001 = ?"; params.add(bsc001); }
		
		// Returns one row whose count column holds the number of matching links.
		return super.findFirst(sql, params.toArray());
	}
}
