/*
 * Model for oa22 rows, which link a workflow node key azb065 to a handler in bsc014 and a type in
 * boa305. The member queries resolve these links to user ids and names through sc05 and sc07. When
 * no oa22 link gives a user, they fall back to the bod085 user recorded in od07 for the matching
 * Activiti history task. userTree gathers units, roles and users into one flat list, and LoadNodes
 * then sets display flags on each node.
 */
package com.calnorio.apps.sysactiviti.model;

import com.jfinal.plugin.activerecord.CPI;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

public class Oa22 extends ExtModel<Oa22> {
	 public static final Oa22 dao = new Oa22();
	 /**
	  * 查询流程环节信息及办理人
	  */
	 public Oa22 edit_oa22( Zb07 z){
	        // lcfwr concatenates the bsc014 values for this azb065, appending '$' to those whose
	        // boa305 is '1'. The (+) outer join keeps the zb07 row even when oa58 has no row for
	        // it.
	        String sql="select (select to_char(WMSYS.WM_CONCAT(decode(boa305,'1',bsc014||'$',bsc014))) from oa22 where oa22.azb065=o.azb065)lcfwr," +
	        "\to.*,z.azb065,z.azb069,z.azb067 from oa58 o,zb07 z where o.azb065(+)=z.azb065  and azb066=? and azb067=?";
	      return super.findFirst(sql.toString(), z.get("azb066"), z.getStr("azb067"));
	 }
	 
