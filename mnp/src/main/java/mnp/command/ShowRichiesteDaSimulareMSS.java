/*
 * Reads an uploaded text file of request ids, each with an optional event timestamp, and turns it
 * into rows to show before an MSS simulation. Each id is looked up in the donor, recipient or
 * cessation store, depending on the tipoProcesso form value. execute must call getParameters
 * first, because that method fills the shared fields tipoProcesso, rec and vdate, kept aligned
 * index for index. execute then walks rec and builds one InfoSimulazioneRichieste per request,
 * plus one per extra number on donor requests. It trims the array and publishes it in a
 * SimulazioneMSSRichiesteResult under "resultBean" in both the request and the session.
 */
package mnp.command;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaDonorGuiDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.InfoSimulazioneRichieste;
import mnp.objects.StatoRichiesta;
import mnp.objects.StatoRichiestaCess;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.Richiesta;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaDonorGui;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.result.SimulazioneMSSRichiesteResult;
import mnp.servlets.util.FileUpload;
import mnp.servlets.util.RequestUploadUtil;
import mnp.servlets.util.UploadParser;
import mnp.utility.DateUtils;

public class ShowRichiesteDaSimulareMSS extends AbstractCommand {

	RichiestaRecipientDAO rDAO = new RichiestaRecipientDAO();
	RichiestaDonorGuiDAO dDAO = new RichiestaDonorGuiDAO();
	RichiestaCessazioneDAO cDAO = new RichiestaCessazioneDAO();	
	/**
	 * Requests loaded from the upload, in file order; ids not found in the store become empty
	 * objects whose id carries the "W_" prefix. getParameters creates this array with the element
	 * type matching tipoProcesso, so the casts in execute hold.
	 */
	Richiesta[] rec;
	/**
	 * Event date for the entry of rec at the same index, already reformatted by
	 * DateUtils.toStringBis, or "" when the file line had no date or it failed to parse.
	 */
	String[] vdate;
	/**
	 * A single result bean kept by the command; execute replaces its rows and process type before
	 * putting it in the request and session.
	 */
	SimulazioneMSSRichiesteResult listaRec = new SimulazioneMSSRichiesteResult();
	InfoSimulazioneRichieste[] infoRec;
	Hashtable content;
	UploadParser	parser;	
	/**
	 * Process type from the form: "D" uses the donor DAO, "R" the recipient DAO and "C" the
	 * cessation DAO, always compared case-insensitively.
	 */
	String tipoProcesso;

