/*
 * Builds one add-or-edit JSP page per TableMeta and writes it to jspOutputDir/<lower-case table
 * name>/<jspName>_addoredit.jsp. genJspContent appends the parts to a StringBuilder in a fixed
 * order: page directive, path comment, title, form body, script and closing tags. It stores the
 * result and the page name on the TableMeta, which writeToFile later reads, so content must be
 * generated before writing. The form has one field per non-key column, with the widget chosen by
 * the column's Java type. For String columns, the aa10 table is queried through Db to decide
 * whether a code combo box is used.
 */
package com.jfinal.plugin.activerecord.generator.ext;

import com.jfinal.kit.StrKit;
import com.jfinal.plugin.activerecord.Db;
import com.calnorio.core.jfinal.ext.ExtController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * 生成添加或修改jsp页面
 */
public class AddOrEditJspGenerator {

	protected String pageTemplate = "<%@page contentType=\"text/html;charset=UTF-8\" isELIgnored=\"false\"%>";
	/**
	 * Filled with the controller module, the lower-case table name and the JSP file name.
	 */
	protected String urlTemplate = "\r\n<!-- /%s/%s/%s(by <your name>) -->\r\n<html>\r\n";
	protected String titleTemplate = "<title>%s</title>\r\n";
	/**
	 * "%%" yields a literal percent sign under String.format; the first %s is the hidden
	 * primary-key input's name, and the second is the generated table rows.
	 */
	protected String surplusTemplate = "<%%@include file=\"/include/head.jsp\"%%>\r\n" +
			"<!-- css start -->\r\n" +
			"<style type=\"text/css\">\r\n" +
			"\r\n" +
			"</style>\r\n" +
			"<!-- css end -->\r\n" +
			"<body  class=\"pageBg\">\r\n" +
			"\t<!-- 页面内容 start -->\r\n" +
			"\t\r\n" +
			"\t<form id=\"form\" method=\"post\">\r\n" +
			"\t\t<input name=\"%s\" class=\"mini-hidden\" />\r\n" +
			"\t\t<div class=\"mini-toolbar\" style=\"border-bottom:0;padding:2px;\">\r\n" +
			"\t\t\t<a class=\"mini-button\" onclick=\"onOk\" style=\"width: 60px;\">确定</a>\r\n" + 
			"\t\t\t<a class=\"mini-button\" onclick=\"tz.closeWindow()\" style=\"width: 60px;\">取消</a>\r\n" +
			"\t\t</div>\r\n" +
			"\t\t<fieldset style=\"border: solid 1px #aaa; padding: 3px;\">\r\n" +
			"\t\t\t<legend>基本信息</legend>\r\n" +
			"\t\t\t<div>\r\n" +
			"\t\t\t\t<table style=\"table-layout: fixed;\">\r\n" +
			"\t\t\t\t\t<colgroup>\r\n" +
			"\t\t\t\t\t\t<col width=\"30%%\" />\r\n" +
			"\t\t\t\t\t\t<col width=\"30%%\" />\r\n" +
			"\t\t\t\t\t\t<col width=\"30%%\" />\r\n" +
			"\t\t\t\t\t</colgroup>\r\n" +
					"%s" +
			"\t\t\t\t</table>\r\n" +
			"\t\t\t</div>\r\n" +
			"\t\t</fieldset>\r\n" +
			"\t</form>\r\n" +
			"\t<!-- 页面内容 end -->\r\n" +
			"\t<!-- js start -->\r\n" +
			"\t<script type=\"text/javascript\">\r\n" +
			"\t\r\n";

	/**
	 * The first %s is the model-name prefix put on each submitted field, and the second is the URL
	 * the form data is posted to.
	 */
	protected String jsTemplate = "\t\tmini.parse();\r\n" +
			"\t\tvar form = new mini.Form(\"form\");\r\n" +
			"\r\n" +
			"\t\tfunction setData(data) {\r\n" +
			"\t\t\tif (data.action == \"add\") {\r\n" +
			"\t\t\t} else {\r\n" +
			"\t\t\t\tform.setData(data.row_);\r\n" +
			"\t\t\t}\r\n" +
			"\t\t}\r\n" +
			"\r\n" +
			"\t\tfunction onOk() {\r\n" +
			"\t\t\tvar o = form.getData(), data = {};\r\n" +
			"\t\t\tfor (var k in o) data[\"%s.\" + k] = o[k];\r\n" +
			"\t\t\ttz.ajax(\"%s\", data);\r\n" +
			"\t\t}\r\n" +
			"\r\n";

