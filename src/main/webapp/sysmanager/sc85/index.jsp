<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>菜单维护</title></head>
<body>
<h3>菜单维护（按机构）</h3>
<form id="query" onsubmit="search(); return false;">机构内码 <input name="sc85.bsc001" value="1"> <button>查询</button></form>
<table id="grid" class="grid"><thead><tr><th>内码</th><th>机构</th><th>名称</th><th>地址</th><th>备注</th><th>经办人</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p><button onclick="load()">修改</button> <button onclick="remove()">删除</button></p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="sc85.bsc072">
  机构内码 <input name="sc85.bsc001" value="1"> 名称 <input name="sc85.bsc073"> 地址 <input name="sc85.bsc074"> 备注 <input name="sc85.bsc075">
  <button>保存</button> <button type="button" onclick="editForm.reset()">新增</button>
</form>
<p id="message"></p>
<script>
var editForm = document.getElementById('edit');
function search() { tz.query('/sysmanager/sc85/query_sc85', document.getElementById('query'), 'grid', ['bsc072', 'bsc001', 'bsc073', 'bsc074', 'bsc075', 'aae011']); }
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择记录'); return r; }
function load() { var r = chosen(); if (r) tz.post('/sysmanager/sc85/get_sc85', {bsc072: r.bsc072}, function (json) { tz.load(editForm, json, 'sc85'); }); }
function save() {
  var edit = editForm.elements['sc85.bsc072'].value;
  tz.post('/sysmanager/sc85/' + (edit ? 'edit_sc85' : 'save_sc85'), editForm, function (ok) { tz.say(ok ? '保存成功' : '保存失败'); editForm.reset(); search(); });
}
function remove() { var r = chosen(); if (r) tz.post('/sysmanager/sc85/delete_sc85', {bsc072: r.bsc072}, function (ok) { tz.say(ok ? '删除成功' : '删除失败'); search(); }); }
search();
</script>
</body></html>
