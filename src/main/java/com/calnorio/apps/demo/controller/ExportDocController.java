package com.calnorio.apps.demo.controller;

import com.calnorio.core.jfinal.ext.ExtController;

/**
 * 示例数据导出Word文档
 */
public class ExportDocController extends ExtController<Object> {
}
