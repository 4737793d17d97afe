/*
 * Reads and maintains rows of the aa10 code table, addressed by category aaa100 and item aaa102,
 * with aaa107 grouping categories under an item of the AAE140 category. Lookups build SQL by
 * appending each optional filter only when its dto value is neither null nor "", binding values as
 * parameters. Updates and deletes report success when at least one row changed.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.base.BaseAa10;

import java.util.ArrayList;
import java.util.List;

public class Aa10 extends BaseAa10<Aa10> {

	public static final Aa10 dao = new Aa10();

	/**
	 * 查询代码类别
	 * 
	 * @return
	 */
	public List<Aa10> query_aa10() {
		// Rows are ordered by baa001, then category, then item code.
		String sql = "SELECT AAA100,AAA102,AAA103,baa108,aae013,BAA109 FROM AA10 where 1=1 order by baa001,aaa100,aaa102";
		return super.find(sql);
	}

	/**
	 * 编辑代码类别
	 * 
	 * @param dto
	 * @return
	 */
	public Aa10 edit_aa10(Aa10 dto) {
		// aaa107 is also returned under the alias aae140; with both filters empty, the first row
		// of aa10 is returned.
		StringBuffer sql = new StringBuffer(
				"select t.*,t.aaa107 as aae140 from aa10 t where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if (dto.get("aaa100") != null && !"".equals(dto.get("aaa100"))) {
			sql.append("and t.aaa100 = ?");
			params.add(dto.get("aaa100"));
		}
		if (dto.get("aaa102") != null && !"".equals(dto.get("aaa102"))) {
			sql.append(" and t.aaa102 = ?");
			params.add(dto.get("aaa102"));
		}
		return super.findFirst(sql.toString(), params.toArray());
	}

	/**
	 * 删除代码类别
	 * 
	 * @param dto
	 * @return
	 */
	public boolean delete_aa10(Aa10 dto) {
		// Removes the single item named by its category and item code pair.
		return Db.update("delete from aa10 where aaa100=? and aaa102=?",
				dto.getStr("aaa100"), dto.getStr("aaa102")) > 0;
	}

	/**
	 * 更新代码类别
	 * 
	 * @param dto
	 * @return
	 */
	public boolean update_aa10(Aa10 dto) {
		
		// Rows are matched on aaa100 and aaa102, which are never rewritten; a null dto value
		// writes NULL into its column.
		return Db.update("update aa10 set BAA001 = ? , AAA101 = ? , AAA103 = ? ,"
				+ " AAA104 = ? , AAA107 = ?  where AAA100 = ? and aaa102=?",
				dto.get("baa001"), dto.get("aaa101"), dto.get("aaa103"), dto.get("aaa104"),
				dto.get("aaa107"), dto.getStr("aaa100"), dto.getStr("aaa102")) > 0;
	}

	/**
	 * 查询所有类别
	 * 
	 * @param pageSize
	 * @param pageNum
	 * @param dto
	 * @param aaa107
	 * @return
	 */
	public Page<Aa10> list(int pageSize, int pageNum,Aa10 dto,String aaa107) {
		StringBuffer sql = new StringBuffer("from aa10 t where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		// aaa107 is matched exactly from its own argument, while the dto fields below match as
		// substrings.
		if (aaa107 != null && !"".equals(aaa107)) {
			sql.append("and t.aaa107 = ? ");
			params.add(aaa107);
		}
		if (dto.get("aaa100") != null && !"".equals(dto.get("aaa100"))) {
			sql.append("and t.aaa100 like ? ");
			params.add("%" + dto.get("aaa100") + "%");
		}
		if (dto.get("aaa101") != null && !"".equals(dto.get("aaa101"))) {
			sql.append("and t.aaa101 like ? ");
			params.add("%" + dto.get("aaa101") + "%");
		}
		if (dto.get("aaa102") != null && !"".equals(dto.get("aaa102"))) {
			sql.append("and t.aaa102 like ? ");
			params.add("%" + dto.get("aaa102") + "%");
		}
		if (dto.get("aaa103") != null && !"".equals(dto.get("aaa103"))) {
			sql.append("and t.aaa103 like ? ");
			params.add("%" + dto.get("aaa103") + "%");
		}
		if (dto.get("aaa104") != null && !"".equals(dto.get("aaa104"))) {
			sql.append("and t.aaa104 like ? ");
			params.add("%" + dto.get("aaa104") + "%");
		}
		
		// The subquery fetches the label of the AAE140 item whose aaa102 equals t.aaa107 and
		// returns it as aae1401; UPPER('aae140') yields 'AAE140'.
		return super.paginate(pageNum, pageSize,
				"select t.*,(select aaa103 from aa10 b where t.aaa107=b.aaa102 and b.AAA100 = UPPER('aae140')) as aae1401 ",
				sql.toString(), params.toArray());

	}

	/**
	 * 查询模块信息
	 * 
	 * @param aa10
	 * @return
	 */

	public List<Aa10> query_aaa100(Aa10 aa10) {
		// Only categories whose aaa107 is an AAE140 item code qualify; without an aaa107 value,
		// "like 'sys'" has no wildcard and so matches exactly 'sys'.
		String sql = "select distinct aaa100,aaa101 from aa10 where aaa107 in(select aaa102 from aa10 where aaa100='AAE140')";
		List<Object> params = new ArrayList<Object>();
		if (aa10.get("aaa107") != null && !"".equals(aa10.get("aaa107"))) {
			sql += " and aaa107=?";
			params.add(aa10.get("aaa107"));
		} else {
			sql += " and aaa107 like 'sys'";
		}
		return super.find(sql, params.toArray());

	}

	/**
	 * 查询代码项
	 * @param pageSize
	 * @param pageNum
	 * @param dto
	 * @return
	 */
	public Page<Aa10> list1(int pageSize, int pageNum,Aa10 dto) {
		StringBuffer sql = new StringBuffer(" from aa10 t where 1=1");
		List<Object> params = new ArrayList<Object>();
		// Both filters are exact matches, unlike the substring matches in list.
		if (dto.get("aaa102") != null && !"".equals(dto.get("aaa102"))) {
			sql.append(" and aaa102 = ?");
			params.add(dto.get("aaa102"));
		}
		if (dto.get("aaa100") != null && !"".equals(dto.get("aaa100"))) {
			sql.append(" and aaa100 = ?");
			params.add(dto.get("aaa100"));
		}

		return super.paginate(pageNum, pageSize, "select t.* ", sql.toString(), params.toArray());
		
	}

	/**
	 * 查询代码类型
	 * 
	 * @param pageSize
	 * @param pageNum
	 * @param dto
	 * @return
	 */
	public Page<Aa10> list5(int pageSize, int pageNum,Aa10 dto) {
		// The distinct rows sit in a subquery aliased a, so paging and its count apply to distinct
		// (aaa107, aaa100, aaa101) triples; the ")a" must be appended after every filter.
		StringBuffer sql = new StringBuffer(
				"from(select distinct t.aaa107,t.aaa100,t.aaa101 from aa10 t where 1=1");
		List<Object> params = new ArrayList<Object>();
		if (dto.get("aaa107") != null && !"".equals(dto.get("aaa107"))) {
			sql.append(" and aaa107 = ?");
			params.add(dto.get("aaa107"));
		}
		if (dto.get("aaa100") != null && !"".equals(dto.get("aaa100"))) {
			sql.append(" and aaa100 like ?");
			params.add("%" + dto.get("aaa100") + "%");
		}
		if (dto.get("aaa101") != null && !"".equals(dto.get("aaa101"))) {
			sql.append(" and aaa101 like ?");
			params.add("%" + dto.get("aaa101") + "%");
		}
		sql.append(")a");
		return super.paginate(pageNum, pageSize, "select * ", sql.toString(), params.toArray());
	}

	/**
	 * 编辑，aaa_aa02
	 * 
	 * @param dto
	 * @return
	 */
	public Aa10 edit_aa02(Aa10 dto) {
		// Each non-empty field adds an exact match; findFirst returns the first hit or null.
		StringBuffer sql = new StringBuffer(
				"select t.* from aa10 t where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if (dto.get("aaa107") != null && !"".equals(dto.get("aaa107"))) {
			sql.append("and t.aaa107 = ?");
			params.add(dto.get("aaa107"));
		}
		if (dto.get("aaa100") != null && !"".equals(dto.get("aaa100"))) {
			sql.append(" and t.aaa100 = ?");
			params.add(dto.get("aaa100"));
		}
		if (dto.get("aaa101") != null && !"".equals(dto.get("aaa101"))) {
			sql.append(" and t.aaa101 = ?");
			params.add(dto.get("aaa101"));
		}
		if (dto.get("aaa102") != null && !"".equals(dto.get("aaa102"))) {
			sql.append(" and t.aaa102 = ?");
			params.add(dto.get("aaa102"));
		}
		if (dto.get("aaa104") != null && !"".equals(dto.get("aaa104"))) {
			sql.append(" and t.aaa104 = ?");
			params.add(dto.get("aaa104"));
		}
		return super.findFirst(sql.toString(), params.toArray());
	}
	
	/**
	 * 查询主键信息
	 * @param dto
	 * @return
	 */
	public Aa10 edit_bb02(Aa10 dto){
		StringBuffer sql = new StringBuffer(
				"select t.* from aa10 t where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if (dto.get("aaa107") != null && !"".equals(dto.get("aaa107"))) {
			sql.append("and t.aaa107 = ?");
			params.add(dto.get("aaa107"));
		}
		if (dto.get("aaa100") != null && !"".equals(dto.get("aaa100"))) {
			sql.append(" and t.aaa100 = ?");
			params.add(dto.get("aaa100"));
		}
		return super.findFirst(sql.toString(), params.toArray());
	}

	/**
	 * 更新代码项， aaa_aa02
	 * 
	 * @param dto
	 * @return
	 */
	public boolean update_aa02(Aa10 dto) {
		// The item code is set to the same value it is matched on, so the row's aaa102 stays as it
		// was; aaa100 is matched upper-cased.
		return Db.update("update aa10 set  AAA103 = ? , AAA102 = ? where AAA100 = upper(?) and aaa102=?",
				dto.get("aaa103"), dto.get("aaa102"), dto.getStr("aaa100"), dto.getStr("aaa102")) > 0;
	}

	/**
	 * 更新代码类别
	 * 
	 * @param dto
	 * @return
	 */
	public boolean update2_aa02(Aa10 dto) {
		
		// Every row of the category within aaa107 is updated. aaa100 is matched upper-cased but
		// written as given, so "abc" matches "ABC" rows and stores "abc".
		return Db.update("update aa10 set  AAA100 = ? , AAA101 = ? where AAA100 = upper(?) and aaa107=?",
				dto.get("aaa100"), dto.get("aaa101"), dto.getStr("aaa100"), dto.getStr("aaa107")) > 0;
	}

	/**
	 * 删除代码类别
	 * 
	 * @param dto
	 * @return
	 */
	public boolean delete_bb10(Aa10 dto) {
		// Removes every item of the category within the aaa107 group.
		return Db.update("delete from aa10 where aaa100=? and aaa107=?",
				dto.getStr("aaa100"), dto.getStr("aaa107")) > 0;
	}
	
	public List<Aa10> list2(Aa10 dto) {

		// Returns each distinct aaa107 value once, with no filter.
		StringBuffer sql = new StringBuffer(
				"select distinct aaa107 from aa10 ");

		return super.find(sql.toString());
	}
	
	/**
	 * 查询代码类别
	 * @param dto
	 * @return
	 */
	public List<Aa10> find(Aa10 dto) {

		// All six columns must match exactly; under SQL rules a null bound value never satisfies
		// "=", so such a dto matches no rows.
		StringBuffer sql = new StringBuffer(
				"select t.* from aa10 t where t.aaa100=? and t.aaa101=? and t.aaa102=? and t.aaa103=? and t.aaa107=? and t.aaa104=?");

		return super.find(sql.toString(), dto.get("aaa100"), dto.get("aaa101"), dto.get("aaa102"),
				dto.get("aaa103"), dto.getStr("aaa107"), dto.get("aaa104"));
	}
	
	
}
