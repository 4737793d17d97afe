package com.calnorio.core.jfinal.plugin.sqlXml;

/**
 * 从classpath下的*sql.xml加载SQL，交由jfinal-ext2的SqlInXmlPlugin完成
 */
public class SqlInXmlPlugin extends com.jfinal.ext.plugin.sqlinxml.SqlInXmlPlugin {
}
