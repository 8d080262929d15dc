<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Ricezione attivazione/cessazione GISP</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Ricezione attivazione/cessazione GISP</h3>
<%
	Object ric = session.getAttribute("ricezioneEsitiGISPBean");
	String idRichiesta = (String) p(ric, "idRichiesta");
	String processo = (String) p(ric, "processo");
	// le richieste donor ricevono l'esito della disattivazione, le recipient quello dell'attivazione
	String nomeRichiesta = processo != null && processo.startsWith("DONOR") ? "DBC_DISATMNPG" : "DBC_ATTIVGSM";
	Object att = new mnp.utility.ui.PageLoader().getAttCessBean(idRichiesta, nomeRichiesta);
	Object dataEspl = p(att, "dataEspletamento");
	String sDataEspl = dataEspl instanceof java.util.Date ? new java.text.SimpleDateFormat("dd/MM/yyyy").format((java.util.Date) dataEspl) : "";
	String nome = p(att, "nomeRichiesta") != null ? (String) p(att, "nomeRichiesta") : nomeRichiesta;
%>
<p>Processo: <%= h(processo) %> - Richiesta: <%= h(idRichiesta) %></p>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/FileUploadServlet">
<input type="hidden" name="pageRicezioneAttCessGisp" value="S">
<input type="hidden" name="frmNomeRichiestaHidden" value="<%= h(nome) %>">
<input type="hidden" name="frmCodiceRiproposizioneHidden" value="<%= h(idRichiesta) %>">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>Nome richiesta</td><td><%= h(nome) %></td></tr>
<tr><td>Esito CAS</td><td><input type="text" name="cmbEsitoCas" value="<%= ps(att, "esitoCas") %>"></td></tr>
<tr><td>Dettaglio esito</td><td><input type="text" name="cmbDettaglioEsito" value="<%= ps(att, "dettaglioEsito") %>"></td></tr>
<tr><td>Descrizione esito</td><td><input type="text" name="frmDescrizioneEsitoHidden" size="60" value="<%= ps(att, "descrizioneEsito") %>"></td></tr>
<tr><td>Data espletamento (gg/mm/aaaa)</td><td><input type="text" name="frmDataEspl" value="<%= h(sDataEspl) %>"></td></tr>
</table>
<input type="submit" value="Simula ricezione">
</form>
</body>
</html>
