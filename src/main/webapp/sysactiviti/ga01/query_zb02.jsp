<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>流程分类</title></head>
<body>
<h3>流程分类</h3>
<table id="grid" class="grid"><thead><tr><th>内码</th><th>编码</th><th>名称</th><th>简称</th></tr></thead></table>
<p><button onclick="load()">修改</button></p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="ga01.aga001"> 编码 <input name="ga01.aga002"> 名称 <input name="ga01.aga003"> 简称 <input name="ga01.aga031">
  <button>保存</button> <button type="button" onclick="editForm.reset()">新增</button>
</form>
<p id="message"></p>
<script>
var editForm = document.getElementById('edit');
function search() { tz.post('/sysactiviti/zb02/loadTree', {}, function (list) { tz.fill('grid', list, ['aga001', 'aga002', 'aga003', 'aga031']); }); }
function load() { var r = tz.selected('grid'); if (r) tz.post('/sysactiviti/ga01/edit_ga01', {aga001: r.aga001}, function (json) { tz.load(editForm, json, 'ga01'); }); }
function save() { tz.post('/sysactiviti/ga01/save_ga01', editForm, function (json) { tz.say(json.success ? json.message : '保存失败，编码重复'); editForm.reset(); search(); }); }
search();
</script>
</body></html>
