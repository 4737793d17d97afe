<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>代码运行</title></head>
<body>
<h3>代码运行</h3>
<p><button onclick="run()">运行测试</button></p><div id="result"></div>
<p>EL表达式：当前用户 ${sessionScope.Sc05.bsc012}，应用 ${WEB_APP}</p>
<script>function run() { tz.post("/sysmanager/coderunner/test", {}, function (html) { document.getElementById("result").innerHTML = html; }); }</script>
</body></html>
