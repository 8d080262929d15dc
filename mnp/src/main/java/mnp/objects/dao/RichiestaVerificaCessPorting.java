/*
 * Holds the fields of a RichiestaVerificaCessPorting request, extending Richiesta, as mutable
 * values with plain unchecked setters and getters. The only derived value is
 * getData_cut_overAsDate, which parses data_cut_over with the date-only pattern "yyyy-MM-dd".
 * RichiestaRecipient parses its own data_cut_over with date and time. Int fields read 0 until set.
 */
package mnp.objects.dao;

import java.util.Date;

import mnp.utility.DateUtils;

/**
 * 
 * DAO dell'entita' RichiestaVerificaCessPorting 
 * 
 *
 */

public class RichiestaVerificaCessPorting extends Richiesta
{
	private static final long serialVersionUID = 1L;
	
	private String id_richiesta;
	private String msisdn;
	private int    stato;
	private String dataricezionerichiesta;
	private String codice_operatore_recipient;
	private String codice_richiesta_recipient;
	private String data_cut_over;
	private String da_notificare_aom;
	/**
	 * An instance whose setter was never called reports 0, the same number the comment above
	 * setTipo_messaggio gives for the first outcome. So "unset" and that outcome cannot be told
	 * apart.
	 */
	private int    tipo_messaggio;
	private int    da_notificare_npts;
	private int    tim_donor;
	/**
	 * A string kept separately from tipo_messaggio; nothing in this class keeps the two
	 * consistent.
	 */
	private String esito_cessazione; 
	
	
	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}


	public String getMsisdn() {
		return msisdn;
	}

	public void setStato(int sv) {
		this.stato = sv;
	}


	public int getStato() {
		return stato;
	}
	public void setDataricezionerichiesta(String dataricezionerichiesta) {
		this.dataricezionerichiesta = dataricezionerichiesta;
	}

	public String getDataricezionerichiesta() {
		return dataricezionerichiesta;
	}
	public void setCodice_operatore_recipient(String operatore) {
		this.codice_operatore_recipient = operatore;
	}


	public String getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}
	
	public void setCodice_richiesta_recipient(String codice) {
		this.codice_richiesta_recipient = codice;
	}
	
	
	public String getCodice_richiesta_recipient() {
		return codice_richiesta_recipient;
	}
	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over; 
	}



	public String getData_cut_over() {
		return data_cut_over;
	}
	
	/**
	 * Null or "" returns null without parsing. A value made of spaces, or one that includes a time
	 * part, is still passed to DateUtils.toDate with "yyyy-MM-dd", and any exception it throws
	 * propagates.
	 */
	public Date getData_cut_overAsDate() throws Exception {
		
		if (data_cut_over != null && !data_cut_over.equals("")) {
			return DateUtils.toDate(data_cut_over, "yyyy-MM-dd");
		}
		else {
			return null;
		}
	}
	
	
	public void setDa_notificare_aom(String notificare) {
		this.da_notificare_aom = notificare;
	}
	public String getDa_notificare_aom() {
		return da_notificare_aom;
	}
	
	
	public void setDa_notificare_npts(int da_notificare_npts) {
		this.da_notificare_npts = da_notificare_npts;
	}

	
	public int getDa_notificare_npts() {
		return da_notificare_npts;
	}
	



	//TIPI DI ESITO PASSATI AL RECIPIENT SU UPDATE E SU UPDATECESSAZIONE
	//	 0 - esito negativo -> Linea non cessata
	//	 1 - esito positivo
	//	 2 - linea sconosciuta

                                  
	public void setTipo_messaggio(int tm) {
		this.tipo_messaggio = tm;
	}
	public int getTipo_messaggio() {
		return tipo_messaggio;
	}
	

	public void setTim_donor(int tim_donor) {
		this.tim_donor = tim_donor;
	}

	
	public int getTim_donor() {
		return tim_donor;
	}

	public String getEsito_cessazione()
	{
		return esito_cessazione;
	}

	public void setEsito_cessazione(String esito_cessazione)
	{
		this.esito_cessazione = esito_cessazione;
	}
	
	
}
