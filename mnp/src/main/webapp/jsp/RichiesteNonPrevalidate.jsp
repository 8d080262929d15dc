<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Richieste non prevalidate</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Richieste non prevalidate</h3>
<p>File: <%= h(request.getAttribute("nomeFile")) %></p>
<%= tabella(request.getAttribute("vtRichiesteNonPrevalidate"), null, null) %>
<p><a href="<%= ctx %>/MainDispatcher?nomePagina=ForzaturaPrevalidazione">Nuova forzatura</a></p>
</body>
</html>
