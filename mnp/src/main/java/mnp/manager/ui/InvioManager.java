package mnp.manager.ui;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.Vector;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.ui.EsitoRichiestaCA;
import mnp.objects.ui.InviaBean;
import mnp.objects.ui.LoginBean;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.ui.XMLGenerator;

/*
 * Classe di controllo per la client UI
 */

public class InvioManager implements ErrorCodesCA, Loggable {
	public InviaBean invia = new InviaBean();
	private LoginBean _loginBean;
	private ProcessLogger log;
	
	/**
	 * Creo un'istanza dell'area d'interscambio
	 */
	public InvioManager(InviaBean invia, LoginBean loginBean)
		throws Exception {

		// Memorizzo il bean ottenuto in uscita dall'interfaccia utente
		this.invia = invia;
		_loginBean = loginBean;
		try {
			log = new ProcessLogger(this);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw new Exception("Errore nella creazione del log applicativo");
		}

	}
	/**
	 * Legge le richieste dal file indicato nel bean e ne ottiene
	 * l'esito tramite il RequestChecker
	 */

	public InviaBean inviaFile() {

		EsitoRichiestaCA[] esito = null;
		String[] aRichiesta = null;

		try {
			aRichiesta = leggiRowsFile(invia.getServerFilePath());
			esito =
				new EsitoRichiestaCA[aRichiesta.length];
			for (int i = 0; i < aRichiesta.length; i++) {
				esito[i] = new EsitoRichiestaCA();
				esito[i].setRichiestaAOM(aRichiesta[i]);
			}
			invia.setEsitoRichiesta(esito);

			try {
				RequestChecker requestChecker = new RequestChecker(_loginBean.getUserID());
				invia = requestChecker.getEsitoRichiesta(invia);
			}
			catch (Exception ex) {
				invia.setEsitoOperazione(ex.toString());
				return invia;
			}
		} catch (Exception ex) {
			invia.setEsitoOperazione(ex.toString());
			return invia;
		}
		return invia;
	}
	/**
	 * Genera, per ogni destinatario, i file xml con le richieste
	 * che hanno ottenuto esito OK, li salva e restituisce i nomi
	 * dei file generati
	 */
	public InviaBean salvaFile() {

		
		XMLGenerator xmlGen = new XMLGenerator(_loginBean.getUserID());
		Vector vFileXML = null;
		String[] aRichiesteOk = null;
		Vector v = new Vector();
		String[] aDestinatario = invia.getDestinatario();
		String sTipoProcesso = invia.getTipoProcesso();
		int iTipoFile = invia.getTipoFile();
		int iModalitaInvio = 0;
		String[] aNomeFileGenerati = null;

		EsitoRichiestaCA[] esito = invia.getEsitoRichiesta();

		if (invia.getModalitaInvio().equalsIgnoreCase("HTTPS")) {
			iModalitaInvio = 0;
		} else if (invia.getModalitaInvio().equalsIgnoreCase("FILE")) {
			iModalitaInvio = 1;
		}
		/**
		*	Creo il vettore con le richieste "OK"
		*/
		aRichiesteOk = caricaArrayRichieste(esito);

		try {

			// creo l'oggetto file xml
			vFileXML = new Vector();
			FileXML[] fileXML = null;
			for (int i = 0; i < aDestinatario.length; i++) {
				try {
					fileXML = xmlGen.getFiles( aRichiesteOk, iTipoFile, sTipoProcesso, aDestinatario[i] );
					if (fileXML.length == 0) {
						System.out.println("File NON Generato");
						invia.setEsitoOperazione(
							"Impossibile generare il file per le richieste selezionate");
						return invia;
					}
					vFileXML.add(fileXML);
				} catch (Exception ex) {
					log.error(ex, ex.toString());
					invia.setEsitoOperazione(ex.toString());
					return invia;
				}
			}

			try {
				RequestSaver reqSaver = new RequestSaver(_loginBean.getUserID());
				FileXML[] item = null;
				Iterator iter = vFileXML.iterator(); 
				while (iter.hasNext()) {
					item = (FileXML[]) iter.next();
					reqSaver.salvaFile(item, iModalitaInvio, sTipoProcesso);

				}
			} catch (Exception ex) {
				invia.setEsitoOperazione(ex.toString());
				return invia;
			}
		} catch (Exception e) {
			log.error(e, e.toString());
			invia.setEsitoOperazione("Si è verificato un errore generico");
			return invia;
		}
		// Prendo i nomi dei file generati
		v = new Vector();
		FileXML[] item = null;
		Iterator iter = vFileXML.iterator();
		while (iter.hasNext()) {
			item = (FileXML[]) iter.next(); 
			for (int i = 0; i < item.length; i++) {
				v.addElement(item[i].getFileName().getNomeFile());
			}

		}

		aNomeFileGenerati = new String[v.size()];
		v.copyInto(aNomeFileGenerati);
		invia.setNomeFileGenerati(aNomeFileGenerati);

		return invia;
	}

	/*
		Ritorna il vettore con tutte le linne del file di input
	*/
	private String[] leggiRowsFile(String sNomeCompletoFile) throws Exception {
		String[] fileXMLString = null;
		String line = "";
		RandomAccessFile reader = null;
		try {

			File fileDaLeggere = new File(sNomeCompletoFile);
			reader =
				new RandomAccessFile(fileDaLeggere, "r");
			Vector contenuto = new Vector();

			//riempie la struttura con il contenuto del file
			while (line != null) {
				line = reader.readLine();
				if (line != null)
					contenuto.addElement(line.trim());

			}
			reader.close();
			fileDaLeggere = null;
			int len = contenuto.size();
			fileXMLString = new String[len];
			contenuto.copyInto(fileXMLString);
			return fileXMLString;
		} catch (Exception e) {
			log.error(e, e.toString());
			throw new Exception("Impossibile leggere il file");
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ex) {
				}
			}
		}
	}
	
	/**
	 * Restituisce in un vettore le richieste cha hanno ottenuto esito OK
	 */
	private String[] caricaArrayRichieste(EsitoRichiestaCA[] esito) {

		String[] aRichiesteOk = null;
		Vector v = new Vector();
		try {

			for (int i = 0; i < esito.length; i++) {

				if (esito[i].getEsito().equals("OK")) {
					v.addElement(esito[i].getRichiesta());
				}
			}
			aRichiesteOk = new String[v.size()];
			v.copyInto(aRichiesteOk);

		} catch (Exception e) {
			System.out.println(
				"Errore nel caricamento array delle richieste OK.");
			e.printStackTrace();
		}
		return aRichiesteOk;
	}

	/**
	* Returns the LogInfo for the process
	*/
	public LogInfo getLogInfo() throws Exception {

		LogInfo logInfo = new LogInfo();
		//Proprietā utilizzata per settare la directory di log
		logInfo.setProcess("GUI_" + _loginBean.getUserID());
		//Proprietā utilizzata per settare la directory di log
		logInfo.setLogPath(Resources.getLogPath());
		//Proprietā utilizzata per settare il prefisso del file di log di string
		logInfo.setTypeInfo(Resources.getTypeInfo());
		//Proprietā utilizzata per settare il prefisso del file di log di debugging
		logInfo.setTypeDebug(Resources.getTypeDebug());
		//Proprietā utilizzata per settare il prefisso del file di log di eeccezioni
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;

	}
}
