/*
 * Validates an incoming XML record in two stages. First checkTracciato parses it into an
 * MnpMspcoopTcIn, then it checks that the request id inside matches a business request of macro
 * process D, V or W. The parsed DTO is kept in a field, and so is a discard record built on
 * failure, which holds the truncated input and the reason. Callers read getDto and getDtoScarto
 * after checkTracciato on the same instance.
 */
package mnp.systemcontroller.msp.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.database.hb.dto.MnpMspcoopScartoTcIn;
import mnp.database.hb.dto.MnpMspcoopTcIn;
import mnp.exception.NonExistantRequestException;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.msp.MnpMspCoopTcInXAO;

import org.exolab.castor.xml.XMLException;

public class MspCoopTcInFormatController extends FormatController
{
	
	private MnpMspcoopTcIn tcInRec = null ;
	private MnpMspcoopScartoTcIn scartoTcInRec = null;

	/**
	 * Reason for the last failure. setDtoScarto copies whatever value is here, so this must be set
	 * before the discard record is built.
	 */
	String causaleEsitoKO = null;
	
	public static final int OK_VALIDAZIONE = 0;
	public static final int KO_VALIDAZIONE = 1;
	public static final int KO_VALIDAZIONE_XML = 2;
	
	private static final String ERRORE_PARSING_XML = "Errore di parsing";
	private static final String ERRORE_RICHIESTA_INESISTENTE = "LA RICHIESTA NON E\' PRESENTE SULLA TABELLA DI BUSINESS, ID_RICHIESTA: " ;

	/**
	 * Length passed to the inherited truncString for the discarded record text.
	 */
	private static final int MAX_LENGTH_RECORD = 4000;

	
	/**
	 * @return 0 se il tracciato è ok, 1 se la richiesta non esiste, 2 se l'XML non è valido
	 */
	public int checkTracciato(String tracciato) throws Exception
	{
		MnpMspcoopTcIn tcIn = null;
		
		try {
			tcIn = MnpMspCoopTcInXAO.getDTOFromXml(tracciato);
			// A parse failure skips this line, so getDto keeps any DTO from an earlier call on the
			// same instance.
			setDto(tcIn);
		} catch (XMLException xex){
			this.setCausaleEsitoKO(ERRORE_PARSING_XML);
			// The reason is set just above, so the discard record carries the parsing error rather
			// than an older reason.
			this.setDtoScarto(tracciato);
			return KO_VALIDAZIONE_XML;
		}
		
		if (! isOkBusinessControl(tcIn.getIdRichiestaDbc())){
			this.setDtoScarto(tracciato);
			return KO_VALIDAZIONE;
		} else {
			return OK_VALIDAZIONE;
		}
	}


	private boolean isOkBusinessControl(String idRichiestaDbc) throws Exception
	{
		if (!existRequest(idRichiestaDbc)){
			setCausaleEsitoKO(ERRORE_RICHIESTA_INESISTENTE+idRichiestaDbc);
			return false;
		}
		else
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
			// A NonExistantRequestException leaves request null, so a missing request gives false
			// instead of an exception; any other exception reaches the caller.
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
	

	private void setDtoScarto(String tracciato){
		scartoTcInRec = new MnpMspcoopScartoTcIn();
		scartoTcInRec.setRecordScartato(truncString(tracciato,MAX_LENGTH_RECORD));
		scartoTcInRec.setCausaleScarto(causaleEsitoKO);
	}

	public MnpMspcoopScartoTcIn getDtoScarto(){
		return scartoTcInRec;
	}
	
	
	private void setDto(MnpMspcoopTcIn tcInRec)
	{
		this.tcInRec = tcInRec;
	}

	public MnpMspcoopTcIn getDto()
	{
		return this.tcInRec;
	}
	

	private void setCausaleEsitoKO(String causaleEsitoKO){
		this.causaleEsitoKO = causaleEsitoKO;
	}
	
	

}
