<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>500</title></head>
<body><h2>500</h2><p>服务器处理出错，请稍后再试。</p></body></html>
