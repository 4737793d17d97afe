<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>变更记录</title></head>
<body>
<h3>表结构变更记录</h3>
<form id="query" onsubmit="search(); return false;">
  表内码 <input name="resourcetable_id" value="<c:out value="${param.resourcetable_id}"/>"> 内容 <input name="text">
  开始 <input name="tstart" placeholder="yyyy-MM-dd HH:mm:ss"> 结束 <input name="tend" placeholder="yyyy-MM-dd HH:mm:ss"> <button>查询</button>
</form>
<table id="grid" class="grid"><thead><tr><th>时间</th><th>操作人</th><th>操作</th><th>对象</th><th>已应用</th><th>内容</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<script>
function search() {
  tz.query('/sysmanager/tabletrace/query', document.getElementById('query'), 'grid', ['czsj', 'czrname', 'oper', 'tablename', 'sfyy', 'xgnr']);
}
search();
</script>
</body></html>
