/*
 * Checks a proposed correction of three fields on a cessation request: sistema di competenza,
 * prepaid/postpaid code and analog/digital code. It loads the stored request through
 * CessazioneDonorDao and stops at the first failed check: request missing, no correction needed,
 * values unchanged, sistema empty, or a combination outside the allowed table. The verdict ends up
 * in esito, "OK" when every check passes. Both the new and the old values go back in a
 * ModificaRichiesteResult. The DAO is only used to load the request; nothing is written.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.CessazioneDonorDao;
import mnp.objects.dao.CessazioneDonor;
import mnp.objects.result.ModificaRichiesteResult;

public class ModificaDettaglioDONOR extends AbstractCommand {
	
	@Override
	public String execute (HttpServletRequest req, HttpServletResponse res) throws Exception {
		
		String idRichiesta = null;
		String sistComp = null;
		String sistComp_old = null;
		String codAnalogicoDigit = null;
		String codAnalogicoDigit_old = null;
		String codPrePost = null;
		String codPrePost_old = null;
		String esito = "OK";
		CessazioneDonorDao cDao = null;
		CessazioneDonor rich_cess = null;
		int da_bonificare = -1;
		String retCommand = "ModificaDettaglioDONOR.do";
		ModificaRichiesteResult modRichResult = new ModificaRichiesteResult();
		
		idRichiesta = req.getParameter("id_richiesta");
		codPrePost = req.getParameter("codice_pre_post_pagato");
		codPrePost_old = req.getParameter("codice_pre_post_pagato_old");
		sistComp = req.getParameter("sist_comp");
		sistComp_old = req.getParameter("sist_comp_old");
		codAnalogicoDigit = req.getParameter("codice_analogico_digitale");
		codAnalogicoDigit_old = req.getParameter("codice_analogico_digitale_old");
		
		
		cDao = new CessazioneDonorDao();
		
		try{
			rich_cess = cDao.loadRequestCessazione(idRichiesta);
			// If the request is not found, esito is set and the remaining checks are skipped.
			if(rich_cess == null)
			  esito = "Richiesta non esistente";
			else {
				da_bonificare = rich_cess.getDa_Bonificare();
				// Only a value of 0 stops here; any other value goes on to the comparisons.
				if( da_bonificare == 0)
					esito = "La richiesta non necessita di bonifica";
				else {
					boolean equal_sist_comp = false;
					// The two sistema values count as equal when both are null or when they match
					// ignoring case; exactly one null counts as different.
					if(sistComp_old != null && sistComp != null){
						if(sistComp_old.equalsIgnoreCase(sistComp))
							equal_sist_comp = true;
					}
					else if(sistComp_old == null && sistComp == null)
						equal_sist_comp = true;
					// A missing codice_pre_post_pagato or codice_analogico_digitale parameter
					// throws here, and the catch reports it as "Problemi sul DB".
					if(codPrePost.equalsIgnoreCase(codPrePost_old) && codAnalogicoDigit.equalsIgnoreCase(codAnalogicoDigit_old) && equal_sist_comp)
						esito = "I dati immessi sono identici a quelli presenti sul DB";
					else {
						//controllo la congruenza dei dati immessi
						if(sistComp == null || sistComp.equals(""))
							esito = "Il Sistema di competenza immesso non è stato valorizzato";
						else {
  							  // Allowed: ASP or MSPCOOP with PREPAGATO (any analog/digital code),
  							  // DPPS with DIGITALE and POSTPAGATO, GSTM with ANALOGICO and
  							  // POSTPAGATO, SIMBA with POSTPAGATO. For example, DPPS with
  							  // ANALOGICO and POSTPAGATO is not congruent.
  							  if( !(   (sistComp.equalsIgnoreCase("ASP") 
								    && codPrePost.equalsIgnoreCase("PREPAGATO")) 
								||
								    (sistComp.equalsIgnoreCase("MSPCOOP") 
								    && codPrePost.equalsIgnoreCase("PREPAGATO"))
								||
									(sistComp.equalsIgnoreCase("DPPS") 
									&& codAnalogicoDigit.equalsIgnoreCase("DIGITALE")
									&& codPrePost.equalsIgnoreCase("POSTPAGATO")) 
								||
									(sistComp.equalsIgnoreCase("GSTM") 
									&& codAnalogicoDigit.equalsIgnoreCase("ANALOGICO")
									&& codPrePost.equalsIgnoreCase("POSTPAGATO"))
								||
									(sistComp.equalsIgnoreCase("SIMBA") && codPrePost.equalsIgnoreCase("POSTPAGATO"))
								  ) )
								  esito = "I dati immessi non sono congruenti";
						}
					}
				}
			}
		}
		catch(Exception ex){ esito = "Problemi sul DB";}
		
		// The result is filled in on every path, errors included, so the page can show the values
		// that were entered next to the old ones.
		modRichResult.setId_richiesta(idRichiesta);
		
		modRichResult.setCod_analogico_digit(codAnalogicoDigit);
		modRichResult.setCod_analogico_digit_old(codAnalogicoDigit_old);
		modRichResult.setCod_pre_post(codPrePost);
		modRichResult.setCod_pre_post_old(codPrePost_old);
		modRichResult.setSist_comp(sistComp);
		modRichResult.setSist_comp_old(sistComp_old);
		modRichResult.setEsito(esito);
		
		req.setAttribute("resultBean", modRichResult);
		
		return retCommand;
	}

}
