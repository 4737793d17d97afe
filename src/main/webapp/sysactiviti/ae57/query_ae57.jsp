<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>资质证书</title></head>
<body>
<h3>我的资质证书</h3>
<form id="query" onsubmit="search(); return false;"><button>刷新</button></form>
<table id="grid" class="grid"><thead><tr><th>内码</th><th>证书名称</th><th>证书编号</th><th>发证机关</th><th>有效期</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p><button onclick="load()">修改</button> <button onclick="remove()">删除</button></p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="ae57.bae610"> 证书名称 <input name="ae57.bae611"> 证书编号 <input name="ae57.bae612"> 发证机关 <input name="ae57.bae613"> 有效期 <input name="ae57.bae614">
  <button>保存</button> <button type="button" onclick="editForm.reset()">新增</button>
</form>
<p id="message"></p>
<script>
var editForm = document.getElementById('edit');
function search() { tz.query('/sysactiviti/ae57/query_ae57', document.getElementById('query'), 'grid', ['bae610', 'bae611', 'bae612', 'bae613', 'bae614']); }
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择证书'); return r; }
function load() { var r = chosen(); if (r) tz.post('/sysactiviti/ae57/edit_ae57', {bae610: r.bae610}, function (json) { tz.load(editForm, json, 'ae57'); }); }
function save() { tz.post('/sysactiviti/ae57/save_ae57', editForm, function (ok) { tz.say(ok ? '保存成功' : '保存失败'); editForm.reset(); search(); }); }
function remove() { var r = chosen(); if (r) tz.post('/sysactiviti/ae57/delete_ae57', {bae610: r.bae610}, function () { search(); }); }
search();
</script>
</body></html>
