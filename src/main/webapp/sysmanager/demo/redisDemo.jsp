<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Redis缓存示例</title></head>
<body><h3>Redis缓存示例</h3><p>已写入缓存 bbs(key=value) 和 news(test)，并更新了一条示例数据。</p></body></html>
