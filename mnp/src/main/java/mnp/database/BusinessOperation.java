/*
 * Collects shared constant codes and the operation signatures an implementation must provide:
 * operator (Olo) listings, connection handout and return, MNP list retrieval and marking, capacity
 * and balancing objects, request lookups by id, and GISP bean builders. Capacity flows from
 * getInfoCapacita into getCapacitaRichiesta and getRipartizioneObject. Callers that take a
 * Connection must hand it back through releaseConnection.
 */
package mnp.database;

import java.sql.Connection;
import java.sql.SQLException;

import mnp.objects.BilanciamentoRichiesteRec;
import mnp.objects.ListaMNPRecord;
import mnp.objects.MNP_capacita;
import mnp.objects.Olo;
import mnp.objects.RipartizioneRichiesteRec;
import mnp.objects.ui.InvioAttivazioneGispBean;
import mnp.objects.ui.InvioCessazioneGispBean;
import mnp.objects.ui.RicezioneAttCessGispBean;
import mnp.objects.ui.RicezioneNotificaGispBean;
import mnp.objects.ui.SimulazInvioEsitoGispBean;
import mnp.objects.ui.TaskPicBean;

/**
 * Data-access operations used by the MNP processes. The capacity, balancing and GISP bean getters
 * declare Exception, while the lookup checks declare SQLException.
 */
public interface BusinessOperation {
	/**
	 * Environment codes from 0 to 2.
	 */
	static final int    SVILUPPO  = 0;
	static final int    COLLAUDO  = 1;
	static final int    ESERCIZIO = 2;
	
	/**
	 * List type codes. The PRIORITY variants, 51 and 52, are separate codes and not flags added to
	 * 22 and 23.
	 */
	static final int    tipoListaMNP_ACQUISIZIONE_BU_REC       = 22;
	static final int    tipoListaMNP_ACQUISIZIONE_CO_REC       = 23;
	/**
	 * The TACS list code has no PRIORITY counterpart among these constants.
	 */
	static final int    tipoListaMNP_ACQUISIZIONE_TACS_REC     = 24; 
	static final int    tipoListaMNP_ACQUISIZIONE_BU_REC_PRIORITY = 51;
	static final int    tipoListaMNP_ACQUISIZIONE_CO_REC_PRIORITY = 52; 
	/**
	 * String codes, so compare them with equals rather than ==.
	 */
	static final String espl_MSS = "MSS";
	static final String espl_DON = "DON";
	static final String espl_TP  = "TP";
	/**
	 * Four distinct codes from 0 to 3. BIT_SCARTO is 0 even though it is declared last.
	 */
	static final int    BIT_RECIPIENT = 1;
	static final int    BIT_SCIVOLO   = 2;
	static final int    BIT_ANNULLA_GRUPPO = 3;
	static final int    BIT_SCARTO    = 0;
	/**
	 * These output list codes, 3 and 4, share values with BIT_ANNULLA_GRUPPO and BIT_RECIPIENT, so
	 * only the parameter they are passed to tells the two families apart.
	 */
	static final int    tipoListaMNP_VALIDAZIONE_OUT              = 3;
	static final int    tipoListaMNP_CESSAZIONE_OUT               = 4; 
	
	public Olo[] getAllOlo() throws Exception;
	public Olo[] getOloEvasioneRec() throws Exception;
	/**
	 * A Connection obtained here is paired with releaseConnection, which gives it back.
	 */
	public Connection getConnection() ;
	public void releaseConnection(Connection c);
	/**
	 * tipoLista takes one of the tipoListaMNP codes declared above.
	 */
	public ListaMNPRecord[] getListaMNPRecord(int tipoLista, String idOlo) throws Exception;
	/**
	 * Takes an array of the same type getListaMNPRecord returns, together with the same idOlo.
	 */
	public void setDaAcquisireRec(ListaMNPRecord[] listaMNP, String idOlo) throws Exception;
	public void recalcDataCutOverRec() throws Exception;
	/**
	 * The boolean is passed alongside the Olo whose balancing object is built.
	 */
	public BilanciamentoRichiesteRec getBilanciamentoObject(Olo olo, boolean bCongelaCapacita) throws Exception;
	public void resetContaEvaseRec() throws Exception;
	public MNP_capacita[] getInfoCapacita(String mnpOperatore) throws Exception;
	public boolean isRichiestaIn(String idRichiesta,String nomeTabella) throws SQLException;
	public boolean isFileXMLsendFor(String id_richiesta, String dest, int tipo_file, String proc) throws SQLException;
	/**
	 * Takes the whole MNP_capacita array, such as the one getInfoCapacita returns, and reduces it
	 * to one int.
	 */
	public int getCapacitaRichiesta(MNP_capacita[] capOlo) throws Exception;
	/**
	 * Works on a single MNP_capacita element rather than the array, plus a process type code.
	 */
	public RipartizioneRichiesteRec getRipartizioneObject(MNP_capacita capacita, int tipoProcess) throws Exception;
	public InvioCessazioneGispBean getCsszGispBean(String id_richiesta) throws Exception;
	/**
	 * These three lookups share one signature, each turning a request id into a String and
	 * throwing only SQLException.
	 */
	public String getOloRichRecVirt(String id_richiesta) throws SQLException;
	public String getOloRichDonor(String id_richiesta) throws SQLException;
	public String getOloRichRec(String id_richiesta) throws SQLException;
	public InvioAttivazioneGispBean getAttivazioneGispBean(String id_richiesta) throws Exception;
	/**
	 * Unlike getAttivazioneGispBean, this variant also takes a process type and narrows its
	 * checked exception to SQLException.
	 */
	public InvioAttivazioneGispBean getAttivazioneGispBeanForTipoProcesso(String tipoProcesso, String id_richiesta) throws SQLException;
	public RicezioneAttCessGispBean  getAttCessGispBean(String id_richiesta, String nomeRichiesta) throws Exception;
	public RicezioneNotificaGispBean geRicezioneGispBean(String idRichiesta, String tipoEvento) throws Exception;
	public SimulazInvioEsitoGispBean getIDRichiesta(String rete, String tipoProcesso) throws SQLException ;
	public TaskPicBean getTaskBean() throws SQLException ;



}
