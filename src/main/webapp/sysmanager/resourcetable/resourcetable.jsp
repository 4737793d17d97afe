<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>表结构设计</title></head>
<body>
<h3>表结构设计（数据库：${isOracle ? 'Oracle' : 'MySQL'}）</h3>
<div style="float:left;width:260px">
  <b>模块与表</b> <button onclick="tree(null, document.getElementById('tree'))">刷新</button>
  <ul id="tree"></ul>
  <b>导入数据库中的表</b><br><select id="physical" multiple size="8" style="width:240px"></select><br>
  <button onclick="importTables()">导入到当前模块</button>
</div>
<div style="margin-left:270px">
<form id="table" onsubmit="save(); return false;">
  <input type="hidden" name="resourcetable.resourcetable_id">
  类型 <select name="resourcetable.tabletype"><option value="1">表</option><option value="0">模块</option></select>
  表编码 <input name="resourcetable.tablecode"> 名称 <input name="resourcetable.tablename"> 备注 <input name="resourcetable.tablenote">
  上级 <select name="resourcetable.sy_parent" id="modules"></select> <input type="hidden" name="resourcetable.iscreate" value="0">
  <button>保存</button> <button type="button" onclick="fresh()">新增</button>
</form>
<p>
  <button onclick="act('createOrAlter', {ids: current()})">应用到数据库</button>
  <button onclick="act('emptyTable', {resourcetable_id: current()})">清空数据</button>
  <button onclick="act('delTable', {ids: current(), del: false})">移除登记</button>
  <button onclick="act('delTable', {ids: current(), del: true})">删除表</button>
  <button onclick="act('resetTable', {ids: current()})">重置</button>
  <button onclick="act('refreshColumn', {resourcetable_id: current()})">重读字段</button>
  <button onclick="act('refreshIndex', {resourcetable_id: current()})">重读索引</button>
  移到模块 <select id="moveTo"></select> <button onclick="act('saveParentId', {resourcetable_id: current(), parentId: document.getElementById('moveTo').value, ismulti: false})">移动</button>
  <a href="${pageContext.request.contextPath}/sysmanager/tabletrace" id="traceLink">变更记录</a>
</p>
<h4>字段 <button onclick="tz.addRow('columns', {columntype: 'VARCHAR', length: '50', isnull: '1'})">添加</button> <button onclick="tz.removeChecked('columns')">删除</button> <button onclick="saveGrid('tablecolumn', 'columns')">保存</button>
  类型：<span id="types"></span></h4>
