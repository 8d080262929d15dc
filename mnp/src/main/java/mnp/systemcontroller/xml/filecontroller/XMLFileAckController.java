/*
 * Handles ACK files in both directions, using the inherited fileXML, fileXMLDAO and log. For an
 * incoming ACK, checkXMLFormat rejects repeats and waits for the referenced file to show as sent,
 * then manageAcqFile passes the referenced file to the controller for its type via manageAcqACK.
 * For an outgoing ACK, generaXML builds it from the acknowledged file's name, and invioFile
 * records the send, runs manageInvioACK on the referenced file's controller for the first send of
 * an OK ACK, and then transmits.
 */
package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.log.ProcessLogger;
import mnp.objects.Acknowledge;
import mnp.objects.FileName;
import mnp.objects.FileXMLToProcess;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.XMLAckGenerator;
import mnp.xml.senders.XMLSender;

public class XMLFileAckController extends XMLFileController {

	/**
	 * isAckOK compares a result against ACK_OK ignoring case, so any other result counts as not
	 * OK.
	 */
	public final static String ACK_OK = "OK";
	public final static String ACK_KO = "ERROR";
	
	public XMLFileAckController(XMLControllerConfigIF configIF, ProcessLogger log) throws Exception {
		super(configIF, log);
	}

	/**
	 * Any call fails with UnsupportedOperationException.
	 */
	public void aggiornaRichiesteDopoGenerazioneFile(FileXMLToProcess fileToSend) throws Exception {
		throw new UnsupportedOperationException();
	}


	
	/*
	 * controlla che l'ACK non sia gia' stato ricevuto e che il file riferito risulti inviato
	 * 
	 * @return 0 se ok, 1 se ACK gia' ricevuto, 2 se file riferito non presente, 4 se il file riferito non risulta inviato
	 */

	protected int checkXMLFormat(String filexml, String tipofile, String nomefile) throws Exception
	{
		
		// Reads the inherited fileXML rather than the filexml or tipofile arguments, so the parsed
		// file must already be set on this controller.
		FileName fileName = fileXML.getFileName();
		
		String nomeFileRif =  fileName.getNomeFile_riferito();
		
		// The repeat check runs first, so an ACK received again returns 1 even if its referenced
		// file is missing.
		if(checkEsistenzaAck(nomefile))
			// l'ACK speedito è già stato ricevuto, quindi non lo processo più
			return 1;
		
		
		// Eseguo un controllo sullo stato d'invio del file riferito dall'ACK
		int[] checkStatoInvioFileRif = checkStatoInvioFileRif(nomeFileRif);
		log.write("9999", String.format("ACK %s: VERIFICA INVIO FILE %s: da_inviare = %s, numero_invii = %s", nomefile, nomeFileRif, checkStatoInvioFileRif[0], checkStatoInvioFileRif[1]));
		// Index 0 holds da_inviare and index 1 holds numero_invii, as the log line shows; -1 in
		// index 0 maps to return code 2.
		if (checkStatoInvioFileRif[0] == -1)
		{
			return 2;
		}
		else
		{
			int retry = 0;
			// The ACK is not yet expected when da_inviare is 0, or when it is 1 with zero sends;
			// for example [1,0] is not expected, while [1,2] and [2,0] are.
			boolean ackNonAtteso = (checkStatoInvioFileRif[0] == 0) || (checkStatoInvioFileRif[0] == 1 && checkStatoInvioFileRif[1] == 0);
			// Re-reads the state up to five times, ten seconds apart, so this call can block about
			// fifty seconds; 4 is returned only if the fifth re-read still shows the ACK as not
			// expected.
			while(ackNonAtteso && retry < 5)
			{
				Thread.sleep(10*1000);
				checkStatoInvioFileRif = checkStatoInvioFileRif(nomeFileRif);
				ackNonAtteso = (checkStatoInvioFileRif[0] == 0) || (checkStatoInvioFileRif[0] == 1 && checkStatoInvioFileRif[1] == 0);
				retry ++;
				log.write("9999", String.format("ACK %s: VERIFICA INVIO FILE %s: da_inviare = %s, numero_invii = %s", nomefile, nomeFileRif, checkStatoInvioFileRif[0], checkStatoInvioFileRif[1]));
			}
		
			if (ackNonAtteso)
			{
				return 4;
			}
		}
		return 0;
	}
	
	
	
	/**
	 * A non-null receipt date for this name means the ACK was already received.
	 */
	private boolean checkEsistenzaAck(String nomefile) throws Exception
	{
		FileXMLDAO fileXMLDAO = new FileXMLDAO();
		
		Date data_eff = fileXMLDAO.getDataRicezioneFile(nomefile);
		
		if (data_eff != null)
			return true;
		else
			return false;
	}
	
	
	/**
	 * Returns the DAO's array unchanged; callers read indexes 0 and 1, so it must hold at least
	 * two values.
	 */
	private int[] checkStatoInvioFileRif(String nomefile) throws Exception
	{
		FileXMLDAO fileXMLDAO = new FileXMLDAO();
		
		return fileXMLDAO.getStatoInvioFile(nomefile);
	}

	
	
	
	
