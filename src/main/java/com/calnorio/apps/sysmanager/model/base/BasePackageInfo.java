/*
 * Exposes a package row as typed accessors keyed by column name: P_ID, NAME, NUMBER, TYPE and
 * REMARK, followed by the audit columns. Each value is stored through the inherited set and read
 * back through get with a cast.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * The self-bounded M lets ExtModel be parameterised by the concrete subclass.
 */
@SuppressWarnings("serial")
public abstract class BasePackageInfo<M extends BasePackageInfo<M>> extends ExtModel<M> implements IBean {

	public void setPId(String pId) {
		set("P_ID", pId);
	}

	public String getPId() {
		return (String)get("P_ID");
	}

	public void setName(String name) {
		set("NAME", name);
	}

	public String getName() {
		return (String)get("NAME");
	}

	/**
	 * NUMBER is the only Integer column. The cast in getNumber throws ClassCastException if the
	 * row supplies another numeric type under this key, such as a Long or BigDecimal.
	 */
	public void setNumber(Integer number) {
		set("NUMBER", number);
	}

	public Integer getNumber() {
		return (Integer)get("NUMBER");
	}

	/**
	 * TYPE is free text, and the setter passes the value straight to set with no check of its own.
	 */
	public void setType(String type) {
		set("TYPE", type);
	}

	public String getType() {
		return (String)get("TYPE");
	}

	public void setRemark(String remark) {
		set("REMARK", remark);
	}

	public String getRemark() {
		return (String)get("REMARK");
	}

	public void setSyCreateorg(String syCreateorg) {
		set("SY_CREATEORG", syCreateorg);
	}

	public String getSyCreateorg() {
		return (String)get("SY_CREATEORG");
	}

	public void setSyCreateorgname(String syCreateorgname) {
		set("SY_CREATEORGNAME", syCreateorgname);
	}

	public String getSyCreateorgname() {
		return (String)get("SY_CREATEORGNAME");
	}

	public void setSyCreatetime(java.util.Date syCreatetime) {
		set("SY_CREATETIME", syCreatetime);
	}

	public java.util.Date getSyCreatetime() {
		return (java.util.Date)get("SY_CREATETIME");
	}

	public void setSyCreateuser(String syCreateuser) {
		set("SY_CREATEUSER", syCreateuser);
	}

	public String getSyCreateuser() {
		return (String)get("SY_CREATEUSER");
	}

	public void setSyCreateusername(String syCreateusername) {
		set("SY_CREATEUSERNAME", syCreateusername);
	}

	public String getSyCreateusername() {
		return (String)get("SY_CREATEUSERNAME");
	}

	public void setSyDisabled(String syDisabled) {
		set("SY_DISABLED", syDisabled);
	}

	public String getSyDisabled() {
		return (String)get("SY_DISABLED");
	}

	public void setSyFlag(String syFlag) {
		set("SY_FLAG", syFlag);
	}

	public String getSyFlag() {
		return (String)get("SY_FLAG");
	}

	public void setSyModifyorg(String syModifyorg) {
		set("SY_MODIFYORG", syModifyorg);
	}

	public String getSyModifyorg() {
		return (String)get("SY_MODIFYORG");
	}

	public void setSyModifyorgname(String syModifyorgname) {
		set("SY_MODIFYORGNAME", syModifyorgname);
	}

	public String getSyModifyorgname() {
		return (String)get("SY_MODIFYORGNAME");
	}

	public void setSyModifytime(java.util.Date syModifytime) {
		set("SY_MODIFYTIME", syModifytime);
	}

	public java.util.Date getSyModifytime() {
		return (java.util.Date)get("SY_MODIFYTIME");
	}

	/**
	 * SY_MODIFYUSER is the last audit pair here. Its setter and getter share one key string, which
	 * must match exactly between the two.
	 */
	public void setSyModifyuser(String syModifyuser) {
		set("SY_MODIFYUSER", syModifyuser);
	}

	public String getSyModifyuser() {
		return (String)get("SY_MODIFYUSER");
	}

}
