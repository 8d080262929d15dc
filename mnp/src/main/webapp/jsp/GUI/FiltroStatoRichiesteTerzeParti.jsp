<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %><%@ include file="/jsp/include/filtro.jspf" %><%
	// invio del modulo: il filtro compilato passa al comando come resultBean
	if (request.getParameter("invia") != null) {
%><jsp:useBean id="filtro" class="mnp.objects.filter.TerzePartiFilter" scope="page"/><jsp:setProperty name="filtro" property="*"/><%
		// una lista lasciata vuota non passa da setProperty (valore ""): resta un elemento vuoto, come nel modulo
		if (filtro.getOperatore() == null)
			filtro.setOperatore(new String[] { "" });
		request.setAttribute("resultBean", filtro);
%><jsp:forward page="/ShowStateConsoleTERZEPARTI.do"/><%
	}
%>
<html>
<head><title>MNP - Stato richieste terze parti</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Stato richieste terze parti</h3>
<%
	Object filtroIniziale = request.getAttribute("resultBean");
	if (filtroIniziale == null)
		filtroIniziale = new mnp.objects.filter.TerzePartiFilter();
%>
<form method="post" action="<%= request.getContextPath() %>/jsp/GUI/FiltroStatoRichiesteTerzeParti.jsp">
<input type="hidden" name="invia" value="S">
<%= campiStato(filtroIniziale) %>
<input type="submit" value="Mostra">
</form>
</body>
</html>
