<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>出错了</title></head>
<body><h3>操作出错</h3><pre><c:out value="${message}"/></pre><p><a href="<c:out value="${redirctUrl}"/>">返回</a></p></body></html>
