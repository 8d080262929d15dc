package mnp.xml.senders.ui;

import java.util.Vector;

import mnp.xml.parser.FileXML;

/**
 * 
 * 
 * Questa classe si occupa di generare i file XML relativi
 * al messaggio di attivazione HOC (RECIPIENT). 
 *
 */

public class AttivazioneHocGenerator extends RecipientGenerator {

	public AttivazioneHocGenerator(String userID) throws Exception {
		super(50, 9, userID);
	}

	/**
	 * Genera un array di FileXML relativi a richieste di attivazione HOC,
	 * prima con mittente TIMG e poi con mittente TIMT.
	 *  Ogni file contiene un massimo di 30 richieste. 
	 *    
	 * @param destinatario il destinatario del file
	 * @param richieste la lista di richieste utilizzata per restringere la selezione sul db
	 * @return un array di FileXML da inviare al destinatario
	 * 
	 * @throws Exception nel caso in cui fallisca l'operazione nel Database
	 */
	public FileXML[] creaAttivazioneHoc(String destinatario, String[] richieste)
			throws Exception {

		this.log.info("INIZIO PROCESSO " + " Creazione file XML di ATTIVAZIONE HOC (RECIPIENT) Canale Alternativo");
		Vector fileTIMG;
		Vector fileTIMT;

		FileXML[] file = null;

		try {
			fileTIMG = genera ("TIMG", destinatario, richieste);
			// Each genera call builds a new Vector, so fileTIMG keeps its files after the TIMT
			// run. If this second call fails, the TIMG files are not returned either.
			fileTIMT = genera ("TIMT", destinatario, richieste);

			// TIMG files come first, then TIMT. For example, 2 TIMG files and 1 TIMT file fill
			// indexes 0-1 and then 2.
			file = new FileXML[fileTIMG.size() + fileTIMT.size()];
		
			for (int i = 0; i < fileTIMG.size(); i++)
				file[i] = (FileXML) fileTIMG.elementAt(i);
			
			int h = 0;
			
			for (int j = fileTIMG.size(); j < file.length; j++) 
			{
				file[j] = (FileXML) fileTIMT.elementAt(h);
				h++;
			}
			

			this.log.info("PROCESSO TERMINATO CORRETTAMENTE ");
		} 
		catch (Exception ex) 
		{
			this.log.error(ex, "PROCESSO TERMINATO CON ECCEZIONI ");
			// Every failure, including an invalid generated XML, surfaces only as this message.
			throw new Exception("Operazione nel Database non riuscita");
		}

		return file;

	}


	
}
