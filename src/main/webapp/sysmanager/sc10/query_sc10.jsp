<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>登录日志</title></head>
<body>
<h3>登录日志</h3>
<form id="query" onsubmit="search(); return false;">帐号 <input name="sc10.bsc011"> 姓名 <input name="sc10.bsc012"> 日期 <input name="sc10.bsc027" placeholder="yyyy-mm-dd"> <button>查询</button></form>
<table id="grid" class="grid"><thead><tr><th>序号</th><th>帐号</th><th>姓名</th><th>机构</th><th>部门</th><th>客户端IP</th><th>登录时间</th><th>退出时间</th><th>服务器IP</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p id="message"></p>
<script>
function search() { tz.query('/sysmanager/sc10/query_sc10', document.getElementById('query'), 'grid', ['bsc025', 'bsc011', 'bsc012', 'aab300', 'bsc009', 'bsc026', 'bsc027', 'bsc028', 'bsc048']); }
search();
</script>
</body></html>
