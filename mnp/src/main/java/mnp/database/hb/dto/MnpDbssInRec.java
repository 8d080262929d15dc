package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable bean carrying one inbound request row. Every field starts null, and no setter
 * checks or converts its input. The version id is computed from the class shape, so changing the
 * field list breaks reading copies serialized before the change.
 */
public class MnpDbssInRec implements Serializable {
	
	
	/**
	 * Not assigned by any constructor; it stays null until setIdProg is called.
	 */
	private Long idProg;
	private String uniqueId;
	/**
	 * Boxed Long, so it can be null, for instance after the no-arg constructor. Unboxing it
	 * directly would throw NullPointerException in that case.
	 */
	private Long   daScodare;
	
	private String tipoSpedizione;
	private String codServiceOrder;
	private String assetUses;
	private String donatingCodOp;
	private String codPrePost;
	
	/**
	 * Prefixes, numbers, IMSI and ICCID are kept as text, so leading zeros survive and no numeric
	 * range or overflow applies. Any check on length or digits has to happen where the value is
	 * set.
	 */
	private String prefissoTim;
	private String numeroTim;
	
	private String prefissoOlo;
	private String numeroOlo;
	private String iccidOlo;	
	
	
	private String  orderItemId;
	private String  clienteIntestatarioId;
	private String  codFisCliOlo;
	
	private String  tipoDocIdentita;
	private String  numDocIdentita;
	
	private Date dataRichiesta;
	
	private String codContratto;
	private String otCod;
	private String nomeClientePf;
	private String cognomeClientePf;
	private String denominazionePg;
	private Date dataCutOver;
	
	private String imsiTim;
	
	private Date dataEffValidazione;
	/**
	 * Separate from idRichiesta: the long constructor fills the two from different arguments, and
	 * the short one sets only this one. Do not read one in place of the other.
	 */
	private String requestId;
	private String progettoHoc;
	
	private String codOfferta;
	private String desOfferta;
	
	private String idAccordo;
	private String denAccordo;
	
	private String codProfiloTariffario;
	private String descProfiloTariffario;
	
	private String descanaleVendita;
	
	/**
	 * These flags are Strings, not booleans. Test them by content with equals, and treat null as a
	 * possible value, because only flagTc and flagFurto are set by constructors.
	 */
	private String flagTc;

	private String flagPrevalidazione;
	private String flagFurto;
	private String msisdnParliSubito;
	
	private String   idRichiesta;
	

	private String segmentCategory;
	private String codiceDealer;
	private String codiceIstat;
	private String codicePdv;
	private String canale;
	private String sottoCanale;
	
	private String tipoAccountCim;

	
	public MnpDbssInRec() {
		super();
	}
   
	/**
	 * Short form with 19 arguments. Besides idProg it leaves uniqueId, prefissoTim, numeroTim,
	 * iccidOlo, codFisCliOlo, the name and company fields, dataCutOver, dataEffValidazione,
	 * progettoHoc, the offer, accordo and tariff profile fields, descanaleVendita,
	 * msisdnParliSubito, idRichiesta, segmentCategory, codiceDealer and the fields after it null.
	 * Code reading this object must allow for that.
	 */
	public MnpDbssInRec(Long daScodare, String tipoSpedizione, String codServiceOrder, String assetUses,
			String donatingCodOp, String codPrePost, String prefissoOlo, String numeroOlo,
			String orderItemId, String clienteIntestatarioId, String tipoDocIdentita, String numDocIdentita,
			Date dataRichiesta, String codContratto, String otCod, String imsiTim, String requestId,
			String flagTc, String flagFurto) {
		super();
		this.daScodare = daScodare;
		this.tipoSpedizione = tipoSpedizione;
		this.codServiceOrder = codServiceOrder;
		this.assetUses = assetUses;
		this.donatingCodOp = donatingCodOp;
		this.codPrePost = codPrePost;
		this.prefissoOlo = prefissoOlo;
		this.numeroOlo = numeroOlo;
		this.orderItemId = orderItemId;
		this.clienteIntestatarioId = clienteIntestatarioId;
		this.tipoDocIdentita = tipoDocIdentita;
		this.numDocIdentita = numDocIdentita;
		this.dataRichiesta = dataRichiesta;
		this.codContratto = codContratto;
		this.otCod = otCod;
		this.imsiTim = imsiTim;
		this.requestId = requestId;
		this.flagTc = flagTc;
		this.flagFurto = flagFurto;
	}
	
