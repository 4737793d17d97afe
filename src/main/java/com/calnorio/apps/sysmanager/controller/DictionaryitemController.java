/*
 * Inserts one dictionary item bound from the request parameters and answers with a Dto. An
 * exception or a false result from save triggers Rollback, but only a false result sets the "保存失败"
 * message, since flag stays true when save throws.
 */
package com.calnorio.apps.sysmanager.controller;

import com.calnorio.apps.sysmanager.model.Dictionaryitem;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

/**
 * 字典项Controller.
 */
@RouteBind(path = "/sysmanager/dictionaryitem")
public class DictionaryitemController extends ExtController<Object> {
	@Override
	public void index() {
	}
	
	public void saveDictionary() {
		Dictionaryitem dictionaryitem = this.getModel(Dictionaryitem.class);
		boolean flag = true;
		Dto dto = getDto();
		try {
			flag=dictionaryitem.save();
		} catch (Exception e) {
			Rollback();
			e.printStackTrace();
		} 
		if(!flag){
			dto.setMessage("保存失败");
			Rollback();
		}
		renderDto(dto);
	}
}
