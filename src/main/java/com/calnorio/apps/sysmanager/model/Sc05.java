/*
 * Queries and updates the sc05 table with JFinal ActiveRecord, through the shared static dao
 * instance. Most lookups join sc05 to sc01 on bsc001. Their WHERE clauses grow from whichever
 * filter fields the caller set on a model passed in: each non-empty field appends one "?"
 * condition and one matching parameter, so placeholders and values stay in step. Update methods
 * change bsc013 or aae100 for one bsc010 through Db.update and return the number of rows changed.
 * Other methods read sc07, sc10, sc88 and sc89 to list group membership, stamp a logout time and
 * collect a user's function rows.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.controller.SuperUser;
import com.calnorio.apps.sysmanager.model.base.BaseSc05;
import com.calnorio.core.util.DateUtil;
import com.calnorio.core.util.Dto;
import com.calnorio.plat.commons.ClassHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 系统管理员 
 */
@SuppressWarnings({ "serial", "rawtypes", "unchecked" })
public class Sc05 extends BaseSc05<Sc05>{
    
	// Shared instance used only to run queries; filter values always arrive as a separate model or
	// Dto argument, never as state on this object.
	public static final Sc05 dao=new Sc05();
	
	public List<Sc05> list(Sc05 k) {
		return dao.find("select * from ks05");
	}
	
	public Sc05 edit_sc05(Sc05 dto){
		// Returns the first sc05 row joined to its sc01 row, filtered by whichever of bsc010,
		// bsc011 and bsc013 is set. gxjgname is the aab300 of the sc01 row whose BSC001 equals
		// aae017. With no filter set, findFirst returns whichever joined row comes first, or null
		// when there are none.
		StringBuffer sql = new StringBuffer("select sc05.*, sc01.aab300, sc01.aab003,(SELECT aab300 FROM sc01 WHERE BSC001 = aae017) gxjgname from sc05, sc01 ");
		sql.append("where 1=1 and sc05.bsc001 = sc01.bsc001");
		List<Object> params = new ArrayList<Object>();
		// Each filter appends its clause and adds its parameter in the same statement; moving one
		// without the other would bind values to the wrong placeholders.
		if(dto.get("bsc010") != null && !"".equals(dto.get("bsc010"))) { sql.append( " and sc05.bsc010 = ?"); params.add(String.valueOf((Object) dto.get("bsc010"))); }
		if(dto.get("bsc011") != null && !"".equals(dto.get("bsc011"))) { sql.append( " and sc05.bsc011 = ?"); params.add(String.valueOf((Object) dto.get("bsc011"))); }
		if(dto.get("bsc013") != null && !"".equals(dto.get("bsc013"))) { sql.append( " and sc05.bsc013 = ?"); params.add(String.valueOf((Object) dto.get("bsc013"))); }
		return super.findFirst(sql.toString(), params.toArray());
		
	}

	public Sc05 selectOne(Dto dto){
		
		// Same join and gxjgname lookup as edit_sc05, but with an explicit column list, filtering
		// only on bsc010 and bsc011, and taking a Dto instead of a model.
		StringBuffer sql = new StringBuffer("select sc05.bsc010,bsc011,bsc012,bsc013,sc05.aae005,sc05.bsc001,bsc008,sc05.aae100,bsc067,bsc068,sc05.aae017, sc01.aab300, sc01.aab003,(SELECT aab300 FROM sc01 WHERE BSC001 = aae017) gxjgname from sc05, sc01 ");
		sql.append("where 1=1 and sc05.bsc001 = sc01.bsc001");
		List<Object> params = new ArrayList<Object>();
		if(dto.get("bsc010") != null && !"".equals(dto.get("bsc010"))) { sql.append( " and sc05.bsc010 = ?"); params.add(String.valueOf((Object) dto.get("bsc010"))); }
		if(dto.get("bsc011") != null && !"".equals(dto.get("bsc011"))) { sql.append( " and sc05.bsc011 = ?"); params.add(String.valueOf((Object) dto.get("bsc011"))); }
		return super.findFirst(sql.toString(), params.toArray());
		
	}
	
	public List<Sc05> get_sc05sR(Sc05 dto){
		// Lists the sc07 rows for group bsc014, each with the bsc012 of its sc05 user. The LEFT
		// JOIN keeps an sc07 row that has no matching sc05 row, leaving its bsc012 null.
		String sql = "SELECT s5.bsc012,s7.bsc010 FROM (SELECT * FROM sc07 WHERE bsc014 = ?) s7 LEFT JOIN sc05 s5 ON s5.bsc010 = s7.bsc010";
		return super.find(sql.toString(), String.valueOf((Object) dto.get("bsc014")));
	}
	public List<Sc05> get_sc05s(Sc05 dto){
		// Complement of get_sc05sR: the sc05 users not linked to group bsc014 in sc07. The group
		// id is always the first parameter because its placeholder comes first in the SQL.
		StringBuffer sql = new StringBuffer("SELECT t.bsc012,t.bsc010 FROM sc05 t WHERE bsc010 NOT IN (SELECT bsc010 FROM sc07 WHERE bsc014 = ?)");
		List<Object> params = new ArrayList<Object>();
		params.add(String.valueOf((Object) dto.get("bsc014")));
		// Substring match on bsc012: for example, "li" is bound as "%li%".
		if(!isBlank(dto.get("bsc012"))) { sql.append( " and t.bsc012 like ?"); params.add("%"+dto.get("bsc012")+"%"); }
		return super.find(sql.toString(), params.toArray());
	}
	
