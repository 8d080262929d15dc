/*
 * Loads, in its constructor, the full detail of one request for display: the request, its history,
 * the incoming and outgoing XML file lists and, for some states, a note and dates. The constructor
 * picks one load method from the process label and the beolo flag. The non-beolo donor, recipient
 * and porting loads report whether the request was found only in the historical tables, and that
 * flag decides whether the file lists come from current or historical tables. Every method prints
 * and rethrows any exception, so a failed lookup aborts construction. The getters then expose the
 * fields, any of which may stay null.
 */
package mnp.objects.result;

import mnp.database.dao.BeoloDAO;
import mnp.database.dao.CodiceDAO;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaDonorGuiDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.dao.Codice;
import mnp.objects.dao.CodiceStatoRichNot;
import mnp.objects.dao.FileXMLInfo;
import mnp.objects.dao.Richiesta;
import mnp.objects.dao.RichiestaDonorGui;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.Storico;

/**
 * Incapsula tutte le informazioni relative al dettaglio della singola richiesta.
 *
 */
public class DettaglioRichiestaResult extends ResultObject {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null if no load finds the request, for example with an unknown process label or a
	 * beolo lookup that returns null.
	 */
	private Richiesta richiesta = null;
	private Storico[] listaStorico = null;
	private FileXMLInfo[] elencoFileXMLin = null;
	private FileXMLInfo[] elencoFileXMLout = null;
	/**
	 * Filled only by the non-beolo recipient and donor loads, and only for the states they test;
	 * otherwise null.
	 */
	private String note = null;
	/**
	 * Set only by the non-beolo donor load.
	 */
	private String data_cut_over_eff = null;
	/**
	 * Set only by the non-beolo recipient load.
	 */
	private String data_invio = null;

