/*
 * Holds one flat record of String and Long values, with no behaviour beyond storing them,
 * returning them and printing them. Callers build it in one of three ways: empty, with just
 * daScodare and flagFurto, or with the long positional constructor. Fields the chosen constructor
 * leaves out are then filled through setters. Nothing is validated, trimmed or converted on the
 * way in or out. toString is the only method that reads every field at once, so it is where the
 * whole record shows up as text.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization. Every field is a
 * reference type, so each one starts as null until a constructor or setter assigns it.
 */
public class MnpDbssScartiIn implements Serializable
{

	/**
	 * No constructor assigns this field; only setIdProg gives it a value, so it is null on any
	 * freshly built object.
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
	 * This field, dataCutOver and dataInvioRichiesta hold dates as plain text. This class never
	 * checks or parses their format.
	 */
	private String dataRichiesta;

	private String codContratto;

	private String orderItemId;

	private String otCod;

	private String nomeClientePf;

	private String cognomeClientePf;

	private String denominazionePg;

	private String dataCutOver;

	private String imsiTim;

	private String dataInvioRichiesta;

	private String codRichiesta;

	/**
	 * Boxed Long, so it can be null; assigning it to a primitive long without a null check throws
	 * NullPointerException when it was never set.
	 */
	private Long daProcessare;

	private String assetUses;

	private String causaleScarto;

	private String recordScartato;

	private String progettoAdHoc;

	private String tipoSpedizione;

	private String uniqueId;

	/**
	 * Both non-empty constructors assign this field, and flagFurto is the only other field they
	 * share; a null argument is simply stored as null.
	 */
	private Long daScodare;

	/**
	 * These seven code and description Strings are constructor parameters, passed in the same
	 * order as they are declared here.
	 */
	private String codProfiloTariffario;
	private String descProfiloTariffario;
	private String codOfferta;
	private String descOfferta;
	private String codAccordo;
	private String descAccordo;
	private String descanaleVendita;

	private String flagTc;

	/**
	 * Not a parameter of the long constructor, whose list goes straight from flagTc to flagFurto,
	 * so it stays null unless setFlagPrevalidazione is called.
	 */
	private String flagPrevalidazione;

	private String flagFurto;

	private String msisdnParliSubito;

	private String clienteIntestatarioId;


	private String segmentCategory;

	private String codiceDealer;
	/**
	 * This field and the four after it, through tipoAccountCim, are not parameters of any
	 * constructor. They get values only through their setters and otherwise appear as null in
	 * toString.
	 */
	private String codiceIstat;
	private String codicePdv;
	private String canale;
	private String sottoCanale;
	private String tipoAccountCim;
	
	/**
	 * Leaves every field null, so all values must come from the setters.
	 */
	public MnpDbssScartiIn()
	{
	}

	/**
	 * Sets only daScodare and flagFurto; every other field, including idProg, stays null.
	 */
	public MnpDbssScartiIn(Long daScodare, String flagFurto)
	{
		super();
		this.daScodare = daScodare;
		this.flagFurto = flagFurto;
	}

	/**
	 * Assigns each parameter to the field of the same name. It covers every field except idProg,
	 * flagPrevalidazione and the five from codiceIstat to tipoAccountCim. Almost all parameters
	 * are Strings in one long positional list, so swapping two neighbouring arguments still
	 * compiles and silently stores the values in the wrong fields. For example, passing the
	 * prefissoOlo and numeroOlo values in reversed order leaves each one in the other's field.
	 */
	public MnpDbssScartiIn(String nomeFile, String codServiceOrder, String donatingCodOp, String codPrePost, String prefissoTim, String numeroTim, String prefissoOlo, String numeroOlo, String iccidOlo, String codFisCliOlo, String tipoDocIdentita, String numDocIdentita, String dataRichiesta, String codContratto,
						   String orderItemId, String otCod, String nomeClientePf, String cognomeClientePf, String denominazionePg, String dataCutOver, String imsiTim, String dataInvioRichiesta, String codRichiesta, Long daProcessare, String assetUses, String causaleScarto, String recordScartato,
						   String progettoAdHoc, String tipoSpedizione, String uniqueId, Long daScodare, String codProfiloTariffario, String descProfiloTariffario,String codOfferta,String descOfferta,String codAccordo,
						   String descAccordo,String descanaleVendita,String flagTc,String flagFurto,String msisdnParliSubito,String clienteIntestatarioId,String segmentCategory,String codiceDealer)
	{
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
		this.numDocIdentita = numDocIdentita;
		this.dataRichiesta = dataRichiesta;
		this.codContratto = codContratto;
		this.orderItemId = orderItemId;
		this.otCod = otCod;
		this.nomeClientePf = nomeClientePf;
		this.cognomeClientePf = cognomeClientePf;
		this.denominazionePg = denominazionePg;
		this.dataCutOver = dataCutOver;
		this.imsiTim = imsiTim;
		this.dataInvioRichiesta = dataInvioRichiesta;
		this.codRichiesta = codRichiesta;
		this.daProcessare = daProcessare;
		this.assetUses = assetUses;
		this.causaleScarto = causaleScarto;
		this.recordScartato = recordScartato;
		this.progettoAdHoc = progettoAdHoc;
		this.tipoSpedizione = tipoSpedizione;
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
		this.clienteIntestatarioId = clienteIntestatarioId;
		this.segmentCategory = segmentCategory;
		this.codiceDealer = codiceDealer;
	}

