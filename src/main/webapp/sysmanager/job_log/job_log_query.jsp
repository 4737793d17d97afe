<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>任务日志</title></head>
<body>
<h3>任务日志</h3>
<div id="crud"></div>
<script>tz.crud("/sysmanager/job_log", "jobLog", "job_log_id", ["job_log_id", "job001", "job014", "job015", "job020", "job021"], ["内码", "任务", "开始", "结束", "方式(1定时/0手动)", "备注"]);</script>
</body></html>
