/*
 * Infobus entry point that routes each IBData request to a consumer controller and answers with
 * the same IBData object carrying the response payload. processa_richiesta sends the RIPORTDBC
 * request type to MSPPortController; every other request is routed through ControllerFactory by
 * the subsystem code at the start of the payload, falling back to MSPController. Each path runs
 * inside a user transaction bounded by a class-wide timeout. Failures go through the shared
 * rollback helper and are reported to the security tracer via logAction. The portability path
 * turns failures into an error response, while the recipient path rethrows them.
 */
package mnp.proxy.FromWTC;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.transaction.UserTransaction;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.proxy.CodiciErrore;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.msp.MSPController;
import mnp.systemcontroller.msp.MSPPortController;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;
import mnp.utility.Resources;

import tim.infobus.data.IBData;

public class ServizioGwOlo implements Loggable {

    protected ProcessLogger log; //Contiene l'oggetto che si occupa del
    //log di tutti gli eventi
    protected String codiceProcesso = "GB";
    protected String versione = "2.0.4";
    /**
     * Shared by all instances and set once when the class loads; it falls back to 120 seconds if
     * the resource cannot be read.
     */
    private static int timeOutInfobus = 0;

    static {
        try {
            timeOutInfobus = Resources.getTimeOutInfobus();
        } catch (Exception ex) {
            System.out.println("errore durante la lettura del timeOutInfobus dal resources.properties");
            timeOutInfobus = 120;
            System.out.println("timeOutInfobus impostato a 120s");
            ex.printStackTrace();
        }
    }

