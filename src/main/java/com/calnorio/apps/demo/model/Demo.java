/*
 * Active-record model and query helpers for the demo table. The static dao instance runs the
 * queries, which return pages or lists of Demo rows. Several helpers build their WHERE clause from
 * optional name, xl1 and xl2 filters, each added only when non-null and non-empty, with the bound
 * parameters kept in the same order.
 */
package com.calnorio.apps.demo.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Demo extends ExtModel<Demo> {
	/**
	 * Shared query instance; the controllers call its methods and do not treat it as a data row.
	 */
	public static final Demo dao = new Demo();
	
	public Page<Demo> list(int pageSize, int pageNum, Demo dto){
		// Joins aa10 on both xl1 and xl2, adding their aaa101 and aaa103 columns to each row.
		StringBuffer sql = new StringBuffer("from demo t,aa10 b where 1=1 and t.xl1=b.aaa100 and t.xl2=b.aaa102 ");
		sql.append(" order by time");
		return super.paginate(pageNum, pageSize, "select t.*,b.aaa101,b.aaa103 ", sql.toString());
	}
	
	
	
	/**
	 * The filters are read from the model's fields; "where 1=1" lets each filter start with "and".
	 */
	public Page<Demo> listDemo(int pageSize, int pageNum, Demo demo){
		StringBuffer sql = new StringBuffer("from demo where 1=1 ");
		List<Object> paras = new ArrayList<Object>();
		if(demo.get("name")!=null && !"".equals(demo.get("name"))){
			sql.append(" and name = ? ");
			paras.add(demo.get("name"));
		} 
		if(demo.get("xl1")!=null && !"".equals(demo.get("xl1"))){
			sql.append(" and xl1 = ? " );
			paras.add(demo.get("xl1"));
		}
		if(demo.get("xl2")!=null && !"".equals(demo.get("xl2"))){
			sql.append(" and xl2 = ? " );
			paras.add(demo.get("xl2"));
		}
		// Only six columns are selected, so the other fields stay unset on each row.
		return super.paginate(pageNum, pageSize, "select id,name,xl1,xl2,sl,time ", sql.toString(), paras.toArray());
	}
	public List<Demo> listDemo1(String name,String xl1,String xl2){
		String sql="select * from demo where 1=1 ";
		List<Object> paras = new ArrayList<Object>();
		if(name != null && !"".equals(name)){
			sql=sql+" and name=?";
			paras.add(name);
		}
		if(xl1 != null && !"".equals(xl1)){
			sql=sql+" and xl1=?";
			paras.add(xl1);
		}
		if(xl2 != null && !"".equals(xl2)){
			sql=sql+" and xl2=?";
			paras.add(xl2);
		}
		return super.find(sql, paras.toArray());
	}
	
	/**
	 * Uses the same filters as listDemo1 but returns only the name column.
	 */
	public List<Demo> getName(String name,String xl1,String xl2){
		String sql="select name from demo where 1=1 ";
		List<Object> paras = new ArrayList<Object>();
		if(name != null && !"".equals(name)){
			sql=sql+" and name=?";
			paras.add(name);
		}
		if(xl1 != null && !"".equals(xl1)){
			sql=sql+" and xl1=?";
			paras.add(xl1);
		}
		if(xl2 != null && !"".equals(xl2)){
			sql=sql+" and xl2=?";
			paras.add(xl2);
		}
		return super.find(sql, paras.toArray());
	}

	/**
	 * Returns the first match, or null when the id has no row.
	 */
	public Demo getFile(String id) {
		List<Demo> list = dao.find("select filename, filepath from demo where id = ?", id);
		if (!list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}
	
	
	/**
	 * Empty strings are checked first, so a null filter is skipped without error.
	 */
	public List<Demo> findByParas(String name,String xl1,String xl2){
		String sql="select * from demo where 1=1 ";
		List<Object> paras = new ArrayList<Object>();
		if(!"".equals(name)&&name!=null){
			sql=sql+"and name=? ";
			paras.add(name);
		}
		if(!"".equals(xl1)&&xl1!=null){
			sql=sql+"and xl1=? ";
			paras.add(xl1);
		}
		if(!"".equals(xl2)&&xl2!=null){
			sql=sql+"and xl2=? ";
			paras.add(xl2);
		}
		// rownum<11 limits the result to at most 10 rows.
		sql=sql+" and rownum<11";
		return super.find(sql, paras.toArray());
	}
	
	public List<Demo> query(){
		// Renames columns to uid, parentid and NAME for the tree.
		String sql="SELECT demo_id AS uid ,demo_pid AS parentid ,demo_player AS NAME FROM demo where 1=1";
		return super.find(sql);
	}
	
	public List<Demo> queryPerson(){
		String sql="select * from demo where demo_type='0'";
		return super.find(sql);
	}
}
