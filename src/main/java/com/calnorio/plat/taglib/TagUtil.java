/*
 * Permission check for JSP tags through the current Shiro subject. A null key, or a subject that
 * is not authenticated, gives false.
 */
package com.calnorio.plat.taglib;

import javax.servlet.jsp.PageContext;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;

/**
 * 标签权限判断：当前用户拥有key对应的权限(功能地址)时返回true
 */
public class TagUtil {

	public static boolean hasRight(PageContext pageContext, String key) {
		Subject subject = SecurityUtils.getSubject();
		return key != null && subject.isAuthenticated() && subject.isPermitted(key);
	}
}
