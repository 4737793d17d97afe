/*
 * Edits the columns of one atom at /sysmanager/atomcolumn. Save takes a JSON array of grid rows
 * and applies each row to the database according to its _state. Query filters columns by atom id
 * and text, and queryDefault returns the default column list inside a Dto. Index has an empty
 * body.
 */
package com.calnorio.apps.sysmanager.controller;

import com.alibaba.fastjson.JSONArray;
import com.calnorio.apps.sysmanager.model.Atomcolumn;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

import java.util.HashMap;
import java.util.List;

/**
 * 原子属性列
 * 
 */
@RouteBind(path = "/sysmanager/atomcolumn")
public class AtomcolumnController extends ExtController<Object> {

	@Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_a")
	public void index() {
	}

	/**
	 * 保存原子列
	 */
	public void save() {
		// 所属原子ID
		String atom_id = getPara("atom_id");
		// xdata is a JSON array of row maps, each carrying its column fields plus a _state marker.
		List<HashMap> xlist = JSONArray.parseArray(getPara("xdata"), HashMap.class);
		Dto dto = getDto();

		// An empty array counts as a failed save.
		if (xlist.size() > 0) {
			// 按每行的 _state 执行新增、修改或删除
			for (HashMap<String, Object> map : xlist) {
				String action = (String) map.get("_state");
				Atomcolumn atomcolumn = new Atomcolumn();
				atomcolumn.copyMap(map);
				// The request's atom_id replaces any atom id in the row, so every saved row
				// belongs to that atom.
				atomcolumn.setAtomId(atom_id);
				// A row whose _state is not added, modified or removed leaves flag false and is
				// reported as a failure.
				boolean flag = false;

				if ("added".equals(action)) {
					flag = atomcolumn.save();
				} else if ("modified".equals(action)) {
					flag = atomcolumn.update();
				} else if ("removed".equals(action)) {
					flag = atomcolumn.delete();
				}

				// Once code is "0", later rows no longer overwrite it. For example, rows that
				// succeed, fail and then succeed end with code "0" and the failure message.
				if (!"0".equals(dto.get("code"))) { // 有一行失败即为失败
					dto.setCode(flag ? "1" : "0");
					dto.setMessage(flag ? "保存成功！" : "保存失败！");
				}
			}
		} else {
			dto.setCode("0");
			dto.setMessage("保存失败！");
		}

		renderDto(dto);
	}

	/**
	 * 查询原子列
	 */
	@RequestInfo(comments = "查询原子列", date = "2016-07-04", author = "dev_b")
	public void query() {
		String id = getPara("atom_id"); // 原子ID
		String text = getPara("text");

		List<Atomcolumn> list = Atomcolumn.dao.query(id, text);

		renderJson(list);
	}

	/**
	 * 查询默认原子列
	 */
	@RequestInfo(comments = "查询默认原子列", date = "2016-07-04", author = "dev_b")
	public void queryDefault() {
		Dto dto = getNoMsgDto();
		List<Atomcolumn> list = Atomcolumn.dao.queryDefault();
		dto.setData(list);

		renderDto(dto);
	}
}
