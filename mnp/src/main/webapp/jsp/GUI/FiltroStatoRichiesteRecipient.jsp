<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %><%@ include file="/jsp/include/filtro.jspf" %><%
	// invio del modulo: il filtro compilato passa al comando come resultBean
	if (request.getParameter("invia") != null) {
%><jsp:useBean id="filtro" class="mnp.objects.filter.RecipientFilter" scope="page"/><jsp:setProperty name="filtro" property="*"/><%
		// una lista lasciata vuota non passa da setProperty (valore ""): resta un elemento vuoto, come nel modulo
		if (filtro.getOperatore() == null)
			filtro.setOperatore(new String[] { "" });
		request.setAttribute("resultBean", filtro);
%><jsp:forward page="/ShowStateConsoleRECIPIENT.do"/><%
	}
%>
<html>
<head><title>MNP - Stato richieste recipient</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Stato richieste recipient</h3>
<%
	Object filtroIniziale = request.getAttribute("resultBean");
	if (filtroIniziale == null)
		filtroIniziale = new mnp.objects.filter.RecipientFilter();
%>
<form method="post" action="<%= request.getContextPath() %>/jsp/GUI/FiltroStatoRichiesteRecipient.jsp">
<input type="hidden" name="invia" value="S">
<%= campiStato(filtroIniziale) %>
<input type="submit" value="Mostra">
</form>
</body>
</html>
