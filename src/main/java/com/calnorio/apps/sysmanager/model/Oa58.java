/*
 * Active-record model that exposes only a shared dao instance and defines no queries.
 */
package com.calnorio.apps.sysmanager.model;

import com.calnorio.core.jfinal.ext.ExtModel;

public class Oa58 extends ExtModel<Oa58> {
	public static final Oa58 dao = new Oa58();
}
