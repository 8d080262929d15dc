/*
 * Turns database records into outgoing XML files for one message type, set per instance by the
 * subclass constructor. genera drives each run in a fixed order: it resets xmlFiles, turns the
 * given ids into the quoted list condizione, has creaRichieste load the matching records through
 * the DAO method picked by tipo_messaggio, then has creaXmlFiles cut them into files of up to 30.
 * Each file gets a generated name and header and is checked by re-parsing it. xmlFiles, richieste
 * and condizione are instance state rewritten by each genera call, so one instance should not run
 * two calls at once.
 */
package mnp.xml.senders.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.FileXMLLoaderDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.FileName;
import mnp.objects.LogInfo;
import mnp.objects.RichiestaXMLAOM;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

/**
 * 
 *  Classe base per i generatori di file XML.
 * 
 *  Si occupa di creare un certo numero di componenti 
 *  di un file XML utilizzando il DAO del messaggio specificato.
 *  
 *  Ad ogni chiamata del metodo genera la lista dei file xml viene
 *  reinizializzata vuota. I dati vengono presi dal database utilizzando una 
 *  lista di selezione.
 * 
 *
 */

public abstract class Generator implements Loggable, ErrorCodesCA
{
	/**
	 * Rebuilt empty at the start of each genera call and returned to the caller, so it holds only
	 * the FileXML objects of the latest run.
	 */
	Vector xmlFiles;
	/**
	 * Set by creaRichieste; when tipo_messaggio matches no case it keeps its earlier value, which
	 * is null before the first successful load.
	 */
	RichiestaXMLAOM[] richieste;
	protected int tipo_messaggio;
	protected int tipo_file;
	protected String processType;
	protected ProcessLogger log;
	/**
	 * Quoted, comma-separated id list from getCondizione, passed to every DAO query to limit the
	 * selection.
	 */
	protected String condizione;

	private String _userID;
	
	public Generator(int tipo_messaggio, String processType, int tipo_file, String userID) throws Exception
	{
		this.tipo_messaggio = tipo_messaggio;
		this.processType = processType;
		this.tipo_file = tipo_file;
		this._userID = userID;

		// A logger failure is printed and rethrown as a generic Exception, so the constructor
		// never completes without a log.
		try
		{
			this.log = new ProcessLogger(this);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw new Exception("Errore nella creazione del log applicativo");
		}

	}

	protected void creaRichieste(String mittente, String destinatario) throws Exception
	{
		FileXMLLoaderDAO db = new FileXMLLoaderDAO();
		
		try
		{
			// The code passed as tipo_messaggio by the subclass chooses which DAO query loads the
			// records; unknown codes only log a warning.
			switch (tipo_messaggio)
			{
				case 20:
					richieste = db.getPorting(mittente, destinatario, condizione);
					break;

				case 40:
					richieste = db.getAnnullamentoDonor(mittente, destinatario,condizione);
					break;

				case 41:
					richieste = db.getAnnullamentoAOM(mittente, destinatario,condizione);
					break;

				case 0:
					richieste = db.getPresaInCarico(mittente, destinatario,condizione);
					break;

				case 1:
					richieste = db.getValidazione(mittente, destinatario,condizione);
					break;

				case 2:
					richieste = db.getEspletamentoDonor(mittente, destinatario,condizione);
					break;

				case 26:
					richieste = db.getEspletamentoPorting(mittente, destinatario,condizione);
					break;
					
				case 25:
					richieste = db.getAttivazioneRec(mittente, destinatario,condizione);
					break;

				case 50:
					richieste = db.getAttivazioneHoc(mittente, destinatario,condizione);
					break;

				case 27:
					richieste = db.getCessazione(mittente, destinatario,condizione);
					break;

				case 4:
					richieste = db.getTrasferimentoCredito(mittente, destinatario,condizione);
					break;

				case 5:
					richieste = db.getSbloccoCreditoAnomalo(mittente, destinatario,condizione);
					break;

				case 6:
					richieste = db.getSbloccoImporto(mittente, destinatario,condizione);
					break;

				
				default:
					this.log.warning("NESSUN FILE CORRISPONDENTE AL TIPO MESSAGGIO "+tipo_messaggio);
					break;
			}
		}
		catch (Exception ex)
		{
			// The DAO exception is replaced by a generic message, so its cause and stack are not
			// carried upward.
			throw new Exception("Operazione nel Database non riuscita");
		}
		
	}

	protected Vector genera(String mittente, String destinatario, String[] richieste) throws Exception
	{

		xmlFiles = new Vector();

		// condizione must be set before creaRichieste runs, because the DAO queries read it.
		this.condizione = getCondizione (richieste);
		
    	creaRichieste(mittente, destinatario);

    	creaXmlFiles(mittente, destinatario);

    	int size = getSize();

    	if (size == 0)
    	    this.log.info("Non sono presenti record da inviare a " + destinatario );
    	else
    	    this.log.info("Creati " + size + " file XML da inviare a " + destinatario );

    	return xmlFiles;
	}

