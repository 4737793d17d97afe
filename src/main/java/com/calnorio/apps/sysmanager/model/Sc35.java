/*
 * Reads sc35 rows for a set of group ids through the shared dao instance.
 */
package com.calnorio.apps.sysmanager.model;

import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Sc35 extends ExtModel<Sc35>{
	public static final Sc35 dao = new Sc35();
	/**
	 * 查询icon
	 *@param s
	 */
	public List<Sc35> query_sc35(String[] s){
		// Unions the rows flagged bsc121 '1' with rows linked through sc89 to the given groups.
		// For example, s = {"3","7"} adds "in (?,?)". A null s leaves the second branch without a
		// group restriction.
		StringBuffer sql = new StringBuffer("select sc35.bsc016,sc35.* from sc35 where sc35.bsc121='1' union ");
		sql.append("select distinct sc35.bsc016, sc35.* from sc35,sc89 sc09");
		sql.append(" where sc35.bsc016=sc09.bsc016");
		List<Object> params = new ArrayList<Object>();
		if(s != null){
			sql.append(" and sc09.bsc014 in (");
			for(int i=0;i<s.length;i++){
				if(i > 0 ) sql.append(",");
				sql.append("?");
				params.add(String.valueOf(s[i]));
			}
			sql.append(")");	
		}
		return super.find(sql.toString(), params.toArray());
	}
}
