/*
 * Exports monitoring data for a date range to a text file and then starts the FTP transfer of
 * outgoing files. The execute method turns its arguments into two dd/MM/yyyy bounds, held in the
 * dataRiferimentoDal and dataRiferimentoAl fields. The range is the last seven days when there are
 * no arguments, two absolute dates, or two day offsets from today. The first creaFile loads the
 * rows for that range from MonitoraggioSMDAO and builds the file name from the bounds. The second
 * creaFile writes one line per row under the configured SM output path, and only after that does
 * FTPFiles run.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import mnp.database.dao.MonitoraggioSMDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.FTPFiles;
import mnp.utility.Resources;

public class MonitoraggioSMOut extends InternalSenderProcess implements Loggable,ProcessIF {

	private final static String EXT_FILE = ".txt";
	private final static String NOME_FILE_DATE_PATTERN = "yyyy-MM-dd";
	private final static String DATE_PATTERN_PARAMS = "dd/MM/yyyy";
 
	/**
	 * Logger built in the constructor, which registers this instance with codiceProcesso as its
	 * process code.
	 */
	protected ProcessLogger log;
	protected String codiceProcesso = "SM";
	protected String versione = "1.0.0.0";
	
	private MonitoraggioSMDAO monitorSMDAO;
	
	//PARAMETRI EVENTUALI DI INPUT
	private String dataRiferimentoDal;
	private String dataRiferimentoAl;

	public MonitoraggioSMOut() throws Exception {
		 
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger"	+ ex.toString());
			throw ex;
		}		
		
		monitorSMDAO = new MonitoraggioSMDAO();
	}	

	/**
	 * Builds a fresh LogInfo on each call from the log path and log types in Resources, keyed by
	 * this class name.
	 */
	public LogInfo getLogInfo() throws Exception {

		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	public void execute(String[] args) throws Exception {
		try {
			
		    log.write("0001", " versione " + this.versione);
		    
		    //estraggo i parametri di input secondo le varie modalita
		    String[] internalParams=args;
		    // A single argument containing spaces is split into tokens, so "DATE_RELATIVE -30 -1"
		    // passed as one string works like three separate arguments.
		    if (args.length==1 && args[0].indexOf(" ")!=-1){
		    	internalParams= args[0].split(" ");
		    }
		    //NESSUN PARAMETRO IN INPUT; di default viene gestita la data_riferimento dal=SYSDATE-7, al=SYSDATE
		    if (internalParams.length==0) {
		    	log.write("9999", "Processo MonitoraggioSMOut: Nessun parametro. Intervallo di riferimento [sysdate-7, sysdate]");
		    	

	    		try {
						// Lower bound is today minus seven days, and the upper bound is today,
						// both as dd/MM/yyyy.
						Calendar cal = new GregorianCalendar();
						cal.add(Calendar.DAY_OF_MONTH,-7);
						dataRiferimentoDal= new SimpleDateFormat(DATE_PATTERN_PARAMS).format(cal.getTime());
						
						cal = new GregorianCalendar();
						dataRiferimentoAl= new SimpleDateFormat(DATE_PATTERN_PARAMS).format(cal.getTime());
		    	}catch (Exception e) {
						e.printStackTrace();
				}
		    	
		    }
		    else if (internalParams.length==3) { // si presuppone abbia date di tipo ASSOLUTE o RELATIVE (giorni)
			    	log.write("9999", " Tipo date: " + internalParams[0]);
		    		log.write("9999", " Primo parametro: " + internalParams[1]);
		    		log.write("9999", " Secondo parametro: " + internalParams[2]);
				 
					if(internalParams[0].equalsIgnoreCase("DATE_ASSOLUTE")) { //PARAMETRI 2 DATE
							// Absolute dates are copied as given and are only checked when
							// creaFile parses them with the dd/MM/yyyy pattern.
							dataRiferimentoDal = internalParams[1];
				    		dataRiferimentoAl = internalParams[2];            	
					}		    
				 
					else if(internalParams[0].equalsIgnoreCase("DATE_RELATIVE")) { //PARAMETRI 2 NUMERI
							try {	
									
									Calendar cal = new GregorianCalendar();
									// Each number is a signed day offset from today, so "-30" and
									// "-1" give a range from thirty days ago to yesterday; a
									// non-numeric value ends up as IllegalArgumentException.
									cal.add(Calendar.DAY_OF_MONTH,Integer.parseInt(internalParams[1]));
									
									dataRiferimentoDal= new SimpleDateFormat(DATE_PATTERN_PARAMS).format(cal.getTime());
									
									cal = new GregorianCalendar();
									cal.add(Calendar.DAY_OF_MONTH,Integer.parseInt(internalParams[2]));
									dataRiferimentoAl= new SimpleDateFormat(DATE_PATTERN_PARAMS).format(cal.getTime());

							}
							catch (Exception e) {
								e.printStackTrace();
								throw new IllegalArgumentException("Parametri non corretti. Devono essere numerici");
							}			
					}
					else {
						throw new IllegalArgumentException("Il primo parametro deve essere DATE_RELATIVE o DATE_ASSOLUTE!");
					}
				 	
	    			
		    }
		    else {
		    	throw new IllegalArgumentException("Numero parametri non validi!");
		    }
		    
		    log.write("9999", " Creazione flusso per intervallo: [" + dataRiferimentoDal +"," + dataRiferimentoAl +"]");
		    //CREAZIONE DEL FILE in uscita
    		creaFile(dataRiferimentoDal,dataRiferimentoAl);
    		
    		//INVIO DEI FILE  TRAMITE FTP 
			FTPFiles ftpFiles = new FTPFiles();
			// FTPFiles is run with a single one-space argument, the same call MvnoSlaOut makes.
			String[] arg = new String[1];
			arg[0] =" ";
			ftpFiles.execute(arg); 
			
			log.write("0002", "");
			
		}
		catch (Exception ex) {
			// Logs the failure code and rethrows, so the caller still sees the original exception.
			log.write("0003", "");
			throw ex;
		}
	}
	
	
	
	// Creo il file SM
	// 1- prelevo i record dal DB per l'intervallo [dataDal, dataAl]
	// 2- creo il file con le informazioni estratte dal DB		
		
	private void creaFile(String dataDal, String dataAl) throws Exception{
		// Parsing back to Date lets the bounds be reformatted as yyyy-MM-dd for the name: prefix,
		// "_Dal_", start, "_al_", end, ".txt".
		Date dataInizio = new SimpleDateFormat(DATE_PATTERN_PARAMS).parse(dataDal);
		Date dataFine = new SimpleDateFormat(DATE_PATTERN_PARAMS).parse(dataAl);
		
		String nomeFile = Resources.getSM_PREFIX_OUT()  + "_Dal_" + new SimpleDateFormat(NOME_FILE_DATE_PATTERN).format(dataInizio) + "_al_" + new SimpleDateFormat(NOME_FILE_DATE_PATTERN).format(dataFine)  + EXT_FILE;
		
		String[] datiPrelevati = null;
		try {
			// The DAO receives the original dd/MM/yyyy strings, not the parsed dates.
			datiPrelevati = monitorSMDAO.caricaDati(dataDal, dataAl);
		}
		catch(Exception ex) {
				ex.printStackTrace();
				log.write("0005", "");
				log.write("9999", "ATTENZIONE: impossibile prelevare i dati dal db : " + ex.toString());
				throw ex;
		}
		
		// The writing overload either returns true or throws, so the success log only runs when
		// the file was written.
		if (creaFile(nomeFile, Resources.getPATH_SM_OUT(), datiPrelevati)) {
			log.write("2608", nomeFile);
			System.out.println("Creazione del file "  + nomeFile + " eseguito correttamente");
		}
	}

    		
	/**
	 * CREAZIONE DEL FILE
	 */
	private boolean creaFile(String nomeFileDaInviare, String path,String[] righeFile) throws Exception {
		try {
				File fileDaInviare = new File(path + nomeFileDaInviare);
				// The path is joined to the name with no separator, so the configured directory
				// must end with one; an existing file with the same name is overwritten.
				PrintWriter pw = new PrintWriter(new FileOutputStream(fileDaInviare));
				for (int i = 0; i < righeFile.length; i++) {
					pw.println(righeFile[i]);
				}
				// PrintWriter does not throw on write errors, so checkError after close is the
				// only way a failed write becomes an IOException here.
				pw.close();		
				if (pw.checkError()) {
					throw new IOException("Errore di scrittura del file " + nomeFileDaInviare);
				}
				return true;
		}catch (Exception e) {
			e.printStackTrace();
			System.out.println("ATTENZIONE!!Problemi nella creazione del file di uscita "+ nomeFileDaInviare +" - " +e.toString());
			throw e;
		}
	}
	
	
	/**
	 * Returns false; this class opens no user transaction of its own.
	 */
	public boolean requiredTX() {
		return false;
	}

}
