<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Esito blocco / sblocco richieste recipient</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Esito blocco / sblocco richieste recipient</h3>
<p>Operazione: <%= "1".equals(String.valueOf(request.getAttribute("op_type"))) ? "blocco" : "sblocco" %></p>
<%= tabella(request.getAttribute("returnBean"), null, null) %>
</body>
</html>
