<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Lista file</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Lista file</h3>
<%
	Object lista = request.getAttribute("listaFileBean");
	String[] nomi = (String[]) p(lista, "nomeFileSenzaUtente");
	String[] percorsi = (String[]) p(lista, "pathAssoluto");
%>
<p>Cartella: <%= ps(lista, "nomeDir") %> <%= ps(lista, "directory") %></p>
<p><%= ps(lista, "esitoOperazione") %></p>
<% if (p(lista, "nomeFileZip") != null) { %>
<p>File zip: <a href="<%= ctx %>/<%= ps(lista, "pathRelativoZip") %>"><%= ps(lista, "nomeFileZip") %></a></p>
<% } %>
<form method="post" action="<%= ctx %>/FileUploadServlet">
<table border="1" cellspacing="0" cellpadding="2">
<tr><th>&nbsp;</th><th>File</th></tr>
<% for (int i = 0; nomi != null && i < nomi.length; i++) { %>
<tr><td><input type="checkbox" name="chkFile" value="<%= h(percorsi[i]) %>"></td><td><%= h(nomi[i]) %></td></tr>
<% } %>
</table>
<input type="submit" name="btnDownload" value="Crea zip">
<input type="submit" name="btnDeleteFile" value="Cancella">
</form>
<p><a href="<%= ctx %>/MainDispatcher?nomePagina=Dir">Scegli cartella</a></p>
</body>
</html>
