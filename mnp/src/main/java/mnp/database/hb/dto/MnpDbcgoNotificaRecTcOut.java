package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable bean with no behaviour of its own. The version id is computed from the class shape,
 * so adding, removing or retyping a field makes earlier serialized copies unreadable.
 */
public class MnpDbcgoNotificaRecTcOut implements Serializable{
	
	private String    uniqueId;
	private Long      daScodare;
	private Date      dataCreazione;
	private Date      dataInvio;
	private Date      dataTransizione;     //tiene traccia del momento in cui l’occorrenza è passata allo stato Z
	private String  idRichiesta;
	/**
	 * Boxed, so null when built with the no-arg or four-field constructor without a value. Compare
	 * codes with equals or longValue, since == on Long compares references outside the small
	 * cached range.
	 */
	private Long    stato; 	
	// 0 -> Notifica inviata a COGO da integrare, 1 -> Notifica inviata a COGO gia’ integrata, 2-> Notifica ricevuta da TC, 3-> Errore ricezione notifica da TC,
	private String  credito; 			   //Notifica inviata a COGO da integrare, 0–Limite di credito da inviare a COGO
	private Date    dataNotificaCredito;     //Notifica inviata a COGO da integrare, 0–Data invio notifica a COGO
	
	private String    nomeFileXmlTc;		
	
	private Long	  flagVerificaCreditoAnomalo;  
	
	public MnpDbcgoNotificaRecTcOut() {
		super();
	}

	/**
	 * Sets only these four fields; uniqueId, daScodare, every other date, nomeFileXmlTc and
	 * flagVerificaCreditoAnomalo stay null.
	 */
	public MnpDbcgoNotificaRecTcOut(Date dataCreazione, String idRichiesta, Long stato, String credito) {
		super();
		this.dataCreazione = dataCreazione;
		this.idRichiesta = idRichiesta;
		this.stato = stato;
		this.credito = credito;
	}

	/**
	 * Sets every field except uniqueId, which must be assigned through its setter afterwards.
	 */
	public MnpDbcgoNotificaRecTcOut(Long daScodare, Date dataCreazione, Date dataInvio, Date dataTransizione,
			String idRichiesta, Long stato,  String credito,  Date dataNotificaCredito,
			String nomeFileXmlTc,  Long flagVerificaCreditoAnomalo) {
		super();
		this.daScodare = daScodare;
		this.dataCreazione = dataCreazione;
		this.dataInvio = dataInvio;
		this.dataTransizione = dataTransizione;
		this.idRichiesta = idRichiesta;
		this.stato = stato;
		this.credito = credito;
		this.dataNotificaCredito = dataNotificaCredito;
		this.nomeFileXmlTc = nomeFileXmlTc;
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
	}

	/**
	 * @return the uniqueId
	 */
	public String getUniqueId() {
		return uniqueId;
	}

	/**
	 * @param uniqueId the uniqueId to set
	 */
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * @return the daScodare
	 */
	public Long getDaScodare() {
		return daScodare;
	}

	/**
	 * @param daScodare the daScodare to set
	 */
	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	/**
	 * @return the dataCreazione
	 */
	public Date getDataCreazione() {
		// Returns the stored Date itself, so changing it through the result changes this record
		// too.
		return dataCreazione;
	}

	/**
	 * @param dataCreazione the dataCreazione to set
	 */
	public void setDataCreazione(Date dataCreazione) {
		this.dataCreazione = dataCreazione;
	}

	/**
	 * @return the dataInvio
	 */
	public Date getDataInvio() {
		return dataInvio;
	}

	/**
	 * @param dataInvio the dataInvio to set
	 */
	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	/**
	 * @return the dataTransizione
	 */
	public Date getDataTransizione() {
		return dataTransizione;
	}

	/**
	 * @param dataTransizione the dataTransizione to set
	 */
	public void setDataTransizione(Date dataTransizione) {
		this.dataTransizione = dataTransizione;
	}

	/**
	 * @return the idRichiesta
	 */
	public String getIdRichiesta() {
		return idRichiesta;
	}

	/**
	 * @param idRichiesta the idRichiesta to set
	 */
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	/**
	 * @return the stato
	 */
	public Long getStato() {
		return stato;
	}

	/**
	 * @param stato the stato to set
	 */
	public void setStato(Long stato) {
		this.stato = stato;
	}

	/**
	 * @return the credito
	 */
	public String getCredito() {
		return credito;
	}

	/**
	 * @param credito the credito to set
	 */
	public void setCredito(String credito) {
		this.credito = credito;
	}

	/**
	 * @return the dataNotificaCredito
	 */
	public Date getDataNotificaCredito() {
		return dataNotificaCredito;
	}

	/**
	 * @param dataNotificaCredito the dataNotificaCredito to set
	 */
	public void setDataNotificaCredito(Date dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}
	
	/**
	 * @return the nomeFileXmlTc
	 */
	public String getNomeFileXmlTc() {
		return nomeFileXmlTc;
	}

	/**
	 * @param nomeFileXmlTc the nomeFileXmlTc to set
	 */
	public void setNomeFileXmlTc(String nomeFileXmlTc) {
		this.nomeFileXmlTc = nomeFileXmlTc;
	}

	/**
	 * @return the flagVerificaCreditoAnomalo
	 */
	public Long getFlagVerificaCreditoAnomalo() {
		return flagVerificaCreditoAnomalo;
	}

	/**
	 * @param flagVerificaCreditoAnomalo the flagVerificaCreditoAnomalo to set
	 */
	public void setFlagVerificaCreditoAnomalo(Long flagVerificaCreditoAnomalo) {
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
	}
	
	
	

}
