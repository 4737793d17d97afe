/*
 * When constructed, schedules the enabled rows of the job table and then starts the scheduler.
 * Each row gets its own try, so a row with a missing class or a bad cron expression is logged and
 * skipped while the rest still run. A failure getting the scheduler or reading the table is
 * logged, and nothing starts.
 */
package com.calnorio.core.jfinal.plugin.quartz;

import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

import com.jfinal.log.Log;
import com.jfinal.plugin.activerecord.Db;
import com.jfinal.plugin.activerecord.Record;

/**
 * 启动时按job表中已启用(job005='1')的任务开启定时调度：job006任务类，job003 cron表达式，job008任务参数
 */
public class QuartzPluginDb {
	private static final Log log = Log.getLog(QuartzPluginDb.class);

	@SuppressWarnings("unchecked")
	public QuartzPluginDb() {
		try {
			Scheduler sched = new StdSchedulerFactory().getScheduler();
			for (Record job : Db.find("select job003,job006,job008 from job where job005='1'")) {
				String jobClassName = job.getStr("job006");
				try {
					Class<? extends org.quartz.Job> clazz = (Class<? extends org.quartz.Job>) Class.forName(jobClassName);
					// Job and trigger both use the class name as name and group, so a second
					// enabled row for the same class fails to schedule and is logged.
					JobDetail jobdetail = JobBuilder.newJob(clazz).withIdentity(jobClassName, jobClassName).build();
					jobdetail.getJobDataMap().put("job008", job.getStr("job008"));
					Trigger trigger = TriggerBuilder.newTrigger().withIdentity(jobClassName, jobClassName)
							.withSchedule(CronScheduleBuilder.cronSchedule(job.getStr("job003"))).build();
					sched.scheduleJob(jobdetail, trigger);
				} catch (Exception e) {
					log.error("定时任务启动失败：" + jobClassName, e);
				}
			}
			sched.start();
		} catch (Exception e) {
			log.error("定时任务加载失败", e);
		}
	}
}
