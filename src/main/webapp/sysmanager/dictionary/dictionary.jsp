<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>数据字典</title></head>
<body>
<h3>数据字典</h3>
<p>类型 <select id="type" onchange="dictionaries()"><option value="1">全部</option><option>LIST</option><option>LISTMAPPING</option><option>SQL</option><option>DYNA_TREE</option><option>CUSTOM</option></select>
   搜索 <input id="str"> <button onclick="find()">搜索</button>
   LIST字典：<span id="lists"></span></p>
<table id="grid" class="grid"><thead><tr><th>内码</th><th>编码</th><th>名称</th><th>类型</th><th>所属</th><th>状态</th></tr></thead></table>
<p><button onclick="load()">修改</button> <button onclick="remove()">删除</button> <button onclick="cancel()">注销</button></p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="dictionary.dictionary_id">
  编码 <input name="dictionary.ddcode"> 名称 <input name="dictionary.ddname">
  类型 <select name="dictionary.ddtype"><option>LIST</option><option>LISTMAPPING</option><option>SQL</option><option>DYNA_TREE</option><option>CUSTOM</option></select>
  所属 <input name="dictionary.belongsto">
  <button>保存字典及字典项</button> <button type="button" onclick="fresh()">新增</button>
</form>
<p><b>字典项</b> <button onclick="tz.addRow('items')">添加</button> <button onclick="removeItems()">删除选中</button></p>
<table id="items" class="grid"><thead><tr><th>选</th><th>编码</th><th>名称</th></tr></thead><tbody></tbody></table>
<h4>树形/SQL字典</h4>
<form id="tree" onsubmit="saveTree(); return false;">
  <input type="hidden" name="dictionary.dictionary_id"> 编码 <input name="dictionary.ddcode"> 名称 <input name="dictionary.ddname">
  类型 <select name="dictionary.ddtype"><option>SQL</option><option>DYNA_TREE</option><option>CUSTOM</option></select>
  表名 <input name="dictionaryitem.sy_tablename"> 编码列 <input name="dictionaryitem.sy_code"> 名称列 <input name="dictionaryitem.sy_sql_name">
  <input type="hidden" name="dictionaryitem.dictionaryitem_id">
  <button>保存</button>
</form>
<p id="message"></p>
<script>
var editForm = document.getElementById('edit');
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择字典'); return r; }
function show(list) { tz.fill('grid', list, ['dictionary_id', 'ddcode', 'ddname', 'ddtype', 'belongsto', 'sy_status']); }
function dictionaries() { tz.post('/sysmanager/dictionary/queryDictionary', {id2: document.getElementById('type').value}, show); }
function find() { tz.post('/sysmanager/dictionary/queryOnClick', {str: document.getElementById('str').value}, function (json) { show(json.data); }); }
function removeItems() {
  tz.removeChecked('items');
  var gone = tz.changes('items').filter(function (i) { return i._state === 'removed'; })
    .map(function (i) { return {dictionaryitem_id: i.dictionaryitem_id, _state: 'removed'}; });
  if (gone.length) tz.saveRows('/sysmanager/dictionary/remove_dictionaryitem', gone, {}, function (json) { tz.say(json.message); load(); });
}
function fresh() { editForm.reset(); tz.editable('items', ['itemcode', 'itemname'], []); }
function load() {
  var r = chosen();
  if (!r) return;
  tz.post('/sysmanager/dictionary/edit_dictionary', {dictionary_id: r.dictionary_id}, function (json) { tz.load(editForm, json.data, 'dictionary'); });
  tz.post('/sysmanager/dictionary/queryDictionaryitem', {id2: r.dictionary_id}, function (list) { tz.editable('items', ['itemcode', 'itemname'], list); });
}
function save() {
  var rows = tz.changes('items').filter(function (i) { return i._state !== 'removed'; }).map(function (i) {
    var row = {itemcode: i.itemcode, itemname: i.itemname, _state: i._state};
    if (i.dictionaryitem_id) row.dictionaryitem_id = i.dictionaryitem_id;
    return row;
  });
  var data = {xdata: JSON.stringify(rows)};
  new FormData(editForm).forEach(function (v, k) { data[k] = v; });
  tz.post('/sysmanager/dictionary/saveDictionary', data, function (json) { tz.say(json.message); if (json.success) { fresh(); dictionaries(); } });
}
function remove() { var r = chosen(); if (r) tz.post('/sysmanager/dictionary/remove_dictionary', {dictionary_id: r.dictionary_id}, function (json) { tz.say(json.message); dictionaries(); }); }
function cancel() { var r = chosen(); if (r) tz.post('/sysmanager/dictionary/cancel_dictionary', {dictionary_id: r.dictionary_id}, function (json) { tz.say(json.message); dictionaries(); }); }
function saveTree() { tz.post('/sysmanager/dictionary/saveDictionaryTree', document.getElementById('tree'), function (json) { tz.say(json.message || '保存成功'); dictionaries(); }); }
tz.post('/sysmanager/dictionary/getList', {}, function (json) { document.getElementById('lists').textContent = (json.data || []).map(function (d) { return d.text; }).join(', '); });
fresh();
dictionaries();
</script>
</body></html>
