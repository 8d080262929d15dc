package mnp.systemcontroller.dbss.format;

import selvotec.soa.mobilenumberportabilitymgmt.x20150511.PortOutCreditRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.database.hb.dto.MnpDbssScartiTcIn;
import mnp.database.hb.dto.MnpDbssTcIn;
import mnp.exception.NonExistantRequestException;
import mnp.systemcontroller.formatcontroller.FormatController;

/**
 * Validates a credit-transfer request from Dbc. Results stay in fields: on OK only tcInRec is set,
 * on KO only scartoTcInRec, so callers must read the getter that matches the returned code.
 */
public class DbssTcInFormatController extends FormatController {

	private MnpDbssTcIn tcInRec = null;
	private MnpDbssScartiTcIn scartoTcInRec = null;
	private static final String ERRORE_RICHIESTA_INESISTENTE = "LA RICHIESTA NON E' PRESENTE SULLA TABELLA DI BUSINESS, ID_RICHIESTA:";

	public static final int OK = 0;
	public static final int KO = 1;

	/**
	 * Invocata dal Dbc per notifica di una richiesta di trasferimento credito resuduo.
	 * 
	 * Se la richiesta esiste nei processi D o W viene accettata, altrimenti va a scarto.
	 * 
	 * @param req
	 * @return 0 se ok, 1 se a scarto
	 * @throws Exception
	 */
	public int checkTracciato(PortOutCreditRequest req) throws Exception {

		// The DTO is built before the lookup but is kept only when the request exists.
		MnpDbssTcIn tc = new MnpDbssTcIn();
		tc.setTipoEvento(req.getTIPO_EVENTO().getValue());
		tc.setImportoCreditoResiduo(req.getIMPORTO_CREDITO_RESIDUO());
		tc.setIdRichiestaDbc(req.getID_RICHIESTA_DBC());
		tc.setOrderItemId(req.getORDER_ITEM_ID());

		 // A request is accepted only if ID_RICHIESTA_DBC is found in process D or W; anything
		 // else becomes a discard.
		 if (existRequest(req.getID_RICHIESTA_DBC())) {
		 setDto(tc);
		 return DbssTcInFormatController.OK;
		 }

		setDtoScarto(req);
		return DbssTcInFormatController.KO;
	}

	/**
	 * Valorizza la lista dei processi in cui cercare la richiesta e chiama il business per findere la richiesta con idRichiesta via via nei vari processi.
	 */
	private boolean existRequest(String idRichiesta) throws Exception {

		boolean ret = false;
		RequestIF request = null;
		try {
			List processList = new ArrayList();
			processList.add("D");
			processList.add("W");
			// Both a null result and NonExistantRequestException mean the request is absent. Any
			// other exception propagates to the caller.
			request = BoFactory.getBusinessRequest(idRichiesta, processList);
			ret = null != request;
		} catch (NonExistantRequestException e) {
			ret = false;
		}

		return ret;
	}

	public MnpDbssTcIn getDto() {
		return tcInRec;
	}

	private void setDto(MnpDbssTcIn tcInRec) {
		this.tcInRec = tcInRec;
	}

	private void setDtoScarto(PortOutCreditRequest req) {
    scartoTcInRec = new MnpDbssScartiTcIn();
    scartoTcInRec.setRecordScartato(requestToString(req));
    scartoTcInRec.setCausaleScarto(ERRORE_RICHIESTA_INESISTENTE);
    // The reception date is the moment of discard, not a value taken from the request.
    scartoTcInRec.setDataRicezione(new Date());
  }

	public MnpDbssScartiTcIn getDtoScarto() {
		return scartoTcInRec;
	}

	// esporta metodo a log
	public static String requestToString(PortOutCreditRequest req) {

		String ret = "";
		// Null fields print as "null" rather than failing, so this is usable in error logs.
		ret = "id richiesta dbc: " + req.getID_RICHIESTA_DBC() + " tipo evento: " + req.getTIPO_EVENTO() + " order item id: "
				+ req.getORDER_ITEM_ID() + " importo credito residuo: " + req.getIMPORTO_CREDITO_RESIDUO();
		return ret;

	}

}
