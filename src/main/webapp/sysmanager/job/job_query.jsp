<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>定时任务</title></head>
<body>
<h3>定时任务</h3>
<div id="crud"></div>
<script>
var jobs = tz.crud("/sysmanager/job", "job", "job_id", ["job_id", "job001", "job002", "job003", "job005", "job006", "job007", "job008"],
  ["内码", "名称", "说明", "cron表达式", "启用(1)", "任务类", "上次运行", "参数"]);
document.getElementById("crudExtra").innerHTML = "<button id=start>启动</button> <button id=stop>停止</button> <button id=now>立即执行</button>";
function status(enable) {
  var r = jobs.chosen();
  if (r) tz.post("/sysmanager/job/change_status", {"job.job_id": r.job_id, "job.job003": r.job003, "job.job005": enable, "job.job006": r.job006, "job.job008": r.job008 || ""},
    function (json) { tz.say(json.message); jobs.search(); });
}
document.getElementById("start").onclick = function () { status("1"); };
document.getElementById("stop").onclick = function () { status("0"); };
document.getElementById("now").onclick = function () { var r = jobs.chosen(); if (r) tz.post("/sysmanager/job/instantly", {"job.JOB006": r.job006}, function (json) { tz.say(json.message); }); };
</script>
</body></html>