	/**
	 * Takes 41 arguments, almost all String and several side by side, so swapping two of them
	 * still compiles. Keep call sites in this exact order. Leaves idProg, flagPrevalidazione,
	 * codiceIstat, codicePdv, canale, sottoCanale and tipoAccountCim null; those are set only
	 * through their setters.
	 */
	public MnpDbssInRec(String uniqueId, Long daScodare, String tipoSpedizione,String codServiceOrder, 
			String assetUses, String donatingCodOp, String codPrePost, 
			String prefissoTim, String numeroTim, 
			String prefissoOlo, String numeroOlo, String iccidOlo, 
			String orderItemId, String clienteIntestatarioId, String codFisCliOlo, 
			String tipoDocIdentita, String numDocIdentita,  
			Date dataRichiesta,  
			String codContratto, String otCod, 
			String nomeClientePf, String cognomeClientePf, String denominazionePg, Date   dataCutOver, 
			String imsiTim, Date dataEffValidazione, String requestId, String progettoHoc, 
			String codOfferta, String desOfferta, 
			String idAccordo, String denAccordo, 
			String codProfiloTariffario, String descProfiloTariffario,  
			String descanaleVendita,  
			String flagTc, String flagFurto, String msisdnParliSubito, String idRichiesta, String segmentCategory, String codiceDealer) {
		super();
		this.uniqueId = uniqueId;
		this.daScodare = daScodare;
		this.tipoSpedizione = tipoSpedizione;
		this.codServiceOrder = codServiceOrder;
		this.assetUses = assetUses;
		this.donatingCodOp = donatingCodOp;
		this.codPrePost = codPrePost;
		this.prefissoTim = prefissoTim;
		this.numeroTim = numeroTim;
		this.prefissoOlo = prefissoOlo;
		this.numeroOlo = numeroOlo;
		this.iccidOlo = iccidOlo;
		this.orderItemId = orderItemId;
		this.clienteIntestatarioId = clienteIntestatarioId;
		this.codFisCliOlo = codFisCliOlo;
		this.tipoDocIdentita = tipoDocIdentita;
		this.numDocIdentita = numDocIdentita;
		this.dataRichiesta = dataRichiesta;
		this.codContratto = codContratto;
		this.otCod = otCod;
		this.nomeClientePf = nomeClientePf;
		this.cognomeClientePf = cognomeClientePf;
		this.denominazionePg = denominazionePg;
		this.dataCutOver = dataCutOver;
		this.imsiTim = imsiTim;
		this.dataEffValidazione = dataEffValidazione;
		this.requestId = requestId;
		this.progettoHoc = progettoHoc;
		this.codOfferta = codOfferta;
		this.desOfferta = desOfferta;
		this.idAccordo = idAccordo;
		this.denAccordo = denAccordo;
		this.codProfiloTariffario = codProfiloTariffario;
		this.descProfiloTariffario = descProfiloTariffario;
		this.descanaleVendita = descanaleVendita;
		this.flagTc = flagTc;
		this.flagFurto = flagFurto;
		this.msisdnParliSubito = msisdnParliSubito;
		this.idRichiesta = idRichiesta;
		this.segmentCategory = segmentCategory;
		this.codiceDealer = codiceDealer;
	}

	
	
