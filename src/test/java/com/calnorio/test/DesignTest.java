/*
 * Drives the table-design screens of the running web application through an HTTP client signed in
 * as admin, then checks each effect directly in the MySQL database. Tables are registered, given
 * columns, keys and indexes, applied, altered, traced, emptied, reset and dropped; imports, key
 * rules, atoms, data sources and migration are exercised the same way. The admin client, the
 * single-value query and the menu check come from OrgUsersRolesTest, and scratch databases are
 * created on a local server as root with an empty password. Each test registers its own codes, so
 * the tests do not share rows.
 */
package com.calnorio.test;

import static com.calnorio.test.OrgUsersRolesTest.admin;
import static com.calnorio.test.OrgUsersRolesTest.screensOpenFromTheMenu;
import static com.calnorio.test.OrgUsersRolesTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.calnorio.test.WebappHarness.Client;

/** Jobs D1-D8, run with -Ddb.type=mysql (the MySQL DDL runs on MariaDB). */
public class DesignTest {

	/**
	 * Registers a table row with tabletype 1 and iscreate 0, named after its code, and asserts the
	 * save message. The new id is not taken from the response but read back by tablecode, so a
	 * code registered twice would return whichever row the query yields first.
	 */
	private static String register(Client a, String code) throws Exception {
		assertTrue(a.post("/sysmanager/resourcetable/save", "resourcetable.resourcetable_id", "", "resourcetable.tabletype", "1",
				"resourcetable.tablecode", code, "resourcetable.tablename", code + "表", "resourcetable.iscreate", "0").contains("保存成功"));
		return value("select resourcetable_id from resourcetable where tablecode='" + code + "'");
	}

	/**
	 * Connects to the server without a default schema and drops then recreates the named database,
	 * so each run starts from an empty one; the statement and the connection are closed by
	 * try-with-resources.
	 */
	private static void createDatabase(String name) throws Exception {
		try (Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/?useSSL=false", "root", "");
				Statement st = conn.createStatement()) {
			st.execute("drop database if exists " + name);
			st.execute("create database " + name);
		}
	}

	/**
	 * Besides the menu check, the resourcetable page must name MySQL, matching the db.type the
	 * class is run with.
	 */
	@Test
	public void everyScreenOpensFromTheMenu() throws Exception {
		Client a = admin();
		// The migration screen is listed with its .jsp path, so the menu must hold that full
		// address under the prefix.
		screensOpenFromTheMenu(a, "/sysmanager/", "resourcetable", "pkrule", "atom", "db_config", "dbmigrate/migrate.jsp", "tabletrace");
		assertTrue(a.get("/sysmanager/resourcetable").contains("MySQL"));
	}

