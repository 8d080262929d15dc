/*
 * Turns a list of PitagoraOut objects into formatted output records. It uses a FlowMaker built
 * from the same Pitagora XML layout with the "ACQUISIZIONE" flow type. createFlow handles the list
 * in order and passes each element through formatValues. formatValues keys every value by its
 * layout field name, and FlowMaker then renders the record string.
 */
package mnp.systemcontroller.formatcontroller;

import it.zentera.infotracciati.FlowMaker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mnp.objects.dao.pitagora.PitagoraOut;
import mnp.utility.Resources;

public class PitagoraOutFormatController implements OutputBatchFormatter {

	private final static String XML_PATH_FILE = Resources.getPitagoraXmlFilePath();
	private final static String FLOW_TYPE = "ACQUISIZIONE";
	
	private static String CODICE_ORDINE_RICHIEDENTE = "codiceOrdineRichiedente";
	private static String DATA_ORDINE = "dataOrdine";
	private static String TIPO_ORDINE = "tipoOrdine";
	private static String DETT_TIPO_ORDINE = "dettTipoOrdine";
	private static String DIRECTORY_NUMBER = "directoryNumber";
	private static String ROUTING_NUMBER = "routingNumber";	
	private static String DATA_ATTESA_CONSEGNA_SERVIZIO = "dataAttesaConsegnaServizio";
	private static String COGNOME_CLIENTE = "cognomeCliente";
	private static String CF_PARTITA_IVA = "cfPartitaIva";
	private static String VIA = "via";
	private static String LOCALITA = "localita";
	private static String NUMERO_CIVICO = "numeroCivico";
	private static String CODICE_COMUNE_CLIENTE = "codiceComuneCliente";
	private static String NOTE = "note";
	private static String DATA_SOTTOSCRIZIONE_CONTRATTO = "dataSottoscrizioneContratto";

    /* (non-Javadoc)
     * @see mnp.systemcontroller.formatcontroller.OutputBatchFormatter#createFlow(java.util.List)
     */
    @Override
    public String[] createFlow(List pitagoraList) throws Exception {
    	
		PitagoraOut pitagora = null;
		// Entry i of the result is the record for list element i; an empty list yields an empty
		// array, though the FlowMaker is still built.
		String[] records = new String[pitagoraList.size()];

		FlowMaker flowMaker = new FlowMaker(XML_PATH_FILE, 
												   FLOW_TYPE);

		for (int i=0; i< pitagoraList.size(); i++) {
			pitagora = (PitagoraOut)pitagoraList.get(i);
			String record = flowMaker.generateFormattedRecord(formatValues(pitagora), 
																		  true);
			records[i] = record; 
		}
		
        return records;
    }		
		
    private Map formatValues(PitagoraOut pitagora){
    	HashMap formattedValues = new HashMap();
		// The requester order code field is filled from the request id.
		formattedValues.put(CODICE_ORDINE_RICHIEDENTE, pitagora.getIdRichiesta());
		formattedValues.put(DATA_ORDINE, pitagora.getDataOrdine());
		formattedValues.put(TIPO_ORDINE, new Integer(pitagora.getTipoOrdine()));
		// A detail order type of 0 is sent as an empty string so the field is left blank; for
		// example 3 is sent as Integer 3, but 0 becomes "".
		if (pitagora.getDettaglioTipoOrdine() != 0){
			formattedValues.put(DETT_TIPO_ORDINE, new Integer(pitagora.getDettaglioTipoOrdine()));
		} else {
			formattedValues.put(DETT_TIPO_ORDINE, "");
		}
		// The remaining values are passed as returned, including any nulls, and FlowMaker formats
		// them per the layout.
		formattedValues.put(DIRECTORY_NUMBER, pitagora.getDirectoryNumber());
		formattedValues.put(ROUTING_NUMBER, pitagora.getRoutingNumber());
		formattedValues.put(DATA_ATTESA_CONSEGNA_SERVIZIO, pitagora.getDataAttesaConsegnaServizio());
		formattedValues.put(COGNOME_CLIENTE, pitagora.getCognomeCliente());
		formattedValues.put(CF_PARTITA_IVA, pitagora.getCodiceFiscalePartitaIva());
		formattedValues.put(VIA, pitagora.getVia());
		formattedValues.put(LOCALITA, pitagora.getLocalita());
		formattedValues.put(NUMERO_CIVICO, pitagora.getNumeroCivico());
		formattedValues.put(CODICE_COMUNE_CLIENTE, pitagora.getCodiceComune());
		formattedValues.put(NOTE, pitagora.getNote());
		formattedValues.put(DATA_SOTTOSCRIZIONE_CONTRATTO, pitagora.getDataSottoscrizioneContratto());
		return formattedValues;
    }


}
