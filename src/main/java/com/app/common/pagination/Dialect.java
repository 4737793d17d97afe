/*
 * Abstract base whose subclasses turn a SQL string plus offset and last bounds into another SQL
 * string; Type names MYSQL and ORACLE.
 */
package com.app.common.pagination;

public abstract class Dialect {

    public abstract String getMysqlString(String sql, int offset, int last);

    public abstract String getOracleString(String sql, int offset, int last);

    public enum Type {
        MYSQL, ORACLE
    }
}