	protected String surplusTemplate03="\t</script>\r\n" +
			"\t<!-- js end -->\r\n" +
			"</body>\r\n" +
			"</html>\r\n";

	protected String controllerModule;
	protected String jspOutputDir;

	/**
	 * Both values are needed to build URLs and output paths, so blank values are rejected at once.
	 */
	public AddOrEditJspGenerator(String controllerModule, String jspOutputDir) {
		if (StrKit.isBlank(controllerModule)) {
			throw new IllegalArgumentException("controllerModule can not be blank.");
		}
		if (StrKit.isBlank(jspOutputDir)) {
			throw new IllegalArgumentException("jspOutputDir can not be blank.");
		}

		this.controllerModule = controllerModule;
		this.jspOutputDir = jspOutputDir;
	}

	public void generate(List<TableMeta> tableMetas) {
		// An empty list only prints a message. Otherwise every page is generated before any file
		// is written, so a database error while building fields stops the run before anything is
		// written.
		if (tableMetas.size() == 0) {
			System.out.println("TableMeta 数量为 0，不生成任何文件");
			return ;
		}

		long start = System.currentTimeMillis();
		System.out.println("Generate jsp ...");

		for (TableMeta tableMeta : tableMetas) {
			genJspContent(tableMeta);
		}

		writeToFile(tableMetas);

		long usedTime = (System.currentTimeMillis() - start);
		System.out.println("Generate complete in " + usedTime + " milliseconds...");
	}

	/**
	 * Builds and writes a single page from a new TableMeta, without the empty check or timing of
	 * the list version.
	 */
	public void generate() {
		TableMeta tablemeta = new TableMeta();
		List<TableMeta> tablemetas = new ArrayList<TableMeta>();
		genJspContent(tablemeta);
		tablemetas.add(tablemeta);
		writeToFile(tablemetas);
	}

	protected void genJspContent(TableMeta tableMeta) {
		// jspName is set here and used by writeToFile in the target file name.
		tableMeta.jspName = tableMeta.name.toLowerCase();
		StringBuilder ret = new StringBuilder();
		genPage(ret);
		genUrl(tableMeta,ret);
		genTitle(ret,"your jsp title");
		genSurplus(tableMeta,ret);
		genJs(tableMeta,ret);
		genSurplus03(tableMeta,ret);
		tableMeta.jspContent = ret.toString();
	}

	protected void genPage(StringBuilder ret) {
		ret.append(pageTemplate);
	}

	protected void genUrl(TableMeta tableMeta,StringBuilder ret) {
		// For example, module "sys" and table "User" give "/sys/user/user_addoredit.jsp".
		String[] args = {controllerModule, tableMeta.name.toLowerCase(), tableMeta.name.toLowerCase()+"_addoredit.jsp"};
		ret.append(String.format(urlTemplate , args));
	}

	protected void genTitle(StringBuilder ret , String title) {
		ret.append(String.format(titleTemplate, title));
	}

