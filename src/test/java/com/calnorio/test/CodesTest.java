/*
 * Drives the running web application over HTTP as the admin Client to check the system-manager
 * screens: parameter and code rows, code categories, the region tree, report attributes, document
 * templates, dictionaries and grid export to Excel, plus direct calls into the Excel, XML,
 * code-translation and batch-number helpers. Most tests create rows through save actions, read
 * them back by query action or by direct SQL through value, and then delete them. admin, list,
 * value and screensOpenFromTheMenu come from OrgUsersRolesTest; download posts a raw form with the
 * admin session cookie and parses the returned .xls.
 */
package com.calnorio.test;

import static com.calnorio.test.OrgUsersRolesTest.admin;
import static com.calnorio.test.OrgUsersRolesTest.screensOpenFromTheMenu;
import static com.calnorio.test.OrgUsersRolesTest.list;
import static com.calnorio.test.OrgUsersRolesTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.app.common.util.ExcelUtil;
import com.app.common.util.XmlUtil;
import com.app.tools.CodeJsonValueProcess;
import com.calnorio.apps.sysmanager.model.Dictionaryitem;
import com.calnorio.apps.util.BatchNumber;
import com.calnorio.test.WebappHarness.Client;

/** Jobs C1-C8 and the library calls L1-L2: codes, parameters, templates, dictionaries, Excel export. */
public class CodesTest {

	@Test
	public void everyScreenOpensFromTheMenu() throws Exception {
		Client a = admin();
		// Each name after the /sysmanager/ prefix is one module screen that must open from the
		// admin's menu.
		screensOpenFromTheMenu(a, "/sysmanager/", "aa01", "aa10", "aa12", "ae01", "ae10", "dictionary", "export");
	}

	@Test
	public void parameterRowsAndCodeRowsByModule() throws Exception {
		Client a = admin();
		// An empty aa01.aaa200 asks for a new row; its generated key is then fetched by SQL
		// through its aaa001 value TIMEOUT.
		assertEquals("true", a.post("/sysmanager/aa01/save_aa01", "aa01.aaa200", "", "aa01.aae140", "sys", "aa01.aaa001", "TIMEOUT",
				"aa01.aaa002", "超时", "aa01.aaa003", "30", "aa01.cce001", "1", "aa01.aae100", "1"));
		String row = a.post("/sysmanager/aa01/query_aa01", "aa01.aaa001", "TIMEOUT", "pageIndex", "0", "pageSize", "10");
		// The query answers the module code sys with its display name under the extra field
		// aae1401.
		assertTrue(row.contains("\"aae1401\":\"系统管理\""));
		String id = value("select aaa200 from aa01 where aaa001='TIMEOUT'");
		// Edit adds the display name of cce001 "1" under cce001aa.
		assertTrue(a.post("/sysmanager/aa01/edit_aa01", "aaa200", id).contains("\"cce001aa\":\"总部\""));
		assertEquals("true", a.post("/sysmanager/aa01/save_aa10", "aa10.aaa100", "HY", "aa10.aaa101", "行业", "aa10.aaa102", "1", "aa10.aaa103", "农业", "aa10.aaa107", "sys"));
		// Saving the same aaa100/aaa102 pair again updates the row rather than adding one, since
		// edit then finds the second text 农林业.
		assertEquals("true", a.post("/sysmanager/aa01/save_aa10", "aa10.aaa100", "HY", "aa10.aaa101", "行业", "aa10.aaa102", "1", "aa10.aaa103", "农林业", "aa10.aaa107", "sys"));
		assertTrue(a.post("/sysmanager/aa01/edit_aa10", "aa10.aaa100", "HY", "aa10.aaa102", "1").contains("农林业"));
		assertTrue(a.post("/sysmanager/aa01/query_aaa100", "aa10.aaa107", "sys").contains("\"aaa100\":\"HY\""));
		assertTrue(a.post("/sysmanager/aa01/query_aa10", "aaa107", "sys", "aa10.aaa100", "HY", "pageIndex", "0", "pageSize", "10").contains("农林业"));
		// Cleanup runs in reverse order of creation: the code row by its aaa100/aaa102 pair, then
		// the parameter row by aaa200.
		assertEquals("true", a.post("/sysmanager/aa01/delete_aa10", "aa10.aaa100", "HY", "aa10.aaa102", "1"));
		assertEquals("true", a.post("/sysmanager/aa01/delete_aa01", "aaa200", id));
	}

