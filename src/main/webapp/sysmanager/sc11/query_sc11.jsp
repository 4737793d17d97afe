<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>在线用户</title></head>
<body>
<h3>在线用户</h3>
<form id="query" onsubmit="search(); return false;">帐号 <input name="sc11.bsc011"> 姓名 <input name="sc11.bsc012"> <button>查询</button></form>
<table id="grid" class="grid"><thead><tr><th>帐号</th><th>姓名</th><th>机构</th><th>客户端IP</th><th>登录时间</th><th>在线时长</th><th>会话</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p><button onclick="kick()">踢出</button></p>
<p id="message"></p>
<script>
function search() { tz.query('/sysmanager/sc11/query_sc11', document.getElementById('query'), 'grid', ['bsc011', 'bsc012', 'aab300', 'bsc026', 'bsc027', 'onlinetime', 'bsc029']); }
function kick() {
  var r = tz.selected('grid');
  if (!r) { tz.say('请先选择用户'); return; }
  tz.post('/sysmanager/sc11/kickUser', {id: r.bsc029}, function (json) { tz.say(json.message); search(); });
}
search();
</script>
</body></html>
