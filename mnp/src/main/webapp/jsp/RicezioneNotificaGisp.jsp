<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Ricezione notifica GISP</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Ricezione notifica GISP</h3>
<% Object not = session.getAttribute("ricezioneNotificaGispBean"); %>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/FileUploadServlet">
<input type="hidden" name="pageNotificaGisp" value="S">
<input type="hidden" name="frmSysDateHidden" value="<%= ps(not, "dataOdierna") %>">
<input type="hidden" name="frmIdRichiestaHidden" value="<%= ps(not, "idRichiesta") %>">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>Id richiesta</td><td><%= ps(not, "idRichiesta") %></td></tr>
<tr><td>Data</td><td><%= ps(not, "dataOdierna") %></td></tr>
<tr><td>Tipo evento</td><td><input type="text" name="frmTipoEvento" value="<%= ps(not, "tipoEvento") %>"></td></tr>
<tr><td>MSISDN</td><td><input type="text" name="frmMsisdn" value="<%= ps(not, "msisdn") %>"></td></tr>
</table>
<input type="submit" value="Simula notifica">
</form>
</body>
</html>