	@Test
	public void tableDesignedCreatedAlteredTracedEmptiedAndDropped() throws Exception {
		Client a = admin();
		// Rows in xdata are grid rows whose _state is added, modified or removed; modified and
		// removed rows carry the id of an existing row.
		String id = register(a, "DT_BOOK");
		// ID is created not null with length 32 and TITLE nullable with length 50.
		assertTrue(a.post("/sysmanager/tablecolumn/save", "resourcetable_id", id, "xdata", "[{\"columncode\":\"ID\",\"columnname\":\"主键\",\"columntype\":\"VARCHAR\",\"length\":\"32\",\"isnull\":\"0\",\"_state\":\"added\"},"
				+ "{\"columncode\":\"TITLE\",\"columnname\":\"书名\",\"columntype\":\"VARCHAR\",\"length\":\"50\",\"isnull\":\"1\",\"_state\":\"added\"}]").contains("保存成功"));
		// Keytype 0 is the primary key and carries its own numbering rule (start 1, step 1,
		// maximum 9999) under the name DT_BOOK, which the next query finds through pkmanager by
		// table code.
		assertTrue(a.post("/sysmanager/tablekey/save", "resourcetable_id", id, "xdata", "[{\"keycode\":\"PK_DT_BOOK\",\"columncode\":\"ID\",\"keytype\":\"0\",\"pkrulename\":\"DT_BOOK\","
				+ "\"pkgeneratetype\":\"0\",\"pkcurvalue\":\"1\",\"pkstepvalue\":\"1\",\"pkmaxvalue\":\"9999\",\"_state\":\"added\"}]").contains("保存成功"));
		// editing a unique key keeps the primary key's rule
		String rule = value("select pkrule_id from pkmanager where tablecode='DT_BOOK'");
		// A keytype 1 key needs no rule fields; this save is not asserted.
		a.post("/sysmanager/tablekey/save", "resourcetable_id", id, "xdata", "[{\"keycode\":\"UK_DT_BOOK\",\"columncode\":\"TITLE\",\"keytype\":\"1\",\"_state\":\"added\"}]");
		String unique = value("select tablekey_id from tablekey where keycode='UK_DT_BOOK'");
		// Renaming the unique key is sent as a modified row with its id; the following check shows
		// the primary key's rule row keeps its name afterwards.
		assertTrue(a.post("/sysmanager/tablekey/save", "resourcetable_id", id, "xdata", "[{\"tablekey_id\":\"" + unique
				+ "\",\"keycode\":\"UK_DT_BOOK2\",\"columncode\":\"TITLE\",\"keytype\":\"1\",\"_state\":\"modified\"}]").contains("保存成功"));
		assertEquals("DT_BOOK", value("select pkrulename from pkrule where pkrule_id='" + rule + "'"));
		// Removing a key needs only its id and code.
		a.post("/sysmanager/tablekey/save", "resourcetable_id", id, "xdata", "[{\"tablekey_id\":\"" + unique + "\",\"keycode\":\"UK_DT_BOOK2\",\"_state\":\"removed\"}]");
		// The unique index on TITLE is checked by name in information_schema after the first
		// apply.
		assertTrue(a.post("/sysmanager/tableindex/save", "resourcetable_id", id, "xdata", "[{\"indexname\":\"IDX_DT_BOOK_TITLE\",\"fieldcode\":\"TITLE\",\"isunique\":\"1\",\"_state\":\"added\"}]").contains("保存成功"));
		// a table that cannot be created (its name is taken) makes the apply fail, though the other one is created
		String taken = register(a, "DT_TAKEN");
		// DT_TAKEN gets one nullable INT column so that it has something to create.
		a.post("/sysmanager/tablecolumn/save", "resourcetable_id", taken, "xdata", "[{\"columncode\":\"X\",\"columntype\":\"INT\",\"isnull\":\"1\",\"_state\":\"added\"}]");
		try (Connection conn = WebappHarness.db()) {
			// The physical table is created outside the application, so creating DT_TAKEN through
			// the designer collides with it; MySQL names are checked in lower case throughout.
			conn.createStatement().execute("create table dt_taken (x int)");
		}
		// Both ids go in one comma-separated apply; the answer carries code "0" because of
		// DT_TAKEN.
		assertTrue(a.post("/sysmanager/resourcetable/createOrAlter", "ids", taken + "," + id).contains("\"code\":\"0\""));
		// With del set to true DT_TAKEN is unregistered, so the next apply covers DT_BOOK alone.
		a.post("/sysmanager/resourcetable/delTable", "ids", taken, "del", "true");
		// The apply is asserted to succeed for DT_BOOK alone.
		assertTrue(a.post("/sysmanager/resourcetable/createOrAlter", "ids", id).contains("应用成功"));
		// Every information_schema query is limited to database(), the harness's own schema, so
		// tables of the same name elsewhere do not count.
		assertEquals("PRI", value("select column_key from information_schema.columns where table_schema=database() and table_name='dt_book' and column_name='ID'"));
		assertEquals("IDX_DT_BOOK_TITLE", value("select index_name from information_schema.statistics where table_schema=database() and table_name='dt_book' and column_name='TITLE'"));
		// After a successful apply the column rows report iscreate 1.
		assertTrue(a.post("/sysmanager/tablecolumn/query", "resourcetable_id", id).contains("\"iscreate\":\"1\""));

		String title = value("select tablecolumn_id from tablecolumn where resourcetable_id='" + id + "' and columncode='TITLE'");
		// One batch adds PRICE and renames TITLE to NAME with length 80; the ampersand in the new
		// label is what the trace check below expects escaped as &amp;.
		a.post("/sysmanager/tablecolumn/save", "resourcetable_id", id, "xdata", "[{\"columncode\":\"PRICE\",\"columnname\":\"价格\",\"columntype\":\"INT\",\"isnull\":\"1\",\"defaultvalue\":\"\",\"_state\":\"added\"},"
				+ "{\"tablecolumn_id\":\"" + title + "\",\"columncode\":\"NAME\",\"columnname\":\"书名&作者\",\"columntype\":\"VARCHAR\",\"length\":\"80\",\"isnull\":\"1\",\"iscreate\":\"1\",\"_state\":\"modified\"}]");
		// A modified column that already exists gets sy_status 2, and oldcode keeps TITLE, the
		// code it had before the rename.
		assertEquals("2", value("select sy_status from tablecolumn where tablecolumn_id='" + title + "'"));
		assertEquals("TITLE", value("select oldcode from tablecolumn where tablecolumn_id='" + title + "'"));
		// This apply must turn the pending rows into a new PRICE column and an 80-character NAME
		// column.
		assertTrue(a.post("/sysmanager/resourcetable/createOrAlter", "ids", id).contains("应用成功"));
		assertNotNull(value("select column_name from information_schema.columns where table_schema=database() and table_name='dt_book' and column_name='PRICE'"));
		assertEquals("80", value("select character_maximum_length from information_schema.columns where table_schema=database() and table_name='dt_book' and column_name='NAME'"));
		String price = value("select tablecolumn_id from tablecolumn where resourcetable_id='" + id + "' and columncode='PRICE'");
		// Removing a created column keeps its row with sy_status 3 until the next apply drops the
		// column from the table.
		a.post("/sysmanager/tablecolumn/save", "resourcetable_id", id, "xdata", "[{\"tablecolumn_id\":\"" + price + "\",\"columncode\":\"PRICE\",\"iscreate\":\"1\",\"_state\":\"removed\"}]");
		assertEquals("3", value("select sy_status from tablecolumn where tablecolumn_id='" + price + "'"));
		assertTrue(a.post("/sysmanager/resourcetable/createOrAlter", "ids", id).contains("应用成功"));
		assertNull(value("select column_name from information_schema.columns where table_schema=database() and table_name='dt_book' and column_name='PRICE'"));

		// Opening the trace screen with an id preselects that table in a select that reruns the
		// search on change.
		String screen = a.get("/sysmanager/tabletrace?resourcetable_id=" + id);
		assertTrue(screen.contains("<select name=\"resourcetable_id\" id=\"table\" onchange=\"search()\"><option value=\"" + id + "\">"));
		// The page script fills the sixth cell of each row, index 5, from the record's xgnr field.
		assertTrue(screen.contains("cells[5].innerHTML = t.xgnr"));
		// pageIndex counts from 0, so this is the first page of up to 20 trace records.
		String trace = a.post("/sysmanager/tabletrace/query", "resourcetable_id", id, "pageIndex", "0", "pageSize", "20");
		// At least three records are expected; among them a deletion marked as applied.
		assertTrue(JSON.parseObject(trace).getIntValue("totalRow") >= 3);
		assertTrue(trace.contains("\"oper\":\"删除\"") && trace.contains("\"sfyy\":\"是\""));
		assertTrue(trace.contains("书名&amp;作者"));

		// This connection stays open across the remaining steps and is closed at the end of the
		// test.
		Connection conn = WebappHarness.db();
		// A row is inserted through the renamed NAME column so that emptying has something to
		// remove.
		conn.createStatement().execute("insert into dt_book(id, name) values ('1', 'x')");
		assertTrue(a.post("/sysmanager/resourcetable/emptyTable", "resourcetable_id", id).contains("清空成功"));
		assertEquals("0", value("select count(*) from dt_book"));
		// Reset drops the physical table and sets iscreate back to 0 while the registration stays;
		// only delTable removes the row.
		assertTrue(a.post("/sysmanager/resourcetable/resetTable", "ids", id).contains("重置成功"));
		assertEquals("0", value("select iscreate from resourcetable where resourcetable_id='" + id + "'"));
		assertNull(value("select table_name from information_schema.tables where table_schema=database() and table_name='dt_book'"));
		// The table is applied again, unasserted, so that delTable below has a real table to drop.
		a.post("/sysmanager/resourcetable/createOrAlter", "ids", id);
		assertTrue(a.post("/sysmanager/resourcetable/delTable", "ids", id, "del", "true").contains("删除成功"));
		assertNull(value("select table_name from information_schema.tables where table_schema=database() and table_name='dt_book'"));
		// A null tablecode means the registration row itself is gone.
		assertNull(value("select tablecode from resourcetable where resourcetable_id='" + id + "'"));
		conn.close();
	}

