<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Simulazione ricezione esiti GISP</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Simulazione ricezione esiti GISP</h3>
<%
	String tipologiaErrore = (String) session.getAttribute("tipologiaErrore");
	session.removeAttribute("tipologiaErrore");
	if (tipologiaErrore != null) {
		String msg = "";
		if (tipologiaErrore.equals("1")) msg = "Richiesta non trovata.";
		else if (tipologiaErrore.equals("2")) msg = "Stato della richiesta non congruente con il processo.";
		else if (tipologiaErrore.equals("3")) msg = "Operazione eseguita correttamente.";
		else if (tipologiaErrore.equals("4")) msg = "L'operazione NON &egrave; andata a buon fine.";
%>
<p><b><%= msg %></b></p>
<% } %>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/FileUploadServlet">
<input type="hidden" name="pageRGISP" value="S">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>Processo</td><td><select name="cmbTipoProcessoGISP">
<option value="DONORMVNO">DONORMVNO</option>
<option value="RECIPIENTMVNO">RECIPIENTMVNO</option>
<option value="RECIPIENTVIRTMVNOR">RECIPIENTVIRTMVNOR</option>
<option value="RECIPIENTVIRTMVNON">RECIPIENTVIRTMVNON</option>
<option value="DONORVIRTMVNOR">DONORVIRTMVNOR</option>
<option value="DONORVIRTMVNON">DONORVIRTMVNON</option>
</select></td></tr>
<tr><td>Id richiesta</td><td><input type="text" name="inputFileGISP"></td></tr>
</table>
<input type="submit" value="Verifica">
</form>
</body>
</html>
