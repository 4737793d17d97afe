/*
 * Typed accessors over one database-configuration record. Each setter writes its argument into the
 * attribute store inherited from ExtModel under a fixed upper-case column key, and the matching
 * getter reads that same key back. The class keeps no state of its own, so the one inherited store
 * holds every value. Every column is a String except AAE036 and AAE136, which are dates, so pool
 * sizes, times and flags all arrive as text.
 */
package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * The self-referencing bound lets a concrete subclass pass itself as M, binding ExtModel's type
 * parameter to that subclass. The suppressed unchecked warning comes from the generic get, whose
 * result is cast to each getter's declared return type.
 */
@SuppressWarnings({"serial", "unchecked"})
public abstract class BaseDbConfig<M extends BaseDbConfig<M>> extends ExtModel<M> implements IBean {

	public void setDcId(String dcId) {
		set("DC_ID", dcId);
	}

	// Getters convert nothing. A stored value of another type than the declared return type
	// surfaces as a ClassCastException where the getter is called.
	public String getDcId() {
		return get("DC_ID");
	}

	public void setCONFIGNAME(String CONFIGNAME) {
		set("CONFIGNAME", CONFIGNAME);
	}

	public String getCONFIGNAME() {
		return get("CONFIGNAME");
	}

	public void setURL(String URL) {
		set("URL", URL);
	}

	public String getURL() {
		return get("URL");
	}

	public void setUSERNAME(String USERNAME) {
		set("USERNAME", USERNAME);
	}

	public String getUSERNAME() {
		return get("USERNAME");
	}

	public void setPASSWORD(String PASSWORD) {
		set("PASSWORD", PASSWORD);
	}

	public String getPASSWORD() {
		return get("PASSWORD");
	}

	public void setDBTYPE(String DBTYPE) {
		set("DBTYPE", DBTYPE);
	}

	public String getDBTYPE() {
		return get("DBTYPE");
	}

	public void setDRIVERCLASS(String DRIVERCLASS) {
		set("DRIVERCLASS", DRIVERCLASS);
	}

	public String getDRIVERCLASS() {
		return get("DRIVERCLASS");
	}

	// Pool sizes are kept as text, so a caller building a pool must parse them itself, for example
	// "5" into 5. It must also handle a null or non-numeric value.
	public void setINITIALSIZE(String INITIALSIZE) {
		set("INITIALSIZE", INITIALSIZE);
	}

	public String getINITIALSIZE() {
		return get("INITIALSIZE");
	}

	public void setMINIDLE(String MINIDLE) {
		set("MINIDLE", MINIDLE);
	}

	public String getMINIDLE() {
		return get("MINIDLE");
	}

	public void setMAXACTIVE(String MAXACTIVE) {
		set("MAXACTIVE", MAXACTIVE);
	}

	public String getMAXACTIVE() {
		return get("MAXACTIVE");
	}

	public void setMAXWAIT(String MAXWAIT) {
		set("MAXWAIT", MAXWAIT);
	}

	public String getMAXWAIT() {
		return get("MAXWAIT");
	}

	// Millisecond settings are Strings too. A value such as "60000" reaches the reader unchecked
	// and must be parsed into a number by it.
	public void setTIMEBETWEENEVICTIONRUNSMILLIS(String TIMEBETWEENEVICTIONRUNSMILLIS) {
		set("TIMEBETWEENEVICTIONRUNSMILLIS", TIMEBETWEENEVICTIONRUNSMILLIS);
	}

	public String getTIMEBETWEENEVICTIONRUNSMILLIS() {
		return get("TIMEBETWEENEVICTIONRUNSMILLIS");
	}

	public void setMINEVICTABLEIDLETIMEMILLIS(String MINEVICTABLEIDLETIMEMILLIS) {
		set("MINEVICTABLEIDLETIMEMILLIS", MINEVICTABLEIDLETIMEMILLIS);
	}

	public String getMINEVICTABLEIDLETIMEMILLIS() {
		return get("MINEVICTABLEIDLETIMEMILLIS");
	}

