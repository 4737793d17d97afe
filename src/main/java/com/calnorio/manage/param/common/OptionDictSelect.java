/*
 * Loads the code dictionary from aa10 into OptionDictSupport. Rows become type → {code → name},
 * with the type uppercased to match lookups.
 */
package com.calnorio.manage.param.common;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.calnorio.plat.commons.OptionDictSupport;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Record;

/**
 * 启动时从aa10加载代码字典
 */
public class OptionDictSelect {

	public static void init() {
		Map<String, Map<String, String>> dicts = new HashMap<String, Map<String, String>>();
		// Sorting by type, then code, keeps each dictionary's entries in code order, and the
		// LinkedHashMap preserves that order.
		for (Record r : Db.find("select aaa100,aaa102,aaa103 from aa10 order by aaa100,aaa102")) {
			String type = r.getStr("aaa100").toUpperCase();
			if (!dicts.containsKey(type)) {
				dicts.put(type, new LinkedHashMap<String, String>());
			}
			dicts.get(type).put(r.getStr("aaa102"), r.getStr("aaa103"));
		}
		// The full map is built first, then swapped in with one assignment.
		OptionDictSupport.setNameMaps(dicts);
	}
}
