<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>请求详情</title></head>
<body>
<h3>请求详情 <c:out value="${log.log_id}"/></h3>
<c:if test="${replayed != null}"><p id="replayed">重新请求<c:out value="${replayed ? '成功' : '失败'}"/></p></c:if>
<table class="grid">
  <tr><th>地址</th><td><c:out value="${log.request_action}"/></td></tr>
  <tr><th>方式</th><td><c:out value="${log.request_method}"/> <c:out value="${log.request_type}"/></td></tr>
  <tr><th>时间</th><td><c:out value="${log.create_date}"/></td></tr>
  <tr><th>客户端IP</th><td><c:out value="${log.request_ip}"/></td></tr>
  <tr><th>参数</th><td><c:out value="${log.request_data}"/></td></tr>
  <tr><th>会话</th><td><c:out value="${log.session_data}"/></td></tr>
  <tr><th>成功</th><td><c:out value="${log.request_status}"/></td></tr>
  <tr><th>异常</th><td><pre><c:out value="${log.error_log}"/></pre></td></tr>
</table>
<p><a href="${pageContext.request.contextPath}/sysmanager/request/request_again?log_id=<c:out value="${log.log_id}"/>">重新请求</a>
 <a href="${pageContext.request.contextPath}/sysmanager/request">返回</a></p>
</body></html>
