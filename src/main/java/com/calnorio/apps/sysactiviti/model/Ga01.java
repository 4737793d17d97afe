/*
 * Model for ga01 rows, queried alone or joined to ga02 on aga001. Each query builds its SQL from
 * fixed text and appends a bound condition only for each argument that is non-null and non-empty.
 * The check method counts rows per aga002 so a caller can detect duplicates before saving.
 */
package com.calnorio.apps.sysactiviti.model;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Ga01 extends ExtModel<Ga01> {
	 public static final Ga01 dao = new Ga01();
	 
	 /**
	  * 查询全部
	  */
	 public List<Ga01> query_ga01(Ga01 dto){
     String sql = "select t.* from ga01 t";
     return super.find(sql);
	 }
	 
	 /*
	  * 查询总统筹人员信息表
	  */
	 public List<Ga01> findAga002(String aga002){
		 String sql = "select t.* from ga01 t where t.aga002 = ?";
		 return super.find(sql, aga002);
	 }
	 /*
	  * 查询是租赁住房还是公租房
	  */
	 public List<Ga01> findByGa01(String aga002,String aga054){
		 // Rows come from the ga01 and ga02 join, so a ga01 row with no ga02 match is not
		 // returned.
		 String sql = "select * from ga01 t,ga02 t1 where t.aga001 = t1.aga001 and t.aga002 = ?" ;
		 List<Object> paras = new ArrayList<Object>();
		 paras.add(aga002);
		 if(aga054!=null && !"".equals(aga054)){
			 sql+= " and aga054 = ?";
			 paras.add(aga054);
		 } 
		 return super.find(sql, paras.toArray());
	 }
	 
	 public List<Ga01> findAga051(String aga002,String aga051,String tab){
		 // With all three arguments null or empty, the whole join is returned unfiltered.
		 String sql = "select * from ga01 t,ga02 t1 where t.aga001 = t1.aga001 ";
		 List<Object> paras = new ArrayList<Object>();
		 if(aga002!=null && !"".equals(aga002)){
			 sql+= " and t.aga002 = ?";
			 paras.add(aga002);
		 } 
		 if(aga051!=null && !"".equals(aga051)){
			 sql+= " and t1.aga051 = ?";
			 paras.add(aga051);
		 } 
		 // tab is also compared with t.aga002, so when both aga002 and tab are given, rows match
		 // only if the two values are equal.
		 if(tab!=null && !"".equals(tab)){
			 sql+= " and t.aga002 = ?";
			 paras.add(tab);
		 } 
		 return super.find(sql, paras.toArray());
	 }
	 /**
	  * 验证是否重复
	  * @param aga002
	  * @return
	  */
	 public int check(String aga002) {
		String sql = "select count(1) as num from ga01 t where t.aga002=?";
		// A count with no grouping yields exactly one row, so findFirst returns a record and 0
		// means aga002 is not yet present.
		Number aa = Db.findFirst(sql, aga002).getNumber("num");
		return aa.intValue();
	}
	 
	 
}
