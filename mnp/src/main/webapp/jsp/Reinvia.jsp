<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Reinvio file</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Reinvio file</h3>
<form method="post" action="<%= ctx %>/FileUploadServlet">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>Nome file</td><td><input type="text" name="txtFile" size="60"></td></tr>
<tr><td>Modalit&agrave;</td><td><input type="radio" name="selectRadio" value="HTTPS" checked> HTTPS
<input type="radio" name="selectRadio" value="FILE"> File</td></tr>
</table>
<input type="submit" name="btnGenera" value="Reinvia">
</form>
</body>
</html>
