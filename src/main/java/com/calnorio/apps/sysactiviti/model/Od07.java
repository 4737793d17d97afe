/*
 * Reads and updates od07 workflow task rows, which form a tree through bod066 pointing to the
 * parent bod065. The find methods walk this tree, from the root with no parent to the child with a
 * bod075 set to the latest finished node, and the paged queries list finished history and the
 * tasks of one application. updateBtg marks a node and every ancestor with cae001 '0'. The
 * checkUser methods count pending v_od07 rows whose handler bod084 is in the given ids and report
 * whether the count is above zero.
 */
package com.calnorio.apps.sysactiviti.model;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务实例，task表
 */
public class Od07 extends ExtModel<Od07>{

	public final static Od07 dao = new Od07();
	/**
	 * 查询办结件
	 * @param pageSize每页数量
	 * @param pageNum当前页
	 * @param od07 查询条件
	 * @return
	 */
	public Page<Od07> queryHiTask(int pageSize,int pageNum,Od07 od07){
		// Only history rows with a performer are listed, newest finishtime first.
		StringBuffer sql = new StringBuffer(" from hi_od07 where performer is not null ");
		List<Object> paras = new ArrayList<Object>();
		if(od07.getStr("bod002")!=null&&!"".equals(od07.getStr("bod002"))){
			// The template's bod002 is matched against the process instance id.
			sql.append(" and proc_inst_id_=?");
			paras.add(od07.getStr("bod002"));
		}
		if(od07.getStr("task_def_key_")!=null&&!"".equals(od07.getStr("task_def_key_"))){
			sql.append(" and task_def_key_=?");
			paras.add(od07.getStr("task_def_key_"));
		}
		sql.append(" order by finishtime desc");
		return super.paginate(pageNum, pageSize,"select * ", sql.toString(), paras.toArray());
	}
	/**
	 * 根据申报id查询od07
	 * @param pageSize
	 * @param pageNum
	 * @param od07 查询条件
	 * @return
	 */
	public Page<Od07> query_od07(int pageSize,int pageNum,Od07 od07){
		String sql = " from od07 where 1=1 ";
		List<Object> paras = new ArrayList<Object>();
		if(od07.getStr("bod001")!=null&&!"".equals(od07.getStr("bod001"))){
			sql+=" and bod001=?";
			paras.add(od07.getStr("bod001"));
		}
		sql += " and bod075 is not null order by bod075 asc";
		// od04c joins every attachment of the task into download links with WM_CONCAT, and blrymc
		// is the sc05 name of handler bod085.
		return super.paginate(pageNum, pageSize,"select (select to_char(WMSYS.WM_CONCAT('<a href=\"javascript:downLoadFile('''||bod059||''')\" >'||bod091||'</a>')) from od04 where od04.bod065=od07.bod065) od04c,od07.*,(select bsc012 from sc05 where bsc010=od07.bod085)blrymc ", sql, paras.toArray());
	}
	/**
	 * 查询用户的上次任务
	 */
	public Od07 getTaskBack(Od07 od07){
		// Finds this handler's row for the parent node (bod066) of the task with the given bod067,
		// adding the application's bod002.
		String sql = "select t.*,(select bod002 from od01 where bod001=t.bod001)bod002 from od07 t where t.bod065=(select o.bod066 from od07 o where o.bod067=? and rownum = 1) and t.bod085=? ";
		return super.findFirst(sql.toString(), od07.getStr("bod067"), od07.getStr("bod085"));
	}
	/**
	 * 查询流程起始点
	 */
	public Od07 findStart(String bod001){
		// The start node is the row with no parent.
		String sql = "select bod065 from od07 where bod001=? and bod066 is null ";
		return super.findFirst(sql, bod001);
	}
	/**
	 * 查询下一个执行的task
	 */
	public Od07 findNextDo(String bod065){
		// The next node is a child of bod065 that has a bod075 value.
		String sql = "select bod065 from od07 where bod066=? and bod075 is not null ";
		return super.findFirst(sql, bod065);
	}
	/**
	 * 查询父节点
	 * @param bod065
	 * @return
	 */
	public Od07 findParent(String bod065){
		// Loads the full row whose bod065 is the given node's bod066.
		return super.findFirst("select * from od07 where bod065=(select bod066 from od07 where bod065=?)", bod065);
	}
	/**
	 * 查询活动id
	 */
	public Od07 findByV_HI_OD07(String bod065){
		return super.findFirst("select task_def_key_  from od07 t,act_hi_taskinst a where a.id_=t.bod067 and t.bod065=?", bod065);
	}
	/**
	 * 查询结束节点
	 * @param bod001
	 * @return
	 */
	public Od07 findEnd(String bod001){
		// Ordering by bod075 descending makes findFirst return the most recently finished node.
		String sql = "select bod065 from od07  where  bod075 is not null and bod001=?  order by bod075 desc";
		return super.findFirst(sql, bod001);
	}
	/**
	 * 退回节点update状态
	 * @param bod065
	 * @return
	 */
	public int updateBtg(String bod065){
		// connect by prior bod066=bod065 climbs from the start node through its parents: if C's
		// parent is B and B's parent is A, then C, B and A are updated; the returned int is the
		// number of rows changed.
		String sql = "update od07 set cae001='0' where  bod065 in ( select bod065 from od07 start with bod065= ? connect by prior bod066=bod065)";
		return Db.update(sql, bod065);
	}
	/**
	 * 主管部门审批节点update状态
	 * @param bod001
	 * @return
	 */
	public int updateZgbmsp(String bod001){
		// Marks every '主管部门审批' node of the application with cae001 '0'.
		String sql="update od07 set cae001='0' where bod069='主管部门审批' and bod001=? ";
		return Db.update(sql, bod001);
	}
	
	/**
	 * 判断该用户是否存在待办任务
	 * @param userId 用户id
	 * @return
	 */
	public boolean checkUserTask(String userId){
		String sql = "select count(1) count from v_od07 where bod084 = ?";
		return od07IsNotZero(sql.toString(), userId);
	}
	
	/**
	 * 判断用户列表是否存在待办任务
	 * @param users
	 * @return
	 */
	public boolean checkUsersTask(List<Sc05> users){
		StringBuffer sql = new StringBuffer("select count(1) count from v_od07 where bod084 in ");
		List<Object> paras = new ArrayList<Object>();
		sql.append("(");
		for (Sc05 sc05 : users) {
			sql.append("?,");
			paras.add(sc05.getStr("bsc010"));
		}
		// Removes the comma after the last "?" before the list is closed.
		sql.deleteCharAt(sql.length()-1);
		sql.append(")");
		return od07IsNotZero(sql.toString(), paras.toArray());
	}
	
	/**
	 * 判断用户id数组是否存在待办任务
	 * @param userIds
	 * @return
	 */
	public boolean checkUsersTask(String[] userIds){
		StringBuffer sql = new StringBuffer("select count(1) count from v_od07 where bod084 in ");
		List<Object> paras = new ArrayList<Object>();
		sql.append("(");
		for (String userId : userIds) {
			sql.append("?,");
			paras.add(userId);
		}
		sql.deleteCharAt(sql.length()-1);
		sql.append(")");
		return od07IsNotZero(sql.toString(), paras.toArray());
	}
	private boolean od07IsNotZero(String sql, Object... paras){
		Od07 od07 = super.findFirst(sql, paras);
		// The count column is read as a string and parsed; any value above zero returns true.
		if (Integer.valueOf(od07.getStr("count"))>0){
			return true;
		}
		return false;
	}
}
