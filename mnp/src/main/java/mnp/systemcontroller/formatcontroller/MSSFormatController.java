/*
 * Turns the lines of an MSS result file into one EsitoMSS record per line, in input order, whether
 * the line is accepted or rejected. Routing numbers are loaded once from OloDAO before any line is
 * read; if none load, the whole file fails. Each line is length-checked and then split on spaces
 * into 4 or 5 fields. The check methods fill the record and mark it invalid. Only the first
 * failing check sets the reject reason. Records still valid are then passed to MSSMapper, which
 * must recognise their format.
 */
package mnp.systemcontroller.formatcontroller;

import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import mnp.database.dao.OloDAO;
import mnp.log.ProcessLogger;
import mnp.objects.MSSMapper;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.DateUtils;

public class MSSFormatController extends FormatController
{
	/**
	 * Both date fields are 17 characters long, but only the first 14 are parsed as yyyyMMddHHmmss;
	 * the last 3 are never read.
	 */
	public static final int IN_MSS_CESS_DATA_ORA_RICHIESTA = 17;
	public static final int IN_MSS_CESS_DATA_ORA_CESSAZIONE = 17;	
	/**
	 * The optional third field is treated as a routing number when it has 3 characters and as an
	 * IMSI when it has 15.
	 */
	public static final int IN_MSS_CESS_RGN = 3;
	public static final int IN_MSS_CESS_IMSI = 15;
	
	/**
	 * Field values that fail a check are stored cut to this many characters.
	 */
	public static final int SCARTI_MAX_COLUMN_LENGTH_MSS=70;
	
	public static final int LUNGHEZZA_LINEA_MIN=47;
	public static final int LUNGHEZZA_LINEA_MAX=64;
	/**
	 * Applies only to lines rejected for their length; such a line can be far longer than
	 * LUNGHEZZA_LINEA_MAX.
	 */
	public static final int LUNGHEZZA_MAX_RECORD_SCARTATO=500;
	
	ProcessLogger log = null;
			
