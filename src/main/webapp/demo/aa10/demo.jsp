<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>增删改查示例</title></head>
<body>
<h3>增删改查示例</h3>
<form id="query" onsubmit="search(); return false;">名称 <input name="demo.name"> <button>查询</button> <button type="button" onclick="tz.post('/demo/aa10/Cache_reset', {}, function (j) { tz.say(j.message); })">重置缓存</button></form>
<table id="grid" class="grid"><thead><tr><th>内码</th><th>名称</th><th>类别</th><th>代码</th><th>数量</th><th>时间</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p><button onclick="load()">修改</button> <button onclick="remove()">删除</button> <button onclick="exact()">按名称精确查询</button></p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="demo.id"> 名称 <input name="demo.name">
  下拉1 <select name="demo.xl1" id="xl1" onchange="codes()"></select> 下拉2 <select name="demo.xl2" id="xl2"></select> 数量 <input name="demo.sl" size="4">
  <button>保存</button> <button type="button" onclick="editForm.reset()">新增</button>
</form>
<h4>导入 Excel（名称/下拉1/下拉2/数量）</h4>
<p><input type="file" id="file"> <button onclick="importFile('upload')">导入</button> <button onclick="importFile('upload11')">导入(HSSF)</button></p>
<h4>下载</h4>
<p><a href="${pageContext.request.contextPath}/demo/aa10/daochuMb">导入模板</a> | <a href="${pageContext.request.contextPath}/demo/aa10/dldaochu1">模板和PDF打包</a> |
   <a href="${pageContext.request.contextPath}/demo/aa10/dldaochu">文件夹打包</a> | <a href="${pageContext.request.contextPath}/demo/aa10/daochu11">按模板导出</a> |
   <a href="${pageContext.request.contextPath}/demo/aa10/daochuPDFMb">PDF</a> |
   <a href="${pageContext.request.contextPath}/demo/exportexcel">导出Excel</a> | <a href="${pageContext.request.contextPath}/demo/exportdoc">导出Word</a></p>
<h4>打印模板预览</h4>
<p>模板识别号 <input id="bae102" value="YHXX"> 主键 <input id="mainKey" value="1"> <button onclick="preview()">预览</button></p>
<div id="preview"></div>
<h4>标签示例</h4>
<p id="tags"><miniui:button id="tagButton" key="000000000" text="权限按钮" onClick="demoButton()" label="权限按钮"/>
  <miniui:selectText id="tagSearch" c_data="[{id:'name',text:'名称'}]"/>
  <miniui:comboboxCode id="tagCode" name="aae100" required="false"/></p>
<h4>其它</h4>
<p><button onclick="tables()">数据库表</button> <button onclick="dtoDemo(true)">Dto(有提示)</button> <button onclick="dtoDemo(false)">Dto(无提示)</button>
   <button onclick="tz.post('/demo/aa10/queryResult', {}, function (j) { tz.say('code=' + j.code); })">Dto结果码</button>
   <a href="${pageContext.request.contextPath}/demo/aa10/jsp_el">EL示例</a></p>
<pre id="other"></pre>
<p id="message"></p>
<script>
mini.parse();
var editForm = document.getElementById('edit');
function search() { tz.query('/demo/aa10/Cache', document.getElementById('query'), 'grid', ['id', 'name', 'aaa101', 'aaa103', 'sl', 'time']); }
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择一行'); return r; }
function demoButton() { tz.say('按钮'); }
function exact() { tz.query('/demo/aa10/listDemo', document.getElementById('query'), 'grid', ['id', 'name', 'xl1', 'xl2', 'sl', 'time']); }
function codes(value) {
  tz.post('/demo/aa10/xlld1', {aaa100: document.getElementById('xl1').value}, function (list) {
    var box = document.getElementById('xl2');
    box.innerHTML = '';
    (list || []).forEach(function (c) { box.add(new Option(c.aaa103, c.aaa102)); });
    if (value) box.value = value;
  });
}
function load() { var r = chosen(); if (r) tz.post('/demo/aa10/edit_demo', {id: r.id}, function (json) { tz.load(editForm, json, 'demo'); codes(json.xl2); }); }
function save() { tz.post('/demo/aa10/save_demo', editForm, function () { tz.say('保存成功'); editForm.reset(); search(); }); }
function remove() { var r = chosen(); if (r) tz.post('/demo/aa10/delete_demo', {id: r.id}, function () { search(); }); }
function importFile(action) {
  var data = new FormData();
  data.append('Filedata', document.getElementById('file').files[0]);
  tz.post('/demo/aa10/' + action, data, function (json) { tz.say(json.msg || json); search(); });
}
function preview() {
  tz.post('/demo/aa10/preview', {bae102: document.getElementById('bae102').value, mainKey: document.getElementById('mainKey').value}, function (json) {
    document.getElementById('preview').innerHTML = json.bae107;
  });
}
function tables() { tz.post('/demo/aa10/queryAll', {}, function (list) { document.getElementById('other').textContent = (list || []).map(function (t) { return t.table_name; }).join(' '); }); }
function dtoDemo(hasmsg) { tz.post('/demo/aa10/queryData', {hasmsg: hasmsg}, function (json) { document.getElementById('other').textContent = JSON.stringify(json.data[0]); }); }
tz.post('/demo/aa10/xlld', {}, function (list) {
  var box = document.getElementById('xl1');
  (list || []).forEach(function (c) { box.add(new Option(c.aaa101, c.aaa100)); });
  codes();
});
search();
</script>
</body></html>