	/**
	 * Returns null until setIdProg has run, since no constructor assigns this field.
	 */
	public Long getIdProg()
	{
		return idProg;
	}

	public void setIdProg(Long idProg)
	{
		this.idProg = idProg;
	}

	public String getNomeFile()
	{
		return nomeFile;
	}

	/**
	 * Like every setter in this class, it stores the argument exactly as given, null or empty
	 * included, with no checks.
	 */
	public void setNomeFile(String nomeFile)
	{
		this.nomeFile = nomeFile;
	}

	public String getCodServiceOrder()
	{
		return codServiceOrder;
	}

	public void setCodServiceOrder(String codServiceOrder)
	{
		this.codServiceOrder = codServiceOrder;
	}

	public String getDonatingCodOp()
	{
		return donatingCodOp;
	}

	public void setDonatingCodOp(String donatingCodOp)
	{
		this.donatingCodOp = donatingCodOp;
	}

	public String getCodPrePost()
	{
		return codPrePost;
	}

	public void setCodPrePost(String codPrePost)
	{
		this.codPrePost = codPrePost;
	}

	public String getPrefissoTim()
	{
		return prefissoTim;
	}

	public void setPrefissoTim(String prefissoTim)
	{
		this.prefissoTim = prefissoTim;
	}

	public String getNumeroTim()
	{
		return numeroTim;
	}

	public void setNumeroTim(String numeroTim)
	{
		this.numeroTim = numeroTim;
	}

	public String getPrefissoOlo()
	{
		return prefissoOlo;
	}

	public void setPrefissoOlo(String prefissoOlo)
	{
		this.prefissoOlo = prefissoOlo;
	}

	public String getNumeroOlo()
	{
		return numeroOlo;
	}

	public void setNumeroOlo(String numeroOlo)
	{
		this.numeroOlo = numeroOlo;
	}

	public String getIccidOlo()
	{
		return iccidOlo;
	}

	public void setIccidOlo(String iccidOlo)
	{
		this.iccidOlo = iccidOlo;
	}

	public String getCodFisCliOlo()
	{
		return codFisCliOlo;
	}

	public void setCodFisCliOlo(String codFisCliOlo)
	{
		this.codFisCliOlo = codFisCliOlo;
	}

	public String getTipoDocIdentita()
	{
		return tipoDocIdentita;
	}

	public void setTipoDocIdentita(String tipoDocIdentita)
	{
		this.tipoDocIdentita = tipoDocIdentita;
	}

	public String getNumDocIdentita()
	{
		return numDocIdentita;
	}

	public void setNumDocIdentita(String numDocIdentita)
	{
		this.numDocIdentita = numDocIdentita;
	}

	public String getDataRichiesta()
	{
		return dataRichiesta;
	}

	public void setDataRichiesta(String dataRichiesta)
	{
		this.dataRichiesta = dataRichiesta;
	}

	public String getCodContratto()
	{
		return codContratto;
	}

	public void setCodContratto(String codContratto)
	{
		this.codContratto = codContratto;
	}

	public String getOrderItemId()
	{
		return orderItemId;
	}

	public void setOrderItemId(String orderItemId)
	{
		this.orderItemId = orderItemId;
	}

	public String getOtCod()
	{
		return otCod;
	}

	public void setOtCod(String otCod)
	{
		this.otCod = otCod;
	}

	public String getNomeClientePf()
	{
		return nomeClientePf;
	}

	public void setNomeClientePf(String nomeClientePf)
	{
		this.nomeClientePf = nomeClientePf;
	}

	public String getCognomeClientePf()
	{
		return cognomeClientePf;
	}

	public void setCognomeClientePf(String cognomeClientePf)
	{
		this.cognomeClientePf = cognomeClientePf;
	}

