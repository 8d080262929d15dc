<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Esito invio attivazione GISP</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Esito invio attivazione GISP</h3>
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
<p><a href="<%= ctx %>/MainDispatcher?nomePagina=InvioEsitiGispErrore">Simulazione invio esiti GISP</a></p>
</body>
</html>
