package mnp.manager;

import java.sql.SQLException;
import java.util.Date;

import mnp.database.dao.FileXMLDAO;
import mnp.objects.ErrorCodesCA;
import mnp.systemcontroller.xml.filecontroller.XMLFileControllerFactory;
import mnp.xml.parser.FileXML;

public class RequestManagerDon implements ErrorCodesCA
{
	
	public static String acquisizioneRichiesteCA(FileXML fileXML) throws Exception
	{
		String ret = "OK";
		FileXMLDAO filexmldao = new FileXMLDAO();
		
		try
		{
			String nomeFile = fileXML.getFileName().getNomeFile();
		
			try
			{
				// A duplicate file is discarded with code 1 and is not passed to the file
				// controller below.
				filexmldao.salvaFileXMLIn(fileXML, "D", 1);
			}
			catch(SQLException sqlEx)
			{
				int cod = sqlEx.getErrorCode();
				// Any SQL error other than code 1 ends the method at once with the error message.
				if (cod != 1)
				{//errore diverso da file duplicato
					sqlEx.printStackTrace();
					return "Operazione nel Database non riuscita";
				}
				//se esiste il file viene scartato
				filexmldao.scartaFile(nomeFile, 1, 1, fileXML.getTipo_file());
				return ret;
			}
			//la richiesta viene gestita dal controller del tipo di file
			XMLFileControllerFactory.getXMLFileController(fileXML.getTipo_file()).manageAcqFile(fileXML);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// Every failure is turned into this message. The method only throws on a null fileXML,
			// when reading the file name.
			ret = "Operazione nel Database non riuscita";
		}
		
		return ret;
	}
	
	
	public static String scartaRichiestaCA(String nomeFile,int codice_scarto_xml,int tipo_file)
	{
		String ret = "OK";
		FileXMLDAO filexmldao = new FileXMLDAO();
		
		try
		{
			filexmldao.scartaFile(nomeFile, codice_scarto_xml, 1, tipo_file);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			ret = "Operazione nel Database non riuscita";
		}
		
		return ret;	
	}

	
	public static String insertRipetizioniCA(String nomeFile,Date data_eff,int tipo_file)
	{
		String ret = "OK";
		FileXMLDAO filexmldao = new FileXMLDAO();
		Date now = new Date();
		
		try
		{
			// 60*60*1000 = 3,600,000 ms, one hour. A data_eff more than an hour old is recorded as
			// a repetition. A newer one is discarded with code 1.
			if ((now.getTime() - data_eff.getTime()) > 60*60*1000)
			{//ripetizione dopo un ora
				//inserisco solo il nome del file
				filexmldao.inserisciFileRipetuto(nomeFile);
			}
			else
			{//viene scartato il file
				filexmldao.scartaFile(nomeFile, 1, 1, tipo_file);
			}
		}
		catch(Exception ex)
		{
			// A null data_eff also ends up here and returns the error message.
			ex.printStackTrace();
			ret = "Operazione nel Database non riuscita";
		}
		
		return ret;
	}
}
