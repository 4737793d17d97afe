/*
 * Typed accessors over the model's attribute map for an atom row. Each setter stores its argument
 * under a fixed upper-case column key, and the getter of the same name casts that entry back. The
 * accessors do no checks or conversion, so the types given here must match what the driver returns
 * for each column.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * M is the concrete subclass, so inherited methods are typed to it.
 */
@SuppressWarnings("serial")
public abstract class BaseAtom<M extends BaseAtom<M>> extends ExtModel<M> implements IBean {

	/**
	 * Keys are case-sensitive strings; a getter only finds a value stored under this exact key.
	 */
	public void setAtomcode(String atomcode) {
		set("ATOMCODE", atomcode);
	}

	public String getAtomcode() {
		return (String) get("ATOMCODE");
	}

	public void setAtomcontext(String atomcontext) {
		set("ATOMCONTEXT", atomcontext);
	}

	public String getAtomcontext() {
		return (String) get("ATOMCONTEXT");
	}

	public void setNodeinfo(String nodeinfo) {
		set("NODEINFO", nodeinfo);
	}

	public String getNodeinfo() {
		return (String) get("NODEINFO");
	}

	public void setNodeinfotype(String nodeinfotype) {
		set("NODEINFOTYPE", nodeinfotype);
	}

	public String getNodeinfotype() {
		return (String) get("NODEINFOTYPE");
	}

	public void setSycj(String sycj) {
		set("SYCJ", sycj);
	}

	public String getSycj() {
		return (String) get("SYCJ");
	}

	public void setAtomname(String atomname) {
		set("ATOMNAME", atomname);
	}

	public String getAtomname() {
		return (String) get("ATOMNAME");
	}

	public void setXyx(String xyx) {
		set("XYX", xyx);
	}

	public String getXyx() {
		return (String) get("XYX");
	}

	/**
	 * ATOM_ID is the same key that BaseAtomcolumn uses, so a column row can be matched to its atom
	 * by this value.
	 */
	public void setAtomId(String atomId) {
		set("ATOM_ID", atomId);
	}

	public String getAtomId() {
		return (String) get("ATOM_ID");
	}

	public void setSyCreateorg(String syCreateorg) {
		set("SY_CREATEORG", syCreateorg);
	}

	public String getSyCreateorg() {
		return (String) get("SY_CREATEORG");
	}

	public void setSyCreateorgname(String syCreateorgname) {
		set("SY_CREATEORGNAME", syCreateorgname);
	}

	public String getSyCreateorgname() {
		return (String) get("SY_CREATEORGNAME");
	}

	/**
	 * Stored and read back as java.util.Date; a value of another type fails the cast in the
	 * getter.
	 */
	public void setSyCreatetime(Date syCreatetime) {
		set("SY_CREATETIME", syCreatetime);
	}

	public Date getSyCreatetime() {
		return (Date) get("SY_CREATETIME");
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

	/**
	 * SY_LAYER and SY_ORDERINDEX are held as BigDecimal, while SY_TREEORDERINDEX is held as a
	 * String.
	 */
	public void setSyLayer(BigDecimal syLayer) {
		set("SY_LAYER", syLayer);
	}

	public BigDecimal getSyLayer() {
		return (BigDecimal) get("SY_LAYER");
	}

	public void setSyNodetype(String syNodetype) {
		set("SY_NODETYPE", syNodetype);
	}

	public String getSyNodetype() {
		return (String) get("SY_NODETYPE");
	}

	public void setSyOrderindex(BigDecimal syOrderindex) {
		set("SY_ORDERINDEX", syOrderindex);
	}

	public BigDecimal getSyOrderindex() {
		return (BigDecimal) get("SY_ORDERINDEX");
	}

	/**
	 * SY_PARENT, SY_PATH and SYS_PARENTPATH are plain strings; nothing here keeps them consistent
	 * with one another.
	 */
	public void setSyParent(String syParent) {
		set("SY_PARENT", syParent);
	}

	public String getSyParent() {
		return (String) get("SY_PARENT");
	}

	public void setSyPath(String syPath) {
		set("SY_PATH", syPath);
	}

	public String getSyPath() {
		return (String) get("SY_PATH");
	}

	/**
	 * The getter returns null when the status was neither set nor loaded.
	 */
	public void setSyStatus(String syStatus) {
		set("SY_STATUS", syStatus);
	}

	public String getSyStatus() {
		return (String) get("SY_STATUS");
	}

	public void setSyTreeorderindex(String syTreeorderindex) {
		set("SY_TREEORDERINDEX", syTreeorderindex);
	}

	public String getSyTreeorderindex() {
		return (String) get("SY_TREEORDERINDEX");
	}

	public void setSysParentpath(String sysParentpath) {
		set("SYS_PARENTPATH", sysParentpath);
	}

	public String getSysParentpath() {
		return (String) get("SYS_PARENTPATH");
	}

	public void setSySys(String sySys) {
		set("SY_SYS", sySys);
	}

	public String getSySys() {
		return (String) get("SY_SYS");
	}

}
