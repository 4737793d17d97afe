<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>数据迁移</title></head>
<body>
<h3>迁移已登记的表到目标数据库</h3>
<form id="migrate" onsubmit="migrate(); return false;">
  <p>目标地址 <input name="url" size="70" value="jdbc:mysql://127.0.0.1:3306/lemis_target?useUnicode=true&amp;characterEncoding=utf8&amp;useSSL=false"></p>
  <p>驱动 <input name="driverClassName" value="com.mysql.jdbc.Driver"> 用户 <input name="username" value="root"> 密码 <input name="password" type="password"></p>
  <p>表内码(逗号分隔，带引号；空为全部) <input name="ids" size="40"></p>
  <p>复制数据 <select name="dataRequired"><option>false</option><option>true</option></select>
     目标已有同名表时删除重建 <select name="dropIfExists"><option>false</option><option>true</option></select></p>
  <button>开始迁移</button>
</form>
<p id="message"></p>
<script>
function migrate() { tz.post('/sysmanager/dbmigrate', document.getElementById('migrate'), function (json) { tz.say(json.message); }); }
</script>
</body></html>
