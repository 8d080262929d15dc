<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - File del gateway non reinviabili</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>File del gateway non reinviabili</h3>
<% Object res = request.getAttribute("resultBean"); %>
<p><%= ps(res, "esito") %></p>
<%= tabella(p(res, "listaFile"), null, null) %>
</body>
</html>
