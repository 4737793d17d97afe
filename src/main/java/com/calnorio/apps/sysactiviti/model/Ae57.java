/*
 * Model for ae57 rows with a shared dao instance used for queries. Both queries read the bsc010
 * value from the passed model and use it as the main filter.
 */
package com.calnorio.apps.sysactiviti.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Ae57  extends ExtModel<Ae57>{
	 public static final Ae57 dao = new Ae57();
	 /**
	  * 分页查询资质证书
	  */
	 public Page<Ae57> query_ae57(int pageSize, int pageNum,Ae57 dto){
        // Only rows with aae100 equal to '1' are counted and paged, a filter that ae57List does
        // not apply.
        StringBuffer sql = new StringBuffer("from ae57 where aae100='1' and bsc010=? ");
       return super.paginate(pageNum, pageSize, "select * ", sql.toString(), dto.getStr("bsc010"));
	 }
	 
	 /**
	  * 查询 资质资格证书列表
	  */
	 public List<Ae57> ae57List(Ae57 ae57){
		 String sql = "select * from ae57 where bsc010=?";
		 List<Object> paras = new ArrayList<Object>();
		 paras.add(ae57.getStr("bsc010"));
		 // A null or empty bae613 adds no condition, so every row for that bsc010 is returned.
		 if(ae57.getStr("bae613")!=null && !"".equals(ae57.getStr("bae613"))){
			 sql += " and bae613=?";
			 paras.add(ae57.getStr("bae613"));
		 }
		 return super.find(sql, paras.toArray());
	 }
	 
	 
}
