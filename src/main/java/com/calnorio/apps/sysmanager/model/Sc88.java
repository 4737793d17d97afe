/*
 * Queries the sc88 menu table for several screens: filtered listings, paged or unpaged;
 * first-level entries chosen by the user's sys001; entries sharing a three-character bsc016
 * prefix; and entries a role or user may use through the sc89 join. The per-user query reads role
 * links from sc06/sc07, but for the super user it skips that lookup. In the listing queries each
 * appended "?" clause is paired with a params.add in the same order, so the two must stay in step.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;
import com.calnorio.plat.util.global.GlobalNames;
import com.calnorio.plat.util.global.GlobalNamesSupport;

import java.util.ArrayList;
import java.util.List;

public class Sc88 extends ExtModel<Sc88> {
	public static final Sc88 dao = new Sc88();
	public Sc88() {
	}
	/**
	 * Each non-empty filter adds one clause and one parameter. bsc016, bsc018 and bsc019 match as
	 * substrings, and bsc024 and bsc055 match exactly.
	 */
	public  Page<Sc88> query_sc88(int pageSize, int pageNum, Sc88 dto) {
		StringBuffer sql=new StringBuffer("from sc88 where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if (dto.get("bsc016")!= null && !"".equals(dto.get("bsc016"))){
			sql.append("and bsc016 like ? ");
			params.add("%" + dto.get("bsc016") + "%");
		}
		if (dto.get("bsc018")!= null&&!"".equals(dto.get("bsc018"))) {
			sql.append("and bsc018 like ? ");
			params.add("%" + dto.get("bsc018") + "%");
		}
		if (dto.get("bsc024")!= null && !"".equals(dto.get("bsc024"))) {
			sql.append("and bsc024 = ? ");
			params.add(dto.get("bsc024"));
		}
		if (dto.get("bsc019")!= null && !"".equals(dto.get("bsc019"))) {
			sql.append("and bsc019 like ? ");
			params.add("%" + dto.get("bsc019") + "%");
		}
		if (dto.get("bsc019name")!= null && !"".equals(dto.get("bsc019name"))) {
			// Keeps rows whose parent, the sc88 row whose bsc016 equals this row's bsc019, has a
			// bsc018 containing the given text.
			sql.append("and exists (select 1 from sc88 g where g.bsc016=sc88.bsc019 and g.bsc018 like ? ) ");
			params.add("%" + dto.get("bsc019name") + "%");
		}
		if (dto.get("bsc055")!= null && !"".equals(dto.get("bsc055"))) {
			sql.append("and bsc055 = ? ");
			params.add(dto.get("bsc055"));
		}
		sql.append(" order by bsc016,bsc019,bsc020");
		return super.paginate(pageNum, pageSize, "select * ", sql.toString(), params.toArray());
	}
	
	/**
	 * Loads rows with no bsc019 and keeps those whose bsc055 is "0" or equals the user's sys001
	 * when that is "2" or "3". Any other sys001 is treated as "1", and an empty result is returned
	 * unfiltered.
	 */
	public List query_menu(Sc06 sc06, Sc05 ldto){
		//first level menu
		String sql = "select * from sc88 where sc88.bsc019 is null";
		List<Sc88> list = super.find(sql);	
		if(list!=null && list.size()>0){
			List<Sc88> list_new=new ArrayList<Sc88>();
			if("2".equals(ldto.get("sys001")) ){
				for( Sc88 sc88:list){
					if("2".equals(sc88.get("bsc055")) || "0".equals(sc88.get("bsc055")))
					{	list_new.add(sc88);	}
				}
			}
			else if("3".equals(ldto.get("sys001")) ){
				for( Sc88 sc88:list){
					if("3".equals(sc88.get("bsc055")) || "0".equals(sc88.get("bsc055")))
					{	list_new.add(sc88);	}
				}
			}
			else {
				for( Sc88 sc88:list){
					if("1".equals(sc88.get("bsc055")) || "0".equals(sc88.get("bsc055")))
					{	list_new.add(sc88);	}
				}
			}
			list = list_new;
		}
		return list;
	}
	
	public List query_second(Sc88 dto){
		String bsc016 = (String)dto.get("bsc016");
		// Every id gets a "$0" suffix, and a missing parent becomes "$0" itself, so all top-level
		// rows share one parent key; for example, "A01" becomes "A01$0".
		String sql = "SELECT CONCAT( bsc016,'$0') AS bsc016,(CASE WHEN bsc019 IS NULL THEN '$0' ELSE CONCAT( bsc019,'$0') END) AS bsc019,bsc054,bsc018,bsc021 FROM sc88 WHERE bsc016 LIKE ? ";
		// Matches on the first three characters of dto's bsc016, so a bsc016 that is null or
		// shorter than three characters throws before the query runs.
		return super.find(sql, bsc016.substring(0,3)+"%");
	}
	
	

	
	/**
	 * 获取菜单树
	 * @param dto
	 * @return
	 */
	public List query_first(Sc06 dto) {
		// Returns only rows with bsc024 '1' that have an sc89 grant, and exposes the grant's
		// bsc054 under the name bsc055.
		String sql = "select sc08.bsc016,sc08.bsc017,sc08.bsc018,sc08.bsc019,sc08.bsc020,sc08.bsc021,sc08.bsc022,sc08.bsc024,sc09.bsc054 bsc055 from sc88 sc08,sc89 sc09 where sc08.bsc016=sc09.bsc016 and sc08.bsc024='1' ";
		String bsc014 = (String)dto.get("bsc014"); // 角色ID
		List<Object> params = new ArrayList<Object>();
		// Without a role id no role filter applies, so a row appears once per matching grant of
		// any role.
		if(bsc014!=null){
			sql += " and sc09.bsc014 = ?";
			params.add(bsc014);
		}
		sql += " order by sc08.bsc020,sc08.bsc016 ";
		return super.find(sql, params.toArray());
	}

