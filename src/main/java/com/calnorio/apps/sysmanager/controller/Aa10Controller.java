/*
 * Serves the aa10 page and its forms. It supplies tree data, several paged or plain lists, and
 * dropdown options fetched with inline SQL. It also saves aa10 and aa01 rows and returns single
 * rows for edit forms. The three save handlers each run a lookup first. When a row exists they
 * update it. Otherwise they insert only if a duplicate check finds nothing, and they answer false
 * when that check finds a row. Paged handlers add 1 to pageIndex because the DAO counts pages from
 * one.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.Aa01;
import com.calnorio.apps.sysmanager.model.Aa10;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import java.util.List;

@RouteBind(path = "/sysmanager/aa10")
public class Aa10Controller extends ExtController<Object> {

	@Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void index() {
		this.render("query_aa10.jsp");
	}

	/**
	 * 该方法执行到query_aa10.jsp时，树形控件加载时获取数据
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void list() {
		Aa01 dto = this.getModel(Aa01.class);
		List<Aa01> list = Aa01.dao.list(dto);
		this.renderJson(list);
	}

	/**
	 * 该方法执行到query_aa10.jsp时，没有左边树基础下的左边的form表单中的查询结果
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void list1() {
		String aaa102 = this.getPara("aaa102");
		String aaa100=this.getPara("aaa100");
		Aa10 aa10 = this.getModel(Aa10.class);
		// Copies the plain request parameters aaa100 and aaa102 onto the bound model before the
		// paged query, so these two fields come from the parameters rather than from the model
		// binding.
		aa10.setAaa100(aaa100);
		aa10.setAaa102(aaa102);
		Page<Aa10> list = Aa10.dao.list1(this.getParaToInt("pageSize"),
				this.getParaToInt("pageIndex") + 1, aa10);
		this.renderJson(list);
	}

	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void list5() {
		String aaa107=this.getPara("aaa107");
		String aaa100 = this.getPara("aaa100");
		String aaa101 = this.getPara("aaa101");
		Aa10 aa10 = this.getModel(Aa10.class);
		// Same pattern as list1, with three plain parameters (aaa100, aaa101, aaa107) copied onto
		// the model before paging.
		aa10.setAaa100(aaa100);
		aa10.setAaa101(aaa101);
		aa10.setAaa107(aaa107);
		Page<Aa10> list = Aa10.dao.list5(this.getParaToInt("pageSize"),
				this.getParaToInt("pageIndex") + 1, aa10);
		this.renderJson(list);
	}

	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void list4() {
		String aae140=this.getPara("aae140");
		String aaa001 = this.getPara("aaa001");
		Aa01 aa01 = this.getModel(Aa01.class);
		// The filter values aae140 and aaa001 are put in with Model.set because Aa01 has no
		// dedicated setters here.
		aa01.set("aae140", aae140);
		aa01.set("aaa001", aaa001);
		Page<Aa01> list = Aa01.dao.list4(this.getParaToInt("pageSize"),
				this.getParaToInt("pageIndex") + 1, aa01);
		this.renderJson(list);
	}

	/**
	 * 该方法执行到query_aa10.jsp时，树形控件的查询功能
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void list2() {
		Aa10 aa10 = this.getModel(Aa10.class);
		List<Aa10> list = Aa10.dao.list2(aa10);
		this.renderJson(list);
	}

	/**
	 * 该方法执行到query_aa10.jsp时，树形控件的查询功能
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void list3() {
		Aa01 dto = this.getModel(Aa01.class);
		List<Aa01> list = Aa01.dao.list3(dto);
		this.renderJson(list);
	}

	/**
	 * 点基础按钮,树形目录下拉框回显数据
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void aa_aa02() {
		String aaa107 = this.getPara("aaa107");
		// DISTINCT returns each (aaa107, aaa100, aaa101) combination once, sorted by aaa100. The
		// rows are read through Aa01.dao.find, which fills Aa01 objects with exactly the selected
		// columns.
		String sql = "select distinct t.aaa107,t.aaa100,t.aaa101 from aa10 t where aaa107=?"
				+ " order by aaa100";// 保证了数据唯一性
		List<Aa01> list = Aa01.dao.find(sql, aaa107);
		this.renderJson_code(list);
	}

	/**
	 * 点基础按钮,有效部门下拉框回显数据
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void aa_bb02() {
		String aae140 = this.getPara("aae140");
		// Only aaa001 and aaa003 are selected, one pair per aa01 row with the given aae140, sorted
		// by aaa001.
		String sql = "select t.aaa001,t.aaa003 from aa01 t where aae140=?"
				+ " order by aaa001";
		List<Aa01> list = Aa01.dao.find(sql, aae140);
		this.renderJson_code(list);
	}

	/**
	 * 该方法保存点基础表单数据
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void save() {

		Aa10 dto = this.getModel(Aa10.class);
		boolean flag = false;
		// If edit_aa02 finds a row, it is updated through update_aa02. Otherwise the record is
		// inserted only when find(dto) returns an empty list, and a non-empty list leaves flag
		// false.
		Aa10 aa10 = Aa10.dao.edit_aa02(dto);
		if (aa10 != null) {
			flag = Aa10.dao.update_aa02(dto);
		} else {
			List<Aa10> list = Aa10.dao.find(dto);
			if (list.size() == 0) {
				// New rows start with aaa104 set to "0".
				dto.set("aaa104", "0");
				flag = dto.save();
			}
		}
		this.renderJson(flag);
	}

	/**
	 * 该方法保存点基础表单数据
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void saveValue() {

		Aa10 dto = this.getModel(Aa10.class);
		boolean flag = false;
		// Same update-or-insert flow as save, but the lookup uses edit_bb02 and the update uses
		// update2_aa02.
		Aa10 aa10 = Aa10.dao.edit_bb02(dto);
		if (aa10 != null) {
			flag = Aa10.dao.update2_aa02(dto);
		} else {
			List<Aa10> list = Aa10.dao.find(dto);
			if (list.size() == 0) {
				dto.set("aaa104", "0");
				flag = dto.save();
			}
		}
		this.renderJson(flag);
	}

	/**
	 * 点基础的有效部门中保存
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void saveData() {
		Aa01 model = this.getModel(Aa01.class);
		// The duplicate list is fetched before the branch, but only the insert branch reads it. An
		// update goes ahead whatever it contains.
		List<Aa01> list = Aa01.dao.findByAaa200(model);// 确保ID不重复
		boolean flag = false;
		// Any non-empty aaa200 means update. Without one, the row is saved only when findByAaa200
		// returned no rows.
		if (model.getStr("aaa200") != null && !"".equals(model.get("aaa200"))) {
			flag = model.update();
		} else if (list.size() == 0) {
			flag = model.save();
		}
		this.renderJson(flag);
	}

	/**
	 * 点基础添加 编辑修改回显方法
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void edit_aa02() {
		Aa10 dto = this.getModel(Aa10.class);
		dto = Aa10.dao.edit_aa02(dto);
		this.renderJson(dto);
	}

	/**
	 * 点基础编辑 编辑修改回显方法
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void addedit_aa02() {
		Aa10 dto = this.getModel(Aa10.class);
		dto = Aa10.dao.edit_bb02(dto);
		this.renderJson(dto);
	}

	/**
	 * 点基础有效部门添加 编辑修改回显方法
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void edit_bb02() {
		Aa01 dto = this.getModel(Aa01.class);
		dto = Aa01.dao.edit_bb02(dto);
		this.renderJson(dto);
	}

	/**
	 * 点基础有效部门删除回显方法
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void deleteValue() {
		Aa10 dto = this.getModel(Aa10.class);
		// deleteValue uses delete_bb10, while delete below uses delete_aa10 on the same kind of
		// bound model.
		boolean f = Aa10.dao.delete_bb10(dto);
		this.renderJson(f);
	}

	/**
	 * 点基础添加删除回显方法
	 */
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void delete() {
		Aa10 dto = this.getModel(Aa10.class);
		boolean f = Aa10.dao.delete_aa10(dto);
		this.renderJson(f);
	}

	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void deleteData() {
		// Deletes the aa01 row by the primary key sent as aaa200 and returns the boolean result.
		boolean f = Aa01.dao.deleteById(this.getPara("aaa200"));
		this.renderJson(f);
	}
}
