/*
 * Copies the table definitions held in the configuration store (Resourcetable, Tablecolumn,
 * Tablekey, Tableindex) into another database named by the request, and can also copy rows.
 * index() rejects a target that matches the current database. It then starts a Druid pool and an
 * ActiveRecordPlugin under MIGRATE_TARGET_DATABASE, stores the target handle in TARGET_DATABASE
 * and calls createOracle or createMysql. For each table these methods drop or skip an existing
 * copy, issue CREATE TABLE, add keys and indexes, and then copy rows read through the default Db.
 * When the no-argument isOracle() disagrees with the target dialect, column types are rewritten in
 * memory, and after TABLECOLUMN rows are copied they are rewritten in the target too.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.ActiveRecordPlugin;
import com.jfinal.plugin.activerecord.Config;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.DbKit;
import com.jfinal.plugin.activerecord.DbPro;
import com.jfinal.plugin.activerecord.Record;
import com.jfinal.plugin.activerecord.dialect.MysqlDialect;
import com.jfinal.plugin.activerecord.dialect.OracleDialect;
import com.jfinal.plugin.druid.DruidPlugin;
import com.calnorio.apps.sysmanager.model.Resourcetable;
import com.calnorio.apps.sysmanager.model.Tablecolumn;
import com.calnorio.apps.sysmanager.model.Tableindex;
import com.calnorio.apps.sysmanager.model.Tablekey;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库迁移Controller类
 */
@RouteBind(path = "/sysmanager/dbmigrate")
public class DbMigrateController extends ExtController<Object> {

	/**
	 * These two default-value keywords are swapped between dialects by mysqlToOracle and
	 * oracleToMysql, comparing without regard to case.
	 */
	private static final String CURRENT_TIMESTAMP = "CURRENT_TIMESTAMP";
	private static final String SYSDATE = "SYSDATE";
	/**
	 * The config name used for the target; Db.use, DbKit.getConfig and DbKit.removeConfig must all
	 * use this same name.
	 */
	private static final String MIGRATE_TARGET_DATABASE = "migrate_target_database";
	/**
	 * The copy of this table is rewritten by convertMysqlToOracle or convertOracleToMysql once its
	 * rows have been transferred.
	 */
	private static final String TABLECOLUMN = "TABLECOLUMN";

	/**
	 * Checked against the column type before conversion, so a TEXT column that becomes CLOB, or a
	 * DATETIME column that becomes DATE, loses its length.
	 */
	private static final List<String> NON_LENGTH_TYPE = new ArrayList<String>(); // 不需要定义长度的字段类型集合
	/**
	 * Rows of these tables are copied even when dataRequired is false.
	 */
	private static final List<String> DATA_REQUIRED_TABLE = new ArrayList<String>(); // 迁移时必须有数据的表

	/**
	 * Set in index() only after the target connects; every create and convert method writes
	 * through it, so they must not run before that.
	 */
	private DbPro TARGET_DATABASE = null;
	static {
		NON_LENGTH_TYPE.add("DATE");
		NON_LENGTH_TYPE.add("DATETIME");
		NON_LENGTH_TYPE.add("TIMESTAMP");
		NON_LENGTH_TYPE.add("BLOB");
		NON_LENGTH_TYPE.add("CLOB");
		NON_LENGTH_TYPE.add("TEXT");

		DATA_REQUIRED_TABLE.add("ATOM");
		DATA_REQUIRED_TABLE.add("ATOMCOLUMN");
		DATA_REQUIRED_TABLE.add("PKMANAGER");
		DATA_REQUIRED_TABLE.add("PKRULE");
		DATA_REQUIRED_TABLE.add("RESOURCETABLE");
		DATA_REQUIRED_TABLE.add("TABLECOLUMN");
		DATA_REQUIRED_TABLE.add("TABLEINDEX");
		DATA_REQUIRED_TABLE.add("TABLEKEY");
	}

