/*
 * Implements the helper for MySQL by reading table, column, key and index metadata rows and
 * issuing matching CREATE TABLE and ALTER TABLE statements through Db.update. Metadata rows carry
 * a sync status: rows at "0" are added, "2" changed and "3" dropped, and applied rows are set to
 * "1" or deleted. createTable builds the table and then reuses the key and index passes.
 * alterTable applies column drops, adds and changes, the table comment, keys, indexes and a final
 * column reorder. getColumnSql supplies the column fragment for the create, add, change and
 * reorder statements.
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

public class MysqlDbHelper extends DbHelper {

    public MysqlDbHelper(String operator) {
        super(operator);
    }

    /**
     * Builds one CREATE TABLE from all columns the DAO returns, then flags the table and columns
     * as created before the key and index passes, which still pick up key and index rows at status
     * "0". A trace is added even when there are no columns and no statement runs.
     */
    public void createTable(String resourcetable_id) {
        Resourcetable table = Resourcetable.dao.findById(resourcetable_id);
        List<Tablecolumn> columnList = Tablecolumn.dao.query(resourcetable_id, null);
        String tableCode = table.getTablecode();
        String sql = new StringBuilder("CREATE TABLE ").append(tableCode).append("(").toString();

        if (columnList.size() > 0) {
            // 创建列
            int l = columnList.size() - 1;
            for (int i = 0; i <= l; i++) {
                Tablecolumn column = columnList.get(i);
                sql += getColumnSql(column);
                if (i != l) {
                    sql += ",";
                }
            }
            sql += ")";
            // 添加注释
            if (table.getTablename() != null && !"".equals(table.getTablename())) {
                // Single quotes in the table name are doubled so it stays inside the SQL literal,
                // e.g. it's becomes it''s.
                sql += " COMMENT='" + table.getTablename().replace("'", "''") + "'";
            }
            // 执行sql
            Db.update(sql);

            // 更新其他信息
            table.setIscreate("1");
            table.update();
            for (Tablecolumn column : columnList) {
                column.setIscreate("1");
                column.setSyStatus("1");
                column.update();
            }

            // 创建主键
            createOrAlterPrimaryKey(resourcetable_id, tableCode);

            // 创建索引
            createOrAlterIndex(resourcetable_id, tableCode);
        }
        addTabletrace(resourcetable_id);
    }

    /**
     * Order is fixed: column drops, adds, changes, table comment, keys, indexes, reorder, and last
     * the unapplied traces for this table are marked applied instead of a new trace being saved.
     */
    public void alterTable(String resourcetable_id) {
        Resourcetable table = Resourcetable.dao.findById(resourcetable_id);
        List<Tablecolumn> columnAdd = Tablecolumn.dao.queryByStatus(resourcetable_id, "0");
        List<Tablecolumn> columnUpdate = Tablecolumn.dao.queryByStatus(resourcetable_id, "2");
        List<Tablecolumn> columnDelete = Tablecolumn.dao.queryByStatus(resourcetable_id, "3");
        String tableCode = table.getTablecode();
        String sql = null;

        // 删除列
        for (Tablecolumn cd : columnDelete) {
            // 如果已修改过
            String columnCode;
            // If the current code is absent from the live table, the old code is dropped instead,
            // covering a column whose code changed in metadata but not yet in the database.
            if (Tablecolumn.dao.checkColumnExist(tableCode, cd.getColumncode())) {
                columnCode = cd.getColumncode();
            } else {
                columnCode = cd.getOldcode();
            }
            sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" DROP COLUMN `").append(columnCode)
                    .append("`").toString();
            Db.update(sql);
            cd.delete();

            // 删除表格键
            List<Tablekey> keyDelete = Tablekey.dao.queryByStatus(resourcetable_id, "3");
            for (Tablekey kd : keyDelete) {
                if (kd.getColumncode().equals(columnCode)) {
                    kd.delete();
                }
            }

            // 删除表格索引
            List<Tableindex> indexDelete = Tableindex.dao.queryByStatus(resourcetable_id, "3");
            for (Tableindex id : indexDelete) {
                if (id.getFieldcode().equals(columnCode)) {
                    id.delete();
                }
            }
        }

        // 添加列
        for (Tablecolumn ca : columnAdd) {
            sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" ADD COLUMN ")
                    .append(getColumnSql(ca)).toString();
            Db.update(sql);
            // 更新其他信息
            ca.setIscreate("1");
            ca.setSyStatus("1");
            ca.update();
        }

        // 修改列
        for (Tablecolumn cu : columnUpdate) {
            // An old code present in the table means a rename via CHANGE COLUMN, e.g. old code nm
            // and code name give CHANGE COLUMN nm `name` plus the type; otherwise MODIFY COLUMN
            // redefines it under its current name.
            if (cu.getOldcode() != null && Tablecolumn.dao.checkColumnExist(tableCode, cu.getOldcode())) {
                sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" CHANGE COLUMN ").append(cu.getOldcode())
                        .append(" ").append(getColumnSql(cu)).toString();
                Db.update(sql);
            } else {
                sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" MODIFY COLUMN ")
                        .append(getColumnSql(cu)).toString();
                Db.update(sql);
            }
            cu.setSyStatus("1");
            cu.update();
        }

        // 添加注释
        if (table.getTablename() != null) {
            sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" COMMENT='")
                    .append(table.getTablename().replace("'", "''")).append("'").toString();
            Db.update(sql);
        }

        // 创建主键
        createOrAlterPrimaryKey(resourcetable_id, tableCode);
        // 创建索引
        createOrAlterIndex(resourcetable_id, tableCode);
        // 排序
        sort(resourcetable_id, tableCode);

        updateTabletrace(resourcetable_id);
    }

    /**
     * 创建或更新主键
     * @param resourcetable_id
     */
    private void createOrAlterPrimaryKey(String resourcetable_id, String tableCode) {
        // 获取表格键
        List<Tablekey> keyAdd = Tablekey.dao.queryByStatus(resourcetable_id, "0");
        // Drops run before adds and updates; key type "0" means the primary key, any other type a
        // unique key named by its key code.
        List<Tablekey> keyUpdate = Tablekey.dao.queryByStatus(resourcetable_id, "2");
        List<Tablekey> keyDelete = Tablekey.dao.queryByStatus(resourcetable_id, "3");
        String sql = null;

        // 删除主键
        for (Tablekey kd : keyDelete) {
            if ("0".equals(kd.getKeytype())) {
                sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" DROP PRIMARY KEY").toString();
            } else {
                sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" DROP INDEX ").append(kd.getKeycode())
                        .toString();
            }
            Db.update(sql);
            kd.delete();
            // 移除索引
            Tableindex tableindex = Tableindex.dao.queryByName(kd.getKeycode());
            if (tableindex != null) {
                tableindex.delete();
            }
        }
        // 添加
        for (Tablekey ka : keyAdd) {
            // Example: type "1", code uk_mail, column mail gives ADD UNIQUE KEY uk_mail (mail);
            // type "0" gives ADD PRIMARY KEY (mail).
            sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" ADD ")
                    .append("0".equals(ka.getKeytype()) ? "PRIMARY KEY" : ("UNIQUE KEY " + ka.getKeycode())).append(" (")
                    .append(ka.getColumncode()).append(")").toString();
            Db.update(sql);
            ka.setIscreate("1");
            ka.setSyStatus("1");
            ka.update();
        }

        // 修改
        for (Tablekey ku : keyUpdate) {
            // 删除
            if ("0".equals(ku.getKeytype())) {
                sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" DROP PRIMARY KEY").toString();
            } else {
                sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" DROP INDEX ").append(ku.getKeycode())
                        .toString();
            }
            Db.update(sql);
            sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" ADD ")
                    .append("0".equals(ku.getKeytype()) ? "PRIMARY KEY" : ("UNIQUE KEY " + ku.getKeycode())).append(" (")
                    .append(ku.getColumncode()).append(")").toString();
            Db.update(sql);
            ku.setSyStatus("1");
            ku.update();
        }
    }

    /**
     * 创建或更新索引
     * @param resourcetable_id
     */
    private void createOrAlterIndex(String resourcetable_id, String tableCode) {
        List<Tableindex> indexAdd = Tableindex.dao.queryByStatus(resourcetable_id, "0");
        List<Tableindex> indexUpdate = Tableindex.dao.queryByStatus(resourcetable_id, "2");
        List<Tableindex> indexDelete = Tableindex.dao.queryByStatus(resourcetable_id, "3");
        String sql = null;

        // 删除
        for (Tableindex id : indexDelete) {
            sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" DROP INDEX ").append(id.getIndexname())
                    .toString();
            Db.update(sql);
            id.delete();
        }
        // 添加
        for (Tableindex ia : indexAdd) {
            // An isunique of "0" yields UNIQUE; any other value leaves a blank, e.g. ADD  INDEX
            // idx_a (a).
            sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" ADD ")
                    .append("0".equals(ia.getIsunique()) ? "UNIQUE" : "").append(" INDEX ").append(ia.getIndexname())
                    .append(" (").append(ia.getFieldcode()).append(")").toString();
            Db.update(sql);
            ia.setIscreate("1");
            ia.setSyStatus("1");
            ia.update();
        }
        for (Tableindex iu : indexUpdate) {
            // 删除索引
            sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" DROP INDEX ").append(iu.getIndexname())
                    .toString();
            Db.update(sql);
            // 创建索引
            sql = new StringBuilder("ALTER TABLE ").append(tableCode).append(" ADD ")
                    .append("0".equals(iu.getIsunique()) ? "UNIQUE" : "").append(" INDEX ").append(iu.getIndexname())
                    .append(" (").append(iu.getFieldcode()).append(")").toString();
            Db.update(sql);
            iu.setSyStatus("1");
            iu.update();
        }
    }

    /**
     * Rewrites the columns in one ALTER TABLE so physical order follows the DAO's order; for a, b,
     * c it sends CHANGE `a` ... FIRST, CHANGE `b` ... AFTER `a`, CHANGE `c` ... AFTER `b`. With no
     * columns only the prefix is sent.
     */
    private void sort(String resourcetable_id, String tableCode) {
        List<Tablecolumn> list = Tablecolumn.dao.query(resourcetable_id, null);
        StringBuffer sql = new StringBuffer(new StringBuilder("ALTER TABLE ").append(tableCode).append(" ").toString());
        Tablecolumn preColumn = null;
        boolean first = true;
        for (Tablecolumn column : list) {
            if (!first) {
                sql.append(",");
            } else {
                preColumn = column;
            }
            sql.append(new StringBuilder("CHANGE `").append(column.getColumncode()).append("`").append(getColumnSql(column))
                    .toString());
            if (first) {
                first = false;
                sql.append(" FIRST");
                continue;
            }
            sql.append(new StringBuilder(" AFTER `").append(preColumn.getColumncode()).append("`").toString());
            preColumn = column;
        }
        Db.update(sql.toString());
    }

    @Override
    public String getErrorMessage(String exceptionMsg) {
        // Keeps the text after the first colon and its following space, then rewraps on word
        // boundaries, adding <br/> whenever the built length crosses another multiple of 50; at 52
        // characters, 52/50 = 1 exceeds line count 0, so a break is added. Inserted tags count
        // toward the length. With no colon, indexOf gives -1 and only the first character is cut.
        int lineLength = 50;
        exceptionMsg = exceptionMsg.substring(exceptionMsg.indexOf(":") + 2);
        String[] msgs = exceptionMsg.split(" ");
        exceptionMsg = "";
        int lineNum = 0;
        for (String msg : msgs) {
            exceptionMsg += msg + " ";
            if (exceptionMsg.length() / lineLength > lineNum) {
                lineNum = exceptionMsg.length() / lineLength;
                exceptionMsg += "<br/>";
            }
        }
        return exceptionMsg;
    }

    @Override
    public List<HashMap<String, Object>> getTypes() {
        List<HashMap<String, Object>> list = new ArrayList<>();
        for (String type : MYSQL_TYPES) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("text", type);
            map.put("value", type);
            list.add(map);
        }
        return list;
    }

    /**
     * Returns a fragment with a leading space; code age, type INT, length 11, isnull "0" and no
     * default give `age` INT(11) NOT NULL, while isnull "1" gives `age` INT(11) NULL DEFAULT NULL.
     */
    private String getColumnSql(Tablecolumn column) {
        String length = column.getLength();
        String isnull = column.getIsnull();
        String defaultvalue = column.getDefaultvalue();
        String remark = column.getColumnname();

        String sql = new StringBuilder(" `").append(column.getColumncode()).append("` ").append(column.getColumntype())
                .toString();
        if (length != null && !"".equals(length)) {
            sql += "(" + length + ")";
        }
        // A null isnull adds no nullability clause, yet DEFAULT NULL is still added below because
        // null is not "0".
        if (isnull != null) {
            sql += "0".equals(isnull) ? " NOT NULL" : " NULL";
        }
        if (defaultvalue != null && !"".equals(defaultvalue)) {
            // The default is inserted verbatim, so a string default must carry its own quotes in
            // the metadata.
            sql += " DEFAULT " + defaultvalue;
        } else if (!"0".equals(isnull)) {
            sql += " DEFAULT NULL";
        }
        if (remark != null && !"".equals(remark)) {
            // The column name becomes the column comment, with single quotes doubled.
            sql += " COMMENT '" + remark.replace("'", "''") + "'";
        }
        return sql;
    }

}
