package mnp.manager.ui;

import java.sql.SQLException;

import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.ui.EsitoRichiestaCA;
import mnp.objects.ui.InviaBean;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Classe utilizzata per controllare l'esito delle richieste I possibili controlli sono: - se l'ID della richiesta inviata corrisponde a una richiesta precendentemente 
 * caricata da un recipient - se la richiesta precedentemente caricata da un recipient e' includibile in un XML da inviare al destinatario specificato
 */
public class RequestChecker implements ErrorCodesCA, Loggable {

	private ProcessLogger log;

	private String _userID;

	public RequestChecker(final String userID) throws Exception {

		_userID = userID;

		try {

			//crea l'oggetto Process Logger
			log = new ProcessLogger(this);

		} catch (final Exception ex) {

			ex.printStackTrace();

			System.out.println("Errore nella creazione del ProcessLogger");

			throw new Exception("Errore nella creazione del log applicativo");
		}
	}

	/**
	 * Ritorna l'esito per le richieste non in errore dell'InviaBean Il caller deve gestire correttamente le richieste in errore
	 * 
	 * @see mnp.objects.ui.InviaBean
	 */
	public InviaBean getEsitoRichiesta(final InviaBean inviobean)
			throws Exception {

		// dest needs at least one element; dest[0] builds the ids checked against every recipient.
		final String[] dest = inviobean.getDestinatario();
		final int tipo_file = inviobean.getTipoFile();
		final String proc = inviobean.getTipoProcesso();
		final EsitoRichiestaCA[] erCA = inviobean.getEsitoRichiesta();

		try {

			// controllo l'esistenza del codice richiesta
			for (int i = 0; i < erCA.length; i++) {
				// Each incoming outcome is overwritten: the entry becomes OK or KO only from the
				// database check.
				final EsitoRichiestaCA e = erCA[i];
				e.setRichiesta(calcIDRichiesta(erCA[i].getRichiestaAOM(), dest[0],
						proc));
				if (isRichiestaIn(e.getRichiesta(), proc)) {
					e.setEsito("OK");
					e.setCausale(null);
				} else {
					e.setEsito("KO");
					e.setCausale("Richiesta non presente nel processo");
				}
			}
			// ho determinato quali erano gia' in stato KO

			// verifico successivamente, per ogni destinatario, che le
			// richieste rimaste in OK siano includibili in un file XML
			for (int i = 0; i < dest.length; i++) {
				// An entry stays OK only if every recipient can include it; once KO, later
				// recipients skip it.
				for (int j = 0; j < erCA.length; j++) {
					final EsitoRichiestaCA e = erCA[j];
					// This is a reference comparison. It matches because the first loop assigns
					// the literal "OK"; an equal string built at runtime would not match.
					if (e.getEsito() == "OK") { // sono ok solo le righe totalmente ok
						String richiesta = null;
						if (!canIncludeInFileXML(e.getRichiesta(), dest[i],
								tipo_file, proc)) {
							e.setEsito("KO");
							e
									.setCausale("Impossibile includere la richiesta");
						}
					}
				}
			}

			inviobean.setEsitoRichiesta(erCA);

		} catch (final SQLException sqlex) {

			// Any failure replaces the result with a generic message, and the bean's result array
			// is not set.
			log.error(sqlex, sqlex.toString());
			throw new Exception("Operazione nel Database non riuscita");

		} catch (final Exception ex) {

			log.error(ex, ex.toString());
			throw new Exception("Errore durante il controllo delle richieste");
		}

		return inviobean;
	}

	/**
	 * Controlla se una richiesta e' nel database nella tabella specificata dal processo
	 * 
	 * @param id_richiesta :
	 *            l'id della richiesta
	 * @param proc :
	 *            il processo in cui controllare
	 * @return true se la richiesta e' presente nel processo altrimenti false
	 */
	public static boolean isRichiestaIn(final String id_richiesta, final String proc)
			throws Exception {
		boolean ret = false;

		// The table to search depends only on the process code.
		final String tabella = Func.getTableName(proc);

		final BusinessOperation db = DBFrontEnd.getInstance();
		ret = db.isRichiestaIn(id_richiesta, tabella);

		return ret;
	}

	/**
	 * Controlla se una richiesta ha il potenziale di poter essere inviata a un recipient in uno specifico processo
	 * 
	 * @param id_richiesta :
	 *            l'id della richiesta
	 * @param dest :
	 *            il recipient destinatario
	 * @param tipo_file:
	 *            identificativo del tipo di file che dovrebbe contenere la richiesta
	 * @return true se e' possibile, false altrimenti.
	 */
	private static boolean canIncludeInFileXML(final String id_richiesta,
			final String dest, final int tipo_file, final String proc) throws SQLException {
		boolean ret = false;

		final BusinessOperation db = DBFrontEnd.getInstance();
		ret = db.isFileXMLsendFor(id_richiesta, dest, tipo_file, proc);

		return ret;
	}

	/**
	 * Processes "D" and "P", in any case, prefix the recipient: "XYZ" and "0001" give "XYZ_0001".
	 * Other processes keep the id unchanged.
	 */
	private static String calcIDRichiesta(final String id_richiesta, final String dest, final String proc) {
		String ret;
		if (proc.equalsIgnoreCase("D")) {
			ret = dest + "_" + id_richiesta;
		} else if (proc.equalsIgnoreCase("P")) {
			ret = dest + "_" + id_richiesta;
		} else {
			ret = id_richiesta;
		}

		return ret;
	}

	@Override
	public LogInfo getLogInfo() throws Exception {
		final LogInfo logInfo = new LogInfo();

		logInfo.setProcess("GUI_" + _userID);
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());

		return (logInfo);
	}

}
