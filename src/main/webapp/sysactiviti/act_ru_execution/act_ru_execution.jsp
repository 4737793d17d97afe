<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>流程监控</title></head>
<body>
<h3>流程监控</h3>
<p>流程 <select id="defs" onchange="search()"></select> <button onclick="search()">刷新</button></p>
<table id="grid" class="grid"><thead><tr><th>实例</th><th>业务号</th><th>当前环节</th><th>发起人</th><th>开始</th><th>状态(1正常/2挂起)</th></tr></thead></table>
<p><button onclick="act('suspendProcInst')">挂起</button> <button onclick="act('activateProcInst')">激活</button> <button onclick="act('delProcInst')">终止</button>
  <button onclick="diagram()">进度图</button></p>
<h4>发起一个实例</h4>
<p>分类 <input id="aga001"> 名称 <input id="name_"> <button onclick="start()">发起</button></p>
<p id="message"></p>
<script>
var defs = [];
function search() {
  var d = defs[document.getElementById('defs').value];
  if (d) tz.post('/sysactiviti/act_ru_execution/getInfo', {azb016: d.azb016}, function (list) {
    tz.fill('grid', list, ['proc_inst_id_', 'business_key_', 'act_id_', 'start_user_', 'start_time_', 'suspension_state_']);
  });
}
function act(action) {
  var r = tz.selected('grid');
  if (r) tz.post('/sysactiviti/act_ru_execution/' + action, {proc_inst_id_: r.proc_inst_id_, suspension_state_: r.suspension_state_}, function (json) { tz.say(json.message); search(); });
}
function diagram() { var r = tz.selected('grid'); if (r) window.open(tz.ctx + '/sysactiviti/zb02/getProcessMap?proc_inst_id_=' + r.proc_inst_id_ + '&execution_id_=' + r.id_); }
function start() {
  tz.post('/sysactiviti/act_ru_execution/start', {aga001: document.getElementById('aga001').value, name_: document.getElementById('name_').value, azb004: '', bsc001: ''},
    function (json) { tz.say(json.message); search(); });
}
tz.post('/sysactiviti/zb02/query_zb02', {pageIndex: 0, pageSize: 100}, function (json) {
  var box = document.getElementById('defs');
  defs = (json.list || []).filter(function (z) { return z.azb016; });
  defs.forEach(function (z, i) { box.add(new Option(z.azb004, i)); });
  if (defs[0]) document.getElementById('aga001').value = defs[0].aga001;
  search();
});
</script>
</body></html>
