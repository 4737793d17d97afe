/*
 * Model for request_log with a single paged listing, newest create_date first.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.annotation.TableBind;
import com.calnorio.core.jfinal.ext.ExtModel;

@TableBind(tableName = "request_log")
@SuppressWarnings("rawtypes")
public class Request_Log extends ExtModel<Request_Log> {
	private static final long serialVersionUID = 1L;
	public static final Request_Log dao = new Request_Log();
	/**
	 * pageNum becomes paginate's page number and pageSize its size; no filter is applied.
	 */
	public Page<Request_Log> log_list(int pageSize,int pageNum,Request_Log lxd) {
		StringBuffer sql = new StringBuffer("from request_log t where 1=1");
		sql.append(" order by t.create_date desc");
		return dao.paginate(pageNum, pageSize, "select t.*", sql.toString());
	}
}
