/*
 * Guards controller actions whose action key equals the bsc017 value of a row in the Sc88 list
 * from Sc88.dao.query_sc88_tree. For such an action, ext.hasPermission(url) must be true, or the
 * response is a 403 error. The list lives in a static field shared by all instances; it is loaded
 * on the first request and replaced whenever updateUrls runs.
 */
package com.jfinal.ext.plugin.shiro;

import com.jfinal.aop.Interceptor;
import com.jfinal.aop.Invocation;
import com.jfinal.core.Controller;
import com.calnorio.apps.sysmanager.model.Sc88;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.SecurityUtils;

public class CurShiroInterceptor implements Interceptor {
	private static ShiroExt ext = new ShiroExt(); 
	private static List<Sc88> sc88List;
	
	//重新获取需要权限校验的页面
	public static void updateUrls(){
		sc88List = Sc88.dao.query_sc88_tree(new Sc88());
	}
	
	public void intercept(Invocation inv) {
		Controller controller = inv.getController();
		SecurityUtils.getSubject();
		HttpServletRequest request=controller.getRequest();
        if (sc88List == null) {
        	sc88List = Sc88.dao.query_sc88_tree(new Sc88());        	
        }
        String url = inv.getActionKey();
        try{
        	request.getMethod();
        	for (int i=0;i<sc88List.size();i++){
        		Sc88 sc88 =sc88List.get(i);
	            if (sc88.get("bsc017")!=null&&sc88.get("bsc017").equals(url)){
	            	if (!ext.hasPermission(url))
	            		{inv.getController().renderError(403);return;}   	
	            }       	
	        }
        }catch (Exception e) {
        	// An exception thrown inside the check loop, including from hasPermission, also ends
        	// in 403 and the action is not run.
        	inv.getController().renderError(403);return;   		
		}
        
		inv.invoke();
    }

}
