package mnp.objects.precedenceRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Regole di precedenza tra gli eventi notificati per una richiesta: per ogni evento, gli eventi
 * di cui almeno uno deve essere gia' stato notificato. Le sottoclassi impostano le regole in
 * createRules(processType).
 */
public abstract class PrecedenceRulesNotifyChecker {

	/**
	 * evento (Long) -> lista degli eventi precedenti ammessi (Long), o null se l'evento non ne richiede
	 */
	private Map rules = new HashMap();

	public PrecedenceRulesNotifyChecker(String processType) {
		createRules(processType);
	}

	/**
	 * Imposta le regole di precedenza per il tipo processo.
	 */
	protected abstract void createRules(String processType);

	/**
	 * Registra gli eventi che devono precedere event; null o lista vuota se l'evento non ha
	 * precedenti.
	 */
	protected void addRule(Long event, List previousEvents) {
		rules.put(event, previousEvents);
	}

	/**
	 * Restituisce <code>true</code> se l'evento puo' essere notificato: non ha regole di
	 * precedenza, oppure almeno uno dei suoi eventi precedenti e' tra quelli gia' notificati.
	 * @param rulesEvent l'evento da notificare (Long)
	 * @param existRulesList gli eventi gia' notificati (Long)
	 */
	public boolean checkRules(Object rulesEvent, ArrayList existRulesList) {
		List previousEvents = (List) rules.get(rulesEvent);
		if (previousEvents == null || previousEvents.isEmpty())
			return true;
		if (existRulesList == null)
			return false;
		for (int i = 0; i < previousEvents.size(); i++) {
			if (existRulesList.contains(previousEvents.get(i)))
				return true;
		}
		return false;
	}
}
