/*
 * Simulates MSS fulfilment of the requests held in the session's SimulazioneMSSRichiesteResult.
 * execute reads that result and the nota parameter, gets the MSSGUIEJB remote interface and
 * flattens the requests into parallel arrays. It then calls the donor, recipient or cessation
 * fulfilment method chosen by process type D, R or C. Each returned EvasioneResult is matched by
 * position to a request and written back as its esito, and the same result object is exposed as
 * resultBean for EsitoSimulazioneRichieste.do. Instance fields carry the state between execute and
 * getEvasioneResultMap.
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaDonorGuiDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.internalflow.in.ejb.MSSGUIEJB;
import mnp.internalflow.in.ejb.MSSGUIEJBHome;
import mnp.log.ProcessLogger;
import mnp.objects.InfoSimulazioneRichieste;
import mnp.objects.ProcessMapper;
import mnp.objects.dao.StoricoDonor;
import mnp.objects.dao.StoricoRecipient;
import mnp.objects.result.EvasioneResult;
import mnp.objects.result.SimulazioneMSSRichiesteResult;
import mnp.objects.ui.LoginBean;
import mnp.systemcontroller.circe.CirceController;
import mnp.utility.EJBUtility;

/**
 * 
 * Simula l'evasione MSS delle richieste selezionate (donor, recipient o cessazione)
 * 
 * @pattern COMMAND
 */
public class SimulaMSS extends AbstractCommand 
{
	//richieste coinvolte 		
	private SimulazioneMSSRichiesteResult result; 

	private InfoSimulazioneRichieste[] richieste;

	private RichiestaRecipientDAO rDAO = new RichiestaRecipientDAO();
	private RichiestaDonorGuiDAO dDAO;
	private CirceController circeCtr;
	private UserTransactionUtility trans;
	private UserTransaction utx;
	
	//storico di recipient
	private StoricoRecipient stR;
	
	//storico di donor
	private StoricoDonor stD;
	
	//array dei risultati di evasione
	private EvasioneResult[] evasioneResult;

	private String nota; 
	private String tipoProcesso; 
	private MSSGUIEJBHome mssHome;		
	private MSSGUIEJB mssRemoteIF;

	public SimulaMSS() {
		super();
	}
	
