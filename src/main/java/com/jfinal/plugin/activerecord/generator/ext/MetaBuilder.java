/*
 * Reads table and column metadata through the generator's base MetaBuilder, but only for tables
 * added with addCludedTable, and returns each table as the ext TableMeta with Controller and
 * Validator names made from its model name. The outer class only forwards to the private Builder
 * subclass, whose overridden hooks the base build calls: isSkipTable filters by the lower-cased
 * name set, buildTableNames swaps each base entry for an ext copy, and buildColumnMetas adds
 * column remarks from JDBC metadata. Tables must be added before build, because the set is read
 * while building.
 */
package com.jfinal.plugin.activerecord.generator.ext;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import com.jfinal.plugin.activerecord.dialect.Dialect;
import com.jfinal.plugin.activerecord.generator.ColumnMeta;

/**
 * 只为addCludedTable指定的表构建元数据(ext TableMeta)，Controller、Validator以Model名命名
 */
public class MetaBuilder {
	private final Builder builder;

	public MetaBuilder(DataSource dataSource) {
		builder = new Builder(dataSource);
	}

	public void setDialect(Dialect dialect) {
		builder.setDialect(dialect);
	}

	/** 需要构建的表(表名不区分大小写) */
	public void addCludedTable(String... tables) {
		for (String table : tables) {
			// Stored lower-cased, and isSkipTable lower-cases too, so "SC01" and "sc01" match
			// whatever case the database reports.
			builder.includedTables.add(table.toLowerCase());
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<TableMeta> build() {
		// The raw cast holds because buildTableNames has replaced every entry of the list with the
		// ext TableMeta.
		return (List) builder.build();
	}

	private static class Builder extends com.jfinal.plugin.activerecord.generator.MetaBuilder {
		final Set<String> includedTables = new HashSet<String>();

		Builder(DataSource dataSource) {
			super(dataSource);
		}

		@Override
		protected boolean isSkipTable(String tableName) {
			return !includedTables.contains(tableName.toLowerCase());
		}

		/** 字段注释(页面的标签)取自数据库的列说明 */
		@Override
		protected void buildColumnMetas(com.jfinal.plugin.activerecord.generator.TableMeta tableMeta) throws SQLException {
			super.buildColumnMetas(tableMeta);
			Map<String, String> remarks = new HashMap<String, String>();
			// Remarks are keyed by lower-cased column name so they match columnMetas names
			// whatever case the driver returns; a column with no match gets null remarks.
			ResultSet rs = dbMeta.getColumns(conn.getCatalog(), null, tableMeta.name, null);
			while (rs.next()) {
				remarks.put(rs.getString("COLUMN_NAME").toLowerCase(), rs.getString("REMARKS"));
			}
			rs.close();
			for (ColumnMeta columnMeta : tableMeta.columnMetas) {
				columnMeta.remarks = remarks.get(columnMeta.name.toLowerCase());
			}
		}

		@Override
		protected void buildTableNames(List<com.jfinal.plugin.activerecord.generator.TableMeta> ret) throws SQLException {
			super.buildTableNames(ret);
			for (int i = 0; i < ret.size(); i++) {
				com.jfinal.plugin.activerecord.generator.TableMeta meta = ret.get(i);
				TableMeta extMeta = new TableMeta();
				extMeta.name = meta.name;
				extMeta.remarks = meta.remarks;
				extMeta.modelName = meta.modelName;
				extMeta.baseModelName = meta.baseModelName;
				extMeta.controllerName = meta.modelName + "Controller";
				extMeta.validatorName = meta.modelName + "Validator";
				// Replacing in place, not appending, means the later per-table steps work on the
				// ext objects that build finally returns.
				ret.set(i, extMeta);
			}
		}
	}
}
