/*
 * Removes and inserts sc89 grant rows keyed by bsc014, bsc016 and bsc054, using direct SQL.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.core.jfinal.ext.ExtModel;

public class Sc89 extends ExtModel<Sc89> {
	public static final Sc89 dao = new Sc89();

	// 删除权限
	public Boolean delete_sc89(Sc89 dto) {
		String sql = "delete from sc89 where bsc014= ?  and bsc016= ? and bsc054= ?";
		// Returns true even when nothing matched, since zero updated rows still passes >= 0.
		return Db.update(sql, dto.getStr("bsc014"), dto.getStr("bsc016"),
				dto.getStr("bsc054")) >= 0;
	}

	// 添加权限值到权限表中
	public Boolean add_sc89(Sc89 dto) {
		// A positional insert, so the table's columns must be bsc014, bsc016, bsc054 in that
		// order.
		String sql = "insert into sc89 values( ? ,  ?,  ?)";
		return Db.update(sql, dto.getStr("bsc014"), dto.getStr("bsc016"),
				dto.getStr("bsc054")) > 0;
	}

}
