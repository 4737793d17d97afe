/*
 * Wraps the Activiti engine services, taken from Spring, in helpers that start instances,
 * complete, claim, reject and redirect tasks, deploy or delete definitions, and walk the node
 * graph of a deployed definition to find earlier or later steps. Graph work reads the definition
 * through RepositoryServiceImpl.getDeployedProcessDefinition, the engine's cached object, so
 * turnTransition's temporary rewiring of a node is seen by every instance of that definition; that
 * is why completions and redirects made here all lock ActivitiHelper.class. Backward searches
 * combine the graph with historic activity records: nextTaskDefinition feeds preTaskDefinition,
 * while findBackAvtivity drives iteratorBackActivity, filterNewestActivity and reverList. Parallel
 * gateways are paired by id suffixes _start and _end.
 */
package com.calnorio.core.util;

import com.app.common.entity.WorkflowEntitySupport;
import com.app.common.exception.AppException;
import com.calnorio.apps.util.SpringHelper;
import com.calnorio.core.jfinal.annotation.MethodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.activiti.engine.FormService;
import org.activiti.engine.HistoryService;
import org.activiti.engine.IdentityService;
import org.activiti.engine.ManagementService;
import org.activiti.engine.ProcessEngines;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.history.HistoricActivityInstance;
import org.activiti.engine.history.HistoricProcessInstance;
import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.TaskServiceImpl;
import org.activiti.engine.impl.persistence.entity.ExecutionEntity;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.persistence.entity.TaskEntity;
import org.activiti.engine.impl.pvm.PvmActivity;
import org.activiti.engine.impl.pvm.PvmTransition;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.impl.pvm.process.ProcessDefinitionImpl;
import org.activiti.engine.impl.pvm.process.TransitionImpl;
import org.activiti.engine.impl.task.TaskDefinition;
import org.activiti.engine.repository.Deployment;
import org.activiti.engine.repository.DeploymentBuilder;
import org.activiti.engine.repository.Model;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.Execution;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.task.Task;
import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Instances keep no state apart from the seven public service references, which are read from
 * Spring when the helper is constructed; deployModel and createModel overwrite repositoryService
 * on the instance they run on, and the setters allow the same.
 */
public class ActivitiHelper {
	
	/*------ 各个接口 ---------- */
	public RepositoryService repositoryService = SpringHelper.getBean("repositoryService", RepositoryService.class);
	public RuntimeService runtimeService = SpringHelper.getBean("runtimeService", RuntimeService.class);
	public TaskService taskService =  SpringHelper.getBean("taskService", TaskService.class);
	public FormService formService =   SpringHelper.getBean("formService", FormService.class);
	public HistoryService historyService =   SpringHelper.getBean("historyService", HistoryService.class);
	public ManagementService managementService =   SpringHelper.getBean("managementService", ManagementService.class);
	public IdentityService identityService =   SpringHelper.getBean("identityService", IdentityService.class);
	
