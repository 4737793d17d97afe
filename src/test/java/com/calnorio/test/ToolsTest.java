/*
 * Checks the developer tools through the running webapp: the table-to-code generator, the API
 * catalogue rebuilt from annotations, the code runner, scheduled jobs and their log, and request
 * validators. The class setup starts the webapp first. It then points the generator's
 * AUTO_CREATE_ROOT property at a fresh temporary folder, so generated files can be read back and
 * compiled without touching the source tree. Tests sign in through OrgUsersRolesTest.admin(), read
 * single database values with its value() helper, and share its screensOpenFromTheMenu check.
 */
package com.calnorio.test;

import static com.calnorio.test.OrgUsersRolesTest.admin;
import static com.calnorio.test.OrgUsersRolesTest.screensOpenFromTheMenu;
import static com.calnorio.test.OrgUsersRolesTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.calnorio.apps.prop.ExtProp;
import com.calnorio.test.WebappHarness.Client;

/** Jobs T1-T6: code generator, API catalogue, code runner, scheduled jobs and their log, validators. */
public class ToolsTest {
	/**
	 * Temporary folder that receives the generator's output; it is set once by the class setup and
	 * read by the generator test.
	 */
	private static File root;

	@BeforeClass
	public static void generatedCodeGoesToATemporaryFolder() throws Exception {
		// Starts the embedded webapp through base(), which only does so on its first call, before
		// the output root is changed in ExtProp.init's Properties.
		WebappHarness.base();
		root = Files.createTempDirectory("lemis-gen").toFile();
		ExtProp.init.getProperties().setProperty("AUTO_CREATE_ROOT", root.getPath());
	}

	@Test
	public void everyScreenOpensFromTheMenu() throws Exception {
		Client a = admin();
		// Each name is a screen under /sysmanager/ that must open from the admin menu.
		screensOpenFromTheMenu(a, "/sysmanager/", "autoCreate", "package_info", "class_info", "method_info", "coderunner", "job", "job_log");
	}

