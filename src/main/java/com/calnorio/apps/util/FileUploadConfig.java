/*
 * Loads the upload directory from the classpath resource fileuploadpath.properties at construction
 * and returns it through getFileUploadPath.
 */
package com.calnorio.apps.util;

import com.calnorio.core.jfinal.annotation.MethodInfo;

import java.io.InputStream;
import java.util.Properties;

/**
 * 附件上传配置类
 *
 */
public class FileUploadConfig {

	private Properties properties = null;

	private String fileUploadPath;

	public FileUploadConfig() {
		init();
	}
	@MethodInfo(comments="初始化配置文件",author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public void init() {
		try {
			// The leading slash resolves from the classpath root. A missing resource or key fails
			// inside the try and surfaces as the RuntimeException below.
			InputStream is = FileUploadConfig.class.getResourceAsStream("/fileuploadpath.properties");
			properties = new Properties();
			properties.load(is);
			fileUploadPath = properties.get("fileuploadpath").toString();

		} catch (Exception e) {
			throw new RuntimeException("Failed to get fileuploadpath.properties!");
		}
	}
	
	@MethodInfo(comments="注释待补",author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public String getFileUploadPath(){
		return this.fileUploadPath;
	}
}