	/**
	 * @return the idProg
	 */
	public Long getIdProg() {
		return idProg;
	}
	/**
	 * @param idProg the idProg to set
	 */
	public void setIdProg(Long idProg) {
		this.idProg = idProg;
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
	 * @return the tipoSpedizione
	 */
	public String getTipoSpedizione() {
		return tipoSpedizione;
	}
	/**
	 * @param tipoSpedizione the tipoSpedizione to set
	 */
	public void setTipoSpedizione(String tipoSpedizione) {
		this.tipoSpedizione = tipoSpedizione;
	}
	/**
	 * @return the codServiceOrder
	 */
	public String getCodServiceOrder() {
		return codServiceOrder;
	}
	/**
	 * @param codServiceOrder the codServiceOrder to set
	 */
	public void setCodServiceOrder(String codServiceOrder) {
		this.codServiceOrder = codServiceOrder;
	}
	/**
	 * @return the assetUses
	 */
	public String getAssetUses() {
		return assetUses;
	}
	/**
	 * @param assetUses the assetUses to set
	 */
	public void setAssetUses(String assetUses) {
		this.assetUses = assetUses;
	}
	/**
	 * @return the donatingCodOp
	 */
	public String getDonatingCodOp() {
		return donatingCodOp;
	}
	/**
	 * @param donatingCodOp the donatingCodOp to set
	 */
	public void setDonatingCodOp(String donatingCodOp) {
		this.donatingCodOp = donatingCodOp;
	}
	/**
	 * @return the codPrePost
	 */
	public String getCodPrePost() {
		return codPrePost;
	}
	/**
	 * @param codPrePost the codPrePost to set
	 */
	public void setCodPrePost(String codPrePost) {
		this.codPrePost = codPrePost;
	}
	/**
	 * @return the prefissoTim
	 */
	public String getPrefissoTim() {
		return prefissoTim;
	}
	/**
	 * @param prefissoTim the prefissoTim to set
	 */
	public void setPrefissoTim(String prefissoTim) {
		this.prefissoTim = prefissoTim;
	}
	/**
	 * @return the numeroTim
	 */
	public String getNumeroTim() {
		return numeroTim;
	}
	/**
	 * @param numeroTim the numeroTim to set
	 */
	public void setNumeroTim(String numeroTim) {
		this.numeroTim = numeroTim;
	}
	/**
	 * @return the prefissoOlo
	 */
	public String getPrefissoOlo() {
		return prefissoOlo;
	}
	/**
	 * @param prefissoOlo the prefissoOlo to set
	 */
	public void setPrefissoOlo(String prefissoOlo) {
		this.prefissoOlo = prefissoOlo;
	}
	/**
	 * @return the numeroOlo
	 */
	public String getNumeroOlo() {
		return numeroOlo;
	}
	/**
	 * @param numeroOlo the numeroOlo to set
	 */
	public void setNumeroOlo(String numeroOlo) {
		this.numeroOlo = numeroOlo;
	}
	/**
	 * @return the iccidOlo
	 */
	public String getIccidOlo() {
		return iccidOlo;
	}
	/**
	 * @param iccidOlo the iccidOlo to set
	 */
	public void setIccidOlo(String iccidOlo) {
		this.iccidOlo = iccidOlo;
	}
	/**
	 * @return the orderItemId
	 */
	public String getOrderItemId() {
		return orderItemId;
	}
	/**
	 * @param orderItemId the orderItemId to set
	 */
	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}
	/**
	 * @return the clienteIntestatarioId
	 */
	public String getClienteIntestatarioId() {
		return clienteIntestatarioId;
	}
	/**
	 * @param clienteIntestatarioId the clienteIntestatarioId to set
	 */
	public void setClienteIntestatarioId(String clienteIntestatarioId) {
		this.clienteIntestatarioId = clienteIntestatarioId;
	}
	/**
	 * @return the codFisCliOlo
	 */
	public String getCodFisCliOlo() {
		return codFisCliOlo;
	}
	/**
	 * @param codFisCliOlo the codFisCliOlo to set
	 */
	public void setCodFisCliOlo(String codFisCliOlo) {
		this.codFisCliOlo = codFisCliOlo;
	}
	/**
	 * @return the tipoDocIdentita
	 */
	public String getTipoDocIdentita() {
		return tipoDocIdentita;
	}
	/**
	 * @param tipoDocIdentita the tipoDocIdentita to set
	 */
	public void setTipoDocIdentita(String tipoDocIdentita) {
		this.tipoDocIdentita = tipoDocIdentita;
	}
	/**
	 * @return the numDocIdentita
	 */
	public String getNumDocIdentita() {
		return numDocIdentita;
	}
	/**
	 * @param numDocIdentita the numDocIdentita to set
	 */
	public void setNumDocIdentita(String numDocIdentita) {
		this.numDocIdentita = numDocIdentita;
	}

