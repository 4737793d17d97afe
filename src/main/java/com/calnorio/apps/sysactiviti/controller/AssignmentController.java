/*
 * Task-level workflow actions: listing running Activiti tasks, looking up the configured next
 * nodes for a task definition, completing a task with a routing condition, and returning a task to
 * the latest finished earlier node. Node configuration comes from zb07 and sd04, and business
 * progress from od07. taskRuturn ends by calling saveNext from TaskController. When zb07 names a
 * data URL, it first runs that JFinal action in-process on the same request.
 */
package com.calnorio.apps.sysactiviti.controller;

import com.jfinal.core.Action;
import com.jfinal.core.Controller;
import com.jfinal.core.JFinal;
import com.jfinal.plugin.activerecord.CPI;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysactiviti.model.Od07;
import com.calnorio.apps.sysactiviti.model.Zb07;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.util.ActivitiHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.activiti.engine.history.HistoricActivityInstance;

@RouteBind(path="/sysactiviti/assignment")
public class AssignmentController extends TaskController {
    
	ActivitiHelper activiti =new ActivitiHelper();
	
	@Override
	public void index() {
		render("assignment.jsp");

	}

	public void getAssignmentInfo()
	{
					
       // Lists every row in act_ru_task, newest first, each paired with the current user's name
       // from sc05 rather than the task's own assignee.
       String sql = "SELECT (SELECT bsc012 FROM sc05 WHERE sc05.bsc010 = "+getUserId()+") AS assignee_user_," +
    		          "   id_, rev_, execution_id_, proc_inst_id_, proc_def_id_, name_," + 
					  "   parent_task_id_, description_,  task_def_key_,owner_, assignee_," + 
					  "   delegation_, priority_, create_time_, due_date_, category_," + 
					  "   suspension_state_, tenant_id_, form_key_" + 
					  "  FROM act_ru_task " + 
					  " ORDER BY create_time_ DESC" ;
		
	   renderJson_code(Db.find(sql));
	}
	
	public void findNestTask() {
		String azb067 = getPara("azb067");
		String azb066 = getPara("azb066");
		// The inner query finds the sd04 rows attached to the zb07 node matched by azb067 and
		// azb066. The outer join keeps zb07 nodes with the same azb066 whose azb067 equals a row's
		// dsd007, which is why azb066 is bound twice.
		String sql="select zb07.azb069,zb07.azb067,k.dsd001,k.dsd004 from zb07 ,"
				+ "(select a.* from zb07 t,sd04 a where t.azb065=a.azb065 and t.azb067=? and  t.azb066=?) k"
				+" where zb07.azb067=k.dsd007 and zb07.azb066=?";
		renderJson(Db.find(sql, azb067, azb066, azb066));
	}
	
	/**
	 * 任务完成
	 */
	public void finish()
	{
		try
		{
			Map<String, Object> variableMap = new HashMap<String, Object>();
			String task_id = getPara("id_");
			String user_id = getPara("assignee_user_");
			String business_condition = getPara("name_");
			variableMap.put("condition", business_condition); //固定写法，仅仅指出condition是跟流程图一致就可以
			activiti.taskComplete(task_id, user_id, variableMap);
			renderJson("{\"ans\":\"true\"}");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			renderJson("{\"ans\":\"false\"}");
		}
	}
	
	public void assignmentDetail()
	{
		String task_id = getPara("id_");		
		List<Record> list = Db.find("select dsd004 id,a.dsd006 test from SD04 a,zb07 b where "
				+ " a.azb065=b.azb065 and b.azb067=  "
				+ "(select ac.task_def_key_ from ACT_RU_TASK ac where ac.id_=?)", task_id);
		renderJson_code(list);
	}
	
