/*
 * Handles one kind of XML message file in both directions, on top of the behaviour inherited from
 * XMLFileMessageController. On receipt, manageAcqFile turns each request into an id made of sender
 * plus recipient request code. It finds ids repeated within the same file, moves unique requests
 * to the acquired state and stores repeated ones through the duplicate path. For sending,
 * generaXML wraps the files built by NotificatoreAttivHoc with process type "R". invioFile updates
 * the file record, moves recipient requests to the sent state on the first send only, and then
 * transmits the XML, while aggiornaRichiesteDopoGenerazioneFile clears each request's to-send
 * flag.
 */
package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashSet;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.FileName;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatoreAttivHoc;
import mnp.xml.senders.XMLSender;

public class XMLFileProgettoAdHocController extends XMLFileMessageController {

	public XMLFileProgettoAdHocController(
			XMLControllerConfigIF configIF,
			ProcessLogger log) throws Exception {
		super(configIF, log);
	}
	
	/**
	 * Returns 0 only when both Func checks on the inherited fileXML field pass, otherwise 5; the
	 * three parameters are not read.
	 */
	protected int checkFileXMLFormat(final String filexml, final String tipofile, final String nomefile) throws Exception {
		if(Func.checkDonating(this.fileXML) && Func.checkInizialeIdAmministrativo(this.fileXML))
			return 0;
		else
			return 5;
	}
	
