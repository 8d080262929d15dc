package mnp.systemcontroller.mvno.formatcontroller;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.hb.dto.MnpMvnoScartoUpdateDcoIn;
import mnp.database.hb.dto.MnpMvnoUpdateDcoIn;
import mnp.exception.NonExistantRequestException;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.xml.dao.mvno.MvnoUpdateDcoInXAO;

import org.exolab.castor.xml.XMLException;

/**
 * Validates an incoming DCO update XML. The DTO, the rejected record and the cause of the last
 * call are kept in instance fields.
 */
public class MvnoUpdateDcoInFormatController extends FormatController
{

	// Variabile utilizzata per il troncamento del record scartato
	private static final int MAX_LENGTH_RECORD = 4000;

	//Gestione degli errori
	private static final String ERRORE_PARSING_XML = "Errore di parsing";
	/**
	 * KO_VALIDAZIONE_XML is 1 and KO_VALIDAZIONE is 2 here, the reverse of the other MVNO input
	 * controllers.
	 */
	public static final int OK_VALIDAZIONE = 0;
	public static final int KO_VALIDAZIONE_XML = 1;
	public static final int KO_VALIDAZIONE = 2;

	public static final String dateFormat = "yyyyMMdd";


	/** DTO da inserire in caso di esito OK */
	private MnpMvnoUpdateDcoIn mnpMvnoUpdateDcoIn;

	/** DTO di scarto da inserire in caso di esito KO */
	private MnpMvnoScartoUpdateDcoIn mnpMvnoScartoUpdateDcoIn;

	/** Causale dell'esito KO da inserire nel record di scarto */
	private String causaleEsitoKO;


	public int checkTracciato(String tracciato) throws Exception
	{

		MnpMvnoUpdateDcoIn mnpMvnoUpdateDcoIn;

		// is OK XSD ???
		try
		{
			mnpMvnoUpdateDcoIn = MvnoUpdateDcoInXAO.getDTOFromXml(tracciato);
			setDto(mnpMvnoUpdateDcoIn);
		} 
		catch (XMLException xex)
		{
			setCausaleEsitoKO(ERRORE_PARSING_XML);
			setDtoScarto(tracciato);
			return KO_VALIDAZIONE_XML;
		}

		//CONTROLLI DI BUSINESS: FORMATO DATA CORRETTO / ID RICHIESTA ESISTENTE
		if (!isOkBusinessControl(mnpMvnoUpdateDcoIn))
		{
			setDtoScarto(tracciato);
			return KO_VALIDAZIONE;
		}
		return OK_VALIDAZIONE;
	}


	/**
	 * FUNZIONE DI ""BUSINESS CONTROL""
	 * Torna True se la richiesta è verificata
	 * @param mvnoUpdateDCO
	 * @return boolean 
	 */
	private boolean isOkBusinessControl(MnpMvnoUpdateDcoIn mvnoUpdateDCO)
	{
		//Verifica formato data CUT OVER
		try
		{
			// The parsed value is discarded; only whether parsing throws matters.
			DateUtils.toDate(mvnoUpdateDCO.getDataCutOver(), dateFormat);
		}
		catch(Exception e)
		{
			setCausaleEsitoKO("FORMATO DATA ERRATO");
			return false;
		}

		//L'id richiesta passato corrisponde ad una richiesta donor?
		try
		{
			// Any failure, including lookup errors and a request that is not a donor request, is
			// reported as a missing request id.
			RequestIF request = BoFactory.getBusinessRequest(mvnoUpdateDCO.getIdRichiestaDbc());
			if(!(request instanceof RichiestaDonorBO)){
				throw new NonExistantRequestException();
			}
		}
		catch(Exception e)
		{
			setCausaleEsitoKO("ID RICHIESTA INESISTENTE");
			return false;
		}
		return true;
	}

	private void setDto(MnpMvnoUpdateDcoIn mnpMvnoUpdateDcoIn)
	{
		this.mnpMvnoUpdateDcoIn = mnpMvnoUpdateDcoIn;
	}

	private void setCausaleEsitoKO(String causaleEsitoKO)
	{
		this.causaleEsitoKO = causaleEsitoKO;
	}


	private void setDtoScarto(String tracciato)
	{
		mnpMvnoScartoUpdateDcoIn = new MnpMvnoScartoUpdateDcoIn();
		mnpMvnoScartoUpdateDcoIn.setRecordScartato(truncString(tracciato, MAX_LENGTH_RECORD));
		mnpMvnoScartoUpdateDcoIn.setCausaleScarto(causaleEsitoKO);
	}

	public MnpMvnoUpdateDcoIn getDto()
	{
		return mnpMvnoUpdateDcoIn;
	}

	public MnpMvnoScartoUpdateDcoIn getDtoScarto()
	{
		return mnpMvnoScartoUpdateDcoIn;
	}

}
