/*
 * Runs each action and turns exceptions from ajax requests into a JSON Dto with success false and
 * status 500. The login action /sysmanager/logon/doLogin is invoked directly, with no handling.
 * Exceptions from non-ajax requests are logged and rethrown unchanged.
 */
package com.jfinal.ext.plugin.shiro;

import com.jfinal.aop.Interceptor;
import com.jfinal.aop.Invocation;
import com.jfinal.core.Controller;
import com.jfinal.log.Log;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

import javax.servlet.http.HttpServletRequest;

/**
 * 异常拦截器：ajax请求出错时返回500信息.
 */
public class TimeOutInterceptor implements Interceptor {
	private static final Log log = Log.getLog(TimeOutInterceptor.class);
	public void intercept(Invocation inv) {
		Controller controller = inv.getController();
		HttpServletRequest request=controller.getRequest();
		request.getHeaderNames();
		String url = inv.getActionKey();
		if (url.equals("/sysmanager/logon/doLogin")){
			inv.invoke();
			return;
		}
		String header = request.getHeader("X-Requested-With");
		boolean isAjax = "XMLHttpRequest".equalsIgnoreCase(header) ? true : false;
		try {
			inv.invoke();
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			if (isAjax) {
				Dto dto = new ExtController().getDto();
				dto.setSuccess(false);
				dto.setMessage("后台报错!");
				dto.setStatus("500");
				controller.renderJson(dto);
				return;
			}
			// Non-ajax failures propagate to outer interceptors or to the framework's own error
			// handling.
			throw e;
		} 
	}
}
