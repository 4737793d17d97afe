/*
 * Manages sc11 rows keyed by session id bsc029. Rows can be paged with substring filters on bsc011
 * and bsc012, deleted for one session, or all deleted at once.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Sc11 extends ExtModel<Sc11>{
	public static final Sc11 dao=new Sc11();
	/**
	 * 查询所有的用户操作 为未登出的用户操作
	 *@param dto
	 *@return
	 */
	public Page<Sc11> query_sc11(int pageSize,int pageNum,Sc11 dto){
		StringBuffer sql = new StringBuffer("from sc11 t where 1=1 ");
		List<Object> params = new ArrayList<Object>();
	    // Each set filter becomes a "like" condition, so "ab" is bound as "%ab%".
	    if(dto.get("bsc011")!=null&&!"".equals(dto.get("bsc011") )) { sql.append(" and t.bsc011 like ?"); params.add("%"+dto.get("bsc011")+"%"); }
		if(dto.get("bsc012")!=null&&!"".equals(dto.get("bsc012") )) { sql.append(" and t.bsc012 like ?"); params.add("%"+dto.get("bsc012")+"%"); }
		return super.paginate(pageNum, pageSize, "select t.* ", sql.toString(), params.toArray());
	}
	
	public void deleteSessionLog(String sessionID){
		// Removes only the rows for this session id.
		Db.update("delete from sc11 where bsc029=?", sessionID);
	}
	
	public void deleteSessionLogs(){
		// Deletes every sc11 row through the inherited deleteBySql.
		super.deleteBySql("delete from sc11 where 1=1");
	}
}
