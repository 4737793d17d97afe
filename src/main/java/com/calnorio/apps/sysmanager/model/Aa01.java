/*
 * Reads and deletes code items in the aa01 table through the shared dao. Queries join sc01 and
 * aa10 for display labels. Each optional filter is appended only when its dto value is neither
 * null nor "", and its value is bound as a parameter, with "like" filters wrapped in "%".
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Aa01 extends ExtModel<Aa01> {
	
	/**
	 * The shared instance through which all these queries run; it holds no per-request data.
	 */
	public static final Aa01 dao = new Aa01();

	/**
	 * 查询代码项
	 * 
	 * @param pageSize
	 * @param pageNum
	 * @param dto
	 * @return
	 */
	public Page<Aa01> query_aa01(int pageSize, int pageNum, Aa01 dto) {
		// Only rows with aae100 '1' are kept. sc01 is joined on cce001 = bsc001 and restricted to
		// aab003 values starting with what public_F_pub_getaab003('260') returns; aa10 rows of
		// category AAE140 supply the label for aae140.
		StringBuffer sql = new StringBuffer(
				"from aa01 t,sc01 s,aa10 r where t.cce001=s.bsc001 and t.aae100='1' and s.aab003 like public_F_pub_getaab003('260')||'%' and t.aae140=r.aaa102 and r.aaa100='AAE140' ");
		List<Object> params = new ArrayList<Object>();

		// Example: aaa001 "ab" appends "and aaa001 like ?" and binds "%ab%"; a null or "" value
		// adds nothing.
		if (dto.get("aae140") != null && !"".equals(dto.get("aae140"))) {
			sql.append("and t.aae140 = ? ");
			params.add(dto.get("aae140"));
		}
		if (dto.get("aaa001") != null && !"".equals(dto.get("aaa001"))) {
			sql.append("and aaa001 like ? ");
			params.add("%" + dto.get("aaa001") + "%");
		}
		if (dto.get("aaa002") != null && !"".equals(dto.get("aaa002"))) {
			sql.append("and aaa002 like ? ");
			params.add("%" + dto.get("aaa002") + "%");
		}
		if (dto.get("aaa003") != null && !"".equals(dto.get("aaa003"))) {
			sql.append("and aaa003 like ? ");
			params.add("%" + dto.get("aaa003") + "%");
		}
		if (dto.get("aaa004") != null && !"".equals(dto.get("aaa004"))) {
			sql.append("and aaa004 like ? ");
			params.add("%" + dto.get("aaa004") + "%");
		}
		if (dto.get("aaa005") != null && !"".equals(dto.get("aaa005"))) {
			sql.append("and aaa005 like ? ");
			params.add("%" + dto.get("aaa005") + "%");
		}
		if (dto.get("cce001") != null && !"".equals(dto.get("cce001"))) {
			sql.append("and cce001 = ? ");
			params.add(dto.get("cce001"));
		}

		// paginate takes the select clause apart from the from clause; r.aaa103 comes back as
		// aae1401 and s.aab300 as aab300.
		return super.paginate(pageNum, pageSize, "select t.*,s.aab300 as aab300,r.aaa103 as aae1401 ", sql.toString(), params.toArray());

	}

	/**
	 * 删除代码项
	 * 
	 * @param aaa200
	 * @return
	 */
	public boolean delete_aa01(String aaa200) {
		// True when at least one row was deleted.
		return Db.update("delete from aa01 where aaa200=?", aaa200) > 0;
	}

	/**
	 * 编辑代码项
	 * 
	 * @param aaa200
	 * @return
	 */

	public Aa01 edit_aa01(String aaa200) {

		// The inner join to sc01 means an aa01 row without a matching bsc001 is not found;
		// findFirst then returns null.
		return super.findFirst("select aa01.*,sc01.aab300 cce001aa from aa01,sc01 where aaa200=? and aa01.cce001=sc01.bsc001",
				aaa200);
	}
	
	/**
	 * 查询代码类别
	 * 
	 * @param dto
	 * @return
	 */
	public List<Aa01> list(Aa01 dto) {

		StringBuffer sql = new StringBuffer("select distinct t.aaa100,t.aaa101 from aa10 t order by aaa100 ");
		return super.find(sql.toString());
	}
	
	/**
	 * 查询代码项
	 * 
	 * @param pageSize
	 * @param pageNum
	 * @param dto
	 * @return
	 */
	public Page<Aa01> list4(int pageSize, int pageNum, Aa01 dto) {

		// "where 1=1" lets every optional filter begin with "and".
		StringBuffer sql = new StringBuffer(" from aa01 t where 1=1");
		List<Object> params = new ArrayList<Object>();
		if (dto.get("aae140") != null && !"".equals(dto.get("aae140"))) {
			sql.append(" and aae140 = ?");
			params.add(dto.get("aae140"));
		}
		if (dto.get("aaa001") != null && !"".equals(dto.get("aaa001"))) {
			sql.append(" and aaa001 like ?");
			params.add("%" + dto.get("aaa001") + "%");
		}
		return super.paginate(pageNum, pageSize, "select t.* ", sql.toString(), params.toArray());

	}
	
	/**
	 * 查询代码类型
	 * 
	 * @param dto
	 * @return
	 */

	public List<Aa01> list3(Aa01 dto) {

		StringBuffer sql = new StringBuffer("select distinct aae140 from aa01 ");
		return super.find(sql.toString());
	}
	
	/**
	 * 通过aae140和aaa001，查询aa01
	 * 
	 * @param dto
	 * @return
	 */
	public List<Aa01> findByAaa200(Aa01 dto) {
		// Both columns must match exactly; the dto values are bound even when null.
		String sql = "select t.* from aa01 t where t.aae140=? and  t.aaa001 = ?";
		return super.find(sql, dto.get("aae140"), dto.get("aaa001"));
	}
	
	/**
	 * 数据主键详细信息
	 * @param dto
	 * @return
	 */
	public Aa01 edit_bb02(Aa01 dto){
		StringBuffer sql = new StringBuffer("select t.* from aa01 t where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		// With aaa200 null or "", no filter is added and the first row of aa01 is returned.
		if (dto.get("aaa200") != null && !"".equals(dto.get("aaa200"))) {
			sql.append("and t.aaa200 = ?");
			params.add(dto.get("aaa200"));
		}
		return super.findFirst(sql.toString(), params.toArray());
	}
	
	/**
	 * 删除主键
	 * @param dto
	 * @return
	 */
	public boolean delete_bb02(Aa01 dto) {
		// aaa100 is compared with the upper-cased aaa003 field of dto, and aaa005 is compared
		// exactly.
		String sql = "delete from aa01 where aaa100=upper(?) and aaa005=?";
		return Db.update(sql, dto.getStr("aaa003"), dto.getStr("aaa005")) > 0;
	}
	
}
