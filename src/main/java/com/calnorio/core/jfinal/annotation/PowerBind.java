package com.calnorio.core.jfinal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 为类或方法绑定权限编码
 *
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD,ElementType.TYPE})
public @interface PowerBind {
	/**
	 * 权限编码
	 * @return
	 */
	public String code() default "";
	
	/**
	 * 验证是否开启 true开启验证 false 关闭验证
	 * @return
	 */
	public boolean v() default false; 
}
