/*
 * Typed accessors for one resource-table record. Each setter stores its argument under a fixed
 * upper-case column key through the inherited set, and each getter reads the same key back through
 * the inherited get. The class holds no fields of its own, so all state lives in the inherited
 * attribute storage. The self-referencing type parameter M lets a concrete subclass inherit these
 * accessors while ExtModel works with that subclass's type. No setter validates, converts or links
 * its value to another, so related columns such as the tree-path ones must be kept consistent by
 * the caller.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * 资源表
 */
@SuppressWarnings("serial")
public abstract class BaseResourcetable<M extends BaseResourcetable<M>> extends ExtModel<M> implements IBean {

	/**
	 * The setter and getter of each column share one key string; changing it in only one of them
	 * makes the getter stop seeing what the setter wrote.
	 */
	public void setIconcls(java.lang.String iconcls) {
		set("ICONCLS", iconcls);
	}
	
	/**
	 * 图标样式
	 */
	public java.lang.String getIconcls() {
		// get is generic, so the cast to the declared return type happens here at the call. A
		// value of another type under this key surfaces as a ClassCastException in this getter
		// rather than in set.
		return get("ICONCLS");
	}

	public void setImplwf(java.lang.String implwf) {
		set("IMPLWF", implwf);
	}
	
	/**
	 * 是否有流程实现
	 */
	public java.lang.String getImplwf() {
		return get("IMPLWF");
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

	public void setMoreroot(java.lang.String moreroot) {
		set("MOREROOT", moreroot);
	}
	
	/**
	 * 是否可以有多个节点
	 */
	public java.lang.String getMoreroot() {
		return get("MOREROOT");
	}

	public void setNodeinfo(java.lang.String nodeinfo) {
		set("NODEINFO", nodeinfo);
	}
	
	/**
	 * 节点显示信息
	 */
	public java.lang.String getNodeinfo() {
		return get("NODEINFO");
	}

	public void setNodeinfotype(java.lang.String nodeinfotype) {
		set("NODEINFOTYPE", nodeinfotype);
	}
	
	/**
	 * 显示信息
	 */
	public java.lang.String getNodeinfotype() {
		return get("NODEINFOTYPE");
	}

	public void setOldtablecode(java.lang.String oldtablecode) {
		set("OLDTABLECODE", oldtablecode);
	}
	
	/**
	 * 原表标识
	 */
	public java.lang.String getOldtablecode() {
		return get("OLDTABLECODE");
	}

	public void setPkcode(java.lang.String pkcode) {
		set("PKCODE", pkcode);
	}
	
	/**
	 * 主键标识
	 */
	public java.lang.String getPkcode() {
		return get("PKCODE");
	}

	/**
	 * VIEWSQL is stored and returned verbatim as a String; nothing here checks or runs it.
	 */
	public void setViewsql(java.lang.String viewsql) {
		set("VIEWSQL", viewsql);
	}
	
	/**
	 * 视图查询SQL
	 */
	public java.lang.String getViewsql() {
		return get("VIEWSQL");
	}

	public void setTablecode(java.lang.String tablecode) {
		set("TABLECODE", tablecode);
	}
	
	/**
	 * 表标识
	 */
	public java.lang.String getTablecode() {
		return get("TABLECODE");
	}

	public void setTablename(java.lang.String tablename) {
		set("TABLENAME", tablename);
	}
	
	/**
	 * 表名称
	 */
	public java.lang.String getTablename() {
		return get("TABLENAME");
	}

	public void setTablenote(java.lang.String tablenote) {
		set("TABLENOTE", tablenote);
	}
	
	/**
	 * 表备注
	 */
	public java.lang.String getTablenote() {
		return get("TABLENOTE");
	}

	public void setTabletype(java.lang.String tabletype) {
		set("TABLETYPE", tabletype);
	}
	
	/**
	 * 表类型
	 */
	public java.lang.String getTabletype() {
		return get("TABLETYPE");
	}

	public void setUsefunc(java.lang.String usefunc) {
		set("USEFUNC", usefunc);
	}
	
	/**
	 * 使用功能
	 */
	public java.lang.String getUsefunc() {
		return get("USEFUNC");
	}

	/**
	 * RESOURCETABLE_ID is the key that BaseTablecolumn rows also carry, as a String in both, to
	 * point back at a resource table.
	 */
	public void setResourcetableId(java.lang.String resourcetableId) {
		set("RESOURCETABLE_ID", resourcetableId);
	}
	
	/**
	 * ID
	 */
	public java.lang.String getResourcetableId() {
		return get("RESOURCETABLE_ID");
	}

	/**
	 * SY_DISABLED and the flag columns ISCREATE, IMPLWF and MOREROOT are Strings, not booleans.
	 * These setters take any text or null, so the accepted values are whatever the callers agree
	 * on.
	 */
	public void setSyDisabled(java.lang.String syDisabled) {
		set("SY_DISABLED", syDisabled);
	}
	
	/**
	 * 是否禁用
	 */
	public java.lang.String getSyDisabled() {
		return get("SY_DISABLED");
	}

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

	/**
	 * Audit columns such as SY_CREATETIME are plain stores; nothing in these accessors stamps the
	 * time or the user, so whoever saves the record must set them.
	 */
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

	/**
	 * SY_LAYER and SY_ORDERINDEX are typed BigDecimal, so callers pass and receive decimal objects
	 * rather than int. An Integer put under either key by other code would make the getter throw
	 * ClassCastException.
	 */
	public void setSyLayer(java.math.BigDecimal syLayer) {
		set("SY_LAYER", syLayer);
	}
	
	/**
	 * 节点的深度
	 */
	public java.math.BigDecimal getSyLayer() {
		return get("SY_LAYER");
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

	public void setSyNodetype(java.lang.String syNodetype) {
		set("SY_NODETYPE", syNodetype);
	}
	
	/**
	 * 节点类型
	 */
	public java.lang.String getSyNodetype() {
		return get("SY_NODETYPE");
	}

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
	 * SY_PARENT, SY_PARENTPATH, SY_PATH, SY_LAYER and SY_TREEORDERINDEX describe the same tree
	 * position, but each setter writes only its own key, so moving a node means calling every
	 * relevant setter.
	 */
	public void setSyParent(java.lang.String syParent) {
		set("SY_PARENT", syParent);
	}
	
	/**
	 * 父节点
	 */
	public java.lang.String getSyParent() {
		return get("SY_PARENT");
	}

	public void setSyParentpath(java.lang.String syParentpath) {
		set("SY_PARENTPATH", syParentpath);
	}
	
	/**
	 * 父节点路径
	 */
	public java.lang.String getSyParentpath() {
		return get("SY_PARENTPATH");
	}

	public void setSyPath(java.lang.String syPath) {
		set("SY_PATH", syPath);
	}
	
	/**
	 * 树节点路径
	 */
	public java.lang.String getSyPath() {
		return get("SY_PATH");
	}

	public void setSyStatus(java.lang.String syStatus) {
		set("SY_STATUS", syStatus);
	}
	
	/**
	 * 当前状态
	 */
	public java.lang.String getSyStatus() {
		return get("SY_STATUS");
	}

	/**
	 * SY_TREEORDERINDEX is a String, unlike the BigDecimal SY_ORDERINDEX, so comparing two of
	 * these values in Java compares text rather than numbers.
	 */
	public void setSyTreeorderindex(java.lang.String syTreeorderindex) {
		set("SY_TREEORDERINDEX", syTreeorderindex);
	}
	
	/**
	 * 节点的排序号路径
	 */
	public java.lang.String getSyTreeorderindex() {
		return get("SY_TREEORDERINDEX");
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
