<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>节点办理人</title></head>
<body>
<h3>节点办理人</h3>
<div style="float:left;width:220px"><b>流程</b><ul id="tree"></ul></div>
<div style="margin-left:230px">
<table id="nodes" class="grid"><thead><tr><th>环节</th><th>名称</th></tr></thead></table>
<p><button onclick="settings()">读取设置</button></p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="oa58.boa525"> 环节内码 <input name="oa58.azb065" readonly>
  办理人 <input name="lcfwr" size="40" placeholder="角色$ 或 用户@机构，逗号分隔"> <button>保存</button>
</form>
<h4>可选的机构、角色和人员</h4>
<ul id="people"></ul>
<p id="message"></p>
</div>
<script>
var editForm = document.getElementById('edit'), definition = null;
function processes(parent, ul) {
  tz.post('/sysactiviti/oa22/loadTree', parent ? {'zb02.azb001': parent} : {}, function (list) {
    (list || []).forEach(function (n) {
      var li = document.createElement('li'), a = document.createElement('a'), sub = document.createElement('ul');
      a.href = '#'; a.textContent = n.azb004;
      a.onclick = function () { if (n.isleaf) nodes(n.azb001); else processes(n.azb001, sub); return false; };
      li.appendChild(a); li.appendChild(sub); ul.appendChild(li);
    });
  });
}
function nodes(azb001) {
  tz.post('/sysactiviti/zb02/edit_zb02', {azb001: azb001}, function (zb02) {
    definition = zb02.azb016;
    tz.post('/sysactiviti/oa22/query_zb07', {'zb07.azb066': definition || ''}, function (list) { tz.fill('nodes', list, ['azb067', 'azb069']); });
  });
}
function settings() {
  var r = tz.selected('nodes');
  if (!r) { tz.say('请先选择环节'); return; }
  editForm.reset();
  // the node's key, from its exits
  tz.post('/sysactiviti/task/loadBtn', {'zb07.azb066': definition, 'zb07.azb067': r.azb067}, function (list) {
    if (list && list.length) editForm.elements['oa58.azb065'].value = list[0].azb065;
  });
  tz.post('/sysactiviti/oa22/edit_oa22', {'zb07.azb066': definition, 'zb07.azb067': r.azb067}, function (json) {
    if (json && json.azb065) tz.load(editForm, json, 'oa58');
    if (json && json.lcfwr) editForm.elements.lcfwr.value = json.lcfwr;
  });
}
function save() { tz.post('/sysactiviti/oa22/save_oa58', editForm, function (ok) { tz.say(ok ? '保存成功' : '保存失败'); }); }
tz.post('/sysactiviti/oa22/userTree', {}, function (list) {
  var lists = {}, root = document.getElementById('people');
  (list || []).forEach(function (n) {
    var li = document.createElement('li');
    li.textContent = n.bsc012 + ' [' + n.bsc010 + ']';
    li.onclick = function (e) {
      e.stopPropagation();
      var code = n.bsc010.indexOf('#') > 0 ? null : (n.bsc010.indexOf('$') > 0 ? n.bsc010 : n.bsc010 + '@' + (n.pid || '').replace('#', ''));
      if (code) editForm.elements.lcfwr.value += (editForm.elements.lcfwr.value ? ',' : '') + code;
    };
    li.appendChild(lists[n.bsc010] = lists[n.bsc010] || document.createElement('ul'));
    (lists[n.pid || 'root'] = lists[n.pid || 'root'] || document.createElement('ul')).appendChild(li);
  });
  Object.keys(lists).forEach(function (k) { if (!lists[k].parentNode) root.appendChild(lists[k]); });
});
processes(null, document.getElementById('tree'));
</script>
</body></html>