	public void taskRuturn() {
		String type = getPara("type");
		String id=getPara("taskId");
		String sql="select bod065 from od07 t where t.bod067=?";
		// An od07 row must exist for taskId; otherwise findById returns null and the set below
		// throws before the try is reached.
		Object bod065=Db.queryFirst(sql, id);
		Od07 od07 = Od07.dao.findById(bod065);
		od07.set("bod085", getUserId());
		Od07 od07Before = Od07.dao.findById((Object) od07.get("bod066"));
		// A getback marks this record's bod561 as "3" and the earlier record's bod263 as "2"; a
		// plain return leaves both flags unchanged.
		if(type != null && "getback".equals(type)){
			 od07.set("bod561", "3");
			 od07Before.set("bod263", "2");
		}
		ActivitiHelper  activitiHelper = new ActivitiHelper();
		HistoricActivityInstance activityImpl =null;
		List<HistoricActivityInstance> prepvm=activitiHelper.nextTaskDefinition(getPara("activityId"));
		
		// 取结束时间最晚的历史节点作为退回目标
		for (HistoricActivityInstance activityImpl_temp : prepvm) {
			if(activityImpl_temp.getEndTime()==null){
				continue; // 未结束的节点不作退回目标
			}
			// The loop keeps the finished activity with the latest end time. Given end times of
			// 10:00 and 11:00, the 11:00 one wins, and unfinished entries never count.
			if(activityImpl==null){
				activityImpl = activityImpl_temp;
				continue;
			}
			if(activityImpl_temp.getEndTime().after(activityImpl.getEndTime())){
				activityImpl = activityImpl_temp;
			}	
		}
		Map<String, Object> variables = new HashMap<String, Object>();
		
		// With no finished candidate, or when the latest one is the start event, there is nothing
		// to return to, and no engine call is made.
		if(activityImpl==null || activityImpl.getActivityType().equals("startEvent")){
			renderJson("{\"data\":\""+"当前节点为开始节点，不能退回！"+"\",\"flag\":\"false\"}");
			return;
		}
		
		variables.put("userid", getUserId());
		variables.put("business_assignee", activityImpl.getAssignee());
		try {
			activitiHelper.turnTransition(getPara("taskid"), activityImpl.getActivityId(), variables);
			Zb07 zb07=Zb07.dao.query_azb067(activityImpl.getActivityId());
			if(zb07!=null&&zb07.get("dsd013")!=null&&!"".equals(zb07.getStr("dsd013"))){
				String [] urlPara=new String[1];
				String dataUrl=(String) zb07.get("dsd013");
				// getAction fills urlPara[0] from the URL. The target action then runs on a new
				// controller that shares this request and response, with bod001 and bod065 passed
				// as request attributes.
				Action action=JFinal.me().getAction(dataUrl, urlPara);
				Controller controller=action.getControllerClass().newInstance();
				HttpServletRequest req = getRequest();
				req.setAttribute("bod001",od07.getStr("bod001"));
				req.setAttribute("bod065",od07.getStr("bod065"));
				controller.setHttpServletRequest(req);
				controller.setHttpServletResponse(getResponse());
				controller.setUrlPara(urlPara[0]);
				action.getMethod().invoke(controller, new Object[0]);						
				od07.set("dsd014", zb07.getStr("dsd014"));
			}
			// Writing into the raw attribute map through CPI bypasses Model.set, so bod002 is
			// stored without the column check that set applies.
			CPI.getAttrs(od07).put("bod002", getPara("bod002"));
			saveNext(od07,activityImpl,type);
			od07Before.update();
			if(type != null && "getback".equals(type)){
				renderJson("{\"data\":\""+"任务取回成功！"+"\",\"flag\":\"true\"}");
			}else{
				renderJson("{\"data\":\""+"退回成功！"+"\",\"flag\":\"true\"}");
			}
		} catch (Exception e) {
			// The failure JSON is rendered first, and the exception is then rethrown wrapped, so
			// the error still reaches the caller above.
			renderJson("{\"data\":\""+"操作失败！"+"\",\"flag\":\"false\"}");
			throw new RuntimeException(e);
		}
    }
	
	 public void findOd01() {
		 String bod002 = getPara("proc_inst_id");
		 String azb067 = getPara("azb067");
		 String azb066 = getPara("azb066");		
		 // Same node lookup as findNestTask, plus the od01 bod001 for the given process instance;
		 // the four placeholders bind bod002, azb067, azb066 and azb066.
		 String sql="select (select bod001 from od01 where bod002=?) bod001, k.dsd001,k.dsd004 from zb07 ,"
		 		+ "(select a.* from zb07 t,sd04 a where t.azb065=a.azb065 and t.azb067=? and  t.azb066=?) k"
		 		+" where zb07.azb067=k.dsd007 and zb07.azb066=?";
		 renderJson(Db.find(sql, bod002, azb067, azb066, azb066));
	 }
	 
}
