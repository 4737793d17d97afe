/*
 * Model for TABLETRACE, the change log kept for one resource table. query reads the filter and
 * paging values from a Record and returns one page, newest first, while findUnappliedTrace lists
 * the changes still marked '否' in sfyy. The date filters use Oracle to_date or date_format
 * depending on isOracle(), so the same call works on either database.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.model.base.BaseTabletrace;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.util.ArrayList;
import java.util.List;

/**
 * 建表规划-表变更记录
 */
@TableBind(tableName="TABLETRACE")
public class Tabletrace extends BaseTabletrace<Tabletrace> {

	public static final Tabletrace dao=new Tabletrace();
	
	/**
	 * 查询表变更列表
	 * @param record
	 * @return
	 */
	public Page<Tabletrace> query(Record record){
		String text=record.getStr("text");
		String id =record.getStr("resourcetable_id");
		String tstart=record.getStr("tstart");
		String tend=record.getStr("tend");
		// Example: pageIndex "0" gives page 1; a null or non-numeric pageIndex or pageSize throws
		// NumberFormatException.
		int start=Integer.valueOf(record.getStr("pageIndex"))+1;//分页页码加1
		int limit=Integer.valueOf(record.getStr("pageSize"));
		List<Object> params = new ArrayList<Object>();
		// "1=1" lets every optional condition start with " and".
		String sql="from tabletrace where 1=1";
		// One text value is bound three times, once for each like.
		if(!isBlank(text)){
			sql+=" and (tablecode like ? or czrcode like ? or czrname like ?)";
			params.add("%"+text+"%");
			params.add("%"+text+"%");
			params.add("%"+text+"%");
		}
		if(!isBlank(tstart)){
			if(isOracle()){
				sql+=" and czsj>=to_date(?,'yyyy-MM-dd hh24:mi:ss')";
			}else{
				// Both sides are formatted with zero-padded fields from year down to second, so
				// comparing the strings gives time order.
				sql+=" and date_format(czsj,'%Y %m %d %H %i %s')>=date_format(?,'%Y %m %d %H %i %s')";
			}
			params.add(tstart);
		}
		if(!isBlank(tend)){
			if(isOracle()){
				sql+=" and czsj<=to_date(?,'yyyy-MM-dd hh24:mi:ss')";
			}else{
				sql+=" and date_format(czsj,'%Y %m %d %H %i %s')<=date_format(?,'%Y %m %d %H %i %s')";
			}
			params.add(tend);
		}
		// The resource table condition is always added and comes last, so its value is the last
		// one bound.
		sql+=" and resourcetable_id=?";
		params.add(id);
		sql+=" order by czsj desc";
		// paginate takes the select part and the from-onward part separately, together with the
		// 1-based page number.
		return super.paginate(start, limit, "select *", sql, params.toArray());
	}
	
	/**
	 * 根据资源表主键删除变更信息
	 * @param id
	 */
	public void deleteByResourceTableId(String id){
		String sql="delete from tabletrace where resourcetable_id=?";
		Db.update(sql, id);
	}
	
	/**
	 * 查询没应用的变更
	 * @return
	 */
	public List<Tabletrace> findUnappliedTrace(String id){
		String sql = "select * from tabletrace where resourcetable_id=? and sfyy='否'";
		return super.find(sql, new Object[]{id});
	}

}
