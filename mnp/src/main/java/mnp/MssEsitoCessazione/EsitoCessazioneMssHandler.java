/*
 * Sends a cessation-verification command for one MSISDN to MSS over SSH, stores the raw reply and
 * routes on its first two characters. Both public entry points share the SSH step: the command is
 * built, sent, cut after the last MSS prompt, audited through Tracer and saved through MSSDAO. The
 * reply then goes to one of two parsers, which differ in the request manager they notify. Code
 * "00" means OK, "01" or "02" means retry (a RetryException is thrown), "17" or "35" means not
 * permitted, and anything else is KO. The three non-retry outcomes set the row's flag to 0 and log
 * code 1352.
 */
package mnp.MssEsitoCessazione;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.MSSDAO;
import mnp.exception.RetryException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerCessPorting;
import mnp.manager.RequestManagerVerificaCess;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.VerificaMSSCessazione;
import mnp.utility.Resources;
import mnp.utility.ssh.SSHHandlerException;
import mnp.utility.ssh.SshJ2MaverickManager;
import mnp.utility.ssh.SshJschManager;

public class EsitoCessazioneMssHandler implements Loggable
{

	/**
	 * Shared by every outcome handler. It saves the raw reply through
	 * setRispostaMssVerificaCessOut and sets the flag to 0 through setDaScodareMssVerificaCessOut,
	 * both keyed by id_richiesta.
	 */
	MSSDAO mssdao;
	private ProcessLogger log;
	/**
	 * Process code given to LogProcess in setLog.
	 */
	private String codiceProcesso = "ZI";

	/**
	 * The logger is created before the DAO, so if MSSDAO construction fails, the initialisation
	 * line has already been written. Either failure propagates out of the constructor.
	 */
	public EsitoCessazioneMssHandler() throws Exception
	{
		setLog();
		mssdao = new MSSDAO();
	}

	private void setLog() throws Exception
	{
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice(codiceProcesso);
		// The logger is tied to this instance, which supplies its paths and levels through
		// getLogInfo.
		logProcess.setProcess(this);
		log = new ProcessLogger(logProcess);
		log.write("9999", "Inizializzazione log avvenuta correttamente");
	}

	/**
	 * Entry point for the verification flow. It reports through RequestManagerVerificaCess, while
	 * elaboraVerificaCessazionePortMss reports the same codes through RequestManagerCessPorting.
	 */
	public void elaboraVerificaCessazioneMss(VerificaMSSCessazione notifica)
			throws SQLException, Exception, SSHHandlerException, RetryException
	{
		log.write("9999", "Start elaboraVerificaCessazioneMss" + " Id_richiesta "
				+ notifica.getId_richiesta() + " Msisdn " + notifica.getMsisdn());
		// At this point result is non-empty text after the MSS prompt, and it is already stored on
		// the row.
		String result = getResultVerificaCessazioneMss(notifica);
		elaboraEsitoMssCess(notifica, result);
	}

	/**
	 * Performs the same SSH and storage step as elaboraVerificaCessazioneMss. The outcome goes to
	 * RequestManagerCessPorting, and a failed outcome is logged with code 1353.
	 */
	public void elaboraVerificaCessazionePortMss(VerificaMSSCessazione notifica)
			throws SQLException, Exception, SSHHandlerException, RetryException
	{
		log.write("9999", "Start elaboraVerificaCessazioneMss" + " Id_richiesta "
				+ notifica.getId_richiesta() + " Msisdn " + notifica.getMsisdn());
		String result = getResultVerificaCessazioneMss(notifica);
		elaboraEsitoMssCessPort(notifica, result);
	}

