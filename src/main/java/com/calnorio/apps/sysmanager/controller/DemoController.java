/*
 * Sample actions under /sysmanager/demo; because DemoValidator is declared on the class, it runs
 * before every action here. They render a message, look up a model class by name, draw a captcha,
 * and read and write two named Redis caches and a demo row.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.aop.Before;
import com.jfinal.plugin.activerecord.Model;
import com.jfinal.plugin.activerecord.ExtActiveRecordPlugin;
import com.jfinal.plugin.redis.Cache;
import com.jfinal.plugin.redis.Redis;
import com.calnorio.apps.sysmanager.model.Demo;
import com.calnorio.apps.sysmanager.validator.DemoValidator;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.Dto;

@RouteBind(path = "/sysmanager/demo")
@Before(DemoValidator.class)
public class DemoController extends ExtController<Object> {

	@Override
	@RequestInfo(comments = "这里用一句话描述这个方法的作用 ", date = "2016-06-17 11:11:25", author = "your name")
	public void index() {
	}

	/**
	 * 用于测试Jfinal的Validator校验
	 */
	@RequestInfo(comments = "测试Jfinal的Validator校验 ", date = "2016-06-17 11:11:25", author = "devuser")
	public void test() {
		Dto dto = getDto();
		dto.setMessage("lala");
		renderDto(dto);
	}

	/**
	 * 用于测试Jfinal的Validator校验
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@RequestInfo(comments = "测试Jfinal的Validator校验 ", date = "2016-06-17 11:11:25", author = "devuser")
	public void test1() throws InstantiationException, IllegalAccessException {
		Dto dto = getDto();
		// The model instance is created and then left unused; only the message is rendered.
		Model model = ExtActiveRecordPlugin.getModelByName("demo").newInstance();
		dto.setMessage("lala");
		renderDto(dto);
	}

	public void random_code() {
		renderCaptcha();
	}

	public void redisDemo() {
		Cache bbsCache = Redis.use("bbs");
		bbsCache.set("key", "value");
		bbsCache.get("key");

		// Updates the first demo row through the model.
		Demo demo = Demo.dao.findFirst("select * from demo");
		demo.setDemoAge("35");
		System.out.println(demo.update());

		Cache newsCache = Redis.use("news");
		// The cast fixes the generic result of get to Object, so println(Object) is the overload
		// chosen.
		System.out.println((Object) newsCache.get("test"));
		newsCache.set("test", "Baby,Are you ok?");
		System.out.println((Object) newsCache.get("test"));
	}
}
