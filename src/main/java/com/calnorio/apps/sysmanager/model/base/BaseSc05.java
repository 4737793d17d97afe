/*
 * Typed accessors for a judicial-office record used in lawyer management, keyed by upper-case
 * column codes. Each setter puts its argument under one code through the inherited set, and the
 * matching getter reads that code back through the inherited generic get. No state is kept in the
 * class itself and no accessor validates or converts, so each value's type is fixed only by the
 * parameter and return types declared here.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * 记录律师管理所属司法所
 */
@SuppressWarnings("serial")
public abstract class BaseSc05<M extends BaseSc05<M>> extends ExtModel<M> implements IBean {

	/**
	 * Each setter and getter pair must name the same key string. The getter's generic get call
	 * casts to the declared type, so a value of the wrong type under this key fails only when it
	 * is read.
	 */
	public void setBsc010(java.lang.String bsc010) {
		set("BSC010", bsc010);
	}
	
	/**
	 * 司法所负责人
	 */
	public java.lang.String getBsc010() {
		return get("BSC010");
	}

	public void setBsc011(java.lang.String bsc011) {
		set("BSC011", bsc011);
	}
	
	/**
	 * 机构状态
	 */
	public java.lang.String getBsc011() {
		return get("BSC011");
	}

	public void setBsc012(java.lang.String bsc012) {
		set("BSC012", bsc012);
	}
	
	/**
	 * 机构负责人身份证号
	 */
	public java.lang.String getBsc012() {
		return get("BSC012");
	}

	public void setBsc013(java.lang.String bsc013) {
		set("BSC013", bsc013);
	}
	
	/**
	 * 经费保障情况
	 */
	public java.lang.String getBsc013() {
		return get("BSC013");
	}

	public void setAae005(java.lang.String aae005) {
		set("AAE005", aae005);
	}
	
	/**
	 * 负责人联系电话
	 */
	public java.lang.String getAae005() {
		return get("AAE005");
	}

	public void setBsc001(java.lang.String bsc001) {
		set("BSC001", bsc001);
	}
	
	/**
	 * 机构名称
	 */
	public java.lang.String getBsc001() {
		return get("BSC001");
	}

	public void setBsc008(java.lang.String bsc008) {
		set("BSC008", bsc008);
	}
	
	/**
	 * 格式
	 */
	public java.lang.String getBsc008() {
		return get("BSC008");
	}

	/**
	 * AAE100 is a String flag; these accessors accept any text or null, so the set of valid values
	 * is fixed only by callers.
	 */
	public void setAae100(java.lang.String aae100) {
		set("AAE100", aae100);
	}
	
	/**
	 * 是否有效
	 */
	public java.lang.String getAae100() {
		return get("AAE100");
	}

	/**
	 * AAE036, BCC9BA, AAC006 and SYS003 are java.util.Date columns; a String put under one of
	 * these keys by other means would make the getter throw ClassCastException.
	 */
	public void setAae036(java.util.Date aae036) {
		set("AAE036", aae036);
	}
	
	/**
	 * 录入日期
	 */
	public java.util.Date getAae036() {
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

	public void setBsc026(java.lang.String bsc026) {
		set("BSC026", bsc026);
	}
	
	/**
	 * 备注
	 */
	public java.lang.String getBsc026() {
		return get("BSC026");
	}

	/**
	 * BSC065 is a count by its comment but is stored as a String, so any arithmetic needs parsing
	 * by the caller.
	 */
	public void setBsc065(java.lang.String bsc065) {
		set("BSC065", bsc065);
	}
	
	/**
	 * 承担法律援助案件数量统计
	 */
	public java.lang.String getBsc065() {
		return get("BSC065");
	}

	public void setBsc066(java.lang.String bsc066) {
		set("BSC066", bsc066);
	}
	
	/**
	 * 基础设施
	 */
	public java.lang.String getBsc066() {
		return get("BSC066");
	}

	public void setBsc067(java.lang.String bsc067) {
		set("BSC067", bsc067);
	}
	
	/**
	 * 负责人姓名
	 */
	public java.lang.String getBsc067() {
		return get("BSC067");
	}

	public void setBcc9ba(java.util.Date bcc9ba) {
		set("BCC9BA", bcc9ba);
	}
	
	/**
	 * 公证律师执业登记日期
	 */
	public java.util.Date getBcc9ba() {
		return get("BCC9BA");
	}

	public void setAac006(java.util.Date aac006) {
		set("AAC006", aac006);
	}
	
	/**
	 * 负责人出生日期
	 */
	public java.util.Date getAac006() {
		return get("AAC006");
	}

	public void setB012sc(java.lang.String b012sc) {
		set("B012SC", b012sc);
	}
	
	/**
	 * 办公电话
	 */
	public java.lang.String getB012sc() {
		return get("B012SC");
	}

	/**
	 * B001SC is typed String although its comment describes a time, so callers format and parse
	 * the value themselves; no date handling is applied.
	 */
	public void setB001sc(java.lang.String b001sc) {
		set("B001SC", b001sc);
	}
	
	/**
	 * 机构负责人现任司法所时间
	 */
	public java.lang.String getB001sc() {
		return get("B001SC");
	}

	public void setBsc068(java.lang.String bsc068) {
		set("BSC068", bsc068);
	}
	
	/**
	 * 通信地址
	 */
	public java.lang.String getBsc068() {
		return get("BSC068");
	}

	public void setBsc069(java.lang.String bsc069) {
		set("BSC069", bsc069);
	}
	
	/**
	 * 机构联系人
	 */
	public java.lang.String getBsc069() {
		return get("BSC069");
	}

	public void setBsc070(java.lang.String bsc070) {
		set("BSC070", bsc070);
	}
	
	/**
	 * 机构联系人电话
	 */
	public java.lang.String getBsc070() {
		return get("BSC070");
	}

	public void setBsc071(java.lang.String bsc071) {
		set("BSC071", bsc071);
	}
	
	/**
	 * 邮政编码
	 */
	public java.lang.String getBsc071() {
		return get("BSC071");
	}

	public void setAae015(java.lang.String aae015) {
		set("AAE015", aae015);
	}
	
	/**
	 * FAX
	 */
	public java.lang.String getAae015() {
		return get("AAE015");
	}

	public void setSys002(java.lang.String sys002) {
		set("SYS002", sys002);
	}
	
	/**
	 * 邮件地址
	 */
	public java.lang.String getSys002() {
		return get("SYS002");
	}

	/**
	 * AAE017 and SYS003 record the last change, but nothing here updates them when other setters
	 * run; callers set them explicitly.
	 */
	public void setAae017(java.lang.String aae017) {
		set("AAE017", aae017);
	}
	
	/**
	 * 修改人
	 */
	public java.lang.String getAae017() {
		return get("AAE017");
	}

	public void setSys003(java.util.Date sys003) {
		set("SYS003", sys003);
	}
	
	/**
	 * 修改时间
	 */
	public java.util.Date getSys003() {
		return get("SYS003");
	}

}
