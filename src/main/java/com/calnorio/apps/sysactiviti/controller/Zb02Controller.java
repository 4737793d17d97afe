/*
 * JFinal controller bound to /sysactiviti/zb02 that keeps process records (Zb02) and links them to
 * Activiti. Its CRUD actions answer in JSON. Its diagram actions resolve a process definition,
 * either from the record's azb016 or from a process instance id, then either put activity lists
 * into request attributes for a JSP or stream the deployment's image or XML resource.
 * deployProcess deploys the model stored in the record's objectid and walks the activities through
 * addSd04, modifyGroup and bulidSd04, saving one Zb07 row per user task or call activity and Sd04
 * rows for its transitions. It then writes the deployment and definition ids back, and the azb016
 * it stores is what getProcessDefMap and getProcessDefPic read later.
 */
package com.calnorio.apps.sysactiviti.controller;

import com.jfinal.plugin.activerecord.Page;
import com.calnorio.apps.sysactiviti.model.Ga01;
import com.calnorio.apps.sysactiviti.model.Sd04;
import com.calnorio.apps.sysactiviti.model.Zb02;
import com.calnorio.apps.sysactiviti.model.Zb07;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.ActivitiHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.activiti.engine.history.HistoricActivityInstance;
import org.activiti.engine.history.HistoricDetail;
import org.activiti.engine.history.HistoricProcessInstance;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.persistence.entity.ExecutionEntity;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.impl.pvm.process.ProcessDefinitionImpl;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.ProcessInstance;
import org.apache.commons.lang.StringUtils;

@RouteBind(path="/sysactiviti/zb02")
public class Zb02Controller  extends ExtController<Object> {
	
	@Override
	public void index() {
		render("query_zb02.jsp");
	}
	
	/*拟新增、修改编辑保存
	*/
	public void save_zb02(){
		// The model is built from the edit form; a null or empty azb001 means a new record, which
		// gets aae100 "1" and is inserted, while any other value updates the existing row by key.
		Zb02 z=getEditModel(Zb02.class);
		boolean f=false;
		if (z.get("azb001")==null ||"".equals(z.get("azb001"))){
			z.set("aae100","1");
			f=z.save();
			
		}else{
			f=z.update();
		}
		renderJson(f);
	}
	
	/*树形查询
	*/
	public void loadTree(){
		Ga01 g=getModel(Ga01.class);
		List<Ga01>list=Ga01.dao.query_ga01(g);
		renderJson(list);
	}
	
	/*查询流程管理，分页
	*/
	public void query_zb02(){		
		Zb02 z = getModel(Zb02.class);				
		// The client sends a zero-based pageIndex, so 1 is added for the query; pageIndex 0 with
		// pageSize 20 asks for page 1 of 20 rows.
		Page<Zb02> p= Zb02.dao.query_zb02(getParaToInt("pageSize"),getParaToInt("pageIndex")+1, z);	
		renderJson_code(p);
	}
	
	/*编辑流程图(新增和修改流程图)
	*/
	public void editModel_oa(){
		Zb02 zb02 = getModel(Zb02.class);  
		Zb02 entity = Zb02.dao.editModel_oa(zb02);
		// Success requires both a returned entity and its objectid, which goes back as data and is
		// the model id deployProcess later deploys.
		if(entity != null && entity.get("objectid") != null){
			renderJson("{\"success\":\"true\",\"data\":\""+entity.get("objectid")+"\"}");
		}else{
			renderJson("{\"success\":\"false\",\"data\":\"操作失败！\"}");
		}
	}
		
	/*根据id查询
	*/
	public void edit_zb02(){
	     Zb02 zb02 = Zb02.dao.findById(getPara("azb001"));
	     String aae011=zb02.get("aae011");
	     // aae011 is replaced in the rendered JSON by whatever getAae011 returns for the stored
	     // value.
	     zb02.put("aae011", zb02.getAae011(aae011));
	     renderJson(zb02);
	}
	
