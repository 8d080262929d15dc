/*
 * Defines the integer and string codes for the HZ notification flow and three static lookups that
 * translate one code set into another. A notification type (1 to 12) is mapped to the event code
 * sent with the ACKNREQUEST call, to an OK/KO outcome, and, together with the sending system, to
 * the service type used for asynchronous callbacks. A fourth lookup picks a service type from the
 * mobile line type. Every lookup throws a plain Exception for a value it does not recognise
 * instead of returning a default.
 */
package mnp.utility;

public class HZMap 
{
	/** EVENTI DI ACQUISIZIONE **/
	public static final int EVENTO_ACQUISIZIONE_RECIPIENT=1;
	public static final int EVENTO_ACQUISIZIONE_CESSAZIONE_RIENTRO=2;
	public static final int EVENTO_ACQUISIZIONE_CESSAZIONE_DEFINITIVA=3;
	/** ESPLETAMENTO CESSAZIONE NATURALE CLIENTE CORPORATE**/
	public static final int EVENTO_ACQUISIZIONE_CESSAZIONE_NATURALE_CO=4;
	/**ESPLETAMENTO CESSAZIONE NATURALE CLIENTE BUSINESS**/
	public static final int EVENTO_ACQUISIZIONE_CESSAZIONE_NATURALE_BU=5;
	public static final int EVENTO_ACQUISIZIONE_CESSAZIONE_OLO_TIW=6;
	
	/** EVENTI NOTIFICA DA MSC/MSC-DB **/
	/*recipient*/
	public static final int NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO=1;
	/**
	 * Notification values run 1 to 5 for recipient, 6 to 10 for cessazione, then 11 and 12; they
	 * overlap numerically with the EVENTO_ACQUISIZIONE values above, so an int alone does not tell
	 * which set it belongs to, and the lookups below read it only as a notification type.
	 */
	public static final int NOTIFICA_RECIPIENT_ACCETTATA=2;
	public static final int NOTIFICA_RECIPIENT_RIFIUTATA=3;
	public static final int NOTIFICA_RECIPIENT_ESPLETATA=4;
	public static final int NOTIFICA_RECIPIENT_ESPLETATAKO=5;
	
	/*cessazione*/
	public static final int NOTIFICA_CESSAZIONE_SCARTATAPRESAINCARICO=6;
	public static final int NOTIFICA_CESSAZIONE_ACCETTATA=7;
	public static final int NOTIFICA_CESSAZIONE_RIFIUTATA=8;
	public static final int NOTIFICA_CESSAZIONE_ESPLETATA=9;
	public static final int NOTIFICA_CESSAZIONE_ESPLETATAKO=10;
	
	/*cessazione verso altro OLO*/
	public static final int NOTIFICA_CESSAZIONE_OLO=11;
	
	public static final int NOTIFICA_CESSAZIONE_OLO_TIW=12;
	
	
	/** CODICE EVENTO PER CALL ACKNREQUEST **/
	public static final String ACQUISIZIONE_PROCESSO_RECIPIENT="00";
	/**
	 * Event codes starting with 0 belong to the recipient process, those starting with 1 to
	 * cessazione, and 2x to passaggio verso altro OLO; within 0x and 1x the second digit follows
	 * acquisizione, accettazione, espletamento.
	 */
	public static final String ACCETTAZIONE_PROCESSO_RECIPIENT="01";
	public static final String ESPLETAMENTO_PROCESSO_RECIPIENT="02";
	public static final String ACQUISIZIONE_PROCESSO_CESSAZIONE="10";
	public static final String ACCETAZIONE_PROCESSO_CESSAZIONE="11";
	public static final String ESPLETAMENTO_PROCESSO_CESSAZIONE="12";
	
	/*altro OLO*/
	public static final String CESSAZIONE_PASSAGGIO_ALTRO_OLO="20";
	
