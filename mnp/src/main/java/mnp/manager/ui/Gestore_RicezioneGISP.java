/*
 * Holds the msisdn, event type and request id of one GISP reception and uses them to fill the page
 * bean. verificaPresenzaIdRichiesta looks up the request named in a RicezioneEsitiGISPBean and
 * checks its state. The table and the accepted state depend on the processo. On success it stores
 * msisdn, idRichiesta and, for some processes, tipoEvento in this object's fields.
 * creaRicezioneNotificaGispBean then reads those same fields to load and complete a
 * RicezioneNotificaGispBean, so the check must run first on the same instance. getLogInfo names
 * the log process after the logged-in user.
 */
package mnp.manager.ui;

import mnp.database.dao.RichiestaDonorGuiDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.dao.RichiestaDonorGui;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.ui.LoginBean;
import mnp.objects.ui.RicezioneEsitiGISPBean;
import mnp.objects.ui.RicezioneNotificaGispBean;
import mnp.utility.DateUtils;
import mnp.utility.Resources;
import mnp.utility.ui.PageLoader;

public class Gestore_RicezioneGISP implements Loggable ,ErrorCodesCA 
{
 protected ProcessLogger log;
 private LoginBean _loginBean;
 /**
  * The four DAOs are created anew on every call to verificaPresenzaIdRichiesta and are not used
  * anywhere else in this class.
  */
 RichiestaDonorGuiDAO  donorDAO ;
 RichiestaRecipientDAO   donorRecDAO;
 MnpGestRichRecVirtDAO  getRichRecVirtDAO;
 MnpGestRichDonorVirtDAO getRichDonVirtDAO;
 /**
  * Filled by verificaPresenzaIdRichiesta or the setter. creaRicezioneNotificaGispBean uses it only
  * when the loaded bean has no msisdn of its own.
  */
 private String msisdn;
 /**
  * Reset to "" by each verification. Only the RECIPIENTVIRTMVNON, DONORVIRTMVNOR and
  * DONORVIRTMVNON branches give it a code, so every other process leaves it empty.
  */
 private String tipoEvento;
 /**
  * Unlike msisdn and tipoEvento, this field is not reset by a verification, so a failed check
  * keeps the value from the previous call.
  */
 private String idRichiesta;
 
 
 
 public String getMsisdn() {
	return msisdn;
}
public void setMsisdn(String msisdn) {
	this.msisdn = msisdn;
}
public String getTipoEvento() {
	return tipoEvento;
}
public void setTipoEvento(String tipoEvento) {
	this.tipoEvento = tipoEvento;
}
public String getIdRichiesta() {
	return idRichiesta;
}
public void setIdRichiesta(String idRichiesta) {
	this.idRichiesta = idRichiesta;
}
 
 public Gestore_RicezioneGISP (LoginBean loginBean) throws Exception 
 {	
	  System.out.println("loginBean : " +loginBean);
	  // Assigned before the logger is built. getLogInfo dereferences _loginBean, so a null
	  // loginBean makes getLogInfo throw.
	  this._loginBean = loginBean;

	  try
	  {
		  this.log = new ProcessLogger(this);
	  }
	  catch ( Exception ex )
	  {
		  ex.printStackTrace();
		  System.out.println("Errore nella creazione del ProcessLogger");
		  // The original exception is only printed. The caller receives a new Exception carrying a
		  // generic message.
		  throw new Exception("Errore nella creazione del log applicativo");
	  }
	}
 
 
     /**
      * Loads the bean through PageLoader using the current idRichiesta and tipoEvento, then stamps
      * it with the current date and tipoEvento. Exceptions are logged and not thrown, so the
      * caller gets whatever gispBean last held. That is the empty new bean if the loader threw, or
      * the loaded bean, possibly only partly filled.
      */
     public RicezioneNotificaGispBean creaRicezioneNotificaGispBean() throws Exception 
     {
            PageLoader pageLoader = new PageLoader();
            RicezioneNotificaGispBean gispBean= new RicezioneNotificaGispBean();

            try {
            	gispBean = pageLoader.getRicezioneNotificaGispBean(this.getIdRichiesta(),this.getTipoEvento());
            	// If the loader returns null, this getMsisdn call throws. The exception is caught
            	// and null is returned.
            	if(gispBean.getMsisdn()==null || gispBean.getMsisdn().equals("") ){
            		// The fallback copies both msisdn and idRichiesta from the fields. A loaded
            		// bean that already has an msisdn keeps its own idRichiesta.
            		gispBean.setMsisdn(this.getMsisdn());
            		gispBean.setIdRichiesta(idRichiesta);
            	}
            	gispBean.setDataOdierna(DateUtils.toStringDDMMMYYYYHHMMSS());     		
            	gispBean.setTipoEvento(this.getTipoEvento());
            } catch (Exception e) {
                   e.printStackTrace();
                   log.error(e," ");
            }
            return gispBean;
     }
     
