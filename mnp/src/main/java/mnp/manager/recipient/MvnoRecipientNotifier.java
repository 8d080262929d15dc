/*
 * Sends portability-request notifications to the MVNO system by passing a numeric event id, the
 * inherited richiestaRecipientBO and an optional Hashtable of parameters to the controller
 * singleton's notifySingleEvent. Acceptance is the one case that goes to the GISP system instead.
 * Most overrides send their events first and then call the same method on
 * AbstractRecipientNotifier, so if an event call throws, the inherited handling never runs.
 * Parameters use the key ESITO with "0" or "1", and some events add CAUSALE_ESITO,
 * MITTENTE_ESPLETAMENTO, DATA_CUT_OVER_EFF or an ARRAY_SLA value from MvnoMap. Every event refers
 * to the bound BO, not to the RichiestaRecipient argument a method receives.
 */
package mnp.manager.recipient;

import java.util.Hashtable;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.log.ProcessLogger;
import mnp.objects.CausaleAccodamento;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.map.MvnoMap;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.mvno.MvnoController;

public class MvnoRecipientNotifier extends AbstractRecipientNotifier {

	public MvnoRecipientNotifier(RichiestaRecipientBO recipientBO) {
		super(recipientBO);
	}

	public void notificaAccettazione(RichiestaRecipient richiestaRecipient)
			throws Exception {

		GispController controller = GispController.getInstance();
		int eventID = 3;
		// This goes to GISP rather than MVNO and passes no parameter table.
		controller.notifySingleEvent(eventID, this.richiestaRecipientBO, null);
		super.notificaAccettazione(richiestaRecipient);
	}

	public void notificaAnnullamento(RichiestaRecipient richiestaRecipient,
			int motivo, int statoPrecedente) throws Exception {
		MvnoController controller = MvnoController.getInstance();
		int eventID = 0;
		// Only motivo 1 is handled; any other code throws before any event is sent and before the
		// inherited cancellation logic runs.
		switch (motivo) {
		case 1:
			eventID = 7;
			// Event 7 here reports ESITO "1" together with the description CausaleAccodamento
			// gives for cause code 9.
			String causaleEsito = CausaleAccodamento
					.getDescrizioneCausale(9);
			Hashtable params = new Hashtable();
			params.put("ESITO", "1");
			params.put("CAUSALE_ESITO", causaleEsito);
			controller.notifySingleEvent(eventID, this.richiestaRecipientBO,
					params);

			super.notificaAnnullamento(richiestaRecipient, motivo,
					statoPrecedente);
			break;
		default:
			throw new Exception("Codice di notifica annullamento sconosciuto");
		}
	}

	public void notificaAttivazioneGisp(String esito) throws Exception {

		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		// "001" becomes ESITO "0" with no cause, and "003" becomes ESITO "1" with a fixed failure
		// text. Any other value throws UnsupportedOperationException and sends nothing, and a null
		// esito fails on equals with NullPointerException.
		if (esito.equals("001"))
			params.put("ESITO", "0");
		else if (esito.equals("003")) {
			params.put("ESITO", "1");
			params.put("CAUSALE_ESITO", "Attivazione su rete fallita");
		} else
			throw new UnsupportedOperationException(
					"Valore non gestito per cessazione da Gisp:" + esito);
		controller.notifySingleEvent(9, this.richiestaRecipientBO, params);
	}

	public void notificaEspletamentoKO(String dataEspl, String mittente) throws Exception {
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO", "1");
		params.put("CAUSALE_ESITO", "Espletamento fallito");
		params.put("MITTENTE_ESPLETAMENTO", mittente);
		// When the sender matches the request's donating operator, the KO goes out as event 10
		// without a date; any other sender gets event 11 with the effective cut-over date added to
		// the same table.
		if(this.richiestaRecipientBO.getDTO().getCodice_operatore_donating().equals(mittente)){
			controller.notifySingleEvent(10, this.richiestaRecipientBO,
					params);
		}
		else{
			params.put("DATA_CUT_OVER_EFF", dataEspl);
			controller.notifySingleEvent(11, this.richiestaRecipientBO,
					params);
		}
	}
	
