/*
 * Exposes an Ehcache cache through Shiro's raw Cache interface, storing each entry as an Ehcache
 * Element and unwrapping it on read.
 */
package com.jfinal.ext.plugin.shiro;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.sf.ehcache.Element;

import org.apache.shiro.cache.Cache;
import org.apache.shiro.cache.CacheException;

class EhCacheWrapper implements Cache {

    private net.sf.ehcache.Cache ehCache;

    EhCacheWrapper(net.sf.ehcache.Cache ehCache) {
        this.ehCache = ehCache;
    }

    @SuppressWarnings("unchecked")
    public Object get(Object key) throws CacheException {
        Element value = this.ehCache.get(key);
        // A miss yields null; otherwise the stored object itself is returned, not its Element.
        return value == null ? null : value.getObjectValue();
    }

    @SuppressWarnings("unchecked")
    public Object put(Object key, Object value) throws CacheException {
        Element element = new Element(key, value);
        try {
            ehCache.put(element);
        } catch (Exception e) {
            // put returns a Boolean flag: true once the Element is stored, false when ehCache.put
            // threw.
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public Object remove(Object key) throws CacheException {
        return this.ehCache.remove(key);
    }

    public void clear() throws CacheException {
        this.ehCache.removeAll();
    }

    @SuppressWarnings("unchecked")
    public int size() {
        return this.ehCache.getSize();
    }

    @SuppressWarnings("unchecked")
    public Set keys() {
        // The key list is copied into a new set, so a caller can remove cache entries while
        // iterating over it.
        return new HashSet(this.ehCache.getKeys());
    }

    @SuppressWarnings("unchecked")
    public Collection values() {
        // Fetches every current key in one bulk getAll call and returns the values of the
        // resulting map.
        return this.ehCache.getAll(this.ehCache.getKeys()).values();
    }
}