	/**
	 * Imports a table made by raw SQL into a module, refreshes its indexes and columns from the
	 * database, moves it to another module and deletes it.
	 */
	@Test
	public void importsTablesWithTheirIndexesAndMovesThem() throws Exception {
		Client a = admin();
		// runSql takes several statements separated by semicolons; the table gets a primary key
		// and a secondary index outside the designer.
		assertTrue(a.post("/sysmanager/resourcetable/runSql", "sql", "create table dt_import (code varchar(10) primary key, name varchar(20));create index idx_dt_import_name on dt_import(name)").contains("运行成功"));
		// With showImported false the list offers unregistered tables, and the code comes back in
		// upper case.
		assertTrue(a.post("/sysmanager/resourcetable/queryAllTable", "showImported", "false").contains("\"tablecode\":\"DT_IMPORT\""));
		// A tabletype 0 row has no table code and serves as a module; it is found again by its
		// name.
		a.post("/sysmanager/resourcetable/save", "resourcetable.resourcetable_id", "", "resourcetable.tabletype", "0", "resourcetable.tablename", "导入模块");
		String module = value("select resourcetable_id from resourcetable where tablename='导入模块'");
		assertTrue(a.post("/sysmanager/resourcetable/queryModule").contains("导入模块"));
		// The import registers DT_IMPORT under the module given as sy_parent.
		assertTrue(a.post("/sysmanager/resourcetable/importTable", "tableCodes", "DT_IMPORT", "sy_parent", module).contains("导入成功"));
		String id = value("select resourcetable_id from resourcetable where tablecode='DT_IMPORT'");
		// Querying the module returns its children as tree nodes.
		assertTrue(a.post("/sysmanager/resourcetable/query", "resourcetable_id", module).contains("\"nodetext\":\"DT_IMPORT\""));
		// The response is upper-cased because the index name was created in lower case.
		assertTrue(a.post("/sysmanager/tableindex/query", "resourcetable_id", id).toUpperCase().contains("IDX_DT_IMPORT_NAME"));
		// Both refresh calls answer the plain text true.
		assertEquals("true", a.post("/sysmanager/resourcetable/refreshIndex", "resourcetable_id", id));
		assertEquals("true", a.post("/sysmanager/resourcetable/refreshColumn", "resourcetable_id", id));
		assertTrue(a.post("/sysmanager/tablecolumn/query", "resourcetable_id", id).contains("\"columncode\":\"NAME\""));
		// The primary key column CODE appears among the imported keys.
		assertTrue(a.post("/sysmanager/tablekey/query", "resourcetable_id", id).contains("\"columncode\":\"CODE\""));
		a.post("/sysmanager/resourcetable/save", "resourcetable.resourcetable_id", "", "resourcetable.tabletype", "0", "resourcetable.tablename", "另一模块");
		String other = value("select resourcetable_id from resourcetable where tablename='另一模块'");
		// With ismulti false a single table id is moved to parentId, which the next line confirms
		// through sy_parent.
		a.post("/sysmanager/resourcetable/saveParentId", "resourcetable_id", id, "parentId", other, "ismulti", "false");
		assertEquals(other, value("select sy_parent from resourcetable where resourcetable_id='" + id + "'"));
		assertTrue(a.post("/sysmanager/resourcetable/queryById", "resourcetable_id", id).contains("DT_IMPORT"));
		assertTrue(a.post("/sysmanager/resourcetable/delTable", "ids", id, "del", "true").contains("删除成功"));
	}

