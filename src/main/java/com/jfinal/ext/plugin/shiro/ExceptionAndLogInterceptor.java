/*
 * Wraps selected controller actions to record a Request_Log row and to turn exceptions into an
 * error page. Only actions whose method name contains an entry of the semicolon-separated
 * EXCEPTION_ACTION setting are handled; all other actions run untouched. A thrown exception is
 * logged, formatted and shown either as JSON for ajax requests or through /error_log.jsp. The row
 * is saved in a finally block: for every handled call in dev mode, and only for failures
 * otherwise.
 */
package com.jfinal.ext.plugin.shiro;

import com.jfinal.aop.Interceptor;
import com.jfinal.aop.Invocation;
import com.jfinal.core.Controller;
import com.jfinal.core.JFinal;
import com.jfinal.log.Log;
import com.calnorio.apps.sysmanager.model.Request_Log;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.core.util.InitConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 异常拦截器.
 */
public class ExceptionAndLogInterceptor implements Interceptor {
	private static final Log log = Log.getLog(ExceptionAndLogInterceptor.class);
	/**
	 * Loaded once at class initialisation; action_check reads EXCEPTION_ACTION from it on every
	 * request.
	 */
	static Properties properties = InitConfig.getInstance().getProperties();
	
	public void intercept(Invocation inv) {
		// 只记录配置中指定的动作
		if (!action_check(inv)) {
			inv.invoke();
			return;
		}
		Controller controller = inv.getController();
		HttpServletRequest request=controller.getRequest();
		controller.getResponse();
		//登录信息
		Sc05 sc05 = request.getSession().getAttribute("Sc05") == null ? null
				 : (Sc05)request.getSession().getAttribute("Sc05");
		String session_sc05 = sc05 == null ? "" : sc05.toJson();
		//参数,写日志
		String actionK=inv.getActionKey();
		String path = request.getContextPath();
		// The full action URL is built from scheme, host, port, context path and action key; the
		// query string is left out, since parameters are stored in REQUEST_DATA.
		String basePath = request.getScheme() + "://"
				+ request.getServerName() + ":" + request.getServerPort()
				+ path + actionK;
		String parameters = get_parameters(request);
		Request_Log request_log = new Request_Log();
		request_log.set("LOG_ID", "LOG_ID_SEQUENCE.nextval");
		request_log.set("REQUEST_DATA",parameters);
		request_log.set("SESSION_DATA", session_sc05);
		request_log.set("REQUEST_IP", request.getRemoteAddr());
		request_log.set("REQUEST_ACTION", basePath);
		request_log.set("REQUEST_METHOD", request.getMethod());
		request_log.set("CREATE_DATE", new java.util.Date());
		String header = request.getHeader("X-Requested-With");
		boolean isAjax = "XMLHttpRequest".equalsIgnoreCase(header) ? true : false;
		String _ajax = isAjax ? "ajax" : "not_ajax";
		request_log.set("REQUEST_TYPE", _ajax);
		//正常执行或者异常
		boolean successed = false;
		try {
			inv.invoke();
			successed = true;
		} catch (Exception e) {
			doLog(inv, e);
			String msg = formatException(e);
			request_log.set("ERROR_LOG", msg);
			msg = displayMessage(e, msg);
			if (isAjax) {
				// formatException replaced double quotes with single quotes, so msg contains no
				// quote that could close this hand-built JSON string early.
				msg= "{\"status\":\"0\",\"msg\":\"" + msg + "\"}";
				controller.renderJson(msg);
				return;
			} else {
				// Non-ajax errors render /error_log.jsp with the message and a return URL: the
				// referer header, or the current request URI when no referer is sent.
				String redirctUrl = request.getHeader("referer");
				if (StringUtils.isBlank(redirctUrl)) {
					redirctUrl = request.getRequestURI();
				} 
				controller.setAttr("message",msg);
				controller.setAttr("redirctUrl", redirctUrl);
				controller.render("/error_log.jsp");
				return;
			}
		}
		finally {
			try {
				request_log.set("REQUEST_STATUS", successed+"");
				// In dev mode every handled request is saved; otherwise only failed ones are
				// saved.
				if (JFinal.me().getConstants().getDevMode()) {
					request_log.superSave();
				} else if (!successed) {
					request_log.superSave();
				}
			} catch (Exception e) {
				System.out.println(e.getMessage().toString());
			}
		}
	}

