/*
 * Adds eleven per-row arrays, each aligned by index with abilitazione, to the parent filter.
 * getMap appends their label=value pairs to the parent's "filtroN" text in a fixed order. Four
 * date arrays each have a *_clausola companion whose value is attached to the label, as in the
 * parent. The getters and setters only store and return the array references.
 */
package mnp.objects.filter;

import java.util.Map;

public class FiltroRichiestaDonor extends FiltroRichiesta {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The date arrays here are paired with the *_clausola arrays declared after them, matched by
	 * the same index.
	 */
	private String[] data_cut_over_effettiva; 
	private String[] data_cut_over_effettiva_clausola;
	private String[] data_cut_over_calcolata; 
	private String[] data_cut_over_calcolata_clausola;
	private String[] nome_ot; 
	private String[] tipo_cliente; 
	private String[] codice_gruppo; 
	private String[] data_validazione_massima;
	private String[] data_validazione_massima_clausola;
	private String[] data_validazione_effettiva;
	private String[] data_validazione_effettiva_clausola;
	private String[] progetto_ad_hoc;
	private String[] codice_operatore_donating; 
	private String[] tipo_contratto;

	
	private String[] codice_operatore_recipient; 
	

	
 	public void setTipo_cliente(String[] tipo_cliente)
 	{
 		this.tipo_cliente = tipo_cliente;
 	}
 	
 	public String[] getTipo_cliente()
 	{
 		return this.tipo_cliente;
 	}

 	public void setTipo_contratto(String[] tipo_contratto)
 	{
 		this.tipo_contratto = tipo_contratto;
 	}

 	public String[] getTipo_contratto()
 	{
 		return this.tipo_contratto;
 	}
 	
 	public void setNome_ot(String[] nome_ot)
 	{
 		this.nome_ot = nome_ot;
 	}
 	
 	public String[] getNome_ot()
 	{
 		return this.nome_ot;
 	}
 	
 	public void setCodice_gruppo(String[] codice_gruppo)
 	{
 		this.codice_gruppo = codice_gruppo;
 	}
 	
 	public String[] getCodice_gruppo()
 	{
 		return this.codice_gruppo;
 	}
 	
 	public void setCodice_operatore_donating(String[] codice_operatore_donating)
 	{
 		this.codice_operatore_donating = codice_operatore_donating;
 	}
 	
 	public String[] getCodice_operatore_donating()
 	{
 		return this.codice_operatore_donating;
 	}
 	
 	public void setData_cut_over_calcolata(String[] data_cut_over_calcolata)
 	{
 		this.data_cut_over_calcolata = data_cut_over_calcolata;
 	}
 	
 	public String[] getData_cut_over_calcolata()
 	{
 		return this.data_cut_over_calcolata;
 	}
 	
 	public void setData_cut_over_effettiva(String[] data_cut_over_effettiva)
 	{
 		this.data_cut_over_effettiva = data_cut_over_effettiva;
 	}
 	
 	public String[] getData_cut_over_effettiva()
 	{
 		return this.data_cut_over_effettiva;
 	}
 	
 	public void setData_validazione_massima(String[] data_validazione_massima)
 	{
 		this.data_validazione_massima = data_validazione_massima;
 	}
 	
 	public String[] getData_validazione_massima()
 	{
 		return this.data_validazione_massima;
 	}
 	
 	public void setData_validazione_effettiva(String[] data_validazione_effettiva)
 	{
 		this.data_validazione_effettiva = data_validazione_effettiva;
 	}
 	
 	public String[] getData_validazione_effettiva()
 	{
 		return this.data_validazione_effettiva;
 	}
 	
 	public void setProgetto_ad_hoc(String[] progetto_ad_hoc)
 	{
 		this.progetto_ad_hoc = progetto_ad_hoc;
 	}
 	
 	public String[] getProgetto_ad_hoc()
 	{
 		return this.progetto_ad_hoc;
 	}

	public void setData_cut_over_calcolata_clausola(String[] data_cut_over_calcolata_clausola) {
		this.data_cut_over_calcolata_clausola = data_cut_over_calcolata_clausola;
	}

	public String[] getData_cut_over_calcolata_clausola() {
		return data_cut_over_calcolata_clausola;
	}

	public String[] getData_cut_over_effettiva_clausola() {
		return data_cut_over_effettiva_clausola;
	}

	public void setData_cut_over_effettiva_clausola(String[] data_cut_over_effettiva_clausola) {
		this.data_cut_over_effettiva_clausola = data_cut_over_effettiva_clausola;
	}

	public void setData_validazione_massima_clausola(String[] data_validazione_massima_clausola){
 		this.data_validazione_massima_clausola = data_validazione_massima_clausola;
	}
 	
 	public String[] getData_validazione_massima_clausola(){
 		return this.data_validazione_massima_clausola;
 	}
 	
	 	public void setData_validazione_effettiva_clausola(String[] data_validazione_effettiva_clausola){
		 this.data_validazione_effettiva_clausola = data_validazione_effettiva_clausola;
		}
	 	public String[] getData_validazione_effettiva_clausola(){
	 		return this.data_validazione_effettiva_clausola;
	 	}
		public void setCodice_operatore_recipient(String[] codice_operatore_recipient)
	 	{
	 		this.codice_operatore_recipient = codice_operatore_recipient;
	 	}

	 	public String[] getCodice_operatore_recipient()
	 	{
	 		return this.codice_operatore_recipient;
	 	}
	 	
	 	/**
	 	 * Each row's text starts with the parent's pairs and then gains up to eleven more. Values
	 	 * that are null or empty add nothing.
	 	 */
	 	public Map getMap(){
	 		Map m = super.getMap();
	 		// All eleven arrays and their four clausola companions must be non-null and have an
	 		// entry at every index of abilitazione. Otherwise the loop throws.
	 		for(int i=0;i<getAbilitazione().length;i++){
				String s = (String)m.get("filtro"+(i+1));
				// For example, if the parent text is "MSISDN=333;", codice_gruppo[0] is "G1" and
				// every later value is empty, filtro1 becomes "MSISDN=333;Codice Gruppo=G1;".
				s+=getFilterValueStr(codice_gruppo[i],"Codice Gruppo");
				s+=getFilterValueStr(codice_operatore_donating[i],"Codice Operatore Donating");
				// The clausola is attached to the label before the call, so it only appears in the
				// output when the date value is non-empty.
				s+=getFilterValueStr(data_cut_over_calcolata[i],"Data Cut Over Calcolata"+data_cut_over_calcolata_clausola[i]);
				s+=getFilterValueStr(data_cut_over_effettiva[i],"Data Cut Over Effettiva"+data_cut_over_effettiva_clausola[i]);
				s+=getFilterValueStr(data_validazione_effettiva[i],"Data Validazione Effettiva"+data_validazione_effettiva_clausola[i]);
				s+=getFilterValueStr(data_validazione_massima[i],"Data Validazione Massima"+data_validazione_massima_clausola[i]);
				s+=getFilterValueStr(nome_ot[i],"Nome O.T.");
				s+=getFilterValueStr(progetto_ad_hoc[i],"Progetto ad Hoc");
				s+=getFilterValueStr(tipo_cliente[i],"Tipo Cliente");
				s+=getFilterValueStr(tipo_contratto[i],"Tipo Contratto");
				s+=getFilterValueStr(codice_operatore_recipient[i],"Codice Operatore Recipient");
				// Replaces the parent's entry under the same key, so the map still holds exactly
				// one entry per row.
				m.put("filtro"+(i+1),s);
	 		}
		return m;
	 	}
}
