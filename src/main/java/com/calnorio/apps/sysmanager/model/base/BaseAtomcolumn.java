/*
 * Typed accessors for an atom column row, keyed by upper-case column names and read back with
 * casts. ATOM_ID refers to the same key that BaseAtom uses, which is how a column row points to
 * its atom.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Getters return null for attributes that are absent and throw ClassCastException when the stored
 * type differs.
 */
@SuppressWarnings("serial")
public abstract class BaseAtomcolumn<M extends BaseAtomcolumn<M>> extends ExtModel<M> implements IBean {

	/**
	 * The value is stored as given; nothing checks that the atom exists.
	 */
	public void setAtomId(String atomId) {
		set("ATOM_ID", atomId);
	}

	public String getAtomId() {
		return (String) get("ATOM_ID");
	}

	public void setColumncode(String columncode) {
		set("COLUMNCODE", columncode);
	}

	public String getColumncode() {
		return (String) get("COLUMNCODE");
	}

	public void setColumncontext(String columncontext) {
		set("COLUMNCONTEXT", columncontext);
	}

	public String getColumncontext() {
		return (String) get("COLUMNCONTEXT");
	}

	/**
	 * ISNULL is a String flag; its allowed values are not checked here.
	 */
	public void setIsnull(String isnull) {
		set("ISNULL", isnull);
	}

	public String getIsnull() {
		return (String) get("ISNULL");
	}

	/**
	 * LENGTH is held as a String, so any numeric use needs parsing by the caller.
	 */
	public void setLength(String length) {
		set("LENGTH", length);
	}

	public String getLength() {
		return (String) get("LENGTH");
	}

	public void setColumnname(String columnname) {
		set("COLUMNNAME", columnname);
	}

	public String getColumnname() {
		return (String) get("COLUMNNAME");
	}

	public void setColumntype(String columntype) {
		set("COLUMNTYPE", columntype);
	}

	public String getColumntype() {
		return (String) get("COLUMNTYPE");
	}

	public void setAtomcolumnId(String atomcolumnId) {
		set("ATOMCOLUMN_ID", atomcolumnId);
	}

	public String getAtomcolumnId() {
		return (String) get("ATOMCOLUMN_ID");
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
	 * SY_CREATETIME is the only Date attribute in this class.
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

	/**
	 * SY_ORDERINDEX is held as BigDecimal; a value loaded as another numeric type fails the
	 * getter's cast.
	 */
	public void setSyOrderindex(BigDecimal syOrderindex) {
		set("SY_ORDERINDEX", syOrderindex);
	}

	public BigDecimal getSyOrderindex() {
		return (BigDecimal) get("SY_ORDERINDEX");
	}

	public void setSyStatus(String syStatus) {
		set("SY_STATUS", syStatus);
	}

	public String getSyStatus() {
		return (String) get("SY_STATUS");
	}

	public void setSySys(String sySys) {
		set("SY_SYS", sySys);
	}

	public String getSySys() {
		return (String) get("SY_SYS");
	}

}