	public String execute(HttpServletRequest req,HttpServletResponse res) throws Exception
	{
		//per il log 
		initLogging(req);
		this.log.info("INIZIO PROCESSO "+": Simulazione MSS");		
		
		
		// Reads the existing session without creating one; the bean must have been stored by an
		// earlier page. A missing bean or an empty request list ends with an exception before any
		// remote call is made.
		result = (SimulazioneMSSRichiesteResult)req.getSession(false).getAttribute("resultBean");
		this.nota = req.getParameter("nota");
				
		
		if (result == null) 
		{
			this.log.warning("non ci sono richieste per cui simulare MSS");
			this.log.info("PROCESSO TERMINATO CORRETTAMENTE "); 				
			throw new Exception("non ci sono richieste per cui simulare MSS");
				
		} 
		else 
		{
			tipoProcesso = result.getTipoProcesso();
		}
		
		richieste = result.getRichieste();		
		if (richieste==null || richieste.length==0)
		{							
			
			this.log.warning("Richieste nulle per simulazione MSS");
			this.log.info("PROCESSO TERMINATO CORRETTAMENTE "); 				
			throw new Exception("Richieste nulle");
			
		}
		
		
		//Chiamate ai metodi remoti di evasione
		
		
		//ottengo il riferimento all'EJB MSS
		
        try{
	       	// A lookup or create failure is logged and replaced by a generic "Errore interno"
	       	// exception, so the original cause is not passed on.
	       	mssHome = (MSSGUIEJBHome)EJBUtility.getEJB("ejb/MSSGUIEJB",MSSGUIEJBHome.class);
	        mssRemoteIF = mssHome.create();
        }
        catch(Exception ex1)
        {
        	this.log.error("Impossibile ottenere riferimento ai componenti per MSS");
        	this.log.error("PROCESSO TERMINATO CON ECCEZIONI "); 				
			throw new Exception("Errore interno");
			
        }

					
		// These arrays are indexed like richieste. msisdn and addizionale are filled only for the
		// donor process, because only EvasioneRichiesteDonor receives them.
		String[] id_richs = new String[richieste.length];
		String[] date = new String[richieste.length];

		String[] msisdn = new String[richieste.length];
		int[] addizionale = new int[richieste.length];
															 	
		for (int i=0; i<richieste.length; i++) 
		{
			id_richs[i] = new String(richieste[i].getId_richiesta());
			date[i] = new String(richieste[i].getData_evento());
			if(tipoProcesso.equalsIgnoreCase("D")){
				msisdn[i] = new String(richieste[i].getMsisdn());
				addizionale[i] = richieste[i].getAddizionale();
			}
		}
		
		//logAction
		Map paramLog = null;
		String objectLog = "Tipo Processo="+ProcessMapper.getProcessoByID(tipoProcesso);
		Azione azione = null;
		int actionCode = ActionLogMapping.SimulazioneRichiestaMSS;
		LoginBean aLoginBean = (LoginBean)req.getSession().getAttribute("LoginBean");
		
		
		// The process type is compared ignoring case, so "d" and "D" both select the donor call.
		if (tipoProcesso.equalsIgnoreCase("D"))
       	{
			  this.log.info("LANCIO SIMULAZIONE DONOR con: "+getDesc(id_richs)+", "+nota);
			  System.out.println("LANCIO SIMULAZIONE DONOR con: "+getDesc(id_richs)+", "+nota+" ........");
			  try
			  {
				evasioneResult = mssRemoteIF.EvasioneRichiesteDonor(id_richs, date, nota, aLoginBean, msisdn, addizionale); 
				//log 
				paramLog =  this.getEvasioneResultMap();
				// The map is built from evasioneResult only after the remote call returns. In the
				// catch, paramLog is still null, so KO entries carry no request list.
				azione = new Azione(actionCode,paramLog,0,objectLog,"OK");
				this.setActionLog(azione);
			  }
			  catch (Exception ex) 
			  { 
			  		this.log.error("Errore nella chiamata al metodo EvasioneRichiesteDonor: descr="+ex.toString());
				 	this.log.error("PROCESSO TERMINATO CON ECCEZIONI "); 				
				 
			  		//log 
			  		azione = new Azione(actionCode,paramLog,-1,objectLog,"KO");
			  		this.setActionLog(azione);
				 					
					// The original exception is rethrown after the KO log, so no esito is written
					// and no forward name is returned.
					throw ex;  
			  }
	    }
       	
        else if (tipoProcesso.equalsIgnoreCase("R"))
	    { 
        	
        	  this.log.info("LANCIO SIMULAZIONE RECIPIENT con: "+getDesc(id_richs)+", "+nota);
			  System.out.println("LANCIO SIMULAZIONE RECIPIENT con: "+getDesc(id_richs)+", "+nota+" ........");
		  	  try
		  	  {
		    	evasioneResult = mssRemoteIF.EvasioneRichiesteRecipient(id_richs, date, nota, aLoginBean); 
		    	//log 
		    	paramLog =  this.getEvasioneResultMap();
		    	azione = new Azione(actionCode,paramLog,0,objectLog,"OK");
		    	this.setActionLog(azione);
		     }
			 catch (Exception ex) 
			 { 
			 	this.log.error("Errore nella chiamata al metodo EvasioneRichiesteRecipient: descr="+ex.toString());
			 	this.log.error("PROCESSO TERMINATO CON ECCEZIONI "); 				
			 
				//log 
				azione = new Azione(actionCode,paramLog,-1,objectLog,"KO");
				this.setActionLog(azione);
			 			
				throw ex;  
			 }
	    }
		else if (tipoProcesso.equalsIgnoreCase("C"))
		{
			this.log.info("LANCIO SIMULAZIONE CESSAZIONE con: "+getDesc(id_richs)+", "+nota);
			System.out.println("LANCIO SIMULAZIONE CESSAZIONE con: "+getDesc(id_richs)+", "+nota+" ........");
			try
			{ 
				evasioneResult = mssRemoteIF.EvasioneRichiesteCessazione(id_richs, date, nota, aLoginBean); 
				//log 
				paramLog =  this.getEvasioneResultMap();
				azione = new Azione(actionCode,paramLog,0,objectLog,"OK");
				this.setActionLog(azione);
			}
			catch (Exception ex) 
			{ 
				this.log.error("Errore nella chiamata al metodo EvasioneRichiesteCessazionePorting: descr="+ex.toString());
				this.log.error("PROCESSO TERMINATO CON ECCEZIONI "); 				
			
				//log 
				azione = new Azione(actionCode,paramLog,-1,objectLog,"KO");
				this.setActionLog(azione);
				
				throw ex;  
			}		
		}			
		
		//se sono arrivato qui tutto bene 
		String esito_processo = "";
		String processo = "";
		
		if (tipoProcesso.equalsIgnoreCase("D")){
			esito_processo = "OK: richiesta ESPLETATA";	
			processo = "DONOR";
		}		
		else if (tipoProcesso.equalsIgnoreCase("R")){
			processo = "RECIPIENT";
			esito_processo = "OK: richiesta EVASA";	
		}
		else if (tipoProcesso.equalsIgnoreCase("C")){
			processo = "CESSAZIONE";
			esito_processo = "OK: richiesta CESSATA";				
		}
		
		// Results are matched to requests by index, so the remote call is relied on to answer in
		// the order of id_richs. A result whose isEsito is false sets that request's esito to
		// "WARNING: " followed by its causale, instead of the process-specific OK text chosen
		// above.
		for(int i=0; i<evasioneResult.length ; i++)
		{
			if(evasioneResult[i].isEsito()){
				this.log.info("Simulazione riuscita!");
				richieste[i].setEsito(esito_processo);
			}else{
				richieste[i].setEsito("WARNING: "+evasioneResult[i].getCausale());
				this.log.warning("Simulazione non riuscita per: "+evasioneResult[i].getCausale());
			}
				
		}
	
		// The session object, now with updated esiti, is exposed on the request for the result
		// page.
		req.setAttribute("resultBean",result);
					
		this.log.info("PROCESSO TERMINATO CORRETTAMENTE ");				
		
		return "EsitoSimulazioneRichieste.do";
						
		
	}
 
	/**
	 * Puts each id on a new line after "ELEM: "; for example, {"12","34"} gives "\nELEM: 12\nELEM:
	 * 34". Used only in the launch log lines.
	 */
	private StringBuffer getDesc(String[] array){
		StringBuffer b = new StringBuffer("");
		for(int i=0;i<array.length;i++){
			b.append("\nELEM: "+array[i]);
		}
		return b;
	}
	
	/**
	 * Costruisce la mappa da utilizzare per il log dell'azione
	 */
	private Map getEvasioneResultMap(){
		// Each value is id:esito, for example key Richiesta0 with value 123:true. TreeMap orders
		// keys as strings, so with eleven results Richiesta10 sorts before Richiesta2.
		Map m = new TreeMap();
		for(int i=0;i<evasioneResult.length;i++){
			String s = evasioneResult[i].getId_richiesta()+":"+evasioneResult[i].isEsito();
			m.put("Richiesta"+i,s);
		}
		return m;
	}
}
