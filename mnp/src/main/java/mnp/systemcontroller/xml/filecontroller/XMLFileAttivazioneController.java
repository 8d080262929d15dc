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
import mnp.xml.senders.NotificatoreAttivRec;
import mnp.xml.senders.XMLSender;

public class XMLFileAttivazioneController extends XMLFileMessageController {

	
	public XMLFileAttivazioneController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
		super(configIF, log);
	}

	@Override
	protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception {

		// 5: file di attivazione non atteso
		if( ! (Func.checkDonating(fileXML) && Func.checkInizialeIdAmministrativo(fileXML)) )
			return 5;

		return 0;
	}

	/**
	 * Per ogni richiesta del file si costruisce l'ID_RICHIESTA e, se non duplicata nel file,
	 * si porta la richiesta in stato ACQUISITA; altrimenti la si salva come duplicata
	 */
	@Override
	public void manageAcqFile(FileXML fileXML) throws Exception 
	{
		FileXMLDAO fileXMLDao = null;
		try
		{
			RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[]) fileXML.getOggettoRichiestaSeq();
			
			FileName fileName = fileXML.getFileName();

			fileXMLDao = new FileXMLDAO();
			
			fileXMLDao.setDaScodareFileXmlIn(fileName.getNomeFile(), 0);
			
			// verifico che non ci siano richieste duplicate nel file
			HashSet richiesteDuplInFile = new HashSet();
			HashSet myRequests = new HashSet();
			
			for (int i = 0; i < elencoRichieste.length; i++)
			{
				// inizializzazione dell'ID_RICHIESTA
				String id_richiesta = fileName.getMittente()+"_"+elencoRichieste[i].getCodice_richiesta_recipient();
				elencoRichieste[i].setId_richiesta(id_richiesta);
				// N.B.: controllo le richieste duplicate a prescindere dall'operatore donante
				// se non è stato ancora inserito nell'Hashset lo aggiungo altrimenti lo metto tra le richieste duplicate
				if (!myRequests.contains(id_richiesta))
				{
					myRequests.add(id_richiesta);
				}
				else
				{
					richiesteDuplInFile.add(id_richiesta);
				}
			}
			
					
			for (int i = 0; i < elencoRichieste.length; i++)
			{
				RichiestaDonorBO donorBO = new RichiestaDonorBO(elencoRichieste[i], fileName, false);
				// An unrecognised donating operator is only logged, and the request is still
				// processed.
				if(!donorBO.isTIMoperator()){	
					log.write("9999", "ID AMMINISTRATIVO OPERATORE DONATING NON RICONOSCIUTO: " + elencoRichieste[i].getCodiceOperatoreVirtualeDonating() + " SU ID_RICHIESTA = " + elencoRichieste[i].getId_richiesta());
				}
								
				// metto in acquisita le richieste solo se non sono duplicate
				if (!richiesteDuplInFile.contains(elencoRichieste[i].getId_richiesta()))
				{
					try
					{
						donorBO.avanzaStatoInAcquisita(fileName, log);
					}
					catch(StateTransitionNotPossibleException ex)
					{
						// A refused transition stores the request as a duplicate. An annulled
						// request is skipped without any action.
						donorBO.salvaRichiestaDuplicata(elencoRichieste[i], fileName, false, log);
					}					
					catch (RequestAnnullatedException ex)
					{
					}
				}
				else
				{	
					// memorizzazione della richiesta duplicata
					donorBO.salvaRichiestaDuplicata(elencoRichieste[i], fileName, false, log);
				}
				
			}
	
			
		}
		catch (Exception ex) 
		{
	    	// Requests handled before the failure keep their new state.
	    	ex.printStackTrace();
	    	throw ex;
	    }
		

	}

	
	
	/**
	 * invia il file XML e, alla prima spedizione su canale non alternativo, porta le richieste recipient in INVIATA
	 * 	
	 * 
	 * @param fileXML
	 * @throws Exception
	 */
	protected void invioFile(FileXML fileXML) throws Exception
	{
		String nomeFile = null;
		int tipoFile = -1;
		String tipoProcesso = null;
		int num_invii = -1;
		
		try 
		{
			nomeFile = fileXML.getFileName().getNomeFile();
			tipoFile = fileXML.getTipo_file();
			tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);
			log.write("9999","Eseguo update NomeFile:" + nomeFile + ";TipoFile: " + tipoFile + ";TipoProcesso: " + tipoProcesso);
			// Flag set to 2 here, while the ACK controller sets 0.
			fileXMLDAO.setDaInviare(nomeFile, 2);
			num_invii = fileXMLDAO.incrementaInvii(nomeFile);
			fileXMLDAO.setDataInvioFile(nomeFile);
			
			// si verifica il canale alternativo
			RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[]) fileXML.getOggettoRichiestaSeq();
			RichiestaRecipient richiestaRecipient = null;
			RichiestaRecipientDAO richRecDAO = new RichiestaRecipientDAO();
			// Requests move to INVIATA only on the first send over the normal channel, and before
			// sendXML, so a failed send still leaves them advanced.
			if ((num_invii == 1) && (!fileXML.getIsCanaleAlternativo()))
			{
				// se la request è stata spedita correttamente (prima spedizione) metto la richiesta in INVIATA
				for (int i = 0; i < elencoRichieste.length; i++)
				{
					// inizializzazione dell'ID_RICHIESTA
					String id_richiesta = elencoRichieste[i].getCodice_richiesta_recipient();
					elencoRichieste[i].setId_richiesta(id_richiesta);
	
					// recupero la richiesta recipient con id_richiesta uguale a quello relativo all'XML appena spedito
					richiestaRecipient = richRecDAO.loadRecipientRequest(id_richiesta);
					try
					{
						RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richiestaRecipient);
						recipientBO.avanzaStatoInInviata(fileXML, log);
					}
					catch(StateTransitionNotPossibleException ex)
					{
						// transizione non possibile: la richiesta resta nello stato corrente
					}
				}
			}
			
			log.write("9999","Eseguo spedizione effettiva NomeFile:" + nomeFile);
			
			XMLSender.sendXML(fileXML.getXML(), String.valueOf(fileXML.getTipo_file()), nomeFile, fileXML.getFileName().getDestinatario());
		}
	
		catch (InterruptedIOException tex) 
		{
			log.write("0076", nomeFile + ", reason: " + tex.toString());
	    	throw tex;
	    }
		catch (IOException ioex) 
		{	
			log.write("0072", fileXML.getFileName().getNomeFile() + " - " + fileXML.getFileName().getMittente());
	    	throw ioex;
	    }
	    catch (Exception ex) 
	    {
	    	log.write("0075", fileXML.getFileName().getNomeFile());
	    	ex.printStackTrace();
	    	throw ex;
	    }
		
	}
	
	
	public FileXMLToProcess[] generaXML() throws Exception
	{
		FileXMLToProcess[] ret = null;
		
		NotificatoreAttivRec genAttiv = new NotificatoreAttivRec(configIF);
		
		FileXML[] fXML = genAttiv.generazioneXMLFiles();
		
		// Null, not an empty array, means nothing was generated, so callers must check for null.
		if(fXML == null)
			// nessuna richiesta da associare ad un file di attivazione
			return null;
		
		ret = new FileXMLToProcess[fXML.length];
		
		
		for(int i=0; i < fXML.length; i++){	
			ret[i] = new FileXMLToProcess();
			ret[i].setFileXML(fXML[i]);
			// Every generated file is tagged with process type R.
			ret[i].setTipoProcesso("R");
		
		}
		
		return ret;	
	}

	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend)throws Exception {
		
		RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[]) fileToSend.getFileXML().getOggettoRichiestaSeq();

		RichiestaRecipientDAO richiestaRecDAO = new RichiestaRecipientDAO();
		
		for(int j=0; j < elencoRichieste.length; j++)
		{	
			String id_richiesta = elencoRichieste[j].getCodice_richiesta_recipient();
		
			elencoRichieste[j].setId_richiesta(id_richiesta);
			
			// Uses the bare recipient code as id_richiesta, matching invioFile.
			richiestaRecDAO.updateDaInviare(id_richiesta, 0);
		}


		
	}

	@Override
	public void aggiornaRichiestaPrimaGenerazioneFile() throws Exception
	{
		RichiestaRecipientDAO recipientDAO = new RichiestaRecipientDAO();
		
		// ricalcolo la data di inizio attivazione delle richieste recipient
		recipientDAO.ricalcolaDateAttivazioneRec(25);
	}

}
