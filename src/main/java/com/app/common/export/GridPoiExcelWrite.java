/*
 * Builds an Excel workbook in the HSSF format with one sheet from a list of beans and writes it to
 * a stream: an optional merged title row, an optional styled header row, then one row per bean
 * with one cell per field name. Values are read as bean properties, replaced through
 * OptionDictSupport's name map when one exists for the upper-cased field name, and typed by Java
 * class or by whether their text parses as a number. Title, headers, fields and dataList must be
 * set before exportExcel; headers are needed whenever a title is set, and fields whenever there is
 * data.
 */
package com.app.common.export;

import com.calnorio.plat.commons.OptionDictSupport;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.hssf.util.Region;

public class GridPoiExcelWrite {
	private String title; // 表格标题
	private String[] headers; // 表头数组
	private String[] fields;// 数据字段名
	private List<?> dataList; // 导出数据

	public GridPoiExcelWrite() {
	}

	public GridPoiExcelWrite(String title, String[] headers, String[] fields,
			List<?> dataList) {
		this.title = title;
		this.headers = headers;
		this.fields = fields;
		this.dataList = dataList;
	}

	/**
	 * The whole workbook is built in memory before writing; the stream is not closed here, so the
	 * caller still owns it.
	 */
	public void exportExcel(FileOutputStream stream) throws IOException {
		HSSFWorkbook wb = creatWorkBook();
		wb.write(stream);
	}

	private HSSFWorkbook creatWorkBook() {
		HSSFWorkbook wb = new HSSFWorkbook();
		// Row counter: the title takes row 0 if present, the headers the next row, and data starts
		// after both, e.g. at row 2 when title and headers are both set.
		short rowId = 0;
		HSSFSheet sheet = wb.createSheet();
		if (title != null && !"".equals(title)) {
			HSSFRow rowt = sheet.createRow(rowId);
			this.writeTitle(wb, sheet, rowt);
			rowId = (short) (rowId + 1);
		}
		if (headers != null && headers.length > 0) {
			HSSFRow rowh = sheet.createRow(rowId);
			rowh.setHeightInPoints((short) 20);
			this.writeHeader(wb, sheet, rowh);
			rowId = (short) (rowId + 1);
		}
		if (dataList != null && dataList.size() > 0) {
			this.writeData(wb, sheet, rowId);
		}
		return wb;
	}

	/**
	 * 写标题
	 * 
	 * @param wb
	 * @param sheet
	 * @param row
	 */
	private void writeTitle(HSSFWorkbook wb, HSSFSheet sheet, HSSFRow row) {
		// The merge spans columns 0 to headers.length-1 of row 0, so with 5 headers the title is
		// centred across the first five columns.
		short endColnum = (short) (headers.length - 1);
		// 标题合并单元格
		Region region = new Region((short) 0, (short) 0, 0, endColnum);
		sheet.addMergedRegion(region);

		HSSFCell cell = row.createCell((short) 0);
		cell.setCellStyle(this.creatTitleHssfCellStyle(wb));
		// 设置标题
		cell.setCellValue(title);
	}

	/**
	 * 写表头
	 * 
	 * @param wb
	 * @param sheet
	 * @param row
	 */
	private void writeHeader(HSSFWorkbook wb, HSSFSheet sheet, HSSFRow row) {
		HSSFCellStyle style = this.creatHeaderHssfCellStyle(wb);
		// Each column's width starts from its header text; writeData can only widen it afterwards.
		for (int i = 0; i < headers.length; i++) {
			HSSFCell cell = row.createCell((short) i);
			cell.setCellStyle(style);
			// 设置表头
			cell.setCellValue(headers[i]);
			// 设置宽度
			sheet.setColumnWidth((short) i, calWith(headers[i]));
		}
	}

