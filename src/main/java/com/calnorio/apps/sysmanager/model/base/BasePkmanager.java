/*
 * Maps a row whose own key is PKMANAGER_ID and which carries table identifiers, key codes and a
 * PKRULE_ID value, plus SY_ control columns. Each is written and read by its key through the
 * inherited set and get.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * The recursive bound passes the concrete subclass to ExtModel as its type argument.
 */
@SuppressWarnings("serial")
public abstract class BasePkmanager<M extends BasePkmanager<M>> extends ExtModel<M> implements IBean {

	public void setPkmanagerId(String pkmanagerId) {
		set("PKMANAGER_ID", pkmanagerId);
	}

	public String getPkmanagerId() {
		return (String)get("PKMANAGER_ID");
	}

	public void setTablekeyId(String tablekeyId) {
		set("TABLEKEY_ID", tablekeyId);
	}

	public String getTablekeyId() {
		return (String)get("TABLEKEY_ID");
	}

	public void setResourcetableId(String resourcetableId) {
		set("RESOURCETABLE_ID", resourcetableId);
	}

	public String getResourcetableId() {
		return (String)get("RESOURCETABLE_ID");
	}

	public void setTablecode(String tablecode) {
		set("TABLECODE", tablecode);
	}

	public String getTablecode() {
		return (String)get("TABLECODE");
	}

	public void setPkcode(String pkcode) {
		set("PKCODE", pkcode);
	}

	public String getPkcode() {
		return (String)get("PKCODE");
	}

	public void setPkcolumncode(String pkcolumncode) {
		set("PKCOLUMNCODE", pkcolumncode);
	}

	public String getPkcolumncode() {
		return (String)get("PKCOLUMNCODE");
	}

	/**
	 * PKRULE_ID uses the same key string as BasePkrule's identifier accessor, so both models read
	 * and write a column named PKRULE_ID.
	 */
	public void setPkruleId(String pkruleId) {
		set("PKRULE_ID", pkruleId);
	}

	public String getPkruleId() {
		return (String)get("PKRULE_ID");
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

	public String getSyModifyusername() {
		return (String)get("SY_MODIFYUSERNAME");
	}

	/**
	 * SY_ORDERINDEX is a BigDecimal, not an int. Two indexes written as 1.0 and 1.00 compare equal
	 * with compareTo yet differ under equals.
	 */
	public void setSyOrderindex(java.math.BigDecimal syOrderindex) {
		set("SY_ORDERINDEX", syOrderindex);
	}

	public java.math.BigDecimal getSyOrderindex() {
		return (java.math.BigDecimal)get("SY_ORDERINDEX");
	}

	/**
	 * SY_STATUS and SY_SYS are plain strings, and no set of allowed values is enforced here.
	 */
	public void setSyStatus(String syStatus) {
		set("SY_STATUS", syStatus);
	}

	public String getSyStatus() {
		return (String)get("SY_STATUS");
	}

	public void setSySys(String sySys) {
		set("SY_SYS", sySys);
	}

	public String getSySys() {
		return (String)get("SY_SYS");
	}

}
