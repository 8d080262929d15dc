<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Annullamento richieste</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Annullamento richieste</h3>
<%= tabella(p(request.getAttribute("resultBean"), "richieste"), null, null) %>
</body>
</html>