	/**
	 * 写数据
	 * 
	 * @param wb
	 * @param sheet
	 * @param startRow
	 */
	public void writeData(HSSFWorkbook wb, HSSFSheet sheet, int startRow) {
		// One style object is shared by every data cell, so each setDataFormat call below changes
		// it for all of them; every branch sets the same text format "@".
		HSSFCellStyle style = this.creatDataHssfCellStyle(wb);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (int j = 0; j < dataList.size(); j++) {
			Object obj = dataList.get(j);// 遍历每个对象
			HSSFRow row = sheet.createRow(startRow + j);
			for (int i = 0; i < fields.length; i++) {
				HSSFCell cell = row.createCell((short) i);
				try {
					// 设置数值及样式
					Object objvalue = this.getValue(obj, fields[i]);
					HSSFDataFormat format = wb.createDataFormat();
					// The style is applied before the null check, so a null value still yields a
					// bordered, empty cell.
					cell.setCellStyle(style);
					if (objvalue != null) {
						if (objvalue instanceof Boolean) {
							style.setDataFormat(format.getFormat("@"));
							cell.setCellValue((Boolean) objvalue);
						} else if (objvalue instanceof Date) {
							style.setDataFormat(format.getFormat("@"));
							objvalue = sdf.format((Date) objvalue);
							cell.setCellValue(objvalue.toString());
						} else if (objvalue instanceof Double) {
							style.setDataFormat(format.getFormat("@"));
							cell.setCellValue((Double) objvalue);
						} else if (objvalue instanceof Integer) {
							style.setDataFormat(format.getFormat("@"));
							cell.setCellValue((Integer) objvalue);
						} else if (objvalue instanceof BigDecimal) {
							style.setDataFormat(format.getFormat("@"));
							cell.setCellValue(((BigDecimal) objvalue)
									.doubleValue());
						} else {
							// Only the literal text "null" is blanked here; a real null was
							// already skipped above.
							if ("null".equals(objvalue)) {
								objvalue = "";
							}
							style.setDataFormat(format.getFormat("@"));	
							
							
							
							String value = objvalue.toString();
							// Each "#&" and "&#" pair becomes a single space before the value is
							// written.
							value = value.replaceAll("#&", " ");
							value = value.replaceAll("&#", " ");
							// Texts of 11 or more characters whose second character is not '0'
							// stay text, e.g. "13812345678"; otherwise texts of 15 or more stay
							// text, and shorter ones become numbers when BigDecimal parses them,
							// so "0123" is written as 123 and "" or "abc" fall back to text.
							if ( value != null && value.length()>=11 && value.charAt(1) != '0' ) {
								cell.setCellValue(value);
							} else if (value.length() >= 15) {
								cell.setCellValue(value);
							} else {
								try {
									BigDecimal a = new BigDecimal(value);
									cell.setCellValue(a.doubleValue());
								} catch (Exception ex) {
									cell.setCellValue(value);
								}
							}
							// Widens the column to the longest text value seen, measured before
							// the replacements above; only this text branch widens, so booleans,
							// dates and numbers never do.
							if (sheet.getColumnWidth((short) i) < this
									.calWith(objvalue)) {
								sheet.setColumnWidth((short) i, this
										.calWith(objvalue));
							}
						}
					}
				} catch (Exception e) {
					// A failure in one cell is printed and skipped, leaving that cell without a
					// value, and the loop moves on to the next field.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取对象指定属性的值
	 * 
	 * @param bean
	 * @param name
	 * @return
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 */
	private Object getValue(Object bean, String name)
			throws IllegalAccessException, InvocationTargetException,
			NoSuchMethodException {
		// The dictionary is keyed by the upper-cased field name, e.g. field "status" uses map
		// STATUS; a value with an entry is replaced by the mapped value, any other passes through.
		Map<?, ?> codeMap = OptionDictSupport.getNameMap(name.toUpperCase());
		Object value = null;
		value = PropertyUtils.getProperty(bean, name);
		if (codeMap != null) {
			value = codeMap.get(value) == null ? value : codeMap.get(value);

		} else {
			// Without a dictionary, text matching exactly yyyy-MM-ddTHH:mm:ss keeps only its first
			// 10 characters, the date part; any other value is read from the bean a second time,
			// giving the same result.
			if (value != null
					&& value.toString().matches(
							"\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}"))
				value = value.toString().substring(0, 10);
			else
				value = PropertyUtils.getProperty(bean, name);
		}

		return value;
	}

	/**
	 * 动态计算列长
	 * 
	 * @param obj
	 * @return
	 */
	private short calWith(Object obj) {
		// POI measures width in 1/256 of a character: 480 per character plus 1000, e.g. 10
		// characters give 5800; from 67 characters on the sum passes 32767 and the cast wraps to a
		// negative short.
		int i = obj.toString().length() * 480 + 1000;
		return (short) i;
	}

	/**
	 * 标题样式
	 * 
	 * @param wb
	 * @return
	 */
	private HSSFCellStyle creatTitleHssfCellStyle(HSSFWorkbook wb) {
		HSSFCellStyle style = wb.createCellStyle();
		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		style.setVerticalAlignment(HSSFCellStyle.VERTICAL_BOTTOM);// 水平居中，垂直靠下
		style.setFont(this.createTitleFonts(wb));
		return style;
	}

	/**
	 * 表头样式
	 * 
	 * @param wb
	 * @return
	 */
	private HSSFCellStyle creatHeaderHssfCellStyle(HSSFWorkbook wb) {
		HSSFCellStyle style = wb.createCellStyle();
		// 设置边框
		style.setBorderTop((short) 1);
		style.setBorderLeft((short) 1);
		style.setBorderRight((short) 1);
		style.setBorderBottom((short) 1);
		style.setFillForegroundColor((short) 22);
		style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);// 水平居中，垂直居中
		style.setFont(this.createHeaderFonts(wb));
		return style;
	}

	/**
	 * 数据样式
	 * 
	 * @param wb
	 * @return
	 */
	private HSSFCellStyle creatDataHssfCellStyle(HSSFWorkbook wb) {
		HSSFCellStyle style = wb.createCellStyle();
		// 设置边框
		style.setBorderTop((short) 1);
		style.setBorderLeft((short) 1);
		style.setBorderRight((short) 1);
		style.setBorderBottom((short) 1);
		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);// 水平居中，垂直居中
		style.setFont(this.createDataFonts(wb));
		return style;
	}

	/**
	 * 标题字体
	 * 
	 * @return
	 */
	public HSSFFont createTitleFonts(HSSFWorkbook wb) {
		HSSFFont font = wb.createFont();
		font.setFontName("宋体");
		font.setColor(HSSFColor.BLACK.index);
		// POI font height is in twentieths of a point, so 350 is 17.5 points; the header and data
		// fonts use 200, which is 10 points.
		font.setFontHeight((short) 350);
		return font;
	}

	/**
	 * 表头字体
	 * 
	 * @return
	 */
	public HSSFFont createHeaderFonts(HSSFWorkbook wb) {
		HSSFFont font = wb.createFont();
		font.setFontName("宋体");
		font.setColor(HSSFColor.BLACK.index);
		font.setFontHeight((short) 200);
		return font;
	}

	/**
	 * 数据字体
	 * 
	 * @return
	 */
	public HSSFFont createDataFonts(HSSFWorkbook wb) {
		HSSFFont font = wb.createFont();
		font.setFontName("宋体");
		font.setColor(HSSFColor.BLACK.index);
		font.setFontHeight((short) 200);
		return font;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setHeaders(String[] headers) {
		this.headers = headers;
	}

	public void setFields(String[] fields) {
		this.fields = fields;
	}

	public void setDataList(List<?> dataList) {
		this.dataList = dataList;
	}

	public static void main(String[] args) throws IOException {
	}
}
