/*
 * Typed accessors for a dictionary record. Each setter stores its argument under a fixed
 * upper-case column key in the attribute store inherited from ExtModel, and each getter reads that
 * key back. The columns cover the dictionary's own descriptive fields, a group named for SQL text
 * and its settings, and a block of SY_-prefixed columns for creator, modifier, status and
 * ordering. All values are Strings except SY_CREATETIME and SY_MODIFYTIME, which are dates, and
 * SY_ORDERINDEX, which is a BigDecimal.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * A subclass closes the M bound with its own type. The unchecked suppression covers the generic
 * get, whose result is cast to each getter's return type without conversion.
 */
@SuppressWarnings({"serial", "unchecked"})
public abstract class BaseDictionary<M extends BaseDictionary<M>> extends ExtModel<M> implements IBean {

	public void setBelongsto(String belongsto) {
		set("BELONGSTO", belongsto);
	}

	public String getBelongsto() {
		return get("BELONGSTO");
	}

	public void setBelongstoname(String belongstoname) {
		set("BELONGSTONAME", belongstoname);
	}

	public String getBelongstoname() {
		return get("BELONGSTONAME");
	}

	public void setClasscode(String classcode) {
		set("CLASSCODE", classcode);
	}

	public String getClasscode() {
		return get("CLASSCODE");
	}

	public void setClassname(String classname) {
		set("CLASSNAME", classname);
	}

	public String getClassname() {
		return get("CLASSNAME");
	}

	public void setDdcode(String ddcode) {
		set("DDCODE", ddcode);
	}

	public String getDdcode() {
		return get("DDCODE");
	}

	public void setDdname(String ddname) {
		set("DDNAME", ddname);
	}

	public String getDdname() {
		return get("DDNAME");
	}

	public void setDdtype(String ddtype) {
		set("DDTYPE", ddtype);
	}

	public String getDdtype() {
		return get("DDTYPE");
	}

	public void setDictype(String dictype) {
		set("DICTYPE", dictype);
	}

	public String getDictype() {
		return get("DICTYPE");
	}

	public void setFieldconfigs(String fieldconfigs) {
		set("FIELDCONFIGS", fieldconfigs);
	}

	public String getFieldconfigs() {
		return get("FIELDCONFIGS");
	}

	public void setItemrootId(String itemrootId) {
		set("ITEMROOT_ID", itemrootId);
	}

	public String getItemrootId() {
		return get("ITEMROOT_ID");
	}

	public void setMethod(String method) {
		set("METHOD", method);
	}

	public String getMethod() {
		return get("METHOD");
	}

	// ORDERSQL, WHERESQL and SQL are plain text here, and nothing in this class combines or checks
	// them.
	public void setOrdersql(String ordersql) {
		set("ORDERSQL", ordersql);
	}

	public String getOrdersql() {
		return get("ORDERSQL");
	}

	public void setSql(String sql) {
		set("SQL", sql);
	}

	public String getSql() {
		return get("SQL");
	}

	public void setSqlconfig(String sqlconfig) {
		set("SQLCONFIG", sqlconfig);
	}

	public String getSqlconfig() {
		return get("SQLCONFIG");
	}

	public void setSqllbsm(String sqllbsm) {
		set("SQLLBSM", sqllbsm);
	}

	public String getSqllbsm() {
		return get("SQLLBSM");
	}

	public void setSqlpzxxlb(String sqlpzxxlb) {
		set("SQLPZXXLB", sqlpzxxlb);
	}

	public String getSqlpzxxlb() {
		return get("SQLPZXXLB");
	}

	public void setSqlsxsm(String sqlsxsm) {
		set("SQLSXSM", sqlsxsm);
	}

	public String getSqlsxsm() {
		return get("SQLSXSM");
	}

	public void setWheresql(String wheresql) {
		set("WHERESQL", wheresql);
	}

	public String getWheresql() {
		return get("WHERESQL");
	}

	// DICTIONARY_ID is the same key text that BaseDictionaryitem uses, so a value read here can be
	// set on an item record unchanged.
	public void setDictionaryId(String dictionaryId) {
		set("DICTIONARY_ID", dictionaryId);
	}

