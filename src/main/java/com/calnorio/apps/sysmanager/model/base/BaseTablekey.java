/*
 * Gives typed access to one primary or foreign key record of a resource table, held in a JFinal
 * ActiveRecord model. Every setter writes its argument under one upper-case column key through the
 * inherited set, and the matching getter reads that same key through the inherited get; nothing is
 * converted or validated on the way. Columns that the source table's key describes, such as the
 * linked table and the column on each side, are stored as plain strings, so any link between them
 * is kept by callers, not here. The audit columns for creation and modification are plain values
 * too: nothing here fills them in, so whoever saves the record sets them. The class is abstract
 * and generic on its own subtype, so a concrete model extends it to bind it to a table.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 资源表主外键
 */
@SuppressWarnings({"unchecked", "unused"})
public abstract class BaseTablekey<M extends BaseTablekey<M>> extends ExtModel<M> implements IBean {

    public void setChecked(String checked) {
        set("CHECKED", checked);
    }

    // CHECKED is read as a String; an absent column gives null, so callers testing its text should
    // handle that case.
    public String getChecked() {
            return get("CHECKED");
    }

    public void setClassify(String classify) {
        set("CLASSIFY", classify);
    }

    public String getClassify() {
            return get("CLASSIFY");
    }

    public void setKeycode(String keycode) {
        set("KEYCODE", keycode);
    }

    public String getKeycode() {
            return get("KEYCODE");
    }

    public void setColumncode(String columncode) {
        set("COLUMNCODE", columncode);
    }

    public String getColumncode() {
            return get("COLUMNCODE");
    }

    public void setIscreate(String iscreate) {
        set("ISCREATE", iscreate);
    }

    public String getIscreate() {
            return get("ISCREATE");
    }

    public void setIsrestraint(String isrestraint) {
        set("ISRESTRAINT", isrestraint);
    }

    // The restraint flag is a String like the other IS columns; its allowed values are not
    // enforced here.
    public String getIsrestraint() {
            return get("ISRESTRAINT");
    }

    public void setLinecolumncode(String linecolumncode) {
        set("LINECOLUMNCODE", linecolumncode);
    }

    public String getLinecolumncode() {
            return get("LINECOLUMNCODE");
    }

    // The key is spelled LINETYLE and the setter above uses the same spelling, so changing only
    // one of the two would make reads miss what writes stored.
    public void setLinetyle(String linetyle) {
        set("LINETYLE", linetyle);
    }

    public String getLinetyle() {
            return get("LINETYLE");
    }

    public void setLinktable(String linktable) {
        set("LINKTABLE", linktable);
    }

    // The linked table is held only by name; nothing here checks that it exists or matches
    // LINECOLUMNCODE.
    public String getLinktable() {
            return get("LINKTABLE");
    }

    public void setResourcetableId(String resourcetableId) {
        set("RESOURCETABLE_ID", resourcetableId);
    }

    public String getResourcetableId() {
            return get("RESOURCETABLE_ID");
    }

    public void setTablecode(String tablecode) {
        set("TABLECODE", tablecode);
    }

    public String getTablecode() {
            return get("TABLECODE");
    }

    public void setKeytype(String keytype) {
        set("KEYTYPE", keytype);
    }

    public String getKeytype() {
            return get("KEYTYPE");
    }

    public void setTablekeyId(String tablekeyId) {
        set("TABLEKEY_ID", tablekeyId);
    }

    // The record id is a String key like every other column here, and it is null until set or
    // loaded, since nothing here generates it.
    public String getTablekeyId() {
            return get("TABLEKEY_ID");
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

    // Unchecked cast to Date; a stored value of another type fails with ClassCastException at the
    // caller's assignment.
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

    // The modify time is not updated automatically by the setters here; it changes only when
    // setSyModifytime is called.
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

    // BigDecimal is the declared type, so a row whose order column was loaded as a different
    // numeric type fails the cast where this result is used.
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
            // Like every getter here this returns whatever the attribute map holds for the key,
            // including null when the column is absent.
            return get("SY_SYS");
    }

}