	/*根据id删除
	*/
	public void delete_zb02(){
		boolean f=Zb02.dao.deleteById(getPara("azb001"));
		renderJson(f);
		}
	
	/*表式流程失效
	*/	
	public void removeBs(){
		Zb02 zb02 = getModel(Zb02.class);
		// azb007 "0" marks the process as inactive; deployProcess sets it back to "1".
		zb02.set("azb007","0");
		boolean f=zb02.update();
		renderJson(f);
		}

	/*查看流程进度
	*/	
	public void getProcessMap() {
		
		List listnew=null;
		
		HttpServletResponse res = getResponse();
		
		HttpServletRequest req = getRequest();
		
		res.setCharacterEncoding("UTF-8");
		
		ActivitiHelper activitihelper = new ActivitiHelper();
		
		String executionId =req.getParameter("execution_id_");
		String processInstanceId=req.getParameter("proc_inst_id_");
		List<ActivityImpl> activitiList = null;
		
		// Both execution_id_ and proc_inst_id_ must be non-empty; otherwise the failure page is
		// shown.
		if (executionId != null && !"".equals(executionId) && processInstanceId != null && !"".equals(processInstanceId)) {
			
			// A running instance is looked up first; when it has ended, the history service
			// supplies the instance so its definition id can still be found.
			ProcessInstance processInstance =activitihelper.getRuntimeService().createProcessInstanceQuery().processInstanceId(processInstanceId).singleResult();
			
			HistoricProcessInstance hisprocessInstance=null;
			
			if (processInstance==null ) {
				hisprocessInstance=activitihelper.getHistoryService().createHistoricProcessInstanceQuery().processInstanceId(processInstanceId).singleResult();
			}
			
			ProcessDefinition processDefinition = null ;
			if (processInstance!=null ) {
				 processDefinition = activitihelper.getRepositoryService().createProcessDefinitionQuery().processDefinitionId(processInstance.getProcessDefinitionId()).singleResult();
			}else {
				
				processDefinition = activitihelper.getRepositoryService().createProcessDefinitionQuery().processDefinitionId(hisprocessInstance.getProcessDefinitionId()).singleResult();
			}
			
			

            String processDefinitionId = ((ProcessDefinitionImpl)processDefinition).getId();
            
            RepositoryServiceImpl rservice =  (RepositoryServiceImpl)activitihelper.getRepositoryService();
            // The deployed definition entity carries the parsed activities, which the JSP needs to
            // draw the diagram.
            ProcessDefinitionEntity def =(ProcessDefinitionEntity)rservice.getDeployedProcessDefinition(processDefinitionId);
			ActivityImpl actImpl =null;
	
			ExecutionEntity execution = (ExecutionEntity)activitihelper.getRuntimeService().createExecutionQuery().executionId(executionId).singleResult();
			
			// Activity history is sorted by start time ascending so the page can show the steps in
			// the order they ran.
			List<HistoricActivityInstance> historicActivityInstanceList = activitihelper.getHistoryService().createHistoricActivityInstanceQuery().processInstanceId(processInstanceId).orderByHistoricActivityInstanceStartTime().asc().list();
			
			
			// Only a running instance with a live execution gets a current activity: the loop
			// stops at the activity whose id equals the execution's activity id. For ended
			// instances coordinateObj stays null and only the full list is exposed.
			if (processInstance != null &&  execution != null) {
				String activitiId = execution.getActivityId();
				activitiList = def.getActivities();
				
				
				for (ActivityImpl activityImpl : activitiList) {
					String id = activityImpl.getId();
					
					if (id.equals(activitiId)) {
						actImpl=activityImpl;
						break;
					}
				}
			}else{
				activitiList = def.getActivities(); 
			 }
					
			 List<HistoricDetail> historicdetail=activitihelper.getHistoryService().createHistoricDetailQuery().processInstanceId(processInstanceId).list();
					
			 // These request attributes are what showImg.jsp reads: current activity, instance id,
			 // ordered history, all activities and historic details.
			 req.setAttribute("coordinateObj", actImpl);  		
			 req.setAttribute("pid", processInstanceId); 
			 req.setAttribute("list3", historicActivityInstanceList); 
			 listnew=historicActivityInstanceList;
			 req.setAttribute("activitiList", activitiList);
			 req.setAttribute("historicdetail", historicdetail);
				
			render("showImg.jsp");
		}
		else{
			render("showfaileimg.jsp");
		}
	}
	
