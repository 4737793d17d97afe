<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>代码管理</title></head>
<body>
<h3>代码管理</h3>
<div style="float:left;width:240px">
  <b>模块</b> <select id="modules" onchange="moduleChosen()"></select>
  <ul id="categories"></ul>
  <b>全部类别</b> <select id="allCategories"></select>
</div>
<div style="margin-left:250px">
<h4>代码类别</h4>
<form id="catQuery" onsubmit="categoryGrid(); return false;">类别 <input name="aaa100"> 名称 <input name="aaa101"> <button>查询</button></form>
<table id="cats" class="grid"><thead><tr><th>模块</th><th>类别</th><th>类别名称</th></tr></thead></table>
<p><button onclick="loadCategory()">修改</button> <button onclick="removeCategory()">删除</button></p>
<form id="category" onsubmit="saveCategory(); return false;">
  模块 <input name="aa10.aaa107"> 类别 <input name="aa10.aaa100"> 类别名称 <input name="aa10.aaa101"> 首个代码值 <input name="aa10.aaa102"> 代码名称 <input name="aa10.aaa103">
  <button>保存类别</button>
</form>
<h4>代码项</h4>
<table id="items" class="grid"><thead><tr><th>类别</th><th>代码值</th><th>代码名称</th><th>模块</th></tr></thead></table>
<p><button onclick="loadItem()">修改</button> <button onclick="removeItem()">删除</button> <button onclick="exportItems()">导出Excel</button></p>
<form id="item" onsubmit="saveItem(); return false;">
  类别 <input name="aa10.aaa100"> 类别名称 <input name="aa10.aaa101"> 代码值 <input name="aa10.aaa102"> 代码名称 <input name="aa10.aaa103"> 模块 <input name="aa10.aaa107">
  <button>保存代码项</button>
</form>
<h4>有效部门(参数行)</h4>
<form id="dataQuery" onsubmit="dataGrid(); return false;">模块 <select name="aae140" id="aae140s"></select> 编码 <input name="aaa001"> <button>查询</button></form>
<table id="data" class="grid"><thead><tr><th>内码</th><th>模块</th><th>编码</th><th>名称</th><th>值</th></tr></thead></table>
<p><button onclick="loadData()">修改</button> <button onclick="removeData()">删除</button> 模块参数：<span id="params"></span></p>
<form id="datum" onsubmit="saveData(); return false;">
  <input type="hidden" name="aa01.aaa200"> 模块 <input name="aa01.aae140"> 编码 <input name="aa01.aaa001"> 名称 <input name="aa01.aaa002"> 值 <input name="aa01.aaa003">
  机构内码 <input name="aa01.cce001" value="1"> <input type="hidden" name="aa01.aae100" value="1">
  <button>保存</button>
