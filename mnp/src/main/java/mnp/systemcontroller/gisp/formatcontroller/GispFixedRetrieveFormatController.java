/*
 * Builds a retrieve record for a fixed-line number out of a termination request, turns it into an
 * XML request, and then fills the same record from the XML reply. Callers use formatDTO, then
 * getTracciato, then updateDTO on one HzGispRetrieveOut. The static lists hold the accepted reply
 * values, and any value outside them raises RetryException.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import java.util.ArrayList;
import java.util.Date;

import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.database.hb.dto.homezone.HzGispRetrieveOut;
import mnp.exception.RetryException;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.RetrieveGispXAO;

/**
 * Formatta un oggetto di risposta in oggetto.
 */
public class GispFixedRetrieveFormatController extends FormatController {
	
	public static final String RESP_CODE_OK = "00";
	
	public static final String RESP_CODE_NUMERO_NON_TROVATO = "01";
	
	public static final String RESP_STATO_FISSO_ATTIVO = "AT";
	
	public static final ArrayList respTipoCliente;
	
	public static final ArrayList respTipoMsisdn;
	
	/**
	 * Holds Character objects, so the reply flag passes only when it compares equal to one of
	 * these characters.
	 */
	public static final ArrayList respFlagTim;
	
	static {
		respTipoCliente = new ArrayList();
		respTipoCliente.add("CO");
		respTipoCliente.add("BU");
		respTipoCliente.add("MB");
		
		respTipoMsisdn = new ArrayList();
		respTipoMsisdn.add("A");
		respTipoMsisdn.add("P");
		
		respFlagTim = new ArrayList();
		respFlagTim.add(new Character('S'));
		respFlagTim.add(new Character('N'));
		
	}
	
	/**
	 * 
	 * @param cessazioneOlo
	 * @return
	 */
	public HzGispRetrieveOut formatDTO(HzGestRichCessOlo cessazioneOlo){
		HzGispRetrieveOut retrieve = new HzGispRetrieveOut();
		retrieve.setDirectoryNumber(cessazioneOlo.getDirectoryNumber());
		retrieve.setIdRichiesta(cessazioneOlo.getIdRichiesta());//ID richiesta
		// The new record starts with DaScodare set to 1.
		retrieve.setDaScodare(new Long(1));//da scodare
		return retrieve;
	}
	
	/**
	 * 
	 * @param hzGispRetrieveOut
	 * @return
	 * @throws Exception 
	 */
	public String getTracciato(HzGispRetrieveOut hzGispRetrieveOut) throws Exception{
		return RetrieveGispXAO.getXmlFromRetrieveGisp(hzGispRetrieveOut);
	}
	
	/**
	 * Alimenta l'oggetto di retrieve con i dati di risposta
	 * presenti nell'xml di response
	 * @param xmlResponse
	 * @param hzGispRetrieveOut
	 * @throws Exception
	 */
	public void updateDTO(String xmlResponse, HzGispRetrieveOut hzGispRetrieveOut) throws RetryException,Exception {
		// Fields are copied one by one from a separately parsed reply into the caller's record,
		// which is changed in place.
		HzGispRetrieveOut response = RetrieveGispXAO.getHZRetrieveGispFromXmlResponse(xmlResponse);
		String respCode = response.getRespCode();
		hzGispRetrieveOut.setRespCode(respCode);
		hzGispRetrieveOut.setDataInvio(new java.util.Date());
		hzGispRetrieveOut.setRespMsg(response.getRespMsg());
		// For code "01" only the code, send date and message are stored, and the rest of the reply
		// is neither read nor checked.
		if( GispFixedRetrieveFormatController.RESP_CODE_NUMERO_NON_TROVATO.equals(respCode) ){
			return;
		}
		hzGispRetrieveOut.setRespStatoFisso(response.getRespStatoFisso());
		// The flag is checked before the fixed-line state, so a wrong flag raises RetryException
		// even when the state is not "AT".
		if( respFlagTim.contains(response.getRespFlagTim()) ){
			hzGispRetrieveOut.setRespFlagTim(response.getRespFlagTim());
		} else {
			throw new RetryException("FLAG TIM errato: "+response.getRespFlagTim());
		}
		if( RESP_STATO_FISSO_ATTIVO.equals(response.getRespStatoFisso()) ){
			// A null or rejected MSISDN ends the update quietly, without checking the customer or
			// number type.
			if( response.getRespMsisdn() != null && verifica_MSISDN(response.getRespMsisdn())){
				hzGispRetrieveOut.setRespMsisdn(response.getRespMsisdn());
				// With state "AT" and an accepted MSISDN, a customer type of "XX" leaves the
				// MSISDN already stored and then raises RetryException.
				if( respTipoCliente.contains(response.getRespTipoCliente())){
					hzGispRetrieveOut.setRespTipoCliente(response.getRespTipoCliente());
				} else {
					throw new RetryException("Tipo Cliente errato: "+response.getRespTipoCliente());
				}
				if( respTipoMsisdn.contains(response.getRespTipoMsisdn())){
					hzGispRetrieveOut.setRespTipoMsisdn(response.getRespTipoMsisdn());
				} else {
					throw new RetryException("Tipo Msisdn errato: "+response.getRespTipoMsisdn());
				}
			} else {
				return;
			}
		}
}
	
}
