/*
 * Serves the dictionary maintenance page and its JSON endpoints: queries of dictionaries and their
 * items, saving a dictionary together with a posted JSON array of items, deleting, cancelling and
 * listing. Dictionaries and items are linked through the item's dictionary id. So saveDictionary
 * and saveDictionaryTree write the dictionary first and then stamp its id onto each item, and
 * remove_dictionary deletes the items found under the same id after deleting the dictionary.
 * Cancelling only sets sy_status to "0", while both save paths set the status to "1". Results go
 * back as a Dto, or as a bare list for the two query endpoints.
 */
package com.calnorio.apps.sysmanager.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calnorio.apps.sysmanager.model.Dictionary;
import com.calnorio.apps.sysmanager.model.Dictionaryitem;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 字典Controller.
 */
@RouteBind(path = "/sysmanager/dictionary")
public class DictionaryController extends ExtController<Object> {
	@Override
	public void index() {
		render("dictionary.jsp");
	}

	public void queryDictionary() {
		// The id comes from the request parameter "id2", not "id"; queryDictionaryitem reads the
		// same name.
		String id = this.getPara("id2");
		List<Dictionary> list = Dictionary.dao.query(id);
		renderJson(list);
	}

	public void queryDictionaryitem() {
		String id = this.getPara("id2");
		List<Dictionaryitem> list = Dictionaryitem.dao.query(id);
		renderJson(list);
	}

	public void saveDictionary() {
		Dictionary dictionary = this.getModel(Dictionary.class);
		String xdata = this.getPara("xdata");
		boolean flag = true;
		Dto dto = getNoMsgDto();
		// Every save sets the status to "1", so saving a dictionary that cancel_dictionary marked
		// "0" makes it active again.
		dictionary.setSyStatus("1");
		// This check runs before anything is written. Any non-empty result returns the
		// duplicate-code message with the unsaved model, whether the request is an insert or an
		// update.
		List<Dictionary> listDictionary = Dictionary.dao.getListByDdcode(dictionary);
		if(CollectionUtils.isNotEmpty(listDictionary)) {
			dto.setSuccess(false);
			dto.setMessage("保存失败,字典编码重复！");
			dto.setData(dictionary);
			renderJson(dto);
			return;
		}
		// 若树节点的ID为空，则设置为null
		if(StringUtils.isEmpty(dictionary.getDictionarySyid())) {
			dictionary.setDictionarySyid(null);
		}
		// An empty dictionary id means a new record; otherwise the posted values update the
		// existing row.
		if(StringUtils.isEmpty(dictionary.getDictionaryId())) {
			flag = dictionary.save();
		} else {
			dictionary.update();
		}
		// 字典类型是列表映射，不插入字典项
		if("LISTMAPPING".equals(dictionary.getDdtype())) {
			dto.setMessage("保存成功！");
			dto.setData(dictionary);
			renderJson(dto);
			return;
		}
		// The id is read after save or update, so each item below is stamped with the id the
		// dictionary holds at this point.
		String dictionaryId = dictionary.getDictionaryId();
		// xdata is a JSON array of grid rows, and each row becomes one item.
		List<HashMap> xlist = JSONArray.parseArray(xdata, HashMap.class);
		if(xlist.size() > 0) {
			for (HashMap<String, Object> map : xlist) {
				String action = (String) map.get("ttype");
				System.out.println(action);
				Dictionaryitem dictionaryitem = new Dictionaryitem();
				// These keys are removed so they are not carried into the item when _setAttrs
				// copies the remaining map entries onto it.
				map.remove("_id");
				map.remove("_uid");
				map.remove("_state");
				map.remove("iscreate");
				dictionaryitem._setAttrs(map);
				System.out.println(dictionaryitem.getDictionaryitemId());
				// Rows without an id are inserted and the others are updated. In both cases
				// dictionary_id is overwritten with the parent's, so a row cannot attach an item
				// to another dictionary.
				if("".equals(dictionaryitem.getDictionaryitemId()) || dictionaryitem.getDictionaryitemId() == null) {
					dictionaryitem.setDictionaryId(dictionaryId);
					flag = dictionaryitem.save();
				} else {
					dictionaryitem.setDictionaryId(dictionaryId);
					flag = dictionaryitem.update();
				}
			}
			dto.setMessage("保存成功！");
		} else {
			// With an empty item array no success message is set; only a failed dictionary insert
			// produces "保存失败！".
			if(!flag){
				dto.setMessage("保存失败！");
			}
		}
		dto.setData(dictionary);
		renderJson(dto);
	}