     /**
      * Returns 0 when the request exists and its state fits the process, 1 when no request is
      * found, 2 when it is found with an unexpected state. An unrecognised processo matches no
      * branch and returns 0 with msisdn and tipoEvento left empty. An exception is logged and
      * is then rethrown to the caller.
      */
     public int verificaPresenzaIdRichiesta(RicezioneEsitiGISPBean ricEsitiGISP) throws Exception
     {
       
    	// Stays 0 unless a branch finds a problem. An unknown processo therefore falls through and
    	// returns 0.
    	int tipologiaErrore=0;
        try {
              donorDAO = new RichiestaDonorGuiDAO();
              donorRecDAO = new  RichiestaRecipientDAO();
              
              getRichDonVirtDAO = new MnpGestRichDonorVirtDAO();
              getRichRecVirtDAO = new MnpGestRichRecVirtDAO();
              
              // Cleared here so that a failed or unmatched check leaves msisdn and tipoEvento
              // empty rather than holding values from an earlier request.
              msisdn = new String();
              tipoEvento="";
              
              // A null processo makes this equals call throw. The exception is then logged and
              // rethrown by the catch below.
              if (ricEsitiGISP.getProcesso().equals("DONORMVNO")) 
                  {
            	   RichiestaDonorGui richiesta  = donorDAO.loadDonorRequest(ricEsitiGISP.getIdRichiesta());
                   if (richiesta != null) 
                   {
                           // Here any state up to 9 is rejected. For example, state 9 yields 2 and
                           // state 10 is accepted.
                           if(richiesta.getStato() <= 9)
                           {
                              System.out.print("Stato della richiesta non congruente su MNP_GESTIONE_RICHIESTA");
                              tipologiaErrore = 2;
                           }
                           else 
                        	   {
                               this.setMsisdn(richiesta.getMsisdn());
                               this.setIdRichiesta(richiesta.getId_richiesta());
                        	   }
                          
                   } 
                   else 
                   {
                           System.out.print("Richiesta non trovata in MNP_GESTIONE_RICHIESTA");
                           tipologiaErrore = 1;
                   }
             }
               else if(ricEsitiGISP.getProcesso().equals("RECIPIENTMVNO")) 
                    {
            	      RichiestaRecipient richiesta  = donorRecDAO.loadRecipientRequest(ricEsitiGISP.getIdRichiesta());
                      if (richiesta != null) 
                      {
                          // This threshold is one higher than the DONORMVNO one. State 10 yields
                          // 2, and 11 or more is accepted.
                          if(richiesta.getStato() <= 10)
                          {
                             System.out.print("Stato della richiesta non congruente su MNP_GESTIONE_RICHIESTA_REC");
                             tipologiaErrore = 2;
                          }
                          else {
                        	  this.setMsisdn(richiesta.getMsisdn());
                              this.setIdRichiesta(richiesta.getId_richiesta());
                          }
                        }
                      else {
                              System.out.print("Richiesta Non trovata in MNP_GESTIONE_RICHIESTA_REC");
                              tipologiaErrore = 1;
                           }
                     }
               else if(ricEsitiGISP.getProcesso().equals("RECIPIENTVIRTMVNOR")) {

            	      // Reads the same recipient-virtual table as RECIPIENTVIRTMVNON and
            	      // MVNO2MVNOR. This branch accepts only state 11 exactly and leaves
            	      // tipoEvento empty.
            	      MnpGestRichRecVirt richiesta  =   getRichRecVirtDAO.findById(ricEsitiGISP.getIdRichiesta());
            	      if (richiesta != null) 
            	       {
            	           if(richiesta.getStato() != 11)
            	           {
            	              System.out.print("Stato della richiesta non congruente su MNP_GEST_RICH_REC_VIRT (risposta)");
            	              tipologiaErrore = 2;
            	           }
            	           else {
            	        	     this.setMsisdn(richiesta.getMsisdn());
            	                 this.setIdRichiesta(richiesta.getIdRichiesta());
            	                }
            	       }
            	      else {
            	              System.out.print("Richiesta non trovata in MNP_GEST_RICH_REC_VIRT (risposta)");
            	              tipologiaErrore = 1;
            	           }
            	 }
               else if(ricEsitiGISP.getProcesso().equals("RECIPIENTVIRTMVNON")) 
               {

            	    MnpGestRichRecVirt richiesta  =   getRichRecVirtDAO.findById(ricEsitiGISP.getIdRichiesta());
            	    if (richiesta != null) 
            	    {
            	          // Only state exactly 8 passes. Any other value, higher or lower, gives
            	          // 2.
            	          if(richiesta.getStato() != 8)
            	           {
            	        	  System.out.print("Stato della richiesta non congruente su MNP_GEST_RICH_REC_VIRT (notifica)");
            	        	  tipologiaErrore = 2;
            	            }
            	          else 
            	        	    {
            	        	      // substring(2) drops the first two characters of the stored
            	        	      // msisdn. A stored value shorter than two characters throws
            	        	      // StringIndexOutOfBoundsException, which is rethrown to the
            	        	      // caller.
            	        	      this.setMsisdn(richiesta.getMsisdn().substring(2));
            	                  this.setIdRichiesta(richiesta.getIdRichiesta());            	                
            	                  // The event code set here reaches PageLoader through
            	                  // creaRicezioneNotificaGispBean.
            	                  this.setTipoEvento("081");
            	        	    }
            	     }
            	    else {
            	    	    System.out.print("Richiesta Non trovata in MNP_GEST_RICH_REC_VIRT (notifica)");
            	        	tipologiaErrore = 1;
            	         }
             }
               else if (ricEsitiGISP.getProcesso().equals("DONORVIRTMVNOR")) 
               { 
   
            	   // Donor-virtual lookups go through findByIdRichiesta, not findById as the
            	   // recipient-virtual ones do.
            	   MnpGestRichDonorVirt richiesta =getRichDonVirtDAO.findByIdRichiesta(ricEsitiGISP.getIdRichiesta());
            	   if (richiesta != null) 
            	   {
            	       if(richiesta.getStato() != 8)
            	       {
            	         System.out.print("Stato della richiesta non congruente su MNP_GEST_RICH_DONOR_VIRT (cessazione)");
            	         tipologiaErrore = 2;
            	        }
            	        else 
            	              {
            	               // As in the other virtual branches, the first two characters of the
            	               // msisdn are dropped, and tipoEvento receives this branch's own
            	               // code.
            	               this.setMsisdn(richiesta.getMsisdn().substring(2));
            	               this.setIdRichiesta(richiesta.getIdRichiesta());
            	               this.setTipoEvento("082");
            	              }
            	        
            	    } 
            	    else 
            	       {
            	              System.out.print("Richiesta Non trovata in MNP_GEST_RICH_DONOR_VIRT (cessazione)");
            	              tipologiaErrore = 1;
            	        }
               }
               else if (ricEsitiGISP.getProcesso().equals("DONORVIRTMVNON")) 
               {
            	  
     
            	    MnpGestRichDonorVirt richiesta =getRichDonVirtDAO.findByIdRichiesta(ricEsitiGISP.getIdRichiesta());
            	    if (richiesta != null) 
            	    {
            	             // The activation branch accepts state 10 only, where the
            	             // DONORVIRTMVNOR branch above accepts 8.
            	             if(richiesta.getStato() != 10)
            	             {
            	            	 System.out.print("Stato della richiesta non congruente su MNP_GEST_RICH_DONOR_VIRT (attivazione)");
            	            	 tipologiaErrore = 2;
            	              }
            	             else 
            	                  {
            	                  this.setMsisdn(richiesta.getMsisdn().substring(2) );
            	                  this.setIdRichiesta(richiesta.getIdRichiesta());
            	                  this.setTipoEvento("083");
            	                  }
            	    } 
            	    else 
            	       {
            	         System.out.print("Richiesta Non trovata in MNP_GEST_RICH_DONOR_VIRT (attivazione)");
            	         tipologiaErrore = 1;
            	        }
              }
               else if (ricEsitiGISP.getProcesso().equals("MVNO2MVNOE")) { //ESITO CESSAZIONE
              	    // Same table and accepted state as RECIPIENTVIRTMVNON. Unlike that branch, it
              	    // keeps the full msisdn and sets no tipoEvento.
              	    MnpGestRichRecVirt richiesta  =   getRichRecVirtDAO.findById(ricEsitiGISP.getIdRichiesta());
              	    if (richiesta != null) {
              	      if(richiesta.getStato() != 8){
              		  System.out.print("Stato della richiesta non congruente su MNP_GEST_RICH_REC_VIRT (MVNO2MVNO - esito cessazione)");
              		  tipologiaErrore = 2;
              	      }
              	    else {
              	      this.setMsisdn(richiesta.getMsisdn());
              	      this.setIdRichiesta(richiesta.getIdRichiesta());
              	          }
              	     } else {
              		System.out.print("Richiesta non trovata in MNP_GEST_RICH_REC_VIRT (MVNO2MVNO - esito cessazione)");
              		tipologiaErrore = 1;
              	    }
              	     	
                }
               else if (ricEsitiGISP.getProcesso().equals("MVNO2MVNOR")) { //ESITO ATTIVAZIONE
              	   // Same check as RECIPIENTVIRTMVNOR: state exactly 11, msisdn kept whole,
              	   // tipoEvento left empty.
              	   MnpGestRichRecVirt richiesta  =   getRichRecVirtDAO.findById(ricEsitiGISP.getIdRichiesta());
              	  if (richiesta != null) {
              	    if(richiesta.getStato() != 11){
              	      System.out.print("Stato della richiesta non congruente su MNP_GEST_RICH_REC_VIRT (MVNO2MVNO - risposta attivazione)");
              	      tipologiaErrore = 2;
              	      }
              	    else {
              	      this.setMsisdn(richiesta.getMsisdn());
              	      this.setIdRichiesta(richiesta.getIdRichiesta());
              	        } 
              	    } 
              	    else {
              		    System.out.print("Richiesta non trovata in MNP_GEST_RICH_REC_VIRT (MVNO2MVNO - risposta attivazione)");
              		    tipologiaErrore = 1;
              	       }
            	}
               
              
        } catch (Exception e) {
            e.printStackTrace();
            log.error(e," ");
            // The original exception is rethrown after logging, so the caller gets no error code
            // in that case.
            throw e;
        }
            return tipologiaErrore;

        }                                                                     
     
     public LogInfo getLogInfo() throws Exception 
 	{
 		LogInfo logInfo = new LogInfo();

 		// For example, user id "abc" gives the process name "GUI_abc". The path and log types come
 		// from Resources.
 		logInfo.setProcess("GUI_" + _loginBean.getUserID() );
                logInfo.setLogPath(Resources.getLogPath ());
                logInfo.setTypeInfo(Resources.getTypeInfo());
                logInfo.setTypeDebug(Resources.getTypeDebug());
                logInfo.setTypeError(Resources.getTypeError());

 		return logInfo;
 	}

 
}
