/*
 * Typed accessors for a class-info row: each setter puts its value under an upper-case column key,
 * and each getter casts that entry back to the declared type. Unlike the other base models here,
 * NUMBER is typed as Integer rather than BigDecimal. The creation, modification and descriptive
 * attributes are independent, and nothing keeps them in step.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.Date;

/**
 * M is the concrete subclass, so inherited methods are typed to it.
 */
@SuppressWarnings("serial")
public abstract class BaseClassInfo<M extends BaseClassInfo<M>> extends ExtModel<M> implements IBean {

	/**
	 * C_ID and P_ID are plain strings; nothing here checks that they refer to existing rows.
	 */
	public void setCId(String cId) {
		set("C_ID", cId);
	}

	public String getCId() {
		return (String) get("C_ID");
	}

	public void setPId(String pId) {
		set("P_ID", pId);
	}

	public String getPId() {
		return (String) get("P_ID");
	}

	public void setAuthor(String author) {
		set("AUTHOR", author);
	}

	public String getAuthor() {
		return (String) get("AUTHOR");
	}

	/**
	 * NUMBER is read with an Integer cast, so a value loaded as Long or BigDecimal would throw
	 * ClassCastException.
	 */
	public void setNumber(Integer number) {
		set("NUMBER", number);
	}

	public Integer getNumber() {
		return (Integer) get("NUMBER");
	}

	public void setTypeC(String typeC) {
		set("TYPE_C", typeC);
	}

	public String getTypeC() {
		return (String) get("TYPE_C");
	}

	/**
	 * SY_CREATETIME, SY_MODIFYTIME and DATE are the three Date attributes; each getter casts to
	 * java.util.Date.
	 */
	public void setSyCreatetime(Date syCreatetime) {
		set("SY_CREATETIME", syCreatetime);
	}

	public Date getSyCreatetime() {
		return (Date) get("SY_CREATETIME");
	}

	public void setSyCreateorg(String syCreateorg) {
		set("SY_CREATEORG", syCreateorg);
	}

	public String getSyCreateorg() {
		return (String) get("SY_CREATEORG");
	}

	public void setSyCreateuser(String syCreateuser) {
		set("SY_CREATEUSER", syCreateuser);
	}

	public String getSyCreateuser() {
		return (String) get("SY_CREATEUSER");
	}

	public void setSyCreateusername(String syCreateusername) {
		set("SY_CREATEUSERNAME", syCreateusername);
	}

	public String getSyCreateusername() {
		return (String) get("SY_CREATEUSERNAME");
	}

	public void setSyDisabled(String syDisabled) {
		set("SY_DISABLED", syDisabled);
	}

	public String getSyDisabled() {
		return (String) get("SY_DISABLED");
	}

	public void setSyFlag(String syFlag) {
		set("SY_FLAG", syFlag);
	}

	public String getSyFlag() {
		return (String) get("SY_FLAG");
	}

	public void setSyModifyorg(String syModifyorg) {
		set("SY_MODIFYORG", syModifyorg);
	}

	public String getSyModifyorg() {
		return (String) get("SY_MODIFYORG");
	}

	public void setSyModifyorgname(String syModifyorgname) {
		set("SY_MODIFYORGNAME", syModifyorgname);
	}

	public String getSyModifyorgname() {
		return (String) get("SY_MODIFYORGNAME");
	}

	/**
	 * The modification fields are separate from the creation fields; setting one leaves the other
	 * untouched.
	 */
	public void setSyModifytime(Date syModifytime) {
		set("SY_MODIFYTIME", syModifytime);
	}

	public Date getSyModifytime() {
		return (Date) get("SY_MODIFYTIME");
	}

	public void setSyModifyuser(String syModifyuser) {
		set("SY_MODIFYUSER", syModifyuser);
	}

	public String getSyModifyuser() {
		return (String) get("SY_MODIFYUSER");
	}

	/**
	 * DATE and TYPE are separate keys from SY_CREATETIME and TYPE_C.
	 */
	public void setDate(Date date) {
		set("DATE", date);
	}

	public Date getDate() {
		return (Date) get("DATE");
	}

	public void setName(String name) {
		set("NAME", name);
	}

	public String getName() {
		return (String) get("NAME");
	}

	public void setSimplename(String simplename) {
		set("SIMPLENAME", simplename);
	}

	public String getSimplename() {
		return (String) get("SIMPLENAME");
	}

	public void setType(String type) {
		set("TYPE", type);
	}

	public String getType() {
		return (String) get("TYPE");
	}

	public void setRemark(String remark) {
		set("REMARK", remark);
	}

	public String getRemark() {
		return (String) get("REMARK");
	}

	/**
	 * This setter pairs with SY_CREATEORG but stores its value under its own key.
	 */
	public void setSyCreateorgname(String syCreateorgname) {
		set("SY_CREATEORGNAME", syCreateorgname);
	}

	public String getSyCreateorgname() {
		return (String) get("SY_CREATEORGNAME");
	}

}
