/*
 * Typed accessors for a JFinal ActiveRecord model. Each setter stores its argument under a fixed
 * upper-case column name through the inherited set, and each getter reads that key back through
 * get and casts it to String or Date. The class holds no fields of its own, so all values live in
 * the attribute map of the ExtModel base. The accessors cover three general text columns, two ids,
 * and the SY_ audit columns for the creating and modifying org, user and time, plus disabled and
 * flag.
 */
package com.calnorio.apps.demo.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.Date;

/**
 * The self-referencing type parameter M lets methods inherited from ExtModel return the concrete
 * subclass type; rawtypes and serial warnings are silenced for this generic base.
 */
@SuppressWarnings({"rawtypes", "serial"})
public abstract class BaseDemoSub<M extends BaseDemoSub<M>> extends ExtModel<M> implements IBean  {
	
	public void setCol1(String col1){
		set("COL1",col1);
	}

	public String getCol1(){
		// The cast throws ClassCastException if the column was loaded as a non-String value, and
		// the getter returns null when the attribute was never set or loaded.
		return (String) get("COL1");
	}

	public void setCol2(String col2){
		set("COL2",col2);
	}

	public String getCol2(){
		return (String) get("COL2");
	}

	public void setCol3(String col3){
		set("COL3",col3);
	}

	public String getCol3(){
		return (String) get("COL3");
	}

	public void setDemoId(String demoId){
		set("DEMO_ID",demoId);
	}

	public String getDemoId(){
		return (String) get("DEMO_ID");
	}

	public void setDemoSubId(String demoSubId){
		set("DEMO_SUB_ID",demoSubId);
	}

	public String getDemoSubId(){
		return (String) get("DEMO_SUB_ID");
	}

	public void setSyCreateorg(String syCreateorg){
		set("SY_CREATEORG",syCreateorg);
	}

	public String getSyCreateorg(){
		return (String) get("SY_CREATEORG");
	}

	public void setSyCreateorgname(String syCreateorgname){
		set("SY_CREATEORGNAME",syCreateorgname);
	}

	public String getSyCreateorgname(){
		return (String) get("SY_CREATEORGNAME");
	}

	public void setSyCreatetime(Date syCreatetime){
		set("SY_CREATETIME",syCreatetime);
	}

	public Date getSyCreatetime(){
		// Returns whatever the driver or the setter stored under SY_CREATETIME; a
		// java.sql.Timestamp passes this cast because it extends Date.
		return (Date) get("SY_CREATETIME");
	}

	public void setSyCreateuser(String syCreateuser){
		set("SY_CREATEUSER",syCreateuser);
	}

	public String getSyCreateuser(){
		return (String) get("SY_CREATEUSER");
	}

	public void setSyCreateusername(String syCreateusername){
		set("SY_CREATEUSERNAME",syCreateusername);
	}

	public String getSyCreateusername(){
		return (String) get("SY_CREATEUSERNAME");
	}

	public void setSyDisabled(String syDisabled){
		set("SY_DISABLED",syDisabled);
	}

	public String getSyDisabled(){
		return (String) get("SY_DISABLED");
	}

	public void setSyFlag(String syFlag){
		set("SY_FLAG",syFlag);
	}

	public String getSyFlag(){
		return (String) get("SY_FLAG");
	}

	public void setSyModifyorg(String syModifyorg){
		set("SY_MODIFYORG",syModifyorg);
	}

	public String getSyModifyorg(){
		return (String) get("SY_MODIFYORG");
	}

	public void setSyModifyorgname(String syModifyorgname){
		set("SY_MODIFYORGNAME",syModifyorgname);
	}

	public String getSyModifyorgname(){
		return (String) get("SY_MODIFYORGNAME");
	}

	public void setSyModifytime(Date syModifytime){
		set("SY_MODIFYTIME",syModifytime);
	}

	public Date getSyModifytime(){
		return (Date) get("SY_MODIFYTIME");
	}

	public void setSyModifyuser(String syModifyuser){
		set("SY_MODIFYUSER",syModifyuser);
	}

	public String getSyModifyuser(){
		return (String) get("SY_MODIFYUSER");
	}

	public void setSyModifyusername(String syModifyusername){
		set("SY_MODIFYUSERNAME",syModifyusername);
	}

	public String getSyModifyusername(){
		return (String) get("SY_MODIFYUSERNAME");
	}

	
}