	public void notificaPresaInCarico(RichiestaRecipient richiestaRecipient)
			throws Exception {
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO", "0");
		controller.notifySingleEvent(7, this.richiestaRecipientBO, params);
		super.notificaPresaInCarico(richiestaRecipient);
	}

	public void notificaRifiuto(RichiestaRecipient richiestaRecipient)
			throws Exception {
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();

		params.put("ESITO", "1");
		controller.notifySingleEvent(8, this.richiestaRecipientBO, params);
		// A fresh table keeps ESITO out of the SLA event 19, which carries only ARRAY_SLA.
		params = new Hashtable();
		params.put("ARRAY_SLA", MvnoMap.SLA1_RECIPIENT_MVNO_OUT);
		controller.notifySingleEvent(19, this.richiestaRecipientBO, params);
		super.notificaRifiuto(richiestaRecipient);
	}

	public void notificaValidazione(RichiestaRecipient richiestaRecipient)
			throws Exception {
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();

		params.put("ESITO", "0");
		controller.notifySingleEvent(8, this.richiestaRecipientBO, params);
		super.notificaValidazione(richiestaRecipient);
	}

	public void notificaEspletamentoDonating(RichiestaRecipient richiestaRecipient)
			throws Exception {
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO", "0");
		// The sender is taken from the donating operator code of the argument, not from the bound
		// BO.
		params.put("MITTENTE_ESPLETAMENTO", richiestaRecipient.getCodice_operatore_donating());
		controller.notifySingleEvent(10, this.richiestaRecipientBO, params);
		super.notificaEspletamentoDonating(richiestaRecipient);
	}

	public void notificaEspletamentoTerzeParti(
			RichiestaRecipient richiestaRecipient, String espletamenti,
			String nomeOlo, String mittente, String dataCutOverEff) throws Exception {
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		params.put("ESITO", "0");
		params.put("MITTENTE_ESPLETAMENTO", mittente);
		params.put("DATA_CUT_OVER_EFF", dataCutOverEff);
		controller.notifySingleEvent(11, this.richiestaRecipientBO,
				params);
		super.notificaEspletamentoTerzeParti(richiestaRecipient, espletamenti,
				nomeOlo, mittente, dataCutOverEff);
	}

	public void notificaEvasione(RichiestaRecipient richiestaRecipient,
			ProcessLogger log) throws Exception {
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();

		params.put("ESITO", "0");
		controller.notifySingleEvent(12, this.richiestaRecipientBO, params);
		// Same reset as in notificaRifiuto, so the SLA event here carries only the SLA3 array.
		params = new Hashtable();
		params.put("ARRAY_SLA", MvnoMap.SLA3_RECIPIENT_MVNO_OUT);
		controller.notifySingleEvent(19, this.richiestaRecipientBO, params);
		super.notificaEvasione(richiestaRecipient, log);

	}

	public AbstractRecipientHelper getHelper() {
		// A new RecipientHelperCO is created on each call.
		return new RecipientHelperCO();
	}

	public void notificaScartoPresaInCarico(
			RichiestaRecipient richiestaRecipientExistingRequest,
			RichiestaRecipient richiestaRecipientScarto) throws Exception {
		MvnoController controller = MvnoController.getInstance();
		Hashtable params = new Hashtable();
		// Only the SLA event is sent; neither request argument is used here, both are only
		// forwarded to the superclass.
		params.put("ARRAY_SLA", MvnoMap.SLA0_RECIPIENT_MVNO_OUT);
		controller.notifySingleEvent(19, this.richiestaRecipientBO, params);
		super.notificaScartoPresaInCarico(richiestaRecipientExistingRequest,
				richiestaRecipientScarto);
	}

}
