/*
 * Typed accessors for a demo record, each pair writing and reading one upper-case column key in
 * the attribute store inherited from ExtModel. DEMO_ID is a Long and DEMO_TIME a Date, but age and
 * number are Strings. So "30" compares as text unless the caller parses it.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

@SuppressWarnings({"serial", "unchecked"})
public abstract class BaseDemo<M extends BaseDemo<M>> extends ExtModel<M> implements IBean {

	public void setDemoId(java.lang.Long demoId) {
		set("DEMO_ID", demoId);
	}

	public java.lang.Long getDemoId() {
		return get("DEMO_ID");
	}

	public void setDemoPlayer(java.lang.String demoPlayer) {
		set("DEMO_PLAYER", demoPlayer);
	}

	public java.lang.String getDemoPlayer() {
		return get("DEMO_PLAYER");
	}

	public void setDemoAge(java.lang.String demoAge) {
		set("DEMO_AGE", demoAge);
	}

	public java.lang.String getDemoAge() {
		return get("DEMO_AGE");
	}

	public void setDemoTeam(java.lang.String demoTeam) {
		set("DEMO_TEAM", demoTeam);
	}

	public java.lang.String getDemoTeam() {
		return get("DEMO_TEAM");
	}

	public void setDemoNumber(java.lang.String demoNumber) {
		set("DEMO_NUMBER", demoNumber);
	}

	public java.lang.String getDemoNumber() {
		return get("DEMO_NUMBER");
	}

	public void setDemoTime(java.util.Date demoTime) {
		set("DEMO_TIME", demoTime);
	}

	public java.util.Date getDemoTime() {
		return get("DEMO_TIME");
	}

}
