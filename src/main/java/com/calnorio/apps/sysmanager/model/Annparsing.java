/*
 * Active-record model bound to the annparsing table; its static dao serves queries.
 */
package com.calnorio.apps.sysmanager.model;

import com.calnorio.apps.sysmanager.model.base.BaseAnnparsing;
import com.calnorio.core.jfinal.annotation.TableBind;

@TableBind(tableName = "annparsing")
public class Annparsing extends BaseAnnparsing<Annparsing> {
	public static final Annparsing dao = new Annparsing();
}
