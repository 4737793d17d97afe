<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>欢迎</title></head>
<body><h3>欢迎使用</h3><p>请从左侧菜单选择功能。</p></body></html>
