/*
 * Simulates an incoming GISP notification from the GUI. It inserts a row marked as forced by the
 * GUI, finds the macro process type of the referenced request, and queues a unique-id message with
 * a selector chosen from that type and the event code. The insert and the queue write share one
 * user transaction, which is committed only after both succeed. Any failure ends it without
 * commit, and simulaNotificaGisp then returns false instead of throwing. The constructor wires the
 * input bean, the DAO and the logger before any simulation runs.
 */
package mnp.manager.ui;

import java.util.Hashtable;
import java.util.Locale;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaDonorGuiDAO;
import mnp.database.hb.dao.MnpGispNotificaInDAO;
import mnp.database.hb.dto.MnpGispNotificaIn;
import mnp.exception.NonExistantRequestException;
import mnp.jms.MessageHandler;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.ui.LoginBean;
import mnp.objects.ui.RicezioneNotificaGispBean;
import mnp.utility.DateUtils;
import mnp.utility.Resources;

public class Gestore_NotificaGisp implements Loggable, ErrorCodesCA {

	protected ProcessLogger log;

	private LoginBean _loginBean;

	RichiestaDonorGuiDAO donorDAO;

	/**
	 * Input bean holding the event type, MSISDN, request id and date; only simulaNotificaGisp
	 * reads it.
	 */
	protected RicezioneNotificaGispBean attCessBean;

	private MnpGispNotificaInDAO dao;

	private UserTransactionUtility trans;

	/**
	 * Held in a field so the catch block can end, without commit, the transaction begun in the
	 * try.
	 */
	private UserTransaction utx;

	private static final String FILTER = "filter";

	/**
	 * Values placed in the "filter" property of queued messages.
	 */
	private static final String SELECTOR_ATTIVAZIONE = "rispostaAttivazione";
	private static final String SELECTOR_CESSAZIONE = "rispostaCessazione";

	public Gestore_NotificaGisp(RicezioneNotificaGispBean iBean, LoginBean lBean) throws Exception {

		attCessBean = iBean;
		dao = new MnpGispNotificaInDAO();
		_loginBean = lBean;

		try {
			log = new ProcessLogger(this);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw new Exception("Errore nella creazione del log applicativo");
		}
	}

	@Override
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess("GUI_" + _loginBean.getUserID());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	public boolean simulaNotificaGisp() throws Exception {

		boolean retCode = false;

		try {

			log.info("simulaNotificaGisp() - ");

			// Invoked through the field but bound statically, because
			// UserTransactionUtility.beginUserTransaction() is static (Gestore_Porting calls it on
			// the class), so the field's value is not used.
			utx = trans.beginUserTransaction();

//			 Creo l'oggetto notifica
			MnpGispNotificaIn notificaAttCess = new MnpGispNotificaIn();
			notificaAttCess.setTipoEvento(attCessBean.getTipoEvento());
			notificaAttCess.setMsisdn(attCessBean.getMsisdn());
			notificaAttCess.setIdRichiesta(attCessBean.getIdRichiesta());
			notificaAttCess.setForzaturaGui(new String("Y"));
			// The bean's date text is parsed with the pattern day-month-year hour:minute:second,
			// and Locale.US means the month abbreviation must be in English.
			notificaAttCess.setDataInvioNotifica(
					DateUtils.toDateLocale(attCessBean.getDataOdierna(), "dd-MMM-yyyy HH:mm:ss", Locale.US));

			notificaAttCess.setDaScodare(new Long(1));

			// Inserisco il record su MNP_GISP_NOTIFICA_IN
			dao.save(notificaAttCess);

			// Scrivo nel log
			log.write("0095", "MNP_GISP_NOTIFICA_IN - UNIQUE_ID:" + notificaAttCess.getUniqueId());

			// Determina il tipo di processo della richiesta
			String processType;
			try {
				// A request outside every handled macro process is logged with code 9999 and
				// rethrown; the outer catch then ends the transaction without commit and returns
				// false.
				processType = BoFactory.getMacroProcessType(notificaAttCess.getIdRichiesta());
			} catch (NonExistantRequestException e) {
				log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTAULE, ID_RICHIESTA : " +
						notificaAttCess.getIdRichiesta());
				throw e;
			}


			// Creo l'oggetto che rappresenta l'unique id della richiesta
			// Creo il messaggio da inserire nella coda
			NotificationMessage message = creaUniqueIdNotificationMessage(notificaAttCess.getUniqueId(),
					6, 90, processType);

			// Inserisco nella coda il messaggio di notifica di attivazione o cessazione in attesa di ricezione su MQ
			inserisciNotificaInCoda(message, getSelector(processType,notificaAttCess.getTipoEvento()));
			log.write("0046", "MessageQueueGispIn - UNIQUE_ID:" + notificaAttCess.getUniqueId());

			// Chiudo la transazione
			trans.endUserTransaction(utx, true);

			// Operazione andata a buon fine
			retCode = true;

		}

		catch (Exception e) {
			if (utx != null)
				trans.endUserTransaction(utx, false);
			log.write("9999", "Gestore_NotificaGisp.simulaNotificaGisp() - errore controllare i logs!");
			log.error(e + e.toString());
			e.printStackTrace();
			retCode = false;
		}

		return retCode;
	}


	
	/**
	 * Turns the id and the event into text; for example event 6 becomes "6".
	 */
	protected NotificationMessage creaUniqueIdNotificationMessage(Long uniqueId, int event, int systemProvider, String processType) {
		UniqueIdNotificationMessage message = new UniqueIdNotificationMessage();
		message.setUnique_id(uniqueId.toString());
		message.setNotificationType(String.valueOf(event));
		message.setSystemProvider(systemProvider);
		message.setProcessType(processType);
		return message;
	}
	
	/**
	 * Maps process type and event code to a selector: V with 082 gives cessation, V with 083 gives
	 * activation, and W with 081 gives cessation. Any other pair, including W with 083, throws
	 * with the process name taken from ProcessMapper.
	 */
	private String getSelector(String processType, String esito) throws Exception {

		if (processType.equals("V") && esito.equals("082")) {
			return SELECTOR_CESSAZIONE;
		}

		else if (processType.equals("V") && esito.equals("083")) {
			return SELECTOR_ATTIVAZIONE;
		}

		else if (processType.equals("W") && esito.equals("081")) {
			return SELECTOR_CESSAZIONE;
		}
		
		throw new Exception("Tipo processo non gestito: " + ProcessMapper.getProcessoByID(processType));
	}

	/**
	 * Sends the message through the MessageHandler singleton with one property, "filter", set to
	 * the selector, so consumers can tell activation replies from cessation replies.
	 */
	protected void inserisciNotificaInCoda(NotificationMessage messaggio, String selector) throws Exception {

		MessageHandler messageH = null;
		messageH = MessageHandler.getInstance();

		Hashtable properties = new Hashtable();

		// Aggiung i filtri
		properties.put(FILTER, selector);

		messageH.insertQueue(messaggio, properties);

	}

}
