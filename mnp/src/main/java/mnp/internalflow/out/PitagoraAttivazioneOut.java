/*
 * Sends activation requests to Pitagora in two steps. The first step loads the requests to send
 * from RichiestaHZDAO and maps each one to a PitagoraOut. Each PitagoraOut is then stored in its
 * own user transaction, together with clearing that request's to-send flag. The second step loads
 * PitagoraOut rows whose to-send value is 1 and passes them to PitagoraController. It then marks
 * the rows as sent with the generated file name, builds the file records and sends the file, all
 * inside one transaction. execute always runs the two steps in that order.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.PitagoraDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaHZ;
import mnp.objects.dao.pitagora.PitagoraOut;
import mnp.systemcontroller.pitagora.PitagoraController;
import mnp.utility.Func;
import mnp.utility.Resources;

public class PitagoraAttivazioneOut extends InternalSenderProcess implements Loggable, ProcessIF{
	
    private ProcessLogger log;
    // Codice processo.
    private String codiceProcesso = "CG";
    // Versione modulo.
    private String versione = "2.1.3";
    
    private PitagoraDAO pitagoraDao;
    /**
     * DAO for the source requests; its to-send flag is cleared as each PitagoraOut row is stored.
     */
    private RichiestaHZDAO richiestaHZDao;
    
    public PitagoraAttivazioneOut() throws Exception {
         super(false);
    	
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		}catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger"+ ex.toString());
			throw ex;
		}
		this.pitagoraDao = new PitagoraDAO();
		this.richiestaHZDao = new RichiestaHZDAO();
    }
    
    /**
     * The list is mapped only when it has elements; otherwise pitagoraOutList stays null and the
     * insert loop is skipped.
     */
    private void popolaPitagoraOut() throws Exception{
		UserTransaction uTX = null;
		PitagoraOut pitagoraOut = null;
		Iterator iter;
		List richieste;
		
		List pitagoraOutList = null;
		try{
			richieste = this.richiestaHZDao.loadRequestToSend();
 			if ((richieste!=null) && (richieste.size()!=0)) 
			pitagoraOutList = creaPitagoraOut(richieste);
		}catch (Exception ex){
			ex.printStackTrace();
			log.write("0005", ""+ ex.toString());
			throw ex;
		}
		
		if ((pitagoraOutList!=null) && (pitagoraOutList.size()!=0)) {
			iter = pitagoraOutList.iterator();
			while (iter.hasNext()){
		
				// Each record gets its own transaction, so the flag update and the insert commit
				// or roll back together. A failure rolls back only that record, logs it and moves
				// on to the next.
				try{
					pitagoraOut = (PitagoraOut)iter.next();
					uTX =  UserTransactionUtility.beginUserTransaction();
					this.richiestaHZDao.updateDaInviareByID(pitagoraOut.getIdRichiesta(),0);
					this.pitagoraDao.insertPitagoraOut(pitagoraOut);
					UserTransactionUtility.endUserTransaction(uTX,true);
					log.write("0095", "HZ_PITAGORA_OUT: " + pitagoraOut.getIdRichiesta());
				}catch (Exception ex){
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					if ((pitagoraOut!=null) && (pitagoraOut.getIdRichiesta()!=null)) {
						log.write("0096", " "+pitagoraOut.getIdRichiesta() + ex.toString());
						log.write("9999", Func.getFieldDescription(pitagoraOut) + ex.toString());
					}
				}
			}
		}
	}
    
	/**
	 * Rows are read with to-send value 1. With none, nothing is created and no transaction is
	 * opened.
	 */
	private void generaPitagoraFile(String pathFile) throws Exception{
		
		UserTransaction uTX = null;
		String fileName = null;
		String filePath = null;
		List pitagoraOutList = null;
		String[] records    = null;
		
		try{
			pitagoraOutList = this.pitagoraDao.loadPitagoraOutByDaInviare(1);
		}catch (Exception ex){
			ex.printStackTrace();
			log.write("0005", "");
			throw ex;
		}
		
		if ((pitagoraOutList!=null) && (pitagoraOutList.size()>0)){
			// The controller processing, the database update and the send share one transaction,
			// so any failure rolls back the flag and file-name updates and rethrows.
			try{
				uTX = UserTransactionUtility.beginUserTransaction();
				// The name is generated before the update because updatePitagoraOut stores it on
				// each row.
				fileName  = this.getNomeFile(Resources.getPitagoraAttivazionePrefix(),true);
				filePath  = pathFile;
				PitagoraController.getInstance().processaAttivazioneOut(pitagoraOutList);
				this.updatePitagoraOut(pitagoraOutList,fileName);
				records = PitagoraController.getInstance().creaAttivazioneOut(pitagoraOutList);
				send(fileName,filePath,records,true);
				log.write("3002",fileName);
				UserTransactionUtility.endUserTransaction(uTX, true);
				
			}catch (Exception ex){
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
				log.write("3001", fileName + ex.toString());
				throw ex;
			}
		}
	}
	
	/**
	 * Sets to-send to 0 and records the file name on each row in list order. The first failed
	 * update is logged and rethrown, which aborts generaPitagoraFile.
	 */
	private void updatePitagoraOut(List pitagoraOutList,String fileName) throws Exception{
		PitagoraOut pitagoraOut = null;
		for (int i=0; i<pitagoraOutList.size();i++){
			pitagoraOut = (PitagoraOut)pitagoraOutList.get(i);
		    pitagoraOut.setDaInviare(0);
		    pitagoraOut.setNomeFile(fileName);
		    try{
		    	this.pitagoraDao.updatePitagoraOut(pitagoraOut);
		    }catch (Exception ex){ 
		    	log.write("0007", "HZ_PITAGORA_OUT" + ex.toString());
				throw ex;
		    }
		}
	}
	
	/**
	 * Maps each RichiestaHZ to a PitagoraOut in order. Any mapping error logs both objects and
	 * rethrows, so the whole batch fails and popolaPitagoraOut inserts nothing.
	 */
	private List creaPitagoraOut(List richieste) throws Exception{
		List pitagoraOutList = new ArrayList();
		int i=0;
		PitagoraOut pitagoraOut=null;
		RichiestaHZ richiestaHZ = null;
		Integer tipoOrdine = null;
		Integer dettaglioTipoOrdine = null;
		while (i<richieste.size()){
			try{
				richiestaHZ = (RichiestaHZ)richieste.get(i);
				// The order type comes from the process type, and the order detail from that type
				// plus the cessation/return value. The detail is set only when non-null.
				tipoOrdine = PitagoraController.getTipoOrdineByTipoProcesso(richiestaHZ.getTipoProcesso());
				dettaglioTipoOrdine = PitagoraController.getDettaglioTipoOrdine(tipoOrdine,richiestaHZ.getCessazioneRientro());
				pitagoraOut = new PitagoraOut();
				pitagoraOut.setIdRichiesta(richiestaHZ.getIdRichiesta());
				pitagoraOut.setDataOrdine(richiestaHZ.getDataRicezioneRichiesta());
				pitagoraOut.setDataAttesaConsegnaServizio(richiestaHZ.getDacCalc());
				pitagoraOut.setTipoOrdine(tipoOrdine);
				if (dettaglioTipoOrdine!=null)
					pitagoraOut.setDettaglioTipoOrdine(dettaglioTipoOrdine);
				
				pitagoraOut.setDirectoryNumber(richiestaHZ.getDirectoryNumber());
				// The routing number is the configured Pitagora prefix followed directly by the
				// request's rgn, with no separator.
				pitagoraOut.setRoutingNumber(new StringBuffer().append(Resources.getPitagoraRgnPrefix()).append(richiestaHZ.getRgn()).toString());
				pitagoraOut.setCodiceFiscalePartitaIva(richiestaHZ.getCodiceFiscalePartitaIva());
				// in assenza del cognome si usa la denominazione sociale
				if ((richiestaHZ.getCognomeCliente()!=null) && (richiestaHZ.getCognomeCliente().length()!=0))
					pitagoraOut.setCognomeCliente(richiestaHZ.getCognomeCliente());
				else pitagoraOut.setCognomeCliente(richiestaHZ.getDenominazioneSociale());
				
				pitagoraOut.setVia(richiestaHZ.getVia());
				pitagoraOut.setLocalita(richiestaHZ.getLocalita());
				pitagoraOut.setNumeroCivico(richiestaHZ.getNumeroCivico());
				pitagoraOut.setCodiceComune(richiestaHZ.getCodiceComune());
				pitagoraOut.setNote(richiestaHZ.getNote());
				pitagoraOut.setDataSottoscrizioneContratto(richiestaHZ.getDac());
				pitagoraOutList.add(pitagoraOut);
				i++;
			}catch (Exception ex){
				log.write("9999", Func.getFieldDescription(richiestaHZ));
				log.write("9999", Func.getFieldDescription(pitagoraOut));
				throw ex;
			}
		}
		return pitagoraOutList;
	}
	
	public LogInfo getLogInfo() {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	/**
	 * Population runs first, so the file step reads the table after this run's inserts. An
	 * exception from either step is logged with code 0003 and rethrown.
	 */
	public void execute(String args[]) throws Exception {  
		try{
			log.write("0001", " versione " + this.versione);
			
			//popolo HZ_PITAGORA_OUT con le richieste da inviare
			this.popolaPitagoraOut();
			
			//genero il file di attivazione Pitagora
			this.generaPitagoraFile(Resources.getPitagoraOutPath());
			
			log.write("0002", "");
			
		}
		catch (Exception ex) {
			log.write("0003", ""+ ex.toString());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Returns false; the transactions this class needs are opened and closed by its own methods.
	 */
	public boolean requiredTX() {return false;}
	
}
