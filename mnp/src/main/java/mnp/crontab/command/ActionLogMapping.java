/*
 * Fixed integer codes, one per action, that callers such as SecurityLogger.logM2M pass as the
 * azione argument, where they become the action number of the Azione handed to Tracer; the text of
 * each number lives only in the LOG_ACTION list.
 */
package mnp.crontab.command;

/**
 * Codes of the actions written to the security log (it.zentera.logging.Azione). Each code is a key
 * of the list of values LOG_ACTION, which gives its description in the log.
 */
public class ActionLogMapping {

	/**
	 * Codes run without gaps from 1 to 43 in the alphabetical order of the names, so a new action
	 * needs an unused number and a LOG_ACTION entry under that code; LovDAO.selectByLovName
	 * returns such codes as trimmed String keys, e.g. "6".
	 */
	public static final int AcquisizioneFileCanaleAlternativo = 1;
	public static final int AcquisizioneFileForzaturaPrevalidazione = 2;
	public static final int AcquisizioneFileRecuperoFuoriStandard = 3;
	public static final int AnnullaRichiesta = 4;
	/**
	 * Block codes 5 and 6 pair with the unblock codes 37 and 38, for donor and recipient; the
	 * pairs are far apart only because the numbers follow name order.
	 */
	public static final int BloccaRichiestaDonor = 5;
	public static final int BloccaRichiestaRecipient = 6;
	public static final int CreaListaFileCanaleAlternativo = 7;
	public static final int EsecuzioneReport = 8;
	public static final int InviaFileCanaleAlternativo = 9;
	public static final int InvioCessazioneEsitiGISP = 10;
	public static final int InvioFileSFTP = 11;
	public static final int InvioFileXml = 12;
	public static final int InvioNotificaInfobus = 13;
	public static final int ModificaMovimentazioneRecipient = 14;
	public static final int ModificaPrioritaRichiesta = 15;
	/**
	 * The DBCGO notification codes 16 to 26 differ by process and kind of request (TC, virtual,
	 * MVNO to MVNO), so each variant is logged under its own code.
	 */
	public static final int NotificheRichiesteDonorDBCGO = 16;
	public static final int NotificheRichiesteDonorTCDBCGO = 17;
	public static final int NotificheRichiesteDonorVirtTCDBCGO = 18;
	public static final int NotificheRichiesteDonorVirtualeDBCGO = 19;
	public static final int NotificheRichiestePortingDBCGO = 20;
	public static final int NotificheRichiesteRecipientDBCGO = 21;
	public static final int NotificheRichiesteRecipientTCDBCGO = 22;
	public static final int NotificheRichiesteRecipientVirtM2MTCDBCGO = 23;
	public static final int NotificheRichiesteRecipientVirtTCDBCGO = 24;
	public static final int NotificheRichiesteRecipientVirtualeDBCGO = 25;
	public static final int NotificheRichiesteRecipientVirtualeMvno2MvnoDBCGO = 26;
	public static final int RicercaRichieste = 27;
	public static final int RicercaRichiesteCessazione = 28;
	public static final int RicercaRichiesteCessazioneVolontaria = 29;
	public static final int RicercaRichiesteDonor = 30;
	public static final int RicercaRichiesteRecipient = 31;
	public static final int RicercaRichiesteTerzaParte = 32;
	public static final int RicezioneEsitiGISP = 33;
	public static final int RicezioneFileXml = 34;
	public static final int RicezioneNotificaInfobus = 35;
	public static final int RinviaFileCanaleAlternativo = 36;
	public static final int SbloccaRichiestaDonor = 37;
	public static final int SbloccaRichiestaRecipient = 38;
	public static final int SimulazioneRichiestaMSS = 39;
	public static final int StatoRichiesteDonor = 40;
	public static final int StatoRichiesteRecipient = 41;
	public static final int StatoRichiesteTerzaParte = 42;
	public static final int VerificaCessazioneMSS = 43;

}
