/*
 * Holds, as constants of an interface, the texts used as rejection reasons for incoming records
 * and for refused requests. Every field is therefore implicitly public, static and final, and any
 * implementing class can use the names unqualified. Most fields come in pairs: a NULL constant for
 * a missing field, and an ERR or NONUM constant for a wrong value or format. The strings are exact
 * values, so editing one changes what every user of that constant receives.
 */
package mnp.internalflow.in;

public interface Codici_Scarto {
	/**
	 * Service order and asset uses: NULL is for an absent value and ERR for a wrong one.
	 */
	public static final String COD_SERVICE_ORDER = "CODICE SERVICE ORDER NULLO";
	public static final String COD_SERVICE_ERR =  "CODICE SERVICE ORDER ERRATO";
	public static final String ASSET_USES_NULL = "ASSET USES NULLO";
	public static final String ASSET_USES_ERR =  "ASSET USES ERRATO";
	
	/**
	 * Here the _VAL suffix, not _ERR, marks a wrong value, and the bare name marks a null one.
	 */
	public static final String DONATING_COD_OP_VAL = "VALORE CODICE OPERATORE DONATING ERRATO";
	public static final String DONATING_COD_OP = "CODICE OPERATORE DONATING NULLO";
	
	public static final String COD_PRE_POST_NULL = "CODICE PRE POST PAGATO NULLO";	
	/**
	 * The text begins with a space, unlike its sibling, and that space is part of the value.
	 */
	public static final String COD_PRE_POST_ERR = " VALORE CODICE PRE POST PAGATO ERRATO";
	
	/**
	 * TIM prefix and number: NONUM is for a bad format, ERR for a wrong value and NONES for one
	 * that does not exist.
	 */
	public static final String PRE_TIM_NONUM = "PREFISSO TIM NON NUMERICO";
	public static final String PRE_TIM_ERR = "VALORE PREFISSO TIM ERRATO";
	public static final String NUM_TIM_NONUM = "FORMATO NUMERO TIM ERRATO";
	public static final String NUM_TIM_ERR = "VALORE NUMERO TIM ERRATO";
	public static final String PRE_TIM_NONES = "PREFISSO TIM NON ESISTENTE";
	public static final String NUM_TIM_NONES = "NUMERO TIM NON ESISTENTE";
	
	/**
	 * Names and texts differ here: PRE_OLO_NONUM says wrong value while PRE_OLO_ERR says wrong
	 * format. Callers receive the text, whatever the name suggests.
	 */
	public static final String PRE_OLO_NONUM = "VALORE PREFISSO OLO ERRATO";
	public static final String PRE_OLO_NULL = "PREFISSO OLO NULLO";	
	public static final String PRE_OLO_ERR = "FORMATO PREFISSO OLO ERRATO";
	public static final String NUMERO_OLO_NONUM = "FORMATO NUMERO OLO ERRATO";	
	public static final String NUMERO_OLO_NULL = "NUMERO OLO NULLO";
	
	public static final String ICCID_NONUM = "FORMATO ICCID ERRATO"; 
	public static final String ICCID_NULL = "ICCID NULLO";
	
	/**
	 * One constant covers both the tax code and the VAT number being absent; the errors after it
	 * are split per field.
	 */
	public static final String COD_FIS_P_IVA_NULL = "CODICE FISCALE O PARTITA IVA NULLI"; 
	public static final String COD_FIS_ERR = "CODICE FISCALE ERRATO"; 
	public static final String P_IVA_ERR = "PARTITA IVA ERRATA"; 
	public static final String P_IVA_NONUM = "PARTITA IVA NON NUMERICA"; 
	
	public static final String TIPO_DOC_NULL = "TIPO DOCUMENTO NULLO";	
	public static final String TIPO_DOC_ERR = "VALORE TIPO DOCUMENTO ERRATO";
	/**
	 * These two texts end with a trailing space, which is part of the value.
	 */
	public static final String NUM_DOC_NULL = "NUMERO DOCUMENTO NULLO ";	
	public static final String NUM_DOC_ERR = "VALORE NUMERO DOCUMENTO ERRATO ";
	
