<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>请求日志</title></head>
<body>
<h3>请求日志</h3>
<form id="query" onsubmit="search(); return false;"><button>刷新</button></form>
<table id="grid" class="grid"><thead><tr><th>序号</th><th>时间</th><th>地址</th><th>方式</th><th>类型</th><th>客户端IP</th><th>成功</th></tr></thead></table>
共 <span id="grid_total">0</span> 条
<p><button onclick="open_('request_detail')">详情</button> <button onclick="open_('request_again')">重新请求</button></p>
<p id="message"></p>
<script>
function search() { tz.query('/sysmanager/request/request_logs', document.getElementById('query'), 'grid', ['log_id', 'create_date', 'request_action', 'request_method', 'request_type', 'request_ip', 'request_status']); }
function open_(action) {
  var r = tz.selected('grid');
  if (!r) { tz.say('请先选择日志'); return; }
  location = tz.ctx + '/sysmanager/request/' + action + '?log_id=' + encodeURIComponent(r.log_id);
}
search();
</script>
</body></html>
