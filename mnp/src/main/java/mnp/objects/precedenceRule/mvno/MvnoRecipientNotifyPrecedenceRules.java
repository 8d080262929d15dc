package mnp.objects.precedenceRule.mvno;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import mnp.database.dao.OloDAO;
import mnp.database.hb.dto.MnpMvnoNotificaRecOut;
import mnp.objects.dao.Olo;
import mnp.objects.precedenceRule.PrecedenceRulesNotifyChecker;

/**
 * Rappresenta un insieme di regole per la costruzione del flusso delle notifiche recuperate da database
 * nell'ottica dell'mvno  e dal punto di vista del recipient (per il tracciato)
 */
public class MvnoRecipientNotifyPrecedenceRules extends PrecedenceRulesNotifyChecker {

	/**
	 * Costruttore che imposta tutte le regole inerenti la costruzione del flusso delle notifiche.
	 */
	public MvnoRecipientNotifyPrecedenceRules(String processType) {
		super(processType);
	}

	/**
	 * Imposta le regole di precedenza per gli eventi possibili
	 * 
		/* evento 6 - RECIPIENT - AccodamentoMNP1 
		/* evento 7 - RECIPIENT - Rifiuto 
		/* evento 8 - RECIPIENT - AccodamentoMNP2 
		/* evento 9 - RECIPIENT - PostPortabilità 
		/* evento 10 - RECIPIENT - PinToll 
		/* evento 11 - RECIPIENT - Attivazione 
		/* evento 12 - RECIPIENT - Perfezionamento 
		/* evento 14 - RECIPIENT - Recesso VD Iniziale Consenso 
		/* evento 15 - RECIPIENT - Revoca Recesso VD
		 * */
	protected void createRules(String processType) {
		
		// Each rule below gets a fresh predecessor list, except events 16 and 15, which share one.
		ArrayList previouslyRulesList = new ArrayList();

		// evento 6 - RECIPIENT - AccodamentoMNP1 
		addRule(new Long(6), null);

		// evento 7 - RECIPIENT - Rifiuto 
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(6));
		addRule(new Long(7), previouslyRulesList);

		// evento 8 - RECIPIENT - AccodamentoMNP2
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(6));
		addRule(new Long(8), previouslyRulesList);

		// evento 9 - RECIPIENT - PostPortabilità
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(8));
		addRule(new Long(9), previouslyRulesList);

		// evento 10 - RECIPIENT - PinToll
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(8));
		addRule(new Long(10), previouslyRulesList);

		// evento 11 - RECIPIENT - Attivazione
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(8));
		addRule(new Long(11), previouslyRulesList);

		// evento 12 - RECIPIENT - Perfezionamento
		previouslyRulesList = new ArrayList();
		previouslyRulesList.add(new Long(9));
		previouslyRulesList.add(new Long(10));
		// Event 11 is a predecessor of 12 only when processType is exactly "R". A null processType
		// throws NullPointerException here.
		if (processType.equals("R")) {
			previouslyRulesList.add(new Long(11));
		}
		addRule(new Long(12), previouslyRulesList);

		// evento 14 - RECIPIENT - Recesso VD/Iniziale/Consenso
		addRule(new Long(14), null);
		
		// evento 16 - RECIPIENT - Recesso VD/Iniziale
		previouslyRulesList = new ArrayList();
		// Event 15 is added with this same list instance, so both 16 and 15 have 14 as their
		// predecessor.
		previouslyRulesList.add(new Long(14));
		addRule(new Long(16), previouslyRulesList);
		
		// evento 15 - RECIPIENT - Revoca Recesso VD
		addRule(new Long(15), previouslyRulesList);
	}

	/**
	 * Restituisce <code>true</code> se rispetta le regole di precedenza rimuovendo i messaggi già esistenti.
	 * @param rulesEvent la notifica che si desidera far rispettare le regole di precedenza
	 * @param mnpMvnoNotificaRecOutList lista di messaggi  già presenti nella base dati con la corrispondenza richiesta
	 * @return <code>true</code> se rispetta le regole di precedenza altrimenti <code>false</code>
	 * @throws Exception
	 */
	public boolean checkRules(Object rulesEvent, List mnpMvnoNotificaRecOutList) throws Exception {
		
		ArrayList existRulesList = new ArrayList();

		// For any event other than 12, this set stays empty. Every positive event 11 then counts
		// as existing straight away, because removing from an empty set leaves it empty.
		// rulesEvent must be a Long or the cast below fails.
		HashSet hashmapOlo = new HashSet();
		
		// evento 12 - RECIPIENT - Perfezionamento 
		if (((Long) rulesEvent).longValue() == 12) 
		{
			// Recupero elenco dei corriere terze parti
			OloDAO oloDao = new OloDAO();
			// Third-party operators are keyed by getDesc_olo. The removals below match
			// getCodiceOperatore against these values.
			Olo[] olo = oloDao.getOloByTerzeParti();
			for (int i=0; i<olo.length; i++)
				hashmapOlo.add(olo[i].getDesc_olo());

			/* Elimino dalla lista tutti i corrieri che hanno inviato la notifica comunicando il 
			 * Pin Toll positivo */ 
			Iterator iter = mnpMvnoNotificaRecOutList.iterator();
			while (iter.hasNext()) 
			{
				MnpMvnoNotificaRecOut mnpMvnoNotificaRecOut = (MnpMvnoNotificaRecOut) iter.next();
				// Only event 10 with esito "00" removes an operator. A null esito throws
				// NullPointerException.
				if (mnpMvnoNotificaRecOut.getEventoDbc().longValue() == 10 && mnpMvnoNotificaRecOut.getCodiceEsito().equals("00"))
					hashmapOlo.remove(mnpMvnoNotificaRecOut.getCodiceOperatore());
			}
		}
		
		/* Scorro la lista contenente le notifiche ancora valide (quindi ancora da emettere o scartare)  
		 * per la corrispondenza richiesta e determino le 
		 * notifiche già emesse e quindi da escludere dal nuovo flusso */		
		Iterator iter = mnpMvnoNotificaRecOutList.iterator();
		while (iter.hasNext()) 
		{
			MnpMvnoNotificaRecOut mnpMvnoNotificaRecOut = (MnpMvnoNotificaRecOut) iter.next();
			// A positive event 11 counts as existing only once every remaining third-party
			// operator has sent one. Example: with three operators, one of which already sent a
			// positive event 10, two positive event-11 rows are needed. After the set is empty,
			// each further positive 11 row is added again.
			if (mnpMvnoNotificaRecOut.getEventoDbc().longValue() == 11 && mnpMvnoNotificaRecOut.getCodiceEsito().equals("00"))
			{
				// Se trovo una notifica con evento 11 e esito positivo elimino il sistema consumer dall'elenco
				hashmapOlo.remove(mnpMvnoNotificaRecOut.getCodiceOperatore());
				// Se l'elenco dei sistemi consumer è vuoto significa che tutte le notifiche sono state inviate per cui aggiungo  
				// l'evento 11 all'elenco delle notfiche esistenti
				if (hashmapOlo.isEmpty())
					existRulesList.add(mnpMvnoNotificaRecOut.getEventoDbc());
			}
			else
				existRulesList.add(mnpMvnoNotificaRecOut.getEventoDbc());
		}
		return super.checkRules(rulesEvent, existRulesList);
		
	}
}
