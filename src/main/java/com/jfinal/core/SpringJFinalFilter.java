/*
 * Servlet filter that first sets up an application context, then writes class files from classpath
 * resources, then hands all request filtering to an inner JFinalFilter. init must run before
 * doFilter or destroy, because jfinalFilter is created only there.
 */
package com.jfinal.core;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * SpringJFinal配合SpringJFinalFilter使用可以让JFinal使用SpringIOC.
 */
public class SpringJFinalFilter extends SpringJFinal implements Filter {
	static final String ActionHandler_CLASSNAME = "com.jfinal.core.ActionHandler";
	static final String Controller_CLASSNAME = "com.jfinal.core.Controller";
	private JFinalFilter jfinalFilter;

	/** 初始化 */
	public void init(FilterConfig filterConfig) throws ServletException {
		// The context is set up before the class files are written and before JFinalFilter starts,
		// so both steps can depend on it.
		initApplicationContext(filterConfig);
		// 检查JFinal版本,如果相应的版本没有相应的类生成相应的类,并把类输出.
		generatorClassFile(SpringJFinalFilter.class.getClassLoader());
		jfinalFilter = new JFinalFilter();
		jfinalFilter.init(filterConfig);
	}

	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException,
			ServletException {
		jfinalFilter.doFilter(req, res, chain);
	}

	/** 销毁 */
	public void destroy() {
		jfinalFilter.destroy();
	}

	protected void generatorClassFile(ClassLoader classLoader) throws ServletException {
		// The version is fixed at "2.2", which compares greater than "2.0", so the Controller
		// branch is skipped and only ActionHandler is written.
		final Version version = VersionParser.parseVersion("2.2");
		// 当前版本小于等于2.0的重新生成Controller类
		if (version.compareTo(VersionParser.parseVersion("2.0")) <= 0) {
			generatorControllerClassFile(classLoader);
		}
		// 所有版本都重新生成ActionHandler类
		generatorActionHandlerClassFile(classLoader);
	}

	protected void generatorActionHandlerClassFile(ClassLoader classLoader) throws ServletException {
		// Loads the resource "ActionHandler/com.jfinal.core.ActionHandler_2.2" and passes it to
		// wirte under the ActionHandler class name.
		InputStream input = classLoader.getResourceAsStream("ActionHandler/" + ActionHandler_CLASSNAME + "_2.2");
		try {
			wirte(input, ActionHandler_CLASSNAME);
		} catch (IOException e) {
			// I/O failures are wrapped so they fail filter initialization.
			throw new ServletException(e);
		}
	}

	protected void generatorControllerClassFile(ClassLoader classLoader) throws ServletException {
		// Same pattern as the ActionHandler case, reading
		// "Controller/com.jfinal.core.Controller_2.2".
		InputStream input = classLoader.getResourceAsStream("Controller/" + Controller_CLASSNAME + "_2.2");
		try {
			wirte(input, Controller_CLASSNAME);
		} catch (IOException e) {
			throw new ServletException(e);
		}
	}

}