	/**
	 * @return the dataRichiesta
	 */
	public Date getDataRichiesta() {
		// Returns the stored Date itself, not a copy. Changing it through the result also changes
		// this record, and the same holds for the other Date getters here.
		return dataRichiesta;
	}

	/**
	 * @param dataRichiesta the dataRichiesta to set
	 */
	public void setDataRichiesta(Date dataRichiesta) {
		this.dataRichiesta = dataRichiesta;
	}
	
	
	
	/**
	 * @return the codContratto
	 */
	public String getCodContratto() {
		return codContratto;
	}

	/**
	 * @param codContratto the codContratto to set
	 */
	public void setCodContratto(String codContratto) {
		this.codContratto = codContratto;
	}

	/**
	 * @return the otCod
	 */
	public String getOtCod() {
		return otCod;
	}

	/**
	 * @param otCod the otCod to set
	 */
	public void setOtCod(String otCod) {
		this.otCod = otCod;
	}

	/**
	 * @return the nomeClientePf
	 */
	public String getNomeClientePf() {
		return nomeClientePf;
	}

	/**
	 * @param nomeClientePf the nomeClientePf to set
	 */
	public void setNomeClientePf(String nomeClientePf) {
		this.nomeClientePf = nomeClientePf;
	}

	/**
	 * @return the cognomeClientePf
	 */
	public String getCognomeClientePf() {
		return cognomeClientePf;
	}

	/**
	 * @param cognomeClientePf the cognomeClientePf to set
	 */
	public void setCognomeClientePf(String cognomeClientePf) {
		this.cognomeClientePf = cognomeClientePf;
	}
	
	
	
	
	/**
	 * @return the denominazionePg
	 */
	public String getDenominazionePg() {
		return denominazionePg;
	}

	/**
	 * @param denominazionePg the denominazionePg to set
	 */
	public void setDenominazionePg(String denominazionePg) {
		this.denominazionePg = denominazionePg;
	}

	/**
	 * @return the dataCutOver
	 */
	public Date getDataCutOver() {
		return dataCutOver;
	}

	/**
	 * @param dataCutOver the dataCutOver to set
	 */
	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	/**
	 * @return the imsiTim
	 */
	public String getImsiTim() {
		return imsiTim;
	}

	/**
	 * @param imsiTim the imsiTim to set
	 */
	public void setImsiTim(String imsiTim) {
		this.imsiTim = imsiTim;
	}

	/**
	 * @return the dataEffValidazione
	 */
	public Date getDataEffValidazione() {
		return dataEffValidazione;
	}

	/**
	 * @param dataEffValidazione the dataEffValidazione to set
	 */
	public void setDataEffValidazione(Date dataEffValidazione) {
		this.dataEffValidazione = dataEffValidazione;
	}

	/**
	 * @return the requestId
	 */
	public String getRequestId() {
		return requestId;
	}

	/**
	 * @param requestId the requestId to set
	 */
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	/**
	 * @return the progettoHoc
	 */
	public String getProgettoHoc() {
		return progettoHoc;
	}

	/**
	 * @param progettoHoc the progettoHoc to set
	 */
	public void setProgettoHoc(String progettoHoc) {
		this.progettoHoc = progettoHoc;
	}

	/**
	 * @return the codOfferta
	 */
	public String getCodOfferta() {
		return codOfferta;
	}

