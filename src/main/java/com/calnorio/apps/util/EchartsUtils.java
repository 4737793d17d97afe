/*
 * Turns query results into string arrays for chart series, and builds paged or grouped
 * single-table queries from caller-supplied filter descriptions. The ecData overloads run SQL
 * through Db.find and copy one column of each row into a String array, either in row order or
 * aligned to a list of dimension keys with "0" filling gaps. The paginate overloads append " and
 * ..." conditions to a " from table where 1=1 " clause and collect bound values in a list, so
 * placeholders and values stay in the same order; Db.paginate then runs the query with "select *".
 * groupBy assembles the select, where and group by parts from three JSON arrays and runs the whole
 * query through Db.find. The JSON-array paginate and the where part of groupBy pass names and
 * operators through checked, which throws IllegalArgumentException on any mismatch.
 */
package com.calnorio.apps.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.core.jfinal.annotation.MethodInfo;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * echarts 相关sql查询辅助工具类
 *
 */
public class EchartsUtils {
	/**
	 * 传sql 及指定列名,查询参数 返回 echartsData
	 * 
	 * @param sql
	 * @param column
	 * @param paras
	 * @return
	 */
	@MethodInfo(comments="传SQL 及指定列名,查询参数 返回 echartsData",author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",params={"sql","column"," paras"})
	public static String[] ecData(String sql, String column, Object... paras) {
		// Stays null when the query returns no rows, so callers get null rather than an empty
		// array.
		String[] data = null;
		List<Record> list = Db.find(sql, paras);

		if (list != null && !list.isEmpty()) {
			// Sized to the row count, so lindex walks the same positions as the rows: 3 rows fill
			// data[0] to data[2] in query order.
			data = new String[list.size()];
			int lindex = 0;
			for (Record r : list) {
				// A null value in column makes toString throw NullPointerException, which ends the
				// whole call.
				data[lindex] = r.get(column).toString();
				lindex++;
			}
			return data;
		} else {
			return data;
		}

	}

	/**
	 * 传sql 及指定列名 返回 echartsData
	 * 
	 * @param sql
	 * @param column
	 * @return
	 */
	@MethodInfo(comments="传SQL 及指定列名 返回 echartsData",author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",params={"sql","column"," paras"})
	public static String[] ecData(String sql, String column) {
		String[] data = null;
		// Runs sql with no bound values, so sql must hold no ? placeholders.
		List<Record> list = Db.find(sql);
		if (list != null && !list.isEmpty()) {
			data = new String[list.size()];
			int lindex = 0;
			for (Record r : list) {
				data[lindex] = r.get(column).toString();
				lindex++;
			}
			return data;
		} else {
			return data;
		}
	}

	/**
	 * 传sql 及维度列名、数值列名、维度数组 返回 维度匹配数据echartsData
	 * 
	 * @param sql
	 * @param keycolumn
	 * @param valuecolumn
	 * @param dimensions
	 * @return
	 */
	@MethodInfo(comments="传SQL 及维度列名、数值列名、维度数组 返回 维度匹配数据echartsData",
			author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",
			params={"sql","keycolumn","valuecolumn","dimensions维度数组 用逗号隔开"})
	public static String[] ecData(String sql, String keycolumn,
			String valuecolumn, String dimensions) {
		// Split with no trimming, so "A, B" gives " B", which only matches a key text that also
		// starts with a space; trailing empty pieces are dropped, so "A,B," gives two dimensions.
		String[] dimension = dimensions.split(",");
		// One slot per dimension in the given order, independent of how many rows come back.
		String[] data = new String[dimension.length];
		List<Record> list = Db.find(sql);
		if (list != null && !list.isEmpty()) {
			// For each dimension every row is scanned and the first row whose key text equals it
			// wins. Example: dimensions "A,B,C" with rows (A,5),(C,7),(A,9) give ["5","0","7"],
			// and the later (A,9) is ignored.
			for (int i = 0; i < dimension.length; i++) {
				for (Record r : list) {
					if (r.get(keycolumn).toString().equals(dimension[i])) {
						data[i] = r.get(valuecolumn).toString();
						break;
					}
				}
				/*
				 * 若数未取到，则设置为0
				 */
				if (data[i] == null) {
					// Keeps one value per category, so a chart series stays aligned with its axis
					// labels.
					data[i] = "0";
				}
			}
			return data;
		} else {
			// With no rows the loop never runs, so every slot is still null here, not "0".
			return data;
		}
	}

	/**
	 * 传sql 及维度列名、数值列名、维度数组 返回 维度匹配数据echartsData
	 * 
	 * @param sql
	 * @param keycolumn
	 * @param valuecolumn
	 * @param dimensions
	 * @return
	 */
	@MethodInfo(comments="传SQL 及维度列名、数值列名、维度数组 返回 维度匹配数据echartsData",
			author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",
			params={"sql","keycolumn","valuecolumn","dimensions维度数组 用逗号隔开"})
	public static String[] ecData(String sql, String keycolumn,
			String valuecolumn, String[] dimensions) {
		// Same matching as the comma-string overload, but the keys arrive already split, so a key
		// may itself contain a comma.
		String[] data = new String[dimensions.length];
		List<Record> list = Db.find(sql);
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < dimensions.length; i++) {
				for (Record r : list) {
					if (r.get(keycolumn).toString().equals(dimensions[i])) {
						data[i] = r.get(valuecolumn).toString();
						break;
					}
				}
				/*
				 * 若数未取到，则设置为0
				 */
				if (data[i] == null) {
					data[i] = "0";
				}
			}
			return data;
		} else {
			return data;
		}
	}

