package com.calnorio.core.jfinal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实现自动绑定表信息
 *
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TableBind {
	/**
	 * 表名
	 * @return
	 */
	public String tableName();
	
	/**
	 * 主键名称
	 * @return
	 */
	public String pkName() default "";
}
