<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Simulazione invio esiti GISP</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Simulazione invio esiti GISP</h3>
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
<%
	mnp.utility.ui.PageLoader loader = new mnp.utility.ui.PageLoader();
	String[] codici = loader.getTipoProcessoSimulazioneInvioEsitiGispCod();
%>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/FileUploadServlet">
<input type="hidden" name="pageIGISP" value="S">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>Processo</td><td><select name="cmbTipoProcessoGISP">
<% for (int i = 0; i < codici.length; i++) { %><option value="<%= codici[i] %>"><%= h(loader.getTipoProcessoSimulazioneInvioEsitiGisp(codici[i])) %></option>
<% } %></select></td></tr>
<tr><td>Id richiesta</td><td><input type="text" name="inputFileGISP"></td></tr>
</table>
<input type="submit" value="Verifica">
</form>
</body>
</html>
