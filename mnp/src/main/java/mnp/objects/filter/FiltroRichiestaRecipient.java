package mnp.objects.filter;

import java.util.Map;

/**
 * Filter for recipient requests. Each String[] field holds one value per filter slot, indexed in
 * step with getAbilitazione(), so slot i of every array belongs to the same filter.
 */
public class FiltroRichiestaRecipient extends FiltroRichiesta{

	private static final long serialVersionUID = 1L;

	/**
	 * Every array must have at least getAbilitazione().length elements before getMap() is called.
	 * A shorter or null array makes getMap() throw.
	 */
	private String[] 	codice_BIT, 
											codice_gruppo, 
											codice_operatore_donating,
											codice_SID, 
											data_cut_over_calcolata,
											data_cut_over_calcolata_clausola,
											data_cut_over_effettiva,
											data_cut_over_effettiva_clausola,
											data_validazione_effettiva,
											data_validazione_effettiva_clausola, 
											data_validazione_massima, 
											data_validazione_massima_clausola,
											nome_ot, 
											progetto_ad_hoc, 
											tipo_cliente, 
											tipo_contratto;
	
	/**
	 * @param tipo_cliente the tipo_cliente to set
	 */
	public void setTipo_cliente(String[] tipo_cliente) {
		this.tipo_cliente = tipo_cliente;
	}
	/**
	 * @return the tipo_cliente
	 */
	public String[] getTipo_cliente() {
		return tipo_cliente;
	}
	/**
	 * @param tipo_contratto the tipo_contratto to set
	 */
	public void setTipo_contratto(String[] tipo_contratto) {
		this.tipo_contratto = tipo_contratto;
	}
	/**
	 * @return the tipo_contratto
	 */
	public String[] getTipo_contratto() {
		return tipo_contratto;
	}
	/**
	 * @param nome_ot the nome_ot to set
	 */
	public void setNome_ot(String[] nome_ot) {
		this.nome_ot = nome_ot;
	}
	/**
	 * @return the nome_ot
	 */
	public String[] getNome_ot() {
		return nome_ot;
	}

	/**
	 * @param codice_gruppo the codice_gruppo to set
	 */
	public void setCodice_gruppo(String[] codice_gruppo) {
		this.codice_gruppo = codice_gruppo;
	}
	/**
	 * @return the codice_gruppo
	 */
	public String[] getCodice_gruppo() {
		return codice_gruppo;
	}
	/**
	 * @param codice_operatore_donating the codice_operatore_donating to set
	 */
	public void setCodice_operatore_donating(String[] codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
	}
	/**
	 * @return the codice_operatore_donating
	 */
	public String[] getCodice_operatore_donating() {
		return codice_operatore_donating;
	}	
	/**
	 * @param data_cut_over_calcolata the data_cut_over_calcolata to set
	 */
	public void setData_cut_over_calcolata(String[] data_cut_over_calcolata) {
		this.data_cut_over_calcolata = data_cut_over_calcolata;
	}
	/**
	 * @return the data_cut_over_calcolata
	 */
	public String[] getData_cut_over_calcolata() {
		return data_cut_over_calcolata;
	}
	/**
	 * @param data_cut_over_effettiva the data_cut_over_effettiva to set
	 */
	public void setData_cut_over_effettiva(String[] data_cut_over_effettiva) {
		this.data_cut_over_effettiva = data_cut_over_effettiva;
	}
	/**
	 * @return the data_cut_over_effettiva
	 */
	public String[] getData_cut_over_effettiva() {
		return data_cut_over_effettiva;
	}
	/**
	 * @param data_validazione_massima the data_validazione_massima to set
	 */
	public void setData_validazione_massima(String[] data_validazione_massima) {
		this.data_validazione_massima = data_validazione_massima;
	}
	/**
	 * @return the data_validazione_massima
	 */
	public String[] getData_validazione_massima() {
		return data_validazione_massima;
	}
	/**
	 * @param data_validazione_effettiva the data_validazione_effettiva to set
	 */
	public void setData_validazione_effettiva(String[] data_validazione_effettiva) {
		this.data_validazione_effettiva = data_validazione_effettiva;
	}
	/**
	 * @return the data_validazione_effettiva
	 */
	public String[] getData_validazione_effettiva() {
		return data_validazione_effettiva;
	}	
	/**
	 * @param progetto_ad_hoc the progetto_ad_hoc to set
	 */
	public void setProgetto_ad_hoc(String[] progetto_ad_hoc) {
		this.progetto_ad_hoc = progetto_ad_hoc;
	}
	/**
	 * @return the progetto_ad_hoc
	 */
	public String[] getProgetto_ad_hoc() {
		return progetto_ad_hoc;
	}
	/**
	 * @param codice_BIT the codice_BIT
	 */
	public void setCodice_BIT(String[] codice_BIT) {
		this.codice_BIT = codice_BIT;
	}
	/**
	 * @return the codice_BIT
	 */
	public String[] getCodice_BIT() {
		return codice_BIT;
	}
	/**
	 * @param codice_SID the codice_SID
	 */
	public void setCodice_SID(String[] codice_SID) {
		this.codice_SID = codice_SID;
	}
	/**
	 * @return the codice_SID
	 */
	public String[] getCodice_SID() {
		return codice_SID;
	}

