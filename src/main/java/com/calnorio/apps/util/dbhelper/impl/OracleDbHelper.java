/*
 * Turns table-design metadata into Oracle DDL, runs it through JFinal's Db, then writes the result
 * back to the metadata records. createTable and alterTable follow the same order: column DDL, then
 * comments, then createOrAlterPrimaryKey, then createOrAlterIndex, then a trace entry. Column, key
 * and index rows carry a status where "0" is a pending add, "2" a pending change and "3" a pending
 * delete. Rows that were handled are set to "1" or deleted, so a later run picks up only what is
 * still pending.
 */
package com.calnorio.apps.util.dbhelper.impl;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.apps.sysmanager.model.Resourcetable;
import com.calnorio.apps.sysmanager.model.Tablecolumn;
import com.calnorio.apps.sysmanager.model.Tableindex;
import com.calnorio.apps.sysmanager.model.Tablekey;
import com.calnorio.apps.util.dbhelper.DbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OracleDbHelper extends DbHelper {

    public OracleDbHelper(String operator) {
        super(operator);
    }

    /**
     * Each statement runs as soon as it is built. If one fails midway, the earlier DDL stays
     * applied and the rows not yet reached keep their pending status.
     */
    @Override
    public void alterTable(String resourcetable_id) {
        Resourcetable table = Resourcetable.dao.findById(resourcetable_id);
        List<Tablecolumn> columnAdd = Tablecolumn.dao.queryByStatus(
                resourcetable_id, "0");
        List<Tablecolumn> columnUpdate = Tablecolumn.dao.queryByStatus(
                resourcetable_id, "2");
        List<Tablecolumn> columnDelete = Tablecolumn.dao.queryByStatus(
                resourcetable_id, "3");
        String tableCode = table.getTablecode();

        String sql = null;
        // 处理删除的字段
        for (Tablecolumn cd : columnDelete) {
            String columnCode;
            // Deletes run before adds, so a new column that reuses a dropped column's code does
            // not collide with it. The physical name is the current code when the table has it,
            // and the old code otherwise, which covers a column renamed in metadata but never
            // renamed in the table.
            if (Tablecolumn.dao.checkColumnExist(tableCode,
                    cd.getColumncode())) {
                columnCode = cd.getColumncode();
            } else {
                columnCode = cd.getOldcode();
            }
            sql = "ALTER TABLE " + tableCode + " DROP COLUMN " + columnCode;
            Db.update(sql);
            // The metadata row is removed only after the DROP succeeds; if the DROP throws, the
            // row stays at status "3".
            cd.delete();
        }
        // 处理新建的字段
        for (Tablecolumn ca : columnAdd) {
            // 构建sql
            sql = "ALTER TABLE " + tableCode + " ADD " + getColumnSql(ca, tableCode);
            // 更新表
            Db.update(sql);
            // 创建备注
            sql = getCommentSql(ca, tableCode);
            // getCommentSql returns null when the column has no name, and then no comment
            // statement is run.
            if (sql != null) {
                Db.update(sql);
            }
            // Marking the column as created makes getColumnSql compare nullability with the
            // physical table on later MODIFY statements.
            ca.setIscreate("1");
            ca.setSyStatus("1");
            ca.update();
        }
        // 处理修改的字段
        for (Tablecolumn cu : columnUpdate) {
            // 执行重命名操作
            if (cu.getOldcode() != null
                    && Tablecolumn.dao.checkColumnExist(tableCode,
                            cu.getOldcode())) {
                // The rename runs before MODIFY because getColumnSql addresses the column by its
                // new code. The existence check skips the rename when the old name is no longer in
                // the table.
                sql = "ALTER TABLE " + tableCode + " RENAME COLUMN "
                        + cu.getOldcode() + " TO " + cu.getColumncode();
                Db.update(sql);
            }
            // 修改字段
            sql = "ALTER TABLE " + tableCode + " MODIFY "
                    + getColumnSql(cu, tableCode);
            Db.update(sql);
            // 更新备注
            sql = getCommentSql(cu, tableCode);
            if (sql != null) {
                Db.update(sql);
            }
            cu.setSyStatus("1");
            cu.update();
        }
        // 更新表注释
        if (table.getTablename() != null) {
            // The table name is escaped through toSqlLiteral, because it is embedded in the
            // statement as a quoted literal.
            sql = "COMMENT ON TABLE " + tableCode + " IS " + toSqlLiteral(table.getTablename());
            Db.update(sql);
        }
        // 更新主键
        createOrAlterPrimaryKey(resourcetable_id, tableCode);
        // 更新索引
        createOrAlterIndex(resourcetable_id, tableCode);
        // 把本次表修改记录到表踪迹tabletrace
        updateTabletrace(resourcetable_id);
    }

    /**
     * Runs before createOrAlterIndex. An added key marks its same-named index record as created
     * with status "1", so the index pass issues no second CREATE INDEX for the index Oracle builds
     * behind the constraint.
     */
    private void createOrAlterPrimaryKey(String resourcetable_id,
            String tableCode) {
        // 处理主键变化
        List<Tablekey> keyAdd = Tablekey.dao.queryByStatus(resourcetable_id,
                "0");
        List<Tablekey> keyUpdate = Tablekey.dao.queryByStatus(resourcetable_id,
                "2");
        List<Tablekey> keyDelete = Tablekey.dao.queryByStatus(resourcetable_id,
                "3");
        String sql = null;
        // CASCADE also drops constraints that depend on this key. The Tableindex row named after
        // the key is then removed as well.
        for (Tablekey kd : keyDelete) {
            // 删除主键
            sql = "ALTER TABLE " + tableCode + " DROP CONSTRAINT "
                    + kd.getKeycode() + " CASCADE";
            Db.update(sql);
            kd.delete();
            // 删除主键对应的索引
            Tableindex tableindex = Tableindex.dao.queryByName(kd.getKeycode());
            if (tableindex != null) {
                tableindex.delete();
            }
        }
        // Keytype "0" gives PRIMARY KEY and any other value gives UNIQUE. For example, key PK_T
        // with type "0" on column ID of table T gives ALTER TABLE T ADD CONSTRAINT PK_T PRIMARY
        // KEY (ID).
        for (Tablekey ka : keyAdd) {
            // 构建主键sql
            sql = "ALTER TABLE " + tableCode + " ADD CONSTRAINT "
                    + ka.getKeycode() + " "
                    + ("0".equals(ka.getKeytype()) ? "PRIMARY KEY" : "UNIQUE")
                    + " (" + ka.getColumncode() + ")";
            // 创建主键
            Db.update(sql);
            // 更新主键表
            ka.setIscreate("1");
            ka.setSyStatus("1");
            ka.update();
            // 更新索引表
            Tableindex tableindex = Tableindex.dao.queryByName(ka.getKeycode());
            if (tableindex != null) {
                // In this metadata, isunique "0" means unique, which matches the way
                // createOrAlterIndex adds the UNIQUE keyword.
                tableindex.setIsunique("0");
                tableindex.setIscreate("1");
                tableindex.setSyStatus("1");
                tableindex.update();
            } else {
                // When no index record exists, one is saved under the key's name and column,
                // already marked as created.
                tableindex = new Tableindex();
                tableindex.setResourcetableId(resourcetable_id);
                tableindex.setFieldcode(ka.getColumncode());
                tableindex.setIndexname(ka.getKeycode());
                tableindex.setIsunique("0");
                tableindex.setIscreate("1");
                tableindex.setSyStatus("1");
                tableindex.save();
            }
        }
        // A changed key is dropped and re-added under the same code. Only the status of its index
        // record is reset.
        for (Tablekey ku : keyUpdate) {
            // 删除主键
            sql = "ALTER TABLE " + tableCode + " DROP CONSTRAINT "
                    + ku.getKeycode() + " CASCADE";
            Db.update(sql);
            // 构建主键sql
            sql = "ALTER TABLE " + tableCode + " ADD CONSTRAINT "
                    + ku.getKeycode() + " "
                    + ("0".equals(ku.getKeytype()) ? "PRIMARY KEY" : "UNIQUE")
                    + " (" + ku.getColumncode() + ")";
            // 创建主键
            Db.update(sql);
            // 更新主键表
            ku.setSyStatus("1");
            ku.update();
            // 更新索引表
            Tableindex tableindex = Tableindex.dao.queryByName(ku.getKeycode());
            if (tableindex != null) {
                tableindex.setSyStatus("1");
                tableindex.update();
            }
        }
    }

    /**
     * Follows the same delete, add, change order as the column and key passes; a changed index is
     * dropped and recreated under the same name.
     */
    private void createOrAlterIndex(String resourcetable_id, String tableCode) {
        // 处理索引变化
        List<Tableindex> indexAdd = Tableindex.dao.queryByStatus(
                resourcetable_id, "0");
        List<Tableindex> indexUpdate = Tableindex.dao.queryByStatus(
                resourcetable_id, "2");
        List<Tableindex> indexDelete = Tableindex.dao.queryByStatus(
                resourcetable_id, "3");
        // 处理删除的索引
        String sql = null;
        for (Tableindex id : indexDelete) {
            sql = "DROP INDEX " + id.getIndexname();
            Db.update(sql);
            id.delete();
        }
        for (Tableindex ia : indexAdd) {
            // 构建索引sql
            sql = "CREATE " + ("0".equals(ia.getIsunique()) ? "UNIQUE" : "")
                    + " INDEX " + ia.getIndexname() + " ON " + tableCode
                    + " (" + ia.getFieldcode() + ")";
            // 创建索引
            Db.update(sql);
            // 更新索引表
            ia.setIscreate("1");
            ia.setSyStatus("1");
            ia.update();
        }
        for (Tableindex iu : indexUpdate) {
            // 删除索引
            sql = "DROP INDEX " + iu.getIndexname();
            Db.update(sql);
            // 构建索引sql
            sql = "CREATE " + ("0".equals(iu.getIsunique()) ? "UNIQUE" : "")
                    + " INDEX " + iu.getIndexname() + " ON " + tableCode
                    + " (" + iu.getFieldcode() + ")";
            // 创建索引
            Db.update(sql);
            // 更新索引表
            iu.setSyStatus("1");
            iu.update();
        }
    }

    /**
     * Builds the column clause, with a leading space, shared by CREATE TABLE, ADD and MODIFY. For
     * example, code NAME, type VARCHAR2, length 50, empty default, isnull "0" and iscreate "0"
     * give " NAME VARCHAR2(50) DEFAULT NULL NOT NULL".
     */
    private String getColumnSql(Tablecolumn column, String tableCode) {
        String length = column.getLength();
        String isnull = column.getIsnull();
        String defaultvalue = column.getDefaultvalue();
        // 构建sql
        String sql = " " + column.getColumncode() + " " + column.getColumntype();
        // A null or empty length leaves the type without a size.
        if (length != null && !"".equals(length)) {
            sql += "(" + length + ")";
        }
        // The default is inserted verbatim as SQL, so a text default must carry its own quotes.
        // Otherwise DEFAULT NULL is written, which on MODIFY replaces any earlier default.
        if (defaultvalue != null && !"".equals(defaultvalue)) {
            sql += " DEFAULT " + defaultvalue;
        } else {
            sql += " DEFAULT NULL";
        }
        // A null isnull adds no nullability clause at all.
        if (isnull != null) {
            if ("0".equals(column.getIscreate())) {
                sql += ("0".equals(isnull) ? " NOT NULL" : " NULL");
            } else {
                // 已建字段只在可空性与物理表不一致时追加约束
                Tablecolumn pColumn = Tablecolumn.dao.getPhysicalColumn(tableCode, column.getColumncode());
                // For an already created column, the clause is added only when the wanted
                // nullability differs from the physical column; when the two match, nothing is
                // appended.
                if ("0".equals(isnull) && "1".equals(pColumn.getIsnull())) {
                    sql += " NOT NULL";
                } else if ("1".equals(isnull) && "0".equals(pColumn.getIsnull())) {
                    sql += " NULL";
                }
            }
        }
        return sql;
    }

    /**
     * Returns null for a null or empty column name, and callers skip the comment in that case.
     */
    private String getCommentSql(Tablecolumn column, String tablecode) {
        String remark = column.getColumnname();
        if (remark != null && !"".equals(remark)) {
            String commentSql = "COMMENT ON COLUMN " + tablecode + "."
                    + column.getColumncode() + " IS " + toSqlLiteral(remark);
            return commentSql;
        } else {
            return null;
        }
    }

    /**
     * Doubles each single quote and wraps the text in quotes, so it's becomes 'it''s'.
     */
    private static String toSqlLiteral(String text) {
        return "'" + text.replace("'", "''") + "'";
    }

    @Override
    public void createTable(String resourcetable_id) {
        Resourcetable table = Resourcetable.dao.findById(resourcetable_id);
        List<Tablecolumn> columnList = Tablecolumn.dao.query(resourcetable_id, null);
        List<String> sqlList = new ArrayList<String>();
        String tableCode = table.getTablecode();
        // 构建sql
        String sql = "CREATE TABLE " + tableCode + "(";
        // With no columns, no table is created, but the trace is still recorded.
        if (columnList.size() <= 0) {
            addTabletrace(resourcetable_id);
            return;
        }
        int l = columnList.size() - 1;
        for (int i = 0; i <= l; ++i) {
            Tablecolumn column = columnList.get(i);
            // 获得sql
            sql += getColumnSql(column, tableCode);
            // A comma follows every column but the last, so columns A, B and C give "( A ..., B
            // ..., C ...)".
            if (i != l) {
                sql += ",";
            }
            // 获得注释sql
            String commentSql = getCommentSql(column, tableCode);
            if (commentSql != null) {
                // Comment statements are only collected here, because COMMENT ON needs the table
                // to exist; they run after CREATE TABLE.
                sqlList.add(commentSql);
            }
        }
        sql += ")";
        Db.update(sql);
        // 更新表建表状态
        table.setIscreate("1");
        table.update();
        // 更新字段建字段状态
        for (Tablecolumn column : columnList) {
            column.setIscreate("1");
            column.setSyStatus("1");
            column.update();
        }
        // 更新表注释
        if (table.getTablename() != null) {
            sql = "COMMENT ON TABLE " + tableCode + " IS " + toSqlLiteral(table.getTablename());
            // The table comment is put at the front of the batch, ahead of the column comments.
            sqlList.add(0, sql);
        }
        // 创建注释
        Db.batch(sqlList, sqlList.size());
        // 处理主键变化
        createOrAlterPrimaryKey(resourcetable_id, tableCode);
        // 处理索引
        createOrAlterIndex(resourcetable_id, tableCode);
        // 把本次表创建记录到表踪迹tabletrace
        addTabletrace(resourcetable_id);
    }

    @Override
    public List<HashMap<String, Object>> getTypes() {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        // An entry written as NAME() becomes text and value NAME with haslength true; an entry
        // without "()" gets haslength false.
        for (String type : DbHelper.ORACLE_TYPES) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("text", type.replace("()", ""));
            map.put("value", type.replace("()", ""));
            map.put("haslength", type.indexOf("()") >= 0);
            list.add(map);
        }
        return list;
    }

    @Override
    public String getErrorMessage(String exceptionMsg) {
        // Cuts the message down to start at the first "ORA", so "java.sql.SQLException: ORA-nnnnn:
        // text" becomes "ORA-nnnnn: text". A message without "ORA" is returned unchanged.
        int index = exceptionMsg.indexOf("ORA");
        return index < 0 ? exceptionMsg : exceptionMsg.substring(index);
    }

}
