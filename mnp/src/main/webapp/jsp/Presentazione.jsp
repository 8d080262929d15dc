<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Presentazione</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Presentazione</h3>
<% Object login = session.getAttribute("LoginBean"); %>
<p>Benvenuto <%= ps(login, "userID") %>.</p>
<p>File del gateway reinviabili: <a href="<%= ctx %>/ShowListaFileReinviabili.do"><%= ps(login, "reinvNum") %></a>
 - non reinviabili: <a href="<%= ctx %>/ShowListaFileNonReinviabili.do"><%= ps(login, "nonReinvNum") %></a></p>

<h4>Dettaglio richiesta</h4>
<form method="get" action="<%= ctx %>/ShowDettaglioRichiesta.do">
Processo <select name="proc">
<option value="DONOR">DONOR</option><option value="RECIPIENT">RECIPIENT</option>
<option value="TERZA PARTE">TERZA PARTE</option><option value="CESSAZIONE">CESSAZIONE</option>
<option value="CESSAZIONI VOLONTARIE">CESSAZIONI VOLONTARIE</option></select>
Id richiesta <input type="text" name="ric">
<input type="submit" value="Mostra">
</form>

<h4>Annullamento forzato</h4>
<form method="get" action="<%= ctx %>/ShowRichiesteDaAnnullare.do">
Processo <select name="proc"><option value="R">Recipient</option><option value="K">Cessazione volontaria</option><option value="D">Donor</option></select>
Id richiesta <input type="text" name="id_richiesta">
<input type="submit" value="Verifica">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/ShowRichiesteDaAnnullare.do">
Processo <select name="proc"><option value="R">Recipient</option><option value="K">Cessazione volontaria</option><option value="D">Donor</option></select>
File (un id per riga) <input type="file" name="annullamentoFile">
<input type="submit" value="Verifica">
</form>

<h4>Simulazione esito MSS</h4>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/ShowRichiesteDaSimulareMSS.do">
Processo <select name="tipoProcesso"><option value="D">Donor</option><option value="R">Recipient</option><option value="C">Cessazione</option></select>
File (id[,yyyyMMddHHmmss] per riga) <input type="file" name="simulazioneFile">
<input type="submit" value="Verifica">
</form>

<h4>Blocco / sblocco massivo richieste recipient</h4>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/BloccaSbloccaRichiesteRECIPIENT.do">
<input type="radio" name="bloccoSbloccoRadio" value="1" checked> Blocco
<input type="radio" name="bloccoSbloccoRadio" value="2"> Sblocco
File (un id per riga) <input type="file" name="bloccoSbloccoFile">
<input type="submit" value="Verifica">
</form>
</body>
</html>
