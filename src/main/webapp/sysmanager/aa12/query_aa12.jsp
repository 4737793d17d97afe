<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>层级代码</title></head>
<body>
<h3>层级代码</h3>
<div style="float:left;width:260px"><b>代码树</b><ul id="tree"></ul></div>
<div style="margin-left:270px">
<form id="query" onsubmit="search(); return false;">名称 <input name="aa12.aaa021"> <button>查询</button></form>
<table id="grid" class="grid"><thead><tr><th>代码</th><th>名称</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
</div>
<script>
function search() { tz.query('/sysmanager/aa12/query_aa12', document.getElementById('query'), 'grid', ['aaa020', 'aaa021']); }
function load(aaa020, ul) {
  tz.post('/sysmanager/aa12/get_tree_aa12', aaa020 ? {aaa020: aaa020} : {}, function (nodes) {
    ul.innerHTML = '';
    (nodes || []).forEach(function (n) {
      var li = document.createElement('li'), a = document.createElement('a'), sub = document.createElement('ul');
      a.href = '#'; a.textContent = n.aaa021 + ' (' + n.aaa020 + ')' + (n.isleaf ? '' : ' +');
      a.onclick = function () { if (!n.isleaf) load(n.aaa020, sub); return false; };
      li.appendChild(a); li.appendChild(sub); ul.appendChild(li);
    });
  });
}
load(null, document.getElementById('tree'));
search();
</script>
</body></html>
