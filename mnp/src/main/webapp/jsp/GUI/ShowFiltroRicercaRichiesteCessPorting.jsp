<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %><%@ include file="/jsp/include/filtro.jspf" %><%
	// invio del modulo: il filtro compilato passa al comando come resultBean
	if (request.getParameter("invia") != null) {
%><jsp:useBean id="filtro" class="mnp.objects.filter.FiltroRichiestaCessPorting" scope="page"/><jsp:setProperty name="filtro" property="*"/><%
		request.setAttribute("resultBean", filtro);
%><jsp:forward page="/ShowFiltroRicercaRichiesteCessPorting.do"/><%
	}
%>
<html>
<head><title>MNP - Ricerca richieste di cessazione volontaria</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Ricerca richieste di cessazione volontaria</h3>
<%
	Object filtroIniziale = request.getAttribute("resultBean");
	if (filtroIniziale == null)
		filtroIniziale = new mnp.objects.filter.FiltroRichiestaCessPorting();
%>
<form method="post" action="<%= request.getContextPath() %>/jsp/GUI/ShowFiltroRicercaRichiesteCessPorting.jsp">
<input type="hidden" name="invia" value="S">
<%= campiRicerca(filtroIniziale) %>
<input type="submit" value="Cerca">
</form>
</body>
</html>