	@Test
	public void codeTableCategoriesItemsAndDuplicates() throws Exception {
		Client a = admin();
		// saveValue creates the XL category with item 1; save then adds item 2, and saving item 2
		// again only replaces its text.
		assertEquals("true", a.post("/sysmanager/aa10/saveValue", "aa10.aaa107", "sys", "aa10.aaa100", "XL", "aa10.aaa101", "学历", "aa10.aaa102", "1", "aa10.aaa103", "大学"));
		assertEquals("true", a.post("/sysmanager/aa10/save", "aa10.aaa100", "XL", "aa10.aaa101", "学历", "aa10.aaa102", "2", "aa10.aaa103", "高中", "aa10.aaa107", "sys"));
		assertEquals("true", a.post("/sysmanager/aa10/save", "aa10.aaa100", "XL", "aa10.aaa101", "学历", "aa10.aaa102", "2", "aa10.aaa103", "中学", "aa10.aaa107", "sys"));
		// Two, not three: item 1, plus item 2 saved twice.
		assertEquals(2, list(a.post("/sysmanager/aa10/list1", "aaa100", "XL", "pageIndex", "0", "pageSize", "10")).size());
		assertTrue(a.post("/sysmanager/aa10/edit_aa02", "aa10.aaa100", "XL", "aa10.aaa102", "2").contains("中学"));
		assertTrue(a.post("/sysmanager/aa10/aa_aa02", "aaa107", "sys").contains("学历"));
		assertTrue(a.post("/sysmanager/aa10/list5", "aaa107", "sys", "pageIndex", "0", "pageSize", "50").contains("\"aaa100\":\"XL\""));
		assertTrue(a.post("/sysmanager/aa10/list").contains("XL") && a.post("/sysmanager/aa10/list2").contains("sys"));
		assertTrue(a.post("/sysmanager/aa10/addedit_aa02", "aa10.aaa107", "sys", "aa10.aaa100", "XL").contains("学历"));
		// saveData writes an aa01 parameter row through the aa10 controller, with the same fields
		// save_aa01 takes.
		assertEquals("true", a.post("/sysmanager/aa10/saveData", "aa01.aaa200", "", "aa01.aae140", "sys", "aa01.aaa001", "DEPT", "aa01.aaa002", "部门", "aa01.cce001", "1"));
		assertTrue(a.post("/sysmanager/aa10/list3").contains("sys") && a.post("/sysmanager/aa10/aa_bb02", "aae140", "sys").contains("DEPT"));
		String id = value("select aaa200 from aa01 where aaa001='DEPT'");
		assertTrue(a.post("/sysmanager/aa10/edit_bb02", "aa01.aaa200", id).contains("部门"));
		assertTrue(a.post("/sysmanager/aa10/list4", "aae140", "sys", "aaa001", "DEPT", "pageIndex", "0", "pageSize", "5").contains(id));
		// Cleanup removes the parameter row, then item 2, then the whole XL category through
		// deleteValue.
		assertEquals("true", a.post("/sysmanager/aa10/deleteData", "aaa200", id));
		assertEquals("true", a.post("/sysmanager/aa10/delete", "aa10.aaa100", "XL", "aa10.aaa102", "2"));
		assertEquals("true", a.post("/sysmanager/aa10/deleteValue", "aa10.aaa100", "XL", "aa10.aaa107", "sys"));
	}

	@Test
	public void hierarchicalCodesTreeAndSearch() throws Exception {
		Client a = admin();
		// With no aaa020 the tree answers its top level, where node 33 is collapsed and not a
		// leaf.
		assertTrue(a.post("/sysmanager/aa12/get_tree_aa12").contains("\"aaa020\":\"33\",\"aaa021\":\"浙江省\",\"expanded\":false,\"isleaf\":false"));
		// Asking with aaa020 3301 answers nodes that come back as expanded leaves.
		assertTrue(a.post("/sysmanager/aa12/get_tree_aa12", "aaa020", "3301").contains("\"aaa021\":\"上城区\",\"expanded\":true,\"isleaf\":true"));
		// The search matches aaa021 by part of the name, so 杭州 finds exactly one row.
		assertEquals(1, list(a.post("/sysmanager/aa12/query_aa12", "aa12.aaa021", "杭州", "pageIndex", "0", "pageSize", "5")).size());
	}

