package com.calnorio.core.jfinal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该实现了自动绑定Controller与ControllerKey对应关系
 *
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ControllerBind {
	/**
	 * 期键值
	 * @return
	 */
	public String controllerKey();
	
	/**
	 * 视图路径
	 * @return
	 */
	public String viewPath() default "";
}