	public static final String DATA_RIC_NULL = "DATA RICHIESTA NULLA";
	public static final String DATA_RIC_ERR = "FORMATO DATA RICHIESTA ERRATO";
	public static final String COD_CONTR_NULL = "CODICE CONTRATTO NULLO";
	public static final String COD_CONTR_ERR = "FORMATO CODICE CONTRATTO ERRATO";	
	public static final String OT_COD_NULL = "OT COD NULLO";	
	public static final String OT_COD_ERR = "VALORE OT ERRATO";
	
	public static final String NOME_CLI_NULL = "NOME CLIENTE NULLO";	
	public static final String COGNOME_CLI_NULL = "COGNOME CLIENTE NULLO";	
	public static final String RAG_SOC_NULL = "RAGIONE SOCIALE NULLA";	
	public static final String DATA_CUT_NULL = "DATA CUT-OVER NULLA";
	public static final String DATA_CUT_ERR = "FORMATO DATA CUT-OVER ERRATO";
	public static final String IMSI_NULL = "IMSI NULLO";	
	public static final String IMSI_NONUM = "FORMATO IMSI ERRATO";
	
	public static final String DATA_INV_RIC_NULL = "DATA INVIO RICHIESTA NULLA"; 
	public static final String DATA_INV_RIC_ERR = "FORMATO DATA INVIO RICHIESTA ERRATO"; 
	public static final String COD_RIC_NULL = "CODICE RICHIESTA BIT NULLO"; 
	public static final String COD_RIC_ERR = "FORMATO CODICE RICHIESTA ERRATO"; 
	/**
	 * Rejection for a record whose overall length is wrong, rather than for any single field.
	 */
	public static final String ERR_LARGE = "LUNGHEZZA RECORD ERRATA"; 
	public static final String PRJ_HOC_ERR = "VALORE PROGETTO AD HOC ERRATO"; 
	/**
	 * Used for the characters < and >, which the text names as invalid for XML.
	 */
	public static final String LITERAL_NOT_ALLOWED = "PRESENTE CARATTERE NON VALIDO PER XML (<, >)" ;
	
	public static final String PRE_OLO_NOTACS = "PREFISSO OLO NON TACS"; 
	/**
	 * The recredit, theft and prevalidation flags each have their own format error.
	 */
	public static final String FLAG_TC_NON_VALIDO = "FORMATO FLAG RIACCREDITO ERRATO";
	public static final String FLAG_FURTO_NON_VALIDO = "FORMATO CAMPO FLAG FURTO ERRATO";
	public static final String FLAG_PREVALIDAZIONE_NON_VALIDO = "FORMATO CAMPO FLAG PREVALIDAZIONE ERRATO";
	
	public static final String CLI_INTESTARIO_NULL = "CLIENTE INTESTATARIO ID NULLO";
	public static final String CLI_INTESTARIO_ERR = "FORMATO CLIENTE INTESTATARIO ID ERRATO";
	/**
	 * From here on, the texts switch to mixed or lower case and longer sentences.
	 */
	public static final String TIPO_NOTIFICA_SCONOSCIUTO = "Tipo notifica sconosciuto";
	public static final String ERRORE_CHECKTRANSACTION = "Errore nella transizione di stato"; 
	
	/**
	 * Reasons for refusing a cancellation: there are no requests in the group, the request is
	 * already final, it has already been notified, or the cancellation arrived later than the day
	 * after validation.
	 */
	public static final String RICH_GRUPPO_NULLA = "non ci sono richieste appartenenti a quel gruppo"; 
	public static final String STATUS_RICH_ERR = "la richiesta è già in uno stato finale non può essere annullata"; 
	public static final String STATUS_RICH_ERR_CIRCE= "la richiesta è stata già notificata a CIRCE non può essere annullata"; 
	public static final String STATUS_RICH_ERR_NPTS = "la richiesta è stata già notificata a NPTS, o alle terze parti non può essere annullata"; 
	public static final String DATA_RICH_ERR = "l'arrivo della richiesta di annullamento non è entro il giorno successivo alla validazione"; 	
	public static final String ORDER_ITEM_ID_NULL = "ORDER_ITEM_ID NULLO"; 
	
	public static final String DATA_EFF_VAL_ERR = "FORMATO DATA_EFF_VALIDAZIONE ERRATO"; 	
	
}