	@Test
	public void reportAttributesOnePerDate() throws Exception {
		Client a = admin();
		// The answer is a JSON message; a second save at the same bae002 time is refused with
		// false, which keeps one row per date.
		assertEquals("{\"message\":\"true\"}", a.post("/sysmanager/ae01/save_ae01", "ae01.bae001", "", "ae01.bae002", "2026-01-05 08:00:00", "ae01.bae003", "月报", "ae01.aaa020", "3301"));
		assertEquals("{\"message\":\"false\"}", a.post("/sysmanager/ae01/save_ae01", "ae01.bae001", "", "ae01.bae002", "2026-01-05 08:00:00", "ae01.bae003", "重复"));
		String id = value("select bae001 from ae01 where bae003='月报'");
		assertTrue(a.post("/sysmanager/ae01/list", "ae01.bae003", "月报", "pageIndex", "0", "pageSize", "5").contains(id));
		// Edit adds the region name for aaa020 3301 under aaa021.
		assertTrue(a.post("/sysmanager/ae01/edit_ae01", "ae01.bae001", id).contains("\"aaa021\":\"杭州市\""));
		assertEquals("true", a.post("/sysmanager/ae01/delete_ae01", "bae001", id));
	}

	@Test
	public void templatesCreatePreviewAndDeleteByKey() throws Exception {
		Client a = admin();
		// bae105 is the SQL that preview runs with the $$$$ token replaced by mainKey, and bae107
		// holds ${field} slots filled from the row it finds; with mainKey 1 they give 总部, 01 and
		// aae100 shown as 有效.
		assertEquals("\"保存成功\"", a.post("/sysmanager/ae10/save_ae10", "ae10.bae101", "", "aae011", "1", "ae10.bae102", "ORG", "ae10.bae103", "机构卡片",
				"ae10.bae105", "select aab003, aab300, aae100 from sc01 where bsc001 = '$$$$'", "ae10.bae107", "<p>${aab300}(${aab003}) ${aae100}</p>"));
		// A second template with the same bae103 name is refused even with every other field left
		// empty.
		assertEquals("\"已经存在相同名称的文书模板\"", a.post("/sysmanager/ae10/save_ae10", "ae10.bae101", "", "ae10.bae103", "机构卡片"));
		assertEquals("<p>总部(01) 有效</p>", JSON.parseObject(a.post("/sysmanager/ae10/preview", "bae102", "ORG", "mainKey", "1")).getString("bae107"));
		// the template is saved in the user's region; a key that finds nothing shows the template itself
		assertEquals("1", value("select aae017 from ae10 where bae102='ORG'"));
		// The key holds a single quote; the preview still answers with the unfilled template
		// instead of failing.
		assertEquals("<p>${aab300}(${aab003}) ${aae100}</p>", JSON.parseObject(a.post("/sysmanager/ae10/preview", "bae102", "ORG", "mainKey", "O'Neil")).getString("bae107"));
		assertTrue(a.get("/sysmanager/ae10/export").contains("<p>总部(01) 有效</p>"));
		assertTrue(a.post("/sysmanager/ae10/userlist", "ae10.bae103", "机构卡片", "pageIndex", "0", "pageSize", "5").contains("\"bae102\":\"ORG\""));
		String id = value("select bae101 from ae10 where bae102='ORG'");
		assertTrue(a.post("/sysmanager/ae10/findAe10", "bae102", "ORG").contains(id));
		assertEquals("\"更新成功\"", a.post("/sysmanager/ae10/change_ae10", "ae10.bae101", id, "aae011", "1", "ae10.bae103", "机构卡片二"));
		assertTrue(a.post("/sysmanager/ae10/edit", "bae101", id).contains("机构卡片二"));
		// delete_ae10_before counts templates with that name, here 1, under countnn.
		assertTrue(a.post("/sysmanager/ae10/delete_ae10_before", "ae10.bae103", "机构卡片二").contains("\"countnn\":\"1\""));
		assertEquals("true", a.post("/sysmanager/ae10/delete_ae10", "bae101", id));
		// value answers null when its query finds no row, which shows the template is gone.
		assertEquals(null, value("select bae101 from ae10 where bae101='" + id + "'"));
	}

