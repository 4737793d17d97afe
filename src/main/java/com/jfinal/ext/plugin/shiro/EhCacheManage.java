/*
 * Adapts Ehcache to Shiro's CacheManager: each getCache call fetches the named cache from the
 * singleton Ehcache manager and wraps it in EhCacheWrapper.
 */
package com.jfinal.ext.plugin.shiro;

import org.apache.shiro.cache.Cache;
import org.apache.shiro.cache.CacheException;
import org.apache.shiro.cache.CacheManager;

public class EhCacheManage implements CacheManager {

    @Override
    public <K, V> Cache<K, V> getCache(String name) throws CacheException {
        net.sf.ehcache.Cache c = net.sf.ehcache.CacheManager.getInstance().getCache(name);
        return new EhCacheWrapper(c);
    }

}
