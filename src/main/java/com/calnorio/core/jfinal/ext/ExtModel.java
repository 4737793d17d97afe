/*
 * Gives models a base class that names a table and builds SQL on it, fills a blank primary key
 * before insert, and bundles list, cache, copy, clean-up and paging helpers. The constructor fixes
 * tableName once, and almost every query helper appends it after "select *from" or uses it as the
 * cache name. The insert path is save(), which writes a key from the resource-table rules, an
 * Oracle sequence or a UUID, then defers to the JFinal insert. Connection helpers read the config
 * registered for the concrete model class, so that class must be mapped to a data source before
 * use.
 */
package com.calnorio.core.jfinal.ext;

import com.jfinal.kit.LogKit;
import com.jfinal.plugin.activerecord.ActiveRecordException;
import com.jfinal.plugin.activerecord.Config;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.DbKit;
import com.jfinal.plugin.activerecord.Model;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.jfinal.plugin.activerecord.Table;
import com.jfinal.plugin.activerecord.TableMapping;
import com.mysql.jdbc.MySQLConnection;
import com.calnorio.apps.sysmanager.model.Pkrule;
import com.calnorio.apps.sysmanager.model.Resourcetable;
import com.calnorio.apps.util.pkgenerator.impl.UUID8Generator;
import com.calnorio.core.jfinal.annotation.MethodInfo;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import oracle.jdbc.driver.OracleConnection;

import org.apache.commons.lang.StringUtils;

/**
 * 基础model继承此类，拥有基础方法
 *
 */
@SuppressWarnings({ "unused", "unchecked" })
public class ExtModel<M extends Model<M>> extends Model<M> {

	private static final long serialVersionUID = 8924183967602127690L;
	// Table name set by the constructor; used as the FROM target of every generated query and as
	// the cache name in the findByCache variants.
	public String tableName;

