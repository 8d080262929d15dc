/*
 * Loads delimited record files named by incoming notifications and turns each line into timestamp
 * updates on SLA tables. handleMessage ignores JMS message IDs it has already seen, then sends
 * types 1 to 5 to acquisisciFlussoSe. That method reads the file without its header, splits each
 * line on ';' and passes the fields to one of five parsers, chosen by type. Each parser reads
 * dates from fixed columns, writes the request row through seInOutDao, then sets start and end
 * dates per SLA label through sla3ggDao and slaTcDao. After the last line the file is backed up
 * and removed, using the three DAOs that the single getInstance object holds.
 */
package mnp.systemcontroller.serviceexposure;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import mnp.database.dao.OloDAO;
import mnp.database.hb.dao.MnpDwSla3ggOutDAO;
import mnp.database.hb.dao.MnpDwSlaSeInOutDAO;
import mnp.database.hb.dao.MnpDwSlaTcOutDAO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dto.MnpDwSlaSeInOut;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.objects.FTPNotificationMessage;
import mnp.objects.NotificationMessage;
import mnp.systemcontroller.SystemController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Singleton: the constructor is private and callers go through getInstance, so the log set up by
 * logInit and the three DAOs are shared by every message this controller handles.
 */
public class ServiceExposureController extends SystemController {
	/**
	 * volatile makes the fully built controller visible to threads that read this field outside
	 * the synchronized block in getInstance.
	 */
	private static volatile ServiceExposureController onlyInstance = null;
	
	/**
	 * Code passed to logInit in the constructor; it selects the log this controller writes to.
	 */
	private static final String codiceLog = "S3";
	
	/**
	 * Written into the dispatch log line, so each handled message records which version of the
	 * routing ran.
	 */
	private static final String versione = "1.0.0";

	/**
	 * Created once in the constructor and reused for every record of every file; the parsers never
	 * build their own copies of these three.
	 */
	private MnpDwSla3ggOutDAO sla3ggDao;
	private MnpDwSlaTcOutDAO slaTcDao;
	private MnpDwSlaSeInOutDAO seInOutDao;

