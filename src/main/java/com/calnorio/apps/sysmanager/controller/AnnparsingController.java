/*
 * Binds /sysmanager/annparsing to a controller whose only action, index, has an empty body,
 * leaving the response to the framework's default handling.
 */
package com.calnorio.apps.sysmanager.controller;

import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

@RouteBind(path = "/sysmanager/annparsing")
public class AnnparsingController extends ExtController<Object>{

	@Override
	@RequestInfo(comments = "这里用一句话描述这个方法的作用 ", date = "2016-06-16 10:23:00", author = "your name")
	public void index() {
		
	}

}
