<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>测试台</title></head>
<body>
<h3>测试台</h3>
<p>校验(yuan) <input id="yuan" value="yuan"> <button onclick="tz.post('/sysmanager/demo/test', {yuan: document.getElementById('yuan').value}, function (j) { tz.say(j.message); })">test</button></p>
<p>校验(颜色) <input id="color" value="red"> <button onclick="tz.post('/sysmanager/demo/test1', {color: document.getElementById('color').value}, function (j) { tz.say(j.message); })">test1</button></p>
<p>验证码 <img src="${pageContext.request.contextPath}/sysmanager/demo/random_code" onclick="this.src = this.src.split('?')[0] + '?' + Date.now()"></p>
<p><a href="${pageContext.request.contextPath}/sysmanager/demo/redisDemo">Redis缓存示例</a></p>
<p id="message"></p>
</body></html>
