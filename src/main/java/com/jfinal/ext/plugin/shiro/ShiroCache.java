/*
 * Clears the Shiro authorization cache through a cache manager that is set at startup. Until
 * setCacheManager is called, clearing does nothing, so every user keeps their cached
 * authorization.
 */
package com.jfinal.ext.plugin.shiro;

import org.apache.shiro.cache.Cache;
import org.apache.shiro.cache.CacheManager;

/**
 * 用户授权信息缓存(JfinalRealm的authorizationCache)
 */
public class ShiroCache {
	// 与shiro.ini中jfinalRealm.authorizationCacheName一致
	public static final String AUTHORIZATION_CACHE = "shiro-authorizationCache";
	private static CacheManager cacheManager;

	public static void setCacheManager(CacheManager manager) {
		cacheManager = manager;
	}

	/** 清空全部用户的授权信息，下次校验时重新读取 */
	public static void clearAuthorizationInfoAll() {
		if (cacheManager != null) {
			Cache<Object, Object> cache = cacheManager.getCache(AUTHORIZATION_CACHE);
			cache.clear();
		}
	}
}