	/**
	 * 判断是否为Oracle
	 */
	@MethodInfo(comments = "判断是否为Oracle", author = "devA", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public boolean isOracle() {
		// Asks the dialect of the config registered for this model class, so the answer follows
		// that data source, not a global setting.
		return getConfig().getDialect().isOracle();
	}

	/**
	 * 获取数据库连接
	 * 
	 * @throws SQLException
	 */
	@MethodInfo(comments = "获取数据库连接", author = "devB", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public Connection getUnwrappedConnection() throws SQLException {
		Connection conn = getConfig().getConnection();
		conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		// Unwraps the pooled connection to the vendor class so that DatabaseMetaData also reports
		// table and column remarks, through setRemarksReporting on Oracle or
		// setUseInformationSchema on MySQL; hand the connection back through closeConnection.
		if (conn.isWrapperFor(OracleConnection.class)) {// ORACLE
			OracleConnection oracleConn = conn.unwrap(OracleConnection.class);
			oracleConn.setRemarksReporting(true);
		} else if (conn.isWrapperFor(MySQLConnection.class)) {// MYSQL
			MySQLConnection mySQLConn = conn.unwrap(MySQLConnection.class);
			mySQLConn.setUseInformationSchema(true);
		}
		return conn;
	}

	/**
	 * 关闭数据库连接 使用JFinal提供的关闭方法，保证事务性
	 */
	@MethodInfo(comments = "关闭数据库连接 使用JFinal提供的关闭方法，保证事务性", author = "devB", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = {
			"conn" })
	public void closeConnection(Connection conn) {
		// Closing through the config rather than conn.close() leaves it to JFinal's Config to
		// decide whether the connection is really closed.
		getConfig().close(conn);
	}

	/**
	 * 获取schemaName
	 * 
	 * @throws SQLException
	 */
	@MethodInfo(comments = "获取schemaName", author = "devB", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "metaData" })
	public String getSchemaName(DatabaseMetaData metaData) throws SQLException {
		String schemaName = null;
		// Oracle schemas follow the login user, so the upper-cased user name is the schema.
		if (isOracle()) {
			schemaName = metaData.getUserName().toUpperCase();
		} else {
			String url = metaData.getURL().toUpperCase();
			int start = url.lastIndexOf("/") + 1;
			int end = url.lastIndexOf("?");
			schemaName = end != -1 ? url.substring(start, end) : url.substring(start);
		}
		return schemaName;
	}

	public ExtModel() {
		// A TableBind annotation wins; otherwise the lower-cased simple class name is used, e.g.
		// class UserInfo maps to table userinfo.
		TableBind table = this.getClass().getAnnotation(TableBind.class);
		if (table != null) {
			tableName = table.tableName();
		} else {
			tableName = this.getClass().getSimpleName().toLowerCase();
		}

	}

	/**
	 * 对保存方法进行扩展，自动根据表规则set主键
	 * 
	 * @return 是否成功
	 */
	@Override
	@MethodInfo(comments = "对保存方法进行扩展，自动根据表规则set主键", author = "devB&devC&devA", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public boolean save() {
		// Only the first primary key column is handled, and it is lower-cased before get and set.
		String[] primaryKeys = this.getTable().getPrimaryKey();
		String primaryKey = null;
		if (primaryKeys != null && primaryKeys.length > 0) {
			primaryKey = primaryKeys[0].toLowerCase();
		}
		// 主键值为空，根据主键规则给主键赋值
		if (isNotBlank(primaryKey) && isBlank(this.get(primaryKey))) {
			// Tables registered in the resource table (upper-cased name) take their key from the
			// key rules; if none comes back, an 8-character random value is used and an error is
			// logged.
			if (Resourcetable.dao.exist(tableName.toUpperCase())) {
				String pkValue = Pkrule.dao.generatePkValue(tableName);
				if (pkValue != null) {
					this.set(primaryKey, pkValue);
				} else {
					this.set(primaryKey, new UUID8Generator().generate());
					LogKit.error("●●● 从主键规则中获取主键失败，用8位随机值代替！");
				}
			} else {
				if (isOracle()) {
					// Writes a sequence expression as the value, e.g. key id gives
					// "SEQ_ID.nextval".
					this.set(primaryKey, new StringBuilder("SEQ_").append(primaryKey.toUpperCase()).append(".nextval").toString());
				} else {
					// Other databases get a random UUID string.
					this.set(primaryKey, UUID.randomUUID().toString());
				}
			}
		}
		return super.save();
	}

	@MethodInfo(comments = "jfinal原生save", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public boolean superSave() {
		// Plain JFinal insert with no automatic key fill.
		return super.save();
	}

	/**
	 * 更新表某个字段
	 * 
	 * 更新字段name
	 * 
	 * 更新字段value
	 * 
	 * 主键id
	 **/
	@MethodInfo(comments = "更新表某个字段", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "更新字段name", "更新字段value", "主键id" })
	public boolean update(String key, Object value, Object id) {
		// Always matches on a column literally named id, whatever the mapped primary key is; key
		// is pasted into the SQL as a column name, value and id are bound. True if at least one
		// row changed.
		if (Db.update(new StringBuilder("update ").append(tableName).append(" set ").append(key).append("=? where id =?").toString(), value, id) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * name为条件查询表数据
	 * 
	 * 条件name
	 **/
	@MethodInfo(comments = "name为条件查询表数据", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "name" })
	public M findByName(String name) {
		// Returns the first row whose name equals the argument.
		return findFirst(new StringBuilder("select * from ").append(tableName).append(" where name =? ").toString(), name);
	}

	/**
	 * 移除model不存在的字段
	 * 
	 * 字段名
	 **/
	@MethodInfo(comments = "移除model不存在的字段", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "字段名" })
	public ExtModel<M> emptyRemove(String attr) {
		// Drops the attribute when its value is null, and returns this so calls can be chained.
		if (get(attr) == null) {
			remove(attr);
		}
		return this;
	}

	/**
	 * 判断是否存在记录
	 **/
	@MethodInfo(comments = "判断是否存在记录", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "sql语句" })
	public boolean isFind(String sql) {
		// Loads the whole result and checks its size.
		if (find(sql).size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 多条件查询返回第一条数据
	 * 
	 * 查询where条件
	 * 
	 * 查询where所需参数
	 **/
	@MethodInfo(comments = "多条件查询返回第一条数据", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "where条件", "params" })
	public M findFirstByWhere(String where, Object... params) {
		// where is appended after the table name, so it must carry its own keyword, e.g. "where
		// status=? order by sort" gives " select *from t where status=? order by sort"; all
		// matching rows are loaded before the first is taken, and null is returned when none
		// match.
		List<M> list = list(where, params);
		if (list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * 多条件查询是否存在问题
	 **/
	@MethodInfo(comments = "多条件查询是否存在问题", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "where", "params" })
	public boolean isFindByWhere(String where, Object... params) {
		// Same SQL as list(where, params); true when at least one row matches.
		if (list(where, params).size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 返回全部的数据 比较方便 但不灵活
	 */
	@MethodInfo(comments = "返回全部的数据 比较方便 但不灵活", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public List<M> list() {
		return find(new StringBuilder("select *from ").append(tableName).toString());
	}

	/**
	 * 带条件返回全部的数据， 比较方便 ，但不灵活！
	 * 
	 * 查询条件条件
	 **/
	@MethodInfo(comments = "带条件返回全部的数据， 比较方便 ，但不灵活！", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "where条件" })
	public List<M> list(String where) {
		// where is appended verbatim after the table name with no bound parameters.
		return find(new StringBuilder(" select *from ").append(tableName).append(" ").append(where).toString());
	}

	/**
	 * 带缓存的查询数据（sql为cache key）
	 */
	@MethodInfo(comments = "带缓存的查询数据（sql为cache key）", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public List<M> listByCache() {
		// Goes through findByCache(String), so the SQL text itself is the cache key.
		return findByCache(new StringBuilder(" select *from ").append(tableName).toString());
	}

	/**
	 * 带key的缓存查询
	 * 
	 * cache key
	 * 
	 * 查询条件
	 * 
	 * 参数
	 **/
	@MethodInfo(comments = "带key的缓存查询", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "cache key", "where", "params" })
	public List<M> listByCache(String key, String where, Object... params) {

		// Caller picks the cache key; where and params build the query as in list(where, params).
		return findByCache(key, new StringBuilder(" select *from ").append(tableName).append(" ").append(where).toString(), params);
	}

	/**
	 * 带条件的缓存查询
	 * 
	 * 查询条件
	 **/
	@MethodInfo(comments = "带条件的缓存查询", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "where条件" })
	public List<M> listByCache(String where) {
		return findByCache(new StringBuilder(" select *from ").append(tableName).append(" ").append(where).toString());
	}

	/**
	 * 多条件查询
	 * 
	 * 查询条件
	 * 
	 * 可变参数
	 **/
	@MethodInfo(comments = "多条件查询", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "where条件", "params参数" })
	public List<M> list(String where, Object... params) {
		return find(new StringBuilder(" select *from ").append(tableName).append(" ").append(where).toString(), params);
	}

	/**
	 * 返回固定条数数据
	 * 
	 * 返回条数
	 **/
	@MethodInfo(comments = "返回固定条数数据", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "limit" })
	public List<M> list(int limit) {
		// Uses LIMIT syntax, e.g. limit 10 gives " select *from t limit 10".
		return find(new StringBuilder(" select *from ").append(tableName).append(" limit ").append(limit).toString());
	}

	/**
	 * 带条件的返回固定条数数据
	 * 
	 * 返回条数
	 * 
	 * 查询条件
	 **/
	@MethodInfo(comments = "带条件的返回固定条数数据", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "limit", "where条件" })
	public List<M> listOrderLimit(int limit, String order) {
		// order is the text after "order by" (the second parameter, despite its label), e.g. (5,
		// "id desc") gives "... order by id desc limit 5".
		return find(new StringBuilder(" select *from ").append(tableName).append("  order by ").append(order).append(" limit ").append(limit).toString());
	}

	/**
	 * 自动以sql,作为 key
	 **/
	@MethodInfo(comments = "自动以sql,作为 key", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "sql" })
	public List<M> findByCache(String sql) {
		// Cache name is the table name and the key is the SQL text, so the same query string on
		// the same table shares one entry.
		return super.findByCache(tableName, sql, sql);
	}