	@Override
	public String execute(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		getParameters(req);
		String sIdRic = "";
		if (tipoProcesso != null && rec != null) 
		{
			// fino a tre righe per richiesta (msisdn + due addizionali)
			infoRec = new InfoSimulazioneRichieste[rec.length*3];
			// y is the output row index; it runs ahead of i when a donor request adds rows for its
			// extra numbers.
			int y=0;
			for(int i=0; i<rec.length; i++)
			{	
				infoRec[y] = new InfoSimulazioneRichieste();

				if (tipoProcesso.equalsIgnoreCase("D"))
				{
					sIdRic = ((RichiestaDonorGui)rec[i]).getId_richiesta();
				}
				else if (tipoProcesso.equalsIgnoreCase("R"))
				{
					sIdRic = ((RichiestaRecipient)rec[i]).getId_richiesta();
				}
				else if (tipoProcesso.equalsIgnoreCase("C"))
				{
					sIdRic = ((RichiestaCessazione)rec[i]).getId_richiesta();
				}
				// Rows for placeholder requests keep only the id typed in the file (for example
				// "W_X1" gives "X1"), a not-found warning and an empty date.
				int pp = sIdRic.indexOf("W_");
				System.out.println("pp : "+pp);
				if (pp >= 0)
				{
					infoRec[y].setId_richiesta(sIdRic.substring(pp+2));
					infoRec[y].setWarning("La richiesta non è presente nel database");	
					infoRec[y].setData_evento("");
				}
				else
				{
					// An empty date means the file gave none or it did not parse, so today's date
					// is shown with a warning instead.
					if (vdate[i].equalsIgnoreCase(""))
					{ 
						infoRec[y].setWarning("ATTENZIONE, la data evento nel file non è valorizzata oppure ha un formato errato. E' stata inserita la data odierna");
						Date data_odierna = new Date();
						infoRec[y].setData_evento(DateUtils.toStringBis(data_odierna));
					}
					else
					{
						String warn = this.getWarning(rec[i]);
						infoRec[y].setWarning(warn);
						infoRec[y].setData_evento(vdate[i]);				
					}
					// Addizionale 1 marks the row for the main msisdn; 2 and 3 mark the rows for
					// the first and second extra numbers.
					infoRec[y].setAddizionale(1);	
					if (tipoProcesso.equalsIgnoreCase("D"))
					{
						infoRec[y].setId_richiesta(((RichiestaDonorGui)rec[i]).getId_richiesta());
						infoRec[y].setStato_da(StatoRichiesta.getStatoDescr(((RichiestaDonorGui)rec[i]).getStato()));
						infoRec[y].setCodiceOperatoreDonor(((RichiestaDonorGui)rec[i]).getCodice_operatore_donating());
						infoRec[y].setCodiceOperatoreRecipient(((RichiestaDonorGui)rec[i]).getCodice_operatore_recipient());
						
						infoRec[y].setMsisdn(((RichiestaDonorGui)rec[i]).getMsisdn());	
												
						// Each non-empty extra number gets its own row with the same id, state and
						// operators but that number as msisdn; y is advanced first so the row
						// lands in the next free slot.
						if (	((RichiestaDonorGui)rec[i]).getAddizionale_1() != null &&
								!((RichiestaDonorGui)rec[i]).getAddizionale_1().equals(""))
						{
						
							y++;
							infoRec[y] = new InfoSimulazioneRichieste();	
							infoRec[y].setId_richiesta(((RichiestaDonorGui)rec[i]).getId_richiesta());
							infoRec[y].setStato_da(StatoRichiesta.getStatoDescr(((RichiestaDonorGui)rec[i]).getStato()));
							infoRec[y].setCodiceOperatoreDonor(((RichiestaDonorGui)rec[i]).getCodice_operatore_donating());
							infoRec[y].setCodiceOperatoreRecipient(((RichiestaDonorGui)rec[i]).getCodice_operatore_recipient());			
							infoRec[y].setMsisdn(((RichiestaDonorGui)rec[i]).getAddizionale_1());
							if (vdate[i].equalsIgnoreCase(""))
							{ 
								infoRec[y].setWarning("ATTENZIONE, la data evento nel file non è valorizzata oppure ha un formato errato. E' stata inserita la data odierna");
								Date data_odierna = new Date();
								infoRec[y].setData_evento(DateUtils.toStringBis(data_odierna));
							}
							else
							{
								String warn = this.getWarning(rec[i]);
								infoRec[y].setWarning(warn);
								infoRec[y].setData_evento(vdate[i]);				
							}
							infoRec[y].setAddizionale(2);	
						}
						if (	((RichiestaDonorGui)rec[i]).getAddizionale_2() != null &&
								!((RichiestaDonorGui)rec[i]).getAddizionale_2().equals("") )
						{
							
							y++;
							infoRec[y] = new InfoSimulazioneRichieste();
							infoRec[y].setId_richiesta(((RichiestaDonorGui)rec[i]).getId_richiesta());
							infoRec[y].setStato_da(StatoRichiesta.getStatoDescr(((RichiestaDonorGui)rec[i]).getStato()));
							infoRec[y].setCodiceOperatoreDonor(((RichiestaDonorGui)rec[i]).getCodice_operatore_donating());
							infoRec[y].setCodiceOperatoreRecipient(((RichiestaDonorGui)rec[i]).getCodice_operatore_recipient());					
							infoRec[y].setMsisdn(((RichiestaDonorGui)rec[i]).getAddizionale_2());
							if (vdate[i].equalsIgnoreCase(""))
							{ 
								infoRec[y].setWarning("ATTENZIONE, la data evento nel file non è valorizzata oppure ha un formato errato. E' stata inserita la data odierna");
								Date data_odierna = new Date();
								infoRec[y].setData_evento(DateUtils.toStringBis(data_odierna));
							}
							else
							{
								String warn = this.getWarning(rec[i]);
								infoRec[y].setWarning(warn);
								infoRec[y].setData_evento(vdate[i]);				
							}
							infoRec[y].setAddizionale(3);															
						}
					}
					else if (tipoProcesso.equalsIgnoreCase("R"))
					{
						// Recipient and cessation requests yield a single row each.
						infoRec[y].setId_richiesta(((RichiestaRecipient)rec[i]).getId_richiesta());
						infoRec[y].setStato_da(StatoRichiestaRec.getStatoDescr(((RichiestaRecipient)rec[i]).getStato()));
						infoRec[y].setCodiceOperatoreDonor(((RichiestaRecipient)rec[i]).getCodice_operatore_donating());
						infoRec[y].setCodiceOperatoreRecipient(((RichiestaRecipient)rec[i]).getCodice_operatore_recipient());
						infoRec[y].setMsisdn(((RichiestaRecipient)rec[i]).getMsisdn());						
					}	
					else if (tipoProcesso.equalsIgnoreCase("C"))
					{
						infoRec[y].setId_richiesta(((RichiestaCessazione)rec[i]).getId_richiesta());
						infoRec[y].setStato_da(StatoRichiestaCess.getStatoDescr(((RichiestaCessazione)rec[i]).getStato()));
						// Cessation requests have no donor operator, so that column is left null.
						infoRec[y].setCodiceOperatoreDonor(null);
						infoRec[y].setCodiceOperatoreRecipient(((RichiestaCessazione)rec[i]).getCodice_operatore_recipient());
						infoRec[y].setMsisdn(((RichiestaCessazione)rec[i]).getMsisdn());				
					}
				}
				// Moves past the last row written for this request. Example: a donor request with
				// both extra numbers fills slots 0 to 2 and leaves y at 3, while a placeholder
				// fills one slot.
				y++;
			}
			// The array was sized for three rows per request, so only the y slots actually used
			// are copied into the published result.
			InfoSimulazioneRichieste[] infoRec2 = new InfoSimulazioneRichieste[y];
			System.arraycopy(infoRec, 0, infoRec2, 0, y);
			this.listaRec.setRichieste(infoRec2);
			this.listaRec.setTipoProcesso(tipoProcesso);
			req.setAttribute("resultBean", this.listaRec);
			// The bean is also kept in the session so later steps can read it after this request
			// ends.
			req.getSession(false).setAttribute("resultBean", this.listaRec);
			return "ShowRichiesteDaSimulareMSS.do";
		} else
			throw new Exception("tipo processo non selezionato");
	}