	@Test
	public void dictionariesWithItems() throws Exception {
		Client a = admin();
		// xdata is a grid change list in which each row's _state says what to do with it; here two
		// items are added together with the dictionary.
		String saved = a.post("/sysmanager/dictionary/saveDictionary", "dictionary.dictionary_id", "", "dictionary.ddcode", "ZJLX", "dictionary.ddname", "证件类型",
				"dictionary.ddtype", "LIST", "xdata", "[{\"itemcode\":\"1\",\"itemname\":\"身份证\",\"_state\":\"added\"},{\"itemcode\":\"2\",\"itemname\":\"护照\",\"_state\":\"added\"}]");
		// The new key comes back under data.dictionary_id.
		String id = JSON.parseObject(saved).getJSONObject("data").getString("dictionary_id");
		// ddcode is checked for duplicates without regard to case, so zjlx clashes with ZJLX.
		assertTrue(a.post("/sysmanager/dictionary/saveDictionary", "dictionary.dictionary_id", "", "dictionary.ddcode", "zjlx", "dictionary.ddname", "x",
				"dictionary.ddtype", "LIST", "xdata", "[]").contains("字典编码重复"));
		assertEquals(2, JSON.parseObject(a.post("/sysmanager/dictionary/edit_dictionaryitem", "dictionary_id", id)).getJSONArray("data").size());
		// id2 names the dictionary whose items are listed.
		assertEquals(2, JSON.parseArray(a.post("/sysmanager/dictionary/queryDictionaryitem", "id2", id)).size());
		assertTrue(a.post("/sysmanager/dictionary/edit_dictionary", "dictionary_id", id).contains("证件类型"));
		assertTrue(a.post("/sysmanager/dictionary/queryDictionary", "id2", "LIST").contains("ZJLX"));
		assertTrue(a.post("/sysmanager/dictionary/queryOnClick", "str", "证件").contains("ZJLX"));
		assertTrue(a.post("/sysmanager/dictionary/getList").contains("\"text\":\"ZJLX\""));
		String item = value("select dictionaryitem_id from dictionaryitem where itemname='护照'");
		// Item removal takes the same change-list shape, with _state removed.
		assertTrue(a.post("/sysmanager/dictionary/remove_dictionaryitem", "xdata", "[{\"dictionaryitem_id\":\"" + item + "\",\"_state\":\"removed\"}]").contains("删除成功"));
		assertTrue(a.post("/sysmanager/dictionary/cancel_dictionary", "dictionary_id", id).contains("注销成功"));
		// A second cancel reports 已注销 instead of failing.
		assertTrue(a.post("/sysmanager/dictionary/cancel_dictionary", "dictionary_id", id).contains("已注销"));
		assertTrue(a.post("/sysmanager/dictionary/remove_dictionary", "dictionary_id", id).contains("删除成功"));
		// Removing the dictionary also removes its items.
		assertEquals(null, value("select itemname from dictionaryitem where dictionary_id='" + id + "'"));

		// saveDictionaryTree saves a dictionary and one item row in the same request; the item is
		// linked to the new dictionary's id.
		a.post("/sysmanager/dictionary/saveDictionaryTree", "dictionary.dictionary_id", "", "dictionary.ddcode", "JGS", "dictionary.ddname", "机构树",
				"dictionary.ddtype", "SQL", "dictionaryitem.dictionaryitem_id", "", "dictionaryitem.sy_tablename", "sc01", "dictionaryitem.sy_sql_name", "aab300");
		String tree = value("select dictionary_id from dictionary where ddcode='JGS'");
		assertEquals(tree, value("select dictionary_id from dictionaryitem where sy_tablename='sc01'"));
		// sqlpzxxlb holds a JSON array whose third entry carries the sy_sql_name value.
		assertEquals("aab300", JSON.parseArray(value("select sqlpzxxlb from dictionary where ddcode='JGS'")).getJSONObject(2).getString("value"));
		// Deleting through the Dictionaryitem dao by the dictionary's id leaves no item row for
		// sc01.
		Dictionaryitem.dao.delete(tree);
		assertEquals(null, value("select dictionary_id from dictionaryitem where sy_tablename='sc01'"));
		// The dictionaryitem controller answers a JSON object with success true.
		assertTrue(a.post("/sysmanager/dictionaryitem/saveDictionary", "dictionaryitem.dictionaryitem_id", "", "dictionaryitem.dictionary_id", "1",
				"dictionaryitem.itemcode", "9", "dictionaryitem.itemname", "未说明").contains("\"success\":true"));
	}

