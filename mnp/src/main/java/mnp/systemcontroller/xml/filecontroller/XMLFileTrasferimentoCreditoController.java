/*
 * Processes files whose messages transfer a residual credit, in both directions. On receipt,
 * manageAcqFile marks the incoming file in the database and, for each message, asks the matching
 * recipient request to create a TC request from the amount, an anomaly-check flag, the rebuilt
 * notification date, the file name and the file's effective date. For sending, generaXML takes
 * files from NotificatoreTrasferimentoCreditoDonor, aggiornaRichiesteDopoGenerazioneFile clears
 * the send flag of each request in them, and invioFile records the send, moves requests to shipped
 * on the first send only, then passes the XML to XMLSender.
 */
package mnp.systemcontroller.xml.filecontroller;

import java.io.InterruptedIOException;
import java.util.Date;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.recipient.RichiestaRecipientBO;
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
import mnp.xml.senders.NotificatoreTrasferimentoCreditoDonor;
import mnp.xml.senders.XMLSender;

public class XMLFileTrasferimentoCreditoController extends XMLFileMessageController {

	/**
	 * Pattern matched by the date-space-time string that getDataNotifica builds.
	 */
	private static final String DATETIME_TYPE = "yyyy-MM-dd HH:mm";
	private static final String DATE_TYPE = "yyyy-MM-dd";
	private static final String TIME_TYPE = "HH:mm";
	
	public XMLFileTrasferimentoCreditoController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
		super(configIF, log);
	}
	


	/**
	 * Returns 6 if the inherited fileXML field fails the administrative-id check and 0 otherwise;
	 * none of the parameters is consulted.
	 */
	protected int checkFileXMLFormat(String filexml, String tipofile, String nomefile) throws Exception {
		// controllo iniziale codice amministrativo
		if (!Func.checkInizialeIdAmministrativo(this.fileXML))
			return 6;
		return 0;
	}


	public void manageAcqFile(FileXML fileXML) throws Exception {
		RichiestaXMLAOM[] msgList = null;
	   	int quanti=-10;
		
		String id_rich=null;
		FileXMLDAO fileXMLDao = null;
        
//      acquisizione file dato che va processato
		fileXMLDao = new FileXMLDAO();
        // Marked before any message is read, so the flag is 0 even if all messages then fail.
        fileXMLDao.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(), 0);

		// The parser's array must be RichiestaXMLAOM[]; otherwise the cast throws before the loop
		// and no message is processed.
		msgList = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
		quanti = msgList.length;
		for (int i=0;i<quanti;i++){
			  id_rich = msgList[i].getCodice_richiesta_recipient();
              msgList[i].setId_richiesta(id_rich);
              int stato = -1;
              
              // A missing request is logged as 0055 and the two state errors are absorbed. Any
              // other error, such as a bad amount, flag or date, is logged and the next message follows.
              try{
            	  // Recupero i dati 
            	  float credito = Float.parseFloat(msgList[i].getImportoCreditoResiduo());
            	  String sVerificaCreditoAnomalo = msgList[i].getFlagVerificaCreditoAnomalo();
            	  // Only the exact string "Y" turns the check on; "y", "N" or any other text gives
            	  // false, and a null flag throws and is logged as 9999.
            	  boolean verificaCreditoAnomalo = sVerificaCreditoAnomalo.equals("Y");
            	  
            	  // Ricostruisco la data di notifica recipient
            	  Date dataNotificaRecipient = getDataNotifica(msgList[i].getDataNotificaCredito(), msgList[i].getOraNotificaCredito());
            	  
            	  // The file name is stored on the new TC request so it can be traced back to the
            	  // file it came from.
            	  String nomeFileXmlTc = fileXML.getFileName().getNomeFile();
            	  // TODO Verificare il formato della data ricevuta
                  Date dataAckTc = DateUtils.toDate(fileXML.getFileName().getData_eff(), "yyyy-MM-dd HH:mm:ss");

                  RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(id_rich);
                  // The request is looked up by the bare recipient code, unlike the donor side,
                  // which prefixes the addressee; null goes in as the fifth argument.
                  recipientBO.createTcRequest(credito, dataNotificaRecipient, verificaCreditoAnomalo, nomeFileXmlTc, null, dataAckTc, log);
               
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
	 * Send bookkeeping runs before the XML goes out: flag 2, counter incremented, date stored. A
	 * failed send therefore leaves num_invii raised, and a retry skips the state updates.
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
              // Requests move to shipped only when this is the first send and the file is not on
              // the alternative channel.
              if (!fileXML.getIsCanaleAlternativo()) {
                  for (int i=0;i<elencoRichieste.length;i++){

                      try {
                          //recupera l'id della richiesta
                          String id_richiesta = fileXML.getFileName().getDestinatario() + "_" + elencoRichieste[i].getCodice_richiesta_recipient();
                          elencoRichieste[i].setId_richiesta(id_richiesta);
                        
                          // Ricostruisco la data di notifica recipient
                          Date dataNotificaRecipient = getDataNotifica(elencoRichieste[i].getDataNotificaCredito(), elencoRichieste[i].getOraNotificaCredito());
                        
                          RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);
                          RichiestaDonorTcBO donorTcBo = (RichiestaDonorTcBO) donorBO.getTcRequest();
                          // Aggiornamento dello stato della richiesta in SPEDITO
                          donorTcBo.notificaSpedizioneTrasferimentoCreditoRecipient(dataNotificaRecipient, fileXML.getFileName().getNomeFile(), log);
                          // Scrive modifiche sul db
                          donorTcBo.synchronizeData();
                      }
                      catch (StateTransitionNotPossibleException ex){
                          // A request whose state cannot change is skipped; any other exception
                          // ends the loop and reaches the 0075 branch, and the file is not sent.
                          continue;
                      }
                  }
              }
          }

		  log.write("9999","Eseguo spedizione effettiva NomeFile:"+nomeFile);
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



	public FileXMLToProcess[] generaXML() throws Exception {
		FileXMLToProcess[] ret;
		NotificatoreTrasferimentoCreditoDonor genDonor = new NotificatoreTrasferimentoCreditoDonor(configIF);
		FileXML[] fXML = genDonor.generazioneXMLFiles();
		
	    // A null result from the generator is passed on as null, not as an empty array.
	    if (fXML==null)return null;
	    ret = new FileXMLToProcess[fXML.length];
		for(int i=0;i<fXML.length;i++){
	    	 ret[i] = new FileXMLToProcess();
	         ret[i].setFileXML(fXML[i]);
	         // All generated files get process type "D".
	         ret[i].setTipoProcesso("D");
	    }
		return ret;
	}



	/**
	 * Each request listed in the generated file gets DaInviare set to 0 and saved by update(); if
	 * one request throws, the ones before it stay updated.
	 */
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception {
		   //dopo la creazione del file la richiesta non e' piu' da inviare
		   RichiestaXMLAOM[] elencoRichieste =  (RichiestaXMLAOM[])fileToSend.getFileXML().getOggettoRichiestaSeq();
		   for(int j=0;j<elencoRichieste.length;j++){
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
		
		// Date and time are joined by one space to fit DATETIME_TYPE; a null part becomes the text
		// "null".
		appoDateTime = sDate + " " + sTime;
		dataNotificaRecipient = DateUtils.toDate(appoDateTime, DATETIME_TYPE);
		
		return dataNotificaRecipient;
	}
}
