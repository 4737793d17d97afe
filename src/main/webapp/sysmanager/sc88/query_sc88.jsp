<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>功能管理</title></head>
<body>
<h3>功能管理</h3>
<div style="float:left;width:220px"><b>功能树</b><ul id="tree"></ul></div>
<div style="margin-left:230px">
<form id="query" onsubmit="search(); return false;">
  编号 <input name="sc88.bsc016"> 名称 <input name="sc88.bsc018"> 上级 <input name="sc88.bsc019"> <button>查询</button>
</form>
<table id="grid" class="grid"><thead><tr><th>编号</th><th>地址</th><th>名称</th><th>上级</th><th>顺序</th><th>类型</th><th>启用</th><th>系统</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p><button onclick="load()">修改</button> <button onclick="remove()">删除</button></p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="sc88.bsc016">
  新功能编号 <input name="bsc016tmp"> 地址 <input name="sc88.bsc017"> 名称 <input name="sc88.bsc018"> 上级编号 <input name="sc88.bsc019"><br>
  顺序 <input name="sc88.bsc020" size="4">
  类型 <select name="sc88.bsc021"><option value="0">菜单</option><option value="1">目录</option><option value="2">按钮</option></select>
  启用 <select name="sc88.bsc024"><option value="1">是</option><option value="0">否</option></select>
  系统 <input name="sc88.bsc055" value="1" size="2">
  <button>保存</button> <button type="button" onclick="editForm.reset()">新增</button>
</form>
<p id="message"></p>
</div>
<script>
var editForm = document.getElementById('edit');
function search() { tz.query('/sysmanager/sc88/query_sc88', document.getElementById('query'), 'grid', ['bsc016', 'bsc017', 'bsc018', 'bsc019', 'bsc020', 'bsc021', 'bsc024', 'bsc055']); }
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择功能'); return r; }
function load() { var r = chosen(); if (r) tz.post('/sysmanager/sc88/edit_sc88', {bsc016: r.bsc016}, function (json) { editForm.reset(); tz.load(editForm, json, 'sc88'); }); }
function save() { tz.post('/sysmanager/sc88/save_sc88', editForm, function (ok) { tz.say(ok ? '保存成功' : '保存失败'); editForm.reset(); search(); tree(); }); }
function remove() { var r = chosen(); if (r) tz.post('/sysmanager/sc88/delete_sc88', {bsc016: r.bsc016}, function (ok) { tz.say(ok ? '删除成功' : '删除失败'); search(); tree(); }); }
function tree() {
  tz.post('/sysmanager/sc88/query_sc88_tree', {}, function (list) {
    var lists = {}, root = document.getElementById('tree');
    root.innerHTML = '';
    (list || []).forEach(function (n) {
      var li = document.createElement('li');
      li.textContent = n.bsc018 + ' (' + n.bsc016 + ')';
      li.appendChild(lists[n.bsc016] = lists[n.bsc016] || document.createElement('ul'));
      (lists[n.bsc019] = lists[n.bsc019] || document.createElement('ul')).appendChild(li);
    });
    (list || []).forEach(function (n) { if (!lists[n.bsc019].parentNode) root.appendChild(lists[n.bsc019]); });
  });
}
tree();
search();
</script>
</body></html>