	/**
	 * Checks that the RESOURCETABLE rule numbers registrations, that refreshing a rule lifts it
	 * past rows inserted by hand, and that a unique key can be turned into the primary key.
	 */
	@Test
	public void keyRulesNumberNewRowsAndRefresh() throws Exception {
		Client a = admin();
		String first = register(a, "DT_K1"), second = register(a, "DT_K2");
		// The rule numbers registrations with step 1, so two registrations in a row get
		// consecutive ids.
		assertEquals(Long.parseLong(first) + 1, Long.parseLong(second));
		String rule = value("select pkrule_id from pkrule where pkrulename='RESOURCETABLE'");
		// viewRuleUser lists the tables numbered by a rule, here RESOURCETABLE itself.
		assertTrue(a.post("/sysmanager/pkmanager/viewRuleUser", "pkrule_id", rule).contains("\"tablecode\":\"RESOURCETABLE\""));
		// A rule with pkgeneratetype 1 is saved with no current, step or maximum values.
		assertTrue(a.post("/sysmanager/pkrule/save", "xdata", "[{\"pkrulename\":\"DT_RULE\",\"pkgeneratetype\":\"1\",\"_state\":\"added\"}]").contains("保存成功"));
		assertTrue(a.post("/sysmanager/pkrule/query", "text", "DT_RULE", "filter", "1", "pageIndex", "0", "pageSize", "10").contains("DT_RULE"));
		try (Connection conn = WebappHarness.db()) {
			// A row with id 900000 is inserted without the rule, leaving the rule's current value
			// behind the table's largest id.
			conn.createStatement().execute("insert into resourcetable(resourcetable_id, tablecode, tabletype) values ('900000', 'DT_FAR', '1')");
		}
		// ids is a list of quoted rule ids; the refresh sets the current value one above the
		// largest id, 900000 + 1 = 900001.
		a.post("/sysmanager/pkrule/refreshCurValue", "ids", "'" + rule + "'");
		assertEquals("900001", value("select pkcurvalue from pkrule where pkrule_id='" + rule + "'"));
		// The next registration therefore gets an id above the hand-inserted one.
		assertTrue(Long.parseLong(register(a, "DT_K3")) > 900000);
		// a unique key made the primary key of a table that had none
		String t = register(a, "DT_K4");
		// DT_K4 starts with only a unique key on ID; the save is not asserted.
		a.post("/sysmanager/tablekey/save", "resourcetable_id", t, "xdata", "[{\"keycode\":\"UK_DT_K4\",\"columncode\":\"ID\",\"keytype\":\"1\",\"_state\":\"added\"}]");
		String key = value("select tablekey_id from tablekey where keycode='UK_DT_K4'");
		// The same key row is modified into keytype 0 with its rule fields, making it the primary
		// key.
		assertTrue(a.post("/sysmanager/tablekey/save", "resourcetable_id", t, "xdata", "[{\"tablekey_id\":\"" + key + "\",\"keycode\":\"PK_DT_K4\",\"columncode\":\"ID\","
				+ "\"keytype\":\"0\",\"pkrulename\":\"DT_K4\",\"pkgeneratetype\":\"0\",\"pkcurvalue\":\"1\",\"pkstepvalue\":\"1\",\"pkmaxvalue\":\"9999\",\"_state\":\"modified\"}]").contains("保存成功"));
		// The table's pkcode follows the key's new code.
		assertEquals("PK_DT_K4", value("select pkcode from resourcetable where resourcetable_id='" + t + "'"));
		a.post("/sysmanager/resourcetable/delTable", "ids", t);
		// Several ids can be deleted at once, including the row inserted by hand.
		a.post("/sysmanager/resourcetable/delTable", "ids", first + "," + second + ",900000");
	}

