/*
 * Records incoming requests of flow type "C" and their state changes. Each state change updates
 * the request row through RichiestaCessazioneDAO and appends a matching history row with
 * insertInStorico. acquisizioneRichiesteCA saves a received XML file before passing it to the
 * controller chosen by file type; duplicate or repeated files are marked discarded or repeated
 * instead. avanzaStatoInAcquisita first moves any existing request for the same msisdn to state 7,
 * then creates the new request in state 1. avanzaStatoInCESSATA moves a request to state 3 and
 * sends a CIRCE notification.
 */
package mnp.manager;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.database.AnagOperatori;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.manager.olo.OloHelper;
import mnp.objects.CIRCEMapInfo;
import mnp.objects.CIRCEMapper;
import mnp.objects.ErrorCodesCA;
import mnp.objects.FileName;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaCessazioneDuplicata;
import mnp.objects.dao.StoricoCess;
import mnp.systemcontroller.circe.CirceController;
import mnp.systemcontroller.dbcfx.DBCFXController;
import mnp.systemcontroller.xml.filecontroller.XMLFileControllerFactory;
import mnp.utility.Func;
import mnp.utility.StateManager;
import mnp.xml.parser.FileXML;

/**
 * All methods are static and each builds its own DAO, so the class keeps no state between calls.
 */
public class RequestManagerCess implements ErrorCodesCA
{
	/**
	 * Returns "OK" on success or when a duplicate is discarded, and an error message string for
	 * other failures, so callers must check the string rather than rely on an exception.
	 */
	public static String acquisizioneRichiesteCA(FileXML fileXML) throws Exception
	{
		
		String ret = "OK";
		FileXMLDAO filexmldao = new FileXMLDAO();	
		try {			
			String nomeFile = fileXML.getFileName().getNomeFile();
			String tipo_file = String.valueOf(fileXML.getTipo_file());
			try
			{			
				// The file is saved before it is handed to the type-specific controller; any SQL
				// error other than code 1 returns the error string without processing the file.
				filexmldao.salvaFileXMLIn(fileXML,"C",1);
			}	
			catch (SQLException sqlEx)
			{
				// error code 1: file already stored, so it is discarded as a duplicate
				int cod = sqlEx.getErrorCode();
				if (cod != 1)
				{
					sqlEx.printStackTrace();
					return "Operazione nel Database non riuscita";
				}				
				// After the duplicate is discarded, it is not handed on to manageAcqFile below.
				filexmldao.scartaFile(nomeFile,1,1,fileXML.getTipo_file());
				return ret;
			}
			// The controller is picked by file type, and any exception it throws is caught below
			// and turned into the error string.
			XMLFileControllerFactory.getXMLFileController(fileXML.getTipo_file()).manageAcqFile(fileXML);		
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			ret = "Operazione nel Database non riuscita";
		}
		return ret;
	}

	/**
	 * Marks the file as discarded with the given reason code; failures come back as the error
	 * string and are not thrown.
	 */
	public static String scartaRichiestaCA(String nomeFile,int codice_scarto_xml, int tipo_file)
	{
		String ret = "OK";
		FileXMLDAO filexmldao = new FileXMLDAO();
		try
		{			
			filexmldao.scartaFile(nomeFile,codice_scarto_xml,1,tipo_file);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			ret = "Operazione nel Database non riuscita";
		}
		return ret;
	}