	@Test
	public void generatesModelControllerValidatorAndPagesOfATable() throws Exception {
		try (Connection conn = WebappHarness.db()) {
			// The column comments become the field labels checked in the generated pages, so the
			// table is created with them; "if not exists" lets the statement run when the table is
			// already there.
			conn.createStatement().execute("create table if not exists gen_book (id varchar(32) primary key comment '主键', title varchar(50) comment '书名',"
					+ " price decimal(10,2) comment '价格', pubdate date comment '出版日期')");
		}
		Client a = admin();
		// The table search answers the name in upper case, and that upper-case name is what
		// auto_create is given as tables.
		assertTrue(a.post("/sysmanager/autoCreate/tables", "st_name", "table_name", "st_value", "gen_book").contains("\"table_name\":\"GEN_BOOK\""));
		String done = a.post("/sysmanager/autoCreate/auto_create", "tables", "GEN_BOOK", "submitData",
				"{\"package_name\":\"gen\",\"type\":\"1\",\"super_create\":\"true\",\"output_dir\":\"\",\"hid_type\":\"c\",\"file_name\":\"\"}");
		assertTrue(JSON.parseObject(done).getBooleanValue("success"));
		// package_name gen in submitData is why the files are looked for under
		// java/com/calnorio/apps/gen in the output root.
		File apps = new File(root, "java/com/calnorio/apps/gen");
		String controller = new String(Files.readAllBytes(new File(apps, "controller/GenBookController.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(controller.contains("@RouteBind(path = \"/gen/gen_book\")") && controller.contains("@Before(GenBookValidator.class)"));
		assertTrue(new String(Files.readAllBytes(new File(apps, "model/GenBook.java").toPath()), StandardCharsets.UTF_8).contains("@TableBind(tableName = \"gen_book\")"));
		// the generated Java compiles against the program's classes
		List<String> javac = new ArrayList<>(Arrays.asList("-encoding", "UTF-8", "-proc:none", "-classpath", System.getProperty("java.class.path"),
				"-d", Files.createTempDirectory("lemis-gen-classes").toString()));
		// The base model, model, controller and validator are compiled together because they refer
		// to each other. javac gets the test's own classpath, so they must compile against the
		// program's real classes. -proc:none turns off annotation processing, and the class files
		// go to a separate temporary folder.
		for (String part : new String[] { "model/base/BaseGenBook", "model/GenBook", "controller/GenBookController", "validator/GenBookValidator" }) {
			javac.add(new File(apps, part + ".java").getPath());
		}
		// run() with null streams uses the standard input, output and error; 0 means all four
		// files compiled.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
		// the pages label the fields with the columns' comments and send them as the controller reads them
		String query = new String(Files.readAllBytes(new File(root, "webapp/gen/gen_book/gen_book_query.jsp").toPath()), StandardCharsets.UTF_8);
		assertTrue(query.contains("/gen/gen_book/query") && query.contains("{id: 'title', text: '书名'}") && query.contains(">出版日期</div>"));
		// Row keys are sent with the genBook. prefix, the name under which the generated
		// controller reads the model's parameters.
		assertTrue(query.contains("{\"genBook.id\":row.id}"));
		String edit = new String(Files.readAllBytes(new File(root, "webapp/gen/gen_book/gen_book_addoredit.jsp").toPath()), StandardCharsets.UTF_8);
		// The edit page labels the price field with its column comment and builds its posted names
		// by adding the genBook. prefix to each key.
		assertTrue(edit.contains("label=\"价格:\"") && edit.contains("data[\"genBook.\" + k]"));
		assertTrue(a.post("/sysmanager/autoCreate/getWebTeee", "type", "b").contains("\"text\":\"com\""));
		// outputFile shows the source of a file inside the output folder; for a path outside it,
		// the test expects an empty source block.
		assertTrue(a.get("/sysmanager/autoCreate/outputFile?path=" + new File(apps, "model/GenBook.java").getPath()).contains("package com.calnorio.apps.gen.model;"));
		assertTrue(a.get("/sysmanager/autoCreate/outputFile?path=/etc/passwd").contains("<pre id=\"source\"></pre>"));
	}

	@Test
	public void apiCatalogueIsRebuiltFromTheAnnotations() throws Exception {
		Client a = admin();
		// Opening annparsing must answer 200 before the catalogue is regenerated with
		// create_again.
		a.get("/sysmanager/annparsing");
		assertEquals(200, a.status);
		assertTrue(a.post("/sysmanager/method_info/create_again").contains("生成成功"));
		// After regeneration a controller class is stored with type r and its route path in
		// remark.
		assertEquals("/sysmanager/sc05", value("select remark from class_info where name='com.calnorio.apps.sysmanager.controller.Sc05Controller' and type='r'"));
		assertTrue(a.post("/sysmanager/method_info/api_tree").contains("\"class_name\":\"com.calnorio.apps.sysmanager.controller.Sc05Controller\""));
		String methods = a.post("/sysmanager/method_info/method_parsing", "class_name", "com.calnorio.apps.util.SpringHelper");
		// Passes if the method list of SpringHelper shows either an Object return type or a method
		// named getBean.
		assertTrue(methods.contains("\"returntype\":\"Object\"") || methods.contains("\"name\":\"getBean\""));
		assertTrue(a.post("/sysmanager/class_info/query", "st_name", "simplename", "st_value", "Sc05Controller", "pageIndex", "0", "pageSize", "5").contains("Sc05Controller"));
		assertTrue(a.post("/sysmanager/package_info/query", "st_name", "name", "st_value", "sysmanager.controller", "pageIndex", "0", "pageSize", "5").contains("com.calnorio.apps.sysmanager.controller"));
		// An empty m_id makes addOrEdit insert and answer 保存成功; the id read back then makes the
		// same call update and answer 更新成功, after which the row is found under its new name and
		// deleted.
		assertTrue(a.post("/sysmanager/method_info/addOrEdit", "methodInfo.m_id", "", "methodInfo.name", "tmethod", "methodInfo.author", "me").contains("保存成功"));
		String id = value("select m_id from method_info where name='tmethod'");
		assertTrue(a.post("/sysmanager/method_info/addOrEdit", "methodInfo.m_id", id, "methodInfo.name", "tmethod2").contains("更新成功"));
		assertTrue(a.post("/sysmanager/method_info/query", "st_name", "name", "st_value", "tmethod2", "pageIndex", "0", "pageSize", "5").contains(id));
		assertTrue(a.post("/sysmanager/method_info/delete", "methodInfo.m_id", id).contains("删除成功"));
		// Packages and classes follow the same empty-key insert, then delete by the key read back
		// from the database.
		assertTrue(a.post("/sysmanager/package_info/addOrEdit", "packageInfo.p_id", "", "packageInfo.name", "com.example").contains("保存成功"));
		assertTrue(a.post("/sysmanager/package_info/delete", "packageInfo.p_id", value("select p_id from package_info where name='com.example'")).contains("删除成功"));
		assertTrue(a.post("/sysmanager/class_info/addOrEdit", "classInfo.c_id", "", "classInfo.name", "com.example.X").contains("保存成功"));
		assertTrue(a.post("/sysmanager/class_info/delete", "classInfo.c_id", value("select c_id from class_info where name='com.example.X'")).contains("删除成功"));
	}

	@Test
	public void codeRunnerAnswers() throws Exception {
		Client a = admin();
		assertTrue(a.get("/sysmanager/coderunner").contains("admin"));
		assertTrue(a.post("/sysmanager/coderunner/test").contains("el表达式"));
	}

	@Test
	public void scheduledJobStartsStopsAndRunsNow() throws Exception {
		Client a = admin();
		String klass = "com.calnorio.apps.sysmanager.service.KeepMove";
		// The seeded job named test is found by a job001 search and runs the KeepMove class.
		assertTrue(a.post("/sysmanager/job/query", "st_name", "job001", "st_value", "test", "pageIndex", "0", "pageSize", "5").contains(klass));
		// In change_status, job005 carries the wanted state (1 start, 0 stop), job003 the cron
		// expression and job006 the class to run. With a once-a-minute schedule the start is
		// expected to answer 任务启动失败, and the stop right after it succeeds.
		assertTrue(a.post("/sysmanager/job/change_status", "job.job_id", "1", "job.job003", "0 * * * * ?", "job.job005", "1", "job.job006", klass).contains("任务启动失败"));
		assertTrue(a.post("/sysmanager/job/change_status", "job.job_id", "1", "job.job003", "0 * * * * ?", "job.job005", "0", "job.job006", klass).contains("任务停止成功"));
		// An unknown class name is refused with 找不到需要启动的类.
		assertTrue(a.post("/sysmanager/job/change_status", "job.job_id", "1", "job.job003", "0 * * * * ?", "job.job005", "1", "job.job006", "no.such.Job").contains("找不到需要启动的类"));
		// Log rows with job020 '1' are counted before the job starts on a two-second schedule, so
		// a higher count afterwards shows that the job really ran.
		int before = Integer.parseInt(value("select count(*) from job_log where job020='1'"));
		assertTrue(a.post("/sysmanager/job/change_status", "job.job_id", "1", "job.job003", "0/2 * * * * ?", "job.job005", "1", "job.job006", klass).contains("任务启动成功"));
		// Polls at most 30 times, 500 ms apart (about 15 seconds), and leaves the loop as soon as
		// the count moves.
		for (int i = 0; i < 30 && Integer.parseInt(value("select count(*) from job_log where job020='1'")) == before; i++) {
			Thread.sleep(500);
		}
		assertTrue(Integer.parseInt(value("select count(*) from job_log where job020='1'")) > before);
		assertTrue(a.post("/sysmanager/job/change_status", "job.job_id", "1", "job.job003", "0/2 * * * * ?", "job.job005", "0", "job.job006", klass).contains("任务停止成功"));
		// Stopping writes job005 back to 0 in the job table.
		assertEquals("0", value("select job005 from job where job_id='1'"));
		// instantly runs the class once with no schedule; its run is then looked for among log
		// rows with job020 '0'.
		assertTrue(a.post("/sysmanager/job/instantly", "job.JOB006", klass).contains("执行成功"));
		assertTrue(Integer.parseInt(value("select count(*) from job_log where job020='0'")) > 0);
		assertTrue(value("select job007 from job where job001='test'") != null);
		// A new job is saved with an empty job_id, then deleted by the id read back through its
		// job001 name.
		assertTrue(a.post("/sysmanager/job/addOrEdit", "job.job_id", "", "job.job001", "another", "job.job003", "0 0 1 * * ?", "job.job006", klass).contains("保存成功"));
		assertTrue(a.post("/sysmanager/job/delete", "job.job_id", value("select job_id from job where job001='another'")).contains("删除成功"));
	}

	@Test
	public void jobLogSearchEditDelete() throws Exception {
		Client a = admin();
		// Log rows can also be added by hand; the row is found again through its job001 value to
		// get its generated id.
		assertTrue(a.post("/sysmanager/job_log/addOrEdit", "jobLog.job_log_id", "", "jobLog.job001", "manual", "jobLog.job021", "手工").contains("保存成功"));
		String id = value("select job_log_id from job_log where job001='manual'");
		assertTrue(a.post("/sysmanager/job_log/query", "st_name", "job001", "st_value", "manual", "pageIndex", "0", "pageSize", "5").contains(id));
		assertTrue(a.post("/sysmanager/job_log/delete", "jobLog.job_log_id", id).contains("删除成功"));
	}

	@Test
	public void validatorsAnswerWithTheirMessage() throws Exception {
		Client a = admin();
		// With color red the validator refuses the request, answering its own message with success
		// false instead of the action's output.
		String refused = a.post("/sysmanager/demo/test1", "color", "red");
		assertTrue(refused.contains("这个是红色！") && refused.contains("\"success\":false"));
		// a request without the checked parameter passes
		assertTrue(a.post("/sysmanager/demo/test1").contains("lala"));
		assertTrue(a.post("/sysmanager/demo/test").contains("lala"));
		// Blue also makes the validator answer with its message, while green reaches the action
		// and its output lala.
		assertTrue(a.post("/sysmanager/demo/test1", "color", "blue").contains("这个是蓝色！"));
		assertTrue(a.post("/sysmanager/demo/test1", "color", "green").contains("lala"));
		// On /demo/test the checked parameter is yuan: the value yuan is refused with 参数错误, and
		// any other value reaches the action.
		assertTrue(a.post("/sysmanager/demo/test", "yuan", "yuan").contains("参数错误"));
		assertTrue(a.post("/sysmanager/demo/test", "yuan", "other").contains("lala"));
		// the other validators check placeholder conditions that never fail: their actions go through
		assertTrue(a.post("/sysmanager/package_info/query", "pageIndex", "0", "pageSize", "1").contains("totalRow"));
	}
}
