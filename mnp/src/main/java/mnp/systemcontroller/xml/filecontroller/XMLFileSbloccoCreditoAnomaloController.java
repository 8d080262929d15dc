/*
 * Handles anomalous-credit-release message files in both directions, on top of
 * XMLFileMessageController. For each received message, manageAcqFile parses the residual credit
 * amount and the notification date and time, loads the recipient request by its code and passes
 * them to its TC request. For sending, generaXML wraps the files built by
 * NotificatoreSbloccoCreditoAnomaloDonor with process type "D". On the first send, invioFile
 * notifies each donor TC request of the dispatch and synchronizes it before transmitting. After
 * generation, aggiornaRichiesteDopoGenerazioneFile sets each donor TC request's to-send value to 0
 * and persists it.
 */
package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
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
import mnp.xml.senders.NotificatoreSbloccoCreditoAnomaloDonor;
import mnp.xml.senders.XMLSender;

public class XMLFileSbloccoCreditoAnomaloController extends XMLFileMessageController {
	
	private static final String DATETIME_TYPE = "yyyy-MM-dd HH:mm";
	private static final String DATE_TYPE = "yyyy-MM-dd";
	private static final String TIME_TYPE = "HH:mm";
	
	public XMLFileSbloccoCreditoAnomaloController(
			XMLControllerConfigIF configIF,
			ProcessLogger log) throws Exception {
		super(configIF, log);
	}
	
	/**
	 * Unlike the other check, only the administrative-id test applies: 0 on success, otherwise 6;
	 * the parameters are not read.
	 */
	protected int checkFileXMLFormat(final String filexml, final String tipofile, final String nomefile) throws Exception {
		
		if(Func.checkInizialeIdAmministrativo(this.fileXML))
			return 0;
		else
			return 6;
	}
	
