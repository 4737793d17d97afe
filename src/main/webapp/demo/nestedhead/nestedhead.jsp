<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>嵌套表头</title></head>
<body>
<h3>嵌套表头</h3>
<table id="grid" class="grid"><thead>
  <tr><th rowspan="2">编号</th><th colspan="2">球员</th><th colspan="2">球队</th></tr>
  <tr><th>姓名</th><th>年龄</th><th>队名</th><th>号码</th></tr>
</thead></table>
<script>tz.post('/demo/nestedhead/query', {}, function (list) { tz.fill('grid', list, ['demo_id', 'demo_player', 'demo_age', 'demo_team', 'demo_number']); });</script>
</body></html>
