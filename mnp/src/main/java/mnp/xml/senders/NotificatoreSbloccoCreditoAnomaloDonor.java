package mnp.xml.senders;

import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.objects.dao.Olo;
import mnp.xml.parser.FileXML;

/**
 * Notificatore di 
 * 	- Elimnazione Blocco Credito Anomalo (Notificatore AOM - Donor)
 */
public class NotificatoreSbloccoCreditoAnomaloDonor extends AbstractNotificatoreDonor  {
	private String versione="2.0.0.0";

	public NotificatoreSbloccoCreditoAnomaloDonor(XMLControllerConfigIF xmlConfigIF) throws Exception {
		// Each donor notifier in this package passes a different pair of codes to the parent.
		super(xmlConfigIF,5,11);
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
					// Files are taken right after each notifica call, so every olo's files join
					// the result before the next olo is processed.
					for (int j=0; j<xmlFiles.size(); j++) {
						v.add(xmlFiles.elementAt(j));
					}
				}
			}
			
			if (v == null || v.size() == 0) 
				return null;
			else{
				fileXMLgenerati = new FileXML[v.size()];
				// toArray fills the presized array; the cast is needed because the Vector is raw.
				fileXMLgenerati = (FileXML[])v.toArray(fileXMLgenerati);
			}
		
			return fileXMLgenerati;
		} catch (Exception ex) {
			// Printed and rethrown, so one failing olo ends the run and no files are returned.
			ex.printStackTrace();
			throw ex;
		}
	}

}
