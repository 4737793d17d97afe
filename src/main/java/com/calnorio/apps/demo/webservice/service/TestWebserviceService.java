/*
 * Three demo operations that return a fixed string, a greeting, and a sum string; for example,
 * testadd(1,2) gives "1+2=3".
 */
package com.calnorio.apps.demo.webservice.service;

public class TestWebserviceService {

	public String testNull(){
		return "test null service";
	}
	
	public String testOne(String name){
		return "hello,"+name;
	}
	
	public String testadd(int a,int b){
		return a+"+"+b+"="+(a+b);
	}

}
