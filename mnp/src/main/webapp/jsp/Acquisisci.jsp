<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Acquisizione file XML</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Acquisizione file XML</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/FileUploadServlet">
<input type="hidden" name="pageAcquisisci" value="S">
File XML <input type="file" name="inputFile">
<input type="submit" value="Acquisisci">
</form>
</body>
</html>
