/*
 * Model for class_info with one paged search driven by request fields carried in a Record.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.model.base.BaseClassInfo;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.util.ArrayList;
import java.util.List;

@TableBind(tableName = "class_info")

public class ClassInfo extends BaseClassInfo<ClassInfo> {
	public static final ClassInfo dao = new ClassInfo();
	
	
	public Page<ClassInfo> findList(Record record,ClassInfo dto) {
		StringBuffer sql = new StringBuffer(" from class_info where 1=1");
		List<Object> params = new ArrayList<Object>();
		// st_name and sortField go into the SQL as column names, so each must be a letter or
		// underscore followed by letters, digits or underscores. st_value is bound as a
		// %substring% pattern.
		if(!isBlank(record.getStr("st_name")) && isColumnName(record.getStr("st_name"))){
			sql.append(" and "+record.getStr("st_name")+" like ?");
			params.add("%"+record.getStr("st_value")+"%");
		}
		if(!isBlank(record.getStr("sortField")) && isColumnName(record.getStr("sortField"))){
			String sortOrder = record.getStr("sortOrder");
			// Any sort order other than desc, including null, becomes asc.
			if("desc".equalsIgnoreCase(sortOrder == null ? null : sortOrder.trim())){
				sortOrder = "desc";
			}else{
				sortOrder = "asc";
			}
			sql.append(" ORDER BY "+record.getStr("sortField")+" "+sortOrder);
		}
		// pageIndex arrives zero-based while paginate is one-based, hence +1: pageIndex 0 requests
		// page 1.
		return super.paginate(stringToInt(record.getStr("pageIndex"))+1, stringToInt(record.getStr("pageSize")),"select *", sql.toString(), params.toArray());
	}
	
	private static boolean isColumnName(String name) {
		return name != null && name.matches("[A-Za-z_][A-Za-z0-9_]*");
	}
	
	
}
