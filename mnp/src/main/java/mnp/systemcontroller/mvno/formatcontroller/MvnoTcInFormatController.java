package mnp.systemcontroller.mvno.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.database.hb.dto.MnpMvnoScartoTcIn;
import mnp.database.hb.dto.MnpMvnoTcIn;
import mnp.exception.NonExistantRequestException;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.mvno.MvnoTcInXAO;

import org.exolab.castor.xml.XMLException;

/**
 * Validates an incoming TC XML. The DTO, the rejected record and the cause of the last call are
 * kept in instance fields.
 */
public class MvnoTcInFormatController extends FormatController
{
	// DTO da inserire in caso di esito OK
	private MnpMvnoTcIn tcInRec = null;

	// DTO di scarto da inserire in caso di esito KO	
	private MnpMvnoScartoTcIn scartoTcInRec = null;

	// Causale dell'esito KO da inserire nel record di scarto 	
	String causaleEsitoKO = null;

	public static final int OK_VALIDAZIONE = 0;
	public static final int KO_VALIDAZIONE = 1;
	public static final int KO_VALIDAZIONE_XML = 2;

	// Variabile utilizzata per il troncamento del record
	private static final int MAX_LENGTH_RECORD = 4000;

	private static final String ERRORE_RICHIESTA_INESISTENTE = "LA RICHIESTA NON E' PRESENTE SULLA TABELLA DI BUSINESS, ID_RICHIESTA:";
	private static final String FLAG_CREDITO_ANOMALO = "FLAG_VERIFICA_CREDITO_ANOMALO";
	private static final String ERRORE_CAMPO_OBBLIGATORIO = ": non presente";
	private static final String ERRORE_PARSING_XML = "Errore di parsing";
	public static final String TIPO_EVENTO_TRASFERIMENTO_CREDITO = "01";

	/**
	 * && short-circuits, so the request lookup is skipped when the field check fails. The reject
	 * record then carries the cause of the first check that failed.
	 */
	public int checkTracciato(String tracciato) throws Exception
	{
		MnpMvnoTcIn tcIn = null;

		// is OK XSD ???
		try
		{
			tcIn = MvnoTcInXAO.getDTOFromXml(tracciato);
			setDto(tcIn);
		} catch (XMLException xex)
		{
			setCausaleEsitoKO(ERRORE_PARSING_XML);
			setDtoScarto(tracciato);
			return KO_VALIDAZIONE_XML;
		}

		// controlli sugli altri campi e sulla richiesta donor
		if(isOkOtherXmlControl(tcIn) && isOkBusinessControl(tcIn)){
			return OK_VALIDAZIONE;
		}else{
			setDtoScarto(tracciato);
			return KO_VALIDAZIONE; 
		}
	}

	private boolean isOkOtherXmlControl(MnpMvnoTcIn tcIn) throws Exception
	{
		// The event type is compared exactly against "01", and a null event type throws.
		if ((tcIn.getTipoEvento()).equals(TIPO_EVENTO_TRASFERIMENTO_CREDITO) && isNull(tcIn.getFlagVerificaCreditoAnomalo()))
		{
			// richiesta una stringa valida solo se il tipo di evento e' 01 (trasferimento credito)
			setCausaleEsitoKO(FLAG_CREDITO_ANOMALO + ": non presente con " + "TIPO_EVENTO" + " = '" + TIPO_EVENTO_TRASFERIMENTO_CREDITO + "'");
			return false;
		}

		return true;
	}
	
	
	private boolean isOkBusinessControl(MnpMvnoTcIn tcIn) throws Exception
	{
		// La richiesta e' una richiesta mobile esistente ?
		if (!existRequest(tcIn.getIdRichiestaDbc()))
		{
			setCausaleEsitoKO(ERRORE_RICHIESTA_INESISTENTE + tcIn.getIdRichiestaDbc());
			return false;
		}
		return true;
	}

	/**
	 * Only requests in process D, V or W count. A NonExistantRequestException means false, while
	 * any other exception propagates.
	 */
	private boolean existRequest(String idRichiesta) throws Exception
	{
		RequestIF request = null;
		try
		{
			List processList = new ArrayList();
			processList.add("D");
			processList.add("V");
			processList.add("W");
			request = BoFactory.getBusinessRequest(idRichiesta, processList);
		} catch (NonExistantRequestException e)
		{
			// Sollevata quando la richiesta non esiste o ha uno stato diverso
			// da quelli specificati: la richiesta risulta inesistente
		}
		if (request != null)
		{
			return true;
		}
		return false;
	}

	private void setDto(MnpMvnoTcIn tcInRec)
	{
		this.tcInRec = tcInRec;
	}

	public MnpMvnoTcIn getDto()
	{
		return this.tcInRec;
	}

	private void setDtoScarto(String tracciato)
	{
		scartoTcInRec = new MnpMvnoScartoTcIn();
		scartoTcInRec.setRecordScartato(truncString(tracciato, MAX_LENGTH_RECORD));
		scartoTcInRec.setCausaleScarto(causaleEsitoKO);
	}

	public MnpMvnoScartoTcIn getDtoScarto()
	{
		return scartoTcInRec;
	}

	private void setCausaleEsitoKO(String causaleEsitoKO)
	{
		this.causaleEsitoKO = causaleEsitoKO;
	}

}
