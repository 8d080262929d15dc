/*
 * Keeps one lazily created controller that, on each timer tick, copies files from every inbound
 * directory stored in the database into the single receive directory and deletes the originals. It
 * then hands the names of received files that lack the OK suffix to FTPFileManager.checkFileIN.
 * initTimer arms the timer through initTimerLocal, onTimeEvent runs the scan unless the superclass
 * has already handled the event, and rescheduleTimerEvent re-arms the timer.
 * notificaInvioSistemiInterni is called separately after a file is sent; it picks the follow-up
 * work by file type code, such as cessation handling, updating the send date, or notifying
 * SimbaController.
 */
package mnp.systemcontroller.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.dao.SistemiInterniDAO;
import mnp.database.hb.dao.MnpFlussoDestDAO;
import mnp.manager.ftp.FTPFileManager;
import mnp.objects.NotificationMessage;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.cess.CessazioneDonorController;
import mnp.systemcontroller.simba.SimbaController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Resources;

public class FtpController extends SystemController {

    /**
     * Set by the first getInstance call and returned unchanged afterwards, so later calls ignore
     * whatever configuration they pass.
     */
    private static FtpController onlyInstance;
    /**
     * Passed to logInit in the constructor to select this controller's log code.
     */
    private static final String codiceLog = "XC";
    private static final String versione = "2.0.9.1";
    /**
     * Required to be non-null at construction and replaced wholesale by updateConfiguration.
     */
    private InternalSystemControllerConfigIF configIF;

