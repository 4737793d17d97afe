/*
 * Returns the first model in the list whose listKey attribute equals idKey, or null.
 */
package com.calnorio.core.jfinal.ext;

import com.calnorio.core.jfinal.annotation.MethodInfo;

import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class ModelKit {

	@MethodInfo(comments = "从 list 里面 找到 id 相同的", author = "lisi", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "listKey", "idKey", "list" })
	public static ExtModel<?> getValue(String listKey, Object idKey, List<? extends ExtModel> list) {
		for (ExtModel m : list) {
			// The comparison is type-sensitive, so Integer 5 does not match Long 5.
			if (m.get(listKey).equals(idKey)) return m;
		}
		return null;
	}

}
