<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>机构管理</title></head>
<body>
<h3>机构管理</h3>
<div style="float:left;width:220px"><b>机构树</b><ul id="tree"></ul></div>
<div style="margin-left:230px">
<form id="query" onsubmit="search(); return false;">
  名称 <input name="sc01.aab300"> 编码 <input name="sc01.aab003">
  <button>查询</button>
</form>
<table id="grid" class="grid"><thead><tr><th>内码</th><th>编码</th><th>名称</th><th>简称</th><th>上级</th><th>有效</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p>
  <button onclick="addChild()">新增下级</button>
  <button onclick="edit()">修改</button>
  <button onclick="act('delete_sc01')">删除</button>
  <button onclick="act('cancel_sc01')">注销</button>
  <button onclick="departments()">部门</button>
</p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="sc01.bsc001">
  上级内码 <input name="sc01.bsc110" readonly> 上级名称 <input name="bsc110a" readonly><br>
  编码 <input name="sc01.aab003"> 名称 <input name="sc01.aab300"> 简称 <input name="sc01.bsc002"> 备注 <input name="sc01.bsc537">
  <button>保存</button>
</form>
<p id="message"></p>
<p id="permission"></p>
</div>
<script>
var columns = ['bsc001', 'aab003', 'aab300', 'bsc002', 'bsc110', 'aae100'];
var editForm = document.getElementById('edit');
function search() { tz.query('/sysmanager/sc01/query_sc01', document.getElementById('query'), 'grid', columns); }
function selectedOrg() { var r = tz.selected('grid'); if (!r) tz.say('请先选择机构'); return r; }
function fillEdit(json) { editForm.reset(); if (json && json.data) tz.load(editForm, json.data, 'sc01'); }
function addChild() { var r = selectedOrg(); if (r) tz.post('/sysmanager/sc01/addOrEdit_sc01', {bsc110: r.bsc001}, fillEdit); }
function edit() { var r = selectedOrg(); if (r) tz.post('/sysmanager/sc01/addOrEdit_sc01', {bsc001: r.bsc001}, fillEdit); }
function save() { tz.post('/sysmanager/sc01/save_sc01', editForm, function (json) { tz.say(json.message); search(); loadTree(null, document.getElementById('tree')); }); }
function act(action) {
  var r = selectedOrg();
  if (r) tz.post('/sysmanager/sc01/' + action, {'sc01.bsc001': r.bsc001, bsc001: r.bsc001}, function (json) { tz.say(json.message); search(); });
}
function departments() { var r = selectedOrg(); if (r) location = tz.ctx + '/sysmanager/sc04?bsc001=' + encodeURIComponent(r.bsc001); }
function loadTree(aab003, ul) {
  tz.post('/sysmanager/sc01/queryTreeOrganization', aab003 ? {aab003: aab003} : {}, function (nodes) {
    ul.innerHTML = '';
    (nodes || []).forEach(function (node) {
      var li = document.createElement('li'), a = document.createElement('a'), sub = document.createElement('ul');
      a.href = '#'; a.textContent = node.aab300 + ' (' + node.aab003 + ')';
      a.onclick = function () { if (!node.isleaf) loadTree(node.aab003, sub); return false; };
      li.appendChild(a); li.appendChild(sub); ul.appendChild(li);
    });
  });
}
tz.post('/sysmanager/sc01/hasPermission', {}, function (yes) { document.getElementById('permission').textContent = yes ? '当前用户可管理全部机构' : '当前用户只能管理本机构'; });
loadTree(null, document.getElementById('tree'));
search();
</script>
</body></html>
