<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Esito simulazione MSS</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Esito simulazione MSS</h3>
<% Object res = request.getAttribute("resultBean"); %>
<p>Processo: <%= ps(res, "tipoProcesso") %></p>
<%= tabella(p(res, "richieste"), null, null) %>
</body>
</html>
