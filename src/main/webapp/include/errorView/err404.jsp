<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>404</title></head>
<body><h2>404</h2><p>您访问的页面不存在。</p></body></html>
