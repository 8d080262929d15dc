/*
 * Extends the inherited per-filter map with two arrays of operator codes, one element per filter
 * slot. getMap takes the map built by the superclass and, for slot i, appends the text that
 * getFilterValueStr builds from element i of each array to the entry keyed "filtro" plus i+1.
 */
package mnp.objects.filter;

import java.util.Map;

public class FiltroRichiestaTerzaParte extends FiltroRichiesta{

	private static final long serialVersionUID = 1L;
	
	private String[] codice_operatore_donating;
	private String[] codice_operatore_recipient;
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
	 * @param codice_operatore_recipient the codice_operatore_recipient to set
	 */
	public void setCodice_operatore_recipient(String[] codice_operatore_recipient) {
		this.codice_operatore_recipient = codice_operatore_recipient;
	}
	/**
	 * @return the codice_operatore_recipient
	 */
	public String[] getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}
	
	public Map getMap()
	{
		Map m = super.getMap();

		// The slot count comes from getAbilitazione(), so both arrays must be set and hold at
		// least that many elements; index 0 updates key "filtro1".
		for(int i=0;i<getAbilitazione().length;i++) {

			String s = (String)m.get("filtro" + (i+1));
			
			s = s + getFilterValueStr(codice_operatore_donating[i], 	"Codice Operatore Donating");
			s = s + getFilterValueStr(codice_operatore_recipient[i], 	"Codice Operatore Recipient");
						
			m.put("filtro" + (i+1), s);
			}

		return m;
	}
}
