package mnp.utility;

import com.jcraft.jsch.Logger;

import java.util.HashMap;
import java.util.Map;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;

/**
 * Loggatore JSCH
 * <p>Title: RTG - MNP</p> 
 * <p>Description: MNP</p> 
 */
public class JSCHSftpLogger implements Logger, Loggable {
    
    /**
     * Maps the JSch log levels 0 to 4 to the level code passed to ProcessLogger.write. Every entry
     * is 9999.
     */
    private Map<Integer, Integer> levels = new HashMap<Integer, Integer>();
    
    // logger per tracciare l'attivita'
    protected ProcessLogger log;
    // codice univoco del processo
    protected String codiceProcesso = "ZO";
    // identificativo della versione
    protected String versione = "1.0";
    
    /**
     * The level table is filled first. Then the ProcessLogger is created with this object as its
     * Loggable.
     */
    public JSCHSftpLogger() throws Exception{
        // set level
        setLevel();
        // set log
        setLog();
    }
    
    
    
    // set log
    private void setLog() throws Exception{
        // Field initialisers have already run, so this.codiceProcesso is "ZO" here.
        LogProcess logProcess = new LogProcess();
        
        // setto il codice del processo univoco nel sistema
        logProcess.setCodice(this.codiceProcesso);
        
        // scrivo l'oggetto che implementa Loggable
        logProcess.setProcess(this);
        
        // creo l'oggetto
        this.log = new ProcessLogger(logProcess);
    }
    
    // set level message
    private void setLevel(){
        // set level message      
        levels.put(0, 9999);
        levels.put(1, 9999);
        levels.put(2, 9999);
        levels.put(3, 9999);
        levels.put(4, 9999);
    }
    
    /**
     * Controlla se e' abilitato un livello di messaggio
     */
    public boolean isEnabled(int pLevel){
        // Every level is reported as enabled, so JSch passes all of its messages to log.
        return true;
    }
    
    /**
     * Logga il messaggio
     *
     * @param pLevel
     * @param pMessage
     */
    public void log(int pLevel, String pMessage){
        Integer debugLivelInt = levels.get(pLevel);
        // A level missing from the table falls back to "9999", so every message is written with
        // the same code.
        String debugLivelStr = (debugLivelInt != null) ? Integer.toString(debugLivelInt) : "9999";
        log.write(debugLivelStr, pMessage);
    }

    /**
     * Prepara le informazioni per il logging su file
     *
     * @return LogInfo
     * @throws Exception
     */
    @Override
    public LogInfo getLogInfo() throws Exception {
        // prepare loggable
        LogInfo logInfo = new LogInfo();

        // set logging process
        logInfo.setProcess(this.getClass().getName());
        // set path for log file
        logInfo.setLogPath(Resources.getLogPath());
        // set level association
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());

        return logInfo;
    }
    
}
