<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><script src="${pageContext.request.contextPath}/scripts/md5.js"></script><title>修改密码</title></head>
<body>
<h3>修改密码：<c:out value="${sc05.bsc012}"/></h3>
<form id="edit" onsubmit="change(); return false;">
  <input type="hidden" id="bsc010" value="<c:out value="${sc05.bsc010}"/>">
  <input type="hidden" id="stored" value="<c:out value="${sc05.bsc013}"/>">
  <p>原密码 <input type="password" id="old"></p>
  <p>新密码 <input type="password" id="new1"></p>
  <p>确认新密码 <input type="password" id="new2"></p>
  <button>保存</button>
</form>
<p id="message"></p>
<script>
function change() {
  var v = function (id) { return document.getElementById(id).value; };
  if (md5(v('old')) !== v('stored')) { tz.say('原密码输入错误'); return; }
  if (!v('new1') || v('new1') !== v('new2')) { tz.say('两次输入的新密码不一致'); return; }
  tz.post('/sysmanager/sc05/update_password', {bsc010: v('bsc010'), bsc013a: md5(v('new1'))}, function (n) {
    if (n === 1) { document.getElementById('stored').value = md5(v('new1')); tz.say('密码修改成功'); } else tz.say('密码修改失败');
  });
}
</script>
</body></html>