</form>
<p id="message"></p>
</div>
<script>
var catForm = document.getElementById('category'), itemForm = document.getElementById('item'), datumForm = document.getElementById('datum');
function chosen(grid) { var r = tz.selected(grid); if (!r) tz.say('请先选择一行'); return r; }
function options(select, list, value, text) {
  var box = document.getElementById(select);
  box.innerHTML = '';
  (list || []).forEach(function (r) { box.add(new Option(r[text] || r[value], r[value])); });
}
function moduleChosen() {
  var module = document.getElementById('modules').value;
  tz.post('/sysmanager/aa10/aa_aa02', {aaa107: module}, function (list) {
    var ul = document.getElementById('categories');
    ul.innerHTML = '';
    (list || []).forEach(function (c) {
      var li = document.createElement('li'), a = document.createElement('a');
      a.href = '#'; a.textContent = c.aaa101 + ' (' + c.aaa100 + ')';
      a.onclick = function () { itemGrid(c.aaa100); return false; };
      li.appendChild(a); ul.appendChild(li);
    });
  });
}
function categoryGrid() {
  var data = new URLSearchParams({aaa107: document.getElementById('modules').value, pageIndex: 0, pageSize: 50});
  new FormData(document.getElementById('catQuery')).forEach(function (v, k) { if (v) data.set(k, v); });
  tz.post('/sysmanager/aa10/list5', data.toString(), function (json) { tz.fill('cats', json, ['aaa107', 'aaa100', 'aaa101']); });
}
var currentCategory = '';
function itemGrid(aaa100) {
  currentCategory = aaa100;
  tz.post('/sysmanager/aa10/list1', {aaa100: aaa100, pageIndex: 0, pageSize: 100}, function (json) { tz.fill('items', json, ['aaa100', 'aaa102', 'aaa103', 'aaa107']); });
}
function loadCategory() { var r = chosen('cats'); if (r) tz.post('/sysmanager/aa10/addedit_aa02', {'aa10.aaa107': r.aaa107, 'aa10.aaa100': r.aaa100}, function (json) { tz.load(catForm, json, 'aa10'); }); }
function saveCategory() { tz.post('/sysmanager/aa10/saveValue', catForm, function (ok) { tz.say(ok ? '保存成功' : '保存失败'); categoryGrid(); moduleChosen(); }); }
function removeCategory() { var r = chosen('cats'); if (r) tz.post('/sysmanager/aa10/deleteValue', {'aa10.aaa100': r.aaa100, 'aa10.aaa107': r.aaa107}, function () { categoryGrid(); moduleChosen(); }); }
function loadItem() { var r = chosen('items'); if (r) tz.post('/sysmanager/aa10/edit_aa02', {'aa10.aaa100': r.aaa100, 'aa10.aaa102': r.aaa102}, function (json) { tz.load(itemForm, json, 'aa10'); }); }
function saveItem() { tz.post('/sysmanager/aa10/save', itemForm, function (ok) { tz.say(ok ? '保存成功' : '保存失败'); itemGrid(itemForm.elements['aa10.aaa100'].value); }); }
function removeItem() { var r = chosen('items'); if (r) tz.post('/sysmanager/aa10/delete', {'aa10.aaa100': r.aaa100, 'aa10.aaa102': r.aaa102}, function () { itemGrid(r.aaa100); }); }
function exportItems() {
  var rows = Array.prototype.map.call(document.querySelectorAll('#items tbody tr'), function (tr) { return tr.record; });
  tz.exportRows('代码项', ['类别', '代码值', '代码名称'], ['aaa100', 'aaa102', 'aaa103'], rows);
}
function dataGrid() {
  var data = new URLSearchParams({pageIndex: 0, pageSize: 50});
  new FormData(document.getElementById('dataQuery')).forEach(function (v, k) { if (v) data.set(k, v); });
  tz.post('/sysmanager/aa10/list4', data.toString(), function (json) { tz.fill('data', json, ['aaa200', 'aae140', 'aaa001', 'aaa002', 'aaa003']); });
  tz.post('/sysmanager/aa10/aa_bb02', {aae140: document.getElementById('aae140s').value}, function (list) {
    document.getElementById('params').textContent = (list || []).map(function (p) { return p.aaa001 + '=' + p.aaa003; }).join('; ');
  });
}
function loadData() { var r = chosen('data'); if (r) tz.post('/sysmanager/aa10/edit_bb02', {'aa01.aaa200': r.aaa200}, function (json) { tz.load(datumForm, json, 'aa01'); }); }
function saveData() { tz.post('/sysmanager/aa10/saveData', datumForm, function (ok) { tz.say(ok ? '保存成功' : '保存失败'); dataGrid(); }); }
function removeData() { var r = chosen('data'); if (r) tz.post('/sysmanager/aa10/deleteData', {aaa200: r.aaa200}, function () { dataGrid(); }); }
tz.post('/sysmanager/aa10/list2', {}, function (list) { options('modules', list, 'aaa107'); moduleChosen(); categoryGrid(); });
tz.post('/sysmanager/aa10/list', {}, function (list) { options('allCategories', list, 'aaa100', 'aaa101'); });
tz.post('/sysmanager/aa10/list3', {}, function (list) { options('aae140s', list, 'aae140'); dataGrid(); });
</script>
</body></html>
