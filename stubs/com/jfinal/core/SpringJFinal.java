package com.jfinal.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.FilterConfig;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Stand-in for the unserved spring-jfinal plug-in library (outside code): only the members
 * SpringJFinalFilter calls. The Spring root context comes from ContextLoaderListener; class
 * files are written only when their resource exists.
 */
public class SpringJFinal {
	protected WebApplicationContext applicationContext;

	protected void initApplicationContext(FilterConfig filterConfig) {
		applicationContext = WebApplicationContextUtils.getWebApplicationContext(filterConfig.getServletContext());
	}

	/** Writes the class bytes beside the compiled classes so that they shadow the library's class. */
	protected void wirte(InputStream input, String className) throws IOException {
		if (input == null) {
			return;
		}
		File file = new File(SpringJFinal.class.getResource("/").getPath(), className.replace('.', '/') + ".class");
		file.getParentFile().mkdirs();
		try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		}
	}
}
