<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>流程管理</title></head>
<body>
<h3>流程管理</h3>
<div style="float:left;width:200px"><b>流程分类</b> <a href="${pageContext.request.contextPath}/sysactiviti/ga01">维护</a><ul id="tree"></ul></div>
<div style="margin-left:210px">
<form id="query" onsubmit="search(); return false;">
  <input type="hidden" name="zb02.aga001" id="category"> 名称 <input name="zb02.azb004"> 流程key <input name="zb02.azb003"> <button>查询</button>
</form>
<table id="grid" class="grid"><thead><tr><th>内码</th><th>分类</th><th>流程key</th><th>名称</th><th>说明</th><th>启用</th><th>部署</th><th>定义</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p>
  <button onclick="load()">修改</button> <button onclick="act('delete_zb02', 'azb001')">删除</button> <button onclick="act('removeBs', 'zb02.azb001')">停用</button>
  <button onclick="design()">设计流程</button> <button onclick="act('deployProcess', 'azb001')">部署</button> <button onclick="diagram()">流程图</button>
</p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="zb02.azb001"> 分类内码 <input name="zb02.aga001"> 流程key <input name="zb02.azb003"> 名称 <input name="zb02.azb004"> 说明 <input name="zb02.azb023">
  <button>保存</button> <button type="button" onclick="editForm.reset()">新增</button>
</form>
<p id="message"></p>
</div>
<script>
var editForm = document.getElementById('edit');
function search() { tz.query('/sysactiviti/zb02/query_zb02', document.getElementById('query'), 'grid', ['azb001', 'aga001', 'azb003', 'azb004', 'azb023', 'azb007', 'azb015', 'azb016']); }
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择流程'); return r; }
function load() { var r = chosen(); if (r) tz.post('/sysactiviti/zb02/edit_zb02', {azb001: r.azb001}, function (json) { tz.load(editForm, json, 'zb02'); }); }
function save() { tz.post('/sysactiviti/zb02/save_zb02', editForm, function (ok) { tz.say(ok ? '保存成功' : '保存失败'); editForm.reset(); search(); }); }
function act(action, key) {
  var r = chosen(), d = {};
  if (!r) return;
  d[key] = r.azb001;
  tz.post('/sysactiviti/zb02/' + action, d, function (json) { tz.say(json.data || json.message || String(json)); search(); });
}
function design() {
  var r = chosen();
  if (r) tz.post('/sysactiviti/zb02/editModel_oa', {'zb02.azb001': r.azb001}, function () { window.open(tz.ctx + '/modeler.html?modelId=' + encodeURIComponent(r.azb001)); });
}
function diagram() { var r = chosen(); if (r) window.open(tz.ctx + '/sysactiviti/zb02/getProcessDefMap?id=0&azb001=' + encodeURIComponent(r.azb001)); }
tz.post('/sysactiviti/zb02/loadTree', {}, function (list) {
  var ul = document.getElementById('tree');
  [{aga001: '', aga003: '全部'}].concat(list || []).forEach(function (g) {
    var li = document.createElement('li'), a = document.createElement('a');
    a.href = '#'; a.textContent = g.aga003;
    a.onclick = function () { document.getElementById('category').value = g.aga001; editForm.elements['zb02.aga001'].value = g.aga001; search(); return false; };
    li.appendChild(a); ul.appendChild(li);
  });
});
search();
</script>
</body></html>
