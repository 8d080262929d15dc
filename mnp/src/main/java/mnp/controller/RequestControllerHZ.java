/*
 * Sends HZ requests to FENP when called with -f8, in two steps that must run in this order. First,
 * each pending request has its send flag set to 0 and a type-8 notification is queued through
 * FenpController, each in its own transaction. Then every queued type-8 record is read back and
 * written into XML files of at most 100 records each. A failure while loading pending requests
 * aborts the run. Errors for a single request roll back only that request, and file-generation
 * errors are logged without stopping execute.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaHZDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaHZ;
import mnp.systemcontroller.fenp.FenpController;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Controller che gestisce l'invio a FENP delle richieste HZ.
 * I metodi invocati sono specifici per l'invio a FENP.
 */
public class RequestControllerHZ implements Loggable, ProcessIF {

    /**
     * Built in the constructor and used by every method for progress and error lines.
     */
    protected ProcessLogger log;

    /**
     * Codice del processo.
     */
    protected String codiceProcesso = "HZ";

    /**
     * Versione del processo.
     */
    protected String versione = "1.0.0.0";


    /**
     * Costruttore di default della classe. Inizializza il logger utilizzato
     * dalla classe stessa.
     *
     * @throws java.lang.Exception l'eccezione può essere di qualunque tipo.
     */
    public RequestControllerHZ() throws Exception {
        // A logger failure is printed and rethrown, so no instance is returned.
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        }
        catch (Exception ex) {
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }
    }

    @Override
    public LogInfo getLogInfo() throws Exception {
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());

        return logInfo;
    }

    /**
     * args[0] is read without a length check, so empty arguments raise an index exception, which
     * the catch turns into code 0003 and rethrows; the switch match is case-sensitive.
     */
    public void execute(String[] args) throws Exception {
        try {
            log.write("0001", " versione " + versione);
            if (args[0].equals("-f8")) {
                // Requests queued in this step are included in the files built by generaFilesTipo8
                // right after.
                this.generaFenpOutTipo8();
                this.log.write("9999","ESEGUITO INSERIMENTO RICHIESTE HZ DA NOTIFICARE A FENP");
                this.generaFilesTipo8();
            }
            else {
                throw new IllegalArgumentException("Parametri non validi: " + args[0]);
            }
            log.write("0002", "");
        }
        catch (Exception ex) {
            log.write("0003", "");
            throw ex;
        }
        
    }

    public boolean requiredTX() {
        return false;
    }

    /**
     * Standardized way to manage HZ notification in Fenp chain.
     *
     * @throws java.lang.Exception
     */
    private void generaFenpOutTipo8() throws Exception {
        UserTransaction uTX = null;
        List richiesteHz = null;
        RichiestaHZDAO hzDao = new RichiestaHZDAO();
        try{
            // A load failure is logged and rethrown, so no files are generated.
            richiesteHz = hzDao.getHzToSendFenp8();
            this.log.write("9999","RICHIESTE HZ DA INVIARE A FENP : "+richiesteHz.size());
        }catch(Exception ex){
            ex.printStackTrace();
            this.log.write("9999", "ERRORE NELLA GENERAZIONE DELLE RICHIESTE HZ TIPO 8 DA INVIARE A FENP: "+ex.toString());
            throw ex;
        }
        if(richiesteHz!=null && richiesteHz.size()>0){
            RichiestaHZ richHz = null;
            for(int i=0;i<richiesteHz.size();i++){
                richHz = null;
                try{
                    uTX = UserTransactionUtility.beginUserTransaction();
                    richHz = (RichiestaHZ)richiesteHz.get(i);

                    // Resetting the flag and queuing the notification share one transaction, so a
                    // rollback restores the flag and the request is selected again on the next
                    // run.
                    hzDao.updateDaInviareByID(richHz.getIdRichiesta(),0);
                    FenpController.getInstance().notificaFenpOut8(richHz);
                    
                    UserTransactionUtility.endUserTransaction(uTX,true);
                    this.log.write("9999", "RICHIESTA HZ TIPO 8 PER FENP INSERITA SU MNP_FENP_XML_RICHIESTE_OUT: "+richHz.getIdRichiesta());
                }catch(Exception ex){
                    // The failing request is rolled back and, when its id is known, logged with
                    // code 0096 together with a dump of its fields; the loop then continues.
                    UserTransactionUtility.endUserTransaction(uTX,false);
                    ex.printStackTrace();
                    if(richHz!=null && richHz.getIdRichiesta()!=null){
                        this.log.write("0096"," "+richHz.getIdRichiesta());
                        this.log.write("9999",Func.getFieldDescription(richHz));
                    }
                }
            }
        }
    }

    /**
     * Every exception is caught and only logged, so execute still reports success with 0002.
     */
    private void generaFilesTipo8(){
        try{
            this.log.write("9999","ESEGUO SCANSIONE TABELLA MNP_FENP_XML_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO 8");
            List fenpRichiesteOutList = FenpController.getInstance().getTipo8ToSendFenp();
            if(fenpRichiesteOutList!=null && fenpRichiesteOutList.size()!=0){
                this.log.write("9999","ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 8");
                  // un file XML ogni 100 richieste
                  while(fenpRichiesteOutList.size()>100){
                    List fileRichiesteOutList = new ArrayList();
                    fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0,100));
                    this.log.write("9999","ELABORAZIONE DI "+fileRichiesteOutList.size()+" RICHIESTE PER FENP");
                    fenpRichiesteOutList.removeAll(fileRichiesteOutList);
                    this.log.write("9999","RIMASTE "+fenpRichiesteOutList.size()+" RICHIESTE DA ELABORARE PER FENP");
                    FenpController.getInstance().createAndStoreXmlOut(fileRichiesteOutList);
                    this.log.write("9999","FILE XML CREATO PER FENP");
                }
                // The leftover records, 100 at most, go into one final file; exactly 100 records
                // skip the loop and produce a single file.
                if(fenpRichiesteOutList.size()!=0){
                    FenpController.getInstance().createAndStoreXmlOut(fenpRichiesteOutList);
                }
                this.log.write("9999","ESEGUITA GENERAZIONE FILE PER FENP TIPO 8");
             }else{
                this.log.write("9999","NESSUNA RICHIESTA TIPO 8 DA NOTIFICARE A FENP");
            }
        }catch(Exception ex){
            this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP TIPO 8");
            ex.printStackTrace();
        }
    }
}
