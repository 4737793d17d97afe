package com.jfinal.plugin.activerecord.dialect;

/**
 * Oracle方言(dbType=oracle)
 */
public class ExtOracleDialect extends OracleDialect {
}
