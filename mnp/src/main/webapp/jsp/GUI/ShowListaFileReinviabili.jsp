<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - File del gateway reinviabili</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>File del gateway reinviabili</h3>
<% Object res = request.getAttribute("resultBean"); %>
<p><%= ps(res, "esito") %></p>
<% if (p(res, "esitoForzatura") != null) { %><p><%= ps(res, "esitoForzatura") %></p><% } %>
<%= tabella(p(res, "listaFile"), null, null) %>
<form method="post" action="<%= ctx %>/ShowListaFileReinviabili.do">
<input type="hidden" name="tipoOperazione" value="reinvia">
<input type="submit" value="Forza il reinvio">
</form>
</body>
</html>
