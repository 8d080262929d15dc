/*
 * Checks an incoming XML record in two stages. checkTracciato parses it with MspTcInXAO into an
 * MnpMspTcIn, then requires a business request of macro process D, V or W with the parsed request
 * id. The parsed DTO is kept for getDto. Each failure also stores a discard record for
 * getDtoScarto, holding the truncated input and the reason. The reason must be set before
 * setDtoScarto runs, since that method copies it.
 */
package mnp.systemcontroller.msp.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.database.hb.dto.MnpMspScartoTcIn;
import mnp.database.hb.dto.MnpMspTcIn;
import mnp.exception.NonExistantRequestException;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.msp.MspTcInXAO;

import org.exolab.castor.xml.XMLException;

public class MspTcInFormatController extends FormatController
{
	String causaleEsitoKO = null;
	
	public static final int OK_VALIDAZIONE = 0;
	public static final int KO_VALIDAZIONE = 1;
	public static final int KO_VALIDAZIONE_XML = 2;
	
	private static final int MAX_LENGTH_RECORD = 4000;
	
	private static final String ERRORE_PARSING_XML = "Errore di parsing";
	/**
	 * The id is appended right after the colon, so id 123 gives "...ID_RICHIESTA:123".
	 */
	private static final String ERRORE_RICHIESTA_INESISTENTE = "LA RICHIESTA NON E\' PRESENTE SULLA TABELLA DI BUSINESS, ID_RICHIESTA:" ;
	
	private MnpMspTcIn tcInRec = null ;
	private MnpMspScartoTcIn scartoTcInRec = null;

	
	/**
	 * @return 0 se il tracciato è ok, 1 se la richiesta non esiste, 2 se l'XML non è valido
	 */
	public int checkTracciato(String tracciato) throws Exception
	{
		MnpMspTcIn tcIn = null;
		
		try {
			tcIn = MspTcInXAO.getDTOFromXml(tracciato);
			// Skipped when parsing throws, so getDto then still returns the DTO of an earlier
			// successful call.
			setDto(tcIn);
		} catch (XMLException xex){
			this.setCausaleEsitoKO(ERRORE_PARSING_XML);
			this.setDtoScarto(tracciato);
			return KO_VALIDAZIONE_XML;
		}
		
		// Both failure paths build a discard record but success builds none, so getDtoScarto can
		// still return one left by an earlier failed call.
		if (! isOkBusinessControl(tcIn)){
			this.setDtoScarto(tracciato);
			return KO_VALIDAZIONE;
		} else {
			return OK_VALIDAZIONE;
		}
	}
	

	private boolean isOkBusinessControl(MnpMspTcIn tcIn) throws Exception
	{
		if (! existRequest(tcIn.getIdRichiestaDbc())){
			setCausaleEsitoKO(ERRORE_RICHIESTA_INESISTENTE+tcIn.getIdRichiestaDbc());
			return false;
		}

		return true;
	}

	private boolean existRequest(String idRichiesta) throws Exception
	{
		RequestIF request = null;
		try
		{
			// la richiesta è cercata tra i processi D, V e W
			List processList = new ArrayList();
			processList.add("D");
			processList.add("V");
			processList.add("W");
			// NonExistantRequestException is swallowed, leaving request null, so a missing request
			// gives false; other exceptions propagate.
			request = BoFactory.getBusinessRequest(idRichiesta, processList);
		} catch (NonExistantRequestException e)
		{ }

		if (request != null) {
			return true ;
		}
		else {
			return false ;
		}

	}
	
	private void setDto(MnpMspTcIn tcInRec)
	{
		this.tcInRec = tcInRec;
	}

	public MnpMspTcIn getDto()
	{
		return this.tcInRec;
	}
	

	private void setDtoScarto(String tracciato){
		scartoTcInRec = new MnpMspScartoTcIn();
		// The reason is read from the field here, so callers set it before this call.
		scartoTcInRec.setRecordScartato(truncString(tracciato,MAX_LENGTH_RECORD));
		scartoTcInRec.setCausaleScarto(causaleEsitoKO);
	}

	public MnpMspScartoTcIn getDtoScarto(){
		return scartoTcInRec;
	}

	
	private void setCausaleEsitoKO(String causaleEsitoKO){
		this.causaleEsitoKO = causaleEsitoKO;
	}

}
