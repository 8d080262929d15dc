/*
 * Builds a DettaglioRichiestaResult from the "ric" request id, the "proc" process and the optional
 * "is_beolo" flag, puts it and the flag into request attributes, and routes to the detail page.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.objects.result.DettaglioRichiestaResult;

public class ShowDettaglioRichiesta extends AbstractCommand {

	public String execute(HttpServletRequest request, HttpServletResponse res)
			throws Exception {
		String sProcesso, sIdRichiesta;
		String retCommand = ""; 
		boolean bIsBeolo = false;

		try {
			sProcesso = request.getParameter("proc");
			sIdRichiesta = request.getParameter("ric");
			// A missing is_beolo leaves the flag false; only "true", in any letter case, sets it.
			if (request.getParameter("is_beolo") != null) {
				bIsBeolo = request.getParameter("is_beolo").equalsIgnoreCase("true");
			}

			DettaglioRichiestaResult dettRichiesta = new DettaglioRichiestaResult(sIdRichiesta,sProcesso,bIsBeolo);
			retCommand = "ShowDettaglioRichiesta.do";
			request.removeAttribute("beolo");
			request.setAttribute("beolo", new Boolean(bIsBeolo));
			request.setAttribute("resultBean", dettRichiesta);

		} catch (Exception e) {

			retCommand = "Error.do";
			request.setAttribute("resultBean", e);
			e.printStackTrace();
			// The error route and bean are set, but the exception is rethrown, so the caller
			// handles it instead of this return.
			throw e; 
		}
		return retCommand;
	}
}
