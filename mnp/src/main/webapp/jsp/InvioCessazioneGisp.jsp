<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Simulazione invio cessazione GISP</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Simulazione invio cessazione GISP</h3>
<%
	Object inv = session.getAttribute("invioEsitiGISPBean");
	String idRichiesta = (String) p(inv, "IDRichiesta");
	String tipoProcesso = (String) p(inv, "tipoProcesso");
	mnp.utility.ui.PageLoader loader = new mnp.utility.ui.PageLoader();
	Object cssz = loader.getCsszBean(idRichiesta);
	String oloCode = p(cssz, "oloCode") != null ? (String) p(cssz, "oloCode") : loader.getOloCodeByRichiestaProcesso(idRichiesta, tipoProcesso);
	Object dataEspl = p(cssz, "dataEspl");
	String sDataEspl = dataEspl instanceof java.util.Date ? new java.text.SimpleDateFormat("dd/MM/yyyy").format((java.util.Date) dataEspl) : "";
%>
<p>Processo: <%= h(loader.getTipoProcessoSimulazioneInvioEsitiGisp(tipoProcesso)) %> - Richiesta: <%= h(idRichiesta) %></p>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/FileUploadServlet">
<input type="hidden" name="pageInvioCessazioneGisp" value="S">
<input type="hidden" name="frmCasHidden" value="<%= ps(cssz, "cas") %>">
<input type="hidden" name="frmNomeRichiestaHidden" value="<%= ps(cssz, "nomeRichiesta") %>">
<input type="hidden" name="frmTidHidden" value="<%= ps(cssz, "tid") %>">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>CAS</td><td><%= ps(cssz, "cas") %></td></tr>
<tr><td>Nome richiesta</td><td><%= ps(cssz, "nomeRichiesta") %></td></tr>
<tr><td>TID</td><td><%= ps(cssz, "tid") %></td></tr>
<tr><td>Data espletamento (gg/mm/aaaa)</td><td><input type="text" name="frmDataEspl" value="<%= h(sDataEspl) %>"></td></tr>
<tr><td>Numero telefono</td><td><input type="text" name="frmNumTel" value="<%= ps(cssz, "numTel") %>"></td></tr>
<tr><td>Codice OLO</td><td><input type="text" name="frmOloCode" value="<%= h(oloCode) %>"></td></tr>
</table>
<input type="submit" value="Simula invio">
</form>
</body>
</html>
