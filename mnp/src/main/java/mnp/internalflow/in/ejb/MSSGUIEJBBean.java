/*
 * Session EJB through which a logged-in user forces outcomes on batches of requests. ejbCreate
 * builds a ProcessLogger with this bean as its Loggable source, and getLogInfo supplies that
 * logger's settings. Each of the three Evasione methods takes parallel arrays indexed like ids and
 * first builds one EsitoMSS per id through creaEsito with a process-type letter. It then hands
 * each one to the matching MSSController method. A per-item exception becomes a failed
 * EvasioneResult, so one bad request does not stop the rest.
 */
package mnp.internalflow.in.ejb;

import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.objects.result.EvasioneResult;
import mnp.objects.ui.LoginBean;
import mnp.systemcontroller.mss.MSSController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

public class MSSGUIEJBBean implements SessionBean, Loggable{

    SessionContext sessionContext;
    protected ProcessLogger log;
    /**
     * Process code given to LogProcess when the logger is built.
     */
    protected String codiceProcesso = "GL";
    
    /**
     * Appended to the start log entry of every forced batch.
     */
    protected String versione = "1.5.0.1";

    /**
     * The logger must exist before any business method runs, since all of them write to it. A
     * failure is wrapped, with its cause, into a CreateException, so the container gets no usable
     * instance.
     */
    public void ejbCreate() throws CreateException {
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice( codiceProcesso );
            logProcess.setProcess( this );
            log = new ProcessLogger(logProcess);
        }
        catch (Exception ex) {
          ex.printStackTrace();
          System.out.println("Errore nella creazione del ProcessLogger");
          CreateException ce = new CreateException("Errore nella creazione del ProcessLogger");
          ce.initCause(ex);
          throw ce;
        }
        
