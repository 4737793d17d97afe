<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>角色管理</title></head>
<body>
<h3>角色管理</h3>
<form id="query" onsubmit="search(); return false;">角色名称 <input name="sc06.bsc015"> <button>查询</button></form>
<table id="grid" class="grid"><thead><tr><th>角色内码</th><th>角色名称</th><th>机构</th><th>创建时间</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p><button onclick="load()">修改</button> <button onclick="remove()">删除</button> <button onclick="grant()">授权功能</button></p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="sc06.bsc014">
  角色名称 <input name="sc06.bsc015"> 机构内码 <input name="sc06.bsc001"><br>
  未选人员 <select id="left" multiple size="5"></select>
  <button type="button" onclick="move('left', 'right')">&gt;&gt;</button>
  <button type="button" onclick="move('right', 'left')">&lt;&lt;</button>
  已选人员 <select id="right" multiple size="5"></select>
  <input type="hidden" name="bsc010">
  <button>保存</button> <button type="button" onclick="newRole()">新增</button>
</form>
<p id="message"></p>
<script>
var editForm = document.getElementById('edit');
function search() { tz.query('/sysmanager/sc06/query_sc06', document.getElementById('query'), 'grid', ['bsc014', 'bsc015', 'bsc001', 'aae036']); }
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择角色'); return r; }
function members(bsc014) {
  ['left', 'right'].forEach(function (side) {
    var box = document.getElementById(side);
    box.innerHTML = '';
    tz.post('/sysmanager/sc06/query_group' + (side === 'left' ? 'L' : 'R'), {bsc014: bsc014 || ''}, function (list) {
      (list || []).forEach(function (u) { box.add(new Option(u.bsc012, u.bsc010)); });
    });
  });
}
function move(from, to) {
  Array.prototype.filter.call(document.getElementById(from).options, function (o) { return o.selected; })
    .forEach(function (o) { o.selected = false; document.getElementById(to).add(o); });
}
function newRole() { editForm.reset(); members(''); }
function load() { var r = chosen(); if (r) tz.post('/sysmanager/sc06/edit_sc06', {'sc06.bsc014': r.bsc014}, function (json) { editForm.reset(); tz.load(editForm, json, 'sc06'); members(r.bsc014); }); }
function save() {
  editForm.elements.bsc010.value = Array.prototype.map.call(document.getElementById('right').options, function (o) { return o.value; }).join(',');
  tz.post('/sysmanager/sc06/save_sc06', editForm, function (json) { tz.say(json.message); newRole(); search(); });
}
function remove() { var r = chosen(); if (r) tz.post('/sysmanager/sc06/delete_sc06', {bsc014: r.bsc014}, function (json) { tz.say(json.message); search(); }); }
function grant() {
  var r = chosen();
  if (r) location = tz.ctx + '/sysmanager/sc88/getTree?bsc016=sys&bsc014=' + encodeURIComponent(r.bsc014) + '&bsc015=' + encodeURIComponent(r.bsc015);
}
newRole();
search();
</script>
</body></html>
