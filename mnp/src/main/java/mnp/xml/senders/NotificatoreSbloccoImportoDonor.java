package mnp.xml.senders;

import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.objects.dao.Olo;
import mnp.xml.parser.FileXML;

/**
 * Notificatore di 
 * 	- Reset Importo Limite (Notificatore AOM - Donor)
 */
public class NotificatoreSbloccoImportoDonor extends AbstractNotificatoreDonor  {
	private String versione="2.0.0.0";

	public NotificatoreSbloccoImportoDonor(XMLControllerConfigIF xmlConfigIF) throws Exception {
		super(xmlConfigIF,6,12);
	}
	/**
	 * Genera i file XML per tutti gli OLO donating.
	 * 
	 * @throws Exception
	 * @return i file generati, oppure null se non ce ne sono
	 */
	public FileXML[] generazioneXMLFiles() throws Exception {
		try {
			Vector v = new Vector();
			Olo[] olo = oloDAO.getOloByFlagDonating();
			
			// With no donating olo the loop is skipped and null is returned instead of an empty
			// array.
			for(int i=0; i < olo.length; i++) {
				
				//- Elaborazione messaggi in coda per il tipo operazione e olo corrente
				notifica("TIMG", olo[i].getDesc_olo());
			
				//- se nessun errore dagli steps nel coo, recupero i file salvati nel vettore
				
				if (xmlFiles.size()>0) {
					for (int j=0; j<xmlFiles.size(); j++) {
						v.add(xmlFiles.elementAt(j));
					}
				}
			}
			
			if (v == null || v.size() == 0) 
				return null;
			else{
				fileXMLgenerati = new FileXML[v.size()];
				// The result is also kept in the fileXMLgenerati field, not only returned.
				fileXMLgenerati = (FileXML[])v.toArray(fileXMLgenerati);
			}
		
			return fileXMLgenerati;
		} catch (Exception ex) {
			// Rethrown after printing, so files gathered for earlier olos are discarded.
			ex.printStackTrace();
			throw ex;
		}
	}

}