	@Override
	public void index() {

		// 获取参数
		Record record = getParamsRecord();
		Dto dto = getNoMsgDto();

		String ids = record.getStr("ids");
		String url = record.getStr("url");

		String driverClassName = record.getStr("driverClassName");
		String username = record.getStr("username");
		String password = record.getStr("password");
		// The test is case-sensitive, so only the lowercase text oracle in the driver class name
		// selects the Oracle path.
		boolean isOracle = driverClassName.indexOf("oracle") >= 0;
		// Boolean.valueOf gives true only for "true" in any case; null or any other text gives
		// false.
		boolean dataRequired = Boolean.valueOf(record.getStr("dataRequired"));
		boolean dropIfExists = Boolean.valueOf(record.getStr("dropIfExists"));

		// 校验数据库迁移地址与当前数据库是否一样，不允许映射自身数据库
		boolean isMe = checkIsMe(url, username, isOracle);
		if (isMe) {
			dto.setMessage("迁移目标不能为当前数据库！");
			renderJson(dto);
			return;
		}

		// 连接数据源启动插件
		DruidPlugin druidPlugin = new DruidPlugin(url, username, password, driverClassName);
		// If the pool fails to start, the dto is rendered without any message.
		if (druidPlugin.start()) {
			ActiveRecordPlugin arp = new ActiveRecordPlugin(MIGRATE_TARGET_DATABASE, druidPlugin);
			arp.setDialect(isOracle ? new OracleDialect() : new MysqlDialect());
			arp.setShowSql(true);
			try {
				// 映射表，并验证数据库连接
				if (arp.start() && validateConnection()) {
					TARGET_DATABASE = Db.use(MIGRATE_TARGET_DATABASE);
					if (isOracle) {
						createOracle(ids, dataRequired, dropIfExists);
					} else {
						createMysql(ids, dataRequired, dropIfExists);
					}
					// Only this branch sets code "1"; every other outcome leaves the code that
					// getNoMsgDto supplied.
					dto.setCode("1");
					dto.setMessage("迁移成功！");
				} else {
					dto.setMessage("数据库连接失败，请检查连接地址、用户名和密码是否正确！");
				}
			} catch (Exception e) {
				// An exception stops work on the remaining tables; tables already created or
				// filled stay in the target.
				dto.setMessage(e.getMessage()); // 出现异常，迁移服务终止
				e.printStackTrace();
			} finally {
				// Removing the named config frees the name, so the next request can register it
				// again.
				DbKit.removeConfig(MIGRATE_TARGET_DATABASE);
				arp.stop();
				druidPlugin.stop();
			}
		}
		renderJson(dto);
	}

