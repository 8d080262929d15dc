/*
 * Adds one more per-row array, codice_operatore_recipient, and appends its pair to each "filtroN"
 * entry that the parent's getMap has already built.
 */
package mnp.objects.filter;

import java.util.Map;

public class FiltroRichiestaCessazione extends FiltroRichiesta{

	private static final long serialVersionUID = 1L;

	
	private String[] codice_operatore_recipient;

	public void setCodice_operatore_recipient(String[] codice_operatore_recipient) {
		this.codice_operatore_recipient = codice_operatore_recipient;
	}

	public String[] getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}
	
	public Map getMap(){
 		Map m = super.getMap();
 		// Uses the parent's row count from getAbilitazione, so codice_operatore_recipient must
 		// have an entry at every index. The recipient pair is placed after the parent's pairs.
 		for(int i=0;i<getAbilitazione().length;i++){
			String s = (String)m.get("filtro"+(i+1));
	 		s+=getFilterValueStr(codice_operatore_recipient[i],"Codice Operatore Recipient");
			m.put("filtro"+(i+1),s);
 		}
 		return m;
	}
}