	/**
	 * Opens the welcome page with the admin session first, then posts the raw form body carrying
	 * that session's cookie; the response must name an .xls attachment, and only its first sheet
	 * is returned.
	 */
	private static HSSFSheet download(String path, String body) throws Exception {
		Client a = admin();
		a.get("/sysmanager/logon/initwelcome");
		HttpURLConnection conn = (HttpURLConnection) new URL(WebappHarness.base() + path).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Cookie", a.cookie());
		// Writing to the output stream sends the request as a POST; the header and the body are
		// read only after it.
		conn.getOutputStream().write(body.getBytes("UTF-8"));
		assertTrue(conn.getHeaderField("Content-disposition").endsWith(".xls"));
		return new HSSFWorkbook(conn.getInputStream()).getSheetAt(0);
	}

	/**
	 * URL-encodes as UTF-8 for a form body.
	 */
	private static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	@Test
	public void gridExportToExcelTranslatesCodes() throws Exception {
		String rows = "[{\"bsc011\":\"admin\",\"aae100\":\"1\"},{\"bsc011\":\"someone\",\"aae100\":\"0\"}]";
		// dataList is encoded twice: form decoding removes the outer layer, so the field the
		// server reads is itself still URL-encoded once.
		HSSFSheet sheet = download("/sysmanager/export/exportExcel", "title=t&headers=" + enc("帐号,状态") + "&fields=bsc011,aae100&dataList=" + enc(enc(rows)));
		String text = sheet.getRow(0).getCell(0).getStringCellValue() + "|" + sheet.getRow(1).getCell(0).getStringCellValue();
		// The first data row is taken as 1 when 帐号 shows in the first cell of row 0 or row 1, and
		// as 2 otherwise.
		int header = text.contains("帐号") ? 1 : 2;
		HSSFRow first = sheet.getRow(header);
		assertEquals("admin", first.getCell(0).getStringCellValue());
		// aae100 codes are translated on export: 1 becomes 有效 and 0 becomes 无效.
		assertEquals("有效", first.getCell(1).getStringCellValue());
		assertEquals("无效", sheet.getRow(header + 1).getCell(1).getStringCellValue());

		// exportExcelAll gets its rows from dataUrl, with the remaining form fields as that
		// query's parameters, instead of from dataList.
		HSSFSheet all = download("/sysmanager/export/exportExcelAll", "title=u&headers=" + enc("帐号,状态") + "&fields=bsc011,aae100&dataUrl=/lemis/sysmanager/sc05/query_sc05"
				+ "&flag=0&sc05.bsc011=admin&pageIndex=0&pageSize=50");
		boolean found = false;
		// Every row is scanned, skipping null rows, because the admin row's position is not fixed;
		// found reflects the last admin row seen.
		for (int r = 0; r <= all.getLastRowNum(); r++) {
			if (all.getRow(r) != null && "admin".equals(all.getRow(r).getCell(0).getStringCellValue())) {
				found = "有效".equals(all.getRow(r).getCell(1).getStringCellValue());
			}
		}
		assertTrue(found);
	}

