<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Dettaglio richiesta</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Dettaglio richiesta</h3>
<%!
	// elenco dei file XML con il link alla finestra del file (in_out: 1 ingresso, 0 uscita)
	static String fileXML(String ctx, Object elenco, int inOut)
	{
		Object[] f = (Object[]) elenco;
		if (f == null || f.length == 0)
			return "<p>Nessun file.</p>";
		StringBuffer sb = new StringBuffer("<table border=\"1\" cellspacing=\"0\" cellpadding=\"2\">\n<tr><th>File</th><th>Esito parser</th><th>Ack</th><th>Risultato ack</th></tr>\n");
		for (int i = 0; i < f.length; i++)
		{
			String nome = String.valueOf(p(p(p(f[i], "FILEXML"), "fileName"), "nomeFile"));
			String nomeUrl = nome;
			try
			{
				nomeUrl = java.net.URLEncoder.encode(nome, "UTF-8");
			}
			catch (java.io.UnsupportedEncodingException e)
			{
			}
			sb.append("<tr><td><a target=\"fileXML\" href=\"").append(h(ctx + "/ShowFileXMLWindow.do?in_out=" + inOut + "&nome_file=" + nomeUrl))
				.append("\">").append(h(nome)).append("</a></td><td>").append(ps(f[i], "ESITO_PARSER")).append("</td><td>")
				.append(ps(f[i], "NOME_ACK")).append("</td><td>").append(ps(f[i], "RISULTATO_ACK")).append("</td></tr>\n");
		}
		sb.append("</table>\n");
		return sb.toString();
	}

	// data della richiesta (aaaa-mm-gg hh:mm:ss) come gg/mm/aaaa, il formato che ModificaDettaglioRECIPIENT legge
	static String gg(Object data) throws Exception
	{
		return mnp.utility.DateUtils.toString(mnp.utility.DateUtils.toDate((String) data, "yyyy-MM-dd HH:mm:ss"), "dd/MM/yyyy");
	}
%>
<%
	Object res = request.getAttribute("resultBean");
	Object ric = p(res, "richiesta");
	String proc = request.getParameter("proc");
	String id = (String) p(ric, "id_richiesta");
	String idUrl = java.net.URLEncoder.encode(id == null ? "" : id, "UTF-8");
	String codProc = "DONOR".equals(proc) ? "D" : "RECIPIENT".equals(proc) ? "R" : "CESSAZIONE".equals(proc) ? "C" : "CESSAZIONI VOLONTARIE".equals(proc) ? "K" : null;
%>
<p>Processo: <%= h(proc) %><%= Boolean.TRUE.equals(request.getAttribute("beolo")) ? " (BEOLO)" : "" %></p>
<%= scheda(ric) %>
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>Note</td><td><%= ps(res, "note") %></td></tr>
<tr><td>Data cut over effettiva</td><td><%= ps(res, "dataCutOverEffettiva") %></td></tr>
<tr><td>Data invio</td><td><%= ps(res, "dataInvio") %></td></tr>
</table>
<h4>Storico</h4>
<%= tabella(p(res, "storico"), null, null) %>
<h4>File XML ricevuti</h4>
<%= fileXML(ctx, p(res, "fileXMLin"), 1) %>
<h4>File XML inviati</h4>
<%= fileXML(ctx, p(res, "fileXMLout"), 0) %>
<% if (codProc != null) { %>
<p><a href="<%= ctx %>/ShowBonificaRichiesta.do?proc=<%= codProc %>&amp;id_richiesta=<%= h(idUrl) %>">Bonifiche e blocchi della richiesta</a></p>
<% } %>
<% if ("DONOR".equals(proc) && ric != null) { %>
<p><a href="<%= ctx %>/BloccaSbloccaRichiestaDONOR.do?id_richiesta=<%= h(idUrl) %>&amp;stato=<%= ps(ric, "stato") %>">Blocca / sblocca</a></p>
<h4>Modifica dati di cessazione</h4>
<form method="post" action="<%= ctx %>/ModificaDettaglioDONOR.do">
<input type="hidden" name="id_richiesta" value="<%= h(id) %>">
<input type="hidden" name="sist_comp_old" value="<%= ps(ric, "sist_comp") %>">
<input type="hidden" name="codice_pre_post_pagato_old" value="<%= ps(ric, "codice_pre_post_pagato") %>">
<input type="hidden" name="codice_analogico_digitale_old" value="<%= ps(ric, "codice_analogico_digitale") %>">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>Sistema di competenza</td><td><select name="sist_comp"><option value=""></option>
<%= opzioni(new String[] { "ASP", "MSPCOOP", "DPPS", "GSTM", "SIMBA" }, (String) p(ric, "sist_comp")) %></select></td></tr>
<tr><td>Pre/post pagato</td><td><select name="codice_pre_post_pagato">
<%= opzioni(new String[] { "PREPAGATO", "POSTPAGATO" }, (String) p(ric, "codice_pre_post_pagato")) %></select></td></tr>
<tr><td>Analogico/digitale</td><td><select name="codice_analogico_digitale">
<%= opzioni(new String[] { "ANALOGICO", "DIGITALE" }, (String) p(ric, "codice_analogico_digitale")) %></select></td></tr>
</table>
<input type="submit" value="Modifica">
</form>
<% } %>
<% if ("RECIPIENT".equals(proc) && ric != null) { %>
<p><a href="<%= ctx %>/BloccaSbloccaRichiestaRECIPIENT.do?id_richiesta=<%= h(idUrl) %>&amp;stato=<%= ps(ric, "stato") %>">Blocca / sblocca</a></p>
<h4>Anticipo data di validazione massima</h4>
<form method="post" action="<%= ctx %>/ModificaDettaglioRECIPIENT.do">
<input type="hidden" name="id_richiesta" value="<%= h(id) %>">
<input type="hidden" name="data_val_max_old" value="<%= gg(p(ric, "data_validazione_max")) %>">
<input type="hidden" name="data_cut_over_calc_old" value="<%= gg(p(ric, "data_cut_over_calc")) %>">
<input type="hidden" name="data_cut_over_old" value="<%= gg(p(ric, "data_cut_over")) %>">
<input type="hidden" name="data_ricezione_richiesta" value="<%= ps(ric, "dataricezionerichiesta") %>">
Nuova data di validazione massima (gg/mm/aaaa) <input type="text" name="data_val_max" value="<%= gg(p(ric, "data_validazione_max")) %>">
<input type="submit" value="Calcola">
</form>
<% } %>
</body>
</html>
