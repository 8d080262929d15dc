package mnp.objects.trcs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.TextMessage;

import tim.infobus.data.IBData;
import tim.infobus.data.TID;

/**
 * Oggetto che contiene un tracciato del flusso IN-HOUSE (dal sistema TRCS verso il sistema centrale del processo MNP)
 */
public class TRCSFlowInWrapper implements Serializable 
{
	
	/**
	 * Fixed version id, so serialized instances stay readable only while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	// attributi dell'oggetto
	private String idService = null; // identificatore del servizio che ha inviato il messaggio
	
	private String idSystem = null; // identificatore del sistema che ha inviato un certo messaggio (es: in questo caso TRCS)
	
	private String tid = null; // identificatore univoco del messaggio
	
	private String tracciato = null; // tracciato del messaggio pulito (senza tutte le tag dei servizi di TRCS)
	
	private String tracciatoOriginale = null; // tracciato del messaggio originale (con tutte le tag dei servizi di TRCS)
		
	// costruttore
	public TRCSFlowInWrapper(IBData data) 
	{
		this.idService = data.getService(); // inizializzo l'attributo con il valore restituito del metodo
		
		this.idSystem = data.getSystem(); // inizializzo l'attributo con il valore restituito del metodo
		
		this.tid = data.getTID().toString(); // inizializzo l'attributo con il valore restituito del metodo
		
		// Decodes the payload bytes with the platform default charset, so accented text depends on
		// the JVM settings.
		this.tracciatoOriginale = new String(data.getData()); // inizializzo l'attributo con il valore restituito del metodo
		
		// Needs the original text to contain both soapenv:Body tags; otherwise the extraction
		// throws StringIndexOutOfBoundsException.
		this.tracciato = this.estraiTracciatoDaOriginale(this.tracciatoOriginale); // inizializzo l'attributo con il valore restituito del metodo
	}
	
	public TRCSFlowInWrapper(String idService, String idSystem, String tid, byte[] tracciatoOriginale) 
	{
		this.idService = idService; // inizializzo l'attributo con il valore passato come parametro
		
		this.idSystem = idSystem; // inizializzo l'attributo con il valore passato come parametro
		
		this.tid = tid; // inizializzo l'attributo con il valore passato come parametro
		
		this.tracciatoOriginale = new String(tracciatoOriginale); // inizializzo l'attributo con il valore passato come parametro
		
		this.tracciato = this.estraiTracciatoDaOriginale(this.tracciatoOriginale); // inizializzo l'attributo con il valore restituito del metodo
	}
	
	// Creo il TRCSFlowInWrapper() con un messaggio di tipo javax.jms.Message
	public TRCSFlowInWrapper(javax.jms.Message trcsMessage) throws Exception
	{
		// Only TextMessage and BytesMessage are handled; any other type fails the cast below and
		// is reported by the catch.
		try
		{
			// estraggo il tracciato dal messaggio sulla base delle classi e li assegno alla stringa 'tracciatoOriginale'			
			if ( trcsMessage instanceof TextMessage ){								
				TextMessage tm = (TextMessage) trcsMessage;		
				tracciatoOriginale = tm.getText();
			} else {				
				BytesMessage bm = (BytesMessage) trcsMessage;		
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				readBytesMessage (bm,baos);
				// Decoded with the platform default charset, as in the IBData constructor.
				tracciatoOriginale = baos.toString();
				baos.reset();  
			}
			
			//valorizzo l'identificatore del servizio in base al contenuto del tracciato
			if (tracciatoOriginale.contains("RequestPortingInRecipientMessage")) { // valorizzo la stringa idService per richiestaDiPortabilita
				// The first matching message name wins; if none matches, idService stays null.
				idService = "requestPortingInRecipient";
			} else if (tracciatoOriginale.contains("NotifyCreditTransferDonorMessage")) { // valorizzo la stringa idService per notificaVoltura
				idService = "notifyCreditTransferDonor";
			} else if (tracciatoOriginale.contains("NotifyValidationDonorMessage")) { // valorizzo la stringa idService per notificaCodiceValidazione
				idService = "notifyValidationDonor";
			} else if (tracciatoOriginale.contains("UpdateDCODonorMessage")) { // valorizzo la stringa idService per aggiornamentoDc
				idService = "updateDcoDonor";
			} 
			
			//valorizzo il tracciato con la funzione di estrazione del tracciato originale
			tracciato = estraiTracciatoDaOriginale(tracciatoOriginale);
			
			//valorizzo i campi per il sistema di provenienza e il codice id univoco del messaggio
			idSystem = "MVNO";
			// A new TID is generated on every construction, so wrapping the same JMS message twice
			// gives two different ids.
			tid = new TID().toString();
		}
		catch (ClassCastException cce)
		{			
			// Rewraps the cast failure so the caller sees which message class was received.
			throw new Exception("Tipo messaggio non gestito: " + trcsMessage.getClass().getName());
		}
	}	

	/* === GET dei campi privati === */
	
