<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %><%@ include file="/jsp/include/scarica.jspf" %>
<html>
<head><title>MNP - I miei report</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>I miei report</h3>
<% Object[] elenco = (Object[]) p(request.getAttribute("resultBean"), "listaReport"); %>
<table border="1" cellspacing="0" cellpadding="2">
<tr><th>Report</th><th>Dimensione (byte)</th></tr>
<% for (int i = 0; elenco != null && i < elenco.length; i++) { %>
<tr><td><a href="<%= ctx %>/VisualizzaListaReport.do?scarica=<%= h(java.net.URLEncoder.encode(String.valueOf(p(elenco[i], "nome")), "UTF-8")) %>"><%= ps(elenco[i], "nome") %></a></td>
<td><%= ps(elenco[i], "dimensione") %></td></tr>
<% } %>
</table>
</body>
</html>
