/*
 * Gives typed access to a row describing a method: audit columns first, then descriptive ones such
 * as name, parameter and return types, revision and remarks. Each is read and written by key
 * through the inherited get and set. All values are text except SY_CREATETIME, SY_MODIFYTIME and
 * DATE, which are java.util.Date.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * The type parameter M is the concrete subclass, bounded back to this base, so that ExtModel
 * receives that subclass as its own type argument.
 */
@SuppressWarnings("serial")
public abstract class BaseMethodInfo<M extends BaseMethodInfo<M>> extends ExtModel<M> implements IBean {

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
	 * The audit block ends with SY_MODIFYUSER; the accessors after it cover the method's own
	 * descriptive columns.
	 */
	public void setSyModifyuser(String syModifyuser) {
		set("SY_MODIFYUSER", syModifyuser);
	}

	public String getSyModifyuser() {
		return (String)get("SY_MODIFYUSER");
	}

	public void setAuthor(String author) {
		set("AUTHOR", author);
	}

	public String getAuthor() {
		return (String)get("AUTHOR");
	}

	/**
	 * DATE is the column key exactly as written, in upper case. The getter casts it to
	 * java.util.Date, so a value stored as text under this key throws ClassCastException on read.
	 */
	public void setDate(java.util.Date date) {
		set("DATE", date);
	}

	public java.util.Date getDate() {
		return (java.util.Date)get("DATE");
	}

	/**
	 * M_ID and C_ID are both kept as strings. Neither setter nor getter checks that they are
	 * non-null or refer to an existing row.
	 */
	public void setMId(String mId) {
		set("M_ID", mId);
	}

	public String getMId() {
		return (String)get("M_ID");
	}

	public void setName(String name) {
		set("NAME", name);
	}

	public String getName() {
		return (String)get("NAME");
	}

	public void setParameterRemark(String parameterRemark) {
		set("PARAMETER_REMARK", parameterRemark);
	}

	public String getParameterRemark() {
		return (String)get("PARAMETER_REMARK");
	}

	/**
	 * PARAMETER_TYPE and PARAMETER_REMARK are each one String, not a list, and the getters return
	 * exactly what was stored.
	 */
	public void setParameterType(String parameterType) {
		set("PARAMETER_TYPE", parameterType);
	}

	public String getParameterType() {
		return (String)get("PARAMETER_TYPE");
	}

	public void setReturnType(String returnType) {
		set("RETURN_TYPE", returnType);
	}

	public String getReturnType() {
		return (String)get("RETURN_TYPE");
	}

	public void setRevision(String revision) {
		set("REVISION", revision);
	}

	public String getRevision() {
		return (String)get("REVISION");
	}

	public void setCId(String cId) {
		set("C_ID", cId);
	}

	public String getCId() {
		return (String)get("C_ID");
	}

	public void setRemark(String remark) {
		set("REMARK", remark);
	}

	public String getRemark() {
		return (String)get("REMARK");
	}

	/**
	 * REMARK and COMMENTS are separate keys, so writing one leaves the other unchanged.
	 */
	public void setComments(String comments) {
		set("COMMENTS", comments);
	}

	public String getComments() {
		return (String)get("COMMENTS");
	}

}
