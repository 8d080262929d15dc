package mnp.systemcontroller.mvno.formatcontroller;

import java.util.List;

import mnp.database.AnagOperatori;
import mnp.database.hb.dao.MnpMvnoPortingInDAO;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.database.hb.dto.MnpMvnoScartoPortingIn;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.Resources;
import mnp.xml.dao.mvno.MvnoPortingInXAO;

import org.exolab.castor.xml.XMLException;

/**
 * Validates an incoming porting-in XML. The outcome of the last checkTracciato call stays in
 * instance fields, so an instance handles one message at a time.
 */
public class MvnoPortingInFormatController extends FormatController
{
	// Variabile utilizzata per il troncamento del record
	private static final int MAX_LENGTH_RECORD = 4000;
	
	/**
	 * These are the return codes of checkTracciato. MvnoUpdateDcoInFormatController numbers its KO
	 * codes the other way round.
	 */
	public static final int OK_VALIDAZIONE = 0;
	public static final int KO_VALIDAZIONE = 1;
	public static final int KO_VALIDAZIONE_XML = 2;
	public static final int KO_DUP_BUSINESS_ID=3;
	
	private final static String ERRORE_CAMPO_OBBLIGATORIO = " : non presente";
	private final static String ERRORE_FORMATO_DATA = " : formato data errato";
	private final static String ERRORE_PARSING_XML = "Errore di parsing";
	private final static String ERRORE_VALORE_FUORI_DOMINIO = " : valore fuori dominio";
	private static final String ICCID_AOM="ICCID_AOM";
	private static final String CODICE_FISCALE="CODICE_FISCALE";
	private static final String FLAG_PREVALIDAZIONE="FLAG_PREVALIDAZIONE";
	private static final String FLAG_FURTO="FLAG_FURTO";
	private static final String PARTITA_IVA="PARTITA_IVA";
	private static final String COGNOME="COGNOME";
	private static final String NOME="NOME";
	private static final String CODICE_RECIPIENT="CODICE_RECIPIENT";
	private static final String CODICE_DONATING="CODICE_DONATING";
	private static final String RAGIONE_SOCIALE="RAGIONE_SOCIALE";
	private static final String CODICE_GRUPPO="CODICE_GRUPPO";
	private static final String DATA_CUT_OVER="DATA_CUT_OVER";
	private static final String DATA_RICHIESTA_OPERAZIONE="DATA_RICHIESTA_OPERAZIONE";
	private static final String DONATING_RECIPIENT_UGUALI="DONATING E RECIPIENT UGUALI";

	/** DTO da inserire in caso di esito OK */
	private MnpMvnoPortingIn portingRec = null;
	
	/** DTO di scarto da inserire in caso di esito KO */
	private MnpMvnoScartoPortingIn scartoPortingRec = null;
	
	/** Causale dell'esito KO da inserire nel record di scarto */
	private String causaleEsitoKO = null;

	/**
	 * The checks run in this order: parse, field checks, then the duplicate business id lookup on
	 * the database. The lookup only runs for messages that pass the field checks. On a parse error
	 * setDto is not called, so getDto keeps its earlier value.
	 */
	public int checkTracciato(String tracciato) throws Exception
	{
		MnpMvnoPortingIn porting = null;
		
		try
		{
			porting = MvnoPortingInXAO.getDTOFromXml(tracciato);
			setDto(porting);
		} catch (XMLException xex)
		{
			// The cause is set first because setDtoScarto copies whatever cause is current.
			setCausaleEsitoKO(ERRORE_PARSING_XML);
			setDtoScarto(tracciato);
			return KO_VALIDAZIONE_XML;
		}
		
		//controllo sugli altri campi della richiesta
		boolean isOkOtherXmlControl;
		//nuove validazioni donating C09 se abilitate
		if(Resources.isNuoveValidazioniDonatingC092022()) {
			// The C09 rules always require CODICE_FISCALE or PARTITA_IVA. The older rules require
			// them only when a flag is "N" or the user type is POP.
			isOkOtherXmlControl = isOkOtherXmlControlC09(porting);
		}
		//altrimenti mantengo la vecchia logica
		else
			isOkOtherXmlControl = isOkOtherXmlControl(porting);
		if (!isOkOtherXmlControl)
		{
			// The validator has already set the cause of the failure.
			setDtoScarto(tracciato);
			return KO_VALIDAZIONE;
		}
		
		if(existsBusinessId(porting.getBusinessId())){
			setCausaleEsitoKO("Business ID duplicato");
			setDtoScarto(tracciato);
			return KO_DUP_BUSINESS_ID;
		}
			
		return OK_VALIDAZIONE;
	}
	
	
	/**
	 * Verifica che sulle tabelle di portingIN non esista già un record con 
	 * il BUSINESS_ID del record in ingresso
	 */
	private boolean existsBusinessId(String businessId){	
		// A null or empty result counts as no duplicate.
		boolean retCode	=	false;
		MnpMvnoPortingInDAO dao	=	new MnpMvnoPortingInDAO();
		MnpMvnoPortingIn instance	=	new MnpMvnoPortingIn();
		instance.setBusinessId(businessId);
		List results	=	dao.findByExample(instance);
		if(results	!=	null	&& results.size()>0){
			retCode	=	true;
		}
		return retCode;
	}


