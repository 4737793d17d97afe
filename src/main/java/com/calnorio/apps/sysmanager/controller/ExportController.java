/*
 * Turns grid data into an .xls download. exportExcel takes rows posted as URL-encoded JSON, while
 * exportExcelAll gets them by running another action and reading its JSON render. Both write the
 * workbook to a file in the working directory, named from the URL-encoded title plus
 * DateUtil.getDateStr(), then pass it to exportFile, which streams its bytes into the response as
 * an attachment. The file is deleted in a finally block, so it is removed even when the export
 * fails, and renderNull stops the framework from rendering over the response already written.
 */
package com.calnorio.apps.sysmanager.controller;

import com.app.common.export.GridPoiExcelWrite;
import com.app.common.export.JfinalGridPoiExcelWrite;
import com.jfinal.aop.Invocation;
import com.jfinal.core.Action;
import com.jfinal.core.Controller;
import com.jfinal.core.JFinal;
import com.jfinal.render.JsonRender;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.DateUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONSerializer;

@RouteBind(path = "/sysmanager/export")
public class ExportController extends ExtController {

	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void exportExcel() {
		HttpServletResponse res = getResponse();
		HttpServletRequest req = getRequest();
		res.setCharacterEncoding("UTF-8");
		File file = null;
		try {
			String title = req.getParameter("title");
			// URL-encoding keeps the title usable as a file name, e.g. "a b" becomes "a+b".
			// exportFile sends the same name to the client.
			file = new File(URLEncoder.encode(title, "UTF8")+DateUtil.getDateStr() + ".xls");
			// headers and fields are comma-separated lists passed on as parallel arrays, so a
			// header or field containing a comma is split in two.
			String[] headers = req.getParameter("headers").split(",");
			String[] fields = req.getParameter("fields").split(",");
			// dataList arrives URL-encoded; it is decoded and then parsed with json-lib into a
			// list of rows.
			String data = URLDecoder.decode(req.getParameter("dataList"), "utf-8");
			JSONArray jasonArray = (JSONArray) JSONSerializer
					.toJSON(data); // 把json字符串转换为json数组
			List<?> dataList = JSONArray.toList(jasonArray);
			GridPoiExcelWrite excelWrite = new GridPoiExcelWrite(title,headers,
					fields, dataList);
			FileOutputStream outputStream = new FileOutputStream(file);
			excelWrite.exportExcel(outputStream);
			outputStream.flush();
			outputStream.close();
			exportFile(file);
			renderNull();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (file != null) {
				file.delete();
			}
		}
	}
	
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "developer")
	public void exportExcelAll(){
		HttpServletResponse res = getResponse();
		HttpServletRequest req = getRequest();
		res.setCharacterEncoding("UTF-8");
		File file = null;
		try {
			String p = req.getContextPath();
			String dataUrl = req.getParameter("dataUrl");
			// dataUrl includes the context path, which JFinal action keys do not. For example,
			// "/app/sysmanager/dictionary/getList" with context "/app" becomes
			// "/sysmanager/dictionary/getList".
			dataUrl = dataUrl.substring(p.length());
			String  title = req.getParameter("title");
			file =new File(URLEncoder.encode(title, "UTF8")+DateUtil.getDateStr() + ".xls");
			String[] headers = req.getParameter("headers").split(",");
			String[] fields = req.getParameter("fields").split(",");
			//通过反射调用dataUrl对应的Action来获取数据
			String[] urlPara = new String[1];
			// getAction resolves the action key and writes any trailing URL parameter into
			// urlPara[0].
			Action action = JFinal.me().getAction(dataUrl, urlPara);
			// A fresh controller of the target class shares this request and response, and
			// Invocation runs the action with its interceptors. Its render must be a JsonRender,
			// or the cast below fails.
			Controller ct = action.getControllerClass().newInstance();
		    ct.setHttpServletRequest(req);
		    ct.setHttpServletResponse(getResponse());
		    ct.setUrlPara(urlPara[0]);
		    new Invocation(action, ct).invoke();
		    JsonRender jr = (JsonRender) ct.getRender();
			String s = jr.getJsonText();
			//返回的不是纯粹的JSON数组，故截取其中的数组部分生成JSONArray对象
			s = s.substring(s.indexOf("["), s.lastIndexOf("]")+1);
			org.json.JSONArray jasonArray = new org.json.JSONArray(s);
			JfinalGridPoiExcelWrite excelWrite = new JfinalGridPoiExcelWrite(title,headers,fields,jasonArray);
			FileOutputStream outputStream = new FileOutputStream(file);
			excelWrite.exportExcel(outputStream);
			outputStream.flush();
			outputStream.close();
			exportFile(file);
			renderNull();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (file != null) {
				file.delete();
			}
		}
	}
	
	/** 之前的导出会不断的在服务器端生成xls文件(很奇怪之前都没人发现这个问题。。。),所以舍弃之前的renderFile(file)方法（因为对文件做删除操作，会报错），
	 * 直接使用ServletOutputStream输出导出文件，然后对文件做删除。
	 * @param file 要下载的文件
	 * @throws IOException 
	 */
	@RequestInfo(comments = "之前的导出会不断的在服务器端生成xls文件(很奇怪之前都没人发现这个问题。。。),所以舍弃之前的renderFile(file)方法（因为对文件做删除操作，会报错），直接使用ServletOutputStream输出导出文件，然后对文件做删除。", date = "2016年5月12日", author = "developer")
	public void exportFile(File file) throws IOException {
		FileInputStream fis = null;

		HttpServletResponse response = getResponse();
		response.setHeader("Accept-Ranges", "bytes");
		response.setHeader("Content-disposition", "attachment; filename="
				+ file.getName());
		response.setContentType("application/octet-stream");

		ServletOutputStream ServletOut = response.getOutputStream();
		try {
			fis = new FileInputStream(file);
			// The whole file is read into one buffer sized by available(), and the bytes read are
			// written to the response. Exceptions inside this block are swallowed, and both
			// streams are closed in finally.
			int i = fis.available(); // 得到文件大小
			byte data[] = new byte[i];
			int count = fis.read(data);
			ServletOut.write(data, 0, count);
			ServletOut.flush();
		} catch (Exception e) {

		} finally {
			ServletOut.close();
			fis.close();
		}
	}

	
}