	public void edit_dictionary() {
		// Returns the single dictionary wrapped in a Dto, while edit_dictionaryitem returns all
		// items filed under the same id.
		Dictionary dictionary = Dictionary.dao.findById(this.getPara("dictionary_id"));
		Dto dto = getNoMsgDto();
		dto.setData(dictionary);
		System.out.println(dto);
		renderJson(dto);
	}

	public void edit_dictionaryitem() {
		List<Dictionaryitem> list = Dictionaryitem.dao.query(this.getPara("dictionary_id"));
		Dto dto = getNoMsgDto();
		dto.setData(list);
		renderJson(dto);
	}

	public void remove_dictionary() {
		boolean flag = true;
		String id = this.getPara("dictionary_id");
		Dictionary dictionary = getModel(Dictionary.class);
		dictionary.setDictionaryId(id);
		// The dictionary is deleted through a model holding only the posted id. Its items are then
		// looked up by that id and deleted one by one, and the reported message depends only on
		// the dictionary delete.
		flag = dictionary.delete();
		List<Dictionaryitem> list = Dictionaryitem.dao.query(id);
		if(list.size() > 0) {
			for (Dictionaryitem ictionaryitem : list) {
				ictionaryitem.delete();
			}
		}
		Dto dto = getDto();
		if(flag){
			dto.setMessage("删除成功！");
		}else{
			dto.setMessage("删除失败！");
		}
		renderJson(dto);
	}

	public void remove_dictionaryitem() {
		String xdata = this.getPara("xdata");
		boolean flag = true;
		List<HashMap> xlist = JSONArray.parseArray(xdata, HashMap.class);
		if(xlist.size() > 0) {
			for (HashMap<String, Object> map : xlist) {
				String action = (String) map.get("ttype");
				System.out.println(action);
				Dictionaryitem dictionaryitem1 = new Dictionaryitem();
				map.remove("_id");
				map.remove("_uid");
				map.remove("_state");
				map.remove("iscreate");
				dictionaryitem1._setAttrs(map);
				flag = dictionaryitem1.delete();
			}
		}
		Dto dto = getNoMsgDto();
		if(flag){
			dto.setMessage("删除成功！");
		}else{
			dto.setMessage("删除失败！");
		}
		renderJson(dto);
	}

	public void cancel_dictionary() {
		Dto dto = getDto();
		Dictionary dictionary = Dictionary.dao.findById(this
				.getPara("dictionary_id"));
		System.out.println(dictionary.getSyStatus());
		// "0" marks a cancelled dictionary: the record is kept and only its status changes. A
		// dictionary that is already cancelled is reported without another update.
		if("0".equals(dictionary.getSyStatus())) {
			dto.setMessage("该字典已注销！");
		} else {
			dictionary.set("sy_status", "0");
			if(dictionary.update()) {
				dto.setMessage("注销成功！");
			} else {
				dto.setMessage("注销失败！");
			}
		}
		renderDto(dto);
	}

	public void queryOnClick() {
		String Str = this.getPara("str");
		List<Dictionary> list = Dictionary.dao.queryOnClick(Str);
		Dto dto = getNoMsgDto();
		dto.setData(list);
		renderJson(dto);
	}

