/*
 * Builds the outbound BIT donor notification record (MnpBitNotificaDonorOut) from a portability
 * request. getMnpBitNotificaDonorOut reads the request's macro process type and routes it to one
 * of two getNotificaDonorBit overloads, one for donor requests and one for virtual recipient
 * requests, each reading the same kinds of fields from its own DTO type. Both overloads build the
 * note text from several request fields, take category and subcategory from Resources, derive the
 * state from the event code via BITMap, and resolve rejection-reason codes into descriptions
 * through MnpCausaleRifiutoDAO. Each call returns a new record and the class keeps no fields.
 */
package mnp.systemcontroller.bit.format;

import java.util.Iterator;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.hb.dao.MnpCausaleRifiutoDAO;
import mnp.database.hb.dto.MnpBitNotificaDonorOut;
import mnp.database.hb.dto.MnpCausaleRifiuto;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.types.CausaleCod;
import mnp.database.hb.types.CausaleDesc;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.BITMap;
import mnp.utility.Func;
import mnp.utility.Resources;

public class BitDonorOutFormatController {
	
	/**
	 * Dispatches on getMacroProcessType: "D" is handled as a donor request and "W" as a virtual
	 * recipient request, with tipoNotifica passed on as the event code. Any other type raises
	 * UnsupportedProcessException naming the request's concrete class.
	 */
	public MnpBitNotificaDonorOut getMnpBitNotificaDonorOut(RequestIF request , int tipoNotifica , String nomeFile) throws Exception
	{
		MnpBitNotificaDonorOut aMnpBitNotificaDonorOut = new  MnpBitNotificaDonorOut(); 	
		if (request.getMacroProcessType().equals("D"))
		{
			// The cast relies on every "D" request being a RichiestaDonorBO; a request of another
			// class fails here with ClassCastException.
			aMnpBitNotificaDonorOut = getNotificaDonorBit((RichiestaDonorBO) request, tipoNotifica);
		}
		else if(request.getMacroProcessType().equals("W"))
		{
			aMnpBitNotificaDonorOut = getNotificaDonorBit((RichiestaRecipientVirtualeBO) request, tipoNotifica);		
		}
		else
		{
			throw new UnsupportedProcessException("Processo non supportato:" +  request.getClass().getName());
		}
				
		return aMnpBitNotificaDonorOut;
	}
	
