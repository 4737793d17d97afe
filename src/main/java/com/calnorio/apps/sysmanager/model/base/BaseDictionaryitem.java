/*
 * Typed accessors for one dictionary item record. Each setter writes its argument under a fixed
 * upper-case column key in the attribute store inherited from ExtModel, and each getter reads that
 * key back. Beyond the item's code, name and display fields, it carries DICTIONARY_ID, the same
 * key text BaseDictionary uses. It also has the tree columns SY_PARENT, SY_PATH, SY_PARENTPATH,
 * SY_LAYER, SY_NODETYPE and SY_TREEORDERINDEX, plus the SY_ audit and status block. Values are
 * Strings except the two SY_ times, which are dates, and SY_LAYER and SY_ORDERINDEX, which are
 * BigDecimal.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * This follows the same self-typed pattern as the other base models. A subclass passes itself as
 * M, and the unchecked warning from the generic get is suppressed.
 */
@SuppressWarnings({"serial", "unchecked"})
public abstract class BaseDictionaryitem<M extends BaseDictionaryitem<M>> extends ExtModel<M> implements IBean {

	// Display columns such as colours and icon classes are held as raw text, with no format check.
	public void setBackgroundcolor(String backgroundcolor) {
		set("BACKGROUNDCOLOR", backgroundcolor);
	}

	public String getBackgroundcolor() {
		return get("BACKGROUNDCOLOR");
	}

	public void setClassify(String classify) {
		set("CLASSIFY", classify);
	}

	public String getClassify() {
		return get("CLASSIFY");
	}

	public void setDictionaryitemId(String dictionaryitemId) {
		set("DICTIONARYITEM_ID", dictionaryitemId);
	}

	public String getDictionaryitemId() {
		return get("DICTIONARYITEM_ID");
	}

	public void setFontcolor(String fontcolor) {
		set("FONTCOLOR", fontcolor);
	}

	public String getFontcolor() {
		return get("FONTCOLOR");
	}

	public void setIconcls(String iconcls) {
		set("ICONCLS", iconcls);
	}

	public String getIconcls() {
		return get("ICONCLS");
	}

	public void setItemcode(String itemcode) {
		set("ITEMCODE", itemcode);
	}

	public String getItemcode() {
		return get("ITEMCODE");
	}

	public void setItemname(String itemname) {
		set("ITEMNAME", itemname);
	}

	public String getItemname() {
		return get("ITEMNAME");
	}

	public void setNodeinfo(String nodeinfo) {
		set("NODEINFO", nodeinfo);
	}

	public String getNodeinfo() {
		return get("NODEINFO");
	}

	public void setNodeinfotype(String nodeinfotype) {
		set("NODEINFOTYPE", nodeinfotype);
	}

	public String getNodeinfotype() {
		return get("NODEINFOTYPE");
	}

	public void setRefphoto(String refphoto) {
		set("REFPHOTO", refphoto);
	}

	public String getRefphoto() {
		return get("REFPHOTO");
	}

	public void setTreeiconcls(String treeiconcls) {
		set("TREEICONCLS", treeiconcls);
	}

	public String getTreeiconcls() {
		return get("TREEICONCLS");
	}

	// The DICTIONARY_ID is stored as given. Nothing here verifies that it matches an existing
	// dictionary record.
	public void setDictionaryId(String dictionaryId) {
		set("DICTIONARY_ID", dictionaryId);
	}

	public String getDictionaryId() {
		return get("DICTIONARY_ID");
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

	// SY_LAYER is a BigDecimal, and its equals also compares scale, so 1 and 1.0 are unequal.
	// compareTo treats them as the same.
	public void setSyLayer(java.math.BigDecimal syLayer) {
		set("SY_LAYER", syLayer);
	}

	public java.math.BigDecimal getSyLayer() {
		return get("SY_LAYER");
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

	public void setSyNodetype(String syNodetype) {
		set("SY_NODETYPE", syNodetype);
	}

	public String getSyNodetype() {
		return get("SY_NODETYPE");
	}

	// SY_ORDERINDEX sorts numerically, but SY_TREEORDERINDEX is a String. Under String comparison,
	// "10" sorts before "9" unless values are padded.
	public void setSyOrderindex(java.math.BigDecimal syOrderindex) {
		set("SY_ORDERINDEX", syOrderindex);
	}

	public java.math.BigDecimal getSyOrderindex() {
		return get("SY_ORDERINDEX");
	}

	// SY_PARENT, SY_PARENTPATH and SY_PATH are separate columns, and setting one leaves the others
	// as they were. A caller moving an item has to write each of them.
	public void setSyParent(String syParent) {
		set("SY_PARENT", syParent);
	}

	public String getSyParent() {
		return get("SY_PARENT");
	}

	public void setSyParentpath(String syParentpath) {
		set("SY_PARENTPATH", syParentpath);
	}

	public String getSyParentpath() {
		return get("SY_PARENTPATH");
	}

	public void setSyPath(String syPath) {
		set("SY_PATH", syPath);
	}

	public String getSyPath() {
		return get("SY_PATH");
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

	public void setSyStatus(String syStatus) {
		set("SY_STATUS", syStatus);
	}

	public String getSyStatus() {
		return get("SY_STATUS");
	}

	public void setSyTreeorderindex(String syTreeorderindex) {
		set("SY_TREEORDERINDEX", syTreeorderindex);
	}

	public String getSyTreeorderindex() {
		return get("SY_TREEORDERINDEX");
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
