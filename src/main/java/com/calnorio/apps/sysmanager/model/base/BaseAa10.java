/*
 * Typed accessors over an ActiveRecord model: each setter stores its value under an upper-case
 * column key, and the matching getter reads it back with a cast. Subclasses fix M to themselves,
 * so inherited methods return the concrete model type.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.math.BigDecimal;

/**
 * Getters return null for an attribute that is neither set nor loaded, and throw
 * ClassCastException if the stored value has another type.
 */
@SuppressWarnings("serial")
public abstract class BaseAa10<M extends BaseAa10<M>> extends ExtModel<M> implements IBean {

	public void setAaa100(String aaa100) {
		set("AAA100", aaa100);
	}

	public String getAaa100() {
		return (String) get("AAA100");
	}

	public void setAaa101(String aaa101) {
		set("AAA101", aaa101);
	}

	public String getAaa101() {
		return (String) get("AAA101");
	}

	public void setAaa102(String aaa102) {
		set("AAA102", aaa102);
	}

	public String getAaa102() {
		return (String) get("AAA102");
	}

	public void setAaa103(String aaa103) {
		set("AAA103", aaa103);
	}

	public String getAaa103() {
		return (String) get("AAA103");
	}

	public void setAaa104(String aaa104) {
		set("AAA104", aaa104);
	}

	public String getAaa104() {
		return (String) get("AAA104");
	}

	public void setAaa105(String aaa105) {
		set("AAA105", aaa105);
	}

	public String getAaa105() {
		return (String) get("AAA105");
	}

	public void setAaa106(String aaa106) {
		set("AAA106", aaa106);
	}

	public String getAaa106() {
		return (String) get("AAA106");
	}

	public void setAaa107(String aaa107) {
		set("AAA107", aaa107);
	}

	public String getAaa107() {
		return (String) get("AAA107");
	}

	public void setBaa108(String baa108) {
		set("BAA108", baa108);
	}

	public String getBaa108() {
		return (String) get("BAA108");
	}

	public void setAae013(String aae013) {
		set("AAE013", aae013);
	}

	public String getAae013() {
		return (String) get("AAE013");
	}

	public void setBaa109(String baa109) {
		set("BAA109", baa109);
	}

	public String getBaa109() {
		return (String) get("BAA109");
	}

	public void setBaa100(String baa100) {
		set("BAA100", baa100);
	}

	public String getBaa100() {
		return (String) get("BAA100");
	}

	public void setBaa101(String baa101) {
		set("BAA101", baa101);
	}

	public String getBaa101() {
		return (String) get("BAA101");
	}

	/**
	 * BAA001 is the only numeric column here: it is read and written as BigDecimal, and every
	 * other column is a String.
	 */
	public void setBaa001(BigDecimal baa001) {
		set("BAA001", baa001);
	}

	/**
	 * A value loaded as another numeric type would fail this cast.
	 */
	public BigDecimal getBaa001() {
		return (BigDecimal) get("BAA001");
	}

	public void setBaa103(String baa103) {
		set("BAA103", baa103);
	}

	public String getBaa103() {
		return (String) get("BAA103");
	}

}
