<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>两个表格</title></head>
<body>
<h3>两个表格</h3>
<table id="people" class="grid"><thead><tr><th>编号</th><th>姓名</th><th>球队</th></tr></thead></table>
<p>选中一行查看明细</p>
<table id="subs" class="grid"><thead><tr><th>内码</th><th>列1</th><th>列2</th><th>列3</th></tr></thead></table>
<script>
tz.post('/demo/twogrid/queryPerson', {}, function (list) {
  tz.fill('people', list, ['demo_id', 'demo_player', 'demo_team']);
  Array.prototype.forEach.call(document.querySelectorAll('#people tbody tr'), function (tr) {
    tr.addEventListener('click', function () { tz.post('/demo/twogrid/querySub', {demo_id: tr.record.demo_id}, function (l) { tz.fill('subs', l, ['demo_sub_id', 'col1', 'col2', 'col3']); }); });
  });
});
</script>
</body></html>
