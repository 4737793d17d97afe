package com.calnorio.core.jfinal.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实现给方法添加相关批注
 *
 */
@Documented//包含在文档中
@Target(ElementType.METHOD)//作用范围
@Inherited//继承
@Retention(RetentionPolicy.RUNTIME)//注解生命周期
public @interface MethodInfo {
	/**
	 * 作者
	 * @return
	 */
	public String author();

	/**
	 * 创建日期
	 * @return
	 */
	public String date();

	/**
	 * 方法描述
	 * @return
	 */
	public String comments();

	/**
	 * 修订次数
	 * @return
	 */
	public double revision() default 1.0;
	
	/**
	 * 请求方法参数
	 * @return
	 */
	public String[] params() default "";
	
	/**
	 * 备注
	 * @return
	 */
	public String remark() default "";
}
