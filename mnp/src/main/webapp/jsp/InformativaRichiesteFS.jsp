<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Esito recupero fuori standard</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Esito recupero fuori standard</h3>
<% Object rec = session.getAttribute("recFSBean"); %>
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>File</td><td><%= ps(rec, "nomeFile") %></td></tr>
<tr><td>Processo</td><td><%= ps(rec, "tipoProcesso") %></td></tr>
<tr><td>Tipo file</td><td><%= ps(rec, "tipoFile") %></td></tr>
<tr><td>Destinatari</td><td><%= ps(rec, "destinatari") %></td></tr>
<tr><td>Modalit&agrave;</td><td><%= ps(rec, "modalitaInvio") %></td></tr>
<tr><td>File generato</td><td><%= ps(rec, "nomeFileGenerato") %></td></tr>
<tr><td>Esito</td><td><%= ps(rec, "esitoOperazione") %></td></tr>
</table>
<%= tabella(p(rec, "esitoRichiesta"), null, null) %>
<p><a href="<%= ctx %>/MainDispatcher?nomePagina=InvioFS">Nuovo recupero</a></p>
</body>
</html>