	public void saveDictionaryTree() {
		Dictionary dictionary = this.getModel(Dictionary.class);
		Dictionaryitem dictionaryitem = this.getModel(Dictionaryitem.class);
		// Both flags start false, so an exception before both writes finish leaves at least one of
		// them false. The check after the try then reports "保存失败" and calls Rollback again.
		boolean flag = false; // 数据字典插入标识
		boolean flag1 = false; // 数据字典项插入标识
		Dto dto = getDto();
		try {
			dictionary.setSyStatus("1");
			// sy_orderindex is dropped from the bound dictionary so this save or update does not
			// write it.
			dictionary.remove("sy_orderindex");
			String ddType = dictionary.getDdtype();
			String sy_dictionary_id = dictionaryitem.getStr("sy_dictionary_id");
			String sy_sql_name = dictionaryitem.getStr("sy_sql_name");
			String sy_code = dictionaryitem.getStr("sy_code");
			if ("SQL".equals(ddType)) {
				// SQL-type dictionaries get a fixed column mapping in sqlconfig, and sqlpzxxlb is
				// built from the item's sy_dictionary_id, sy_sql_name and sy_code.
				// JSON.toJSONString quotes and escapes each value so it can sit inside the JSON
				// text.
				String config = "[{\"code\":\"ID\",\"text\":\"\",\"value\":\"\"},{\"code\":\"TEXT\",\"text\":\"\",\"value\":\"\"},{\"code\":\"CODE\",\"text\":\"\",\"value\":\"\"},{\"code\":\"PARENT\",\"text\":\"\",\"value\":\"SY_PARENT\"},{\"code\":\"NODETYPE\",\"text\":\"\",\"value\":\"SY_NODETYPE\"},{\"code\":\"NODEPATH\",\"text\":\"\",\"value\":\"SY_PATH\"},{\"code\":\"PARENTPATH\",\"text\":\"\",\"value\":\"SY_PARENTPATH\"},{\"code\":\"ORDERINDEX\",\"text\":\"\",\"value\":\"SY_ORDERINDEX\"},{\"code\":\"ICONCLS\",\"text\":\"\",\"value\":\"\"},{\"code\":\"ICON\",\"text\":\"\",\"value\":\"\"},{\"code\":\"DESCRIPTION\",\"text\":\"\",\"value\":\"\"},{\"code\":\"DISABLED\",\"text\":\"\",\"value\":\"\"}]";
				String pzxxlb = "[{\"code\":\"ID\",\"text\":\"\",\"value\":"+ JSON.toJSONString(sy_dictionary_id) +"},{\"code\":\"ID_S\",\"text\":\"\",\"value\":\"\"},{\"code\":\"NAME\",\"text\":\"\",\"value\":"+ JSON.toJSONString(sy_sql_name) +"},{\"code\":\"NAME_S\",\"text\":\"\",\"value\":\"\"},{\"code\":\"CODE\",\"text\":\"\",\"value\":"+ JSON.toJSONString(sy_code) +"},{\"code\":\"CODE_S\",\"text\":\"\",\"value\":\"\"},{\"code\":\"CLS\",\"text\":\"\",\"value\":\"\"},{\"code\":\"CLS_S\",\"text\":\"\",\"value\":\"\"}]";
				dictionary.set("sqlconfig", config);
				dictionary.set("sqlpzxxlb", pzxxlb);
			}
			String dictionaryId = dictionary.getStr("dictionary_id");
			dictionaryitem.set("dictionary_id", dictionaryId);
			// DYNA_TREE items keep the table, criteria and order fields and drop method and class;
			// CUSTOM items do the reverse; other types keep every bound field.
			if ("DYNA_TREE".equals(ddType)) {
				dictionaryitem.remove("sy_method");
				dictionaryitem.remove("sy_class");
			} else if ("CUSTOM".equals(ddType)) {
				dictionaryitem.remove("sy_tablename");
				dictionaryitem.remove("sy_querycriteria");
				dictionaryitem.remove("sy_ordersql");
			}
			if ("".equals(dictionary.getStr("dictionary_id")) || dictionary.getStr("dictionary_id") == null) {
				flag = dictionary.save();
				// The id is re-read after the insert so the new item links to the id the saved
				// dictionary now holds.
				dictionaryitem.set("dictionary_id", dictionary.getStr("dictionary_id"));
				flag1 = dictionaryitem.save();
			} else {
				flag = dictionary.update();
				flag1 = dictionaryitem.update();
			}
		} catch (Exception e) {
			Rollback();
			e.printStackTrace();
		}
		if (!flag || !flag1) {
			dto.setMessage("保存失败");
			Rollback();
		}
		renderDto(dto);
	}

	public void getList() {
		Dto dto = getNoMsgDto();
		List<Dictionary> lp = new ArrayList<Dictionary>();
		// Only dictionaries fetched with type "LIST" are listed. Each becomes a value/text pair of
		// id and ddcode, added with put because value and text are not dictionary columns.
		List<Dictionary> list = Dictionary.dao.getList("LIST");
		for (Dictionary dictionary : list) {
			Dictionary p = new Dictionary();
			p.put("value", dictionary.getDictionaryId());
			p.put("text", dictionary.getDdcode());
			lp.add(p);
		}
		dto.setData(lp);
		renderDto(dto);
	}


}
