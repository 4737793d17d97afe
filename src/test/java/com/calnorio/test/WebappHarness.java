/*
 * Gives the tests one shared running webapp and a small HTTP client for it. base() does the setup
 * only on its first call in a JVM. It rebuilds the test database, clearing cached key-rule entries
 * in Redis first, then starts an embedded Tomcat on a free port and keeps the base URL. db() opens
 * plain JDBC connections to the same database for checks. Each Client keeps its own cookie jar, so
 * several users can be signed in at once, and every request goes through send(), which calls
 * base() and so starts the server on first use.
 */
package com.calnorio.test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

import com.calnorio.apps.prop.ExtProp;

/**
 * Starts the real webapp (web.xml, Spring, Shiro, JFinal and its plugins) in an embedded Tomcat at
 * /lemis, against the database lemis_test made from the shipped schema and seed.
 */
public class WebappHarness {
	/**
	 * Database name shared by the JDBC URL in db() and by the drop and create in createDatabase().
	 */
	public static final String DB = "lemis_test";
	/**
	 * Password hash the tests post as bsc013 for the seeded admin account; the client sends this
	 * hash, not a plain password.
	 */
	public static final String ADMIN_PASSWORD_MD5 = "2121d81000784cbd8761223a18abdfeb";
	/**
	 * Base URL of the running webapp; null until the first base() call, and only read or written
	 * inside the synchronized base().
	 */
	private static String base;

	public static synchronized String base() throws Exception {
		// The database is rebuilt before Tomcat starts, so the webapp comes up against the fresh
		// schema and seed.
		if (base == null) {
			createDatabase();
			Tomcat tomcat = new Tomcat();
			tomcat.setBaseDir(Files.createTempDirectory("lemis-tomcat").toString());
			// Port 0 lets the operating system choose a free port; the real one is read from the
			// connector after start().
			tomcat.setPort(0);
			Context ctx = tomcat.addWebapp("/lemis", new File("src/main/webapp").getAbsolutePath());
			// With the test's class loader as parent, classes on the test classpath are visible to
			// the webapp, and the tests can also call program classes in the same JVM.
			ctx.setParentClassLoader(WebappHarness.class.getClassLoader());
			// getConnector() creates the default connector when none exists, which start() needs
			// in order to listen.
			tomcat.getConnector();
			tomcat.start();
			base = "http://localhost:" + tomcat.getConnector().getLocalPort() + "/lemis";
		}
		return base;
	}

