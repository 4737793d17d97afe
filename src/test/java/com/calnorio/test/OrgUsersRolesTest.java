/*
 * Exercises the organisation, department, user, role, function, log and online-user screens as
 * admin and as newly created users, checking each result in the database. It also holds the static
 * helpers that DesignTest imports: a signed-in admin client, a single-value query, a menu-and-page
 * check and the list of a paged answer. Each test creates its own users and records under
 * organisation 1, which the tests expect to be seeded with the name 总部. Created users sign in with
 * the same password hash as admin.
 */
package com.calnorio.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnorio.core.util.InitConfig;
import com.calnorio.test.WebappHarness.Client;

/** Jobs O1-O10: organisations, departments, users, roles, functions and grants, logs. */
public class OrgUsersRolesTest {
	/**
	 * Every user created here sign in with this hash, since new users start with it.
	 */
	private static final String MD5_888888 = WebappHarness.ADMIN_PASSWORD_MD5;

	/**
	 * Each call makes a new Client, and so a separate session, and fails the test unless the
	 * sign-in answers exactly success true.
	 */
	static Client admin() throws Exception {
		Client client = new Client();
		assertEquals("{\"success\":true}", client.login("admin", MD5_888888));
		return client;
	}

	/**
	 * Opens a new connection per call and returns the first column of the first row as a string,
	 * or null when the query returns no row; a count query therefore gives "0" rather than null.
	 */
	static String value(String sql) throws Exception {
		try (Connection conn = WebappHarness.db(); ResultSet rs = conn.createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Each screen is in the admin's menu and opens as a page of the shared grid script. */
	static void screensOpenFromTheMenu(Client a, String prefix, String... screens) throws Exception {
		// The menu is fetched once; each screen must be in it as a bsc017 value equal to prefix
		// plus screen, answer 200 and load the shared grid script, with the screen name as the
		// failure message.
		String menu = a.post("/sysmanager/logon/queryTreeMenu");
		for (String screen : screens) {
			assertTrue(screen, menu.contains("\"bsc017\":\"" + prefix + screen + "\""));
			String page = a.get(prefix + screen);
			assertEquals(screen, 200, a.status);
			assertTrue(screen, page.contains("/scripts/grid.js"));
		}
	}

	/**
	 * Returns the list array of a paged JSON answer.
	 */
	static JSONArray list(String json) {
		return JSON.parseObject(json).getJSONArray("list");
	}

	@Test
	public void everyScreenOpensFromTheMenu() throws Exception {
		Client a = admin();
		screensOpenFromTheMenu(a, "/sysmanager/", "sc01", "sc04", "sc05", "sc06", "sc88", "sc85", "sc10", "sc11", "sc12", "request");
		// The own-password page must contain the update_password call.
		assertTrue(a.get("/sysmanager/sc05/edit_pass").contains("update_password"));
	}

	@Test
	public void organisationsAddEditTreeAndDeleteGuard() throws Exception {
		Client a = admin();
		// Asking for a new child of organisation 1 returns a template holding the parent's name
		// and a generated aab003 code, which the save below reuses.
		JSONObject child = JSON.parseObject(a.post("/sysmanager/sc01/addOrEdit_sc01", "bsc110", "1")).getJSONObject("data");
		assertEquals("总部", child.getString("bsc110a"));
		String code = child.getString("aab003");
		// An empty bsc001 makes the save create the organisation.
		a.post("/sysmanager/sc01/save_sc01", "sc01.bsc001", "", "sc01.bsc110", "1", "sc01.aab003", code, "sc01.aab300", "测试分部");
		String id = value("select bsc001 from sc01 where aab300='测试分部'");
		// the search keeps to the chosen organisation and those under it
		assertEquals(1, JSON.parseObject(a.post("/sysmanager/sc01/query_sc01", "sc01.bsc001", id, "pageIndex", "0", "pageSize", "10")).getIntValue("totalRow"));
		// Saving with the id updates the row, and aae100 is 1 afterwards.
		assertTrue(a.post("/sysmanager/sc01/save_sc01", "sc01.bsc001", id, "sc01.bsc110", "1", "sc01.aab003", code, "sc01.aab300", "测试分部二").contains("更新成功"));
		assertEquals("1", value("select aae100 from sc01 where bsc001='" + id + "'"));
		// The tree built from code 01 contains the renamed branch.
		assertTrue(a.post("/sysmanager/sc01/queryTreeOrganization", "aab003", "01").contains("测试分部二"));
		// aae100 is shown as text in the search results.
		assertTrue(a.post("/sysmanager/sc01/query_sc01", "sc01.aab300", "测试分部二", "pageIndex", "0", "pageSize", "10").contains("\"aae100\":\"有效\""));
		// Organisation 1 may not be deleted.
		assertTrue(a.post("/sysmanager/sc01/delete_sc01", "sc01.bsc001", "1", "bsc001", "1").contains("不能进行删除"));
		// Cancelling sets aae100 to 0 instead of deleting the row.
		assertTrue(a.post("/sysmanager/sc01/cancel_sc01", "sc01.bsc001", id, "bsc001", id).contains("注销成功"));
		assertEquals("0", value("select aae100 from sc01 where bsc001='" + id + "'"));
		assertEquals("true", a.post("/sysmanager/sc01/hasPermission"));
	}

	@Test
	public void departmentsSaveListGetEdit() throws Exception {
		Client a = admin();
		// Department actions answer the plain text true.
		assertEquals("true", a.post("/sysmanager/sc04/save_sc04", "sc04.bsc008", "", "sc04.bsc009", "财务科", "sc04.bsc001", "1"));
		String id = value("select bsc008 from sc04 where bsc009='财务科'");
		assertTrue(a.post("/sysmanager/sc04/get_sc04", "bsc008", id).contains("财务科"));
		assertEquals("true", a.post("/sysmanager/sc04/edit_sc04", "sc04.bsc008", id, "sc04.bsc009", "财务处"));
		assertTrue(a.post("/sysmanager/sc04/query_sc04", "sc04.bsc001", "1", "pageIndex", "0", "pageSize", "10").contains("财务处"));
		// Departments are deleted through the sc01 action.
		assertEquals("true", a.post("/sysmanager/sc01/delete_sc04", "bsc008", id));
	}

	@Test
	public void usersSaveWithRolesAndAccountRules() throws Exception {
		Client a = admin();
		// The role is created with no members.
		a.post("/sysmanager/sc06/save_sc06", "sc06.bsc014", "", "sc06.bsc015", "用户测试角色", "sc06.bsc001", "1", "bsc010", "");
		String role = value("select bsc014 from sc06 where bsc015='用户测试角色'");
		// Without a role the save answers code 1 and creates no user, since the next save of the
		// same login still gets code 0 while a repeat after it gets 2.
		assertEquals("1", JSON.parseObject(a.post("/sysmanager/sc05/save_sc05", "sc05.bsc010", "", "sc05.bsc011", "li", "sc05.bsc012", "李四",
				"sc05.bsc001", "1", "bsc014", "")).getString("code"));
		assertEquals("0", JSON.parseObject(a.post("/sysmanager/sc05/save_sc05", "sc05.bsc010", "", "sc05.bsc011", "li", "sc05.bsc012", "李四",
				"sc05.bsc001", "1", "sc05.aae017", "1", "sc05.aae100", "1", "bsc014", role)).getString("code"));
		String id = value("select bsc010 from sc05 where bsc011='li'");
		// The chosen role is recorded for the user in sc07.
		assertEquals(role, value("select bsc014 from sc07 where bsc010='" + id + "'"));
		assertEquals("2", JSON.parseObject(a.post("/sysmanager/sc05/save_sc05", "sc05.bsc010", "", "sc05.bsc011", "li", "sc05.bsc012", "重复",
				"sc05.bsc001", "1", "bsc014", role)).getString("code"));
		assertTrue(a.post("/sysmanager/sc05/query_sc05", "flag", "0", "sc05.bsc011", "li", "pageIndex", "0", "pageSize", "10").contains("李四"));
		assertTrue(a.post("/sysmanager/sc05/edit_sc05", "sc05.bsc010", id).contains("\"aab300\":\"总部\""));
		assertTrue(a.post("/sysmanager/sc06/get_sc06sR", "sc07.bsc010", id).contains("用户测试角色"));
		// A cancelled user cannot sign in and is told the account is disabled.
		a.post("/sysmanager/sc05/cancel_sc05", "bsc010", id);
		assertTrue(new Client().login("li", MD5_888888).contains("已停用"));
		a.post("/sysmanager/sc05/recovery_sc05", "bsc010", id);
		// The password is set to another hash, then passwordInit, which answers 1, resets it so
		// the starting hash signs in again.
		a.post("/sysmanager/sc05/update_password", "bsc010", id, "bsc013a", "0123456789abcdef0123456789abcdef");
		assertEquals("1", a.post("/sysmanager/sc05/passwordInit", "bsc010", id));
		assertEquals("{\"success\":true}", new Client().login("li", MD5_888888));
		assertTrue(a.post("/sysmanager/sc05/get_sc53", "sc53.bsc010", "1").contains("\"aab300\":\"总部\""));
		assertEquals("true", a.post("/sysmanager/sc05/delete_sc05", "bsc010", id));
	}

	@Test
	public void ownPasswordChange() throws Exception {
		Client a = admin();
		a.post("/sysmanager/sc05/save_sc05", "sc05.bsc010", "", "sc05.bsc011", "wang", "sc05.bsc012", "王五", "sc05.bsc001", "1", "sc05.aae017", "1",
				"sc05.aae100", "1", "bsc014", "none");
		Client wang = new Client();
		wang.login("wang", MD5_888888);
		String page = wang.get("/sysmanager/sc05/edit_pass");
		// The page embeds the user's stored hash in the hidden field with id stored.
		assertTrue(page.contains("id=\"stored\" value=\"" + MD5_888888 + "\""));
		String id = value("select bsc010 from sc05 where bsc011='wang'");
		// The user changes their own password and answers 1; the old hash is then refused and the
		// new one accepted.
		assertEquals("1", wang.post("/sysmanager/sc05/update_password", "bsc010", id, "bsc013a", "e14fcd72fc01736928c70c08a0328de5"));
		assertTrue(new Client().login("wang", MD5_888888).contains("密码输入错误"));
		assertEquals("{\"success\":true}", new Client().login("wang", "e14fcd72fc01736928c70c08a0328de5"));
	}

	@Test
	public void rolesMembersGrantsAndTheMenuTheyGive() throws Exception {
		Client a = admin();
		a.post("/sysmanager/sc05/save_sc05", "sc05.bsc010", "", "sc05.bsc011", "zhao", "sc05.bsc012", "赵六", "sc05.bsc001", "1", "sc05.aae017", "1",
				"sc05.aae100", "1", "bsc014", "none");
		String user = value("select bsc010 from sc05 where bsc011='zhao'");
		Client zhao = new Client();
		assertEquals("{\"success\":true}", zhao.login("zhao", MD5_888888));
		// A user with no role gets an empty menu.
		assertEquals("[]", zhao.post("/sysmanager/logon/queryTreeMenu"));
		a.post("/sysmanager/sc06/save_sc06", "sc06.bsc014", "", "sc06.bsc015", "查询员", "sc06.bsc001", "1", "bsc010", user);
		String role = value("select bsc014 from sc06 where bsc015='查询员'");
		JSONObject loaded = JSON.parseObject(a.post("/sysmanager/sc06/edit_sc06", "sc06.bsc014", role));
		// Editing the role returns its members' ids in bsc010.
		assertEquals(user, loaded.getString("bsc010"));
		// Members appear in the right-hand list and not in the left-hand one.
		assertTrue(a.post("/sysmanager/sc06/query_groupR", "bsc014", role).contains("赵六"));
		assertFalse(a.post("/sysmanager/sc06/query_groupL", "bsc014", role).contains("赵六"));
		assertTrue(a.post("/sysmanager/sc06/query_sc06", "sc06.bsc015", "查询员", "pageIndex", "0", "pageSize", "10").contains("查询员"));

		// Creates function sys0199 under sys01 pointing at the sc10 screen; with bsc016 empty the
		// key is taken from bsc016tmp.
		assertEquals("true", a.post("/sysmanager/sc88/save_sc88", "sc88.bsc016", "", "bsc016tmp", "sys0199", "sc88.bsc017", "/sysmanager/sc10",
				"sc88.bsc018", "测试功能", "sc88.bsc019", "sys01", "sc88.bsc021", "0", "sc88.bsc024", "1", "sc88.bsc055", "1"));
		assertTrue(a.post("/sysmanager/sc88/edit_sc88", "bsc016", "sys0199").contains("测试功能"));
		assertTrue(a.post("/sysmanager/sc88/query_sc88", "sc88.bsc018", "测试功能", "pageIndex", "0", "pageSize", "10").contains("sys0199"));
		assertTrue(a.post("/sysmanager/sc88/query_sc88_tree").contains("sys0199"));
		// A search for 100% answers success false.
		assertTrue(a.post("/sysmanager/sc88/query_sc88_tree", "sc88.bsc018", "100%").contains("\"success\":false"));
		// Tree nodes are script objects whose ids carry a $0 suffix.
		assertTrue(a.get("/sysmanager/sc88/getTree?bsc016=sys&bsc014=" + role + "&bsc015=x").contains("id:\"sys0199$0\""));
		zhao.get("/sysmanager/sc10");
		assertEquals(403, zhao.status);
		// A grant lists node ids separated by |; the function alone without its parent and the
		// root is refused, the full path is accepted.
		assertEquals("false", a.post("/sysmanager/sc88/saveFunctionList", "menu", "sys0199", "rootFuncID", "sys$0", "bsc014", role, "bsc015", "查询员"));
		assertEquals("true", a.post("/sysmanager/sc88/saveFunctionList", "menu", "sys$0|sys01$0|sys0199$0", "rootFuncID", "sys$0", "bsc014", role, "bsc015", "查询员"));
		// the grant holds at once, without signing in again
		zhao.get("/sysmanager/sc10");
		// The already signed-in user reaches the screen without signing in again.
		assertEquals(200, zhao.status);
		// After the grant the node names its parent sys01$0 and is checked.
		assertTrue(a.get("/sysmanager/sc88/getTree?bsc016=sys&bsc014=" + role + "&bsc015=x").contains("id:\"sys0199$0\",pId:\"sys01$0\",name:\"测试功能\",icon:\"/lemis/images/ico_menu.gif\" ,checked:true"));

		zhao = new Client();
		zhao.login("zhao", MD5_888888);
		JSONArray menu = JSON.parseArray(zhao.post("/sysmanager/logon/queryTreeMenu"));
		// A new session's menu has three entries, one of them the new function.
		assertEquals(3, menu.size());
		assertTrue(menu.toJSONString().contains("\"text\":\"测试功能\""));
		// a granted screen opens by its address, an ungranted one answers 403
		zhao.get("/sysmanager/sc10");
		assertEquals(200, zhao.status);
		zhao.get("/sysmanager/sc05");
		assertEquals(403, zhao.status);
		// signing in as another user in the same browser takes that user's rights
		Client both = admin();
		both.login("zhao", MD5_888888);
		both.get("/sysmanager/sc05");
		assertEquals(403, both.status);
		// A fresh admin session is used for the remaining steps.
		a = admin();
		// a quote in a function's name stays inside the tree script's string
		a.post("/sysmanager/sc88/save_sc88", "sc88.bsc016", "sys0199", "sc88.bsc018", "测试\"功能\"");
		// The quotes in the name come out backslash-escaped inside the tree script's string.
		assertTrue(a.get("/sysmanager/sc88/getTree?bsc016=sys&bsc014=" + role + "&bsc015=x").contains("name:\"测试\\\"功能\\\"\""));
		assertTrue(a.post("/sysmanager/sc88/delete_sc88", "bsc016", "sys0199").equals("true"));
		assertTrue(a.post("/sysmanager/sc06/delete_sc06", "bsc014", role).contains("删除成功"));
		// Deleting the role also removes its membership rows.
		assertEquals(null, value("select bsc010 from sc07 where bsc014='" + role + "'"));
	}

	@Test
	public void sc85RecordsSaveGetEditDelete() throws Exception {
		Client a = admin();
		assertEquals("true", a.post("/sysmanager/sc85/save_sc85", "sc85.bsc072", "", "sc85.bsc001", "1", "sc85.bsc073", "快捷入口"));
		String id = value("select bsc072 from sc85 where bsc073='快捷入口'");
		assertTrue(a.post("/sysmanager/sc85/query_sc85", "sc85.bsc001", "1", "pageIndex", "0", "pageSize", "10").contains("快捷入口"));
		// The search finds the record with or without the organisation filter.
		assertTrue(a.post("/sysmanager/sc85/query_sc85", "pageIndex", "0", "pageSize", "10").contains("快捷入口"));
		assertEquals("true", a.post("/sysmanager/sc85/edit_sc85", "sc85.bsc072", id, "sc85.bsc073", "快捷入口二"));
		assertTrue(a.post("/sysmanager/sc85/get_sc85", "bsc072", id).contains("快捷入口二"));
		assertEquals("true", a.post("/sysmanager/sc85/delete_sc85", "bsc072", id));
	}

	@Test
	public void loginAndOperationLogsSearch() throws Exception {
		Client a = admin();
		JSONArray logins = list(a.post("/sysmanager/sc10/query_sc10", "sc10.bsc011", "admin", "pageIndex", "0", "pageSize", "5"));
		// The latest admin sign-in lists the organisation name.
		assertEquals("总部", logins.getJSONObject(0).getString("aab300"));
		// The search by the word 初始化 finds the seeded initialisation entry.
		assertTrue(a.post("/sysmanager/sc12/query_sc12", "sc12.bsc034", "初始化", "pageIndex", "0", "pageSize", "5").contains("系统初始化数据"));
	}

	@Test
	public void onlineUsersListAndKick() throws Exception {
		Client a = admin();
		Client qian = new Client();
		a.post("/sysmanager/sc05/save_sc05", "sc05.bsc010", "", "sc05.bsc011", "qian", "sc05.bsc012", "钱七", "sc05.bsc001", "1", "sc05.aae017", "1",
				"sc05.aae100", "1", "bsc014", "none");
		qian.login("qian", MD5_888888);
		// The new user's online row carries an onlinetime and the session id in bsc029.
		JSONArray online = list(a.post("/sysmanager/sc11/query_sc11", "sc11.bsc011", "qian", "pageIndex", "0", "pageSize", "5"));
		assertNotNull(online.getJSONObject(0).getString("onlinetime"));
		String session = online.getJSONObject(0).getString("bsc029");
		// The first of admin's online rows is the session that makes the requests, which may not
		// be kicked.
		String own = list(a.post("/sysmanager/sc11/query_sc11", "sc11.bsc011", "admin", "pageIndex", "0", "pageSize", "50")).getJSONObject(0).getString("bsc029");
		assertTrue(a.post("/sysmanager/sc11/kickUser", "id", own).contains("不能踢当前登陆用户"));
		assertTrue(a.post("/sysmanager/sc11/kickUser", "id", session).contains("踢出成功"));
		// Once kicked, the session's next request answers timeOut.
		assertTrue(qian.post("/sysmanager/logon/queryTreeMenu").contains("timeOut"));
	}

	@Test
	public void requestLogListDetailAndReplay() throws Exception {
		WebappHarness.base();
		// REQUEST_AGAIN_URL is set to the harness address, the same prefix the log row inserted at
		// the end puts before its action.
		InitConfig.getInstance().getProperties().setProperty("REQUEST_AGAIN_URL", WebappHarness.base());
		Client a = admin();
		// a failed save is logged (DEV_MODE=false logs failures only): a function key that exists
		assertTrue(a.post("/sysmanager/sc88/save_sc88", "sc88.bsc016", "", "bsc016tmp", "sys0101", "sc88.bsc018", "重复功能").contains("\"status\":\"0\""));
		String id = value("select log_id from request_log where request_data like '%重复功能%'");
		assertTrue(a.post("/sysmanager/request/request_logs", "pageIndex", "0", "pageSize", "50").contains("\"log_id\":\"" + id + "\""));
		String detail = a.get("/sysmanager/request/request_detail?log_id=" + id);
		// The detail shows the data, the action and the exception.
		assertTrue(detail.contains("重复功能") && detail.contains("/sysmanager/sc88/save_sc88") && detail.contains("Exception"));
		String count = value("select count(*) from request_log");
		String replayed = a.get("/sysmanager/request/request_again?log_id=" + id);
		assertTrue(replayed.contains("重新请求成功") && replayed.contains("/sysmanager/sc88/save_sc88"));
		// The replay adds exactly one row to the log.
		assertEquals(Integer.parseInt(count) + 1, Integer.parseInt(value("select count(*) from request_log")));
		// the replayed save reached the action with the logged parameters, failed again on the same key and was logged with them
		assertEquals("2", value("select count(*) from request_log where request_data like '%重复功能%'"));
		// The admin session still works after the replay.
		assertTrue(a.post("/sysmanager/logon/queryTreeMenu").contains("bsc017"));
		assertTrue(a.post("/sysmanager/request/save_test").contains("测试message"));
		// a replay that the program does not answer with 200 is reported as failed
		try (Connection conn = WebappHarness.db()) {
			// A log row for a screen that does not exist, so the replay does not get a 200 answer.
			conn.createStatement().executeUpdate("insert into request_log (log_id, request_data, request_action, request_method) values ('gone', '', '"
					+ WebappHarness.base() + "/sysmanager/nosuchscreen/x', 'POST')");
		}
		assertTrue(a.get("/sysmanager/request/request_again?log_id=gone").contains("重新请求失败"));
	}
}