	private void elaboraEsitoMssCessPort(VerificaMSSCessazione notifica, String result) throws Exception
	{
		log.write("9999", "elaboraEsitoMssCessPort");
		// A response of one character makes substring throw StringIndexOutOfBoundsException here,
		// outside the try, so code 1353 is not written for it. Empty responses never get this far,
		// because verificaCessazioneMss rejects them.
		String codiceRitornoMss = result.substring(0, 2);
		// The "39" prefix is added to the bare MSISDN, so "3331234567" becomes "393331234567".
		String msisdnCon39 = "39" + notifica.getMsisdn();
		log.write("9999", " codiceRitornoMss " + codiceRitornoMss + " msisdnCon39 " + msisdnCon39);

		try
		{
			// Only the first two characters choose the branch. A reply "35 xyz" gives "35" and
			// takes the not-permitted branch, while "03" or "AB" fall through to KO.
			if(codiceRitornoMss.equalsIgnoreCase("00"))
			{
				elaboraEsitoOkCessPort(notifica, result, msisdnCon39);
			}// chiudo if
			else if(codiceRitornoMss.equalsIgnoreCase("01")
					|| codiceRitornoMss.equalsIgnoreCase("02"))
			{
				// The retry branch never calls setDaScodareMssVerificaCessOut, so the row's flag
				// is left as it was and only the RetryException reports the outcome.
				elaboraEsitoDaReinviareCessPort(notifica);
			}// chiudo else if
			else if(codiceRitornoMss.equalsIgnoreCase("17")
					|| codiceRitornoMss.equalsIgnoreCase("35"))
			{
				elaboraNotificaInvioNotPermittedMssCessPort(notifica, msisdnCon39);
			}
			else
			{
				elaboraEsitoKoCessPort(notifica);
			}
		}
		catch(RetryException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Any failure in a notification or DAO update is logged as 1353 with the request id
			// and rethrown unchanged.
			log.write("1353", notifica.getId_richiesta());
			ex.printStackTrace();
			throw ex;
		}

		// This line is reached only when a branch finishes normally, so it never runs on the retry
		// path.
		log.write("9999", "END elaboraEsitoMssCessPort");

	}// chiudo method

	/**
	 * KO outcome. The request manager is notified and the row is marked with 0 before code 1352 is
	 * logged. If either step throws, 1352 is not written.
	 */
	private void elaboraEsitoKoCessPort(VerificaMSSCessazione notifica) throws Exception, SQLException
	{
		log.write("9999", "Start elaboraEsitoKoCessPort");
		log.write("9999", "Risposta negativa di MSS " + notifica.getId_richiesta());
		RequestManagerCessPorting.notificaInvioNotOKMSS(notifica.getId_richiesta(), log);
		mssdao.setDaScodareMssVerificaCessOut(0, notifica.getId_richiesta());
		log.write("1352", notifica.getId_richiesta());
		log.write("9999", "END elaboraEsitoKoCessPort");
	}

	/**
	 * Not-permitted outcome (codes "17" and "35"). The manager receives the MSISDN with the "39"
	 * prefix, the flag is then set to 0, and 1352 is logged only if both steps succeed.
	 */
	private void elaboraNotificaInvioNotPermittedMssCessPort(	VerificaMSSCessazione notifica,
																String msisdnCon39) throws Exception, SQLException
	{
		log.write("9999", "Start elaboraNotificaInvioNotPermittedMssCessPort");
		RequestManagerCessPorting.notificaInvioNotPermittedMSS(	notifica.getId_richiesta(),
																msisdnCon39, log);

		mssdao.setDaScodareMssVerificaCessOut(0, notifica.getId_richiesta());

		log.write("1352", notifica.getId_richiesta());
		log.write("9999", "END elaboraNotificaInvioNotPermittedMssCessPort");
	}

	/**
	 * This method always throws, so control never returns to the branch that called it.
	 */
	private void elaboraEsitoDaReinviareCessPort(VerificaMSSCessazione notifica) throws RetryException
	{
		log.write("9999", "Start elaboraEsitoDaReinviareCessPort");
		log.write("9999", "Il messaggio: " + notifica.getId_richiesta()
				+ " da reinviare alla base della risposta di MSS");
		throw new RetryException(	"Verifica Cessazione per id_richiesta:"
									+ notifica.getId_richiesta() + " da reinviare a MSS");
	}

	/**
	 * The full raw reply, return code included, is passed on together with the prefixed MSISDN
	 * before the row is marked.
	 */
	private void elaboraEsitoOkCessPort(VerificaMSSCessazione notifica, String result, String msisdnCon39) throws Exception,
			SQLException
	{
		log.write("9999", "Start elaboraEsitoOkCessPort");
		RequestManagerCessPorting.notificaInvioVerificaOKMSS(	notifica.getId_richiesta(),
																msisdnCon39, result, log);
		mssdao.setDaScodareMssVerificaCessOut(0, notifica.getId_richiesta());
		log.write("1352", notifica.getId_richiesta());
		log.write("9999", "End elaboraEsitoOkCessPort");
	}