	 /**
	  * 查询负责人或审核人员
	  * @param z zb07对象, 里面包含zb07活动流程id azb067 或者业务实例id azb066
	  * @return 当前状态下负责人员集合或审核人员集合
	  */
	 public List<Oa22> query_oa22(Zb07 z){
		 // The subquery compares with '=', so it must match at most one zb07 row for the given
		 // azb067 and azb066.
		 String sql="select * from oa22 t where t.azb065=(select t.azb065 from zb07 t where t.azb067=?" +
		 		" and azb066=?)";
		 return super.find(sql, z.getStr("azb067"), z.getStr("azb066"));
	 }
	 public List<Oa22> querymenbers(Oa22 o){
		 // With boa305 '2', bsc014 is itself a sc05 user id. With boa305 '1', it is matched to
		 // sc07 to list that group's users. union drops users found by both branches.
		 String sql = "select bsc014 bsc010,s.bsc012 from oa22 t,sc05 s where t.bsc014=s.bsc010 and azb065=? and boa305='2' " + 
				 " union " +
				 "select s.bsc010,(select bsc012 from sc05 where sc05.bsc010=s.bsc010)bsc012 from oa22 t,sc07 s where t.bsc014=s.bsc014 " +
				 "and azb065=? and boa305='1'";
		 List<Oa22> lists=super.find(sql, o.get("azb065"), o.get("azb065"));
		 // An empty result falls back to the od07 user recorded for the history task whose
		 // task_def_key_ equals the zb07 azb067 of this azb065.
		 if (lists.size()>0) {
			 return lists;	
			}else {
				 String sql1 = "select bsc010,bsc012 from sc05 where bsc010 = ( select distinct(t.BOD085) from ( select a.task_def_key_,o.BOD085  from od07 o,act_hi_taskinst a where o.bod067=a.id_  and bod001=? "
				 		+ "and bod085 is not null ) t "
				 		+ "where t.task_def_key_ = " + "( "
				 		+ " select z.azb067 from zb07 z where z.azb065=?"
				 		+" )"+") ";
				 return super.find(sql1, o.get("bod001"), o.get("azb065"));
			}
	 }
	 /**
	  * 查询指定单位内的负责人或审核人集合
	  * @param o 包含流程实例ID azb065 及单位编号 bsc001
	  */
	 public List<Oa22> query_other_members(Oa22 o) {
		 // Both branches keep only users whose sc05 or sc07 bsc001 equals the given unit. The
		 // parameters therefore alternate azb065 and bsc001 twice, in placeholder order.
		 String sql = "select bsc014 bsc010,s.bsc012 from oa22 t,sc05 s where t.bsc014=s.bsc010 and azb065=? and boa305='2' " + 
				 " and  exists(select 1 from sc01 where sc01.bsc001 = s.bsc001 and sc01.bsc001=?) "+
				 " union " +
				 "select s.bsc010,(select bsc012 from sc05 where sc05.bsc010=s.bsc010)bsc012 from oa22 t,sc07 s where t.bsc014=s.bsc014 " +
				 "and azb065=? and boa305='1'" +
				 " and  exists(select 1 from sc01 where sc01.bsc001 = s.bsc001 and sc01.bsc001=?) ";
		 List<Oa22> lists=super.find(sql, o.get("azb065"), o.get("bsc001"), o.get("azb065"), o.get("bsc001"));
		 if (lists.size()>0) {
			 return lists;	
			}else {
				 // Unlike the main query, this fallback does not filter by bsc001.
				 String sql1 = "select bsc010,bsc012 from sc05 where bsc010 = ( select distinct(t.BOD085) from ( select a.task_def_key_,o.BOD085  from od07 o,act_hi_taskinst a where o.bod067=a.id_  and bod001=? "
				 		+ "and bod085 is not null ) t "
				 		+ "where t.task_def_key_ = " + "( "
				 		+ " select z.azb067 from zb07 z where z.azb065=?"
				 		+" )"+") ";
				 return super.find(sql1, o.get("bod001"), o.get("azb065"));
			}
	}
	 public boolean delete_oa22(Oa22 o){
		 // Doubling single quotes keeps the value inside the SQL literal. A null azb065 becomes
		 // the text "null".
		 String azb065 = String.valueOf(o.getStr("azb065")).replace("'", "''");
		 String sql = "delete from oa22 where azb065='"+azb065+"'";
		return super.saveAndUpdateBysql(sql);
	 }
	 /*
	  * 查询单位、角色及人员树
	  */
	 public List<Oa22> userTree() {
		 List<Oa22> l = new ArrayList<Oa22>();
		 // Only users that appear in sc07 with a role present in sc06 are included, each placed
		 // under its unit bsc001 plus '#'.
		 String sc05sql = "select sc05.bsc010,bsc012,aae005,'' aab003,0 lsize,0 ssize,bsc001||'#' pid" +
				" from sc05 sc05" +
				" where exists(select 1 from sc07 s ,sc06 t where s.bsc014=t.bsc014 and s.bsc010=sc05.bsc010 )";
		 List<Oa22> sc05l = super.find(sc05sql);
			if(sc05l!=null && sc05l.size()>0){
				l.addAll(sc05l);
			}
		 // Adds a root 'jsxz$' whose ssize is the number of sc06 roles, plus one child node per
		 // role.
		 String sc06sql = " select 'jsxz$' bsc010,'角色选择' bsc012,'' aab003,0 lsize,(select count(0) from sc06 )ssize,''pid from dual  union" +
				" select bsc014||'$' bsc010,bsc015 bsc012,'' aab003,0 lsize,0 ssize,'jsxz$' pid from sc06 ";
		 List<Oa22> sc06l = super.find(sc06sql);
			if(sc06l!=null && sc06l.size()>0){
				l.addAll(sc06l);
			}
		 // lsize counts the units whose aab003 starts with this unit's code, excluding itself. pid
		 // is the active unit whose aab003 is two characters shorter, so '0101' hangs under '01'.
		 // Units with no users are dropped.
		 String sc01sql = "select b.* from (select bsc001||'#' bsc010,aab300 bsc012,aab003,(select count(*) - 1 from sc01 where aab003 like a.aab003 || '%') lsize,(select count(1) from sc05 t where t.bsc001=a.bsc001)ssize,(select bsc001||'#' from sc01 where aab003=substr(a.aab003, 0, length(a.aab003) - 2) and aae100 ='1')pid" +
				" FROM SC01 a where aae100 ='1') b where 1=1 " +
				" and b.ssize != 0 order by aab003 asc"; 
		 List<Oa22> sc01l = super.find(sc01sql);
		 if(sc01l!=null && sc01l.size()>0){
			 l.addAll(sc01l);
		 }
		 // If flagging fails, the stack trace is printed and the list is still returned.
		 try {
			l = LoadNodes(l);
		} catch (Exception e) {
			e.printStackTrace();
		}
		 return l;
	 }
	 /*
	  * 按下级数量和人员数量设置树节点的展开状态、叶子标记和图标
	  */
	 public List<Oa22> LoadNodes(List<Oa22> folders) throws Exception{
		 int l = folders.size();
		 for(int i=0;i<l;i++){
			 Oa22 node = folders.get(i);
			 int lsize = ((Number)node.get("lsize")).intValue();
			 // A node with lsize or ssize above zero becomes an expanded branch with icon-orgx. A
			 // user row, where both are 0, falls to the leaf icon-task branch.
			 if(!(lsize<=0 && ((Number)node.get("ssize")).intValue()<=0) ){
					// CPI.getAttrs writes into the record's attribute map directly, so these flags
					// travel with the node even though they are not table columns.
					CPI.getAttrs(node).put("expanded", true);
					CPI.getAttrs(node).put("isLeaf", false);
					CPI.getAttrs(node).put("icon", "icon-orgx");
				}else if(((Number)node.get("ssize")).intValue()>0){
					CPI.getAttrs(node).put("expanded", true);
					CPI.getAttrs(node).put("isLeaf", false);
					CPI.getAttrs(node).put("icon", "icon-orgs");
				}else{
					CPI.getAttrs(node).put("expanded", true);
					CPI.getAttrs(node).put("isLeaf", true);
					CPI.getAttrs(node).put("icon", "icon-task");
				}
		 }

		 return folders;
	 }
	 
	 
	 
	 
}
