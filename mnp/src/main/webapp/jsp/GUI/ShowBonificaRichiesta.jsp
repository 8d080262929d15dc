<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Bonifiche e blocchi della richiesta</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Bonifiche e blocchi della richiesta</h3>
<%
	Object res = request.getAttribute("resultBean");
	Object[] righe = (Object[]) p(res, "listaRichieste");
%>
<p><%= ps(res, "esito") %></p>
<% for (int i = 0; righe != null && i < righe.length; i++) { %>
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>Richiesta</td><td><%= ps(righe[i], "id_richiesta") %></td></tr>
<tr><td>Operazione</td><td><%= p(righe[i], "descrizione") == null ? "" : p(righe[i], "descrizione").toString() %></td></tr>
<tr><td>Data</td><td><%= ps(righe[i], "data_operazione") %></td></tr>
<tr><td>Utente</td><td><%= ps(righe[i], "utente") %></td></tr>
<tr><td>TT</td><td><%= ps(righe[i], "tt") %></td></tr>
<tr><td>Nota</td><td><%= ps(righe[i], "nota") %></td></tr>
</table><br>
<% } %>
</body>
</html>
