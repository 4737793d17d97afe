/*
 * Typed accessors for a people's mediation organisation record. Every setter stores its argument
 * under a fixed upper-case column code through the inherited set, and the matching getter returns
 * it through the inherited generic get, cast to the declared type. The class keeps no state or
 * logic of its own.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * 人民调解组织
 */
@SuppressWarnings("serial")
public abstract class BaseSc88<M extends BaseSc88<M>> extends ExtModel<M> implements IBean {

	public void setBsc016(java.lang.String bsc016) {
		set("BSC016", bsc016);
	}
	
	/**
	 * 人民调组织名称
	 */
	public java.lang.String getBsc016() {
		return get("BSC016");
	}

	public void setBsc017(java.lang.String bsc017) {
		set("BSC017", bsc017);
	}
	
	/**
	 * 机构负责人
	 */
	public java.lang.String getBsc017() {
		return get("BSC017");
	}

	public void setBsc018(java.lang.String bsc018) {
		set("BSC018", bsc018);
	}
	
	/**
	 * 机构联系电话
	 */
	public java.lang.String getBsc018() {
		return get("BSC018");
	}

	public void setBsc019(java.lang.String bsc019) {
		set("BSC019", bsc019);
	}
	
	/**
	 * 机构地址
	 */
	public java.lang.String getBsc019() {
		return get("BSC019");
	}

	/**
	 * BSC020 is the one BigDecimal column here; a count stored as Integer under this key would
	 * make the getter throw ClassCastException.
	 */
	public void setBsc020(java.math.BigDecimal bsc020) {
		set("BSC020", bsc020);
	}
	
	/**
	 * 派驻调解员
	 */
	public java.math.BigDecimal getBsc020() {
		return get("BSC020");
	}

	public void setBsc021(java.lang.String bsc021) {
		set("BSC021", bsc021);
	}
	
	/**
	 * 调解员分工
	 */
	public java.lang.String getBsc021() {
		return get("BSC021");
	}

	public void setBsc022(java.lang.String bsc022) {
		set("BSC022", bsc022);
	}
	
	/**
	 * 调解室名称
	 */
	public java.lang.String getBsc022() {
		return get("BSC022");
	}

	public void setBsc023(java.lang.String bsc023) {
		set("BSC023", bsc023);
	}
	
	/**
	 * 负责人
	 */
	public java.lang.String getBsc023() {
		return get("BSC023");
	}

	/**
	 * BSC024 holds a dispute count by its comment but is a String, so totals need parsing.
	 */
	public void setBsc024(java.lang.String bsc024) {
		set("BSC024", bsc024);
	}
	
	/**
	 * 受理调解纠纷统计
	 */
	public java.lang.String getBsc024() {
		return get("BSC024");
	}

	/**
	 * AAE036 is a String in this class, though it is a Date in BaseSc05, so code sharing date
	 * handling between the two must convert. Here the getter casts to String, and a Date under
	 * this key would throw.
	 */
	public void setAae036(java.lang.String aae036) {
		set("AAE036", aae036);
	}
	
	/**
	 * 录入日期
	 */
	public java.lang.String getAae036() {
		return get("AAE036");
	}

	public void setAae011(java.lang.String aae011) {
		set("AAE011", aae011);
	}
	
	/**
	 * 录入人
	 */
	public java.lang.String getAae011() {
		return get("AAE011");
	}

	public void setBsc054(java.lang.String bsc054) {
		set("BSC054", bsc054);
	}
	
	/**
	 * 人员
	 */
	public java.lang.String getBsc054() {
		return get("BSC054");
	}

	public void setBsc055(java.lang.String bsc055) {
		set("BSC055", bsc055);
	}
	
	/**
	 * 联系电话
	 */
	public java.lang.String getBsc055() {
		return get("BSC055");
	}

	public void setBsc056(java.lang.String bsc056) {
		set("BSC056", bsc056);
	}
	
	/**
	 * 机构信息
	 */
	public java.lang.String getBsc056() {
		return get("BSC056");
	}

	public void setBsc057(java.lang.String bsc057) {
		set("BSC057", bsc057);
	}
	
	/**
	 * 机构状态
	 */
	public java.lang.String getBsc057() {
		return get("BSC057");
	}

	public void setBsc058(java.lang.String bsc058) {
		set("BSC058", bsc058);
	}
	
	/**
	 * 公司登记执照号码
	 */
	public java.lang.String getBsc058() {
		return get("BSC058");
	}

}
