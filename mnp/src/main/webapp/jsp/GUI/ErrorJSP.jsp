<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Errore</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Errore</h3>
<% Object errore = request.getAttribute("resultBean"); %>
<p><b><%= errore instanceof Throwable && ((Throwable) errore).getMessage() != null ? h(((Throwable) errore).getMessage()) : h(errore) %></b></p>
<p><a href="javascript:history.back()">Indietro</a></p>
<% if (session.getAttribute("LoginBean") == null) { %><p><a href="<%= ctx %>/jsp/GUI/Login.jsp">Accesso</a></p><% } %>
</body>
</html>
