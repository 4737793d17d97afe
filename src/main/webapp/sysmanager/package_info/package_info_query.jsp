<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>包信息</title></head>
<body>
<h3>包信息</h3>
<div id="crud"></div>
<script>tz.crud("/sysmanager/package_info", "packageInfo", "p_id", ["p_id", "name", "type", "remark", "number"], ["内码", "包名", "类型", "备注", "序号"]);</script>
</body></html>
