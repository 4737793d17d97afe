<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>变更记录</title></head>
<body>
<h3>表结构变更记录</h3>
<form id="query" onsubmit="search(); return false;">
  表 <select name="resourcetable_id" id="table" onchange="search()"><option value="<c:out value="${param.resourcetable_id}"/>"></option></select> 内容 <input name="text">
  开始 <input name="tstart" placeholder="yyyy-MM-dd HH:mm:ss"> 结束 <input name="tend" placeholder="yyyy-MM-dd HH:mm:ss"> <button>查询</button>
</form>
<table id="grid" class="grid"><thead><tr><th>时间</th><th>操作人</th><th>操作</th><th>对象</th><th>已应用</th><th>内容</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<script>
// 内容(xgnr)是保存变更时写成的HTML表格, 按HTML显示
function search() {
  tz.query('/sysmanager/tabletrace/query', document.getElementById('query'), 'grid', ['czsj', 'czrname', 'oper', 'tablename', 'sfyy', 'xgnr'], 0, 20, function (list) {
    list.forEach(function (t, i) { document.getElementById('grid').tBodies[0].rows[i].cells[5].innerHTML = t.xgnr || ''; });
  });
}
// 选择登记的表(从表设计打开时为其选中的表)
tz.post('/sysmanager/resourcetable/query', {}, function (list) {
  var select = document.getElementById('table'), chosen = select.value;
  (list || []).filter(function (t) { return t.tabletype === '1'; }).forEach(function (t) {
    select.add(new Option(t.tablecode + ' ' + (t.tablename || ''), t.resourcetable_id, false, t.resourcetable_id === chosen));
  });
  if (!chosen && select.options.length > 1) select.selectedIndex = 1;
  search();
});
</script>
</body></html>