	public void manageAcqFile(final FileXML fileXML) throws Exception {
		FileXMLDAO fileXMLDao = null;
		
		try {
			RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
			final FileName fileName = fileXML.getFileName();
			
			 fileXMLDao = new FileXMLDAO();
			 // The incoming file record is set to 0 before any request is processed, so it stays
			 // set even if a later request makes the method throw.
			 fileXMLDao.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(), 0);
			// In the first pass an id seen a second time goes into richiesteDuplInFile, so every
			// copy of it is treated as a duplicate, the first one included. With ids A, B, A,
			// myRequests is {A, B} and the duplicate set is {A}: both A rows are saved as
			// duplicates and only B is advanced.
			HashSet richiesteDuplInFile = new HashSet();
			HashSet myRequests = new HashSet();
			for (int i = 0; i < elencoRichieste.length; i++) {
				// For example, sender X and request code 123 give the id "X_123".
				String id_richiesta = fileName.getMittente()+"_"+ elencoRichieste[i].getCodice_richiesta_recipient();
				elencoRichieste[i].setId_richiesta(id_richiesta);
				if ( ! myRequests.contains(id_richiesta))
					myRequests.add(id_richiesta);
				else
					richiesteDuplInFile.add(id_richiesta);
			}

			for (int i = 0; i < elencoRichieste.length; i++) {
				// Each request has its own try, so a refused transition or an annulled request
				// does not stop the rest of the file.
				try {
				if ( ! richiesteDuplInFile.contains(elencoRichieste[i].getId_richiesta())) {
					RichiestaDonorBO donorBO = new RichiestaDonorBO(elencoRichieste[i], fileName, true);
					donorBO.avanzaStatoInAcquisita(fileName, log);
				}
				else {
					RichiestaDonorBO donorBO = new RichiestaDonorBO();
					donorBO.salvaRichiestaDuplicata(elencoRichieste[i], fileName, true, log);
					log.write("0050", elencoRichieste[i].getId_richiesta() + " - " + 1  );	
				}

				} catch (StateTransitionNotPossibleException ex) {
					// A request that cannot move to the acquired state is stored through the same
					// duplicate path, without the 0050 log line; annulled requests are skipped
					// without any record.
					RichiestaDonorBO donorBO = new RichiestaDonorBO();
					donorBO.salvaRichiestaDuplicata(elencoRichieste[i], fileName, true, log);
				} catch (RequestAnnullatedException ex) {
				}
			}
			
		} catch (Exception ex) {
			// Any other exception aborts the remaining requests and is rethrown to the caller.
			ex.printStackTrace();
			throw ex;
		}
	}
	
	protected void invioFile(final FileXML fileXML) throws Exception {
		String nomeFile = null;
		int tipoFile = -1;
		String tipoProcesso = null;
		int num_invii = -1;
		
		try {
			try {
				nomeFile = fileXML.getFileName().getNomeFile();
				tipoFile = fileXML.getTipo_file();
				tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);

				log.write("9999", "Eseguo update NomeFile:" + nomeFile + ";TipoFile: " + tipoFile + ";TipoProcesso: " + tipoProcesso);
				// The database updates (to-send flag 2, send counter, send date) happen before the
				// actual transmission, so they remain even if sendXML later fails.
				fileXMLDAO.setDaInviare(nomeFile, 2);
				num_invii = fileXMLDAO.incrementaInvii(nomeFile);
				
				fileXMLDAO.setDataInvioFile(nomeFile);
			
				RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
				RichiestaRecipient richiestaRecipient = null;
				RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
				// The counter is 1 only on the first send, so resends and files on the alternative
				// channel skip the state transitions. Here the id is the bare recipient code with
				// no sender prefix.
				if (num_invii == 1 && ! fileXML.getIsCanaleAlternativo()) {
					for (int i = 0; i < elencoRichieste.length; i++) {
						String id_richiesta = elencoRichieste[i].getCodice_richiesta_recipient();
						elencoRichieste[i].setId_richiesta(id_richiesta);
						richiestaRecipient = richRecDAO.loadRecipientRequest(id_richiesta);
						try {
							RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richiestaRecipient);
							recipientBO.avanzaStatoInInviata(fileXML, log);
						
						} catch (StateTransitionNotPossibleException ex) {}
					}
				}
				
				log.write("9999", "Eseguo spedizione effettiva NomeFile:" + nomeFile);
				
				XMLSender.sendXML(fileXML.getXML(), String.valueOf(fileXML.getTipo_file()), nomeFile, fileXML.getFileName().getDestinatario());
				
			} catch (InterruptedIOException tex) {
				log.write("0076", nomeFile + ", reason: " + tex.toString());
				throw tex;
			} catch (IOException ioex) {
				log.write("0072", fileXML.getFileName().getNomeFile() + " - " + fileXML.getFileName().getMittente());
				throw ioex;
			} catch (Exception ex) {
				log.write("0075", fileXML.getFileName().getNomeFile());
				ex.printStackTrace();
				throw ex;
			}
		} finally {
		}
	}
	
	
	/**
	 * Returns null when the generator returns null; otherwise it returns one wrapper per generated
	 * file, each tagged with process type "R".
	 */
	public FileXMLToProcess[] generaXML() throws Exception {
		FileXMLToProcess[] ret = null;
		
		NotificatoreAttivHoc genAttiv = new NotificatoreAttivHoc(configIF);
		FileXML[] fXML = genAttiv.generazioneXMLFiles();
		if (fXML == null)
			return null;
		
		ret = new FileXMLToProcess[fXML.length];
		for(int i=0; i<fXML.length; i++){
			ret[i] = new FileXMLToProcess();
			ret[i].setFileXML(fXML[i]);
			ret[i].setTipoProcesso("R");
		}
		
		return ret;
	}
	
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception {
		RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])(fileToSend.getFileXML()).getOggettoRichiestaSeq();
		RichiestaRecipientDAO richiestaRecDAO = new RichiestaRecipientDAO();
		for (int j = 0; j < elencoRichieste.length; j++) {
			// The same unprefixed recipient code used in invioFile identifies the request whose
			// to-send flag is reset to 0.
			String id_richiesta = elencoRichieste[j].getCodice_richiesta_recipient();
			elencoRichieste[j].setId_richiesta(id_richiesta);
			richiestaRecDAO.updateDaInviare(id_richiesta, 0);
		}
	}
	
	public void aggiornaRichiestaPrimaGenerazioneFile() throws Exception {
		RichiestaRecipientDAO recipientDAO = new RichiestaRecipientDAO();
		recipientDAO.ricalcolaDateAttivazioneRec(50);
	}

}
