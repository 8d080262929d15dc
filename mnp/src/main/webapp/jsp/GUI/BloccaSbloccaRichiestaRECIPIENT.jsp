<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Blocco / sblocco richieste recipient</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Blocco / sblocco richieste recipient</h3>
<%
	Object lista = request.getAttribute("resultBean");
	Object opType = request.getAttribute("op_type");
	boolean blocco = "1".equals(String.valueOf(opType));
%>
<p>Operazione: <%= blocco ? "blocco" : "sblocco" %> - richieste con esito negativo: <%= h(request.getAttribute("esito_globale")) %></p>
<%= tabella(lista, null, null) %>
<form method="post" action="<%= ctx %>/ShowEsitoBloccaSbloccaRec.do">
<input type="hidden" name="op_type" value="<%= h(opType) %>">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>TT</td><td><input type="text" name="TT"></td></tr>
<% if (blocco) { %><tr><td>Data sblocco (gg/mm/aaaa)</td><td><input type="text" name="data_sblocco"></td></tr><% } %>
</table>
<input type="submit" value="<%= blocco ? "Blocca" : "Sblocca" %>">
</form>
</body>
</html>
