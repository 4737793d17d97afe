/*
 * Model for external database settings stored in db_config. list returns one page of all rows,
 * taking page size before page number, the reverse of paginate's order.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.base.BaseDbConfig;
import com.calnorio.core.jfinal.annotation.TableBind;

/**
 * 外部数据库管理
 * */
@TableBind(tableName = "db_config")
public class DbConfig extends BaseDbConfig<DbConfig> {
	public static final DbConfig dao = new DbConfig();
	
	
	public Page<DbConfig> list(int pageSize, int pageNum, DbConfig db_config) {
		String sql = " FROM db_config t where 1=1";
		return super.paginate(pageNum, pageSize, "select t.* ", sql);
	}

}
