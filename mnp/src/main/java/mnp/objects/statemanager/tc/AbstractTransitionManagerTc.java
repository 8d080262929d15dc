package mnp.objects.statemanager.tc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;

/**
 * Verifica le transizioni di stato di una richiesta di trasferimento credito (TC).
 * Le sottoclassi impostano in createRules() la mappa rules: stato di arrivo (Integer) -> stati di
 * partenza ammessi (List di Integer, -1 = richiesta TC non ancora esistente).
 */
public abstract class AbstractTransitionManagerTc {

	protected Map rules;

	public AbstractTransitionManagerTc() {
		createRules();
	}

	/**
	 * Imposta la mappa rules.
	 */
	protected abstract void createRules();

	/**
	 * Stato corrente della richiesta TC legata a request, -1 se non esiste.
	 */
	protected abstract int getStatoDiPartenza(RequestIF request) throws Exception;

	/**
	 * Restituisce <code>true</code> se la richiesta idRichiesta, del tipo processo tipo
	 * (D, R, V, W), puo' passare nello stato statoA dallo stato in cui si trova la sua richiesta TC.
	 */
	public boolean checkTransition(String idRichiesta, int statoA, String tipo) throws Exception {
		List ammessi = (List) rules.get(new Integer(statoA));
		if (ammessi == null)
			return false;
		List processList = new ArrayList();
		processList.add(tipo);
		RequestIF request = BoFactory.getBusinessRequest(idRichiesta, processList);
		int statoDa = getStatoDiPartenza(request);
		return ammessi.contains(new Integer(statoDa));
	}
}
