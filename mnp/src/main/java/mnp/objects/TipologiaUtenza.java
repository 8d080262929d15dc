package mnp.objects;

/*
 * File: TipologiaUtenza.java
 * Questa classe ha una serie di costanti ed una serie di metodi propri della gestione della portabilità che rappresentano la tipologia di utenza e conseguentemente regole applicative.
 * La regola discriminante è la tipologia di cliente (CO oppure BU) a cui seguono poi regole applicative specifiche in relazione al tipo di contratto (abbonato oppure prepagato),
 * all'utenza master e all'usage e al profilo (PCN).
 */
public class TipologiaUtenza {
	
	
	/**
	 * Contract type codes as stored in the database. getTUTimDonorRequest returns one of these
	 * two, or null.
	 */
	public static final String POSTPAGATO_DB = "POP";
	public static final String PREPAGATO_DB = "PRP";
	
	public static final String POSTPAGATO_FLUSSI = "ABBONATO";
	public static final String PREPAGATO_FLUSSI = "PREPAGATO";
	
	public static final int TIPO_PORTING_OUT_FULL = 0;
	public static final int TIPO_PORTING_OUT_DUAL_TIMBASE = 1;
	public static final int TIPO_PORTING_OUT_DUAL = 2;
	
	/**
	 * PREPAGATO_PCN holds the same text that isPCN compares desc_profilo against.
	 */
	public static final String PREPAGATO_PCN ="PCN";
	public static final String PREPAGATO_TCB ="TCB";
	public static final String PREPAGATO_TCA ="TCA";
	
	/**
	 * Cliente Consumer
	 */
	public static final String TIPO_CLIENTE_CONSUMER = "CO";
	/**
	 * Cliente Business
	 */
	public static final String TIPO_CLIENTE_BUSINESS = "BU";
	/**
	 * Richiesta Consumer postpagato
	 */
	public static final String CO_REQUEST_POSTPAGATO = "ABBONATO";
	
	/**
	 * Richiesta Consumer prepagato
	 */
	public static final String CO_REQUEST_PREPAGATO = "PREPAGATO";
	
	/**
	 * Abbonato Business
	 */
	public static final String BU_REQUEST_POSTPAGATO = "A";
	
	/**
	 * Prepagato TCA Business
	 */
	public static final String BU_REQUEST_PREPAGATO_TCA = "B";
	
	/**
	 * Prepagato TCB Business
	 */
	public static final String BU_REQUEST_PREPAGATO_TCB = "C";
	
	/**
	 * Prepagato PCN Business
	 */
	public static final String BU_REQUEST_PREPAGATO_PCN = "D";
	
	/**
	 * Abbonato Business
	 */
	public static final String DBSS_ABBONATO_BU ="A";
	
	/**
	 * Abbonato Consumer
	 */
	public static final String DBSS_ABBONATO_CO ="B";
	
	/**
	 * Prepagato Business
	 */
	public static final String DBSS_PREPAGATO_BU ="C";
	
	/**
	 * Prepagato Consumer
	 */
	public static final String DBSS_PREPAGATO_CO ="D";
	
	/**
	 * Tecno analogica
	 */
	public static final String TECNOLOGIA_ANALOGICA ="A";
	/**
	 * Tecno digitale
	 */
	public static final String TECNOLOGIA_DIGITALE ="D";
	/**
	 * Tecno GSM
	 */
	public static final String TECNOLOGIA_GSM ="GSM";
	/**
	 * Tecno TACS
	 */
	public static final String TECNOLOGIA_TACS ="TACS";
	
    /**
     * The class holds only constants and static rules, so it is never instantiated.
     */
    private TipologiaUtenza(){
    	
    }