	public String getDictionaryId() {
		return get("DICTIONARY_ID");
	}

	public void setDictionarySyid(String dictionarySyid) {
		set("DICTIONARY_SYID", dictionarySyid);
	}

	public String getDictionarySyid() {
		return get("DICTIONARY_SYID");
	}

	public void setSyCreateorg(String syCreateorg) {
		set("SY_CREATEORG", syCreateorg);
	}

	public String getSyCreateorg() {
		return get("SY_CREATEORG");
	}

	public void setSyCreateorgname(String syCreateorgname) {
		set("SY_CREATEORGNAME", syCreateorgname);
	}

	public String getSyCreateorgname() {
		return get("SY_CREATEORGNAME");
	}

	// The create and modify times are java.util.Date, and a java.sql.Timestamp also satisfies the
	// getter's cast because it extends Date.
	public void setSyCreatetime(java.util.Date syCreatetime) {
		set("SY_CREATETIME", syCreatetime);
	}

	public java.util.Date getSyCreatetime() {
		return get("SY_CREATETIME");
	}

	public void setSyCreateuser(String syCreateuser) {
		set("SY_CREATEUSER", syCreateuser);
	}

	public String getSyCreateuser() {
		return get("SY_CREATEUSER");
	}

	public void setSyCreateusername(String syCreateusername) {
		set("SY_CREATEUSERNAME", syCreateusername);
	}

	public String getSyCreateusername() {
		return get("SY_CREATEUSERNAME");
	}

	public void setSyFlag(String syFlag) {
		set("SY_FLAG", syFlag);
	}

	public String getSyFlag() {
		return get("SY_FLAG");
	}

	public void setSyModifyorg(String syModifyorg) {
		set("SY_MODIFYORG", syModifyorg);
	}

	public String getSyModifyorg() {
		return get("SY_MODIFYORG");
	}

	public void setSyModifyorgname(String syModifyorgname) {
		set("SY_MODIFYORGNAME", syModifyorgname);
	}

	public String getSyModifyorgname() {
		return get("SY_MODIFYORGNAME");
	}

	public void setSyModifytime(java.util.Date syModifytime) {
		set("SY_MODIFYTIME", syModifytime);
	}

	public java.util.Date getSyModifytime() {
		return get("SY_MODIFYTIME");
	}

	public void setSyModifyuser(String syModifyuser) {
		set("SY_MODIFYUSER", syModifyuser);
	}

	public String getSyModifyuser() {
		return get("SY_MODIFYUSER");
	}

	public void setSyModifyusername(String syModifyusername) {
		set("SY_MODIFYUSERNAME", syModifyusername);
	}

	public String getSyModifyusername() {
		return get("SY_MODIFYUSERNAME");
	}

	// As a BigDecimal, SY_ORDERINDEX compares numerically, so 2 comes before 10.
	public void setSyOrderindex(java.math.BigDecimal syOrderindex) {
		set("SY_ORDERINDEX", syOrderindex);
	}

	public java.math.BigDecimal getSyOrderindex() {
		return get("SY_ORDERINDEX");
	}

	public void setSyPyjz(String syPyjz) {
		set("SY_PYJZ", syPyjz);
	}

	public String getSyPyjz() {
		return get("SY_PYJZ");
	}

	public void setSyPyqc(String syPyqc) {
		set("SY_PYQC", syPyqc);
	}

	public String getSyPyqc() {
		return get("SY_PYQC");
	}

	// Status and flag values are free Strings, and these accessors enforce no allowed set of
	// codes.
	public void setSyStatus(String syStatus) {
		set("SY_STATUS", syStatus);
	}

	public String getSyStatus() {
		return get("SY_STATUS");
	}

	// Each getter and setter are tied only by the repeated key string, so a new column needs
	// identical text in both.
	public void setSySys(String sySys) {
		set("SY_SYS", sySys);
	}

	public String getSySys() {
		return get("SY_SYS");
	}

}
