/*
 * Parses incoming notification records with a FlowMaker built from the Pitagora XML layout and the
 * "NOTIFICA" flow type, and maps each valid record's fields into a PitagoraIn. It then checks that
 * object with rules chosen by notification type. Records that pass go to one list. Every other
 * record becomes a PitagoraScartiIn holding the raw text, the offending field name and a reason.
 * Both lists are instance fields that only grow, so results pile up over repeated formatRecords
 * calls on the same instance. Callers read them afterwards through getFormattedRecords and
 * getRejectedRecords.
 */
package mnp.systemcontroller.formatcontroller;

import it.zentera.infotracciati.FlowMaker;
import it.zentera.infotracciati.exception.BadRecordFormatException;
import it.zentera.infotracciati.exception.GenericException;
import it.zentera.infotracciati.object.InfoTracciatiFlowIn;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mnp.objects.HZErrorCode;
import mnp.objects.dao.pitagora.PitagoraIn;
import mnp.objects.dao.pitagora.PitagoraScartiIn;
import mnp.utility.Resources;

public class PitagoraInFormatController extends FormatController implements InputBatchFormatter{

	private final static String XML_PATH_FILE = Resources.getPitagoraXmlFilePath();
	private final static String FLOW_TYPE = "NOTIFICA";

	/**
	 * Accepted records, appended by formatRecords; the getter hands out this same list object, not
	 * a copy.
	 */
	private List pitagoraInList = new ArrayList();
	private List pitagoraScartiInList = new ArrayList();
	
	/**
	 * Keys into the field map produced by FlowMaker; createPitagoraScartiIn also stores them as
	 * the name of the faulty field on a reject.
	 */
	private static String CODICE_OP_FORNITORE = "codiceOpFornitore";
	private static String CODICE_ORDINE_FORNITORE = "codiceOrdineFornitore";
	private static String CODICE_ORDINE_RICHIEDENTE = "codiceOrdineRichiedente";
	private static String DATA_NOTIFICA = "dataNotifica";
	private static String TIPO_NOTIFICA = "tipoNotifica";
	private static String ID_RISORSA = "idRisorsa";
	private static String STATO_ORDINE = "statoOrdine";
	private static String DATA_RICEZIONE_ORDINE = "dataRicezioneOrdine";
	private static String DATA_VAL_FORMALE_CONTRATTUALE = "dataValFormaleContrattuale";
	private static String DATA_VAL_TECNICO_GESTIONALE = "dataValTecnicoGestionale";
	private static String DATA_ESP_ORDINE = "dataEspOrdine";
	private static String ORA_ESP_ORDINE = "oraEspOrdine";
	private static String MOTIVO_RIFIUTO = "motivoRifiuto";
	private static String NOTE = "note";	
	
    /* (non-Javadoc)
     * @see mnp.systemcontroller.formatcontroller.InputBatchFormatter#getRejectedRecords()
     */
    @Override
    public List getRejectedRecords() {
    	// Returns the live list, so changes made by the caller affect later reads and later
    	// formatRecords appends.
    	return pitagoraScartiInList;
    }    
	
    /* (non-Javadoc)
     * @see mnp.systemcontroller.formatcontroller.InputBatchFormatter#getFormattedRecords()
     */
    @Override
    public List getFormattedRecords() {
    	return pitagoraInList;
    }	
	