	/**
	 * 修改密码
	 * @param password
	 */
	public int update_password(String password, String bsc010){
		// Stores the value exactly as passed, with no transformation here; the result is 0 when no
		// row has that bsc010.
		String sql = "update sc05 set bsc013=? where bsc010=?";
		return Db.update(sql, password, bsc010);
	}
	/**
	 * 停用账号
	 * @param bsc010
	 * @return
	 */
	public int cancel_sc05(String bsc010){
		// aae100 '0' marks the account stopped; recovery_sc05 sets it back to '1'.
		String sql = "update sc05 set aae100 = '0' where bsc010 =?";
		return Db.update(sql, bsc010);
	}
	/**
	 * 恢复账号
	 * @param bsc010
	 */
	public int recovery_sc05(String bsc010){
		String sql = "update sc05 set aae100 = '1' where bsc010 =?";
		return Db.update(sql, bsc010);
	}
	/**
	 * 重置密码
	 * @param bsc010
	 */
	public int passwordInit(String bsc010){
		// Writes a fixed constant rather than a caller-supplied value, so every reset account ends
		// up with the same stored bsc013.
		String sql = "update sc05 set bsc013 = '21218cca77804d2ba1922c33e0151105' where bsc010 =?";
		return Db.update(sql, bsc010);
	}
	/**
	 * 查询管理员信息
	 * @param dto
	 * @return
	 */
	public Page<Sc05> query_sc05(int pageSize, int pageNum, Sc05 dto){
		// paginate takes the select list and the rest of the query separately, so this builder
		// holds only the "from ... where" part. Each fragment ends with a space because the next
		// one starts directly with "and".
		StringBuffer sql = new StringBuffer("from sc05, sc01 ");
		sql.append("where 1=1 and sc05.bsc001 = sc01.bsc001 ");
		List<Object> params = new ArrayList<Object>();
		if(dto.get("bsc011") != null && !"".equals(dto.get("bsc011"))) { sql.append( "and sc05.bsc011 like ? "); params.add("%" +dto.get("bsc011") +"%"); }
		if(dto.get("bsc012") != null && !"".equals(dto.get("bsc012"))) { sql.append( "and sc05.bsc012 like ? "); params.add("%" +dto.get("bsc012") +"%"); }
		// Matches by prefix on the public_f_getaab003 results: a row matches when its unit's value
		// starts with the value computed for the given bsc001.
		if(dto.get("bsc001") != null && !"".equals(dto.get("bsc001"))) { sql.append( "and public_f_getaab003(sc05.bsc001) like public_f_getaab003(?)||'%'"); params.add(String.valueOf((Object) dto.get("bsc001"))); }
		if(dto.get("aae100") != null && !"".equals(dto.get("aae100"))) { sql.append( "and sc05.aae100 =? "); params.add(String.valueOf((Object) dto.get("aae100"))); }
		if(dto.get("aae005") != null && !"".equals(dto.get("aae005"))) { sql.append( "and sc05.aae005 like ? "); params.add("%" +dto.get("aae005") +"%"); }
		if(dto.get("sys002") != null && !"".equals(dto.get("sys002"))) { sql.append( "and sc05.sys002 =? "); params.add(String.valueOf((Object) dto.get("sys002"))); }
		
		// flag chooses the second group of filters. It must be set, because a null getStr("flag")
		// throws NullPointerException at this equals call.
		if(dto.getStr("flag").equals("1")) {
			// With flag "1", bsc001 is also matched as a prefix against sc01.aab003.
			if(dto.get("bsc001") != null && !"".equals(dto.get("bsc001"))) { sql.append( "and sc01.aab003 like public_f_getaab003(?)||'%'"); params.add(String.valueOf((Object) dto.get("bsc001"))); }
		}else {
			// Any other flag value adds substring matches on bsc010, aae005 and aab300 instead.
			if(dto.get("bsc010") != null && !"".equals(dto.get("bsc010"))) { sql.append("and sc05.bsc010 like ? "); params.add("%" +dto.get("bsc010") +"%"); }
			if(dto.get("aae005") != null && !"".equals(dto.get("aae005"))) { sql.append("and sc05.aae005 like ? "); params.add("%" +dto.get("aae005") +"%"); }
			if(dto.get("aab300") != null && !"".equals(dto.get("aab300"))) { sql.append("and sc05.aab300 like ? "); params.add("%" +dto.get("aab300") +"%"); }

		}
		sql.append("order by bsc065");
		// 查询出信息集合后放入返回的结果集中
		return super.paginate(pageNum, pageSize, "select sc05.*, sc01.aab300,public_f_get_aab300(aae017) gxjgname, sc01.aab003 ", sql.toString(), params.toArray());
	}
	
