/*
 * Processes files whose messages carry a residual credit amount, in both directions. On receipt,
 * manageAcqFile marks the incoming file in the database and then, for each message, parses the
 * amount and dates and updates the TC request found on the matching recipient request. For
 * sending, generaXML asks NotificatoreSbloccoImportoDonor for files,
 * aggiornaRichiesteDopoGenerazioneFile clears the send flag of each request they list, and
 * invioFile records the send, moves requests to shipped on the first send only, and passes the XML
 * to XMLSender. getDataNotifica is shared by both directions to join a date and a time into one
 * Date.
 */
package mnp.systemcontroller.xml.filecontroller;

import java.io.InterruptedIOException;
import java.util.Date;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.exception.NonExistantRequestException;
import mnp.exception.RequestIncompatibleException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatoreSbloccoImportoDonor;
import mnp.xml.senders.XMLSender;

public class XMLFileSbloccoImportoController extends XMLFileMessageController{
	
	/**
	 * Pattern for the string getDataNotifica builds: a yyyy-MM-dd part and an HH:mm part joined by
	 * one space.
	 */
	private static final String DATETIME_TYPE = "yyyy-MM-dd HH:mm";
	private static final String DATE_TYPE = "yyyy-MM-dd";
	private static final String TIME_TYPE = "HH:mm";
	
