/*
 * Configures the JFinal web application. At startup JFinal calls configConstant, configRoute,
 * configPlugin, configInterceptor and configHandler in that order, then afterJFinalStart once the
 * plugins are running. Settings come from the ExtProp property groups init, redis and db, and the
 * database source is fetched from the Spring context instead of being built here. The Routes
 * captured in configRoute are handed on to the Shiro plugin. The FRAME_DEV flag switches off the
 * generated routes and table mappings in _RouteKit and _MappingKit.
 */
package com.calnorio.core.config;

import com.jfinal.config.Constants;
import com.jfinal.config.Handlers;
import com.jfinal.config.Interceptors;
import com.jfinal.config.JFinalConfig;
import com.jfinal.config.Plugins;
import com.jfinal.config.Routes;
import com.jfinal.core.JFinal;
import com.jfinal.ext.handler.UrlSkipHandler;
import com.jfinal.ext.plugin.shiro.CurShiroInterceptor;
import com.jfinal.ext.plugin.shiro.ExceptionAndLogInterceptor;
import com.jfinal.ext.plugin.shiro.ShiroInterceptor;
import com.jfinal.ext.plugin.shiro.ShiroPlugin;
import com.jfinal.ext.plugin.shiro.TimeOutInterceptor;
import com.jfinal.plugin.activerecord.CaseInsensitiveContainerFactory;
import com.jfinal.plugin.activerecord.dialect.ExtOracleDialect;
import com.jfinal.plugin.activerecord.dialect.MysqlDialect;
import com.jfinal.plugin.ehcache.CacheKit;
import com.jfinal.plugin.ehcache.EhCachePlugin;
import com.jfinal.plugin.redis.RedisPlugin;
import com.jfinal.render.JspRender;
import com.jfinal.render.ViewType;
import com.calnorio.apps.prop.ExtProp;
import com.calnorio.apps.sysmanager.model.Resourcetable;
import com.calnorio.apps.util.ConnPoolUtil;
import com.calnorio.core.jfinal.plugin.AutoTableBindPlugin;
import com.calnorio.core.jfinal.plugin.MyRoutesUtil;
import com.calnorio.core.jfinal.plugin.TableNameStyle;
import com.calnorio.core.jfinal.plugin.quartz.QuartzPluginDb;
import com.calnorio.core.jfinal.plugin.sqlXml.SqlInXmlPlugin;