    /**
     * A logger failure is only printed and leaves log null, so any later request on this instance
     * fails with NullPointerException at its first log write.
     */
    public ServizioGwOlo() {

        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this); //I log saranno presi tramite il
            //metodo getLogInfo
            log = new ProcessLogger(logProcess);

        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Errore nella creazione del ProcessLogger");
        }
    }

    public IBData processa_richiesta(IBData richiesta, String tipo_richiesta)
            throws RemoteException, Exception {

        SistemaConsumerIF sistCons = null;
        String subsys;
        IBData response = null;

        String rec = new String(richiesta.getData());

        // getTID() is dereferenced unconditionally here, so a request without a TID fails before
        // any routing.
        this.log.write("9999", "Richiesta arrivata: " + rec + "; TID    " + richiesta.getTID().toString());
        this.log.write("9999", "richiesta.getSystem():" + richiesta.getSystem() + "; TID    " + richiesta.getTID().toString());
        this.log.write("9999", "richiesta.getService():" + richiesta.getService() + "; TID    " + richiesta.getTID().toString());
        this.log.write("9999", "richiesta.getApplicationRetCode():" + richiesta.getApplicationRetCode() + "; TID    " + richiesta.getTID().toString());
        this.log.write("9999", "richiesta.getRouting():" + richiesta.getRouting() + "; TID    " + richiesta.getTID().toString());
        this.log.write("9999", "tipo_richiesta:" + tipo_richiesta + "; TID    " + richiesta.getTID().toString());

        // Matching ignores case, so "riportdbc" also takes the portability path.
        if ("RIPORTDBC".equalsIgnoreCase(tipo_richiesta)) {
            response = this.processaRichiestaPortabilita(richiesta, tipo_richiesta);
        } else {

            // The subsystem code is the first ten characters, trimmed: a payload starting "SIMBA
            // " gives "SIMBA". A payload shorter than ten characters makes substring throw out of
            // this method.
            subsys = rec.substring(0, 10).trim();

            sistCons = ControllerFactory.getControllerFromSubsys(subsys);

            // An unknown subsystem falls back to the MSPController singleton rather than failing.
            if (sistCons == null) {
                response = this.processaRichiestaRecipient(richiesta, tipo_richiesta, MSPController.getInstance());

            } else if (!(subsys.equals("CRMC_FE") || subsys.equals("CRMCCOOP") || subsys.equals("SIMBA") || subsys.equals("CRMA"))) {
                // Whether or not the subsystem is one of the four named codes, the request goes to
                // the controller ControllerFactory returned.
                response = this.processaRichiestaRecipient(richiesta, tipo_richiesta, sistCons);
            } else {
                response = this.processaRichiestaRecipient(richiesta, tipo_richiesta, sistCons);
            }
        }

        return response;
    }

	/**
	 * Does not throw for processing errors: any exception is logged, turned into an error response
	 * built from the request itself, rolled back with outcome "27" and reported as KO.
	 */
	private IBData processaRichiestaPortabilita(IBData richiesta, String tipo_richiesta) {

        UserTransaction uTX = null;
        IBData response = null;

        this.log.write("0093", "Processo richiesta stato portabilita");

        try {

            // Obtained before the transaction starts, so a failure here reaches the catch with uTX
            // still null.
            MSPPortController mSPPortController = MSPPortController.getInstance(this.log);

            this.log.write("0093", richiesta.getTID().toString());

            uTX = UserTransactionUtility.beginUserTransaction(timeOutInfobus);

            response = mSPPortController.acquisisciRichiestaRecipientPort(richiesta, tipo_richiesta);

            UserTransactionUtility.endUserTransaction(uTX, true);

        } catch (Exception ex) {
            // TID and system are null-checked here, unlike in the try block, so building the log
            // line cannot throw again.
            String tid = richiesta.getTID() != null ? richiesta.getTID().toString() : null;
            String system = richiesta.getSystem() != null ? richiesta.getSystem().toUpperCase() : null;
            this.log.write("0083", "Exception    TID    " + tid + "MESSAGGIO [" + ex.toString() + "]");
            response = this.createIBErrorResponse(richiesta);
            this.rollback("27", tid, uTX);
            this.logAction(tid, system, null, false);
        }
        return response;
    }

    /**
     * Overwrites the request's data in place with the controller's error tracciato; if that fails,
     * the request is returned with its data unchanged.
     */
    private IBData createIBErrorResponse(IBData richiesta) {
        MSPPortController controller;
        String tracciato;
        try {
            controller = MSPPortController.getInstance(this.log);
            tracciato = controller.getTracciatoForError(richiesta);
            richiesta.setData(tracciato.getBytes());
        } catch (Exception e) {
            this.log.write("0083", "Errore nelle generazione response ad INFOBUS");
        }
        return richiesta;
    }

	/**
	 * Returns the same IBData it received, with its data replaced by the wrapper's response. The
	 * caller never gets a new object. A failure is rolled back with outcome "27" and thrown.
	 */
	private IBData processaRichiestaRecipient(IBData richiesta, String tipo_richiesta, SistemaConsumerIF sistCons) throws Exception {

        UserTransaction uTX = null;
        IBFlowInWrapper flowInWrapper = null;

        try {

            this.log.write("0093", richiesta.getTID().toString());

            uTX = UserTransactionUtility.beginUserTransaction(timeOutInfobus);

            flowInWrapper = new IBFlowInWrapper(richiesta);

            sistCons.acquisisciRichiestaRecipient(flowInWrapper, tipo_richiesta);

            // "00" is the success outcome; any other value is logged, but only the codes listed
            // below undo the transaction.
            if (!flowInWrapper.getEsito().equals("00")) {
                this.log.write("9999", "Record con TID " + richiesta.getTID().toString() + " processato con esito " + flowInWrapper.getEsito());
            }

            // con esiti di errore di coda, DB, richiesta, file o generico la transazione viene annullata
            if (flowInWrapper.getEsito().equals(CodiciErrore.ERR_CODA_NON_TROVATA) || flowInWrapper.getEsito().equals(CodiciErrore.ERR_INSER_IN_CODA)
                    || flowInWrapper.getEsito().equals(CodiciErrore.ERR_INSERTDB) ||
                    flowInWrapper.getEsito().equals(CodiciErrore.RequestException) ||
                    flowInWrapper.getEsito().equals(CodiciErrore.ERR_FileNotFound) ||
                    flowInWrapper.getEsito().equals(CodiciErrore.ERR_IOException) ||
                    flowInWrapper.getEsito().equals(CodiciErrore.ERR_GENERICO)) {

                this.log.write("0040", "Per la richiesta [" + new String(richiesta.getData()) + "]");

                // The failure is handled by rollback, not by an exception, so execution continues
                // and the wrapper's response is still sent back.
                this.rollback(flowInWrapper.getEsito(), richiesta.getTID().toString(), uTX);

            } else {
                UserTransactionUtility.endUserTransaction(uTX, true);

            }

            // Runs after both commit and rollback, so the caller gets the wrapper's response text
            // in the request's data either way.
            richiesta.setData(flowInWrapper.getResponse().getBytes());

            this.log.write("9999", "" + richiesta.getTID().toString() + " ; RISPOSTA:" + new String(richiesta.getData()));

            this.log.write("0094", richiesta.getTID().toString() + " " + richiesta.getApplicationRetCode());

        } catch (Exception ex) {
            ex.printStackTrace();
            // Reports a KO action and rethrows the original exception to processa_richiesta's
            // caller.
            this.rollback("27", richiesta.getTID().toString(), uTX);
            this.logAction(richiesta.getTID().toString(), richiesta.getSystem() != null ? richiesta.getSystem().toUpperCase() : null, null, false);
            this.log.write("0083", "    TID    " + richiesta.getTID().toString() + "MESSAGGIO [" + ex.toString() + "]");
            throw ex;
        }
        return richiesta;
    }

    /**
     * esito is only written to the log; a failure ending the transaction logs 5602 and is not
     * rethrown, so callers carry on.
     */
    private void rollback(String esito, String id_req_ib, UserTransaction uTX) {

        try {
            UserTransactionUtility.endUserTransaction(uTX, false);
            this.log.write("5601", id_req_ib + ", esito: " + esito);
        } catch (Exception ex) {
            this.log.write("5602", id_req_ib);
        }
    }

    public LogInfo getLogInfo() throws Exception {
        LogInfo logInfo = new LogInfo();
        // Uses the full class name, with no underscore trimming.
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

    /**
     * Writes a security trace entry with TID and system as parameters; isOk selects outcome 0 and
     * "OK" or -1 and "KO", and a null utenza yields "Utenza = null". Tracing failures go to
     * standard error and never reach the request path.
     */
    private void logAction(String TID, String sistema, String utenza, boolean isOk) {
        int azione = ActionLogMapping.RicezioneNotificaInfobus;

        try {
            SessionInfo sI = new SessionInfo(Resources.getHostAddress(), Resources.getHostName(),
                    null, null, null, null, null, "BEA", null);
            Map params = new HashMap();
            params.put("TID", TID);
            params.put("Sistema", sistema);
            String oggetto = "Utenza = " + utenza;
            Azione action = new Azione(azione, params, isOk ? 0
                    : -1, oggetto, isOk ? "OK" : "KO");
            Tracer.log(sI, action);
        } catch (Exception e) {
            System.err.println("Errore nel log di sicurezza per l'azione  : " + azione);
            e.printStackTrace();
        }
    }
}