	/**
	 * @param codOfferta the codOfferta to set
	 */
	public void setCodOfferta(String codOfferta) {
		this.codOfferta = codOfferta;
	}

	/**
	 * @return the desOfferta
	 */
	public String getDesOfferta() {
		return desOfferta;
	}

	/**
	 * @param desOfferta the desOfferta to set
	 */
	public void setDesOfferta(String desOfferta) {
		this.desOfferta = desOfferta;
	}

	/**
	 * @return the idAccordo
	 */
	public String getIdAccordo() {
		return idAccordo;
	}

	/**
	 * @param idAccordo the idAccordo to set
	 */
	public void setIdAccordo(String idAccordo) {
		this.idAccordo = idAccordo;
	}

	/**
	 * @return the denAccordo
	 */
	public String getDenAccordo() {
		return denAccordo;
	}

	/**
	 * @param denAccordo the denAccordo to set
	 */
	public void setDenAccordo(String denAccordo) {
		this.denAccordo = denAccordo;
	}

	/**
	 * @return the codProfiloTariffario
	 */
	public String getCodProfiloTariffario() {
		return codProfiloTariffario;
	}

	/**
	 * @param codProfiloTariffario the codProfiloTariffario to set
	 */
	public void setCodProfiloTariffario(String codProfiloTariffario) {
		this.codProfiloTariffario = codProfiloTariffario;
	}

	/**
	 * @return the descProfiloTariffario
	 */
	public String getDescProfiloTariffario() {
		return descProfiloTariffario;
	}

	/**
	 * @param descProfiloTariffario the descProfiloTariffario to set
	 */
	public void setDescProfiloTariffario(String descProfiloTariffario) {
		this.descProfiloTariffario = descProfiloTariffario;
	}

	/**
	 * @return the descanaleVendita
	 */
	public String getDescanaleVendita() {
		return descanaleVendita;
	}

	/**
	 * @param descanaleVendita the descanaleVendita to set
	 */
	public void setDescanaleVendita(String descanaleVendita) {
		this.descanaleVendita = descanaleVendita;
	}

	/**
	 * @return the flagTc
	 */
	public String getFlagTc() {
		return flagTc;
	}

	/**
	 * @param flagTc the flagTc to set
	 */
	public void setFlagTc(String flagTc) {
		this.flagTc = flagTc;
	}

	/**
	 * @return the flagPrevalidazione
	 */
	public String getFlagPrevalidazione() {
		return flagPrevalidazione;
	}

	/**
	 * @param flagPrevalidazione the flagPrevalidazione to set
	 */
	public void setFlagPrevalidazione(String flagPrevalidazione) {
		this.flagPrevalidazione = flagPrevalidazione;
	}

	/**
	 * @return the flagFurto
	 */
	public String getFlagFurto() {
		return flagFurto;
	}

	/**
	 * @param flagFurto the flagFurto to set
	 */
	public void setFlagFurto(String flagFurto) {
		this.flagFurto = flagFurto;
	}

	/**
	 * @return the msisdnParliSubito
	 */
	public String getMsisdnParliSubito() {
		return msisdnParliSubito;
	}

