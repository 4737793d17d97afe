/*
 * Converts objects to JSON through JsonKit. In "code" mode it first rebuilds them as plain maps
 * and lists, with dictionary codes replaced by their names. Models, Records and Maps become
 * ordered maps, and Pages become a map of the list plus paging fields. Collections are walked item
 * by item.
 */
package com.jfinal.kit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import com.calnorio.plat.commons.OptionDictSupport;
import com.jfinal.plugin.activerecord.Model;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;

/**
 * 扩展JsonKit：mode为"code"时，按aa10代码字典把代码列的值转为代码名称
 */
public class ExtJsonKit {

	public static String toJson(Object obj, int depth, String mode) {
		if ("code".equals(mode)) {
			obj = transcode(obj);
		}
		return JsonKit.toJson(obj, depth);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Object transcode(Object obj) {
		if (obj instanceof Model) {
			return transcodeMap(((Model) obj)._getAttrsEntrySet());
		}
		if (obj instanceof Record) {
			return transcodeMap(((Record) obj).getColumns().entrySet());
		}
		if (obj instanceof Map) {
			return transcodeMap(((Map) obj).entrySet());
		}
		if (obj instanceof Page) {
			Page<?> page = (Page<?>) obj;
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			// The page list is itself transcoded, so each row's codes are replaced too.
			map.put("list", transcode(page.getList()));
			map.put("pageNumber", page.getPageNumber());
			map.put("pageSize", page.getPageSize());
			map.put("totalPage", page.getTotalPage());
			map.put("totalRow", page.getTotalRow());
			return map;
		}
		if (obj instanceof Collection) {
			List<Object> list = new ArrayList<Object>();
			for (Object item : (Collection<?>) obj) {
				list.add(transcode(item));
			}
			return list;
		}
		// Any other value, null included, is returned as is.
		return obj;
	}

	private static Map<String, Object> transcodeMap(Collection<? extends Entry<?, ?>> entries) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Entry<?, ?> entry : entries) {
			String key = String.valueOf(entry.getKey());
			// Values are transcoded before the lookup, so nested maps and lists are handled too.
			Object value = transcode(entry.getValue());
			Map<?, ?> codeMap = OptionDictSupport.getNameMap(key.toUpperCase());
			// Example: key "sex" with value 1, and dictionary SEX holding "1"→"Male", gives
			// "Male". A value missing from the dictionary stays unchanged.
			if (codeMap != null && value != null && codeMap.get(String.valueOf(value)) != null) {
				value = codeMap.get(String.valueOf(value));
			}
			map.put(key, value);
		}
		return map;
	}
}
