package mnp.objects.map.sistemiconsumer;

/**
 * 
 * Implementa il pattern Data Transfer Object per la trasformazione dei valori relativi alle notifiche
 * spedite da MNP presenti su database ai valori del tracciato accettati dai Sistemi Consumer.
 *
 */
public class SistemiConsumerMap {
	
	
	/**
	 * evento 1 - RECIPIENT - VALIDAZIONE
	 */
	public static final int NOTIFICA_RECIPIENT_VALIDAZIONE = 1;
	
	/**
	 * evento 2 - RECIPIENT - RIFIUTO
	 */
	public static final int NOTIFICA_RECIPIENT_RIFIUTO = 2;
	
	/**
	 * evento 3 - RECIPIENT - ANNULLAMENTO STANDARD
	 */
	public static final int NOTIFICA_RECIPIENT_ANNULLAMENTO_STANDARD = 3;
	
	/**
	 * evento 4 - RECIPIENT - ANNULLAMENTO TACS
	 */
	public static final int NOTIFICA_RECIPIENT_ANNULLAMENTO_TACS = 4;
	
	/**
	 * evento 5 - RECIPIENT - TRASFERIMENTO CREDITO
	 */
	public static final int NOTIFICA_RECIPIENT_TRASFERIMENTO_CREDITO = 5;
	
	
	/**
	 * esito per validazione positiva = "00"
	 */
	public static final String ESITO_VALIDAZIONE = "00";
	
	/**
	 * esito per rifiuto validazione = "77"
	 */
	private static final String ESITO_RIFIUTO = "77";
	
	/**
	 * esito per annullamento TACS = "88"
	 */
	private static final String ESITO_ANNULAMENTO_TACS = "88";
	
	/**
	 * esito per annullamento standard = "99"
	 */
	private static final String ESITO_ANNULLAMENTO_STANDARD = "99";
	
	/**
	 * esito per trasferimento credito  = "33"
	 */
	public static final String ESITO_TRASFERIMENTO_CREDITO = "33";
	
	
	/**
	 * The class only exposes constants and a static lookup, so it is never instantiated.
	 */
	private SistemiConsumerMap() {
		
	}
	
	
	
	/**
	 * Dato un identificativo dell'evento restituisce il <code>SistemiConsumerInfo</code> corrispondente.
	 * @param tipoNotifica l'indentificativo dell'evento
	 * @return un <code>SistemiConsumerInfo</code> corrispondente all'evento
	 */
	public static SistemiConsumerInfo getInfoNotifica(int tipoNotifica) {
		
		// Each call returns a new SistemiConsumerInfo holding the two-character esito code. The
		// codes do not follow the event numbers: event 3 maps to "99" and event 4 maps to "88".
		switch(tipoNotifica) {
		
			case NOTIFICA_RECIPIENT_VALIDAZIONE:{
				return new SistemiConsumerInfo(ESITO_VALIDAZIONE);
			}
			
			case NOTIFICA_RECIPIENT_RIFIUTO:{
				return new SistemiConsumerInfo(ESITO_RIFIUTO);
			}
			
			case NOTIFICA_RECIPIENT_ANNULLAMENTO_STANDARD:{
				return new SistemiConsumerInfo(ESITO_ANNULLAMENTO_STANDARD);
			}
			
			case NOTIFICA_RECIPIENT_ANNULLAMENTO_TACS:{
				return new SistemiConsumerInfo(ESITO_ANNULAMENTO_TACS);
			}
				
			case NOTIFICA_RECIPIENT_TRASFERIMENTO_CREDITO:{
				return new SistemiConsumerInfo(ESITO_TRASFERIMENTO_CREDITO);
			}

			// Any tipoNotifica outside 1..5 throws UnsupportedOperationException naming the
			// received value. The method never returns null.
			default:{
				throw new UnsupportedOperationException("TIPO NOTIFICA SISTEMI CONSUMER SCONOSCIUTO, TIPO_NOTIFICA : "+tipoNotifica);
			}
				
		}
	}
	

}