	/**
	 * Copies identity, SIM, operator and flag fields from the request's MnpGestioneRichiesta into
	 * a new record; the state to notify is not read from the request but looked up from the
	 * caller's event code.
	 */
	public MnpBitNotificaDonorOut getNotificaDonorBit(RichiestaDonorBO aRichiestaDonorBO,int event)
	{

		MnpBitNotificaDonorOut aMnpBitNotificaDonorOut = new  MnpBitNotificaDonorOut();		
		
		MnpGestioneRichiesta aMnpGestioneRichiesta =  aRichiestaDonorBO.getDTO();            
		
		
		aMnpBitNotificaDonorOut.setCodiceFiscalePartitaIva(aMnpGestioneRichiesta.getCodiceFiscalePartitaIva()); 
		aMnpBitNotificaDonorOut.setMsisdn(aMnpGestioneRichiesta.getMsisdn());
		aMnpBitNotificaDonorOut.setIdRichiestaAom(aMnpGestioneRichiesta.getIdRichiesta());
		
		// Campi note   	
		String[] args ={Func.noNull(aMnpGestioneRichiesta.getRagioneSociale()),
				        Func.noNull(aMnpGestioneRichiesta.getCodiceAnalogicoDigitale()),
				        Func.noNull(aMnpGestioneRichiesta.getAddizionale1()),
				        Func.noNull(aMnpGestioneRichiesta.getAddizionale2()),
				        Func.noNull(aMnpGestioneRichiesta.getCodicePrePostPagato()),
				        Func.noNull(aMnpGestioneRichiesta.getCodiceOperatoreDonating())};
		
		// The six values above are joined in that fixed order by Func.getStringaComposta with a
		// single space separator, each first passed through Func.noNull.
		aMnpBitNotificaDonorOut.setNote(Func.getStringaComposta(args, " "));						
		
		// Category and subcategory come from Resources rather than from the request.
		aMnpBitNotificaDonorOut.setCategoria(Resources.getcategoria());
		aMnpBitNotificaDonorOut.setSottocategoria(Resources.getsottocategoria());
		aMnpBitNotificaDonorOut.setDataValidazioneMax(aMnpGestioneRichiesta.getDataValidazioneMax());
		aMnpBitNotificaDonorOut.setIccidSerialNumber(aMnpGestioneRichiesta.getIccdSerialNumber());
		aMnpBitNotificaDonorOut.setNomeOt(aMnpGestioneRichiesta.getNomeOt());
		aMnpBitNotificaDonorOut.setSistComp(aMnpGestioneRichiesta.getSistComp());
		aMnpBitNotificaDonorOut.setCodiceGruppo(aMnpGestioneRichiesta.getCodiceGruppo());
		// The ad hoc project code is "9" only when getRichiestaadhocaom returns the string "1";
		// any other value, null included, leaves it null, and calling equals on the literal avoids
		// a NullPointerException on a null flag.
		aMnpBitNotificaDonorOut.setProgettoAdHoc("1".equals(aMnpGestioneRichiesta.getRichiestaadhocaom())? "9" : null);		
			
		aMnpBitNotificaDonorOut.setStato(BITMap.getStatoDaNotificareDonorFromEvent(event));

		CausaleCod aCausaleCod    =  aMnpGestioneRichiesta.getCodiceRifiutoValidazione(); 
		CausaleCod pCausaleCod = aMnpGestioneRichiesta.getPrevalidazione();
		
		MnpCausaleRifiutoDAO aMnpCausaleRifiutoDAO = new MnpCausaleRifiutoDAO();

		CausaleDesc aCausaleDesc = new CausaleDesc();
		
		// Validation rejection codes take precedence: prevalidation codes are used only when the
		// validation list is null or empty, and when both are missing or empty
		// causaleRifiutoValidazione is never set. Each code is parsed with new Long, so a
		// non-numeric code throws NumberFormatException, then looked up by id; a code with no
		// matching row adds a null description instead of being skipped. For example codes
		// ["12","40"] with only 12 on file add 12's text, then null.
		if ((aCausaleCod != null) && (aCausaleCod.getCausaliCodList().size() > 0))
		{
			
	
			Iterator it = aCausaleCod.getCausaliCodList().iterator();
			
			while(it.hasNext())
			{			
				String codiceCausale = (String) it.next();
				MnpCausaleRifiuto mnpCausaleRifiuto = aMnpCausaleRifiutoDAO.findById(new Long(codiceCausale));	
				
				aCausaleDesc.addDescrizione(  mnpCausaleRifiuto!= null ? mnpCausaleRifiuto.getCausale() : null   );						
			}
			aMnpBitNotificaDonorOut.setCausaleRifiutoValidazione(aCausaleDesc);
		}
		
		else if ((pCausaleCod != null) && (pCausaleCod.getCausaliCodList().size() > 0))
		{
			// Same lookup applied to the prevalidation codes, stored in the same validation-reason
			// field.
			Iterator it = pCausaleCod.getCausaliCodList().iterator();
			
			while(it.hasNext())
			{
				String codiceCausale = (String) it.next();
				MnpCausaleRifiuto mnpCausaleRifiuto = aMnpCausaleRifiutoDAO.findById(new Long(codiceCausale));
				
				aCausaleDesc.addDescrizione(mnpCausaleRifiuto != null ? mnpCausaleRifiuto.getCausale() : null );
				
			}
			aMnpBitNotificaDonorOut.setCausaleRifiutoValidazione(aCausaleDesc);
		}
		

		
		
		aMnpBitNotificaDonorOut.setMarcaggio(aMnpGestioneRichiesta.getMarcaggio());
		// The recipient operator here is the effective one (getCodiceOperatoreRecEff), and
		// setFlagRiaccredito is filled from getFlagTc.
		aMnpBitNotificaDonorOut.setCodiceOperatoreRecipient(aMnpGestioneRichiesta.getCodiceOperatoreRecEff());
		aMnpBitNotificaDonorOut.setFlagRiaccredito(aMnpGestioneRichiesta.getFlagTc());
		aMnpBitNotificaDonorOut.setFlagFurto(aMnpGestioneRichiesta.getFlagFurto());
		aMnpBitNotificaDonorOut.setFlagPrevalidazione(aMnpGestioneRichiesta.getFlagPrevalidazione());
		aMnpBitNotificaDonorOut.setDataCutOver(aMnpGestioneRichiesta.getDataCutOverCalc());
		
				
		return aMnpBitNotificaDonorOut;
	}
				
	
	