	@Test
	public void codeTranslationOnlyInCodeMode() throws Exception {
		Client a = admin();
		// The list query shows aae100 translated, while edit answers the raw code 1.
		assertTrue(a.post("/sysmanager/sc01/query_sc01", "pageIndex", "0", "pageSize", "5").contains("\"aae100\":\"有效\""));
		assertTrue(a.post("/sysmanager/sc05/edit_sc05", "sc05.bsc010", "1").contains("\"aae100\":\"1\""));
	}

	@Test
	public void excelAndXmlLibraries() throws Exception {
		// Builds a sheet of three rows: text a0 to a2, text b0 to b2 and the numbers 0 to 2.
		File file = File.createTempFile("rows", ".xls");
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet();
		for (int r = 0; r < 3; r++) {
			HSSFRow row = sheet.createRow(r);
			row.createCell(0).setCellValue("a" + r);
			row.createCell(1).setCellValue("b" + r);
			row.createCell(2).setCellValue(r);
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			book.write(out);
		}
		// With sheet 0 the first row is skipped, so three rows give two entries and a1 comes
		// first.
		List<?> rows = ExcelUtil.getDataFromExcel(file, 0);
		assertEquals(2, rows.size());
		assertEquals("a1", ((Object[]) rows.get(0))[0]);
		// The list |1|3| keeps columns 1 and 3 and leaves column 2 null; for row a2 that gives a2,
		// null, and the number 2 read as the string "2".
		Object[] picked = (Object[]) ExcelUtil.getDataFromExcel2(file, 0, "|1|3|").get(1);
		assertEquals("a2", picked[0]);
		assertEquals(null, picked[1]);
		assertEquals("2", picked[2]);
		// a missing row between data rows is passed over and the rows after it are read
		sheet.createRow(4).createCell(0).setCellValue("a4");
		try (FileOutputStream out = new FileOutputStream(file)) {
			book.write(out);
		}
		List<?> all = ExcelUtil.getDataFromExcel(file);
		assertEquals("a4", ((Object[]) all.get(all.size() - 1))[0]);
		// With both extra arguments 0 the third entry is a4, so the gap is passed over here too.
		assertEquals("a4", ((Object[]) ExcelUtil.getDataFromExcel(file, 0, 0).get(2))[0]);

		// to_xml wraps each JSON row in a ROW element carrying a num attribute.
		String xml = XmlUtil.to_xml("[{\"name\":\"x\",\"_index\":0},{\"name\":\"y\",\"_index\":1}]");
		assertTrue(xml.contains("<ROW num=\"1\">") && xml.contains("y"));
		// xml2Json turns each record's message elements into name/value pairs of one data row and
		// reports the record count as total.
		String json = XmlUtil.xml2Json("<root><records><record><message name=\"a\" value=\"1\"/></record></records></root>");
		assertEquals(1, JSON.parseObject(json).getIntValue("total"));
		assertEquals("1", JSON.parseObject(json).getJSONArray("data").getJSONObject(0).getString("a"));
		// Markup characters are escaped on the way out and entities are decoded on the way in.
		assertTrue(XmlUtil.to_xml("[{\"name\":\"x & y\",\"_index\":0}]").contains("x &amp; y"));
		json = XmlUtil.xml2Json("<root><records><record><message name=\"a\" value=\"say &quot;hi&quot;\"/></record></records></root>");
		assertEquals("say \"hi\"", JSON.parseObject(json).getJSONArray("data").getJSONObject(0).getString("a"));
	}

	@Test
	public void codeValueProcessorAndBatchNumbers() throws Exception {
		// Called only to start the application; the returned address is not used.
		WebappHarness.base();
		JsonConfig config = new JsonConfig();
		// The processor is bound to the aae100 key only, so other, with the same value 1, stays
		// untranslated.
		config.registerJsonValueProcessor("aae100", new CodeJsonValueProcess());
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("aae100", "1");
		row.put("other", "1");
		JSONObject json = JSONObject.fromObject(row, config);
		assertEquals("有效", json.getString("aae100"));
		assertEquals("1", json.getString("other"));
		String first = new BatchNumber().getNum(), second = new BatchNumber().getNum();
		// A batch number is eight digits, a dash and at least five digits, and two taken in a row
		// differ.
		assertTrue(first.matches("\\d{8}-\\d{5,}"));
		assertFalse(first.equals(second));
	}
}