	/**
	 * 
	 * 注释待补
	 * 
	 * @param pageNumber
	 *            第几页
	 * @param pageSize
	 *            每页显示记录数
	 * @param tableName
	 *            表名
	 * @param paraMap
	 *            过滤字段
	 * @return
	 */
	@MethodInfo(comments="注释待补",
			author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",
			params={"pageNumber","pageSize","tableName","paraMap"})
	public static Page<Record> paginate(int pageNumber, int pageSize,
			String tableName, Map<String, String> paraMap) {
		// The 1=1 lets every filter be appended uniformly with " and "; an empty map leaves the
		// clause as is and pages over all rows.
		String sqlExceptSelect = " from " + tableName
				+ " where 1=1 ";
		List<Object> paras = new ArrayList<Object>();
		for (String key : paraMap.keySet()) {
			// Each key adds "key=?" and its value goes into paras in the same loop pass, so the
			// nth placeholder binds the nth value. Example: {status:1} gives " from t where 1=1
			// and status=?" with paras ["1"].
			sqlExceptSelect += " and " + key + "=?";
			paras.add(paraMap.get(key).toString());
		}
		// The select part and the from/where part go to Db.paginate separately, with paras bound
		// to the placeholders in order.
		return Db.paginate(pageNumber, pageSize, "select * ", sqlExceptSelect, paras.toArray());
	}

	/**
	 * 
	 * 注释待补
	 * 
	 * @param pageNumber
	 *            第几页
	 * @param pageSize
	 *            每页显示记录数
	 * @param tableName
	 *            表名
	 * @param jsonPara
	 *            json格式过滤字段
	 * @return
	 */
	@MethodInfo(comments="注释待补",
			author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",
			params={"pageNumber","pageSize","tableName","jsonPara"})
	public static Page<Record> paginate(int pageNumber, int pageSize,
			String tableName, JSONObject jsonPara) {
		String sqlExceptSelect = " from " + tableName
				+ " where 1=1 ";
		List<Object> paras = new ArrayList<Object>();
		for (String key : jsonPara.keySet()) {
			sqlExceptSelect += " and " + key + "=?";
			// Values of any JSON type are bound as their text, so 5 becomes "5"; a null value
			// throws NullPointerException.
			paras.add(jsonPara.get(key).toString());
		}
		return Db.paginate(pageNumber, pageSize, "select * ", sqlExceptSelect, paras.toArray());
	}

