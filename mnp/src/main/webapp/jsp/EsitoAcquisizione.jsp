<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Esito acquisizione</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Esito acquisizione</h3>
<% Object acq = request.getAttribute("acquisisciBean"); %>
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>File</td><td><%= ps(acq, "nomeFile") %></td></tr>
<tr><td>Esito</td><td><%= ps(acq, "esitoOperazione") %></td></tr>
</table>
<% Object fileXml = p(acq, "fileXml"); if (fileXml != null) { %><p>Validazione: <%= ps(fileXml, "validityMsg") %></p>
<pre><%= ps(fileXml, "XML") %></pre><% } %>
<p><a href="<%= ctx %>/MainDispatcher?nomePagina=Acquisisci">Nuova acquisizione</a></p>
</body>
</html>
