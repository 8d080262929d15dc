<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Lista richieste terze parti</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Lista richieste terze parti</h3>
<%
	Object res = request.getAttribute("resultBean");
	Object righe = p(res, "listaRchieste");
	if (righe == null)
		righe = p(res, "listaRichieste");
	boolean beolo = Boolean.TRUE.equals(request.getAttribute("beolo"));
%>
<%= pagine(request, p(res, "pageInfo")) %>
<%= tabella(righe, ctx + "/ShowDettaglioRichiesta.do?proc=TERZA+PARTE&is_beolo=" + beolo + "&ric=", "id_richiesta") %>
<%= pagine(request, p(res, "pageInfo")) %>
</body>
</html>
