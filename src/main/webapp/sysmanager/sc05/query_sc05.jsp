<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>用户管理</title></head>
<body>
<h3>用户管理</h3>
<form id="query" onsubmit="search(); return false;">
  <input type="hidden" name="flag" value="0">
  帐号 <input name="sc05.bsc011"> 姓名 <input name="sc05.bsc012">
  状态 <select name="sc05.aae100"><option value="">全部</option><option value="1">有效</option><option value="0">停用</option></select>
  <button>查询</button>
</form>
<table id="grid" class="grid"><thead><tr><th>内码</th><th>帐号</th><th>姓名</th><th>电话</th><th>机构</th><th>管理机构</th><th>状态</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p>
  <button onclick="load()">修改</button>
  <button onclick="act('delete_sc05')">删除</button>
  <button onclick="act('cancel_sc05')">停用</button>
  <button onclick="act('recovery_sc05')">恢复</button>
  <button onclick="act('passwordInit')">重置密码</button>
  <button onclick="links()">关联机构</button> <span id="links"></span>
</p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="sc05.bsc010">
  帐号 <input name="sc05.bsc011"> 姓名 <input name="sc05.bsc012"> 电话 <input name="sc05.aae005">
  机构内码 <input name="sc05.bsc001"> 管理机构内码 <input name="sc05.aae017"> 部门内码 <input name="sc05.bsc008">
  排序 <input name="sc05.bsc065"> <input type="hidden" name="sc05.aae100" value="1"><br>
  角色 <select id="roles" multiple size="4"></select> 已选角色 <input name="bsc014" readonly>
  <button type="button" onclick="pickRoles()">选定角色</button>
  <button>保存</button> <button type="button" onclick="newUser()">新增</button>
</form>
<p id="message"></p>
<script>
var editForm = document.getElementById('edit');
function search() { tz.query('/sysmanager/sc05/query_sc05', document.getElementById('query'), 'grid', ['bsc010', 'bsc011', 'bsc012', 'aae005', 'aab300', 'gxjgname', 'aae100']); }
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择用户'); return r; }
function roles(bsc010) {
  var box = document.getElementById('roles');
  box.innerHTML = '';
  tz.post('/sysmanager/sc06/get_sc06s', {'sc07.bsc010': bsc010 || ''}, function (list) {
    (list || []).forEach(function (r) { box.add(new Option(r.bsc015, r.bsc014)); });
  });
  tz.post('/sysmanager/sc06/get_sc06sR', {'sc07.bsc010': bsc010 || ''}, function (list) {
    (list || []).forEach(function (r) { box.add(new Option(r.bsc015, r.bsc014, true, true)); });
    pickRoles();
  });
}
function pickRoles() {
  editForm.elements.bsc014.value = Array.prototype.filter.call(document.getElementById('roles').options, function (o) { return o.selected; })
    .map(function (o) { return o.value; }).join(',');
}
function newUser() { editForm.reset(); roles(''); }
function load() {
  var r = chosen();
  if (r) tz.post('/sysmanager/sc05/edit_sc05', {'sc05.bsc010': r.bsc010}, function (json) { editForm.reset(); tz.load(editForm, json, 'sc05'); roles(r.bsc010); });
}
function save() { pickRoles(); tz.post('/sysmanager/sc05/save_sc05', editForm, function (json) { tz.say(json.message); if (json.code === '0') { newUser(); search(); } }); }
function act(action) { var r = chosen(); if (r) tz.post('/sysmanager/sc05/' + action, {bsc010: r.bsc010}, function (n) { tz.say('操作完成：' + n); search(); }); }
function links() {
  var r = chosen();
  if (r) tz.post('/sysmanager/sc05/get_sc53', {'sc53.bsc010': r.bsc010}, function (json) { document.getElementById('links').textContent = (json.aab300 || '无'); });
}
newUser();
search();
</script>
</body></html>
