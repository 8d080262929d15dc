<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %><%
	// conferma: i campi del modulo compongono il bean che il comando legge come resultBean
	if (request.getParameter("conferma") != null) {
%><jsp:useBean id="conferma" class="mnp.objects.result.ModificaRichiesteResult" scope="page"/><jsp:setProperty name="conferma" property="*"/><%
		request.setAttribute("resultBean", conferma);
%><jsp:forward page="/ShowEsitoBloccaSblocca.do"/><%
	}
%>
<html>
<head><title>MNP - Blocco / sblocco richiesta donor</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Blocco / sblocco richiesta donor</h3>
<%
	Object mod = request.getAttribute("resultBean");
	boolean blocco = "9".equals(p(mod, "stato"));
%>
<p>Richiesta <%= ps(mod, "id_richiesta") %> (stato <%= ps(mod, "stato") %>): <b><%= ps(mod, "esito") %></b></p>
<% if ("OK".equals(p(mod, "esito"))) { %>
<form method="post" action="<%= request.getContextPath() %>/jsp/GUI/BloccaSbloccaRichiestaDONOR.jsp">
<input type="hidden" name="conferma" value="S">
<input type="hidden" name="id_richiesta" value="<%= ps(mod, "id_richiesta") %>">
<input type="hidden" name="stato" value="<%= ps(mod, "stato") %>">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>TT</td><td><input type="text" name="TT"></td></tr>
<% if (blocco) { %><tr><td>Data sblocco (gg/mm/aaaa)</td><td><input type="text" name="data_sblocco"></td></tr><% } %>
</table>
<input type="submit" value="<%= blocco ? "Blocca" : "Sblocca" %>">
</form>
<% } %>
</body>
</html>