	/**
	 * For example, a data_eff 90 minutes old gives 5,400,000 ms, above 3,600,000, so the file is
	 * recorded as a repetition; one 30 minutes old is discarded with code 1. A null data_eff
	 * throws inside the try and yields the error string.
	 */
	public static String insertRipetizioniCA(String nomeFile, Date data_eff, int tipo_file)
	{
		String ret = "OK";
		FileXMLDAO filexmldao = new FileXMLDAO();
		Date now = new Date();
		try 
		{
			// older than one hour: stored as a repetition, otherwise discarded
			if (now.getTime() - data_eff.getTime() > 3600000 )
			{
				filexmldao.inserisciFileRipetuto(nomeFile);
			}
			else
			{
				filexmldao.scartaFile(nomeFile,1,1,tipo_file);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			ret = "Operazione nel Database non riuscita";
		}
		return ret;
	}

	/**
	 * If getRichiestaByMsisdnAndStato finds a row, it is moved to state 7 and a history row is
	 * written from state 1, with empty file fields and i_o -1; when no row is found nothing
	 * changes.
	 */
	public static void verificaPresenzaRichiesteInAcquisita(String msisdn,ProcessLogger log) throws Exception,StateTransitionNotPossibleException
	{
		RichiestaCessazioneDAO cessazionedao = new RichiestaCessazioneDAO(); 
		RichiestaCessazione richiestaCessazione = cessazionedao.getRichiestaByMsisdnAndStato(msisdn);
		if ( richiestaCessazione!=null)
		{	

			cessazionedao.updateStato(richiestaCessazione.getId_richiesta(), 7);
			StoricoCess storico = new StoricoCess();
			storico.setId_richiesta(richiestaCessazione.getId_richiesta());
			storico.setStato_a(7);
			storico.setStato_da(1);
			storico.setTipo_file("");
			storico.setI_o(-1);
			storico.setNome_file("");
			cessazionedao.insertInStorico(storico);
			log.write("0063", "7 "+richiestaCessazione.getId_richiesta());
		}
	}

	public static void avanzaStatoInAcquisita(RichiestaXMLAOM richiesta, FileName fileName, ProcessLogger log ) throws Exception,StateTransitionNotPossibleException
	{
		// Runs before the transition check, so an earlier request for the same msisdn has already
		// left state 1 when the new one is inserted.
		verificaPresenzaRichiesteInAcquisita(richiesta.getMsisdn(), log);
		// Only a result of -1 lets the request be created; any other value throws
		// StateTransitionNotPossibleException and nothing is inserted.
		if (StateManager.CheckTransition(richiesta.getId_richiesta(), 1, "C")==-1)
		{
			SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd");
			Date now = new Date();
			int timDonor = 0;
			// substring(2) drops the first two characters of the msisdn before the operator
			// lookup, so an msisdn shorter than two characters throws here. A match on either code
			// sets timDonor to 1.
			if ("TIMG".equalsIgnoreCase(OloHelper.getInstance().getOloDescByNumber(richiesta.getMsisdn().substring(2)))|| "TIMT".equalsIgnoreCase((OloHelper.getInstance().getOloDescByNumber(richiesta.getMsisdn().substring(2)))))
				timDonor=1;
			RichiestaCessazione richiestaCessazione = new RichiestaCessazione();
			richiestaCessazione.setId_richiesta(richiesta.getId_richiesta());
			richiestaCessazione.setStato(1);
			// The receipt date is stored as a yyyy-MM-dd string, with no time of day.
			richiestaCessazione.setDataricezionerichiesta(timeFormatter.format(now));
			// parseInt throws NumberFormatException if the message type is not numeric, before
			// anything is written.
			richiestaCessazione.setTipo_messaggio(Integer.parseInt(richiesta.getTipo_messaggio()));
			richiestaCessazione.setCodice_operatore_recipient(richiesta.getCodice_operatore_recipient());
			richiestaCessazione.setCodice_richiesta_recipient(richiesta.getCodice_richiesta_recipient());
			richiestaCessazione.setMsisdn(richiesta.getMsisdn());
			richiestaCessazione.setTim_donor(timDonor);
			richiestaCessazione.setData_cut_over(richiesta.getData_cut_over());
			// The effective recipient is the virtual operator id mapped from the administrative
			// code when both exist; otherwise it falls back to the plain recipient operator code.
			if (!Func.isNull(richiesta.getCodiceOperatoreVirtualeRecipient()))
			{
				String codiceVirtualeRec = AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(richiesta.getCodiceOperatoreVirtualeRecipient());
				if (Func.isNull(codiceVirtualeRec))
					richiestaCessazione.setCodiceOperatoreRecEff(richiesta.getCodice_operatore_recipient());
				else
					richiestaCessazione.setCodiceOperatoreRecEff(codiceVirtualeRec);
			}
			else
				richiestaCessazione.setCodiceOperatoreRecEff(richiesta.getCodice_operatore_recipient());
			
			StoricoCess storicoCess = new StoricoCess();
			storicoCess.setId_richiesta(richiesta.getId_richiesta());
			// The history row records a move from -1 to 1, with the source file name, the message
			// type and i_o 1.
			storicoCess.setStato_da(-1);
			storicoCess.setStato_a(1);
			storicoCess.setNome_file(fileName.getNomeFile());
			storicoCess.setTipo_file(richiesta.getTipo_messaggio());
			storicoCess.setI_o(1);
			RichiestaCessazioneDAO richiestaCessazioneDAO = new RichiestaCessazioneDAO();
			// The request row and the history row are inserted by separate calls; if the second
			// fails, the first is not undone here.
			richiestaCessazioneDAO.insertGestioneRichiestaCess(richiestaCessazione);
			richiestaCessazioneDAO.insertInStorico(storicoCess);					
			// DbcFx is notified only when timDonor is 0; a failed notification throws after both
			// inserts are done.
			if (timDonor == 0)
				notificaDbcFx(richiestaCessazione, log);
		}
		else
			throw new StateTransitionNotPossibleException();
	}
	
	/**
	 * Stores the repeated request in a separate record using the same effective-recipient rule as
	 * avanzaStatoInAcquisita, with no state or history change; exceptions are printed and
	 * rethrown.
	 */
	public static void salvaRichiestaDuplicata(RichiestaXMLAOM richiesta, FileName fileName) throws Exception
	{
		try {
			RichiestaCessazioneDuplicata richiestaDuplicata = new RichiestaCessazioneDuplicata();
			richiestaDuplicata.setID_RICHIESTA(richiesta.getId_richiesta());
			richiestaDuplicata.setNOME_FILE(fileName.getNomeFile());
			richiestaDuplicata.setMSISDN(richiesta.getMsisdn());
			richiestaDuplicata.setCODICE_OPERATORE_RECIPIENT(richiesta.getCodice_operatore_recipient());
			richiestaDuplicata.setCODICE_RICHIESTA_RECIPIENT(richiesta.getCodice_richiesta_recipient());
			richiestaDuplicata.setDATA_CUT_OVER(richiesta.getData_cut_over());
			
			if (!Func.isNull(richiesta.getCodiceOperatoreVirtualeRecipient()))
			{
				String codiceVirtualeRec = AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(richiesta.getCodiceOperatoreVirtualeRecipient());
				if (Func.isNull(codiceVirtualeRec))
					richiestaDuplicata.setCodiceOperatoreRecEff(richiesta.getCodice_operatore_recipient());
				else
					richiestaDuplicata.setCodiceOperatoreRecEff(codiceVirtualeRec);
			}
			else
				richiestaDuplicata.setCodiceOperatoreRecEff(richiesta.getCodice_operatore_recipient());
			
			RichiestaCessazioneDAO richiestaCessazioneDAO = new RichiestaCessazioneDAO();
			richiestaCessazioneDAO.insertRichiestaCessazioneDuplicata(richiestaDuplicata);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
	public static void avanzaStatoInCESSATA(String id_richiesta, ProcessLogger log) throws Exception,StateTransitionNotPossibleException 
	{
		RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();
		RichiestaCessazione ric = dao.getRichiestaByID(id_richiesta);
		// Any result except 0 allows the move to state 3, unlike the -1 test used when creating a
		// request.
		if ( StateManager.CheckTransition(id_richiesta,3,"C")!=0)
		{
			// The state is read before the update so the history row keeps the previous value; an
			// unknown id leaves ric null and throws NullPointerException here.
			int stato_da = ric.getStato();
			dao.updateStato(id_richiesta,3);
			dao.updateDaProcessare(id_richiesta);
			StoricoCess storico = new StoricoCess();
			storico.setId_richiesta(id_richiesta);
			storico.setStato_a(3);
			storico.setStato_da(stato_da);
			storico.setTipo_file("");
			storico.setI_o(-1);
			storico.setNome_file("");
			dao.insertInStorico(storico);			
			
			// The CIRCE notification is sent only after the state and history writes, using the
			// info built for code 13.
			CIRCEMapInfo infonotifica = CIRCEMapper.setInfoNotifica(13);
			CirceController  controller = CirceController.getInstance();
			controller.notifica(id_richiesta, infonotifica);
			log.write("9999", "3 "+id_richiesta);
				
		}
		else
		{
			// When the transition is refused, the method only logs and returns normally, without
			// throwing.
			log.write("9999", "Lo stateManager non permette la transizione di stato. Il msg  viene comunque scodato");
			log.write("9999", "Impossibile Transizione di stato in 3 per idRichiesta:" + id_richiesta);
		}
	}

	/**
	 * Sets the state to stato_a and writes one history row from the given values; StateManager is
	 * not consulted, so the caller must check that the move is allowed.
	 */
	public static final void avanzaStato(String id_richiesta, String tipo_flusso,int stato_da, int stato_a, String nomeFile, int i_o) throws Exception 
	{
		RichiestaCessazioneDAO richDao = null;
		StoricoCess storico = new StoricoCess();
		storico.setId_richiesta(id_richiesta);
		storico.setNome_file(nomeFile);
		storico.setTipo_file(tipo_flusso);
		storico.setStato_da(stato_da);
		storico.setStato_a(stato_a);
		storico.setI_o(i_o);
	
		richDao = new RichiestaCessazioneDAO();
		richDao.updateStato(id_richiesta, stato_a);
		richDao.insertInStorico(storico);	
	}

	/**
	 * Sends event 4 for the request; on failure it logs through log, or to standard output when
	 * log is null, then throws a new exception that keeps the original as its cause.
	 */
	private static void notificaDbcFx(RichiestaCessazione richCess, ProcessLogger log) throws Exception
	{
		try {
			DBCFXController dbcfxCtr = DBCFXController.getInstance();			
			dbcfxCtr.notifySingleEvent(4, null, richCess);			
		}
		catch (Exception e)
		{
			if (log!=null)
				log.write("9999", "Errore nella notifica verso DbcFx di idRichiesta: "+richCess.getId_richiesta());
			else
				System.out.println("9999 - Errore nella notifica verso DbcFx di idRichiesta: "+richCess.getId_richiesta());
			throw new Exception("Errore nella notifica verso DbcFx di idRichiesta: "+richCess.getId_richiesta(), e);
		}
	}
	
}
