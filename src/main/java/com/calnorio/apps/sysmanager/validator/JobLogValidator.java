/*
 * Add/edit validator that reads no request data; its condition compares two literals, so it only
 * prints a confirmation.
 */
package com.calnorio.apps.sysmanager.validator;

import com.jfinal.core.Controller;
import com.calnorio.core.jfinal.ext.ExtValidator;

public class JobLogValidator extends ExtValidator {

	public void addOrEditValidator(Controller controller) {
		if("".equals("is error")){
			addError("error", "The error message!");
		}else{
			System.out.println("it's ok！");
		}
	}
}
