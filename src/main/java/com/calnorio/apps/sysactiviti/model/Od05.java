/*
 * Pages od05 rows, showing aga050 and bod560 as readable labels, and looks up od05 rows by bod001
 * alone or by bod001 with bod056.
 */
package com.calnorio.apps.sysactiviti.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Od05 extends ExtModel<Od05>{
	public final static Od05 dao = new Od05();
	
	public Page<Od05> query_od05(int pageSize,int pageNumber,Od05 od05,String orgid){
		StringBuffer sql = new StringBuffer("from  od05 where 1=1 ");
		// decode maps the three organisation codes to labels, with any other value shown as '否',
		// and shows bod560 '1' as '是'.
		StringBuffer sql1 = new StringBuffer("select bod001,bod056,bod059,bod063,decode(aga050,'gzflcfj','工资福利处','gwyglcfj','公务员管理处','sydwglcfj','事业单位管理处','否')aga050,decode(bod560,'1','是','否')bod560 ");
		List<Object> paras = new ArrayList<Object>();
		
		// Each of the three known organisation codes adds the same two filters, binding orgid to
		// aga050 and the template's bod001 to bod063.
		if("gzflcfj".equals(orgid)){
			//工资福利处
			sql.append(" and aga050 = ?");
			sql.append(" and bod063 = ?");
			paras.add(orgid);
			paras.add(od05.get("bod001"));
		}else if("gwyglcfj".equals(orgid)){
			//公务员管理处
			sql.append(" and aga050 = ?");
			sql.append(" and bod063 = ?");
			paras.add(orgid);
			paras.add(od05.get("bod001"));
		}else if("sydwglcfj".equals(orgid)){
			//事业单位管理处
			sql.append(" and aga050 = ?");
			sql.append(" and bod063 = ?");
			paras.add(orgid);
			paras.add(od05.get("bod001"));
		}else{
			// Other organisations filter on bod063 only when bod001 is non-empty.
			if(!"".equals(od05.get("bod001"))&&od05.get("bod001")!=null){
				sql.append(" and bod063 = ?");
				paras.add(od05.get("bod001"));
			}
		}
		
		return super.paginate(pageNumber, pageSize,sql1.toString(), sql.toString(), paras.toArray());
	}
	
	public Od05 findByBod001AndBod056(String bod001, String bod056){
		String sql = "select * from od05 where bod001 = ? and bod056 = ?";
		// findFirst returns only the first matching row.
		return dao.findFirst(sql, bod001, bod056);
	}
	
	public List<Od05> findByBod001(String bod001){
		String sql = "select * from od05 where bod001 = ?";
		return dao.find(sql, bod001);
	}

}
