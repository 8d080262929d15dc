/*
 * Shared base for the MSS dispatchers. Its constructor builds a ProcessLogger under process code
 * GA and an MSSDAO, and subclasses use both through protected fields. It supplies helpers that
 * record an outcome as discarded and remove it from the incoming or wait table. It also supplies
 * the Circe notifications for donor completion, recipient activation and discards, plus
 * scartaSePresente, which detects an outcome already stored for a request. nightCheck is refused
 * unless a subclass overrides it.
 */
package mnp.internalflow.in.mss;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.dao.MSSDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.CIRCEMapInfo;
import mnp.objects.CIRCEMapper;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.MSSEvent;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.systemcontroller.circe.CirceController;
import mnp.utility.DateUtils;
import mnp.utility.Resources;

abstract class MSSDispatcher implements MSSDispatcherIF, Loggable {



	protected ProcessLogger log = null;

	/* Codice del processo */
	protected String codiceProcesso = "GA";

	/* Versione del processo */
	protected String versione = "2.0.1.1";
	
	/**
	 * Every save, lookup and delete of the dispatchers goes through this one DAO.
	 */
	protected MSSDAO mssdao = null;
	
	
	/* Costruttore */
	protected MSSDispatcher() throws Exception
	{
		try
		{
			// Field initializers run before this body, so codiceProcesso already holds GA when the
			// logger is configured.
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		}
		catch(Exception ex)
		{
			// Errors are printed and rethrown, so a subclass getInstance fails and leaves its
			// instance unset.
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
		
		
		try
		{
			mssdao = new MSSDAO();
		}
		catch(Exception ex)
		{
			System.out.println("Errore nella creazione del MSSDAO");
			throw ex;
		}
	}

	/**
	 * Uses the superclass name, so direct subclasses all log under this abstract class's name.
	 */
	public LogInfo getLogInfo() throws Exception
	{
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getSuperclass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	
	/**
	 * Records the discard before deleting from the incoming table; if recording fails, the delete
	 * is skipped.
	 */
	protected final void scartaEsito(EsitoMSS esito) throws Exception
	 {
	  try
	  {
		  mssdao.scartaEsito(esito);
		  mssdao.deleteEsitoMSS(esito);
	  }
	  catch(Exception ex)
	  {
		  throw ex;
	  }
	 }

	/**
	 * Same as scartaEsito but removes the outcome from the wait table.
	 */
	protected final void scartaEsitoWait(EsitoMSS esito) throws Exception
	 {
	  try
	  {
		  mssdao.scartaEsito(esito);
		  mssdao.deleteEsitoMSSWait(esito);
	  }
	  catch(Exception ex)
	  {
		  throw ex;
	  }
	 }


	
	/**
	 * esitoInWait chooses which table the outcome is removed from; the caller does not need to
	 * notify Circe.
	 */
	protected void scartaPerPresenzaInPiuProcessi(EsitoMSS esitoMss, boolean esitoInWait) throws Exception
	{
		esitoMss.setValido(false);
		esitoMss.setCausale_scarto("Richieste multiple corrispondenti allo stesso esito");
		if(!esitoInWait)
			scartaEsito(esitoMss);
		else		
			scartaEsitoWait(esitoMss);
		log.write("2100", "causale:Richieste multiple corrispondenti allo stesso esito esito:" + esitoMss.toString());
		notificaCirceScarto(esitoMss);
	}
	
	protected void scartaPerNessunaRichiestaTrovata(EsitoMSS esitoMss, boolean esitoInWait) throws Exception
	{
		esitoMss.setValido(false);
		esitoMss.setCausale_scarto("Nessuna richiesta corrispondente all'esito");
		if(!esitoInWait)				
			scartaEsito(esitoMss);
		else
			scartaEsitoWait(esitoMss);
		log.write("2100", "causale:Nessuna richiesta corrispondente all'esito esito:" + esitoMss.toString());
		notificaCirceScarto(esitoMss);
	}

	/**
	 * Loads the donor request by the outcome's request id, which must already be set. It sends
	 * mapping code 2 with the formatted calculated cut-over, the cessation time and the MSISDN. A
	 * missing request throws instead of sending.
	 */
	protected final void notificaCirceEspletamentoDonor(EsitoMSS esito) throws Exception
	{
		CIRCEMapInfo mapinfo = null;
		MnpGestioneRichiesta ricDonor = null;
		String data_cut_over_calc = null;
		
		log.write("9999","Notifica a Circe Espletamento Donor per esito " + esito.toString());
		RichiestaDonorBO donorBO= new RichiestaDonorBO(esito.getId_richiesta());
        ricDonor = donorBO.getDTO();
        if(ricDonor != null)
        {            
			data_cut_over_calc = DateUtils.toStringBis(ricDonor.getDataCutOverCalc());
			mapinfo = CIRCEMapper.setInfoNotifica(2,esito.getData_ora_cessazione(),data_cut_over_calc,esito.getMsisdn());			
        	CirceController controller = CirceController.getInstance();
        	controller.notifica(esito.getId_richiesta(),mapinfo);
        }
        else
			throw new Exception("Richiesta "+ esito.getId_richiesta() +" inesistente durante la notifica di espletamento a Circe");
		
	}
	
	
	/**
	 * A TIMT donating operator (case ignored) sends code 10 with the calculated cut-over.
	 * Otherwise code 6 is sent with the calculated cut-over for states 2, 3, 4, 6 or 15, and with
	 * the AOM cut-over for any other state. For example, a state-5 request from another operator
	 * sends code 6 with the AOM date.
	 */
	protected final void notificaCirceAttivazioneRecipient(EsitoMSS esito) throws Exception
	{
		CIRCEMapInfo mapinfo = null;
		RichiestaRecipientDAO ricRecipientDao = null;
		RichiestaRecipient ricRecipient = null;
		String data_cut_over_aom = null;
		String data_cut_over = null;

		log.write("9999","Notifica a Circe Attivazione Recipient per esito " + esito.toString());
		ricRecipientDao = new RichiestaRecipientDAO();
		ricRecipient = ricRecipientDao.loadRecipientRequest(esito.getId_richiesta());
		if(ricRecipient != null)
		{
			data_cut_over_aom = ricRecipient.getData_cut_over_aom();
			data_cut_over = ricRecipient.getData_cut_over_calc();
					
			if(ricRecipient.getCodice_operatore_donating().equalsIgnoreCase("TIMT"))
				mapinfo = CIRCEMapper.setInfoNotifica(10,esito.getData_ora_cessazione(),data_cut_over,null);	
			else
			{
				if(
					ricRecipient.getStato() == 2 || 
					ricRecipient.getStato() == 3 ||
					ricRecipient.getStato() == 4 ||
					ricRecipient.getStato() == 6 ||
					ricRecipient.getStato() == 15
				)	
					mapinfo = CIRCEMapper.setInfoNotifica(6,esito.getData_ora_cessazione(),data_cut_over,null);
				else
				{
					mapinfo = CIRCEMapper.setInfoNotifica(6,esito.getData_ora_cessazione(),data_cut_over_aom,null);
				}
			}
			CirceController controller = CirceController.getInstance();
			controller.notifica(esito.getId_richiesta(),mapinfo);
        }
        else
			throw new Exception("Richiesta "+ esito.getId_richiesta() +" inesistente durante la notifica di attivazione a Circe");
		
		
	}

	protected final void notificaCirceScarto(EsitoMSS esito) throws Exception
	{
		log.write("9999","Notifica a Circe scarto esito MSS " + esito.toString());

		CirceController controller = CirceController.getInstance();
		controller.notificaScartoMSS(esito);
	}	


	/**
	 * tipo_processo picks the table searched: 1 donor (also matched on MSISDN), 2 recipient, 3
	 * porting, 4 cessation, 5 cessation of porting; any other value logs a warning and throws. A
	 * non-null result of any length counts as a duplicate: mss_in is invalidated and discarded,
	 * and true is returned. The caller notifies Circe.
	 */
	protected final boolean scartaSePresente(String id_richiesta,EsitoMSS mss_in,int tipo_processo,boolean esitoInWait) throws Exception
	{
		String nomeTabella = null;
		EsitoMSS[] ret = null;
		
		switch(tipo_processo)
		{
			case 1: 
				ret = mssdao.cercaInMSSDonor(id_richiesta,mss_in.getMsisdn());
				break;
			case 2: 
				ret = mssdao.cercaInMSSRecipient(id_richiesta);
				break;
			case 3: 
				ret = mssdao.cercaInMSSPorting(id_richiesta);
				break;
			case 4: 
				ret = mssdao.cercaInMSSCessazione(id_richiesta);
				break;
			case 5: 
				ret = mssdao.cercaInMSSCessazionePorting(id_richiesta);
				break;
			default:
				log.write("9999", "ATTENZIONE!!Processo non ancora implementato ,tipo_processo:" + tipo_processo);
				throw new Exception();
		}
		
		if(ret != null )
		{
			mss_in.setValido(false);
			mss_in.setCausale_scarto("Esito duplicato in transazioni diverse");
			if(!esitoInWait)				
				scartaEsito(mss_in);
			else
				scartaEsitoWait(mss_in);
			log.write("2100", "causale:Esito duplicato in transazioni diverse esito:" + mss_in.toString());
			return true;
		}
		
		return false;
	}

	/**
	 * Default for dispatchers without an evening flow.
	 */
	public MSSEvent nightCheck(EsitoMSS esitoMss) throws UnsupportedOperationException, Exception {
		throw new  UnsupportedOperationException("Operazione non supportata per gli esiti serali");
	}

}
