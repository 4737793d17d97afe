<%@ page pageEncoding="UTF-8"%>
<%@ taglib prefix="miniui" uri="http://www.calnorio.com/tags/miniui"%>
<meta charset="UTF-8">
<meta name="ctx" content="${pageContext.request.contextPath}">
<script src="${pageContext.request.contextPath}/scripts/grid.js"></script>
<script src="${pageContext.request.contextPath}/scripts/miniui.js"></script>
<style>table.grid{border-collapse:collapse} table.grid td,table.grid th{border:1px solid #999;padding:2px 6px} tr.selected{background:#cde}</style>
