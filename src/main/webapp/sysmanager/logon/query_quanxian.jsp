<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>权限</title></head>
<body><h3>没有权限</h3><p>您没有访问该功能的权限，请联系管理员授权。</p></body></html>
