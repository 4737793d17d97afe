/*
 * Serves the request-log screens under /sysmanager/request: a list page, a paged JSON query of
 * Request_Log records, a detail view, and a replay action that re-sends a logged request. The
 * replay action reuses the detail action, so both end on the same page with the log loaded.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.Request_Log;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

@RouteBind(path = "/sysmanager/request")
public class RequestController extends ExtController<Object>{
	@Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_a")
	public void index(){
		render("request_log.jsp");
	}

	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_a")
	public void request_logs(){
		Request_Log dto = getModel(Request_Log.class);
		// The client's page index is zero-based and Page numbers start at 1, so pageIndex 0 with
		// pageSize 20 asks for page 1, the first 20 rows; the Request_Log form fields bound by
		// getModel act as filters.
		Page<Request_Log> p = Request_Log.dao.log_list(getParaToInt("pageSize"),getParaToInt("pageIndex")+1,dto);
		renderJson_code(p);
	}

	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_a")
	public void request_detail(){
		String log_id = getPara("log_id");
		Request_Log log = Request_Log.dao.findFirst("SELECT t.* FROM Request_Log t where t.log_id = ?", log_id);
		setAttr("log",log);
		render("request_detail.jsp");
	}

	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_a")
	public void request_again() throws ClientProtocolException, IOException {
		String log_id = getPara("log_id");
		// The replay result is stored first, because request_detail only adds the "log" attribute
		// and renders, so the detail page shows both the log and the "replayed" result.
		setAttr("replayed", new RequestAgain().request(log_id));
		request_detail();
	}

	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "dev_a")
	public void save_test() {
		//当前发来的是否为ajax请求
		String header1 = getRequest().getHeader("X-Requested-With");
		"XMLHttpRequest".equalsIgnoreCase(header1);
		System.out.println("lalala");
		// Returns the standard Dto with a fixed test message as JSON.
		Dto dto = getDto();
		dto.setMessage("这个是测试message！");
		renderJson(dto);
	}
}
