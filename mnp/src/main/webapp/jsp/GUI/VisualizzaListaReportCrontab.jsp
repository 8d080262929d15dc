<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %><%@ include file="/jsp/include/scarica.jspf" %>
<html>
<head><title>MNP - Report batch</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Report batch</h3>
<%
	Object res = request.getAttribute("resultBean");
	String categoria = (String) p(res, "categoriaReport");
	Object[] elenco = (Object[]) p(res, "listaReport");
%>
<form method="get" action="<%= ctx %>/VisualizzaListaReportCrontab.do">
Categoria <select name="cmbCategoria"><%= opzioni(p(res, "listaCategoriaReport"), categoria) %></select>
<input type="submit" value="Mostra">
</form>
<% if (categoria != null) { %>
<table border="1" cellspacing="0" cellpadding="2">
<tr><th>Report</th><th>Dimensione (byte)</th></tr>
<% for (int i = 0; elenco != null && i < elenco.length; i++) { %>
<tr><td><a href="<%= ctx %>/VisualizzaListaReportCrontab.do?cmbCategoria=<%= h(java.net.URLEncoder.encode(categoria, "UTF-8")) %>&amp;scarica=<%= h(java.net.URLEncoder.encode(String.valueOf(p(elenco[i], "nome")), "UTF-8")) %>"><%= ps(elenco[i], "nome") %></a></td>
<td><%= ps(elenco[i], "dimensione") %></td></tr>
<% } %>
</table>
<% } %>
</body>
</html>