	/**
	 * 单表通用查询
	 * 
	 * @param pageNumber
	 *            第几页
	 * @param pageSize
	 *            每页显示条数
	 * @param tableName
	 *            表名
	 * @param jsonParaArray
	 *            json格式数据 name 代表过滤字段;value:过滤字段值 rule:过滤规则 [=,<=,>=,like*,*like,*like
	 *            *]
	 * @return
	 */
	@MethodInfo(comments="单表通用查询",
			author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",
			params={"pageNumber 第几页","pageSize   每页显示条数","tableName  表名",
					"jsonParaArray 查询条件 "
					+ "为json格式数据 name 代表过滤字段;value:"
					+ "过滤字段值 rule:过滤规则 [=,<=,>=,like*,*like,*like*]"})
	public static Page<Record> paginate(int pageNumber, int pageSize,
			String tableName, JSONArray jsonParaArray) {
		// The table name must match NAME, so "db.orders" passes but a name with a space throws
		// before any query runs.
		String sqlExceptSelect = " from " + checked(tableName, NAME) + " where 1=1 ";
		List<Object> paras = new ArrayList<Object>();
		for (int i = 0; i < jsonParaArray.size(); i++) {
			// Each element must be a JSON object; any other element type throws
			// ClassCastException.
			JSONObject jo = (JSONObject) jsonParaArray.get(i);
			if (null != jo.get("name")
					&& !jo.get("name").toString().equals("")) {
				sqlExceptSelect += " and " + checked(jo.get("name").toString(), NAME);
			} else {
				// An entry with no name or an empty name is skipped whole, rule and value
				// included.
				continue;
			}

			/** 若规则为 :like*; *like; */
			if (jo.get("rule").toString().equals("like*")) {
				sqlExceptSelect += " like ?";
				paras.add(jo.get("value").toString() + "%");
			} else if (jo.get("rule").toString().equals("*like")) {
				sqlExceptSelect += " like ?";
				paras.add("%" + jo.get("value").toString());
			} else if (jo.get("rule").toString().equals("*like*")) {
				sqlExceptSelect += " like ?";
				paras.add("%" + jo.get("value").toString() + "%");
			} else if (jo.get("rule").toString().equals("in")) {
				// For in, the raw value text and the shared paras list go to
				// ExtModel.inPlaceholders, and the text it returns is placed inside in(...).
				sqlExceptSelect += " in(" + ExtModel.inPlaceholders(jo.get("value").toString(), paras) + ")";
			} else {
				// Any other rule must be a whole RULE match. Example: name age, rule ">=", value
				// 18 appends " and age>=?" and binds "18"; a rule such as "between" throws
				// IllegalArgumentException.
				sqlExceptSelect += checked(jo.get("rule").toString(), RULE) + "?";
				paras.add(jo.get("value").toString());
			}

		}
		return Db.paginate(pageNumber, pageSize, "select * ", sqlExceptSelect, paras.toArray());
	}

	/**
	 * Starts with a letter or underscore, followed by letters, digits, underscores or dots, so
	 * "user.age" passes while "1col" and "age desc" fail.
	 */
	private static final String NAME = "[A-Za-z_][A-Za-z0-9_.]*";
	/**
	 * Used with matches, so the whole text must equal one option: "<=" passes, "<= " fails.
	 */
	private static final String RULE = "=|<|>|<=|>=|<>|!=";

	/** 过滤字段和表名只能是标识符,规则只能是比较符 */
	private static String checked(String text, String pattern) {
		// String.matches anchors the pattern to the entire text; the rejected text is the
		// exception message.
		if (!text.matches(pattern))
			throw new IllegalArgumentException(text);
		return text;
	}

