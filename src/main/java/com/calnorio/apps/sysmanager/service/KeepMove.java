/*
 * Quartz job that, when fired, stamps the current time into JOB007 of the job row with JOB001
 * 'test', sleeps five seconds, and saves a JobLog with start and end times and type "1".
 */
package com.calnorio.apps.sysmanager.service;

import com.jfinal.plugin.activerecord.Db;
import com.calnorio.apps.sysmanager.model.JobLog;
import com.calnorio.core.util.DateUtil;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class KeepMove implements Job {
	public void test(String type){
		JobLog jobLog = new JobLog();
		String sql ="UPDATE job SET JOB007 = '" + DateUtil.getSystemCurrentTime("yyyy-MM-dd HH:mm:ss")+"' WHERE JOB001 = 'test'" ;
		Db.update(sql);
		jobLog.setJob001("test");
		// Start is taken after the UPDATE and end after the sleep, so the two times bracket the
		// five-second pause.
		jobLog.setJob014(DateUtil.getSystemCurrentTime());
		try {
			Thread.sleep(5000); // 线程睡眠 5s
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.out.println("●●● --------------------------------" + DateUtil.getSystemCurrentTime("yyyy-MM-dd HH:mm:ss") + "--------------------------------------" + "●●● ");
		jobLog.setJob015(DateUtil.getSystemCurrentTime());
		jobLog.setJob020(type);
		jobLog.save();// 向数据库插入当前任务执行的一些信息
	}

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		JobDataMap dataMap = context.getJobDetail().getJobDataMap();
		// The job008 value is read but not used.
		dataMap.getString("job008");
		test("1");
	}
}
