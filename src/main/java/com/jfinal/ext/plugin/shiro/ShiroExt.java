/*
 * Asks the current Shiro subject whether it holds a permission; a null subject gives false.
 */
package com.jfinal.ext.plugin.shiro;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;

/**
 * 当前用户的权限判断
 */
public class ShiroExt {

	public boolean hasPermission(String permission) {
		Subject subject = SecurityUtils.getSubject();
		return subject != null && subject.isPermitted(permission);
	}
}