<table id="columns" class="grid"><thead><tr><th></th><th>编码</th><th>名称</th><th>类型</th><th>长度</th><th>可空(1)</th><th>唯一(1)</th><th>默认值</th><th>顺序</th></tr></thead><tbody></tbody></table>
<h4>索引 <button onclick="tz.addRow('indexes', {isunique: '1'})">添加</button> <button onclick="tz.removeChecked('indexes')">删除</button> <button onclick="saveGrid('tableindex', 'indexes')">保存</button></h4>
<table id="indexes" class="grid"><thead><tr><th></th><th>索引名</th><th>字段(逗号分隔)</th><th>唯一(0)</th></tr></thead><tbody></tbody></table>
<h4>键 <button onclick="tz.addRow('keys', {keytype: '0', pkgeneratetype: '0', pkcurvalue: '1', pkstepvalue: '1', pkmaxvalue: '99999999'})">添加</button> <button onclick="tz.removeChecked('keys')">删除</button> <button onclick="saveGrid('tablekey', 'keys')">保存</button></h4>
<table id="keys" class="grid"><thead><tr><th></th><th>键名</th><th>字段</th><th>类型(0主键)</th><th>规则名</th><th>规则类型(0递增/1UUID)</th><th>当前值</th><th>步长</th><th>最大值</th><th>前缀</th></tr></thead><tbody></tbody></table>
<h4>运行SQL</h4>
<textarea id="sql" rows="3" cols="80"></textarea> <button onclick="act('runSql', {sql: document.getElementById('sql').value})">运行</button>
<p id="message"></p>
</div>
<script>
var tableForm = document.getElementById('table'), selected = null;
function current() { return selected ? selected.resourcetable_id : ''; }
function tree(parent, ul) {
  tz.post('/sysmanager/resourcetable/query', parent ? {resourcetable_id: parent} : {}, function (list) {
    ul.innerHTML = '';
    (list || []).filter(function (n) { return parent || !n.sy_parent; }).forEach(function (n) {
      var li = document.createElement('li'), a = document.createElement('a'), sub = document.createElement('ul');
      a.href = '#'; a.textContent = n.nodetext + (n.tabletype === '1' ? (n.iscreate === '1' ? ' ✓' : ' (未创建)') : '');
      a.onclick = function () { choose(n); if (!n.isleaf) tree(n.resourcetable_id, sub); return false; };
      li.appendChild(a); li.appendChild(sub); ul.appendChild(li);
    });
  });
}
function choose(n) {
  selected = n;
  tz.post('/sysmanager/resourcetable/queryById', {resourcetable_id: n.resourcetable_id}, function (json) { tz.load(tableForm, json, 'resourcetable'); });
  grids();
}
function grids() {
  var id = current();
  tz.post('/sysmanager/tablecolumn/query', {resourcetable_id: id}, function (list) {
    tz.editable('columns', ['columncode', 'columnname', 'columntype', 'length', 'isnull', 'isunique', 'defaultvalue', 'sy_orderindex'], list);
  });
  tz.post('/sysmanager/tableindex/query', {resourcetable_id: id}, function (list) { tz.editable('indexes', ['indexname', 'fieldcode', 'isunique'], list); });
  tz.post('/sysmanager/tablekey/query', {resourcetable_id: id}, function (list) {
    tz.editable('keys', ['keycode', 'columncode', 'keytype', 'pkrulename', 'pkgeneratetype', 'pkcurvalue', 'pkstepvalue', 'pkmaxvalue', 'pkprefix'], list);
  });
  document.getElementById('traceLink').href = tz.ctx + '/sysmanager/tabletrace?resourcetable_id=' + encodeURIComponent(id);
}
function saveGrid(controller, grid) {
  tz.saveRows('/sysmanager/' + controller + '/save', tz.changes(grid), {resourcetable_id: current()}, function (json) { tz.say(json.message); grids(); });
}
function save() { tz.post('/sysmanager/resourcetable/save', tableForm, function (json) { tz.say(json.message); tree(null, document.getElementById('tree')); modules(); }); }
function fresh() { tableForm.reset(); selected = null; }
function act(action, data) { tz.post('/sysmanager/resourcetable/' + action, data, function (json) { tz.say(json.message || (json === true ? '完成' : '')); tree(null, document.getElementById('tree')); physical(); if (selected) grids(); }); }
function importTables() {
  var codes = Array.prototype.filter.call(document.getElementById('physical').options, function (o) { return o.selected; }).map(function (o) { return o.value; });
  act('importTable', {tableCodes: codes.join(','), sy_parent: selected && selected.tabletype === '0' ? selected.resourcetable_id : ''});
}
function physical() {
  tz.post('/sysmanager/resourcetable/queryAllTable', {showImported: false}, function (list) {
    var box = document.getElementById('physical');
    box.innerHTML = '';
    (list || []).forEach(function (t) { box.add(new Option(t.tablecode, t.tablecode)); });
  });
}
function modules() {
  tz.post('/sysmanager/resourcetable/queryModule', {}, function (list) {
    ['modules', 'moveTo'].forEach(function (id) {
      var box = document.getElementById(id);
      box.innerHTML = '';
      box.add(new Option('', ''));
      (list || []).forEach(function (m) { box.add(new Option(m.tablename, m.resourcetable_id)); });
    });
  });
}
tz.post('/sysmanager/tablecolumn/queryTypes', {}, function (list) { document.getElementById('types').textContent = (list || []).map(function (t) { return t.text || t.id || JSON.stringify(t); }).join(' '); });
tree(null, document.getElementById('tree'));
modules(); physical();
</script>
</body></html>