	/**
	 * 带key的走缓存的查询
	 * 
	 * key
	 * 
	 * sql
	 * 
	 * params
	 **/
	@MethodInfo(comments = "带key的走缓存的查询", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "key", "sql", "params" })
	public List<M> findByCache(String key, String sql, Object... params) {
		return super.findByCache(tableName, key, sql, params);
	}

	/**
	 * 带key的走缓存的查询，返回第一条数据
	 * 
	 * key
	 * 
	 * sql
	 * 
	 * params
	 **/
	@MethodInfo(comments = "带key的走缓存的查询，返回第一条数据", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "key", "sql", "params" })
	public M findFirstByCache(String key, String sql, Object... params) {
		// Fetches the full cached list and returns its first element, or null when empty.
		List<M> list = super.findByCache(tableName, key, sql, params);
		if (list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * 获取mode对应的table
	 **/
	@MethodInfo(comments = "获取mode对应的table", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public Table getTable() {
		// Looks up the mapping registered for this exact model class.
		return TableMapping.me().getTable(this.getClass());
	}

	/**
	 * 将一个model的参数复制给本身，忽略本Model没有的参数
	 * 
	 * 传入的model
	 */
	@MethodInfo(comments = "将一个model的参数复制给本身，忽略本Model没有的参数", author = "devA", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "传入的model" })
	public void copyModel(ExtModel<?> model) {
		Table table = this.getTable();
		Map<?, ?> map = model.getAttrs();
		for (Object key : map.keySet()) {
			// A null column type means this table has no such column, so that attribute is
			// skipped.
			Class<?> colType = table.getColumnType(key.toString());
			if (colType != null) {
				this.set(key.toString(), map.get(key));
			}
		}
	}

	/**
	 * 将一个model的参数复制给本身，忽略本Model没有的参数
	 * 
	 * map
	 */
	@MethodInfo(comments = "将一个model的参数复制给本身，忽略本Model没有的参数", author = "devA", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "map" })
	public void copyMap(Map<?, ?> source) {
		Table table = this.getTable();
		Map<?, ?> map = source;
		for (Object key : map.keySet()) {
			// Same column filter as copyModel, applied to a plain map; keys are compared by their
			// toString form.
			Class<?> colType = table.getColumnType(key.toString());
			if (colType != null) {
				this.set(key.toString(), map.get(key));
			}
		}
	}

	/**
	 * getConfig
	 */
	@MethodInfo(comments = "getConfig", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	private Config getConfig() {
		// Resolves the config from the model class, so every helper here uses that class's data
		// source.
		return DbKit.getConfig(this.getClass());
	}

	/**
	 * 利用sql删除数据
	 * 
	 * sql
	 */
	@MethodInfo(comments = "利用sql删除数据", author = "devA", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "sql" })
	public boolean deleteBySql(String sql) {
		Config config = getConfig();
		Connection conn = null;
		try {
			conn = config.getConnection();
			// True when the statement affected at least one row; any exception is rethrown as
			// ActiveRecordException and the connection is closed through the config in finally.
			return Db.update(sql) >= 1;
		} catch (Exception e) {
			throw new ActiveRecordException(e);
		} finally {
			config.close(conn);
		}
	}

	/**
	 * 利用sql保存或者更新数据
	 * 
	 * sql
	 */
	@MethodInfo(comments = "利用sql保存或者更新数据", author = "devC", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "sql" })
	public boolean saveAndUpdateBysql(String sql) {
		Config config = getConfig();
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = config.getConnection();
			// The statement is executed with no bound parameters, so the SQL must be complete; it
			// returns true whenever no exception occurs, whatever the row count.
			pst = conn.prepareStatement(sql.toString());
			config.getDialect().fillStatement(pst);
			pst.execute();
		} catch (Exception e) {
			throw new ActiveRecordException(e);
		} finally {
			// Statement and connection are released through the config in one call, also after an
			// error.
			config.close(pst, conn);
		}
		return true;
	}

	/**
	 * 扩展原有的Jfinal save(),保存之后返回主键ID
	 * 
	 * @return 主键值，保存失败时为空字符串
	 */
	@MethodInfo(comments = "扩展原有的Jfinal save(),保存之后返回主键ID ", author = "devA", date = "2016\u200e年\u200e05月\u200e03日")
	public String saveModel() {
		// Goes through the extended save(), so a blank key is filled first.
		Boolean flag = save();
		String primaryKey = "";
		if (flag) {
			Table Table = this.getTable();
			// Reads the first primary key as declared in the mapping; a key with no value yields
			// the text "null" through String.valueOf, and a failed save yields "".
			String PK = Table.getPrimaryKey()[0];
			primaryKey = String.valueOf((Object) this.get(PK));
		}
		return primaryKey;
	}

	/**
	 * isBlank(判断传入的值是否为空)
	 * 
	 * @return【true】val为空
	 */
	@MethodInfo(comments = "判断是否为空", author = "devA", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "Object" })
	public Boolean isBlank(Object val) {
		// Only null or the exact empty string count as blank; "  " and any non-String object are
		// not blank.
		if (val == null || "".equals(val)) {
			return true;
		}
		return false;
	}

	/**
	 * 逗号分隔(可带单引号)的值列表换成in的占位符,值依次放入params
	 */
	public static String inPlaceholders(String list, List<Object> params) {
		StringBuilder marks = new StringBuilder();
		// Each comma-separated item is trimmed, one leading and one trailing single quote are
		// stripped, and it is appended to params; e.g. "'a', b" adds "a" and "b" and returns
		// "?,?". An empty list string still yields "?" with one empty value; params must accept
		// add.
		for (String value : list.split(",")) {
			marks.append(marks.length() == 0 ? "?" : ",?");
			params.add(value.trim().replaceAll("^'|'$", ""));
		}
		return marks.toString();
	}

	/**
	 * getPK【获取model的主键】
	 * 
	 * @return 主键值
	 */
	@MethodInfo(comments = "获取model的主键", author = "devA", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public String getPK() {
		Table Table = this.getTable();
		String PK = Table.getPrimaryKey()[0];
		String PKV = "";
		// A blank key name is only printed; the lookup still goes ahead.
		if (StringUtils.isBlank(PK)) {
			System.out.println("PrimaryKey is empty!");
		}
		PKV = String.valueOf((Object) this.get(PK));
		return PKV;
	}

	/**
	 * 字符转int
	 * 
	 * @param str
	 */
	@MethodInfo(comments = "string转int", author = "devA", date = "2016-07-01 17:16:50", params = { "String" })
	public int stringToInt(String str) {
		// Throws NumberFormatException for null or non-numeric text.
		return Integer.parseInt(str);
	}

	/**
	 * 判断是否不为空
	 * 
	 * @return【true】val不为空
	 */
	@MethodInfo(comments = "判断是否不为空", author = "devB", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "Object" })
	public Boolean isNotBlank(Object val) {
		return !isBlank(val);
	}

	/**
	 * 分页查询，使用基类中的分页处理
	 * 
	 * @param params
	 * @param select
	 * @param sqlExceptSelect
	 * @return Page<M>
	 */
	public Page<M> paginate(Record params, String select, String sqlExceptSelect) {
		// pageIndex is zero-based in the request but JFinal pages start at 1, hence +1; e.g.
		// pageIndex "0", pageSize "20" asks for page 1 of 20 rows. A missing key fails in
		// stringToInt.
		return super.paginate(stringToInt(params.getStr("pageIndex")) + 1, stringToInt(params.getStr("pageSize")), select, sqlExceptSelect);
	}

	/**
	 * 对model中的所有字段值进行trim操作,可过滤不需要trim的字段
	 * 
	 * @param exclude
	 *            不需要trim的字段
	 */
	@MethodInfo(comments = "对model中的所有字段值进行trim操作,可过滤不需要trim的字段", author = "devB", date = "2016\u200e年\u200e7月\u200e13\u200e日", params = { "String..." })
	public void trimValue(String... exclude) {
		Map<String, Object> map = getAttrs();
		List<String> keyList = Arrays.asList(exclude);
		for (String key : map.keySet()) {
			// Exclusions match attribute names exactly and case-sensitively.
			if (keyList.contains(key)) {
				continue;
			}
			Object value = map.get(key);
			if (value instanceof String) {
				// put only replaces values for keys already present, so the key set being iterated
				// does not change.
				map.put(key, ((String) value).trim());
			}
		}
	}

	/**
	 * 将model中的空字符串字段设为null,方便解决Mysql中非字符类型字段存入空字符串会报错的问题，可过滤不需要设置的字段
	 * 
	 * @param exclude
	 *            不需要设置的字段
	 */
	@MethodInfo(comments = "将model中的空字符串字段设为null,方便解决Mysql中非字符类型字段存入空字符串会报错的问题，可过滤不需要设置的字段", author = "devB", date = "2016\u200e年\u200e7月\u200e13\u200e日", params = { "String..." })
	public void blankToNull(String... exclude) {
		Map<String, Object> map = getAttrs();
		List<String> keyList = Arrays.asList(exclude);
		for (String key : map.keySet()) {
			if (keyList.contains(key)) {
				continue;
			}
			Object value = map.get(key);
			// Only exact empty strings become null; whitespace-only values stay unless trimValue
			// runs first.
			if ("".equals(value)) {
				map.put(key, null);
			}
		}
	}

}
