<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Presentazione</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Presentazione</h3>
<p>Benvenuto <%= ps(session.getAttribute("LoginBean"), "userID") %>.</p>
<p><a href="<%= ctx %>/jsp/Presentazione.jsp">Pagina iniziale</a></p>
</body>
</html>
