/*
 * Serves the /sysmanager/job actions, each passed through JobValidator first: render the query
 * page, page through Job records, insert or update one, delete one, switch its Quartz schedule on
 * or off, and run it at once. The data actions read the model from request parameters and reply
 * with a Dto whose message reports the outcome. change_status loads the class named by job006 and
 * builds a job and a cron trigger, both keyed by that class name. It schedules or deletes them
 * according to job005, and saves the record only after that scheduler step succeeds. instantly
 * creates the same kind of class and calls its test(String) method through reflection.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.aop.Before;
import com.jfinal.log.Log;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.model.Job;
import com.calnorio.apps.sysmanager.validator.JobValidator;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.jfinal.plugin.quartz.QuartzPlugin;
import com.calnorio.core.util.Dto;

import java.lang.reflect.Method;

import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

@RouteBind(path = "/sysmanager/job")
@Before(JobValidator.class)
public class JobController extends ExtController<Object> {
	private static Log log = Log.getLog(QuartzPlugin.class);// 日志
	
	/**
	 * Both fields are reassigned at the start of every change_status call, so they only ever hold
	 * the scheduler from the latest call.
	 */
	private SchedulerFactory sf = null;
	private Scheduler sched = null;

   /**
    * 页面跳转
    * 查询 跳转到 job_query.jsp
    *
    */
	@Override
   @RequestInfo(comments = "这里用一句话描述这个方法的作用 ", date = "2016-07-07 11:01:00", author = "your name", remark = "additional description")
   public void index() {
       render("job_query.jsp");
   }

	/**
	 * 查询表单数据
	 */
	@RequestInfo(comments = "查询表单数据 ", date = "2016-07-07 11:01:00", author = "your name", remark = "additional description")
    public void query() {
    	Job mode = this.getModel(Job.class);
		Record record = this.getRecord();
    	// findList gets both the raw request record and the bound model and returns one page,
    	// which renderDto serialises for the grid.
    	Page<Job> list = Job.dao.findList(record, mode);
		this.renderDto(list);
    }
	
	/**
	 * 新增或编辑表单数据
	 */
	@RequestInfo(comments = "新增或者编辑表单数据 ", date = "2016-07-07 11:01:00", author = "your name", remark = "additional description")
	public void addOrEdit() {
		Dto dto = this.getDto();
 		String message = "";
		Boolean flag = true;
		Job mode = this.getExtModel(Job.class);
		
		if(isBlank(mode.getPK())){//主键为null 即构造为新增
    		flag = mode.save();
			message = "保存成功！";
		}else{//主键不为null 即构造为编辑
			flag = mode.update();
			message = "更新成功！";
		}
		
		// The success message is chosen first and then overwritten here, so the final text depends
		// only on whether save, update or delete returned true.
		if(!flag){
			message = "操作失败！";
		}
		dto.setMessage(message);
		this.renderDto(dto);	
	}
	
	/**
	 * 删除表单数据
	 */
	@RequestInfo(comments = "删除表单数据 ", date = "2016-07-12 09:10:36", author = "devuser1", remark = "additional description")
	public void delete() {
		Dto dto = this.getDto();
 		String message = "";
		Boolean flag = true;
		Job mode = this.getModel(Job.class);
		flag = mode.delete();
		message = "删除成功！";
		if(!flag){
			message = "操作失败！";
		}
		dto.setMessage(message);
		this.renderDto(dto);		 
	}
	
	/**
	 * 启动或者停止任务
	 */
	@RequestInfo(comments = "启动或者停止任务 ", date = "2016-07-12 09:10:36", author = "devuser1", remark = "additional description")
	public void change_status() {
		Job job = this.getModel(Job.class);
		Dto dto = this.getDto();
		Boolean flag = true;
		String message = null;
		
		//调度器
		sf = new StdSchedulerFactory();
        try {
			sched = sf.getScheduler();
		} catch (SchedulerException e) {
			new RuntimeException(e);
		}
        
        String enable = job.getStr("job005");
        String jobClassName = job.getStr("job006");
        String jobCronExp = job.getStr("job003");
        String job008 = job.getStr("job008");
        
		Class clazz = null;
		try {
			// Passing false loads the class without running its static initialisers. A missing
			// class ends the request here with a message, before any job or trigger is built.
			clazz = Class.forName(jobClassName, false, JobController.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			message = "找不到需要启动的类！";
			dto.setMessage(message);
			this.renderDto(dto);
			return;
		}
		// JobBuilder.newJob only accepts org.quartz.Job implementations, so a class that exists
		// but is not one gets the same reply as a missing class.
		if (!org.quartz.Job.class.isAssignableFrom(clazz)) {
			message = "找不到需要启动的类！";
			dto.setMessage(message);
			this.renderDto(dto);
			return;
		}
        
        // 任务
        JobDetail jobdetail=JobBuilder.newJob(clazz)
        						.withIdentity(jobClassName, jobClassName)
        						.build();
        // job008 goes into the job data map, so the running job can read it at each execution.
        jobdetail.getJobDataMap().put("job008", job008);
        
        
        // 触发器
        CronTrigger trigger = TriggerBuilder.newTrigger()
        							.withIdentity(jobClassName, jobClassName)
        							.withSchedule(CronScheduleBuilder.cronSchedule(jobCronExp))
        							.build();
        
        // 开启任务
        if("1".equals(enable)){
        	// 开启定时任务
			try {
				// If a job with this class-name key is already scheduled, Quartz throws a
				// SchedulerException here, for example when a job is enabled twice. flag then
				// becomes false and the record is left unchanged.
				sched.scheduleJob(jobdetail, trigger);
				sched.start();
				message = "任务启动成功！";
			} catch (SchedulerException e) {
				new RuntimeException(e);
				message = "任务启动失败！";
				flag = false;
			}
        	
        }
        // 停止任务
        else{
        	try {
				// The key is rebuilt from the class name, matching the key used when scheduling,
				// so stopping needs no stored state. The cron expression in job003 is still parsed
				// above, so an invalid one fails before this branch is reached.
				sched.deleteJob(jobdetail.getKey());
				message = "任务停止成功！";
			} catch (SchedulerException e) {
				e.printStackTrace();
				message = "任务停止失败！";
				flag = false;
			}
        }
        
        // 更新任务状态
		if(flag){
			// The new job005 value is saved only after the scheduler call succeeded, so the stored
			// status follows what the scheduler actually did.
			flag = job.update();
			if(!flag){
				message = "操作失败！";
			}
		}
        dto.setMessage(message);
		this.renderDto(dto);
	}
	
	/**
	 * 立即执行
	 */
	@SuppressWarnings("rawtypes")
	@RequestInfo(comments = "立即执行 ", date = "2016-07-15 15:58:07", author = "devuser1", remark = "additional description")
	public void instantly(){
		Job job = this.getExtModel(Job.class);
		Dto dto = this.getDto();
		String className = job.getStr("JOB006");
		String methodName = "test";
		String message;
		try {
			Class<?> clazz = Class.forName(className, false, JobController.class.getClassLoader());
			Class<? extends org.quartz.Job> jobClass = clazz.asSubclass(org.quartz.Job.class);
			// newInstance needs an accessible no-argument constructor. Any failure in loading,
			// casting, constructing, finding the method or invoking it lands in the catch and
			// reports failure.
			org.quartz.Job foo = jobClass.newInstance();
			
			Method method = null;
			Object paras = "0";
			// getDeclaredMethod only finds a test(String) declared on this class itself, not an
			// inherited one. The fixed string "0" is the argument passed.
			method = clazz.getDeclaredMethod(methodName, String.class);
		    
		    method.invoke(foo, paras);
		    message = "执行成功！";
		}	catch (Exception e) {
		    e.printStackTrace();
			message = "执行失败！";
		}
       dto.setMessage(message);
 	   this.renderDto(dto);
	}
}
