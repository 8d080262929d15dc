<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Forzatura prevalidazione</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Forzatura prevalidazione</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/FileUploadServlet">
<input type="hidden" name="pageFP" value="S">
File CSV (id;OK|KO[;causali][;abb/prep][;tipoCliente]) <input type="file" name="inputFileCsvFP">
<input type="submit" value="Acquisisci">
</form>
</body>
</html>