    /* (non-Javadoc)
     * @see mnp.systemcontroller.formatcontroller.InputBatchFormatter#formatRecords(java.util.List)
     */
    @Override
    public int formatRecords( List records ) throws Exception {
    	
    	PitagoraIn pitagoraIn = null;
		Iterator iter = records.iterator();
		String record = null;
		String verifyPitagoraInCode = null;
		
		FlowMaker flowMaker = null;
		try {
			// The layout is loaded once per call; if that fails, the exception is rethrown before
			// any record is read, so both lists stay unchanged.
			flowMaker = new FlowMaker (XML_PATH_FILE, FLOW_TYPE);
		} catch( Exception ex ){
			throw ex;
		}	

		while (iter.hasNext()) {
			record = (String)iter.next();
			try {
				// A trailing semicolon is appended to every record before parsing.
				InfoTracciatiFlowIn flowIn = flowMaker.generateFormattedFlowIn(addSeparator(record), true);
				// An invalid record is rejected with the property name reported by FlowMaker; that
				// name matches no numeric code, so createPitagoraScartiIn falls into its generic
				// branch.
				if (flowIn.isValid()){
					pitagoraIn = createPitagoraIn(flowIn.getFieldsMap());	
					verifyPitagoraInCode = verifyPitagoraIn(pitagoraIn);
					// "00" is the only success code returned by verifyPitagoraIn; any other value
					// is a reject code.
					if ("00".equals(verifyPitagoraInCode)) {
						pitagoraInList.add(pitagoraIn);
					} else {
						pitagoraScartiInList.add(createPitagoraScartiIn(record, verifyPitagoraInCode));	
					}
				} else {
					pitagoraScartiInList.add(createPitagoraScartiIn(record, flowIn.getKoPropertyName()));
				}
			} catch ( GenericException ex ) {
				// Parser failures map to fixed codes: GenericException gives "8" and
				// BadRecordFormatException gives "7". Other runtime exceptions from
				// createPitagoraIn, such as NumberFormatException or ClassCastException, escape
				// and stop the loop, leaving the records processed so far in the lists.
				pitagoraScartiInList.add(createPitagoraScartiIn(record, "8"));
			} catch ( BadRecordFormatException ex ) {
				pitagoraScartiInList.add(createPitagoraScartiIn(record, "7"));
			}
		}
        // Returns 0 whatever the number of accepted or rejected records.
        return 0;
    }
    
    /**
     * For example, "A;B" becomes "A;B;".
     */
    private String addSeparator(String record){
    	return record.concat(";");
    }

    /**
     * Checks run in order and the first failure's code is returned. For example, type 2 with a
     * nonzero requester order code, a receipt date, state 4 and an empty supplier order code
     * passes the common and state checks and returns "1". Types other than 0, 1, 2 and 8 get only
     * the common check.
     */
    private String verifyPitagoraIn(PitagoraIn pitagoraIn) throws Exception {
    	// Controllo comune ai tipi di notifica diversi da 8
      	if (pitagoraIn.getTipoNotifica() != 8) {
    		// createPitagoraIn stores 0 when the field is empty, so an empty requester order code
    		// ends here as "10".
    		if (pitagoraIn.getCodiceOrdineRichiedente().intValue() == 0){
    			return "10";
    		}
    		if (pitagoraIn.getDataRicezioneOrdine() == null){
    			return "11";	 
    		}
    	}

		/*Controllo del Tipo notifica*/
		if (pitagoraIn.getTipoNotifica() == 0) {
			// Type 0 accepts states 0, 1 and 5 only.
			if (pitagoraIn.getStatoOrdine() != 0
				&& pitagoraIn.getStatoOrdine() != 1
				&& pitagoraIn.getStatoOrdine() != 5) {
					return "9";
			}
		}
			
		if (pitagoraIn.getTipoNotifica() == 1){
			// Type 1 accepts states 1, 2 and 5, then requires the supplier order code and both
			// validation dates.
			if (pitagoraIn.getStatoOrdine() != 2
				&& pitagoraIn.getStatoOrdine() != 1
				&& pitagoraIn.getStatoOrdine() != 5) {
					return "9";
			}
			
			//Controllo presenza codice ordine fornitore
			if (pitagoraIn.getCodiceOrdineFornitore() == null 
				||"".equals(pitagoraIn.getCodiceOrdineFornitore())){
					return "1";		
			}
			if (pitagoraIn.getDataValFormaleContrattuale() == null) {
				return "3";
			}
			if (pitagoraIn.getDataValTecnicoGestionale() == null) {
				return "4";
			}	
		}
		
		if (pitagoraIn.getTipoNotifica() == 2){
			// Type 2 accepts states 3, 4 and 5, and on top of the type 1 requirements also needs
			// the order's dataEspOrdine and oraEspOrdine.
			if (pitagoraIn.getStatoOrdine() != 3
				&& pitagoraIn.getStatoOrdine() != 4 
				&& pitagoraIn.getStatoOrdine() != 5) {
					return "9";
			}

			if (pitagoraIn.getCodiceOrdineFornitore() == null 
				||"".equals(pitagoraIn.getCodiceOrdineFornitore())){
					return "1";		
			}
			if (pitagoraIn.getDataValFormaleContrattuale() == null) {
				return "3";
			}
			if (pitagoraIn.getDataValTecnicoGestionale() == null) {
				return "4";
			}
			if (pitagoraIn.getDataEspOrdine() == null) {
				return "5";
			}			
			if (pitagoraIn.getOraEspOrdine() == null) {
				return "6";	
			}
		}

		if (pitagoraIn.getTipoNotifica() == 8){
			// Type 8 skips the common check but requires state 3, a non-blank resource id and a
			// dataEspOrdine.
			if (pitagoraIn.getStatoOrdine() != 3) {
				return "9";
			}
			if (pitagoraIn.getIdRisorsa() == null 
				|| pitagoraIn.getIdRisorsa().trim().equals("")){
					return "2";
			}
			if (pitagoraIn.getDataEspOrdine() == null) {
					return "5";
			}	
		}
    return "00";
    }

