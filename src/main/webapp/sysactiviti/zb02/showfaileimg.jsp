<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>流程图</title></head>
<body><h3>没有可显示的流程图</h3><p>流程尚未部署，或实例已结束。</p></body></html>