	public String getDenominazionePg()
	{
		return denominazionePg;
	}

	public void setDenominazionePg(String denominazionePg)
	{
		this.denominazionePg = denominazionePg;
	}

	public String getDataCutOver()
	{
		return dataCutOver;
	}

	public void setDataCutOver(String dataCutOver)
	{
		this.dataCutOver = dataCutOver;
	}

	public String getImsiTim()
	{
		return imsiTim;
	}

	public void setImsiTim(String imsiTim)
	{
		this.imsiTim = imsiTim;
	}

	public String getDataInvioRichiesta()
	{
		return dataInvioRichiesta;
	}

	public void setDataInvioRichiesta(String dataInvioRichiesta)
	{
		this.dataInvioRichiesta = dataInvioRichiesta;
	}

	public String getCodRichiesta()
	{
		return codRichiesta;
	}

	public void setCodRichiesta(String codRichiesta)
	{
		this.codRichiesta = codRichiesta;
	}

	/**
	 * May return null rather than 0 when the value was never set, so check for null before
	 * unboxing or comparing numerically.
	 */
	public Long getDaProcessare()
	{
		return daProcessare;
	}

	public void setDaProcessare(Long daProcessare)
	{
		this.daProcessare = daProcessare;
	}

	public String getAssetUses()
	{
		return assetUses;
	}

	public void setAssetUses(String assetUses)
	{
		this.assetUses = assetUses;
	}

	public String getCausaleScarto()
	{
		return causaleScarto;
	}

	public void setCausaleScarto(String causaleScarto)
	{
		this.causaleScarto = causaleScarto;
	}

	public String getRecordScartato()
	{
		return recordScartato;
	}

	public void setRecordScartato(String recordScartato)
	{
		this.recordScartato = recordScartato;
	}

	public String getProgettoAdHoc()
	{
		return progettoAdHoc;
	}

	public void setProgettoAdHoc(String progettoAdHoc)
	{
		this.progettoAdHoc = progettoAdHoc;
	}

	public String getTipoSpedizione()
	{
		return tipoSpedizione;
	}

	public void setTipoSpedizione(String tipoSpedizione)
	{
		this.tipoSpedizione = tipoSpedizione;
	}

	public String getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(String uniqueId)
	{
		this.uniqueId = uniqueId;
	}

	/**
	 * Returns null after the empty constructor. After either other constructor it returns exactly
	 * the Long that was passed in, which may itself be null.
	 */
	public Long getDaScodare()
	{
		return daScodare;
	}

	public void setDaScodare(Long daScodare)
	{
		this.daScodare = daScodare;
	}

	public String getCodProfiloTariffario()
	{
		return codProfiloTariffario;
	}

	public void setCodProfiloTariffario(String codProfiloTariffario)
	{
		this.codProfiloTariffario = codProfiloTariffario;
	}

	public String getDescProfiloTariffario()
	{
		return descProfiloTariffario;
	}

	public void setDescProfiloTariffario(String descProfiloTariffario)
	{
		this.descProfiloTariffario = descProfiloTariffario;
	}

	public String getCodOfferta()
	{
		return codOfferta;
	}

	public void setCodOfferta(String codOfferta)
	{
		this.codOfferta = codOfferta;
	}

	public String getDescOfferta()
	{
		return descOfferta;
	}

	public void setDescOfferta(String descOfferta)
	{
		this.descOfferta = descOfferta;
	}

	public String getCodAccordo()
	{
		return codAccordo;
	}

	public void setCodAccordo(String codAccordo)
	{
		this.codAccordo = codAccordo;
	}

	public String getDescAccordo()
	{
		return descAccordo;
	}

	public void setDescAccordo(String descAccordo)
	{
		this.descAccordo = descAccordo;
	}

	public String getDescanaleVendita()
	{
		return descanaleVendita;
	}

	public void setDescanaleVendita(String descanaleVendita)
	{
		this.descanaleVendita = descanaleVendita;
	}

	public String getFlagTc()
	{
		return flagTc;
	}

	public void setFlagTc(String flagTc)
	{
		this.flagTc = flagTc;
	}

	public String getFlagPrevalidazione()
	{
		return flagPrevalidazione;
	}

	public void setFlagPrevalidazione(String flagPrevalidazione)
	{
		this.flagPrevalidazione = flagPrevalidazione;
	}

	public String getFlagFurto()
	{
		return flagFurto;
	}

	public void setFlagFurto(String flagFurto)
	{
		this.flagFurto = flagFurto;
	}

	public String getMsisdnParliSubito()
	{
		return msisdnParliSubito;
	}

