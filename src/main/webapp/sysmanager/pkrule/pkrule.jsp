<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>主键规则</title></head>
<body>
<h3>主键规则</h3>
<p>名称 <input id="text"> 类型 <select id="filter"><option value="-1">全部</option><option value="0">递增</option><option value="1">UUID</option><option value="2">自定义</option></select>
  <button onclick="search()">查询</button></p>
<p><button onclick="tz.addRow('rules', {pkgeneratetype: '0', pkcurvalue: '1', pkstepvalue: '1', pkmaxvalue: '99999999', cachesize: '100'})">添加</button>
  <button onclick="tz.removeChecked('rules')">删除</button> <button onclick="save()">保存</button>
  <button onclick="refresh()">刷新选中规则的当前值</button> <button onclick="users()">使用该规则的表</button> <span id="users"></span></p>
<table id="rules" class="grid"><thead><tr><th></th><th>内码</th><th>名称</th><th>类型(0递增/1UUID)</th><th>当前值</th><th>步长</th><th>最大值</th><th>前缀</th><th>后缀</th><th>缓存</th><th>生成类</th></tr></thead><tbody></tbody></table>
<p id="message"></p>
<script>
var fields = ['pkrule_id', 'pkrulename', 'pkgeneratetype', 'pkcurvalue', 'pkstepvalue', 'pkmaxvalue', 'pkprefix', 'pksuffix', 'cachesize', 'pkgenerator'];
function search() {
  tz.post('/sysmanager/pkrule/query', {text: document.getElementById('text').value, filter: document.getElementById('filter').value, pageIndex: 0, pageSize: 100},
    function (json) { tz.editable('rules', fields, json.list); });
}
function save() { tz.saveRows('/sysmanager/pkrule/save', tz.changes('rules'), {}, function (json) { tz.say(json.message); search(); }); }
function checked() {
  return Array.prototype.filter.call(document.querySelectorAll('#rules tbody tr'), function (tr) { return tr.box.checked; }).map(function (tr) { return tr.row; });
}
function refresh() {
  var ids = checked().map(function (r) { return "'" + r.pkrule_id + "'"; }).join(',');
  tz.post('/sysmanager/pkrule/refreshCurValue', {ids: ids}, function (json) { tz.say(json.message || '刷新完成'); search(); });
}
function users() {
  var rule = checked()[0];
  if (rule) tz.post('/sysmanager/pkmanager/viewRuleUser', {pkrule_id: rule.pkrule_id}, function (list) {
    document.getElementById('users').textContent = (list || []).map(function (m) { return m.tablecode + '.' + m.pkcolumncode; }).join(', ') || '无';
  });
}
search();
</script>
</body></html>
