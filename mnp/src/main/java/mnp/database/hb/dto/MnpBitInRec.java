/*
 * Plain mutable bean holding one record in forty-one private fields, each exposed through a getter
 * and a setter that read or assign it directly, with no checks or conversion. The empty
 * constructor leaves every field null. The twenty-argument constructor fills a subset, and the
 * forty-argument constructor fills every field except idProg. Four fields are java.util.Date, two
 * are Long and the rest are String. The class implements Serializable but defines no equals or
 * hashCode, so two instances compare by reference even when every field matches.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpBitInRec implements Serializable {

	/**
	 * idProg is the only field that no constructor assigns, so it stays null until setIdProg is
	 * called.
	 */
	private Long idProg;
	private String nomeFile;
	private String codServiceOrder;
	private String donatingCodOp;
	private String codPrePost;
	private String prefissoTim;
	private String numeroTim;
	private String prefissoOlo;
	private String numeroOlo;
	private String iccidOlo;
	private String codFisCliOlo;
	private String tipoDocIdentita;
	private String numDocIdentita;
	private Date dataRichiesta;
	private String codContratto;
	private String otCod;
	private String nomeClientePf;
	private String cognomeClientePf;
	private String denominazionePg;
	private Date dataCutOver;
	private String imsiTim;
	private Date dataInvioRichiesta;
	private String codRichiesta;
	private String assetUses;
	private Date dataRicezioneFile;
	private String progettoAdHoc;
	private String idRichiestaInfobus;
	private String tipoSpedizione;
	private String uniqueId;
	/**
	 * daScodare is a boxed Long and may hold null. A caller that unboxes a null value into a
	 * primitive long gets a NullPointerException.
	 */
	private Long daScodare;
	private String codProfiloTariffario;
	private String descProfiloTariffario;
	private String codOfferta;
	private String descOfferta;
	private String codAccordo;
	private String descAccordo;
	private String descanaleVendita;
	private String flagTc;
	private String flagFurto;
	private String msisdnParliSubito;
	private String idRichiesta;

	/**
	 * Every field starts as null here, the Long and Date fields included. Values can be supplied
	 * only afterwards through the setters.
	 */
	public MnpBitInRec() {
	}

	/**
	 * This partial constructor leaves twenty-one fields null: idProg, nomeFile, prefissoTim,
	 * numeroTim, iccidOlo, codFisCliOlo, nomeClientePf, cognomeClientePf, denominazionePg,
	 * dataCutOver, progettoAdHoc, uniqueId, codProfiloTariffario, descProfiloTariffario,
	 * codOfferta, descOfferta, codAccordo, descAccordo, descanaleVendita, msisdnParliSubito and
	 * idRichiesta. Most parameters are Strings, so the compiler cannot catch two swapped
	 * arguments; for example, passing numeroOlo before prefissoOlo compiles and stores each value
	 * in the wrong field.
	 */
	public MnpBitInRec(String codServiceOrder, String donatingCodOp,
			String codPrePost, String prefissoOlo, String numeroOlo,
			String tipoDocIdentita, String numDocIdentita, Date dataRichiesta,
			String codContratto, String otCod, String imsiTim,
			Date dataInvioRichiesta, String codRichiesta, String assetUses,
			Date dataRicezioneFile, String idRichiestaInfobus,
			String tipoSpedizione, Long daScodare, String flagTc,
			String flagFurto) {
		// Each parameter is assigned to the field of the same name, stored as given, with no
		// trimming, null check or copying.
		this.codServiceOrder = codServiceOrder;
		this.donatingCodOp = donatingCodOp;
		this.codPrePost = codPrePost;
		this.prefissoOlo = prefissoOlo;
		this.numeroOlo = numeroOlo;
		this.tipoDocIdentita = tipoDocIdentita;
		this.numDocIdentita = numDocIdentita;
		this.dataRichiesta = dataRichiesta;
		this.codContratto = codContratto;
		this.otCod = otCod;
		this.imsiTim = imsiTim;
		this.dataInvioRichiesta = dataInvioRichiesta;
		this.codRichiesta = codRichiesta;
		this.assetUses = assetUses;
		this.dataRicezioneFile = dataRicezioneFile;
		this.idRichiestaInfobus = idRichiestaInfobus;
		this.tipoSpedizione = tipoSpedizione;
		// daScodare is the only numeric value this constructor takes. A primitive long argument is
		// autoboxed, and null is accepted as is.
		this.daScodare = daScodare;
		this.flagTc = flagTc;
		this.flagFurto = flagFurto;
	}

	/**
	 * The forty parameters follow the field declaration order, skipping only idProg. The first
	 * String therefore lands in nomeFile and the last in idRichiesta. A new field needs both a
	 * parameter at the matching position and an assignment below, or it stays null for callers of
	 * this constructor.
	 */
	public MnpBitInRec(String nomeFile, String codServiceOrder,
			String donatingCodOp, String codPrePost, String prefissoTim,
			String numeroTim, String prefissoOlo, String numeroOlo,
			String iccidOlo, String codFisCliOlo, String tipoDocIdentita,
			String numDocIdentita, Date dataRichiesta, String codContratto,
			String otCod, String nomeClientePf, String cognomeClientePf,
			String denominazionePg, Date dataCutOver, String imsiTim,
			Date dataInvioRichiesta, String codRichiesta, String assetUses,
			Date dataRicezioneFile, String progettoAdHoc,
			String idRichiestaInfobus, String tipoSpedizione, String uniqueId,
			Long daScodare, String codProfiloTariffario,
			String descProfiloTariffario, String codOfferta,
			String descOfferta, String codAccordo, String descAccordo,
			String descanaleVendita, String flagTc, String flagFurto,
			String msisdnParliSubito, String idRichiesta) {
		this.nomeFile = nomeFile;
		this.codServiceOrder = codServiceOrder;
		this.donatingCodOp = donatingCodOp;
		this.codPrePost = codPrePost;
		this.prefissoTim = prefissoTim;
		this.numeroTim = numeroTim;
		this.prefissoOlo = prefissoOlo;
		this.numeroOlo = numeroOlo;
		this.iccidOlo = iccidOlo;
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
		this.dataInvioRichiesta = dataInvioRichiesta;
		this.codRichiesta = codRichiesta;
		this.assetUses = assetUses;
		this.dataRicezioneFile = dataRicezioneFile;
		this.progettoAdHoc = progettoAdHoc;
		this.idRichiestaInfobus = idRichiestaInfobus;
		this.tipoSpedizione = tipoSpedizione;
		// uniqueId can be set only here or through setUniqueId, because the twenty-argument
		// constructor leaves it null.
		this.uniqueId = uniqueId;
		this.daScodare = daScodare;
		this.codProfiloTariffario = codProfiloTariffario;
		this.descProfiloTariffario = descProfiloTariffario;
		this.codOfferta = codOfferta;
		this.descOfferta = descOfferta;
		this.codAccordo = codAccordo;
		this.descAccordo = descAccordo;
		this.descanaleVendita = descanaleVendita;
		this.flagTc = flagTc;
		this.flagFurto = flagFurto;
		this.msisdnParliSubito = msisdnParliSubito;
		this.idRichiesta = idRichiesta;
	}

	public Long getIdProg() {
		return idProg;
	  }
	  /**
	   * The indentation differs from the other accessors, but the setter is the same plain
	   * assignment, and null is accepted.
	   */
	  public void setIdProg(Long idProg) {
		this.idProg = idProg;
	  }
	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getCodServiceOrder() {
		return this.codServiceOrder;
	}

	public void setCodServiceOrder(String codServiceOrder) {
		this.codServiceOrder = codServiceOrder;
	}

	public String getDonatingCodOp() {
		return this.donatingCodOp;
	}

	public void setDonatingCodOp(String donatingCodOp) {
		this.donatingCodOp = donatingCodOp;
	}

	public String getCodPrePost() {
		return this.codPrePost;
	}

	public void setCodPrePost(String codPrePost) {
		this.codPrePost = codPrePost;
	}

	public String getPrefissoTim() {
		return this.prefissoTim;
	}

	public void setPrefissoTim(String prefissoTim) {
		this.prefissoTim = prefissoTim;
	}

	public String getNumeroTim() {
		return this.numeroTim;
	}

	public void setNumeroTim(String numeroTim) {
		this.numeroTim = numeroTim;
	}

	public String getPrefissoOlo() {
		return this.prefissoOlo;
	}

	public void setPrefissoOlo(String prefissoOlo) {
		this.prefissoOlo = prefissoOlo;
	}

	public String getNumeroOlo() {
		return this.numeroOlo;
	}

	public void setNumeroOlo(String numeroOlo) {
		this.numeroOlo = numeroOlo;
	}

	public String getIccidOlo() {
		return this.iccidOlo;
	}

	public void setIccidOlo(String iccidOlo) {
		this.iccidOlo = iccidOlo;
	}

	public String getCodFisCliOlo() {
		return this.codFisCliOlo;
	}

	public void setCodFisCliOlo(String codFisCliOlo) {
		this.codFisCliOlo = codFisCliOlo;
	}

	public String getTipoDocIdentita() {
		return this.tipoDocIdentita;
	}

	public void setTipoDocIdentita(String tipoDocIdentita) {
		this.tipoDocIdentita = tipoDocIdentita;
	}

	public String getNumDocIdentita() {
		return this.numDocIdentita;
	}

	public void setNumDocIdentita(String numDocIdentita) {
		this.numDocIdentita = numDocIdentita;
	}

	/**
	 * The stored Date object itself is returned, not a copy. A caller that changes it, for example
	 * with setTime, changes this record's dataRichiesta as well.
	 */
	public Date getDataRichiesta() {
		return this.dataRichiesta;
	}

	/**
	 * The caller's Date reference is kept as is, so later changes the caller makes to that object
	 * are seen here. The same holds for the other three Date fields.
	 */
	public void setDataRichiesta(Date dataRichiesta) {
		this.dataRichiesta = dataRichiesta;
	}

	public String getCodContratto() {
		return this.codContratto;
	}

	public void setCodContratto(String codContratto) {
		this.codContratto = codContratto;
	}

	public String getOtCod() {
		return this.otCod;
	}

	public void setOtCod(String otCod) {
		this.otCod = otCod;
	}

	public String getNomeClientePf() {
		return this.nomeClientePf;
	}

	public void setNomeClientePf(String nomeClientePf) {
		this.nomeClientePf = nomeClientePf;
	}

	public String getCognomeClientePf() {
		return this.cognomeClientePf;
	}

	public void setCognomeClientePf(String cognomeClientePf) {
		this.cognomeClientePf = cognomeClientePf;
	}

	public String getDenominazionePg() {
		return this.denominazionePg;
	}

	public void setDenominazionePg(String denominazionePg) {
		this.denominazionePg = denominazionePg;
	}

	public Date getDataCutOver() {
		return this.dataCutOver;
	}

	/**
	 * For instances built by the empty or twenty-argument constructor, this setter is the only way
	 * dataCutOver gets a value.
	 */
	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	public String getImsiTim() {
		return this.imsiTim;
	}

	public void setImsiTim(String imsiTim) {
		this.imsiTim = imsiTim;
	}

	public Date getDataInvioRichiesta() {
		return this.dataInvioRichiesta;
	}

	public void setDataInvioRichiesta(Date dataInvioRichiesta) {
		this.dataInvioRichiesta = dataInvioRichiesta;
	}

	public String getCodRichiesta() {
		return this.codRichiesta;
	}

	public void setCodRichiesta(String codRichiesta) {
		this.codRichiesta = codRichiesta;
	}

	public String getAssetUses() {
		return this.assetUses;
	}

	public void setAssetUses(String assetUses) {
		this.assetUses = assetUses;
	}

	public Date getDataRicezioneFile() {
		return this.dataRicezioneFile;
	}

	public void setDataRicezioneFile(Date dataRicezioneFile) {
		this.dataRicezioneFile = dataRicezioneFile;
	}

	public String getProgettoAdHoc() {
		return this.progettoAdHoc;
	}

	public void setProgettoAdHoc(String progettoAdHoc) {
		this.progettoAdHoc = progettoAdHoc;
	}

	public String getIdRichiestaInfobus() {
		return this.idRichiestaInfobus;
	}

	public void setIdRichiestaInfobus(String idRichiestaInfobus) {
		this.idRichiestaInfobus = idRichiestaInfobus;
	}

	public String getTipoSpedizione() {
		return this.tipoSpedizione;
	}

	public void setTipoSpedizione(String tipoSpedizione) {
		this.tipoSpedizione = tipoSpedizione;
	}

	public String getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * The getter may return null, either from the empty constructor or from a null passed to a
	 * constructor or to setDaScodare.
	 */
	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public String getCodProfiloTariffario() {
		return this.codProfiloTariffario;
	}

	public void setCodProfiloTariffario(String codProfiloTariffario) {
		this.codProfiloTariffario = codProfiloTariffario;
	}

	public String getDescProfiloTariffario() {
		return this.descProfiloTariffario;
	}

	public void setDescProfiloTariffario(String descProfiloTariffario) {
		this.descProfiloTariffario = descProfiloTariffario;
	}

	public String getCodOfferta() {
		return this.codOfferta;
	}

	public void setCodOfferta(String codOfferta) {
		this.codOfferta = codOfferta;
	}

	public String getDescOfferta() {
		return this.descOfferta;
	}

	public void setDescOfferta(String descOfferta) {
		this.descOfferta = descOfferta;
	}

	public String getCodAccordo() {
		return this.codAccordo;
	}

	public void setCodAccordo(String codAccordo) {
		this.codAccordo = codAccordo;
	}

	public String getDescAccordo() {
		return this.descAccordo;
	}

	public void setDescAccordo(String descAccordo) {
		this.descAccordo = descAccordo;
	}

	/**
	 * The accessors keep the spelling descanaleVendita, so JavaBeans introspection and
	 * property-name lookups must use exactly that name.
	 */
	public String getDescanaleVendita() {
		return this.descanaleVendita;
	}

	public void setDescanaleVendita(String descanaleVendita) {
		this.descanaleVendita = descanaleVendita;
	}

	public String getFlagTc() {
		return this.flagTc;
	}

	public void setFlagTc(String flagTc) {
		this.flagTc = flagTc;
	}

	public String getFlagFurto() {
		return this.flagFurto;
	}

	public void setFlagFurto(String flagFurto) {
		this.flagFurto = flagFurto;
	}

	/**
	 * msisdnParliSubito is filled only by the full constructor or this setter. It is independent
	 * of numeroTim and numeroOlo, and setting one does not touch the others.
	 */
	public String getMsisdnParliSubito() {
		return this.msisdnParliSubito;
	}

	public void setMsisdnParliSubito(String msisdnParliSubito) {
		this.msisdnParliSubito = msisdnParliSubito;
	}

	/**
	 * idRichiesta is a separate field from idRichiestaInfobus and codRichiesta. Each keeps its own
	 * value, and the twenty-argument constructor sets the other two but leaves this one null.
	 */
	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

}
