package mnp.xml.senders.ui;

import java.util.Vector;

import mnp.xml.parser.FileXML;

/**
 * 
 * 
 * Questa classe si occupa di generare un file XML relativo
 * al messaggio di cessazione. 
 *
 */
public class CessazionePortingGenerator extends CessazioneGenerator
{
	
	public CessazionePortingGenerator(String userID)  throws Exception
	{
		super(27, 7, userID);
	}
	/**
	 * Genera un array di FileXML relativi a richieste di cessazione, con mittente TIMG.
	 * Ogni file contiene un massimo di 30 richieste. 
	 *    
	 * @param destinatario il destinatario del file
	 * @param richieste la lista di richieste utilizzata per restringere la selezione sul db
	 * 
	 * @return un array di FileXML da inviare al destinatario
	 * 
	 * @throws Exception nel caso in cui fallisca l'operazione nel Database
	 */
	public FileXML[] creaCessazione (String destinatario, String[] richieste) throws Exception
	{
		this.log.info("INIZIO PROCESSO "+ 
					  " Creazione file XML di CESSAZIONE Canale Alternativo");
		
		FileXML[] file =null;
		
		try
		{	
			// Only TIMG is used as sender. If no file is created, the Vector is empty and a
			// zero-length array is returned, not null.
			Vector fileTIMG = genera ("TIMG", destinatario, richieste);
			
			file = new FileXML[fileTIMG.size()];
		
			for (int i=0; i< fileTIMG.size(); i++)
				file[i] = (FileXML) fileTIMG.elementAt(i);
			
			this.log.info("PROCESSO TERMINATO CORRETTAMENTE ");
	   }
		catch (Exception ex)
		{
			this.log.error(ex, "PROCESSO TERMINATO CON ECCEZIONI ");
			// Every failure, including an invalid generated XML, is reported with this database
			// message. The cause appears only in the log.
			throw new Exception("Operazione nel Database non riuscita");
		}
		
		return file;
		
	}
}
