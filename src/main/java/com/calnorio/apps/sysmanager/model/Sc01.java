/*
 * Manages the sc01 organisation tree, where aab003 is a hierarchical code that grows by two
 * characters per level and aae100 '1' marks an active row. Tree queries load one level at a time
 * for lazy expansion and count each node's active direct children. get_sc01_aab003 derives the
 * next child code under a parent. Other methods page and filter organisations, check references
 * before deletion and cancel by clearing the flag.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.CPI;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.controller.SuperUser;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 组织管理类
 */
public class Sc01 extends ExtModel<Sc01> {
	public static final Sc01 dao = new Sc01();

	public List<Sc01> findTreeOrgan(Sc01 dto){
		SuperUser su = new SuperUser();
		// The result of su.Sc01 for BSC011 decides whether the first load shows all two-character
		// roots or only codes matching aab003_01.
		boolean superuser = su.Sc01(dto.getStr("BSC011"));
		StringBuffer sql = new StringBuffer("select t.bsc001,t.aab003, t.aab300,t.lsize,t.bsc537 "
				+ "from (select a.bsc001,a.aab003,a.aab300,a.bsc002,a.bsc537,"
				+ "(select count(b.bsc001) from sc01 b where b.aab003 like CONCAT(a.aab003,'__' ) and b.aae100='1') lsize "
				+ "from sc01 a where a.aae100='1') t where '1'='1'");
		List<Object> paras = new ArrayList<Object>();
		// "first" loads the top level; any other aab003 loads that node's direct children.
		if("first".equals(dto.get("aab003"))){	// 初次加载，加载所有顶级
			if(superuser)
				sql.append(" and length(t.aab003) = 2");
			else {
				sql.append(" and aab003 like ?");
				paras.add(dto.getStr("aab003_01"));
			}
		}else if(dto.get("aab003") != null) {	// 无查询条件时，点击树加载所有下级
			sql.append(" and t.aab003 like ?" );
			paras.add(dto.get("aab003")+"__");
		}
		sql.append(" order by t.aab003");
		return dao.find(sql.toString(), paras.toArray());
	}
	
	public List<Sc01> get_sc01_aab300(Sc01 dto){
		return dao.find("select aab300 from sc01 where bsc001=?", dto.getStr("bsc110"));
	}

	public List<Sc01> query_sc(Sc01 dto){
		String sql = "select  a.aab300 aab30s, a.* from sc01 a where 1=1 ";
		List<Object> paras = new ArrayList<Object>();
		if(dto.get("bsc001") != null && !"".equals(dto.get("bsc001"))){
			sql += " and  a.bsc001 = ?";
			paras.add(dto.get("bsc001"));
		}
		List<Sc01> list = dao.find(sql, paras.toArray());
		// Throws IndexOutOfBoundsException when no row matches.
		Sc01 sc01new = list.get(0);
		List<Sc01> retlist = new ArrayList<Sc01>();
		if(sc01new.get("bsc110") != null){
			 List<Sc01> list2 = dao.get_sc01_aab300(sc01new);
			 // Adds bsc110a, the aab300 of the organisation whose bsc001 equals this row's bsc110.
			 CPI.getAttrs(sc01new).put("bsc110a", list2.get(0).get("aab300"));
		}
		retlist.add(sc01new);
		return retlist;
	}
	
	// 得到组织机构下一个代码
	public List<Sc01> get_sc01_aab003(Sc01 dto){
		String bsc110=dto.getStr("bsc110");
		List<Sc01> relist = new ArrayList<Sc01>();
		// Finds the largest existing code exactly one level below the parent whose bsc001 is
		// bsc110.
		String sql = "select max(a.aab003)||'' aab003 "
					+"from sc01 a where a.aab003 like (select b.aab003||'%' from sc01 b where b.bsc001=?) "
					+"and length(a.aab003) = (select length(c.aab003)+2 from sc01 c where c.bsc001=?)";
		List<Sc01> list= dao.find(sql, bsc110, bsc110);
		// No child yet: the next code is the parent code plus "01", so "0103" gives "010301".
		if(list==null||list.get(0)==null||"".equals(list.get(0).get("aab003"))){
			list = dao.find("select aab003 from sc01 where bsc001=?", dto.getStr("bsc110"));
			Sc01 s = new Sc01();
			s.set("aab003",list.get(0).get("aab003")+"01");
			relist.add(s);
		}else{
			Sc01 s = list.get(0);
			String aab003="";
			// Covers a row that came back with no code value; the parent code plus "01" is used.
			if(s.get("AAB003")==null){
				Record d = Db.findFirst("select aab003 from sc01 where bsc001=?", bsc110);
				aab003=d.getStr("aab003")+"01";
			}else{
				// Increments the last two digits and re-pads: "010307" becomes "010308", and
				// "010309" becomes "010310".
				aab003 = (Integer.parseInt(s.getStr("aab003").substring(s.getStr("aab003").length()-2))+1)+"";
				if(aab003.length()==1){
					aab003 = s.getStr("aab003").substring(0, s.getStr("aab003").length()-2) + "0" + aab003;
				}else{
					aab003 = s.getStr("aab003").substring(0, s.getStr("aab003").length()-2) + aab003;
				}
			}
			s.set("aab003",aab003);
			relist.add(s);
		}
		return relist;
	}

