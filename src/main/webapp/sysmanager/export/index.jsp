<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>导出Excel</title></head>
<body>
<h3>导出Excel（用户列表）</h3>
<form id="query" onsubmit="search(); return false;">
  <input type="hidden" name="flag" value="0"> 帐号 <input name="sc05.bsc011"> 姓名 <input name="sc05.bsc012"> <button>查询</button>
</form>
<table id="grid" class="grid"><thead><tr><th>帐号</th><th>姓名</th><th>机构</th><th>状态</th></tr></thead></table>
<p><button onclick="exportShown()">导出当前页</button> <button onclick="exportAll()">导出全部</button></p>
<script>
var headers = ['帐号', '姓名', '机构', '状态'], fields = ['bsc011', 'bsc012', 'aab300', 'aae100'], shown = [];
function search() {
  var data = new URLSearchParams({pageIndex: 0, pageSize: 20});
  new FormData(document.getElementById('query')).forEach(function (v, k) { if (v) data.set(k, v); });
  tz.post('/sysmanager/sc05/query_sc05', data.toString(), function (json) { shown = tz.fill('grid', json, fields); });
}
function exportShown() { tz.exportRows('用户列表', headers, fields, shown); }
function exportAll() { tz.exportAll('用户列表', headers, fields, '/sysmanager/sc05/query_sc05', document.getElementById('query')); }
search();
</script>
</body></html>
