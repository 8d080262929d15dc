/*
 * Turns an incoming GISP event notification into a new MnpGispNotificaIn holding the MSISDN, event
 * type and send time. The input is either raw XML, which Castor unmarshals into an Event, or an
 * already parsed NotifyGispEventRequest. Both paths read the time with the same pattern and
 * English locale.
 */
package mnp.xml.dao;

import selvotec.soa.notifygispevent.x20230406.NotifyGispEventRequest;

import java.util.Date;
import java.util.Locale;

import mnp.database.hb.dto.MnpGispNotificaIn;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.Func;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.Event;

public class GispNotificaInXAO {

	public static MnpGispNotificaIn getMnpGispNotificaInByXml(String tracciato) throws Exception{
		Event risp = (Event) XmlUtility.getCastorXmlObjectFromXmlString(Event.class, tracciato);
		// Only an Event whose isValid() check passes is mapped; otherwise NotValidXMLException is
		// thrown and no entity is built.
		if(risp.isValid()) {
			MnpGispNotificaIn notificaIn = new MnpGispNotificaIn();
			notificaIn.setMsisdn(risp.getMsisdn().getValue());
			// The event type is read from inside the msisdn element, not from the root Event.
			notificaIn.setTipoEvento(risp.getMsisdn().getTipo_evento().getValue());
			notificaIn.setDataInvioNotifica(mnp.utility.DateUtils.toDateLocale(risp.getSysdate(), "dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
			return notificaIn;
		} else {
			throw(new NotValidXMLException("XML response is not valid"));
		}
	}
	
	public static MnpGispNotificaIn getMnpGispNotificaInByRequest(NotifyGispEventRequest request) throws Exception{
		MnpGispNotificaIn notificaIn = new MnpGispNotificaIn();
		notificaIn.setMsisdn(request.getMsisdn());
		notificaIn.setTipoEvento(request.getTipoEvento());
		// Unlike the XML path, a null sysdate is tolerated here: the current time is used as the
		// send date instead.
		if(!Func.isNull(request.getSysdate())) {
			notificaIn.setDataInvioNotifica(mnp.utility.DateUtils.toDateLocale(request.getSysdate(), "dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
		} else {
			notificaIn.setDataInvioNotifica(new Date());
		}
		return notificaIn;
	}



}
