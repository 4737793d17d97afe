<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>文书打印</title></head>
<body>
<p><button onclick="window.print()">打印</button> <a href="${pageContext.request.contextPath}/sysmanager/ae10">返回</a></p>
<% Object ae10 = session.getAttribute("ae10"); %>
<div id="document"><%= ae10 == null ? "请先在文书模板中预览" : ((com.jfinal.plugin.activerecord.Model<?>) ae10).getStr("bae107") %></div>
</body></html>