	/**
	 * 注销登录
	 * @param dto
	 */
	public Map logout(Sc05 dto){
		// Finds the sc10 row with the greatest bsc025 for the given bsc012 and stamps its bsc028
		// with the current system time; the result is always null.
		StringBuffer stringbuffer=new StringBuffer("select * from sc10 where bsc025=(select max(bsc025) from sc10 where");
		List<Object> params = new ArrayList<Object>();

		// The same bsc012 is bound twice: once for the max(bsc025) subquery and once for the outer
		// condition.
		if(dto.get("bsc012")!=null&&!dto.get("bsc012").equals("")){
			stringbuffer.append(" bsc012=?");
			stringbuffer.append(") and bsc012=?");
			params.add(String.valueOf((Object) dto.get("bsc012")));
			params.add(String.valueOf((Object) dto.get("bsc012")));
		}
		List<Sc10> list= Sc10.dao.find(stringbuffer.toString(), params.toArray());
		if(list!=null&&list.size()>0){
			// The found row's values are copied into a new Sc10 before bsc028 is set and update()
			// is called.
			Sc10 sc10=new Sc10();
			sc10.copyModel(list.get(0));
			ClassHelper.copyProperties(list.get(0), sc10);
			sc10.set("bsc028", DateUtil.getSystemCurrentTime());
			sc10.update();
		}
		return null;
	}
	
	public String validate(Sc05 dto){
		String sql = "select * from sc05 s where s.bsc011=?";
		// Returns the message text when any sc05 row already has this bsc011, otherwise the
		// literal String "true", not a boolean.
		List list = super.find(sql, String.valueOf((Object) dto.get("bsc011")));
		if(list!=null&&list.size()>0)
			return "帐号名已存在，请重新输入！";
		return "true";
	}
	/**
	 * 拿到功能
	 *@param iDto
	 *@return List<Sc88> 
	 */
	public List<Sc88> getFunction(Sc05 iDto){
		// Collects sc88 rows with bsc024 '1', ordered by bsc020 then bsc016. When SuperUser.Sc01
		// returns true for bsc011, every such row with a null bsc057 is returned. Otherwise only
		// rows linked through sc89 to the user's sc07 groups are returned.
		List<Sc88> funList = new ArrayList<Sc88> ();
		StringBuffer sql = new StringBuffer("");
		List<Object> params = new ArrayList<Object>();
		if(SuperUser.Sc01(iDto.getStr("bsc011"))){
			sql.append("select distinct sc08.bsc016,sc08.bsc017,sc08.bsc018,sc08.bsc019,sc08.bsc020,sc08.bsc021,sc08.bsc022,sc08.bsc024,sc08.bsc055,sc08.bsc056,sc08.bsc057,sc08.bsc058 from sc88 sc08 where 1=1 and sc08.bsc024='1' and sc08.bsc057 is null order by sc08.bsc020,sc08.bsc016");
		}else{
			Sc07 sc07 = new Sc07 ();
			String sql3 = "select sc06.* from sc06,sc07 where sc06.bsc014=sc07.bsc014 and sc07.bsc010=? order by sc06.bsc014";
			// The user's groups are read first because they supply the values for the IN list
			// below.
			List<Sc07> list3 = Sc07.dao.find(sql3, new Object[]{iDto.getStr("bsc010")});
			if(list3!=null&&list3.size()>0){
				sql.append("select distinct sc08.bsc016,sc08.bsc017,sc08.bsc018,sc08.bsc019,sc08.bsc020,sc08.bsc021,sc08.bsc022,sc08.bsc024,sc08.bsc055,sc08.bsc056,sc08.bsc057,sc08.bsc058  from sc88 sc08,sc89 sc09 where sc08.bsc024='1' and sc08.bsc016=sc09.bsc016 and sc09.bsc014 in (");
		    	// Builds one placeholder per group and closes the list after the last one; for
		    	// example, three groups give "in (?,?,?) ".
		    	for (int i = 0; i < list3.size(); i++) {
		    		// sc07 is reused on each pass only to read the current row's bsc014.
		    		sc07.copyModel(list3.get(i));
		    		sql.append("?");
		    		params.add(String.valueOf((Object) sc07.get("bsc014")));
		            if(list3.size() == i+1){
		            	sql.append(") ");
		            }else{
		            	sql.append(",");
		            }
		        }
			} else {
				// Returning here for a user in no group avoids building an IN list with no
				// placeholders and skips the sc88 query.
				return funList;
			}
			sql.append(" order by sc08.bsc020,sc08.bsc016");
		}
		funList=Sc88.dao.find(sql.toString(), params.toArray());
		return funList;
	}
}