	public XMLFileSbloccoImportoController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
		super(configIF, log);
	}

	
	/**
	 * The three parameters are not read; the check runs on the inherited fileXML field, so that
	 * field must already hold the file. Returns 6 when the check fails, 0 otherwise.
	 */
	protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception {
		// controllo iniziale codice amministrativo
		if (!Func.checkInizialeIdAmministrativo(this.fileXML))
			return 6;
		return 0;
	}


	/**
	 * Each message's recipient request code is used unchanged as its request id, unlike invioFile,
	 * which prefixes the addressee. A failure in one message does not stop the others.
	 */
	public void manageAcqFile(FileXML fileXML) throws Exception {
		RichiestaXMLAOM[] msgList = null;
	   	int quanti=-10;
		
		String id_rich=null;
		FileXMLDAO fileXMLDao = null;
        
//      acquisizione file dato che va processato
		fileXMLDao = new FileXMLDAO();
        // The dequeue flag is written before the loop, so it is already 0 even when every message
        // afterwards fails.
        fileXMLDao.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(), 0);

		// The cast requires the parser to have produced RichiestaXMLAOM objects; a different array
		// type throws out of the method before any message is handled.
		msgList = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
		quanti = msgList.length;
		for (int i=0;i<quanti;i++){
			  id_rich = msgList[i].getCodice_richiesta_recipient();
              msgList[i].setId_richiesta(id_rich);
              int stato = -1;
              
              // A missing request is logged as 0055, and the two state errors are only printed.
              // Any other error, such as parseFloat on a null or non-numeric amount, is logged and
              // the next message follows.
              try{
            	  // Recupero i dati 
            	  float credito = Float.parseFloat(msgList[i].getImportoCreditoResiduo());
            	  // TODO Verificare il formato della data ricevuta
                  Date dataAckTc = DateUtils.toDate(fileXML.getFileName().getData_eff(), "yyyy-MM-dd HH:mm:ss");
                  
                  // Ricostruisco la data di notifica recipient
                  Date dataNotificaRecipient = getDataNotifica(msgList[i].getDataNotificaCredito(), msgList[i].getOraNotificaCredito());
                  
                  RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(id_rich);
                  // A null TC request is not an exception here; it is written to the log as 9999
                  // and the loop moves on.
                  RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO) recipientBO.getTcRequest();
                  if (richiestaRecipientTcBO == null) {
                	  log.write("9999", "Ricevuto sblocco importo per richiesta TC non esistente, id_richiesta:" + id_rich);
                  } else
                	  // Aggiorno la richiesta TC
                	  richiestaRecipientTcBO.notificaRicezioneSbloccoImportoDonating(credito, dataNotificaRecipient, fileXML.getFileName().getNomeFile(), dataAckTc, log);
                   
              }catch(NonExistantRequestException ne){//richiesta non esistente
                log.write("0055", id_rich);
              }catch(StateTransitionNotPossibleException e){
				System.out.println("Impossibile transire di stato per la richiesta: "+id_rich);
			      }catch(RequestIncompatibleException rex){
					System.out.println("Impossibile transire di stato per la richiesta: "+id_rich);
              }catch(Exception ex){
                log.write("9999", "Errore elaborazione richiesta: " + id_rich + ", reason: " + ex.toString());
              }
		}
        
	}


	/**
	 * The send flag (2), the send counter and the send date are all written before the XML goes
	 * out, so a failed send still leaves the counter raised and a retry sees num_invii above 1.
	 */
	protected void invioFile(FileXML fileXML) throws Exception {
		String nomeFile=null;
        int tipoFile=-1;
		String tipoProcesso = null;
        int num_invii=-1;

	    try{
	      nomeFile = fileXML.getFileName().getNomeFile();
          tipoFile=fileXML.getTipo_file();
		  tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);
		  log.write("9999","Eseguo update NomeFile:"+nomeFile+";TipoFile: "+tipoFile+";TipoProcesso: "+tipoProcesso);

          fileXMLDAO.setDaInviare(nomeFile, 2);
          num_invii= fileXMLDAO.incrementaInvii(nomeFile);
          fileXMLDAO.setDataInvioFile(nomeFile);

          RichiestaXMLAOM[] elencoRichieste =  (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();

          //verifica se e' la prima volta
          if (num_invii==1) {
              // State updates happen only on the first send and never for the alternative channel;
              // a retry or an alternative-channel file goes straight to XMLSender.
              if (!fileXML.getIsCanaleAlternativo()) {
                  for (int i=0;i<elencoRichieste.length;i++){

                      // Only StateTransitionNotPossibleException is skipped per request; any other
                      // failure leaves the loop, reaches the 0075 branch and is rethrown, so the
                      // file is not sent.
                      try {
                          //recupera l'id della richiesta
                          String id_richiesta = fileXML.getFileName().getDestinatario() + "_" + elencoRichieste[i].getCodice_richiesta_recipient();
                          elencoRichieste[i].setId_richiesta(id_richiesta);
                        
                          // Ricostruisco la data di notifica recipient
                          Date dataNotificaRecipient = getDataNotifica(elencoRichieste[i].getDataNotificaCredito(), elencoRichieste[i].getOraNotificaCredito());
                        
                          RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);
                          RichiestaDonorTcBO donorTcBo = (RichiestaDonorTcBO) donorBO.getTcRequest();
                          // Aggiornamento dello stato della richiesta in SPEDITO
                          donorTcBo.notificaSpedizioneSbloccoImportoRecipient(dataNotificaRecipient, fileXML.getFileName().getNomeFile(), log);
                          // Scrive modifiche sul db
                          donorTcBo.synchronizeData();
                      }
                      catch (StateTransitionNotPossibleException ex){
                          continue;
                      }
                  }
              }
          }

		  log.write("9999","Eseguo spedizione effettiva NomeFile:"+nomeFile);
		  // The file type is passed as its decimal string and the addressee as the destination.
		  XMLSender.sendXML(fileXML.getXML(), String.valueOf(fileXML.getTipo_file()), nomeFile, fileXML.getFileName().getDestinatario());
	     } catch(InterruptedIOException tex) {
	       log.write("0076", nomeFile + ", reason: " + tex.toString());
	       throw tex;
	     } catch(java.io.IOException ioex) {
	       log.write("0072", fileXML.getFileName().getNomeFile()+" - "+fileXML.getFileName().getMittente());
	       throw ioex;
	     } catch (Exception ex) {
	       log.write("0075", fileXML.getFileName().getNomeFile());
	       ex.printStackTrace();
	       throw ex;
	     }
	}


	/**
	 * Returns null rather than an empty array when the generator returns null; each file is
	 * wrapped with process type "D".
	 */
	public FileXMLToProcess[] generaXML() throws Exception {
		FileXMLToProcess []ret=null;
 	    NotificatoreSbloccoImportoDonor genDonor = new NotificatoreSbloccoImportoDonor(configIF);
	    FileXML []fXML = genDonor.generazioneXMLFiles();
	    
	    if (fXML==null)return null;
	    ret = new FileXMLToProcess[fXML.length];
	    for(int i=0;i<fXML.length;i++){
	    	 ret[i] = new FileXMLToProcess();
	         ret[i].setFileXML(fXML[i]);
	         ret[i].setTipoProcesso("D");
	    }
		return ret;
	}


	/**
	 * Sets DaInviare to 0 on each listed request and persists it with update(); an exception from
	 * one request stops the loop, leaving the earlier requests already updated.
	 */
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception {
		   //dopo la creazione del file la richiesta non e' piu' da inviare
		   RichiestaXMLAOM[] elencoRichieste =  (RichiestaXMLAOM[])fileToSend.getFileXML().getOggettoRichiestaSeq();
		   for(int j=0;j<elencoRichieste.length;j++){
		      // The id is built from the recipient operator code, whereas invioFile uses the
		      // file's addressee for the same prefix.
		      String id_richiesta =elencoRichieste[j].getCodice_operatore_recipient()+"_"+elencoRichieste[j].getCodice_richiesta_recipient();
		      RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);
			  RichiestaDonorTcBO donorTcBo = (RichiestaDonorTcBO)donorBO.getTcRequest();

			  donorTcBo.getDTO().setDaInviare(new Long(0L));
			  donorTcBo.update();
	          }
	}
	
	/**
	 * @param sDate data richiesta in formato yyyy-MM-dd
	 * @param sTime ora richiesta in formato HH:mm
	 */
	private final Date getDataNotifica(String sDate, String sTime) throws Exception {
		String appoDateTime = "";
		Date dataNotificaRecipient = null;
		
		// The single space matches DATETIME_TYPE; a null argument becomes the literal text "null"
		// in the joined string.
		appoDateTime = sDate + " " + sTime;
		dataNotificaRecipient = DateUtils.toDate(appoDateTime, DATETIME_TYPE);
		
		return dataNotificaRecipient;
	}

}