	/**
	 * invia realmente il file XML e setta i valori della tabella fileXML come se il file XML fosse una request
	 * 	
	 * 
	 * @param fileXMLAck
	 * @throws Exception
	 */
	protected void invioFile(FileXML fileXMLAck) throws Exception
	{
		// Set before the try so the catch blocks can log them; a failure before they are assigned
		// logs null.
		String nomeFile = null;
		int tipoFile = -1;
		String tipoProcesso = null;
		int num_invii = -1;
		FileXML fileXMLRiferito = null;
		
		try 
		{
			nomeFile = fileXMLAck.getFileName().getNomeFile();
			tipoFile = fileXMLAck.getTipo_file();
			tipoProcesso = fileXMLDAO.getTipoProcesso(nomeFile);
			// The file is marked sent and its count raised before transmission, so a failed send
			// still counts as an attempt; num_invii is the count after the increment, 1 on the
			// first send.
			fileXMLDAO.setDaInviare(fileXMLAck.getFileName().getNomeFile(), 0);
			num_invii = fileXMLDAO.incrementaInvii(fileXMLAck.getFileName().getNomeFile());
			log.write("9999"," Invio file:" + nomeFile + ";tipoFile:" + tipoFile + ";tipoProcesso:" + tipoProcesso);
			fileXMLDAO.setDataInvioFile(nomeFile);
			// si controlla quindi se esso previene da una richiesta accettata (OK) da un recipient che deve effettuare qualche operazione di chiusura sulla dei file richieste
			if(isAckOK(fileXMLAck))
			{
				// si verifica che un ACK messo in coda di invio non sia stato inviato più volte
				if(num_invii == 1){
					// Gated on num_invii == 1, so a resent OK ACK does not repeat the referenced
					// file's follow-up steps.
					log.write("9999","Eseguo eventi associate all'invio dell'ACK");
					String nomeFileRiferito = fileXMLAck.getFileName().getNomeFile_riferito();
					fileXMLRiferito = fileXMLDAO.getFileXMLByName(nomeFileRiferito, 1);
					if(fileXMLRiferito!=null){
						// The factory chooses the controller from the referenced file's tipo_file,
						// so manageInvioACK runs with that file type's rules.
						XMLFileControllerIF xmlFileControllerRiferito = XMLFileControllerFactory.getXMLFileController(fileXMLRiferito.getTipo_file(), log);
						xmlFileControllerRiferito.manageInvioACK(fileXMLRiferito);	
						log.write("9999","Fine esecuzione eventi associate all'invio dell'ACK");
					}
					else
						log.write("9999", "File XML " + nomeFileRiferito + " non presente sul DB relativo a ACK:" +  nomeFile);
				}
				else
					log.write("9999","Non eseguo eventi associate all'invio dell'ACK per num_invii:" + num_invii);
			}
			else
				log.write("9999","Non eseguo eventi associate all'invio per ACK OK");
			
			log.write("9999","Eseguo spedizione effettiva NomeFile:" + nomeFile);
			
			// The destination is the ACK's mittente; in ACKs built by generaXML that field holds
			// the sender of the acknowledged file.
			XMLSender.sendXML(fileXMLAck.getXML(), String.valueOf(fileXMLAck.getTipo_file()), nomeFile, fileXMLAck.getFileName().getMittente());
		}
		catch (InterruptedIOException tex) 
		{
			log.write("0076", nomeFile + ", reason: " + tex.toString());
	    	throw tex;
	    }
		catch (IOException ioex) 
		{	
			log.write("0072", fileXMLAck.getFileName().getNomeFile() + " - " + fileXMLAck.getFileName().getMittente());
	    	throw ioex;
	    }
	    catch (Exception ex) 
	    {
	    	log.write("0075", fileXMLAck.getFileName().getNomeFile());
	    	ex.printStackTrace();
	    	throw ex;
	    }
	
	}
	
	
	/*
	 * @return true se il primo stato della richesta relativa all'ACK è OK
	 */
	private boolean isAckOK(FileXML fileXMLAck)
	{
		boolean isOK = false;
		// The cast requires the sequence to hold Acknowledge objects, and only the first one
		// decides, so it must exist and carry a non-null result.
		Acknowledge[] oggReqSeq = (Acknowledge[]) fileXMLAck.getOggettoRichiestaSeq();
		Acknowledge oggReq = oggReqSeq[0];
		String risultato = oggReq.getRisultato();
		if(risultato.equalsIgnoreCase(ACK_OK))
			isOK = true;
		else
			isOK = false;
		return isOK;
	}