	/**
	 * @return the data_cut_over_calcolata_clausola
	 */
	public String[] getData_cut_over_calcolata_clausola() {
		return data_cut_over_calcolata_clausola;
	}	
	/**
	 * @param data_cut_over_calcolata_clausola the data_cut_over_calcolata_clausola to set
	 */
	public void setData_cut_over_calcolata_clausola(
			String[] data_cut_over_calcolata_clausola) {
		this.data_cut_over_calcolata_clausola = data_cut_over_calcolata_clausola;
	}	
	/**
	 * @param data_cut_over_effettiva_clausola the data_cut_over_effettiva_clausola to set
	 */
	public void setData_cut_over_effettiva_clausola(
			String[] data_cut_over_effettiva_clausola) {
		this.data_cut_over_effettiva_clausola = data_cut_over_effettiva_clausola;
	}
	/**
	 * @return the data_cut_over_effettiva_clausola
	 */
	public String[] getData_cut_over_effettiva_clausola() {
		return data_cut_over_effettiva_clausola;
	}
	/**
	 * @return the data_validazione_effettiva_clausola
	 */
	public String[] getData_validazione_effettiva_clausola() {
		return data_validazione_effettiva_clausola;
	}
	/**
	 * @param data_validazione_effettiva_clausola the data_validazione_effettiva_clausola to set
	 */
	public void setData_validazione_effettiva_clausola(
			String[] data_validazione_effettiva_clausola) {
		this.data_validazione_effettiva_clausola = data_validazione_effettiva_clausola;
	}	
	/**
	 * @param data_validazione_massima_clausola the data_validazione_massima_clausola to set
	 */
	public void setData_validazione_massima_clausola(
			String[] data_validazione_massima_clausola) {
		this.data_validazione_massima_clausola = data_validazione_massima_clausola;
	}
	/**
	 * @return the data_validazione_massima_clausola
	 */
	public String[] getData_validazione_massima_clausola() {
		return data_validazione_massima_clausola;
	}
	
	/**
	 * Extends the parent map by appending this class's fields to each "filtroN" entry. Slot i goes
	 * to key "filtro" + (i+1), so slot 0 is "filtro1" and slot 2 is "filtro3".
	 */
	public Map getMap()
	{
		Map m = super.getMap();

		// getAbilitazione() sets the slot count. Every array here is read at index i without a
		// bounds or null check.
		for(int i=0;i<getAbilitazione().length;i++) {

			// Starts from the text the parent already stored under this key. If the key is
			// missing, the String cast yields null and Java string concatenation turns it into the
			// text "null".
			String s = (String)m.get("filtro" + (i+1));
			
			// The order of these appends is the order the fields appear in the final filter text.
			// Reordering the lines changes that text.
			s = s + getFilterValueStr(codice_gruppo[i], 						"Codice Gruppo");
			s = s + getFilterValueStr(codice_operatore_donating[i], "Codice Operatore Donating");
			// The clausola value is joined straight onto the label with no separator. A clausola
			// of ">=" gives the label "Data Cut Over Calcolata>=", and a null clausola gives "Data
			// Cut Over Calcolatanull".
			s = s + getFilterValueStr(data_cut_over_calcolata[i], 	"Data Cut Over Calcolata" + data_cut_over_calcolata_clausola[i]);
			s = s + getFilterValueStr(data_cut_over_effettiva[i], 	"Data Cut Over Effettiva" + data_cut_over_effettiva_clausola[i]);
			s = s + getFilterValueStr(data_validazione_effettiva[i],"Data Validazione Effettiva" + data_validazione_effettiva_clausola[i]);
			s = s + getFilterValueStr(data_validazione_massima[i], 	"Data Validazione Massima" + data_validazione_massima_clausola[i]);
			s = s + getFilterValueStr(nome_ot[i], 									"Nome O.T.");
			s = s + getFilterValueStr(progetto_ad_hoc[i], 					"Progetto ad Hoc");
			s = s + getFilterValueStr(tipo_cliente[i], 							"Tipo Cliente");
			s = s + getFilterValueStr(tipo_contratto[i], 						"Tipo Contratto");
			s = s + getFilterValueStr(codice_BIT[i], 								"Codice BIT");
			s = s + getFilterValueStr(codice_SID[i], 								"Codice SID");
			
			// Writes back under the same key and replaces the parent's text for this slot.
			m.put("filtro" + (i+1), s);
			}

		return m;
	}
}
