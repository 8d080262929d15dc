<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Invio recupero fuori standard</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Invio recupero fuori standard</h3>
<%
	mnp.utility.ui.PageLoader loader = new mnp.utility.ui.PageLoader();
	int[] tipiFile = loader.getTipoFileForRecuperoFS();
	String[] destinatari = loader.getDestinatario();
%>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/FileUploadServlet">
<input type="hidden" name="pageRecFS" value="S">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>File</td><td><input type="file" name="inputFile"></td></tr>
<tr><td>Tipo file</td><td><select name="cmbTipoFile">
<% for (int i = 0; i < tipiFile.length; i++) { %><option value="<%= tipiFile[i] %>"><%= loader.tipoFileInt2String(tipiFile[i]) %></option>
<% } %></select></td></tr>
<tr><td>Destinatario</td><td><select name="cmbDestinatario" multiple size="5">
<%= opzioni(destinatari, null) %></select></td></tr>
</table>
<input type="submit" value="Invia">
</form>
</body>
</html>
