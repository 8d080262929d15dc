/*
 * Turns an outgoing HzBitOut record into BIT notification XML. createFlow casts the generic output
 * to HzBitOut, copies its fields into a NotificaFromDBC and lets BitXAO serialize that into the
 * returned string.
 */
package mnp.systemcontroller.formatcontroller;

import mnp.database.hb.dto.homezone.HzBitOut;
import mnp.objects.FlowOutput;
import mnp.utility.DateUtils;
import mnp.xml.dao.BitXAO;
import mnp.xml.dao.bit.NotificaFromDBC;

public class HZBitOutFormatController implements OutputOnLineFormatter {


	/**
	 * Any FlowOutput that is not an HzBitOut fails with a ClassCastException before any XML is
	 * built.
	 */
	@Override
	public String createFlow(FlowOutput outputFlow) throws Exception{
		String tracciato = null;
		NotificaFromDBC notifica = null;
		notifica = createNotificaFromDBC((HzBitOut)outputFlow);
		tracciato = BitXAO.getXmlFromHZBitOut(notifica);
		
		return tracciato;
	}
	
	/**
	 * The date is written as day/month/year text, the outcome is converted with intValue, and the
	 * request id is turned into its string form.
	 */
	private NotificaFromDBC createNotificaFromDBC(HzBitOut hzBitOut) {
		NotificaFromDBC notifica = new NotificaFromDBC();
		notifica.setCAUSALE_RIFIUTO(hzBitOut.getCausaleRifiuto());
		notifica.setCODICE_EVENTO(hzBitOut.getCodiceEvento());    	
    	notifica.setDAC(DateUtils.toString(hzBitOut.getDac(),"dd/MM/yyyy"));
    	notifica.setDIRECTORY_NUMBER(hzBitOut.getDirectoryNumber());
    	notifica.setESITO(hzBitOut.getEsito().intValue());
    	notifica.setID_RICHIESTA_BIT(hzBitOut.getIdRichiestaBit().toString());
    	notifica.setNOTE(hzBitOut.getNote());
    	notifica.setSUBSYS(hzBitOut.getSubsys());
		return notifica;
	}

}