	/*展示流程图
	*/	
	public void getProcessDefMap() {
		
		HttpServletResponse res = getResponse();
		
		HttpServletRequest req = getRequest();
		
		res.setCharacterEncoding("UTF-8");
		
		String azb001=getPara("azb001");
		
		Zb07 dto=new Zb07();
		dto.set("azb001", azb001);
		
		// id "0" selects the read-only view.jsp; any other value, including null, selects
		// showproimg.jsp.
		String id=getPara("id");	//0,查看流程图，不是0，编辑流程图，将流程图id放request里面
		
		String proc_def_id_="";
		
		try {
			Zb02 zb02=Zb02.dao.findById(azb001);
			if (zb02!=null) {
				// azb016 holds the process definition id written by deployProcess.
				proc_def_id_=zb02.get("azb016");
			}
			
			// A missing record or an undeployed one (no azb016) shows the failure page, as does
			// any exception in the lookup below.
			if (proc_def_id_==null || "".equals(proc_def_id_)) {
				render("showfaileimg.jsp");
			}else {
				ActivitiHelper activitihelper =new ActivitiHelper();
				ProcessDefinition processDefinition = activitihelper.getRepositoryService().createProcessDefinitionQuery().processDefinitionId(proc_def_id_).singleResult();
				ProcessDefinitionImpl  pdImpl=(ProcessDefinitionImpl)processDefinition;
				String processDefinitionId = pdImpl.getId();
				RepositoryServiceImpl rservice =  (RepositoryServiceImpl)activitihelper.getRepositoryService();
	            ProcessDefinitionEntity def =(ProcessDefinitionEntity)rservice.getDeployedProcessDefinition(processDefinitionId);
				List<ActivityImpl> activitiList=def.getActivities();
				req.setAttribute("proc_def_id_", proc_def_id_);
				req.setAttribute("activitiList", activitiList);
				req.setAttribute("azb001", zb02.get("azb001"));
			
				if ("0".equals(id)) {
					render("view.jsp");
				}else {
					render("showproimg.jsp");
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			render("showfaileimg.jsp");
			
		}
			
	}

	/*返回图片
	*/	
	public void getProcessPic() {
		
		HttpServletResponse res = getResponse();
		
		HttpServletRequest req = getRequest();
		
		res.setCharacterEncoding("UTF-8");
		
		res.setContentType("image/png");
		
		ActivitiHelper activitihelper =new ActivitiHelper();
		
		// type "image" selects the diagram resource and "xml" the BPMN resource; any other value
		// leaves resourceName empty.
		String resourceType = getPara("type");
		String processInstanceId=getPara("pid");
		
		InputStream resourceAsStream = null;	
		
		ProcessInstance processInstance =activitihelper.getRuntimeService().createProcessInstanceQuery().processInstanceId(processInstanceId).singleResult();
		
		HistoricProcessInstance hisprocessInstance=null;
		if (processInstance==null ) {
			hisprocessInstance=activitihelper.getHistoryService().createHistoricProcessInstanceQuery().processInstanceId(processInstanceId).singleResult();
		}
		
		ProcessDefinition processDefinition = null ;
		// As in getProcessMap, a finished instance falls back to the history record to get its
		// definition id.
		if (processInstance!=null ) {
			 processDefinition = activitihelper.getRepositoryService().createProcessDefinitionQuery().processDefinitionId(processInstance.getProcessDefinitionId()).singleResult();
		}else {
			processDefinition = activitihelper.getRepositoryService().createProcessDefinitionQuery().processDefinitionId(hisprocessInstance.getProcessDefinitionId()).singleResult();
		}

		String resourceName = "";

		 if (resourceType.equals("image")) {
	            resourceName = processDefinition.getDiagramResourceName();
	        } else if (resourceType.equals("xml")) {
	            resourceName = processDefinition.getResourceName();
	        }
		 
		resourceAsStream =activitihelper.getRepositoryService() 
			       .getResourceAsStream(processDefinition.getDeploymentId(), resourceName); 
		try 
		 { 
			OutputStream stream = res.getOutputStream(); 
			// The resource is copied in 1024-byte chunks until read returns -1, then the response
			// stream is flushed and closed; renderNull stops JFinal from rendering a view
			// afterwards.
			byte[] b = new byte[1024];
			int len = -1; 
		while ((len = resourceAsStream.read(b, 0, 1024)) != -1) {
		   stream.write(b,0,len);
		  }  
			 stream.flush();  
			 stream.close();   
		 }
		 catch (IOException e) 
		 { 
			 e.printStackTrace();
		 }  	
		renderNull();
	}
	
	/*特殊，得到activiti的图片
	*/	
	public void getProcessDefPic() {
		HttpServletResponse res = getResponse();
		
		HttpServletRequest req = getRequest();
		
		res.setCharacterEncoding("UTF-8");
		
		res.setContentType("image/png");
		
		// The logged-in user is read from the "Sc05" session attribute.
		Sc05 loginDTO =(Sc05) req.getSession().getAttribute("Sc05");
		
		ActivitiHelper activitihelper =new ActivitiHelper();
		
		String resourceType = req.getParameter("type");
		
		Zb07 dto=getModel(Zb07.class);
		dto.set("aae011", loginDTO.get("bsc010"));
		
		String proc_def_id_="";
		try {
			Zb02 zb02=Zb02.dao.findById(getPara("azb001"));
			if (zb02!=null) {
				proc_def_id_=zb02.get("azb016");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		InputStream resourceAsStream = null;		
		// The definition is looked up only when the record supplied a non-empty azb016.
		if (!"".equals(proc_def_id_)) {
			ProcessDefinition singleResult = activitihelper.getRepositoryService().createProcessDefinitionQuery()
					.processDefinitionId(proc_def_id_).singleResult();
			String resourceName = "";
			if (resourceType.equals("image")) {
				resourceName = singleResult.getDiagramResourceName();
			} else if (resourceType.equals("xml")) {
				resourceName = singleResult.getResourceName();
			}
			resourceAsStream = activitihelper.getRepositoryService().getResourceAsStream(singleResult.getDeploymentId(), resourceName);
		}
		try {
			OutputStream stream = res.getOutputStream();
			byte[] b = new byte[1024];
			int len = -1;
			while ((len = resourceAsStream.read(b, 0, 1024)) != -1) {
				stream.write(b, 0, len);
			}
			stream.flush();
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		renderNull();
	}
	
	/*发布流程定义
	*/
	public void deployProcess(){
		HttpServletRequest req = getRequest();
		  // The session user supplies the audit columns written into every Zb07 and Sd04 row.
		  Sc05 ldto =(Sc05)(req.getSession()).getAttribute("Sc05");
		  Zb02 dto = getModel(Zb02.class);
				String deployment_id="";
				String procdef_id = "";
				try {
					ActivitiHelper acth = new ActivitiHelper();

					// The bound form model is replaced by the stored row, so only azb001 from the
					// request matters.
					dto = Zb02.dao.findById(getPara("azb001"));
					String modelId = dto.getStr("objectid");
					// Without a drawn model there is nothing to deploy, so an error is returned
					// before anything is written.
					if (modelId == null) {
						renderJson("{\"success\":\"false\",\"data\":\"请先画流程图！\"}");
						return;
					}
				
					// deployModel yields the new deployment id, or null when the model could not
					// be turned into a deployment.
					deployment_id=acth.deployModel(modelId);
					
					if(deployment_id==null){
						renderJson("{\"success\":\"false\",\"data\":\"流程图解析错误，请重画！\"}");
						return;
					}
					
					ActivitiHelper activitihelper =new ActivitiHelper();
					// The definition entity gives the new definition id and revision; azb008 is
					// passed to findActivityImpl to select the activities to register.
					ProcessDefinitionEntity process = activitihelper.findProcessEntity(deployment_id);
					procdef_id = process.getId();
					List<ActivityImpl> activitiList = activitihelper.findActivityImpl(deployment_id,dto.getStr("azb008"));
					
					// Node and transition rows are written before the record is touched; on
					// failure the record keeps its old azb015, azb016 and azb007.
					boolean f=addSd04(activitiList,activitihelper,procdef_id,dto,process,ldto);
					if (!f) {
						renderJson("{\"success\":\"false\",\"data\":\"流程信息保存失败！\"}");
						return;
						
					}
					// This must run before azb016 is overwritten below, because it receives the
					// new definition id together with the previous one.
					Zb02.dao.updateActRu(procdef_id, dto.getStr("azb016"));
					
					// Deployment id, definition id and azb007 "1" (active) are saved together once
					// the nodes are registered.
					dto.set("azb015", deployment_id);
					dto.set("azb016", procdef_id);
					dto.set("azb007", "1");
					dto.update();
					
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception ends the request with success false and the exception message
					// as data.
					renderJson("{\"success\":\"false\",\"data\":\""+e.getMessage()+"\"}");
					return;
				}
				
				renderJson("{\"success\":\"true\",\"data\":\"部署成功！\"}");
	}
	
	/*递归，生成Zb07、Sd04
	*/
	public boolean addSd04(List<ActivityImpl> activitiList,ActivitiHelper activitihelper,String procdef_id,Zb02 dto,ProcessDefinitionEntity process,Sc05 ldto){

		try {
			// Walks the activities: user tasks and call activities get their rows, sub-processes
			// are walked recursively through their nested activities, and other types are skipped.
			// The first failure or any exception returns false; a null or empty list returns true.
			if (activitiList!=null && activitiList.size()>0) {
				//循环所有活动
				for (int i = 0; i <activitiList.size(); i++) {
					ActivityImpl activityImpl = activitiList.get(i);
					String type=(String)activityImpl.getProperty("type");	//是否是任务节点
					if ("userTask".equals(type) || "callActivity".equals(type)) {
						//写入Zb07，Sd04
						Zb07 group=new Zb07();
						List<Map<String, Object>> list=new ArrayList<Map<String,Object>>();
						// Fills list with the transition maps for this activity, which bulidSd04
						// reads by the keys name_, usertask_id_ and conditionText.
						activitihelper.getOutTransitions(list, procdef_id, activityImpl.getId());
						
						HashMap<String, String> paramMap=modifyGroup(group, dto, ldto,activityImpl,process,list);
						
						// modifyGroup reports "-1" when saving failed, which aborts the whole
						// walk.
						int retcode=Integer.parseInt(paramMap.get("retcode"));
						
						if (retcode<0) {
							return false;
						}
						
					}else if ("subProcess".equals(type)) {
						if (!addSd04(activityImpl.getActivities(),activitihelper, procdef_id, dto, process, ldto)) {
							return false;
						}
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
		
		
	}
	
	/**
	 * 更新数据库，增加Zb07审批组信息
	 * */
	private HashMap<String, String> modifyGroup(Zb07 group,Zb02 zb02,Sc05 ldto,ActivityImpl activityImpl,
			ProcessDefinitionEntity process,List<Map<String, Object>> list) {
		
		HashMap<String, String> paramMap=new HashMap<String, String>();
		// retcode starts at "0" and becomes "-1" only when an exception is caught.
		paramMap.put("retcode", "0");
		try {
			//设置审批id
			String pvmActivitiId = activityImpl.getId();
			String pvmActivitiName=(String)activityImpl.getProperty("name");
			
			//取名字
			String jdtype=(String)activityImpl.getProperty("documentation");
			// Only the text after the first '=' is kept, so "type=review" becomes "review";
			// without an '=' or with '=' at position 0 the text stays unchanged.
			if (StringUtils.isNotBlank(jdtype) && jdtype.indexOf("=")>0) {
				jdtype=jdtype.substring(jdtype.indexOf("=")+1, jdtype.length());	//只保留属性中=后面的内容
			}
			// An unnamed activity takes the documentation value as its name.
			if (StringUtils.isBlank(pvmActivitiName)) {
				pvmActivitiName=jdtype;
			}
			
			String azb072="";
			
			
			// azb065 is given the text seq_azb065.nextval here and read back after save to link
			// each Sd04 row to this group.
			group.set("azb065", "seq_azb065.nextval");
			group.set("aga001", zb02.get("aga001"));
			group.set("azb001", zb02.get("azb001"));
			group.set("azb066", process.getId());
			group.set("azb067",pvmActivitiId);
			// The definition revision is stored as a BigDecimal.
			group.set("azb068", new BigDecimal(process.getRevision()));
			group.set("azb069",pvmActivitiName);
			group.set("azb072",azb072);
			group.set("aae017",ldto.get("bsc001"));
			group.set("aae011",ldto.get("bsc010"));
			group.set("aae101", ldto.get("bsc010"));
			group.save();
			String azb065=group.getStr("azb065");
			//生成跳转信息，动作id，下一节点id，动作条件表达式，动作名称
			for (int i = 0; i <list.size(); i++) {
				Map<String, Object> map = list.get(i);
				Sd04 sd04=new Sd04();
				sd04=bulidSd04(sd04,map,ldto.getStr("bsc010"),jdtype);
				sd04.set("azb065",azb065);
				sd04.set("dsd001","seq_dsd001.nextval");
				sd04.save();
						
					
			}
			return paramMap;
		} catch (Exception e) {
			e.printStackTrace();
			paramMap.put("retcode", "-1");
		}
		return paramMap;
	}
	/*构建跳转信息内容
	*/
	private Sd04 bulidSd04(Sd04 sd04,Map<String, Object> map,String aae011,String jdtype) {
		// name_ becomes dsd002, and usertask_id_ is stored as dsd007 further down.
		String name_ = (String) map.get("name_");
        String usertask_id_ = (String) map.get("usertask_id_"); 
        sd04.set("dsd002",name_);
        
        String conditionText = (String) map.get("conditionText");
        if (StringUtils.isNotBlank(conditionText)) {
        	String para="";
        	String value="";
        	// The variable is taken between '{' and '==' without trimming, and the value between
        	// '==' and the last '}' is trimmed with quotes removed: "${approve == 'yes'}" gives
        	// "approve " and "yes". A condition without '==' after position 0 stores two empty
        	// strings, and a blank condition sets neither column.
        	if (conditionText.indexOf("==")>0) {
				para=conditionText.substring(conditionText.indexOf("{")+1, conditionText.indexOf("=="));
				value=conditionText.substring(conditionText.indexOf("==")+2, conditionText.lastIndexOf("}")).trim().replace("'", "");
			}
        	sd04.set("dsd003",para);
        	sd04.set("dsd004",value);
		}
        String dsd006=jdtype;
        // dsd006 takes the node's documentation text and falls back to the transition name when
        // that is blank.
        if (StringUtils.isBlank(dsd006)) {
			dsd006=name_;
		}
        sd04.set("dsd006",dsd006);
        sd04.set("dsd007",usertask_id_);
        
        return sd04;
	}
	

}
