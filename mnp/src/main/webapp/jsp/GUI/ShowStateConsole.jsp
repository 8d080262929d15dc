<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Stato richieste</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Stato richieste</h3>
<%
	Object res = request.getAttribute("resultBean");
	Object filtroStato = session.getAttribute("stateFilter");
	String comando = "ShowListaRichiesteDONOR.do";
	if (filtroStato instanceof mnp.objects.filter.RecipientFilter)
		comando = "ShowListaRichiesteRECIPIENT.do";
	else if (filtroStato instanceof mnp.objects.filter.TerzePartiFilter)
		comando = "ShowListaRichiesteTERZEPARTI.do";
	Object[] righe = (Object[]) p(res, "rows");
	String[] colori = { "GREEN", "YELLOW", "RED" };
%>
<table border="1" cellspacing="0" cellpadding="2">
<tr><th>Stato</th><th>Verde</th><th>Giallo</th><th>Rosso</th><th>Stato finale</th></tr>
<%
	for (int i = 0; righe != null && i < righe.length; i++) {
		String stato = (String) p(righe[i], "STATO");
%>
<tr><td><%= h(stato) %></td>
<% for (int t = 0; t < colori.length; t++) { %>
<td><a href="<%= ctx %>/<%= comando %>?cmdFrom=stateConsole&amp;stato=<%= h(java.net.URLEncoder.encode(stato == null ? "" : stato, "UTF-8")) %>&amp;tipo=<%= t %>"><%= ps(righe[i], colori[t]) %></a></td>
<% } %>
<td><%= ps(righe[i], "IS_STATO_FINALE") %></td></tr>
<% } %>
</table>
</body>
</html>
