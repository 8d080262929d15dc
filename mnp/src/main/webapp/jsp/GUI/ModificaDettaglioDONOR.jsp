<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %><%
	// conferma: i campi del modulo compongono il bean che il comando legge come resultBean
	if (request.getParameter("conferma") != null) {
%><jsp:useBean id="conferma" class="mnp.objects.result.ModificaRichiesteResult" scope="page"/><jsp:setProperty name="conferma" property="*"/><%
		request.setAttribute("resultBean", conferma);
%><jsp:forward page="/ShowEsitoDettaglioDONOR.do"/><%
	}
%>
<html>
<head><title>MNP - Modifica dati di cessazione donor</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Modifica dati di cessazione donor</h3>
<% Object mod = request.getAttribute("resultBean"); %>
<table border="1" cellspacing="0" cellpadding="2">
<tr><th>&nbsp;</th><th>Attuale</th><th>Nuovo</th></tr>
<tr><td>Sistema di competenza</td><td><%= ps(mod, "sist_comp_old") %></td><td><%= ps(mod, "sist_comp") %></td></tr>
<tr><td>Pre/post pagato</td><td><%= ps(mod, "cod_pre_post_old") %></td><td><%= ps(mod, "cod_pre_post") %></td></tr>
<tr><td>Analogico/digitale</td><td><%= ps(mod, "cod_analogico_digit_old") %></td><td><%= ps(mod, "cod_analogico_digit") %></td></tr>
</table>
<p>Richiesta <%= ps(mod, "id_richiesta") %>: <b><%= ps(mod, "esito") %></b></p>
<% if ("OK".equals(p(mod, "esito"))) { %>
<form method="post" action="<%= request.getContextPath() %>/jsp/GUI/ModificaDettaglioDONOR.jsp">
<input type="hidden" name="conferma" value="S">
<input type="hidden" name="id_richiesta" value="<%= ps(mod, "id_richiesta") %>">
<input type="hidden" name="sist_comp" value="<%= ps(mod, "sist_comp") %>">
<input type="hidden" name="sist_comp_old" value="<%= ps(mod, "sist_comp_old") %>">
<input type="hidden" name="cod_pre_post" value="<%= ps(mod, "cod_pre_post") %>">
<input type="hidden" name="cod_pre_post_old" value="<%= ps(mod, "cod_pre_post_old") %>">
<input type="hidden" name="cod_analogico_digit" value="<%= ps(mod, "cod_analogico_digit") %>">
<input type="hidden" name="cod_analogico_digit_old" value="<%= ps(mod, "cod_analogico_digit_old") %>">
<input type="submit" value="Conferma modifica">
</form>
<% } %>
</body>
</html>
