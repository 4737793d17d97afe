/*
 * Typed accessors for one column-configuration row of a resource table. Every setter writes its
 * argument under a fixed upper-case key via the inherited set, and the matching getter reads it
 * back via the inherited generic get, which casts to the declared return type. By their comments,
 * rows link to their table through RESOURCETABLE_ID and RESOURCETABLECODE, matching the ID and
 * table code that BaseResourcetable exposes; nothing here checks that the two agree. No state or
 * logic lives in the class, and all values sit in the inherited attribute storage.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * 资源表字段配置
 */
@SuppressWarnings("serial")
public abstract class BaseTablecolumn<M extends BaseTablecolumn<M>> extends ExtModel<M> implements IBean {

	/**
	 * CHILDCONFIG, DICCONFIG, QUERYCONFIG and VIEWCONFIG are stored as opaque Strings; nothing
	 * here parses them, so their format is defined by whichever code reads them.
	 */
	public void setChildconfig(java.lang.String childconfig) {
		set("CHILDCONFIG", childconfig);
	}
	
	/**
	 * 关联配置
	 */
	public java.lang.String getChildconfig() {
		return get("CHILDCONFIG");
	}

	public void setClassify(java.lang.String classify) {
		set("CLASSIFY", classify);
	}
	
	/**
	 * 所属版块
	 */
	public java.lang.String getClassify() {
		return get("CLASSIFY");
	}

	public void setColumncode(java.lang.String columncode) {
		set("COLUMNCODE", columncode);
	}
	
	/**
	 * 字段标识
	 */
	public java.lang.String getColumncode() {
		return get("COLUMNCODE");
	}

	/**
	 * DEFAULTVALUE is held as a String whatever COLUMNTYPE says, so a numeric or date default must
	 * be converted by the consumer.
	 */
	public void setDefaultvalue(java.lang.String defaultvalue) {
		set("DEFAULTVALUE", defaultvalue);
	}
	
	/**
	 * 默认值
	 */
	public java.lang.String getDefaultvalue() {
		return get("DEFAULTVALUE");
	}

	public void setDicconfig(java.lang.String dicconfig) {
		set("DICCONFIG", dicconfig);
	}
	
	/**
	 * 字典配置
	 */
	public java.lang.String getDicconfig() {
		return get("DICCONFIG");
	}

	public void setDicqueryfield(java.lang.String dicqueryfield) {
		set("DICQUERYFIELD", dicqueryfield);
	}
	
	/**
	 * 参考字段
	 */
	public java.lang.String getDicqueryfield() {
		return get("DICQUERYFIELD");
	}

	public void setIscreate(java.lang.String iscreate) {
		set("ISCREATE", iscreate);
	}
	
	/**
	 * 是否已生成
	 */
	public java.lang.String getIscreate() {
		return get("ISCREATE");
	}

	/**
	 * ISNULL, ISUNIQUE and ISCREATE are text flags rather than booleans; any String or null is
	 * accepted.
	 */
	public void setIsnull(java.lang.String isnull) {
		set("ISNULL", isnull);
	}
	
	/**
	 * 是否允许为空
	 */
	public java.lang.String getIsnull() {
		return get("ISNULL");
	}

	/**
	 * LENGTH is a String, not a number, so a caller building a column definition must parse it and
	 * handle null or non-numeric text itself.
	 */
	public void setLength(java.lang.String length) {
		set("LENGTH", length);
	}
	
	/**
	 * 长度
	 */
	public java.lang.String getLength() {
		return get("LENGTH");
	}

	public void setColumnname(java.lang.String columnname) {
		set("COLUMNNAME", columnname);
	}
	
	/**
	 * 字段名称
	 */
	public java.lang.String getColumnname() {
		return get("COLUMNNAME");
	}

	public void setColumnnote(java.lang.String columnnote) {
		set("COLUMNNOTE", columnnote);
	}
	
	/**
	 * 字段备注
	 */
	public java.lang.String getColumnnote() {
		return get("COLUMNNOTE");
	}

