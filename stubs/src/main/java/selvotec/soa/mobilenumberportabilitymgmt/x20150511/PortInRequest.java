/*
 * Stand-in for the WSDL-generated request type PortInRequest of the DBSS service
 * MobileNumberPortabilityMgmt (portIn), received by MobileNumberPortabilityMgmtPortTypeImpl and built
 * by the test generator ClientDBSSGenerator. Plain bean; dates travel as Strings.
 */
package selvotec.soa.mobilenumberportabilitymgmt.x20150511;

/**
 * Carries the portIn request fields through getters and setters that only store and return what
 * they are given, with no checks, defaults or conversions, so an unset field stays null. Most
 * fields are Strings, the dates among them, so a date in any format passes through this class
 * untouched. COD_PRE_POST, FLAG_FURTO and FLAG_RIACCREDITO hold CodPrePostTYPE and FlagTYPE
 * values, whose fromString wraps any text, so a code outside the schema reaches whoever reads the
 * request unchanged. SEGMENT_CATEGORY and TIPO_SPEDIZIONE hold SegmentCategoryTYPE and
 * TipoSpedizioneTYPE values, stored as given.
 */
public class PortInRequest {

	private String ASSET_USES;
	private String CANALE;
	private String CLIENTE_INTESTATARIO_ID;
	private String CODICE_DEALER;
	private String CODICE_ISTAT;
	private String CODICE_PDV;
	private String CODOFFERTA;
	private String CODPROFILOTAR;
	private String COD_CONTRATTO;
	private String COD_FIS_CLI_OLO;
	private CodPrePostTYPE COD_PRE_POST;
	private String COD_SERVICE_ORDER;
	private String COGNOME_CLIENTE_PF;
	private String DATA_CUT_OVER;
	private String DATA_EFF_VALIDAZIONE;
	private String DATA_RICHIESTA;
	private String DENACCORDO;
	private String DENOMINAZIONE_PG;
	private String DESCCANALEVENDITA;
	private String DESOFFERTA;
	private String DESPROFILOTAR;
	private String DONATING_COD_OP;
	private FlagTYPE FLAG_FURTO;
	private String FLAG_PREVALIDAZIONE;
	private FlagTYPE FLAG_RIACCREDITO;
	private String ICC_ID_OLO;
	private String IDACCORDO;
	private String MSISDN_PARLI_SUBITO;
	private String NOME_CLIENTE_PF;
	private String NUM_DOC_IDENTITA;
	private String ORDER_ITEM_ID;
	private String OT_COD;
	private String PROGETTO_HOC;
	private String REQUEST_ID;
	private SegmentCategoryTYPE SEGMENT_CATEGORY;
	private String SIMBA_IMSI_TIM;
	private String SIMBA_NUMERO_OLO;
	private String SIMBA_NUMERO_TIM;
	private String SIMBA_PREFISSO_OLO;
	private String SIMBA_PREFISSO_TIM;
	private String SOTTO_CANALE;
	private String TIPO_ACCOUNT_CIM;
	private String TIPO_DOC_IDENTITA;
	private TipoSpedizioneTYPE TIPO_SPEDIZIONE;

	public PortInRequest() {
	}

	public String getASSET_USES() {
		return ASSET_USES;
	}

	public void setASSET_USES(String ASSET_USES) {
		this.ASSET_USES = ASSET_USES;
	}

	public String getCANALE() {
		return CANALE;
	}

	public void setCANALE(String CANALE) {
		this.CANALE = CANALE;
	}

	public String getCLIENTE_INTESTATARIO_ID() {
		return CLIENTE_INTESTATARIO_ID;
	}

	public void setCLIENTE_INTESTATARIO_ID(String CLIENTE_INTESTATARIO_ID) {
		this.CLIENTE_INTESTATARIO_ID = CLIENTE_INTESTATARIO_ID;
	}

	public String getCODICE_DEALER() {
		return CODICE_DEALER;
	}

	public void setCODICE_DEALER(String CODICE_DEALER) {
		this.CODICE_DEALER = CODICE_DEALER;
	}

	public String getCODICE_ISTAT() {
		return CODICE_ISTAT;
	}

	public void setCODICE_ISTAT(String CODICE_ISTAT) {
		this.CODICE_ISTAT = CODICE_ISTAT;
	}

	public String getCODICE_PDV() {
		return CODICE_PDV;
	}

	public void setCODICE_PDV(String CODICE_PDV) {
		this.CODICE_PDV = CODICE_PDV;
	}

	public String getCODOFFERTA() {
		return CODOFFERTA;
	}

	public void setCODOFFERTA(String CODOFFERTA) {
		this.CODOFFERTA = CODOFFERTA;
	}

	public String getCODPROFILOTAR() {
		return CODPROFILOTAR;
	}

	public void setCODPROFILOTAR(String CODPROFILOTAR) {
		this.CODPROFILOTAR = CODPROFILOTAR;
	}

