/*
 * Dispatches JFinal validation to a per-action method found by reflection: validate calls
 * dynamicExecute, which invokes a method named after the current action plus "Validator" that
 * takes a Controller. On failure, handleError renders the controller's "error" attribute as an
 * unsuccessful Dto in JSON.
 */
package com.calnorio.core.jfinal.ext;

import com.jfinal.core.Controller;
import com.jfinal.validate.Validator;
import com.calnorio.apps.sysmanager.validator.DemoValidator;
import com.calnorio.core.jfinal.annotation.MethodInfo;
import com.calnorio.core.util.Dto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 继承jfinal Validator类的框架扩展
 */
public class ExtValidator extends Validator {

	private static Logger log = LoggerFactory.getLogger(DemoValidator.class);

	@MethodInfo(comments = "方法校验层(自动匹配)", author = "zhangsan", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日", params = "Controller")
	protected void validate(Controller c) {
		dynamicExecute();
	}

	@MethodInfo(comments = "错误信息返回方法。", author = "zhangsan", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	protected void handleError(Controller c) {
		Dto dto = getDto();
		dto.setSuccess(false);
		// Expects the validator method to have set an "error" attribute, since toString is called
		// on it directly.
		dto.setMessage(c.getAttr("error").toString());
		c.renderJson(dto);
	}

	@MethodInfo(comments = "根据方法名自动匹配执行对应的校验方法。", author = "zhangsan", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public void dynamicExecute() {
		String methodName = getActionMethod().getName();
		String methodValidator = methodName + "Validator";
		try {
			Class<?> clazz = this.getClass();
			// For action "save" this looks up "saveValidator(Controller)" declared on the runtime
			// class itself, so an inherited method is not found.
			Method method = clazz.getDeclaredMethod(methodValidator, Controller.class);
			method.invoke(this, controller);
		} catch (NoSuchMethodException e) {
			// An action without a matching method gets no checks and passes validation.
			log.info(getActionKey() + "--->该方法不存在校验方法！");
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			// Rethrows the validator method's own exception as the cause, not the reflective
			// wrapper.
			throw new RuntimeException(e.getCause());
		}
	}

	@MethodInfo(comments = "获取Dto。", author = "zhangsan", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
	public Dto getDto() {
		Dto dto = Dto.getDto();
		dto.setSuccess(true);
		return dto;
	}

}
