/*
 * Returns a page of job_log rows, optionally limited to the job001 of the task model, with a LIKE
 * filter and sort taken from a Record. Caller-supplied column names and sort direction are checked
 * against fixed rules before entering the SQL text, while values travel as ? parameters.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.model.base.BaseJobLog;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@TableBind(tableName = "job_log")
public class JobLog extends BaseJobLog<JobLog> {
	public static final JobLog dao = new JobLog();
	
	private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_$#]*");
	
	private static String columnName(String name) {
		String n = name.trim();
		if (!COLUMN_NAME.matcher(n).matches()) {
			throw new IllegalArgumentException("Invalid column name: " + name);
		}
		return n;
	}
	
	/**
	 * A null or blank order returns "", which leaves the SQL default ascending order. " desc " is
	 * trimmed to "desc", and any other word throws IllegalArgumentException before a query runs.
	 */
	private static String sortOrder(String order) {
		if (order == null || order.trim().isEmpty()) {
			return "";
		}
		String o = order.trim();
		if ("asc".equalsIgnoreCase(o) || "desc".equalsIgnoreCase(o)) {
			return o;
		}
		throw new IllegalArgumentException("Invalid sort order: " + order);
	}
	
	public Page<JobLog> findList(Record record,JobLog task){
		// The constant 1=1 lets every optional condition below start with " and ", whatever
		// combination of conditions is present.
		StringBuffer  sql=new StringBuffer(" from job_log where 1=1" );
		List<Object> paras = new ArrayList<Object>();
		if (!isBlank(task.getStr("job001"))) {            	
        	sql.append(" and job001 = ?");
        	paras.add(task.getStr("job001"));
        }
        if (!isBlank(record.getStr("st_name"))) {            	
            sql.append(" and " + columnName(record.getStr("st_name")) + " like ?");
            paras.add("%" + record.getStr("st_value") + "%");
        }
        if (!isBlank(record.getStr("sortField"))) {            	
        	sql.append(" ORDER BY " + columnName(record.getStr("sortField")) + " " + sortOrder(record.getStr("sortOrder")));
        }
        return  super.paginate(stringToInt(record.getStr("pageIndex")) + 1, stringToInt(record.getStr("pageSize")),  "select *", sql.toString(), paras.toArray());		
	}
}
