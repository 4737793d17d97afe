/*
 * Holds a rule row keyed by PKRULE_ID, with generator type and name, current, step and maximum
 * values, prefix, suffix, generator and cache size, then SY_ control columns. Each accessor reads
 * or writes its column by key through the inherited get and set. Reads cast to String, BigDecimal
 * or java.util.Date.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * As in the sibling bases, M names the concrete subclass so that ExtModel is typed with it.
 */
@SuppressWarnings("serial")
public abstract class BasePkrule<M extends BasePkrule<M>> extends ExtModel<M> implements IBean {

	public void setPkruleId(String pkruleId) {
		set("PKRULE_ID", pkruleId);
	}

	public String getPkruleId() {
		return (String)get("PKRULE_ID");
	}

	public void setPkgeneratetype(String pkgeneratetype) {
		set("PKGENERATETYPE", pkgeneratetype);
	}

	public String getPkgeneratetype() {
		return (String)get("PKGENERATETYPE");
	}

	/**
	 * PKCURVALUE, PKSTEPVALUE and PKMAXVALUE are all Strings, so they must be parsed before any
	 * arithmetic or comparison. As text "9" sorts after "10", while as numbers 9 is below 10.
	 */
	public void setPkcurvalue(String pkcurvalue) {
		set("PKCURVALUE", pkcurvalue);
	}

	public String getPkcurvalue() {
		return (String)get("PKCURVALUE");
	}

	public void setPkstepvalue(String pkstepvalue) {
		set("PKSTEPVALUE", pkstepvalue);
	}

	public String getPkstepvalue() {
		return (String)get("PKSTEPVALUE");
	}

	public void setPkmaxvalue(String pkmaxvalue) {
		set("PKMAXVALUE", pkmaxvalue);
	}

	public String getPkmaxvalue() {
		return (String)get("PKMAXVALUE");
	}

	public void setPkrulename(String pkrulename) {
		set("PKRULENAME", pkrulename);
	}

	public String getPkrulename() {
		return (String)get("PKRULENAME");
	}

	/**
	 * PKPREFIX and PKSUFFIX are independent strings, and the getters return them unmodified.
	 */
	public void setPkprefix(String pkprefix) {
		set("PKPREFIX", pkprefix);
	}

	public String getPkprefix() {
		return (String)get("PKPREFIX");
	}

	public void setPksuffix(String pksuffix) {
		set("PKSUFFIX", pksuffix);
	}

	public String getPksuffix() {
		return (String)get("PKSUFFIX");
	}

	public void setPkgenerator(String pkgenerator) {
		set("PKGENERATOR", pkgenerator);
	}

	public String getPkgenerator() {
		return (String)get("PKGENERATOR");
	}

	/**
	 * CACHESIZE is a BigDecimal, so converting it with intValue silently drops any fraction; for
	 * example, 20.5 becomes 20.
	 */
	public void setCachesize(java.math.BigDecimal cachesize) {
		set("CACHESIZE", cachesize);
	}

	public java.math.BigDecimal getCachesize() {
		return (java.math.BigDecimal)get("CACHESIZE");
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

	public void setSyOrderindex(java.math.BigDecimal syOrderindex) {
		set("SY_ORDERINDEX", syOrderindex);
	}

	public java.math.BigDecimal getSyOrderindex() {
		return (java.math.BigDecimal)get("SY_ORDERINDEX");
	}

	public void setSyStatus(String syStatus) {
		set("SY_STATUS", syStatus);
	}

	public String getSyStatus() {
		return (String)get("SY_STATUS");
	}

	/**
	 * SY_SYS closes the accessor list. Its getter, like the others, casts without conversion, so a
	 * non-String value under this key throws ClassCastException.
	 */
	public void setSySys(String sySys) {
		set("SY_SYS", sySys);
	}

	public String getSySys() {
		return (String)get("SY_SYS");
	}

}
