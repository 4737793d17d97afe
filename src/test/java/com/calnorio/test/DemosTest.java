/*
 * Exercises the demo module of the running web application: CRUD with code combos, Excel imports,
 * template, zip and PDF downloads, chart options, file upload and delete, grid demos, Office
 * exports, tags, the web service client and Redis caching, plus direct calls into the chart
 * helpers and MyFileRender. HTTP tests use the admin Client from OrgUsersRolesTest, and database
 * checks go through value. workbook builds .xls bytes for the import uploads, and proxy builds
 * stub servlet objects so MyFileRender can run outside a container.
 */
package com.calnorio.test;

import static com.calnorio.test.OrgUsersRolesTest.admin;
import static com.calnorio.test.OrgUsersRolesTest.list;
import static com.calnorio.test.OrgUsersRolesTest.value;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnorio.apps.demo.controller.MyFileRender;
import com.calnorio.apps.demo.webservice.client.TestWebserviceClient;
import com.calnorio.apps.util.BjtjUtils;
import com.calnorio.apps.util.EchartsUtils;
import com.calnorio.test.WebappHarness.Client;
import com.jfinal.kit.PathKit;
import com.jfinal.plugin.redis.Redis;

/** Jobs M1-M10 and the library calls L3-L4: demos, charts, files, web service, tags. */
public class DemosTest {

	@Test
	public void demoRowsAreAddedListedEditedAndDeletedWithCodeCombos() throws Exception {
		Client a = admin();
		assertTrue(a.get("/demo/aa10").contains("/demo/aa10/listDemo"));
		assertTrue(a.post("/demo/aa10/xlld").contains("\"aaa100\":\"AAE100\""));
		assertTrue(a.post("/demo/aa10/xlld1", "aaa100", "AAE100").contains("\"aaa103\":\"有效\""));
		// save_demo without demo.id inserts a row and answers its new id; passing demo.id later
		// updates that row.
		String id = JSON.parseObject(a.post("/demo/aa10/save_demo", "demo.name", "增删改", "demo.xl1", "AAE100", "demo.xl2", "1", "demo.sl", "4")).getString("id");
		assertEquals("增删改", list(a.post("/demo/aa10/listDemo", "demo.name", "增删改", "pageIndex", "0", "pageSize", "5")).getJSONObject(0).getString("name"));
		// Cache answers the code rows with their display texts.
		assertTrue(a.post("/demo/aa10/Cache", "pageIndex", "0", "pageSize", "50").contains("\"aaa103\":\"有效\""));
		a.post("/demo/aa10/save_demo", "demo.id", id, "demo.name", "改过", "demo.sl", "5");
		assertEquals("改过", JSON.parseObject(a.post("/demo/aa10/edit_demo", "id", id)).getString("name"));
		assertEquals("true", a.post("/demo/aa10/delete_demo", "id", id));
		assertEquals(null, value("select id from demo where id='" + id + "'"));
		// Preview fills the YHXX template for key 1 with that user's account.
		assertTrue(a.post("/demo/aa10/preview", "bae102", "YHXX", "mainKey", "1").contains("<td>帐号</td><td>admin</td>"));
	}

	@Test
	public void bothImportsReadTheRowsOfAMadeWorkbook() throws Exception {
		Client a = admin();
		// Row 0 is the header and column 0 holds a sequence number.
		String[][] rows = { { "序号", "名称", "下拉1", "下拉2", "数量" }, { "1", "导入甲", "AAE100", "1", "7" }, { "2", "导入乙", "AAE100", "0", "8" } };
		// upload gets the sheet without the 序号 column (firstColumn 1), upload11 with it
		// (firstColumn 0).
		assertTrue(a.upload("/demo/aa10/upload", "Filedata", "rows.xls", workbook(rows, 1)).contains("导入成功"));
		assertEquals("8", value("select sl from demo where name='导入乙'"));
		assertTrue(a.upload("/demo/aa10/upload11", "Filedata", "rows.xls", workbook(rows, 0)).contains("共导入2条,其中成功2条"));
		// Count 2 because both imports inserted 导入甲.
		assertEquals("2", value("select count(*) from demo where name='导入甲'"));
		// a short row fails alone and the rows after it are still imported
		String[][] gap = { rows[0], { "3", "短行" }, { "4", "导入丙", "AAE100", "1", "9" } };
		// Two rows are read: the short row fails and 导入丙 succeeds.
		assertTrue(a.upload("/demo/aa10/upload11", "Filedata", "rows.xls", workbook(gap, 0)).contains("共导入2条,其中成功1条，失败1条"));
		assertEquals("9", value("select sl from demo where name='导入丙'"));
	}

