<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<meta charset="UTF-8">
<meta name="ctx" content="${pageContext.request.contextPath}">
<script src="${pageContext.request.contextPath}/scripts/grid.js"></script>
<style>table.grid{border-collapse:collapse} table.grid td,table.grid th{border:1px solid #999;padding:2px 6px} tr.selected{background:#cde}</style>
