/*
 * Data access for zb02 process definition rows through the shared dao: paged search, a two-level
 * tree, lookup of the active row, creating an Activiti model for a row, and moving running
 * executions and tasks from one process definition id to another in the engine's runtime tables.
 */
package com.calnorio.apps.sysactiviti.model;

import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Page;
import com.calnorio.core.jfinal.ext.ExtModel;
import com.calnorio.core.util.ActivitiHelper;

import java.util.ArrayList;
import java.util.List;

/*
 * 流程定义DAO
 */
public class Zb02 extends ExtModel<Zb02> {
	public static final Zb02 dao = new Zb02();
	/**
	 * 流程定义查询
	 * @param pageSize
	 * @param pageNum
	 * @param z
	 * @return
	 */
	public Page<Zb02> query_zb02(int pageSize, int pageNum,Zb02 z) {
		StringBuffer sql=new StringBuffer("from zb02  where 1=1 ");
		List<Object> paras=new ArrayList<Object>();
		// Filters apply only to non-null, non-empty values; aga001 must match exactly, while
		// azb004 and azb003 are wrapped in % for substring matching.
		if (z.get("aga001") != null && !"".equals(z.get("aga001"))) {
			sql.append("and aga001 =? ");
			paras.add(z.get("aga001"));
		}
		if (z.get("azb004")!= null && !"".equals(z.get("azb004"))) {
			sql.append(" and azb004 like ? ");
			paras.add("%"+z.get("azb004")+"%");
		}	
		if (z.get("azb003")!= null && !"".equals(z.get("azb003"))) {
			sql.append(" and azb003 like ? ");
			paras.add("%"+z.get("azb003")+"%");
		}
		return super.paginate(pageNum,pageSize,"select * ", sql.toString(), paras.toArray());
	}
	/**
	 * 加载树
	 * @param dto
	 * @return
	 */
	public List<Zb02> load_zb02(Zb02 dto){
		// Without an azb001 the tree's first level is returned: one node per ga01 row that has at
		// least one zb02 row, with an empty pid, aga001 followed by $ as its azb001, and the zb02
		// count in lsize.
		String sql="select o.* from (select ''pid,t.aga001||'$' azb001,aga003 azb004,(select count(8) from zb02 z where z.aga001=t.aga001)lsize from ga01 t)o where o.lsize>0";
		Object[] paras=new Object[0];
		
		if(dto.get("azb001")!=null&&!"".equals(dto.get("azb001"))){
			// A given azb001 is a first-level id, so the $ is stripped to get aga001, and that
			// group's zb02 rows come back as leaves with lsize 0; for example G1$ becomes G1.
			sql=" select 0 lsize,aga001 pid,azb001,azb004 from zb02 t where t.aga001=?";
			paras=new Object[]{dto.getStr("azb001").replace("$","")};
			
		}
		return super.find(sql, paras);
	}
	
	/**
	 * 修改
	 * @param z
	 * @return
	 */
	public Zb02 edit_zb02(Zb02 z){
		// Only rows with azb007 '1' are considered; findFirst returns null when none match, and
		// with no filters it returns whichever such row the database yields first.
		String sql="select * from zb02 z where azb007='1'" ;   
		List<Object> paras=new ArrayList<Object>();
		if (z.get("azb003") != null && !"".equals(z.get("azb003"))) {
			sql=sql+" and azb003=?";
			paras.add(z.get("azb003"));
		}
		if (z.get("aga001") != null && !"".equals(z.get("aga001"))) {
			sql=sql+" and aga001=?";
			paras.add(z.get("aga001"));
		}
		return super.findFirst(sql, paras.toArray());
	}
	
	/**
	 * 根据主键Azb001，更新工作流编号
	 * @param zb02
	 * @return 
	 */
	public Zb02 editModel_oa(Zb02 zb02){
		// A model is created only while objectid is null, so repeated calls for one azb001 keep
		// the stored id; a failed update is only printed, and the entity is still returned with
		// objectid set.
		Zb02 entity=Zb02.dao.findById((Object) zb02.get("azb001"));//查询zb02数据		
		if(entity!=null){
			String objectid=(String)entity.get("objectid");
			if(objectid==null){
				//创建
				ActivitiHelper acth=new ActivitiHelper();
				String modelid=acth.createModel(entity.getStr("azb003"),entity.getStr("azb004"),entity.getStr("azb004"));
				//再更新数据库
				entity.set("objectid", String.valueOf(modelid));
				try{
					entity.update();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return entity;
	}
	/**根据最新版本的流程定义id更新运行的流程，使后续功能按最新的流程定义运行
	 * azb016代表之前的流程id 
	 * prodefid：最新流程id
	 * */
	public boolean updateActRu(String prodefid,String azb016 ){
		String sql="update act_ru_execution set proc_def_id_=? where proc_def_id_=?";
		Db.update(sql, prodefid, azb016);
		String sql1="update act_ru_task set proc_def_id_=? where proc_def_id_=?";
		Db.update(sql1, prodefid, azb016);
		return true;
	}
	
	//根据人员编号查询sc05中的bsc011
	public String getAae011(String aae011){
		String sql = "select a.bsc011  from ZB02 z," +
		"sc05 a where z.aae011=a.bsc010 and a.bsc010=?";
        System.out.println(super.findFirst(sql, aae011));
		return (String) super.findFirst(sql, aae011).get("BSC011");
	}

}
