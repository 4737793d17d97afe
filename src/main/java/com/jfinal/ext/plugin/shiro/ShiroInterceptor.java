/*
 * Looks up the AuthzHandler that ShiroKit holds for the action key and runs its assertion before
 * the action; an action with no handler runs unchecked.
 */
package com.jfinal.ext.plugin.shiro;

import com.jfinal.aop.Interceptor;
import com.jfinal.aop.Invocation;

import org.apache.shiro.authz.AuthorizationException;
import org.apache.shiro.authz.UnauthenticatedException;

public class ShiroInterceptor implements Interceptor {

    /**
     * 覆盖intercept方法
     */
    public void intercept(Invocation inv) {
        // 安全校验。。。
    	AuthzHandler ah = ShiroKit.getAuthzHandler(inv.getActionKey());
        if (ah != null) {
            try {
                ah.assertAuthorized();
            } catch (UnauthenticatedException lae) {
            	inv.getController().renderError(401);
            	return;
            } catch (AuthorizationException ae) {
            	inv.getController().renderError(403);
            	return;
            }catch (Exception e) {
            	inv.getController().renderError(401);
            	return;
			}
        }
        inv.invoke();
    }



}
