/*
 * Maps one row of the table-index resource record onto typed Java accessors for a JFinal
 * ActiveRecord model. Each setter stores its argument under a fixed upper-case column key through
 * the inherited set, and each getter reads the same key back through the inherited get, so both
 * methods of a pair must spell the key identically. The class is abstract and generic on its own
 * subtype M, so a concrete model extends it and binds it to a table. No accessor reads or changes
 * another column, so calls may come in any order.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 资源表索引
 */
@SuppressWarnings({"unchecked", "unused"})
public abstract class BaseTableindex<M extends BaseTableindex<M>> extends ExtModel<M> implements IBean {

    public void setClassify(String classify) {
        set("CLASSIFY", classify);
    }

    // get is generic and casts unchecked to the declared return type, so a column that was never
    // set or loaded comes back as null rather than raising an error.
    public String getClassify() {
            return get("CLASSIFY");
    }

    public void setFieldcode(String fieldcode) {
        set("FIELDCODE", fieldcode);
    }

    public String getFieldcode() {
            return get("FIELDCODE");
    }

    public void setFieldname(String fieldname) {
        set("FIELDNAME", fieldname);
    }

    public String getFieldname() {
            return get("FIELDNAME");
    }

    public void setIscreate(String iscreate) {
        set("ISCREATE", iscreate);
    }

    // The flag is held as a String, not a boolean, so callers compare its text; the setter stores
    // any value, null included, without checking it.
    public String getIscreate() {
            return get("ISCREATE");
    }

    public void setIndexname(String indexname) {
        set("INDEXNAME", indexname);
    }

    public String getIndexname() {
            return get("INDEXNAME");
    }

    public void setRemark(String remark) {
        set("REMARK", remark);
    }

    public String getRemark() {
            return get("REMARK");
    }

    public void setResourcetableId(String resourcetableId) {
        set("RESOURCETABLE_ID", resourcetableId);
    }

    // The column key carries an underscore while the Java name is camel case; only the key string
    // reaches the record, so a rename must change it in both the setter and the getter.
    public String getResourcetableId() {
            return get("RESOURCETABLE_ID");
    }

    public void setTablecode(String tablecode) {
        set("TABLECODE", tablecode);
    }

    public String getTablecode() {
            return get("TABLECODE");
    }

    public void setIsunique(String isunique) {
        set("ISUNIQUE", isunique);
    }

    public String getIsunique() {
            return get("ISUNIQUE");
    }

    public void setTableindexId(String tableindexId) {
        set("TABLEINDEX_ID", tableindexId);
    }

    public String getTableindexId() {
            return get("TABLEINDEX_ID");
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

    // The cast to Date happens where the result is assigned, so a stored value that is not a Date
    // fails there with ClassCastException and not inside this method.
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

    public void setSyOrderindex(BigDecimal syOrderindex) {
        set("SY_ORDERINDEX", syOrderindex);
    }

    // Typed as BigDecimal, so a stored Integer or Long would fail the unchecked cast where the
    // caller assigns the result.
    public BigDecimal getSyOrderindex() {
            return get("SY_ORDERINDEX");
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

    public String getSySys() {
            return get("SY_SYS");
    }

}