	/**
	 * Atoms are saved with unique codes, given columns in batches and deleted together with their
	 * columns.
	 */
	@Test
	public void atomsWithColumnsAndUniqueCodes() throws Exception {
		Client a = admin();
		String saved = a.post("/sysmanager/atom/save", "atom.atom_id", "", "atom.atomcode", "DT_SFZ", "atom.atomname", "身份证号");
		// The save answers JSON whose data field holds the new atom id.
		String id = JSON.parseObject(saved).getString("data");
		// A second atom with the same code is refused.
		assertTrue(a.post("/sysmanager/atom/save", "atom.atom_id", "", "atom.atomcode", "DT_SFZ", "atom.atomname", "x").contains("已存在同名编码"));
		assertTrue(a.post("/sysmanager/atomcolumn/save", "atom_id", id, "xdata", "[{\"columncode\":\"SFZ\",\"columnname\":\"身份证\",\"columntype\":\"VARCHAR\",\"length\":\"18\",\"_state\":\"added\"}]").contains("保存成功"));
		assertTrue(a.post("/sysmanager/atomcolumn/query", "atom_id", id).contains("\"length\":\"18\""));
		// a batch in which one row fails is reported as failed
		assertTrue(a.post("/sysmanager/atomcolumn/save", "atom_id", id, "xdata", "[{\"atomcolumn_id\":\"nosuch\",\"columncode\":\"X\",\"_state\":\"modified\"},"
				+ "{\"columncode\":\"XM\",\"columnname\":\"姓名\",\"columntype\":\"VARCHAR\",\"length\":\"20\",\"_state\":\"added\"}]").contains("保存失败"));
		assertTrue(a.post("/sysmanager/atom/query").contains("DT_SFZ"));
		// queryDefault only has to report success.
		assertTrue(a.post("/sysmanager/atomcolumn/queryDefault").contains("\"success\":true"));
		assertTrue(a.post("/sysmanager/atom/delAtom", "ids", id).contains("删除成功"));
		// Deleting the atom leaves none of its column rows.
		assertEquals("0", value("select count(*) from atomcolumn where atom_id='" + id + "'"));
	}

