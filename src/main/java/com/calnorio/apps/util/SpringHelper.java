/*
 * Holds the Spring ApplicationContext in a static field once the container calls
 * setApplicationContext, so code outside Spring can look up beans through static methods. The
 * callback only happens when this class is itself registered as a Spring bean. Until then the
 * field is null and every lookup method throws NullPointerException. Each static method forwards a
 * single call to the stored context.
 */
package com.calnorio.apps.util;

import com.calnorio.core.jfinal.annotation.MethodInfo;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 
 * Spring容器持有工具类
 *
 */

public class SpringHelper implements ApplicationContextAware{
	
	//Spring应用上下文环境  
	private static ApplicationContext applicationContext;

	
	/** 
     * 实现ApplicationContextAware接口的回调方法，设置上下文环境 
     *  
     * @param applicationContext 
     */  
	@MethodInfo(comments=" 实现ApplicationContextAware接口的回调方法，设置上下文环境",
			author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",
			params="applicationContext")
	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		// The field is static, so every caller shares it and a later context replaces the earlier
		// one for all of them.
		SpringHelper.applicationContext=applicationContext;
	}
	
    /** 
     * @return ApplicationContext 
     */  
	@MethodInfo(comments="注释待补",author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日")
    public static ApplicationContext getApplicationContext() {  
        // Null until the container has run setApplicationContext.
        return applicationContext;  
    }  
    
    /**
	 * 获取对象
	 * 
	 * @param name
	 * @return Object 一个以所给名字注册的bean的实例
	 * @throws org.springframework.beans.BeansException
	 * 
	 */
	@MethodInfo(comments="获取对象",author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",
			params="name")
	public static Object getBean(String name) throws BeansException {
		// The result is untyped, so callers must cast; a name with no bean throws
		// NoSuchBeanDefinitionException.
		return applicationContext.getBean(name);
	}

	/**
	 * 获取类型为requiredType的对象
	 * 	 如果bean不能被类型转换，相应的异常将会被抛出（BeanNotOfRequiredTypeException）	
	 * 	
	 * @param name
	 *            bean注册名
	 * @param requiredType
	 *            返回对象类型
	 * @return Object 返回requiredType类型对象
	 * @throws org.springframework.beans.BeansException
	 * 
	 */
	@MethodInfo(comments="获取类型为requiredType的对象\t "
			+ "如果bean不能被类型转换，相应的异常将会被抛出（BeanNotOfRequiredTypeException）",
			author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",params={"bean注册名","返回对象类型"})
	public static <T> T getBean(String name, Class<T> requiredType) throws BeansException {
		// Returns the bean already typed, so no cast is needed; requiredType may be an interface
		// or superclass of the bean's class.
		return applicationContext.getBean(name, requiredType);
	}

	/**
	 * 如果BeanFactory包含一个与所给名称匹配的bean定义，则返回true
	 * 
	 * @param name
	 * @return boolean
	 */
	@MethodInfo(comments="如果BeanFactory包含一个与所给名称匹配的bean定义，则返回true",
			author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",params={"name"})
	public static boolean containsBean(String name) {
		// Lets callers test for a bean first, since it returns false instead of throwing when the
		// name is unknown.
		return applicationContext.containsBean(name);
	}

	/**
	 * 判断以给定名字注册的bean定义是一个singleton还是一个prototype。
	 * 如果与给定名字相应的bean定义没有被找到，将会抛出一个异常（NoSuchBeanDefinitionException）
	 * 
	 * @param name
	 * @return boolean
	 * @throws org.springframework.beans.factory.NoSuchBeanDefinitionException
	 * 
	 */
	@MethodInfo(comments="判断以给定名字注册的bean定义是一个singleton还是一个prototype。 "
			+ "如果与给定名字相应的bean定义没有被找到，将会抛出一个异常（NoSuchBeanDefinitionException）",
			author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",params={"name"})
	public static boolean isSingleton(String name)
			throws NoSuchBeanDefinitionException {
		// A false result only means the bean is not a singleton; it may be prototype or another
		// scope.
		return applicationContext.isSingleton(name);
	}

	/**
	 * 
	 * @param name
	 * @return Class 注册对象的类型
	 * @throws org.springframework.beans.factory.NoSuchBeanDefinitionException
	 * 
	 */
	@MethodInfo(comments="注释待补",
			author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",params={"name"})
	public static Class<?> getType(String name) throws NoSuchBeanDefinitionException {
		// May return null when the context cannot determine the bean's type.
		return applicationContext.getType(name);
	}

	/**
	 * 如果给定的bean名字在bean定义中有别名，则返回这些别名
	 * 
	 * @param name
	 * @return
	 * @throws org.springframework.beans.factory.NoSuchBeanDefinitionException
	 * 
	 */
	@MethodInfo(comments="如果给定的bean名字在bean定义中有别名，则返回这些别名",
			author = "dev", date = "2016\u200e年\u200e6\u200e月\u200e15\u200e日",params={"name"})
	public static String[] getAliases(String name) throws NoSuchBeanDefinitionException {
		// Returns an empty array when the bean has no aliases.
		return applicationContext.getAliases(name);
	}
}