import javax.servlet.ServletContext;
import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class TzswWebConfig extends JFinalConfig{
	
	private static Logger log=LoggerFactory.getLogger(TzswWebConfig.class);
	
	/**
	 * Read once, when the class loads, from the init properties. When true, configRoute skips
	 * _RouteKit and configPlugin skips _MappingKit, so only MyRoutesUtil routes and the plugin's
	 * own setup remain.
	 */
	private static Boolean FRAME_DEV=ExtProp.init.getBoolean("FRAME_DEV");
	
	//是否开启shiro安全框架
	public boolean OPEN_SHIRO=true;
	//路由
	private Routes routes;
	
	/**
	 * Looks up the Spring root context stored in the servlet context. Spring must therefore have
	 * started before configPlugin calls this to fetch the dataSourceProxy bean.
	 */
	ApplicationContext getApplicationContext(){	
		return WebApplicationContextUtils.getWebApplicationContext(JFinal.me().getServletContext());
	}
	

	/**
	 * 系统启动完成后 做一些事情(初始化一些参数  开启一些定时任务等)
	 */
	public void afterJFinalStart(){	
		log.info("-----------------------afterJFinalStart_start------------------------");
		// Runs after all plugins have started, so the table cache and pool filling below can
		// already reach the database. WEB_APP and UNIQUE_SIGN become application-scope attributes
		// that any JSP can read, e.g. ${WEB_APP}.
		ServletContext servletcontext = JFinal.me().getServletContext();  
		//设置 web全局参数
		servletcontext.setAttribute("WEB_APP", ExtProp.init.get("WEB_APP"));
		servletcontext.setAttribute("UNIQUE_SIGN", ExtProp.init.get("UNIQUE_SIGN"));
		
		//启动定时任务插件
		new QuartzPluginDb();
		
		//初始化表之间的关联与字段信息
		Resourcetable.dao.cacheTables();
		//启动已启用的外部数据源
		ConnPoolUtil.fillPool();
		log.info("-----------------------afterJFinalStart_end------------------------");
	}
	

	/**
	 * 配置常量
	 */
	public void configConstant(Constants me) {
		//是否开发模式
		me.setDevMode(ExtProp.init.getBoolean("DEV_MODE"));
		//数据响应类型
		me.setViewType(ViewType.JSP);
		// Paths are relative to the web root and are rendered for 404 and 500 responses.
		me.setError404View("/include/errorView/err404.jsp");
		me.setError500View("/include/errorView/err500.jsp");
		//action报告不在调用之后输出
		me.setReportAfterInvocation(false);
		//使用Jsp输出结果时是否开启支持ModelAndRecord功能
		JspRender.setSupportActiveRecord(true);
	}
	

	/**
	 * 配置路由 //controller  路由与url的映射
	 */
	public void configRoute(Routes me) {
		// Kept so that configPlugin, which JFinal calls after this method, can pass the same
		// Routes to ShiroPlugin.
		this.routes=me;
		if(!FRAME_DEV){  //非框架开发模式下加载自动生成的路由
			// Generated routes go into the same Routes object before the ones MyRoutesUtil adds.
			_RouteKit.add(me);
		}
		//自定义路由
		MyRoutesUtil.add(me);
	}
	

	/**
	 * 配置启动插件
	 */
	public void configPlugin(Plugins me) {
	
		//初始化 redis
		RedisPlugin pkruleRedis=new RedisPlugin("pkrule",ExtProp.redis.get("redis.host"),ExtProp.redis.getInt("redis.port"), 
				ExtProp.redis.getInt("redis.timeout"),ExtProp.redis.get("redis.password"),
				ExtProp.redis.getInt("redis.database.pkrule"));
		// This is the first RedisPlugin added, so "pkrule" is the cache that Redis.use() returns
		// when no name is given. Its database index is read from redis.database.pkrule.
		me.add(pkruleRedis);
		
		RedisPlugin dictionaryRedis=new RedisPlugin("dictionary",ExtProp.redis.get("redis.host"),ExtProp.redis.getInt("redis.port"), 
				ExtProp.redis.getInt("redis.timeout"),ExtProp.redis.get("redis.password"),
				ExtProp.redis.getInt("redis.database.dictionary"));
		me.add(dictionaryRedis);
		// 测试台(/sysmanager/demo)使用的缓存
		for (String cacheName : new String[] { "bbs", "news" }) {
			// Uses the same host, port, timeout and password as above. Only the database index
			// differs, read from a key built from the cache name: "bbs" reads redis.database.bbs
			// and "news" reads redis.database.news.
			me.add(new RedisPlugin(cacheName, ExtProp.redis.get("redis.host"), ExtProp.redis.getInt("redis.port"),
					ExtProp.redis.getInt("redis.timeout"), ExtProp.redis.get("redis.password"),
					ExtProp.redis.getInt("redis.database." + cacheName)));
		}
		
	    //开启 ehcache
		me.add(new EhCachePlugin());
		// 外部数据源插件也登记在这里
		ConnPoolUtil.setPlugins(me);
	    
	    //数据库映射
	    DataSource dataSource=getApplicationContext().getBean("dataSourceProxy",DataSource.class);
		// Receives the Spring-managed data source, lower-case table naming and the appsPath value
		// from the db properties. setShowSql prints each executed statement.
		AutoTableBindPlugin autoTableBindPlugin=new AutoTableBindPlugin(dataSource,TableNameStyle.LOWER,ExtProp.db.get("appsPath"));
		autoTableBindPlugin.setShowSql(true);
		//设置数据库方言
		String driverClassName=ExtProp.db.get("dbType").toLowerCase();
		// dbType is lower-cased first, so "Oracle" or "ORACLE" also select ExtOracleDialect. Any
		// other value, such as "mysql", falls through to MysqlDialect.
		if(driverClassName.equals("oracle")){
			autoTableBindPlugin.setDialect(new ExtOracleDialect());
		}else{
			autoTableBindPlugin.setDialect(new MysqlDialect());
		}
		// With true, attribute names of records and models are lower-cased, so column values are
		// read by lower-case names whatever case the database returns.
		autoTableBindPlugin.setContainerFactory(new CaseInsensitiveContainerFactory(true));
		
		if(!FRAME_DEV){  //非框架开发模式下加载自动生成的映射
			_MappingKit.mapping(autoTableBindPlugin);
		}
		me.add(autoTableBindPlugin);
		// 配置SQL,从sql配置文件中获取sql
		me.add(new SqlInXmlPlugin());
		
		// 配置Shiro验证
        if (OPEN_SHIRO) {
            // Receives the Routes saved in configRoute, including both the generated and the
            // custom controllers.
            me.add(new ShiroPlugin(routes));
        }
    
        
        // Clears the caches on a background thread after a one-second pause, so configPlugin
        // returns at once and JFinal can start the plugins added above, including EhCachePlugin,
        // whose manager CacheKit returns. An interrupted sleep is ignored and the clear still
        // runs.
        Thread thread = new Thread()  
        {  
            public void run()  
            {  
            	try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}  
            	//集成ehcache  清空cache
            	CacheKit.getCacheManager().clearAll();
            	
            }  
        };   
        thread.start();    
	   
	}
	
	

	/**
	 * 配置全局拦截器 
	 */
	public void configInterceptor(Interceptors me) {
		// 添加Shiro拦截器
		if (OPEN_SHIRO) {
			// Global interceptors run in the order they are added: the two Shiro checks, then the
			// timeout check, then request logging.
			me.add(new ShiroInterceptor());
			// 功能地址(sc88.bsc017)的权限校验
			me.add(new CurShiroInterceptor());
		}
		
		// 会话超时拦截器
		if (OPEN_SHIRO) {
			me.add(new TimeOutInterceptor());
			
		}
		// 请求日志(init.properties的EXCEPTION_ACTION所列动作)
		me.add(new ExceptionAndLogInterceptor());
	}
	

	/**
	 * 配置全局处理器
	 */
	public void configHandler(Handlers me) {
		// web service(AxisServlet)
		me.add(new UrlSkipHandler("/services/.*", false));
	}
	
	
	public static void main(String[] args) {
		// Starts an embedded server from the project root, serving src/main/webapp on port 8080
		// under the context path /lemis. The last argument is the scan interval in seconds.
		JFinal.start("src/main/webapp", 8080, "/lemis",5000);
		
	}
}