	/**
	 * 	Crea gli oggetti FileXML, ognuno con al massimo 30 richieste
	 * 
	 * @param mittente
	 * @param destinatario
	 * @throws Exception
	 */
	protected void creaXmlFiles(String mittente, String destinatario) throws Exception
	{
		int num = 0;
		RichiestaXMLAOM[] rich = null;
		int nextIdx;

		// Splits richieste into consecutive blocks of at most 30: for 65 records num is 30, 30,
		// then 5, giving three files; with no records the loop body never runs and no file is
		// made.
		for (nextIdx = 0; nextIdx < richieste.length; nextIdx += num)
		{
			if ((richieste.length - nextIdx) > 30)
				num = 30;
			else
				num = richieste.length - nextIdx;

			rich = new RichiestaXMLAOM[num];

			System.arraycopy(richieste, nextIdx, rich, 0, num);

			xmlFiles.addElement(generaXmlFile(rich, mittente, destinatario));
		}
	}
	
	
	/**
	 *  Genera il filename e crea l'oggetto FileXML.
	 * 
	 * @param rich
	 * @param mittente
	 * @param destinatario
	 * @return
	 * @throws Exception
	 */
	protected FileXML generaXmlFile(RichiestaXMLAOM[] rich, String mittente, String destinatario) throws Exception
	{
		FileXML aFile = new FileXML();
		FileName fNameObj = new FileName();
		//creo il nome del file
		String fileName = createNomeFile(mittente, destinatario);
		//preparo le variabili per popolare l'oggetto FileName
		SimpleDateFormat sdfNomeFile=new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The name is mittente + 14-digit timestamp + destinatario + 5-digit progressive, so with
		// four-character sender and recipient codes characters 4 to 17 are the timestamp and
		// everything from 22 on is the progressive used as id_file.
		String dataora = fileName.substring(4,18);
		java.util.Date date = sdfNomeFile.parse(dataora);

    	// Reformatting the parsed timestamp splits it into the yyyy-MM-dd date and HH:mm:ss time
    	// used in the header.
    	String data = sdf.format(date).substring(0, 10);//yyyy-MM-dd
		String ora = sdf.format(date).substring(11);//HH:mm:ss

		String id_file = fileName.substring(22 , fileName.length());
		//creo il file
		aFile.setIsCanaleAlternativo(new Boolean(true));
		fNameObj.setData( data );
		fNameObj.setOra( ora );
		fNameObj.setMittente(mittente);
		fNameObj.setDestinatario(destinatario);
		fNameObj.setId_file(id_file);
		// data_eff is the current moment formatted with the default time zone, while the timestamp
		// in the name uses the ECT zone.
		fNameObj.setData_eff(sdfNomeFile.format(new java.util.Date()));
		fNameObj.setNomeFile(fileName);
		//costruisco il contenuto del filename
		String content = "<FILENAME>\n" +
				"<MITTENTE>" + mittente + "</MITTENTE>\n" +
				"<DATA>" + data + "</DATA>\n" + 
				"<ORA>" + ora + "</ORA>\n" +
				"<DESTINATARIO>" + destinatario + "</DESTINATARIO>\n" +
				"<ID_FILE>" + id_file + "</ID_FILE>\n</FILENAME>";
		//lo setto nell'oggetto FileName
		fNameObj.setContent(content);
		//lo setto nell'oggetto FileXML
        aFile.setTipo_file(tipo_file);
        aFile.setOggettoRichiestaSeq(rich);
		aFile.setFileName(fNameObj);

		XMLParser parser = new XMLParser();
      	// The serialized XML is parsed back only as a check; a validity message other than OK
      	// aborts the whole run, and the original aFile, not the parsed copy, is returned.
      	String xml = aFile.getXML();

      	FileXML retFile = parser.getFileXML(xml, fileName);

      	if (!retFile.getValidityMsg().equalsIgnoreCase("OK"))
      	{
      		this.log.error("Il file XML generato non \u00e8 valido");
      		throw new Exception("Il file XML generato non \u00e8 valido");
      	}
      	else
      		this.log.info("Generato file: " + retFile.getFileName().getNomeFile());
      	return aFile;
	}

     
    public String createNomeFile(String mittente, String destinatario) throws Exception
	{
		System.out.println("Generator inizio createNomeFile....");
		//creo un oggetto FileXMLDAO per poter interagire con il DB
		FileXMLDAO db = new FileXMLDAO();
		StringBuffer b = new StringBuffer();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// The name timestamp is taken in the ECT zone, set on the formatter before formatting.
		TimeZone tz = TimeZone.getTimeZone("ECT");
		String sProg = "";

		if (tz != null)
			sdf.setTimeZone(tz);

		String datePart = sdf.format(new java.util.Date());

		// The progressive is padded to five digits by prefixing zeros and keeping the last five
		// characters: 42 gives 0000042 and then 00042, while 123456 would become 23456.
		int prog = db.getMaxProgressive();
		sProg = "00000"+prog;

		sProg = sProg.substring(sProg.length()-5, sProg.length());
						
		b.append(mittente).append(datePart).append(destinatario).append(sProg);
		System.out.println("Generator createNomeFile:" + b.toString());
		return b.toString();
	}

