/*
 * Builds one JSP query page per table and writes it into a subfolder of the output directory named
 * after the table. generate calls genJspContent for each TableMeta, which runs the gen* steps in a
 * fixed order on one StringBuilder so the declaration, header comment, title, toolbar, grid,
 * script and closing tags come out in document order, and stores the text in jspContent.
 * writeToFile then saves that text. Templates passed through String.format write a literal percent
 * sign as %%, while templates appended raw keep single ones. Pages that already exist are left
 * untouched.
 */
package com.jfinal.plugin.activerecord.generator.ext;

import com.jfinal.kit.StrKit;
import com.jfinal.plugin.activerecord.generator.ColumnMeta;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * 快速生成Jsp主页面
 * 
 */
public class QueryJspGenerator {
	
	/**
	 * Appended without String.format, so its percent sign is written literally.
	 */
	protected String pageTemplate ="<%@page contentType=\"text/html;charset=UTF-8\" isELIgnored=\"false\"%>";
	
	/**
	 * Filled by genUrl with the module, the lowercased table name and the page file name; "admin",
	 * "user" and "user_query.jsp" give the comment /admin/user/user_query.jsp.
	 */
	protected String urlTemplate ="\r\n" + 
							"<!-- /%s/%s/%s(by <your name>) -->\r\n" +
							"<html>\r\n";
	
	protected String titleTemplate ="<title>%s</title>\r\n";
	
	/**
	 * Its single %s receives the column list built by genSurplus01; every literal percent is
	 * doubled because the string goes through String.format.
	 */
	protected String surplusTemplate01 ="<%%@include file=\"/include/head.jsp\"%%>\r\n" + 
			

			"<!-- css start -->\r\n" + 
			"<style type=\"text/css\">\r\n" + 
			"\r\n" + 
			"</style>\r\n" + 
			"<!-- css end -->\r\n" +
	
			"<body  class=\"pageBg\">\r\n" + 
					"\t<!-- 页面内容 start -->\r\n" +
					"\t\r\n" +
					"\t<div style=\"width:100%%;\">\r\n" + 
					"\t\t<div class=\"mini-toolbar\" style=\"border-bottom:0;padding:2px;\">\r\n" + 
					"\t\t\t<table style=\"width:100%%;\">\r\n" + 
					"\t\t\t\t<tr>\r\n" + 
					"\t\t\t\t\t<td style=\"width:100%%;\">\r\n" + 
					"\t\t\t\t\t\t<a class=\"mini-button\" iconCls=\"fa-plus-square-o\" onclick=\"add()\">增加</a>\r\n" + 
					"\t\t\t\t\t\t<a class=\"mini-button\" iconCls=\"fa-pencil-square-o\" onclick=\"edit()\">编辑</a>\r\n" + 
					"\t\t\t\t\t\t<a class=\"mini-button\" iconCls=\"fa-times\" onclick=\"remove()\">删除</a>\r\n" +
					"\t\t\t\t\t</td>\r\n" + 
					"\t\t\t\t\t<td style=\"white-space:nowrap;\">\r\n" + 
					"\t\t\t\t\t\t<miniui:selectText name=\"test\" id=\"test\" c_data=\"%s\"/>\r\n" + 
					"\t\t\t\t\t\t<a class=\"mini-button\" onclick=\"search()\">查询</a>\r\n" +
					"\t\t\t\t\t</td>\r\n" + 
					"\t\t\t\t</tr>\r\n" + 
					"\t\t\t</table>\r\n" + 
					"\t\t</div>\r\n" + 
					"\t</div>\r\n";
	
	
	/**
	 * The first %s is the grid's query URL and the second is the column divs built by gendetails.
	 */
	protected String detailsTemplate ="	<div class=\"mini-fit\">\r\n" + 
			"	<div id=\"datagrid\" class=\"mini-datagrid\" style=\"width:100%%;height:100%%;\" allowResize=\"true\"\r\n" + 
			"		url=\"${WEB_APP}%s\"  idField=\"id\" multiSelect=\"true\" sortField = \"\" sortOrder = \"desc\">\r\n" + 
			"		<div property=\"columns\">\r\n" + 
			"			<div type=\"indexcolumn\" width=\"8px\"></div>\r\n" + 
			"%s" +  
			"		</div>\r\n" + 
			"	</div>\r\n" + 
			"	</div>\r\n" ;