	/**
	 * OLDCODE and OLDUNIQUE sit beside COLUMNCODE and UNIQUECODE as separate keys. Setting the new
	 * code does not copy the previous one here, so a caller tracking a rename must write both.
	 */
	public void setOldcode(java.lang.String oldcode) {
		set("OLDCODE", oldcode);
	}
	
	/**
	 * 原字段标识
	 */
	public java.lang.String getOldcode() {
		return get("OLDCODE");
	}

	public void setOldunique(java.lang.String oldunique) {
		set("OLDUNIQUE", oldunique);
	}
	
	/**
	 * 原唯一标识
	 */
	public java.lang.String getOldunique() {
		return get("OLDUNIQUE");
	}

	public void setQueryconfig(java.lang.String queryconfig) {
		set("QUERYCONFIG", queryconfig);
	}
	
	/**
	 * 列表查询配置
	 */
	public java.lang.String getQueryconfig() {
		return get("QUERYCONFIG");
	}

	public void setRemark(java.lang.String remark) {
		set("REMARK", remark);
	}
	
	/**
	 * 备注
	 */
	public java.lang.String getRemark() {
		return get("REMARK");
	}

	/**
	 * RESOURCETABLE_ID and RESOURCETABLECODE are set independently. Changing a row's owning table
	 * means updating both, or reads through the two keys will point at different tables.
	 */
	public void setResourcetableId(java.lang.String resourcetableId) {
		set("RESOURCETABLE_ID", resourcetableId);
	}
	
	/**
	 * 所属资源表
	 */
	public java.lang.String getResourcetableId() {
		return get("RESOURCETABLE_ID");
	}

	public void setResourcetablecode(java.lang.String resourcetablecode) {
		set("RESOURCETABLECODE", resourcetablecode);
	}
	
	/**
	 * 所属资源表标识
	 */
	public java.lang.String getResourcetablecode() {
		return get("RESOURCETABLECODE");
	}

	public void setTreetype(java.lang.String treetype) {
		set("TREETYPE", treetype);
	}
	
	/**
	 * 资源树类型
	 */
	public java.lang.String getTreetype() {
		return get("TREETYPE");
	}

	/**
	 * COLUMNTYPE is free text; it is not checked against LENGTH or any type list here.
	 */
	public void setColumntype(java.lang.String columntype) {
		set("COLUMNTYPE", columntype);
	}
	
	/**
	 * 字段类型
	 */
	public java.lang.String getColumntype() {
		return get("COLUMNTYPE");
	}

	public void setIsunique(java.lang.String isunique) {
		set("ISUNIQUE", isunique);
	}
	
	/**
	 * 是否为唯一性字段
	 */
	public java.lang.String getIsunique() {
		return get("ISUNIQUE");
	}

	public void setUniquecode(java.lang.String uniquecode) {
		set("UNIQUECODE", uniquecode);
	}
	
	/**
	 * 唯一标识
	 */
	public java.lang.String getUniquecode() {
		return get("UNIQUECODE");
	}

	public void setViewconfig(java.lang.String viewconfig) {
		set("VIEWCONFIG", viewconfig);
	}
	
	/**
	 * 表单查询配置
	 */
	public java.lang.String getViewconfig() {
		return get("VIEWCONFIG");
	}

	/**
	 * TABLECOLUMN_ID is this row's own identifier, a String like RESOURCETABLE_ID in
	 * BaseResourcetable.
	 */
	public void setTablecolumnId(java.lang.String tablecolumnId) {
		set("TABLECOLUMN_ID", tablecolumnId);
	}
	
	/**
	 * ID
	 */
	public java.lang.String getTablecolumnId() {
		return get("TABLECOLUMN_ID");
	}

	/**
	 * The SY_ audit columns mirror those of BaseResourcetable under the same keys and types,
	 * without its tree columns such as SY_PARENT and SY_PATH. They are filled only when callers
	 * invoke these setters.
	 */
	public void setSyCreateorg(java.lang.String syCreateorg) {
		set("SY_CREATEORG", syCreateorg);
	}
	