    /** 
     * FtpController costruttore commentato.
     * @exception java.lang.Exception L'eccezione..
     */
    private FtpController(InternalSystemControllerConfigIF configIF) throws Exception {
        super();
        try {
            logInit(codiceLog);
            // Because of this check, calling the no-argument getInstance() before any instance
            // exists throws InstantiationException.
            if (configIF == null) {
                throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller " + this.getClass().getName());
            }
            this.configIF = configIF;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * initTimer method comment.
     */
    protected void initTimer() throws Exception {
        try {
            System.out.println("##### FTPController: Inizializzazione  dei timers");
            initTimerLocal();
        } catch (Exception ex) {
            log.write("7300", " ,CAUSA:" + ex.toString());
            throw ex;
        }
    }

    /**
     * Restituisce l'istanza del controller.
     * @return FtpController
     * @exception java.lang.Exception L'eccezione..
     */
    public static FtpController getInstance() throws Exception {
        // Works only once getInstance(configIF) has created the instance, since it passes a null
        // configuration to the constructor.
        return getInstance(null);
    }

    /**
     * getInstance method comment.
     * @return SystemController L'instanza...
     * @exception java.lang.Exception L'eccezione..
     */
    public static FtpController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
        // Creates the instance only when none exists; an existing instance keeps its old
        // configuration, so changes must go through updateConfiguration.
        if (onlyInstance == null) {
            onlyInstance = new FtpController(configIF);
        }
        return onlyInstance;
    }

    /**
     * handleMessage method comment.
     * @param messaggio NotificationMessage L'interfaccia
     * dell'oggetto passato dal IBController..
     * @exception java.lang.Exception L'eccezione..
     */
    public void handleMessage(NotificationMessage messaggio) throws Exception {
        // Incoming messages are not processed; this controller's work is driven by the timer and
        // by notificaInvioSistemiInterni.
        System.out.println("Nothing to do");
    }

    /**
     * Imposta il timer del controller.
     * @exception java.lang.Exception L'eccezione..
     */
    private void initTimerLocal() throws Exception {
        TimerEvent event = new TimerEvent();
        try {
            log.write("9999", "FtpController init SchedulerTime " + Resources.getFtpOnTimeEventPeriod());
            // The period is read from Resources each time the timer is armed, so re-arming uses
            // the current value.
            setTimer(event, Resources.getFtpOnTimeEventPeriod());
        } catch (Exception ex) {
            log.write("7300", " ,CAUSA:" + ex.toString());
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * onTimeEvent method comment.
     * @param event TimerEvent L'evento
     * passato dal motore a timer..
     * @return boolean  Se è andato tutto bene...
     * @exception java.lang.Exception L'eccezione..
     */
    public boolean onTimeEvent(TimerEvent event) throws Exception {

        //innanzitutto deleghiamo alla superclasse
        boolean ret = super.onTimeEvent(event);
        // A true result means the superclass consumed the event, so the directory scan is skipped
        // and true is returned.
        if (ret) {
            return ret;
        }
        log.write("7301", "Evento Timer " + versione);
        try {
            // Any exception from the scan is logged and rethrown to the timer engine, which can
            // then call rescheduleTimerEvent.
            verifyFTPFile();
            log.write("9999", "Scansione directory di IN effettuata");
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            log.write("9999", "attenzione: rilevo--> " + ex.toString());
            throw ex;
        }
    }

    public boolean rescheduleTimerEvent(TimerEvent event, Throwable myEx) {
        boolean ret = super.rescheduleTimerEvent(event, myEx);
        if (ret) {
            return ret;
        }
        log.write("7301", "rescheduleTimerEvent.Evento Timer " + versione);
        try {
            // Re-arms the timer with the configured period; a failure is only logged, and the
            // method still returns true.
            initTimerLocal();
            log.write("7307", "");
        } catch (Throwable ex) {
            log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT ID EVENTO:   " + event.getEventID() + "  #########");
            log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT SYSTEM PROVIDER:   " + this.getClass().getName() + "  #########");
            log.write("7300", "CAUSA:" + ex.toString());
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * verifyFTPFile method comment.
     * @exception java.lang.Exception L'eccezione..
     */
    private void verifyFTPFile() throws Exception {
        SistemiInterniDAO sisDAO = new SistemiInterniDAO();
        // File names are appended to these paths without adding a separator (see where `in` and
        // `out` are built), so the configured directories must end with one.
        String sDir = Resources.getPATH_FILE_IN();
        String sSuffixFileOK = Resources.getSUFFIX_FTP_FILE_OK();
        String[] aDirIN = null;
        // nomi dei file ricevuti che non terminano con il suffisso OK
        Vector v = new Vector();
        try {
            // Any failure reading the inbound directory list from the database aborts the whole
            // scan.
            aDirIN = sisDAO.getPathFileIN();
        } catch (Exception ex) {
            throw ex;
        }
        if (aDirIN != null) {
            for (int i = 0; i < aDirIN.length; i++) {

                //Sposto nella DIR di ricezione i file delle directory diverse da essa
                if (!aDirIN[i].equals(sDir)) {
                    File f = new File(aDirIN[i]);
                    // list() returns null when the path is not a readable directory, and that
                    // directory is then skipped.
                    String[] aFile = f.list();
                    log.write("7302", "" + aDirIN[i]);
                    if (aFile != null) {
                        for (int x = 0; x < aFile.length; x++) {
                            try {
                                // Checked once per file; mkdir creates only the last path level,
                                // so its parent must already exist.
                                File copia = new File(sDir);
                                if (!copia.exists()) {
                                    copia.mkdir();
                                }
                                File in = new File(aDirIN[i] + aFile[x]);
                                // Subdirectories are left in place and are not descended into.
                                if (!in.isDirectory()) {
                                    log.write("7303", "" + aFile[x]);
                                    File out = new File(sDir + aFile[x]);
                                    // Copies in 1024-byte chunks; the nested finally blocks close
                                    // the output stream before the input stream, even when reading
                                    // or writing fails.
                                    FileInputStream fis = new FileInputStream(in);
                                    try {
                                        FileOutputStream fos = new FileOutputStream(out);
                                        try {
                                            byte[] buf = new byte[1024];
                                            int y = 0;
                                            while ((y = fis.read(buf)) != -1)
                                                fos.write(buf, 0, y);
                                        } finally {
                                            fos.close();
                                        }
                                    } finally {
                                        fis.close();
                                    }
                                    log.write("7304", "" + aFile[x]);
                                    // The source is deleted only after a copy that finished
                                    // without an IOException, so a failed file stays put and is
                                    // copied again on the next tick.
                                    in.delete();
                                } else {
                                    System.out.println("La directory " + aFile[x] + " non deve essere processata");
                                }
                            } catch (IOException ex) {
                                log.write("7305", "" + aFile[x], 3, "" + aFile[x]);
                                log.write("9999", "" + ex.toString());
                                ex.printStackTrace();
                            }

                        }
                    }
                }
            }
        }
        // Second pass: lists the receive directory, which now also holds the files moved from the
        // other directories.
        File f = new File(sDir);
        String[] aFile = f.list();
        if (aFile != null) {
            for (int x = 0; x < aFile.length; x++) {
                // Only names without the OK suffix are collected; with a suffix of ".OK", "A.DAT"
                // is kept and "A.DAT.OK" is dropped.
                if (!aFile[x].endsWith(sSuffixFileOK))
                    v.addElement(aFile[x]);
            }
            String[] aFilesOk = new String[v.size()];
            v.copyInto(aFilesOk);
            FTPFileManager ftpManager = new FTPFileManager();
            //####################
            //#### RECUPERO DEI FILE DI SISTEMI INTERNI... 
            //####################
            try {
                // A failure here is logged and rethrown, so it reaches onTimeEvent.
                ftpManager.checkFileIN(aFilesOk);
            } catch (Exception ex) {
                log.write("7306", "" + ex.toString());
                throw ex;
            }
        }
    }

    public void updateConfiguration(Object obj) throws Exception {
        // An argument of any other type raises ClassCastException and leaves the previous
        // configuration in place.
        configIF = (InternalSystemControllerConfigIF) obj;
    }

    /**
     * Dispatches on the type code of a file sent to an internal system; ultimoInvio marks the last
     * send and controls some of the branches.
     */
    public void notificaInvioSistemiInterni(String fileName, int filetype, String destinatario, boolean ultimoInvio) throws Exception {
        //si distinguono i diversi tipi di file
        BITController.getInstance();
        CessazioneDonorController cessController = CessazioneDonorController.getInstance();
        // ####################
        // Controllo il tipo di file trasmesso per avere la gestione
        // adeguata
        // ####################
        switch (filetype) {
            // Type codes 16, 17, 19, 27 and 13 are all handled as outgoing donor cessations.
            case 16:
            case 17:
            case 19:
            case 27:
            case 13:
                //gestisco il file di cessazione
                cessController.gestisciCessazioneDonorOut(fileName);
                break;
            // When KitDicembre09 is false, type 18 runs cessation handling only on the last send,
            // and the send date for the recipient is always updated. When it is true, type 18 is
            // treated as a plain cessation and no send date is updated.
            case 18:
                //Dipende dal parametro KitDicembre09
                if (!Resources.getKitDicembre09()) {
                    //Tratto il file di variazione contratto
                    if (ultimoInvio) {
                        cessController.gestisciCessazioneDonorOut(fileName);
                    }
                    MnpFlussoDestDAO destDAO = new MnpFlussoDestDAO();
                    destDAO.updateDataInvio(fileName, destinatario, filetype);
                } else {
                    //tratto il file di variazione contratto come una cessazione donor
                    cessController.gestisciCessazioneDonorOut(fileName);
                }
                break;
            // Types 50 and 60 only record the send date for this recipient.
            case 50:
            case 60:
                MnpFlussoDestDAO destDAO = new MnpFlussoDestDAO();
                destDAO.updateDataInvio(fileName, destinatario, filetype);
                break;
            // For type 70, Simba receives batch event 2 only on the last send, and the send date
            // is then updated on every send.
            case 70:
                if (ultimoInvio) {
                    SimbaController.getInstance().notifyBatchEvent(2, fileName);
                }
                MnpFlussoDestDAO mnpDestDAO = new MnpFlussoDestDAO();
                mnpDestDAO.updateDataInvio(fileName, destinatario, filetype);
                break;
            // Unknown types are only printed and raise no exception, so the caller is not told
            // they were skipped.
            default:
                System.out.println("Tipo file non gestito: " + filetype + " - " + fileName);
                break;
        }
    }

    @Override
    protected int getSystemControllerProvider() {
        // Provider code for this controller, passed to the configuration's getAbilitazione by
        // controllers such as GinoController, which uses 19.
        return 2;
    }

}
