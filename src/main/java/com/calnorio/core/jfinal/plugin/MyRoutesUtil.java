/*
 * Adds routes for Controller classes marked @RouteBind in the appsPath package, then maps "/" to
 * the logon controller. A set of the paths already in Routes guards every add. Existing routes are
 * therefore never replaced, and among classes claiming the same path the first one scanned wins.
 */
package com.calnorio.core.jfinal.plugin;

import java.util.HashSet;
import java.util.Map.Entry;
import java.util.Set;

import com.calnorio.apps.sysmanager.controller.LogonController;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.util.PropertiesContent;
import com.jfinal.config.Routes;
import com.jfinal.core.Controller;

/**
 * 自定义路由：appsPath下带@RouteBind注解、尚未配置路由的Controller；首页"/"为登录页
 */
public class MyRoutesUtil {

	@SuppressWarnings("unchecked")
	public static void add(Routes me) {
		Set<String> keys = new HashSet<String>();
		for (Entry<String, Class<? extends Controller>> entry : me.getEntrySet()) {
			keys.add(entry.getKey());
		}
		for (Class<?> clazz : PackageUtil.findClasses(PropertiesContent.get("appsPath"))) {
			RouteBind bind = clazz.getAnnotation(RouteBind.class);
			if (bind != null && Controller.class.isAssignableFrom(clazz) && keys.add(bind.path())) {
				me.add(bind.path(), (Class<? extends Controller>) clazz, bind.viewPath().isEmpty() ? bind.path() : bind.viewPath());
			}
		}
		if (keys.add("/")) {
			me.add("/", LogonController.class, "/");
		}
	}
}
