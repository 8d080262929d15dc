/*
 * Holds one record as forty-two private fields: forty-one of them can be set together by the long
 * constructor, and idProg can only be set through its setter. Every field is a String except
 * idProg, daProcessare and daScodare, which are Long. Date-like fields such as dataRichiesta
 * therefore keep whatever text the caller passes, with no parsing or format check. Each field has
 * a getter and setter that store and return the value unchanged, and nothing validates input or
 * rejects null. Since String and Long are both serializable, instances can be written with Java
 * serialization as they stand.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpBitScartiIn implements Serializable {

    /**
     * idProg is the one field that no constructor assigns, so it stays null after construction
     * until setIdProg is called. Code that reads it right after building the object gets null.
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

    /**
     * dataRichiesta, dataCutOver and dataInvioRichiesta are plain Strings. Sorting or comparing
     * them works only lexically and depends on the text format the producer used.
     */
    private String dataRichiesta;   

    private String codContratto;   

    private String otCod;   

    private String nomeClientePf;   

    private String cognomeClientePf;   

    private String denominazionePg;   

    private String dataCutOver;   

    private String imsiTim;   

    private String dataInvioRichiesta;   

    private String codRichiesta;   

    /**
     * daProcessare is a boxed Long and may be null. Comparing it with a primitive long unboxes it
     * and throws NullPointerException when it is null.
     */
    private Long daProcessare;   

    private String assetUses;    

    private String causaleScarto;    

    private String recordScartato;   

    private String progettoAdHoc;   

    private String idRichiestaInfobus;   

    private String tipoSpedizione;    

    /**
     * uniqueId is a String here, while MnpDbcfxDppOut declares its uniqueId as Long, so moving the
     * value between the two classes needs an explicit conversion that can fail on non-numeric
     * text.
     */
    private String uniqueId;   

    /**
     * daScodare and flagFurto are the only two fields that the two-argument constructor fills as
     * well as the long one.
     */
    private Long daScodare;  

    /**
     * codProfiloTariffario and the code/description pairs after it are independent Strings, and
     * nothing keeps a code consistent with its matching description.
     */
    private String codProfiloTariffario;
    
    private String descProfiloTariffario;
    
    private String codOfferta;
    
    private String descOfferta;
    
    private String codAccordo;
    
    private String descAccordo;
    
    private String descanaleVendita;

    private String flagTc;

    private String msisdnParliSubito;
    
    private String flagFurto;

    /**
     * The no-argument constructor leaves all forty-two fields null. A caller then fills them one
     * by one through the setters.
     */
    public MnpBitScartiIn() {
		super();
	}

	/**
	 * Sets only daScodare and flagFurto and leaves the other forty fields null. Example: new
	 * MnpBitScartiIn(1L, "X") gives getDaScodare() equal to 1 and getFlagFurto() equal to "X",
	 * while getNomeFile() and getIdProg() both return null.
	 */
	public MnpBitScartiIn(Long daScodare,String flagFurto) {
		super();
		this.daScodare = daScodare;
		this.flagFurto = flagFurto;
	}
    
    /**
     * Assigns forty-one fields in their declaration order and skips idProg. Thirty-nine parameters
     * are String and two are Long: daProcessare is the 23rd and daScodare the 31st. Swapping two
     * String arguments still compiles and silently stores each value in the wrong field. When a
     * field is added or removed, every call site must be updated to the new order. Passing a
     * number where a Long sits is checked by the compiler, but the String positions are not.
     */
    public MnpBitScartiIn(String nomeFile,String codServiceOrder,String donatingCodOp,
			String codPrePost,String prefissoTim,String numeroTim,String prefissoOlo,
			String numeroOlo,String iccidOlo,String codFisCliOlo,String tipoDocIdentita,
			String numDocIdentita,String dataRichiesta,String codContratto,String otCod,
			String nomeClientePf,String cognomeClientePf,String denominazionePg,
			String dataCutOver,String imsiTim, String dataInvioRichiesta, String codRichiesta,
			Long daProcessare, String assetUses, String causaleScarto,
			String recordScartato, String progettoAdHoc, String idRichiestaInfobus,
			String tipoSpedizione, String uniqueId, Long daScodare,
			String codProfiloTariffario,String descProfiloTariffario,String codOfferta,
			String descOfferta,String codAccordo,String descAccordo,
			String descanaleVendita,String flagTc,String msisdnParliSubito, String flagFurto) {
		super();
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
		this.numDocIdentita =numDocIdentita;
		this.dataRichiesta = dataRichiesta;
		this.codContratto = codContratto;
		this.otCod = otCod;
		this.nomeClientePf = nomeClientePf;
		this.cognomeClientePf =cognomeClientePf;
		this.denominazionePg = denominazionePg;
		this.dataCutOver = dataCutOver;
		this.imsiTim = imsiTim;
		this.dataInvioRichiesta = dataInvioRichiesta;
		this.codRichiesta = codRichiesta;
		this.daProcessare = daProcessare;
		this.assetUses = assetUses;
		this.causaleScarto =causaleScarto;
		this.recordScartato = recordScartato;
		this.progettoAdHoc = progettoAdHoc;
		this.idRichiestaInfobus =idRichiestaInfobus;
		this.tipoSpedizione = tipoSpedizione;
		this.uniqueId = uniqueId;
		// The assignment matches the two-argument constructor, so both constructors give the same
		// daScodare for the same argument.
		this.daScodare = daScodare;
		this.codProfiloTariffario = codProfiloTariffario;
		this.descProfiloTariffario = descProfiloTariffario;
		this.codOfferta =codOfferta;
		this.descOfferta = descOfferta;
		this.codAccordo = codAccordo;
		this.descAccordo = descAccordo;
		this.descanaleVendita = descanaleVendita;
		this.flagTc = flagTc;
		this.msisdnParliSubito =msisdnParliSubito;
		this.flagFurto =flagFurto;
	}

	/**
	 * These accessors and all those below it store and return the reference exactly as given. No
	 * trimming, copying or null check happens, so an empty string and null stay distinct values.
	 */
	public Long getIdProg() {
        return this.idProg;
    }
    
    public void setIdProg(Long idProg) {
        this.idProg = idProg;
    }
	public String getNomeFile() {
		return nomeFile;
	}
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}
	public String getCodServiceOrder() {
		return codServiceOrder;
	}
	public void setCodServiceOrder(String codServiceOrder) {
		this.codServiceOrder = codServiceOrder;
	}
	public String getDonatingCodOp() {
		return donatingCodOp;
	}
	public void setDonatingCodOp(String donatingCodOp) {
		this.donatingCodOp = donatingCodOp;
	}
	public String getCodPrePost() {
		return codPrePost;
	}
	public void setCodPrePost(String codPrePost) {
		this.codPrePost = codPrePost;
	}
	public String getPrefissoTim() {
		return prefissoTim;
	}
	public void setPrefissoTim(String prefissoTim) {
		this.prefissoTim = prefissoTim;
	}
	public String getNumeroTim() {
		return numeroTim;
	}
	public void setNumeroTim(String numeroTim) {
		this.numeroTim = numeroTim;
	}
	public String getPrefissoOlo() {
		return prefissoOlo;
	}
	public void setPrefissoOlo(String prefissoOlo) {
		this.prefissoOlo = prefissoOlo;
	}
	public String getNumeroOlo() {
		return numeroOlo;
	}
	public void setNumeroOlo(String numeroOlo) {
		this.numeroOlo = numeroOlo;
	}
	public String getIccidOlo() {
		return iccidOlo;
	}
	public void setIccidOlo(String iccidOlo) {
		this.iccidOlo = iccidOlo;
	}
	public String getCodFisCliOlo() {
		return codFisCliOlo;
	}
	public void setCodFisCliOlo(String codFisCliOlo) {
		this.codFisCliOlo = codFisCliOlo;
	}
	public String getTipoDocIdentita() {
		return tipoDocIdentita;
	}
	public void setTipoDocIdentita(String tipoDocIdentita) {
		this.tipoDocIdentita = tipoDocIdentita;
	}
	public String getNumDocIdentita() {
		return numDocIdentita;
	}
	public void setNumDocIdentita(String numDocIdentita) {
		this.numDocIdentita = numDocIdentita;
	}
	public String getDataRichiesta() {
		return dataRichiesta;
	}
	public void setDataRichiesta(String dataRichiesta) {
		this.dataRichiesta = dataRichiesta;
	}
	public String getCodContratto() {
		return codContratto;
	}
	public void setCodContratto(String codContratto) {
		this.codContratto = codContratto;
	}
	public String getOtCod() {
		return otCod;
	}
	public void setOtCod(String otCod) {
		this.otCod = otCod;
	}
	public String getNomeClientePf() {
		return nomeClientePf;
	}
	public void setNomeClientePf(String nomeClientePf) {
		this.nomeClientePf = nomeClientePf;
	}
	public String getCognomeClientePf() {
		return cognomeClientePf;
	}
	public void setCognomeClientePf(String cognomeClientePf) {
		this.cognomeClientePf = cognomeClientePf;
	}
	public String getDenominazionePg() {
		return denominazionePg;
	}
	public void setDenominazionePg(String denominazionePg) {
		this.denominazionePg = denominazionePg;
	}
	public String getDataCutOver() {
		return dataCutOver;
	}
	public void setDataCutOver(String dataCutOver) {
		this.dataCutOver = dataCutOver;
	}
	public String getImsiTim() {
		return imsiTim;
	}
	public void setImsiTim(String imsiTim) {
		this.imsiTim = imsiTim;
	}
	public String getDataInvioRichiesta() {
		return dataInvioRichiesta;
	}
	public void setDataInvioRichiesta(String dataInvioRichiesta) {
		this.dataInvioRichiesta = dataInvioRichiesta;
	}
	public String getCodRichiesta() {
		return codRichiesta;
	}
	public void setCodRichiesta(String codRichiesta) {
		this.codRichiesta = codRichiesta;
	}
	/**
	 * May return null whenever the object came from the no-argument or two-argument constructor
	 * and setDaProcessare was never called.
	 */
	public Long getDaProcessare() {
		return daProcessare;
	}
	public void setDaProcessare(Long daProcessare) {
		this.daProcessare = daProcessare;
	}
	public String getAssetUses() {
		return assetUses;
	}
	public void setAssetUses(String assetUses) {
		this.assetUses = assetUses;
	}
	public String getCausaleScarto() {
		return causaleScarto;
	}
	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}
	public String getRecordScartato() {
		return recordScartato;
	}
	public void setRecordScartato(String recordScartato) {
		this.recordScartato = recordScartato;
	}
	public String getProgettoAdHoc() {
		return progettoAdHoc;
	}
	public void setProgettoAdHoc(String progettoAdHoc) {
		this.progettoAdHoc = progettoAdHoc;
	}
	public String getIdRichiestaInfobus() {
		return idRichiestaInfobus;
	}
	public void setIdRichiestaInfobus(String idRichiestaInfobus) {
		this.idRichiestaInfobus = idRichiestaInfobus;
	}
	public String getTipoSpedizione() {
		return tipoSpedizione;
	}
	public void setTipoSpedizione(String tipoSpedizione) {
		this.tipoSpedizione = tipoSpedizione;
	}
	/**
	 * Returns the text as stored, with no check that it holds digits, unlike the Long uniqueId in
	 * MnpDbcfxDppOut.
	 */
	public String getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
	/**
	 * Returns null for an object built with the no-argument constructor until setDaScodare is
	 * called. The other two constructors set it directly.
	 */
	public Long getDaScodare() {
		return daScodare;
	}
	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}
	public String getCodProfiloTariffario() {
		return codProfiloTariffario;
	}
	public void setCodProfiloTariffario(String codProfiloTariffario) {
		this.codProfiloTariffario = codProfiloTariffario;
	}
	public String getDescProfiloTariffario() {
		return descProfiloTariffario;
	}
	public void setDescProfiloTariffario(String descProfiloTariffario) {
		this.descProfiloTariffario = descProfiloTariffario;
	}
	public String getCodOfferta() {
		return codOfferta;
	}
	public void setCodOfferta(String codOfferta) {
		this.codOfferta = codOfferta;
	}
	public String getDescOfferta() {
		return descOfferta;
	}
	public void setDescOfferta(String descOfferta) {
		this.descOfferta = descOfferta;
	}
	public String getCodAccordo() {
		return codAccordo;
	}
	public void setCodAccordo(String codAccordo) {
		this.codAccordo = codAccordo;
	}
	public String getDescAccordo() {
		return descAccordo;
	}
	public void setDescAccordo(String descAccordo) {
		this.descAccordo = descAccordo;
	}
	public String getDescanaleVendita() {
		return descanaleVendita;
	}
	public void setDescanaleVendita(String descanaleVendita) {
		this.descanaleVendita = descanaleVendita;
	}
	public String getFlagTc() {
		return flagTc;
	}
	public void setFlagTc(String flagTc) {
		this.flagTc = flagTc;
	}
	public String getMsisdnParliSubito() {
		return msisdnParliSubito;
	}
	public void setMsisdnParliSubito(String msisdnParliSubito) {
		this.msisdnParliSubito = msisdnParliSubito;
	}
	/**
	 * flagFurto can be set at construction through the short two-argument constructor, so callers
	 * that need only daScodare and flagFurto can skip the forty-one-argument one.
	 */
	public String getFlagFurto() {
		return flagFurto;
	}
	public void setFlagFurto(String flagFurto) {
		this.flagFurto = flagFurto;
	}
	
	
}
