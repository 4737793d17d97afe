/*
 * Replays a request recorded in the request_log table. request first logs in over HTTP with a user
 * and password from InitConfig. It then reuses the same client, and with it the client's cookies,
 * to resend the logged action by POST or GET. It returns false when the replay answers with a
 * status other than 200, or when the POST fails with an IOException. postForm is an empty action.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.ext.plugin.shiro.ExceptionAndLogInterceptor;
import com.jfinal.log.Log;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.calnorio.core.util.InitConfig;
import java.util.Properties;

@RouteBind(path = "/sysmanager/requestAgain")
public class RequestAgain extends ExtController<Object> {
	/**
	 * Entries are logged under the ExceptionAndLogInterceptor logger name, not under this class.
	 */
	private final static Log log = Log.getLog(ExceptionAndLogInterceptor.class);

	public Boolean request(String log_id) throws ClientProtocolException,IOException {
		DefaultHttpClient httpclient = new DefaultHttpClient();
		//模拟登陆
		Properties init = InitConfig.getInstance().getProperties();
		HttpGet httppost_logon = new HttpGet(init.getProperty("REQUEST_AGAIN_URL") + "/sysmanager/logon/doLogin?bsc011=" + init.getProperty("REQUEST_AGAIN_USER") + "&bsc013=" + init.getProperty("REQUEST_AGAIN_PASSWORD"));
		// Consuming the login response body frees the client's connection so it can send the
		// replay.
		EntityUtils.consume(httpclient.execute(httppost_logon).getEntity());
		Boolean flag=true;
		// log_id selects one row, and REQUEST_ACTION is used as the full URL. A REQUEST_METHOD
		// other than exactly POST or GET sends nothing and returns true.
		Record request=Db.findFirst("select t.* from request_log t where t.log_id = ?", log_id);
		String request_data=request.getStr("REQUEST_DATA");
		String url=request.getStr("REQUEST_ACTION");
		if (request.getStr("REQUEST_METHOD").equals("POST")) {
			HttpPost httppost = new HttpPost(url);
			try {
				if (request_data!=null&&!request_data.equals("")) {
					//记录的参数(名/值的json)以表单参数提交
					JSONObject data = JSONObject.fromObject(request_data);
					List<NameValuePair> form = new ArrayList<NameValuePair>();
					for (Object name : data.keySet()) {
						form.add(new BasicNameValuePair((String) name, data.getString((String) name)));
					}
					httppost.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
				}
				HttpResponse result = httpclient.execute(httppost);
				// The URL is decoded only for the log messages below.
				url = URLDecoder.decode(url, "UTF-8");
				/**请求发送成功，并得到响应**/
				if (result.getStatusLine().getStatusCode() == 200) {
					try {
						/**读完服务器返回的数据**/
						EntityUtils.consume(result.getEntity());
					} catch (Exception e) {
						log.error("post请求提交失败:" + url, e);
					}
				} else {
					flag=false;
				}
			} catch (IOException e) {
				// Only the POST branch catches IOException and turns it into false.
				flag=false;
				log.error("post请求提交失败:" + url, e);
			}
	} else if (request.getStr("REQUEST_METHOD").equals("GET")) {
			HttpGet httpgets = new HttpGet(url);
			// Unlike the POST branch, an IOException here propagates to the caller.
			HttpResponse response = httpclient.execute(httpgets);
			/**请求发送成功，并得到响应**/
			if (response.getStatusLine().getStatusCode() == 200) {
				try {
					/**读完服务器返回的数据**/
					EntityUtils.consume(response.getEntity());
				} catch (Exception e) {
					log.error("post请求提交失败:" + url, e);
				}
			} else {
				flag=false;
			}
			// abort releases the GET connection, whatever the status.
			httpgets.abort();

	}
		return flag;
	}

	/**
	 * post方式提交表单（模拟用户登录请求）,无具体实现
	 */
	@RequestInfo(comments = "post方式提交表单（模拟用户登录请求）,无具体实现 ", date = "2016年6月14日", author = "author_a")
	public void postForm() {
	}
}