	public void setTIMEBETWEENCONNECTERRORMILLIS(String TIMEBETWEENCONNECTERRORMILLIS) {
		set("TIMEBETWEENCONNECTERRORMILLIS", TIMEBETWEENCONNECTERRORMILLIS);
	}

	public String getTIMEBETWEENCONNECTERRORMILLIS() {
		return get("TIMEBETWEENCONNECTERRORMILLIS");
	}

	public void setVALIDATIONQUERY(String VALIDATIONQUERY) {
		set("VALIDATIONQUERY", VALIDATIONQUERY);
	}

	public String getVALIDATIONQUERY() {
		return get("VALIDATIONQUERY");
	}

	// Test flags are strings rather than booleans, so the reader decides which text means true.
	public void setTESTWHILEIDLE(String TESTWHILEIDLE) {
		set("TESTWHILEIDLE", TESTWHILEIDLE);
	}

	public String getTESTWHILEIDLE() {
		return get("TESTWHILEIDLE");
	}

	public void setTESTONBORROW(String TESTONBORROW) {
		set("TESTONBORROW", TESTONBORROW);
	}

	public String getTESTONBORROW() {
		return get("TESTONBORROW");
	}

	public void setTESTONRETURN(String TESTONRETURN) {
		set("TESTONRETURN", TESTONRETURN);
	}

	public String getTESTONRETURN() {
		return get("TESTONRETURN");
	}

	public void setREMOVEABANDONED(String REMOVEABANDONED) {
		set("REMOVEABANDONED", REMOVEABANDONED);
	}

	public String getREMOVEABANDONED() {
		return get("REMOVEABANDONED");
	}

	public void setREMOVEABANDONEDTIMEOUTMILLIS(String REMOVEABANDONEDTIMEOUTMILLIS) {
		set("REMOVEABANDONEDTIMEOUTMILLIS", REMOVEABANDONEDTIMEOUTMILLIS);
	}

	public String getREMOVEABANDONEDTIMEOUTMILLIS() {
		return get("REMOVEABANDONEDTIMEOUTMILLIS");
	}

	public void setLOGABANDONED(String LOGABANDONED) {
		set("LOGABANDONED", LOGABANDONED);
	}

	public String getLOGABANDONED() {
		return get("LOGABANDONED");
	}

	public void setMAXPOOLPRESTAPERCONNSIZE(String MAXPOOLPRESTAPERCONNSIZE) {
		set("MAXPOOLPRESTAPERCONNSIZE", MAXPOOLPRESTAPERCONNSIZE);
	}

	public String getMAXPOOLPRESTAPERCONNSIZE() {
		return get("MAXPOOLPRESTAPERCONNSIZE");
	}

	public void setAPPSPATH(String APPSPATH) {
		set("APPSPATH", APPSPATH);
	}

	public String getAPPSPATH() {
		return get("APPSPATH");
	}

	public void setBSC078(String BSC078) {
		set("BSC078", BSC078);
	}

	public String getBSC078() {
		return get("BSC078");
	}

	public void setAAE013(String AAE013) {
		set("AAE013", AAE013);
	}

	public String getAAE013() {
		return get("AAE013");
	}

	public void setAAE017(String AAE017) {
		set("AAE017", AAE017);
	}

	public String getAAE017() {
		return get("AAE017");
	}

	public void setAAE011(String AAE011) {
		set("AAE011", AAE011);
	}

	public String getAAE011() {
		return get("AAE011");
	}

	// java.util.Date is the declared type, and a java.sql.Timestamp also passes the getter's cast
	// because it extends Date.
	public void setAAE036(java.util.Date AAE036) {
		set("AAE036", AAE036);
	}

	public java.util.Date getAAE036() {
		return get("AAE036");
	}

	public void setAAE101(String AAE101) {
		set("AAE101", AAE101);
	}

	public String getAAE101() {
		return get("AAE101");
	}

	public void setAAE136(java.util.Date AAE136) {
		set("AAE136", AAE136);
	}

	public java.util.Date getAAE136() {
		return get("AAE136");
	}

}
