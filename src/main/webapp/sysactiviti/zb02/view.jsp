<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>流程图</title></head>
<body>
<c:choose>
<c:when test="${pid != null}">
  <h3>流程实例 <c:out value="${pid}"/> 的进度</h3>
  <div style="position:relative">
    <img src="${pageContext.request.contextPath}/sysactiviti/zb02/getProcessPic?type=image&pid=<c:out value="${pid}"/>">
    <c:if test="${coordinateObj != null}"><div style="position:absolute;border:3px solid red;left:${coordinateObj.x}px;top:${coordinateObj.y}px;width:${coordinateObj.width}px;height:${coordinateObj.height}px"></div></c:if>
  </div>
  <h4>已经过的环节</h4>
  <ul><c:forEach items="${list3}" var="h"><li><c:out value="${h.activityName}"/> <c:out value="${h.assignee}"/> <c:out value="${h.startTime}"/> - <c:out value="${h.endTime}"/></li></c:forEach></ul>
</c:when>
<c:otherwise>
  <h3>流程定义 <c:out value="${proc_def_id_}"/></h3>
  <img src="${pageContext.request.contextPath}/sysactiviti/zb02/getProcessDefPic?type=image&azb001=<c:out value="${azb001}"/>">
  <h4>环节</h4>
  <ul><c:forEach items="${activitiList}" var="a"><li><c:out value="${a.id}"/> <c:out value="${a.properties.name}"/></li></c:forEach></ul>
</c:otherwise>
</c:choose>
</body></html>
