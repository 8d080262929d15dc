/*
 * Converts an outgoing HZCrmcOut record into CRMC notification XML. createFlow casts the generic
 * output to HZCrmcOut, maps it onto a NotificaFromDBC and returns the string that CrmcXAO
 * serializes from it.
 */
package mnp.systemcontroller.formatcontroller;

import mnp.objects.FlowOutput;
import mnp.objects.dao.sistemiConsumer.HZCrmcOut;
import mnp.utility.DateUtils;
import mnp.xml.dao.CrmcXAO;
import mnp.xml.dao.crmc.NotificaFromDBC;

public class HZCrmcOutFormatController implements OutputOnLineFormatter {


	/**
	 * The cast throws ClassCastException for any FlowOutput that is not an HZCrmcOut.
	 */
	@Override
	public String createFlow(FlowOutput outputFlow) throws Exception{
		String tracciato = null;
		NotificaFromDBC notifica = null;
		notifica = createNotificaFromDBC((HZCrmcOut)outputFlow);
		tracciato = CrmcXAO.getXmlFromHZCrmcOut(notifica);
		
		return tracciato;
	}
	
	/**
	 * The date is formatted as day/month/year, the outcome is passed as it is, the request id
	 * becomes its string form and the MSISDN is copied too.
	 */
	private NotificaFromDBC createNotificaFromDBC(HZCrmcOut hzCrmcOut) {
		NotificaFromDBC notifica = new NotificaFromDBC();
		notifica.setCAUSALE_RIFIUTO(hzCrmcOut.getCausaleRifiuto());
		notifica.setCODICE_EVENTO(hzCrmcOut.getCodiceEvento());    	
    	notifica.setDAC(DateUtils.toString(hzCrmcOut.getDac(),"dd/MM/yyyy"));
    	notifica.setDIRECTORY_NUMBER(hzCrmcOut.getDirectoryNumber());
    	notifica.setESITO(hzCrmcOut.getEsito());
    	notifica.setID_RICHIESTA(hzCrmcOut.getIdRichiesta().toString());
    	notifica.setNOTE(hzCrmcOut.getNote());
    	notifica.setSUBSYS(hzCrmcOut.getSubsys());
    	notifica.setMSISDN(hzCrmcOut.getMsisdn());
    	
		return notifica;
	}

}
