/*
 * Oracle-specific queries around oa22, which lists the people configured for a step (azb065, found
 * in zb07 by azb066 and azb067). Rows with boa305 '2' name a user in sc05, and rows with '1' name
 * a sc06 entry that is expanded to users through sc07. When no member is configured, the member
 * queries fall back to the handler that od07 recorded for that step's task history. userTree
 * builds a flat, pid-linked list of organizations, sc06 entries and users, and LoadNodes tags each
 * node for a tree.
 */
package com.calnorio.apps.sysmanager.model;

import com.app.tools.DateJsonValueProcessor;
import com.jfinal.plugin.activerecord.CPI;
import com.jfinal.plugin.activerecord.Db;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

public class Oa22 extends ExtModel<Oa22> {
	public static final Oa22 dao = new Oa22();
	
	/**
	 * The (+) outer join keeps the zb07 row when oa58 has none. lcfwr joins the step's bsc014
	 * values and suffixes '1' rows with '$', as userTree does for sc06 ids. The query binds
	 * azb066, then azb067.
	 */
	public Oa22 edit_oa22(Zb07 z){
		String sql = "select (select to_char(WMSYS.WM_CONCAT(decode(boa305,'1',bsc014||'$',bsc014))) from oa22 where oa22.azb065=o.azb065)lcfwr,"
				+ "\to.*,z.azb065,z.azb069,z.azb067 from oa58 o,zb07 z where o.azb065(+)=z.azb065  and azb066=? and azb067=?";
		return super.findFirst(sql, String.valueOf((Object) z.get("azb066")), String.valueOf(z.getStr("azb067")));		
	}
	//查询环节配置的人员
	public List<Oa22> query_oa22(Zb07 z){
		String sql = "select * from oa22 t where t.azb065=(select t.azb065 from zb07 t where t.azb067=? and azb066=?)";
		return super.find(sql, String.valueOf(z.getStr("azb067")), String.valueOf(z.getStr("azb066")));		
	}
	//查询环节配置的人员，没有配置时取工单在该环节的办理人
	public List<Oa22> querymenbers(Oa22 o){
		String sql = "select bsc014 bsc010,s.bsc012 from oa22 t,sc05 s where t.bsc014=s.bsc010 and azb065=? and boa305='2' "
				   + " union "
		           + "select s.bsc010,(select bsc012 from sc05 where sc05.bsc010=s.bsc010)bsc012 from oa22 t,sc07 s where t.bsc014=s.bsc014 "
				   + "and azb065=? and boa305='1'";
		// azb065 is bound once for each UNION branch. UNION also collapses a user found both
		// directly and through sc07.
		List<Oa22> lists = super.find(sql, String.valueOf((Object) o.get("azb065")), String.valueOf((Object) o.get("azb065")));
		if(lists.size()>0){return lists;}
		// Takes the distinct bod085 of work order bod001 whose act_hi_taskinst key equals the
		// step's azb067. More than one distinct handler makes the = subquery fail.
		String sql1="select bsc010,bsc012 from sc05 where bsc010 = ( select distinct(t.BOD085) from ( select a.task_def_key_,o.BOD085  from od07 o,act_hi_taskinst a where o.bod067=a.id_  and bod001=? "
				  +	"and bod085 is not null ) t "
				  +	"where t.task_def_key_ = ( select z.azb067 from zb07 z where z.azb065=? ))";
				
	    return super.find(sql1, String.valueOf((Object) o.get("bod001")), String.valueOf((Object) o.get("azb065")));	
	}
	//同上，只取属于机构bsc001的人员
	public List<Oa22> query_other_members(Oa22 o){
    	String sql = "select bsc014 bsc010,s.bsc012 from oa22 t,sc05 s where t.bsc014=s.bsc010 and azb065=? and boa305='2' "
				   + " and  exists(select 1 from sc01 where sc01.bsc001 = s.bsc001 and sc01.bsc001=?) "
				   + " union "
		           + "select s.bsc010,(select bsc012 from sc05 where sc05.bsc010=s.bsc010)bsc012 from oa22 t,sc07 s where t.bsc014=s.bsc014 "
				   + "and azb065=? and boa305='1'"
				   + " and  exists(select 1 from sc01 where sc01.bsc001 = s.bsc001 and sc01.bsc001=?) ";
		// Arguments alternate between azb065 and bsc001 to follow the placeholder order. The
		// fallback below ignores bsc001.
		List<Oa22> lists = super.find(sql, String.valueOf((Object) o.get("azb065")), String.valueOf((Object) o.get("bsc001")),
				String.valueOf((Object) o.get("azb065")), String.valueOf((Object) o.get("bsc001")));
		if(lists.size()>0){return lists;}
		
		
		String sql1 = "select bsc010,bsc012 from sc05 where bsc010 = ( select distinct(t.BOD085) from ( select a.task_def_key_,o.BOD085  from od07 o,act_hi_taskinst a where o.bod067=a.id_  and bod001=? "
				  	+ "and bod085 is not null ) t "
				  	+ "where t.task_def_key_ = ( select z.azb067 from zb07 z where z.azb065=? ))";
    	return super.find(sql1, String.valueOf((Object) o.get("bod001")), String.valueOf((Object) o.get("azb065")));	
	}
	