	/**
	 * Unlike the porting parser, the substring runs inside the try. A reply shorter than two
	 * characters is therefore caught here, logged as needing a resend for a processing error, and
	 * rethrown. No 1353 code is written in this flow.
	 */
	private void elaboraEsitoMssCess(VerificaMSSCessazione notifica, String result)
			throws RetryException, Exception
	{

		log.write("9999", "Start elaboraEsitoMssCess per Id_richiesta " + notifica.getId_richiesta()
				+ " result " + result);

		try
		{
			String codiceRitornoMss = result.substring(0, 2);
			String msisdnCon39 = "39" + notifica.getMsisdn();
			log.write("9999", " codiceRitornoMss " + codiceRitornoMss + " msisdnCon39 " + msisdnCon39);


			if(codiceRitornoMss.equalsIgnoreCase("00"))
			{
				log.write("9999", " notificaInvioVerificaOKMSS");
				elaboraEsitoOkCess(notifica, result, msisdnCon39);
			}// chiudo if
			else if(codiceRitornoMss.equalsIgnoreCase("01")
					|| codiceRitornoMss.equalsIgnoreCase("02"))
			{
				log.write("9999", " ESITO: DA REINVIARE");

				elaboraEsitoDaReinviareCess(notifica);

			}// chiudo else if
			else if(codiceRitornoMss.equalsIgnoreCase("17")
					|| codiceRitornoMss.equalsIgnoreCase("35"))
			{
				log.write("9999", " notificaInvioNotPermittedMSS");

				elaboraNotificaInvioNotPermittedMss(notifica, msisdnCon39);
			}
			else
			{
				log.write("9999", "Risposta negativa di MSS " + notifica.getId_richiesta());
				elaboraEsitoKoCess(notifica);
			}
		}
		catch(RetryException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			log.write("9999", "Il messaggio: " + notifica.getId_richiesta()
					+ " da reinviare a MSS per errore di elaborazione");
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * KO outcome for the verification flow. The manager is notified first, then the flag is set to
	 * 0, and 1352 is skipped if either step throws.
	 */
	private void elaboraEsitoKoCess(VerificaMSSCessazione notifica) throws Exception, SQLException
	{
		log.write("9999", "START elaboraEsitoKoCess");
		RequestManagerVerificaCess.notificaInvioNotOKMSS(notifica.getId_richiesta(), log);
		mssdao.setDaScodareMssVerificaCessOut(0, notifica.getId_richiesta());
		log.write("1352", notifica.getId_richiesta());
		log.write("9999", "END elaboraEsitoKoCess");
	}

	private void elaboraNotificaInvioNotPermittedMss(VerificaMSSCessazione notifica,
														String msisdnCon39) throws Exception,
			SQLException
	{
		log.write("9999", "START elaboraNotificaInvioNotPermittedMss");
		RequestManagerVerificaCess.notificaInvioNotPermittedMSS(notifica.getId_richiesta(),
																msisdnCon39, log);

		mssdao.setDaScodareMssVerificaCessOut(0, notifica.getId_richiesta());

		log.write("1352", notifica.getId_richiesta());
		log.write("9999", "END elaboraNotificaInvioNotPermittedMss");
	}

	/**
	 * This method always throws a RetryException, and the row's flag is not touched.
	 */
	private void elaboraEsitoDaReinviareCess(VerificaMSSCessazione notifica) throws RetryException
	{
		log.write("9999", "START elaboraEsitoDaReinviareCess");
		log.write("9999", "Il messaggio: " + notifica.getId_richiesta()
				+ " da reinviare alla base della risposta di MSS");
		throw new RetryException(	"Verifica Cessazione per id_richiesta: "
									+ notifica.getId_richiesta() + " da reinviare a MSS");
	}

	/**
	 * OK outcome for the verification flow. The raw reply and the prefixed MSISDN go to
	 * RequestManagerVerificaCess before the row is marked.
	 */
	private void elaboraEsitoOkCess(VerificaMSSCessazione notifica, String result, String msisdnCon39) throws Exception,
			SQLException
	{
		log.write("9999", "START elaboraEsitoOkCess");
		RequestManagerVerificaCess.notificaInvioVerificaOKMSS(	notifica.getId_richiesta(),
																msisdnCon39, result, log);
		mssdao.setDaScodareMssVerificaCessOut(0, notifica.getId_richiesta());
		log.write("1352", notifica.getId_richiesta());
		log.write("9999", "END elaboraEsitoOkCess");
	}

	/**
	 * A failure while sending or while storing the reply is logged with the MSISDN and rethrown,
	 * so no outcome branch runs and the row's flag is not changed.
	 */
	private String getResultVerificaCessazioneMss(VerificaMSSCessazione notifica) throws Exception
	{
		log.write("9999", "getResultVerificaCessazioneMss");
		String result = null;
		try
		{
			result = verificaCessazioneMss(notifica);
			// The raw MSS response is stored before its code is parsed, so it is kept even when
			// the outcome is a retry, KO or parse error.
			storicizzaRispostaMSS(result, notifica);
		}
		catch(Exception ex)
		{
			log.write("9999", "Exception in elaboraVerificaCessazioneMss"
					+ ex.getMessage());
			log.write("9999", "MSS Errore di invio via SSH " + notifica.getMsisdn());
			throw ex;
		}
		log.write("9999", "END getResultVerificaCessazioneMss " + result);
		return result;
	}

	/**
	 * Stores the raw reply on the row identified by id_richiesta, then logs it with the MSISDN.
	 */
	private void storicizzaRispostaMSS(String result, VerificaMSSCessazione notifica) throws SQLException,
			Exception
	{
		log.write("9999", "ottenuta risposta " + result);
		mssdao.setRispostaMssVerificaCessOut(result, notifica.getId_richiesta());
		log.write("9999", "MSS-Result storicizzato correttamente: " + result + "-"
				+ notifica.getMsisdn());
		log.write("9999", "MESSAGGIO INVIATO A MSS " + notifica.getMsisdn());

	}

	/**
	 * Returns the non-empty text after the last MSS prompt. An SSHHandlerException is thrown when
	 * the prompt is absent or nothing follows it.
	 */
	public String verificaCessazioneMss(VerificaMSSCessazione beanVerificaCessazione) throws Exception
	{
		log.write("9999", "Start verificaCessazioneMss");
		// isOk stays false on every failure path, so the catch below audits KO. It becomes true
		// only after all three checks pass.
		boolean isOk = false;
		String result = null;
		// The command is built outside the try, so a failure while building it is not audited
		// through logAction.
		StringBuffer buffer = createCommandToSend(beanVerificaCessazione);
		try
		{
			// A null reply from the SSH manager is treated as a shell that never started.
			result = sendSshCommandToMss(buffer.toString());
			if(result == null)
			{
				log.write("9999", "SSH - Shell non avviata per richiesta: " + buffer.toString());
				throw new SSHHandlerException("SSH - Shell non avviata per richiesta: " + buffer.toString());
			}
			// RISPOSTA MSS CORRETTA: SE PRESENTE CERCO SOLO L'ULTIMA OCCORRENZA
			// DEL PROMPT MSS
			int pos = result.lastIndexOf(Resources.getMSS_prompt());
			if(pos == -1)
			{
				log.write("9999", "SSH - prompt non ricevuto per richiesta: "
						+ buffer.toString());
				// prompt non trovato: genero eccezione
				throw new SSHHandlerException(	"SSH - Prompt non ricevuto per richiesta: "
												+ buffer.toString());
			}

			// The substring cannot yield null, so the check below really catches output that ends
			// with the prompt, which leaves an empty string.
			result = result.substring(pos + Resources.getMSS_prompt().length());

			if(result == null || result.length() == 0)
			{
				log.write("9999", "SSH - Risposta MSS vuota per richiesta: "
						+ buffer.toString());
				// risposta mss vuota : genero errore
				throw new SSHHandlerException(	"SSH - Risposta MSS vuota per richiesta: "
												+ buffer.toString());
			}
		}
		catch(Throwable e)
		{
			logAction("MSS", beanVerificaCessazione.getMsisdn(), isOk);
			throw e;
		}
		isOk = true;

		logAction("MSS", beanVerificaCessazione.getMsisdn(), isOk);

		log.write("9999", "SSH - risposta MSS: " + result);
		return result;
	}

	/**
	 * Both call sites pass the MSISDN, so the ID_Richiesta entry and the oggetto text of the audit
	 * record carry the MSISDN.
	 */
	private void logAction(	String sistema,
							String idRichiesta,
							boolean isOk)
	{

		// Every record written here uses the fixed action code
		// ActionLogMapping.VerificaCessazioneMSS.
		int azione = ActionLogMapping.VerificaCessazioneMSS;

		try
		{
			// The session is identified by this host's address and name and the literal "BEA". All
			// other fields are null.
			SessionInfo sessionInfo = new SessionInfo(	Resources.getHostAddress(),
														Resources.getHostName(), null,
														null, null, null, null, "BEA", null);
			Map params = new HashMap();

			params.put("ID_Richiesta", idRichiesta);
			params.put("Sistema", sistema);
			String oggetto = "Id richiesta = " + idRichiesta;
			// The action is recorded with code 0 and "OK" on success, and with -1 and "KO" on
			// failure.
			Azione action = new Azione(	azione, params, isOk ? 0
																				: -1, oggetto,
										isOk ? "OK"
												: "KO");
			Tracer.log(sessionInfo, action);

		}
		catch(Exception e)
		{
			System.err.println("Errore nel log di sicurezza per l'azione  : " + azione);
			e.printStackTrace();
		}
	}

	/**
	 * The bare MSISDN is sent here without the "39" prefix that the outcome handlers add. With
	 * MSISDN "3331234567" the middle part of the command is "3331234567".
	 */
	private StringBuffer createCommandToSend(VerificaMSSCessazione beanVerificaCessazione)
	{
		log.write("9999", "createCommandToSend");
		StringBuffer buffer = new StringBuffer();
		String attivita = Resources.getMSS_attivita();
		log.write("9999", "attivita " + attivita);
		String terminatore = Resources.getMSS_terminatore();
		log.write("9999", "terminatore " + terminatore);
		// The command has the form "<attivita> <msisdn> <terminatore>", with single spaces between
		// the parts.
		buffer.append(attivita);
		buffer.append(" ");
		buffer.append(beanVerificaCessazione.getMsisdn());
		buffer.append(" ");
		buffer.append(terminatore);
		log.write("9999", "SSH - Il buffer da inviare e' :[" + buffer.toString() + "]");

		return buffer;
	}

	/**
	 * Builds a new SshJ2MaverickManager for each call from the "MSS" session properties: USER,
	 * HOST, private key path and passphrase, PORT, TIMEOUT and IGNORE_HOSTNAME_VERIFICATION. The
	 * known-hosts setting comes from Resources.
	 */
	private String sendSshCommandToMss(String cmd) throws Exception
	{
		log.write("9999", "Start sendSshCommandToMss, command " + cmd);
		String result = null;
		SshJschManager sshManager = null;
		try
		{
			Properties props = Resources.getFTPSessionParams("MSS");
			// Port and timeout are parsed before the manager is built, so a bad TIMEOUT aborts the
			// call before any connection is attempted.
			int port = getPort(props);
			int timeout = getTimeout(props);
			Boolean ignoreHostNameVerification = getIgnoreHostNameVerification(props);
			SshJ2MaverickManager j2sshMaverick = new SshJ2MaverickManager(
					(String) props.get("USER"), (String) props
							.get("HOST"),
					(String) props
							.get("SFTP_PRIVATEKEY_PATH"),
					(String) props
							.get("SFTP_PRIVATEKEY_PASSPHRASE"),
					Resources.getSFTP_KNOWNHOSTS(), port, timeout,
					ignoreHostNameVerification);
			// The reply is returned exactly as received, possibly null. verificaCessazioneMss
			// turns a null reply into an SSHHandlerException.
			result = j2sshMaverick.sendCommand(cmd);
			log.write("9999", "result da MSS " + result);

		}
		catch(Exception ex)
		{
			// The exception is logged with its message and rethrown, so the caller's error
			// handling still runs.
			log.write("9999", "Exception in sendSshCommandToMss " + ex.getMessage());
			throw ex;
		}
		finally
		{
			if(sshManager != null)
				sshManager.close();
		}
		return result;
	}

	private Boolean getIgnoreHostNameVerification(Properties props)
	{
		String ignoreHostNameVerificationStr = (String) props
				.get("IGNORE_HOSTNAME_VERIFICATION");
		// Only the case-insensitive text "true" enables this option. A missing property gives
		// false.
		return Boolean.parseBoolean(ignoreHostNameVerificationStr);
	}

	private int getTimeout(Properties props)
	{
		String timeoutStr = (String) props.get("TIMEOUT");
		// There is no fallback here. A missing or non-numeric TIMEOUT throws NumberFormatException
		// and aborts the send.
		return Integer.parseInt(timeoutStr);
	}

	/**
	 * A missing or non-numeric PORT falls back to 22. For example, "2222" gives 2222, while "abc"
	 * or null (which parseInt also rejects) gives 22.
	 */
	private int getPort(Properties props)
	{
		String portStr = (String) props.get("PORT");
		try
		{
			return Integer.parseInt(portStr);
		}
		catch(NumberFormatException e)
		{
			return 22;
		}
	}

	/**
	 * The process name is the runtime class name. The log path and the info, debug and error types
	 * are read from Resources on each call.
	 */
	@Override
	public LogInfo getLogInfo() throws Exception
	{
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());

		return logInfo;
	}
}// end class
