/*
 * Stores an MSS recipient outcome entered through the GUI and notifies Circe of the recipient
 * activation, with no duplicate check of its own. The save precedes the notification, and the
 * notification loads the recipient request by the outcome's request id, so that id must already be
 * set. check returns null on success; on failure it logs the fields and exception text and
 * rethrows.
 */
package mnp.internalflow.in.mss;

import mnp.objects.MSSEvent;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.Func;

public class MSSGUIRecipientDispatcher extends MSSDispatcher
{

	private static volatile MSSGUIRecipientDispatcher onlyInstance = null; 
	
	public static MSSGUIRecipientDispatcher getInstance() throws Exception
	{
		if(onlyInstance == null)
		{
			synchronized(MSSGUIRecipientDispatcher.class)
			{
				if(onlyInstance == null)
					onlyInstance = new MSSGUIRecipientDispatcher();  
			}
		}
		return onlyInstance;
	}
	
	private MSSGUIRecipientDispatcher () throws Exception
	{
		super();
	}
	
	public MSSEvent check(EsitoMSS esitoMss) throws Exception
	{
		MSSEvent event = null;
		try
		{
			log.write("0001", " Dispatch GUI RECIPIENT  versione " + versione);
			log.write("2102", Func.getFieldDescription(esitoMss));

			mssdao.salvaEsitoMSSRecipient(esitoMss);
			notificaCirceAttivazioneRecipient(esitoMss);

			log.write("2103", Func.getFieldDescription(esitoMss));
		}
		catch(Exception ex)
		{
			log.write("2104", Func.getFieldDescription(esitoMss));
			log.write("9999", ex.toString());
			throw ex;
		}
		return event;
	}	

}
