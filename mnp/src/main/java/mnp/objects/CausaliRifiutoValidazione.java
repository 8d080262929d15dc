/*
 * Holds the numeric refusal-cause codes used when a request fails validation, plus a static lookup
 * that turns a code into its stored description by querying the refusal-cause table through
 * MnpCausaleRifiutoDAO. Everything is static, and the private constructor stops the class from
 * being instantiated. Several DBC_ constants carry the same numbers as the earlier constants, so
 * either name resolves to the same description row.
 */
package mnp.objects;

import mnp.database.hb.dao.MnpCausaleRifiutoDAO;
import mnp.database.hb.dto.MnpCausaleRifiuto;

public class CausaliRifiutoValidazione
{
		public static final int DATI_OBB_NON_VAL_CORRETTAMENTE = 20;
		public static final int ASSENZA_ICCID_O_CF_PIVA = 21;
		public static final int INCONGRUENZA_ICCID_MSISDN = 22;
		public static final int INCONGRUENZA_CF_PIVA_MSISDN = 23;
		public static final int LINEA_DISATTIVA_PRESSO_DONATING = 24;
		public static final int LINEA_DISATTIVA_AUT_GIUDIZIARIA = 25;
		public static final int MSISDN_NON_APPARTIENE_AL_DONATING = 26;
		public static final int SIM_SMARRITA_RUBATA = 29;
		public static final int ERRATO_PRJ_HOC = 30;
		public static final int ANNULLAMENTO_RICHIESTE_CONTESTUALI_DONOR = 30;
		public static final int ANNULLAMENTO_RICHIESTE_CONTESTUALI_RECIPIENT = 31;
		public static final int ANNULLAMENTO_RICHIESTE_CONTESTUALI_TACS = 32;
		public static final int ATTIVAZIONE_FORZATA_TACS = 33;
		
	   public static final int ANNULLAMENTO_RICHIESTE_FORZ_GUI_RECIPIENT = 34;
	
	   public static final int DBC_DATI_OBB_NON_VALORIZZATI= 20;
	   public static final int DBC_ICCID_PIVA_CODFISC_ASSENTI= 21;
	   public static final int DBC_ICCID_MSISDN_INCONGRUENTI= 22;
	   public static final int DBC_PIVA_CODFISC_MSISDN_INCONGRUENTI= 23;
	   public static final int DBC_LINEA_DISATTIVA_PRESSO_DONATING= 24;
	   public static final int DBC_MSISDN_NN_APPARTENENTE_DONATING= 26;
	   public static final int DBC_PRECEDENTE_RICHIESTA_EFFETTUATA_DA_ALTRO_RECIPIENT= 27;
	   public static final int DBC_PRECEDENTE_RICHIESTA_EFFETTUATA_DA_STESSO_RECIPIENT= 28;
	   public static final int DBC_SIM_SMARRITA_O_RUBATA= 29;
		
	   public static final String ANNULLAMENTO_RICHIESTE_CONTESTUALI_DESC = "ANNULLAMENTO PER RICHIESTE CONTESTUALI"; 
	   public static final String ANNULLAMENTO_RICHIESTE_ALTRO_RECIPIENT_DESC = "ANNULLAMENTO PER RICHIESTE DA ALTRO RECIPIENT"; 
	   
	   public static final String ANNULLAMENTI_RICHIESTE_FORZ_DA_GUI= "ANNULLATA FORZATAMENTE DA GUI";
	   
	
	/** Metodo per ricercare la causale associata al codice recuperato in input. 
	 * @param Code
	 * @return causale corrispondente al codice identificativo in ingresso.
	 */
	public static String getDescrizioneCausale(int Code)
	{
		MnpCausaleRifiuto mnpCausaleRifiuto = new MnpCausaleRifiuto();
		
		if(Code==0)
			return "";
		
		MnpCausaleRifiutoDAO mnpCausaleRifiutoDAO= new MnpCausaleRifiutoDAO();
		mnpCausaleRifiuto= (MnpCausaleRifiuto)(mnpCausaleRifiutoDAO.findByProperty(MnpCausaleRifiutoDAO.HB_PROP_CAUSALE_RIFIUTO, Code+"").get(0));
	
		return mnpCausaleRifiuto.getCausale();
	}
	
	/**
	 * Private, so callers reach the codes and the lookup only through the class itself.
	 */
	private CausaliRifiutoValidazione()
	{
		super();
	}
}
