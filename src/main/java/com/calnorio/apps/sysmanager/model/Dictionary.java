/*
 * Model for the Dictionary table. It offers lookup by ddtype, a keyword search across several
 * columns, a case-insensitive code lookup that can exclude one id, and a join to dictionaryitem
 * for list-type dictionaries.
 */
package com.calnorio.apps.sysmanager.model;

import com.calnorio.apps.sysmanager.model.base.BaseDictionary;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Dictionary extends BaseDictionary<Dictionary> {
	public static final Dictionary dao = new Dictionary();

	public List<Dictionary> query(String id) {
		String sql = "select * from Dictionary where 1=1";
		List<Object> params = new ArrayList<Object>();
		// The id "1" means no type filter and returns every dictionary; any other value is matched
		// against ddtype.
		if (!"1".equals(id)) {
			sql += " and ddtype=? ";
			params.add(id);
		}
		return super.find(sql, params.toArray());
	}

	public List<Dictionary> queryOnClick(String keyword) {
		String sql = "select * from Dictionary where 1=1";

		// The keyword is bound four times as a %substring% pattern, once each for ddtype, ddname,
		// ddcode and belongsto.
		sql += " and ddtype like ? or ddname like ? or ddcode like ? or belongsto like ? ";
		String pattern = "%" + keyword + "%";
		return super.find(sql, pattern, pattern, pattern, pattern);
	}
	
	public List<Dictionary> getList(String ddtype){
		StringBuffer  sql=new StringBuffer("select * from Dictionary where 1=1");
		List<Object> params = new ArrayList<Object>();
		if(StringUtils.isNotEmpty(ddtype)){
			sql.append(" and ddtype =?");
			params.add(ddtype);
		}
		
		return super.find(sql.toString(), params.toArray());
	}
	
	
	public List<Dictionary>getListByDdcode(Dictionary dictionary){
		StringBuffer  sql=new StringBuffer("select * from Dictionary where 1=1");
		List<Object> params = new ArrayList<Object>();
		// UPPER on both sides compares codes case-insensitively. Passing the record's own
		// dictionary_id excludes it, so a non-empty result means another entry already uses the
		// code.
		if(StringUtils.isNotEmpty(dictionary.getStr("ddcode"))){
			sql.append(" and UPPER(ddcode)=UPPER(?)");
			params.add(dictionary.getStr("ddcode"));
		}
		if(StringUtils.isNotEmpty(dictionary.getStr("dictionary_id"))){
			sql.append(" and dictionary_id !=?");
			params.add(dictionary.getStr("dictionary_id"));
		}
		return super.find(sql.toString(), params.toArray());
		
	}
	
	public List<Dictionary>getAllList(){
		// A dictionary with a dictionary_syid takes its items from that dictionary instead of its
		// own id. Only LIST and LISTMAPPING types are joined, giving one row per item with
		// itemcode and itemname.
		StringBuffer sql=new StringBuffer("select a.*,b.itemcode,b.itemname "
				+ " from dictionary  a ,dictionaryitem "
				+ "b  where (case when a.dictionary_syid is null   then a.dictionary_id  else a.dictionary_syid  end)"
				+ "=b.dictionary_id and a.ddtype in('LIST','LISTMAPPING')");
		return super.find(sql.toString());
	}

}