	/**
	 * Reads the multipart form: the file field "simulazioneFile" and the tipoProcesso value, both
	 * required. Each non-blank line is parsed and looked up, then rec and vdate are filled in file
	 * order. Any missing parameter, read error or lookup exception propagates to execute's caller.
	 */
	private void getParameters(HttpServletRequest req) throws Exception {
		FileUpload upload = null;
		String line = null;
		String data= null;
		Vector id_r = null;
		Vector date = null;
		Richiesta elem = null;
		RequestUploadUtil r;
		String id_richiesta= null;

		BufferedReader reader = null;
		r = new RequestUploadUtil(req);
		try{
		upload = r.getFileUpload("simulazioneFile");
		if (upload == null)
    		throw new Exception ("Selezionare un file."); 
		// tipoProcesso is read through the same upload helper as the file, not from req directly.
		tipoProcesso = (String)r.getParameter("tipoProcesso");
		if (upload == null || tipoProcesso == null)
				throw new Exception("Parametri non corretti");
		}
		catch (Exception ex){
			ex.printStackTrace();
			throw ex;
		}
		reader = new BufferedReader(new FileReader(upload.getLocalFilePath()));
		id_r = new Vector();
		date = new Vector();
		
		try {
		while ((line = reader.readLine()) != null) {
			// Lines are trimmed, and blank ones are skipped without producing a row.
			String linea = line.trim();
			if (linea != null && !linea.equals(""))
			{
				// formato riga: id_richiesta[,yyyyMMddHHmmss]
				StringTokenizer				tokenizer = new StringTokenizer
																			(
																			linea,
																			","
																			);	
				
			// The first comma-separated token is the request id. A second token, if present, must
			// match yyyyMMddHHmmss; if it is missing or fails to parse, data becomes "". Any
			// further tokens are ignored.
			id_richiesta = tokenizer.nextToken();
			if(tokenizer.hasMoreTokens()){
				String appodata = tokenizer.nextToken();
				try{
					Date chkDate = DateUtils.toDate(appodata, "yyyyMMddHHmmss");
					data = DateUtils.toStringBis(chkDate);
				}catch (Exception ex){
					data = "";
				}
			}else data ="";
			// le richieste non trovate vengono marcate con il prefisso "W_"
			if (tipoProcesso.equalsIgnoreCase("R"))
			{
				// A failed lookup still yields an entry, with "W_" before the id, so the row is
				// listed and execute can flag it.
				RichiestaRecipient test = rDAO.loadRecipientRequest(id_richiesta);
				if (test == null)
				{
					test = new RichiestaRecipient();					
					test.setId_richiesta("W_" + id_richiesta);
				}
				elem = test; 
			}
			else if (tipoProcesso.equalsIgnoreCase("D"))
			{
				RichiestaDonorGui test = dDAO.loadDonorRequest(id_richiesta);          
				if (test == null)
				{
					test = new RichiestaDonorGui();					
					test.setId_richiesta("W_" + id_richiesta);
				}
				elem = test; 
				
			}
			else if (tipoProcesso.equalsIgnoreCase("C"))
			{
				RichiestaCessazione test = cDAO.getRichiestaByID(id_richiesta);
				if (test == null)
				{
					test = new RichiestaCessazione();					
					test.setId_richiesta("W_" + id_richiesta);
				}
				elem = test; 				
			}
							
			// Both vectors grow by one per accepted line, keeping rec[i] and vdate[i] paired.
			id_r.add(elem);
			date.add(data);
		}
	}
		} finally {
			// The reader is closed even when a lookup throws partway through the file.
			reader.close();
		}
		// The array type follows the process type, and its size equals the vector size, so toArray
		// fills it in place.
		if (tipoProcesso.equalsIgnoreCase("R"))
			rec = new RichiestaRecipient[id_r.size()];
		else if (tipoProcesso.equalsIgnoreCase("D"))
			rec = new RichiestaDonorGui[id_r.size()];
		else if (tipoProcesso.equalsIgnoreCase("C"))
			rec = new RichiestaCessazione[id_r.size()];
			
		vdate = new String[date.size()];
		id_r.toArray(rec);
		date.toArray(vdate);
		
	}
	
	private String getWarning(Richiesta r){
	String warning ="";	
		return warning;
	}
}
