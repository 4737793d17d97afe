package com.calnorio.apps.sysmanager.validator;

import com.jfinal.core.Controller;
import com.calnorio.core.jfinal.ext.ExtValidator;

public class DemoValidator extends ExtValidator{
	
	public void test1Validator(Controller controller){
		String color=controller.getPara("color");
		// The match is case-sensitive: red or blue adds an error, and any other value passes.
		if("red".equals(color)){
			addError("error", "这个是红色！");
		}else{
			if ("blue".equals(color)) {
				addError("error", "这个是蓝色！");
			}else{
				System.out.println("it's ok！");
			}
		}
			
		
	}
	
	
	public void testValidator(Controller c){

		String yuan=c.getPara("yuan");
		// Only the exact value yuan fails.
		if("yuan".equals(yuan)){
			addError("error", "参数错误");
			
		}
		
		
	}

}