	/**
	 * 连接Oracle数据库，通过配置文件创建表、索引、主键、唯一约束
	 */
	private void createOracle(String ids, boolean dataRequired, boolean dropIfExists) {

		List<Resourcetable> tableList = Resourcetable.dao.findCreatedTables(ids); // 根据条件从配置库查询数据表集合
		// Names come back in upper case, so a table is matched only when its tableCode is also
		// upper case.
		List<String> existTableList = getExistTables(true); // 查询当前数据库用户下的已存在表集合
		for (Resourcetable table : tableList) {
			// 定义字段
			String resourcetable_id = table.getResourcetableId();
			List<Tablecolumn> columnList = Tablecolumn.dao.findNotDeletedColumns(resourcetable_id); // 根据表ID查询字段集合
			List<String> sqlList = new ArrayList<String>(); // 批量执行SQL语句集合，用于表注释、列注释的创建
			String tableCode = table.getTablecode();
			// A table with no columns is skipped completely, including its data.
			if (columnList.size() > 0) {
				boolean createTable = true;
				if (existTableList.contains(tableCode)) {
					if (dropIfExists) {
						System.err.println("-->Drop:" + tableCode);
						TARGET_DATABASE.update("DROP TABLE " + tableCode);
					} else {
						// An existing table is kept as it is, but it still receives rows below if
						// data is required.
						createTable = false;
					}
				}
				if (createTable) {
					String sql = "CREATE TABLE " + tableCode + "(";
					// mysqlToOracle rewrites the Tablecolumn objects in place, so the column SQL
					// built below uses the converted types.
					if (!isOracle())
						mysqlToOracle(columnList);
					// l is the last index; with 3 columns l is 2, so commas follow columns 0 and 1
					// only.
					int l = columnList.size() - 1;
					for (int i = 0; i <= l; i++) {
						Tablecolumn column = columnList.get(i);
						sql += getOracleColumnSql(column); // 获取字段SQL语句
						if (i != l) {
							sql += ",";
						}
						// Oracle takes column comments as separate statements, so they are
						// collected here and run after CREATE TABLE succeeds.
						String commentSql = getOracleCommentSql(column, tableCode); // 获取列注释SQL语句
						if (commentSql != null) {
							sqlList.add(commentSql);
						}
					}
					sql += ")";
					TARGET_DATABASE.update(sql);

					// 在配置库获取表注释并添加至批量执行集合中
					if (table.getStr("tablename") != null) {
						sql = "COMMENT ON TABLE " + tableCode + " IS '" + table.getStr("tablename") + "'";
						// The table comment is inserted at index 0 so it runs before the column
						// comments; the batch below sends them all as one batch.
						sqlList.add(0, sql);
					}
					if (!sqlList.isEmpty()) {
						TARGET_DATABASE.batch(sqlList, sqlList.size());
					}

					// 主键、唯一约束创建
					List<String> EXIST_OBJECT_NAME = new ArrayList<String>();
					List<Tablekey> tablekeyList = Tablekey.dao.findNotDeletedKeys(resourcetable_id);
					for (Tablekey tablekey : tablekeyList) {
						// keytype "0" gives a primary key and any other value gives a unique
						// constraint; for example key PK_T on ID gives ALTER TABLE T ADD
						// CONSTRAINT PK_T PRIMARY KEY (ID).
						sql = "ALTER TABLE " + tableCode + " ADD CONSTRAINT " + tablekey.getKeycode() + " "
								+ ("0".equals(tablekey.getKeytype()) ? "PRIMARY KEY" : "UNIQUE") + " ("
								+ tablekey.getColumncode() + ")";
						TARGET_DATABASE.update(sql);
						EXIST_OBJECT_NAME.add(tablekey.getColumncode());
					}

					// 索引创建
					List<Tableindex> tableindexList = Tableindex.dao.findNotDeletedIndexes(resourcetable_id);
					for (Tableindex tableindex : tableindexList) {
						// This is an exact string match, so "A,B" and "A, B" count as different
						// columns.
						if (EXIST_OBJECT_NAME.contains(tableindex.getFieldcode()))
							continue;
						// isunique "0" adds UNIQUE; any other value leaves only the blank, which
						// SQL ignores.
						sql = "CREATE " + ("0".equals(tableindex.getIsunique()) ? "UNIQUE" : "") + " INDEX "
								+ tableindex.getIndexname() + " ON " + tableCode + " (" + tableindex.getFieldcode()
								+ ")";
						TARGET_DATABASE.update(sql);
					}
				}
				// Runs whether the table was just created or already existed.
				if (dataRequired || DATA_REQUIRED_TABLE.contains(tableCode)) {
					// 数据迁移
					dataTransfer(tableCode);

					// 在代码配置列表中，对关键表的字段类型进行MYSQL至ORACLE的转换
					if (TABLECOLUMN.equals(tableCode) && !isOracle()) {
						convertMysqlToOracle();
					}
				}
			}
		}
	}

