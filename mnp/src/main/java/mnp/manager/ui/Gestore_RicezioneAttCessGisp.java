/*
 * Simulates the arrival of a GISP activation or cessation outcome from the GUI.
 * simulaRicezioneAttCessGisp copies the bean's outcome fields into a new row flagged as forced by
 * the GUI and commits it. It then derives the process type from the saved row through
 * GispAttCessInEventHandler and queues a unique-id message whose selector says activation or
 * cessation. Unlike the notification simulation, the commit happens before the queue write.
 * Failures are logged and reported as false rather than thrown.
 */
package mnp.manager.ui;

import java.util.Hashtable;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaDonorGuiDAO;
import mnp.database.hb.dao.MnpGispAttCessInDAO;
import mnp.database.hb.dto.MnpGispAttCessIn;
import mnp.jms.MessageHandler;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.ui.LoginBean;
import mnp.objects.ui.RicezioneAttCessGispBean;
import mnp.systemcontroller.gisp.handler.GispAttCessInEventHandler;
import mnp.utility.Resources;

public class Gestore_RicezioneAttCessGisp implements Loggable, ErrorCodesCA {

	protected ProcessLogger log;

	private LoginBean _loginBean;

	RichiestaDonorGuiDAO donorDAO;

	/**
	 * Source of every field copied into the new row; the simulation only reads it.
	 */
	protected RicezioneAttCessGispBean attCessBean;

	private MnpGispAttCessInDAO dao;

	private UserTransactionUtility trans;

	/**
	 * Kept as a field so the catch can end the transaction begun in the try.
	 */
	private UserTransaction utx;

	private static final String FILTER = "filter";

	private static final String SELECTOR_ATTIVAZIONE = "rispostaAttivazione";
	private static final String SELECTOR_CESSAZIONE = "rispostaCessazione";

	public Gestore_RicezioneAttCessGisp(RicezioneAttCessGispBean iBean, LoginBean lBean) throws Exception {

		attCessBean = iBean;
		dao = new MnpGispAttCessInDAO();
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

	public boolean simulaRicezioneAttCessGisp() throws Exception {

		boolean retCode = false;

		try {

			log.info("simulaRicezioneAttCessGisp() - ");

			// Bound to the static UserTransactionUtility.beginUserTransaction(), so the value of
			// trans is not read.
			utx = trans.beginUserTransaction();

			// Creo l'oggetto attivazione/cessazione
			MnpGispAttCessIn gispAttCessIn = new MnpGispAttCessIn();
			// Sets the same DaScodare 1 and ForzaturaGui "Y" values as Gestore_NotificaGisp does.
			gispAttCessIn.setDaScodare(new Long(1));
			gispAttCessIn.setNomeRichiesta(attCessBean.getNomeRichiesta());
			gispAttCessIn.setEsitoCas(attCessBean.getEsitoCas());
			gispAttCessIn.setDettaglioEsito(attCessBean.getDettaglioEsito());
			gispAttCessIn.setDescrizioneEsito(attCessBean.getDescrizioneEsito());
			gispAttCessIn.setDataEspletamento(attCessBean.getDataEspletamento());
			gispAttCessIn.setCodiceRiproposizione(attCessBean.getCodiceRiproposizione());
			gispAttCessIn.setForzaturaGui(new String("Y"));

			// Inserisco il record su MNP_GISP_ATT_CESS_IN
			dao.save(gispAttCessIn);

			// Scrivo nel log
			log.write("0095", "MNP_GISP_ATT_CESS_IN - UNIQUE_ID:" + gispAttCessIn.getUniqueId());

			// Chiudo la transazione
			trans.endUserTransaction(utx, true);

			// Determina il tipo di processo della richiesta
			String processType = GispAttCessInEventHandler.getProcessType(gispAttCessIn);

			// Creo l'oggetto che rappresenta l'unique id della richiesta
			// Creo il messaggio da inserire nella coda
			NotificationMessage message = creaUniqueIdNotificationMessage(gispAttCessIn.getUniqueId(),
					5, 90, processType);

			// Inserisco nella coda il messaggio di notifica di attivazione o cessazione in attesa di ricezione su MQ
			inserisciNotificaInCoda(message, getSelector(processType));
			log.write("0046", "MessageQueueGispIn - UNIQUE_ID:" + gispAttCessIn.getUniqueId());

			// Operazione andata a buon fine
			retCode = true;

		}

		catch (Exception e) {
			if (utx != null)
				trans.endUserTransaction(utx, false);
			log.write("9999", "Gestore_InvioCessazioneGisp.simulaRicezioneAttCessGisp() - errore controllare i logs!");
			log.error(e + e.toString());
			e.printStackTrace();
			retCode = false;
		}

		return retCode;
	}

	/**
	 * Builds the message with the id and the event as strings; for example uniqueId 42 and event 5
	 * give "42" and "5".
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
	 * Only the process type decides the selector: D gives cessation, and R or W give activation.
	 * Any other code throws with the name taken from ProcessMapper, after the row has already been
	 * committed.
	 */
	private String getSelector(String processType) throws Exception {
		
		// D: cessazione
		if (processType.equals("D")) {
			return SELECTOR_CESSAZIONE;
		}
		// R o W: attivazione
		else if (processType.equals("R") || processType.equals("W")) {
			return SELECTOR_ATTIVAZIONE;
		}
		throw new Exception("Tipo processo non gestito: " + ProcessMapper.getProcessoByID(processType));
	}

	/**
	 * Queues the message through the MessageHandler singleton with a single "filter" property
	 * carrying the selector.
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
