/*
 * Gathers the attributes of one response as ten values: six strings and four nested parts,
 * Dettaglio_stato, Blocco, Usage and Dati_commerciali, each bound to its own child element. Names
 * and order come from the paired descriptor. The object is a plain holder, and nothing here reads
 * one field to set another.
 */
package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Attributi message part: Element &lt;attributi&gt;, children in this order: stato, dettaglio_stato, esp, descrizione_profilo, profilo, blocco, usage, tipologia, dati_commerciali, prepagato.
 * Its XML names and order are given by AttributiDescriptor.
 */
public class Attributi implements java.io.Serializable {

	private String _Stato;
	/**
	 * Nested parts are stored by reference: each setter keeps the object passed in, so later
	 * changes to that object show through the getter.
	 */
	private Dettaglio_stato _Dettaglio_stato;
	private String _Esp;
	private String _Descrizione_profilo;
	private String _Profilo;
	private Blocco _Blocco;
	private Usage _Usage;
	private String _Tipologia;
	private Dati_commerciali _Dati_commerciali;
	private String _Prepagato;

	public Attributi() {
	}

	public String getStato() {
		return _Stato;
	}

	public void setStato(String stato) {
		_Stato = stato;
	}

	public Dettaglio_stato getDettaglio_stato() {
		return _Dettaglio_stato;
	}

	public void setDettaglio_stato(Dettaglio_stato dettaglio_stato) {
		_Dettaglio_stato = dettaglio_stato;
	}

	public String getEsp() {
		return _Esp;
	}

	public void setEsp(String esp) {
		_Esp = esp;
	}

	public String getDescrizione_profilo() {
		return _Descrizione_profilo;
	}

	public void setDescrizione_profilo(String descrizione_profilo) {
		_Descrizione_profilo = descrizione_profilo;
	}

	public String getProfilo() {
		return _Profilo;
	}

	public void setProfilo(String profilo) {
		_Profilo = profilo;
	}

	public Blocco getBlocco() {
		return _Blocco;
	}

	public void setBlocco(Blocco blocco) {
		_Blocco = blocco;
	}

	public Usage getUsage() {
		return _Usage;
	}

	public void setUsage(Usage usage) {
		_Usage = usage;
	}

	public String getTipologia() {
		return _Tipologia;
	}

	public void setTipologia(String tipologia) {
		_Tipologia = tipologia;
	}

	public Dati_commerciali getDati_commerciali() {
		return _Dati_commerciali;
	}

	public void setDati_commerciali(Dati_commerciali dati_commerciali) {
		_Dati_commerciali = dati_commerciali;
	}

	public String getPrepagato() {
		return _Prepagato;
	}

	public void setPrepagato(String prepagato) {
		_Prepagato = prepagato;
	}

	/**
	 * Catches only ValidationException, so any other runtime exception raised during validation
	 * still reaches the caller instead of becoming false.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
