<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Mail</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Mail</h3>
<p>Funzione non disponibile.</p>
</body>
</html>