	/**
	 * 连接MySql数据库，通过配置文件创建表、索引、主键、唯一约束
	 */
	private void createMysql(String ids, boolean dataRequired, boolean dropIfExists) {
		// Follows the same steps as createOracle, except that comments go inline in CREATE TABLE
		// and indexes are added through ALTER TABLE.
		List<Resourcetable> tableList = Resourcetable.dao.findCreatedTables(ids);
		List<String> existTableList = getExistTables(false);
		for (Resourcetable table : tableList) {
			String resourcetable_id = table.getResourcetableId();
			List<Tablecolumn> columnList = Tablecolumn.dao.findNotDeletedColumns(resourcetable_id);
			String tableCode = table.getTablecode();
			if (columnList.size() > 0) {
				boolean createTable = true;
				if (existTableList.contains(tableCode)) {
					if (dropIfExists) {
						System.err.println("-->Drop:" + tableCode);
						TARGET_DATABASE.update("DROP TABLE " + tableCode);
					} else {
						createTable = false;
					}
				}
				if (createTable) {
					String sql = "CREATE TABLE " + tableCode + "(";
					if (isOracle())
						oracleToMysql(columnList); // 字段类型转换
					int l = columnList.size() - 1;
					for (int i = 0; i <= l; i++) {
						sql += getMysqlColumnSql(columnList.get(i)); // 获取字段SQL语句
						if (i != l) {
							sql += ",";
						}
					}
					sql += ")";
					if (isNotBlank(table.getStr("tablename"))) {
						sql += " COMMENT='" + table.getStr("tablename") + "'";
					}
					TARGET_DATABASE.update(sql);

					// 主键、唯一约束创建
					List<Tablekey> tablekeyList = Tablekey.dao.findNotDeletedKeys(resourcetable_id);
					for (Tablekey tablekey : tablekeyList) {
						// The primary key is added without a name, while a unique key keeps
						// keycode; for example ALTER TABLE T ADD UNIQUE KEY UK_T (CODE).
						sql = "ALTER TABLE " + tableCode + " ADD "
								+ ("0".equals(tablekey.getKeytype()) ? "PRIMARY KEY"
										: "UNIQUE KEY " + tablekey.getKeycode())
								+ " (" + tablekey.getColumncode() + ")";
						TARGET_DATABASE.update(sql);
					}

					// 索引创建
					List<Tableindex> tableindexList = Tableindex.dao.findNotDeletedIndexes(resourcetable_id);
					// Unlike the Oracle path, this does not skip indexes whose columns match a
					// key.
					for (Tableindex tableindex : tableindexList) {
						sql = "ALTER TABLE " + tableCode + " ADD "
								+ ("0".equals(tableindex.getIsunique()) ? "UNIQUE" : "") + " INDEX "
								+ tableindex.getIndexname() + " (" + tableindex.getFieldcode() + ")";
						TARGET_DATABASE.update(sql);
					}
				}
				if (dataRequired || DATA_REQUIRED_TABLE.contains(tableCode)) {
					// 数据迁移
					dataTransfer(tableCode);

					// 在代码配置表中，对关键表的字段类型进行ORACLE至MYSQL的转换
					if (TABLECOLUMN.equals(tableCode) && isOracle()) {
						convertOracleToMysql();
					}
				}
			}
		}
	}

