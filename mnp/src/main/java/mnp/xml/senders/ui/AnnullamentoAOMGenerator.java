package mnp.xml.senders.ui;

import java.util.Vector;

import mnp.xml.parser.FileXML;

/**
 * 
 * 
 * Questa classe si occupa di generare un file XML relativo
 * al messaggio di annullamento da inviare all'AOM. 
 *
 */

public class AnnullamentoAOMGenerator extends RecipientGenerator 
 
{
	public AnnullamentoAOMGenerator(String userID) throws Exception 
	{
	    super(41, 4, userID);
	}

	/**
	 * Genera un array di FileXML
	 * relativi a richieste di annullamento da inviare
	 * all'AOM, con mittente TIMG.
	 * 
	 *  Ogni file contiene un massimo di 30 richieste. 
	 *    
	 * @param destinatario il destinatario del file
	 * @param richieste la lista di richieste utilizzata
	 * per restringere la selezione sul db
	 * @return un array di FileXML da inviare all'AOM
	 * 
	 * @throws Exception nel caso in cui fallisca l'operazione nel Database
	 */
	public FileXML[] creaAnnullamento(String destinatario, String[] richieste) throws Exception 
	{
	    this.log.info("INIZIO PROCESSO " + " Creazione file XML di ANNULLAMENTO per AOM Canale Alternativo");
	    Vector fileTIMG;
	
	    FileXML[] file = null;
	
	    try 
	    {
	        // Only TIMG is used as sender here. If no file is created, genera returns an empty
	        // Vector, so the result is a zero-length array, not null.
	        fileTIMG = genera("TIMG", destinatario, richieste);
	        file = new FileXML[fileTIMG.size()];
	        for (int i = 0; i < fileTIMG.size(); i++)
	            file[i] = (FileXML) fileTIMG.elementAt(i);
		
	        this.log.info("PROCESSO TERMINATO CORRETTAMENTE ");
	    } 
		catch (Exception ex) 
		{
	        this.log.error(ex, "PROCESSO TERMINATO CON ECCEZIONI ");
	        // Every failure is rethrown with this database message, including an invalid generated
	        // XML. The original cause appears only in the log.
	        throw new Exception("Operazione nel Database non riuscita");
	    }
	
	    return file;

	}

  
	
}