/**
 * 根据用户查询用户所拥有的角色所拥有的权限
 * @param dto
 */
public List  query_sc88_byuser(Sc05 dto){
	
	ArrayList<Object>	result = new ArrayList<Object>();//最终所有的结果
	// The super user gets every row with bsc024 '1' and no bsc057, with no role lookup. If there
	// are none, the method falls through to the empty list at the end.
	if(GlobalNames.SUPER_USER.equals(dto.get("bsc011"))){
		String allSql="select sc08.bsc016,sc08.bsc017,sc08.bsc018,sc08.bsc019,sc08.bsc020,sc08.bsc021,sc08.bsc022,sc08.bsc024,sc08.bsc055,sc08.bsc056,sc08.bsc057,sc08.bsc058 from sc88 sc08  where 1=1 and sc08.bsc024='1' and sc08.bsc057 is null order by  sc08.bsc020,sc08.bsc016"; 
		List  rows=dao.find(allSql);
		if(rows!=null&&rows.size()>0){
			for(int j=0;j<rows.size();j++){
				Sc88 copy = new Sc88();
				copy.copyModel((Sc88)rows.get(j));
				result.add(copy);
			}
			return result;
		}
	}else{
		
		Sc07 sc07 = new Sc07(); 
		sc07.set("bsc010", dto.getStr("bsc010"));
		// Finds the sc06 role rows linked to the user through sc07; a user with no roles gets an
		// empty list.
		String sql="select sc06.* from sc06,sc07 where sc06.bsc014=sc07.bsc014 and sc07.bsc010=? order by sc06.bsc014";
		List<?> zb07s=Sc07.dao.find(sql, new Object[]{dto.get("bsc010")});
		
		//根据用户所拥有的权限拼接查询sql语句，查询出用户可以访问的资源集合
		if(zb07s!=null&&zb07s.size()>0){
			String bsqlbegin ="";
			if (GlobalNamesSupport.IS_STVERSION) {
				// In this branch a row is granted when its sc89 role is 'all', is 'org@' plus the
				// user's sc05 bsc001, is 'user@' plus the user's bsc010, or is one of the role ids
				// appended below.
				bsqlbegin = " select distinct sc08.bsc016,sc08.bsc017,sc08.bsc019,sc08.bsc020 from sc88 sc08,sc89 sc09 where sc08.bsc024='1' and sc08.bsc057 is null and sc08.bsc016=sc09.bsc016  and (bsc014='all' or (select 'org@'||bsc001 from sc05 where bsc010='"+dto.get("bsc010")+"')=sc09.bsc014 or bsc014='user@"+dto.get("bsc010")+"' or sc09.bsc014 in  (";
			}else {
				bsqlbegin = " select distinct sc08.bsc016, sc08.*,sc09.bsc054 bsc055 from sc88 sc08,sc89 sc09 where sc08.bsc024='1' and sc08.bsc016=sc09.bsc016 and sc09.bsc014 in  (";
			}
			StringBuffer bsql = new StringBuffer(bsqlbegin);
			// Appends each role id in quotes with commas between and closes the list after the
			// last one; roles R1 and R2 give "in ('R1','R2') order by ...".
			for(int i=0;i<zb07s.size();i++){
				// sc07 serves only as scratch space for reading each row's bsc014.
				sc07.copyModel((Sc07)zb07s.get(i));
				bsql.append("'"+sc07.getStr("bsc014")+"'");
				if(zb07s.size()==i+1){
					bsql.append(") order by  sc08.bsc020,sc08.bsc016");
				}else{
					bsql.append(",");
				}
			}
			
			List  rows=dao.find(bsql.toString());
			if(rows!=null && rows.size()>0){
				for(int j=0;j<rows.size();j++){
					Sc88 sc08 = new Sc88();
					sc08.copyModel((Sc88)rows.get(j));
					result.add(sc08);
				}
				return result;
			}
			return result;
		}
	}
	return result;
}

	/**
	 * 根据查询条件 查询功能菜单树
	 * @param dto
	 * @return
	 */
	public List<Sc88> query_sc88_tree(Sc88 dto) {
		StringBuffer sql=new StringBuffer("select * from sc88 where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if (dto.get("bsc016")!= null && !"".equals(dto.get("bsc016"))){
			sql.append("and bsc016 like ? ");
			params.add("%" + dto.get("bsc016") + "%");
		}
		if (dto.get("bsc018")!= null&&!"".equals(dto.get("bsc018"))) {
			sql.append("and bsc018 like ? ");
			params.add("%" + dto.get("bsc018") + "%");
		}
		if (dto.get("bsc024")!= null && !"".equals(dto.get("bsc024"))) {
			sql.append("and bsc024 = ? ");
			params.add(dto.get("bsc024"));
		}
		if (dto.get("bsc019")!= null && !"".equals(dto.get("bsc019"))) {
			sql.append("and bsc019 like ? ");
			params.add("%" + dto.get("bsc019") + "%");
		}
		if (dto.getBsc019name()!= null && !"".equals(dto.getBsc019name())) {
			sql.append("and exists (select 1 from sc88 g where g.bsc016=sc88.bsc019 and g.bsc018 like ? ) ");
			params.add("%" + dto.getBsc019name() + "%");
		}
		if (dto.get("bsc055")!= null && !"".equals(dto.get("bsc055"))) {
			sql.append("and bsc055 = ? ");
			params.add(dto.get("bsc055"));
		}
		sql.append(" order by bsc016,bsc019,bsc020");
		return super.find(sql.toString(), params.toArray());
	}

	/**
	 * Read only by query_sc88_tree, through its getter.
	 */
	private String bsc019name;
	public String getBsc019name() {
		return bsc019name;
	}

	public void setBsc019name(String bsc019name) {
		this.bsc019name = bsc019name;
	}
}
