<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>注解解析</title></head>
<body>
<h3>注解解析</h3>
</body></html>
