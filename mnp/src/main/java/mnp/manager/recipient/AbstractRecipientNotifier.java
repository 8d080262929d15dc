/*
 * Base for notifiers that tell external systems about state changes of a RichiestaRecipient. Many
 * methods only forward the request id to the private notificaVariazioneStatoDBCGO. The overloads
 * taking codProfTariff and descProfTariff, plus a few others, are empty here and act only if a
 * subclass overrides them. notificaValidazione and notificaValidazioneScivoloTACS notify CIRCE
 * first, and notificaValidazione then also notifies DBCFX with the BO given to the constructor.
 * Subclasses must supply notificaAttivazioneGisp, notificaEspletamentoKO and getHelper.
 */
package mnp.manager.recipient;

import java.util.Date;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.log.ProcessLogger;
import mnp.objects.CIRCEMapInfo;
import mnp.objects.CIRCEMapper;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.circe.CirceController;
import mnp.systemcontroller.dbcfx.DBCFXController;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.utility.DateUtils;

/**
 * Questa classe permette di gestire le notifiche dovute al cambiamento di stati a Recipient.
 */
public abstract class AbstractRecipientNotifier {
	public static final int ANNULLA_DA_PRESA_IN_CARICO = 1;
	/**
	 * Used only by notificaValidazione, which passes it to DBCFX in place of the request argument.
	 */
	RichiestaRecipientBO richiestaRecipientBO;