	public static Connection db() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + DB + "?useSSL=false&characterEncoding=utf8", "root", "");
	}

	/** Runs a script as the mysql client would, honouring DELIMITER lines; key-rule values cached in Redis go with the old database. */
	static void createDatabase() throws Exception {
		// Deletes every key matching the UNIQUE_SIGN property in lower case followed by :pkrule:*,
		// in the Redis database numbered by redis.database.pkrule.
		try (redis.clients.jedis.Jedis jedis = new redis.clients.jedis.Jedis("127.0.0.1", 6379)) {
			jedis.auth(ExtProp.redis.get("redis.password"));
			jedis.select(ExtProp.redis.getInt("redis.database.pkrule"));
			for (String key : jedis.keys(ExtProp.init.get("UNIQUE_SIGN").toLowerCase() + ":pkrule:*")) {
				jedis.del(key);
			}
		}
		// Connects with no default database, so the test database can be dropped and created.
		try (Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/?useSSL=false", "root", "");
				Statement st = conn.createStatement()) {
			st.execute("drop database if exists " + DB);
			st.execute("create database " + DB + " default character set utf8mb4");
		}
		try (Connection conn = db(); Statement st = conn.createStatement()) {
			for (String file : new String[] { "schema.sql", "seed.sql" }) {
				String delimiter = ";";
				StringBuilder sql = new StringBuilder();
				// Lines are handled one at a time, so a statement ends only at a line whose
				// trimmed end is the current delimiter. For example, after "DELIMITER $$", the
				// semicolons inside a procedure body stay in the buffer until a line ends with $$.
				for (String line : Files.readAllLines(Paths.get("src/main/resources/db", file), StandardCharsets.UTF_8)) {
					if (line.startsWith("DELIMITER ")) {
						// substring(10) drops the ten characters of "DELIMITER " and keeps the new
						// delimiter.
						delimiter = line.substring(10).trim();
					} else if (line.trim().endsWith(delimiter)) {
						// The text before the last occurrence of the delimiter is added without a
						// newline, the buffer is run as one statement, and it is then cleared for
						// the next one.
						sql.append(line, 0, line.lastIndexOf(delimiter));
						st.execute(sql.toString());
						sql.setLength(0);
					} else if (!line.startsWith("--")) {
						// Lines beginning with -- are not sent; every other line keeps its newline
						// so statements spread over several lines stay intact.
						sql.append(line).append('\n');
					}
				}
			}
		}
	}

	/** A browser: keeps its own cookies, does not follow redirects. */
	public static class Client {
		/**
		 * Per-client cookie store: send() fills it from each response, and cookie() reads it back
		 * for the next request.
		 */
		private final CookieManager cookies = new CookieManager();
		/**
		 * Status code and Location header of the last response, overwritten by every send().
		 */
		public int status;
		public String location;

		public String get(String path) throws Exception {
			return send(path, null, null);
		}

		/** An ajax POST of name/value pairs. */
		public String post(String path, String... params) throws Exception {
			StringBuilder body = new StringBuilder();
			// params must come in name/value pairs; names are sent as given and values are
			// URL-encoded in UTF-8.
			for (int i = 0; i < params.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			return send(path, body.toString().getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded; charset=UTF-8");
		}

		public String login(String account, String passwordMd5) throws Exception {
			return post("/sysmanager/logon/doLogin", "bsc011", account, "bsc013", passwordMd5);
		}

		/** A form upload of one file and name/value pairs, as the upload controls send it. */
		public String upload(String path, String field, String fileName, byte[] content, String... params) throws Exception {
			// nanoTime gives a boundary that plain test content is unlikely to contain.
			String boundary = "----lemis" + System.nanoTime();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\"" + fileName
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			body.write(content);
			// Each extra field starts with CRLF and the boundary, which also closes the raw file
			// bytes written before it.
			for (int i = 0; i < params.length; i += 2) {
				body.write(("\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + params[i] + "\"\r\n\r\n" + params[i + 1])
						.getBytes(StandardCharsets.UTF_8));
			}
			// The closing boundary ends with two dashes.
			body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
			return send(path, body.toByteArray(), "multipart/form-data; boundary=" + boundary);
		}

		public String cookie() throws Exception {
			StringBuilder cookie = new StringBuilder();
			// Only cookies the store holds for the webapp's base URI are joined, in name=value
			// form separated by "; ".
			for (HttpCookie c : cookies.getCookieStore().get(URI.create(base()))) {
				cookie.append(cookie.length() == 0 ? "" : "; ").append(c.getName()).append('=').append(c.getValue());
			}
			return cookie.toString();
		}

		private String send(String path, byte[] body, String contentType) throws Exception {
			URL url = new URL(base() + path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Redirects are not followed, so tests can see the 302 and its Location.
			conn.setInstanceFollowRedirects(false);
			if (!cookie().isEmpty()) {
				conn.setRequestProperty("Cookie", cookie());
			}
			if (body != null) {
				// Every request with a body is marked as an ajax call; GET requests never carry
				// this header.
				conn.setRequestProperty("X-Requested-With", "XMLHttpRequest");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body);
				}
			}
			// getResponseCode() sends the request; the status, Location and cookies are then read
			// from the same response.
			status = conn.getResponseCode();
			location = conn.getHeaderField("Location");
			cookies.put(url.toURI(), conn.getHeaderFields());
			// For error statuses the body is on the error stream, which can be null; then the
			// answer is an empty string.
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					bytes.write(buffer, 0, n);
				}
				in.close();
			}
			return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