    /**
     * Turns a reject code into a reject row: known numeric codes get a field name and a
     * description from HZErrorCode. Codes "7" and "8" leave the field name unset because they come
     * from whole-record parse failures.
     */
    private PitagoraScartiIn createPitagoraScartiIn(String record, String errorCode){
    			
		PitagoraScartiIn pitagoraScartiIn = new PitagoraScartiIn();

		pitagoraScartiIn.setRecordScartato(record);

		if ("1".equals( errorCode )) {
			pitagoraScartiIn.setCampoErrato(CODICE_ORDINE_FORNITORE);
			pitagoraScartiIn.setCausaleScarto(HZErrorCode.getDescriptionByErrorCode(errorCode));
		} else if ("2".equals( errorCode )) {
			pitagoraScartiIn.setCampoErrato(ID_RISORSA);
			pitagoraScartiIn.setCausaleScarto(HZErrorCode.getDescriptionByErrorCode(errorCode));
		} else if ("10".equals( errorCode)) {
			pitagoraScartiIn.setCampoErrato(CODICE_ORDINE_RICHIEDENTE);
			pitagoraScartiIn.setCausaleScarto(HZErrorCode.getDescriptionByErrorCode(errorCode));
		} else if ("11".equals( errorCode)) {
			pitagoraScartiIn.setCampoErrato(DATA_RICEZIONE_ORDINE);
			pitagoraScartiIn.setCausaleScarto(HZErrorCode.getDescriptionByErrorCode(errorCode));
		} else if ("3".equals( errorCode)) {
			pitagoraScartiIn.setCampoErrato(DATA_VAL_FORMALE_CONTRATTUALE);
			pitagoraScartiIn.setCausaleScarto(HZErrorCode.getDescriptionByErrorCode(errorCode));
		} else if ("4".equals( errorCode)) {
			pitagoraScartiIn.setCampoErrato(DATA_VAL_TECNICO_GESTIONALE);
			pitagoraScartiIn.setCausaleScarto(HZErrorCode.getDescriptionByErrorCode(errorCode));
		} else if ("5".equals( errorCode)) {
			pitagoraScartiIn.setCampoErrato(DATA_ESP_ORDINE);
			pitagoraScartiIn.setCausaleScarto(HZErrorCode.getDescriptionByErrorCode(errorCode));
		} else if ("6".equals( errorCode)) {
			pitagoraScartiIn.setCampoErrato(ORA_ESP_ORDINE);
			pitagoraScartiIn.setCausaleScarto(HZErrorCode.getDescriptionByErrorCode(errorCode));
		} else if ("9".equals( errorCode)) {
			pitagoraScartiIn.setCampoErrato(STATO_ORDINE);
			pitagoraScartiIn.setCausaleScarto(HZErrorCode.getDescriptionByErrorCode(errorCode));
		} else if ("7".equals( errorCode)) {
			pitagoraScartiIn.setCausaleScarto(HZErrorCode.getDescriptionByErrorCode(errorCode));
		} else if ("8".equals( errorCode)) {
			pitagoraScartiIn.setCausaleScarto(HZErrorCode.getDescriptionByErrorCode(errorCode));
		} else {
			// Reached with the property name from getKoPropertyName, which is used as both the
			// field and part of the reason text.
			pitagoraScartiIn.setCampoErrato(errorCode);
			pitagoraScartiIn.setCausaleScarto("Campo " + errorCode + " non soddisfa le regole definite in " 
						+ Resources.getPitagoraXmlFilePath());
		}

		return pitagoraScartiIn;
    }

