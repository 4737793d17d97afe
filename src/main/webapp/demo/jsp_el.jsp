<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>EL示例</title></head>
<body>
<h3>EL示例</h3>
<p>文本：<c:out value="${txt}"/></p>
<p>单条记录：<c:out value="${aa10.aaa101}"/> <c:out value="${aa10.aaa103}"/></p>
<ul><c:forEach items="${list}" var="r"><li><c:out value="${r.aaa103}"/></li></c:forEach></ul>
<p>应用：${WEB_APP}</p>
</body></html>
