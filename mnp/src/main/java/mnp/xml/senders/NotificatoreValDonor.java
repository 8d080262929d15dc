package mnp.xml.senders;

import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.objects.dao.Olo;
import mnp.xml.parser.FileXML;

/**
 * Notificatore di 
 * 	- Validazione OLO (Notificatore AOM - Donor)
 */
public class NotificatoreValDonor  extends AbstractNotificatoreDonor  {
	
	private String versione="1.5.1.1";
	
	public NotificatoreValDonor(XMLControllerConfigIF xmlConfigIF) throws Exception {
		super(xmlConfigIF,1,2);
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
			
 			for(int i=0; i < olo.length; i++) {
 				
  				//- Elaborazione messaggi in coda per il tipo operazione e olo corrente
 				notifica("TIMG", olo[i].getDesc_olo());
 				
 				
  				//- se nessun errore dagli steps nel coo, recupero i file salvati nel vettore
 				if (xmlFiles.size()>0) {
 					for (int j=0; j<xmlFiles.size(); j++) {
 						v.add(xmlFiles.elementAt(j));
 					}
 				}
 				//- Elaborazione messaggi in coda per il tipo operazione e olo corrente
 				notifica("TIMT", olo[i].getDesc_olo());
 				
 				
  				//- se nessun errore dagli steps nel coo, recupero i file salvati nel vettore
 				if (xmlFiles.size()>0) {
 					// Collected before the next notifica call, as after the TIMG pass.
 					for (int j=0; j<xmlFiles.size(); j++) {
 						v.add(xmlFiles.elementAt(j));
 					}
 				}
 			
 			}
			
			// Returns null, not an empty array, when neither pass produced files.
			if (v == null || v.size() == 0) 
				return null;
			else{
				fileXMLgenerati = new FileXML[v.size()];
				fileXMLgenerati = (FileXML[])v.toArray(fileXMLgenerati);
			}

			return fileXMLgenerati;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

}
