package com.calnorio.core.jfinal.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实现给请求方法添加相关批注
 *
 */
@Documented
@Target(ElementType.METHOD)
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestInfo {
	/**
	 * 作者
	 * @return
	 */
	public String author();

	/**
	 * 创建时间
	 * @return
	 */
	public String date();

	/**
	 * 功能描述
	 * @return
	 */
	public String comments();
	
	/**
	 * 请求参数
	 * @return
	 */
	 public String Parameter() default "";

	/**
	 * 修改次数
	 * @return
	 */
	public double revision() default 1.0;

	/**
	 * 备注
	 * @return
	 */
	public String remark() default "";	
	
}
