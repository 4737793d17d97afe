<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>部门管理</title></head>
<body>
<h3>部门管理</h3>
<form id="query" onsubmit="search(); return false;">
  机构内码 <input name="sc04.bsc001" value="<c:out value="${param.bsc001}"/>"> <button>查询</button>
</form>
<table id="grid" class="grid"><thead><tr><th>部门内码</th><th>部门名称</th><th>机构</th><th>经办人</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p><button onclick="load()">修改</button> <button onclick="remove()">删除</button></p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="sc04.bsc008">
  部门名称 <input name="sc04.bsc009"> 机构内码 <input name="sc04.bsc001" value="<c:out value="${param.bsc001}"/>">
  <button>保存</button> <button type="button" onclick="editForm.reset()">新增</button>
</form>
<p id="message"></p>
<script>
var editForm = document.getElementById('edit');
function search() { tz.query('/sysmanager/sc04/query_sc04', document.getElementById('query'), 'grid', ['bsc008', 'bsc009', 'bsc001', 'aae011name']); }
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择部门'); return r; }
function load() { var r = chosen(); if (r) tz.post('/sysmanager/sc04/get_sc04', {bsc008: r.bsc008}, function (json) { tz.load(editForm, json, 'sc04'); }); }
function save() {
  var edit = editForm.elements['sc04.bsc008'].value;
  tz.post('/sysmanager/sc04/' + (edit ? 'edit_sc04' : 'save_sc04'), editForm, function (ok) { tz.say(ok ? '保存成功' : '保存失败'); editForm.reset(); search(); });
}
function remove() { var r = chosen(); if (r) tz.post('/sysmanager/sc01/delete_sc04', {bsc008: r.bsc008}, function (ok) { tz.say(ok ? '删除成功' : '删除失败'); search(); }); }
search();
</script>
</body></html>
