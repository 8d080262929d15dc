package mnp.xml.senders;

import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.objects.dao.Olo;
import mnp.xml.parser.FileXML;

/**
 * Notificatore di 
 * 	- Trasferimento Blocco Credito (Notificatore AOM < - > Donor)
 */
public class NotificatoreTrasferimentoCreditoDonor extends AbstractNotificatoreDonor  {
	private String versione="2.0.0.0";
	
	public NotificatoreTrasferimentoCreditoDonor(XMLControllerConfigIF xmlConfigIF) throws Exception {
		// Each donor notifier here passes a different pair of codes to the parent; this class adds
		// no other setup.
		super(xmlConfigIF,4,10);
	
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
					// All files of all olos end up in one array, in olo order.
					for (int j=0; j<xmlFiles.size(); j++) {
						v.add(xmlFiles.elementAt(j));
					}
				}
			}
			
			if (v == null || v.size() == 0) 
				return null;
			else{
				fileXMLgenerati = new FileXML[v.size()];
				fileXMLgenerati = (FileXML[])v.toArray(fileXMLgenerati);
			}
		
			return fileXMLgenerati;
		} catch (Exception ex) {
			// Any failure aborts the remaining olos and reaches the caller unchanged.
			ex.printStackTrace();
			throw ex;
		}
	}

}
