/*
 * Holds the accessors for a log row, each writing or reading one column by its upper-case key
 * through the inherited set and get. Getters cast the raw value to String or java.util.Date. The
 * row's own key is JOB_LOG_ID; it also carries a JOB001 column under the same key string used in
 * BaseJob, followed by the audit columns.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * The recursive bound lets ExtModel be typed with the concrete subclass instead of this abstract
 * base.
 */
@SuppressWarnings("serial")
public abstract class BaseJobLog<M extends BaseJobLog<M>> extends ExtModel<M> implements IBean {

	public void setJobLogId(String jobLogId) {
		set("JOB_LOG_ID", jobLogId);
	}

	public String getJobLogId() {
		return (String)get("JOB_LOG_ID");
	}

	public void setJob001(String job001) {
		set("JOB001", job001);
	}

	public String getJob001() {
		return (String)get("JOB001");
	}

	/**
	 * JOB014 and JOB015 are the two date-typed columns here. The setter takes any java.util.Date,
	 * including java.sql subclasses, and the getter's cast accepts them back.
	 */
	public void setJob014(java.util.Date job014) {
		set("JOB014", job014);
	}

	public java.util.Date getJob014() {
		return (java.util.Date)get("JOB014");
	}

	public void setJob015(java.util.Date job015) {
		set("JOB015", job015);
	}

	public java.util.Date getJob015() {
		return (java.util.Date)get("JOB015");
	}

	/**
	 * JOB016 through JOB021 are all typed as String. The getter's cast throws ClassCastException
	 * if the row holds a non-text value, such as an Integer, under one of these keys.
	 */
	public void setJob016(String job016) {
		set("JOB016", job016);
	}

	public String getJob016() {
		return (String)get("JOB016");
	}

	public void setJob017(String job017) {
		set("JOB017", job017);
	}

	public String getJob017() {
		return (String)get("JOB017");
	}

	public void setJob018(String job018) {
		set("JOB018", job018);
	}

	public String getJob018() {
		return (String)get("JOB018");
	}

	public void setJob019(String job019) {
		set("JOB019", job019);
	}

	public String getJob019() {
		return (String)get("JOB019");
	}

	public void setJob020(String job020) {
		set("JOB020", job020);
	}

	public String getJob020() {
		return (String)get("JOB020");
	}

	public void setJob021(String job021) {
		set("JOB021", job021);
	}

	public String getJob021() {
		return (String)get("JOB021");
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

	/**
	 * SY_DISABLED and SY_FLAG are plain strings, and nothing in this class limits them to a fixed
	 * set of values.
	 */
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

	public void setSyModifyusername(String syModifyusername) {
		set("SY_MODIFYUSERNAME", syModifyusername);
	}

	/**
	 * This is the last accessor pair. Adding a column means adding both a setter and a getter with
	 * the same key string, as every pair above does.
	 */
	public String getSyModifyusername() {
		return (String)get("SY_MODIFYUSERNAME");
	}

}
