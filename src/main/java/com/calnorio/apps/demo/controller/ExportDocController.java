/*
 * Builds a Word document from the demo table and streams it as a download. It holds a title
 * paragraph, then one table whose first row holds the headings and each further row one demo
 * record. COLUMNS and HEADERS are paired by index, so both must keep the same length and order.
 */
package com.calnorio.apps.demo.controller;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

import com.calnorio.apps.demo.model.Demo;
import com.calnorio.core.jfinal.ext.ExtController;

/**
 * 示例数据导出Word文档(docx)：标题和一张数据表
 */
public class ExportDocController extends ExtController<Object> {
	private static final String[] COLUMNS = { "id", "name", "xl1", "xl2", "sl", "time" };
	private static final String[] HEADERS = { "编号", "名称", "下拉1", "下拉2", "数量", "时间" };

	@Override
	public void index() {
		List<Demo> list = Demo.dao.find("select id, name, xl1, xl2, sl, time from demo order by id");
		XWPFDocument doc = new XWPFDocument();
		doc.createParagraph().createRun().setText("示例数据");
		// One extra row holds the headings; with 3 records the table is 4 rows by 6 columns.
		XWPFTable table = doc.createTable(list.size() + 1, COLUMNS.length);
		for (int c = 0; c < COLUMNS.length; c++) {
			table.getRow(0).getCell(c).setText(HEADERS[c]);
		}
		for (int r = 0; r < list.size(); r++) {
			XWPFTableRow row = table.getRow(r + 1);
			for (int c = 0; c < COLUMNS.length; c++) {
				Object value = list.get(r).get(COLUMNS[c]);
				row.getCell(c).setText(value == null ? "" : value.toString());
			}
		}
		getResponse().setContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		getResponse().setHeader("Content-Disposition", "attachment; filename=demo.docx");
		try (OutputStream out = getResponse().getOutputStream()) {
			doc.write(out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// The body is already written to the response, so no view is rendered afterwards.
		renderNull();
	}
}