	protected String surplusTemplate02 ="	<!-- 页面内容 end -->\r\n" + 
			"	<!-- js start -->\r\n" + 
			"	<script type=\"text/javascript\">\r\n" + 
			"	\r\n";

	
	/**
	 * The %s are the add URL, the edit URL, the delete URL, then the model name and the key twice.
	 */
	protected String jsTemplate ="		mini.parse();\r\n" + 
			"		var grid = mini.get(\"datagrid\");\r\n" + 
			"		gridLoad();\r\n" + 
			"		tz.setExportButtons(\"datagrid\");\r\n" + 
			"\r\n" + 
			"		function gridLoad(data){\r\n" + 
			"			tz.gridLoad(grid,data);\r\n" + 
			"		}\r\n" + 
			"\r\n" + 
			"		function add() {\r\n" + 
			"			var options = {\r\n" + 
			"				url : \"%s\",\r\n" + 
			"				title : \"新增\",\r\n" + 
			"				ondestroy : function(action) {gridLoad();}\r\n" + 
			"			};\r\n" + 
			"			tz.open(options,{action:\"add\"});\r\n" + 
			"		}\r\n" + 
			"\r\n" + 
			"		function edit() {\r\n" + 
			"			var options = {\r\n" + 
			"				url : \"%s\",\r\n" + 
			"				title : \"编辑\",\r\n" + 
			"				ondestroy : function(action) {gridLoad();}\r\n" + 
			"			};\r\n" + 
			"			var row = grid.getSelected();\r\n" + 
			"			if (!row) {\r\n" + 
			"				tz.alert(\"请选中一条记录\");\r\n" + 
			"				return;\r\n" + 
			"			}\r\n" + 
			"			var data = {\r\n" + 
			"				row_ : row,\r\n" + 
			"				action : \"edit\",\r\n" + 
			"			};\r\n" + 
			"			tz.open(options, data);\r\n" + 
			"		}\r\n" +
			"\r\n"+
			"		function remove() {\r\n"+
			"			var row = grid.getSelected();\r\n"+
			"			if (!row) {\r\n"+
			"				tz.alert(\"请选中一条记录\");\r\n"+
			"				return;\r\n"+
			"			}\r\n"+
			"			tz.confirm(\"确定删除记录？\",function(){\r\n"+
			"				tz.ajax(\"%s\",{\"%s.%s\":row.%s},function(){gridLoad();});\r\n"+
			"			});\r\n"+
			"		}\r\n"+
			"\r\n"+
			"		function search() {\r\n"+
			"			gridLoad(selectText_getval());\r\n"+
			"		}\r\n";

	/**
	 * Appended raw; it closes the script, body and html elements opened by earlier templates.
	 */
	protected String surplusTemplate03 ="\t</script>\r\n" + 
			"	<!-- js end -->\r\n" + 
			"</body>\r\n" + 
			"</html>\r\n";
	
	
	/**
	 * Used as the first path segment of every generated URL.
	 */
	protected String controllerModule;
	/**
	 * Root folder; each table gets a subfolder named after its lowercased name.
	 */
	protected String jspOutputDir;
	
	/**
	 * Both arguments must be non-blank, otherwise IllegalArgumentException is thrown before any
	 * field is set.
	 */
	public QueryJspGenerator(String controllerModule, String jspOutputDir) {
		if (StrKit.isBlank(controllerModule)) {
			throw new IllegalArgumentException("controllerModule can not be blank.");
		}
		if (StrKit.isBlank(jspOutputDir)) {
			throw new IllegalArgumentException("jspOutputDir can not be blank.");
		}
		this.controllerModule = controllerModule;
		this.jspOutputDir = jspOutputDir;
	}
	
	/**
	 * An empty list prints a notice and writes nothing; otherwise every page is built before any
	 * file is written.
	 */
	public void generate(List<TableMeta> tableMetas) {
		if(tableMetas.size() == 0){
			System.out.println("TableMeta 数量为 0，不生成任何文件");
			return ;
		}
		
		long start = System.currentTimeMillis();
		System.out.println("Generate jsp ...");
		
		for(TableMeta tableMeta : tableMetas){
			genJspContent(tableMeta);
		}
		
		writeToFile(tableMetas);
		
		long usedTime = System.currentTimeMillis() - start;
		System.out.println("Generate complete in " + usedTime + " milliseconds...");
	}
	
	/**
	 * Builds and writes a page for a single newly created TableMeta, using whatever values its
	 * constructor leaves.
	 */
	public void generate() {
		TableMeta tablemeta = new TableMeta();
		List<TableMeta> tablemetas = new ArrayList<>();
		genJspContent(tablemeta);
		tablemetas.add(tablemeta);
		writeToFile(tablemetas);
	}
	
	/**
	 * Sets jspName, which writeToFile uses for the file name, so this must run before writing, and
	 * it is also the only place jspContent is filled.
	 */
	protected void genJspContent(TableMeta tableMeta) {
		tableMeta.jspName = tableMeta.name.toLowerCase();
		StringBuilder ret = new StringBuilder();
		
		genPage(ret);
		genUrl(tableMeta, ret);
		// The title is fixed placeholder text and is not taken from the table.
		genTitle(ret,"your jsp title");
		genSurplus01(tableMeta, ret);
		gendetails(tableMeta,ret);
		genSurplus02(tableMeta, ret);
		genJs(tableMeta, ret);
		genSurplus03(tableMeta, ret);
		
		tableMeta.jspContent = ret.toString();
	}
	