	public boolean delete_oa22(Oa22 o){
    	return Db.update("delete from oa22 where azb065=?", o.getStr("azb065")) >= 1;
	}
	
	public List<Oa22> userTree(){
		List<Oa22>   l = new ArrayList<>();
		String sc05sql = "select sc05.bsc010,bsc012,aae005,'' aab003,0 lsize,0 ssize,bsc001||'#' pid from sc05 sc05 where exists(select 1 from sc07 s ,sc06 t "
				+ "where s.bsc014=t.bsc014 and s.bsc010=sc05.bsc010 )";
		List<Oa22> sc05l = super.find(sc05sql);
		if(sc05l!=null&&sc05l.size()>0)l.addAll(sc05l);
		
		String sc06sql = " select 'jsxz$' bsc010,'角色选择' bsc012,'' aab003,0 lsize,(select count(0) from sc06 )ssize,''pid from dual "
				+ " union select bsc014||'$' bsc010,bsc015 bsc012,'' aab003,0 lsize,0 ssize,'jsxz$' pid from sc06 ";		
		List<Oa22> sc06l = super.find(sc06sql);	
		
		if(sc06l!=null&&sc06l.size()>0)l.addAll(sc06l);
		// lsize counts organizations whose aab003 starts with this one's, minus the organization
		// itself. pid is the active organization whose code is two characters shorter, e.g. '0101'
		// sits under '01'. Organizations without users are dropped.
		String sc01sql = "select b.* from (select bsc001||'#' bsc010,aab300 bsc012,aab003,(select count(*) - 1 from sc01 where aab003 like a.aab003 || '%') lsize"
				+ ",(select count(1) from sc05 t where t.bsc001=a.bsc001)ssize"
				+ ",(select bsc001||'#' from sc01 where aab003=substr(a.aab003, 0, length(a.aab003) - 2) and aae100 ='1')pid"
				+ " FROM SC01 a where aae100 ='1') b where 1=1  and b.ssize != 0 order by aab003 asc";
		List<Oa22> sc01l = super.find(sc01sql);
		if(sc01l!=null&&sc01l.size()>0)l.addAll(sc01l);
		try {			
			// If LoadNodes throws, the error is printed and the list is returned with whatever
			// attributes were set before the failure.
			l=LoadNodes(l);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  l;
	}
	
	public List<Oa22> LoadNodes(List<Oa22> folders)throws Exception {
			int  l= folders.size();
			for(int i=0;i< l;i++){
				Oa22 node=	folders.get(i);
				// lsize and ssize must arrive as BigDecimal, as Oracle numeric columns do; a null
				// or other type throws. Any node with child organizations or users becomes an
				// expanded branch with icon-orgx (e.g. lsize 0 and ssize 3). The rest become
				// leaves with icon-task.
				int lsize= ((BigDecimal)node.get("lsize")).intValue();
				if(lsize>0||((BigDecimal)node.get("ssize")).intValue()>0){
					  CPI.getAttrs(node).put("expanded", true);
					  CPI.getAttrs(node).put("isLeaf", false);
					  CPI.getAttrs(node).put("icon", "icon-orgx");
				}else{
					
					if(((BigDecimal)node.get("ssize")).intValue()>0){
						  CPI.getAttrs(node).put("expanded", true);
						  CPI.getAttrs(node).put("isLeaf", false);
						  CPI.getAttrs(node).put("icon", "icon-orgs");
					}else{
						  CPI.getAttrs(node).put("expanded", true);
						  CPI.getAttrs(node).put("isLeaf",true);
						  CPI.getAttrs(node).put("icon", "icon-task");
					}
				}
				  
			}		
			
			JSONArray json = new JSONArray();
			if (folders != null) {
	            JsonConfig jsonConfig = new JsonConfig();
	            jsonConfig.registerJsonValueProcessor(Date.class, new DateJsonValueProcessor("yyyy-MM-dd"));
	            json = JSONArray.fromObject(folders, jsonConfig);
	        }			
		return folders;
	}	
}
