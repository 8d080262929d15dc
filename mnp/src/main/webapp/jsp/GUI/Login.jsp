<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Accesso</title></head>
<body>
<% String ctx = request.getContextPath(); %>
<h3>Accesso</h3>
<form method="post" action="<%= ctx %>/Login.do">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>Utente</td><td><input type="text" name="user"></td></tr>
<tr><td>Profilo</td><td><input type="text" name="profilo"></td></tr>
<tr><td>Indirizzo IP</td><td><input type="text" name="ipAddress" value="<%= h(request.getRemoteAddr()) %>"></td></tr>
</table>
<input type="hidden" name="ipclient" value="<%= h(request.getRemoteAddr()) %>">
<input type="hidden" name="hostnameclient" value="<%= h(request.getRemoteHost()) %>">
<input type="hidden" name="utenzaclient" value="">
<input type="submit" value="Entra">
</form>
</body>
</html>
