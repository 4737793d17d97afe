<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>类信息</title></head>
<body>
<h3>类信息</h3>
<div id="crud"></div>
<script>tz.crud("/sysmanager/class_info", "classInfo", "c_id", ["c_id", "name", "simplename", "type", "remark", "number", "p_id"], ["内码", "类名", "简称", "类型(r路由/u)", "备注", "序号", "包内码"]);</script>
</body></html>
