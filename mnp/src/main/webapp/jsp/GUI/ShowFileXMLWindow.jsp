<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - File XML</title></head>
<body>
<% String ctx = request.getContextPath(); %>
<h3>File XML</h3>
<% Object file = request.getAttribute("resultBean"); %>
<% if (file == null) { %>
<p>File non trovato.</p>
<% } else { %>
<p>File: <%= ps(p(file, "fileName"), "nomeFile") %> - <%= ps(file, "validityMsg") %></p>
<pre><%= ps(file, "XML") %></pre>
<% } %>
<p><a href="javascript:window.close()">Chiudi</a></p>
</body>
</html>
