package com.calnorio.core.jfinal.plugin.quartz;

/**
 * 定时任务插件，交由jfinal-ext2的QuartzPlugin完成
 */
public class QuartzPlugin extends com.jfinal.ext.plugin.quartz.QuartzPlugin {
}
