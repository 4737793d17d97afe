<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>我的任务</title></head>
<body>
<h3>我的任务 <span id="counts"></span> <span id="marks"></span></h3>
<p>列表 <select id="list" onchange="search()"><option value="dbInit">待办</option><option value="ybInit">已办</option><option value="ybBack">被退回</option></select>
  名称 <input id="bod010"> <button onclick="search()">查询</button></p>
<table id="grid" class="grid"><thead><tr><th>业务号</th><th>流程实例</th><th>环节</th><th>任务</th><th>申请时间</th><th>记录</th></tr></thead></table>
<p><button onclick="open_()">办理</button> <button onclick="history_()">办理历史</button> <button onclick="diagram()">流程图</button></p>
<div id="work" style="display:none;border:1px solid #999;padding:6px">
  <p>当前任务 <b id="taskname"></b>（<span id="taskid"></span>）</p>
  <p>出口 <select id="exits" onchange="nextNode()"></select> 下一环节 <span id="next"></span> 办理人 <select id="members" multiple size="3"></select></p>
  <p>意见 <input id="opinion" size="40"> <button onclick="complete()">提交</button>
     <button id="returnBtn" onclick="back('')">退回上一步</button> <button id="getBackBtn" onclick="back('getback')">取回</button></p>
  <p>附件 <input type="file" id="file"> 说明 <input id="bod091"> <button onclick="upload()">上传</button></p>
  <table id="files" class="grid"><thead><tr><th>编号</th><th>名称</th><th>文件</th></tr></thead></table>
  <p><button onclick="download()">下载</button> <button onclick="removeFile()">删除附件</button></p>
</div>
<h4>历史</h4>
<table id="history" class="grid"><thead><tr><th>环节</th><th>办理人</th><th>完成</th></tr></thead></table>
<table id="od12" class="grid"><thead><tr><th>办结</th><th>时间</th></tr></thead></table>
<p id="message"></p>
<script>
var task = null, exits = [];
function search() {
  var list = document.getElementById('list').value, name = document.getElementById('bod010').value;
  var data = {pageIndex: 0, pageSize: 50};
  data[list === 'ybBack' ? 'aab004' : 'bod010'] = name;
  tz.post('/sysactiviti/task/' + list, data, function (json) { tz.fill('grid', json, ['bod001', 'bod002', 'azb067', 'taskname', 'bod031', 'bod065']); });
}
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择任务'); return r; }
function open_() {
  task = chosen();
  if (!task) return;
  document.getElementById('work').style.display = '';
  document.getElementById('taskname').textContent = task.taskname || '';
  document.getElementById('taskid').textContent = task.taskid || '';
  tz.post('/sysactiviti/task/loadBtn', {'zb07.azb066': task.azb066, 'zb07.azb067': task.azb067}, function (list) {
    exits = list || [];
    var box = document.getElementById('exits');
    box.innerHTML = '';
    exits.forEach(function (e, i) { box.add(new Option(e.dsd002, i)); });
    nextNode();
  });
  tz.post('/sysactiviti/task/hideButton', {taskid: task.taskid}, function (first) { document.getElementById('returnBtn').disabled = first === true; });
  tz.post('/sysactiviti/task/getBack', {'od07.bod067': task.taskid}, function (mine) { document.getElementById('getBackBtn').disabled = mine !== true; });
  files();
}
function nextNode() {
  var exit = exits[document.getElementById('exits').value], members = document.getElementById('members');
  members.innerHTML = ''; document.getElementById('next').textContent = '';
  if (!exit) return;
  tz.post('/sysactiviti/task/query_nextact', {'sd04.dsd001': exit.dsd001}, function (list) {
    var node = list && list[0];
    document.getElementById('next').textContent = node ? node.azb069 : '办结';
    exit.next = node;
    if (node) tz.post('/sysactiviti/task/query_members', {'oa22.azb065': node.azb065, bod001: task.bod001}, function (people) {
      (people || []).forEach(function (p) { members.add(new Option(p.bsc012, p.bsc010, true, true)); });
    });
  });
}
function complete() {
  var exit = exits[document.getElementById('exits').value] || {};
  var users = Array.prototype.filter.call(document.getElementById('members').options, function (o) { return o.selected; }).map(function (o) { return o.value; });
  tz.post('/sysactiviti/task/completeTask', {taskid: task.taskid, activityId: exit.next ? exit.next.azb067 : '', taskname: exit.next ? exit.next.azb069 : '',
    bod071: users.join(','), bod001: task.bod001, dsd004: exit.dsd004 || '', proc_inst_id_: task.bod002, 'od07.bod065': task.bod065,
    'od07.bod080': '1', 'od07.bod081': document.getElementById('opinion').value}, function (ok) { tz.say(ok === true ? '提交成功' : '提交失败'); search(); });
}
function back(type) {
  tz.post('/sysactiviti/task/taskReturn', {bod065: task.bod065, bod002: task.bod002, taskid: task.taskid, type: type}, function (json) { tz.say(json.data); search(); });
}
function files() { tz.post('/sysactiviti/task/query_od04', {'od04.bod065': task.bod065, pageIndex: 0, pageSize: 20}, function (json) { tz.fill('files', json, ['bod090', 'bod091', 'bod059']); }); }
function upload() {
  var data = new FormData();
  data.append('fileupload', document.getElementById('file').files[0]);
  data.append('bod091', document.getElementById('bod091').value);
  data.append('od04.bod065', task.bod065);
  tz.post('/sysactiviti/task/upload', data, files);
}
function download() { var f = tz.selected('files'); if (f) location = tz.ctx + '/sysactiviti/task/dowload?od04.bod059=' + encodeURIComponent(f.bod059); }
function removeFile() { var f = tz.selected('files'); if (f) tz.post('/sysactiviti/task/delete_od04', {bod090: f.bod090}, function () { files(); }); }
function history_() {
  var r = chosen();
  if (!r) return;
  tz.post('/sysactiviti/task/queryHiTask', {procinstid: r.bod002, pageIndex: 0, pageSize: 50}, function (json) { tz.fill('history', json, ['name_', 'performer', 'finishtime']); });
  tz.post('/sysactiviti/task/query_od12', {'od12.bod001': r.bod001, pageIndex: 0, pageSize: 5}, function (json) { tz.fill('od12', json, ['bod162', 'bod041']); });
}
function diagram() { var r = chosen(); if (r) window.open(tz.ctx + '/sysactiviti/zb02/getProcessMap?proc_inst_id_=' + r.bod002 + '&execution_id_=' + (r.execution_id_ || r.bod002)); }
tz.post('/sysactiviti/task/business', {}, function (rows) { document.getElementById('counts').textContent = (rows || []).map(function (r) { return r.type + ':' + r.num; }).join(' '); });
tz.post('/sysactiviti/task/marking', {}, function (rows) { document.getElementById('marks').textContent = (rows || []).map(function (r) { return r.text || ''; }).join(' '); });
search();
</script>
</body></html>
