<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Esito invio</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Esito invio</h3>
<% Object invia = request.getAttribute("inviaBean"); %>
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>File richieste</td><td><%= ps(invia, "nomeFile") %></td></tr>
<tr><td>File generati</td><td><%= ps(invia, "nomeFileGenerati") %></td></tr>
<tr><td>Destinatario</td><td><%= ps(invia, "destinatario") %></td></tr>
<tr><td>Modalit&agrave;</td><td><%= ps(invia, "modalitaInvio") %></td></tr>
<tr><td>Esito</td><td><%= ps(invia, "esitoOperazione") %></td></tr>
</table>
<%= tabella(p(invia, "esitoRichiesta"), null, null) %>
<p><a href="<%= ctx %>/MainDispatcher?nomePagina=Invio">Nuovo invio</a></p>
</body>
</html>
