/*
 * Used by json-lib during serialization: it replaces a code value with its display name from a
 * dictionary chosen by the upper-cased property name.
 */
package com.app.tools;

import com.calnorio.plat.commons.OptionDictSupport;

import java.util.Map;

import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

public class CodeJsonValueProcess implements JsonValueProcessor {
	/**
	 * Array values are not converted; null is always returned for them.
	 */
	public Object processArrayValue(Object array, JsonConfig jsonConfig) {
		return null;
	}

	public Object processObjectValue(String key, Object fieldValue, JsonConfig jsonConfig) {
		if(null == fieldValue){
			return "";
		}
		// For a key such as "status", the dictionary named "STATUS" is used; unmapped values are
		// returned unchanged.
		Map<?,?> codeMap = OptionDictSupport.getNameMap(key.toUpperCase());
		if(null != codeMap && !codeMap.isEmpty()){
			Object mapped = codeMap.get(fieldValue);
			if(null != mapped){
				fieldValue = mapped;
			}
		}
		return fieldValue;
	}
}
