/*
 * Holds one duplicate porting request as a mutable bean built on Richiesta, with a getter and
 * setter for each field and no validation or conversion. It shares several fields with
 * RichiestaPorting, including message type, MSISDN, operator codes, the two additional fields,
 * flagTC, the effective codes and the routing number. It also adds ID_PROG, NOME_FILE and
 * CODICE_GRUPPO, and it has no status, reception or cut-over fields. No method here converts one
 * class into the other.
 */
package mnp.objects.dao;

public class RichiestaPortingDuplicata extends Richiesta{
	
	/**
	 * If instances are serialized, Java compares this value on deserialization, so changing it
	 * stops previously stored forms from loading.
	 */
	private  static final long serialVersionUID = 1;
	
	/**
	 * ID_PROG, DA_INVIARE and TIPO_MESSAGGIO read 0 until set, so an unset int cannot be told
	 * apart from a stored 0.
	 */
	private int ID_PROG;
	private String ID_RICHIESTA;
	private String NOME_FILE;
	private int DA_INVIARE;
	private int TIPO_MESSAGGIO;
	private String MSISDN;
	private String CODICE_OPERATORE_RECIPIENT;
	private String CODICE_OPERATORE_DONATING;
	private String CODICE_GRUPPO;
	private String ADDIZIONALE_1;
	private String ADDIZIONALE_2;
	
	/**
	 * These fields use lower camel case, unlike the upper-case fields above, and their accessors
	 * assign through this.
	 */
	private String flagTC;
	
	private String codiceOperatoreDonEff  ;
	private String codiceOperatoreRecEff  ;
	
	private String routingNumber  ;
	
	public int getID_PROG() {
		return ID_PROG;
	}
	/**
	 * The parameter differs from the field only in letter case, which Java treats as a different
	 * identifier, so the plain assignment writes the field. A parameter renamed to match the field
	 * exactly would turn this line into a self-assignment that leaves the field unchanged.
	 */
	public void setID_PROG(int iD_PROG) {
		ID_PROG = iD_PROG;
	}
	public void setID_RICHIESTA(String iD_RICHIESTA) {
		ID_RICHIESTA = iD_RICHIESTA;
	}
	public String getID_RICHIESTA() {
		return ID_RICHIESTA;
	}
	public void setNOME_FILE(String nOME_FILE) {
		NOME_FILE = nOME_FILE;
	}
	public String getNOME_FILE() {
		return NOME_FILE;
	}
	public void setDA_INVIARE(int dA_INVIARE) {
		DA_INVIARE = dA_INVIARE;
	}
	public int getDA_INVIARE() {
		return DA_INVIARE;
	}
	public void setTIPO_MESSAGGIO(int tIPO_MESSAGGIO) {
		TIPO_MESSAGGIO = tIPO_MESSAGGIO;
	}
	public int getTIPO_MESSAGGIO() {
		return TIPO_MESSAGGIO;
	}
	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}
	public String getMSISDN() {
		return MSISDN;
	}
	public void setCODICE_OPERATORE_RECIPIENT(String cODICE_OPERATORE_RECIPIENT) {
		CODICE_OPERATORE_RECIPIENT = cODICE_OPERATORE_RECIPIENT;
	}
	public String getCODICE_OPERATORE_RECIPIENT() {
		return CODICE_OPERATORE_RECIPIENT;
	}
	public void setCODICE_OPERATORE_DONATING(String cODICE_OPERATORE_DONATING) {
		CODICE_OPERATORE_DONATING = cODICE_OPERATORE_DONATING;
	}
	public String getCODICE_OPERATORE_DONATING() {
		return CODICE_OPERATORE_DONATING;
	}
	public void setCODICE_GRUPPO(String cODICE_GRUPPO) {
		CODICE_GRUPPO = cODICE_GRUPPO;
	}
	public String getCODICE_GRUPPO() {
		return CODICE_GRUPPO;
	}
	public void setADDIZIONALE_1(String aDDIZIONALE_1) {
		ADDIZIONALE_1 = aDDIZIONALE_1;
	}
	public String getADDIZIONALE_1() {
		return ADDIZIONALE_1;
	}
	public void setADDIZIONALE_2(String aDDIZIONALE_2) {
		ADDIZIONALE_2 = aDDIZIONALE_2;
	} 
	public String getADDIZIONALE_2() {
		return ADDIZIONALE_2;
	}
	
	public String getFlagTC() {
		return flagTC;
	}
	public void setFlagTC(String flagTC) {
		this.flagTC = flagTC;
	}
	public String getCodiceOperatoreDonEff() {
		return codiceOperatoreDonEff;
	}
	public void setCodiceOperatoreDonEff(String codiceOperatoreDonEff) {
		this.codiceOperatoreDonEff = codiceOperatoreDonEff;
	}
	public String getCodiceOperatoreRecEff() {
		return codiceOperatoreRecEff;
	}
	public void setCodiceOperatoreRecEff(String codiceOperatoreRecEff) {
		this.codiceOperatoreRecEff = codiceOperatoreRecEff;
	} 
	
	public String getRoutingNumber() {
	    return routingNumber;
	}
	public void setRoutingNumber(String routingNumber) {
	    this.routingNumber = routingNumber;
	}
	
}