	/**
	 * Walks a data source through save, connection test, stop, start and delete, and checks that a
	 * wrong or missing address makes the start or the save fail with bsc078 set to 2.
	 */
	@Test
	public void dataSourcesStartTestAndStop() throws Exception {
		// The source points at a freshly created empty database, so its connections can be counted
		// in processlist.
		createDatabase("lemis_test_ds");
		Client a = admin();
		String url = "jdbc:mysql://127.0.0.1:3306/lemis_test_ds?useSSL=false";
		// Alternating field names and values, 22 pairs in all; an empty DC_ID makes the save
		// create a row, and the pool starts with 1 connection, keeps 1 idle and allows 3.
		String[] fields = { "dbConfig.DC_ID", "", "dbConfig.CONFIGNAME", "dt_ds", "dbConfig.URL", url, "dbConfig.USERNAME", "root", "dbConfig.PASSWORD", "",
				"dbConfig.DRIVERCLASS", "com.mysql.jdbc.Driver", "dbConfig.APPSPATH", "", "dbConfig.INITIALSIZE", "1", "dbConfig.MINIDLE", "1", "dbConfig.MAXACTIVE", "3",
				"dbConfig.MAXWAIT", "60000", "dbConfig.TIMEBETWEENEVICTIONRUNSMILLIS", "60000", "dbConfig.MINEVICTABLEIDLETIMEMILLIS", "300000", "dbConfig.VALIDATIONQUERY", "select 1",
				"dbConfig.TESTWHILEIDLE", "true", "dbConfig.TESTONBORROW", "false", "dbConfig.TESTONRETURN", "false", "dbConfig.REMOVEABANDONED", "false",
				"dbConfig.REMOVEABANDONEDTIMEOUTMILLIS", "1800000", "dbConfig.LOGABANDONED", "false", "dbConfig.MAXPOOLPRESTAPERCONNSIZE", "20", "dbConfig.BSC078", "1" };
		// The action answers a JSON string, hence the escaped quotes.
		assertEquals("\"执行成功！\"", a.post("/sysmanager/db_config/config_save", fields));
		String id = value("select dc_id from db_config where configname='dt_ds'");
		// After a successful save bsc078 stays 1.
		assertEquals("1", value("select bsc078 from db_config where dc_id='" + id + "'"));
		// the pool opens its configured initial size, not its maximum
		assertEquals("1", value("select count(*) from information_schema.processlist where db='lemis_test_ds'"));
		assertTrue(a.post("/sysmanager/db_config/config_list", "pageIndex", "0", "pageSize", "10").contains("dt_ds"));
		// The connection test takes the address and credentials from the request.
		assertEquals("\"连接成功！\"", a.post("/sysmanager/db_config/db_instantly", "dbConfig.DC_ID", id, "dbConfig.URL", url, "dbConfig.USERNAME", "root", "dbConfig.PASSWORD", ""));
		assertEquals("\"执行成功！\"", a.post("/sysmanager/db_config/db_stop", "dbConfig.DC_ID", id));
		// Stopping an already stopped source also reports success; after the stops bsc078 is 2.
		assertEquals("\"执行成功！\"", a.post("/sysmanager/db_config/db_stop", "dbConfig.DC_ID", id));
		assertEquals("2", value("select bsc078 from db_config where dc_id='" + id + "'"));
		// A test against a missing database answers with error log text instead of the success
		// message.
		assertTrue(a.post("/sysmanager/db_config/db_instantly", "dbConfig.DC_ID", id, "dbConfig.URL", "jdbc:mysql://127.0.0.1:3306/lemis_no_such_db?useSSL=false",
				"dbConfig.USERNAME", "root", "dbConfig.PASSWORD", "").contains("错误日志"));
		assertEquals("\"启动成功！\"", a.post("/sysmanager/db_config/db_start", "dbConfig.DC_ID", id));
		assertTrue(a.post("/sysmanager/db_config/config_edit", "dc_id", id).contains("lemis_test_ds"));
		// The source is stopped before its stored address is changed.
		a.post("/sysmanager/db_config/db_stop", "dbConfig.DC_ID", id);
		// a source whose database does not exist fails to start and is marked so
		try (Connection conn = WebappHarness.db()) {
			// The address is changed in the table directly, so the start below reads the broken
			// one.
			conn.createStatement().execute("update db_config set url='jdbc:mysql://127.0.0.1:3306/lemis_no_such_db?useSSL=false' where dc_id='" + id + "'");
		}
		assertEquals("\"启动失败！\"", a.post("/sysmanager/db_config/db_start", "dbConfig.DC_ID", id));
		assertEquals("2", value("select bsc078 from db_config where dc_id='" + id + "'"));
		assertEquals("\"执行成功！\"", a.post("/sysmanager/db_config/config_delete", "dc_id", id));
		// a source saved without its address fails to start and is marked so
		String[] noUrl = new String[fields.length - 2];
		System.arraycopy(fields, 0, noUrl, 0, 4);
		System.arraycopy(fields, 6, noUrl, 4, fields.length - 6);
		// Index 3 is CONFIGNAME's value, given a new name so the row can be found.
		noUrl[3] = "dt_ds2";
		// Saving without an address reports failure, yet the row is stored, as the query below
		// shows.
		assertEquals("\"执行失败！\"", a.post("/sysmanager/db_config/config_save", noUrl));
		id = value("select dc_id from db_config where configname='dt_ds2'");
		assertEquals("2", value("select bsc078 from db_config where dc_id='" + id + "'"));
		a.post("/sysmanager/db_config/config_delete", "dc_id", id);
	}

