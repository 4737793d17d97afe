/*
 * Queries and updates application rows in od01 together with their workflow task rows in
 * od07/v_od07, using SQL strings built for Oracle (to_date, decode, rownum, sysdate). dbInit and
 * ybInit page the pending and handled lists, and dbInitSql/ybInitSql build the shared "from (...)"
 * clause for both the paged queries and the count queries. Each builder appends a "?" only when it
 * also adds the matching value to the paras list, so placeholders and values stay in the same
 * order. The remaining methods copy, clear or fill the numbered opinion columns (bod600 onward),
 * each loading a row by id and then calling update().
 */
package com.calnorio.apps.sysactiviti.model;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Od01 extends ExtModel<Od01>{
	/**
	 * Shared instance; the update methods below load rows through Od01.dao.findById.
	 */
	public final static Od01 dao = new Od01();
	/**
	 * 查询待审的申报
	 * @param pageSize 每页显示的数量
	 * @param pageNum 当前页
	 * @param bod084 处理人
	 * @param type 类型
	 * @param bod010 参保人姓名
	 * @param bod012 申报时间
	 * @return
	 */
	public Page<Od01> dbInit(int pageSize,int pageNum,String bod084, String type,String bod010, String bod012){
		// dbInitSql fills this list in the same order as the placeholders it appends, so the array
		// passed to paginate lines up with the "?" marks.
		List<Object> paras = new ArrayList<Object>();
		StringBuffer sql = dbInitSql(bod084,bod010,bod012,type,paras);
		// The clause returned by dbInitSql is a subquery aliased tb, so "select *" returns the
		// subquery's columns.
		return super.paginate(pageNum, pageSize, " select * ", sql.toString(), paras.toArray());
	}

	private StringBuffer dbInitSql(String bod084, String bod010, String bod012,String type) {
		// Values collected here go into a list that is then dropped, so callers pass null for
		// bod010 and bod012; the SQL then has no placeholders.
		return dbInitSql(bod084, bod010, bod012, type, new ArrayList<Object>());
	}

	private StringBuffer dbInitSql(String bod084, String bod010, String bod012, String type, List<Object> paras) {
		StringBuffer sql = new StringBuffer(" from (");
		// aga031 is looked up in zb07 by process definition and task key, and aab300 is always an
		// empty string.
		sql.append("select t.taskid,(select dsd012 from zb07 where azb066= t.proc_def_id_  and azb067 =  t.task_def_key_ )aga031,t.execution_id_,t.proc_def_id_ azb066,t.task_def_key_ azb067,t.bod065,t.name_ taskname,o.bod001,o.bod011,o.bod008," +
				"o.bod002,o.bod010,o.bod014," +
				"t.bod067,'' aab300,");
		sql.append("o.bod031 ");
		sql.append("  from v_od07 t,od01 o where o.bod001=t.bod001");
		if(bod084!=null&&!"".equals(bod084)){
			// bod084 holds '#'-delimited ids, so id u1 matches "#u0#u1#" but not "#u10#", because
			// the surrounding '#' marks stop partial matches.
			sql.append(" and bod084 like '%#'||"+literal(bod084)+"||'#%'");
		}
		if(bod010!=null&&!"".equals(bod010)){
			sql.append(" and bod010 like ? ");
			// Contains match: input abc becomes %abc%.
			paras.add("%"+bod010+"%");
		}
		// The subquery is closed before the date filter, so the filter works on the outer alias
		// tb.
		sql.append("   ) tb ");
		if(bod012!=null&&!"".equals(bod012)){
			// The same day string is bound twice, giving a window from midnight of that day
			// through midnight of the next day, inclusive.
			sql.append(" where tb.bod031 >= to_date(?,'yyyy-mm-dd') ");
			sql.append(" and tb.bod031 <= to_date(?,'yyyy-mm-dd')+1 ");
			paras.add(bod012);
			paras.add(bod012);
		}

		return sql;
	}
	/**
	 * 查询已办
	 * @param pageSize 每页显示的数量
	 * @param pageNum 当前页
	 * @param bod085 处理人
	 * @param bod010 参保人姓名
	 * @param bod012 申报时间
	 * @return
	 */
	public Page<Od01> ybInit(int pageSize,int pageNum,String bod085,String bod010, String bod012){
		List<Object> paras = new ArrayList<Object>();
		// false means the handled list is not limited to tasks finished today.
		StringBuffer sql = ybInitSql(bod085,bod010,bod012,false,paras);
		// Appended after any optional where clause, so the ordering applies to the outer result.
		sql.append("  order by aae036 desc,aab300 ");
		return super.paginate(pageNum, pageSize, "select * ", sql.toString(), paras.toArray());
	}

	private static String literal(String value) {
		// Wraps the value in quotes and doubles any embedded quote, so a'b becomes 'a''b'; a null
		// value becomes the text 'null' through String.valueOf.
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
	private StringBuffer ytest(String bod085) {
		// Selects handled applications for handler bod085; bod012 is the latest finishtime in
		// hi_od07 for task keys of the lowest-azb065 zb07 step per azb003 group, limited to zb02
		// rows with azb007 '1'.
		StringBuffer sql = new StringBuffer(" from (select o.bod001,o.bod010, o.bod011, o.bod008,o.bod002,o.aae036,(select aga031 from ga01 where aga001 = o.aga001) aga031,'' aab300,od07.bod065,v_od07.bod067 taskid, (select max(finishtime) from hi_od07 hi where exists(select 1 from zb07 z7 where z7.azb065 in(select min(azb065) from zb02, zb07 where zb02.azb016 = zb07.azb066 and zb02.azb007 = '1' group by azb003) and hi.task_def_key_ = z7.azb067) and bod001 = o.bod001) bod012 from v_od07 , od07, od01 o where o.bod001 = v_od07.bod001 and v_od07.bod001 = od07.bod001 and od07.bod085 = "+literal(bod085)+" ");
		
		// Excludes rows flagged bod563 '1', applications with bod037 '50', and od07 rows with
		// bod561 '3'; a null flag is kept.
		sql.append("and (bod563 <> '1' or bod563 is null) ");
		sql.append("and o.bod037 <> '50' and (od07.bod561 <> '3' or bod561 is null) ");
		// Keeps the row only when the history task recorded in od07.bod067 has a different task
		// key from the task currently shown in v_od07.
		sql.append("and (select a.task_def_key_ ");
		sql.append("from act_hi_taskinst a ");
		sql.append("where a.id_ = od07.bod067) <> v_od07.task_def_key_");
		sql.append(")b");
		return sql;
	}
	/**
	 * 已办查询的SQL
	 * @param bod085 处理人
	 * @param bod010 参保人姓名
	 * @param bod012 申报时间
	 * @param bool 是否只查当天办理的
	 * @return
	 */
	private StringBuffer ybInitSql(String bod085,String bod010, String bod012,boolean bool) {
		// Parameters are dropped, so this overload is only used with null bod010 and bod012, which
		// keeps the SQL free of placeholders.
		return ybInitSql(bod085, bod010, bod012, bool, new ArrayList<Object>());
	}

	private StringBuffer ybInitSql(String bod085, String bod010, String bod012, boolean bool, List<Object> paras) {
		// bod065 takes the first v_od07 row for the application (rownum = 1), and taskid comes
		// from a distinct subquery over the same rows.
		StringBuffer sql = new StringBuffer(" from ( select o.bod001,o.bod010,o.bod014,o.bod011,o.bod008,o.bod002,o.aae036,(select aga031 from ga01 where aga001=o.aga001)aga031," +
				"'' aab300,(select bod065 from v_od07 where bod001=o.bod001 and rownum = 1 )bod065,(select distinct(taskid) from v_od07 where bod001=o.bod001 )taskid, "); 
		sql.append("o.bod031 ");
		sql.append(" from od01 o where exists(");

		// An application counts as handled when some od07 row for it, handled by bod085, does not
		// have bod263 '2'.
		sql.append("select 1 from od07 t where t.bod263 != '2'  ");	
		sql.append(" and bod085="+literal(bod085));
		sql.append(" and t.bod001=o.bod001 ");
		if(bool){
			// When bool is true, only tasks whose bod075 falls on today's date count.
			sql.append(" and trunc(bod075)=trunc(sysdate) ");
		}
		sql.append(") ");
			
		if(bod010!=null&&!"".equals(bod010)){
			// This filter is inside the subquery, after the exists clause, so it narrows od01 rows
			// before the outer date window.
			sql.append(" and bod010 like ?  ");
			paras.add("%"+bod010+"%");
		}
		sql.append(" ) ");
		if(bod012!=null&&!"".equals(bod012)){
			// Same inclusive one-day window as the pending query, applied to the outer bod031.
			sql.append(" where bod031 >= to_date(?,'yyyy-mm-dd') ");
			sql.append(" and bod031 <= to_date(?,'yyyy-mm-dd')+1 ");
			paras.add(bod012);
			paras.add(bod012);
		}
		return sql;
		
	}
	/**
	 * 查询已办数量
	 * @param bod085
	 * @return
	 */
	public StringBuffer ybInitCountSql(String bod085){
		// Produces one row whose type label is 'ybInit' and whose num is the count.
		StringBuffer sql = new StringBuffer(" select count(1) num,'ybInit' type ");
		// bool true limits the count to items handled today, unlike the paged ybInit list.
		sql.append(ybInitSql(bod085,null,null,true));
		return sql;
	}
	/**
	 * 查询待办数量
	 * @param bod084
	 * @param type
	 * @return
	 */
	public StringBuffer dbInitCountSql(String bod084,String type){
		// type is used only as the quoted label column of the single count row.
		StringBuffer sql = new StringBuffer(" select count(1) num,"+literal(type)+" type ");
		sql.append(dbInitSql(bod084,null,null,type));
		return sql;
	}
	/**
	 * 查询业务
	 * @param bod084
	 * @return
	 */
	public List<Od01> business(String bod084){
		// Returns three rows, each with num and type: pending ('dbInit'), the same pending count
		// labelled 'ybBack', and today's handled count; union all keeps all three.
		StringBuffer sql = dbInitCountSql(bod084, "dbInit");
		sql.append(" union all ");
		sql.append(dbInitCountSql(bod084, "ybBack"));
		sql.append(" union all ");//已办
		// The pending user id is reused as the handler id bod085 for the handled count.
		sql.append(ybInitCountSql(bod084));
		return super.find(sql.toString());
	}
	/**
	 * 查询近一个月的办理提醒
	 * @param bod010
	 * @return
	 */
	public List<Od01> marking(String bod010){
		String ch = "||";
		// Builds one text column cz per od07 row by joining, with ||, the month of od01.bod012,
		// the applicant fields, the step name bod069 and the action word.
		StringBuffer sql = new StringBuffer("select '您'");
		sql.append(ch);
		sql.append("to_char((select od01.bod012 from od01 where od01.bod001 = o7.bod001), 'yyyy\"年\"mm\"月\"')");
		sql.append(ch);
		sql.append("'申报的'");
		sql.append(ch);
		sql.append("(select od01.bod010 || od01.bod008||':' from od01 where od01.bod001 = o7.bod001)");
		sql.append(ch);
		sql.append("bod069");
		sql.append(ch);
		// A bod263 of '1' (or null, through nvl) gives '退回'; any other value gives '审批' followed
		// by dsd002.
		sql.append("(decode(nvl(bod263,'1'),'1','退回',");
		sql.append("( '审批'|| dsd002)");
		sql.append(")) cz");
		sql.append(" from od07 o7");
		sql.append(" where dsd014 = '1' ");
		sql.append(" and bod263 != '2' ");
		// Keeps rows whose bod075 is later than today's midnight minus one month.
		sql.append(" and bod075 > add_Months(trunc(sysdate,'dd'),-1)");
		// The single bound value, passed as bod010, is matched against od01.aae011.
		sql.append(" and exists (select 1 from od01 o1 where o1.bod001 = o7.bod001 and o1.aae011 = ?)");
		sql.append(" order by bod075 desc");
		return super.find(sql.toString(), bod010);
	}
	/**
	 * 将od01表中的评语字段清空
	 */
	public boolean updateNull(String bod001){	
		// Sets eleven five-column groups (bod600–bod604 through bod700–bod704) to null;
		// bod800–bod802 are left as they are.
		Od01 od01 = Od01.dao.findById(bod001);
		od01.set("bod600", null);
		od01.set("bod601", null);
		od01.set("bod602", null);
		od01.set("bod603", null);
		od01.set("bod604", null);
		
		od01.set("bod610", null);
		od01.set("bod611", null);
		od01.set("bod612", null);
		od01.set("bod613", null);
		od01.set("bod614", null);
		
		od01.set("bod620", null);
		od01.set("bod621", null);
		od01.set("bod622", null);
		od01.set("bod623", null);
		od01.set("bod624", null);

		od01.set("bod630", null);
		od01.set("bod631", null);
		od01.set("bod632", null);
		od01.set("bod633", null);
		od01.set("bod634", null);

		od01.set("bod640", null);
		od01.set("bod641", null);
		od01.set("bod642", null);
		od01.set("bod643", null);
		od01.set("bod644", null);

		od01.set("bod650", null);
		od01.set("bod651", null);
		od01.set("bod652", null);
		od01.set("bod653", null);
		od01.set("bod654", null);
		
		od01.set("bod660", null);
		od01.set("bod661", null);
		od01.set("bod662", null);
		od01.set("bod663", null);
		od01.set("bod664", null);
		
		od01.set("bod670", null);
		od01.set("bod671", null);
		od01.set("bod672", null);
		od01.set("bod673", null);
		od01.set("bod674", null);

		od01.set("bod680", null);
		od01.set("bod681", null);
		od01.set("bod682", null);
		od01.set("bod683", null);
		od01.set("bod684", null);
		
		od01.set("bod690", null);
		od01.set("bod691", null);
		od01.set("bod692", null);
		od01.set("bod693", null);
		od01.set("bod694", null);

		od01.set("bod700", null);
		od01.set("bod701", null);
		od01.set("bod702", null);
		od01.set("bod703", null);
		od01.set("bod704", null);
		
		return od01.update();
	}
	
	/**
	 * 将od01的评语字段赋值给od01now
	 */
	public boolean updateNewOd01(Od01 od01,Od01 od01now){
		// Copies the same 55 opinion columns plus bod800–bod802 from od01 to od01now; only od01now
		// is written.
		od01now.set("bod600", od01.get("bod600"));
		od01now.set("bod601", od01.get("bod601"));
		od01now.set("bod602", od01.get("bod602"));
		od01now.set("bod603", od01.get("bod603"));
		od01now.set("bod604", od01.get("bod604"));
		
		od01now.set("bod610", od01.get("bod610"));
		od01now.set("bod611", od01.get("bod611"));
		od01now.set("bod612", od01.get("bod612"));
		od01now.set("bod613", od01.get("bod613"));
		od01now.set("bod614", od01.get("bod614"));
		
		od01now.set("bod620", od01.get("bod620"));
		od01now.set("bod621", od01.get("bod621"));
		od01now.set("bod622", od01.get("bod622"));
		od01now.set("bod623", od01.get("bod623"));
		od01now.set("bod624", od01.get("bod624"));
		
		od01now.set("bod630", od01.get("bod630"));
		od01now.set("bod631", od01.get("bod631"));
		od01now.set("bod632", od01.get("bod632"));
		od01now.set("bod633", od01.get("bod633"));
		od01now.set("bod634", od01.get("bod634"));
		
		od01now.set("bod640", od01.get("bod640"));
		od01now.set("bod641", od01.get("bod641"));
		od01now.set("bod642", od01.get("bod642"));
		od01now.set("bod643", od01.get("bod643"));
		od01now.set("bod644", od01.get("bod644"));
		
		od01now.set("bod650", od01.get("bod650"));
		od01now.set("bod651", od01.get("bod651"));
		od01now.set("bod652", od01.get("bod652"));
		od01now.set("bod653", od01.get("bod653"));
		od01now.set("bod654", od01.get("bod654"));
		
		od01now.set("bod660", od01.get("bod660"));
		od01now.set("bod661", od01.get("bod661"));
		od01now.set("bod662", od01.get("bod662"));
		od01now.set("bod663", od01.get("bod663"));
		od01now.set("bod664", od01.get("bod664"));
		
		od01now.set("bod670", od01.get("bod670"));
		od01now.set("bod671", od01.get("bod671"));
		od01now.set("bod672", od01.get("bod672"));
		od01now.set("bod673", od01.get("bod673"));
		od01now.set("bod674", od01.get("bod674"));
		
		od01now.set("bod680", od01.get("bod680"));
		od01now.set("bod681", od01.get("bod681"));
		od01now.set("bod682", od01.get("bod682"));
		od01now.set("bod683", od01.get("bod683"));
		od01now.set("bod684", od01.get("bod684"));
		
		od01now.set("bod690", od01.get("bod690"));
		od01now.set("bod691", od01.get("bod691"));
		od01now.set("bod692", od01.get("bod692"));
		od01now.set("bod693", od01.get("bod693"));
		od01now.set("bod694", od01.get("bod694"));
		
		od01now.set("bod700", od01.get("bod700"));
		od01now.set("bod701", od01.get("bod701"));
		od01now.set("bod702", od01.get("bod702"));
		od01now.set("bod703", od01.get("bod703"));
		od01now.set("bod704", od01.get("bod704"));
		
		od01now.set("bod800", od01.get("bod800"));
		od01now.set("bod801", od01.get("bod801"));
		od01now.set("bod802", od01.get("bod802"));
		
		return od01now.update();
	}
	/**
	 * 从第number个字段起依次写入审批人、机构、空值、od07的bod073和当前时间
	 * @param bod001
	 * @param bod065
	 * @param userId
	 * @param orgId
	 * @param number 起始字段序号
	 * @return
	 */
	public boolean updateSpyj(String bod001, String bod065,String userId,String orgId, String number){
		// Writes five consecutive columns from the start number: with "610", BOD610 gets userId,
		// BOD611 orgId, BOD612 an empty string, BOD613 the od07 bod073 and BOD614 the current
		// time.
		Integer num = Integer.valueOf(number);
		Od07 od07 = Od07.dao.findById(bod065);
		Od01 od01 = Od01.dao.findById(bod001);
		od01.set("BOD" + num++, userId);
		od01.set("BOD" + num++, orgId);
		od01.set("BOD" + num++, "");
		od01.set("BOD" + num++, od07.getStr("bod073"));
		od01.set("BOD" + num++, new Date());
		return od01.update();
	}
	
	/**
	 * 从第number个字段起清空五个评语字段
	 */
	public boolean updateClearYj(String bod001, String number){
		// With "620", this nulls BOD620 through BOD624; a non-numeric number makes Integer.valueOf
		// throw NumberFormatException.
		Integer num = Integer.valueOf(number);
		Od01 od01 = Od01.dao.findById(bod001);
		od01.set("BOD" + num++, null);	
		od01.set("BOD" + num++, null);	
		od01.set("BOD" + num++, null);	
		od01.set("BOD" + num++, null);	
		od01.set("BOD" + num++, null);	
		return od01.update();
	}
	
	/**
	 * 写入默认的同意评语
	 * @param bod001
	 * @param userId
	 * @param orgId
	 * @return
	 */
	public boolean updateOd01New(String bod001,String userId,String orgId){
		Od01 od01 = Od01.dao.findById(bod001);
		 // Follows the updateSpyj layout starting at 600, with '同意' as the opinion text; bod602 is
		 // not touched.
		 od01.set("bod600", userId);
		 od01.set("bod601", orgId);
		 od01.set("bod603", "同意");
		 od01.set("bod604", new Date());
		return od01.update();
	}
}
