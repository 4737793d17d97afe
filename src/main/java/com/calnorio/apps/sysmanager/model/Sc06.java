/*
 * Reads sc06 groups and their sc07 links to users for the shared dao instance. Groups are
 * identified by bsc014 and users by bsc010. The methods either return one user's group ids, page
 * or filter the groups, or split the groups into those a user has and those the user lacks.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限组信息 包含部分 权限信息
 */
@SuppressWarnings("unchecked")
public class Sc06 extends ExtModel<Sc06> {
	
	public static final Sc06 dao=new Sc06();
	
	/**
	 *查询组权限信息
	 */
	public String[] query_sc06(String bsc010){
		// Returns the bsc014 of each group the user belongs to via sc07, keeping only groups whose
		// aae011 matches an sc05 row. The ids are joined into a comma string and then split, so
		// groups 3 and 7 give "3,7" and then ["3","7"]. With no groups the string stays "", and
		// the split returns a one-element array holding "".
		List<Sc06> sc06list = new ArrayList<Sc06>();
		String bsc014str ="";
		StringBuffer sql=new StringBuffer("select sc06.bsc014,sc06.bsc015,sc06.aae036,sc05.bsc012 aae011 from sc06,sc05 where sc06.aae011 = sc05.bsc010 and sc06.bsc014 in (select bsc014 from sc07 where bsc010 = ?)");
		// 将组ID拼接成以逗号分隔的字符串
		sc06list = this.find(sql.toString(), bsc010);
		for(int i=0;i<sc06list.size();i++){
			if(i==sc06list.size()-1){
				bsc014str += sc06list.get(i).get("bsc014");
			}else{
				bsc014str += sc06list.get(i).get("bsc014") + ",";
			}
		}
		return bsc014str.split(",");
	}
	
	/**
	 *查询权限组信息
	 *@return Sc06表
	 */
	public List<Sc06> edit_sc06(Sc06 dto){
		String sql = "select sc06.*,public_f_get_aab300(sc06.bsc001)bsc001name from sc06 where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		// With no bsc014 given, every sc06 row is returned; each row carries bsc001name computed
		// by public_f_get_aab300.
		if(dto.getStr("bsc014") != null && !"".equals(dto.getStr("bsc014"))) {
			sql += " and bsc014 = ?";
			params.add(dto.getStr("bsc014"));
		}
		return super.find(sql, params.toArray());
	}
	
	/**
	 *查询权限
	 *@return Sc07表
	 */
	public List<Record> search_sc07(Sc06 dto){
		// Lists the members of group bsc014 with each user's bsc012 from a correlated subquery,
		// returned as plain Records through Db.
		String sql = "select  bsc010, (select bsc012 from sc05 t where t.bsc010 =a.bsc010) bsc012 from sc07 a   where bsc014=  ?";
		return Db.find(sql, dto.getStr("bsc014"));
	}
	
	/**
	 *查询权限组
	 */
	public Page<Sc06> list(int pageSize,int pageNum,Sc06 dto){
		// Optional substring filter on bsc015. As in the other models, paginate receives pageNum
		// before pageSize.
		String sql = " FROM sc06 where 1=1";
		List<Object> params = new ArrayList<Object>();
		if(!isBlank(dto.get("bsc015"))) { sql += " and bsc015 like ?"; params.add("%" + dto.get("bsc015")  +"%"); }
		// 查询出信息集合后放入返回的结果集中
		return super.paginate(pageNum, pageSize, "select * ", sql, params.toArray());
	}
	
	/**
	 * 没选中的组
	 * @param dto
	 * @return
	 */
	public List<Sc06> get_sc06s2(Sc07 dto){
		// Groups the user bsc010 is not linked to; get_sc06sR below returns the complementary set.
		StringBuffer sql = new StringBuffer("SELECT BSC015,BSC014 FROM sc06 WHERE BSC014 NOT IN (SELECT BSC014 FROM sc07 WHERE BSC010 = ?)");
		return super.find(sql.toString(), dto.getStr("bsc010"));
	}
	
	/**
	 * 已选中的组
	 * @param dto
	 * @return
	 */
	public List<Sc06> get_sc06sR(Sc07 dto){
		StringBuffer sql = new StringBuffer("SELECT BSC015,BSC014 FROM sc06 WHERE BSC014 IN (SELECT BSC014 FROM sc07 WHERE BSC010 = ?)");
		return super.find(sql.toString(), dto.getStr("bsc010"));
	}
	
	/**
	 * sql后缀
	 *@param sql
	 *@param dto
	 */
	private void sqlappend(StringBuffer sql,Sc06 dto){
		if(dto.get("bsc010")!=null && !"".equals(dto.get("bsc010") )){
			sql.append("and  t.bsc010  = " + dto.get("bsc010") );
		}else{
			sql.append(" and  t.bsc010  = null" );
		}
		if(dto.get("bsc001")!=null){//授权部门控件选择
			sql.append(" and  public_f_getaab003(r.bsc001) like public_f_getaab003(" +dto.get("bsc001") +") ||'%'");
		}
	   if(dto.get("sys001") != null)sql.append("and sys001 = " + dto.get("sys001"));
	}
}
