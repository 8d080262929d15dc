<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Esito anticipo data di validazione massima</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Esito anticipo data di validazione massima</h3>
<% Object mod = request.getAttribute("resultBean"); %>
<p>Richiesta <%= ps(mod, "id_richiesta") %>: <b><%= ps(mod, "esito") %></b></p>
<%= scheda(mod) %>
</body>
</html>
