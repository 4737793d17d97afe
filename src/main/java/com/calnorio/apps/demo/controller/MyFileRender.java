/*
 * Streams one server file to the client as a download attachment. The file is given either as a
 * File or as a name, which is resolved against the web root when it starts with "/" and against a
 * download folder otherwise. The download folder, web root and servlet context are static and
 * shared by every instance; init sets them, and render fills in any that are still missing from
 * the JFinal constants and the current request. Missing or oversized files get the 404 error
 * render instead.
 */
package com.calnorio.apps.demo.controller;

import com.jfinal.core.JFinal;
import com.jfinal.kit.PathKit;
import com.jfinal.render.Render;
import com.jfinal.render.RenderException;
import com.jfinal.render.RenderFactory;
import com.calnorio.core.jfinal.annotation.RequestInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletContext;

/**
 * 文件下载
 * Render file to client as download file.
 * <pre>
 * Example：
 * render(new MyFileRender("/path/file"));
 * or
 * render(new MyFileRender("/path/file", "file.zip"));
 * </pre>
 */
public class MyFileRender extends Render {
	private static final long serialVersionUID = 1L;

	/**
	 * Set directly by the File constructors, or resolved from fileName when render runs.
	 */
	private File file;

	private String fileName;

	/**
	 * Name shown to the browser; when null or empty, the file's own name is used.
	 */
	private String exportFileName;

	/**
	 * 不以"/"开头的文件名所在的下载目录
	 */
	private static String fileDownloadPath;

	private static ServletContext servletContext;

	private static String webRootPath;

	public MyFileRender(File file) {
		this.file = file;
	}

	public MyFileRender(File file, String exportFileName) {
		this.file = file;
		this.exportFileName = exportFileName;
	}

	public MyFileRender(String fileName) {
		this.fileName = fileName;
	}

	public MyFileRender(String fileName, String exportFileName) {
		this.fileName = fileName;
		this.exportFileName = exportFileName;
	}

	/**
	 * Only callable from this package; sets the shared paths before any render runs.
	 */
	static void init(String fileDownloadPath, ServletContext servletContext) {
		MyFileRender.fileDownloadPath = fileDownloadPath;
		MyFileRender.servletContext = servletContext;
		MyFileRender.webRootPath = PathKit.getWebRootPath();
	}

	@Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "devA")
	public void render() {
		// Falls back to the JFinal base download path, made absolute under the web root if it is
		// relative, with a trailing separator added.
		if (webRootPath == null) {
			String downloadPath = JFinal.me().getConstants().getBaseDownloadPath();
			webRootPath = PathKit.getWebRootPath();
			fileDownloadPath = (PathKit.isAbsolutelyPath(downloadPath) ? downloadPath : webRootPath + File.separator + downloadPath) + File.separator;
		}
		// A fileName always wins over a File given at construction.
		if (fileName != null) {
			if (fileName.startsWith("/"))
				file = new File(webRootPath + fileName);
			else {
				file = new File(fileDownloadPath + fileName);
			}
		}

		// Files above 2147483647 bytes (Integer.MAX_VALUE) are refused because the content length
		// below is sent as an int.
		if ((file == null) || (!file.isFile()) || (file.length() > 2147483647L)) {
			RenderFactory.me().getErrorRender(404).setContext(this.request, this.response).render();
			return;
		}

		try {
			// GBK bytes are re-read as ISO-8859-1 so the header carries the raw GBK byte sequence,
			// which lets Chinese file names reach browsers that decode the header as GBK.
			if ((exportFileName == null) || ("".equals(exportFileName)))
				exportFileName = new String(file.getName().getBytes("GBK"), "ISO8859-1");
			else {
				exportFileName = new String(exportFileName.getBytes("GBK"), "ISO8859-1");
			}

			this.response.addHeader("Content-disposition", "attachment; filename=" + exportFileName);
		} catch (UnsupportedEncodingException e) {
			this.response.addHeader("Content-disposition", "attachment; filename=" + exportFileName);
		}

		// Taken from the request's session when init was never called; this creates a session if
		// none exists.
		if (servletContext == null) {
			servletContext = this.request.getSession().getServletContext();
		}
		// The MIME type comes from the file name's extension and may be null when the container
		// does not know it.
		String contentType = servletContext.getMimeType(file.getName());
		this.response.setContentType(contentType);
		this.response.setContentLength((int) file.length());

		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			inputStream = new BufferedInputStream(new FileInputStream(file));
			outputStream = this.response.getOutputStream();
			// Copies in 1024-byte chunks, writing only the bytes each read actually returned.
			byte[] buffer = new byte[1024];
			int i = -1;
			while ((i = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, i);
			}
			outputStream.flush();
		} catch (Exception e) {
			// Any copy failure is rethrown as a RenderException so the framework handles it.
			throw new RenderException(e);
		} finally {
			// Both streams are closed in finally even when the copy fails; close errors are only
			// printed.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (outputStream != null)
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}
}