	public FileXML generaXML(String nomefile, String errMsg) throws Exception
	{
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdfNomeFile = new SimpleDateFormat("yyyyMMddHHmmss");
		
		// The name is read as 4 characters of sender, 14 of timestamp in yyyyMMddHHmmss, 4 of
		// recipient, then the file id; data takes characters 0 to 9 of the yyyy-MM-dd HH:mm:ss
		// form and ora takes everything from index 11 (HH:mm:ss).
		String mittente = nomefile.substring(0,4);
		String dataora = nomefile.substring(4,18);
		
		Date date = sdfNomeFile.parse(dataora);
		String data = sdf.format(date).substring(0,10);
		String ora = sdf.format(date).substring(11);
		String destinatario = nomefile.substring(18,22);
		String id_file = nomefile.substring(22, nomefile.length());
		
		FileXMLDAO fileXMLDAO = new FileXMLDAO();
		
		Date dataCreazione = new Date();
		
		// Left-pads the progressive to five digits: 42 gives "0000042", then "00042"; values above
		// 99999 keep only the last five digits, so 123456 becomes "23456".
		String progAckString = "00000"+Integer.toString(fileXMLDAO.getProgressivoInvioXML());
		progAckString = progAckString.substring(progAckString.length()-5,progAckString.length());
		
		// The original recipient is placed first and the original sender after the creation time,
		// so the ACK name keeps the same 4+14+4+id layout that this method parses.
		String nomeFileAck  = destinatario + sdfNomeFile.format(dataCreazione) + mittente + progAckString;
		
		FileName fileNameAck = new FileName();
		fileNameAck.setMittente(mittente);
		fileNameAck.setData(data);
		fileNameAck.setOra(ora);
		fileNameAck.setDestinatario(destinatario);
		fileNameAck.setId_file(id_file);
		// data_eff is the ACK's creation time, while data and ora repeat the acknowledged file's
		// timestamp.
		fileNameAck.setData_eff(sdfNomeFile.format(dataCreazione));
		fileNameAck.setNomeFile(nomeFileAck);
		
		// The header repeats the acknowledged file's name fields, not the ACK's own name.
		String content = "<FILENAME>\n" +
		"<MITTENTE>" + mittente + "</MITTENTE>\n" +
		"<DATA>" + data + "</DATA>\n" +
		"<ORA>" + ora + "</ORA>\n" +
		"<DESTINATARIO>" + destinatario + "</DESTINATARIO>\n" +
		"<ID_FILE>" + id_file + "</ID_FILE>\n" +
		"</FILENAME>";
		fileNameAck.setContent(content);
		
		
		FileXML fileAckGen = null;
		// Any non-null errMsg produces an ERROR ACK carrying that message; null produces an OK
		// ACK.
		if(errMsg!= null){
			fileAckGen = new XMLAckGenerator(fileNameAck, ACK_KO, errMsg).getXMLAck();
		}
		else{
			 fileAckGen = new XMLAckGenerator(fileNameAck, ACK_OK, null).getXMLAck(); 
		}
		
	
		return fileAckGen;
	}
	
	
	/**
	 * XML ACK in arrivo:
	 * si notificano gli eventi di ricezione dell'ACK al controller del file riferito
	 *  
	 */

	public void manageAcqFile(FileXML fileXMLAck) throws Exception 
	{
		FileXML fileXMLRiferito = null;
		try 
		{
			log.write("9999","Eseguo eventi associate all'invio dell'ACK nomefile:" + fileXMLAck.getFileName().getNomeFile());
			// The incoming ACK is updated before the lookup, so it is marked even when the
			// referenced file is missing.
			fileXMLDAO.setDaScodareFileXmlIn(fileXMLAck.getFileName().getNomeFile(), 0);
			String nomeFileRiferito = fileXMLAck.getFileName().getNomeFile_riferito();
			log.write("9999","nomeFileRiferito:" + nomeFileRiferito);
			// The lookup passes 0 here where invioFile passes 1; a missing referenced file is only
			// logged and raises no exception.
			fileXMLRiferito = fileXMLDAO.getFileXMLByName(nomeFileRiferito, 0);
			if(fileXMLRiferito!=null){
				XMLFileControllerIF xmlFileControllerRiferito = XMLFileControllerFactory.getXMLFileController(fileXMLRiferito.getTipo_file(), log);
				xmlFileControllerRiferito.manageAcqACK(fileXMLRiferito);	
				log.write("9999","Fine esecuzione eventi associate all'invio dell'ACK");
			}
			else
				log.write("9999", "File XML " + nomeFileRiferito + " non presente sul DB relativo a ACK:" +  fileXMLAck.getFileName().getNomeFile());
		}
		catch (Exception ex) 
		{
	    	// Every failure is printed and rethrown unchanged to the caller.
	    	ex.printStackTrace();
	    	throw ex;
	    }
		
		
	}
	
}