	public String getIdService() 
	{
		return idService;
	}

	public String getIdSystem() 
	{
		return idSystem;
	}

	public String getTid() 
	{
		return tid;
	}

	public String getTracciato() 
	{
		return tracciato;
	}

	public String getTracciatoOriginale() 
	{
		return tracciatoOriginale;
	}
	
	/* === Scrittura dei dati del messaggio === */
	
	private void writeObject(ObjectOutputStream oos) throws IOException
    {
    	// Default serialization writes all five String fields, including both traces.
    	oos.defaultWriteObject();
    }

    /* === Lettura dei dati del messaggio === */
    
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException 
    {
		ois.defaultReadObject();
    }

	private void readBytesMessage (BytesMessage bm, ByteArrayOutputStream baos) throws Exception
	{	
		byte[] buffer = new byte[1024];
		int len =0;
		
		// readBytes returns -1 at the end of the body, so the loop ends there; chunks are at most
		// 1024 bytes.
		while ((len = bm.readBytes(buffer)) > 0) 				
     		baos.write(buffer,0,len);				
	}	

	/* === Metodo toString === */

	@Override
	public String toString()
	{
		// creo un oggetto buffer della classe StringBuffer
		final StringBuffer buffer = new StringBuffer();
		
		// inserisco nel buffer la stringa con l'identificativo del servizio
		buffer.append("ID_SERVICE = " + idService ).
		       		  // inserisco nel buffer la stringa con l'identificativo del sistema
		               append( " - ID_SYSTEM = " + idSystem ).
		               // inserisco nel buffer la stringa con l'identificativo univoco
		               append( " - TID = " + tid ).append("\n").
		               append( "TRACCIATO ORIGINALE:" + tracciatoOriginale).append("\n").
		               append( "TRACCIATO :" + tracciato );
		
		return  buffer.toString(); // restituisco la stringa che lo rappresenta
	}

	/* === Metodi Privati === */
	
	private String estraiTracciatoDaOriginale(String tracciatoOri)
	{
		// definisco le tag xml del node Soap Body
		String beginSoap = "<soapenv:Body>"; // tag che identifica l'inizio del soap body
		String endSoap = "</soapenv:Body>"; // tag di "chiusura" del soap body
		
		// calcolo l'indice in cui è contenuto il soap body
		int indexTracciato = tracciatoOri.indexOf(beginSoap);
		
		// estraggo la sottostringa a partite dalla tag begin
		String tracciato = tracciatoOri.substring(indexTracciato + beginSoap.length()); // aggiungo la lunghezza della stringa a partire dalla quale estrarre la sottostringa
		
		// calcolo l'indice dove è presente la tag end
		int indexEndTracciato = tracciato.indexOf(endSoap);
		
		// estraggo la sottostringa a partite dall'inizio
		tracciato = tracciato.substring(0, indexEndTracciato);
		
		// rimuovo eventuali spazi
		tracciato = tracciato.trim();
		
		// controllo se sono presenti gli spazi dei nomi soapenv
		String beginBody = tracciato.substring(0, tracciato.indexOf(">"));
		// Checks only the opening tag of the first element inside Body.
		if (!beginBody.contains("soapenv"))
		{
			// devo aggiungere anche gli spazi dei nomi di soap (trovo gli spazi di nomi a partire dall'inizio del soap)
			String beginEnvelope = "<soapenv:Envelope ";
			// The end is taken at the first '>' after the Envelope opening tag.
			int indexEnvelope = tracciatoOri.indexOf(beginEnvelope);
			// Example: from <soapenv:Envelope xmlns:soapenv="u" xmlns:a="v"> this yields
			// xmlns:soapenv="u" xmlns:a="v", which is then appended to the body tag, giving <a:Req
			// xmlns:soapenv="u" xmlns:a="v">.
			String namespaces =  tracciatoOri.substring(indexEnvelope + beginEnvelope.length(), tracciatoOri.indexOf(">", indexEnvelope));
			
			// aggiungo gli spazi di nomi
			tracciato = String.format("%s %s", beginBody, namespaces) + tracciato.substring(beginBody.length());
		}
		// Only the opening text at the start of the body is extended.
		return tracciato; // restituisco la sottostringa ottenuta
	}

} // Fine Classe
