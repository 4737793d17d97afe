/*
 * Rebuilds the package_info and class_info tables from classes found by PackageUtil.findList. With
 * FRAME_DEV true both tables are truncated and rows get type "0"; otherwise only type "1" rows are
 * deleted and rewritten. One numbering counter runs through packages then classes, and each class
 * row points to its package's saved id. Classes carrying RouteBind are typed "r" with their path
 * as remark, others "u".
 */
package com.calnorio.core.jfinal.plugin;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.apps.sysmanager.model.ClassInfo;
import com.calnorio.apps.sysmanager.model.PackageInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.InitConfig;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnnotationParsing extends ExtController<Object> {

	private static Logger log = LoggerFactory.getLogger(AnnotationParsing.class);
	// FRAME_DEV true：清空全部记录并生成 TYPE 为 0 的功能信息；false：只替换 TYPE 为 1 的功能信息
	private static Boolean FRAME_DEV = Boolean.parseBoolean(InitConfig.getInstance().getProperties().get("FRAME_DEV").toString());

	public static void main(String[] args) {
	}

	public static void init() {
		String p_sql = "TRUNCATE TABLE package_info"; // package
		String c_sql = "TRUNCATE TABLE class_info"; // class_info
		Db.update(FRAME_DEV ? p_sql : "DELETE FROM package_info where TYPE = '1'");
		Db.update(FRAME_DEV ? c_sql : "DELETE FROM class_info where TYPE_C = '1'");

		String type = FRAME_DEV ? "0" : "1";// 框架开发：0；系统升级：1
		// Descending order makes the first row the highest NUMBER; with no rows, numbering starts
		// at 1.
		ClassInfo class_info = ClassInfo.dao.findFirst("SELECT NUMBER FROM class_info ORDER BY NUMBER DESC");
		int i = isBlank(class_info) ? 1 : class_info.getNumber() + 1;
		Map<?, ?> map = PackageUtil.findList();
		@SuppressWarnings("unchecked")
		LinkedHashSet<String> packageList = (LinkedHashSet<String>) map.get("packageList");
		@SuppressWarnings("unchecked")
		List<Class<?>> classList = (List<Class<?>>) map.get("classList");
		Map<String, String> packageMap = new HashMap<>();

		for (String package_ : packageList) {
			PackageInfo packageinfo = new PackageInfo();
			packageinfo.setName(package_);
			// With highest NUMBER 40 and three packages, packages get 41 to 43 and classes
			// continue from 44.
			packageinfo.setNumber(i);
			packageinfo.setType(type);
			// The returned id is kept so class rows can reference their package.
			String p_id = packageinfo.saveModel();
			packageMap.put(package_, p_id);
			i++;
		}
		for (Class<?> class_ : classList) {

			ClassInfo classinfo = new ClassInfo();
			classinfo.setName(class_.getName());
			classinfo.setSimplename(class_.getSimpleName());
			// A class whose package is not in packageList gets a null parent id.
			classinfo.setPId(packageMap.get(class_.getPackage().getName()));
			classinfo.setNumber(i);
			classinfo.setTypeC(type);

			if (class_.isAnnotationPresent(RouteBind.class)) {
				classinfo.setType("r");
				classinfo.setRemark(class_.getAnnotation(RouteBind.class).path());
			} else {
				classinfo.setType("u");
			}

			classinfo.saveModel();
			i++;
		}
	}

}