	private void doLog(Invocation ai, Exception e) {
		if (JFinal.me().getConstants().getDevMode()) {
			e.printStackTrace();
		}
		
		StringBuilder sb = new StringBuilder("\n---Exception Log Begin---\n");
		sb.append("Controller:").append(ai.getController().getClass().getName()).append("\n");
		sb.append("Method:").append(ai.getMethodName()).append("\n");
		sb.append("Exception Type:").append(e.getClass().getName()).append("\n");
		sb.append("Exception Details:");
		
		log.error(sb.toString(), e);
	}

	// 开发模式下页面显示完整信息，否则只显示提示信息
	private static String displayMessage(Exception e, String detail) {
		// The full detail is shown in dev mode, or for NumberFormatException, whose detail is
		// already a short notice; every other exception shows the generic busy message.
		if (JFinal.me().getConstants().getDevMode()
				|| "java.lang.NumberFormatException".equals(e.getClass().getName())) {
			return detail;
		}
		return "系统繁忙,请稍后再试";
	}

	private static String formatException(Exception e) {
		  // 1.数据格式转化异常格式化消息
		  // 2.RuntimeException给出异常堆栈
		  // 3.其余情况给出系统繁忙
		  String message = null;
		  //数据类型转化异常
		  String eClassName = e.getClass().getName();
		  // The match is on the exact class name, so a subclass of NumberFormatException falls to
		  // the RuntimeException branch and gets a stack trace.
		  if ("java.lang.NumberFormatException".equals(eClassName)) {
		   message = "请输入正确的数字";
		  } 
		  // 未处理的运行时异常
		  else if (e instanceof RuntimeException) {
		   StringWriter sw = new StringWriter();
		   e.printStackTrace(new PrintWriter(sw, true));
		   message = sw.toString();
		   if (StringUtils.isBlank(message)) {
		    message = e.toString();
		   }
		  }

		  // 最终兜底异常
		  if (StringUtils.isBlank(message)) {
		   message = "系统繁忙,请稍后再试";
		  }

		  //把双引号替换成单引号
		  message = message.replaceAll("\"","'");
		  return message;
	}
	//获取请求参数，以json格式返回
	public String get_parameters(HttpServletRequest request){
		Enumeration  ParameterNames = request.getParameterNames();
		StringBuilder sb = new StringBuilder();
		// With no parameters the result is an empty string, not {}.
		if (ParameterNames.hasMoreElements()){
			sb.append("{");
			while(ParameterNames.hasMoreElements()){
				String name =(String)ParameterNames.nextElement();
				String[] values = request.getParameterValues(name);
				// Parameters appear in the order getParameterNames gives them; a=x&ids=1&ids=2
				// yields {"a":"x","ids":{"1","2"}}, because a multi-valued parameter becomes a
				// brace list of quoted values.
				if (values.length!=1){
					sb.append("\"").append(name).append("\":{");
					for(int i =0 ;i<values.length;i++){
						if(i>0){
							sb.append(",");
						}
						sb.append("\"").append(values[i]).append("\"");
					}
					sb.append("}");
				}else{
					sb.append("\"").append(name).append("\":\"").append(values[0]).append("\"");
				}
				sb.append(",");
			}
			sb.deleteCharAt(sb.length()-1);
			sb.append("}");
		}
		System.out.println(sb);
		return sb.toString();
	}
	
	//检查动作是否记录（方法名称中包含参数,只但保存指定的动作）
	public Boolean action_check(Invocation ai) {
		// EXCEPTION_ACTION must be present. Each entry matches as a case-insensitive substring of
		// the method name, so save;delete matches saveUser. An empty entry between two semicolons
		// matches every method.
		String actions=properties.get("EXCEPTION_ACTION").toString();
		String action=ai.getMethodName();
		String[] stringArr = actions.split(";"); 
		boolean a=false;
		for (int i=0;i<stringArr.length;i++) {
			if (action.toLowerCase().indexOf(stringArr[i].toLowerCase()) > -1 ) {
				a=true;
				break;
			}
		}
		return a;
	}
}