	/**
	 * logInit runs before the DAOs are built, so log exists once construction succeeds. On failure
	 * the text goes to standard output because the logger may not exist yet, and the exception is
	 * rethrown, so onlyInstance stays null and a later getInstance call tries again.
	 */
	private ServiceExposureController() throws Exception {
		try {
			logInit(codiceLog);
			this.sla3ggDao = new MnpDwSla3ggOutDAO();
			this.slaTcDao = new MnpDwSlaTcOutDAO();
			this.seInOutDao = new MnpDwSlaSeInOutDAO();
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}

	/**
	 * Double-checked locking: the outer test keeps later calls free of the lock, and the inner
	 * test stops two threads that both saw null from building two controllers.
	 */
	public static ServiceExposureController getInstance() throws Exception {
		if (onlyInstance == null) {
			synchronized (ServiceExposureController.class) {
				if (onlyInstance == null) {
					onlyInstance = new ServiceExposureController();
				}
			}
		}
		return onlyInstance;
	}

	/**
	 * Fixed provider code handed to the SystemController base.
	 */
	protected int getSystemControllerProvider(){
		return 92;
	}

	public void handleMessage(NotificationMessage messaggio) throws Exception {
		// The type is parsed before anything else, so a non-numeric type throws
		// NumberFormatException before the duplicate check, any logging or the recording of the
		// ID.
		int notificationtype = Integer.parseInt(messaggio.getNotificationType());
		// A message ID that is already recorded is logged under 0077 and dropped, so a redelivered
		// notification does not load the same file twice.
		if (checkJMSMessageID(messaggio.getMessageID())){
			log.write("0077", Func.getFieldDescription(messaggio));
			return;
		}
		log.write("0001", " Smistamento messaggio versione " + versione);
		log.write("9999",  " TIPO_NOTIFICA = [" + messaggio.getNotificationType() +"]");		                   
		try {
			// Types 1 to 5 share one loader, which picks the parser again from the same number.
			// Any other value is only logged as unknown, but the code still goes on to record its
			// ID.
			switch (notificationtype) {
		    case 1:
			case 2:
			case 3:
			case 4:
			case 5:
		    	acquisisciFlussoSe((FTPNotificationMessage)messaggio, notificationtype);
		    break;
		    default: 
		        log.write("0032","TIPO NOTIFICA SCONOSCIUTO: " + notificationtype);
		        break;
			}
			//inserimento del messaggio gestito nell'archivio dei messaggi JMS
			insertJMSMessageID(messaggio.getMessageID());	 
			log.write("0002", " Smistamento messaggio");
		} catch (Throwable th) {
			th.printStackTrace();
			log.write("0003", " Smistamento messaggio");
			throw new Exception(th.toString());
		}
	} 
	
	/**
	 * Reads the file at PATH_FILE_IN + name + OK suffix and feeds each line to the parser for
	 * tipoNotifica. If the file cannot be opened or read, the full path is logged under 0024 and a
	 * RuntimeException is thrown; in that case no record is processed and nothing is backed up or
	 * deleted.
	 */
	private void acquisisciFlussoSe(FTPNotificationMessage messaggio,int tipoNotifica)  {
		log.write("9999", 
				  "ACQUISIZIONE DEL FILE " + messaggio.getNomeFile() + " - TIPO NOTIFICA " + messaggio.getNotificationType());
		Vector records = null;
	    String[] recordFields;
		String record = null;
	    Iterator iter;
		try{
			// getContenutoFile has already dropped the header line, so every element here is a
			// data line, kept in file order.
			records = getContenutoFile(messaggio.getNomeFile() + Resources.getSUFFIX_FTP_FILE_OK(),Resources.getPATH_FILE_IN());
		    iter = records.iterator();
		    
		    while (iter.hasNext()){
		      	record = (String) iter.next();			      	
			    // split drops trailing empty strings, so a line whose last columns are blank gives
			    // a shorter array; for example "A;B;;" gives two elements. That is why every
			    // parser checks record.length before it reads an optional column.
			    recordFields = record.split(";");
				// Per-record catch: a bad date, a record that is too short or a DAO error is
				// logged together with the raw line, and the loop moves on, so one faulty line
				// never stops the rest of the file.
				try{
			      	// No default branch is needed, because handleMessage only calls this method
			      	// for types 1 to 5.
			      	switch (tipoNotifica) {
				    case 1:
				    	acqDonorSla1(recordFields,messaggio.getNomeFile());
				    	break;
				    case 2:
				    	acqDonorSlaTc(recordFields,messaggio.getNomeFile());
				    	break;
				    case 3:
				    	acqRecipientSla2Aom(recordFields,messaggio.getNomeFile());
				    	break;				    	
				    case 4:
				    	acqRecipientSla2(recordFields,messaggio.getNomeFile());
				    	break;
				    case 5:
				    	acqRecipientSlaTc(recordFields,messaggio.getNomeFile());
				    	break;				
				    }
		      	} catch (Throwable toe) {
		      	    log.write("9999", "ERRORE DI ACQUISIZIONE: " + toe.toString());
		      	    log.write("9999", "RECORD NON ACQUISITO:" + record);
		      	}
		       }
		    // Elimino ora il file acquisito
		    try{
		      // Runs once after every line has been tried, whatever each one's outcome. An
		      // exception from the backup or delete is discarded here, so the message still counts
		      // as handled.
		      this.deleteFile(messaggio.getNomeFile(), Resources.getPathBackupInSe());
		    }catch(Exception excp){ ; }
		} catch (Exception e) {
			log.write("0024", Resources.getPATH_FILE_IN()+
					                               messaggio.getNomeFile()+
					                               Resources.getSUFFIX_FTP_FILE_OK());
			log.write("0003", e.toString());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("deprecation")
	private void acqDonorSla1(String[] record,String nomeFile) throws Exception  {
		Date reqOut,valIn;
		reqOut=valIn=null;
		// A column beyond the end of the array counts as absent and leaves its date null; it is
		// not an error.
		if (record.length>9){
			if (record[9]!=null && ! record[9].trim().equals("")){
				try{
				  reqOut=DateUtils.toDate(record[9].substring(0, 17),"dd/MM/yy HH:mm:ss"); 
				}catch (Throwable t1){ throw new Exception("Formato REQUEST_OUT errato"); }
			}
		}
		if (record.length>11){
			if (record[11]!=null && ! record[11].trim().equals("")){
				try{
				  valIn=DateUtils.toDate(record[11].substring(0, 17),"dd/MM/yy HH:mm:ss");
				}catch (Throwable t1){ throw new Exception("Formato VALIDATION_IN errato"); }
			}
		}
		// These columns are read without a length check, so a record with fewer than 7 fields
		// throws here and the caller skips it.
		String idRich=record[0].trim();
		String donEff=record[6].trim();
		String recEff=record[4].trim();
		
		// The SE update runs for every record, even when both dates are null; the 3gg updates
		// below run only for the dates that are present.
		log.write("9999",
				"**AC acqDonorSla1(): idRichiesta="+idRich+" - donEff="+donEff+ " - recEff="+recEff);
		// SE
		seInOutDao.updateDonorSla(idRich, donEff, recEff, reqOut, valIn, nomeFile);
		// 3gg
		if (reqOut != null){
		    //frontiera IN
			log.write("9999",
					"**AC ->updFrontieraIn per SLA1 con data="+DateUtils.toString(reqOut,"dd/MM/yy HH:mm:ss"));			
			sla3ggDao.updFrontieraIn(idRich, donEff, recEff, reqOut, "SLA1");
		}
		// VALIDATION_IN both closes SLA1 and opens SLA2 with the same timestamp, so the two
		// intervals share that edge.
		if (valIn != null){
		    //frontiera OUT
			log.write("9999",
					"**AC ->updFrontieraOut per SLA1 con data="+DateUtils.toString(valIn,"dd/MM/yy HH:mm:ss"));			
		    sla3ggDao.updFrontieraOut(idRich, donEff, recEff, valIn, "SLA1");
		    //frontiera IN
			log.write("9999",
					"**AC ->updFrontieraIn per SLA2 con data="+DateUtils.toString(valIn,"dd/MM/yy HH:mm:ss"));			
			sla3ggDao.updFrontieraIn(idRich, donEff, recEff, valIn, "SLA2");
		}
	}
	
	@SuppressWarnings("deprecation")
	private void acqDonorSlaTc(String[] record,String nomeFile) throws Exception  {
		Date ceaseOut,creditOut,fraudOut,amountOut;
		ceaseOut=creditOut=fraudOut=amountOut=null;
		if (record.length>13){
			if (record[13]!=null && ! record[13].trim().equals("")){
				try{
				  ceaseOut=DateUtils.toDate(record[13].substring(0, 17),"dd/MM/yy HH:mm:ss"); 
				} catch (Throwable t1){ throw new Exception("Formato CEASE_OUT errato"); }
			}
		}
		if (record.length>16){
			if (record[16]!=null && ! record[16].trim().equals("")){
				try{
				  creditOut=DateUtils.toDate(record[16].substring(0, 17),"dd/MM/yy HH:mm:ss");
				}catch (Throwable t1){ throw new Exception("Formato CREDIT_OUT errato"); }
			}
		}
		if (record.length>19){
			if (record[19]!=null && ! record[19].trim().equals("")){
				try{
				  fraudOut=DateUtils.toDate(record[19].substring(0, 17),"dd/MM/yy HH:mm:ss");
				}catch (Throwable t1){ throw new Exception("Formato FRAUD_OUT errato"); }
			}
		}
		if (record.length>22){
			if (record[22]!=null && ! record[22].trim().equals("")){
				try{
				  amountOut=DateUtils.toDate(record[22].substring(0, 17),"dd/MM/yy HH:mm:ss");
				}catch (Throwable t1){ throw new Exception("Formato AMOUNT_OUT errato"); }
			}
		}
		// Column 3 is read without a length check, so a record with fewer than 4 fields throws and
		// is skipped by the caller.
		String idRich=record[3].trim();
		String donEff=record[1].trim();
		String recEff=record[2].trim();
		
		log.write("9999",
				"**AC acqDonorSlaTc(): idRichiesta="+idRich+" - donEff="+donEff+ " - recEff="+recEff);
		// SE
		seInOutDao.updateDonorSlaTc(idRich, donEff, recEff, ceaseOut, creditOut, fraudOut, amountOut, nomeFile);
		// 3gg 
		if (ceaseOut != null || creditOut != null){
			// Each TC interval is written when either end is known, and the missing end is passed
			// as null. For example, with only CREDIT_OUT present, SLA X, Y and Z are all updated
			// and the SLA2 step below is skipped.
			log.write("9999",
					"**AC ->updateDonorSlaTc per SLA X con frontieraIn="+
			                         DateUtils.toString(ceaseOut,"dd/MM/yy HH:mm:ss")+" - frontieraOut="+
                                     DateUtils.toString(creditOut,"dd/MM/yy HH:mm:ss"));			
		    slaTcDao.updateDonorSlaTc("SLA X",idRich, donEff, recEff, ceaseOut, creditOut);
		}
		if (creditOut != null || fraudOut != null){
			log.write("9999",
					"**AC ->updateDonorSlaTc per SLA Y con frontieraIn="+
			                         DateUtils.toString(creditOut,"dd/MM/yy HH:mm:ss")+" - frontieraOut="+
                                     DateUtils.toString(fraudOut ,"dd/MM/yy HH:mm:ss"));			
		    slaTcDao.updateDonorSlaTc("SLA Y",idRich, donEff, recEff, creditOut, fraudOut);
		}
		if (creditOut != null || amountOut != null){
			log.write("9999",
					"**AC ->updateDonorSlaTc per SLA Z con frontieraIn="+
			                         DateUtils.toString(creditOut,"dd/MM/yy HH:mm:ss")+" - frontieraOut="+
                                     DateUtils.toString(amountOut,"dd/MM/yy HH:mm:ss"));			
		    slaTcDao.updateDonorSlaTc("SLA Z",idRich, donEff, recEff, creditOut, amountOut);
		}
		//frontiera OUT
		if (ceaseOut != null){
			log.write("9999",
					"**AC ->updFrontieraOut per SLA2 con frontieraOut="+
			         DateUtils.toString(ceaseOut,"dd/MM/yy HH:mm:ss"));			
		    // CEASE_OUT closes SLA2 in the 3gg table, the interval that acqDonorSla1 opens with
		    // VALIDATION_IN.
		    sla3ggDao.updFrontieraOut(idRich, donEff, recEff, ceaseOut, "SLA2");
		}
	}
	
	@SuppressWarnings("deprecation")
	private void acqRecipientSla2(String[] record,String nomeFile) throws Exception  {
		MnpDwSlaSeInOut inRec = new MnpDwSlaSeInOut();
		// Columns 0, 4 and 5 have no length check, so a record with fewer than 6 fields throws and
		// is skipped by the caller.
		inRec.setIdRichiesta(record[0].trim() );         
		inRec.setDonEff(record[4].trim());
		inRec.setRecEff(record[5].trim());
		if (record.length>14){
			if (record[14]!=null && ! record[14].trim().equals("")){
				try{
				  inRec.setAckOut( DateUtils.toDate(record[14].substring(0, 17),"dd/MM/yy HH:mm:ss") );
				}catch(Throwable t1){ throw new Exception("Formato ACK_OUT errato"); }
			}
		}
		if (record.length>15){
			if (record[15]!=null && ! record[15].trim().equals("")){
				try{
				  inRec.setValidationIn( DateUtils.toDate(record[15].substring(0, 17),"dd/MM/yy HH:mm:ss") );
				}catch(Throwable t1){ throw new Exception("Formato VALIDATION_IN errato"); }
			}
		}
		if (record.length>16){
			if (record[16]!=null && ! record[16].trim().equals("")){
				try{
				  inRec.setValidationOut( DateUtils.toDate(record[16].substring(0, 17),"dd/MM/yy HH:mm:ss") );
				}catch(Throwable t1){ throw new Exception("Formato VALIDATION_OUT errato"); }
			}
		}
		// A slot is filled only when both its date column and its status column are non-blank. The
		// date column holds a 17-character timestamp, two more characters, then the operator from
		// index 19 onward. The status is the first two characters of the next column, so a
		// one-character status throws and is reported as a COMPLETION format error.
		if (record.length>20){
			if (record[20]!=null && ! record[20].trim().equals("") &&
				record[19]!=null && ! record[19].trim().equals("") ){
				try{
				  inRec.setCompletion1Out(DateUtils.toDate(record[19].substring(0, 17),"dd/MM/yy HH:mm:ss"));
				  // With exactly 19 characters in the column, substring(19) gives an empty
				  // operator rather than null; the slot tests below treat that case differently.
				  inRec.setCompletion1Op( record[19].substring(19) );
				  inRec.setCompletion1Status( record[20].substring(0, 2) );
				}catch(Throwable t1){ throw new Exception("Formato COMPLETION1_OUT errato"); }
			}
		}
		if (record.length>23){
			if (record[23]!=null && ! record[23].trim().equals("") &&
				record[22]!=null && ! record[22].trim().equals("") ){
				try{
				  inRec.setCompletion2Out(DateUtils.toDate(record[22].substring(0, 17),"dd/MM/yy HH:mm:ss"));
				  inRec.setCompletion2Op(record[22].substring(19));
				  inRec.setCompletion2Status(record[23].substring(0, 2));
				}catch(Throwable t1){ throw new Exception("Formato COMPLETION2_OUT errato"); }
			}
		}
		if (record.length>26){
			if (record[26]!=null && ! record[26].trim().equals("") &&
				record[25]!=null && ! record[25].trim().equals("") ){
				try{
				  inRec.setCompletion3Out(DateUtils.toDate(record[25].substring(0, 17),"dd/MM/yy HH:mm:ss"));
				  inRec.setCompletion3Op(record[25].substring(19));
				  inRec.setCompletion3Status(record[26].substring(0, 2));
				}catch(Throwable t1){ throw new Exception("Formato COMPLETION3_OUT errato"); }
			}
		}
		if (record.length>29){
			if (record[29]!=null && ! record[29].trim().equals("") &&
				record[28]!=null && ! record[28].trim().equals("") ){
				try{
				  inRec.setCompletion4Out(DateUtils.toDate(record[28].substring(0, 17),"dd/MM/yy HH:mm:ss"));
				  inRec.setCompletion4Op(record[28].substring(19));
				  inRec.setCompletion4Status(record[29].substring(0, 2));
				}catch(Throwable t1){ throw new Exception("Formato COMPLETION4_OUT errato"); }
			}
		}
		
		log.write("9999",
				"**AC acqRecipientSla2(): idRichiesta="+inRec.getIdRichiesta()+" - donEff="+inRec.getDonEff()+" - recEff="+inRec.getRecEff());
		// SE
		seInOutDao.updateRecipientSla2(inRec, nomeFile);
		// 3gg
		Date frontieraIn=null;
		Date frontieraOut=null;
		//SLA1
		frontieraIn=inRec.getAckOut();
		// Donor "TIMG", compared ignoring case, uses VALIDATION_OUT as the end of SLA1; any other
		// donor uses VALIDATION_IN. The same choice gives the start of SLA2 and SLA3 below.
		if (inRec.getDonEff().equalsIgnoreCase("TIMG")) {
			frontieraOut=inRec.getValidationOut();
		} else {
			frontieraOut=inRec.getValidationIn();
		}
		if (frontieraIn!=null || frontieraOut!=null){
			log.write("9999",
					"**AC ->updateRecipientSla per SLA1 con frontieraIn="+
			                         DateUtils.toString(frontieraIn,"dd/MM/yy HH:mm:ss")+" - frontieraOut="+
                                     DateUtils.toString(frontieraOut,"dd/MM/yy HH:mm:ss"));			
		    // Sent when either end is known; a null end is passed through to the DAO as null.
		    sla3ggDao.updateRecipientSla(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getRecEff(),frontieraIn,frontieraOut,"SLA1");
		}
		// SLA2
		frontieraIn=frontieraOut=null;
		if (inRec.getDonEff().equalsIgnoreCase("TIMG")) {
			frontieraIn=inRec.getValidationOut();
		} else {
			frontieraIn=inRec.getValidationIn();
		}
		// SLA2 ends at the first slot, checked in order 1 to 4, whose operator equals the donor
		// ignoring case. For example, slot 1 from another operator and slot 2 from the donor gives
		// completion2Out. With no match the end stays null, and SLA2 is still written if its start
		// exists.
		if (inRec.getCompletion1Op()!=null && 
				inRec.getCompletion1Op().trim().length()>0 &&
				inRec.getCompletion1Op().equalsIgnoreCase(inRec.getDonEff())) {
			frontieraOut=inRec.getCompletion1Out();
		} else if (inRec.getCompletion2Op()!=null && 
				inRec.getCompletion2Op().trim().length()>0 &&
				inRec.getCompletion2Op().equalsIgnoreCase(inRec.getDonEff())) {
			frontieraOut=inRec.getCompletion2Out();
		} else if (inRec.getCompletion3Op()!=null && 
				inRec.getCompletion3Op().trim().length()>0 &&
				inRec.getCompletion3Op().equalsIgnoreCase(inRec.getDonEff())) {
			frontieraOut=inRec.getCompletion3Out();
		} else if (inRec.getCompletion4Op()!=null && 
				inRec.getCompletion4Op().trim().length()>0 &&
				inRec.getCompletion4Op().equalsIgnoreCase(inRec.getDonEff())) {
			frontieraOut=inRec.getCompletion4Out();
		} 
		if (frontieraIn!=null || frontieraOut!=null){
			log.write("9999",
					"**AC ->updateRecipientSla per SLA2 con frontieraIn="+
			                         DateUtils.toString(frontieraIn,"dd/MM/yy HH:mm:ss")+" - frontieraOut="+
                                     DateUtils.toString(frontieraOut,"dd/MM/yy HH:mm:ss"));			
		    sla3ggDao.updateRecipientSla(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getRecEff(),frontieraIn,frontieraOut,"SLA2");
		}		
		// SLA3
		//1 - frontiera OUT BY terzaPARTE
		frontieraIn=frontieraOut=null;
		if (inRec.getDonEff().equalsIgnoreCase("TIMG")) {
			frontieraIn=inRec.getValidationOut();
		} else {
			frontieraIn=inRec.getValidationIn();
		}
		// Every filled slot updates SLA3 for its own operator with its own completion date,
		// whatever that operator is. The slot value is non-null only when the slot was parsed,
		// though it may be empty.
		if (inRec.getCompletion1Op()!=null){
			log.write("9999",
					"**AC ->updateRecipientSla3ByTerzaP per SLA3 con frontieraOut"+                         
		                             DateUtils.toString(inRec.getCompletion1Out(),"dd/MM/yy HH:mm:ss")+" - terza_parte="+inRec.getCompletion1Op());			
			sla3ggDao.updateRecipientSla3ByTerzaP(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getCompletion1Op(),inRec.getCompletion1Out());
		}
		if (inRec.getCompletion2Op()!=null){
			log.write("9999",
					"**AC ->updateRecipientSla3ByTerzaP per SLA3 con frontieraOut"+                         
		                             DateUtils.toString(inRec.getCompletion2Out(),"dd/MM/yy HH:mm:ss")+" - terza_parte="+inRec.getCompletion2Op());			
			sla3ggDao.updateRecipientSla3ByTerzaP(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getCompletion2Op(),inRec.getCompletion2Out());
		}
		if (inRec.getCompletion3Op()!=null){
			log.write("9999",
					"**AC ->updateRecipientSla3ByTerzaP per SLA3 con frontieraOut"+                         
		                             DateUtils.toString(inRec.getCompletion3Out(),"dd/MM/yy HH:mm:ss")+" - terza_parte="+inRec.getCompletion3Op());			
			sla3ggDao.updateRecipientSla3ByTerzaP(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getCompletion3Op(),inRec.getCompletion3Out());
		}
		if (inRec.getCompletion4Op()!=null){
			log.write("9999",
					"**AC ->updateRecipientSla3ByTerzaP per SLA3 con frontieraOut"+                         
		                             DateUtils.toString(inRec.getCompletion4Out(),"dd/MM/yy HH:mm:ss")+" - terza_parte="+inRec.getCompletion4Op());			
			sla3ggDao.updateRecipientSla3ByTerzaP(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getCompletion4Op(),inRec.getCompletion4Out());
		}
		//2 - frontiera IN COMUNE
		if (frontieraIn!=null){
			log.write("9999",
					"**AC ->updateRecipientSla per SLA3 con frontieraIn"+                         
		                             DateUtils.toString(frontieraIn,"dd/MM/yy HH:mm:ss"));			
		    sla3ggDao.updateRecipientSla(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getRecEff(),frontieraIn,null,"SLA3");
		}
		//SLA1
		frontieraIn=inRec.getAckOut();
		frontieraOut=null;
		if (inRec.getDonEff().equalsIgnoreCase("TIMG")) {
			frontieraOut=inRec.getValidationOut();
		} else {
			frontieraOut=inRec.getValidationIn();
		}
		if (frontieraIn!=null || frontieraOut!=null){
			log.write("9999",
					"**AC ->updateRecipientSla per SLA1 con frontieraIn="+
			                         DateUtils.toString(frontieraIn,"dd/MM/yy HH:mm:ss")+" - frontieraOut="+
                                     DateUtils.toString(frontieraOut,"dd/MM/yy HH:mm:ss"));			
		    sla3ggDao.updateRecipientSla(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getRecEff(),frontieraIn,frontieraOut,"SLA1");
		}
		// SLA X - frontiera IN dal completamento del donor
		frontieraIn=null;
		// SLA X gets a start only when the donor is "TIMG". It comes from that donor's completion
		// slot, found with the same ordered search as SLA2; other donors leave SLA X untouched in
		// this parser.
		if (inRec.getDonEff().equalsIgnoreCase("TIMG")) {
			if (inRec.getCompletion1Op()!=null && 
					inRec.getCompletion1Op().trim().length()>0 &&
					inRec.getCompletion1Op().equalsIgnoreCase(inRec.getDonEff())) {
				frontieraIn=inRec.getCompletion1Out();
			} else if (inRec.getCompletion2Op()!=null && 
					inRec.getCompletion2Op().trim().length()>0 &&
					inRec.getCompletion2Op().equalsIgnoreCase(inRec.getDonEff())) {
				frontieraIn=inRec.getCompletion2Out();
			} else if (inRec.getCompletion3Op()!=null && 
					inRec.getCompletion3Op().trim().length()>0 &&
					inRec.getCompletion3Op().equalsIgnoreCase(inRec.getDonEff())) {
				frontieraIn=inRec.getCompletion3Out();
			} else if (inRec.getCompletion4Op()!=null && 
					inRec.getCompletion4Op().trim().length()>0 &&
					inRec.getCompletion4Op().equalsIgnoreCase(inRec.getDonEff())) {
				frontieraIn=inRec.getCompletion4Out();
			} 
			if (frontieraIn!=null){
				log.write("9999",
						"**AC ->updFrontieraIn per SLA X con frontieraIn="+                         
			                             DateUtils.toString(frontieraIn,"dd/MM/yy HH:mm:ss"));			
			    sla3ggDao.updFrontieraIn(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getRecEff(),frontieraIn,"SLA X");
			}
		}		
	}

	/**
	 * Type-3 parser. Its columns match acqRecipientSla2, except that VALIDATION_IN in column 15 is
	 * never read, so VALIDATION_OUT serves every donor. Completion slots are applied once per
	 * operator instead of being matched against the donor.
	 */
	private void acqRecipientSla2Aom(String[] record,String nomeFile) throws Exception  {
	    MnpDwSlaSeInOut inRec = new MnpDwSlaSeInOut();
		inRec.setIdRichiesta(record[0].trim() );         
		inRec.setDonEff(record[4].trim());
		inRec.setRecEff(record[5].trim());
		if (record.length>14){
			if (record[14]!=null && ! record[14].trim().equals("")){
				try{
				  inRec.setAckOut( DateUtils.toDate(record[14].substring(0, 17),"dd/MM/yy HH:mm:ss") );
				}catch(Throwable t1){ throw new Exception("Formato ACK_OUT errato"); }
			}
		}
		if (record.length>16){
			if (record[16]!=null && ! record[16].trim().equals("")){
				try{
				  inRec.setValidationOut( DateUtils.toDate(record[16].substring(0, 17),"dd/MM/yy HH:mm:ss") );
				}catch(Throwable t1){ throw new Exception("Formato VALIDATION_OUT errato"); }
			}
		}
		if (record.length>20){
			if (record[20]!=null && ! record[20].trim().equals("") &&
				record[19]!=null && ! record[19].trim().equals("") ){
				try{
				  inRec.setCompletion1Out(DateUtils.toDate(record[19].substring(0, 17),"dd/MM/yy HH:mm:ss"));
				  inRec.setCompletion1Op( record[19].substring(19) );
				  inRec.setCompletion1Status( record[20].substring(0, 2) );
				}catch(Throwable t1){ throw new Exception("Formato COMPLETION1_OUT errato"); }
			}
		}
		if (record.length>23){
			if (record[23]!=null && ! record[23].trim().equals("") &&
				record[22]!=null && ! record[22].trim().equals("") ){
				try{
				  inRec.setCompletion2Out(DateUtils.toDate(record[22].substring(0, 17),"dd/MM/yy HH:mm:ss"));
				  inRec.setCompletion2Op(record[22].substring(19));
				  inRec.setCompletion2Status(record[23].substring(0, 2));
				}catch(Throwable t1){ throw new Exception("Formato COMPLETION2_OUT errato"); }
			}
		}
		if (record.length>26){
			if (record[26]!=null && ! record[26].trim().equals("") &&
				record[25]!=null && ! record[25].trim().equals("") ){
				try{
				  inRec.setCompletion3Out(DateUtils.toDate(record[25].substring(0, 17),"dd/MM/yy HH:mm:ss"));
				  inRec.setCompletion3Op(record[25].substring(19));
				  inRec.setCompletion3Status(record[26].substring(0, 2));
				}catch(Throwable t1){ throw new Exception("Formato COMPLETION3_OUT errato"); }
			}
		}
		if (record.length>29){
			if (record[29]!=null && ! record[29].trim().equals("") &&
				record[28]!=null && ! record[28].trim().equals("") ){
				try{
				  inRec.setCompletion4Out(DateUtils.toDate(record[28].substring(0, 17),"dd/MM/yy HH:mm:ss"));
				  inRec.setCompletion4Op(record[28].substring(19));
				  inRec.setCompletion4Status(record[29].substring(0, 2));
				}catch(Throwable t1){ throw new Exception("Formato COMPLETION4_OUT errato"); }
			}
		}
		
		log.write("9999",
				"**AC acqRecipientSla2Aom(): idRichiesta="+inRec.getIdRichiesta()+" - donEff="+inRec.getDonEff()+" - recEff="+inRec.getRecEff());
		// SE
		seInOutDao.updateRecipientSla2(inRec, nomeFile);
		// 3gg
		Date frontieraIn=null;
		Date frontieraOut=null;
		//SLA1
		frontieraIn=inRec.getAckOut();
		// SLA1 ends at VALIDATION_OUT for every donor; this parser makes no "TIMG" distinction.
		frontieraOut=inRec.getValidationOut();
		if (frontieraIn!=null || frontieraOut!=null){
			log.write("9999",
					"**AC ->updateRecipientSla per SLA1 con frontieraIn="+
			                         DateUtils.toString(frontieraIn,"dd/MM/yy HH:mm:ss")+" - frontieraOut="+
                                     DateUtils.toString(frontieraOut,"dd/MM/yy HH:mm:ss"));			
		    sla3ggDao.updateRecipientSla(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getRecEff(),frontieraIn,frontieraOut,"SLA1");
		}
		// SLA2
		frontieraIn=inRec.getValidationOut();
		frontieraOut=null;
		// The SLA2 start is written once on the donor's row with a null end. Then each slot with a
		// non-blank operator writes SLA2 on the row keyed by that operator, using the same start
		// and its own completion date as the end.
		if (frontieraIn!=null){
			log.write("9999",
					"**AC ->updateRecipientSla per SLA2 con frontieraIn="+
			                         DateUtils.toString(frontieraIn,"dd/MM/yy HH:mm:ss"));			
		    sla3ggDao.updateRecipientSla(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getRecEff(),frontieraIn,null,"SLA2");
		}		
		//1 - frontiera OUT 
		if (inRec.getCompletion1Op()!=null && inRec.getCompletion1Op().trim().length()>0){
			log.write("9999",
					"**AC ->updateRecipientSla per SLA2 con donRete="+inRec.getCompletion1Op()+
					                      " frontieraIn="+DateUtils.toString(frontieraIn,"dd/MM/yy HH:mm:ss")+
                                          " - frontieraOut="+DateUtils.toString(inRec.getCompletion1Out(),"dd/MM/yy HH:mm:ss"));			
			// Keyed by the slot's operator instead of the donor, so each operator that completed
			// gets its own SLA2 interval.
			sla3ggDao.updateRecipientSlaByDonRete(inRec.getIdRichiesta(),inRec.getCompletion1Op(),inRec.getRecEff(),frontieraIn,inRec.getCompletion1Out(),"SLA2");
		}
		if (inRec.getCompletion2Op()!=null && inRec.getCompletion2Op().trim().length()>0){
			log.write("9999",
					"**AC ->updateRecipientSla per SLA2 con donRete="+inRec.getCompletion2Op()+
					                      " frontieraIn="+DateUtils.toString(frontieraIn,"dd/MM/yy HH:mm:ss")+
                                          " - frontieraOut="+DateUtils.toString(inRec.getCompletion2Out(),"dd/MM/yy HH:mm:ss"));			
			sla3ggDao.updateRecipientSlaByDonRete(inRec.getIdRichiesta(),inRec.getCompletion2Op(),inRec.getRecEff(),frontieraIn,inRec.getCompletion2Out(),"SLA2");
		}
		if (inRec.getCompletion3Op()!=null && inRec.getCompletion3Op().trim().length()>0){
			log.write("9999",
					"**AC ->updateRecipientSla per SLA2 con donRete="+inRec.getCompletion3Op()+
					                      " frontieraIn="+DateUtils.toString(frontieraIn,"dd/MM/yy HH:mm:ss")+
                                          " - frontieraOut="+DateUtils.toString(inRec.getCompletion3Out(),"dd/MM/yy HH:mm:ss"));			
			sla3ggDao.updateRecipientSlaByDonRete(inRec.getIdRichiesta(),inRec.getCompletion3Op(),inRec.getRecEff(),frontieraIn,inRec.getCompletion3Out(),"SLA2");
		}
		if (inRec.getCompletion4Op()!=null && inRec.getCompletion4Op().trim().length()>0){
			log.write("9999",
					"**AC ->updateRecipientSla per SLA2 con donRete="+inRec.getCompletion4Op()+
					                      " frontieraIn="+DateUtils.toString(frontieraIn,"dd/MM/yy HH:mm:ss")+
                                          " - frontieraOut="+DateUtils.toString(inRec.getCompletion4Out(),"dd/MM/yy HH:mm:ss"));			
			sla3ggDao.updateRecipientSlaByDonRete(inRec.getIdRichiesta(),inRec.getCompletion4Op(),inRec.getRecEff(),frontieraIn,inRec.getCompletion4Out(),"SLA2");
		}
		// SLA3
		//1 - frontiera OUT BY terzaPARTE
		frontieraIn=frontieraOut=null;
		// These SLA3 calls test only for null, so a slot with an empty operator is still sent,
		// while the per-operator SLA2 and SLA X calls skip it.
		if (inRec.getCompletion1Op()!=null){
			log.write("9999",
					"**AC ->updateRecipientSla3ByTerzaP per SLA3 con frontieraOut"+                         
		                             DateUtils.toString(inRec.getCompletion1Out(),"dd/MM/yy HH:mm:ss")+" - terza_parte="+inRec.getCompletion1Op());			
			sla3ggDao.updateRecipientSla3ByTerzaP(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getCompletion1Op(),inRec.getCompletion1Out());
		}
		if (inRec.getCompletion2Op()!=null){
			log.write("9999",
					"**AC ->updateRecipientSla3ByTerzaP per SLA3 con frontieraOut"+                         
		                             DateUtils.toString(inRec.getCompletion2Out(),"dd/MM/yy HH:mm:ss")+" - terza_parte="+inRec.getCompletion2Op());			
			sla3ggDao.updateRecipientSla3ByTerzaP(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getCompletion2Op(),inRec.getCompletion2Out());
		}
		if (inRec.getCompletion3Op()!=null){
			log.write("9999",
					"**AC ->updateRecipientSla3ByTerzaP per SLA3 con frontieraOut"+                         
		                             DateUtils.toString(inRec.getCompletion3Out(),"dd/MM/yy HH:mm:ss")+" - terza_parte="+inRec.getCompletion3Op());			
			sla3ggDao.updateRecipientSla3ByTerzaP(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getCompletion3Op(),inRec.getCompletion3Out());
		}
		if (inRec.getCompletion4Op()!=null){
			log.write("9999",
					"**AC ->updateRecipientSla3ByTerzaP per SLA3 con frontieraOut"+                         
		                             DateUtils.toString(inRec.getCompletion4Out(),"dd/MM/yy HH:mm:ss")+" - terza_parte="+inRec.getCompletion4Op());			
			sla3ggDao.updateRecipientSla3ByTerzaP(inRec.getIdRichiesta(),inRec.getDonEff(),inRec.getCompletion4Op(),inRec.getCompletion4Out());
		}
		// SLA X - frontiera IN BY donorRete
		if (inRec.getCompletion1Op()!=null && inRec.getCompletion1Op().trim().length()>0){
			log.write("9999",
					"**AC ->updFrontieraIn per SLA X con donorRete="+inRec.getCompletion1Op()+
			                         " frontieraIn="+DateUtils.toString(inRec.getCompletion1Out(),"dd/MM/yy HH:mm:ss"));			
			sla3ggDao.updFrontieraInByDonRete(inRec.getIdRichiesta(),inRec.getCompletion1Op(),inRec.getRecEff(),inRec.getCompletion1Out(),"SLA X");
		}
		if (inRec.getCompletion2Op()!=null && inRec.getCompletion2Op().trim().length()>0){
			log.write("9999",
					"**AC ->updFrontieraIn per SLA X con donorRete="+inRec.getCompletion2Op()+
			                         " frontieraIn="+DateUtils.toString(inRec.getCompletion2Out(),"dd/MM/yy HH:mm:ss"));			
			sla3ggDao.updFrontieraInByDonRete(inRec.getIdRichiesta(),inRec.getCompletion2Op(),inRec.getRecEff(),inRec.getCompletion2Out(),"SLA X");
		}
		if (inRec.getCompletion3Op()!=null && inRec.getCompletion3Op().trim().length()>0){
			log.write("9999",
					"**AC ->updFrontieraIn per SLA X con donorRete="+inRec.getCompletion3Op()+
			                         " frontieraIn="+DateUtils.toString(inRec.getCompletion3Out(),"dd/MM/yy HH:mm:ss"));			
			sla3ggDao.updFrontieraInByDonRete(inRec.getIdRichiesta(),inRec.getCompletion3Op(),inRec.getRecEff(),inRec.getCompletion3Out(),"SLA X");
		}
		if (inRec.getCompletion4Op()!=null && inRec.getCompletion4Op().trim().length()>0){
			log.write("9999",
					"**AC ->updFrontieraIn per SLA X con donorRete="+inRec.getCompletion4Op()+
			                         " frontieraIn="+DateUtils.toString(inRec.getCompletion4Out(),"dd/MM/yy HH:mm:ss"));			
			sla3ggDao.updFrontieraInByDonRete(inRec.getIdRichiesta(),inRec.getCompletion4Op(),inRec.getRecEff(),inRec.getCompletion4Out(),"SLA X");
		}
		
	}

	@SuppressWarnings("deprecation")
	private void acqRecipientSlaTc(String[] record,String nomeFile) throws Exception  {
		Date creditIn,fraudIn,fraudOut,amountIn,amountOut,creditOut;
		creditIn=fraudIn=fraudOut=amountIn=amountOut=creditOut=null;
		// A new OloDAO is built for each record, so the third-party list is fetched again for
		// every line of the file.
		OloDAO oloDao = new OloDAO();
		if (record.length>10){
			if (record[10]!=null && ! record[10].trim().equals("")){
				try{
				  creditIn=DateUtils.toDate(record[10].substring(0, 17),"dd/MM/yy HH:mm:ss"); 
				} catch (Throwable t1){ throw new Exception("Formato CREDIT_IN errato"); }
			}
		}
		if (record.length>13){
			if (record[13]!=null && ! record[13].trim().equals("")){
				try{
				  fraudIn=DateUtils.toDate(record[13].substring(0, 17),"dd/MM/yy HH:mm:ss");
				}catch (Throwable t1){ throw new Exception("Formato FRAUD_IN errato"); }
			}
		}
		if (record.length>14){
			if (record[14]!=null && ! record[14].trim().equals("")){
				try{
				  fraudOut=DateUtils.toDate(record[14].substring(0, 17),"dd/MM/yy HH:mm:ss");
				}catch (Throwable t1){ throw new Exception("Formato FRAUD_OUT errato"); }
			}
		}
		if (record.length>16){
			if (record[16]!=null && ! record[16].trim().equals("")){
				try{
				  amountIn=DateUtils.toDate(record[16].substring(0, 17),"dd/MM/yy HH:mm:ss");
				}catch (Throwable t1){ throw new Exception("Formato AMOUNT_IN errato"); }
			}
		}
		if (record.length>17){
			if (record[17]!=null && ! record[17].trim().equals("")){
				try{
  				  amountOut=DateUtils.toDate(record[17].substring(0, 17),"dd/MM/yy HH:mm:ss");
				}catch (Throwable t1){ throw new Exception("Formato AMOUNT_OUT errato"); }
			}
		}
		if (record.length>11){
			if (record[11]!=null && ! record[11].trim().equals("")){
				try{
  				  creditOut=DateUtils.toDate(record[11].substring(0, 17),"dd/MM/yy HH:mm:ss");
				}catch (Throwable t1){ throw new Exception("Formato CREDIT_OUT errato"); }
			}
		}
		// Column 7 is read without a length check, so a record with fewer than 8 fields throws and
		// is skipped by the caller.
		String idRich=record[3].trim();
		String recEff=record[7].trim();
		String donEff=record[6].trim();
		
		// The 3gg rules depend on the donor. A donor that is neither in the third-party list nor
		// "TIMG" uses the *_IN dates: CREDIT_IN opens SLA Y and Z, and FRAUD_IN and AMOUNT_IN
		// close them. A listed third party or "TIMG" uses the *_OUT dates: CREDIT_OUT closes SLA X
		// and opens Y and Z.
		log.write("9999",
				"**AC acqRecipientSlaTc(): idRichiesta="+idRich+" - donEff="+donEff+ " - recEff="+recEff);
		// SE		
		seInOutDao.updateRecipientSlaTc(idRich, donEff, recEff, amountIn, creditIn, fraudIn, creditOut,nomeFile);
		// 3gg
		if (!oloDao.getOloDescByTerzeParti().contains(donEff) && !donEff.equalsIgnoreCase("TIMG")) {
			//roll up
			if (creditIn!=null) {
				log.write("9999",
						"**AC ->updFrontieraIn per SLA Y con frontieraIn="+DateUtils.toString(creditIn,"dd/MM/yy HH:mm:ss"));			
			    // CREDIT_IN opens both SLA Y and SLA Z, so the two intervals start at the same
			    // instant.
			    sla3ggDao.updFrontieraIn(idRich,donEff,recEff,creditIn,"SLA Y");
				log.write("9999",
						"**AC ->updFrontieraIn per SLA Z con frontieraIn="+DateUtils.toString(creditIn,"dd/MM/yy HH:mm:ss"));			
			    sla3ggDao.updFrontieraIn(idRich,donEff,recEff,creditIn,"SLA Z");
			}
			if (fraudIn!=null) {
				log.write("9999",
						"**AC ->updFrontieraOut per SLA Y con frontieraOut="+DateUtils.toString(fraudIn,"dd/MM/yy HH:mm:ss"));			
			    sla3ggDao.updFrontieraOut(idRich,donEff,recEff,fraudIn,"SLA Y");
			}
			if (amountIn!=null) {
				log.write("9999",
						"**AC ->updFrontieraOut per SLA Z con frontieraOut="+DateUtils.toString(amountIn,"dd/MM/yy HH:mm:ss"));			
			    sla3ggDao.updFrontieraOut(idRich,donEff,recEff,amountIn,"SLA Z");
			}
			if (donEff.equalsIgnoreCase("TIMG")) {
				if (creditOut!=null) {
					log.write("9999",
							"**AC ->updFrontieraOut per SLA X con frontieraOut="+DateUtils.toString(creditOut,"dd/MM/yy HH:mm:ss"));			
				    sla3ggDao.updFrontieraOut(idRich,donEff,recEff,creditOut,"SLA X");
				}			
			} else {
				// SLA X starts at the effective cut-over date stored for this request, found by
				// request id, and CREDIT_IN ends it.
				MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
				MnpGestRichRecVirt rich = dao.findByIdRichiesta(idRich);
				if (rich.getDataCutOverEff()!=null) {
					log.write("9999",
							"**AC ->updFrontieraIn per SLA X con frontieraIn="+DateUtils.toString(rich.getDataCutOverEff(),"dd/MM/yy HH:mm:ss")+" (dataCutOverEff)");			
					sla3ggDao.updFrontieraIn(idRich,donEff,recEff,rich.getDataCutOverEff(),"SLA X");
				}
				if (creditIn!=null) {
					log.write("9999",
							"**AC ->updFrontieraOut per SLA X con frontieraOut="+DateUtils.toString(creditIn,"dd/MM/yy HH:mm:ss"));			
				    sla3ggDao.updFrontieraOut(idRich,donEff,recEff,creditIn,"SLA X");
				}
			}
		} else {
			if (creditOut!=null) {
				log.write("9999",
						"**AC ->updFrontieraOut per SLA X con frontieraOut="+DateUtils.toString(creditOut,"dd/MM/yy HH:mm:ss"));		
			    // CREDIT_OUT is both the end of SLA X and the start of SLA Y and Z, so the three
			    // intervals meet at one instant.
			    sla3ggDao.updFrontieraOut(idRich,donEff,recEff,creditOut,"SLA X");
				log.write("9999",
						"**AC ->updFrontieraIn per SLA Y con frontieraIn="+DateUtils.toString(creditOut,"dd/MM/yy HH:mm:ss"));			
			    sla3ggDao.updFrontieraIn(idRich,donEff,recEff,creditOut,"SLA Y");
				log.write("9999",
						"**AC ->updFrontieraIn per SLA Z con frontieraIn="+DateUtils.toString(creditOut,"dd/MM/yy HH:mm:ss"));			
			    sla3ggDao.updFrontieraIn(idRich,donEff,recEff,creditOut,"SLA Z");
			}
			if (fraudOut!=null) {
				log.write("9999",
						"**AC ->updFrontieraOut per SLA Y con frontieraOut="+DateUtils.toString(fraudOut,"dd/MM/yy HH:mm:ss"));			
			    sla3ggDao.updFrontieraOut(idRich,donEff,recEff,fraudOut,"SLA Y");
			}
			if (amountOut!=null) {
				log.write("9999",
						"**AC ->updFrontieraOut per SLA Z con frontieraOut="+DateUtils.toString(amountOut,"dd/MM/yy HH:mm:ss"));			
			    sla3ggDao.updFrontieraOut(idRich,donEff,recEff,amountOut,"SLA Z");
			}
		}
		// The TC updates below run for every donor, unlike the branch above, and use only the *_IN
		// dates. Each interval is written when either end is present.
		if (creditIn!=null || fraudIn!=null){
			log.write("9999",
					"**AC ->updateRecipientSlaTc per SLA Y con frontieraIn="+
			                         DateUtils.toString(creditIn,"dd/MM/yy HH:mm:ss")+" - frontieraOut="+
                                     DateUtils.toString(fraudIn,"dd/MM/yy HH:mm:ss"));			
		    slaTcDao.updateRecipientSlaTc("SLA Y",idRich, recEff, creditIn, fraudIn);
		}
		if (creditIn!=null || amountIn!=null){
			log.write("9999",
					"**AC ->updateRecipientSlaTc per SLA Z con frontieraIn="+
			                         DateUtils.toString(creditIn,"dd/MM/yy HH:mm:ss")+" - frontieraOut="+
                                     DateUtils.toString(amountIn,"dd/MM/yy HH:mm:ss"));			
		    slaTcDao.updateRecipientSlaTc("SLA Z",idRich, recEff, creditIn, amountIn);
		}
		if (creditIn!=null){
			log.write("9999",
					"**AC ->updateRecipientSlaXseOut per SLA X con frontieraOut="+
			                         DateUtils.toString(creditIn,"dd/MM/yy HH:mm:ss"));			
		    // Only the SLA X end is written to the TC table, keyed by request and recipient; no
		    // start is written here.
		    slaTcDao.updateRecipientSlaXseOut(idRich, recEff, creditIn);
		}
	}
	
	protected String getClassName() {
		return this.getClass().getName() + " ";
	}

	/**
	 * 
	 * getContenutoFile
	 * 
	 * recupera il contenuto di un file le cui righe sono accodate in un vector
	 * che ritornera
	 * 
	 * @param nomefile
	 *            nome del file da recuperare
	 * @param path
	 *            directory del file
	 * @return vector contenente il contenuto del file, senza la prima riga
	 * 
	 */
	protected Vector getContenutoFile(String nomefile,String path) throws IOException,Exception{
		String line = "";
		// path is joined to the name with no separator added, so it must end with one; the same
		// applies to PATH_FILE_IN in deleteFile and to backpPath in backup.
		File fileDaLeggere = new File(path + nomefile);
		RandomAccessFile reader=null;

		// RandomAccessFile.readLine turns each byte into one char without charset decoding, so a
		// multi-byte character comes back as several chars.
		reader = new RandomAccessFile(fileDaLeggere, "r");
		boolean primaRiga = true;
		
		Vector contenuto = new Vector();

		/*
		 * Scorro il file riga per riga saltando la prima riga.
		 */
		try {
		// The first line returned is the header and is dropped. The loop ends after readLine
		// returns null, so an empty file, or one with only a header, gives an empty Vector.
		while (line != null) {
			line = reader.readLine();

			if (line == null || primaRiga == true) {
				primaRiga = false;
			} else {
				contenuto.addElement(line);
			}

		}
		} finally {
		// Closing in finally releases the file handle even when readLine throws partway through
		// the file.
		reader.close();
		}
		reader = null;				
		
		fileDaLeggere = null;
		
		return contenuto;
	} 

	/**
	 * Eliminazione del file
	 */
	public void deleteFile(String nomeFile,String backupPath) throws Exception {
		// A null name does nothing. Otherwise a false result from the four-argument overload is
		// logged under 0021 and thrown as an exception, which acquisisciFlussoSe then discards.
		if (nomeFile != null) {
			if (!deleteFile(Resources.getPATH_FILE_IN(), nomeFile,Resources.getSUFFIX_FTP_FILE_OK(),backupPath)) {
				log.write("0021", nomeFile);
				log.write(
						"9999",
						"ATTENZIONE! I dati del file "
								+ nomeFile
								+ " sono stato immagazzinati sul DB, ma non e' stato possibile effettuare il backup - ");
				throw new Exception("Impossibile eliminare il file");
			}
		}
	}

	/**
	 * Backs the file up first, then deletes it. backup catches its own errors, so a failed copy
	 * never stops the delete. When CANCELLAZIONE_FILES is false the file stays in place and true
	 * is returned. Otherwise the result is File.delete's, and false on any exception.
	 */
	public boolean deleteFile(String pathFileIn,String fileDaEliminare,String suff, String backpPath) {
		boolean ritorno = false;

		try {
			File fileDaEl = new File(pathFileIn + fileDaEliminare + suff);
			
			backup(fileDaEl,backpPath,fileDaEliminare);
			
			System.out.println("Elimino file " + fileDaEl.getAbsolutePath());
			
			if (Resources.getCANCELLAZIONE_FILES()){
				// File.delete returns false instead of throwing when the file is missing or cannot
				// be removed; the caller turns that into a logged exception.
				ritorno = fileDaEl.delete();
			}else{
				ritorno = true;
			}
			
		}catch (Exception e) {
			System.out.println("ATTENZIONE!!Problemi nell'eliminazione del file: " + e.toString());
			ritorno = false;
		}
		return ritorno;
	} 
	
	
	public void backup(File fileDaEl, String backpPath, String fileBackup) {

		Date d = new Date();
		Locale locale = Locale.ITALIAN;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", locale);
		// The copy is named BACKUP_<name>_yyyyMMdd inside backpPath. It uses the name without the
		// OK suffix and only the day, so two files with the same name backed up on the same day
		// share one target.
		File copiadif = new File(backpPath+ "BACKUP_" + fileBackup + "_" + sdf.format(d));

		Func function = new Func();
		try {

			File filebck =  new File(backpPath);
			// A missing backup directory is reported on standard output and jumps to the catch, so
			// no copy is attempted and the method still returns normally.
			if (!filebck.exists()) {
				System.out.println("ATTENZIONE!!Manca la directory di backup: '" + backpPath+ "'");
				throw new Exception();
			}

			// The copy uses the suffixed source file built in deleteFile, while the target name
			// omits the suffix.
			function.copyFile(fileDaEl, copiadif);
			
		} catch (Exception e) {
			System.out.println("ATTENZIONE!!Impossibile eseguire il backup del file: "
							+ fileDaEl.getName()+ ".Il file originale sara' comunque cancellato - " 
							+ e.toString());                            							
			e.printStackTrace();
		}
	}
	
	
}
