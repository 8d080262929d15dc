package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpDwSlaMvnoOutDAO;
import mnp.database.hb.dto.MnpDwSlaMvnoOut;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.DateUtils;
import mnp.utility.FTPFiles;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Crea i file SLA da inviare agli operatori MVNO COOP, NOVE e TISC.
 */

public class MvnoSlaOut extends InternalSenderProcess implements Loggable,ProcessIF {

    //	 Logger classe process controller.
    protected ProcessLogger log;
    // Identificatore stampato sul log da utilizzare nello switch dei codici messaggio.
    protected String codiceProcesso = "SO";
    // Versione dell'applicazione.
    protected String versione = "1.0.0.0";
    
    /**
     * The DAO is created once and reused for every operator in the run.
     */
    private MnpDwSlaMvnoOutDAO dwSlaDao;
    /**
     * Shared between creaFile and creaRigheFileDw. The latter reads rows from this field, not from
     * its argument, so both must refer to the same list.
     */
    private List datiPrelevati = null;

    
    public MvnoSlaOut() throws Exception {
	 
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger"	+ ex.toString());
			throw ex;
		}		
		
		dwSlaDao = new MnpDwSlaMvnoOutDAO();
    }
	
	// Rollback della UserTransaction utente.
	private void rollback(UserTransaction uTX){
		try{
			if(uTX != null )
				UserTransactionUtility.endUserTransaction(uTX,false);
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}

    
	// Creo il file della DW per uno dei 3 operatori mobili COOP, NOVE, TISC
	// 1- prelevo i dati dal DB
	// 2- creo il file con le informazioni estratte dal DB
	// 3- aggiorno la data di estrazione dei record inviati
	protected void creaFile (String op, String meseAnno) throws Exception{
		// Cleared first so a failed load cannot leave the previous operator's rows in place.
		this.datiPrelevati = null;
		UserTransaction uTX = null;
		String nomeFile = this.getNomeFile(Resources.getSLA_MVNO_PREFIX_OUT(), op, meseAnno);
		try {
			datiPrelevati = dwSlaDao.getMnvotoSend(op, meseAnno);		
		}
		catch(Exception ex){
			ex.printStackTrace();
			log.write("0005", "");
			System.out.println("ATTENZIONE!! Impossibile prelevare i dati dal DataBase (MvnoSlaOut.creaFile()" + ex.toString());
			throw ex;
		}
				
		// When there are no rows, no file is written and no extraction date is set for this
		// operator.
		if(datiPrelevati != null && datiPrelevati.size()>0) {
		
			// The file is written before any row is marked. A write failure propagates, leaves
			// every row unmarked, and stops the operators still to come.
			creaFileDw(Resources.getPATH_SLA_MVNO_OUT() , nomeFile, datiPrelevati);
			
			for(int i=0; i<datiPrelevati.size();i++){
				// Each row is updated in its own transaction. A failing row is logged and rolled
				// back, keeping its previous extraction date, and the others still commit.
				try{
					uTX =  UserTransactionUtility.beginUserTransaction();
					MnpDwSlaMvnoOut mnpDw = (MnpDwSlaMvnoOut)datiPrelevati.get(i);
					mnpDw.setDataEstrazione(new java.util.Date());
					dwSlaDao.merge(mnpDw);
					UserTransactionUtility.endUserTransaction(uTX,true);
				}
				catch(Exception ex){
					log.write("0007", "MNP_DWH_SLA_ " + nomeFile);
					System.out.println("Errore nell'update del campo data_estrazione su MNP_DW_SLA_MVNO_OUT per la richiesta [" + Func.getFieldDescription((MnpDwSlaMvnoOut)datiPrelevati.get(i)) + "]" );
					ex.printStackTrace();
					this.rollback(uTX);
				}
			}			
		}		
		else{
			System.out.println("Non ci sono record SLA da inviare a MVNO ");
		}
	}

    
	// Crea il nome del file del tipo <PREFISSO><OP>_<MMM>_<yyyy><ESTENSIONE>
	protected String getNomeFile(String prefisso, String op, String meseAnno) throws Exception{
		
		// meseAnno is read by position: characters 0-1 are the month and 3-6 the year, with
		// character 2 ignored. The result is the first of that month as ddMMyyyy.
		Date d = DateUtils.toDate("01" + meseAnno.substring(0,2) + meseAnno.substring(3,7), "ddMMyyyy");
		Locale locale = Locale.ITALIAN;

		SimpleDateFormat sdf = new SimpleDateFormat("MMM_yyyy", locale);
		
		// The month is the Italian abbreviation in upper case, for example prefix + "COOP_" +
		// "MAR_" + year + CSV extension.
		String nomeFile = prefisso + op + "_" + sdf.format(d).toUpperCase() + Resources.getESTENSIONE_FILE_DATI_CSV();
		
		return nomeFile;

	}

	
	public void execute(String args[]) throws Exception{
		
		try{
			boolean sendFtp = false;
			String meseAnno = "";
			// Se non sono presenti parametri, prendo il mese precedente
			if(args == null || args.length == 0 || (args.length == 1 && args[0].trim().length()==0)) {
				Locale locale = Locale.ITALIAN;
				Calendar dataAttuale = new GregorianCalendar();
				dataAttuale.add(Calendar.MONTH, -1);
				meseAnno = new SimpleDateFormat("MM/yyyy", locale).format(dataAttuale.getTime());
			}
			// Controllo sui parametri
		    else {
		    	// -sla indica la richiesta di una rielaborazione sullo SLA_MVNO (ed anche l'invio FTP in questo caso)
		    	if(args.length != 2 || !args[0].equalsIgnoreCase("-sla")) {
		    		log.write("0003", "Parametri non validi");
		    		throw new IllegalArgumentException("Parametri non validi!");
		    	}
		    	try {
		    		// This parse only validates. A value shorter than 7 characters fails in
		    		// substring, is caught here, and gives the same IllegalArgumentException.
		    		@SuppressWarnings("unused")
					Date d = DateUtils.toDate("01" + args[1].substring(0,2) + args[1].substring(3,7), "ddMMyyyy");
		    	} catch (Exception e) {
		    		log.write("0003", "Parametri non validi");
		    		throw new IllegalArgumentException("Parametri non validi!");
				}
		    	// Rebuilt with "/" whatever separator was given, so getNomeFile sees one format.
		    	meseAnno = args[1].substring(0,2) + "/" + args[1].substring(3,7);
		    	sendFtp = true;
		    }

			log.write("0001", " versione " + this.versione + " meseAnno=" + meseAnno);
			
			//creo il file da inviare all'operatore COOP
			creaFile("COOP", meseAnno);

			//creo il file da inviare all'operatore NOVE
			creaFile("NOVE", meseAnno);

			//creo il file da inviare all'operatore TISC
			creaFile("TISC", meseAnno);
			
			//invio i files generati con l'operatore FTP
			
			if(sendFtp) {
				FTPFiles ftpFiles = new FTPFiles();
				String[] arg = new String[1];
				arg[0] =" ";
				ftpFiles.execute(arg); 
			}
			
			log.write("0002", "");
			
		}
		catch (Exception ex) {
			log.write("0003", "");
			throw ex;
		}
		
	}

	public boolean requiredTX(){
		return false;
	}

	
	private void creaFileDw(String path, String nomeFileDaInviare,List datiDaInviare) throws Exception {
		try {
			String[] righeFile = creaRigheFileDw(datiDaInviare);
			if(send(nomeFileDaInviare, path,righeFile,false,false)) {
				log.write("2606", nomeFileDaInviare);
				System.out.println("Creazione del file "  + nomeFileDaInviare + " eseguito correttamente");
			}
		}catch (Exception e) {
			log.write("2607",nomeFileDaInviare);
			throw e;
		}
	}
	
/**
 * 	Creo le righe del file in uscita DataWharehouse
 */	
	protected String[] creaRigheFileDw(List datiDaInviare) throws IOException,Exception {
		String lineaDaInviare = null;
		String[] righeFile = new String[datiDaInviare.size()];
		for(int i=0;i<datiDaInviare.size();i++){
			// Rows are taken from the field by index. The argument only sets the row count.
			MnpDwSlaMvnoOut mnpDw = (MnpDwSlaMvnoOut)this.datiPrelevati.get(i);
			// Ten semicolon-separated fields. The MSISDN is the only one not passed through fill.
			lineaDaInviare =
					fill(mnpDw.getMese(), 7)
			+ ";" + fill(mnpDw.getDonOspitato(),4)
			+ ";" + fill(mnpDw.getRecOspitato(),4)
			+ ";" + fill(mnpDw.getDonRete(),4)
			+ ";" + fill(mnpDw.getRecRete(),4)
			+ ";" + mnpDw.getMsisdn()
			+ ";" + fill(mnpDw.getIdRichiesta(),18)
			+ ";" + fill(mnpDw.getTipoFile(),7)
			+ ";" + fill(mnpDw.getFileXml(),27)
			+ ";" + fill(mnpDw.getFileAck(),27);

			righeFile[i] = lineaDaInviare;
			
		}
		return righeFile;
	}

	
	public LogInfo getLogInfo() throws Exception {
		
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	private boolean isNumeric(String in) {
		try {
			Long.parseLong(in);
			return true;
		}
		catch(Exception ex) {
			return false;
		}
	}
	
	
}
