/*
 * Sends donor-side request notifications to external systems. Most public methods only tell the
 * DbcGo controller singleton, by request id, that the donor request changed state. Validation KO
 * and acceptance also send a CIRCE notification built from the validation and cut-over dates.
 * Acceptance, and acquisition for a TIM operator, also raise events that carry the
 * RichiestaDonorBO given at construction. Subclasses supply acceptance handling, GISP cessation,
 * the helper and the GINO and CF notifications, and the two protected builders queue GISP
 * cessation rows.
 */
package mnp.manager.donor;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.hb.dao.MnpGispCessOutDonAbbDAO;
import mnp.database.hb.dao.MnpGispCessOutDonPpDAO;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpGispCessOutDonAbb;
import mnp.database.hb.dto.MnpGispCessOutDonPp;
import mnp.log.ProcessLogger;
import mnp.objects.CIRCEMapInfo;
import mnp.objects.CIRCEMapper;
import mnp.systemcontroller.circe.CirceController;
import mnp.systemcontroller.dbcfx.DBCFXController;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.gisp.formatcontroller.GispRequestCessOutDonAbbFormatController;
import mnp.systemcontroller.gisp.formatcontroller.GispRequestCessOutDonPpFormatController;
import mnp.utility.DateUtils;

public abstract class AbstractDonorNotifier {
	/**
	 * Set once by the constructor. It is the payload of the GISP event in notificaAcquisizione and
	 * of the DBCFX event in notificaAccettata, rather than the MnpGestioneRichiesta passed to
	 * those methods.
	 */
	RichiestaDonorBO richiestaDonorBO;
	public AbstractDonorNotifier(RichiestaDonorBO richiestaDonorBO){
		this.richiestaDonorBO=richiestaDonorBO;
	}
	/**
	 * Notifica Validazione OK 
	 * -notifica verso DBC-GO:
	 * -notifica di variazione stato
	 * @param richiestaDonor
	 * @throws Exception
	 */
	public void notificaValidazioneOK(MnpGestioneRichiesta richiestaDonor) throws Exception{
		
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
		
	}

	/**
	 * Gestisce le notifiche di acquisizione
	 * -notifica verso DBC-GO
	 * -notifica verso GISP: se operatore TIM
	 * @param richiestaDonor
	 * @throws Exception
	 */
	public void notificaAcquisizione(MnpGestioneRichiesta richiestaDonor, boolean isTIMoperator) throws Exception{
		
		DbcGoController dbcGoController = DbcGoController.getInstance();
		// DbcGo is always told. GISP event 2 follows only when isTIMoperator is true, and it
		// carries the stored richiestaDonorBO.
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
		//notifica verso gisp
		if(isTIMoperator)
			GispController.getInstance().notifySingleEvent(2,
				richiestaDonorBO, null);
		
	}
	
