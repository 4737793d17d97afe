/*
 * Finds classes under a package on the context class loader, reading both jar files and
 * directories, and loads them without running their static initializers. findList runs this on the
 * appsPath setting and also returns the distinct package names found.
 */
package com.calnorio.core.jfinal.plugin;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import com.calnorio.core.util.PropertiesContent;

/**
 * 扫描应用包(db.properties的appsPath)下的包和类
 */
public class PackageUtil {

	/** packageList：包名(LinkedHashSet)；classList：类(List) */
	public static Map<String, Object> findList() {
		List<Class<?>> classList = findClasses(PropertiesContent.get("appsPath"));
		// Keeps each package once, in the order its first class appeared.
		LinkedHashSet<String> packageList = new LinkedHashSet<String>();
		for (Class<?> clazz : classList) {
			packageList.add(clazz.getPackage().getName());
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("packageList", packageList);
		map.put("classList", classList);
		return map;
	}

	/** 包及其子包下的全部类(不含内部类) */
	public static List<Class<?>> findClasses(String packageName) {
		List<String> names = new ArrayList<String>();
		if (packageName == null || packageName.trim().isEmpty()) {
			return new ArrayList<Class<?>>();
		}
		String path = packageName.replace('.', '/');
		try {
			// Every classpath root holding this path is returned, so a package split over several
			// jars and folders is read from all of them.
			Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources(path);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("jar".equals(url.getProtocol())) {
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
						String name = e.nextElement().getName();
						if (name.startsWith(path + "/") && name.endsWith(".class")) {
							// Entry "com/a/b/C.class" becomes "com.a.b.C"; the prefix test also
							// takes in subpackages.
							names.add(name.substring(0, name.length() - 6).replace('/', '.'));
						}
					}
				} else {
					// Decoding turns escapes such as %20 in the URL path back into file-name
					// characters.
					scan(new File(URLDecoder.decode(url.getFile(), "UTF-8")), packageName, names);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (String name : names) {
			// Names containing "$" are inner or anonymous classes and are skipped.
			if (!name.contains("$")) {
				try {
					// Passing false loads the class without running static initializers; any
					// loading error, linkage errors included, drops just that class.
					classes.add(Class.forName(name, false, Thread.currentThread().getContextClassLoader()));
				} catch (Throwable e) {
					// 无法加载的类跳过
				}
			}
		}
		return classes;
	}

	private static void scan(File dir, String packageName, List<String> names) {
		File[] files = dir.listFiles();
		// listFiles returns null for a non-directory or a read error, which ends that branch.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				scan(file, packageName + "." + file.getName(), names);
			} else if (file.getName().endsWith(".class")) {
				names.add(packageName + "." + file.getName().substring(0, file.getName().length() - 6));
			}
		}
	}
}
