<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Uscita</title></head>
<body>
<% String ctx = request.getContextPath(); %>
<h3>Uscita</h3>
<%
	// la chiusura della sessione rimuove sessionManager, che cancella i file zip dell'utente
	session.invalidate();
%>
<p>Sessione chiusa.</p>
<p><a href="<%= ctx %>/jsp/GUI/Login.jsp">Nuovo accesso</a></p>
</body>
</html>
