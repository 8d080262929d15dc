/*
 * Builds a serializable snapshot of one customer line checked against a number-portability
 * request, taking line data from a MnpTipoClienti row or a MnpGispRetrieveOut response and request
 * data from a MnpGestRichRecVirt or MnpGestioneRichiesta. Each of the four data constructors first
 * classifies how the request msisdn relates to the line's main and dual numbers. It then swaps the
 * two numbers when the request named the dual one and copies the line attributes. It computes
 * ipotesi_rifiuto last through getIpotesiRifiuto, which reads cf, iccid, tipo_utenza and stato
 * from the fields just set, so those setters must run before that call.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.database.hb.dto.MnpTipoClienti;
import mnp.utility.Func;
import mnp.utility.Resources;

public class MNP_tipo_clienti implements Serializable 	 {

	// constants
	private static final long serialVersionUID = 1L;
    /**
     * Profile codes that the GISP constructors assign from descProfilo and that getIpotesiRifiuto
     * checks against the request's contract type.
     */
    public static final String TIPO_UTENZA_A = "A";
    public static final String TIPO_UTENZA_B = "B";
    public static final String TIPO_UTENZA_C = "C";
    public static final String TIPO_UTENZA_D = "D";
    /**
     * Prefixed only in the GISP constructors, whose numbers lack it: a request msisdn
     * "393330000001" matches a GISP number "3330000001".
     */
    private static final String COUNTRY_CODE = "39";
    
	// class fields
	private int tipo_porting_out; // -1: nessuna corrispondenza con il msisdn della richiesta
									// 0: msisdn senza utenza dual
									// 1: msisdn con utenza dual
									// 2: msisdn della richiesta pari all'utenza dual
	private String utenza_dual;
	private String msisdn;
	private String sottomarcaggio;
	private String marcaggio;
	private String tipo_utenza;
	private String ot;
	private String nome_file;
	private String sist_comp;
	private String id_richiesta;
	private String cf;
	private String iccid;
	private String stato;
	/**
	 * Codes returned by getIpotesiRifiuto: 1 missing request ICCID, 2 missing request tax code, 3
	 * ICCID mismatch, 4 tax code mismatch, 5 contract type incompatible with tipo_utenza, 8 line
	 * not ATTIVO, 10 incomplete customer name.
	 */
	private int ipotesi_rifiuto; // ipotesi di mancata validazione
    
	// methods
	public MNP_tipo_clienti(final MnpTipoClienti tipoClienti, final MnpGestRichRecVirt richiestaRecVirt) {
		final String msisdnTC = tipoClienti.getMsisdn();
		final String utDual = tipoClienti.getUtenzaDual();
		// An empty dual string counts the same as no dual number.
		final boolean isNullUD = (utDual == null || utDual.equals(""));
					
		int tipoPortingOut = -1;
		// The request msisdn must be non-null. The first two branches test the main number, so
		// type 2 is reached only when the request matches the dual and not the main; matching
		// neither leaves -1.
		if(richiestaRecVirt.getMsisdn().equals(msisdnTC) && isNullUD){ 
			tipoPortingOut = 0;
		} else if (richiestaRecVirt.getMsisdn().equals(msisdnTC) && !isNullUD){
			tipoPortingOut = 1;
			} else if(richiestaRecVirt.getMsisdn().equals(utDual)){ 
					tipoPortingOut = 2;
				}
		
		// After this swap msisdn holds the number the request named and utenza_dual the other:
		// main A with dual B and request B gives msisdn B, utenza_dual A.
		if(tipoPortingOut == 2) {
			setMsisdn(utDual);
			setUtenza_dual(msisdnTC);
		} else {
			setMsisdn(msisdnTC);
			setUtenza_dual(utDual);
		}
		setOt(tipoClienti.getNomeOt());
		setTipo_utenza(tipoClienti.getTipoUtenza());
		setSist_comp(tipoClienti.getSistemaCompetenza());
		setMarcaggio(tipoClienti.getMarcaggio());
		setSottomarcaggio(tipoClienti.getSottomarcaggio());
		setTipo_porting_out(tipoPortingOut);
		setCf(tipoClienti.getCf());
		setIccid(tipoClienti.getIccid());
		setStato(tipoClienti.getStato());
		setId_richiesta(richiestaRecVirt.getIdRichiesta());
		final String tipo_contratto = richiestaRecVirt.getCodicePrePostPagato();
		final String cf_piva = richiestaRecVirt.getCodiceFiscalePartitaIva();
		final String iccid_rich = richiestaRecVirt.getIccidSerialNumber();
		final String nome = richiestaRecVirt.getNomeCliente();
		final String cognome = richiestaRecVirt.getCognomeCliente();
		final String rag_sociale = richiestaRecVirt.getRagioneSociale();

		// Called last because the check reads cf, iccid, tipo_utenza and stato set above; moving
		// it earlier would compare against nulls.
		setIpotesi_rifiuto(getIpotesiRifiuto(tipo_contratto, cf_piva, iccid_rich, nome, cognome, rag_sociale));
	}

	/**
	 * Same steps as the constructor above, reading the request ICCID through getIccdSerialNumber.
	 */
	public MNP_tipo_clienti(final MnpTipoClienti tipoClienti, final MnpGestioneRichiesta richiestaDonor) {
		final String msisdnTC = tipoClienti.getMsisdn();
		final String utDual = tipoClienti.getUtenzaDual();
		final boolean isNullUD = (utDual == null || utDual.equals(""));
					
		int tipoPortingOut = -1;
		if(richiestaDonor.getMsisdn().equals(msisdnTC) && isNullUD){ 
			tipoPortingOut = 0;
		} else if (richiestaDonor.getMsisdn().equals(msisdnTC) && !isNullUD){
			tipoPortingOut = 1;
			} else if(richiestaDonor.getMsisdn().equals(utDual)){ 
					tipoPortingOut = 2;
				}
		
		if(tipoPortingOut == 2) {
			setMsisdn(utDual);
			setUtenza_dual(msisdnTC);
		} else {
			setMsisdn(msisdnTC);
			setUtenza_dual(utDual);
		}
		setOt(tipoClienti.getNomeOt());
		setTipo_utenza(tipoClienti.getTipoUtenza());
		setSist_comp(tipoClienti.getSistemaCompetenza());
		setMarcaggio(tipoClienti.getMarcaggio());
		setSottomarcaggio(tipoClienti.getSottomarcaggio());
		setTipo_porting_out(tipoPortingOut);
		setCf(tipoClienti.getCf());
		setIccid(tipoClienti.getIccid());
		setStato(tipoClienti.getStato());
		setId_richiesta(richiestaDonor.getIdRichiesta());
		final String tipo_contratto = richiestaDonor.getCodicePrePostPagato();
		final String cf_piva = richiestaDonor.getCodiceFiscalePartitaIva();
		final String iccid_rich = richiestaDonor.getIccdSerialNumber();
		final String nome = richiestaDonor.getNomeCliente();
		final String cognome = richiestaDonor.getCognomeCliente();
		final String rag_sociale = richiestaDonor.getRagioneSociale();
		setIpotesi_rifiuto(getIpotesiRifiuto(tipo_contratto, cf_piva, iccid_rich, nome, cognome, rag_sociale));
	}

	/**
	 * GISP numbers carry no country code, so they are compared with COUNTRY_CODE prepended, while
	 * the stored msisdn and dual stay unprefixed. Throws when descProfilo is not one of the four
	 * profiles mapped below.
	 */
	public MNP_tipo_clienti(final MnpGispRetrieveOut gispResponse, final MnpGestRichRecVirt richiestaRecVirt) throws Exception {
		
		// When respMainMsisdn is present it is the main number, and the queried msisdn is then
		// treated as the dual if respAdditional is absent.
		final String msisdnTC = gispResponse.getRespMainMsisdn() != null ? gispResponse.getRespMainMsisdn() : gispResponse.getMsisdn();
		String utDual = null;
		if (gispResponse.getRespAdditional() != null) {
			utDual = gispResponse.getRespAdditional();
		} else if (gispResponse.getRespAdditional() == null && gispResponse.getRespMainMsisdn() != null) {
			utDual = gispResponse.getMsisdn();
		}
		final boolean isNullUD = Func.isNull(utDual);
					
		int tipoPortingOut = -1;
		// With no dual number the concatenation yields "39null", so a numeric request msisdn
		// cannot produce type 2.
		if(richiestaRecVirt.getMsisdn().equals(COUNTRY_CODE + msisdnTC) && isNullUD){ 
			tipoPortingOut = 0;
		} else if (richiestaRecVirt.getMsisdn().equals(COUNTRY_CODE + msisdnTC) && !isNullUD){
			tipoPortingOut = 1;
			} else if(richiestaRecVirt.getMsisdn().equals(COUNTRY_CODE +utDual)){ 
					tipoPortingOut = 2;
				}
	
		if(tipoPortingOut == 2) {
			setMsisdn(utDual);
			setUtenza_dual(msisdnTC);
		} else {
			setMsisdn(msisdnTC);
			setUtenza_dual(utDual);
		}
		// GISP-sourced lines get a fixed ot and sist_comp, and sottomarcaggio stays null because
		// no setter is called for it.
		setOt("ZZ");

		// descProfilo must be non-null. ABBONATO maps to A, TCA to B, TCB to C and PCN to D.
		if (gispResponse.getDescProfilo().equals("ABBONATO")){
			setTipo_utenza(TIPO_UTENZA_A);
		} else if (gispResponse.getDescProfilo().equals("TCA")) {
			setTipo_utenza(TIPO_UTENZA_B);
		} else if (gispResponse.getDescProfilo().equals("TCB")) {
			setTipo_utenza(TIPO_UTENZA_C);
		} else if (gispResponse.getDescProfilo().equals("PCN")) {
			setTipo_utenza(TIPO_UTENZA_D);
		} else {
			throw new Exception("Tipologia Utenza non applicabile per utenze BU: " + gispResponse.getDescProfilo());
		}
		setSist_comp("SIMBA");
		setMarcaggio(gispResponse.getRespMarcaggio());
		setTipo_porting_out(tipoPortingOut);
		setCf(gispResponse.getRespCfPiva());
		// A 19-character ICCID is kept. Any other length loses its last character, e.g. 20
		// characters become the first 19. A null or empty ICCID leaves iccid unset.
		if(gispResponse.getIccid() != null && gispResponse.getIccid().length() > 0) {
			setIccid(((gispResponse.getIccid() != null) && gispResponse.getIccid().length() == 19) ? gispResponse.getIccid() : gispResponse.getIccid().substring(0,gispResponse.getIccid().length()-1));
		}
		setStato(gispResponse.getStato());
		setId_richiesta(richiestaRecVirt.getIdRichiesta());
		final String tipo_contratto = richiestaRecVirt.getCodicePrePostPagato();
		final String cf_piva = richiestaRecVirt.getCodiceFiscalePartitaIva();
		final String iccid_rich = richiestaRecVirt.getIccidSerialNumber();
		final String nome = richiestaRecVirt.getNomeCliente();
		final String cognome = richiestaRecVirt.getCognomeCliente();
		final String rag_sociale = richiestaRecVirt.getRagioneSociale();
		setIpotesi_rifiuto(getIpotesiRifiuto(tipo_contratto, cf_piva, iccid_rich, nome, cognome, rag_sociale));
	}

	/**
	 * Mirrors the GISP constructor above for a donor request, with the same prefixing, profile
	 * mapping and ICCID trimming.
	 */
	public MNP_tipo_clienti(final MnpGispRetrieveOut gispResponse, final MnpGestioneRichiesta richiestaDonor) throws Exception {
		final String msisdnTC = gispResponse.getRespMainMsisdn() != null ? gispResponse.getRespMainMsisdn() : gispResponse.getMsisdn();
		String utDual = null;
		if (gispResponse.getRespAdditional() != null) {
			utDual = gispResponse.getRespAdditional();
		} else if (gispResponse.getRespAdditional() == null && gispResponse.getRespMainMsisdn() != null) {
			utDual = gispResponse.getMsisdn();
		}
		final boolean isNullUD = Func.isNull(utDual);
					
		int tipoPortingOut = -1;
		if(richiestaDonor.getMsisdn().equals(COUNTRY_CODE + msisdnTC) && isNullUD){ 
			tipoPortingOut = 0;
		} else if (richiestaDonor.getMsisdn().equals(COUNTRY_CODE + msisdnTC) && !isNullUD){
			tipoPortingOut = 1;
			} else if(richiestaDonor.getMsisdn().equals(COUNTRY_CODE + utDual)){ 
					tipoPortingOut = 2;
				}
		
		if(tipoPortingOut == 2) {
			setMsisdn(utDual);
			setUtenza_dual(msisdnTC);
		} else {
			setMsisdn(msisdnTC);
			setUtenza_dual(utDual);
		}
		setOt("ZZ");
		if (gispResponse.getDescProfilo().equals("ABBONATO")) {
			setTipo_utenza(TIPO_UTENZA_A);
		} else if (gispResponse.getDescProfilo().equals("TCA")) {
			setTipo_utenza(TIPO_UTENZA_B);
		} else if (gispResponse.getDescProfilo().equals("TCB")) {
			setTipo_utenza(TIPO_UTENZA_C);
		} else  if (gispResponse.getDescProfilo().equals("PCN")) {
			setTipo_utenza(TIPO_UTENZA_D);
		} else{
			throw new Exception("Tipologia Utenza non applicabile per utenze BU: " + gispResponse.getDescProfilo());
		}
		
		setSist_comp("SIMBA");
		setMarcaggio(gispResponse.getRespMarcaggio());
		setTipo_porting_out(tipoPortingOut);
		setCf(gispResponse.getRespCfPiva());
		// Same ICCID rule as the other GISP constructor: 19 characters are kept, any other
		// non-empty length loses its last character.
		if(gispResponse.getIccid() != null && gispResponse.getIccid().length() > 0) {
			setIccid((gispResponse.getIccid().length() == 19) ? gispResponse.getIccid() : gispResponse.getIccid().substring(0,gispResponse.getIccid().length()-1));
		}
		setStato(gispResponse.getStato());
		setId_richiesta(richiestaDonor.getIdRichiesta());
		final String tipo_contratto = richiestaDonor.getCodicePrePostPagato();
		final String cf_piva = richiestaDonor.getCodiceFiscalePartitaIva();
		final String iccid_rich = richiestaDonor.getIccdSerialNumber();
		final String nome = richiestaDonor.getNomeCliente();
		final String cognome = richiestaDonor.getCognomeCliente();
		final String rag_sociale = richiestaDonor.getRagioneSociale();
		setIpotesi_rifiuto(getIpotesiRifiuto(tipo_contratto, cf_piva, iccid_rich, nome, cognome, rag_sociale));
	}

	/**
	 * Returns the first code that applies, in a fixed order. The identity checks (tax code, ICCID)
	 * come first, then contract type against tipo_utenza; these run only when tipo_contratto is
	 * not null by Func.isNull. The line-state and name checks follow and run even without a
	 * contract type.
	 */
	private int getIpotesiRifiuto(final String tipo_contratto, final String cf_piva, final String iccid_rich
			, final String nome, final String cognome, final String rag_sociale){

		if (!Func.isNull(tipo_contratto)) {
			// When this flag is on, the tax code is required and compared for every contract type,
			// and the ICCID is compared only when both sides have one. When it is off, POP
			// contracts check the tax code and every other type requires and compares the ICCID.
			if (Resources.isNuoveValidazioniDonatingC092022()) {
				if (Func.vuoto(cf_piva)) {
					return 2;
				}
				// The line's cf is compared only when it has one, so a line without a tax code
				// never yields code 4.
				if (!Func.vuoto(getCf()) && !cf_piva.equals(getCf())) {
					return 4;
				}
				if (!Func.vuoto(iccid_rich) && !Func.vuoto(getIccid()) && !iccid_rich.equals(getIccid())) {
					return 3;
				}
			} else {
				if (tipo_contratto.equals("POP")) {
					if (Func.vuoto(cf_piva)) {
						return 2;
					}
					if (!Func.vuoto(getCf()) && !cf_piva.equals(getCf())) {
						return 4;
					}
				} else {
					if (Func.vuoto(iccid_rich)) {
						return 1;
					}
					if (!Func.vuoto(getIccid()) && !iccid_rich.equals(getIccid())) {
						return 3;
					}
				}
			}
			// tipo_utenza must be set at this point. POP needs A, PRP accepts B or C, PCN needs D,
			// and any other contract type passes this stage.
			if (tipo_contratto.equals("POP") && !getTipo_utenza().equals(TIPO_UTENZA_A)) {
				return 5;
			}
			if (tipo_contratto.equals("PRP") && !getTipo_utenza().equals(TIPO_UTENZA_B)
					&& !getTipo_utenza().equals(TIPO_UTENZA_C)) {
				return 5;
			}
			if (tipo_contratto.equals("PCN") && !getTipo_utenza().equals(TIPO_UTENZA_D)) {
				return 5;
			}
		}
		// An empty stato skips both remaining checks.
		if(!Func.vuoto(getStato())) {
			if (!getStato().equals("ATTIVO")) {
				return 8;
			}
			// Rejects a request with no name, surname or company name, or with exactly one of name
			// and surname: name set with surname empty gives 10, while both empty with a company
			// name passes.
			if ((Func.vuoto(nome) && Func.vuoto(cognome) && Func.vuoto(rag_sociale))
			 || (Func.vuoto(nome) && !Func.vuoto(cognome) )
			 || (!Func.vuoto(nome) && Func.vuoto(cognome))
			) {
				return 10;
			}
		}
		// When nothing applies, the current field value is returned; inside the constructors it
		// has not been assigned yet and so is 0.
		return getIpotesi_rifiuto();
	}

	/**
	 * Leaves every reference field null and tipo_porting_out at 0, which its field comment reads
	 * as msisdn without a dual number.
	 */
	public MNP_tipo_clienti()	{
		super();
		ipotesi_rifiuto = 0;
	}

	// getters and setters
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();	
	}
	
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}
	
	public void setMsisdn(String newMsisdn) {
		msisdn = newMsisdn;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setSottomarcaggio(String newSottomarcaggio) {
		sottomarcaggio = newSottomarcaggio;
	}

	public String getSottomarcaggio() {
		return sottomarcaggio;
	}

	public void setMarcaggio(String newMarcaggio) {
		marcaggio = newMarcaggio;
	}

	public String getMarcaggio() {
		return marcaggio;
	}

	public void setTipo_utenza(String newTipo_utenza) {
		tipo_utenza = newTipo_utenza;
	}

	public String getTipo_utenza() {
		return tipo_utenza;
	}

	public void setOt(String newOt) {
		ot = newOt;
	}

	public String getOt() {
		return ot;
	}

	public void setNome_file(String newNome_file) {
		nome_file = newNome_file;
	}

	public String getNome_file() {
		return nome_file;
	}

	public void setSist_comp(String newSist_comp) {
		sist_comp = newSist_comp;
	}

	public String getSist_comp() {
		return sist_comp;
	}

	public String getUtenza_dual() {
		return utenza_dual;
	}

	public void setUtenza_dual(String newUtenzaDual) {
		utenza_dual = newUtenzaDual;
	}

	public int getTipo_porting_out() {
		return tipo_porting_out;
	}

	public void setTipo_porting_out(int newTipoPortingOut) {
		tipo_porting_out = newTipoPortingOut;
	}

	/**
	 * @return the id_richiesta
	 */
	public String getId_richiesta() {
		return id_richiesta;
	}

	/**
	 * @param id_richiesta the id_richiesta to set
	 */
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}

	/**
	 * @return the cf
	 */
	public String getCf() {
		return cf;
	}

	/**
	 * @param cf the cf to set
	 */
	public void setCf(String cf) {
		this.cf = cf;
	}

	/**
	 * @return the iccid
	 */
	public String getIccid() {
		return iccid;
	}

	/**
	 * @param iccid the iccid to set
	 */
	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	/**
	 * @return the stato
	 */
	public String getStato() {
		return stato;
	}

	/**
	 * @param newStato the stato to set
	 */
	public void setStato(String newStato) {
		stato = newStato;
	}

	/**
	 * @return the ipotesi_rifiuto
	 */
	public int getIpotesi_rifiuto() {
		return ipotesi_rifiuto;
	}

	/**
	 * @param ipotesi_rifiuto the ipotesi_rifiuto to set
	 */
	public void setIpotesi_rifiuto(int ipotesi_rifiuto) {
		// getIpotesiRifiuto falls back to this value, so a code set here before the check is
		// returned when no rule fires.
		this.ipotesi_rifiuto = ipotesi_rifiuto;
	}
	
}