	/*
	 * Se il controllo e' abilitato, sostituisce il codice operatore COPF interno
	 * con quello da usare in uscita.
	 */
	private String getCodOperatoreWithCopf(String copf)
	{

		// Returns copf unchanged unless the hybrid check flag reads YES and copf matches the
		// configured internal code, case-insensitively; in that case the external code is returned
		// and the swap is logged.
		String res = copf;
		
		if("YES".equalsIgnoreCase(Resources.getFLAG_CHECK_COD_OPERATORE_COOP_HYBRID()))
		{
			if (copf.equalsIgnoreCase(Resources.getCHECK_COD_OPERATORE_COPF_INT()))
			{
				res = Resources.getCHECK_COD_OPERATORE_COPF_EXT();
				log.write("9999", "" + "Codice operatore :" + copf + " In uscita deve avere: " + res );
			}
		}

		return res;
	}
   	

	
   	
   	
	/****
	 * 
	 * @return il numero di file xml
	 */
    public int getSize()
    {
    	// Returns 0 before the first genera call, when xmlFiles is still null.
    	return (this.xmlFiles != null) ? this.xmlFiles.size() : 0;
    }

    
	// Costruisce la lista degli id tra apici, separati da virgola, per la selezione sul db
	private String getCondizione (String[] richieste)
	{
		String ret = "";
		String temp = "";
		
		// Each id is wrapped in single quotes and any quote inside it doubled: {"A", "B'C"} yields
		// 'A','B''C'. An empty array yields an empty string.
		for (int i = 0; i < richieste.length; i++)
		{
			temp = String.valueOf(richieste[i]).replace("'", "''");
			
			if ((i == (richieste.length - 1)))
			{
				ret = ret + "'"+temp+"'";
			}
			else
			{
				ret = ret + "'"+temp+"'," ; 
			}

		}
		
		return ret;
	}
    
	
	/*
	 * (non-Javadoc)
	 * @see mnp.log.Loggable#getLogInfo()
	 */
	@Override
	public LogInfo getLogInfo() throws Exception
	{
		LogInfo logInfo = new LogInfo();

		// The log process name is GUI_ followed by the user id given to the constructor.
		logInfo.setProcess("GUI_"+this._userID);
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());

		return logInfo;
	}
	
	/**
	 * Crea l'header del file
	 * @param file
	 * @param mittente
	 * @param destinatario
	 * @return
	 * @throws Exception 
	 */
	public FileName createHeaderFile(FileName file,String mittente ,String destinatario) throws Exception
	{
		// Fills an existing FileName with the same header fields that generaXmlFile builds, and
		// relies on getNomeFile already following the sender, timestamp, recipient, progressive
		// layout so the same substring positions apply.
		System.out.println("Generator inizio createHeaderFile....");
		SimpleDateFormat sdfNomeFile = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dataora = file.getNomeFile().substring(4,18);
		System.out.println("Generator createHeaderFile ---> dataora: " + dataora);
		java.util.Date date = sdfNomeFile.parse(dataora);
    	String data = sdf.format(date).substring(0, 10);//yyyy-MM-dd
    	System.out.println("Generator createHeaderFile ---> data: " + data);
		String ora = sdf.format(date).substring(11);//HH:mm:ss
		System.out.println("Generator createHeaderFile ---> ora: " + ora);
		String id_file = file.getNomeFile().substring(22 , file.getNomeFile().length());
		System.out.println("Generator createHeaderFile ---> id_file: " + id_file);
		
		String header = "<FILENAME>\n" +
		"<MITTENTE>" + mittente + "</MITTENTE>\n" +
		"<DATA>" + data + "</DATA>\n" + 
		"<ORA>" + ora + "</ORA>\n" +
		"<DESTINATARIO>" + destinatario + "</DESTINATARIO>\n" +
		"<ID_FILE>" + id_file + "</ID_FILE>\n</FILENAME>"; 
		
		file.setData(data);
		file.setOra(ora);
		// Sets the name to its own current value, so the file name itself is unchanged.
		file.setNomeFile(file.getNomeFile());
		file.setId_file(id_file);
		file.setContent(header);
		file.setMittente(mittente);
		file.setDestinatario(destinatario);
		file.setData_eff(sdfNomeFile.format(new java.util.Date()));
		
		System.out.println("Generator createHeaderFile ---> header: " + file.getContent());
		return file;
		
	}
}
