<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Richieste da annullare</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Richieste da annullare</h3>
<% Object res = request.getAttribute("resultBean"); %>
<%= tabella(p(res, "richieste"), null, null) %>
<form method="post" action="<%= ctx %>/AnnullaRichieste.do">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>TT</td><td><input type="text" name="TT"></td></tr>
<tr><td>Nota</td><td><input type="text" name="nota" size="60"></td></tr>
<tr><td>Notifiche</td><td><input type="checkbox" name="notificaCirce" value="1"> CIRCE
<input type="checkbox" name="notificaCCrm" value="1"> CCRM
<input type="checkbox" name="notificaBit" value="1"> BIT</td></tr>
</table>
<input type="submit" value="Annulla richieste">
</form>
</body>
</html>
