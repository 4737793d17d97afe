<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>报表属性</title></head>
<body>
<h3>报表属性</h3>
<form id="query" onsubmit="search(); return false;">日期 <input name="ae01.bae002"> 属性 <input name="ae01.bae003"> <button>查询</button></form>
<table id="grid" class="grid"><thead><tr><th>内码</th><th>日期</th><th>属性</th><th>说明</th><th>地区代码</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p><button onclick="load()">修改</button> <button onclick="remove()">删除</button></p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="ae01.bae001">
  日期 <input name="ae01.bae002" placeholder="yyyy-mm-dd hh:mi:ss"> 属性 <input name="ae01.bae003"> 说明 <input name="ae01.bae004"> 地区代码 <input name="ae01.aaa020">
  <span id="area"></span>
  <button>保存</button> <button type="button" onclick="editForm.reset()">新增</button>
</form>
<p id="message"></p>
<script>
var editForm = document.getElementById('edit');
function search() { tz.query('/sysmanager/ae01/list', document.getElementById('query'), 'grid', ['bae001', 'bae002', 'bae003', 'bae004', 'aaa020']); }
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择一行'); return r; }
function load() { var r = chosen(); if (r) tz.post('/sysmanager/ae01/edit_ae01', {'ae01.bae001': r.bae001}, function (json) { tz.load(editForm, json, 'ae01'); document.getElementById('area').textContent = json.aaa021 || ''; }); }
function save() { tz.post('/sysmanager/ae01/save_ae01', editForm, function (json) { tz.say(json.message === 'true' ? '保存成功' : '保存失败（该日期已有记录）'); editForm.reset(); search(); }); }
function remove() { var r = chosen(); if (r) tz.post('/sysmanager/ae01/delete_ae01', {bae001: r.bae001}, function () { search(); }); }
search();
</script>
</body></html>