	/**
	 * Migrates into a fresh database and compares design rows and primary keys with the source,
	 * then shows that a second copy onto the same keys is not reported as a success.
	 */
	@Test
	public void migratesTheRegisteredTablesToAnotherDatabase() throws Exception {
		createDatabase("lemis_test_target");
		Client a = admin();
		// The current database is refused as a target.
		assertTrue(a.post("/sysmanager/dbmigrate", "url", "jdbc:mysql://127.0.0.1:3306/" + WebappHarness.DB + "?useSSL=false", "driverClassName", "com.mysql.jdbc.Driver",
				"username", "root", "password", "", "ids", "", "dataRequired", "false", "dropIfExists", "false").contains("不能为当前数据库"));
		// With empty ids and dropIfExists true the design tables are copied; the row count of
		// tablecolumn must match the source even with dataRequired false.
		assertTrue(a.post("/sysmanager/dbmigrate", "url", "jdbc:mysql://127.0.0.1:3306/lemis_test_target?useSSL=false", "driverClassName", "com.mysql.jdbc.Driver",
				"username", "root", "password", "", "ids", "", "dataRequired", "false", "dropIfExists", "true").contains("迁移成功"));
		try (Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/lemis_test_target?useSSL=false", "root", "")) {
			java.sql.ResultSet rs = conn.createStatement().executeQuery("select count(*) from tablecolumn");
			rs.next();
			assertEquals(value("select count(*) from tablecolumn"), rs.getString(1));
			// The copied resourcetable keeps RESOURCETABLE_ID as its primary key.
			rs = conn.createStatement().executeQuery("select column_key from information_schema.columns where table_schema='lemis_test_target' and table_name='resourcetable' and column_name='RESOURCETABLE_ID'");
			rs.next();
			assertEquals("PRI", rs.getString(1));
		}
		// copying the design tables' rows again onto the same keys fails, and the migration says so
		assertTrue(!a.post("/sysmanager/dbmigrate", "url", "jdbc:mysql://127.0.0.1:3306/lemis_test_target?useSSL=false", "driverClassName", "com.mysql.jdbc.Driver",
				"username", "root", "password", "", "ids", "", "dataRequired", "false", "dropIfExists", "false").contains("迁移成功"));
	}
}