	/**
	 * 注释待补
	 * @param tableName
	 * @param selectParamArray
	 * @param whereParamArray
	 * @param groupByParamArray
	 * @return
	 */
	@MethodInfo(comments="注释待补",
			author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",
			params={"tableName","selectParamArray","whereParamArray","groupByParamArray"})
	public static List<Record> groupBy(String tableName,
			JSONArray selectParamArray, JSONArray whereParamArray,
			JSONArray groupByParamArray) {
		String selectSql = "select ";
		String groupBySql = "";
		String selectgroupBySql = "";
		String sqlExceptSelect = "";
		List<Object> paras = new ArrayList<Object>();
		/*
		 * 生成select部分sql beg
		 */
		for (int i = 0; i < selectParamArray.size(); i++) {
			JSONObject jo = (JSONObject) selectParamArray.get(i);
			if (null != jo.get("name")
					&& !jo.get("name").toString().equals("")) {
			} else {
				continue;
			}
			if (null != jo.get("rule")
					&& !jo.get("rule").toString().equals("")) {
				// With a rule, the item is written as rule then name, with the name as alias: rule
				// "sum(amt)", name "total" gives "sum(amt) total". A comma precedes every index
				// but 0.
				selectSql += i == 0 ? "" : ",";
				selectSql += jo.get("rule").toString() + " "
						+ jo.get("name").toString();
			} else {
				selectSql += i == 0 ? "" : ",";
				selectSql += jo.get("name").toString();
			}
		}
		/*
		 * 生成select部分sql end
		 */
		/**
		 * 生成groupBy部分sql beg
		 */
		for (int i = 0; i < groupByParamArray.size(); i++) {
			JSONObject jo = (JSONObject) groupByParamArray.get(i);
			if (null != jo.get("name")
					&& !jo.get("name").toString().equals("")) {
			} else {
				continue;
			}
			/*
			 * 生成group by 字段
			 */
			if (null != jo.get("rule")
					&& !jo.get("rule").toString().equals("")) {
				// The rule expression is both grouped on and selected, aliased by name: rule
				// "substr(code,1,2)", name "prefix" adds "substr(code,1,2) prefix" to the select
				// list.
				groupBySql += i == 0 ? "" : ",";
				groupBySql += jo.get("rule").toString();
				/*
				 * 拼接select 字段
				 */
				selectgroupBySql += i == 0 ? "" : ",";
				selectgroupBySql += jo.get("rule").toString() + " "
						+ jo.get("name").toString();
			} else {
				groupBySql += i == 0 ? "" : ",";
				groupBySql += jo.get("name").toString();
				selectgroupBySql += i == 0 ? "" : ",";
				selectgroupBySql += jo.get("name").toString();
			}

		}
		// The group columns follow the select items after one comma, and 1=1 lets every later
		// condition start with " and ".
		selectSql += "," + selectgroupBySql + " from " + tableName
				+ " where 1=1 ";
		// 拼接if条件，不为null 情况
		for (int i = 0; i < groupByParamArray.size(); i++) {
			JSONObject jo = (JSONObject) groupByParamArray.get(i);
			if (null != jo.get("name")
					&& !jo.get("name").toString().equals("")) {
				selectSql += " and " + jo.get("name").toString()
						+ " is not null";
			}
		}
		/*
		 * 生成groupBy部分sql end
		 */

		/**
		 * 生成where部分sql beg
		 */
		for (int i = 0; i < whereParamArray.size(); i++) {
			JSONObject jo = (JSONObject) whereParamArray.get(i);
			if (null != jo.get("name")
					&& !jo.get("name").toString().equals("")) {
				// Where entries follow the same skip, like, in and operator rules, with the same
				// NAME and RULE checks, as the JSON-array paginate.
				sqlExceptSelect += " and " + checked(jo.get("name").toString(), NAME);
			} else {
				continue;
			}

			/** 若规则为 :like*; *like; */
			if (jo.get("rule").toString().equals("like*")) {
				sqlExceptSelect += " like ?";
				paras.add(jo.get("value").toString() + "%");
			} else if (jo.get("rule").toString().equals("*like")) {
				sqlExceptSelect += " like ?";
				paras.add("%" + jo.get("value").toString());
			} else if (jo.get("rule").toString().equals("*like*")) {
				sqlExceptSelect += " like ?";
				paras.add("%" + jo.get("value").toString() + "%");
			} else if (jo.get("rule").toString().equals("in")) {
				sqlExceptSelect += " in(" + ExtModel.inPlaceholders(jo.get("value").toString(), paras) + ")";
			} else {
				sqlExceptSelect += checked(jo.get("rule").toString(), RULE) + "?";
				paras.add(jo.get("value").toString());
			}

		}
		/**
		 * 生成where部分 END
		 */

		sqlExceptSelect = selectSql + sqlExceptSelect + " group by "
				+ groupBySql;
		// Returns every grouped row in one list, with no paging.
		return Db.find(sqlExceptSelect, paras.toArray());
	}

}
