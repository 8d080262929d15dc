<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Richieste trovate per processo</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Richieste trovate per processo</h3>
<% Object[] righe = (Object[]) p(request.getAttribute("resultBean"), "processRows"); %>
<table border="1" cellspacing="0" cellpadding="2">
<tr><th>Processo</th><th>Numero richieste</th></tr>
<% for (int i = 0; righe != null && i < righe.length; i++) { %>
<tr><td><%= ps(righe[i], "processo") %></td>
<td><a href="<%= ctx %>/ShowListaFiltroRicercaRichiesteCOMUNE.do?proc=<%= h(java.net.URLEncoder.encode(String.valueOf(p(righe[i], "processo")), "UTF-8")) %>"><%= ps(righe[i], "numero_richieste") %></a></td></tr>
<% } %>
</table>
</body>
</html>
