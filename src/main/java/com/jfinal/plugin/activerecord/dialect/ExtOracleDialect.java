/*
 * Oracle dialect that resolves sequence expressions in primary-key values before the insert is
 * built.
 */
package com.jfinal.plugin.activerecord.dialect;

import java.util.List;
import java.util.Map;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Table;

/**
 * Oracle方言(dbType=oracle)。主键值为"序列.nextval"时，保存前先取出序列值，保存后Model即持有新主键
 */
public class ExtOracleDialect extends OracleDialect {

	@Override
	public void forModelSave(Table table, Map<String, Object> attrs, StringBuilder sql, List<Object> paras) {
		for (String pk : table.getPrimaryKey()) {
			Object value = attrs.get(pk);
			if (value instanceof String && ((String) value).toLowerCase().endsWith(".nextval")) {
				// Example: the value "SEQ_DEMO.NEXTVAL", matched case-insensitively, runs "select
				// SEQ_DEMO.NEXTVAL from dual"; a String key column gets the number as text.
				Long next = Db.queryLong("select " + value + " from dual");
				attrs.put(pk, table.getColumnType(pk) == String.class ? String.valueOf(next) : next);
			}
		}
		super.forModelSave(table, attrs, sql, paras);
	}
}
