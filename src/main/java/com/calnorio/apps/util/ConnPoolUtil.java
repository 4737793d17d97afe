/*
 * Turns rows of the db_config table into live database sources at runtime. Each row gets a Druid
 * connection pool and an active-record plugin, and both are registered with the JFinal Plugins
 * object passed to setPlugins. addToPool first calls removeFromPool when the row id is already
 * loaded, then add builds, starts and records the plugins. removeFromPool stops them and clears
 * the maps keyed by row id and config name. The static block reads the config maps inside DbKit
 * and DbPro by reflection so config names can be pruned from them directly.
 */
package com.calnorio.apps.util;

import com.alibaba.druid.filter.stat.StatFilter;
import com.jfinal.config.Plugins;
import com.jfinal.log.Log;
import com.jfinal.plugin.IPlugin;
import com.jfinal.plugin.activerecord.ActiveRecordPlugin;
import com.jfinal.plugin.activerecord.CaseInsensitiveContainerFactory;
import com.jfinal.plugin.activerecord.Config;
import com.jfinal.plugin.activerecord.DbKit;
import com.jfinal.plugin.activerecord.DbPro;
import com.jfinal.plugin.activerecord.dialect.Dialect;
import com.jfinal.plugin.activerecord.dialect.MysqlDialect;
import com.jfinal.plugin.activerecord.dialect.OracleDialect;
import com.jfinal.plugin.druid.DruidPlugin;
import com.calnorio.apps.sysmanager.model.DbConfig;
import com.calnorio.core.jfinal.annotation.MethodInfo;
import com.calnorio.core.jfinal.plugin.AutoTableBindPlugin;
import com.calnorio.core.jfinal.plugin.TableNameStyle;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnPoolUtil {

	private static final Log log = Log.getLog(ConnPoolUtil.class);
	private final static String ORACLE_DRIVER = "oracle.jdbc.driver.OracleDriver";
	private final static String MYSQL_DRIVER = "com.mysql.jdbc.Driver";
	/**
	 * Set by setPlugins; add and removeFromPool both call through it, so it must be set before
	 * either runs.
	 */
	private static Plugins me;
	@SuppressWarnings("rawtypes")
	private static HashMap<String, Config> dbKitMap = null; // 连接管理池
	@SuppressWarnings("rawtypes")
	private static HashMap<String, Config> dbProMap = null; // 事务管理池
	@SuppressWarnings("rawtypes")
	private static HashMap<String, IPlugin> pluginMap = new HashMap<String, IPlugin>();// 数据源插件管理池
	private static HashMap<String,DbConfig_> dbConfigMap = new HashMap<String, DbConfig_>();// dbconfig配置数据管理池
	/**
	 * Holds one connection per source, borrowed from its pool after start, which tryConnect reuses
	 * instead of opening a new one.
	 */
	private static HashMap<String,Connection> connMap = new HashMap<String, Connection>();// dbconfig连接池
	
	/**
	 * Keeps a source's url, user, password and config name so removeFromPool can log it and find
	 * the config name without the DbConfig row.
	 */
	private static class DbConfig_ {
		public String configName; // 连接名称
		public String url;
		public String username;
		public String password;
		
		public DbConfig_(String url, String username, String password, String configName) {
			this.configName = configName;
			this.url = url;
			this.username = username;
			this.password = password;
		}
		
	}
	
	static {
		// If either field cannot be read, the exception is only printed and the affected map
		// reference stays null.
		try {
			Field fieldConfigMap = DbKit.class.getDeclaredField("configNameToConfig");   
			fieldConfigMap.setAccessible(true); 
			dbKitMap = (HashMap<String, Config>) fieldConfigMap.get(null);
			
			Field fieldDbProMap = DbPro.class.getDeclaredField("map");   
			fieldDbProMap.setAccessible(true); 
			dbProMap = (HashMap<String, Config>) fieldDbProMap.get(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	// 一次性加载所有db_config
	@SuppressWarnings("unused")
	@MethodInfo(comments = "将所有数据源加入连接池", author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public static void fillPool() {

		// Only rows whose BSC078 is '1' are loaded. addToPool sets a row to "2" when its start
		// fails, so that row is skipped on the next fill.
		List<DbConfig> list = DbConfig.dao
				.find("SELECT t.* FROM db_config t where t.BSC078 = '1'");
		for (DbConfig db_config : list) {
			addToPool(db_config);
		}

	}

	@MethodInfo(comments = "注释待补", author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = "")
	public static void setPlugins(Plugins me) {
		ConnPoolUtil.me = me;
	}
	
	@SuppressWarnings("rawtypes")
	@MethodInfo(comments = "根据configName移除一个数据源", author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = "dc_id")
	public static boolean removeFromPool(String dc_id) {
		// An id with no registered plugin is treated as already removed.
		if(!pluginMap.containsKey(dc_id)){
			return true;
		}
		// The config name is read before the dbConfigMap entry is removed, because it is needed
		// later to prune DbKit and DbPro.
		String c_N = dbConfigMap.get(dc_id).configName;
		
		String dc_id_arp = dc_id + "arp";
		DruidPlugin dp = (DruidPlugin) pluginMap.get(dc_id);
		ActiveRecordPlugin arp = (ActiveRecordPlugin) pluginMap.get(dc_id_arp);
		log.warn("{dataSource-"+dbConfigMap.get(dc_id).configName+"}=====>" + "数据源["+dbConfigMap.get(dc_id).url+"/"+dbConfigMap.get(dc_id).username+"]停止成功！");
		// Because && short-circuits, if the Druid plugin does not stop, the active-record plugin
		// is not stopped, every map keeps its entries and false is returned.
		if (dp.stop() && arp.stop()) {
			me.getPluginList().remove(dp);
			me.getPluginList().remove(arp);
			pluginMap.remove(dc_id);
			pluginMap.remove(dc_id_arp);
			dbConfigMap.remove(dc_id);
			connMap.remove(dc_id);
			// True is returned only when both reflected maps are available; otherwise the result
			// is false even though the plugins were already removed.
			if(null != dbKitMap && null != dbProMap){
				dbKitMap.remove(c_N);
				dbProMap.remove(c_N);
				return true;
			}
		}
		return false;
	}

	@MethodInfo(comments = "测试数据库能否连接", author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = "db_config")
	public static Map<String, Comparable> tryConnect(DbConfig db_config) {
		String dc_id = (String) db_config.get("dc_id");
		Connection conn;
		Map<String, Comparable> m = new HashMap<String, Comparable>();
		boolean connected = false;
		try {
			// 先验证该数据库是否加入过数据源，如果加入过！则不再重新建立连接，已加入的数据源的连接可能被占用
			conn = connMap.get(dc_id);
			if(conn != null){
				// A timeout of 0 means isValid waits without limit.
				connected = conn.isValid(0);
			}else{
				String url = (String) db_config.get("URL");
				String username = (String) db_config.get("USERNAME");
				String password = db_config.getStr("PASSWORD");
				// The driver is picked by substring: any URL containing "oracle", such as a
				// jdbc:oracle:thin URL, loads the Oracle driver, and every other URL loads MySQL.
				String driver = url.indexOf("oracle") >= 0 ? ORACLE_DRIVER : MYSQL_DRIVER;
				Class.forName(driver);
				conn = DriverManager.getConnection(url, username, password);
				if (null != conn) {
					connected = conn.isValid(0);
					// This probe connection is closed after the check, unlike the pooled one
					// reused above.
					conn.close();
				}
			}
		} catch (Exception e) {
			connected = false;
			// The "message" key exists only on failure, while "flag" is always present as a
			// Boolean.
			m.put("message", e.getMessage().toString());
			e.printStackTrace();
		}
		m.put("flag", connected);
		return m;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@MethodInfo(comments = "添加数据源到连接池", author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = "db_config")
	public static String addToPool(DbConfig db_config) {
		// Stays "" when removeFromPool returns false, so add never runs and the check below treats
		// the row as failed.
		String message = "";
		String dc_id = db_config.getStr("DC_ID");
		if (pluginMap.containsKey(dc_id)) {
			if (removeFromPool(dc_id)) {
				message = add(db_config,dc_id);
			}
		} else { // 如果没有
			message = add(db_config,dc_id);
		}
		// 修改数据源连接表db_config启动状态
		if(!message.equals("启动成功！")){
			db_config.set("bsc078", "2");
			db_config.update();
		}
		return message;
	}

	/**
	 * Builds and starts the pool and plugin for one row and returns "启动成功！" or "启动失败！". The maps
	 * and Plugins list are filled only after both starts succeed.
	 */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = { "db_config", "dc_id" })
	@SuppressWarnings("unchecked")
	private static String add(DbConfig db_config,String dc_id) {
		String message = "启动成功！";
		String dc_id_arp = dc_id + "arp";
		String configName = db_config.getStr("CONFIGNAME");
		String url = db_config.getStr("URL");
		String username = db_config.getStr("USERNAME");
		String password = db_config.getStr("PASSWORD");
		String driverclass = db_config.getStr("DRIVERCLASS");
		String appspath = db_config.getStr("APPSPATH");
		String initialsize = db_config.getStr("INITIALSIZE");
		String minidle = db_config.getStr("MINIDLE");
		String maxactive = db_config.getStr("MAXACTIVE");
		String maxwait = db_config.getStr("MAXWAIT");
		String timebetweenevictionrunsmillis = db_config.getStr("TIMEBETWEENEVICTIONRUNSMILLIS");
		String minevictableidletimemillis = db_config.getStr("MINEVICTABLEIDLETIMEMILLIS");
		String validationquery = db_config.getStr("VALIDATIONQUERY");
		String testwhileidle = db_config.getStr("TESTWHILEIDLE");
		String testonborrow = db_config.getStr("TESTONBORROW");
		String testonreturn = db_config.getStr("TESTONRETURN");
		String removeabandoned = db_config.getStr("REMOVEABANDONED");
		String logabandoned = db_config.getStr("LOGABANDONED");
		String removeabandonedtimeoutmillis = db_config.getStr("REMOVEABANDONEDTIMEOUTMILLIS");
		String maxpoolpreparedstatementperconnsize = db_config.getStr("MAXPOOLPRESTAPERCONNSIZE");

		// A missing URL or USERNAME fails the start; no pool is built.
		if (db_config.get("URL") == null || db_config.get("USERNAME") == null) {
			message = "启动失败！";
			return message;
		}

		DruidPlugin druidPlugin = new DruidPlugin(url, username, password,driverclass);

		druidPlugin.addFilter(new StatFilter());
		// These parse calls run outside the try, so a null or non-numeric value throws
		// NumberFormatException out of add and addToPool, and the row is not marked failed.
		// Boolean.parseBoolean gives false for null or anything but "true" in any case.
		druidPlugin.setMaxActive(Integer.parseInt(maxactive));
		druidPlugin.setInitialSize(Integer.parseInt(initialsize));
		druidPlugin.setMaxWait(Integer.parseInt(maxwait));
		druidPlugin.setMinIdle(Integer.parseInt(minidle));
		druidPlugin.setTimeBetweenEvictionRunsMillis(Integer.parseInt(timebetweenevictionrunsmillis));
		druidPlugin.setMinEvictableIdleTimeMillis(Integer.parseInt(minevictableidletimemillis));
		druidPlugin.setValidationQuery(validationquery);
		druidPlugin.setTestWhileIdle(Boolean.parseBoolean(testwhileidle));
		druidPlugin.setTestOnBorrow(Boolean.parseBoolean(testonborrow));
		druidPlugin.setTestOnReturn(Boolean.parseBoolean(testonreturn));
		druidPlugin.setMaxPoolPreparedStatementPerConnectionSize(Integer.parseInt(maxpoolpreparedstatementperconnsize));
		druidPlugin.setRemoveAbandoned(Boolean.parseBoolean(removeabandoned));
		druidPlugin.setRemoveAbandonedTimeoutMillis(Integer.parseInt(removeabandonedtimeoutmillis));
		druidPlugin.setLogAbandoned(Boolean.parseBoolean(logabandoned));

		AutoTableBindPlugin autoTableBindPlugin = new AutoTableBindPlugin(configName, druidPlugin,TableNameStyle.LOWER, appspath);
		autoTableBindPlugin.setShowSql(true);
		// The same "oracle" substring rule as in tryConnect picks the SQL dialect.
		boolean isOracle = (url.indexOf("oracle") >= 0 ? true : false);
		Dialect dialect = isOracle ? new OracleDialect() : new MysqlDialect();
		autoTableBindPlugin.setDialect(dialect);
		autoTableBindPlugin.setContainerFactory(new CaseInsensitiveContainerFactory());

		try {
			// The Druid plugin starts first because the active-record plugin takes its data source
			// from it. If either start fails, nothing is registered or recorded.
			druidPlugin.start();
			autoTableBindPlugin.start();
			log.info("{dataSource-"+configName+"}=====>" + "数据源["+url+"/" +username+"]启动成功！");
			me.add(druidPlugin);
			me.add(autoTableBindPlugin);
			pluginMap.put(dc_id, druidPlugin);
			pluginMap.put(dc_id_arp, autoTableBindPlugin);
			dbConfigMap.put(dc_id, new DbConfig_(url, username, password, configName));
			try {
				// If borrowing fails, the error is only printed and the source stays registered
				// with a success message. tryConnect then finds no held connection and opens a
				// direct one.
				connMap.put(dc_id, druidPlugin.getDataSource().getConnection());
			} catch (SQLException e) {
				e.printStackTrace();
			}
			} catch (Exception e) {
			message = "启动失败！";
			log.warn("{dataSource-"+configName+"}=====>" + "数据源["+url+"/" +username+"]启动失败！");
			log.error("----->错误信息：" + e.getMessage());

			// 如果启动失败，则从dbkitMap和dbProMap中移除
			if(null != dbKitMap && null != dbProMap){
				dbKitMap.remove(configName);
				dbProMap.remove(configName);
			}
			
			// Both plugins are stopped so that a partly started pool releases its resources.
			druidPlugin.stop();
			autoTableBindPlugin.stop();
		}
		return message;
	}
}
