<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>登录超时</title></head>
<body>
<p>登录超时或尚未登录，请<a href="${pageContext.request.contextPath}/index.jsp" target="_top">重新登录</a>。</p>
</body>
</html>