	/**
	 * Costruttore richiede la significazione della <code>Richiesta</code> da recuperare
	 * @param id_richiesta l'identificativo della richiesta
	 * @param tipo_processo la tipologia della richiesta da cui si vogliono recuperare le informazioni
	 * @param bIsBeolo <code>true</code> se è un beolo altrimenti <code>false</code>
	 * @throws Exception
	 */
	public DettaglioRichiestaResult(String id_richiesta, String tipo_processo, boolean bIsBeolo) throws Exception {
		
		// Only the non-beolo donor, recipient and porting loads can set this; beolo and cessation
		// paths leave it false, so their file lists always come from current tables.
		boolean isHist = false;
		
		try {  
			
			FileXMLDAO fileXMLDAO = new FileXMLDAO();

			// Labels are compared with equals, so tipo_processo must not be null and must match
			// exactly, case included; a label matching none of the five loads only the file lists.
			if (tipo_processo.equals("DONOR")) {
				if (bIsBeolo) 
					loadDettaglioRichiestaDonorBeolo(id_richiesta);
				else
						isHist = loadDettaglioRichiestaDonor(id_richiesta);
			}
			
			if (tipo_processo.equals("RECIPIENT")) {
				if (bIsBeolo)
					loadDettaglioRichiestaRecipientBeolo(id_richiesta);
				else
					isHist = loadDettaglioRichiestaRecipient(id_richiesta);
			}
			
			if (tipo_processo.equals("TERZA PARTE")) {
				if (bIsBeolo)
					loadDettaglioRichiestaPortingBeolo(id_richiesta);
				else
						isHist = loadDettaglioRichiestaPorting(id_richiesta);
			}
			
			if (tipo_processo.equals("CESSAZIONE")) {
				if (bIsBeolo)
					loadDettaglioRichiestaCessazioneBeolo(id_richiesta);
				else 
					loadDettaglioRichiestaCessazione(id_richiesta);
			}
			
			// Voluntary cessations are loaded inline with no beolo or historical variant; the
			// history is read even when the request is not found.
			if (tipo_processo.equals("CESSAZIONI VOLONTARIE")) 
			{
				RichiestaCessPortingDAO richCessPortingDAO = new RichiestaCessPortingDAO();
				Richiesta cessPortRequest = richCessPortingDAO.getRichiestaByID(id_richiesta);
				if (cessPortRequest != null)
					richiesta = cessPortRequest;
				listaStorico = richCessPortingDAO.getStoricoRichiesta(id_richiesta);
			}

			if (!isHist) {
				elencoFileXMLin = fileXMLDAO.getElencoFileIn(id_richiesta);
				elencoFileXMLout = fileXMLDAO.getElencoFileOut(id_richiesta);
			}
			else {
				elencoFileXMLin = fileXMLDAO.getHistElencoFileIn(id_richiesta);
				elencoFileXMLout = fileXMLDAO.getHistElencoFileOut(id_richiesta);
			}

				
		}
		catch (Exception ex) {
			// Printed and then rethrown, so the caller still receives the original exception.
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Restituisce le note per una richiesta recipient
	 * @param id_richiesta l'identificativo della richiesta
	 * @return <code>true</code> se la richiesta è in storico altrimenti <code>false</code>
	 * @throws Exception
	 */
	public boolean loadDettaglioRichiestaRecipient(String id_richiesta) throws Exception {

		boolean isHist = false;
		
		try {
			CodiceDAO codiceDAO = new CodiceDAO();
			
			CodiceStatoRichNot codiceStatoRichNot = new CodiceStatoRichNot();
			
			FileXMLDAO fileXMLDAO = new FileXMLDAO();

			RichiestaRecipientDAO richRecipientDAO = new RichiestaRecipientDAO();
			
			// Current tables are tried first; a null result means the request is looked up in the
			// historical tables instead.
			Richiesta recipientRequest = richRecipientDAO.loadRecipientRequest(id_richiesta);
			
			if (recipientRequest != null) {
				richiesta = recipientRequest;
				listaStorico = richRecipientDAO.getStoricoRichiesta(id_richiesta);
			}
			else
			{
				isHist = true;
				recipientRequest = richRecipientDAO.loadHistRecipientRequest(id_richiesta);
				richiesta = recipientRequest;
				// No history is loaded for historical requests, so getStorico returns null for
				// them.
				listaStorico = null;
			}
			
			RichiestaRecipient rich_rec = (RichiestaRecipient) recipientRequest;

			//Informazioni a corredo dell'ultimo aggiornamento
			if (rich_rec.getStato() == 3 || rich_rec.getStato() == 5){
				note= rich_rec.getCausale_accodamento();
			}
			
			if (rich_rec.getStato() == 7){
				// For state 7 the note is the description of the rejection code whose value equals
				// the request's validation rejection code; the loop does not stop at a match, so
				// the last matching entry wins, and with no match the note keeps its previous
				// value.
				codiceStatoRichNot = codiceDAO.getCodiceStatoRichNot(1);
				Codice[] codiceRif = codiceStatoRichNot.getCODICE_RIFIUTO();
				for (int i=0; i<codiceRif.length; i++) {
					if (codiceRif[i].getVALORE() == rich_rec.getCodicerifiutovalidazione())
						note = codiceRif[i].getDESCRIZIONE();
				}
			}
			
			// Reads the send date from the same table set where the request was found, passing the
			// literal 1 as the second argument.
			if (!isHist)
				this.data_invio = fileXMLDAO.getDataInvio(rich_rec.getId_richiesta(), Integer.toString(1));
			else
				this.data_invio = fileXMLDAO.getHistDataInvio(rich_rec.getId_richiesta(), Integer.toString(1));

			return isHist;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Restituisce le note per una richiesta donor
	 * @param id_richiesta l'identificativo della richiesta
	 * @return <code>true</code> se la richiesta è in storico altrimenti <code>false</code>
	 * @throws Exception
	 */
	public boolean loadDettaglioRichiestaDonor(String id_richiesta) throws Exception {

		boolean isHist = false;
		
		try {
			CodiceDAO codiceDAO = new CodiceDAO();
			
			CodiceStatoRichNot codiceStatoRichNot = new CodiceStatoRichNot();
			
			RichiestaDonorGuiDAO richDonorDAO = new RichiestaDonorGuiDAO();
			
			// Same current-then-historical fallback as the recipient load.
			Richiesta donorRequest = richDonorDAO.loadDonorRequest(id_richiesta);

			if (donorRequest != null) {
				richiesta = donorRequest;
				listaStorico = richDonorDAO.getStoricoRichiesta(id_richiesta);
			}
			else
			{
				isHist = true;
				donorRequest = richDonorDAO.loadHistDonorRequest(id_richiesta);
				richiesta = donorRequest;
				listaStorico = null;
			}

			RichiestaDonorGui rich_don = (RichiestaDonorGui) donorRequest;

			int stato = rich_don.getStato();
			data_cut_over_eff = rich_don.getData_cut_over_eff();

			// Informazioni a corredo dell'ultimo aggiornamento
			if (stato == 4) {
				// State 4 looks up the status entry by the request's take-charge check code and
				// uses its description directly.
				codiceStatoRichNot = codiceDAO.getCodiceStatoRichNot(rich_don.getCod_controllo_presaincarico());
				note= codiceStatoRichNot.getDESCRIZIONE();
			}
			if (stato == 12 || stato == 10) {
				// States 10 and 12 resolve the note through the rejection list as recipient state
				// 7 does, but key the lookup on the request's validation check code rather than a
				// fixed code.
				codiceStatoRichNot = codiceDAO.getCodiceStatoRichNot(rich_don.getCodice_controllo_validazione());
				Codice[] codiceRif = codiceStatoRichNot.getCODICE_RIFIUTO();
				for (int i=0; i<codiceRif.length; i++) {
					if (codiceRif[i].getVALORE() == rich_don.getCodicerifiutovalidazione())
						note = codiceRif[i].getDESCRIZIONE();
				}
			}
			return isHist;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
	public void loadDettaglioRichiestaRecipientBeolo(String id_richiesta) throws Exception {

		try {
			BeoloDAO bDAO = new BeoloDAO();
			// Beolo loads touch only richiesta, and only when found; history, note and dates keep
			// whatever they held.
			Richiesta recipientBeoloRequest = bDAO.loadRecipientBeoloRequest(id_richiesta);
			if (recipientBeoloRequest != null)
				richiesta = recipientBeoloRequest;

		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	public void loadDettaglioRichiestaDonorBeolo(String id_richiesta) throws Exception {

		try {
			BeoloDAO bDAO = new BeoloDAO();
			Richiesta donorBeoloRequest = bDAO.loadDonorBeoloRequest(id_richiesta);
			if (donorBeoloRequest != null)
				richiesta = donorBeoloRequest;			
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Same fallback as the donor and recipient loads but sets no note or date; returns true when
	 * the request came from the historical tables.
	 */
	public boolean loadDettaglioRichiestaPorting(String id_richiesta) throws Exception {
		
		boolean isHist = false;
		
		try {
			RichiestaPortingDAO richPortingDAO = new RichiestaPortingDAO();  
			Richiesta portingRequest = richPortingDAO.getRichiestaByID(id_richiesta);
			if (portingRequest != null)	{
				richiesta = portingRequest;
				listaStorico = richPortingDAO.getStoricoRichiesta(id_richiesta);
			}
			else
			{
				isHist = true;
				portingRequest = richPortingDAO.getHistRichiestaByID(id_richiesta);
				richiesta = portingRequest;
				listaStorico = null;
			}	
			return isHist;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	public void loadDettaglioRichiestaPortingBeolo(String id_richiesta) throws Exception {

		try {
			BeoloDAO bDAO = new BeoloDAO();
			Richiesta portingBeoloRequest = bDAO.loadPortingBeoloRequest(id_richiesta);
			if (portingBeoloRequest != null)
				richiesta = portingBeoloRequest;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	public void loadDettaglioRichiestaCessazione(String id_richiesta) throws Exception {

		try {
			RichiestaCessazioneDAO richCessDAO = new RichiestaCessazioneDAO();  
			Richiesta cessRequest = richCessDAO.getRichiestaByID(id_richiesta);
			if (cessRequest != null)
				richiesta = cessRequest;
			// No historical fallback here, and the history is assigned even when the request
			// itself is null.
			listaStorico = richCessDAO.getStoricoRichiesta(id_richiesta);						
		}				
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
	public void loadDettaglioRichiestaCessazioneBeolo(String id_richiesta) throws Exception {

		try {
			BeoloDAO bDAO = new BeoloDAO();
			Richiesta cessazioneBeoloRequest = bDAO.loadCessazioneBeoloRequest(id_richiesta);
			if (cessazioneBeoloRequest != null)
				richiesta = cessazioneBeoloRequest;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
	public Richiesta getRichiesta() { return richiesta; }
	
	public String getNote() { return note; }
	
	public String getDataCutOverEffettiva() { return data_cut_over_eff; }
	
	public String getDataInvio(){ return data_invio; }
	
	/**
	 * Null for requests found only in the historical tables and for beolo loads.
	 */
	public Storico[] getStorico() { return listaStorico; }
	
	public FileXMLInfo[] getFileXMLin() { return elencoFileXMLin; }
	
	public FileXMLInfo[] getFileXMLout() { return elencoFileXMLout; }

}
