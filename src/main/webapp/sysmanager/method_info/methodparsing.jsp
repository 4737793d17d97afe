<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>API目录</title></head>
<body>
<h3>API目录</h3>
<p><button onclick="rebuild()">重新生成包和类目录</button> <span id="rebuilt"></span></p>
<div style="float:left;width:330px;height:70vh;overflow:auto"><b>包与类</b><ul id="tree"></ul></div>
<div style="margin-left:340px">
<h4>方法（<span id="className"></span>）</h4>
<table id="methods" class="grid"><thead><tr><th>方法</th><th>参数</th><th>返回</th><th>说明</th><th>作者</th><th>日期</th></tr></thead></table>
<h4>方法信息</h4>
<div id="crud"></div>
</div>
<script>
var methods = tz.crud('/sysmanager/method_info', 'methodInfo', 'm_id', ['m_id', 'name', 'author', 'comments', 'parameter_type', 'return_type', 'remark', 'c_id'],
  ['内码', '方法', '作者', '说明', '参数', '返回', '备注', '类内码']);
function tree() {
  tz.post('/sysmanager/method_info/api_tree', {}, function (nodes) {
    var lists = {}, root = document.getElementById('tree');
    root.innerHTML = '';
    (nodes || []).forEach(function (n) {
      var li = document.createElement('li');
      if (n.class_name) {
        var a = document.createElement('a');
        a.href = '#'; a.textContent = n.name;
        a.onclick = function () { parse(n.class_name); return false; };
        li.appendChild(a);
      } else {
        li.textContent = n.name;
      }
      li.appendChild(lists[n.uid] = lists[n.uid] || document.createElement('ul'));
      (lists[n.parentid] = lists[n.parentid] || document.createElement('ul')).appendChild(li);
    });
    if (lists['-1']) root.appendChild(lists['-1']);
  });
}
function parse(className) {
  document.getElementById('className').textContent = className;
  tz.post('/sysmanager/method_info/method_parsing', {class_name: className}, function (list) {
    tz.fill('methods', list, ['name', 'params', 'returntype', 'comments', 'author', 'date']);
  });
}
function rebuild() { tz.post('/sysmanager/method_info/create_again', {}, function (json) { document.getElementById('rebuilt').textContent = json.message; tree(); }); }
tree();
</script>
</body></html>