	@MethodInfo(comments = "通过proc_inst_id  获得task_id", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "procinstid")
	public String getTaskidByProcinstid(String procinstid){
		
		// singleResult allows at most one match: Activiti throws when the instance has several
		// active tasks, as with parallel branches, and returns null when it has none, so this
		// lookup suits instances waiting on exactly one task.
		Task task = this.getTaskService().createTaskQuery().processInstanceId(procinstid).singleResult();
		String task_id = task.getId();
		return task_id;
	}
	
	
	@MethodInfo(comments = "activiti服务列表", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "process_key")
	public List<ProcessDefinition> activitiListByprocesskey(String process_key){
		// Sorted by version descending, so the first element is the newest deployment of the key;
		// deleteProcDefByprocesskey walks every element to remove all versions.
		List<ProcessDefinition> procDefList = repositoryService.createProcessDefinitionQuery().processDefinitionKey(process_key).orderByProcessDefinitionVersion().desc().list();
		return procDefList;
	}
	
	
	
	
	/**
	 * 个人任务待办列表中，获取上一任务节点
	 * @param procInstId
	 * @return
	 */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "procInstId")
	public List<HistoricActivityInstance> nextTaskDefinition(String procInstId) {
		
		// The definition id is read from history, but the runtime query below still needs the
		// instance to be running.
		String processDefinitionId = historyService.createHistoricProcessInstanceQuery().processInstanceId(procInstId).singleResult().getProcessDefinitionId();
		
		// getDeployedProcessDefinition returns the parsed, cached definition with its node graph,
		// which a plain ProcessDefinition query result does not expose; the cast requires the
		// engine's own RepositoryServiceImpl.
		ProcessDefinitionEntity def = (ProcessDefinitionEntity)((RepositoryServiceImpl)repositoryService).getDeployedProcessDefinition(processDefinitionId);
		
		//当前节点实例
		ExecutionEntity execution = (ExecutionEntity)runtimeService.createProcessInstanceQuery().processInstanceId(procInstId).singleResult();
		// The process instance is its own root execution, so its activity id names the node it
		// waits at; if that id is null, no node matches and the method returns null.
		String activitId = execution.getActivityId();
		String id = null;
		List<ActivityImpl> activitiList = def.getActivities(); //获得当前任务的所有节点
			
		// Only top-level nodes are scanned, so a current node inside a subprocess is not matched
		// here.
		for (ActivityImpl activityImpl : activitiList) { 
			id = activityImpl.getId();
			if (activitId != null && activitId.equals(id)) {//获得执行到哪个节点
				
				//所有历史节点查询出来  并升序排序
				List<HistoricActivityInstance> historicActivityInstanceList = getHistoryService().createHistoricActivityInstanceQuery().processInstanceId(procInstId)
						.orderByHistoricActivityInstanceStartTime().asc().list();
				
				// The current node is passed both as the node and as its id, so
				// preTaskDefinition's first rule always applies on this path; the ascending
				// history lets it scan from the end and meet the latest runs first.
				return preTaskDefinition(procInstId, activityImpl, activityImpl.getId(), historicActivityInstanceList);
			}
		}
		// Returned when the current node is not found; getPreHistoricActivity turns this into an
		// exception.
		return null;
	}
	
	
	/**
	 * Resolves a node either from procdefId, when taskId is null, or from the task's own
	 * definition; an empty activityId means the task's current node. The ids END and START are
	 * matched case-insensitively: END yields the first node, in definition order, with no outgoing
	 * flows, START the first startEvent, and each falls back to a literal id lookup when no such
	 * node exists. Example: activityId "end" on a definition whose only end event is endevent1
	 * returns endevent1.
	 */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"taskId","activityId","procdefId"})
	public ActivityImpl findActivitiImpl(String taskId,String activityId,String procdefId) throws Exception{
		ProcessDefinitionEntity processDefinition = null;
		 
		if(taskId == null){
			processDefinition = (ProcessDefinitionEntity)((RepositoryServiceImpl)repositoryService).getDeployedProcessDefinition(procdefId);

		}else{
			//查询出流程定义
			processDefinition = findProcessDefinitionEntityByTaskId(taskId);
		}
		//若当前节点为Null，则以当前currentTask处的节点为准
		if (activityId ==null || "".equals(activityId)){
			activityId = findTaskById(taskId).getTaskDefinitionKey();;
		}
		
		ActivityImpl activityImpl;
		
		if(activityId.toUpperCase().equals("END"))
		{
		
			//验证流程最后节点(因为最后节点可能会又多个出去的流向)
			Iterator<ActivityImpl> it = processDefinition.getActivities().iterator();
			while(it.hasNext()) {
				activityImpl = it.next();
				List<PvmTransition> pvmTransitionList = activityImpl.getOutgoingTransitions();
				if(pvmTransitionList.isEmpty()){
					return activityImpl;
				}
			}
		}else if(activityId.toUpperCase().equals("START"))
		{
			
			//查找流程的开始节点
			Iterator<ActivityImpl> it = processDefinition.getActivities().iterator();
			while(it.hasNext()) {
				activityImpl = it.next();
				if(activityImpl.getProperty("type").equals("startEvent"))
					return activityImpl;
			}
			
		}
		
		// findActivity also searches nested scopes such as subprocesses, unlike the getActivities
		// scans above, which see top-level nodes only.
		activityImpl = ((ProcessDefinitionImpl)processDefinition).findActivity(activityId);// 根据节点名称（ID）取得对应的活动ActivityImpl
		
		return activityImpl; 
	}
	
	
	/**
	 * Finds the historic activity instances that led into activityImpl. Rule one follows each
	 * incoming flow back to its source: gateway sources are resolved by getIncomUsertask, other
	 * sources are matched by id against hilist. Rule two runs only when rule one finds nothing and
	 * returns at most one entry. Example: flow A to B, current node B, history [start, A, B]: the
	 * backward scan meets B first, which is not the source, then A, so the result is [A].
	 */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"procInstId","activityImpl","activityId","hilist"})
	public  List<HistoricActivityInstance> preTaskDefinition(String procInstId, ActivityImpl activityImpl, String activityId, List<HistoricActivityInstance> hilist) {
		
		List<HistoricActivityInstance> tempList = new ArrayList<HistoricActivityInstance>();
		/* ******************** 上一个节点为Usertask 规则一*********************** */
		// 如果当前节点不是userTask，或者节点的ID等于当前的节点ID，查找进入线路对应的历史节点加入到集合中
		if (!"userTask".equals(activityImpl.getProperty("type")) || activityId.equals(activityImpl.getId())) {
			List<PvmTransition> inTransitions = activityImpl.getIncomingTransitions();
			PvmActivity ac = null;
			for (PvmTransition tr : inTransitions) {// 获取活动的进入线路
				ac = tr.getSource();// 获得初一个线路，并从线路中获得连接的活动
				HistoricActivityInstance hiactivityImpl;
				if ("exclusiveGateway".equals(ac.getProperty("type"))) {// 如果ac节点是网关节点
					tempList = getIncomUsertask(activityId, ac, tempList, hilist);

				} else { // 普通节点
					// Scanning newest to oldest, the first entry for a source id is its latest
					// run; isInTempList then refuses older entries with the same id, so each
					// source appears once.
					for (int i = hilist.size() - 1; i >= 0; i--) {
						hiactivityImpl = hilist.get(i); // 第一步查询节点对应
						if (hiactivityImpl.getActivityId().equals(ac.getId())) {
							if (!hiactivityImpl.getActivityType().equals("exclusiveGateway") && !hiactivityImpl.getActivityId().equals(activityId)) {
								// isInTempList returns true when no entry with this activity id is
								// present yet.
								if (isInTempList(tempList, hiactivityImpl)) {
									tempList.add(hiactivityImpl);
								}
							}
							
						}
					}
				}
			}
		}

		// Rule-one hits are returned as found, in incoming-flow order, and rule two is skipped.
		if (tempList.size() > 0) {
			return tempList;
		}

		// rtList records nodes already visited by isOutActivity so its walk over loops terminates.
		List<PvmActivity> rtList = new ArrayList<PvmActivity>();
		// 如果未发现满足规则的节点，则执行以下规则二
		HistoricActivityInstance hi;
		// Rule two scans history newest first, skipping gateways and the current node, and keeps
		// the first entry isOutActivity accepts. Example: current node B with one outgoing flow to
		// C, history [start, A, C, B]: B is skipped, C is a direct successor of B and is rejected,
		// A is accepted, giving [A].
		for (int i = hilist.size() - 1; i >= 0; i--) {
			hi = hilist.get(i);
			
			if(hi.getActivityType().equals("exclusiveGateway") || hi.getActivityId().equals(activityId)){
				continue;
			}

			// activityImpl is passed both as the start of the walk and as the node whose incoming
			// flows are ignored, so loops back into the current node are not followed.
			if (isOutActivity(activityImpl, hi, activityImpl, rtList)) {
				tempList.add(hi);
				break;
			}
		}

		return tempList;
	}

	/**
	 * Resolves an exclusive gateway ac that feeds the current node into the historic entries
	 * before it, adding to returnList and returning that same list. With one incoming flow, the
	 * latest history entry of the gateway's single source is added, or, when history shows that
	 * source as another gateway, the search recurses on it. With several, each source is handled
	 * as in preTaskDefinition, gateway sources recursing. Example: A to gateway to B, history
	 * [start, A, gateway, B] adds A.
	 */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"activityId","ac","returnList","hilist"})
	public List<HistoricActivityInstance> getIncomUsertask(String activityId, PvmActivity ac, List<HistoricActivityInstance> returnList, List<HistoricActivityInstance> hilist) {
		
		List<PvmTransition> inTransitionsTemp;
		inTransitionsTemp = ac.getIncomingTransitions();
		// 如果网关的进入线路数为1条，则查看本次的前一个节点信息
		if (inTransitionsTemp.size() == 1) {
			HistoricActivityInstance hiactivityImpl;
			for (int i = hilist.size() - 1; i >= 0; i--) {
				hiactivityImpl = hilist.get(i); // 第一步查询节点对应

				// Only history entries of the gateway's one source node are considered, and
				// entries of the current node are left out.
				if (hiactivityImpl.getActivityId()
						.equals(inTransitionsTemp.get(0).getSource().getId())) {
					if (!hiactivityImpl.getActivityId().equals(activityId)) {
						if (hiactivityImpl.getActivityType().equals(
								"exclusiveGateway")) {
							returnList = getIncomUsertask(activityId,
									inTransitionsTemp.get(0).getSource(),
									returnList, hilist);
						} else {
							if (isInTempList(returnList, hiactivityImpl)) {
								returnList.add(hiactivityImpl);
							}
						}
					}
				}
			}
		} else if (inTransitionsTemp.size() > 1) {
			HistoricActivityInstance hiactivityImpl;
			for (PvmTransition tr1 : inTransitionsTemp) {
				ac = tr1.getSource();
				// Writes each incoming flow's name and its source node's name to standard output.
				System.out.println(tr1.getProperty("name") + "%%%%%%%%%%"
						+ ac.getProperty("name"));
				if ("exclusiveGateway".equals(ac.getProperty("type"))) {
					returnList = getIncomUsertask(activityId, ac, returnList,
							hilist);
				} else {
					for (int i = hilist.size() - 1; i >= 0; i--) {
						hiactivityImpl = hilist.get(i); // 第一步查询节点对应
						if (hiactivityImpl.getActivityId().equals(
								ac.getId())) {
							if (!hiactivityImpl.getActivityId().equals(activityId)) {
								if (!hiactivityImpl.getActivityType().equals(
										"exclusiveGateway")) {
									if (isInTempList(returnList, hiactivityImpl)) {
										returnList.add(hiactivityImpl);
									}
								}
							}
						}
					}
				}
			}
		}
		// Returns the same list object it was given, with any additions.
		return returnList;
	}

	/**
	 * Returns true when no element of list has ac's activity id, that is, when ac may be added; an
	 * empty list gives true.
	 */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"list","ac"})
	private boolean isInTempList(List<HistoricActivityInstance> list, HistoricActivityInstance ac) {
		boolean flag = true;
		for (int i = 0; i < list.size(); i++) {
			HistoricActivityInstance pvmac = list.get(i);
			if (pvmac.getActivityId().equals(ac.getActivityId())) {
				flag = false;
				break;
			}
		}
		return flag;
	}

	/**
	 * Walks forward from actiImpl along outgoing flows, skipping any flow into dqactivityImpl and
	 * recursing through gateways and ordinary nodes not yet in rtList. The returned flag depends
	 * only on actiImpl's own outgoing flows: it becomes false when one leads straight to
	 * hiInstance's node, while nested calls grow rtList. Example: actiImpl B with flows to C and D
	 * and hiInstance at C gives false; hiInstance at A gives true.
	 */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"actiImpl","hiInstance","dqactivityImpl","rtList"})
	public  boolean isOutActivity(ActivityImpl actiImpl, HistoricActivityInstance hiInstance,
	        ActivityImpl dqactivityImpl, List<PvmActivity> rtList) {
	    List<PvmTransition> list = actiImpl.getOutgoingTransitions();
	    boolean flag = true;
	    PvmActivity ac;
	    for (PvmTransition pvmTransition : list) {
	        ac = pvmTransition.getDestination(); // 获取线路的终点节点
	        if (dqactivityImpl.getId().equals(ac.getId())) {//终点节点==当前节点
	            continue;
	        }

	        // 如果为网关节点
	        if (ac.getProperty("type").equals("exclusiveGateway")) {
	            // isRecursion returns true for a node not yet in rtList; adding it before
	            // recursing stops cycles such as a gateway that loops back.
	            if (isRecursion(rtList, ac)) {// 由于网关节点可以进入多个线路，因此防止递归循环
	                rtList.add(ac);
	                isOutActivity((ActivityImpl) ac, hiInstance, dqactivityImpl, rtList);
	            }
	            continue;
	        } else { // 普通节点
	            if (hiInstance.getActivityId().equals(ac.getId())) {
	                flag = false;
	                break;
	            } else {
	                if (isRecursion(rtList, ac)) {
	                    rtList.add(ac); // 加入到集合中，并传递到下一个循环中
	                    isOutActivity((ActivityImpl) ac, hiInstance, dqactivityImpl, rtList);
	                }
	            }
	        }

	    }

	    return flag;
	}
	
	/**
	 * Returns true when no element of list has ac's id; an empty list gives true.
	 */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"list","ac"})
	private boolean isRecursion(List<PvmActivity> list, PvmActivity ac) {
		boolean flag = true;
		for (int i = 0; i < list.size(); i++) {
			PvmActivity pvmac = list.get(i);
			if (pvmac.getId().equals(ac.getId())) {
				flag = false;
				break;
			}
		}
		return flag;
	}


	/**
	 * Collects the destinations of activityImpl's outgoing flows, replacing an exclusive gateway
	 * by its own successors. Reaching a gateway returns that gateway's result at once, so
	 * destinations gathered before it and flows listed after it are not included. Example: flows
	 * to T1 and to a gateway leading to T2 and T3 give [T2, T3]; flows to T1 and T4 give [T1, T4].
	 */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "activityImpl")
	public List<PvmActivity> getNextTasksByActivitImpl( ActivityImpl activityImpl) {
		List<PvmActivity> list=new ArrayList<PvmActivity>();
	    List<PvmTransition> outTransitions=activityImpl.getOutgoingTransitions();
	    for (PvmTransition tr : outTransitions) {
	   	 PvmActivity ac = tr.getDestination(); // 获取线路的终点节点  
	   
	   	 String type1 = (String) ac.getProperty("type");
	   
	   	 if("exclusiveGateway".equals(type1)){
	   		 return getNextTasksByActivitImpl((ActivityImpl)ac);
	   	 }else{
	   		
	   		list.add(ac);
	   	 }
	    }
	    return list;
	}
	
	
	/**
	 * Same walk as getNextTasksByActivitImpl but returns the flows themselves, so behind a gateway
	 * the result is the gateway's outgoing flows, whose conditions callers can read.
	 */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"activityImpl","defId"})
	public List<PvmTransition> getNextTransitionImplByActivitImpl( ActivityImpl activityImpl,String defId) {
		List<PvmTransition> list=new ArrayList<PvmTransition>();
	    List<PvmTransition> outTransitions=activityImpl.getOutgoingTransitions();
	    for (PvmTransition tr : outTransitions) {
	   	 PvmActivity ac = tr.getDestination(); // 获取线路的终点节点  
	   	
	   	 String type1 = (String) ac.getProperty("type");
	   	
	   	 if("exclusiveGateway".equals(type1)){
	   		 return getNextTransitionImplByActivitImpl((ActivityImpl)ac,defId);
	   	 }else{
	   		 list.add(tr);
	   	 }
	    }
	    return list;
	}
	
	
	
	/**
	 * Picks a node of definition procDefId and returns a raw two-element list: the node, then the
	 * flows out of it as computed by getNextTransitionImplByActivitImpl. With type null the node
	 * is matched by id; otherwise the last top-level node of that type wins, except that a
	 * startEvent with exactly one outgoing flow is replaced by that flow's destination and the
	 * scan stops. Example: type startEvent on start to T1 yields [T1, flows leaving T1].
	 */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"procDefId","type","activiId",})
	public List getNextTasks(String procDefId,String type,String activiId) {
		ProcessDefinitionEntity def = (ProcessDefinitionEntity)((RepositoryServiceImpl)repositoryService).getDeployedProcessDefinition(procDefId);
		ActivityImpl dqimpl = null;
 		List<ActivityImpl> activitiList = def.getActivities();
 		for (ActivityImpl activityImpl : activitiList) {
 			if(type==null){
	 			if (activityImpl.getId().equals(activiId)) { //活动节点匹配
	 				dqimpl = activityImpl;
	 			}
 			}else{
 				if (activityImpl.getProperties().get("type").equals(type)) { //活动节点匹配
	 				dqimpl = activityImpl;
	 				if(type.equals("startEvent")){
	 					List<PvmTransition> outTransitions = dqimpl.getOutgoingTransitions();
	 					if(outTransitions.size()==1){
	 						PvmActivity ac = outTransitions.get(0).getDestination(); // 获取线路的终点节点
	 						dqimpl = (ActivityImpl)ac;
	 						break;
	 					}
	 					
	 				}
	 			}
 			}
 		}
 		// Callers must cast by position: element 0 is an ActivityImpl and element 1 a List of
 		// PvmTransition.
 		List rtlist=new ArrayList();
 		rtlist.add(dqimpl);
 		List<PvmTransition> list1 = getNextTransitionImplByActivitImpl(dqimpl,def.getId());
 		rtlist.add(list1);
 		
 		return rtlist;
	}
	
	
	
	@MethodInfo(comments = "注释待补", author = "dev2", date = "2012年‎12‎月‎12‎日",
			params = "procdef_id")
	public List<ProcessDefinition> getProcdefById(String procdef_id){
		// Definition ids are unique, so the list holds one element or none.
		List<ProcessDefinition> procDefList = repositoryService.createProcessDefinitionQuery().processDefinitionId(procdef_id).list();
		return procDefList;
	}
	
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",params="")
	public void delProcdefById(String procdef_id){
		
		// For the definition, each instance that still has an active task is deleted, then the
		// whole deployment is removed, taking with it every definition deployed alongside this
		// one.
		List<ProcessDefinition> procDefList = getProcdefById(procdef_id);
		
		for(ProcessDefinition task : procDefList){

			// Instances are reached only through their active tasks, so one waiting at a step
			// other than a user task is not deleted here.
			List<Task> tasks = taskService.createTaskQuery().processDefinitionId(task.getId()).list();
			for (Task t : tasks) {
				// 流程中的任务随其实例一并删除
				if (runtimeService.createProcessInstanceQuery().processInstanceId(t.getProcessInstanceId()).count() > 0) {
					runtimeService.deleteProcessInstance(t.getProcessInstanceId(), null);
				}
			}
			
			repositoryService.deleteDeployment(task.getDeploymentId());
		}
	}
	
	@MethodInfo(comments = "流程实例列表", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "pdfid")
	public List<ProcessInstance> listProcInstByPdfid(String pdfid){
		// Only running instances are listed; finished ones live in history.
		List<ProcessInstance> procInstList = runtimeService.createProcessInstanceQuery().processDefinitionId(pdfid).list();
		return procInstList;
	}
	
	
	@MethodInfo(comments = "当前任务的执行情况", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "processInstanceId")
	public List<Execution> listExecutionByProId(String processInstanceId){
		// The list includes the process-instance execution itself along with any child executions
		// for concurrent branches or scopes.
		List<Execution> exectionList = runtimeService.createExecutionQuery().processInstanceId(processInstanceId).list();
		
		return exectionList;
	}
	
	
	@MethodInfo(comments = "部署流程", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"deploymentName","zip"})
	public Deployment deployProcDefByZip(String deploymentName, String zip){
		ZipInputStream inputStream = null;
		try {
			inputStream = new ZipInputStream(new FileInputStream(new File(zip)));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// All resources in the archive go into one deployment named deploymentName; each BPMN file
		// among them becomes a process definition.
		Deployment deploy = repositoryService.createDeployment().name(deploymentName).addZipInputStream(inputStream).deploy();
		
		return deploy;
	}
	
	@MethodInfo(comments = "部署流程", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"deploymentName","xmlPath","jpgPath"})
	public Deployment deployProcDefByPath(String deploymentName, String xmlPath, String jpgPath){
		// Both paths are classpath resources; the image is stored with the deployment as a further
		// resource next to the process XML.
		Deployment deploy = repositoryService.createDeployment().name(deploymentName).addClasspathResource(xmlPath).addClasspathResource(jpgPath).deploy();
		return deploy;
	}
	
	
	@MethodInfo(comments = " 通过事项代码启动流程", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"variableMap","process_key","table_name","business_key"})
	public ProcessInstance startProcDefByItem(Map<String,Object> variableMap,String item_key,String user_id,String business_type,String business_key) {
		
		String process_key = "";
		
		return startProcDef(variableMap,process_key,user_id,business_type,business_key);
	}
	@MethodInfo(comments = " 通过事项代码启动流程", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"variableMap","process_key","table_name","business_key"})
	public ProcessInstance startProcDefByItem(String item_key,String user_id,String business_type,String business_key) {
		
		String process_key = "";
		
		return startProcDef(process_key,user_id,business_type,business_key);
	}
	
	@MethodInfo(comments = " 启动流程", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"variableMap","process_key","table_name","business_key"})
	public ProcessInstance startProcDef(Map<String,Object> variableMap,String process_key,String user_id,String business_type,String business_key) {
		
		// Activiti keeps the authenticated user per thread and records it as the instance's
		// starter; it stays set for the rest of the thread's work.
		identityService.setAuthenticatedUserId(user_id);
		
		// The caller's map is changed in place and must not be null; business_key travels both as
		// the engine business key and as a variable.
		variableMap.put("business_type", business_type);
		variableMap.put("business_key", business_key);
		
		// Started by key, the engine uses the latest deployed version of the definition.
		ProcessInstance processInstance=runtimeService.startProcessInstanceByKey(process_key,business_key,variableMap);
		
		return processInstance;
	}
	
	@MethodInfo(comments = " 启动流程", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"process_key","table_name","business_key"})
	public ProcessInstance startProcDef(String process_key,String user_id,String business_type,String business_key) {
		
		identityService.setAuthenticatedUserId(user_id);
		
		// A fresh map holds only the two business variables, so callers of this overload cannot
		// pass others.
		Map<String,Object> variableMap=new HashMap<String,Object>();
		variableMap.put("business_type", business_type);
		variableMap.put("business_key", business_key);
		
		ProcessInstance processInstance=runtimeService.startProcessInstanceByKey(process_key,business_key,variableMap);
		
		return processInstance;
	}
	
	@MethodInfo(comments = " 启动流程", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"process_key","table_name","business_key"})
	public ProcessInstance startProcdefById(String process_id,String user_id,String business_type,String business_key){
		
		identityService.setAuthenticatedUserId(user_id);
		
		Map<String,Object> variableMap=new HashMap<String,Object>();
		
		// Unlike the key-based starts, the starting user is also stored as business_assignee,
		// which expressions in the definition can read.
		variableMap.put("business_assignee", user_id);
		
		variableMap.put("business_type", business_type);
		variableMap.put("business_key", business_key);
		
		// Started by id, a specific definition version runs, not necessarily the latest.
		ProcessInstance processInstance =runtimeService.startProcessInstanceById(process_id, business_key,variableMap );
		return processInstance;
	}
	
	@MethodInfo(comments = " 完成任务节点", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"task_id","variableMap"})
	public void taskComplete(String task_id, Map<String,Object> variableMap){
		
		// The class-wide lock serializes completions made through this class with turnTransition
		// across all helper instances in the JVM, so none runs while a redirect has a shared
		// cached node rewired; separate JVMs are not coordinated.
		synchronized (ActivitiHelper.class) {
			taskService.complete(task_id, variableMap);
		}
	}
	@MethodInfo(comments = " 完成任务节点", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"task_id","user_id","condition","business_type","business_key","business_condition_text"})
	public void taskComplete(String task_id,String user_id ,String business_condition,String business_type,String business_key,String business_condition_text) throws Exception{
		
		// condition is the variable tested by gateway expressions of the form
		// ${condition=='value'}, the same form getDestinationid parses.
		Map<String,Object> variableMap =new HashMap<String,Object>();
		 
		variableMap.put("business_assignee", user_id) ;
		variableMap.put("condition", business_condition );
		variableMap.put("business_type", business_type );
		variableMap.put("business_key", business_key );
		variableMap.put("business_condition_text", business_condition_text);
		// findTaskById throws for an unknown id, so nothing is assigned or completed in that case.
		TaskEntity task = findTaskById(task_id);
		task.setAssignee(user_id);
		// Stores user_id as the assignee before completion, so the finished task carries it as its
		// assignee in history.
		taskService.setAssignee(task_id,user_id);
		synchronized (ActivitiHelper.class) {
			taskService.complete(task_id,variableMap);
		}
		
	}
	
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"task_id","user_id","variableMap"})
	public void taskComplete(String task_id ,String user_id ,Map<String,Object> variableMap) throws Exception{
		
		// An unknown task id throws here, before the assignment step.
		TaskEntity task = findTaskById(task_id);
				
		task.setAssignee(user_id);
		
		// Any exception from the assignment step is discarded, and completion is still attempted.
		try{
			
			taskService.setAssignee(task_id,user_id);
			changeCheckSubprocess(task_id,variableMap);
		}catch(Exception e){
			
		}
		synchronized (ActivitiHelper.class) {
			taskService.complete(task_id,variableMap);
		}
		
	}

	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"task_id","variableMap"})
	public void changeCheckSubprocess(String task_id,Map<String,Object> variableMap){
		
		
		
	}
	
	
	
	@MethodInfo(comments = "按条件获得本节点的终极子流程节点。没考虑会签和并行", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"task_def_id","in_condition","outTransitions","map"})
	public String getDestinationid(String task_def_id,String in_condition,List<PvmTransition> outTransitions,Map<Object, ActivityImpl> map)
	{
		// Follows flows from outTransitions to the first callActivity and returns its id, or null
		// when none is reached. An exclusive gateway is resolved through map, keyed by node id;
		// each of its outgoing flows' condition text is reduced by stripping spaces, the prefix
		// ${condition==, quotes and closing braces, then split on ||, and a piece equal to
		// in_condition selects that flow. Example: condition text ${condition=='pass'} reduces to
		// pass, so in_condition pass follows that flow.
		for(int i=0;i<outTransitions.size();i++){  
			for (PvmTransition tr : outTransitions) {
				if("callActivity".equals(tr.getDestination().getProperty("type"))){
					PvmActivity ac = tr.getDestination();
					return ac.getId();
				}else if("exclusiveGateway".equals(tr.getDestination().getProperty("type"))){
					  String condition = null;
	               		ActivityImpl ex=map.get(tr.getDestination().getId());
	               		List<PvmTransition> ex_outTransitions = ex.getOutgoingTransitions();
	               		for (PvmTransition ex_outTransition : ex_outTransitions) {
	                   			condition = String.valueOf(ex_outTransition.getProperty("conditionText"));
	                   			if(condition==null||"".equals(condition)){
	                   				
	                   			}else{
	                   				condition = condition.replace(" ","").replace("${condition==","").replace("'","").replace("}","");
		                   			String[] conditions=condition.split("\\|\\|");
		                   			for(String con : conditions){
		                   				if(con.equals(in_condition)){
		                   					List<PvmTransition> list=new ArrayList<PvmTransition>();
		                   					list.add(ex_outTransition);
			               					// Recursing with a one-flow list makes the selected
			               					// flow's destination the next thing examined: a
			               					// callActivity ends the search, another gateway
			               					// repeats the matching.
			               					String id = getDestinationid(task_def_id,in_condition,list,map);
			               					return id;
		                   				}
		                   			}
	                   			}
	                   			
	                   		
	               		}
       			
				}  
			}
	           
		}
		return null;
	}
	
	@MethodInfo(comments = "通过task_id 获得proc_inst_id", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "taskid")
	public String getProcinstidByTaskid(String taskid){
		// The task must still be active, since runtime task queries do not return completed tasks.
		Task task  = this.getTaskService().createTaskQuery().taskId(taskid).singleResult();
		String procinstid = task.getProcessInstanceId();
		return procinstid;
	}
	/**
	 * 完成任务节点 指定下一任务节点的主办人员，协办人员
	 *
	 * @param task_id
	 * @param user_id
	 * @param business_condition
	 * @param business_type
	 * @param business_key
	 * @param business_condition_text
	 * @param candidate_user1
	 * @param candidate_user2   //设定文件 
	 */
	@MethodInfo(comments = " 完成任务节点 指定下一任务主办人员，协办人员", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"task_id","user_id","business_condition","business_type","business_key","business_condition_text","candidate_user1","candidate_user2    设定文件 "})
	public void taskComplete(String task_id ,String user_id ,String business_condition,String business_type,String business_key,String business_condition_text,String candidate_user1,String candidate_user2) {
		
		// Besides assignee and condition, candidate_user1 and candidate_user2 become process
		// variables that the next task's candidate or assignee expressions can read; business_type
		// is not set here, unlike the six-argument overload.
		Map<String,Object> variableMap =new HashMap<String,Object>();
				
		variableMap.put("business_assignee", user_id);
		variableMap.put("condition", business_condition );
		variableMap.put("business_key", business_key );
		variableMap.put("business_condition_text", business_condition_text );
		variableMap.put("candidate_user1", candidate_user1);
		variableMap.put("candidate_user2", candidate_user2);	
		
		// A failed assignment is printed and ignored, and the task is completed anyway.
		try{
			TaskEntity task = findTaskById(task_id);
			task.setAssignee(user_id);
			taskService.setAssignee(task_id,user_id);
			}catch(Exception e){
				e.printStackTrace();
			}
		synchronized (ActivitiHelper.class) {
			taskService.complete(task_id,variableMap);
		}
		
	}
	
	@MethodInfo(comments = "任务签收", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"task_id","variableMap"})
	public void taskClaim(String task_id,String user_id){
		// claim makes user_id the assignee and fails when another user already holds the task; the
		// user's candidate link is then removed because the task is now assigned.
		taskService.claim(task_id, user_id);
		taskService.deleteCandidateUser(task_id, user_id);
	}
	
	@MethodInfo(comments = "任务签收", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"task_id","variableMap"})
	public void taskClaim(String task_id,String user_id,String group_id){
		// The whole candidate group link is removed, so other group members no longer see the task
		// among their candidate tasks.
		taskService.claim(task_id, user_id);
		taskService.deleteCandidateGroup(task_id, group_id);
	}
	
	@MethodInfo(comments = "删除部署的流程", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"process_key"})
	public void deleteProcDefByprocesskey(String process_key){
		// Covers every version of the key; per version the steps match delProcdefById, deleting
		// instances found through active tasks before each deployment.
		List<ProcessDefinition> procDefList =activitiListByprocesskey(process_key);
		for(ProcessDefinition task : procDefList){
			
			List<Task> tasks = taskService.createTaskQuery().processDefinitionId(task.getId()).list();
			for (Task t : tasks) {
				// 流程中的任务随其实例一并删除
				if (runtimeService.createProcessInstanceQuery().processInstanceId(t.getProcessInstanceId()).count() > 0) {
					runtimeService.deleteProcessInstance(t.getProcessInstanceId(), null);
				}
			}
			
			repositoryService.deleteDeployment(task.getDeploymentId());
		}
	}
	
	
	@MethodInfo(comments = "获取流程图", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"execId","process_key"})
	public ActivityImpl traceProcess(String execId,String process_key) {
		
		// The latest version of the key is used even if execId belongs to an instance of an older
		// version; a node id absent from that version leaves the result null.
		ProcessDefinition processDefinition =repositoryService.createProcessDefinitionQuery().processDefinitionKey(process_key).latestVersion().singleResult();
		
		ProcessDefinitionImpl pdImpl = (ProcessDefinitionImpl) processDefinition;
        String processDefinitionId = pdImpl.getId();// 流程标识
		
		ProcessDefinitionEntity def = (ProcessDefinitionEntity)((RepositoryServiceImpl)repositoryService).getDeployedProcessDefinition(processDefinitionId);
		ActivityImpl actImpl = null;
		// The execution must still be running; its activity id names the node it currently waits
		// at.
		ExecutionEntity execution = (ExecutionEntity)runtimeService.createExecutionQuery().executionId(execId).singleResult();
		String activitiId = execution.getActivityId();

		List<ActivityImpl> activitiList = def.getActivities();
		for (ActivityImpl activityImpl : activitiList) { 
				String id = activityImpl.getId();
				if (id.equals(activitiId)) { //获得执行到那个节点
					actImpl = activityImpl;
					break;
				}
		}
		return actImpl;
	}
	@MethodInfo(comments = "获取任务列表", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"execId"})
	public List<Task> listTaskByExecId(String execId){
		List<Task> taskList = taskService.createTaskQuery().executionId(execId).list();
		return taskList;
	}
	
	@MethodInfo(comments = "新建用户", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"userName"})
	public void saveUser(String userName){
		// The given name becomes the user id.
		identityService.saveUser(identityService.newUser(userName));
	}
	@MethodInfo(comments = "新建组", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"groupName"})
	
	public void saveGroup(String groupName){
		// The given name becomes the group id.
		identityService.saveGroup(identityService.newGroup(groupName));
	}
	@MethodInfo(comments = "加入组成员", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"userName","groupName"})
	
	public void createMembership(String userName, String groupName){
		// Links a user id to a group id; both must already be saved.
		identityService.createMembership(userName, groupName);
	}
	
	
	
	
	/**
	 * 设置工作流相应信息
	 * @param bean 业务bean信息
	 * @param task 当前任务信息
	 */
	@MethodInfo(comments = "设置工作流相应信息", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"bean","task"})
	public  void setBeanTaskInfo(WorkflowEntitySupport bean, Task task) {

		// A null bean or task leaves the bean untouched.
		if(bean==null || task==null){
			return ; 
		}
		if(true){
			// The instance must still be running, since its definition id is read from the runtime
			// record.
			ProcessInstance processInstance = runtimeService.createProcessInstanceQuery().processInstanceId(task.getProcessInstanceId()).singleResult();
			bean.setTask_name(task.getName());
			bean.setTask_assignee(task.getAssignee());
			bean.setTask_id_(task.getId());
			bean.setTask_def_key(task.getTaskDefinitionKey());
			bean.setExecution_id_(task.getExecutionId());
			bean.setTask_createTime(task.getCreateTime());
			// The definition is queried by id twice, once for its version and once for its id; the
			// version is stored as text.
			bean.setProc_def_version(String.valueOf(getProcessDefinition(processInstance.getProcessDefinitionId()).getVersion()));
			bean.setProc_inst_id_(processInstance.getId());
			bean.setProc_def_id_(getProcessDefinition(processInstance.getProcessDefinitionId()).getId());
		}		
		
	}
	
	/**
	 * 注释待补
	 * @param 当前任务ID
	 * @param 驳回节点ID
	 * @param 驳回节点名称
	 */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"当前任务ID","驳回节点ID","驳回节点名称"})
	public TaskEntity rejectTaskCommon(String taskId,String activityId,String activityName) throws Exception {
		
			
		// Sends the instance back to activityId: the root execution is moved to that node, a new
		// task named activityName is created there with everyone who earlier held that step as
		// candidates, and the current task is deleted. Null is returned when the task, instance or
		// definition is missing, when the target is not a user task, or when a later step fails.
		TaskEntity task = (TaskEntity) taskService.createTaskQuery().taskId(taskId).singleResult();
		if (task == null) {
			return null;
		}
		ProcessInstance processInstance = runtimeService.createProcessInstanceQuery()
				.processInstanceId(task.getProcessInstanceId()).singleResult();
		
		if (processInstance == null) {
			return null;
		}
		// 使用下面的方法可以获取当前任务的一些属性，从而依此属性值去查询与其相关的那个任务节点；
		ProcessDefinitionEntity processDefinition  = (ProcessDefinitionEntity) ((RepositoryServiceImpl)repositoryService).getDeployedProcessDefinition(task.getProcessDefinitionId());
		if (processDefinition == null) {
			return null;
		}
		// The process instance is its root execution, and that entity is what gets moved to the
		// target node.
		ExecutionEntity exeImpl = (ExecutionEntity) processInstance;
		
		// 获取要跳转的节点的ActivityImpl,并且更新exeImpl
		ActivityImpl preActivity = ((ProcessDefinitionImpl)processDefinition).findActivity(activityId);
		//获取任务定义,目标不是任务节点时不移动实例
		TaskDefinition taskDef = preActivity == null ? null : (TaskDefinition) processDefinition.getTaskDefinitions().get(preActivity.getId());
		if (taskDef == null) {
			return null;
		}
		exeImpl.setActivity(preActivity);
		// 再次更新到数据库
		exeImpl.forceUpdate();
		
		TaskEntity newTask = null;
		try {
			// The new task copies description and instance links from the old one and takes the
			// target node's TaskDefinition.
			newTask = (TaskEntity) taskService.newTask();	
			newTask.setName(activityName);		
			newTask.setDescription(task.getDescription());
			newTask.setExecution(exeImpl);
			newTask.setCreateTime(new Date());
			newTask.setExecutionId(task.getExecutionId());
			newTask.setProcessInstanceId(task.getProcessInstanceId());
			newTask.setProcessDefinitionId(task.getProcessDefinitionId());
			newTask.setProcessInstance(exeImpl);
			if (taskDef != null) {
				newTask.setTaskDefinition(taskDef);				
			} else {
				return null;
			}
			taskService.saveTask(newTask);
			
			//添加候选人
			List<HistoricTaskInstance> targetTaskList = historyService.createHistoricTaskInstanceQuery().processInstanceId(task.getProcessInstanceId()).taskDefinitionKey(activityId).list();
			// Each earlier task at the target step in this instance adds its assignee as a
			// candidate, so anyone who handled that step before can pick the new task up.
			if(targetTaskList!=null && targetTaskList.size()>0){
				for(HistoricTaskInstance ht:targetTaskList){
					//候选人
					taskService.addCandidateUser(newTask.getId(), ht.getAssignee());			
				}
			}
			// 流程中的任务不能经taskService删除,在引擎命令中删除
			((TaskServiceImpl) taskService).getCommandExecutor().execute(commandContext -> {
				// Runs inside an engine command context, where the task entity manager deletes the
				// old task with reason reject and without cascading to its history.
				commandContext.getTaskEntityManager().deleteTask(task, "reject", false);
				return null;
			});
			return newTask;
		} catch (Exception e) {
			// Errors are printed and null returned, but by then the execution has already been
			// moved to the target node.
			e.printStackTrace();
						
		}
			
		return null;
	}
	
	/**
	 * 查询流程定义对象
	 * @param 流程定义ID
	 * @return 流程定义
	 */
	@MethodInfo(comments = " 查询流程定义对象", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "流程定义ID")
	protected ProcessDefinition getProcessDefinition(String processDefinitionId) {
		// singleResult gives null when no definition has that id.
		ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery()
				.processDefinitionId(processDefinitionId)
				.singleResult();

		return processDefinition;
	}

	/*------ 各个接口 ---------- */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日")
	public RepositoryService getRepositoryService() {
		return repositoryService;
	}


	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "repositoryService")
	public void setRepositoryService(RepositoryService repositoryService) {
		this.repositoryService = repositoryService;
	}


	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日")
	public RuntimeService getRuntimeService() {
		return runtimeService;
	}


	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "runtimeService")
	public void setRuntimeService(RuntimeService runtimeService) {
		this.runtimeService = runtimeService;
	}


	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日")
	public TaskService getTaskService() {
		return taskService;
	}


	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "taskService")
	public void setTaskService(TaskService taskService) {
		this.taskService = taskService;
	}


	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日")
	public FormService getFormService() {
		return formService;
	}


	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "formService")
	public void setFormService(FormService formService) {
		this.formService = formService;
	}


	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日")
	public HistoryService getHistoryService() {
		return historyService;
	}


	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "historyService")
	public void setHistoryService(HistoryService historyService) {
		this.historyService = historyService;
	}


	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日")
	public ManagementService getManagementService() {
		return managementService;
	}


	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "managementService")
	public void setManagementService(ManagementService managementService) {
		this.managementService = managementService;
	}


	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日")
	public IdentityService getIdentityService() {
		return identityService;
	}


	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "identityService")
	public void setIdentityService(IdentityService identityService) {
		this.identityService = identityService;
	}


	
	
	/**
	 * 流程转向操作
	 * @param 当前任务ID 
	 * @param 流程变量 
	 * @param 流程转向执行任务节点ID,此参数为空，默认为提交操作
	 * @throws Exception
	 */
	@MethodInfo(comments = "注释待补", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"当前任务ID","流程变量","流程转向执行任务节点ID,此参数为空，默认为提交操作"})
	private void commitProcess(String taskId, Map<String, Object> variables,String activityId) throws Exception 
	{
		// A null map is replaced so turnTransition can read userid from it.
		if (variables == null) 
		{
			variables = new HashMap<String, Object>();
		}
		// 跳转节点为空，默认提交操作
		if (activityId==null || "".equals(activityId)) 
		{
			// A plain completion takes the same lock as the redirect path.
			synchronized (ActivitiHelper.class) {
				taskService.complete(taskId, variables);
			}
		} 
		else // 流程转向操作
		{
			turnTransition(taskId, activityId, variables);
		}
	}
	
	
	/**
	 * 清空指定活动节点流向
	 * @param activityImpl 活动节点
	 * @return 节点流向集合
	 */
	@MethodInfo(comments = "清空指定活动节点流向", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"活动节点","节点流向集合"})
	private List<PvmTransition> clearTransition(ActivityImpl activityImpl)
	{
		// 存储当前节点所有流向临时变量
		List<PvmTransition> oriPvmTransitionList = new ArrayList<PvmTransition>();
		// 获取当前节点所有流向，存储到临时变量，然后清空
		List<PvmTransition> pvmTransitionList = activityImpl.getOutgoingTransitions();
		// The list returned by getOutgoingTransitions belongs to the node, so its elements are
		// copied before the node's list is emptied; the copy is what restoreTransition puts back.
		for (PvmTransition pvmTransition : pvmTransitionList) 
		{
			oriPvmTransitionList.add(pvmTransition);
		}
		pvmTransitionList.clear();
		return oriPvmTransitionList;
	}
	
	/**
	 * 还原指定活动节点流向
	 * @param activityImpl 活动节点
	 * @param oriPvmTransitionList 原有节点流向集合
	 */
	@MethodInfo(comments = "还原指定活动节点流向", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"活动节点","原有节点流向集合"})
	private void restoreTransition(ActivityImpl activityImpl, List<PvmTransition> oriPvmTransitionList)
	{
		// 清空现有流向
		List<PvmTransition> pvmTransitionList = activityImpl.getOutgoingTransitions();
		// Clearing first drops the temporary flow added during a redirect, then the original flows
		// return in their original order.
		pvmTransitionList.clear();
		// 还原以前流向
		for (PvmTransition pvmTransition : oriPvmTransitionList) 
		{
			pvmTransitionList.add(pvmTransition);
		}
	}
	
	/**
	 * 流程转向操作
	 * @param taskId  当前任务ID
	 * @param activityId 目标节点任务ID
	 * @param variables 流程变量
	 * @throws Exception
	 */
	@MethodInfo(comments = "流程转向操作", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"当前任务ID"," 目标节点任务ID"," 流程变量"})
	public void turnTransition(String taskId, String activityId, Map<String, Object> variables) throws Exception
	{
		// 转向期间改动引擎缓存中共用的流程定义,与本类的任务提交互斥
		synchronized (ActivitiHelper.class) {
		// 获取当前任务所在的活动节点

		ActivityImpl currActivity = findActivitiImpl(taskId, null);
		// 清空所有流向
		List<PvmTransition> oriPvmTransitionList = clearTransition(currActivity);

		// 根据节点信息创建临时流向
		TransitionImpl newTransition = currActivity.createOutgoingTransition();
		// createOutgoingTransition has just added the temporary flow to currActivity's emptied
		// list; pointActivity starts null so the cleanup knows whether the flow was attached to a
		// target. Example: activityId end redirects to the definition's first node without
		// outgoing flows.
		ActivityImpl pointActivity = null;
		try {
		// setDestination also registers the flow in the target's incoming list, which is why the
		// cleanup removes it from there.
		pointActivity = findActivitiImpl(taskId, activityId);
		// 设置新流向的目标节点
		newTransition.setDestination(pointActivity);
		// variables must contain userid; the assignee becomes that value, or null when the key is
		// absent, before completion.
		String userid = (String) variables.get("userid");
		
			// 执行转向任务
			TaskEntity task = findTaskById(taskId);
			task.setAssignee(userid);
			taskService.setAssignee(taskId, userid);
			// Runs while the node's only outgoing flow is the temporary one, so the engine leaves
			// toward pointActivity whatever the original conditions were; Java monitors are
			// reentrant, so holding the class lock here cannot deadlock with the other
			// completions.
			taskService.complete(taskId, variables);
		} catch (Exception e) { 
			// Rethrown so the caller sees the failure after the finally block has restored the
			// node.
			throw e;
		}finally {
			// This runs whether the jump succeeded or failed. It takes the temporary flow off the
			// target's incoming list and puts back the original outgoing flows. The definition
			// object comes from the engine's deployment cache, so until this point every instance
			// of this definition sees only the temporary flow.
			if (pointActivity != null) {
				pointActivity.getIncomingTransitions().remove(newTransition);
			}
			// 还原以前流向
			restoreTransition(currActivity, oriPvmTransitionList);
		}
		}
		
	}

	
	/**
	 * 根据当前任务ID，查询可以驳回的任务节点
	 * @param 当前任务ID
	 */
	@MethodInfo(comments = "根据当前任务ID，查询可以驳回的任务节点", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "当前任务ID")
	public List<ActivityImpl> findBackAvtivity(String taskId) throws Exception
	{
		// Starts from the task's current node with empty result and sibling lists; the recursion
		// collects rejectable user tasks from nearest to farthest, and reverList reverses and
		// de-duplicates them.
		List<ActivityImpl> rtnList  =null;
		// 存放目标节点的集合
		rtnList = iteratorBackActivity(taskId, findActivitiImpl(taskId,null), new ArrayList<ActivityImpl>(), new ArrayList<ActivityImpl>());
				
		return reverList(rtnList);
	}
	
	
	/**
	 * 迭代循环流程树结构，查询当前节点可驳回的任务节点
	 * 
	 * @param 当前任务ID
	 * @param 当前活动节点 
	 * @param 存储回退节点集合
	 * @param 临时存储节点集合（存储一次迭代过程中的同级userTask节点）
	 */
	@MethodInfo(comments = "迭代循环流程树结构，查询当前节点可驳回的任务节点", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"当前任务ID","当前活动节点"," 存储回退节点集合"," 临时存储节点集合（存储一次迭代过程中的同级userTask节点）"})
	private List<ActivityImpl> iteratorBackActivity(String taskId, 
			ActivityImpl currActivity , 
			List<ActivityImpl> rtnList,
			List<ActivityImpl> tempList) throws Exception
	{
		// 查询流程实例
		ProcessInstance processInstance =findProcessInstanceByTaskId(taskId);
		
		 // 当前节点的流入来源   
		List<PvmTransition> incomingTransitions = currActivity.getIncomingTransitions();  
		 // 条件分支节点集合，userTask节点遍历完毕，迭代遍历此集合，查询条件分支对应的userTask节点
		List<ActivityImpl> exclusiveGateways = new ArrayList<ActivityImpl> ();   
		// 并行节点集合，userTask节点遍历完毕，迭代遍历此集合，查询并行节点对应的userTask节点
		List<ActivityImpl>  parallelGateways=new ArrayList<ActivityImpl>();
		  // Each incoming flow is sorted by its source type: user tasks become siblings in
		  // tempList, exclusive gateways and parallel joins are queued for recursion, and a
		  // startEvent or a parallel fork ends this level at once, returning rtList without
		  // looking at the remaining flows.
		  for(PvmTransition pvmTransition:incomingTransitions){  
		        TransitionImpl transitionImpl = (TransitionImpl)pvmTransition;  
		        ActivityImpl activityImpl = transitionImpl.getSource();  
		        String type=(String)activityImpl.getProperty("type");  
		          /** 
		           * 解析当前节点的所有流入路线 <br> 
		           * 如果发现流入路线中存在parallelGateway，则将对应的并行节点放入集合 <br> 
		           * 如果为并行起点或StartEvent 则直接返回 <br>   
		           */  
		        if ("parallelGateway".equals(type)) { 
		            String gatewayId = activityImpl.getId();  
		            // The gateway kind is the text after the last underscore, compared
		            // case-insensitively. Example: id approve_start gives start, so the search
		            // stops; approve_end gives end, so the join is queued.
		            String gatewayType = gatewayId.substring(gatewayId.lastIndexOf("_")+1);  
		            if("START".equals(gatewayType.toUpperCase())){  
		            	 return rtnList;  
		            }else{  
		            	parallelGateways.add(activityImpl);  
		            }         
		        }
		        else if ("startEvent".equals(type)) {  
		        	 return rtnList;  
		        }
		        else if ("userTask".equals(type)){  
		        	tempList.add(activityImpl);  
		        }
		        else if ("exclusiveGateway".equals(type)){  
		        	currActivity=transitionImpl.getSource();  
		        	exclusiveGateways.add(currActivity);  
		        }  
		    }
		// 迭代条件分支集合，查询对应的userTask节点 
		    for(ActivityImpl activityImpl : exclusiveGateways){  
		        // Recursing with the same rtList and tempList lets user tasks behind a gateway
		        // join the siblings found at this level.
		        iteratorBackActivity(taskId,activityImpl, rtnList, tempList);  
		    }  
		    // 迭代并行集合，查询对应的userTask节点 
		    for(ActivityImpl activityImpl : parallelGateways){  
		        iteratorBackActivity(taskId, activityImpl, rtnList, tempList);  
		    }   
		    /** 
		     * 根据同级userTask集合，过滤最近发生的节点
		     * 
		     */  
		    currActivity = filterNewestActivity(processInstance, tempList);  
		    // filterNewestActivity keeps the sibling whose last finished run ended latest; null
		    // means none of them has finished in this instance, which ends the search here.
		    if(currActivity!=null){  
		        // 查询当前节点的流向是否为并行终点，并获取并行起点ID  
		        String id = findParallelGatewayId(currActivity);  
		        // A node whose outgoing flow enters a parallel join is not recorded; the search
		        // jumps to the matching fork, the id with _end replaced by _start, and continues
		        // from there, while any other node is recorded and the search continues from it.
		        if(id==null||"".equals(id)){  
		            // 并行起点ID为空，此节点流向不是并行终点，符合驳回条件，存储此节点  
		        	 rtnList.add(currActivity);  
		        }else{  
		            // 如果为并行终点，则以此ID查询对应的并行起点，以此节点继续迭代  
		            currActivity= findActivitiImpl(taskId,id);  
		        }  
		        // 清空本次迭代临时集合  
		        tempList.clear();  
		        // 执行递归  
		        iteratorBackActivity(taskId,currActivity, rtnList, tempList);        
		    }
		 
		return rtnList;
	}
	
	
	/**
	 * 
	 * 反向排序list集合，便于驳回节点按顺序显示
	 * 
	 * @param 将要被翻转的链表
	 * @return 翻转后的连接列表
	 */
	@MethodInfo(comments = "反向排序list集合，便于驳回节点按顺序显示", author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "list")
	private List<ActivityImpl> reverList(List<ActivityImpl> list)
	{
		// Walks the list from its end and keeps the first occurrence of each element, turning
		// nearest-first order into process order. Example: [C, B, C, A] gives [A, C, B].
		List<ActivityImpl> rtnList= new ArrayList<ActivityImpl>();
		// 由于迭代出现重复数据，排除重复  
		for (int i = list.size(); i > 0; i--) 
		{
			if(!rtnList.contains(list.get(i-1))) rtnList.add(list.get(i-1)) ;
		}
		return rtnList;
	}
	
	/**
	 * 
	 * 根据当前节点，查询输出流向是否为并行终点，如果为并行终点，则拼装对应的并行起点ID
	 * 
	 * @param activityImpl
	 *            当前节点
	 * @return
	 */
	@MethodInfo(comments = "根据当前节点，查询输出流向是否为并行终点，如果为并行终点，则拼装对应的并行起点ID", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "当前节点")
	private String findParallelGatewayId(ActivityImpl activityImpl)
	{
		// incomingTransitions here holds the node's outgoing flows. The first one entering a
		// parallel gateway whose id ends in _end, in any case, yields that id with the suffix
		// replaced by _start; otherwise the result is null. Example: a flow into review_END gives
		// review_start.
		List<PvmTransition> incomingTransitions = activityImpl
				.getOutgoingTransitions();
		for (PvmTransition pvmTransition : incomingTransitions) 
		{
			TransitionImpl transitionImpl = (TransitionImpl) pvmTransition;
			activityImpl = transitionImpl.getDestination(); 
			String type = (String) activityImpl.getProperty("type");
			if ("parallelGateway".equals(type))
			{  // 并行节点
				String gatewayId = activityImpl.getId();
				String gatewayType = gatewayId.substring(gatewayId
						.lastIndexOf("_") + 1); 
				if ("END".equals(gatewayType.toUpperCase())) 
				{
					return gatewayId.substring(0, gatewayId.lastIndexOf("_"))
							+ "_start"; // 并行起点ID
				}
			}
		}
		return null;
	}
	
	
	/**
	 * 
	 * 根据流入任务集合，查询最近一次的流入任务节点
	 * 
	 * @param processInstance
	 *            流程实例
	 * @param tempList
	 *            流入任务集合
	 * @return
	 */
	@MethodInfo(comments = "根据流入任务集合，查询最近一次的流入任务节点", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"流程实例"," 流入任务集合"})
	private ActivityImpl filterNewestActivity(ProcessInstance processInstance,
			List<ActivityImpl> tempList) 
	{
		// Eliminates siblings pairwise until one remains: an entry with no finished historic run
		// is dropped, and of the first two the one that ended earlier is dropped. The caller's
		// list is changed in place. Example: A ended before B and C never finished: [A, B, C]
		// becomes [B, C], then [B], returning B.
		while (tempList.size() > 0) { 
			ActivityImpl activity_1 = tempList.get(0);  
			HistoricActivityInstance activityInstance_1 = findHistoricUserTask(
					processInstance, activity_1.getId()); 
			if (activityInstance_1 == null) {  
				tempList.remove(activity_1);  
				continue;  
			} 
			if (tempList.size() > 1) { 
				ActivityImpl activity_2 = tempList.get(1);  
				HistoricActivityInstance activityInstance_2 = findHistoricUserTask(
						processInstance, activity_2.getId());  
				if (activityInstance_2 == null) { 
					tempList.remove(activity_2);  
					continue;  
				}  
				// With equal end times the second entry is dropped and the first kept.
				if (activityInstance_1.getEndTime().before(
						activityInstance_2.getEndTime())) {  
					tempList.remove(activity_1); 
				} else { 
					tempList.remove(activity_2);  
				} 
			} else {  
				break; 
			}
		} 
		if (tempList.size() > 0)
		{ 
			return tempList.get(0);
		}
		return null;
	}
	
	
	/**
	 * 
	 * 查询指定任务节点的最新记录
	 * 
	 * @param processInstance
	 *            流程实例
	 * @param activityId
	 * @return
	 */
	@MethodInfo(comments = "查询指定任务节点的最新记录", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"流程实例","activityId"})
	private HistoricActivityInstance findHistoricUserTask(ProcessInstance processInstance, String activityId) 
	{
		// Only finished userTask runs of this activity in this instance count, newest end time
		// first, so the first element is the most recent completion.
		HistoricActivityInstance rtnVal=null;
		// 查询当前流程实例审批结束的历史节点
		List<HistoricActivityInstance> historicActivityInstances = historyService.createHistoricActivityInstanceQuery().activityType("userTask").processInstanceId(
				processInstance.getId()).activityId(activityId).finished().orderByHistoricActivityInstanceEndTime().desc().list();
		if (historicActivityInstances.size() > 0) 
		{
			rtnVal= historicActivityInstances.get(0);
		}
		return rtnVal;  
	}
	
	
	/**
	 * 根据任务ID获得任务实例
	 * 
	 * @param taskId
	 *            任务ID
	 * @return
	 * @throws Exception
	 */
	@MethodInfo(comments = "根据任务ID获得任务实例", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "任务ID")
	public TaskEntity findTaskById(String taskId) throws Exception 
	{
		// Throws instead of returning null, so callers can use the result directly; the cast needs
		// the engine's TaskEntity implementation.
		TaskEntity task = (TaskEntity) taskService.createTaskQuery().taskId(taskId).singleResult();
		if (task == null) {
			throw new Exception("任务实例未找到!");
		}
		return task;
	}
	
	
	/**
	 * 根据任务ID判断该当前任务是否是流程的第一个任务节点
	 * @param 任务ID
	 * @return
	 */
	@MethodInfo(comments = "根据任务ID判断该当前任务是否是流程的第一个任务节点", 
			author = "dev", date = "2015年\u200e610月\u200e22\u200e日",
			params = "任务ID")
	public Boolean isFirstTaskById(String taskId) throws Exception
	{
		// The answer depends on node order in the definition, not on flows: it is true only when
		// the first top-level node listed has the task's definition key, so a definition listing
		// its start event first gives false for every task.
		TaskEntity task = (TaskEntity) taskService.createTaskQuery().taskId(taskId).singleResult();
		if (task == null) {
			throw new Exception("任务实例未找到!");
		}
		ProcessDefinitionEntity def = findProcessDefinitionEntityByTaskId(taskId);
		List<ActivityImpl> activitiList = def.getActivities();
		if(activitiList!=null){
			 ActivityImpl actimpl = activitiList.get(0);
			if(actimpl.getId().equals(task.getTaskDefinitionKey())){
				return true;
			}else{
				return false;
			}
			
		}
		
		return false;
	}
	/**
	 * 根据流程任务ID 找到该最后一个完成节点信息
	 * @param task_id
	 * @return
	 * @throws Exception
	 */
	@MethodInfo(comments = "根据流程任务ID 找到该最后一个完成节点信息", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "task_id")
	public HistoricActivityInstance getPreHistoricActivity(String task_id) throws Exception
	{
		// Among the historic entries preTaskDefinition reports before the instance's current node,
		// picks the one that ended last; the search starts from the instance's current node rather
		// than from this task's node. Example: candidates A and B, with B ending after A, give B.
		TaskEntity taskentity = findTaskById(task_id);
		
		if (taskentity == null) {
			throw new Exception("任务实例未找到!");
		}
		
		List<HistoricActivityInstance> prepvm=nextTaskDefinition(taskentity.getProcessInstanceId());
		
		if (prepvm == null) {
			throw new Exception("任务实例未找到!");
		}
		
		HistoricActivityInstance activityImpl = null;
		for (HistoricActivityInstance activityImpl_temp : prepvm) {
			
			if(activityImpl==null){
				activityImpl=activityImpl_temp;
				continue;
			}
			if(activityImpl_temp.getEndTime().after(activityImpl.getEndTime())){
				activityImpl=activityImpl_temp;
			}
		}
		return activityImpl;
		
		
	}
	
 
	/**
	 * 根据流程实例ID和任务key值查询所有同级任务集合
	 * @param processInstanceId 流程实例id
	 * @param key 任务key
	 * @return
	 */
	@MethodInfo(comments = "根据流程实例ID和任务key值查询所有同级任务集合", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"processInstanceId","key"})
	private List<Task> findTaskListByKey(String processInstanceId, String key)
	{

		// Lists the active tasks of one step in the instance, such as the parallel copies of a
		// multi-instance user task.
		return taskService.createTaskQuery().processInstanceId(processInstanceId).taskDefinitionKey(key).list();
	}
	
	/**
	 * 根据任务ID获取对应的流程实例
	 * 
	 * @param taskId
	 *            任务ID
	 * @return
	 * @throws Exception
	 */
	@MethodInfo(comments = "根据任务ID获取对应的流程实例", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "任务ID")
	private ProcessInstance findProcessInstanceByTaskId(String taskId) throws Exception 
	{
		// 找到流程实例
		ProcessInstance processInstance = runtimeService.createProcessInstanceQuery().processInstanceId(
				findTaskById(taskId).getProcessInstanceId()).singleResult();
		// The task is fetched through findTaskById first, so an unknown task id fails there with
		// its own message before this check.
		if (processInstance == null)
		{
			throw new Exception("流程实例未找到!");
		}
		return processInstance;
	}
	
	/**
	 * 根据任务ID获取流程定义
	 * 
	 * @param taskId
	 *            任务ID
	 * @return
	 * @throws Exception
	 */
	@MethodInfo(comments = "根据任务ID获取流程定义", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "任务ID")
	private ProcessDefinitionEntity findProcessDefinitionEntityByTaskId(
			String taskId) throws Exception 
	{
		// 取得流程定义
		ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity)((RepositoryServiceImpl)repositoryService).getDeployedProcessDefinition(findTaskById(taskId).getProcessDefinitionId());
		if (processDefinition == null) 
		{
			throw new Exception("流程定义未找到!");
		}
		return processDefinition;
	}
	
	
	
	
	/**
	 * 
	 *  根据任务ID和节点ID获取活动节点 
	 *
	 * @param taskId 任务ID
	 * @param activityId 活动节点ID  如果为null或""，则默认查询当前活动节点
	 * 								如果为"end"，则查询结束节点
	 * @return
	 */
	@MethodInfo(comments = " 根据任务ID和节点ID获取活动节点 ", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "任务ID, 活动节点ID, 如果为null,则默认查询当前活动节点,如果为end，则查询结束节点")
	public ActivityImpl findActivitiImpl(String taskId,String activityId) throws Exception
	{
		// 取得流程定义
		ProcessDefinitionEntity processDefinition = findProcessDefinitionEntityByTaskId(taskId);
		
		//若当前节点为Null，则以当前currentTask处的节点为准
		if (activityId ==null || "".equals(activityId)){
			activityId = findTaskById(taskId).getTaskDefinitionKey();;
		}
		
		ActivityImpl activityImpl;
		
		// Unlike the three-argument overload, START is not special here and is looked up as a
		// literal node id.
		if(activityId.toUpperCase().equals("END"))
		{
		
			//验证流程最后节点(因为最后节点可能会又多个出去的流向)
			Iterator<ActivityImpl> it = processDefinition.getActivities().iterator();
			while(it.hasNext()) {
				activityImpl = it.next();
				List<PvmTransition> pvmTransitionList = activityImpl.getOutgoingTransitions();
				if(pvmTransitionList.isEmpty()){
					return activityImpl;
				}
			}
		}
		
		
		
		activityImpl = ((ProcessDefinitionImpl)processDefinition).findActivity(activityId);// 根据节点名称（ID）取得对应的活动ActivityImpl

		return activityImpl; 
	} 
	
	
	/**
	 * 
	 * @Title: findByActivityId
	 * @Description: 通过流程定义id和活动节点ID获取活动节点
	 * @param procdefId
	 * @param activityId
	 * @return
	 */
	@MethodInfo(comments = "注释待补", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"procdefId","activityId"})
	public ActivityImpl findByActivityId(String procdefId, String activityId)
	{
		// findActivity returns null for an id not in the definition.
		ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity)((RepositoryServiceImpl)repositoryService).getDeployedProcessDefinition(procdefId);
		ActivityImpl activityImpl = ((ProcessDefinitionImpl)processDefinition).findActivity(activityId); 
		return activityImpl;
	}
	

	
	/**
	 * Appends one map per next step of activityId, with keys task_def_key_ and name_, passing
	 * through exclusive gateways by calling itself with the gateway's id, and prints node names
	 * along the way. Example: A to a gateway leading to B and C adds maps for B and C. The list is
	 * filled in place, and a null list raises AppException.
	 */
	@MethodInfo(comments = "注释待补", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"contentlist","taskId"})
	public  void findNextActivityImpl(List<Map<String,Object>> contentlist, String taskId,String activityId) throws Exception{
		if(contentlist == null){
			throw new AppException("contentlist is null");
		}
		
		ProcessDefinitionEntity def = findProcessDefinitionEntityByTaskId(taskId);
		List<ActivityImpl> activitiList = def.getActivities();
		
		for (ActivityImpl activityImpl : activitiList) { 
				
				String id = activityImpl.getId();
				// A gateway is found again by scanning the top-level nodes, so only top-level
				// gateways are followed.
				if (activityId.equals(id)) { //活动节点匹配
					System.out.println("当前执行的任务："+ activityImpl.getProperty("name"));
					
					List<PvmTransition> outTransitions = activityImpl.getOutgoingTransitions();
					for (PvmTransition tr : outTransitions) {
		               PvmActivity ac = tr.getDestination(); // 获取线路的终点节点   
		               String type = (String) ac.getProperty("type");
		               
		               if("exclusiveGateway".equals(type)){
		            	   findNextActivityImpl(contentlist,taskId,ac.getId());
		               }else{
		            	   System.out.println("下一步任务任务："+ ac.getProperty("name"));
		            	   System.out.println("下一步任务任务："+ ac.getId());
		            	   Map<String, Object> map = new HashMap<String, Object>();
		            	   map.put("task_def_key_", ac.getId());
		            	   map.put("name_", ac.getProperty("name"));
		            	   contentlist.add(map);
			          	}
		            }
				}
		} 
		
	}
	
	/**
	 * 获取流程部署的所有节点信息（根据发布号）
	 * @param dep_id 流程发布id
	 * @param key 流程key
	 * @return
	 */
	@MethodInfo(comments = "获取流程部署的所有节点信息（根据发布号）", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"dep_id","key"})
	public  List<ActivityImpl> findActivityImpl(String dep_id,String key) throws Exception{
		// A deployment can hold several definitions; the loop keeps the last one listed and
		// returns its top-level nodes.
		if(dep_id == null){
			throw new AppException("prodef_id is null");
		}
		
		ProcessDefinitionEntity def = null;
		
		List<ProcessDefinition> list = ((RepositoryServiceImpl)repositoryService).createProcessDefinitionQuery().deploymentId(dep_id).list();
		for(ProcessDefinition processdefinition:list)
			def = (ProcessDefinitionEntity)((RepositoryServiceImpl)repositoryService).getDeployedProcessDefinition(processdefinition.getId());
		
		List<ActivityImpl> activitiList = def.getActivities();
		return activitiList;
		
	}
	
	/**
	 * 根據流程部署id獲取流程定義id
	 * @param dep_id
	 * @param key
	 * @return
	 * @throws Exception
	 */
	@MethodInfo(comments = "根據流程部署id獲取流程定義id", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"dep_id","key"})
	public String get_prodef_id(String dep_id,String key) throws Exception{
		if(dep_id == null){
			throw new AppException("prodef_id is null");
		}
		
		String prodef_id = "";
		List<ProcessDefinition> list = ((RepositoryServiceImpl)repositoryService).createProcessDefinitionQuery().deploymentId(dep_id).list();
		// When several definitions share the deployment, the last listed id wins; with none, the
		// initial value is returned.
		for(ProcessDefinition processdefinition:list)
		{
			prodef_id = processdefinition.getId();
		}
		
		return prodef_id;
	}
	
	
	
	
	/**
	 * Appends one map per reachable next step: usertask_id_ is the destination, conditionText the
	 * flow's condition or an empty string, name_ the flow's name or else the source node's name,
	 * and jdtype the destination's documentation after its first equals sign. A path through an
	 * exclusive gateway recurses with the gateway's id, so name_ then falls back to the gateway's
	 * name and conditionText comes from the gateway's outgoing flow. Example: documentation
	 * jd=approve gives jdtype approve.
	 */
	@MethodInfo(comments = "注释待补", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"contentlist","prodef_id","activityId"})
	public void getOutTransitions(List<Map<String, Object>> contentlist, String prodef_id, String activityId) throws Exception {
		if(contentlist == null){
			throw new AppException("contentlist is null");
		}
		
		ProcessDefinitionEntity def = (ProcessDefinitionEntity)((RepositoryServiceImpl)repositoryService).getDeployedProcessDefinition(prodef_id);
		List<ActivityImpl> activitiList = def.getActivities();
		for (ActivityImpl activityImpl : activitiList) { 
			String id = activityImpl.getId();
			if (activityId.equals(id)) { //活动节点匹配
				List<PvmTransition> outTransitions = activityImpl.getOutgoingTransitions();
				for (PvmTransition tr : outTransitions) {
		               PvmActivity ac = tr.getDestination(); // 获取线路的终点节点   
		               String type = (String) ac.getProperty("type");
		               if("exclusiveGateway".equals(type)){
		            	   getOutTransitions(contentlist, prodef_id, ac.getId());
		               }else{
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("usertask_id_", ac.getId());
							
							String conditionText = (String) (tr.getProperty("conditionText") == null ? "" : tr.getProperty("conditionText"));
							map.put("conditionText", conditionText);
							
							if(!"".equals(tr.getProperty("name")) && tr.getProperty("name")!=null)
								map.put("name_", tr.getProperty("name"));
							else
								map.put("name_", activityImpl.getProperty("name"));
							
							String jdtype = (String) ac.getProperty("documentation");
							// The equals sign must sit after the first character; text such as =x,
							// or text without an equals sign, is kept whole.
							if (StringUtils.isNotBlank(jdtype) && jdtype.indexOf("=") > 0)
								jdtype = jdtype.substring(jdtype.indexOf("=") + 1,
										jdtype.length());	
							map.put("jdtype", jdtype);
							contentlist.add(map);
		           		}
			        }
			}
		} 
	}
	
	
	
	@MethodInfo(comments = "注释待补", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "deployId")
	public ProcessDefinitionEntity findProcessEntity(String deployId) {
		ProcessDefinitionEntity process = null;
		List<ProcessDefinition> list = ((RepositoryServiceImpl) repositoryService)
				.createProcessDefinitionQuery().deploymentId(deployId).list();
		// As in findActivityImpl, the last definition listed for the deployment is returned, or
		// null when the deployment has none.
		for (ProcessDefinition processdefinition : list) {
			process = (ProcessDefinitionEntity) ((RepositoryServiceImpl) repositoryService)
					.getDeployedProcessDefinition(processdefinition.getId());
		}
		return process;
	}

	
	@MethodInfo(comments = "挂起流程实例", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "proc_inst_id_")
	public void suspendProcInst(String proc_inst_id_){
		// A suspended instance keeps its state, but the engine refuses to complete its tasks until
		// activateProcInst runs.
		runtimeService.suspendProcessInstanceById(proc_inst_id_);
	}

	@MethodInfo(comments = "激活流程实例", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "proc_inst_id_")
	public void activateProcInst(String proc_inst_id_){
		runtimeService.activateProcessInstanceById(proc_inst_id_);
	}
	
	
	@MethodInfo(comments = "删除流程实例", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"request","response"})
	public void delProcInst(String proc_inst_id_){
		
		// Records a fixed delete reason; the instance's history remains.
		runtimeService.deleteProcessInstance(proc_inst_id_, "管理员删除");
	}
	
	
	@MethodInfo(comments = "流程部署", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "modelId")
	public String deployModel(String modelId) throws IOException {
		// Deploys a model saved by the editor: the repositoryService field is first replaced by
		// the default engine's service, the model's editor JSON is converted to a BPMN model by
		// BPMUtils, and the result is deployed under the model's name.
		repositoryService = ProcessEngines.getDefaultProcessEngine().getRepositoryService();
		Model model = repositoryService.getModel(modelId);
		byte[] jsonModel = repositoryService.getModelEditorSource(model.getId());
		DeploymentBuilder deploymentBuilder = repositoryService
				.createDeployment();
		deploymentBuilder.name(model.getName());
		// The .bpmn suffix lets the engine parse the resource as a process definition. Example:
		// model Leave is deployed as resource Leave.bpmn.
		String resourceName = model.getName() + ".bpmn";
		deploymentBuilder.addBpmnModel(resourceName,
				BPMUtils.jsonModel2BpmnModel(jsonModel));
		Deployment deployment = deploymentBuilder.deploy();
		return deployment.getId();
	}

	
	@MethodInfo(comments = "创建模型", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = {"key","name","description"})
	public String createModel(String key,String name,String description) {
		try {
			// The repositoryService field is replaced by the one of a newly constructed helper,
			// which resolves it from Spring again.
			ActivitiHelper activitihelper = new ActivitiHelper();
			repositoryService = activitihelper.getRepositoryService();

			ObjectMapper objectMapper = new ObjectMapper();
			// The editor source is a minimal canvas: fixed id and resourceId, properties holding
			// name, documentation set to name and process_id set to key, plus a stencil set
			// namespace.
			ObjectNode editorNode = objectMapper.createObjectNode();
			editorNode.put("id", "canvas");
			editorNode.put("resourceId", "canvas");

			ObjectNode propertiesSetNode = objectMapper.createObjectNode();
			
			propertiesSetNode.put("name", name);
			propertiesSetNode.put("documentation", name);

			propertiesSetNode.put("process_id", key);
			editorNode.put("properties", propertiesSetNode);

			ObjectNode stencilSetNode = objectMapper.createObjectNode();
			stencilSetNode.put("namespace",
					"http://b3mn.org/stencilset/bpmn2.0#");
			editorNode.put("stencilset", stencilSetNode);
			Model modelData = repositoryService.newModel();

			// Meta info holds name, revision 1 and the description, with a null description stored
			// as an empty string.
			ObjectNode modelObjectNode = objectMapper.createObjectNode();
			modelObjectNode.put("name", name);
			modelObjectNode.put("revision", 1);
			description = StringUtils.defaultString(description);
			modelObjectNode.put("description", description);
			
			modelData.setMetaInfo(modelObjectNode.toString());
			modelData.setName(name);
			modelData.setKey(StringUtils.defaultString(key));

			// The model must be saved before its id exists for attaching the editor source, which
			// is stored as UTF-8 bytes.
			repositoryService.saveModel(modelData);
			repositoryService.addModelEditorSource(modelData.getId(),
					editorNode.toString().getBytes("utf-8"));
			return modelData.getId();

		} catch (Exception e) {
			// Any failure yields null; the model may already be saved if the failure came from the
			// editor-source step.
			return null;
		}
	}

	/**
	 * 获取startEvent的sid
	 * @param procdefId 流程定义ID
	 * @return
	 * @throws Exception
	 */
	@MethodInfo(comments = "获取startEvent的sid", 
			author = "dev", date = "2016‎年‎6‎月‎15‎日",
			params = "procdefId")
     public String getstartEventID(String procdefId) throws Exception{
    	 ActivityImpl actImpl = null;
    	 String s="";
    	 // With a null procdefId, or no startEvent among the top-level nodes, s keeps its initial
    	 // value.
    	 if (procdefId!= null) {
			ProcessDefinitionEntity processDefinition =  (ProcessDefinitionEntity)((RepositoryServiceImpl)repositoryService).getDeployedProcessDefinition(procdefId);
			// 查找流程的开始节点
			Iterator<ActivityImpl> it = processDefinition.getActivities().iterator();
			while (it.hasNext()) {
				actImpl = it.next();
				String type = (String) actImpl.getProperty("type");
				if ("startEvent".equals(type)) {
					s = actImpl.getId();
					break;
				}
			}
    	}

		return s;
	}

	

	
}
