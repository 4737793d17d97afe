/*
 * Prints the table name from the first argument when the intercepted method is forModelSave, then
 * always proceeds with the call.
 */
package com.calnorio.core.jfinal.interceptor;

import com.jfinal.aop.Interceptor;
import com.jfinal.aop.Invocation;
import com.jfinal.plugin.activerecord.Table;

public class CRUDLogger implements Interceptor {

	@Override
	public void intercept(Invocation inv) {
		String methodName = inv.getMethodName();
		Object[] args = inv.getArgs();
		
		if(methodName.equals("forModelSave")) {
			printForModelSave(args);
		}
		
		inv.invoke();
	}

	private void printForModelSave(Object[] args) {
		Table table = (Table)args[0];
		System.out.println(table.getName());
	}
}
