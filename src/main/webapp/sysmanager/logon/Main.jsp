<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="ctx" content="${pageContext.request.contextPath}">
<title>主页</title>
<script src="${pageContext.request.contextPath}/scripts/grid.js"></script>
<style>#frame{display:flex} #menu{width:220px;height:90vh;margin:0;padding-left:0;overflow:auto} #content{flex:1;height:90vh;border:1px solid #ccc}</style>
</head>
<body>
<p>当前用户：<span id="username"><c:out value="${username}"/></span>
 | <a href="${pageContext.request.contextPath}/sysmanager/logon/initwelcome" target="content">首页</a>
 | <a href="${pageContext.request.contextPath}/sysmanager/sc05/edit_pass" target="content">修改密码</a>
 | <a href="${pageContext.request.contextPath}/sysmanager/logon/userLogout">退出</a></p>
<div id="frame"><ul id="menu"></ul>
<iframe id="content" name="content" src="${pageContext.request.contextPath}/sysmanager/logon/initwelcome"></iframe></div>
<script>
tz.post('/sysmanager/logon/queryTreeMenu', {}, function (nodes) {
  var menu = document.getElementById('menu'), lists = {};
  (nodes || []).forEach(function (node) {
    var li = document.createElement('li');
    if (node.bsc017) {
      var a = document.createElement('a');
      a.href = tz.ctx + node.bsc017; a.target = 'content'; a.textContent = node.text;
      li.appendChild(a);
    } else {
      li.textContent = node.text;
    }
    li.appendChild(lists[node.id] = lists[node.id] || document.createElement('ul'));
    (lists[node.pid] = lists[node.pid] || document.createElement('ul')).appendChild(li);
  });
  (nodes || []).forEach(function (node) {
    var parent = lists[node.pid];
    if (!parent.parentNode) menu.appendChild(parent);
  });
});
</script>
</body>
</html>