	public MSSFormatController(ProcessLogger log){
		this.log = log;
	}
	//IMPLEMENTAZIONE DI FORMAT
	public EsitoMSS [] format(Vector contenutoFile, String nomeFile) throws Exception
	{
		
		String linea= "";
		EsitoMSS appoggio=null;
		StringTokenizer st = null;		
		String app="";
		Vector vettDiAppoggio = new Vector();
		EsitoMSS[] ret= null;
		int quanti=0;
		
		
		// il nome file deve contenere "_", altrimenti viene sollevata un'eccezione
		nomeFile.substring(0,nomeFile.indexOf("_"));		
		
		//Creazione OLODAO
		OloDAO olodao = new OloDAO();
		// The table is used only as a set of keys: checkRGN tests whether the 3-character field is
		// present as a key.
		Hashtable mnpRouting = olodao.getRoutingNumber();
		olodao=null;
		
		// With an empty routing table, no record is built and the caller gets the exception.
		if (mnpRouting.isEmpty())
		{
			log.write("9999","Errore olodao.getRouting :Impossibile caricare il routing number dalla tabella MNP_OLO");
			throw new Exception ("Errore olodao.getRouting :Impossibile caricare il routing number dalla tabella MNP_OLO");
		}	
						
		for (int i = 0; i < contenutoFile.size(); i++)
		{			
			linea = (String)contenutoFile.elementAt(i);	

			// Each line gets a fresh record that starts out valid and unprocessed; any check may
			// later mark it invalid.
			appoggio = new EsitoMSS();			
			appoggio.setValido(true);
			appoggio.setNome_file(nomeFile);					
			appoggio.setDa_processare(0);
			
			//controllo se la linea e' di lunghezza adeguata
			if (linea.length() >= LUNGHEZZA_LINEA_MIN &&
			    linea.length() <= LUNGHEZZA_LINEA_MAX
				) 						
			{
				//controllo valorizzazione dei singoli campi
				try
				{			
					// Only the space is a delimiter, so runs of spaces count as one separator and
					// tabs stay inside tokens.
					st = new StringTokenizer(linea," ");
					
					app="";
					appoggio.setValido(true);							
					quanti=st.countTokens();
					
					// Four fields are code, MSISDN, request date and execution date. With five
					// fields, an RGN or IMSI sits between the MSISDN and the dates.
					switch (quanti)
					{
						case 4:
							app= st.nextToken().trim();
							checkCod(app,appoggio);
									
							app= st.nextToken().trim();
							checkMSISDN(app,appoggio);
					
							app= st.nextToken().trim();
							checkDataOraRicez(app,appoggio);
					
							app= st.nextToken().trim();
							checkDataEse(app,appoggio);
							
							break;
							
						case 5:
							app= st.nextToken().trim();
							checkCod(app,appoggio);
									
							app= st.nextToken().trim();
							checkMSISDN(app,appoggio);
										
							app= st.nextToken().trim();
							switch (app.length())
							{
								case IN_MSS_CESS_RGN:
									checkRGN(app,appoggio,mnpRouting);
									break;

								case IN_MSS_CESS_IMSI:
									checkIMSI(app,appoggio);
								 	break;

								 // A third field of any other length is stored untruncated in the
								 // IMSI slot, and its reason replaces any reason set earlier.
								 default:
								 	appoggio.setValido(false);
								 	appoggio.setImsi(app);
								 	appoggio.setCausale_scarto("IMSI o RGN errato");
									break;
							}
					
							app= st.nextToken().trim();
							checkDataOraRicez(app,appoggio);
					
							app= st.nextToken().trim();
							checkDataEse(app,appoggio);
							
							break;
						// With any other field count, the whole line is kept as the rejected
						// record. It cannot exceed 64 characters here.
						default:
							appoggio.setValido(false);
							appoggio.setRecord_scartato(linea);
							appoggio.setCausale_scarto("Numero elementi del record scorretto");
							break;
					}
					
					// The format mapping is tried only for records that passed every field check;
					// a result of 0 means no admitted format matched.
					if (appoggio.isValido())
					{
						//Mapping MSS
						if(MSSMapper.trovaFormatoRichiesta(appoggio)==0)
						{
							appoggio.setValido(false);
							appoggio.setCausale_scarto("Esito con formato non ammesso");
						}							
					}
					
				}
				catch(Exception e)
				{
					log.write("9999","ATTENZIONE! Problemi nel formato del file ricevuto.");
					log.write("9999",e.toString());
					throw(e);
				}
			}
			else
			{
				log.write("9999","ATTENZIONE! Esiste una riga di lunghezza "+linea.length());
				log.write("9999","Da tracciato la lunghezza deve essere minimo di "+LUNGHEZZA_LINEA_MIN+" e massimo di "+LUNGHEZZA_LINEA_MAX);
				log.write("0025",linea);
				appoggio.setNome_file(nomeFile);
				appoggio.setValido(false);
				appoggio.setCausale_scarto("Lunghezza record errata");
				// A line shorter than 47 characters is stored whole; a longer one is kept up to
				// 500 characters.
				linea=truncString(linea,LUNGHEZZA_MAX_RECORD_SCARTATO);
				appoggio.setRecord_scartato(linea);
			}
				
			vettDiAppoggio.addElement(appoggio);
			st = null;
			appoggio = null;
			
		} //end for contenutoFile
		
		// Because the array is pre-sized to the vector, toArray fills and returns that same array.
		ret = new EsitoMSS[vettDiAppoggio.size()];
		ret = (EsitoMSS[]) vettDiAppoggio.toArray(ret);
		
		return ret;
	}//end format
	
	/**
	 * Stores the code either way: as is when verifica_COD_MSS accepts it, cut to 70 characters
	 * when it does not. The reason is set only if the record was still valid.
	 */
	private final void checkCod(String val, EsitoMSS esitomss) throws Exception
	{
		if (!verifica_COD_MSS(val))
		{
			esitomss.setCod(truncString(val,SCARTI_MAX_COLUMN_LENGTH_MSS));
			if (esitomss.isValido())
			{
				esitomss.setValido(false);
				esitomss.setCausale_scarto("Codice attività non ammesso");
			}
		}
		else
			esitomss.setCod(val);				
	}
	
