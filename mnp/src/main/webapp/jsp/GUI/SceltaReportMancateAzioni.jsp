<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %><%
	// report con dati: il CSV salvato sul DB viene restituito come file
	Object reportBean = request.getAttribute("reportBean");
	if ("download".equals(request.getAttribute("tipoOperazione")) && "Y".equals(request.getAttribute("datiIsPresent")) && reportBean != null) {
		byte[] csv = (byte[]) p(reportBean, "csv");
		out.clear();
		response.setContentType("text/csv");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + request.getParameter("cmbNomiReport") + ".csv\"");
		java.io.OutputStream os = response.getOutputStream();
		os.write(csv);
		os.flush();
		return;
	}
%>
<html>
<head><title>MNP - Report mancate azioni</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Report mancate azioni</h3>
<%
	Object res = request.getAttribute("resultBean");
	String[] nomi = (String[]) p(res, "nome_report");
	String[] descrizioni = (String[]) p(res, "breve_desc");
	String scelto = (String) p(res, "selectedreport");
%>
<% if ("N".equals(request.getAttribute("datiIsPresent")) && scelto != null && !scelto.equals("")) { %>
<p><b>Nessun dato presente per il report scelto.</b></p>
<% } %>
<form method="get" action="<%= ctx %>/SceltaReportMancateAzioni.do">
<input type="hidden" name="tipoOperazione" value="download">
Report <select name="cmbNomiReport">
<% for (int i = 0; nomi != null && i < nomi.length; i++) { %><option value="<%= h(nomi[i]) %>"<%= nomi[i].equals(scelto) ? " selected" : "" %>><%= h(descrizioni != null && i < descrizioni.length ? descrizioni[i] : nomi[i]) %></option>
<% } %></select>
<input type="submit" value="Scarica">
</form>
</body>
</html>
