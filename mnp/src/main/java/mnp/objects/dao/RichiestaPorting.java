/*
 * Holds one porting request as a mutable bean built on Richiesta. Each field has a getter and
 * setter that store and return the value as given, with no validation. Dates and times are kept as
 * strings, and only the cut-over date has a converting accessor, which parses the stored text into
 * a java.util.Date through DateUtils. Callers fill the object through setters in any order, and
 * nothing checks that a field was set before it is read.
 */
package mnp.objects.dao;

import java.util.Date;

import mnp.utility.DateUtils;

public class RichiestaPorting extends Richiesta{
	
	/**
	 * If instances are serialized, Java compares this value when reading a stored instance back,
	 * so changing it stops earlier serialized forms from loading.
	 */
	private  static final long serialVersionUID = 1;
	
	private String id_richiesta;
	/**
	 * This and the other int fields read 0 until a setter runs, so a stored 0 cannot be told apart
	 * from a value that was never set.
	 */
	private int stato;
	private int da_inviare;
	/**
	 * The reception date stays as plain text, and unlike data_cut_over no accessor here parses it.
	 */
	private String dataricezionerichiesta;
	private int codice_controllo_espletamento;
	/**
	 * Cut-over time and cut-over date are held in separate fields, and only the date has a parsed
	 * form through getData_cut_overAsDate.
	 */
	private String ora_cut_over; 
	private int tipo_messaggio;
	
	private String codice_operatore_recipient; 
	private String codice_operatore_donating;
	private String codice_richiesta_recipient;
	private String msisdn;
	
	private String addizionale_1;
	private String addizionale_2;
	private String data_cut_over;
	
	private int da_processare;
	
	private String flagTC;
	
	/**
	 * The effective donating and recipient codes are kept apart from codice_operatore_donating and
	 * codice_operatore_recipient, and no getter falls back from one pair to the other when a value
	 * is null.
	 */
	private String codiceOperatoreDonEff ;
	private String codiceOperatoreRecEff  ;
	
	private String routingNumber  ;
	
	
	
	public String getRoutingNumber() {
	    return routingNumber;
	}
	public void setRoutingNumber(String routingNumber) {
	    this.routingNumber = routingNumber;
	}
	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	public void setStato(int stato) {
		this.stato = stato;
	}
	public int getStato() {
		return stato;
	}
	public void setDa_inviare(int da_inviare) {
		this.da_inviare = da_inviare;
	}
	public int getDa_inviare() {
		return da_inviare;
	}
	public void setDataricezionerichiesta(String dataricezionerichiesta) {
		this.dataricezionerichiesta = dataricezionerichiesta;
	}
	public String getDataricezionerichiesta() {
		return dataricezionerichiesta;
	}
	public void setCodice_controllo_espletamento(int codice_controllo_espletamento) {
		this.codice_controllo_espletamento = codice_controllo_espletamento;
	}
	public int getCodice_controllo_espletamento() {
		return codice_controllo_espletamento;
	}
	public void setOra_cut_over(String ora_cut_over) {
		this.ora_cut_over = ora_cut_over;
	}
	public String getOra_cut_over() {
		return ora_cut_over;
	}
	public void setTipo_messaggio(int tipo_messaggio) {
		this.tipo_messaggio = tipo_messaggio;
	}
	public int getTipo_messaggio() {
		return tipo_messaggio;
	}
	public void setCodice_operatore_recipient(String codice_operatore_recipient) {
		this.codice_operatore_recipient = codice_operatore_recipient;
	}
	public String getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}
	public void setCodice_operatore_donating(String codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
	}
	public String getCodice_operatore_donating() {
		return codice_operatore_donating;
	}
	public void setCodice_richiesta_recipient(String codice_richiesta_recipient) {
		this.codice_richiesta_recipient = codice_richiesta_recipient;
	}
	public String getCodice_richiesta_recipient() {
		return codice_richiesta_recipient;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setAddizionale_1(String addizionale_1) {
		this.addizionale_1 = addizionale_1;
	}
	public String getAddizionale_1() {
		return addizionale_1;
	}
	public void setAddizionale_2(String addizionale_2) {
		this.addizionale_2 = addizionale_2;
	}
	public String getAddizionale_2() {
		return addizionale_2;
	}
	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}
	public String getData_cut_over() {
		return data_cut_over;
	}
	/**
	 * A null or empty string returns null without calling the parser. Any other text, including
	 * text that is only blanks, is passed to DateUtils.toDate with the pattern yyyy-MM-dd, and any
	 * exception from that call propagates to the caller. So four digits, two digits and two digits
	 * joined by dashes match the pattern, while the same digits joined by slashes are left to
	 * DateUtils to reject.
	 */
	public Date getData_cut_overAsDate() throws Exception{
		
		if (data_cut_over == null || data_cut_over.equals(""))
			return null;
		
		return DateUtils.toDate(data_cut_over, "yyyy-MM-dd");
	}
	public void setDa_processare(int da_processare) {
		this.da_processare = da_processare;
	}
	public int getDa_processare() {
		return da_processare;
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

	public String getFlagTC() {
		return flagTC;
	}
	public void setFlagTC(String flagTC) {
		this.flagTC = flagTC;
	} 
}
