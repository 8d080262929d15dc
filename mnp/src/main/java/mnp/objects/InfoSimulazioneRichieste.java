/*
 * Serializable record for one request row: identifier, source state, donor and recipient operator
 * codes, MSISDN, outcome, event date, warning and an int addizionale. Each field has a plain
 * getter and setter with no checks.
 */
package mnp.objects;

/**
 * Classe che mappa un record
 * del file in una struttura di
 * tipo Java
 */
public class InfoSimulazioneRichieste implements java.io.Serializable{
	private String id_richiesta;
	private	String stato_da;
	private String codiceOperatoreDonor;
	/**
	 * The warning text is stored as given; an empty string and null are kept distinct.
	 */
	private String warning;
	private String msisdn;
	private String esito;
	private String codiceOperatoreRecipient;
	/**
	 * Held as a String, so the date format is never checked here.
	 */
	private String data_evento;
	/**
	 * A primitive int, so it reads 0 until set, while the String fields read null.
	 */
	private int addizionale;
	/**
	 * Fixing the UID at 1L means a field change that keeps this value can still deserialize older
	 * streams, with missing fields left at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	
    public String getId_richiesta() {
        return id_richiesta;
    }
    public void setId_richiesta(String id_richiesta) {
        this.id_richiesta =id_richiesta;
    }
    public void setStato_da (String  stato_da) {
    	this.stato_da =
    		stato_da;
    }
    public String getStato_da () {
    	return stato_da;
    }
    
    public void setCodiceOperatoreDonor (String codiceOperatoreDonor) {	
    	this.codiceOperatoreDonor =
    		codiceOperatoreDonor;
    }
    public String getCodiceOperatoreDonor () {
    	return codiceOperatoreDonor;
    }
    	public void setWarning (String  warning) {
    		this.warning =
    			warning;
    	}
    	public String getWarning () {    		
    		return warning;
    	}
    public void setMsisdn (String  msisdn) {
    	this.msisdn = 
    		msisdn;
    }
    public String getMsisdn () {
    	return msisdn;
    }
    public void setEsito(String esito) {
    	this.esito = esito;
    }
    public String getEsito() {
    	return esito;
    }
    public void setCodiceOperatoreRecipient (String codiceOperatoreRecipient) {
    	this.codiceOperatoreRecipient =
    		codiceOperatoreRecipient;
    }
    public String getCodiceOperatoreRecipient () {
    	return codiceOperatoreRecipient;
    }
    public void setData_evento(String data_evento) {
    	this.data_evento = data_evento;
    }
    public String getData_evento() {
    	return data_evento;
    }
    public int getAddizionale() {
        return this.addizionale;
    }
    public void setAddizionale(int add) {
        this.addizionale = add;
    }

    /**
     * Both hooks only delegate to default serialization, so all nine instance fields are written
     * and read in full.
     */
    @SuppressWarnings("unused")
    private void writeObject (java.io.ObjectOutputStream oos) throws java.io.IOException{
     oos.defaultWriteObject();
    }

    @SuppressWarnings("unused")
    private void readObject (java.io.ObjectInputStream ois) throws ClassNotFoundException, java.io.IOException{
     ois.defaultReadObject();
    }	
}
