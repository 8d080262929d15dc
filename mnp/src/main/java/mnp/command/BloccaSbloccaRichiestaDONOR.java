package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.CessazioneDonorDao;
import mnp.objects.dao.CessazioneDonor;
import mnp.objects.result.ModificaRichiesteResult;

public class BloccaSbloccaRichiestaDONOR extends AbstractCommand  {

	public BloccaSbloccaRichiestaDONOR() {
		super();
	}

	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception {
		// The same command is returned on success and on failure. Only esito tells them apart.
		String retCommand = CommandsDef.BLOCCA_SBLOCCA_DONOR_DO;
		ModificaRichiesteResult modRichResult = new ModificaRichiesteResult();
		String esito="OK";
		CessazioneDonorDao cDao = null;
		CessazioneDonor cess = null;
		String idRichiesta = req.getParameter("id_richiesta");
		String sStato = req.getParameter("stato");
		int stato = -1;
		
		try {
			stato = Integer.parseInt(sStato);
			cDao = new CessazioneDonorDao();
			//controllo che se ho bloccato, non sia stato gia' creato il file di cessazione
			cess = cDao.loadRequestCessazione(idRichiesta);
			// Only stato 9 with Da_Inviare other than 1 gives the refusal message. Because the
			// stato check comes first, a null record is only dereferenced when stato is 9.
			if(stato==9 && cess.getDa_Inviare()!=1)//non so su quali side sia, ma se devo bloccare e non e' gia pronto il file!
				esito = "Per bloccare la richiesta non deve essere stato gia' creato il file di cessazione";
		} catch(Exception e) {
			// A non-numeric stato, a DAO failure or a null record read with stato 9 all end up
			// here as one message, and the result bean is still filled.
			esito="Problemi con il DB";
		}
		
		modRichResult.setId_richiesta(idRichiesta);
		// The raw parameter is echoed back, not the parsed int.
		modRichResult.setStato(sStato);
		modRichResult.setEsito(esito);
		
		req.setAttribute("resultBean", modRichResult);
		return retCommand;
	}
}
