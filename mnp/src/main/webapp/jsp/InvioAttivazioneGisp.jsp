<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Simulazione invio attivazione GISP</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Simulazione invio attivazione GISP</h3>
<%
	Object inv = session.getAttribute("invioEsitiGISPBean");
	String idRichiesta = (String) p(inv, "IDRichiesta");
	String tipoProcesso = (String) p(inv, "tipoProcesso");
	mnp.utility.ui.PageLoader loader = new mnp.utility.ui.PageLoader();
	Object att = loader.getAttivazioneGispBeanForTipoProcesso(tipoProcesso, idRichiesta);
	Object dataEspl = p(att, "dataEspl");
	String sDataEspl = dataEspl instanceof java.util.Date ? new java.text.SimpleDateFormat("dd/MM/yyyy").format((java.util.Date) dataEspl) : "";
	// the TID of MNP_GISP_ATT_OUT is the request id (DBFrontEnd.getAttivazioneGispBean reads by tid = id_richiesta)
	String tid = p(att, "tid") != null ? (String) p(att, "tid") : idRichiesta;
%>
<p>Processo: <%= h(loader.getTipoProcessoSimulazioneInvioEsitiGisp(tipoProcesso)) %> - Richiesta: <%= h(idRichiesta) %></p>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/FileUploadServlet">
<input type="hidden" name="pageInvioAttivazioneGisp" value="S">
<input type="hidden" name="frmCasHidden" value="<%= ps(att, "cas") %>">
<input type="hidden" name="frmNomeRichiestaHidden" value="<%= ps(att, "nomeRichiesta") %>">
<input type="hidden" name="frmTidHidden" value="<%= h(tid) %>">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>CAS</td><td><%= ps(att, "cas") %></td></tr>
<tr><td>Nome richiesta</td><td><%= ps(att, "nomeRichiesta") %></td></tr>
<tr><td>TID</td><td><%= h(tid) %></td></tr>
<tr><td>Data espletamento (gg/mm/aaaa)</td><td><input type="text" name="frmDataEspl" value="<%= h(sDataEspl) %>"></td></tr>
<tr><td>IMSI</td><td><input type="text" name="frmImsi" value="<%= ps(att, "imsi") %>"></td></tr>
<tr><td>Numero telefono</td><td><input type="text" name="frmNumTel" value="<%= ps(att, "numTel") %>"></td></tr>
<tr><td>Profilo</td><td><input type="text" name="frmProfilo" value="<%= ps(att, "profilo") %>"></td></tr>
<tr><td>Interna</td><td><input type="text" name="frmInterna" value="<%= ps(att, "interna") %>"></td></tr>
</table>
<input type="submit" value="Simula invio">
</form>
</body>
</html>
