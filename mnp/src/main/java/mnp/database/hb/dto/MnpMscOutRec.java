package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

import mnp.database.hb.types.CausaleCod;

/**
 * DTO per la tabella DB_MNP_MSC_OUT_REC
 * 
 * @hibernate.class table="DB_MNP_MSC_OUT_REC"
 * 
 */
public class MnpMscOutRec implements Serializable {

	/**
	 * This is fixed so that an instance serialized before a recompile can still be read, as long
	 * as the fields stay compatible. Changing the value makes earlier serialized records
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private Long idProg;
	// ID della richiesta di portabilita' creata da INFOBUS
	private String idRichiesta;
	// valori "OK" oppure "KO"
	private String esitoValidazione;
	/**
	 * This is mapped many-to-one, so the CAUSALE_RIFIUTO column holds the key of a CausaleCod row
	 * and Hibernate loads the referenced object, not a plain code. Neither constructor sets it;
	 * only setCausaleRifiuto does.
	 */
	private CausaleCod causaleRifiuto;
	private Date dataOraEffettivaValidazione;

	private String prefissoTim;
	private String numeroTim;
	private String prefissoOlo;
	private String numeroOlo;

	// ID richiesta ed e' associato al lanvio dell'ordine dal vivo; 
	//e' dipendente dal tipo di servizio
	private String idreqInfobus;
	private String tipoServizioSistemaMitt;
	// Data della costruzione del segmento
	private Date dataInvio;
	// Un identificativo univoco per ciascun record
	private String uniqueId;
	/**
	 * Nel caso di Qos il sistema andra' a riordinare i record che, 
	 * nel caso di Wimax, dovranno essere quelli piu' vecchi.
	 * Nella tabella e' previsto un campo di tipo NUMBER(10) (ad esempio il campo ID_PROG)
	 * in cui viene memorizzato un numero generato a partire da una sequence
	 * e che sara' equal a quello della prossima riga che verra' inserita.
	 * Alla prossima estrazione da tale tabella il sistema andra' ad 
	 * estrarre il primo record avente ID_PROG minore 
	 * ed essendo Wimax verranno presi quelli con data piu' bassa
	 */ 
	private Long daScodare;
	// Codice dell' operatore Donating
	private String codiceDonating;
	// Top Club
	// 0 = no
	// 1 = si
	private String flagTc;
	// Valorizzato in caso di credito per TC
	private String credito;
	private String idContratto;
	private Date dataNotificaAccredito;

	/**
	 * Hibernate needs this no-argument constructor to create instances when it loads rows.
	 */
	public MnpMscOutRec() {
	}
	
	/**
	 * Costruttore con parametri x rifiuti lato E.O.
	 * 
	 * @param idRichiesta
	 * @param esitoValidazione
	 * @param dataOraEffettivaValidazione
	 * @param idreqInfobus
	 * @param tipoServizioSistemaMitt
	 * @param daScodare
	 */
	public MnpMscOutRec(String idRichiesta, String esitoValidazione,
			Date dataOraEffettivaValidazione, String idreqInfobus,
			String tipoServizioSistemaMitt, Long daScodare) {
		// Only the six fields below are set. idProg, causaleRifiuto, the TIM and OLO numbers,
		// dataInvio, uniqueId, codiceDonating, flagTc, credito, idContratto and
		// dataNotificaAccredito stay null, so a rejection built here carries no reason until
		// setCausaleRifiuto is called.
		super();
		this.idRichiesta = idRichiesta;
		this.esitoValidazione = esitoValidazione;
		this.dataOraEffettivaValidazione = dataOraEffettivaValidazione;
		this.idreqInfobus = idreqInfobus;
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
		this.daScodare = daScodare;
	}
	
	/**
	 * Costruttore con parametri x le accettazioni lato E.O.
	 * La causale di rifiuto passata non viene impostata.
	 *  
	 * @param idRichiesta
	 * @param esitoValidazione
	 * @param causaleRifiuto
	 * @param dataOraEffettivaValidazione
	 * @param prefissoTim
	 * @param numeroTim
	 * @param prefissoOlo
	 * @param numeroOlo
	 * @param idreqInfobus
	 * @param tipoServizioSistemaMitt
	 * @param dataInvio
	 * @param uniqueId
	 * @param daScodare
	 * @param codiceDonating
	 * @param flagTc
	 * @param credito
	 * @param idContratto
	 * @param dataNotificaAccredito
	 */
	public MnpMscOutRec(String idRichiesta, String esitoValidazione,
			String causaleRifiuto, Date dataOraEffettivaValidazione,
			String prefissoTim, String numeroTim, String prefissoOlo,
			String numeroOlo, String idreqInfobus,
			String tipoServizioSistemaMitt, Date dataInvio, String uniqueId,
			Long daScodare, String codiceDonating, String flagTc,
			String credito, String idContratto, Date dataNotificaAccredito) {
		// The arguments are positional and mostly String. Swapping two of them compiles but stores
		// the values in the wrong columns. idProg also stays null here.
		super();
		this.idRichiesta = idRichiesta;
		this.esitoValidazione = esitoValidazione;
		this.dataOraEffettivaValidazione = dataOraEffettivaValidazione;
		this.prefissoTim = prefissoTim;
		this.numeroTim = numeroTim;
		this.prefissoOlo = prefissoOlo;
		this.numeroOlo = numeroOlo;
		this.idreqInfobus = idreqInfobus;
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
		this.dataInvio = dataInvio;
		this.uniqueId = uniqueId;
		this.daScodare = daScodare;
		this.codiceDonating = codiceDonating;
		this.flagTc = flagTc;
		this.credito = credito;
		this.idContratto = idContratto;
		this.dataNotificaAccredito = dataNotificaAccredito;
	}

