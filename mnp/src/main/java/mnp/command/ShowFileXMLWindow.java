/*
 * Loads an XML file record by the name and direction taken from request parameters. It falls back
 * to the history lookup when the current lookup returns null and exposes the result as
 * "resultBean"; any exception routes to Error.do.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.FileXMLDAO;
import mnp.xml.parser.FileXML;

public class ShowFileXMLWindow extends AbstractCommand
{
    @Override
    public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
    {
        String retCommand = "";

        try
        {
            String sNomeFile = request.getParameter("nome_file");
            // A missing or non-numeric in_out throws here, and the catch block sends it to
            // Error.do.
            int iIn_Out = Integer.parseInt(request.getParameter("in_out"));
            FileXMLDAO fileDao = new FileXMLDAO();
            FileXML file = fileDao.getFileXMLByName(sNomeFile, iIn_Out);
            if (file == null) file = fileDao.getHistFileXMLByName(sNomeFile, iIn_Out, 1);
            request.setAttribute("resultBean", file);
            retCommand = "ShowFileXMLWindow.do";
        }
        catch (Exception e)
        {
            retCommand = "Error.do";
            request.setAttribute("resultBean", e);
        }

        return retCommand;
    }
}
