<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>数据源</title></head>
<body>
<h3>外部数据源</h3>
<form id="query" onsubmit="search(); return false;"><button>刷新</button></form>
<table id="grid" class="grid"><thead><tr><th>内码</th><th>名称</th><th>地址</th><th>用户</th><th>状态(1启动/2停止)</th></tr></thead></table>
<p><button onclick="load()">修改</button> <button onclick="act('config_delete', 'dc_id')">删除</button>
  <button onclick="act('db_start', 'dbConfig.DC_ID')">启动</button> <button onclick="act('db_stop', 'dbConfig.DC_ID')">停止</button> <button onclick="test()">测试连接</button></p>
<form id="edit" onsubmit="save(); return false;">
  <input type="hidden" name="dbConfig.DC_ID">
  名称 <input name="dbConfig.CONFIGNAME"> 地址 <input name="dbConfig.URL" size="60"> 用户 <input name="dbConfig.USERNAME"> 密码 <input name="dbConfig.PASSWORD" type="password"><br>
  驱动 <input name="dbConfig.DRIVERCLASS" value="com.mysql.jdbc.Driver"> 类型 <input name="dbConfig.DBTYPE" value="mysql"> 模型包 <input name="dbConfig.APPSPATH"><br>
  初始 <input name="dbConfig.INITIALSIZE" value="1" size="3"> 最小 <input name="dbConfig.MINIDLE" value="1" size="3"> 最大 <input name="dbConfig.MAXACTIVE" value="5" size="3">
  等待 <input name="dbConfig.MAXWAIT" value="60000" size="6"> 检测间隔 <input name="dbConfig.TIMEBETWEENEVICTIONRUNSMILLIS" value="60000" size="6">
  空闲 <input name="dbConfig.MINEVICTABLEIDLETIMEMILLIS" value="300000" size="6"> 校验SQL <input name="dbConfig.VALIDATIONQUERY" value="select 1">
  <input type="hidden" name="dbConfig.TESTWHILEIDLE" value="true"> <input type="hidden" name="dbConfig.TESTONBORROW" value="false"> <input type="hidden" name="dbConfig.TESTONRETURN" value="false">
  <input type="hidden" name="dbConfig.REMOVEABANDONED" value="false"> <input type="hidden" name="dbConfig.REMOVEABANDONEDTIMEOUTMILLIS" value="1800000">
  <input type="hidden" name="dbConfig.LOGABANDONED" value="false"> <input type="hidden" name="dbConfig.MAXPOOLPRESTAPERCONNSIZE" value="20">
  保存后启动 <select name="dbConfig.BSC078"><option value="2">否</option><option value="1">是</option></select>
  <button>保存</button> <button type="button" onclick="editForm.reset()">新增</button>
</form>
<p id="message"></p>
<script>
var editForm = document.getElementById('edit');
function search() { tz.query('/sysmanager/db_config/config_list', document.getElementById('query'), 'grid', ['dc_id', 'configname', 'url', 'username', 'bsc078']); }
function chosen() { var r = tz.selected('grid'); if (!r) tz.say('请先选择数据源'); return r; }
function load() {
  var r = chosen();
  if (r) tz.post('/sysmanager/db_config/config_edit', {dc_id: r.dc_id}, function (json) {
    Object.keys(json).forEach(function (k) { var f = editForm.elements['dbConfig.' + k.toUpperCase()]; if (f) f.value = json[k] === null ? '' : json[k]; });
  });
}
function save() { tz.post('/sysmanager/db_config/config_save', editForm, function (text) { tz.say(text); editForm.reset(); search(); }); }
function act(action, key) { var r = chosen(); if (r) { var d = {}; d[key] = r.dc_id; tz.post('/sysmanager/db_config/' + action, d, function (text) { tz.say(text); search(); }); } }
function test() {
  var r = chosen();
  if (r) tz.post('/sysmanager/db_config/db_instantly', {'dbConfig.DC_ID': r.dc_id, 'dbConfig.URL': r.url, 'dbConfig.USERNAME': r.username, 'dbConfig.PASSWORD': r.password || ''}, function (text) { tz.say(text); });
}
search();
</script>
</body></html>
