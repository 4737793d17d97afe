/*
 * Manages stored database connection settings. It lists, saves, edits and deletes DbConfig rows,
 * and starts, stops or test-connects their connection pools through ConnPoolUtil. The bsc078 field
 * holds the pool state: "1" when started and "2" when stopped. Write actions answer with a message
 * wrapped in double quotes so that the body is a JSON string.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.log.Log;
import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.DbConfig;
import com.calnorio.apps.util.ConnPoolUtil;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import java.util.Map;

/**
 * 数据库配置
 *
 */
@RouteBind(path = "/sysmanager/db_config")
public class DbConfigController extends ExtController<Object> {
	private static Log log = Log.getLog(DbConfigController.class);

    @Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
    public void index() {
    	render("config_index.jsp");
    }

    
    /**
     * 获取分页数据
     */
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
	public void config_list(){
		DbConfig db_config = getEditModel(DbConfig.class);
		// The client sends a zero-based page index, and list expects a one-based page number. For
		// example, pageIndex 0 requests page 1.
		Page<DbConfig> p = DbConfig.dao.list(getParaToInt("pageSize"), getParaToInt("pageIndex")+1, db_config);
		renderJson_code(p);
	}
	
	/**
	 * 保存or更新
	 */
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
	public void config_save(){
		DbConfig db_config = getEditModel(DbConfig.class);
		String dc_id = db_config.getStr("DC_ID");
		String bsc078 = db_config.getStr("BSC078");
		String message = "执行成功！";
		try{
			// An empty or missing DC_ID inserts a new row, and any other value updates the
			// existing one.
			if(dc_id != null && !dc_id.equals("")) db_config.update();
			else db_config.save();
			
			// If the saved row is marked as started, it is read back by DC_ID and added to the
			// pool. Any reply other than the start-success text turns the message into failure.
			if("1".equals(bsc078)){
				db_config = DbConfig.dao.findById(db_config.getStr("DC_ID"));
				if (!"启动成功！".equals(ConnPoolUtil.addToPool(db_config))) message = "执行失败！";
			}
				
		}catch (Exception e) {
			message = "执行失败！";
		}
		// A char plus a String concatenates to a String, so the reply is the message inside double
		// quotes.
		renderJson('"'+message+'"');
	}
	
	/**
	 * 编辑
	 */
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
	public void config_edit(){
		DbConfig db_config = new DbConfig();
		db_config = DbConfig.dao.findById(getPara("dc_id"));
		renderJson(db_config);
	}
	
    /**
     * 删除数据
     */
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
	public void config_delete(){
		DbConfig db_config = getEditModel(DbConfig.class);
		String message = "执行成功！";
		try{
			db_config.deleteById(getPara("dc_id"));
		}catch (Exception e) {
			message = "执行失败！";
		}
		renderJson('"'+message+'"');
	}
	
    /**
     * 启动连接池
     */
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
	public void db_start(){
		DbConfig db_config = getEditModel(DbConfig.class);
		String dc_id = db_config.getStr("DC_ID");
		db_config = DbConfig.dao.findById(dc_id);
		String message = "执行成功！";
		try{
			// The row is marked as started before the pool is added, and the message from
			// ConnPoolUtil becomes the reply. A null row from findById throws here and yields the
			// failure text.
			db_config.set("bsc078", "1");
			db_config.update();
			message = ConnPoolUtil.addToPool(db_config);
		}catch (Exception e) {
			message = "执行失败！";
		}
		
		renderJson('"'+message+'"');
	}
	
    /**
     * 关闭连接池
     */
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
	public void db_stop(){
		DbConfig db_config = getEditModel(DbConfig.class);
		String dc_id = db_config.getStr("DC_ID");
		String message = "执行成功！";
		try{
			// The row is marked as stopped and then its pool is removed by DC_ID.
			db_config.set("bsc078", "2");
			db_config.update();
			ConnPoolUtil.removeFromPool(dc_id);
		}catch (Exception e) {
			message = "执行失败！";
		}
		
		renderJson('"'+message+'"');
	}
	
	/**
	 * 实时连接
	 */
    @RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_user")
	public void db_instantly(){
		DbConfig db_config = getEditModel(DbConfig.class);
		String message = "连接成功！";
		try{
			// Connects with the submitted settings without saving them. The result map carries a
			// boolean flag and, on failure, a message that is shown as the error log.
			Map<?,?> connResult = ConnPoolUtil.tryConnect(db_config);
			if(!(boolean)connResult.get("flag")) message = "错误日志:" + (String) connResult.get("message"); 
		}catch (Exception e) {
			message = "连接失败！";
		}
		
		renderJson('"'+message+'"');
	}
}