	/** An .xls of the given rows, from the given column on. */
	private static byte[] workbook(String[][] rows, int firstColumn) throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet();
		for (int r = 0; r < rows.length; r++) {
			HSSFRow row = sheet.createRow(r);
			for (int c = firstColumn; c < rows[r].length; c++) {
				// Cells shift left so the first kept column lands in cell 0; firstColumn 1 puts 名称
				// in cell 0.
				row.createCell(c - firstColumn).setCellValue(rows[r][c]);
			}
		}
		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		book.write(xls);
		return xls.toByteArray();
	}

	@Test
	public void downloadsTheTemplateZipsFilledTemplateAndPdf() throws Exception {
		Client a = admin();
		// An .xls container stores its Workbook stream name in UTF-16LE, so finding it shows the
		// answer is an .xls file.
		String ole2 = "W\0o\0r\0k\0b\0o\0o\0k";
		assertTrue(a.get("/demo/aa10/daochuMb").contains(ole2));
		// The PDF answer must start with %PDF, and the shipped demo.pdf must name the STSong-Light
		// font.
		assertTrue(a.get("/demo/aa10/daochuPDFMb").startsWith("%PDF") && new String(Files.readAllBytes(new File("src/main/webapp/demo/demo.pdf").toPath()), StandardCharsets.ISO_8859_1).contains("STSong-Light"));
		String zip = a.get("/demo/aa10/dldaochu1");
		// dldaochu1 answers a zip (PK header) holding both daochu.xls and demo.pdf.
		assertTrue(zip.startsWith("PK") && zip.contains("daochu.xls") && zip.contains("demo.pdf"));
		assertTrue(a.get("/demo/aa10/dldaochu").contains("导入模板.xls"));
		// The name parameter is URL-encoded as UTF-8.
		assertTrue(a.get("/demo/aa10/daochu11?name=" + java.net.URLEncoder.encode("示例一", "UTF-8")).contains(ole2));
		assertEquals(200, a.status);
	}

	@Test
	public void tableListElPageAndDtoDemos() throws Exception {
		Client a = admin();
		assertTrue(a.post("/demo/aa10/queryAll").contains("\"table_name\":\"DEMO_SUB\""));
		assertTrue(a.get("/demo/aa10/jsp_el").contains("<li>男</li><li>女</li>"));
		assertTrue(a.post("/demo/aa10/queryData", "hasmsg", "true").contains("第1行：有提示1"));
		assertTrue(a.post("/demo/aa10/queryData", "hasmsg", "false").contains("\"code\":\"noMsg\""));
		// queryResult's code is a single digit.
		assertTrue(JSON.parseObject(a.post("/demo/aa10/queryResult")).getString("code").matches("[0-9]"));
		assertTrue(a.post("/demo/aa10/Cache_reset").contains("重置成功"));
	}

	@Test
	public void eachChartActionNamesItsChartTypes() throws Exception {
		Client a = admin();
		assertTrue(a.get("/demo").contains("/scripts/echarts-all.js"));
		// Each entry is an action name followed by the series types its option must hold, in
		// order; bar6, for example, is two bar series and then one line series.
		String[][] charts = { { "line1", "line", "line", "line" }, { "line2", "line", "line" }, { "bar1", "bar", "bar" }, { "bar2", "bar" },
				{ "bar3", "bar" }, { "bar4", "bar", "bar", "bar", "bar" }, { "bar5", "bar", "bar" }, { "bar6", "bar", "bar", "line" },
				{ "pie1", "pie", "pie", "pie" }, { "pie2", "pie" }, { "pie3", "pie" }, { "zjsmap", "map" }, { "yb1", "gauge" },
				{ "loudou1", "funnel", "funnel" } };
		for (String[] chart : charts) {
			// Every chart action gets month 6, and its answer is parsed as an ECharts option
			// object.
			JSONObject option = JSON.parseObject(a.post("/demo/" + chart[0], "month", "6"));
			String[] types = new String[option.getJSONArray("series").size()];
			for (int i = 0; i < types.length; i++) {
				types[i] = option.getJSONArray("series").getJSONObject(i).getString("type");
				// Every series must carry data, not only a type.
				assertTrue(chart[0], option.getJSONArray("series").getJSONObject(i).containsKey("data"));
			}
			assertArrayEquals(chart[0], java.util.Arrays.copyOfRange(chart, 1, chart.length), types);
		}
		// The zjsmap series names the 浙江 map.
		assertEquals("浙江", JSON.parseObject(a.post("/demo/zjsmap")).getJSONArray("series").getJSONObject(0).getString("mapType"));
	}

	@Test
	public void fileIsUploadedDownloadedAndDeleted() throws Exception {
		Client a = admin();
		// Upload answers JSON with the stored id and the original file name.
		JSONObject file = JSON.parseObject(a.upload("/demo/fileDemo/fileUpload", "uploadFile", "note.txt", "file demo".getBytes(StandardCharsets.UTF_8)));
		assertEquals("note.txt", file.getString("name"));
		assertEquals("file demo", a.get("/demo/fileDemo/fileDownload?id=" + file.getString("id")));
		String path = value("select filepath from demo where id='" + file.getString("id") + "'");
		assertEquals("true", a.post("/demo/fileDemo/fileDelete", "id", file.getString("id")));
		// Delete removes both the stored file and its demo row.
		assertTrue(!new File(path).exists() && value("select id from demo where id='" + file.getString("id") + "'") == null);
		String answer = a.upload("/demo/fileDemo/fileUpload", "uploadFile", "a<b.txt", "x".getBytes(StandardCharsets.UTF_8));
		// The < in the name is written as a JSON escape in the raw answer, yet parses back to the
		// original name.
		assertTrue(!answer.contains("<") && "a<b.txt".equals(JSON.parseObject(answer).getString("name")));
	}

	@Test
	public void gridDemosListPlayersTheirTreeAndDetails() throws Exception {
		Client a = admin();
		assertTrue(a.post("/demo/nestedhead/query").contains("\"demo_player\":\"张三\""));
		assertTrue(a.post("/demo/treewithgrid/query").contains("{\"name\":\"李四\",\"parentid\":\"1\",\"uid\":3}"));
		// querySub with demo_id 2 answers two detail rows.
		assertEquals(2, JSON.parseArray(a.post("/demo/treewithgrid/querySub", "demo_id", "2")).size());
		assertTrue(a.post("/demo/twogrid/queryPerson").contains("\"demo_team\":\"蓝队\""));
		assertTrue(a.post("/demo/twogrid/querySub", "demo_id", "3").contains("\"col1\":\"进球\""));
	}

	@Test
	public void exportsTheDemoRowsToExcelAndWord() throws Exception {
		Client a = admin();
		// Both exports are zip-based Office files: the workbook holds a first worksheet part and
		// the document a word/document.xml part.
		String excel = a.get("/demo/exportexcel");
		assertTrue(excel.startsWith("PK") && excel.contains("xl/worksheets/sheet1.xml"));
		String doc = a.get("/demo/exportdoc");
		assertTrue(doc.startsWith("PK") && doc.contains("word/document.xml"));
	}

	@Test
	public void testBenchDrawsACaptchaAndCachesInRedis() throws Exception {
		// its validator answers (test, test1) are ToolsTest.validatorsAnswerWithTheirMessage
		Client a = admin();
		// The captcha answer is image data, so only its length is checked.
		assertTrue(a.get("/sysmanager/demo/random_code").length() > 100);
		// redisDemo writes keys into the bbs and news caches, which are then read back directly.
		a.get("/sysmanager/demo/redisDemo");
		assertEquals("value", Redis.use("bbs").get("key"));
		assertEquals("Baby,Are you ok?", Redis.use("news").get("test"));
	}

	@Test
	public void webServiceAnswersItsClient() throws Exception {
		String endpoint = WebappHarness.base() + "/services/testWebService";
		// The client prints its answers to System.out, so it is swapped for a UTF-8 buffer and put
		// back in finally even if the client throws.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			TestWebserviceClient.main(new String[] { endpoint });
		} finally {
			System.setOut(console);
		}
		String answers = out.toString("UTF-8");
		assertTrue(answers, answers.contains("test null service") && answers.contains("hello,张三") && answers.contains("The result is: 1+2=3"));
	}

	@Test
	public void tagsRenderTheirMarkupInAPage() throws Exception {
		Client a = admin();
		String page = a.get("/demo/aa10");
		// The markup is matched exactly, spacing and quotes included.
		assertTrue(page.contains("<a id='tagButton'  class='mini-button'  onclick='demoButton()'  text='权限按钮' >"));
		assertTrue(page.contains("id=\"tagSearch_combox\" data=\"[{id:'name',text:'名称'}]\" required=\"false\""));
		// The code tag lists the aae100 codes as id/text pairs, 0 before 1.
		assertTrue(page.contains("id=\"tagCode\" name=\"aae100\" required=\"false\" data=\"[{id:'0',text:'无效'},{id:'1',text:'有效'}]\""));
		assertTrue(a.get("/demo/treewithgrid").contains("<ul class='mini-tree' id='tree' url='/lemis/demo/treewithgrid/query'"));
	}

	@Test
	public void chartDataComesFromSqlAlignedToItsDimensions() throws Exception {
		// Called only to start the application so the helpers can query the database.
		WebappHarness.base();
		String sql = "select demo_player, demo_age, demo_id from demo where demo_id is not null";
		// EchartsUtils.ecData answers one string per listed name and 0 for a name with no row:
		// 李四's age is 28 and 王五 has none.
		assertArrayEquals(new String[] { "28", "0" }, EchartsUtils.ecData(sql, "demo_player", "demo_age", "李四,王五"));
		// BjtjUtils.ecData answers Numbers, with null for a name with no row; 张三's demo_id is 2.
		assertArrayEquals(new Number[] { 2L, null }, BjtjUtils.ecData(sql, "demo_player", "demo_id", new String[] { "张三", "王五" }));
		// the in rule takes its values as parameters
		JSONArray players = JSON.parseArray("[{\"name\":\"demo_player\",\"rule\":\"in\",\"value\":\"张三,李四\"}]");
		// The total must equal a direct count with the same in list.
		assertEquals(value("select count(*) from demo where demo_player in ('张三','李四')"), "" + EchartsUtils.paginate(1, 10, "demo", players).getTotalRow());
		// Grouping by demo_player under that filter gives one row per player, two in all.
		assertEquals(2, EchartsUtils.groupBy("demo", JSON.parseArray("[{\"name\":\"demo_player\"}]"), players, JSON.parseArray("[{\"name\":\"demo_player\"}]")).size());
		// 2016 is a leap year, so February gives 29 day entries.
		assertEquals(29, new BjtjUtils().month_Days("2016", "02").length);
		// There are twelve months, the last being "12".
		assertEquals("12", new BjtjUtils().year_Months()[11]);
	}

	@Test
	public void myFileRenderSendsAFileAsAnAttachment() throws Exception {
		File file = File.createTempFile("report", ".txt");
		Files.write(file.toPath(), "report body".getBytes(StandardCharsets.UTF_8));
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		Map<String, Object> calls = new HashMap<>();
		// The in-memory stream collects whatever the render writes.
		ServletOutputStream out = new ServletOutputStream() {
			public void write(int b) { body.write(b); }
			public boolean isReady() { return true; }
			public void setWriteListener(WriteListener listener) { }
		};
		// The response stub records each call's last argument by method name and hands out the
		// buffer from getOutputStream; every other method answers null.
		HttpServletResponse response = proxy(HttpServletResponse.class, (p, m, args) -> {
			if (args != null) {
				calls.put(m.getName(), args[args.length - 1]);
			}
			return m.getName().equals("getOutputStream") ? out : null;
		});
		// The context answers text/plain to any call, which the render sends as the content type;
		// the session answers the context and the request the session for every method.
		ServletContext context = proxy(ServletContext.class, (p, m, args) -> "text/plain");
		HttpSession session = proxy(HttpSession.class, (p, m, args) -> context);
		HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, args) -> session);
		new MyFileRender(file, "report.txt").setContext(request, response).render();
		assertEquals("report body", body.toString("UTF-8"));
		// addHeader's last argument is the header value.
		assertEquals("attachment; filename=report.txt", calls.get("addHeader"));
		assertEquals("text/plain", calls.get("setContentType"));
		// by name: under the program's download folder
		WebappHarness.base();
		File download = new File(PathKit.getWebRootPath(), "download");
		download.mkdirs();
		Files.write(new File(download, "named.txt").toPath(), "named body".getBytes(StandardCharsets.UTF_8));
		// Cleared so only the second file's bytes are compared.
		body.reset();
		new MyFileRender("named.txt").setContext(request, response).render();
		// The file is removed before the check so a failed assertion leaves nothing behind.
		Files.delete(new File(download, "named.txt").toPath());
		assertEquals("named body", body.toString("UTF-8"));
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		// A JDK dynamic proxy of the one interface that routes every call to handler.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
	}
}
