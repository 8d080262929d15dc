package mnp.objects.precedenceRule.mvno;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mnp.database.hb.dto.MnpMvnoNotificaDonOut;
import mnp.objects.precedenceRule.PrecedenceRulesNotifyChecker;

/**
 * Rappresenta l'insieme di regole per la costruzione del flusso delle notifiche recuperate da database
 * nell'ottica Mvno e dal punto di vista del donor (per il tracciato)
 */
public class MvnoDonorNotifyPrecedenceRules extends PrecedenceRulesNotifyChecker {

	/**
	 * Costruttore che imposta tutte le regole inerenti la costruzione del flusso delle notifiche.
	 */
	public MvnoDonorNotifyPrecedenceRules(String processType) {
		super(processType);
	}

	/**
	 * Imposta le regole di precedenza per gli eventi possibili
	 * 
	 * evento 3 - DONOR - AnnullamentoStandard 
	 * evento 4 - DONOR - AnnullamentoTACS 
	 * evento 5 - DONOR - TraferimentoCredito 
	 * evento 13 - DONOR -VA 
	 * evento 20 - DONOR - WrongDonorAnnullamento 
	 * 
	 */
	protected void createRules(String processType) {
		
		// Every rule gets its own new list object, so changing one rule's predecessors does not
		// touch another rule's list.
		ArrayList previouslyRulesList = new ArrayList();

		// evento 3 - DONOR - AnnullamentoStandard 
		addRule(new Long(3), null);

		// evento 4 - DONOR - AnnullamentoTACS 
		previouslyRulesList = new ArrayList();
		// Resulting chain: 3 before 4, 4 before 5, 3 before 13. Events 3 and 20 are added with
		// null, meaning they have no predecessor.
		previouslyRulesList.add(new Long(3));
		addRule(new Long(4), previouslyRulesList);
		
		// evento 5 - DONOR - TraferimentoCredito 
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(4));
		addRule(new Long(5), previouslyRulesList);
		
		// evento 13 - DONOR -VA
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(3));
		addRule(new Long(13), previouslyRulesList);
		
		// evento 20 - DONOR - WrongDonorAnnullamento 
		addRule(new Long(20), null);

	}
	
	
	/**
	 * Restituisce <code>true</code> se rispetta le regole di precedenza rimuovendo i messaggi già esistenti.
	 * @param rulesEvent la notifica che si desidera far rispettare le regole di precedenza
	 * @param mnpMvnoNotificaDonOutList lista di messaggi  già presenti nella base dati con la corrispondenza richiesta
	 * @return <code>true</code> se rispetta le regole di precedenza altrimenti <code>false</code>
	 */
	public boolean checkRules(Object rulesEvent, List mnpMvnoNotificaDonOutList) {
		
		ArrayList existRulesList = new ArrayList();

		// Only the event codes (getEventoDbc) of the stored notifications reach the base check.
		// Every element must be an MnpMvnoNotificaDonOut or the cast throws ClassCastException. An
		// empty list gives an empty list of existing events.
		Iterator iter = mnpMvnoNotificaDonOutList.iterator();
		while (iter.hasNext()) 
		{
			MnpMvnoNotificaDonOut mnpMvnoNotificaDonOut = (MnpMvnoNotificaDonOut) iter.next();
			existRulesList.add(mnpMvnoNotificaDonOut.getEventoDbc());
		}
		return super.checkRules(rulesEvent, existRulesList);
		
	}
}