	/**
	 * Prefixes 39 in both outcomes, so a rejected value can be stored with up to 72 characters.
	 */
	private final void checkMSISDN(String val, EsitoMSS esitomss) throws Exception
	{
		if (!verifica_MSISDN(val))
		{
			//aggiungiamo il prefisso per MSISDN tipo 340xxxx
			esitomss.setMsisdn("39"+truncString(val,SCARTI_MAX_COLUMN_LENGTH_MSS));
			
			if (esitomss.isValido())
			{
				esitomss.setValido(false);
				esitomss.setCausale_scarto("MSISDN scorretto");
			}
		}
		else
			//aggiungiamo il prefisso per MSISDN tipo 340xxxx
			esitomss.setMsisdn("39"+val);
	}

	/**
	 * A 3-character value is accepted only if it appears as a key of the routing table loaded in
	 * format.
	 */
	private final void checkRGN(String val, EsitoMSS esitomss, Hashtable mnpRouting) throws Exception
	{
		if (mnpRouting.get(val)== null)
		{
			esitomss.setRgn(truncString(val,SCARTI_MAX_COLUMN_LENGTH_MSS));
			
			if (esitomss.isValido())
			{
				esitomss.setValido(false);
				esitomss.setCausale_scarto("Routing number errato");
			}
		}
		else
			esitomss.setRgn(val);
	}

	/**
	 * On failure, the IMSI is truncated and the first reject reason is kept, as in the other
	 * checks.
	 */
	private final void checkIMSI(String val, EsitoMSS esitomss) throws Exception
	{
		if (!verifica_IMSI(val))
		{
			esitomss.setImsi(truncString(val,SCARTI_MAX_COLUMN_LENGTH_MSS));
						
			if (esitomss.isValido())
			{
				esitomss.setValido(false);
				esitomss.setCausale_scarto("IMSI errato");
			}
		}
		else
			esitomss.setImsi(val);
	}	
	
	/**
	 * A wrong length throws on purpose, so that length errors and parse errors both land in the
	 * same catch. For a 17-character token, the first 14 characters are parsed and then
	 * re-formatted by DateUtils.toStringBis.
	 */
	private final void checkDataOraRicez(String val, EsitoMSS esitomss) throws Exception
	{
		try
		{
			if (val.length() != IN_MSS_CESS_DATA_ORA_RICHIESTA)
				throw new Exception();

		    String app_data=val.substring(0,14);
			Date appo = DateUtils.toDate(app_data, "yyyyMMddHHmmss");
		    
			esitomss.setData_ora_richiesta(DateUtils.toStringBis(appo));	    	

		}
		catch(Exception ex)
		{
			// Any exception from the length check, the parse or the formatting stores the raw
			// token, cut to 70 characters, and marks the record invalid only if no earlier reason
			// exists.
			esitomss.setData_ora_richiesta(truncString(val,SCARTI_MAX_COLUMN_LENGTH_MSS));
			if (esitomss.isValido())
			{
				esitomss.setValido(false);
				esitomss.setCausale_scarto("Data ricezione richiesta errata");
			}
		}
	}

	/**
	 * Works like checkDataOraRicez but fills the execution date field and uses its own reject
	 * reason.
	 */
	private final void checkDataEse(String val, EsitoMSS esitomss) throws Exception
	{
		try
		{
			if (val.length() != IN_MSS_CESS_DATA_ORA_CESSAZIONE)
				throw new Exception();

		    String app_data=val.substring(0,14);
			Date appo = DateUtils.toDate(app_data, "yyyyMMddHHmmss");
		    
			esitomss.setData_ora_cessazione(DateUtils.toStringBis(appo));	    	

		}
		catch(Exception ex)
		{
			esitomss.setData_ora_cessazione(truncString(val,SCARTI_MAX_COLUMN_LENGTH_MSS));
			if (esitomss.isValido())
			{
				esitomss.setValido(false);
				esitomss.setCausale_scarto("Data esecuzione errata");
			}
		}
	}
}