	public MnpMvnoPortingIn getDto()
	{
		return portingRec;
	}

	public MnpMvnoScartoPortingIn getDtoScarto()
	{
		return scartoPortingRec;
	}
	
	/**
	 * The rejected record is cut to MAX_LENGTH_RECORD characters. The cause must be set before
	 * this call.
	 */
	private void setDtoScarto(String tracciato)
	{
		scartoPortingRec = new MnpMvnoScartoPortingIn();
		scartoPortingRec.setRecordScartato(truncString(tracciato, MAX_LENGTH_RECORD));
		scartoPortingRec.setCausaleScarto(causaleEsitoKO);
	}
	
	private void setDto(MnpMvnoPortingIn porting)
	{
		this.portingRec = porting;
	}

	private void setCausaleEsitoKO(String causaleEsitoKO)
	{
		this.causaleEsitoKO = causaleEsitoKO;
	}

	private boolean isOkOtherXmlControl(MnpMvnoPortingIn porting) throws Exception
	{
		boolean result = false;
		
		// && binds tighter than ||, so each flag is tested for "N" on its own. A null flag never
		// counts as "N". The record fails only when a flag is "N" and ICCID_AOM, CODICE_FISCALE
		// and PARTITA_IVA are all missing.
		if ( (!isNull(porting.getFlagPrevalidazione())&&(porting.getFlagPrevalidazione()).equals("N")  ||   //se ho flag_prevalidazione NO oppure flag_furto NO (il null e' ammesso)
			  !isNull(porting.getFlagFurto())        &&  (porting.getFlagFurto()).equals("N") )	   &&  
				 (isNull(porting.getIccidAom()) && isNull(porting.getCodiceFiscale()) && isNull(porting.getPartitaIva())) )
		{
			//E' obbligatorio il campo ICCID_AOM oppure CODICE_FISCALE oppure PARTITA_IVA
			setCausaleEsitoKO(ICCID_AOM + " E " + CODICE_FISCALE + " E " + PARTITA_IVA + ERRORE_CAMPO_OBBLIGATORIO);
			result = false;
		} else if (isNull(porting.getCodiceFiscale()) && isNull(porting.getPartitaIva()) && "POP".equalsIgnoreCase(porting.getTipoUtenza()))
		{
			//E' obbligatorio il campo CODICE_FISCALE oppure PARTITA_IVA sse il tipo utenza e' POP 	
			setCausaleEsitoKO(CODICE_FISCALE + " E " + PARTITA_IVA + ERRORE_CAMPO_OBBLIGATORIO);
			result = false;
		}
		else if (porting.getDataCutOver()!= null && (porting.getDataCutOver()).compareTo(MvnoPortingInXAO.ERRORE_DATE_FORMAT) == 0)
		{
			//Formato data errato
			setCausaleEsitoKO(DATA_CUT_OVER + ERRORE_FORMATO_DATA);
			result = false;
		} else if ((porting.getDataRichiestaOperazione()).compareTo(MvnoPortingInXAO.ERRORE_DATE_FORMAT) == 0)
		{
			//Formato data errato
			setCausaleEsitoKO(DATA_RICHIESTA_OPERAZIONE + ERRORE_FORMATO_DATA);
			result = false;
		} else if ((porting.getCodiceDonating()).equals(porting.getCodiceRecipient()))
		{
			//Donating e recipient uguali
			setCausaleEsitoKO(DONATING_RECIPIENT_UGUALI);
			result = false;
		} else if (!(AnagOperatori.isValidOperator(porting.getCodiceDonating())))
		{
			//Operatore donating non valido
			setCausaleEsitoKO(CODICE_DONATING + ERRORE_VALORE_FUORI_DOMINIO);
			result = false;
		} else if (!(AnagOperatori.isVirtualTIMG(porting.getCodiceRecipient())))
		{
			//Operatore recipient non valido
			setCausaleEsitoKO(CODICE_RECIPIENT + ERRORE_VALORE_FUORI_DOMINIO);
			result = false;
		} else if ((porting.getProgettoAdHoc()).equals("Y")
				&& isNull(porting.getCodiceGruppo()))
		{
			//E' obbligatorio il codice gruppo
			setCausaleEsitoKO(CODICE_GRUPPO + ERRORE_CAMPO_OBBLIGATORIO);
			result = false;
		} else
		{
			result = true;
		}

		return result;
	}
	
