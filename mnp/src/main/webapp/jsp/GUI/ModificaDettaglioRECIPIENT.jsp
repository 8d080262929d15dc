<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %><%
	// conferma: i campi del modulo compongono il bean che il comando legge come resultBean
	if (request.getParameter("conferma") != null) {
%><jsp:useBean id="conferma" class="mnp.objects.result.ModificaRichiesteResult" scope="page"/><jsp:setProperty name="conferma" property="*"/><%
		request.setAttribute("resultBean", conferma);
%><jsp:forward page="/ShowEsitoDettaglioRECIPIENT.do"/><%
	}
%>
<html>
<head><title>MNP - Anticipo data di validazione massima recipient</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Anticipo data di validazione massima recipient</h3>
<% Object mod = request.getAttribute("resultBean"); %>
<table border="1" cellspacing="0" cellpadding="2">
<tr><th>&nbsp;</th><th>Attuale</th><th>Nuova</th></tr>
<tr><td>Data validazione massima</td><td><%= ps(mod, "data_val_max_old") %></td><td><%= ps(mod, "data_val_max") %></td></tr>
<tr><td>Data cut over calcolata</td><td><%= ps(mod, "data_cut_over_calc_old") %></td><td><%= ps(mod, "data_cut_over_calc") %></td></tr>
<tr><td>Data cut over</td><td><%= ps(mod, "data_cut_over_old") %></td><td><%= ps(mod, "data_cut_over") %></td></tr>
</table>
<p>Richiesta <%= ps(mod, "id_richiesta") %>: <b><%= ps(mod, "esito") %></b></p>
<% if ("OK".equals(p(mod, "esito"))) { %>
<form method="post" action="<%= request.getContextPath() %>/jsp/GUI/ModificaDettaglioRECIPIENT.jsp">
<input type="hidden" name="conferma" value="S">
<input type="hidden" name="id_richiesta" value="<%= ps(mod, "id_richiesta") %>">
<input type="hidden" name="data_val_max" value="<%= ps(mod, "data_val_max") %>">
<input type="hidden" name="data_val_max_old" value="<%= ps(mod, "data_val_max_old") %>">
<input type="hidden" name="data_cut_over_calc" value="<%= ps(mod, "data_cut_over_calc") %>">
<input type="hidden" name="data_cut_over_calc_old" value="<%= ps(mod, "data_cut_over_calc_old") %>">
<input type="hidden" name="data_cut_over" value="<%= ps(mod, "data_cut_over") %>">
<input type="hidden" name="data_cut_over_old" value="<%= ps(mod, "data_cut_over_old") %>">
TT <input type="text" name="TT">
<input type="submit" value="Conferma modifica">
</form>
<% } %>
</body>
</html>
