<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>数据元</title></head>
<body>
<h3>数据元</h3>
<table id="grid" class="grid"><thead><tr><th>编码</th><th>名称</th><th>层次</th><th>说明</th></tr></thead></table>
<p><button onclick="load()">修改</button> <button onclick="remove()">删除</button></p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="atom.atom_id"> 编码 <input name="atom.atomcode"> 名称 <input name="atom.atomname"> 层次 <input name="atom.sycj"> 说明 <input name="atom.atomcontext">
  <button>保存</button> <button type="button" onclick="editForm.reset(); columns('')">新增</button>
</form>
<h4>数据元属性 <button onclick="tz.addRow('columns', {columntype: 'VARCHAR', isnull: '1'})">添加</button> <button onclick="tz.removeChecked('columns')">删除</button>
  <button onclick="saveColumns()">保存</button> <button onclick="defaults()">默认属性</button> <span id="defaults"></span></h4>
<table id="columns" class="grid"><thead><tr><th></th><th>编码</th><th>名称</th><th>类型</th><th>长度</th><th>可空</th><th>顺序</th></tr></thead><tbody></tbody></table>
<p id="message"></p>
<script>
var editForm = document.getElementById('edit');
function search() { tz.post('/sysmanager/atom/query', {}, function (list) { tz.fill('grid', list, ['atomcode', 'atomname', 'sycj', 'atomcontext']); }); }
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择数据元'); return r; }
function columns(id) {
  tz.post('/sysmanager/atomcolumn/query', {atom_id: id}, function (list) { tz.editable('columns', ['columncode', 'columnname', 'columntype', 'length', 'isnull', 'sy_orderindex'], list); });
}
function load() { var r = chosen(); if (r) { tz.load(editForm, r, 'atom'); columns(r.atom_id); } }
function save() { tz.post('/sysmanager/atom/save', editForm, function (json) { tz.say(json.message); if (json.code === '1') { editForm.elements['atom.atom_id'].value = json.data; search(); } }); }
function remove() { var r = chosen(); if (r) tz.post('/sysmanager/atom/delAtom', {ids: r.atom_id}, function (json) { tz.say(json.message); search(); columns(''); }); }
function saveColumns() {
  tz.saveRows('/sysmanager/atomcolumn/save', tz.changes('columns'), {atom_id: editForm.elements['atom.atom_id'].value}, function (json) { tz.say(json.message); columns(editForm.elements['atom.atom_id'].value); });
}
function defaults() { tz.post('/sysmanager/atomcolumn/queryDefault', {}, function (json) { document.getElementById('defaults').textContent = (json.data || []).map(function (c) { return c.columncode; }).join(', '); }); }
search(); columns('');
</script>
</body></html>