	/**
	 * Virtual recipient counterpart of the donor overload, reading MnpGestRichRecVirt. It differs
	 * in that the note has five parts with a single getAdditional, the ICCID comes from
	 * getIccidRicalcolato, and the recipient operator comes from getCodiceOperatoreRecipient.
	 */
	public MnpBitNotificaDonorOut getNotificaDonorBit(RichiestaRecipientVirtualeBO aRichiestaRecipientVirtualeBO,int event)
	{

		MnpBitNotificaDonorOut aMnpBitNotificaDonorOut = new  MnpBitNotificaDonorOut();		
		
		MnpGestRichRecVirt aMnpGestioneRichiesta =  aRichiestaRecipientVirtualeBO.getDTO();            
		
		
		aMnpBitNotificaDonorOut.setCodiceFiscalePartitaIva(aMnpGestioneRichiesta.getCodiceFiscalePartitaIva()); 
		aMnpBitNotificaDonorOut.setMsisdn(aMnpGestioneRichiesta.getMsisdn());
		aMnpBitNotificaDonorOut.setIdRichiestaAom(aMnpGestioneRichiesta.getIdRichiesta());
		
		// Campi note   	
		String[] args ={Func.noNull(aMnpGestioneRichiesta.getRagioneSociale()),
				        Func.noNull(aMnpGestioneRichiesta.getCodiceAnalogicoDigitale()),
				        Func.noNull(aMnpGestioneRichiesta.getAdditional()),
				        Func.noNull(aMnpGestioneRichiesta.getCodicePrePostPagato()),
				        Func.noNull(aMnpGestioneRichiesta.getCodiceOperatoreDonating())};
		
		aMnpBitNotificaDonorOut.setNote(Func.getStringaComposta(args, " "));						
		
		aMnpBitNotificaDonorOut.setCategoria(Resources.getcategoria());
		aMnpBitNotificaDonorOut.setSottocategoria(Resources.getsottocategoria());
		aMnpBitNotificaDonorOut.setDataValidazioneMax(aMnpGestioneRichiesta.getDataValidazioneMax());
		aMnpBitNotificaDonorOut.setIccidSerialNumber(aMnpGestioneRichiesta.getIccidRicalcolato());
		aMnpBitNotificaDonorOut.setNomeOt(aMnpGestioneRichiesta.getNomeOt());
		aMnpBitNotificaDonorOut.setSistComp(aMnpGestioneRichiesta.getSistComp());
		aMnpBitNotificaDonorOut.setCodiceGruppo(aMnpGestioneRichiesta.getCodiceGruppo());
		// Numeric comparison here: "9" only when getRichiestaadhoc equals 1, otherwise null.
		aMnpBitNotificaDonorOut.setProgettoAdHoc(1 == aMnpGestioneRichiesta.getRichiestaadhoc() ? "9" : null);		
			
		aMnpBitNotificaDonorOut.setStato(BITMap.getStatoDaNotificareDonorFromEvent(event));

        
		CausaleCod aCausaleCod    =  aMnpGestioneRichiesta.getCodiceRifiutoValidazione(); 
		CausaleCod pCausaleCod = aMnpGestioneRichiesta.getPrevalidazione();
		
		MnpCausaleRifiutoDAO aMnpCausaleRifiutoDAO = new MnpCausaleRifiutoDAO();

		CausaleDesc aCausaleDesc = new CausaleDesc();
		
		// Same precedence and lookup as the donor overload: validation codes first, prevalidation
		// codes only when those are null or empty, nothing set when both are empty.
		if ((aCausaleCod != null) && (aCausaleCod.getCausaliCodList().size() > 0))
		{
			
	
			Iterator it = aCausaleCod.getCausaliCodList().iterator();
			
			while(it.hasNext())
			{			
				String codiceCausale = (String) it.next();
				MnpCausaleRifiuto mnpCausaleRifiuto = aMnpCausaleRifiutoDAO.findById(new Long(codiceCausale));	
				
				aCausaleDesc.addDescrizione(  mnpCausaleRifiuto!= null ? mnpCausaleRifiuto.getCausale() : null   );						
			}
			aMnpBitNotificaDonorOut.setCausaleRifiutoValidazione(aCausaleDesc);
		}
		
		else if ((pCausaleCod != null) && (pCausaleCod.getCausaliCodList().size() > 0))
		{
			Iterator it = pCausaleCod.getCausaliCodList().iterator();
			
			while(it.hasNext())
			{
				String codiceCausale = (String) it.next();
				MnpCausaleRifiuto mnpCausaleRifiuto = aMnpCausaleRifiutoDAO.findById(new Long(codiceCausale));
				
				aCausaleDesc.addDescrizione(mnpCausaleRifiuto != null ? mnpCausaleRifiuto.getCausale() : null );
				
			}
			aMnpBitNotificaDonorOut.setCausaleRifiutoValidazione(aCausaleDesc);
		}
		

		
		
		aMnpBitNotificaDonorOut.setMarcaggio(aMnpGestioneRichiesta.getMarcaggio());
		aMnpBitNotificaDonorOut.setCodiceOperatoreRecipient(aMnpGestioneRichiesta.getCodiceOperatoreRecipient());
		aMnpBitNotificaDonorOut.setFlagRiaccredito(aMnpGestioneRichiesta.getFlagTc());
		aMnpBitNotificaDonorOut.setFlagFurto(aMnpGestioneRichiesta.getFlagFurto());
		aMnpBitNotificaDonorOut.setFlagPrevalidazione(aMnpGestioneRichiesta.getFlagPrevalidazione());
		aMnpBitNotificaDonorOut.setDataCutOver(aMnpGestioneRichiesta.getDataCutOverCalc());
		
				
		return aMnpBitNotificaDonorOut;
	}
			
}
