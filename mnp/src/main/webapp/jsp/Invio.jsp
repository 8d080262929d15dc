<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Invio richieste</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Invio richieste</h3>
<%
	mnp.utility.ui.PageLoader loader = new mnp.utility.ui.PageLoader();
	String[] processi = loader.getTipoProcesso();
	int[] tipiFile = loader.getTipoFile();
	String[] destinatari = loader.getDestinatario();
%>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/FileUploadServlet">
<input type="hidden" name="pageInvio" value="S">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>File degli id richiesta</td><td><input type="file" name="inputFile"></td></tr>
<tr><td>Processo</td><td><select name="cmbTipoProcesso">
<% for (int i = 0; i < processi.length; i++) { %><option value="<%= processi[i] %>"><%= loader.tipoProcesso2String(processi[i]) %></option>
<% } %></select></td></tr>
<tr><td>Tipo file</td><td><select name="cmbTipoFile">
<% for (int i = 0; i < tipiFile.length; i++) { %><option value="<%= tipiFile[i] %>"><%= loader.tipoFileInt2String(tipiFile[i]) %></option>
<% } %></select></td></tr>
<tr><td>Destinatario</td><td><select name="cmbDestinatario" multiple size="5">
<%= opzioni(destinatari, null) %></select></td></tr>
<tr><td>Modalit&agrave;</td><td><input type="radio" name="selectRadio" value="HTTPS" checked> HTTPS
<input type="radio" name="selectRadio" value="FILE"> File</td></tr>
</table>
<input type="submit" value="Verifica">
</form>
</body>
</html>
