<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %><%@ include file="/jsp/include/filtro.jspf" %><%
	// invio del modulo: il filtro compilato passa al comando come resultBean
	if (request.getParameter("invia") != null) {
%><jsp:useBean id="filtro" class="mnp.objects.filter.DonorFilter" scope="page"/><jsp:setProperty name="filtro" property="*"/><%
		// una lista lasciata vuota non passa da setProperty (valore ""): resta un elemento vuoto, come nel modulo
		if (filtro.getNome_ot() == null)
			filtro.setNome_ot(new String[] { "" });
		if (filtro.getOperatore() == null)
			filtro.setOperatore(new String[] { "" });
		request.setAttribute("resultBean", filtro);
%><jsp:forward page="/ShowStateConsoleDONOR.do"/><%
	}
%>
<html>
<head><title>MNP - Stato richieste donor</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Stato richieste donor</h3>
<%
	Object filtroIniziale = request.getAttribute("resultBean");
	if (filtroIniziale == null)
		filtroIniziale = new mnp.objects.filter.DonorFilter();
%>
<form method="post" action="<%= request.getContextPath() %>/jsp/GUI/FiltroStatoRichiesteDonor.jsp">
<input type="hidden" name="invia" value="S">
<%= campiStato(filtroIniziale) %>
<input type="submit" value="Mostra">
</form>
</body>
</html>