	public void notificaCessazioneMSS(MnpGestioneRichiesta richiestaDonor) throws Exception{
		
		//notifica verso DBC GO
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
		
	}
	public void notificaAnnullamento(MnpGestioneRichiesta richiestaDonor,String causale_rifiuto,boolean retention,int statoPrecedente) throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
		
		
	}
	
	public void notificaAnnullataNonAcquisita(MnpGestioneRichiesta richiestaDonor)throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
		
	}
	
	public void notificaCessazione(MnpGestioneRichiesta richiestaDonor)throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
		
	}
	
	public void notificaEspletamento(MnpGestioneRichiesta richiestaDonor)throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
	
	}
	
	public void notificaPresaInCarico(MnpGestioneRichiesta richiestaDonor)throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
	
	}
	
	public void notificaRifiuto(MnpGestioneRichiesta richiestaDonor)throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
		
	}
	
	public void notificaScarto(MnpGestioneRichiesta richiestaDonor)throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
	
	}
		
	public void notificaSospesa(MnpGestioneRichiesta richiestaDonor)throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
	
	}
	
	public void notificaSospesaAccettata(MnpGestioneRichiesta richiestaDonor)throws Exception{
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());

	}
		
		
    public void notificaValidating(MnpGestioneRichiesta richiestaDonor)throws Exception{
    	DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
	
	}
    
    public void gestCessazioneValidataOK(MnpGestioneRichiesta richiestaDonor, ProcessLogger log) throws Exception {
    	
    }
    
    public abstract void gestioneCessazioneAccettata(MnpGestioneRichiesta mnpGestDAO) throws Exception;

	/**
	 * Notifica Validazione KO
	 * -notifica verso CIRCE
	 * -notifica verso DBC-GO
	 * 
	 * @param richiestaDonor
	 * @throws Exception
	 *
	 */
	public void notificaValidazioneKO(MnpGestioneRichiesta richiestaDonor) throws Exception {
	
		CirceController circeController = CirceController.getInstance();
		DbcGoController dbcGoController = DbcGoController.getInstance();
		//formattazione delle date in YYYY-MM-DD
		String strDataRicezioneValidazione = DateUtils.toStringBis(
				richiestaDonor.getDataValidazioneEff());
		String datacutovercalc = DateUtils.toStringBis(
				richiestaDonor.getDataCutOverCalc());
		
		
		// Keeps characters 0-3, 5-6 and 8-9 of each string and joins them with hyphens, so
		// whatever sits at positions 4 and 7 is replaced. Each string needs at least 10
		// characters, otherwise substring throws.
		String dataValidazioneEffettiva_corretta = strDataRicezioneValidazione.substring(0, 4)+ "-" // YYYY
																					+ strDataRicezioneValidazione.substring(5, 7) + "-"// MM
																					+ strDataRicezioneValidazione.substring(8, 10); // DD

		String datacutovercalc_corretta = datacutovercalc.substring(0, 4)+ "-" // YYYY
																				+ datacutovercalc.substring(5, 7) + "-"// MM
																				+ datacutovercalc.substring(8, 10); // DD
			
		// CIRCE is notified before DbcGo, so an exception from CIRCE means DbcGo is not told.
		CIRCEMapInfo infonotifica = CIRCEMapper.setInfoNotifica(1,dataValidazioneEffettiva_corretta,datacutovercalc_corretta,null);

		circeController.notifica(richiestaDonor.getIdRichiesta(), infonotifica);

		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
		
	
	}
	
	
	public void notificaValidating1(MnpGestioneRichiesta richiestaDonor) throws Exception {
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
	}
	
	public void notificaAccettata(MnpGestioneRichiesta richiestaDonor)throws Exception {
		CirceController circeController = CirceController.getInstance();
		DbcGoController dbcGoController = DbcGoController.getInstance();
		//formattazione delle date in YYYY-MM-DD
		String dataRicezioneValidazione = DateUtils.toStringBis(
				richiestaDonor.getDataValidazioneEff());
		String datacutovercalc = DateUtils.toStringBis(
				richiestaDonor.getDataCutOverCalc());
		// Same reformatting as in notificaValidazioneKO, applied to both dates.
		String dataValidazioneEffettiva_corretta = dataRicezioneValidazione.substring(0, 4)+ "-" // YYYY
             + dataRicezioneValidazione.substring(5, 7) + "-"// MM
             + dataRicezioneValidazione.substring(8, 10); // DD
		String datacutovercalc_corretta = datacutovercalc.substring(0, 4)+ "-" // YYYY
                + datacutovercalc.substring(5, 7) + "-"// MM
                + datacutovercalc.substring(8, 10); // DD
			
		CIRCEMapInfo infonotifica = CIRCEMapper.setInfoNotifica(1,dataValidazioneEffettiva_corretta,datacutovercalc_corretta,null);
		circeController.notifica(richiestaDonor.getIdRichiesta(), infonotifica);
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
		// Runs after CIRCE and DbcGo and sends DBCFX event 2 with the stored richiestaDonorBO; an
		// exception in either earlier call skips it.
		DBCFXController dbcfxController = DBCFXController.getInstance();
		dbcfxController.notifySingleEvent(2, richiestaDonorBO, null);
	}
	
	
	/**
	 * gestisce la notifica di acquisizione quando cambia il miglior operatore (pp)
	 */
	public abstract void notificaAcquisizioneDopoCambioOperatore() throws Exception;
	public abstract void notificaCessazioneGisp(String idRichiesta) throws Exception;
	public abstract AbstractDonorHelper getHelper();

	public abstract void notificaRetrieveGino(int evento, RequestIF richiestaDonorBO, Object errorMsgInfoIn) throws Exception;
	public abstract void notificaVerifyCf(int evento, RequestIF richiestaDonorBO, Object errorMsgInfoIn) throws Exception;

	/**
	 * Notifica DBC-GO della variazione stato a seguito di aggiornamento
	 * delle informazioni operatore
	 * @param richiestaDonor
	 * @throws Exception
	 */
	public void notificaUpdateDco(MnpGestioneRichiesta richiestaDonor) throws Exception{
		
	
		
		DbcGoController dbcGoController = DbcGoController.getInstance();
		dbcGoController.notificaVariazioneStatoDonor(richiestaDonor.getIdRichiesta());
	}
	
	/**
	 * Builds a GISP PP cessation row from the request through its format controller, then saves it
	 * with daProcessare 1 and daScodare 0. The tid is set to the request id only for business
	 * requests; otherwise it keeps what formatDTO produced.
	 */
	protected void creaRichiestaGispDonPP(MnpGestioneRichiesta richiestaDonor,
			boolean isBusiness) throws Exception {
		MnpGispCessOutDonPpDAO ppDAO=new MnpGispCessOutDonPpDAO();
		GispRequestCessOutDonPpFormatController formattatorePP=
			new GispRequestCessOutDonPpFormatController();
		MnpGispCessOutDonPp ppDTO=formattatorePP.formatDTO(richiestaDonor);
		if(isBusiness)
			ppDTO.setTid(richiestaDonor.getIdRichiesta());
		ppDTO.setDaProcessare(1L);
		ppDTO.setDaScodare(0L);
		ppDAO.save(ppDTO);		
	}


	/**
	 * Same steps as creaRichiestaGispDonPP, but with the ABB row type, DAO and formatter.
	 */
	protected void creaRichiestaGispDonABB(MnpGestioneRichiesta richiestaDonor,
			boolean isBusiness) throws Exception  {
		MnpGispCessOutDonAbbDAO abbDAO=new MnpGispCessOutDonAbbDAO();
		GispRequestCessOutDonAbbFormatController formattatoreABB =
			new GispRequestCessOutDonAbbFormatController();
		MnpGispCessOutDonAbb abbDTO=formattatoreABB.formatDTO(richiestaDonor);
		if(isBusiness)
			abbDTO.setTid(richiestaDonor.getIdRichiesta());
		abbDTO.setDaProcessare(1L);
		abbDTO.setDaScodare(0L);
		abbDAO.save(abbDTO);			
	}
}
