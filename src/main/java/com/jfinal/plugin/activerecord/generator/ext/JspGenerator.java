/*
 * Writes JSP page skeletons into jspOutputDir. generate(List) makes one page per table, named by
 * the lower-cased table name. generate() makes a single page named by the lower-cased jspTitle.
 * Each page is assembled in order: page directive, URL comment, title, then fixed head, style,
 * body and script blocks. The result is stored on jspContent for writeToFile.
 */
package com.jfinal.plugin.activerecord.generator.ext;

import com.jfinal.kit.StrKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * JSP生成器
 */
public class JspGenerator {
	
	/**
	 * Appended as is rather than through String.format, because %@ is not a valid format
	 * conversion and would throw; the same holds for surplusTemplate.
	 */
	protected String pageTemplate = "<%@page contentType=\"text/html;charset=UTF-8\" isELIgnored=\"false\"%>";
	
	/**
	 * Uses literal CRLF line endings instead of %n; the one slot is the page URL.
	 */
	protected String urlTemplate = "\r\n<!-- %s(by <your name>) -->\r\n<html>\r\n";
	
	protected String titleTemplate = "<title>%s</title>\r\n";
	
	protected String surplusTemplate = 	"<%@include file=\"/include/head.jsp\"%>\r\n" +
										"<!-- css start -->\r\n" +
										"<style type=\"text/css\">\r\n" +
										"\r\n" +
										"</style>\r\n" +
										"<!-- css end -->\r\n" +
										"<body>\r\n" +
										"\t<!-- 页面内容 start -->\r\n" +
										"\t\r\n" +
										"\t<!-- 页面内容 end -->\r\n" +
										"\t<!-- js start -->\r\n" +
										"\t<script type=\"text/javascript\">\r\n" +
										"\t\r\n" +
										"\t</script>\r\n" +
										"\t<!-- js end -->\r\n" +
										"</body>\r\n" +
										"</html>\r\n";
	
	/**
	 * Prefix for the URL written into each page's comment; it is not part of the output path.
	 */
	protected String jspUrl;
	protected String jspOutputDir;
	protected String jspTitle;
	
	/**
	 * jspTitle is not checked, but generate() with no argument calls toLowerCase on it and needs
	 * it non-null.
	 */
	public JspGenerator(String jspUrl, String jspOutputDir, String jspTitle) {
		if (StrKit.isBlank(jspUrl))
			throw new IllegalArgumentException("jspUrl can not be blank.");
		
		if (StrKit.isBlank(jspOutputDir))
			throw new IllegalArgumentException("jspOutputDir can not be blank.");
		
		this.jspUrl = jspUrl;
		this.jspOutputDir = jspOutputDir;
		this.jspTitle = jspTitle;
	}
	
	public void generate(List<TableMeta> tableMetas) {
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
		long usedTime = System.currentTimeMillis() - start;
		System.out.println("Generate complete in " + usedTime + " milliseconds...");
	}
	
	/**
	 * Skips the empty-list check and timing messages of generate(List).
	 */
	public void generate() {
		TableMeta tablemeta = new TableMeta();
		List<TableMeta> tablemetas = new ArrayList<TableMeta>();
		genJspContent_cus(tablemeta);
		tablemetas.add(tablemeta);
		writeToFile(tablemetas);
	}
	
	protected void genJspContent(TableMeta tableMeta) {
		// Set first because the URL comment and writeToFile both use it. With table SYS_USER and
		// jspUrl /view/, this gives file sys_user.jsp and URL /view/sys_user.jsp.
		tableMeta.jspName = tableMeta.name.toLowerCase();
		
		StringBuilder ret = new StringBuilder();
		genPage(ret);
		genUrl(ret, jspUrl + tableMeta.jspName  + ".jsp");
		genTitle(ret, "your jsp title");
		genSurplus(ret);
		tableMeta.jspContent = ret.toString();
	}
	
	protected void genJspContent_cus(TableMeta tableMeta) {
		tableMeta.jspName = jspTitle.toLowerCase();
		
		StringBuilder ret = new StringBuilder();
		genPage(ret);
		genUrl(ret, jspUrl + tableMeta.jspName  + ".jsp");
		genTitle(ret, jspTitle);
		genSurplus(ret);
		tableMeta.jspContent = ret.toString();
	}
	
	protected void genPage(StringBuilder ret) {
		ret.append(pageTemplate);
	}
	
	protected void genUrl(StringBuilder ret, String url) {
		ret.append(String.format(urlTemplate, url));
	}
	
	protected void genTitle(StringBuilder ret, String title) {
		ret.append(String.format(titleTemplate, title));
	}
	
	protected void genSurplus(StringBuilder ret) {
		ret.append(surplusTemplate);
	}
	
	protected void writeToFile(List<TableMeta> tableMetas) {
		try {
			for (TableMeta tableMeta : tableMetas) {
				writeToFile(tableMeta);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	protected void writeToFile(TableMeta tableMeta) throws IOException {
		//判断JSP路径是否存在，不存在则创建
		File dir = new File(jspOutputDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		//生成JSP
		String target = jspOutputDir + File.separator + tableMeta.jspName + ".jsp";
		
		File file = new File(target);
		
		// An existing page is never overwritten, so edited JSPs survive a rerun.
		if (file.exists()) {
			return;
		}
		
		// Written as UTF-8, matching the charset in pageTemplate.
		Writer fw = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			fw.write(tableMeta.jspContent);
		}
		finally {
			fw.close();
		}
	}
}