	public static final String CESSAZIONE_PASSAGGIO_ALTRO_OLO_TIW="21";
	
	
	
	
	/** ESITO PER CALL ACKNREQUEST **/
	public static final int ESITO_OK=0;
	/**
	 * These two are the only values getEsitoByTipoNotifica can return.
	 */
	public static final int ESITO_KO=1;
	
	
	/** SISTEMA MITTENTE DA CUI SONO PERVENUTE LE NOTIFICHE **/
	public static final String SISTEMA_MITTENTE_MSC="MSC";
	/**
	 * Only MSP and MSC are recognised by getTipoServizioByTipoNotificaAndSistemaMittente; BIT,
	 * GISP and DBCFX make it throw.
	 */
	public static final String SISTEMA_MITTENTE_MSP="MSP";
	public static final String SISTEMA_MITTENTE_BIT="BIT";
	public static final String SISTEMA_MITTENTE_GISP="GISP";
	public static final String SISTEMA_MITTENTE_DBCFX="DBCFX";
	
	/** TIPOLOGIA CLIENTE PER IL QUALE E' STATA FATTA LA RICHIESTA **/
	public static final String TIPO_CLIENTE_CO="CO";
	public static final String TIPO_CLIENTE_BU="BU";

	/**
	 * Private constructor: the class is used only through its static members.
	 */
	private HZMap()
	{
	}
	
	/**
	 * Accepted and refused notifications share the accettazione code, and completed and
	 * failed-completion ones share the espletamento code, because the outcome travels separately
	 * via getEsitoByTipoNotifica. For example 5 gives "02" and 8 gives "11"; any value outside 1
	 * to 12 throws with the value in the message.
	 */
	public static String getCodiceEventoByTipoNotifica(int tipoNotifica) throws Exception
	{
		String codiceEvento=null;
		switch (tipoNotifica)
		{
			case NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO:
				codiceEvento=ACQUISIZIONE_PROCESSO_RECIPIENT;		
				break;
			case NOTIFICA_CESSAZIONE_OLO_TIW:
				codiceEvento=CESSAZIONE_PASSAGGIO_ALTRO_OLO_TIW;
				break;
			case NOTIFICA_CESSAZIONE_OLO:
				codiceEvento=CESSAZIONE_PASSAGGIO_ALTRO_OLO;
				break;
			case NOTIFICA_RECIPIENT_ACCETTATA:
			case NOTIFICA_RECIPIENT_RIFIUTATA:
				codiceEvento=ACCETTAZIONE_PROCESSO_RECIPIENT;
				break;
			case NOTIFICA_RECIPIENT_ESPLETATA:
			case NOTIFICA_RECIPIENT_ESPLETATAKO:
				codiceEvento=ESPLETAMENTO_PROCESSO_RECIPIENT;
				break;
			case NOTIFICA_CESSAZIONE_SCARTATAPRESAINCARICO:
			codiceEvento=ACQUISIZIONE_PROCESSO_CESSAZIONE;			
				break;
			case NOTIFICA_CESSAZIONE_ACCETTATA:
			case NOTIFICA_CESSAZIONE_RIFIUTATA:			
				codiceEvento=ACCETAZIONE_PROCESSO_CESSAZIONE;	
				break;
			case NOTIFICA_CESSAZIONE_ESPLETATA:
			case NOTIFICA_CESSAZIONE_ESPLETATAKO:
				codiceEvento=ESPLETAMENTO_PROCESSO_CESSAZIONE;
				break;	
			default:
				throw new Exception("Tipo Notifica non previsto: " + tipoNotifica);
		}
		return codiceEvento;
	}
	
	
	/**
	 * Scartata, rifiutata and espletata-KO map to ESITO_KO; accettata and espletata map to
	 * ESITO_OK. The OLO types 11 and 12 have no outcome and fall to default, so the -1 initial
	 * value is never returned.
	 */
	public static int getEsitoByTipoNotifica(int tipoNotifica) throws Exception
	{
		int esito=-1;
		switch (tipoNotifica)
		{
			case NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO:
			case NOTIFICA_RECIPIENT_RIFIUTATA:
			case NOTIFICA_RECIPIENT_ESPLETATAKO:
			case NOTIFICA_CESSAZIONE_SCARTATAPRESAINCARICO:
			case NOTIFICA_CESSAZIONE_RIFIUTATA:
			case NOTIFICA_CESSAZIONE_ESPLETATAKO:
				esito=ESITO_KO;
				break;
			case NOTIFICA_RECIPIENT_ACCETTATA:
			case NOTIFICA_CESSAZIONE_ACCETTATA:
			case NOTIFICA_RECIPIENT_ESPLETATA:
			case NOTIFICA_CESSAZIONE_ESPLETATA:
				esito=ESITO_OK;
				break;
				
			default:
				throw new Exception("Tipo Notifica non previsto");
		}

		return esito;
	}

