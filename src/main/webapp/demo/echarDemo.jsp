<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><script src="${pageContext.request.contextPath}/scripts/echarts-all.js"></script><title>图表示例</title>
<style>.chart{width:600px;height:360px;display:inline-block;border:1px solid #ddd;margin:4px}</style></head>
<body>
<h3>图表示例</h3>
<p>月份(饼图标题) <input id="month" value="6"> <button onclick="draw()">重画</button></p>
<div id="charts"></div>
<script>
var actions = ['line1', 'line2', 'bar1', 'bar2', 'bar3', 'bar4', 'bar5', 'bar6', 'pie1', 'pie2', 'pie3', 'zjsmap', 'yb1', 'loudou1'];
// 配置中以function开头的文字是图表的回调函数
function revive(o) {
  for (var k in o) {
    if (typeof o[k] === 'string' && o[k].indexOf('function') === 0) o[k] = new Function('return ' + o[k])();
    else if (o[k] && typeof o[k] === 'object') revive(o[k]);
  }
  return o;
}
function draw() {
  var box = document.getElementById('charts');
  box.innerHTML = '';
  actions.forEach(function (action) {
    var div = document.createElement('div');
    div.className = 'chart'; div.id = 'chart_' + action;
    box.appendChild(div);
    tz.post('/demo/' + action, {month: document.getElementById('month').value}, function (option) {
      echarts.init(div).setOption(revive(typeof option === 'string' ? JSON.parse(option) : option));
    });
  });
}
draw();
</script>
</body></html>