	public void manageAcqFile(final FileXML fileXML) throws Exception {	
		RichiestaXMLAOM[] msgList = null;
		int quanti = -10;
		String id_rich = null;
		FileXMLDAO fileXMLDao = null;
		
		fileXMLDao = new FileXMLDAO();
		// The file record is set to 0 before the loop, so a message that fails later does not undo
		// it.
		fileXMLDao.setDaScodareFileXmlIn(fileXML.getFileName().getNomeFile(), 0);
		
		msgList=(RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
		quanti = msgList.length;
		
		// Every exception raised inside the loop is caught per message, so one bad message never
		// stops the others and the method does not rethrow it; only the calls before the loop can
		// make it fail.
		for( int i = 0; i < quanti; i++ ) {
			// Here the id is the bare recipient request code, without a sender prefix.
			id_rich = msgList[i].getCodice_richiesta_recipient();
			msgList[i].setId_richiesta(id_rich);
			int stato = -1;
			try {
				
				
				// A non-numeric amount throws NumberFormatException. It is logged below and the
				// next message follows.
				float credito = Float.parseFloat(msgList[i].getImportoCreditoResiduo());
				// The acknowledgement date comes from the file name's effective date and is parsed
				// with seconds, unlike the notification date, which has minutes only.
				Date dataAckTc = DateUtils.toDate(fileXML.getFileName().getData_eff(), "yyyy-MM-dd HH:mm:ss");
				Date dataNotificaRecipient = this.getDataNotifica(msgList[i].getDataNotificaCredito(), msgList[i].getOraNotificaCredito());

				RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(id_rich);
				RichiestaRecipientTcBO richiestaRecipientTcBO = (RichiestaRecipientTcBO)recipientBO.getTcRequest();
				// A missing TC request is only logged and produces no exception.
				if (richiestaRecipientTcBO == null){
					log.write("9999", "Ricevuto sblocco importo per richiesta TC non esistente, id_richiesta:" + id_rich);
				}else{
					richiestaRecipientTcBO.notificaRicezioneSbloccoCreditoAnomalo(credito, dataNotificaRecipient, fileXML.getFileName().getNomeFile(), dataAckTc , log);
				}
			} catch (NonExistantRequestException ne) {
				log.write("0055", id_rich);
			} catch (StateTransitionNotPossibleException e) {
				System.out.println("Impossibile transire di stato per la richiesta: "+id_rich);
			}catch (RequestIncompatibleException rex) {
				System.out.println("Impossibile transire di stato per la richiesta: "+id_rich);
			} catch (Exception ex) {
				log.write("9999", "Errore elaborazione richiesta: " + id_rich + ", reason: " + ex.toString());
			}
		}
	}

	
	protected void invioFile(final FileXML fileXML) throws Exception {
		String nomeFile = null;
		int tipoFile = -1;
		String tipoProcesso = null;
		int num_invii = -1;

			try {
				nomeFile = fileXML.getFileName().getNomeFile();
				tipoFile = fileXML.getTipo_file();
				tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);

				log.write("9999", "Eseguo update NomeFile:" + nomeFile + ";TipoFile: " + tipoFile + ";TipoProcesso: " + tipoProcesso);
				fileXMLDAO.setDaInviare(nomeFile, 2);
				// As in the other controller, the to-send flag, counter and send date are updated
				// before transmission and stay set if sendXML fails.
				num_invii = fileXMLDAO.incrementaInvii(nomeFile);
				
				fileXMLDAO.setDataInvioFile(nomeFile);
				
				RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq();
				if (num_invii == 1 && ! fileXML.getIsCanaleAlternativo()) {
					for (int i = 0; i < elencoRichieste.length; i++) {
						try {
							// On this side the id is destination plus "_" plus recipient code;
							// destination Y and code 7 give "Y_7".
							String id_richiesta = fileXML.getFileName().getDestinatario()+"_"+ elencoRichieste[i].getCodice_richiesta_recipient();
							elencoRichieste[i].setId_richiesta(id_richiesta);
							Date dataNotificaRecipient = this.getDataNotifica(elencoRichieste[i].getDataNotificaCredito(), elencoRichieste[i].getOraNotificaCredito());
							
							RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);
							RichiestaDonorTcBO donorTcBo = (RichiestaDonorTcBO) donorBO.getTcRequest();
							// If getTcRequest returns null, this call throws NullPointerException.
							// The inner catch does not handle it, so it reaches the outer handler,
							// which logs 0075, rethrows, and the file is not sent.
							donorTcBo.notificaSpedizioneSbloccoCreditoAnomaloRecipient(dataNotificaRecipient, fileXML.getFileName().getNomeFile(), log);
							donorTcBo.synchronizeData();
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
		
	}
	

	/**
	 * Returns null when the generator returns null; otherwise each generated file is wrapped with
	 * process type "D".
	 */
	public FileXMLToProcess[] generaXML() throws Exception {
		FileXMLToProcess[] ret = null;
		
		NotificatoreSbloccoCreditoAnomaloDonor genDonor = new NotificatoreSbloccoCreditoAnomaloDonor(configIF);
		FileXML[] fXML = genDonor.generazioneXMLFiles();
		if (fXML == null)
			return null;
		
		ret = new FileXMLToProcess[fXML.length];
		for(int i=0; i<fXML.length; i++){
			ret[i] = new FileXMLToProcess();
			ret[i].setFileXML(fXML[i]);
			ret[i].setTipoProcesso("D");
		}
		
		return ret;
	}
	
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception {
			RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])(fileToSend.getFileXML()).getOggettoRichiestaSeq();
			for (int j = 0; j < elencoRichieste.length; j++) {
				// The id joins the recipient operator code and the request code with "_". A
				// failure on one entry stops the loop, and entries already updated stay updated.
				String id_richiesta = elencoRichieste[j].getCodice_operatore_recipient()+"_"+elencoRichieste[j].getCodice_richiesta_recipient();
				RichiestaDonorBO donorBO = new RichiestaDonorBO(id_richiesta);
				RichiestaDonorTcBO donorTcBo = (RichiestaDonorTcBO) donorBO.getTcRequest();
				// Setting the value on the DTO alone is not enough; update() is what writes it
				// back.
				donorTcBo.getDTO().setDaInviare(new Long(0));
				donorTcBo.update();
			}
	}
	

	/**
	 * Date and time are joined with one space and parsed as "yyyy-MM-dd HH:mm", so the date must
	 * be in yyyy-MM-dd form and the time in HH:mm.
	 */
	private final Date getDataNotifica(String sDate, String sTime) throws Exception {

		String appoDateTime = sDate + " " + sTime;
		Date dataNotificaRecipient = DateUtils.toDate(appoDateTime, DATETIME_TYPE);

		return dataNotificaRecipient;
	}


}
