<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Richieste da simulare (MSS)</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Richieste da simulare (MSS)</h3>
<% Object res = request.getAttribute("resultBean"); %>
<p>Processo: <%= ps(res, "tipoProcesso") %></p>
<%= tabella(p(res, "richieste"), null, null) %>
<form method="post" action="<%= ctx %>/SimulaMSS.do">
Nota <input type="text" name="nota" size="60">
<input type="submit" value="Simula esito MSS">
</form>
</body>
</html>
