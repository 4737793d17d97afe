<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>参数管理</title></head>
<body>
<h3>参数管理</h3>
<div style="float:left;width:220px"><b>代码类别</b> 模块 <input id="aaa107" value="sys" size="6" onchange="categories()"><ul id="categories"></ul></div>
<div style="margin-left:230px">
<h4>参数</h4>
<form id="query" onsubmit="search(); return false;">
  模块 <input name="aa01.aae140"> 参数编码 <input name="aa01.aaa001"> 参数名称 <input name="aa01.aaa002"> <button>查询</button>
</form>
<table id="grid" class="grid"><thead><tr><th>内码</th><th>模块</th><th>编码</th><th>名称</th><th>值</th><th>机构</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p><button onclick="loadAa01()">修改</button> <button onclick="removeAa01()">删除</button></p>
<form id="aa01" onsubmit="saveAa01(); return false;">
  <input type="hidden" name="aa01.aaa200">
  模块 <input name="aa01.aae140" value="sys"> 编码 <input name="aa01.aaa001"> 名称 <input name="aa01.aaa002"> 值 <input name="aa01.aaa003">
  备注 <input name="aa01.aaa004"> 机构内码 <input name="aa01.cce001" value="1"> <input type="hidden" name="aa01.aae100" value="1">
  <button>保存</button> <button type="button" onclick="this.form.reset()">新增</button>
</form>
<h4>代码</h4>
<form id="codeQuery" onsubmit="codes(); return false;">类别 <input name="aa10.aaa100"> 代码值 <input name="aa10.aaa102"> <button>查询</button></form>
<table id="codes" class="grid"><thead><tr><th>类别</th><th>类别名称</th><th>代码值</th><th>代码名称</th><th>模块</th></tr></thead></table>
<p><button onclick="loadAa10()">修改</button> <button onclick="removeAa10()">删除</button></p>
<form id="aa10" onsubmit="saveAa10(); return false;">
  类别 <input name="aa10.aaa100"> 类别名称 <input name="aa10.aaa101"> 代码值 <input name="aa10.aaa102"> 代码名称 <input name="aa10.aaa103">
  模块 <input name="aa10.aaa107" value="sys"> 顺序 <input name="aa10.baa001" size="4">
  <button>保存</button> <button type="button" onclick="this.form.reset()">新增</button>
</form>
<p id="message"></p>
</div>
<script>
var aa01Form = document.getElementById('aa01'), aa10Form = document.getElementById('aa10');
function search() { tz.query('/sysmanager/aa01/query_aa01', document.getElementById('query'), 'grid', ['aaa200', 'aae1401', 'aaa001', 'aaa002', 'aaa003', 'aab300']); }
function codes() {
  var data = new URLSearchParams({aaa107: document.getElementById('aaa107').value, pageIndex: 0, pageSize: 50});
  new FormData(document.getElementById('codeQuery')).forEach(function (v, k) { if (v) data.set(k, v); });
  tz.post('/sysmanager/aa01/query_aa10', data.toString(), function (json) { tz.fill('codes', json, ['aaa100', 'aaa101', 'aaa102', 'aaa103', 'aaa107']); });
}
function categories() {
  tz.post('/sysmanager/aa01/query_aaa100', {'aa10.aaa107': document.getElementById('aaa107').value}, function (list) {
    var ul = document.getElementById('categories');
    ul.innerHTML = '';
    (list || []).forEach(function (c) {
      var li = document.createElement('li'), a = document.createElement('a');
      a.href = '#'; a.textContent = c.aaa101 + ' (' + c.aaa100 + ')';
      a.onclick = function () { document.getElementById('codeQuery').elements['aa10.aaa100'].value = c.aaa100; codes(); return false; };
      li.appendChild(a); ul.appendChild(li);
    });
  });
}
function chosen(grid) { var r = tz.selected(grid); if (!r) tz.say('请先选择一行'); return r; }
function loadAa01() { var r = chosen('grid'); if (r) tz.post('/sysmanager/aa01/edit_aa01', {aaa200: r.aaa200}, function (json) { tz.load(aa01Form, json, 'aa01'); }); }
function saveAa01() { tz.post('/sysmanager/aa01/save_aa01', aa01Form, function (ok) { tz.say(ok ? '保存成功' : '保存失败'); aa01Form.reset(); search(); }); }
function removeAa01() { var r = chosen('grid'); if (r) tz.post('/sysmanager/aa01/delete_aa01', {aaa200: r.aaa200}, function () { search(); }); }
function loadAa10() { var r = chosen('codes'); if (r) tz.post('/sysmanager/aa01/edit_aa10', {'aa10.aaa100': r.aaa100, 'aa10.aaa102': r.aaa102}, function (json) { tz.load(aa10Form, json, 'aa10'); }); }
function saveAa10() { tz.post('/sysmanager/aa01/save_aa10', aa10Form, function (ok) { tz.say(ok ? '保存成功' : '保存失败'); aa10Form.reset(); codes(); categories(); }); }
function removeAa10() { var r = chosen('codes'); if (r) tz.post('/sysmanager/aa01/delete_aa10', {'aa10.aaa100': r.aaa100, 'aa10.aaa102': r.aaa102}, function () { codes(); }); }
categories(); search(); codes();
</script>
</body></html>
