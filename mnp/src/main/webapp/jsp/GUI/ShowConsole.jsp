<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Console operatori</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Console operatori</h3>
<%!
	// tabella della console: una riga per operatore, ogni conteggio porta alla lista (ric = colonna)
	static String console(String url, Object righe, String colOperatore, String[] colonne)
	{
		StringBuffer sb = new StringBuffer("<table border=\"1\" cellspacing=\"0\" cellpadding=\"2\">\n<tr><th>Operatore</th>");
		for (int j = 0; j < colonne.length; j++)
			sb.append("<th>").append(h(colonne[j])).append("</th>");
		sb.append("</tr>\n");
		Object[] r = (Object[]) righe;
		for (int i = 0; r != null && i < r.length; i++)
		{
			String oper = p(r[i], colOperatore) == null ? "" : p(r[i], colOperatore).toString();
			String operUrl = oper;
			try
			{
				operUrl = java.net.URLEncoder.encode(oper, "UTF-8");
			}
			catch (java.io.UnsupportedEncodingException e)
			{
			}
			sb.append("<tr><td>").append(h(oper)).append("</td>");
			for (int j = 0; j < colonne.length; j++)
				sb.append("<td><a href=\"").append(h(url + "?oper=" + operUrl + "&ric=" + (j + 1))).append("\">")
					.append(ps(r[i], colonne[j])).append("</a></td>");
			sb.append("</tr>\n");
		}
		sb.append("</table>\n");
		return sb.toString();
	}
%>
<%
	Object res = request.getAttribute("resultBean");
	Object donor = p(res, "DONOR_CONSOLE");
	Object recipient = p(res, "RECIPIENT_CONSOLE");
	Object terze = p(res, "TERZEPARTI_CONSOLE");
%>
<h4>Donor</h4>
<% if (Boolean.TRUE.equals(p(donor, "richiesteDaSbloccare"))) { %>
<p><a href="<%= ctx %>/ShowListaRichiesteBloccate.do?process=D&amp;cmdFrom=blocco">Ci sono richieste donor da sbloccare</a></p>
<% } %>
<%= console(ctx + "/ShowListaRichiesteDONOR.do", p(donor, "rows"), "CODICE_OPERATORE_RECIPIENT", new String[] {
	"ACQUISITE", "ANNULLATE_SCARTATE", "PRESE_IN_CARICO", "RITARDO_PRESA_IN_CARICO", "IN_VALIDAZIONE_TIM",
	"SOSPESE", "IN_VALIDAZIONE_OGGI", "RITARDO_VALIDAZIONE", "VALIDATE_OK", "VALIDATE_KO", "RIFIUTATE",
	"IN_CESSAZIONE", "IN_CESSAZIONE_OGGI", "RITARDO_ESPLETAMENTO", "ESPLETATE" }) %>
<h4>Recipient</h4>
<% if (Boolean.TRUE.equals(p(recipient, "richiesteDaSbloccare"))) { %>
<p><a href="<%= ctx %>/ShowListaRichiesteBloccate.do?process=R&amp;cmdFrom=blocco">Ci sono richieste recipient da sbloccare</a></p>
<% } %>
<%= console(ctx + "/ShowListaRichiesteRECIPIENT.do", p(recipient, "rows"), "CODICE_OPERATORE_DONATING", new String[] {
	"ACQUISITE_ACCODATE", "SCARTATE_PRESA_IN_CARICO", "INVIATE", "PRESE_IN_CARICO", "MANCATE_PRESE_IN_CARICO",
	"VALIDATE", "MANCATE_VALIDATE", "SOSPESE", "ATTESA_EVASIONE", "RITARDO_EVASIONE", "MANCATA_EVASIONE_A",
	"MANCATA_EVASIONE_B", "RIFIUTATE", "ANNULLATE", "ANNULLATE_GRUPPO", "EVASE" }) %>
<h4>Terze parti</h4>
<%= console(ctx + "/ShowListaRichiesteTERZEPARTI.do", p(terze, "rows"), "CODICE_OPERATORE_RECIPIENT", new String[] {
	"ACQUISITE", "SCARTATE", "ATTESA_EVASIONE", "NON_EVASE_INVIATE", "NON_EVASE", "EVASE", "ESPLETATE" }) %>
</body>
</html>