	/**
	 * @param tipoNotifica
	 * @param sistemaMittente
	 * @return Tipo Servizio da utilizzare nelle Callback Asincrone, questa varia in base al sistema mittente che ha inviato la notifica oppure in base al tipo di operazione richiesto
	 * @throws Exception
	 */
	public static String getTipoServizioByTipoNotificaAndSistemaMittente(int tipoNotifica, String sistemaMittente) throws Exception
	{
		// The notification type picks the phase (presa in carico or accettazione versus
		// espletamento) and the sender, compared ignoring case, picks the name within it; e.g. 4
		// with "msp" gives "esitoEspletamentoNPPP". sistemaMittente must be non-null, since
		// equalsIgnoreCase is called on it. Each literal is returned exactly as written, letter
		// case included.
		String tipoServizio=null;
		switch (tipoNotifica)
		{
			case NOTIFICA_RECIPIENT_SCARTATAPRESAINCARICO:
			case NOTIFICA_RECIPIENT_ACCETTATA:
			case NOTIFICA_RECIPIENT_RIFIUTATA:
			case NOTIFICA_CESSAZIONE_SCARTATAPRESAINCARICO:
			case NOTIFICA_CESSAZIONE_ACCETTATA:
			case NOTIFICA_CESSAZIONE_RIFIUTATA:
				if (sistemaMittente.equalsIgnoreCase(HZMap.SISTEMA_MITTENTE_MSP))
				{
					tipoServizio="esitoNPPP";
				}
				else if (sistemaMittente.equalsIgnoreCase(HZMap.SISTEMA_MITTENTE_MSC))
				{
					tipoServizio="esitoNP_Abb";
				}
				else
				{
					// The sender is checked only after the type matched, so an unknown type
					// reports the Tipo Notifica error even when the sender is also unknown.
					throw new Exception ("Sistema Mittente Sconosciuto");
				}
				
				break;
			
			case NOTIFICA_RECIPIENT_ESPLETATA:
			case NOTIFICA_RECIPIENT_ESPLETATAKO:
			case NOTIFICA_CESSAZIONE_ESPLETATA:
			case NOTIFICA_CESSAZIONE_ESPLETATAKO:
				if (sistemaMittente.equalsIgnoreCase(HZMap.SISTEMA_MITTENTE_MSP))
				{
					tipoServizio="esitoEspletamentoNPPP";
				}
				else if (sistemaMittente.equalsIgnoreCase(HZMap.SISTEMA_MITTENTE_MSC))
				{
					tipoServizio="esitoEspletamentoNP_ABB";
				}
				else
				{
					throw new Exception ("Sistema Mittente Sconosciuto");
				}
				
				break;
			default:
				// Types 11 and 12 also end here, as only 1 to 10 have a callback service type.
				throw new Exception ("Tipo Notifica Sconosciuto");
					
		}
		return tipoServizio;
	}
	
	
	/**
	 * Matching is exact and case-sensitive: "POP" gives "ntfCessazioneHZS", "PRP" gives
	 * "notificaEsitoHZPrepaid"; null or any other value reaches the exception, whose message shows
	 * the value.
	 */
	public static String getTipoServizioByTipologiaUtenza(String tipologiaUtenzaMobile)throws Exception
	{
		if("POP".equals(tipologiaUtenzaMobile))
		{
			return "ntfCessazioneHZS";
		}
		else
		if("PRP".equals(tipologiaUtenzaMobile))
		{
			return "notificaEsitoHZPrepaid";
		}
		else
		{
			throw new Exception("Tipologia Utenza Mobile Sconosciuta: " + tipologiaUtenzaMobile);
		}
	}

	
	
	
}