        System.out.println("Create MSSGUIEJB");
    }
    
    /**
     * Lifecycle callbacks with nothing to release or restore.
     */
    public void ejbRemove() {
    }
    
    public void ejbActivate() {
    }
    
    public void ejbPassivate() {
    }
    
    /**
     * @param sessionContext
     */
    public void setSessionContext(SessionContext sessionContext) {
        this.sessionContext= sessionContext;
    }
    
    /**
     * data, msisdn and addizionale are read at the same index as ids, so each must be at least as
     * long; result[i] always answers ids[i]. An empty ids array is logged and thrown. Every esito
     * is built before any controller call, so an error in creaEsito aborts the batch before
     * anything is processed.
     */
    public EvasioneResult[] EvasioneRichiesteDonor( String[] ids, String[] data, String nota, LoginBean lBean ,String[] msisdn ,int[] addizionale )throws Exception{
        
        EsitoMSS[] esiti = null;
        EvasioneResult singleResult = null;
        EvasioneResult[] result = null;
        MSSController controller = MSSController.getInstance();
        
        try
        {
            log.write("0001", " Cessazione forzata richieste DONOR  versione " + versione );
            
            if(ids.length == 0)
            {
                log.write("9999", "Array di id_richiesta vuoto!!");
                throw new Exception("Array vuoto");
            }
            
            esiti = new EsitoMSS[ ids.length ];
            result = new EvasioneResult[ ids.length ];
            
            for(int i=0; i<ids.length; i++)
            {
                esiti[i] = creaEsito( ids[i], data[i], "D", nota,msisdn[i] , addizionale[i]);
                log.write("9999", "Esito creato per la cessazione forzata: " +
                             Func.getFieldDescription(esiti[i]) );
            }
            
            for(int i=0; i<ids.length; i++)
            {
                // The catch is inside the loop: a failure on item i fills result[i] with a
                // negative outcome and the loop moves on.
                try {
                    singleResult = controller.gestioneEsitoForzatoDonor(esiti[i], lBean, nota );
                    result[i] = singleResult;
                }
                catch(Exception ex) {
                    singleResult = new EvasioneResult();
                    singleResult.setEsito( false );
                    // Keeping the request id on the failed result lets the caller match it to its
                    // input.
                    singleResult.setId_richiesta( esiti[i].getId_richiesta() );
                    singleResult.setCausale( "C'è stata una eccezione durante il processamento dell'esito" );
                    
                    result[i] = singleResult;
                    log.write("9999", "Eccezione nel processamento dell'esito: " +
                             Func.getFieldDescription(esiti[i]) );
                }
            }
            
            log.write("0002", "Cessazione forzata richieste DONOR");
            
            return result;
            
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }
    
    /**
     * Same flow as the donor batch but with type "R", no msisdn and an addizionale of 0; data must
     * be at least as long as ids.
     */
    public EvasioneResult[] EvasioneRichiesteRecipient( String[] ids, String[] data, String nota, LoginBean lBean )throws Exception{
        
        EsitoMSS[] esiti = null;
        EvasioneResult singleResult = null;
        EvasioneResult[] result = null;
        MSSController controller = MSSController.getInstance();
        
        try
        {
            log.write("0001", " Evasione forzata richieste RECIPIENT  versione " + versione );
            
            if(ids.length == 0)
            {
                log.write("9999", "Array di id_richiesta vuoto!!");
                throw new Exception("Array vuoto");
            }
            
            esiti = new EsitoMSS[ ids.length ];
            result = new EvasioneResult[ ids.length ];
            
            for(int i=0; i<ids.length; i++)
            {
                esiti[i] = creaEsito( ids[i], data[i], "R", nota,null,0 );
                log.write("9999", "Esito creato per la cessazione forzata: " +
                             Func.getFieldDescription(esiti[i]) );
            }
            
            for(int i=0; i<ids.length; i++)
            {
                try {
                    singleResult = controller.gestioneEsitoForzatoRecipient(esiti[i], lBean, nota );
                    result[i] = singleResult;
                }
                catch(Exception ex) {
                    singleResult = new EvasioneResult();
                    singleResult.setEsito( false );
                    singleResult.setId_richiesta( esiti[i].getId_richiesta() );
                    singleResult.setCausale( "C'è stata una eccezione durante il processamento dell'esito" );
                    
                    result[i] = singleResult;
                    log.write("9999", "Eccezione nel processamento dell'esito: " +
                             Func.getFieldDescription(esiti[i]) );
                }
            }
            
            log.write("0002", "Evasione forzata richieste Recipient");
            
            return result;
            
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }
    
    
    /**
     * Same flow again with type "C", sent to gestioneEsitoForzatoCessazione.
     */
    public EvasioneResult[] EvasioneRichiesteCessazione( String[] ids, String[] data, String nota, LoginBean lBean )throws Exception{
        
        EsitoMSS[] esiti = null;
        EvasioneResult singleResult = null;
        EvasioneResult[] result = null;
        MSSController controller = MSSController.getInstance();
        
        try
        {
            log.write("0001", " Cessazione forzata richieste Cessazione terze parti  versione " + versione );
            
            if(ids.length == 0)
            {
                log.write("9999", "Array di id_richiesta vuoto!!");
                throw new Exception("Array vuoto");
            }
            
            esiti = new EsitoMSS[ ids.length ];
            result = new EvasioneResult[ ids.length ];
            
            for(int i=0; i<ids.length; i++)
            {
                esiti[i] = creaEsito( ids[i], data[i], "C", nota,null,0 );
                log.write("9999", "Esito creato per la cessazione forzata: " +
                             Func.getFieldDescription(esiti[i]) );
            }
            
            for(int i=0; i<ids.length; i++)
            {
                try {
                    singleResult = controller.gestioneEsitoForzatoCessazione(esiti[i], lBean, nota );
                    result[i] = singleResult;
                }
                catch(Exception ex) {
                    singleResult = new EvasioneResult();
                    singleResult.setEsito( false );
                    singleResult.setId_richiesta( esiti[i].getId_richiesta() );
                    singleResult.setCausale( "C'è stata una eccezione durante il processamento dell'esito" );
                    
                    result[i] = singleResult;
                    log.write("9999", "Eccezione nel processamento dell'esito: " +
                             Func.getFieldDescription(esiti[i]) );
                }
            }
            
            log.write("0002", "Cessazione forzata richieste Cessazione terze parti");
            
            return result;
            
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }
    
    /**
     * Builds a valid esito with stato 0. The cessation date comes from the caller, and the request
     * date is the current time formatted by DateUtils.toStringBis.
     */
    private EsitoMSS creaEsito( String id_richiesta, String data, String tipoProcesso, String nota ,String msisdn, int addizionale)throws Exception{
        try
        {
            Date data_odierna = new Date();
            String sdata = DateUtils.toStringBis( data_odierna );
            
            EsitoMSS esito = new EsitoMSS();
            
            esito.setId_richiesta( id_richiesta );
            
            // Maps the process type to a code: "D" gives "O", "R" gives "R", "C" gives "S". Any
            // other type leaves the code unset. Callers pass string literals, which Java interns,
            // so the == reference comparison matches them.
            if( tipoProcesso == "D" )
                esito.setCod("O");
            else
            if( tipoProcesso == "R" )
                esito.setCod("R");
            else
            if( tipoProcesso == "C" )
                esito.setCod("S");
            
            esito.setData_ora_cessazione( data );
            esito.setData_ora_richiesta( sdata );
            esito.setStato(0);
            esito.setValido( true );
            
            String nota_gui = null;
            System.out.println("nota:"+nota);
            // A null or empty note is stored as null. Otherwise it is cut to 80 characters and
            // prefixed, so a 100-character note becomes 18 prefix characters plus 80, 98 in total.
            if( nota == null || nota.equalsIgnoreCase("") )
            {
                nota_gui = null;
            }
            else
            {
                // la nota viene troncata a 80 caratteri
                if( nota.length() > 80 )
                    nota_gui = nota.substring(0,80);
                else
                    nota_gui = nota;
                
                nota_gui = "ATTIVITA_FORZATA: " + nota_gui;
            }
            
            esito.setNota( nota_gui );
            esito.setMsisdn(msisdn);
            // addizionale becomes the msisdn type; the recipient and cessazione batches pass null
            // and 0.
            esito.setMsisdn_type(addizionale);
            
            return esito;
            
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }       
    }
    
    /**
     * metodo che setta i dati di log da usare
     */
    @Override
    public LogInfo getLogInfo() throws Exception{
        // Paths and log types come from Resources, so every instance logs with the same
        // configuration.
        LogInfo logInfo = new LogInfo();
        // Keeps the class name up to its first underscore: a runtime name
        // "mnp.internalflow.in.ejb.MSSGUIEJBBean_x1" gives
        // "mnp.internalflow.in.ejb.MSSGUIEJBBean".
        logInfo.setProcess(this.getClass().getName().substring(0, this.getClass().getName().indexOf("_")));
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }    
    
}
