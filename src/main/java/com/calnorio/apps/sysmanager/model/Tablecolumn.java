/*
 * Maintains the tablecolumn rows describing a resource table's fields and reads live column and
 * type definitions through JDBC metadata. Rows with sy_status '3' are left out of listings and are
 * removed only by reset, which also returns the remaining rows to status '0' and iscreate '0'. The
 * metadata readers open a raw connection and walk the result set into models. On SQLException they
 * print the trace and return what they built so far.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.apps.sysmanager.model.base.BaseTablecolumn;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 物理表字段定义
 * 
 * @see BaseTablecolumn
 */
@TableBind(tableName = "TABLECOLUMN")
public class Tablecolumn extends BaseTablecolumn<Tablecolumn> {
	public static final Tablecolumn dao = new Tablecolumn();

	/**
	 * Keeps rows not at status '3'. A non-empty text matches column name or code as a substring,
	 * and rows are ordered by sy_orderindex.
	 */
	public List<Tablecolumn> query(String id, String text) {
		String sql = "select * from tablecolumn where resourcetable_id=?";
		List<Object> params = new ArrayList<Object>();
		params.add(id);
		sql += " and sy_status!='3'";
		if (text != null && !"".equals(text)) {
			sql += " and (columnname like ? or columncode like ?)";
			params.add("%" + text + "%");
			params.add("%" + text + "%");
		}
		sql += " order by sy_orderindex";
		return super.find(sql, params.toArray());
	}

	public void deleteByResourceTableId(String id) {
		String sql = "delete from tablecolumn where resourcetable_id=?";
		Db.update(sql, id);
	}

	public List<Tablecolumn> queryByStatus(String id, String status) {
		String sql = "select * from tablecolumn where resourcetable_id=?";
		sql += " and sy_status=?";
		return super.find(sql, id, status);
	}

	public boolean checkColumnExist(String tableCode, String columnCode) {
		Tablecolumn column = getPhysicalColumn(tableCode, columnCode);
		if (column != null)
			return true;
		else
			return false;
	}

	/**
	 * Uses JDBC getColumns in the current schema, where columnCode is a name pattern. If several
	 * rows match, the last one wins; null means no match or a failure.
	 */
	public Tablecolumn getPhysicalColumn(String tableCode, String columnCode) {
		Connection conn = null;
		Tablecolumn column = null;
		try {
			conn = getUnwrappedConnection();
			DatabaseMetaData metaData = conn.getMetaData();
			ResultSet rs = metaData.getColumns(null, getSchemaName(metaData), tableCode, columnCode);
			while (rs.next()) {
				column = new Tablecolumn();
				// Name and code both hold the upper-cased column name, and isnull holds JDBC's
				// NULLABLE code as text.
				column.setColumnname(rs.getString("COLUMN_NAME").toUpperCase());
				column.setColumncode(rs.getString("COLUMN_NAME").toUpperCase());
				column.setColumntype(rs.getString("TYPE_NAME").toUpperCase());
				column.setLength(String.valueOf(rs.getInt("COLUMN_SIZE")));
				column.setIsnull(String.valueOf(rs.getInt("NULLABLE")));
				column.setRemark(rs.getString("REMARKS"));
				column.setDefaultvalue(rs.getString("COLUMN_DEF"));
			}
			rs.close();
			closeConnection(conn);
			return column;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return column;
	}

	public List<Tablecolumn> queryAllColumns(String tableCode) {
		Connection conn = null;
		List<Tablecolumn> list = new ArrayList<Tablecolumn>();
		String[] TYPE_WITHOUT_LENGTH = new String[] { "TIMESTAMP", "DATE", "DATETIME", "TEXT", "LONGTEXT", "BLOB", "CLOB" }; // 不需要长度的字段类型
		try {
			conn = getUnwrappedConnection();
			DatabaseMetaData metaData = conn.getMetaData();
			// The "%" pattern returns every column of the table.
			ResultSet rs = metaData.getColumns(null, getSchemaName(metaData), tableCode, "%");
			while (rs.next()) {
				Tablecolumn column = new Tablecolumn();
				String columnName = rs.getString("COLUMN_NAME").toUpperCase();
				String columnType = rs.getString("TYPE_NAME");
				int decimalDigits = rs.getInt("DECIMAL_DIGITS");
				// The display name is the column's remark, or the upper-cased column name when the
				// remark is blank.
				column.setColumnname(rs.getString("REMARKS"));
				if (isBlank(rs.getString("REMARKS")))
					column.setColumnname(columnName);
				column.setColumncode(columnName);
				column.setColumntype(columnType);
				column.setLength(String.valueOf(rs.getInt("COLUMN_SIZE")));
				column.setIsnull(String.valueOf(rs.getInt("NULLABLE")));
				column.setRemark(rs.getString("REMARKS"));
				column.setDefaultvalue(rs.getString("COLUMN_DEF"));
				// A column of size 10 with 2 decimal digits gets the length "10,2".
				if (decimalDigits != 0) {
					column.setLength(column.getLength() + "," + decimalDigits);
				}
				// The types listed above carry no length. The match is exact and case-sensitive
				// against TYPE_NAME as the driver reports it.
				for (String type : TYPE_WITHOUT_LENGTH) {
					if (type.equals(columnType)) {
						column.setLength(null);
						break;
					}
				}
				list.add(column);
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
	 * Lists every type the database reports, upper-cased, each entry holding the name under both
	 * "value" and "text".
	 */
	public List<Tablecolumn> queryTypes() {
		Connection conn = null;
		List<Tablecolumn> list = new ArrayList<Tablecolumn>();
		try {
			conn = getUnwrappedConnection();
			DatabaseMetaData metaData = conn.getMetaData();
			ResultSet rs = metaData.getTypeInfo();
			while (rs.next()) {
				Tablecolumn column = new Tablecolumn();
				String type = rs.getString("TYPE_NAME").toUpperCase();
				column.put("value", type);
				column.put("text", type);
				list.add(column);
			}
			rs.close();
			closeConnection(conn);
			return list;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void reset(String id) {
		// The delete must run first, because running the update first would turn status-'3' rows
		// into '0' and they would survive.
		Db.update("delete from tablecolumn where sy_status='3' and resourcetable_id=?", id);
		Db.update("update tablecolumn set sy_status='0',iscreate='0' where resourcetable_id=?", id);
	}

	public List<Tablecolumn> findNotDeletedColumns(String resourcetable_id) {
		String sql = "select * from tablecolumn where sy_status!='3' and resourcetable_id=? order by sy_orderindex";
		return super.find(sql, resourcetable_id );
	}
}
