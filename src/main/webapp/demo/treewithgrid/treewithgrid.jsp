<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>树与表格</title></head>
<body>
<h3>树与表格</h3>
<div style="float:left;width:220px"><miniui:tree id="tree" url="/demo/treewithgrid/query" onnodeclick="subs"/></div>
<div style="margin-left:230px">
<table id="grid" class="grid"><thead><tr><th>内码</th><th>列1</th><th>列2</th><th>列3</th></tr></thead></table>
</div>
<script>
function subs(node) { tz.post('/demo/treewithgrid/querySub', {demo_id: node.uid}, function (list) { tz.fill('grid', list, ['demo_sub_id', 'col1', 'col2', 'col3']); }); }
tz.tree('tree');
</script>
</body></html>
