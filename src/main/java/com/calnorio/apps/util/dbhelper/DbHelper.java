/*
 * Base for database-specific helpers that turn table metadata into DDL and keep a trace of table
 * changes. Subclasses implement table creation, alteration, error-message formatting and the list
 * of column types. The shared methods record traces through the Tabletrace model and run raw
 * statements through Db.update. The operator given at construction is stamped on each trace that
 * addTabletrace writes.
 */
package com.calnorio.apps.util.dbhelper;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.apps.sysmanager.model.Tabletrace;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class DbHelper {

    /**
     * Each array holds a table code at index 0 and its display label at index 1; addTabletrace
     * copies both from TABLE.
     */
    public final static class ActionTable {
        public final static String[] TABLE = new String[] { "RESOURCETABLE", "资源表" };
        public final static String[] COLUMN = new String[] { "TABLECOLUMN", "表格列" };
        public final static String[] KEY = new String[] { "TABLEKEY", "表格键" };
        public final static String[] INDEX = new String[] { "TABLEINDEX", "表格索引" };
    }

    public final class Operation {
        public final static String C = "新增";
        public final static String U = "修改";
        public final static String D = "删除";
    }

    public final class Applied {
        public final static String Y = "是";
        public final static String N = "否";
    }

    /**
     * Name written as the acting user on traces saved by addTabletrace.
     */
    protected String operator;

    public DbHelper(String operator) {
        this.operator = operator;
    }

    /**
     * 添加表格操作记录
     */
    public void addTabletrace(String resourcetable_id) {
        // Saves one trace row already marked applied, with the create operation, the
        // resource-table code and label, and the current time.
        Tabletrace tabletrace = new Tabletrace();
        tabletrace.setCzrname(operator);
        tabletrace.setCzsj(new Date());
        tabletrace.setSfyy(Applied.Y);
        tabletrace.setOper(Operation.C);
        tabletrace.setTablecode(ActionTable.TABLE[0]);
        tabletrace.setTablename(ActionTable.TABLE[1]);
        tabletrace.setResourcetableId(resourcetable_id);
        tabletrace.save();
    }

    /**
     * 更新表格操作记录
     */
    public void updateTabletrace(String resourcetable_id) {
        // Each trace the DAO returns as unapplied for this table is set to applied and saved one
        // row at a time.
        List<Tabletrace> list = Tabletrace.dao.findUnappliedTrace(resourcetable_id);
        for (Tabletrace tabletrace : list) {
            tabletrace.setSfyy(Applied.Y);
            tabletrace.update();
        }
    }

    /**
     * 创建表
     */
    public abstract void createTable(String resourcetable_id);

    /**
     * 修改表
     */
    public abstract void alterTable(String resourcetable_id);

    /**
     * 获取数据库错误信息
     * @param exceptionMsg 异常信息
     * @return 错误信息
     */
    public abstract String getErrorMessage(String exceptionMsg);

    /**
     * 
     * @return 返回数据库类型
     */
    public abstract List<HashMap<String, Object>> getTypes();

    /**
     * 清空表数据
     */
    public void emptyTable(String tablecode) {
        // Deletes all rows but keeps the table; the code is concatenated as is, so it must already
        // be a usable table name.
        String sql = new StringBuilder("delete from ").append(tablecode).toString();
        Db.update(sql);
    }

    /**
     * 删除表
     */
    public void dropTable(String tablecode) {
        String sql = new StringBuilder("drop table ").append(tablecode).toString();
        Db.update(sql);
    }

    public void runSql(String sql) {
        // Splits the script on semicolons and runs each non-blank piece as its own update; for "a;
        // ;b" the pieces "a" and " b" run and the whitespace-only middle piece is skipped.
        String[] sqls = sql.split(";");
        for (String s : sqls) {
            if (!s.trim().isEmpty())
                Db.update(s);
        }
    }

    public static final String[] ORACLE_TYPES = new String[] { "VARCHAR2()", "NUMBER", "DATE", "BLOB", "CLOB" };
    /**
     * Types offered by the MySQL helper's getTypes, where each name serves as both text and value.
     */
    public static final String[] MYSQL_TYPES = new String[] { "VARCHAR", "INT", "TIMESTAMP", "DECIMAL", "TEXT", "BLOB" };
}
