/*
 * Lets users upload a file, download it and delete it, each tracked by a row in the demo table.
 * The upload stores the file on disk under a year-and-month folder, then saves a demo row holding
 * the original name and the stored path. The download and delete actions look that row up by the
 * "id" request parameter and use its stored path to reach the file.
 */
package com.calnorio.apps.demo.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jfinal.render.JsonRender;
import com.jfinal.upload.UploadFile;
import com.calnorio.apps.demo.model.Demo;
import com.calnorio.apps.util.FileUploadConfig;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件上传下载demo
 *
 */
@RouteBind(path = "/demo/fileDemo")
public class FileDemoController extends ExtController<Object> {

	@RequestInfo(comments = "附件上传", date = "2016年6月14日", author = "devA")
	public void fileUpload() throws UnsupportedEncodingException {
		FileUploadConfig fileUploadConfig=new FileUploadConfig();
		// Base folder for uploads; each month's files go into a subfolder beneath it.
		String path = fileUploadConfig.getFileUploadPath(); 
		//uploadFile是input标签中的name
		UploadFile file = getFile("uploadFile");
		//按时间生成保存目录和文件名
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String time = formatter.format(date);
		// The first six characters of the timestamp are year and month, so a file uploaded at
		// yyyyMMddHHmmss = 20xx0315... lands in folder "20xx03/".
		String subFileName= time.substring(0, 6)+"/";
		//判断是否有该文件夹,有则之间保存,无则新建
		File subFile = new File(path, subFileName);
		//如果文件夹不存在
		if (!subFile.exists() && !subFile.isDirectory()) {
			//新建文件目录
			subFile.mkdirs();
		} 
		// getName keeps only the last path segment, so a client name such as "a/b/report.pdf"
		// becomes "report.pdf".
		String storedName = new File(file.getOriginalFileName()).getName();
		// Prefixing the full timestamp makes two uploads of the same name in the same month get
		// different paths unless they share the same second.
		String fileName = new File(subFile, time + storedName).getPath();
		File uploadFile = file.getFile();
		// The temporary upload is moved, not copied; if the move fails, no database row is
		// written.
		if (!uploadFile.renameTo(new File(fileName))) {
			render(new JsonRender("{\"success\":false,\"message\":\"上传失败！\"}").forIE());
			return;
		}
		String filename = file.getOriginalFileName();
		//上传完成后同时在数据库创建一条索引
		String filepath = fileName;
		// getModel fills the row from any matching request parameters before the file fields are
		// set.
		Demo demo = getModel(Demo.class);
		demo.set("filename", filename);
		demo.set("filepath", filepath);
		demo.set("time", new Date());
		demo.save();
		// The id is read back after save, so the database must assign it on insert.
		String id = demo.get("id").toString();
		String name = demo.get("filename").toString();
		// BrowserSecure escapes the name so it is safe to place inside this hand-built JSON
		// string.
		render(new JsonRender("{\"id\":\""+id+"\",\"name\":"+JSON.toJSONString(name, SerializerFeature.BrowserSecure)+"}").forIE());
		
	}
	
	//文件下载
	@RequestInfo(comments = "附件下载", date = "2016年6月14日", author = "devA")
	public void fileDownload() {
		String id = getPara("id");
		// The stored path is taken from the row, so the client never sends a file path directly.
		Demo demo = Demo.dao.getFile(id);
		String path = demo.getStr("filepath");
		File file = new File(path);
		renderFile(file);
		
	}
	
	//文件删除
	@RequestInfo(comments = "附件删除", date = "2016年6月14日", author = "devA")
	public void fileDelete() {
		boolean flag = false;
		String id = getPara("id");
		Demo demo = Demo.dao.getFile(id);
		String path = demo.getStr("filepath");
		File file = new File(path);
		// The database row is removed only when the file is found, so the response is false for a
		// missing file and the row stays.
		if (file.isFile() && file.exists()) {
		    file.delete();
		    flag = Demo.dao.deleteById(id);
		} 
		renderJson(flag);
		
	}
}