	public void setMsisdnParliSubito(String msisdnParliSubito)
	{
		this.msisdnParliSubito = msisdnParliSubito;
	}

	public String getClienteIntestatarioId()
	{
		return clienteIntestatarioId;
	}

	public void setClienteIntestatarioId(String clienteIntestatarioId)
	{
		this.clienteIntestatarioId = clienteIntestatarioId;
	}

	public String getSegmentCategory()
	{
		return segmentCategory;
	}

	public void setSegmentCategory(String segmentCategory)
	{
		this.segmentCategory = segmentCategory;
	}

	public String getCodiceDealer()
	{
		return codiceDealer;
	}

	public void setCodiceDealer(String codiceDealer)
	{
		this.codiceDealer = codiceDealer;
	}

	/**
	 * The accessors from here to the end use a different brace style but work like those above,
	 * reading or writing the field directly.
	 */
	public String getCodiceIstat() {
		return codiceIstat;
	}

	public void setCodiceIstat(String codiceIstat) {
		this.codiceIstat = codiceIstat;
	}

	public String getCodicePdv() {
		return codicePdv;
	}

	public void setCodicePdv(String codicePdv) {
		this.codicePdv = codicePdv;
	}

	public String getCanale() {
		return canale;
	}

	public void setCanale(String canale) {
		this.canale = canale;
	}

	public String getSottoCanale() {
		return sottoCanale;
	}

	public void setSottoCanale(String sottoCanale) {
		this.sottoCanale = sottoCanale;
	}

	public String getTipoAccountCim() {
		return tipoAccountCim;
	}

	public void setTipoAccountCim(String tipoAccountCim) {
		this.tipoAccountCim = tipoAccountCim;
	}

	@Override
	public String toString() {
		// Builds a single line with the class name followed by name=value pairs in bracket form,
		// in field declaration order. String concatenation prints a null field as the text null.
		// For example, an object from the short constructor with daScodare 5 and flagFurto "S"
		// prints idProg=null at the start and daScodare=5 and flagFurto=S further along, with null
		// for all the other fields.
		return "MnpDbssScartiIn [idProg=" + idProg
				+ ", nomeFile=" + nomeFile + ", codServiceOrder="
				+ codServiceOrder + ", donatingCodOp=" + donatingCodOp
				+ ", codPrePost=" + codPrePost + ", prefissoTim=" + prefissoTim
				+ ", numeroTim=" + numeroTim + ", prefissoOlo=" + prefissoOlo
				+ ", numeroOlo=" + numeroOlo + ", iccidOlo=" + iccidOlo
				+ ", codFisCliOlo=" + codFisCliOlo + ", tipoDocIdentita="
				+ tipoDocIdentita + ", numDocIdentita=" + numDocIdentita
				+ ", dataRichiesta=" + dataRichiesta + ", codContratto="
				+ codContratto + ", orderItemId=" + orderItemId + ", otCod="
				+ otCod + ", nomeClientePf=" + nomeClientePf
				+ ", cognomeClientePf=" + cognomeClientePf + ", denominazionePg="
				+ denominazionePg + ", dataCutOver=" + dataCutOver
				+ ", imsiTim=" + imsiTim + ", dataInvioRichiesta="
				+ dataInvioRichiesta + ", codRichiesta=" + codRichiesta
				+ ", daProcessare=" + daProcessare + ", assetUses=" + assetUses
				+ ", causaleScarto=" + causaleScarto + ", recordScartato="
				+ recordScartato + ", progettoAdHoc=" + progettoAdHoc
				+ ", tipoSpedizione=" + tipoSpedizione + ", uniqueId="
				+ uniqueId + ", daScodare=" + daScodare
				+ ", codProfiloTariffario=" + codProfiloTariffario
				+ ", descProfiloTariffario=" + descProfiloTariffario
				+ ", codOfferta=" + codOfferta + ", descOfferta="
				+ descOfferta + ", codAccordo=" + codAccordo
				+ ", descAccordo=" + descAccordo + ", descanaleVendita="
				+ descanaleVendita + ", flagTc=" + flagTc
				+ ", flagPrevalidazione=" + flagPrevalidazione + ", flagFurto="
				+ flagFurto + ", msisdnParliSubito=" + msisdnParliSubito
				+ ", clienteIntestatarioId=" + clienteIntestatarioId
				+ ", segmentCategory=" + segmentCategory + ", codiceDealer="
				+ codiceDealer
				 + ", codiceIstat=" + codiceIstat + ", codicePdv="
						+ codicePdv + ", canale=" + canale + ", sottoCanale="
						+ sottoCanale + ", tipoAccountCim="
						+ tipoAccountCim + "]";
	}

}
