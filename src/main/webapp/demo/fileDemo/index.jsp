<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><%@ include file="/include/head.jsp"%><title>文件上传</title></head>
<body>
<h3>文件上传、下载、删除</h3>
<p><input type="file" id="file"> <button onclick="upload()">上传</button></p>
<ul id="files"></ul>
<p id="message"></p>
<script>
function upload() {
  var data = new FormData();
  data.append('uploadFile', document.getElementById('file').files[0]);
  tz.post('/demo/fileDemo/fileUpload', data, function (f) {
    var li = document.createElement('li');
    li.innerHTML = '<a></a> <button>删除</button>';
    li.firstChild.textContent = f.name;
    li.firstChild.href = tz.ctx + '/demo/fileDemo/fileDownload?id=' + encodeURIComponent(f.id);
    li.lastChild.onclick = function () { tz.post('/demo/fileDemo/fileDelete', {id: f.id}, function (ok) { if (ok) li.remove(); else tz.say('删除失败'); }); };
    document.getElementById('files').appendChild(li);
  });
}
</script>
</body></html>
