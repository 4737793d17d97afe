/*
 * Copies properties between objects. Model to Model uses attribute copy; anything else uses
 * commons-beanutils property copy. Failures are rethrown unchecked.
 */
package com.calnorio.plat.commons;

import org.apache.commons.beanutils.PropertyUtils;

import com.jfinal.plugin.activerecord.Model;

/**
 * 对象属性复制
 */
public class ClassHelper {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void copyProperties(Object src, Object dest) {
		if (src instanceof Model && dest instanceof Model) {
			((Model) dest)._setAttrs((Model) src);
			return;
		}
		try {
			// commons-beanutils takes the destination as its first argument.
			PropertyUtils.copyProperties(dest, src);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