    /**
     * An empty-string value means the field is absent, and its setter is skipped so the PitagoraIn
     * default remains. Other values are cast straight to Long, Date or String, so FlowMaker must
     * already have converted them to those types. Only tipoNotifica and statoOrdine arrive as
     * strings and are parsed here.
     */
    private PitagoraIn createPitagoraIn (Map map){
    	        	
	    PitagoraIn pitagoraIn	= new PitagoraIn();
	    
		if (!"".equals(map.get(CODICE_ORDINE_RICHIEDENTE))) {
			pitagoraIn.setCodiceOrdineRichiedente((Long)map.get(CODICE_ORDINE_RICHIEDENTE));
		} else {
			// Defaulting to 0 makes verifyPitagoraIn reject the record with "10" for every type
			// except 8.
			pitagoraIn.setCodiceOrdineRichiedente(new Long( 0 ));
		}		    	
		if (!"".equals(map.get(CODICE_OP_FORNITORE))) {
			pitagoraIn.setCodiceOpFornitore((String)map.get(CODICE_OP_FORNITORE));
		}
		if (!"".equals(map.get(CODICE_ORDINE_FORNITORE))) {
			pitagoraIn.setCodiceOrdineFornitore((String)map.get(CODICE_ORDINE_FORNITORE));
		}
		if (!"".equals(map.get(DATA_NOTIFICA))) {
			pitagoraIn.setDataNotifica((Date)map.get(DATA_NOTIFICA));
		}
		if (!"".equals(map.get(TIPO_NOTIFICA))) {
			pitagoraIn.setTipoNotifica(Integer.parseInt((String)map.get(TIPO_NOTIFICA)));
		}
		if (!"".equals(map.get(ID_RISORSA))) {
			pitagoraIn.setIdRisorsa((String)map.get(ID_RISORSA));
		}
		if (!"".equals(map.get(STATO_ORDINE))) {
			pitagoraIn.setStatoOrdine(Integer.parseInt((String)map.get(STATO_ORDINE)));
		}
		if(!"".equals(map.get(DATA_RICEZIONE_ORDINE))) {
			pitagoraIn.setDataRicezioneOrdine((Date)map.get(DATA_RICEZIONE_ORDINE));	
		}     	
		if(!"".equals(map.get(DATA_VAL_FORMALE_CONTRATTUALE))) {
			pitagoraIn.setDataValFormaleContrattuale((Date)map.get(DATA_VAL_FORMALE_CONTRATTUALE));	
		}
		if(!"".equals(map.get(DATA_VAL_TECNICO_GESTIONALE))) {	
			pitagoraIn.setDataValTecnicoGestionale((Date)map.get(DATA_VAL_TECNICO_GESTIONALE));
		}
		if(!"".equals(map.get(DATA_ESP_ORDINE))) {
			pitagoraIn.setDataEspOrdine((Date)map.get(DATA_ESP_ORDINE));
		}
		if(!"".equals(map.get(ORA_ESP_ORDINE))) {
			pitagoraIn.setOraEspOrdine((Date)map.get(ORA_ESP_ORDINE));
		}
		if(!"".equals(map.get(MOTIVO_RIFIUTO))) {
			pitagoraIn.setMotivoRifiuto((String)map.get(MOTIVO_RIFIUTO));
		}
		if(!"".equals(map.get(NOTE))) {
			pitagoraIn.setNote((String)map.get(NOTE));
		}
        return pitagoraIn;
    }

}
