/*
 * Wraps one trace row of table customisation in a JFinal ActiveRecord model, with a typed setter
 * and getter per column. The fields cover who acted (code and name), when, the operation, the
 * table touched by id, code and name, and a text of what changed, plus the shared audit, status
 * and order columns. Each setter stores its argument unchanged under an upper-case column key
 * through the inherited set, and each getter casts the value under the same key through the
 * inherited get, so a key must match across a pair. Nothing here fills the time or operator
 * columns; callers set every value before saving. The class is abstract and generic on its own
 * subtype, so concrete model classes extend it.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表定制跟踪
 */
@SuppressWarnings({"unchecked", "unused"})
public abstract class BaseTabletrace<M extends BaseTabletrace<M>> extends ExtModel<M> implements IBean {

    public void setCzrcode(String czrcode) {
        set("CZRCODE", czrcode);
    }

    public String getCzrcode() {
            return get("CZRCODE");
    }

    public void setCzrname(String czrname) {
        set("CZRNAME", czrname);
    }

    public String getCzrname() {
            return get("CZRNAME");
    }

    // The action time is a Date supplied by the caller; nothing here defaults it to the current
    // time.
    public void setCzsj(Date czsj) {
        set("CZSJ", czsj);
    }

    public Date getCzsj() {
            return get("CZSJ");
    }

    public void setOper(String oper) {
        set("OPER", oper);
    }

    // The operation is free text; no set of allowed values is enforced by the setter or getter.
    public String getOper() {
            return get("OPER");
    }

    public void setResourcetableId(String resourcetableId) {
        set("RESOURCETABLE_ID", resourcetableId);
    }

    public String getResourcetableId() {
            return get("RESOURCETABLE_ID");
    }

    public void setSfyy(String sfyy) {
        set("SFYY", sfyy);
    }

    // SFYY is stored as a String like the flag columns of the other models; the value is passed
    // through unchecked.
    public String getSfyy() {
            return get("SFYY");
    }

    public void setTablecode(String tablecode) {
        set("TABLECODE", tablecode);
    }

    public String getTablecode() {
            return get("TABLECODE");
    }

    public void setTablename(String tablename) {
        set("TABLENAME", tablename);
    }

    public String getTablename() {
            return get("TABLENAME");
    }

    public void setXgnr(String xgnr) {
        set("XGNR", xgnr);
    }

    // The change description is one String column, so several changes must be joined into one text
    // by the caller.
    public String getXgnr() {
            return get("XGNR");
    }

    public void setTabletraceId(String tabletraceId) {
        set("TABLETRACE_ID", tabletraceId);
    }

    public String getTabletraceId() {
            return get("TABLETRACE_ID");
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

    public void setSyCreatetime(Date syCreatetime) {
        set("SY_CREATETIME", syCreatetime);
    }

    public Date getSyCreatetime() {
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

    public void setSyFormuploadfiles(String syFormuploadfiles) {
        set("SY_FORMUPLOADFILES", syFormuploadfiles);
    }

    // Upload data is held as a single String; any list format inside it is up to the callers that
    // write and read it.
    public String getSyFormuploadfiles() {
            return get("SY_FORMUPLOADFILES");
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

    public void setSyModifytime(Date syModifytime) {
        set("SY_MODIFYTIME", syModifytime);
    }

    public Date getSyModifytime() {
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

    public void setSyOrderindex(BigDecimal syOrderindex) {
        set("SY_ORDERINDEX", syOrderindex);
    }

    // Unchecked cast to BigDecimal; a differently typed stored number fails with
    // ClassCastException at the call site.
    public BigDecimal getSyOrderindex() {
            return get("SY_ORDERINDEX");
    }

    public void setSyPyjz(String syPyjz) {
        set("SY_PYJZ", syPyjz);
    }

    // SY_PYJZ and SY_PYQC are independent String columns; setting one leaves the other unchanged.
    public String getSyPyjz() {
            return get("SY_PYJZ");
    }

    public void setSyPyqc(String syPyqc) {
        set("SY_PYQC", syPyqc);
    }

    public String getSyPyqc() {
            return get("SY_PYQC");
    }

    public void setSyStatus(String syStatus) {
        set("SY_STATUS", syStatus);
    }

    public String getSyStatus() {
            return get("SY_STATUS");
    }

    public void setSySys(String sySys) {
        set("SY_SYS", sySys);
    }

    // Returns null when SY_SYS was never set or loaded, since get only looks up the key in the
    // attribute map.
    public String getSySys() {
            return get("SY_SYS");
    }

}
