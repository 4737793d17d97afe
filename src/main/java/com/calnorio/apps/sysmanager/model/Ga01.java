/*
 * Runs read-only queries over ga01, some joined to ga02 on aga001, through the inherited find.
 * Optional filters are appended only for non-empty arguments, and parameters are added in the same
 * order as their placeholders.
 */
package com.calnorio.apps.sysmanager.model;

import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Ga01 extends ExtModel<Ga01> {
	public static final Ga01 dao = new Ga01();
	
	public List<Ga01> query_ga01(Ga01 o){
		String sql = "select t.* from ga01 t";
		return super.find(sql);		
	}
	
	public List<Ga01> findAga002(String aga002){
		String sql = "select t.* from ga01 t where t.aga002 = ?";
		// String.valueOf turns a null aga002 into the text "null", so a null argument matches only
		// that literal.
		return super.find(sql, String.valueOf(aga002));		
	}
	
	public List<Ga01> findByGa01(String aga002,String aga054){
		List<Object> paras = new ArrayList<Object>();
		String sql = "select * from ga01 t,ga02 t1 where t.aga001 = t1.aga001 and t.aga002 = ?";
		paras.add(String.valueOf(aga002));
		if(null != aga054 && !"".equals(aga054)){		
			sql = sql + " and aga054 = ?";
			paras.add(aga054);
		}
		return super.find(sql, paras.toArray());		
	}
	
	public List<Ga01> findAga051(String aga002,String aga051,String tab){
		List<Object> paras = new ArrayList<Object>();
		String sql = "select * from ga01 t,ga02 t1 where t.aga001 = t1.aga001 ";
		if(null != aga002 && !"".equals(aga002)){		
			sql = sql + " and t.aga002 = ?";
			paras.add(aga002);
		}
		if(null != aga051 && !"".equals(aga051)){		
			sql = sql + " and t1.aga051 = ?";
			paras.add(aga051);
		}
		if(null != tab && !"".equals(tab)){		
			// tab is also compared with t.aga002, so when aga002 and tab are both given a row must
			// equal both. With all three arguments empty, every joined row comes back.
			sql = sql + " and t.aga002 = ?";
			paras.add(tab);
		}
		
		return super.find(sql, paras.toArray());		
	}
}
