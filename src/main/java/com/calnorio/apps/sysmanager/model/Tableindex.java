/*
 * Maintains tableindex rows describing a resource table's indexes and reads live indexes from JDBC
 * metadata, merging multi-column entries into one row each. As with columns, status-'3' rows are
 * hidden from listings and purged by reset.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.apps.sysmanager.model.base.BaseTableindex;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 物理表索引定义
 * 
 * @see BaseTableindex
 */
@TableBind(tableName = "TABLEINDEX")
public class Tableindex extends BaseTableindex<Tableindex> {
	public static final Tableindex dao = new Tableindex();

	public List<Tableindex> query(String id, String text) {
		String sql = "select * from tableindex where resourcetable_id=?";
		List<Object> params = new ArrayList<Object>();
		params.add(id);
		sql += " and sy_status!='3'";
		if (text != null && !"".equals(text)) {
			sql += " and (indexname like ? or fieldcode like ?)";
			params.add("%" + text + "%");
			params.add("%" + text + "%");
		}
		// The listing is ordered by iscreate, not by name.
		sql += " order by iscreate";
		return super.find(sql, params.toArray());
	}

	public List<Tableindex> queryByStatus(String id, String status) {
		String sql = "select * from tableindex where resourcetable_id=?";
		sql += " and sy_status=?";
		return super.find(sql, id, status);
	}

	public Tableindex queryByName(String name) {
		String sql = "select * from tableindex where indexname=?";
		// Matches index names across all resource tables and returns the first hit, or null.
		return super.findFirst(sql, name);
	}

	public void deleteByResourceTableId(String id) {
		String sql = "delete from tableindex where resourcetable_id=?";
		Db.update(sql, id);
	}

	public List<Tableindex> queryAllIndexes(String tableCode) {
		ResultSet rs = null;
		Connection conn = null;
		List<Tableindex> list = new ArrayList<Tableindex>();
		try {
			conn = getUnwrappedConnection();
			DatabaseMetaData metaData = conn.getMetaData();
			// unique=false requests every index, not only unique ones, and approximate=true lets
			// the driver return cached statistics.
			rs = metaData.getIndexInfo(null, getSchemaName(metaData), tableCode, false, true);
			while (rs.next()) {
				String indexName = rs.getString("INDEX_NAME");
				// Skips rows with no index name, such as table statistics, and skips the primary
				// key.
				if (isBlank(indexName) || "PRIMARY".equalsIgnoreCase(indexName)) // 跳过主键
					continue;
				String columnName = rs.getString("COLUMN_NAME").toUpperCase();
				indexName = indexName.toUpperCase();
				boolean exist = false;
				// JDBC returns one row per indexed column, so later rows of a known index append
				// their column: IDX_A on COL1 and then COL2 gives the fieldcode "COL1,COL2".
				for (Tableindex tableindex : list) {
					if (tableindex.getIndexname().equals(indexName)) {
						tableindex.setFieldcode(tableindex.getFieldcode() + "," + columnName);
						exist = true;
						break;
					}
				}
				if (!exist) {
					Tableindex index = new Tableindex();
					index.setIndexname(indexName);
					index.setFieldcode(columnName);
					index.setIsunique(rs.getBoolean("NON_UNIQUE") ? "1" : "0");
					list.add(index);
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

	public void reset(String id) {
		// Uses the same order as the column reset: purge status-'3' rows before setting the rest
		// back to '0'.
		Db.update("delete from tableindex where sy_status='3' and resourcetable_id=?", id);
		Db.update("update tableindex set sy_status='0',iscreate='0' where resourcetable_id=?", id);
	}

	public List<Tableindex> findNotDeletedIndexes(String resourcetable_id) {
		String sql = "select * from tableindex where sy_status!='3' and resourcetable_id=?";
		return super.find(sql,resourcetable_id);
	}
}
