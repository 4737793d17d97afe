/*
 * Unchecked counterpart of AppException: it carries an integer error code, zero by default, and
 * getMessage returns the ErrorCode constant named E plus that code when the code is positive and
 * the field exists, otherwise the message given at construction. Being a RuntimeException, it need
 * not be declared or caught.
 */
package com.app.common.exception;

/**
 * 基本运行异常，所有的业务运行异常都可以用来继承
 */
public class AppRuntimeException extends RuntimeException {
    protected int errorCode = 0;
    
	public AppRuntimeException() {
		super();
	}

	public AppRuntimeException(String s) {
		super(s);
	}
	
	public AppRuntimeException(int errorCode) {
		super();
		this.errorCode = errorCode;
	}
	
	public AppRuntimeException(Exception ex){
		// Only the wrapped exception's message, or its toString when that is null, is kept; the
		// exception itself is not attached as the cause.
		super(ex.getMessage() == null ? ex.toString() : ex.getMessage());
	}
   
	public String getMessage(){
		
		if( errorCode > 0 ){
		
			// 如果有错误代码，则显示错误内容
			Object o = null;
			try{
				o = ErrorCode.class.getField("E" + errorCode).get(ErrorCode.class);
			}catch(Exception e){
				o = null;
			}
			
			if( null != o ){
				return o.toString();
			}
		}		
		return super.getMessage();
	}
	
	public AppRuntimeException(int errorCode, String msg) {
		super(msg);
		this.errorCode = errorCode;
	}
	
	public void setErrorCode(int code){
		this.errorCode = code;
	}
	
	public int getErrorCode(){
		return this.errorCode;
	}
	
	public static void main(String[] args){
		
		try{
			Object o = ErrorCode.class.getField("E1002").get(ErrorCode.class);
			if( null == o ){
				System.out.println("o is null!");
			}
			else{
				System.out.println(o.toString());
			}
		}catch(Exception e){}
		
		int errorCode = (new AppRuntimeException()).getErrorCode();
		System.out.println("o is null!");
	}
	
}