	/**
	 * @hibernate.property column="ID_PROG" type="java.lang.Long"
	 */
	public Long getIdProg() {
		// Each column is read and written through the getter and setter pair that carries its tag.
		// Renaming either side breaks the mapping for that column.
		return idProg;
	}

	public void setIdProg(Long idProg) {
		this.idProg = idProg;
	}

	/**
	 * @hibernate.property column="ID_RICHIESTA" type="java.lang.String"
	 */
	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	/**
	 * @hibernate.property column="ESITO_VALIDAZIONE" type="java.lang.String"
	 */
	public String getEsitoValidazione() {
		// Compare this value with the strings "OK" and "KO". Null, or any other value, matches
		// neither.
		return esitoValidazione;
	}

	public void setEsitoValidazione(String esitoValidazione) {
		this.esitoValidazione = esitoValidazione;
	}

	/**
	 * @hibernate.many-to-one column="CAUSALE_RIFIUTO" class="mnp.database.hb.types.CausaleCod" 
	 */
	public CausaleCod getCausaleRifiuto() {
		return causaleRifiuto;
	}

	public void setCausaleRifiuto(CausaleCod causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}

	/**
	 * @hibernate.property column="DATA_ORA_EFF_VALIDAZIONE" type="java.util.Date"
	 */
	public Date getDataOraEffettivaValidazione() {
		// The stored Date instance is returned as is, so changes made by the caller show up in
		// this record. The column name is DATA_ORA_EFF_VALIDAZIONE, which is shorter than the
		// property name.
		return dataOraEffettivaValidazione;
	}

	public void setDataOraEffettivaValidazione(Date dataOraEffettivaValidazione) {
		this.dataOraEffettivaValidazione = dataOraEffettivaValidazione;
	}

	/**
	 * @hibernate.property column="PREFISSO_TIM" type="java.lang.String"
	 */
	public String getPrefissoTim() {
		return prefissoTim;
	}

	public void setPrefissoTim(String prefissoTim) {
		this.prefissoTim = prefissoTim;
	}

	/**
	 * @hibernate.property column="NUMERO_TIM" type="java.lang.String"
	 */
	public String getNumeroTim() {
		return numeroTim;
	}

	public void setNumeroTim(String numeroTim) {
		this.numeroTim = numeroTim;
	}

	/**
	 * @hibernate.property column="PREFISSO_OLO" type="java.lang.String"
	 */
	public String getPrefissoOlo() {
		return prefissoOlo;
	}

	public void setPrefissoOlo(String prefissoOlo) {
		this.prefissoOlo = prefissoOlo;
	}

	/**
	 * @hibernate.property column="NUMERO_OLO" type="java.lang.String"
	 */
	public String getNumeroOlo() {
		return numeroOlo;
	}

	public void setNumeroOlo(String numeroOlo) {
		this.numeroOlo = numeroOlo;
	}

	/**
	 * @hibernate.property column="ID_REQ_INFOBUS" type="java.lang.String"
	 */
	public String getIdreqInfobus() {
		return idreqInfobus;
	}

	public void setIdreqInfobus(String idreqInfobus) {
		this.idreqInfobus = idreqInfobus;
	}

	/**
	 * @hibernate.property column="TIPO_SERVIZIO_SISTEMA_MITT" type="java.lang.String"
	 */
	public String getTipoServizioSistemaMitt() {
		return tipoServizioSistemaMitt;
	}

	public void setTipoServizioSistemaMitt(String tipoServizioSistemaMitt) {
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
	}

	/**
	 * @hibernate.property column="DATA_INVIO" type="java.util.Date"
	 */
	public Date getDataInvio() {
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	/**
	 * @hibernate.property column="UNIQUE_ID" type="java.lang.String"
	 */
	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * @hibernate.property column="DA_SCODARE" type="java.lang.Long"
	 */
	public Long getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	/**
	 * @hibernate.property column="CODICE_DONATING" type="java.lang.String"
	 */
	public String getCodiceDonating() {
		return codiceDonating;
	}

	public void setCodiceDonating(String codiceDonating) {
		this.codiceDonating = codiceDonating;
	}

	/**
	 * @hibernate.property column="FLAG_TC" type="java.lang.String"
	 */
	public String getFlagTc() {
		return flagTc;
	}

	public void setFlagTc(String flagTC) {
		this.flagTc = flagTC;
	}

	/**
	 * @hibernate.property column="CREDITO" type="java.lang.String"
	 */
	public String getCredito() {
		return credito;
	}

	public void setCredito(String credito) {
		this.credito = credito;
	}
	
	/**
	 * @hibernate.property column="ID_CONTRATTO" type="java.lang.String"
	 */
	public String getIdContratto() {
		return idContratto;
	}
	
	public void setIdContratto(String idContratto) {
		this.idContratto = idContratto;
	}
	
	/**
	 * @hibernate.property column="DATA_NOTIFICA_ACCREDITO" type="java.util.Date"
	 */
	public Date getDataNotificaAccredito() {
		return dataNotificaAccredito;
	}
	
	public void setDataNotificaAccredito(Date dataNotificaAccredito) {
		this.dataNotificaAccredito = dataNotificaAccredito;
	}

}