	/**
	 * controllo sugli altri campi della richiesta
	 * con le nuove validazioni donating C09
	 * 
	 * @param porting MnpMvnoPortingIn
	 * @return boolean
	 */
	private boolean isOkOtherXmlControlC09(MnpMvnoPortingIn porting) throws Exception
	{
		// These are the same checks as isOkOtherXmlControl, except the first one, which here
		// applies to every request whatever the flags or user type.
		boolean result = false;
		
		if (isNull(porting.getCodiceFiscale()) && isNull(porting.getPartitaIva()))
		{
			//E' obbligatorio il campo CODICE_FISCALE oppure PARTITA_IVA
			setCausaleEsitoKO(CODICE_FISCALE + " E " + PARTITA_IVA + ERRORE_CAMPO_OBBLIGATORIO);
			result = false;
		}
		else if (porting.getDataCutOver()!= null && (porting.getDataCutOver()).compareTo(MvnoPortingInXAO.ERRORE_DATE_FORMAT) == 0)
		{
			//Formato data errato
			setCausaleEsitoKO(DATA_CUT_OVER + ERRORE_FORMATO_DATA);
			result = false;
		} 
		else if ((porting.getDataRichiestaOperazione()).compareTo(MvnoPortingInXAO.ERRORE_DATE_FORMAT) == 0)
		{
			//Formato data errato
			setCausaleEsitoKO(DATA_RICHIESTA_OPERAZIONE + ERRORE_FORMATO_DATA);
			result = false;
		} 
		else if ((porting.getCodiceDonating()).equals(porting.getCodiceRecipient()))
		{
			//Donating e recipient uguali
			setCausaleEsitoKO(DONATING_RECIPIENT_UGUALI);
			result = false;
		} 
		else if (!(AnagOperatori.isValidOperator(porting.getCodiceDonating())))
		{
			//Operatore donating non valido
			setCausaleEsitoKO(CODICE_DONATING + ERRORE_VALORE_FUORI_DOMINIO);
			result = false;
		} 
		else if (!(AnagOperatori.isVirtualTIMG(porting.getCodiceRecipient())))
		{
			//Operatore recipient non valido
			setCausaleEsitoKO(CODICE_RECIPIENT + ERRORE_VALORE_FUORI_DOMINIO);
			result = false;
		} 
		else if ((porting.getProgettoAdHoc()).equals("Y")
				&& isNull(porting.getCodiceGruppo()))
		{
			//E' obbligatorio il codice gruppo
			setCausaleEsitoKO(CODICE_GRUPPO + ERRORE_CAMPO_OBBLIGATORIO);
			result = false;
		} 
		else
		{
			result = true;
		}

		return result;
		
	}
}