	public String getCOD_CONTRATTO() {
		return COD_CONTRATTO;
	}

	public void setCOD_CONTRATTO(String COD_CONTRATTO) {
		this.COD_CONTRATTO = COD_CONTRATTO;
	}

	public String getCOD_FIS_CLI_OLO() {
		return COD_FIS_CLI_OLO;
	}

	public void setCOD_FIS_CLI_OLO(String COD_FIS_CLI_OLO) {
		this.COD_FIS_CLI_OLO = COD_FIS_CLI_OLO;
	}

	public CodPrePostTYPE getCOD_PRE_POST() {
		return COD_PRE_POST;
	}

	public void setCOD_PRE_POST(CodPrePostTYPE COD_PRE_POST) {
		this.COD_PRE_POST = COD_PRE_POST;
	}

	public String getCOD_SERVICE_ORDER() {
		return COD_SERVICE_ORDER;
	}

	public void setCOD_SERVICE_ORDER(String COD_SERVICE_ORDER) {
		this.COD_SERVICE_ORDER = COD_SERVICE_ORDER;
	}

	public String getCOGNOME_CLIENTE_PF() {
		return COGNOME_CLIENTE_PF;
	}

	public void setCOGNOME_CLIENTE_PF(String COGNOME_CLIENTE_PF) {
		this.COGNOME_CLIENTE_PF = COGNOME_CLIENTE_PF;
	}

	public String getDATA_CUT_OVER() {
		return DATA_CUT_OVER;
	}

	public void setDATA_CUT_OVER(String DATA_CUT_OVER) {
		this.DATA_CUT_OVER = DATA_CUT_OVER;
	}

	public String getDATA_EFF_VALIDAZIONE() {
		return DATA_EFF_VALIDAZIONE;
	}

	public void setDATA_EFF_VALIDAZIONE(String DATA_EFF_VALIDAZIONE) {
		this.DATA_EFF_VALIDAZIONE = DATA_EFF_VALIDAZIONE;
	}

	public String getDATA_RICHIESTA() {
		return DATA_RICHIESTA;
	}

	public void setDATA_RICHIESTA(String DATA_RICHIESTA) {
		this.DATA_RICHIESTA = DATA_RICHIESTA;
	}

	public String getDENACCORDO() {
		return DENACCORDO;
	}

	public void setDENACCORDO(String DENACCORDO) {
		this.DENACCORDO = DENACCORDO;
	}

	public String getDENOMINAZIONE_PG() {
		return DENOMINAZIONE_PG;
	}

	public void setDENOMINAZIONE_PG(String DENOMINAZIONE_PG) {
		this.DENOMINAZIONE_PG = DENOMINAZIONE_PG;
	}

	public String getDESCCANALEVENDITA() {
		return DESCCANALEVENDITA;
	}

	public void setDESCCANALEVENDITA(String DESCCANALEVENDITA) {
		this.DESCCANALEVENDITA = DESCCANALEVENDITA;
	}

	public String getDESOFFERTA() {
		return DESOFFERTA;
	}

	public void setDESOFFERTA(String DESOFFERTA) {
		this.DESOFFERTA = DESOFFERTA;
	}

	public String getDESPROFILOTAR() {
		return DESPROFILOTAR;
	}

	public void setDESPROFILOTAR(String DESPROFILOTAR) {
		this.DESPROFILOTAR = DESPROFILOTAR;
	}

	public String getDONATING_COD_OP() {
		return DONATING_COD_OP;
	}

	public void setDONATING_COD_OP(String DONATING_COD_OP) {
		this.DONATING_COD_OP = DONATING_COD_OP;
	}

	public FlagTYPE getFLAG_FURTO() {
		return FLAG_FURTO;
	}

	public void setFLAG_FURTO(FlagTYPE FLAG_FURTO) {
		this.FLAG_FURTO = FLAG_FURTO;
	}

	public String getFLAG_PREVALIDAZIONE() {
		return FLAG_PREVALIDAZIONE;
	}

	public void setFLAG_PREVALIDAZIONE(String FLAG_PREVALIDAZIONE) {
		this.FLAG_PREVALIDAZIONE = FLAG_PREVALIDAZIONE;
	}

	public FlagTYPE getFLAG_RIACCREDITO() {
		return FLAG_RIACCREDITO;
	}

	public void setFLAG_RIACCREDITO(FlagTYPE FLAG_RIACCREDITO) {
		this.FLAG_RIACCREDITO = FLAG_RIACCREDITO;
	}

	public String getICC_ID_OLO() {
		return ICC_ID_OLO;
	}

	public void setICC_ID_OLO(String ICC_ID_OLO) {
		this.ICC_ID_OLO = ICC_ID_OLO;
	}

	public String getIDACCORDO() {
		return IDACCORDO;
	}

	public void setIDACCORDO(String IDACCORDO) {
		this.IDACCORDO = IDACCORDO;
	}

