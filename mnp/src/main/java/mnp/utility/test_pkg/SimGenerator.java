/*
 * Base for test-data generators that build fake SIM, customer and request fields. A counter,
 * index, is read once from the configured Seed, with dots turned to zeros. Sequential values such
 * as MSISDN, IMSI, serial number and request codes are that counter zero-padded to fixed widths.
 * Range-based selectors pick the operator, PRP/POP or the operation type by where index falls
 * between a min and max. Subclasses advance the counter with incrementaIndiceRichieste between
 * records and call savePhoneSeed to write it back with its dot restored, so the next run resumes
 * from there. Other values come from fixed lists via rand or from plain per-run setters and
 * getters.
 */
package mnp.utility.test_pkg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import mnp.utility.DateUtils;

public class SimGenerator extends SimLogger {

	/**
	 * Unseeded, so list picks differ between runs; only the index-derived values repeat for a
	 * given seed.
	 */
	protected Random rand = new Random();
	// get phone number for generated SIM from configuration file
	protected int generaNumeroConPunto =
		posizionePunto(
			SimConfFile
				.getInstance()
				.ReadSection("General")
				.getProperty("Seed"));

	// dot offset within the seed digits once leading zeros are dropped
	private static int posizionePunto(String seed) {
		int p = seed.indexOf(".");
		// -1 means the seed has no dot, and getTelefono then leaves the counter digits untouched.
		if (p < 0)
			return p;
		// Seed 0012.45: the dot is at 4, and 0012045 parses to 12045, dropping two leading zeros,
		// so the offset is 4 - 2 = 2, which is the dot's place in the unpadded counter.
		String cifre = Integer.toString(Integer.parseInt(seed.replace('.', '0')));
		return p - (seed.length() - cifre.length());
	}
    /**
     * The counter starts at the seed with every dot read as a zero, so 0012.45 gives 12045; a
     * missing or non-numeric Seed makes construction fail.
     */
    protected int index =
		Integer.parseInt(
			SimConfFile
				.getInstance()
				.ReadSection("General")
				.getProperty("Seed").replace('.', '0'));
	/**
	 * When set and non-empty, this fixed prefix replaces the random choice in randomPrefisso.
	 */
	protected String prefisso =
		SimConfFile
			.getInstance()
			.ReadSection("General")
			.getProperty("prefisso");
	/**
	 * Default group codes, replaced wholesale by setCodiceGruppi and sampled by getCodiceGruppo.
	 */
	protected String[] gruppi =
		{ "MNP_SVI", "MNP_DSP", "MNP_TIM", };
	protected String[] ots = { "C", "CN", "NE", "NO", "LO", "S1","S2" };
	protected ManagerDAO managerDAO = null;
	protected  String[] listaNomi={"ANDREA","GIOVANNI","AMBRA","CLAUDIO","IVAN","SARA","ELENA","GIORGIO","DIEGO","ANTONELLA"};
	protected  String[] listaCognomi ={"BIANCHI","ROSSI","VERDI","NERI","GIALLI","BRUNI","GRIGI","AZZURRI","CELESTI","MARRONI"};
	protected  String[] listaLocalita ={"ROMA","MILANO","NAPOLI","BARI","ISERNIA","TORINO","VERONA","FIRENZE","BOLOGNA","PALERMO"};
	protected  String[] olo={"WIND", "OPIV", "H3GI"};

	protected String [] prefissi = {"333","334","335","338","339","330","336","337","360","366","368","340","347","348","349","346","328","329","320","380","388","389","391","392","393", "327","345","373"};
    public SimpleDateFormat utility_date_format =
		new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Must be assigned before getDataCutover; while null, formatting throws inside that method's
	 * try block and the yyyy-MM-dd string is returned instead.
	 */
	public SimpleDateFormat cutover_date_format = null;

	public boolean accodata = false;

	public void setAccodata(boolean flag) {
		accodata = flag;
	}