	protected void genSurplus(TableMeta tableMeta,StringBuilder ret) {
		String pk = tableMeta.primaryKey;
		String data = "\t\t\t\t\t<tr>\r\n";
		int i = 0;
		for (com.jfinal.plugin.activerecord.generator.ColumnMeta columnMeta : tableMeta.columnMetas) {
			// The primary-key column is matched ignoring case and skipped, because it is carried
			// by the hidden input in the template instead.
			if(columnMeta.name.toLowerCase().equals(pk.toLowerCase())){
				continue;
			}
			// Default widget for types not matched below: a plain textbox.
			String da_ = "\t\t\t\t\t\t<td><input labelField=\"true\" label=\""+columnMeta.remarks+":\" labelStyle=\"text-align:right\" id=\""+columnMeta.name+"\" name=\""+columnMeta.name.toLowerCase()+"\" class=\"mini-textbox\" required=\"false\" /></td>\r\n";
			if(columnMeta.javaType.equals("java.lang.String")){
				//判断字段是否包含于参考值AAA100中(CODE字段)
				Object num = Db.findFirst("SELECT count(1) as num FROM aa10 t where aaa100 = ?", columnMeta.name.toUpperCase()).get("num");
				if(ExtController.countToInt(num)!=0){
					da_ = "\t\t\t\t\t\t<td><miniui:comboboxCode labelField=\"true\" label=\""+columnMeta.remarks+":\" labelStyle=\"text-align:right\" id=\""+columnMeta.name+"\" name=\""+columnMeta.name.toLowerCase()+"\"  required=\"false\" nullItemText=\"请选择...\" emptyText=\"请选择...\"/></td>\r\n";
				}else{
					da_ = "\t\t\t\t\t\t<td><input labelField=\"true\" label=\""+columnMeta.remarks+":\" labelStyle=\"text-align:right\" id=\""+columnMeta.name+"\" name=\""+columnMeta.name.toLowerCase()+"\" class=\"mini-textbox\" required=\"false\" /></td>\r\n";
				}
			}else if(columnMeta.javaType.equals("java.util.Date")){
				da_ = "\t\t\t\t\t\t<td><input labelField=\"true\" label=\""+columnMeta.remarks+":\" labelStyle=\"text-align:right\" id=\""+columnMeta.name+"\" name=\""+columnMeta.name.toLowerCase()+"\" class=\"mini-datepicker\" required=\"false\" /></td>\r\n";
			}else if(columnMeta.javaType.equals("java.math.BigDecimal")){
				da_ = "\t\t\t\t\t\t<td><input labelField=\"true\" label=\""+columnMeta.remarks+":\" labelStyle=\"text-align:right\" id=\""+columnMeta.name+"\" name=\""+columnMeta.name.toLowerCase()+"\" class=\"mini-spinner\" required=\"false\" /></td>\r\n";
			}
			data += da_;
			i++;
			// i counts cells in the current row, and every third cell closes the row to match the
			// three colgroup columns. For example, seven non-key columns give rows of 3, 3 and 1;
			// a multiple of three leaves a final empty row.
			if (i == 3) {
				data = data + "\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n";
				i = 0;
			}
		}
		// Closes the row still open after the loop.
		data = data+"\t\t\t\t\t</tr>\r\n";
		ret.append(String.format(surplusTemplate, pk.toLowerCase() , data ));
	}

	protected void genJs(TableMeta tableMeta,StringBuilder ret) {
		// For example, module "sys" and table "User" give "/sys/user/addOrEdit".
		String addOrEditUrl = "/"+controllerModule+"/"+tableMeta.name.toLowerCase()+"/addOrEdit";
		// 字段以"model名.字段"提交，Controller的getExtModel读取
		ret.append(String.format(jsTemplate, StrKit.firstCharToLowerCase(tableMeta.modelName), addOrEditUrl));
	}
	
	protected void genSurplus03(TableMeta tableMeta,StringBuilder ret) {
		ret.append(surplusTemplate03);
	}

	protected void writeToFile(List<TableMeta> tableMetas) {
		try {
			for (TableMeta tableMeta : tableMetas) {
				writeToFile(tableMeta);
			}
		} catch (IOException e) {
			// An IOException ends the loop as an unchecked exception, and files written before it
			// stay on disk.
			throw new RuntimeException(e);
		}
	}

	protected void writeToFile(TableMeta tableMeta) throws IOException {
		File dir = new File(jspOutputDir+"/"+tableMeta.name.toLowerCase());
		if (!dir.exists()) {
			dir.mkdirs();
		}

		String target = jspOutputDir+"/"+tableMeta.name.toLowerCase() + File.separator + tableMeta.jspName +"_addoredit.jsp";
		File file = new File(target);
		// An existing page is never overwritten, so edits made to a generated page survive another
		// run.
		if (file.exists()) {
			return ;
		}

		// UTF-8 matches the charset in the page directive; the finally block closes the writer
		// even if the write throws.
		Writer fw = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			fw.write(tableMeta.jspContent);
		}
		finally {
			fw.close();
		}
	}
}
