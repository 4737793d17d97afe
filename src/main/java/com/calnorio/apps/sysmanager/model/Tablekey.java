/*
 * Model for TABLEKEY rows: the key names and key columns planned for a resource table. Each query
 * method appends SQL fragments and their bound values in step, so every ? is filled in the order
 * it was added. Most reads leave out rows whose sy_status is '3', and reset deletes exactly those
 * rows before putting the rest back to status '0'. queryAllPrimaryKeys does not read TABLEKEY at
 * all; it builds one unsaved Tablekey from the live database's JDBC primary-key metadata.
 */
package com.calnorio.apps.sysmanager.model;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.apps.sysmanager.model.base.BaseTablekey;
import com.calnorio.core.jfinal.annotation.TableBind;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 建表规划-表主键
 */
@TableBind(tableName="TABLEKEY")
public class Tablekey extends BaseTablekey<Tablekey> {

	/**
	 * Shared instance used only to run the queries below; it is not meant to hold a row's values.
	 */
	public static final Tablekey dao=new Tablekey();
	
	/**
	 * 查询建表规划-表主键列表
	 * @return
	 */
	public List<Tablekey> query(String id,String text){
		// Values are appended in the same order as their ? placeholders: first the resource table
		// id, then the search text twice when it is given.
		List<Object> params = new ArrayList<Object>();
		// The left joins keep keys that have no pkmanager or pkrule row; the pk* and cachesize
		// columns then come back null.
		String sql="select t1.*,t2.pkmanager_id,t3.pkrule_id,t3.pkrulename,t3.pkgeneratetype,t3.pkcurvalue,t3.pkstepvalue,t3.pkmaxvalue,t3.pksuffix,t3.pkprefix,t3.cachesize";
		sql+=" from tablekey t1 left join pkmanager t2";
		sql+=" on t1.tablekey_id=t2.tablekey_id";
		sql+=" left join pkrule t3";
		sql+=" on t2.pkrule_id = t3.pkrule_id";
		sql+=" where t1.resourcetable_id=?";
		params.add(id);
		sql+=" and t1.sy_status!='3'";//不包括作废的
		//查询条件
		if(text!=null&&!"".equals(text)){
			sql+=" and (t1.keycode like ? or t1.columncode like ?)";
			params.add("%"+text+"%");
			params.add("%"+text+"%");
		}
		sql+=" order by t1.iscreate";
		return super.find(sql, params.toArray());
	}
	
	/**
	 * 根据主键状态查询主键对象集合
	 * @param id
	 * @param status
	 * @return
	 */
	public List<Tablekey> queryByStatus(String id,String status){
		String sql="select * from tablekey where resourcetable_id=?";
		sql+=" and sy_status=?";
		return super.find(sql, new Object[]{id, status});
	}
	
	/**
	 * 根据索引名称查询索引对象
	 * @param name
	 * @return
	 */
	public Tablekey queryByName(String name){
		String sql="select * from tablekey where keycode=?";
		// findFirst gives the first matching row, or null when no key has that keycode.
		return super.findFirst(sql, new Object[]{name});
	}

	/**
	 * 根据资源表主键删除主键信息
	 * @param id
	 */
	public void deleteByResourceTableId(String id){
		String sql="delete from tablekey where resourcetable_id=?";
		Db.update(sql, id);
	}
	
	/**
	 * 从数据库中取出指定表的所有主键信息
	 * @param tableCode 表名称
	 * @return
	 */
	public Tablekey queryAllPrimaryKeys(String tableCode){
		ResultSet rs = null;
		Connection conn = null;
		Tablekey tablekey = new Tablekey();
		// Throws NullPointerException when tableCode is null; the upper-cased name is used both
		// for the metadata lookup and for the generated key name.
		tableCode = tableCode.toUpperCase();

		try {
			conn = getUnwrappedConnection();
			DatabaseMetaData metaData = conn.getMetaData();
			// A null catalog means the catalog does not narrow the search.
			rs = metaData.getPrimaryKeys(null, getSchemaName(metaData), tableCode);
			String columnCode = "";
			while (rs.next()) {
				// Builds a comma-separated list in result-set order, e.g. rows ID then CODE give
				// "ID,CODE".
				columnCode =columnCode+(columnCode.equals("")?"":",")+rs.getString("COLUMN_NAME").toUpperCase();
				String pkName = rs.getString("PK_NAME").toUpperCase();
				// A key reported as "PRIMARY" is renamed from the table, e.g. "user" becomes
				// "PK_USER_ID"; each row overwrites keycode, so the last row's name is kept.
				if("PRIMARY".equals(pkName)){
					pkName="PK_"+tableCode+"_ID";
				}
				tablekey.setKeycode(pkName);
			}
			// With no rows, columncode is "" and keycode is never set.
			tablekey.setColumncode(columnCode);
			rs.close();
			closeConnection(conn);
		} catch (SQLException e) {
			// On SQLException the trace is printed and the partly filled object is still returned.
			e.printStackTrace();
		}
		return tablekey;
	}

	/**
	 * 重置
	 * @param id
	 */
	public void reset(String id){
		// The delete must run first: if the update ran first, status '3' rows would already be '0'
		// and would survive.
		String sql = "delete from tablekey where sy_status='3' and resourcetable_id=?";
		Db.update(sql, id);
		String sql2 = "update tablekey set sy_status='0',iscreate='0' where resourcetable_id=?";
		Db.update(sql2, id);
	}

	/**
	 * 查询所有没有除名的及历史的
	 * @param resourcetable_id
	 * @return
	 */
	public List<Tablekey> findNotDeletedKeys(String resourcetable_id){
		String sql = "select * from tablekey where sy_status!='3' and resourcetable_id=?";
		return super.find(sql, new Object[]{resourcetable_id});
	}
	
}
