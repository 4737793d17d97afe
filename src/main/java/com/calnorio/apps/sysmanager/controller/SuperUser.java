/*
 * Checks whether a user name appears in the semicolon-separated SUPER_USER property, which is
 * loaded once when the class initializes.
 */
package com.calnorio.apps.sysmanager.controller;

import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.InitConfig;

import java.util.Properties;

public class SuperUser extends ExtController<Object>{
	static Properties properties= InitConfig.getInstance().getProperties();
	public static boolean Sc01(String user_name)
	{
		//超级用户
		String users=properties.get("SUPER_USER").toString();
		// Matching is exact and case-sensitive; with admin;root, root gives true.
		String[] stringArr = users.split(";");
		Boolean flag = false;
		for(int i=0;i<stringArr.length;i++)
		{
			if(stringArr[i].equals(user_name))
			{
				flag = true;
				break;
			}
		}
		return flag;
	}
}