	public String getMSISDN_PARLI_SUBITO() {
		return MSISDN_PARLI_SUBITO;
	}

	public void setMSISDN_PARLI_SUBITO(String MSISDN_PARLI_SUBITO) {
		this.MSISDN_PARLI_SUBITO = MSISDN_PARLI_SUBITO;
	}

	public String getNOME_CLIENTE_PF() {
		return NOME_CLIENTE_PF;
	}

	public void setNOME_CLIENTE_PF(String NOME_CLIENTE_PF) {
		this.NOME_CLIENTE_PF = NOME_CLIENTE_PF;
	}

	public String getNUM_DOC_IDENTITA() {
		return NUM_DOC_IDENTITA;
	}

	public void setNUM_DOC_IDENTITA(String NUM_DOC_IDENTITA) {
		this.NUM_DOC_IDENTITA = NUM_DOC_IDENTITA;
	}

	public String getORDER_ITEM_ID() {
		return ORDER_ITEM_ID;
	}

	public void setORDER_ITEM_ID(String ORDER_ITEM_ID) {
		this.ORDER_ITEM_ID = ORDER_ITEM_ID;
	}

	public String getOT_COD() {
		return OT_COD;
	}

	public void setOT_COD(String OT_COD) {
		this.OT_COD = OT_COD;
	}

	public String getPROGETTO_HOC() {
		return PROGETTO_HOC;
	}

	public void setPROGETTO_HOC(String PROGETTO_HOC) {
		this.PROGETTO_HOC = PROGETTO_HOC;
	}

	public String getREQUEST_ID() {
		return REQUEST_ID;
	}

	public void setREQUEST_ID(String REQUEST_ID) {
		this.REQUEST_ID = REQUEST_ID;
	}

	public SegmentCategoryTYPE getSEGMENT_CATEGORY() {
		return SEGMENT_CATEGORY;
	}

	public void setSEGMENT_CATEGORY(SegmentCategoryTYPE SEGMENT_CATEGORY) {
		this.SEGMENT_CATEGORY = SEGMENT_CATEGORY;
	}

	public String getSIMBA_IMSI_TIM() {
		return SIMBA_IMSI_TIM;
	}

	public void setSIMBA_IMSI_TIM(String SIMBA_IMSI_TIM) {
		this.SIMBA_IMSI_TIM = SIMBA_IMSI_TIM;
	}

	public String getSIMBA_NUMERO_OLO() {
		return SIMBA_NUMERO_OLO;
	}

	public void setSIMBA_NUMERO_OLO(String SIMBA_NUMERO_OLO) {
		this.SIMBA_NUMERO_OLO = SIMBA_NUMERO_OLO;
	}

	public String getSIMBA_NUMERO_TIM() {
		return SIMBA_NUMERO_TIM;
	}

	public void setSIMBA_NUMERO_TIM(String SIMBA_NUMERO_TIM) {
		this.SIMBA_NUMERO_TIM = SIMBA_NUMERO_TIM;
	}

	public String getSIMBA_PREFISSO_OLO() {
		return SIMBA_PREFISSO_OLO;
	}

	public void setSIMBA_PREFISSO_OLO(String SIMBA_PREFISSO_OLO) {
		this.SIMBA_PREFISSO_OLO = SIMBA_PREFISSO_OLO;
	}

	public String getSIMBA_PREFISSO_TIM() {
		return SIMBA_PREFISSO_TIM;
	}

	public void setSIMBA_PREFISSO_TIM(String SIMBA_PREFISSO_TIM) {
		this.SIMBA_PREFISSO_TIM = SIMBA_PREFISSO_TIM;
	}

	public String getSOTTO_CANALE() {
		return SOTTO_CANALE;
	}

	public void setSOTTO_CANALE(String SOTTO_CANALE) {
		this.SOTTO_CANALE = SOTTO_CANALE;
	}

	public String getTIPO_ACCOUNT_CIM() {
		return TIPO_ACCOUNT_CIM;
	}

	public void setTIPO_ACCOUNT_CIM(String TIPO_ACCOUNT_CIM) {
		this.TIPO_ACCOUNT_CIM = TIPO_ACCOUNT_CIM;
	}

	public String getTIPO_DOC_IDENTITA() {
		return TIPO_DOC_IDENTITA;
	}

	public void setTIPO_DOC_IDENTITA(String TIPO_DOC_IDENTITA) {
		this.TIPO_DOC_IDENTITA = TIPO_DOC_IDENTITA;
	}

	public TipoSpedizioneTYPE getTIPO_SPEDIZIONE() {
		return TIPO_SPEDIZIONE;
	}

	public void setTIPO_SPEDIZIONE(TipoSpedizioneTYPE TIPO_SPEDIZIONE) {
		this.TIPO_SPEDIZIONE = TIPO_SPEDIZIONE;
	}

}
