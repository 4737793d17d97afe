/*
 * Command-line smoke test for an Axis 1 SOAP service. It resolves the endpoint, then reuses one
 * Call to invoke testNull, testOne and testadd in turn, printing each String result.
 */
package com.calnorio.apps.demo.webservice.client;

import com.calnorio.core.util.InitConfig;
import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class TestWebserviceClient {

	public static void main(String[] args) throws Exception {
		// 服务地址：参数，或init.properties的WEBSERVICE_URL（本机运行的程序）
		String targetEendPoint = args.length > 0 ? args[0] : InitConfig.getInstance().getProperties().getProperty("WEBSERVICE_URL");
		Service service = new Service();
		Call call = (Call) service.createCall();

		call.setTargetEndpointAddress(new URL(targetEendPoint));
		// The endpoint URL also serves as the operation namespace, and setting a new operation
		// name on the same Call redirects every later invoke.
		call.setOperationName(new QName(targetEendPoint, "testNull"));
		String rs1 = (String)call.invoke(new Object[]{});
		System.out.println(rs1);
		
		call.setOperationName(new QName(targetEendPoint, "testOne"));
		String rs2 = (String)call.invoke(new Object[]{"张三"});
		System.out.println(rs2);
		
		call.setOperationName(new QName(targetEendPoint, "testadd"));
		// The two ints are autoboxed to Integer; against the shown service this prints "The result
		// is: 1+2=3".
		String rs3 = (String)call.invoke(new Object[]{1,2});
		System.out.println("The result is: "+rs3);
	}

}
