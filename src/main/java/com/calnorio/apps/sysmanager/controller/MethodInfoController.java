/*
 * Serves the method-info admin page: it renders the JSP, pages and saves MethodInfo rows, lists
 * the PackageInfo tree, and uses reflection on a named class to describe its declared methods.
 * Every action first passes through MethodInfoValidator, set by the class-level @Before. query,
 * api_tree and method_parsing answer with JSON. addOrEdit, delete and create_again answer with a
 * Dto carrying a status message. create_again rebuilds the package structure through
 * AnnotationParsing.init.
 */
package com.calnorio.apps.sysmanager.controller;

import com.jfinal.aop.Before;
import com.jfinal.plugin.activerecord.Page;
import com.jfinal.plugin.activerecord.Record;
import com.calnorio.apps.sysmanager.model.MethodInfo;
import com.calnorio.apps.sysmanager.model.PackageInfo;
import com.calnorio.apps.sysmanager.validator.MethodInfoValidator;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.jfinal.plugin.AnnotationParsing;
import com.calnorio.core.util.Dto;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 方法管理查询类
 */
@RouteBind(path = "/sysmanager/method_info")
@Before(value = {MethodInfoValidator.class})
public class MethodInfoController extends ExtController<Object>{
	@Override
	@RequestInfo(comments = "这里用一句话描述这个方法的作用 ",date = "2016-06-28 11:15:01",author = "your name")
	public void index() {
		//就是我们的jsp
		render("methodparsing.jsp");
	}

	/**
	 * 查询表单数据
	 */
	@RequestInfo(comments = "查询表单数据 ",date = "2016-06-28 11:15:01",author = "your name")
	public void query() {
		// Filters arrive in two shapes, as a bound MethodInfo model and as a raw Record, and
		// findList combines both into one Page.
		MethodInfo mode = getModel(MethodInfo.class);		
		Record record=getRecord();
		Page<MethodInfo> list=MethodInfo.dao.findList(record,mode);
		renderJson(list);
	}
	
	

	/**
	 * 新增或者编辑表单数据
	 */
	@RequestInfo(comments = "新增或者编辑表单数据 ",date = "2016-06-28 11:15:01",author = "your name")
	public void addOrEdit() {		
		Dto dto = getDto();
		String message = "";
		Boolean flag = true;
		MethodInfo mode = getExtModel(MethodInfo.class);
		// A blank primary key means a new row, so save inserts it; otherwise update writes the
		// existing row. Example: an empty key field goes to save and reports 保存成功！.
		if (isBlank(mode.getPK())) {
			flag  = mode.save();
			message = "保存成功！";
		} else {
			flag = mode.update();
			message = "更新成功！";
		}
		// Whichever branch ran, its message is replaced when save or update returns false.
		if (flag==false) {
			message = "操作失败！";
		}
		dto.setMessage(message);
		renderDto(dto);
	}

	/**
	 * 删除表单数据
	 */
	@RequestInfo(comments = "删除表单数据 ",date = "2016-06-28 11:15:01",author = "your name")
	public void delete() {		
		Dto dto = getDto();
		String message = "";
		Boolean flag = true;
		// Unlike addOrEdit, this binds with getModel; Model.delete removes the row matching the
		// model's primary key, so the request must carry that key.
		MethodInfo mode = getModel(MethodInfo.class);
		flag = mode.delete();
		message = "删除成功！";
		if (flag==false) {
			message = "操作失败！";
		}
		dto.setMessage(message);
		renderDto(dto);
	}

	/**
	 * 查询项目结构树
	 */
	@RequestInfo(comments = "查询项目结构树 ",date = "2016-06-30 11:22:42",author = "author_a")
	public void api_tree() {
		List<PackageInfo> Package=PackageInfo.dao.findList();
		renderJson(Package);
	}
	
	@RequestInfo(comments = "根据calss名，获取该class下的所有方法 ",date = "2016-06-30 11:29:38",author = "author_a")
	public void method_parsing() {
		List<Map> annotations=new ArrayList<Map>();
		try {
			//所有的方法
			Method[] methods = MethodInfoController.class.getClassLoader().loadClass(getPara("class_name")).getDeclaredMethods();
			for(Method method : methods) 
			{
				// One map per method; a method with neither annotation still yields a map holding
				// only its name.
				Map map=new HashMap();
				map.put("name", method.getName());
				// The core MethodInfo annotation is checked first, so a method carrying both
				// annotations is described from it and its RequestInfo is ignored.
				if(method.isAnnotationPresent(com.calnorio.core.jfinal.annotation.MethodInfo.class)) 
				{
					try {
						com.calnorio.core.jfinal.annotation.MethodInfo methodAnno = 
								method.getAnnotation(com.calnorio.core.jfinal.annotation.MethodInfo.class);
						map.put("author", methodAnno.author());
						map.put("date", methodAnno.date());
						map.put("comments", methodAnno.comments());
						//获得方法参数类型
						Class<?>[] params = method.getParameterTypes();
						String params_="";
						
						// Joins simple type names with commas, using the empty string to detect
						// the first name, then wraps the result in parentheses. Example:
						// parameters String and int give (String,int); no parameters give ().
						for(Class<?> param : params) 
						{
							if(params_.equals("")){
								params_+=param.getSimpleName();
							}else{
								params_+=","+param.getSimpleName();
							}
						}
						params_="("+params_+")";
						map.put("paramsremark", methodAnno.params());
						map.put("params", params_);
						// paramsremark is the annotation's own text, while params is read from the
						// actual signature.
						map.put("returntype", method.getReturnType().getSimpleName());
						map.put("comments", methodAnno.comments());
					
					} catch (Throwable e) {
						// A failure here leaves a partly filled map, which is still added to the
						// result.
						e.printStackTrace();
					} 
				}
				else if(method.isAnnotationPresent(RequestInfo.class))
				{
					RequestInfo methodAnno=method.getAnnotation(RequestInfo.class);
					map.put("author", methodAnno.author());
					map.put("date", methodAnno.date());
					map.put("comments", methodAnno.comments());
				}
				annotations.add(map);
			}
		} catch (SecurityException | ClassNotFoundException e) {
			// If class_name cannot be loaded, the error is only printed and the response is an
			// empty JSON array.
			e.printStackTrace();
		}
		renderJson(annotations);
	}

	@RequestInfo(comments = "重新生成项目包结构（注:一般就是不推荐频繁的生成，因为这个比较耗时，推荐的一段时间生成一次） ",date = "2016-06-30 11:29:38",author = "author_a")
	public void create_again(){
		Dto dto = getDto();
		String message = "";
		try {
			// Any Exception from the rebuild becomes the failure message; the exception itself is
			// not reported.
			AnnotationParsing.init();
			message = "生成成功！";
		} catch (Exception e) {
			message = "生成失败！";
		}
		dto.setMessage(message);
		renderDto(dto);
		
	}
	
}
