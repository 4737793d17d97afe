<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>角色授权</title></head>
<body>
<h3>角色授权：<c:out value="${param.bsc015}"/></h3>
<ul id="tree"></ul>
<button onclick="save()">保存授权</button> <a href="${pageContext.request.contextPath}/sysmanager/sc06">返回角色管理</a>
<p id="message"></p>
<script>
var nodes = ${list2};
var lists = {}, roots = document.getElementById('tree');
nodes.forEach(function (n) {
  var li = document.createElement('li'), box = document.createElement('input');
  box.type = 'checkbox'; box.value = n.id; box.checked = !!n.checked;
  box.onchange = function () { Array.prototype.forEach.call(li.querySelectorAll('input'), function (c) { c.checked = box.checked; }); };
  li.appendChild(box); li.appendChild(document.createTextNode(' ' + n.name));
  li.appendChild(lists[n.id] = lists[n.id] || document.createElement('ul'));
  (lists[n.pId] = lists[n.pId] || document.createElement('ul')).appendChild(li);
});
nodes.forEach(function (n) { if (!lists[n.pId].parentNode) roots.appendChild(lists[n.pId]); });
function save() {
  var checked = Array.prototype.filter.call(document.querySelectorAll('#tree input'), function (c) { return c.checked; })
    .map(function (c) { return c.value; });
  tz.post('/sysmanager/sc88/saveFunctionList', {
    menu: checked.join('|'), rootFuncID: '<c:out value="${param.bsc016}"/>$0',
    bsc014: '<c:out value="${param.bsc014}"/>', bsc015: '<c:out value="${param.bsc015}"/>'
  }, function (ok) { tz.say(ok ? '授权已保存' : '保存失败'); });
}
</script>
</body></html>
