/*
 * Checks, before a GISP outcome is simulated, that the referenced request exists and is in the
 * state its process type expects. verificaPresenzaIdRichiesta picks a DAO from the bean's process
 * type code, loads the request by id and compares its state with a fixed value. It returns 0 when
 * they match, 1 when the request is missing and 2 when the state is wrong. getLogInfo supplies the
 * logger settings and tags entries with the logged-in user.
 */
package mnp.manager.ui;

import mnp.database.dao.RichiestaDonorGuiDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.dao.RichiestaDonorGui;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.ui.LoginBean;
import mnp.objects.ui.SimulazInvioEsitoGispBean;
import mnp.utility.Resources;

public class Gestore_InvioGISP implements Loggable, ErrorCodesCA {

	protected ProcessLogger log;

	private LoginBean _loginBean;

	RichiestaDonorGuiDAO donorDAO;

	RichiestaRecipientDAO donorRecDAO;

	MnpGestRichRecVirtDAO getRichRecVirtDAO;

	MnpGestRichDonorVirtDAO getRichDonVirtDAO;

	/**
	 * Stores the login bean first, because getLogInfo reads its user id. A logger failure is
	 * printed and replaced by a generic Exception, so no instance exists without a logger.
	 */
	public Gestore_InvioGISP(LoginBean loginBean) throws Exception {

		_loginBean = loginBean;

		try {
			log = new ProcessLogger(this);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw new Exception("Errore nella creazione del log applicativo");
		}
	}

	// Restituisce 0 se non ci sono errori, altrimenti la tipologia di errore convenzionale
	public int verificaPresenzaIdRichiesta(SimulazInvioEsitoGispBean invEsitiGISP) throws Exception {

		// Stays 0 when the type code matches none of "1" to "5", so an unknown type passes the
		// check.
		int tipologiaErrore = 0;

		try {
			// All four DAOs are created afresh on each call and kept in the fields, although each
			// branch uses only one of them.
			donorDAO = new RichiestaDonorGuiDAO();
			donorRecDAO = new RichiestaRecipientDAO();
			getRichDonVirtDAO = new MnpGestRichDonorVirtDAO();
			getRichRecVirtDAO = new MnpGestRichRecVirtDAO();

			// A null type code throws NullPointerException here, which the catch logs and
			// rethrows. Expected states per type are 1 → 9, 2 → 10, 3 → 10, 4 → 13 and 5 → 10; for
			// example a type "2" request in state 9 yields 2.
			if (invEsitiGISP.getTipoProcesso().equals("1")) {
				RichiestaDonorGui richiesta = donorDAO.loadDonorRequest(invEsitiGISP.getIDRichiesta());

				// Non esiste la richiesta
				if (richiesta == null) {
					System.out.print("Richiesta non trovata in MNP_GESTIONE_RICHIESTA");
					tipologiaErrore = 1;

				}
				// Lo stato non è congruente
				else if (richiesta.getStato() != 9) {
					System.out.print("Stato della richiesta non congruente su MNP_GESTIONE_RICHIESTA");
					tipologiaErrore = 2;
				}

			}
			else if (invEsitiGISP.getTipoProcesso().equals("2")) {
				RichiestaRecipient richiesta = donorRecDAO.loadRecipientRequest(invEsitiGISP.getIDRichiesta());
				// Non esiste la richiesta
				if (richiesta == null) {
					System.out.print("Richiesta Non trovata in MNP_GESTIONE_RICHIESTA_REC");
					tipologiaErrore = 1;

				}
				// Lo stato non è congruente
				else if (richiesta.getStato() != 10) {
					System.out.print("Stato della richiesta non congruente su MNP_GESTIONE_RICHIESTA_REC");
					tipologiaErrore = 2;
				}
			}
			// Attivazione recipient virtuale
			else if (invEsitiGISP.getTipoProcesso().equals("3")) {
				// Types 3 and 4 look the row up with findById, while type 5 uses findByIdRichiesta
				// on the same table.
				MnpGestRichRecVirt richiesta = getRichRecVirtDAO.findById(invEsitiGISP.getIDRichiesta());
				// Non esiste la richiesta
				if (richiesta == null) {
					System.out.print("Richiesta non trovata in MNP_GEST_RICH_REC_VIRT (Attivazione)");
					tipologiaErrore = 1;
				}
				// Lo stato non è congruente
				else if (richiesta.getStato().intValue() != 10) {
					System.out.print("Stato della richiesta non congruente su MNP_GEST_RICH_REC_VIRT (Attivazione)");
					tipologiaErrore = 2;
				}

			}

			// Cessazione su MNP_GEST_RICH_REC_VIRT
			else if (invEsitiGISP.getTipoProcesso().equals("4")) {
				MnpGestRichRecVirt richiesta = getRichRecVirtDAO.findById(invEsitiGISP.getIDRichiesta());
				// Non esiste la richiesta
				if (richiesta == null) {
					System.out.print("Richiesta Non trovata in MNP_GEST_RICH_REC_VIRT (cessazione)");
					tipologiaErrore = 1;
				}
				// Lo stato non è congruente
				else if (richiesta.getStato().intValue() != 13) {
					System.out.print("Stato della richiesta non congruente su MNP_GEST_RICH_REC_VIRT (cessazione)");
					tipologiaErrore = 2;
				}

			}

			// Attivazione recipient virtuale MVNO2MVNO
			else if (invEsitiGISP.getTipoProcesso().equals("5")) {
				MnpGestRichRecVirt richiesta = getRichRecVirtDAO.findByIdRichiesta(invEsitiGISP.getIDRichiesta());
				// Non esiste la richiesta
				if (richiesta == null) {
					System.out.print("Richiesta Non trovata in MNP_GEST_RICH_REC_VIRT (Attivazione MVNO2MVNO)");
					tipologiaErrore = 1;
				}
				// Lo stato non è congruente
				else if (richiesta.getStato().intValue() != 10) {
					System.out
							.print("Stato della richiesta non congruente su MNP_GEST_RICH_REC_VIRT ((Attivazione MVNO2MVNO))");
					tipologiaErrore = 2;
				}

			}

			return tipologiaErrore;

		} catch (Exception e) {
			// Errors are logged and then propagated to the caller.
			e.printStackTrace();
			log.error(e, " ");
			throw e;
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

}
