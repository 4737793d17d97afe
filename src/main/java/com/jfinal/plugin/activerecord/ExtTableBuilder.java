/*
 * Reads each table's primary key and column types from the live database, fills them into its
 * Table, then registers the table and its model class against the given config. One connection
 * from the config's data source serves every table in the list, and it is passed to config.close
 * in the finally block whether or not the build succeeded. Key columns come from Oracle's
 * constraint views, or otherwise from information_schema filtered by the "schema" property. Column
 * types come from the result metadata of the dialect's build query. Any failure is printed with
 * the failing table's name and rethrown as ActiveRecordException.
 */
package com.jfinal.plugin.activerecord;

import com.calnorio.core.util.PropertiesContent;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.List;

/**
 * 自定义Table构建类
 */
class ExtTableBuilder {
	/**
	 * 创建表
	 */
	static boolean build(List<Table> tableList, Config config) {
		// Holds the table being processed so the catch block can name the one that failed.
		Table temp = null;
		Connection conn = null;
		try {
			conn = config.dataSource.getConnection();
			TableMapping tableMapping = TableMapping.me();
			for (Table table : tableList) {
				temp = table;
				// doBuild runs before putTable, so a table is registered only after its key and
				// column types are filled in.
				doBuild(table, conn, config);
				tableMapping.putTable(table);
				DbKit.addModelToConfigMapping(table.getModelClass(), config);
			}
			return true;
		} catch (Exception e) {
			if (temp != null) {
				System.err
				      .println(new StringBuilder().append("Can not create Table object, maybe the table :===")
				      .append(config.getName()).append("====(").append(temp.getName()).append(") is not exists.").toString());
			}
			throw new ActiveRecordException(e);
		} finally {
			config.close(conn);
		}
	}

	private static void doBuild(Table table, Connection conn, Config config) throws SQLException {
		// The column type map must be set before the setColumnType calls below, which fill it.
		table.setColumnTypeMap(config.containerFactory.getAttrsMap());
		//获取主键
		String pk = "";
		Statement stm = conn.createStatement();
		String keysql = "";
		if(config.getDialect().isOracle()){
			keysql = new StringBuilder().append("select a.constraint_name,  a.column_name  from user_cons_columns a, user_constraints b  where a.constraint_name = b.constraint_name and b.constraint_type = 'P' and a.table_name =upper( '").append(table.getName()).append("')").toString();
		}else{
			String schema = PropertiesContent.get("schema");
			keysql =  new StringBuilder().append("SELECT information_schema.`COLUMNS`.COLUMN_NAME FROM information_schema.`COLUMNS` where information_schema.`COLUMNS`.COLUMN_KEY='PRI' and TABLE_NAME='"+table.getName()+"' and TABLE_SCHEMA='")
			 .append(schema).append("'").toString();
		}
		ResultSet kers = stm.executeQuery(keysql);
		// Several key columns are joined by commas in result order; for example, key columns id
		// and seq give "id,seq", and no rows leave pk as "".
		while(kers.next())
		{
			if(pk.equals(""))
			{
				pk = kers.getString("column_name");
			}
			else{
				pk = new StringBuilder().append(pk).append(",").append(kers.getString("column_name")).toString();
			}
		}
		// A primary key already set on the table is kept; the discovered one is used only when
		// none was given.
		if(table.getPrimaryKey()==null){
			table.setPrimaryKey(pk);
		}
		// Only the metadata of this query is read, not its rows.
		String sql = config.dialect.forTableBuilderDoBuild(table.getName());
		ResultSet rs = stm.executeQuery(sql);
		ResultSetMetaData rsmd = rs.getMetaData();
		for (int i=1; i<=rsmd.getColumnCount(); i++) {
			String colName = rsmd.getColumnName(i);
			String colClassName = rsmd.getColumnClassName(i);
			if ("java.lang.String".equals(colClassName)) {
				table.setColumnType(colName, String.class);
			} else if ("java.lang.Integer".equals(colClassName)) {
				table.setColumnType(colName, Integer.class);
			} else if ("java.lang.Long".equals(colClassName)) {
				table.setColumnType(colName, Long.class);
			} else if ("java.sql.Date".equals(colClassName)) {
				table.setColumnType(colName, java.sql.Date.class);
			} else if ("java.lang.Double".equals(colClassName)) {
				table.setColumnType(colName, Double.class);
			} else if ("java.lang.Float".equals(colClassName)) {
				table.setColumnType(colName, Float.class);
			} else if ("java.lang.Boolean".equals(colClassName)) {
				table.setColumnType(colName, Boolean.class);
			} else if ("java.sql.Time".equals(colClassName)) {
				table.setColumnType(colName, java.sql.Time.class);
			} else if ("java.sql.Timestamp".equals(colClassName)) {
				table.setColumnType(colName, java.sql.Timestamp.class);
			} else if ("java.math.BigDecimal".equals(colClassName)) {
				table.setColumnType(colName, java.math.BigDecimal.class);
			} else if ("[B".equals(colClassName)) {
				table.setColumnType(colName, byte[].class);
			} else {
				// 其它类型按照三方数据库字段类型来，尚未考虑好，先告他 string 吧
				int type = rsmd.getColumnType(i);
				if (type == Types.BLOB) {
				    table.setColumnType(colName, byte[].class);
				}
				else if (type == Types.CLOB || type == Types.NCLOB) {
				    table.setColumnType(colName, String.class);
				} else {
					table.setColumnType(colName, String.class);
				}
			}
		}
		rs.close();
		stm.close();
	}
}
