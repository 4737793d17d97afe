/*
 * Bare model for sc03 exposing a shared dao.
 */
package com.calnorio.apps.sysmanager.model;

import com.calnorio.core.jfinal.ext.ExtModel;

public class Sc03 extends ExtModel<Sc03> {
	public static final Sc03 dao = new Sc03();
}
