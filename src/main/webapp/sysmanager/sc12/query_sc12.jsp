<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>操作日志</title></head>
<body>
<h3>操作日志</h3>
<form id="query" onsubmit="search(); return false;">日期 <input name="sc12.bsc027" placeholder="yyyy-mm-dd"> 操作 <input name="sc12.bsc034"> 内容 <input name="sc12.bsc035"> <button>查询</button></form>
<table id="grid" class="grid"><thead><tr><th>序号</th><th>时间</th><th>操作人</th><th>操作</th><th>内容</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p id="message"></p>
<script>
function search() { tz.query('/sysmanager/sc12/query_sc12', document.getElementById('query'), 'grid', ['bsc033', 'bsc027', 'bsc012', 'bsc034', 'bsc035']); }
search();
</script>
</body></html>
