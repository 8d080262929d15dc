<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Lancio report</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Lancio report</h3>
<p>Il report &egrave; stato avviato. Al termine sar&agrave; disponibile tra <a href="<%= ctx %>/VisualizzaListaReport.do">i miei report</a>.</p>
</body>
</html>
