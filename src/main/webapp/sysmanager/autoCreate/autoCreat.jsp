<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>代码生成</title></head>
<body>
<h3>代码生成</h3>
<form id="query" onsubmit="tables(); return false;">表名 <input name="st_value"> <input type="hidden" name="st_name" value="table_name"> <button>查询</button></form>
<select id="tables" multiple size="8" style="min-width:300px"></select>
<form id="generate" onsubmit="generate(); return false;">
  <p>包名 com.calnorio.apps.<input name="package_name" value="gen">
  生成 <label><input type="checkbox" name="type" value="1" checked>Model</label> <label><input type="checkbox" name="type" value="2" checked>BaseModel</label>
  <label><input type="checkbox" name="type" value="3">Controller(含全部)</label> <label><input type="checkbox" name="type" value="4">Validator</label>
  <label><input type="checkbox" name="super_create">一次生成全部(含JSP)</label>
  <label><input type="checkbox" name="jsp">只生成JSP</label> 页面标题 <input name="file_name"> 输出目录 <input name="output_dir" size="40"></p>
  <button>生成</button>
</form>
<p id="message"></p>
<h4>源文件</h4>
<p><button onclick="browse('b', null, document.getElementById('files'))">Java源码</button> <button onclick="browse('w', null, document.getElementById('files'))">页面</button></p>
<ul id="files"></ul>
<script>
function tables() {
  var data = new URLSearchParams(new FormData(document.getElementById('query')));
  tz.post('/sysmanager/autoCreate/tables', data.toString(), function (list) {
    var box = document.getElementById('tables');
    box.innerHTML = '';
    (list || []).forEach(function (t) { box.add(new Option(t.table_name + (t.comments ? ' ' + t.comments : ''), t.table_name)); });
  });
}
function generate() {
  var f = document.getElementById('generate');
  var picked = Array.prototype.filter.call(document.getElementById('tables').options, function (o) { return o.selected; }).map(function (o) { return o.value; });
  var types = Array.prototype.filter.call(f.elements.type, function (c) { return c.checked; }).map(function (c) { return c.value; });
  var data = {package_name: f.elements.package_name.value, type: types.join(','), super_create: String(f.elements.super_create.checked),
    output_dir: f.elements.output_dir.value, hid_type: f.elements.jsp.checked ? 'f' : 'c', file_name: f.elements.file_name.value};
  tz.post('/sysmanager/autoCreate/auto_create', {tables: picked.join(';'), submitData: JSON.stringify(data)}, function (json) { tz.say(json.success ? json.message : '生成失败'); });
}
function browse(type, id, ul) {
  tz.post('/sysmanager/autoCreate/getWebTeee', id ? {id: id} : {type: type}, function (nodes) {
    ul.innerHTML = '';
    (nodes || []).forEach(function (n) {
      var li = document.createElement('li'), a = document.createElement('a'), sub = document.createElement('ul');
      a.textContent = n.text;
      a.href = n.isLeaf ? tz.ctx + '/sysmanager/autoCreate/outputFile?path=' + encodeURIComponent(n.id) : '#';
      if (n.isLeaf) a.target = '_blank'; else a.onclick = function () { browse(type, n.id, sub); return false; };
      li.appendChild(a); li.appendChild(sub); ul.appendChild(li);
    });
  });
}
tables();
</script>
</body></html>
