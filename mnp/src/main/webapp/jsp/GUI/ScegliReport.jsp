<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Lancio report</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Lancio report</h3>
<%
	Object res = request.getAttribute("resultBean");
	String[] nomi = (String[]) p(res, "nome_report");
	String[] descrizioni = (String[]) p(res, "breve_desc");
	String processo = (String) p(res, "selectedprocess");
	String scelto = (String) p(res, "selectedreport");
	Object parametri = p(res, "parametri");
%>
<form method="get" action="<%= ctx %>/ScegliReport.do">
Processo <select name="cmbTipoProcesso"><%= opzioni(p(res, "processo"), processo) %></select>
<input type="submit" value="Elenca report">
</form>
<% if (nomi != null) { %>
<form method="get" action="<%= ctx %>/ScegliReport.do">
<input type="hidden" name="cmbTipoProcesso" value="<%= h(processo) %>">
Report <select name="cmbNomiReport">
<% for (int i = 0; i < nomi.length; i++) { %><option value="<%= h(nomi[i]) %>"<%= nomi[i].equals(scelto) ? " selected" : "" %>><%= h(nomi[i]) %> - <%= h(descrizioni != null && i < descrizioni.length ? descrizioni[i] : "") %></option>
<% } %></select>
<input type="submit" value="Scegli">
</form>
<% } %>
<% if (scelto != null && parametri != null) { %>
<h4><%= h(scelto) %></h4>
<p><%= ps(parametri, "descrizione") %></p>
<p>Parametro: <%= ps(parametri, "nome_parametro") %> (<%= ps(parametri, "tipo") %>) <%= ps(parametri, "label_info") %></p>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/LanciaReport.do">
<input type="hidden" name="cmbNomiReport" value="<%= h(scelto) %>">
<table border="1" cellspacing="0" cellpadding="2">
<tr><td>Data inizio</td><td><input type="text" name="txtdata_IN"></td></tr>
<tr><td>Data fine</td><td><input type="text" name="txtdata_FI"></td></tr>
<tr><td>oppure Data</td><td><input type="text" name="txt_YYYY"></td></tr>
<tr><td>oppure File di input</td><td><input type="file" name="file"></td></tr>
</table>
<input type="submit" value="Lancia report">
</form>
<% } %>
</body>
</html>