	public Page<Sc01> query_sc01(int pageSize,int pageNum,Sc01 dto){
		StringBuffer sql = new StringBuffer("select t.* from sc01 t");
		sql.append(" where 1=1 and t.aae100 = '1'");
		List<Object> paras = new ArrayList<Object>();
		if(!isBlank(dto.get("aab003"))){
			sql.append("and t.aab003 like ?"); 
			paras.add(dto.get("aab003")+"%");
		}
		if(!isBlank(dto.get("aab300"))){
			sql.append("and t.aab300 like ?"); 
			paras.add("%"+dto.get("aab300")+"%");
		}
		// querysql appends the bsc001 and aae017 conditions to the same buffer and parameter list.
		querysql(dto,sql,paras);
		
		// The built query is wrapped as a subquery so paginate can select * from it.
		return dao.paginate(pageNum, pageSize, "select * ", "from (" + sql.toString() + ") t", paras.toArray());
	}
	
	private void querysql(Sc01 dto, StringBuffer sql, List<Object> paras) {
		if(dto.get("bsc001") != null && !"".equals(dto.get("bsc001"))){
			// bsc001 "1" selects every four-character code; any other value selects codes of
			// length four or more under that organisation's code.
			if("1".equals(dto.get("bsc001"))){
				sql.append("and length(aab003)=4");
			}else{
				sql.append("and length(aab003)>=4 and aab003 like " +
						"(select b.aab003||'%' from sc01 b where b.bsc001=?)");
				paras.add(dto.get("bsc001"));
			}
		}
		if(dto.get("aae017") != null && "1".equals(dto.get("aae017"))){
			// Only when aae017 is "1", codes are limited to the prefix returned by the database
			// function public_f_getaab003.
			sql.append("and aab003 like public_f_getaab003("+dto.get("aae017")+")||'%'");		// oracle
		}
	}
	
	/**
	 * 检查将要删除的数据是否被相关 操作员使用
	 */
	public Boolean delete_sc01_before(Sc01 dto) {
		// Sums operators in sc04 tied to the organisation and organisations whose bsc110 points to
		// it; true only when both counts are zero.
		String sql = "select (select count(1) from sc04 a where a.bsc001=?)+(select count(1) from sc01 b where b.bsc110=?) as countnn from dual";
		Object bsc001 = dto.get("bsc001");
		if (Integer.parseInt(String.valueOf((Object) dao.findFirst(sql, bsc001, bsc001).get("countnn")))==0)
			return true;
		else
			return false;
	}
	/**
	 * 作废组织
	 */
	public boolean cancel_sc01(String bsc001) {
		// Marks the row inactive rather than deleting it; because the test is >= 0, the result is
		// true even when no row matched.
		return Db.update("update sc01 set aae100 = '0' where bsc001 = ?", bsc001) >= 0;
	}

	public List<Sc01> edit_sc01(Sc01 dto) {
		String sql = "select t.* from sc01 t where 1=1";
		List<Object> paras = new ArrayList<Object>();
		// Without bsc001 every organisation is returned.
		if(dto.getStr("bsc001") != null && !"".equals(dto.getStr("bsc001"))){
			sql+= " and bsc001=?";
			paras.add(dto.getStr("bsc001"));
		}
		return dao.find(sql, paras.toArray());
	}

	public List findOrgan(Sc01 dto){
		SuperUser su = new SuperUser();
		boolean superuser = su.Sc01(dto.getStr("BSC011"));
		// Shows bsc002 as the name when present, else aab300. The name search applies only when
		// aab003 is absent.
		StringBuffer sql = new StringBuffer("select t.bsc001,t.aab003,nvl(t.bsc002, t.aab300) aab300,t.lsize,t.bsc537"
				+ " from (select a.bsc001,a.aab003,a.aab300,a.bsc002,a.bsc537,"
				+ "(select count(b.bsc001) from sc01 b where b.aab003 like a.aab003||'__' and b.aae100='1') lsize "
				+ "from sc01 a where a.aae100='1') t where '1'='1'");
		List<Object> paras = new ArrayList<Object>();
		if("first".equals(dto.get("aab003"))){	// 初次加载，加载所有顶级
			if(superuser)
				sql.append(" and length(t.aab003) = 2");
			else {
				sql.append(" and aab003 like ?");
				paras.add(dto.getStr("aab003_01"));
			}
		}else if(dto.get("aab003") != null) {	// 无查询条件时，点击树加载所有下级
			sql.append(" and t.aab003 like ?" );
			paras.add(dto.get("aab003")+"__");
		}else if(dto.get("aab300") != null){ 	// 按名称模糊查询
			sql.append(" and t.aab300 like '%'||? || '%'");
			paras.add(dto.get("aab300"));
		}
		sql.append(" order by t.aab003");
		return dao.find(sql.toString(), paras.toArray());
	}
		
	/**
	 * 运维后台定制单位分类
	 */
	public String getBsc012(String aae011) {
		// 查询单位的分类，未设置时返回默认分类
		String sql = "select BSC012 from SC05 where BSC010 = ?";
		// Falls back to a fixed default category when SC05 has no row or its BSC012 is blank.
		Sc05 sc05 = Sc05.dao.findFirst(sql, aae011);
		String bsc012 = sc05 == null ? null : sc05.get("BSC012");
		return StringUtils.isBlank(bsc012) ? "单位用户" : bsc012;
	}
}
