/*
 * Model over RESOURCETABLE, whose rows are modules (tabletype "0") or registered tables (tabletype
 * "1") linked in a tree by sy_parent. queryAllTables compares registered table codes with the
 * physical tables reported by JDBC metadata and flags each as imported or not. cacheTables fills a
 * static list of created tables that exist() checks, so cacheTables must run before exist.
 */
package com.calnorio.apps.sysmanager.model;

import com.calnorio.apps.sysmanager.model.base.BaseResourcetable;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资源表
 */
@TableBind(tableName="RESOURCETABLE")
public class Resourcetable extends BaseResourcetable<Resourcetable> {
	public static final Resourcetable dao = new Resourcetable();
	/**
	 * Shared across instances; null until cacheTables runs, so exist() throws NullPointerException
	 * before then.
	 */
	private static List<String> tables;
	
	/**
	 * 查询子节点
	 */
	public List<Resourcetable> query(String id) {
		String sql = "select iscreate,pkcode,tablecode,tablename,tablenote,tabletype,resourcetable_id,sy_parent,sy_sys from resourcetable";
		List<Object> paras = new ArrayList<Object>();
		// A null or empty id returns every row, not just roots.
		if(id != null && !"".equals(id)) {
			sql = new StringBuilder(sql).append(" where sy_parent=?").toString();
			paras.add(id);
		}
		sql = new StringBuilder(sql).append(" order by tabletype,tablecode").toString();
		return super.find(sql, paras.toArray());
	}
	
	/**
	 * 获取资源表，对资源表中的资源进行缓存
	 */
	public void cacheTables() {
		String sql = "select tablecode from resourcetable where iscreate='1' and tabletype='1'";
		List<Resourcetable> list = super.find(sql);
		// Each call replaces the whole list rather than adding to it.
		tables = new ArrayList<String>();
		for(Resourcetable table : list) {
			tables.add(table.getTablecode());
		}
	}
	
	/**
	 * 查询资源表中的模块
	 */
	public List<Resourcetable> queryModule() {
		String sql = "select resourcetable_id,tablename from resourcetable where tabletype='0'";
		return super.find(sql);
	}
	
	/**
	 * 根据表名查找资源表中的资源
	 */
	public Resourcetable findByTableCode(String tableCode) {
		String sql = "select * from resourcetable where tablecode=?";
		return super.findFirst(sql, tableCode);
	}

	/**
	 * 判断是否存在表该表
	 */
	public boolean exist(String tableCode) {
		// Exact, case-sensitive match against the stored table codes.
		return tables.contains(tableCode);
	}

	/**
	 * 给实体模版提供相关的注释,适用于新创建时相关注释的批量导入
	 */
	public HashMap<String, String> queryTableRemark() {
		HashMap<String, String> map = new HashMap<String,String>();
		// queryAllTables(false) returns only tables not yet imported, so the map holds remarks for
		// those alone.
		List<Resourcetable> list = queryAllTables(false);
		for(Resourcetable table : list) {
			map.put(table.getTablecode(), table.getTablenote());
		}
		return map;
	}

	/**
	 * 查询数据库中的表，并标记是否已导入资源表
	 */
	public List<Resourcetable> queryAllTables(boolean showImported) {
		Connection conn = null;
	    List<Resourcetable> list = new ArrayList<Resourcetable>();
	    List<String> importedTableCodeArray = new ArrayList<String>();
	    // Only rows of tabletype "1" count as imported tables.
	    List<Resourcetable> importedTableList = this.query(null);
	    for(Resourcetable table : importedTableList) {
	    	if("1".equals(table.getTabletype()))
	    		importedTableCodeArray.add(table.getTablecode());
	    }
	    try {
			conn = getUnwrappedConnection();
		    DatabaseMetaData metaData = conn.getMetaData();
		    String[] types = { "TABLE" };
		    // "%" matches every table name in the schema, and only objects of type TABLE are
		    // listed.
		    ResultSet rs = metaData.getTables(null, getSchemaName(metaData), "%", types);
		    while (rs.next()) {
		    	Resourcetable table = new Resourcetable();
		    	// Uppercased so the comparison with stored codes, which contains does exactly,
		    	// lines up with uppercase codes.
		    	String tablecode = rs.getString("TABLE_NAME").toUpperCase();
		    	// Names ending in "==$0" are skipped.
		    	if(tablecode.endsWith("==$0")) continue;
				boolean imported = importedTableCodeArray.contains(tablecode);
			    table.setTablecode(tablecode);
			    table.setTablenote(rs.getString("REMARKS"));
			    table.put("imported", imported ? "1" : "0");
			    // With showImported every table is returned with its flag; otherwise only
			    // unimported ones.
			    if(showImported)
			    	list.add(table);
			    else {
			    	if(!imported)
			    		list.add(table);
			    }
			}
		    rs.close();
		    closeConnection(conn);
		    return list;
		} catch (SQLException e) {
			e.printStackTrace();
		}
	    return list;
	}

	/**
	 * With a non-blank scope, results are limited to the resourcetable_id values that
	 * inPlaceholders binds.
	 */
	public List<Resourcetable> findCreatedTables(String scope) {
		String sql = "select * from resourcetable where iscreate='1'";
		List<Object> params = new ArrayList<Object>();
		if(isNotBlank(scope)) {
			sql = new StringBuilder(sql).append(" and resourcetable_id in (").append(inPlaceholders(scope, params)).append(")").toString();
		}
		return super.find(sql, params.toArray());
	}

	public List<Resourcetable> findAll() {
		// Aliases the columns to table_name and comments.
		return super.find("SELECT tablecode AS table_name,TABLENOTE AS comments FROM resourcetable t");
	}

	
}
