/*
 * Manages atom records at /sysmanager/atom. Index passes an isOracle flag to atom.jsp, and query
 * returns every atom as JSON. Save inserts or updates one posted atom after a duplicate-code
 * check. delAtom removes atoms together with their Atomcolumn rows.
 */
package com.calnorio.apps.sysmanager.controller;

import com.calnorio.apps.sysmanager.model.Atom;
import com.calnorio.apps.sysmanager.model.Atomcolumn;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

import java.util.List;

/**
 * 原子属性
 */
@RouteBind(path = "/sysmanager/atom")
public class AtomController extends ExtController<Object> {

	/**
	 * 初始化页面
	 */
	@Override
	@RequestInfo(comments = "原子管理主页", date = "2016年6月14日", author = "dev_b")
	public void index() {
		setAttr("isOracle", isOracle());
		render("atom.jsp");
	}

	/**
	 * 查询原子
	 */
	public void query() {
		List<Atom> list = Atom.dao.query();
		renderJson(list);
	}

	/**
	 * 保存原子
	 */
	@RequestInfo(comments = "保存原子", date = "2016-07-05", author = "dev_b")
	public void save() {
		Atom atom = getModel(Atom.class);
		Dto dto = getNoMsgDto();

		boolean flag = false;

		// The duplicate check runs before anything is written. A blank atomId then means insert,
		// and a filled one means update.
		if (!Atom.dao.exist(atom)) {
			if (isBlank(atom.getAtomId())) {
				flag = atom.save();
			} else {
				flag = atom.update();
			}

			dto.setMessage(flag ? "保存成功！" : "保存失败！");
		} else {
			dto.setMessage("保存失败，已存在同名编码！");
		}
		// Code "1" only when the write succeeded, so a duplicate also returns "0". The data
		// carries the atom's id.
		dto.setCode(flag ? "1" : "0");
		dto.setData(atom.getAtomId());
		renderDto(dto);
	}

	/**
	 * 删除原子
	 */
	@RequestInfo(comments = "删除原子", date = "2016-07-06", author = "dev_b")
	public void delAtom() {
		String ids = getPara("ids");
		Dto dto = getDto();
		if (isNotBlank(ids)) {
			String[] idArray = ids.split(",");

			for (String id : idArray) {
				// Each comma-separated id removes the atom and then its columns. For example,
				// "1,2" clears atoms 1 and 2. The delete results are not checked, so the message
				// depends only on ids being non-blank.
				Atom.dao.deleteById(id);
				Atomcolumn.dao.deleteByAtomId(id);
			}

			dto.setMessage("删除成功！");
		} else {
			dto.setMessage("删除失败！");
		}

		renderDto(dto);
	}
}