	// today's date (plus 7 working days when queued), formatted with cutover_date_format
	public String getDataCutover() {
    String co = utility_date_format.format(new java.util.Date());
		try {
			if (this.accodata)
        co = DateUtils.aggiungiGiorniLavorativi(co,7);
		  // The working-day shift is done on the yyyy-MM-dd text passed to DateUtils, and parsing
		  // it back lets the cutover pattern be applied afterwards.
		  Date d = utility_date_format.parse(co);
      co = cutover_date_format.format(d);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return co;
	}

	protected String randomPrefisso() {
		// a prefix from configuration takes precedence over a random one
		if (prefisso != null && !prefisso.equals("")) {
			return prefisso;
		}

		int i = rand.nextInt(prefissi.length);
		return prefissi[i];
	}

	/**
	 * Longer input is returned unchanged rather than cut; addZero("42", 7) gives 0000042.
	 */
	protected String addZero(String number, int maxLen) {
		int len = number.length();
		while (len < maxLen) {
			number = "0" + number;
			len++;
		}
		return number;
	}

  /**
   * Same left padding but with spaces, so the text ends up right-aligned in a field of maxLen.
   */
  protected String addBlack(String text, int maxLen) {
    int len = text.length();
    while (len < maxLen) {
      text = " " + text;
       len++;
    }
    return text;
  }
  
  protected String randomCodiceOperatoreOLO(){
    String[] list = { "WIND", "OPIV", "H3GI" };
    int i = rand.nextInt(3);
    return list[i];
  }

  /**
   * Splits the range into thirds by where index falls: with min 0 and max 300, index up to 99
   * gives WIND, up to 198 OPIV, and anything above gives H3GI.
   */
  protected String getCodiceOperatoreOLO(int min, int max) {
    int delta = (max - min);
    String[] list = { "WIND", "OPIV", "H3GI" };
    if (index <= min + delta * 0.33)
      return "WIND";
    else if (index <= min + delta * 0.66)
      return "OPIV";
    else
      return "H3GI";
  }

	// Strategia di trovare un MSISDN non disponibile tramite un contatore
	protected String getMSISDN(String exTim) {
		String prefix = null;
		if (exTim.equalsIgnoreCase("EX_TIM"))
			prefix = "335";
		else
			prefix = randomPrefisso();
		String numero = addZero(Integer.toString(index), 7);
		// Country code 39, a 3-digit prefix (335 when exTim matches EX_TIM ignoring case) and the
		// counter padded to 7 digits: index 42 with prefix 335 gives 393350000042.
		String _msisdn = "39" + prefix + numero;
		return _msisdn;
	}

	// without the international flag the "39" country code is omitted
	protected String getMSISDN(String exTim, boolean international) {
		if(international)
			return getMSISDN(exTim);

		String prefix = null;
		if (exTim.equalsIgnoreCase("EX_TIM"))
			prefix = "335";
		else
			prefix = randomPrefisso();
		String numero = addZero(Integer.toString(index), 7);
		String _msisdn = prefix + numero;
		return _msisdn;
	}

	protected String getTelefono() {
		String numero = Integer.toString(index);
		// put back the dot at the position it had in the configured seed
		if(generaNumeroConPunto >= 0){
			// The digit at the dot's offset is swapped back for a dot: index 12045 with offset 2
			// becomes 12.45, then 0012.45 after padding.
			numero = numero.substring( 0, generaNumeroConPunto) + "." + numero.substring(generaNumeroConPunto + 1);
		}

	  numero = addZero(numero, 7);
		return numero;
	}
	protected String getIccdSerialNumber() {
		// Serial number, IMSI and request codes all reuse the same counter and differ only in
		// padded width (19, 15 or 18 digits), so within one record they share the same digits.
		String numero = addZero(Integer.toString(index), 19);
		return numero;
	}
	protected String getCodiceFiscalePartitaIVA() {
		String ret = "SRTMCC75C52A345Q";
		return ret;
	}

	protected String getServiceOrder() {
		String ret = "SVC_ORDER_" + index;
		return ret;
	}
	
	protected String getAssetUses() {
		String ret = "ASSET_USES_" + index;
		return ret;
	}

	protected String getTipoDocumento() {
		String ret = "PA";
		return ret;
	}

	protected String getNumeroDocumento() {
		String ret = "AQ5633392Z";
		return ret;
	}
	protected String getImsi() {
		String numero = addZero(Integer.toString(index), 15);
		return numero;
	}

	protected String getCodiceRichiestaBit() {
		return addZero(Integer.toString(index), 18);
	}

	// codice Service Order
	protected String getCodiceServiceOrder() {
		return addZero(Integer.toString(index), 15);
	}

	protected String getCodiceRichiestaRecipient() {
		return addZero(Integer.toString(index), 18);
	}
	
	/**
	 * Compared case-insensitively: MISTO splits by index through getPrePost, PRP returns PRP, and
	 * any other value returns POP.
	 */
	protected String getCodicePrePost(String sel, int min, int max) {
		String val = "";
		if (sel.toUpperCase().equals("MISTO"))
			val = getPrePost(min, max);
		else if (sel.toUpperCase().equals("PRP"))
			val = "PRP";
		else
			val = "POP";
		return val;
	}
	protected String getTipoOperazione(int min, int max) {
		int delta = (max - min);
		String val;
		// Index strictly below the midpoint gives ADN, while getPrePost uses <=, so with min 100
		// and max 200 index 150 gives FNP here but PRP there.
		if (index < min + delta * 0.5)
			val = "ADN";
		else
			val = "FNP";
		return val;
	}

	protected String randomFlagYN() {
		String ret = "N";
		int i = rand.nextInt();
		// Even values, negative ones included, give Y; a negative odd value leaves remainder -1
		// and so gives N.
		if (i % 2 == 0)
			ret = "Y";
		return ret;
	}
	
	protected String randomNomeCliente() {
		int i = rand.nextInt(10);
		return listaNomi[i];
	}

	protected String randomCognomeCliente() {
		int i = rand.nextInt(10);
		return listaCognomi[i];
	}
	
	protected String getPrePost(int min, int max) {
		int delta = (max - min);
		if (index <= min + delta * 0.5)
			return "PRP";
		else
			return "POP";
	}
	protected String randomPrePost() {
		int i = rand.nextInt(2);
		if (i == 0)
			return "PRP";
		else
			return "POP";
	}

	/**
	 * Splits on semicolons and keeps only tokens of at most 12 characters; if none survive, gruppi
	 * is empty and getCodiceGruppo then throws from nextInt(0).
	 */
	protected void setCodiceGruppi(String _codGruppi) {
		Vector v = new Vector();
		StringTokenizer tokens = new StringTokenizer(_codGruppi, ";");
		while (tokens.hasMoreTokens()) {
			String token = (String) tokens.nextElement();
			if (token.length() <= 12) {
				v.addElement(token);
			}
		}
		gruppi = new String[v.size()];
		gruppi = (String[]) v.toArray(gruppi);
	}

	protected String getCodiceGruppo() {
		int i = rand.nextInt(gruppi.length);
		return gruppi[i];
	}

	protected String getOT() {
		int i = rand.nextInt(ots.length);
		return ots[i];
	}

	/**
	 * This is the only place index advances, so every counter-derived getter returns the same
	 * value until it is called.
	 */
	protected void incrementaIndiceRichieste() {
		index = index + 1;
	}

	/**
	 * Stores the current counter, with its dot restored by getTelefono, as the new Seed and saves
	 * the file; calling it after the last increment makes the next run start from an unused value.
	 */
	public void savePhoneSeed() {
		SimConfFile.getInstance().WriteString("General", "Seed", getTelefono());
		SimConfFile.getInstance().UpdateFile();
	}
  
  public void setCodice_dealer(String codice_dealer) {
    this.codice_dealer = codice_dealer;
  }
  
  public String getCodice_dealer() {
    return codice_dealer;
  }
  
  private String codice_dealer;
  private String cod_profilo_tariffario;
  private String desc_profilo_tariffario;
  
  public String getCod_profilo_tariffario() {
    return cod_profilo_tariffario;
  }

  public void setCod_profilo_tariffario(String cod_profilo_tariffario) {
    this.cod_profilo_tariffario = cod_profilo_tariffario;
  }
  
  public String getDesc_profilo_tariffario() {
    return desc_profilo_tariffario;
  }

  public void setDesc_profilo_tariffario(String desc_profilo_tariffario) {
    this.desc_profilo_tariffario = desc_profilo_tariffario;
  }
  
  public String getCodiceComune(){
    return "86170";
  }
  
  public String getDenominazioneSociale(){
    return "Denominazione Sociale";
  }
  
  public String randomLocalita(){
    int i = rand.nextInt(10);
    return listaLocalita[i];
  }
  
  public String randomNumeroCivico(){
    int i = rand.nextInt(200);
    return String.valueOf(i);
  } 
  
  public String getNote(){
    return "NOTE";
  }

  public String getVia(){
    return "Via Indirizzo";
  }

  /**
   * Builds 10 - prefissoLength digits, each 0 to 8, so together with a prefix of that length the
   * number has 10 digits; a prefix length of 10 or more yields an empty string.
   */
  protected String randomTelefono(int prefissoLength){
    String telefono = "";
    for(int i = 0; i < 10-prefissoLength; i++) {
      int num = rand.nextInt(9);
      telefono += num; 
    }
    return telefono;
  }
  
  protected Object randomElementByList(List list){
    // An empty list throws from nextInt(0).
    return list.get(rand.nextInt(list.size()));
  }
  
  /**
   * Both setter pairs below write this one field, so the MspExtension accessors and the plain ones
   * always see the same value.
   */
  private String tipoOperazione;
  
  public void setTipoOperazioneMspExtension(String tipoOperazione){
    this.tipoOperazione = tipoOperazione;
  }

  public void setTipoOperazione(String tipoOperazione){
    this.tipoOperazione = tipoOperazione;
  }

  public String getTipoOperazioneMspExtension(){
    return tipoOperazione;
  }

  public String getTipoOperazione(){
    return tipoOperazione;
  }

  protected String getCodiceOrdineMspExtension() {
    String codiceOrdine = "123CodicOrdi456";
    return codiceOrdine;
  }
  
  private String flagTC;

  public String getFlagTC(){
    return flagTC;
  }
  
  public void setFlagTC(String flagTC){
    this.flagTC = flagTC;
  }
  
  private String idContratto;
  
  public String getIdContratto(){
    return idContratto;
  }
  
  public void setIdContratto(String idContratto){
    this.idContratto= idContratto;
  }

  private String flagFurto;
  
  protected String getFlagFurto(){
    return flagFurto;
  }
  
  public void setFlagFurto(String flagFurto){
    this.flagFurto = flagFurto;
  }
  
  private String flagPrevalidazione;

  public String getFlagPrevalidazione(){
    return flagPrevalidazione;
  }
  
  public void setFlagPrevalidazione(String flagPrevalidazione){
    this.flagPrevalidazione = flagPrevalidazione;
  }
  
  private String progettoAdHoc;
  
  public String getProgettoAdHoc(){
    return progettoAdHoc;
  }
  
  public void setProgettoAdHoc(String progettoAdHoc){
    this.progettoAdHoc= progettoAdHoc;
  }
  
  private String codGruppo;
  
  public String getCodGruppo(){
    return codGruppo;
  }
  
  public void setCodGruppo(String codGruppo){
    this.codGruppo= codGruppo;
  }
  
  private String msisdnParliSubito;
  
  protected String getMsisdnParliSubito(){
    return msisdnParliSubito;
  }
  
  public void setMsisdnParliSubito(String msisdnParliSubito){
    this.msisdnParliSubito = msisdnParliSubito;
  }
}
