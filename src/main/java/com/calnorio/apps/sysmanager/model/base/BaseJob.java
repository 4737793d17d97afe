/*
 * Maps one database row to typed Java accessors. Each setter stores a value under a fixed
 * upper-case column key through the inherited set, and the paired getter reads that same key back
 * through get and casts it. This class keeps no state of its own, so a value stored by a setter is
 * what its getter, or a generic get on the same key, returns.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * The self-referencing type parameter passes the concrete subclass up to ExtModel, so inherited
 * methods can be typed with that subclass instead of this abstract base.
 */
@SuppressWarnings("serial")
public abstract class BaseJob<M extends BaseJob<M>> extends ExtModel<M> implements IBean {

	public void setJobId(String jobId) {
		set("JOB_ID", jobId);
	}

	/**
	 * Casting null yields null, so if get returns null so does this getter. A stored value that is
	 * not a String, such as a number, makes the cast throw ClassCastException.
	 */
	public String getJobId() {
		return (String)get("JOB_ID");
	}

	public void setJob001(String job001) {
		set("JOB001", job001);
	}

	public String getJob001() {
		return (String)get("JOB001");
	}

	public void setJob002(String job002) {
		set("JOB002", job002);
	}

	public String getJob002() {
		return (String)get("JOB002");
	}

	public void setJob003(String job003) {
		set("JOB003", job003);
	}

	public String getJob003() {
		return (String)get("JOB003");
	}

	public void setJob004(String job004) {
		set("JOB004", job004);
	}

	public String getJob004() {
		return (String)get("JOB004");
	}

	public void setJob005(String job005) {
		set("JOB005", job005);
	}

	public String getJob005() {
		return (String)get("JOB005");
	}

	public void setJob006(String job006) {
		set("JOB006", job006);
	}

	public String getJob006() {
		return (String)get("JOB006");
	}

	/**
	 * JOB007 is the only job-specific column typed as a date. A java.sql.Timestamp also passes the
	 * cast because it extends java.util.Date.
	 */
	public void setJob007(java.util.Date job007) {
		set("JOB007", job007);
	}

	public java.util.Date getJob007() {
		return (java.util.Date)get("JOB007");
	}

	public void setJob008(String job008) {
		set("JOB008", job008);
	}

	public String getJob008() {
		return (String)get("JOB008");
	}

	public void setJob009(String job009) {
		set("JOB009", job009);
	}

	public String getJob009() {
		return (String)get("JOB009");
	}

	/**
	 * The SY_ keys from here on match those in the sibling base classes character for character.
	 * The key string, not the method name, is what ties an accessor to its column.
	 */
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

	public void setSyModifyuser(String syModifyuser) {
		set("SY_MODIFYUSER", syModifyuser);
	}

	public String getSyModifyuser() {
		return (String)get("SY_MODIFYUSER");
	}

	/**
	 * Each setter and getter pair must use the identical key. A typo in one string would store
	 * under one name and read under another, and the getter would not see the value just set.
	 */
	public void setSyModifyusername(String syModifyusername) {
		set("SY_MODIFYUSERNAME", syModifyusername);
	}

	public String getSyModifyusername() {
		return (String)get("SY_MODIFYUSERNAME");
	}

}