	/**
	 * 数据迁移
	 */
	private void dataTransfer(String tableCode) {
		try {
			// Loads the whole source table into memory, then saves it into the target table of the
			// same name in batches of 100, so the column names must match on both sides.
			List<Record> dataList = Db.find("select * from " + tableCode);
			TARGET_DATABASE.batchSave(tableCode, dataList, 100);
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrows as unchecked so that index() reports the message and stops the migration.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 查询当前数据库用户下已存在的表
	 */
	private List<String> getExistTables(boolean isOracle) {
		// If metadata lookup fails the list stays empty, so every table is treated as new.
		List<String> list = new ArrayList<String>();

		Config config = DbKit.getConfig(MIGRATE_TARGET_DATABASE);
		try {
			Connection conn = config.getConnection();
			DatabaseMetaData metaData = conn.getMetaData();

			String types[] = { "TABLE" };
			// The schema pattern limits the search to the target user or database, and "%" matches
			// any table name.
			ResultSet rs = metaData.getTables(null, getSchemaName(metaData, isOracle), "%", types);
			while (rs.next()) {
				String tablecode = rs.getString("TABLE_NAME").toUpperCase();
				if (tablecode.endsWith("==$0"))
					continue; // 跳过ORACLE的BIN表
				list.add(tablecode);
			}
			rs.close();
			config.close(conn);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取数据库空间名称
	 */
	public String getSchemaName(DatabaseMetaData metaData, boolean isOracle) throws SQLException {
		String schemaName = null;
		if (isOracle) {
			// On Oracle the schema is the connected user, in upper case.
			schemaName = metaData.getUserName().toUpperCase();
		} else {
			String url = metaData.getURL().toUpperCase();
			int start = url.lastIndexOf("/") + 1;
			int end = url.lastIndexOf("?");
			schemaName = end != -1 ? url.substring(start, end) : url.substring(start);
		}
		return schemaName;
	}

	/**
	 * 对关键表字段类型由MYSQL转换为ORACLE
	 */
	private void mysqlToOracle(List<Tablecolumn> columnList) {
		for (Tablecolumn column : columnList) {
			String columnType = column.getColumntype();
			if ("VARCHAR".equals(columnType)) {
				column.setColumntype("VARCHAR2");
			} else if ("INT".equals(columnType)) {
				column.setColumntype("NUMBER");
			} else if ("TIMESTAMP".equals(columnType)) {
				column.setColumntype("DATE");
			} else if ("DATETIME".equals(columnType)) {
				column.setColumntype("DATE");
			} else if ("DECIMAL".equals(columnType)) {
				column.setColumntype("NUMBER");
			} else if ("TEXT".equals(columnType)) {
				column.setColumntype("CLOB");
			}
			if (CURRENT_TIMESTAMP.equalsIgnoreCase(column.getDefaultvalue())) {
				column.setDefaultvalue("SYSDATE");
			}
			if (NON_LENGTH_TYPE.contains(columnType)) {
				column.setLength(null);
			}
		}
	}

	/**
	 * 对关键表字段类型由ORACLE转换为MYSQL
	 */
	private void oracleToMysql(List<Tablecolumn> columnList) {
		for (Tablecolumn column : columnList) {
			String columnType = column.getColumntype();
			String length = column.getLength();
			if ("VARCHAR2".equals(columnType)) {
				// Length is parsed as an integer; 2000 becomes TEXT with no length, while 500
				// becomes VARCHAR(500).
				if (Integer.valueOf(length) > 1000) {
					column.setColumntype("TEXT");
					column.setLength(null);
				} else {
					column.setColumntype("VARCHAR");
				}
			} else if ("NUMBER".equals(columnType) && isNotBlank(length) && length.indexOf(",") < 0) {
				column.setColumntype("INT");
			} else if ("NUMBER".equals(columnType) && (isBlank(length) || length.indexOf(",") > 0)) {
				column.setColumntype("DECIMAL");
			} else if ("DATE".equals(columnType)) {
				column.setColumntype("TIMESTAMP");
				column.setLength(null);
			} else if ("CLOB".equals(columnType)) {
				column.setColumntype("TEXT");
				column.setLength(null);
			}
			if (SYSDATE.equalsIgnoreCase(column.getDefaultvalue())) {
				column.setDefaultvalue(CURRENT_TIMESTAMP);
			}
			if (NON_LENGTH_TYPE.contains(columnType)) {
				column.setLength(null);
			}
		}
	}

	/**
	 * 字段Sql语句转换（适用于Oracle）
	 */
	private String getOracleColumnSql(Tablecolumn column) {
		String length = column.getLength();
		String isnull = column.getIsnull();
		String defaultvalue = column.getDefaultvalue();

		// Builds, for example, " NAME VARCHAR2(50) DEFAULT 'x' NOT NULL", with DEFAULT placed
		// before the null clause.
		String sql = " " + column.getColumncode() + " " + column.getColumntype();
		if (isNotBlank(length)) {
			sql += "(" + length + ")";
		}
		if (isNotBlank(defaultvalue)) {
			sql += " DEFAULT " + defaultvalue;
		}
		if (isnull != null) {
			// isnull "0" means NOT NULL, any other value means NULL, and null adds nothing.
			sql += "0".equals(isnull) ? " NOT NULL" : " NULL";
		}
		return sql;
	}

	/**
	 * 字段Sql语句转换（适用于MySql）
	 */
	private String getMysqlColumnSql(Tablecolumn column) {
		String length = column.getLength();
		String isnull = column.getIsnull();
		String defaultvalue = column.getDefaultvalue();
		String remark = column.getColumnname();

		// The backticks quote the column code; here the null clause comes before DEFAULT.
		String sql = " `" + column.getColumncode() + "` " + column.getColumntype();

		if (length != null && !"".equals(length)) {
			sql += "(" + length + ")";
		}
		if (isnull != null) {
			sql += "0".equals(isnull) ? " NOT NULL" : " NULL";
		}
		if (defaultvalue != null) {
			sql += " DEFAULT " + defaultvalue;
		} else if (!"0".equals(isnull)) {
			sql += " DEFAULT NULL"; // 可空字段默认值为null
		}
		if (isNotBlank(remark)) {
			sql += " COMMENT '" + remark + "'";
		}
		return sql;
	}

	/**
	 * 列注释Sql语句转换（适用于Oracle）
	 */
	private String getOracleCommentSql(Tablecolumn column, String tablecode) {
		String remark = column.getColumnname();
		if (isNotBlank(remark)) {
			// For example, table T, column ID and remark Key give COMMENT ON COLUMN T.ID IS 'Key'.
			String commentSql = "COMMENT ON COLUMN " + tablecode + "." + column.getColumncode() + " IS '" + remark
					+ "'";
			return commentSql;
		} else {
			return null;
		}
	}

	/**
	 * 执行批量更新语句，在代码配置中将ORACLE的表转换为MYSQL
	 */
	public void convertOracleToMysql() {
		// Runs on the copied tablecolumn rows in the target; the INT update comes first and skips
		// lengths that contain a comma, so those rows are left for the DECIMAL update.
		List<String> sqlList = new ArrayList<String>();
		sqlList.add("update tablecolumn set columntype='VARCHAR' where columntype='VARCHAR2'");
		sqlList.add(
				"update tablecolumn set columntype='INT' where columntype='NUMBER' and (length not like '%,%' or length is null)");
		sqlList.add("update tablecolumn set columntype='TIMESTAMP' where columntype='DATE'");
		sqlList.add("update tablecolumn set columntype='DECIMAL' where columntype='NUMBER' and length like '%,%'");
		sqlList.add("update tablecolumn set columntype='TEXT' where columntype='CLOB'");
		// NOT NULL columns of non-date, non-text types that have no default get '0'.
		sqlList.add("update tablecolumn set defaultvalue='0' where isnull='0' and defaultvalue is null and columntype not in ('DATE','DATETIME','TIMESTAMP','TEXT','CLOB','BLOB')");
		sqlList.add("update tablecolumn set defaultvalue='CURRENT_TIMESTAMP' where defaultvalue='SYSDATE'");
		// Placed last so that it also covers columns whose types were converted above.
		sqlList.add(
				"update tablecolumn set length=null where columntype in ('DATE','DATETIME','TIMESTAMP','TEXT','CLOB','BLOB')");
		TARGET_DATABASE.batch(sqlList, sqlList.size());
	}

	/**
	 * 执行批量更新语句，在代码配置中将MYSQL的表转换为ORACLE
	 */
	public void convertMysqlToOracle() {
		// Mirrors convertOracleToMysql in the other direction, and the length clear again comes
		// last.
		List<String> sqlList = new ArrayList<String>();
		sqlList.add("update tablecolumn set columntype='VARCHAR2' where columntype='VARCHAR'");
		sqlList.add("update tablecolumn set columntype='NUMBER' where columntype='INT'");
		sqlList.add("update tablecolumn set columntype='DATE' where columntype='TIMESTAMP'");
		sqlList.add("update tablecolumn set columntype='DATE' where columntype='DATETIME'");
		sqlList.add("update tablecolumn set columntype='NUMBER' where columntype='DECIMAL'");
		sqlList.add("update tablecolumn set columntype='CLOB' where columntype='TEXT'");
		sqlList.add("update tablecolumn set defaultvalue='0' where isnull='0' and defaultvalue is null and columntype not in ('DATE','DATETIME','TIMESTAMP','TEXT','CLOB','BLOB')");
		sqlList.add("update tablecolumn set defaultvalue='SYSDATE' where defaultvalue='CURRENT_TIMESTAMP'");
		sqlList.add(
				"update tablecolumn set length=null where columntype in ('DATE','DATETIME','TIMESTAMP','TEXT','CLOB','BLOB')");
		TARGET_DATABASE.batch(sqlList, sqlList.size());
	}

	/**
	 * 检测数据库迁移配置用户名和连接地址与当前连接数据库是否一致，一致则返回true，否则返回false
	 */
	private boolean checkIsMe(String url, String username, boolean isOracle) {
		DatabaseMetaData metaData;
		// The no-argument getConfig returns the main configuration, which is the source of this
		// migration.
		Config config = DbKit.getConfig();
		Connection conn = null;
		try {
			conn = config.getConnection();
			metaData = conn.getMetaData();
			String meUrl = metaData.getURL();
			String meUsername = metaData.getUserName();
			// Only the part before "?" is compared, ignoring case; on MySQL the user is not
			// checked, so the same URL alone counts as the same database.
			boolean urlIsMe = meUrl.split("\\?")[0].equalsIgnoreCase(url.split("\\?")[0]);
			boolean userIsMe = isOracle ? meUsername.equalsIgnoreCase(username) : true;

			if (urlIsMe && userIsMe) {
				return true;
			} else {
				return false;
			}
		} catch (SQLException e) {
			// A metadata failure is treated as a different database, so the migration goes ahead.
			return false;
		} finally {
			config.close(conn);
		}
	}

	/**
	 * 验证数据库连接
	 */
	private boolean validateConnection() {
		try {
			// Under JDBC, a timeout of 0 means no time limit is applied to the check.
			return DbKit.getConfig(MIGRATE_TARGET_DATABASE).getConnection().isValid(0); // 可以立即超时并返回
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

}
