/*
 * Active-record model bound to the demo table, exposing a shared dao instance.
 */
package com.calnorio.apps.sysmanager.model;

import com.calnorio.apps.sysmanager.model.base.BaseDemo;
import com.calnorio.core.jfinal.annotation.TableBind;

@TableBind(tableName = "demo")
public class Demo extends BaseDemo<Demo> {
	public static final Demo dao = new Demo();
}
