<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>任务管理</title></head>
<body>
<h3>任务管理（全部运行中的任务）</h3>
<table id="grid" class="grid"><thead><tr><th>任务</th><th>名称</th><th>环节</th><th>定义</th><th>实例</th><th>办理人</th><th>创建</th></tr></thead></table>
<p><button onclick="detail()">出口</button> 出口 <select id="exits"></select> 下一环节 <span id="next"></span> <button onclick="finish()">强制完成</button> <button onclick="back()">退回</button></p>
<p id="message"></p>
<script>
function search() { tz.post('/sysactiviti/assignment/getAssignmentInfo', {}, function (list) { tz.fill('grid', list, ['id_', 'name_', 'task_def_key_', 'proc_def_id_', 'proc_inst_id_', 'assignee_user_', 'create_time_']); }); }
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择任务'); return r; }
function detail() {
  var r = chosen();
  if (!r) return;
  tz.post('/sysactiviti/assignment/assignmentDetail', {id_: r.id_}, function (list) {
    var box = document.getElementById('exits');
    box.innerHTML = '';
    (list || []).forEach(function (e) { box.add(new Option(e.test, e.id)); });
  });
  tz.post('/sysactiviti/assignment/findOd01', {proc_inst_id: r.proc_inst_id_, azb067: r.task_def_key_, azb066: r.proc_def_id_}, function (list) {
    document.getElementById('next').textContent = (list || []).map(function (n) { return n.dsd004 + '→' + (n.azb069 || n.bod001); }).join(' ');
  });
}
function finish() {
  var r = chosen();
  if (r) tz.post('/sysactiviti/assignment/finish', {id_: r.id_, assignee_user_: r.assignee_, name_: document.getElementById('exits').value}, function (json) { tz.say(json.ans === 'true' ? '已完成' : '完成失败'); search(); });
}
function back() {
  var r = chosen();
  if (r) tz.post('/sysactiviti/assignment/taskRuturn', {taskId: r.id_, taskid: r.id_, activityId: r.proc_inst_id_, bod002: r.proc_inst_id_}, function (json) {
    tz.say(json.data); search();
  });
}
search();
</script>
</body></html>
