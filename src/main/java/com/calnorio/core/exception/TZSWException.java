/*
 * Unchecked exception for system errors; each constructor taking a cause prints that cause's stack
 * trace as soon as the exception is built, before it is thrown.
 */
package com.calnorio.core.exception;

/**
 * 该类用于统一处理系统抛出的异常
 *
 */
public class TZSWException extends RuntimeException{

    private static final long serialVersionUID = 1L;

    public TZSWException(){
    }

    public TZSWException(String code){
        super("异常编号："+code);
        System.out.println("没有查询到异常编号为["+code+"]的异常配置信息。");
    }

    public TZSWException(String code,Throwable throwable){
        // Unlike the code-only constructor, this keeps the code as the message without the prefix.
        super(code);
        throwable.printStackTrace();
    }

    public TZSWException(Throwable throwable){
        super(throwable);
        throwable.printStackTrace();
    }
}
