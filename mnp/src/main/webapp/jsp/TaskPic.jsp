<%@ page contentType="text/html; charset=ISO-8859-1" %><%@ include file="/jsp/include/funzioni.jspf" %>
<html>
<head><title>MNP - Task PIC</title></head>
<body>
<%@ include file="/jsp/include/testata.jspf" %>
<h3>Task PIC</h3>
<%
	Object task = session.getAttribute("taskPicBean");
	session.removeAttribute("taskPicBean");
	if (task == null)
		task = new mnp.utility.ui.PageLoader().getTaskPicBean();
	Object[] righe = (Object[]) p(task, "taskPic");
	java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
%>
<p><%= ps(task, "esitoOperazione") %></p>
<table border="1" cellspacing="0" cellpadding="2">
<tr><th>Data task</th><th>Donating</th><th>Recipient</th><th>Accettate</th><th>Waiting list</th><th>OF</th><th>Inizio</th><th>Fine</th><th>Reset</th><th>&nbsp;</th></tr>
<%
	for (int i = 0; righe != null && i < righe.length; i++) {
		Object id = p(righe[i], "id");
		Object data = p(id, "dataTask");
		String sData = data instanceof java.util.Date ? fmt.format((java.util.Date) data) : h(data);
%>
<tr><td><%= h(sData) %></td><td><%= ps(id, "idOperatoreDon") %></td><td><%= ps(id, "idOperatoreRec") %></td>
<td><%= ps(righe[i], "totRichAccettate") %></td><td><%= ps(righe[i], "totRichWaitinglist") %></td><td><%= ps(righe[i], "totRichOf") %></td>
<td><%= ps(righe[i], "dataStart") %></td><td><%= ps(righe[i], "dataEnd") %></td><td><%= ps(righe[i], "flagReset") %></td>
<td><form method="post" enctype="multipart/form-data" action="<%= ctx %>/FileUploadServlet">
<input type="hidden" name="pageTaskPic" value="S">
<input type="hidden" name="selectedDataTask" value="<%= h(sData) %>">
<input type="hidden" name="selectedDonating" value="<%= ps(id, "idOperatoreDon") %>">
<input type="hidden" name="selectedRecipient" value="<%= ps(id, "idOperatoreRec") %>">
<input type="submit" value="Rischedula"></form></td></tr>
<% } %>
</table>
</body>
</html>
