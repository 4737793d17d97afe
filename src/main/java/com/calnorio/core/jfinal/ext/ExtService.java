package com.calnorio.core.jfinal.ext;

/**
 * 业务服务基类
 */
public class ExtService {
}
