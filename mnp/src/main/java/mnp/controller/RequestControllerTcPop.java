/*
 * Creates credit-transfer (TC) requests in one run. execute first loads donor requests through
 * DonorLoader, then loads virtual-recipient requests through MnpGestRichRecVirtDAO. Both lists are
 * selected against the current date shifted by -2 through DateUtils. Each request is passed to its
 * business object's createTcRequest inside its own user transaction, so a failure rolls back only
 * that request and the loop goes on. The ProcessLogger built in the constructor is the shared
 * state every method writes to.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.loader.DonorLoader;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.DateUtils;
import mnp.utility.Resources;

public class RequestControllerTcPop implements Loggable,ProcessIF {
  protected ProcessLogger log;
  protected String codiceProcesso="AK";
  protected String versione="1.0";
  
  
  private static final int TC_GO_LIVE_FROM_DCOC = 2;
  /**
   * Builds the ProcessLogger under process code "AK"; if that fails the error is printed to the
   * console and rethrown, so no instance exists without a logger.
   */
  public RequestControllerTcPop() throws Exception {
    super();
    try
    {
        LogProcess logProcess = new LogProcess();
        logProcess.setCodice(this.codiceProcesso);
        logProcess.setProcess(this);
        this.log = new ProcessLogger(logProcess);
    }catch(Exception ex){
      System.out.println("Errore nella creazione del ProcessLogger");
      throw ex;
   }
  }
  
/**
 * Any load or transfer failure is caught and logged here rather than thrown, so execute still goes
 * on to the virtual-recipient phase.
 */
protected void creaRichiesteTcDonorStrdAH()
  {
    List richiesteDonorStrdAH = null;
    log.write("9999","Esecuzione di creaRichiesteTcDonorStrdAH");
    try
    {
        // The same reference date is computed in creaRichiesteTcPopRecipientVirtuale, so both
        // phases select requests against the same shifted date.
        Date dateRif = DateUtils.aggiungiGiorniLavorativi(new Date(),-2);
        richiesteDonorStrdAH = DonorLoader.loadRichPrpCoSlavePerTrasferimentoCredito(dateRif);
        this.trasferisciCredito(richiesteDonorStrdAH);
    }catch(Exception ex){
        ex.printStackTrace();
        log.write("0005","PROBLEMI NEL CARICAMENTO DELLE RICHIESTE POP DI CUI TRASFERIRE IL CREDITO "+ex);
    }
    log.write("9999","Esecuzione di creaRichiesteTcDonorStrdAH terminata");
  }

  protected void creaRichiesteTcPopRecipientVirtuale() {
    List richiesteRecVirtList = null;
    MnpGestRichRecVirtDAO richiestaRecVirtDAO = null;
    log.write("9999","Esecuzione di creaRichiesteTcPopRecipientVirtuale");
    try
    {
        Date dateRif = DateUtils.aggiungiGiorniLavorativi(new Date(), -2);
        richiestaRecVirtDAO = new MnpGestRichRecVirtDAO();
        richiesteRecVirtList = richiestaRecVirtDAO.findPopRichVirtForTc(dateRif);
        this.trasferisciCreditoRecipientVirtuale(richiesteRecVirtList);
      }catch(Exception ex){
          ex.printStackTrace();
          log.write("0005","PROBLEMI NEL CARICAMENTO DELLE RICHIESTE VIRTUALI POP DI CUI TRASFERIRE IL CREDITO "+ex);
      }
      log.write("9999","Esecuzione di creaRichiesteTcPopRecipientVirtuale terminata");    
  } 
  /**
   * Reads the log path and the info, debug and error types from Resources for the logging
   * framework.
   */
  public LogInfo getLogInfo() throws Exception {
    LogInfo logInfo = new LogInfo();
    logInfo.setProcess(this.getClass().getName());
    logInfo.setLogPath(mnp.utility.Resources.getLogPath());
    logInfo.setTypeInfo(mnp.utility.Resources.getTypeInfo());
    logInfo.setTypeDebug(mnp.utility.Resources.getTypeDebug());
    logInfo.setTypeError(mnp.utility.Resources.getTypeError());	
    return logInfo;
  }
  
  /**
   * A null list is skipped. For each element it casts to MnpGestioneRichiesta, begins a
   * transaction, calls createTcRequest with zero, the current date, false and three nulls, then
   * commits and logs the id.
   */
  private final void trasferisciCredito(List richieste){
    UserTransaction uTX = null;
    if(richieste!=null)
      {
        for(int i=0;i<richieste.size();i++)
          {
            MnpGestioneRichiesta richiesta =null;
            try
            {
                richiesta=(MnpGestioneRichiesta)richieste.get(i);
                uTX=UserTransactionUtility.beginUserTransaction();
                RichiestaDonorBO donorBO = new RichiestaDonorBO(richiesta);
                donorBO.createTcRequest(0,new java.util.Date(),false,null,null,null,this.log);
                UserTransactionUtility.endUserTransaction(uTX,true);
                log.write("9999","Creata richiesta TC per idrichiesta:"+richiesta.getIdRichiesta());
                
              }catch(Exception ex)
                {
          // On failure the id is logged under code "0096" and the transaction is ended with false
          // (rollback). If that rollback itself throws, only a console message is printed and the
          // next request is processed.
          ex.printStackTrace();
                  log.write("0096",richiesta.getIdRichiesta());
                  try{UserTransactionUtility.endUserTransaction(uTX,false);}catch(Exception ex1){System.out.println("Rollback della transazione eseguito precedentemente");}
                }
          }
      } 
  }
  
  /**
   * Uses the same per-request transaction pattern as trasferisciCredito, with
   * RichiestaRecipientVirtualeBO. The list is iterated without a null check, so a null list
   * throws, and creaRichiesteTcPopRecipientVirtuale catches and logs the exception.
   */
  private final void trasferisciCreditoRecipientVirtuale(List richiesteRecVirtList) {
    UserTransaction uTX = null;
    MnpGestRichRecVirt richiesta = null; 
    for(Iterator iterator = richiesteRecVirtList.iterator();iterator.hasNext();)
      {
        richiesta=(MnpGestRichRecVirt)iterator.next();
        try
        {
            uTX=UserTransactionUtility.beginUserTransaction();
            RichiestaRecipientVirtualeBO recipientVirtBO = new RichiestaRecipientVirtualeBO(richiesta);
            recipientVirtBO.createTcRequest(0,new java.util.Date(),false,null,null,null,this.log);
            UserTransactionUtility.endUserTransaction(uTX,true);
            log.write("9999","Creata richiesta TC per idrichiesta:"+richiesta.getIdRichiesta());
            
          }catch(Exception ex)
            {
        ex.printStackTrace();
            log.write("0096",richiesta.getIdRichiesta());
            try{UserTransactionUtility.endUserTransaction(uTX,false);}catch(Exception ex1){System.out.println("Rollback della transazione eseguito precedentemente");}
          }
      }
  }

  /**
   * Runs the donor phase before the virtual-recipient phase. Both catch their own exceptions, so
   * this catch sees only what escapes them, such as a failing log write; it logs "0003" and
   * rethrows.
   */
  public void execute(String[] args) throws Exception {
      try
      {
          log.write("0001", " versione " + versione );
          this.creaRichiesteTcDonorStrdAH();   
          this.creaRichiesteTcPopRecipientVirtuale();
          log.write("0002", "");
      }catch(Exception ex){
         log.write("0003", "");
         throw ex;
      }  
  }
  
  /**
   * Returns false because transactions are opened and closed in this class, one per request.
   */
  public boolean requiredTX() {
    return false;
  }
}
