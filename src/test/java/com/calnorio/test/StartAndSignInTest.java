/*
 * Drives the running webapp through WebappHarness.Client to check the sign-in cycle: the login
 * page and error pages, refused logins, the main page with its tree menu, a new session at login,
 * logout, and one live session per account. Each test makes its own Client, so cookies and
 * sessions are not shared between tests. loggedIn() is the shared first step: it asserts a
 * successful admin login before handing the client on. Database checks open their own connection
 * through WebappHarness.db(), and the menu test inserts and then deletes its own sc35 row.
 */
package com.calnorio.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.calnorio.test.WebappHarness.Client;

/** Jobs S1-S5: start, log in, main page and menu, log out, one login per user. */
public class StartAndSignInTest {

	/**
	 * Logs in as admin with the seeded password hash and fails at once unless the answer is
	 * exactly {"success":true}, so later assertions never run against an anonymous session.
	 */
	private Client loggedIn() throws Exception {
		Client client = new Client();
		assertEquals("{\"success\":true}", client.login("admin", WebappHarness.ADMIN_PASSWORD_MD5));
		return client;
	}

	@Test
	public void startServesLoginPageAndErrorPages() throws Exception {
		Client client = new Client();
		// The login page is recognised by its account field, whose name bsc011 is the same
		// parameter login() posts.
		assertTrue(client.get("/index.jsp").contains("name=\"bsc011\""));
		Client user = loggedIn();
		// An unknown screen under a signed-in session must reach the error page rather than the
		// session redirect, so both the status code and the page text are checked.
		String missing = user.get("/sysmanager/nosuchscreen/x");
		assertEquals(404, user.status);
		assertTrue(missing.contains("404"));
	}

	@Test
	public void loginRefusesWrongPasswordAndUnknownUser() throws Exception {
		Client client = new Client();
		assertTrue(client.login("admin", "0123456789abcdef0123456789abcdef").contains("密码输入错误"));
		assertTrue(client.login("nobody", WebappHarness.ADMIN_PASSWORD_MD5).contains("帐号输入错误"));
		assertTrue(client.login("", "").contains("输入帐号不能为空"));
		// None of the three logins succeeded, so there is no session and the main page redirects;
		// Client does not follow redirects, which is why location is read instead of the body.
		client.get("/sysmanager/logon/main");
		assertTrue(client.location.endsWith("/sessionNull.jsp"));
	}

	@Test
	public void loginWritesLogAndShowsMainPageWithMenu() throws Exception {
		Client client = loggedIn();
		assertTrue(client.get("/sysmanager/logon/main").contains("<span id=\"username\">admin</span>"));
		String menu = client.post("/sysmanager/logon/queryTreeMenu");
		assertTrue(menu.contains("\"bsc017\":\"/sysmanager/sc05\""));
		assertTrue(menu.contains("\"text\":\"用户管理\""));
		assertTrue(client.get("/sysmanager/logon/initwelcome").contains("欢迎使用"));
		assertTrue(client.get("/sysmanager/logon/toauth").contains("没有权限"));
		// an extra menu entry hangs under the function its bsc019 names
		try (Connection conn = WebappHarness.db()) {
			conn.createStatement().executeUpdate("insert into sc35 (bsc016, bsc017, bsc018, bsc019, bsc121) values ('ext01', '/sysmanager/sc10', '外部入口', 'sys01', '1')");
			// The menu answer is a flat JSON array whose nodes carry id and pid, so the new entry
			// is picked out by id and then its parent is checked.
			JSONObject entry = JSON.parseArray(client.post("/sysmanager/logon/queryTreeMenu")).stream().map(n -> (JSONObject) n)
					.filter(n -> "ext01".equals(n.getString("id"))).findFirst().get();
			assertEquals("sys01", entry.getString("pid"));
			conn.createStatement().executeUpdate("delete from sc35 where bsc016='ext01'");
		}
		// Signing in is expected to have left at least one sc10 row for admin with bsc027 filled.
		try (Connection conn = WebappHarness.db();
				ResultSet rs = conn.createStatement().executeQuery("select count(*) from sc10 where bsc011='admin' and bsc027 is not null")) {
			rs.next();
			assertTrue(rs.getInt(1) > 0);
		}
	}

	@Test
	public void loginTakesANewSessionAndOnlyPassPathsSkipTheLoginCheck() throws Exception {
		Client client = new Client();
		client.get("/index.jsp");
		// The SESSION value is cut out of the cookie text; comparing it before and after login
		// shows the server issued a new session id instead of keeping the anonymous one.
		String before = client.cookie().replaceAll(".*SESSION=([^;]*).*", "$1");
		client.login("admin", WebappHarness.ADMIN_PASSWORD_MD5);
		assertFalse(before.equals(client.cookie().replaceAll(".*SESSION=([^;]*).*", "$1")));
		Client stranger = new Client();
		// This path has no session and must still redirect, unlike the paths the login check lets
		// through.
		stranger.get("/sysmanager/sc05/include/x");
		assertTrue(stranger.location.endsWith("/sessionNull.jsp"));
		// an action that fails on a page request shows the error
		client.get("/sysmanager/sc88/getTree");
		assertEquals(500, client.status);
	}

	@Test
	public void logoutEndsTheSessionAndRequestsWithoutOneAreSentAway() throws Exception {
		Client client = loggedIn();
		client.get("/sysmanager/logon/userLogout");
		assertEquals(302, client.status);
		client.get("/sysmanager/logon/main");
		assertTrue(client.location.endsWith("/sessionNull.jsp"));
		// An ajax POST without a session gets timeOut in the body, where a page request gets a
		// redirect.
		assertTrue(client.post("/sysmanager/logon/queryTreeMenu").contains("timeOut"));
		assertTrue(client.get("/sessionNull.jsp").contains("index.jsp"));
	}

	@Test
	public void secondLoginOfTheSameUserEndsTheFirstSession() throws Exception {
		Client first = loggedIn();
		assertTrue(first.post("/sysmanager/logon/queryTreeMenu").contains("bsc017"));
		Client second = loggedIn();
		// The second login of the same account ended the first client's session, so the first
		// client now gets timeOut while the second still receives the menu.
		assertTrue(first.post("/sysmanager/logon/queryTreeMenu").contains("timeOut"));
		assertTrue(second.post("/sysmanager/logon/queryTreeMenu").contains("bsc017"));
	}
}
