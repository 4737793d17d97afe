/*
 * Shiro realm backed by the Sc05, Sc07 and Sc88 models. At login it finds the Sc05 row whose
 * bsc011 equals the token's username and hands Shiro bsc011 and bsc013 as principal and
 * credentials, leaving the credential comparison to Shiro. For authorization it reloads that user
 * by principal, taking bsc014 of the user's Sc07 rows as roles and bsc017 of
 * Sc88.dao.query_sc88_byuser rows as permissions. The clear methods evict cached authorization
 * info for one user or for all users.
 */
package com.jfinal.ext.plugin.shiro;

import com.calnorio.apps.sysmanager.model.Sc05;
import com.calnorio.apps.sysmanager.model.Sc07;
import com.calnorio.apps.sysmanager.model.Sc88;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.cache.Cache;
import org.apache.shiro.cache.CacheManager;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.subject.SimplePrincipalCollection;

/**
 * 自定义Realm 实现对用户信息获取及用户权限信息的获取.
 */
public class JfinalRealm extends AuthorizingRealm {

    @Override
    public void setCacheManager(CacheManager cacheManager){
        // The same manager is also handed to ShiroCache, so that class and this realm work with
        // one cache manager.
        super.setCacheManager(cacheManager);
        ShiroCache.setCacheManager(cacheManager);
    }

    // 获取权限详细信息
	@Override
	protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
		// 此处取的是doGetAuthenticationInfo方法中放入的第一个参数（用户名）
		String userName = (String) principals.fromRealm(getName()).iterator().next();
		Sc05 user = new Sc05();
		user.set("bsc011", userName);
		user = Sc05.dao.edit_sc05(user);
		if (user != null) {
			// 用于存储当前用户所拥有的权限及角色
			SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
			// 通过userId获取 role列表
			Sc07 sc07 = new Sc07();
			// Roles are queried by the user's bsc010, not by the login name.
			sc07.set("bsc010", user.get("bsc010"));
			
			Set roles = new HashSet<String>();
		    List<Sc07> sc07List = null; 
		    if (sc07List == null) {
		    	sc07List = Sc07.dao.query_sc07(sc07);
		    }
	    	if (sc07List!=null && sc07List.size()>0){
		    	for (int i=0; i<sc07List.size(); i++) {
	                roles.add(sc07List.get(i).get("bsc014"));
	            }
		    }
    	
			info.addRoles(roles);
			// 通过userId获取 permission列表
			Set permissions = new HashSet<String>();
		    List<Sc88> sc88List = null; 
		    if (sc88List == null) {
		    	sc88List = Sc88.dao.query_sc88_byuser(user);
		    }
			if (sc88List!=null && sc88List.size()>0){
		    	for (int i=0; i<sc88List.size(); i++) {
		    		String bsc017 = (String)sc88List.get(i).get("bsc017");
		    		// A null bsc017 is added as the permission "/" rather than as null.
		    		permissions.add(bsc017 == null ? "/" : bsc017);
		    	}
			}
			info.addStringPermissions(permissions);
			return info;
		} else {
			// Returning null leaves the subject with no roles or permissions.
			return null;
		}
	}

	// 验证当前登录的Subject
	@Override
	protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authcToken) throws AuthenticationException {
		// 获取基于用户名和密码的令牌
		UsernamePasswordToken token = (UsernamePasswordToken) authcToken;
		Sc05 user = new Sc05();
		user.set("bsc011", token.getUsername());
		user = Sc05.dao.edit_sc05(user);
		if (user != null) {
			// 若存在，将此用户存放到登录认证info中，交给Shiro管理
			return new SimpleAuthenticationInfo(user.get("bsc011"), user.get("bsc013"), getName());// 第一个参数即doGetAuthorizationInfo(在授权时生效)中取到的用户名
		} else {// 否则返回登录失败
			// An unknown username stops login here, before any password comparison takes place.
			throw new UnknownAccountException();
		}
	}

    /**
     * 清除指定用户名的授权缓存
     * @param username
     */
    public void clearCachedAuthorizationInfo(String username){
        // Registers the username under this realm's name, the same way doGetAuthenticationInfo
        // does, so the lookup finds that user's cached entry.
        SimplePrincipalCollection principals = new SimplePrincipalCollection(username , getName());
        clearCachedAuthorizationInfo(principals);
    }

    //清除所有用户的授权缓存
    public void clearAllCachedAuthorizationInfo(){
        Cache<Object, AuthorizationInfo> cache = getAuthorizationCache();
        // Does nothing when authorization caching is off and getAuthorizationCache returns null.
        if(cache != null){
            for(Object key : cache.keys()){
                cache.remove(key);
            }
        }

    }
}
