<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="ctx" content="${pageContext.request.contextPath}">
<title>登录</title>
<script src="${pageContext.request.contextPath}/scripts/md5.js"></script>
<script src="${pageContext.request.contextPath}/scripts/grid.js"></script>
</head>
<body>
<h2>系统登录</h2>
<form id="loginForm" onsubmit="login(); return false;">
  <p>帐号 <input name="bsc011" id="bsc011"></p>
  <p>密码 <input type="password" id="password"></p>
  <p><button type="submit">登录</button></p>
</form>
<p id="message"></p>
<script>
function login() {
  tz.post('/sysmanager/logon/doLogin', {
    bsc011: document.getElementById('bsc011').value,
    bsc013: md5(document.getElementById('password').value)
  }, function (json) {
    if (json && json.success) top.location = tz.ctx + '/sysmanager/logon/main';
  });
}
</script>
</body>
</html>