	/**
	 * @param msisdnParliSubito the msisdnParliSubito to set
	 */
	public void setMsisdnParliSubito(String msisdnParliSubito) {
		this.msisdnParliSubito = msisdnParliSubito;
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
	 * @return the segmentCategory
	 */
	public String getSegmentCategory() {
		return segmentCategory;
	}

	/**
	 * @param segmentCategory the segmentCategory to set
	 */
	public void setSegmentCategory(String segmentCategory) {
		this.segmentCategory = segmentCategory;
	}

	/**
	 * @return the codiceDealer
	 */
	public String getCodiceDealer() {
		return codiceDealer;
	}

	/**
	 * @param codiceDealer the codiceDealer to set
	 */
	public void setCodiceDealer(String codiceDealer) {
		this.codiceDealer = codiceDealer;
	}

	/**
	 * @return the codiceIstat
	 */
	public String getCodiceIstat() {
		return codiceIstat;
	}

	/**
	 * @param codiceIstat the codiceIstat to set
	 */
	public void setCodiceIstat(String codiceIstat) {
		this.codiceIstat = codiceIstat;
	}

	/**
	 * @return the codicePdv
	 */
	public String getCodicePdv() {
		return codicePdv;
	}

	/**
	 * @param codicePdv the codicePdv to set
	 */
	public void setCodicePdv(String codicePdv) {
		this.codicePdv = codicePdv;
	}

	/**
	 * @return the canale
	 */
	public String getCanale() {
		return canale;
	}

	/**
	 * @param canale the canale to set
	 */
	public void setCanale(String canale) {
		this.canale = canale;
	}

	/**
	 * @return the sottoCanale
	 */
	public String getSottoCanale() {
		return sottoCanale;
	}

	/**
	 * @param sottoCanale the sottoCanale to set
	 */
	public void setSottoCanale(String sottoCanale) {
		this.sottoCanale = sottoCanale;
	}

	/**
	 * @return the tipoAccountCim
	 */
	public String getTipoAccountCim() {
		return tipoAccountCim;
	}

	/**
	 * @param tipoAccountCim the tipoAccountCim to set
	 */
	public void setTipoAccountCim(String tipoAccountCim) {
		this.tipoAccountCim = tipoAccountCim;
	}

	@Override
	public String toString() {
		// Lists every field, including names, fiscal code and identity document number, so
		// whatever logs this object writes those values out. It is written by hand: a new field
		// appears here only if it is added to this concatenation as well. Dates print through
		// Date.toString, which uses the JVM default time zone.
		return "MnpDbssInRec [idProg=" + idProg + ", uniqueId=" + uniqueId + ", daScodare=" + daScodare
				+ ", tipoSpedizione=" + tipoSpedizione + ", codServiceOrder=" + codServiceOrder + ", assetUses="
				+ assetUses + ", donatingCodOp=" + donatingCodOp + ", codPrePost=" + codPrePost + ", prefissoTim="
				+ prefissoTim + ", numeroTim=" + numeroTim + ", prefissoOlo=" + prefissoOlo + ", numeroOlo=" + numeroOlo
				+ ", iccidOlo=" + iccidOlo + ", orderItemId=" + orderItemId + ", clienteIntestatarioId="
				+ clienteIntestatarioId + ", codFisCliOlo=" + codFisCliOlo + ", tipoDocIdentita=" + tipoDocIdentita
				+ ", numDocIdentita=" + numDocIdentita + ", dataRichiesta=" + dataRichiesta + ", codContratto="
				+ codContratto + ", otCod=" + otCod + ", nomeClientePf=" + nomeClientePf + ", cognomeClientePf="
				+ cognomeClientePf + ", denominazionePg=" + denominazionePg + ", dataCutOver=" + dataCutOver
				+ ", imsiTim=" + imsiTim + ", dataEffValidazione=" + dataEffValidazione + ", requestId=" + requestId
				+ ", progettoHoc=" + progettoHoc + ", codOfferta=" + codOfferta + ", desOfferta=" + desOfferta
				+ ", idAccordo=" + idAccordo + ", denAccordo=" + denAccordo + ", codProfiloTariffario="
				+ codProfiloTariffario + ", descProfiloTariffario=" + descProfiloTariffario + ", descanaleVendita="
				+ descanaleVendita + ", flagTc=" + flagTc + ", flagPrevalidazione=" + flagPrevalidazione
				+ ", flagFurto=" + flagFurto + ", msisdnParliSubito=" + msisdnParliSubito + ", idRichiesta="
				+ idRichiesta + ", segmentCategory=" + segmentCategory + ", codiceDealer=" + codiceDealer
				+ ", codiceIstat=" + codiceIstat + ", codicePdv=" + codicePdv + ", canale=" + canale + ", sottoCanale="
				+ sottoCanale + ", tipoAccountCim=" + tipoAccountCim + "]";
	}

	
	
	
}