	public AbstractRecipientNotifier(RichiestaRecipientBO richiestaRecipientBO) {
		this.richiestaRecipientBO = richiestaRecipientBO;
	}
	public void notificaAccettazione(RichiestaRecipient richiestaRecipient)
			throws Exception {
	    notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),null);
	}
	public void notificaAccodamento(RichiestaRecipient richiestaRecipient)
			throws Exception {
	    notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),null);
	}

    /**
     * Empty in this class: calling this overload sends no DBCGO notification unless a subclass
     * overrides it, unlike the single-argument version.
     */
    public void notificaAccodamento(RichiestaRecipient richiestaRecipient,
            String codProfTariff, String descProfTariff)
            throws Exception {
    }
    
	/**
	 * motivo and statoPrecedente are not read here; only the request id reaches DBCGO.
	 */
	public void notificaAnnullamento(RichiestaRecipient richiestaRecipient, int motivo, int statoPrecedente)
			throws Exception {
	    notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),null);
	}

    public void notificaAnnullamento(RichiestaRecipient richiestaRecipient,
            int motivo, int statoPrecedente, String codProfTariff, String descProfTariff)
            throws Exception {
    }

    public void notificaAttesaEvasione(RichiestaRecipient richiestaRecipient)
			throws Exception {
	    notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),null);
	}

    public void notificaAttesaEvasione(RichiestaRecipient richiestaRecipient,
            String codProfTariff, String descProfTariff)
            throws Exception {
    }
    
    /**
     * Empty here, whereas the overload taking only the request and the logger notifies DBCGO.
     */
    public void notificaEvasione(RichiestaRecipient richiestaRecipient,
            String codProfTariff, String descProfTariff, ProcessLogger log)
            throws Exception {
    }

	public void notificaAttesaScivoloTACS(RichiestaRecipient richiestaRecipient)
			throws Exception {
	    notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),null);
	}

	public void notificaInvio(RichiestaRecipient richiestaRecipient)
			throws Exception {
	    notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),null);
	}

    public void notificaInvio(RichiestaRecipient richiestaRecipient,
            String codProfTariff, String descProfTariff)
            throws Exception {
    }
	
	public void notificaPresaInCarico(RichiestaRecipient richiestaRecipient)
			throws Exception {
	        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),null);
	}

    public void notificaPresaInCarico(RichiestaRecipient richiestaRecipient,
            String codProfTariff, String descProfTariff)
            throws Exception {
    }
	
	public void notificaRifiuto(RichiestaRecipient richiestaRecipient)
			throws Exception {
	    notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),null);
	}

    public void notificaRifiuto(RichiestaRecipient richiestaRecipient,
            String codProfTariff, String descProfTariff)
            throws Exception {
    }

    /**
     * The winning request is notified first; if that fails, the exception skips the cloned one,
     * and a null clone is simply not notified.
     */
    public void notificaScartoPresaInCarico(
			RichiestaRecipient richiestaVincente,
			RichiestaRecipient richiestaClonata) throws Exception {
        notificaVariazioneStatoDBCGO(richiestaVincente.getId_richiesta(),null);
        if(richiestaClonata!=null)
            notificaVariazioneStatoDBCGO(richiestaClonata.getId_richiesta(),null);
	}
    public void notificaScartoPresaInCarico(
            RichiestaRecipient richiestaVincente,
            RichiestaRecipient richiestaClonata, String codProfTariff, String descProfTariff) throws Exception {
    }
	public void notificaSospesa(RichiestaRecipient richiestaRecipient)
			throws Exception {
	    notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),null);
	}

	/**
	 * Order matters: CIRCE, then DBCGO, then DBCFX, and an exception from any step stops the ones
	 * after it.
	 */
	public void notificaValidazione(RichiestaRecipient richiestaRecipient)
			throws Exception {
		
		// The CIRCE info is built with code 5, today's date formatted by DateUtils.toStringBis and
		// the request's data_cut_over_aom.
		Date data_odierna = new Date();
		String data_evento = DateUtils.toStringBis(data_odierna);
      String DCO = richiestaRecipient.getData_cut_over_aom();
      CIRCEMapInfo infonotifica = CIRCEMapper.setInfoNotifica(5,data_evento,DCO,null);

		CirceController.getInstance().notifica(richiestaRecipient.getId_richiesta() , infonotifica);
      notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),null);
      DBCFXController dbcfxController = DBCFXController.getInstance();
      dbcfxController.notifySingleEvent(2, richiestaRecipientBO, null);
	}

    public void notificaValidazione(RichiestaRecipient richiestaRecipient,
            String codProfTariff, String descProfTariff)
            throws Exception {
    }

	public void notificaBloccoSblocco(RichiestaRecipient richiestaRecipient)
			throws Exception {
	    notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),null);
	}
	
	/**
	 * Only this method forwards its logger to notificaVariazioneStatoDBCGO, so its start and
	 * failure messages go to the process log; tipoNotifica is not read here.
	 */
	public void notificaAcquisizione(RichiestaRecipient richiestaRecipient,
			ProcessLogger log,int tipoNotifica) throws Exception {
       notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),log);
	}

    public void notificaAcquisizione(RichiestaRecipient richiestaRecipient,
            ProcessLogger log, int tipoNotifica, String codProfTariff, String descProfTariff) throws Exception {
    }
    /**
     * Both notificaAttivazione overloads are empty here, so no system is notified unless a
     * subclass overrides them.
     */
    public void notificaAttivazione(RichiestaRecipient richiestaRecipient,
            ProcessLogger log) throws Exception {
    }
    
    public void notificaAttivazione(RichiestaRecipient richiestaRecipient,
            String codProfTariff, String descProfTariff, ProcessLogger log) throws Exception {
    }


	public abstract void notificaAttivazioneGisp(String idRichiesta)
			throws Exception;
	
	/**
	 * The logger received here is not passed on, so a DBCGO failure is printed to standard output
	 * instead.
	 */
	public void notificaEvasione(RichiestaRecipient richiestaRecipient, ProcessLogger log)
		throws Exception{
	    notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),null);
}
    /**
     * Both notificaEspletamentoDonating overloads are empty in this class, so no DBCGO update
     * follows unless a subclass overrides them.
     */
    public void notificaEspletamentoDonating(RichiestaRecipient richiestaRecipient)
    throws Exception{
    }

    public void notificaEspletamentoDonating(RichiestaRecipient richiestaRecipient, String codProfTariff, String descProfTariff)
    throws Exception{
    }
    public void notificaEspletamentoTerzeParti(RichiestaRecipient richiestaRecipient, String espletamenti,
            String nomeFile, String mittente,
            String dataCutOverEff) throws Exception{
        // DONOTHING. Override in sottoclassi.
    }
    public void notificaEspletamentoTerzeParti(RichiestaRecipient richiestaRecipient, String espletamenti,
            String nomeFile, String mittente,
            String dataCutOverEff, String codProfTariff, String descProfTariff) throws Exception{
        // DONOTHING. Override in sottoclassi.
    }
	/**
	 * Like notificaAttivazioneGisp, this is abstract: every concrete subclass must implement it,
	 * taking only the id and a reason string.
	 */
	public abstract void notificaEspletamentoKO(String idRichiesta, String motivo)
			throws Exception;

	 public void notificaValidazioneScivoloTACS(RichiestaRecipient richiestaRecipient, ProcessLogger log) throws Exception{
	     CirceController controller = CirceController.getInstance();
	     // A CIRCE failure is logged under 1414 with the request id and rethrown, so DBCGO is not
	     // notified in that case; log must be non-null when this path runs.
	     try{
		     CIRCEMapInfo infoNotifica = CIRCEMapper.setInfoNotifica(9);
             controller.notifica(richiestaRecipient.getId_richiesta(), infoNotifica);
	     }catch(Exception ex){
	         log.write("1414",richiestaRecipient.getId_richiesta());
	         throw ex;
	     }
       notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(),null);
	  }
    
    /**
     * Fetches the DbcGoController singleton and notifies it of the request's state change. log may
     * be null; then nothing is logged at start and a failure goes to standard output. Any failure,
     * including one from getInstance, is rethrown as a new Exception with the id in its message
     * and the original as cause.
     */
    private void notificaVariazioneStatoDBCGO(String idRichiesta,ProcessLogger log)
            throws Exception {
        if (log != null) {
            log.write("9999", "Start notificaVariazioneStatoDBCGO");
        }
        try {
            DbcGoController dbcgoCtr = DbcGoController.getInstance();
                dbcgoCtr.notificaVariazioneStatoRecipient(idRichiesta);
        } catch(Exception e){
            
            if (log != null)
                log.write("9999", 
                    "Errore nella notifica verso DBCGO di idRichiesta: " + idRichiesta + " Exception " + e.getMessage());
            else
                System.out.println("9999 - Errore nella notifica verso DBCGO di idRichiesta: " + idRichiesta + " Exception " + e.getMessage());
            throw new Exception("Errore nella notifica verso DBCGO di idRichiesta: " + idRichiesta,e);
        }
    }
    
    /**
     * Subclasses return their AbstractRecipientHelper; nothing in this class calls it.
     */
    public abstract AbstractRecipientHelper getHelper();
}
