/*
 * Reads and deletes PKMANAGER rows by pkrule_id, tablecode or resourcetable_id, and computes the
 * next numeric key value for any given table and column.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.apps.sysmanager.model.base.BasePkmanager;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.util.List;

@TableBind(tableName = "PKMANAGER")
public class Pkmanager extends BasePkmanager<Pkmanager> {
	
	public static final Pkmanager dao = new Pkmanager();	
	
	//取表中纯数字主键的最大值加一，没有时返回"1"
	public String getMaxOldPkValue(String columnCode,String tableCode) {
		String sql=null;
		// Only values that pass the regex are converted: the Oracle branch accepts an optional
		// sign and decimal point, while the other branch accepts digits only. Values '7', '12' and
		// 'A3' give '13'. When no row matches, max is null, so "1" is returned.
		if(isOracle()){
			sql= "select to_char(max(to_number(" + columnCode + "))+1) resourcetable_id from " + tableCode;
			sql=sql+" where REGEXP_LIKE("+columnCode+",'(^[+-]?\\d{0,}\\.?\\d{0,}$)')";
		}else{
			sql= "select convert(max(" + columnCode + " + 0) + 1, char) resourcetable_id from " + tableCode;
			sql=sql+" where "+columnCode+" regexp '^[0-9]+$'";
		}
		String maxOldPkValue = (String) Db.findFirst(sql).get("resourcetable_id");
		if(maxOldPkValue==null) maxOldPkValue="1";
		return maxOldPkValue;
	}

	public void deleteByResourceTableId(String id) {
		Db.update("delete from pkmanager where resourcetable_id=?", id);
	}

	public List<Pkmanager> queryByPkruleId(String pkrule_id) {
		String sql="select pkcode,pkcolumncode,pkmanager_id,pkrule_id,resourcetable_id,tablecode,tablekey_id from pkmanager where pkrule_id=?";
		return super.find(sql, String.valueOf(pkrule_id));
	}

	public Pkmanager queryByTablecode(String tableCode) {
		// findFirst returns only one row when several share the table code, and null when none
		// match.
		String sql="select pkcode,pkcolumncode,pkmanager_id,pkrule_id,resourcetable_id,tablecode,tablekey_id from pkmanager where tablecode=?";
		return super.findFirst(sql, String.valueOf(tableCode));
	}

	public Pkmanager queryByResourceTableId(String id) {
		String sql="select pkcode,pkcolumncode,pkmanager_id,pkrule_id,resourcetable_id,tablecode,tablekey_id from pkmanager where resourcetable_id=?";
		return super.findFirst(sql, String.valueOf(id));
	}
	
}
