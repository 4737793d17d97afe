/*
 * Carries, besides the base table metadata, the name and generated text of the controller,
 * validator and JSP for one table.
 */
package com.jfinal.plugin.activerecord.generator.ext;

/**
 * 表的元数据，在jfinal的TableMeta上增加controller、validator、jsp的名称与内容
 */
public class TableMeta extends com.jfinal.plugin.activerecord.generator.TableMeta {
	public String controllerName;
	public String controllerContent;
	public String validatorName;
	public String validatorContent;
	public String jspName;
	public String jspContent;
}