	protected void genPage(StringBuilder ret){
		// 通过模板或者工具类生成页面声明
		ret.append(pageTemplate+"");
	}
	protected void genUrl(TableMeta tableMeta, StringBuilder ret){
		//通过模板或者工具类生成url
		String[] args = { controllerModule, tableMeta.name.toLowerCase(), tableMeta.name.toLowerCase()+"_query.jsp"};
		ret.append(String.format(urlTemplate,args));
	}
	
	protected void genTitle(StringBuilder ret,String title){
		//通过模板或者工具类生成Title
		ret.append(String.format(titleTemplate,title));
	}
	
	/**
	 * Builds a list such as [{id: 'ID', text: 'key'},{id: 'NAME', text: 'name'}] from each
	 * column's name and remarks; a table with no columns gives "[]".
	 */
	protected void genSurplus01(TableMeta tableMeta, StringBuilder ret){
		// 通过模板或者工具类生成头部
		String data ="[";
		for(ColumnMeta columnMeta : tableMeta.columnMetas){
			String da_ ="{id: '"+columnMeta.name+"', text: '"+columnMeta.remarks+"'}";
			// This reference check holds only while data is still the initial literal, so only the
			// first entry is added without a leading comma.
			if(data == "["){
				data = "["+da_;
			}else{
				data = data+","+da_;
			}
		}
		data = data+"]";
		ret.append(String.format(surplusTemplate01,data));
	}
	
	/**
	 * Skips the primary-key column by a case-insensitive name match; each other column becomes a
	 * sortable grid column whose field is the lowercased name and whose header is the column's
	 * remarks.
	 */
	protected void gendetails(TableMeta tableMeta,StringBuilder ret){
		//通过模板或者工具类生成查询界面
		String queryUrl = "/" + controllerModule + "/" + tableMeta.name.toLowerCase() + "/query";
		String data = "";
		String pk = tableMeta.primaryKey;
		for(ColumnMeta columnMeta : tableMeta.columnMetas){
			// Requires primaryKey to be set, because toLowerCase is called on it for every column.
			if(columnMeta.name.toLowerCase().equals(pk.toLowerCase())){
				continue;
			}
			String da_ = "			<div field=\""+ columnMeta.name.toLowerCase()+"\" width=\"20\" headerAlign=\"center\" allowSort=\"true\">"+columnMeta.remarks+"</div>\r\n";
			data = data+da_;
		}
		ret.append(String.format(detailsTemplate, queryUrl,data));
	}
	
	protected void genSurplus02(TableMeta tableMeta,StringBuilder ret){
		//通过模板或者工具类最终声明
		ret.append(surplusTemplate02+"");
	}
	
	/**
	 * For module "admin", table "User", model "User" and key "ID", add and edit open
	 * /admin/user/user_addoredit.jsp, and delete posts {"user.id": row.id} to /admin/user/delete.
	 */
	protected void genJs(TableMeta tableMeta,StringBuilder ret){
		//通过模板或者工具类生成js
		String addOrEditUrl = "/" + controllerModule + "/" + tableMeta.name.toLowerCase() + "/" + tableMeta.name.toLowerCase()
				+ "_addoredit.jsp";
		String deleteUrl = "/" + controllerModule + "/" + tableMeta.name.toLowerCase() + "/delete";
		// 删除以"model名.主键"提交，Controller的getModel读取
		String pk = tableMeta.primaryKey.toLowerCase();
		String[] args = { addOrEditUrl, addOrEditUrl, deleteUrl, StrKit.firstCharToLowerCase(tableMeta.modelName), pk, pk };
		ret.append(String.format(jsTemplate, args));
	}
	
	protected void genSurplus03(TableMeta tableMeta, StringBuilder ret){
		ret.append(surplusTemplate03+"");
	}

	
	/**
	 * The first IOException is wrapped in a RuntimeException, which ends the loop, so later tables
	 * are not written.
	 */
	protected void writeToFile(List<TableMeta> tableMetas) {
		try {
			for(TableMeta tableMeta : tableMetas){
				writeToFile(tableMeta);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	protected void writeToFile(TableMeta tableMeta) throws IOException {
		File dir = new File(jspOutputDir+"/"+tableMeta.name.toLowerCase());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		// The target is jspOutputDir/<lowercased name>/<jspName>_query.jsp, for example
		// out/user/user_query.jsp.
		String target = jspOutputDir +"/"+tableMeta.name.toLowerCase()+ File.separator + tableMeta.jspName + "_query.jsp";
		File file = new File(target);
		// An existing page is kept as it is, so hand edits survive a rerun.
		if(file.exists()){
			return ;
		}
		// Writes UTF-8 to match the charset declared in pageTemplate; the finally block closes the
		// stream even if the write fails.
		Writer fw = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			fw.write(tableMeta.jspContent);
		}
		finally {
			fw.close();
		}
	}
	
}