	/**
	 * 创建机构
	 */
	public java.lang.String getSyCreateorg() {
		return get("SY_CREATEORG");
	}

	public void setSyCreateorgname(java.lang.String syCreateorgname) {
		set("SY_CREATEORGNAME", syCreateorgname);
	}
	
	/**
	 * 创建机构名
	 */
	public java.lang.String getSyCreateorgname() {
		return get("SY_CREATEORGNAME");
	}

	public void setSyCreatetime(java.util.Date syCreatetime) {
		set("SY_CREATETIME", syCreatetime);
	}
	
	/**
	 * 创建时间
	 */
	public java.util.Date getSyCreatetime() {
		return get("SY_CREATETIME");
	}

	public void setSyCreateuser(java.lang.String syCreateuser) {
		set("SY_CREATEUSER", syCreateuser);
	}
	
	/**
	 * 创建用户
	 */
	public java.lang.String getSyCreateuser() {
		return get("SY_CREATEUSER");
	}

	public void setSyCreateusername(java.lang.String syCreateusername) {
		set("SY_CREATEUSERNAME", syCreateusername);
	}
	
	/**
	 * 创建用户名
	 */
	public java.lang.String getSyCreateusername() {
		return get("SY_CREATEUSERNAME");
	}

	public void setSyFlag(java.lang.String syFlag) {
		set("SY_FLAG", syFlag);
	}
	
	/**
	 * 所属区域(预留)
	 */
	public java.lang.String getSyFlag() {
		return get("SY_FLAG");
	}

	public void setSyModifyorg(java.lang.String syModifyorg) {
		set("SY_MODIFYORG", syModifyorg);
	}
	
	/**
	 * 修改机构
	 */
	public java.lang.String getSyModifyorg() {
		return get("SY_MODIFYORG");
	}

	public void setSyModifyorgname(java.lang.String syModifyorgname) {
		set("SY_MODIFYORGNAME", syModifyorgname);
	}
	
	/**
	 * 修改机构名
	 */
	public java.lang.String getSyModifyorgname() {
		return get("SY_MODIFYORGNAME");
	}

	public void setSyModifytime(java.util.Date syModifytime) {
		set("SY_MODIFYTIME", syModifytime);
	}
	
	/**
	 * 修改时间
	 */
	public java.util.Date getSyModifytime() {
		return get("SY_MODIFYTIME");
	}

	public void setSyModifyuser(java.lang.String syModifyuser) {
		set("SY_MODIFYUSER", syModifyuser);
	}
	
	/**
	 * 修改用户
	 */
	public java.lang.String getSyModifyuser() {
		return get("SY_MODIFYUSER");
	}

	public void setSyModifyusername(java.lang.String syModifyusername) {
		set("SY_MODIFYUSERNAME", syModifyusername);
	}
	
	/**
	 * 修改用户名
	 */
	public java.lang.String getSyModifyusername() {
		return get("SY_MODIFYUSERNAME");
	}

	/**
	 * SY_ORDERINDEX is a BigDecimal; an Integer placed under this key by other code would make the
	 * getter throw ClassCastException.
	 */
	public void setSyOrderindex(java.math.BigDecimal syOrderindex) {
		set("SY_ORDERINDEX", syOrderindex);
	}
	
	/**
	 * 节点的排序号
	 */
	public java.math.BigDecimal getSyOrderindex() {
		return get("SY_ORDERINDEX");
	}

	/**
	 * SY_STATUS and SY_SYS are Strings with no check on their allowed values.
	 */
	public void setSyStatus(java.lang.String syStatus) {
		set("SY_STATUS", syStatus);
	}
	
	/**
	 * 当前状态
	 */
	public java.lang.String getSyStatus() {
		return get("SY_STATUS");
	}

	public void setSySys(java.lang.String sySys) {
		set("SY_SYS", sySys);
	}
	
	/**
	 * 来源系统
	 */
	public java.lang.String getSySys() {
		return get("SY_SYS");
	}

}