	/**
	 * Ritorna POSTPAGATO_DB o PREPAGATO_DB per la richiesta, oppure null se non determinabile.
	 * @param tipoCliente
	 * @param codicePrePop
	 * @param codAbbPre
	 * @param mainmsisdn
	 * @param usage
	 * @param desc_profilo
	 * @return
	 */
	public static final String getTUTimDonorRequest (String tipoCliente, String codicePrePop, String codAbbPre, String mainmsisdn, String usage, String desc_profilo) {
			// tipoCliente must not be null, because the equals call below throws otherwise. Any
			// value other than CO follows the business rules.
			String ret = null;
			
			if (tipoCliente.equals(TIPO_CLIENTE_CONSUMER)) {
				// A non-empty codAbbPre decides on its own. codicePrePop is read only when
				// codAbbPre is null or empty. Any non-empty value other than the postpaid code
				// counts as prepaid.
				if ( codAbbPre != null && codAbbPre.length()>0 ) {
					if (codAbbPre.equals(CO_REQUEST_POSTPAGATO) ) ret = POSTPAGATO_DB;
					else ret = PREPAGATO_DB;
				} else {
					// When neither code is usable, ret stays null and the method returns null.
					if (codicePrePop != null && codicePrePop.equals(PREPAGATO_DB)) ret=PREPAGATO_DB;
					else if (codicePrePop != null && codicePrePop.equals(POSTPAGATO_DB)) ret=POSTPAGATO_DB;
				}
			} else {
				// Business requests use the one-letter codes: only "A" is postpaid, and every
				// other letter is prepaid.
				if (codAbbPre != null && codAbbPre.length()>0 ) {
					if (codAbbPre.equals(BU_REQUEST_POSTPAGATO) ) ret = POSTPAGATO_DB;
					else ret = PREPAGATO_DB;
				} else {
					if (codicePrePop != null && codicePrePop.equals(PREPAGATO_DB)) ret=PREPAGATO_DB;
					else if (codicePrePop != null && codicePrePop.equals(POSTPAGATO_DB)) ret=POSTPAGATO_DB;
				}
			}
			//i prepagati slave e i PCN vengono trattati come postpagati
			if (ret != null && ret.equals(PREPAGATO_DB) && ( 
					isPrpCoSlave(tipoCliente,codicePrePop,codAbbPre,mainmsisdn,usage) ||
					 isPCN(tipoCliente,codicePrePop,codAbbPre,desc_profilo)
					)
			) {
				// Example: CO with codAbbPre "PREPAGATO", a non-empty mainmsisdn and usage "DUAL"
				// first gives PRP, and this step turns it into POP. PCN profiles are turned the
				// same way.
				ret = POSTPAGATO_DB;
			}
			
			return ret;
	}
	/**
	 * Indica se l'utenza prepagata e' slave di un'utenza master, in base all'usage.
	 * @param tipoCliente
	 * @param codicePrePop
	 * @param codAbbPre
	 * @param mainmsisdn
	 * @param usage
	 * @return
	 */
	public static final boolean isPrpCoSlave ( String tipoCliente, String codicePrePop, String codAbbPre, String mainmsisdn, String usage) {
		// A slave is a prepaid line with a non-empty mainmsisdn and a linking usage. A postpaid
		// code always yields false. Business customers are checked as well.
		boolean ret = false;
		
		// Consumer linking usages are 2IN1, DUAL, DUALPLUS, TCB_FIGLIA and AMSISDN, compared
		// case-sensitively.
		if (tipoCliente.equals(TIPO_CLIENTE_CONSUMER)) {
			if ( codAbbPre != null && codAbbPre.length()>0 ) {
				if (codAbbPre.equals(CO_REQUEST_POSTPAGATO) ) ret = false;
				else if (mainmsisdn != null && (!mainmsisdn.equals("") ) && 
						usage != null && 
						(usage.equals("2IN1") ||
						usage.equals("DUAL") || 
						usage.equals("DUALPLUS") ||
						usage.equals("TCB_FIGLIA") ||
						usage.equals("AMSISDN"))
						) ret = true;
				 else ret=false;
			} else {
				// When codAbbPre is absent, only codicePrePop PRP can give true.
				if (PREPAGATO_DB.equals(codicePrePop) ) {
					if (mainmsisdn != null && !mainmsisdn.equals("") && usage != null &&
				    	(usage.equals("2IN1") || 
				    	usage.equals("DUAL") || 
				    	usage.equals("DUALPLUS") ||
						usage.equals("TCB_FIGLIA") ||
				    	usage.equals("AMSISDN"))) ret = true;
				    else ret=false;
				} else ret=false;
			}
		} else {
			// A business line counts as a slave only with usage TCB_FIGLIA.
			if ( codAbbPre != null && codAbbPre.length()>0 ) {
				if (codAbbPre.equals(BU_REQUEST_POSTPAGATO) ) ret = false;
				else if (mainmsisdn != null && (!mainmsisdn.equals("") ) && (usage != null) &&
						 usage.equals("TCB_FIGLIA")
					    ) ret = true;
				 else ret=false;
			} else {
				if (PREPAGATO_DB.equals(codicePrePop) ) {
				   if (mainmsisdn != null && !mainmsisdn.equals("") && usage != null && usage.equals("TCB_FIGLIA")) ret = true;
				   else ret=false;
				} else ret=false;
			}
		}
		return ret;
	}
	
	/**
	 * Indica se il profilo e' PCN.
	 * 
	 * @param tipoCliente
	 * @param codicePrePop
	 * @param codAbbPre
	 * @param desc_profilo
	 * @return
	 */
	public static final boolean isPCN (String tipoCliente, String codicePrePop, String codAbbPre, String desc_profilo) {
		// Only desc_profilo matters. The other three arguments are ignored, and a null
		// desc_profilo gives false.
		boolean ret = false;
		if ( desc_profilo != null && desc_profilo.equals("PCN")) {
				ret = true;
		} else ret=false;
		return ret;
	}
	
	
	/**
	 * Indica se la richiesta risulta prepagata.
	 * 
	 * @param tipoCliente
	 * @param codicePrePop
	 * @param codAbbPre
	 * @param msisdn
	 * @param usage
	 * @param desc_profilo
	 * @return
	 */
	public static final boolean isTUTimDonorRequestPre (String tipoCliente, String codicePrePop, String codAbbPre, String msisdn, String usage,String desc_profilo) {
		// A null type also gives false, so Pre and Pop can both be false. Slave and PCN lines
		// count as postpaid here.
		String retCode = getTUTimDonorRequest(tipoCliente,codicePrePop,codAbbPre, msisdn, usage,desc_profilo);
		
		if ( retCode != null && retCode.equals(PREPAGATO_DB)) return true;
		else return false;
	}

	/**
	 * Indica se la richiesta risulta postpagata.
	 * 
	 * @param tipoCliente
	 * @param codicePrePop
	 * @param codAbbPre
	 * @param msisdn
	 * @param usage
	 * @param desc_profilo
	 * @return
	 */
	public static final boolean isTUTimDonorRequestPop (String tipoCliente, String codicePrePop, String codAbbPre, String msisdn,String usage, String desc_profilo) {
		// A null result gives false, as in isTUTimDonorRequestPre.
		String retCode = getTUTimDonorRequest(tipoCliente,codicePrePop,codAbbPre, msisdn,usage, desc_profilo);
		if ( retCode != null && retCode.equals(POSTPAGATO_DB)) return true;
		else return false;
	}

	
}
