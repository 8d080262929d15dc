<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Report KPI mensile</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Report KPI mensile</h3>
<%
	java.util.List mesi = mnp.command.ShowKPIView.generaComboMesi();
	String meseDa = request.getParameter("meseDa");
	String meseA = request.getParameter("meseA");
	Object res = request.getAttribute("resultBean");
%>
<form method="get" action="<%= ctx %>/ShowKPIView.do">
Da <select name="meseDa"><%= opzioni(mesi.toArray(), meseDa) %></select>
A <select name="meseA"><%= opzioni(mesi.toArray(), meseA) %></select>
<input type="radio" name="tipoOperazione" value="ricerca" checked> Ricerca
<input type="radio" name="tipoOperazione" value="rigenera"> Rigenera
<input type="checkbox" name="flagInvioMail" value="true"> Invia mail
<input type="submit" value="Esegui">
</form>
<%= res instanceof java.util.List ? tabella(res, null, null) : "" %>
</body>
</html>
