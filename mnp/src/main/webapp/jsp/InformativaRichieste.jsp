<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Verifica richieste da inviare</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Verifica richieste da inviare</h3>
<% Object invia = request.getAttribute("inviaBean"); %>
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>File</td><td><%= ps(invia, "nomeFile") %></td></tr>
<tr><td>Processo</td><td><%= ps(invia, "tipoProcesso") %></td></tr>
<tr><td>Tipo file</td><td><%= ps(invia, "tipoFile") %></td></tr>
<tr><td>Destinatario</td><td><%= ps(invia, "destinatario") %></td></tr>
<tr><td>Modalit&agrave;</td><td><%= ps(invia, "modalitaInvio") %></td></tr>
<tr><td>Esito</td><td><%= ps(invia, "esitoOperazione") %></td></tr>
</table>
<h4>Richieste</h4>
<%= tabella(p(invia, "esitoRichiesta"), null, null) %>
<% if (session.getAttribute("invioManager") != null) { %>
<form method="post" action="<%= ctx %>/FileUploadServlet">
<input type="submit" name="btnIfoRich" value="Conferma invio">
</form>
<% } %>
</body>
</html>
