<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Esito reinvio</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Esito reinvio</h3>
<% Object rei = request.getAttribute("reinviaBean"); %>
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>File</td><td><%= ps(rei, "nomeFile") %></td></tr>
<tr><td>Modalit&agrave;</td><td><%= ps(rei, "modalitaInvio") %></td></tr>
<tr><td>Esito</td><td><%= ps(rei, "esito") %></td></tr>
</table>
<p><a href="<%= ctx %>/MainDispatcher?nomePagina=Reinvia">Nuovo reinvio</a></p>
</body>
</html>
