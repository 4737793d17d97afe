/*
 * Starts a workflow for a business record: it finds the active zb02 definition for aga001, starts
 * the process by its azb003 key, saves an od01 record, writes an od07 row for the start task,
 * completes that task with the exit condition and writes a second od07 row for the next task,
 * linked back through bod066. Each task id is read from the runtime after the previous engine
 * call, so the order of steps matters.
 */
package com.calnorio.apps.sysactiviti.services;

import com.jfinal.plugin.activerecord.CPI;
import com.calnorio.apps.sysactiviti.model.Oa22;
import com.calnorio.apps.sysactiviti.model.Od01;
import com.calnorio.apps.sysactiviti.model.Od07;
import com.calnorio.apps.sysactiviti.model.Sd04;
import com.calnorio.apps.sysactiviti.model.Zb02;
import com.calnorio.apps.sysactiviti.model.Zb07;
import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.core.jfinal.ext.ExtService;
import com.calnorio.core.util.ActivitiHelper;
import com.calnorio.core.util.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.runtime.ProcessInstance;

/**
 * 用于服务类综合操作
 *
 */
public class ActivitiService extends ExtService {

	/**
	 * 工作流程发起 
	 * @param bod001 业务主键
	 * @param aga001 流程主键
	 * @param condition SD04的出口
	 * @param assignee 下一个节点审批人
	 * @param bod008 行政区划编码
	 * @param bod014 经办人
	 * @param bod010 经办人所在单位
	 */
	public void startProcDef(String bod001,String aga001,String condition,String assignee,String bod008,String bod014,String bod010){
		Zb02 dto1=new Zb02();
		Zb02 zb02=null;
		dto1.set("aga001", aga001);
		try {
			// edit_zb02 keeps only azb007 '1' rows, so the process started is the active
			// definition for aga001.
			zb02 = Zb02.dao.edit_zb02(dto1);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String azb003=zb02.getStr("azb003");//获取流程英文名称
		ActivitiHelper activitihelper=new ActivitiHelper();
		Map<String,Object> variableMap=new HashMap<String, Object>();
		variableMap.put("business_assignee",assignee);
		ProcessInstance processInstance = null;
		try {
			processInstance = activitihelper.startProcDef(variableMap,azb003,assignee,null,bod001);//将审核人放置在流程变量中
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		String procInstId = processInstance.getId();
		
		//启动流程之后，生成od01，保存业务记录
		Od01 od01 = new Od01();
		od01.set("bod001", bod001);
		od01.set("aga003", zb02.get("azb004"));//取申请事项
		od01.set("bod012", DateUtil.getSystemCurrentTime());//开始时间
		od01.set("bod031", DateUtil.getSystemCurrentTime()); //申请时间
		od01.set("bod002", procInstId); //流程号
		od01.set("bod008", bod008); //行政区划
		od01.set("bod014", bod014); //经办人
		od01.set("bod010", bod010); //经办人单位
		od01.set("bod037", "30"); //状态
		od01.set("aae036", DateUtil.getSystemCurrentTime()); //创建时间
		od01.set("aga001", zb02.get("aga001"));
		od01.set("bod005", bod001); //业务编号
		try{
			od01.set("aae011", assignee); //添加人员（创建人）
			// If the assignee cannot be found in sc05, the error is only printed, and od01 is
			// still saved without aae017.
			od01.set("aae017", Sc05.dao.findById(assignee).get("bsc001")); //添加机构（创建人机构）
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		od01.superSave();
		
		///2、创建od07 
		//通过taskid获取当前节点及流程信息
		String taskId = activitihelper.getTaskidByProcinstid(procInstId);  //查询Act_RU_TASK表，获取任务ID
		Zb07 z1 = Zb07.dao.getAzb065(taskId);  //通过taskid查询zb07节点信息
		
		Od07 od07 = new Od07();
		od07.set("bod001", bod001);
		od07.set("bod263", "0");
		od07.set("bod084", "#"+assignee+"#");
		od07.set("bod085", assignee);
		od07.set("bod080", "0");
		od07.set("bod081", "");
		od07.set("bod074", DateUtil.getSystemCurrentTime());
		od07.set("bod075", DateUtil.getSystemCurrentTime());
		od07.set("bod073", "同意" );
		od07.set("bod069", "发起");
		od07.set("cae001", "1");
	
		
		od07.set("bod067", taskId);
		if(z1!=null){
			od07.set("dsd014", z1.getStr("dsd014"));
			od07.set("dsd004", condition);
			// condition is also written into z1's raw attributes so find_one_sd04 filters on
			// dsd004, returning the exit row whose dsd002 is stored on od07.
			CPI.getAttrs(z1).put("dsd004", condition);
			List<Sd04> sd04s = Sd04.dao.find_one_sd04(z1);
			if(sd04s.size()>0){
				Sd04 sd04 = sd04s.get(0);
				od07.set("dsd002", sd04.getStr("dsd002"));
			}
		}
		
		od07.set("bod065", "seq_bod065.nextval");
		od07.save();
		
		//提交申请/指派
		try 
		{			
			//执行完成，提交申请，指派 (清除任务)   
			activitihelper.taskComplete(taskId, assignee, condition, null, bod001,null);
			
			/////////////////////获取任务是提交申请还是指派//////////////////////////
			//1、流程往下走
			//通过状态获取当前任务信息
			String taskid = activitihelper.getTaskidByProcinstid(procInstId);  //查询Act_RU_TASK表，获取任务ID
			Zb07 z = Zb07.dao.getAzb065(taskid);  //通过taskid获取zb07、act_ru_task
			if(z!=null){
				//指派 
				Oa22 o1 = new Oa22();
				o1.set("azb065", z.get("azb065"));
				o1.put("bod001", bod001);
				List<Oa22> l = Oa22.dao.querymenbers(o1);   //通过azb065查询人员信息
				// When oa22 lists members for the next node, assignee is replaced by their bsc010
				// codes, each wrapped in # and joined by commas, so A and B give #A#,#B#;
				// otherwise the original assignee is kept unwrapped.
				if(l!=null&&l.size()>0){
					//指派到多人
					assignee="";
					for(int i=0;i<l.size();i++){
						if(i>0)
							assignee+=",";
						assignee+="#"+l.get(i).getStr("bsc010")+"#";
					}
				}
			}
			Od07 dto = new Od07();
			dto.set("bod067", activitihelper.getTaskidByProcinstid(procInstId));  //根据流程号获取TASKID
			dto.set("bod074", DateUtil.getSystemCurrentTime());
			dto.set("bod069", z == null ? null : z.get("azb069"));
			
			//审批人
			dto.set("bod084", assignee);
			
			dto.set("bod001", bod001);
			dto.set("bod263", "0");
			// Copies bod065 from the first od07 row to link the two rows.
			dto.set("bod066", od07.get("bod065"));
			dto.set("bod065", "seq_bod065.nextval");
			dto.save();
					
		} catch (Exception e) 
		{
			throw new RuntimeException(e);
		}
		
	}
	
}
