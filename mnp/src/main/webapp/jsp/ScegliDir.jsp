<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Lista file</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Lista file</h3>
<form method="post" action="<%= ctx %>/FileUploadServlet">
Cartella <select name="selectDir"><option value="Inviati">Inviati</option><option value="Rinviati">Rinviati</option></select>
<input type="submit" name="btnCreaLista" value="Crea lista">
</form>
</body>
</html>
