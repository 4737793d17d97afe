<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>文书模板</title></head>
<body>
<h3>文书模板</h3>
<form id="query" onsubmit="search(); return false;">名称 <input name="ae10.bae103"> 类别 <input name="ae10.bae104"> <button>查询</button></form>
<table id="grid" class="grid"><thead><tr><th>内码</th><th>识别号</th><th>名称</th><th>类别</th><th>备注</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p><button onclick="load()">修改</button> <button onclick="remove()">删除</button>
   预览主键 <input id="mainKey" value="1" size="6"> <button onclick="preview()">预览</button>
   <a href="${pageContext.request.contextPath}/sysmanager/ae10/export">打印页</a></p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="ae10.bae101"> <input type="hidden" name="aae011" value="${sessionScope.Sc05.bsc010}">
  识别号 <input name="ae10.bae102"> 名称 <input name="ae10.bae103"> 类别 <input name="ae10.bae104"> 备注 <input name="ae10.aae013"><br>
  SQL（$$$$ 为主键） <textarea name="ae10.bae105" rows="3" cols="80"></textarea><br>
  HTML（\${列名} 为取值） <textarea name="ae10.bae107" rows="4" cols="80"></textarea>
  <button>保存</button> <button type="button" onclick="editForm.reset()">新增</button>
</form>
<p id="message"></p>
<div id="preview"></div>
<script>
var editForm = document.getElementById('edit');
function search() { tz.query('/sysmanager/ae10/userlist', document.getElementById('query'), 'grid', ['bae101', 'bae102', 'bae103', 'bae104', 'aae013']); }
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择模板'); return r; }
function load() { var r = chosen(); if (r) tz.post('/sysmanager/ae10/edit', {bae101: r.bae101}, function (json) { tz.load(editForm, json, 'ae10'); }); }
function save() {
  var action = editForm.elements['ae10.bae101'].value ? 'change_ae10' : 'save_ae10';
  tz.post('/sysmanager/ae10/' + action, editForm, function (text) { tz.say(text); editForm.reset(); search(); });
}
function remove() {
  var r = chosen();
  if (r) tz.post('/sysmanager/ae10/delete_ae10', {bae101: r.bae101}, function (ok) { tz.say(ok ? '删除成功' : '删除失败'); search(); });
}
function preview() {
  var r = chosen();
  if (r) tz.post('/sysmanager/ae10/preview', {bae102: r.bae102, mainKey: document.getElementById('mainKey').value}, function (json) {
    document.getElementById('preview').innerHTML = json.bae107;
  });
}
search();
</script>
</body></html>
