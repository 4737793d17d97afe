/*
 * Reads and updates sc10 rows keyed by session and login time bsc027. Results can be paged with
 * filters and joined to the user's sc05 row, and offline stamps bsc028 for the rows of one session
 * id.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;
import com.calnorio.core.util.TZSWUtils;

import java.util.ArrayList;
import java.util.List;

public class Sc10 extends ExtModel<Sc10>{
	public static final Sc10 dao=new Sc10();
	
	/**
	 * 查询登录的用户
	 *@param dto
	 *bsc027 登录时间
	 *@return 
	 */
	public Page<Sc10> query_sc10(int pageSize,int pageNum,Sc10 dto){
		StringBuffer sql = new StringBuffer("from sc10 t,sc05 d where t.bsc010=d.bsc010 ");
		List<Object> params = new ArrayList<Object>();
		// Substring filters on bsc011, bsc012 and bsc026, each added with its own parameter.
		if(dto.get("bsc011")!=null&&!"".equals(dto.get("bsc011") )) { sql.append(" and t.bsc011 like ?"); params.add("%"+dto.get("bsc011")+"%"); }
		if(dto.get("bsc012")!=null&&!"".equals(dto.get("bsc012") )) { sql.append(" and t.bsc012 like ?"); params.add("%"+dto.get("bsc012")+"%"); }
		if(dto.get("bsc026")!=null&&!"".equals(dto.get("bsc026") )) { sql.append(" and t.bsc026 like ?"); params.add("%"+dto.get("bsc026")+"%"); }
		if(!TZSWUtils.isEmptyOrNull(dto.get("bsc027"))) {
			// Covers a whole calendar day: for a value on day D, rows from midnight of D up to,
			// but not including, midnight of D+1 match. The same text is bound to both
			// placeholders.
			sql.append(" and bsc027>=trunc(to_date(?,'yyyy-mm-dd hh24:mi:ss')) and bsc027<trunc(to_date(?,'yyyy-mm-dd hh24:mi:ss')+1)");
			params.add(String.valueOf((Object) dto.get("bsc027")));
			params.add(String.valueOf((Object) dto.get("bsc027")));
		}
		sql.append(" order by  bsc027 desc");
		// The select list adds aab300 and bsc009 through correlated subqueries on the user's sc05
		// row; results are newest bsc027 first.
		return super.paginate(pageNum, pageSize, "select t.*," +
				"(select aab300 from sc01 where sc01.bsc001=d.bsc001) aab300," +
				"(select bsc009 from sc04 b where b.bsc008=d.bsc008) bsc009 ", sql.toString(), params.toArray());
	}
	
	public void offline(String sessionID){
		// Stamps bsc028 with the current time string on every sc10 row whose bsc029 equals the
		// session id.
		Db.update("update sc10 set bsc028=? where bsc029=? ",new Object[]{TZSWUtils.getDateTimeStr(),sessionID});
	}
}
