/*
 * Stores an MSS donor outcome entered through the GUI and notifies Circe of the donor completion,
 * with no duplicate check of its own. The save precedes the notification, and the notification
 * loads the donor request by the outcome's request id, so that id must already be set. check
 * returns null on success; on failure it logs the fields and exception text and rethrows.
 */
package mnp.internalflow.in.mss;

import mnp.objects.MSSEvent;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.Func;

public class MSSGUIDonorDispatcher extends MSSDispatcher
{

	private static volatile MSSGUIDonorDispatcher onlyInstance = null; 
	
	public static MSSGUIDonorDispatcher getInstance() throws Exception
	{
		if(onlyInstance == null)
		{
			synchronized(MSSGUIDonorDispatcher.class)
			{
				if(onlyInstance == null)
					onlyInstance = new MSSGUIDonorDispatcher();  
			}
		}
		return onlyInstance;
	}
	
	private MSSGUIDonorDispatcher () throws Exception
	{
		super();
	}
	
	public MSSEvent check(EsitoMSS esitoMss) throws Exception
	{
		MSSEvent event = null;
		try
		{
			log.write("0001", " Dispatch GUI DONOR  versione " + versione);
			log.write("2102", Func.getFieldDescription(esitoMss));

			event = null;
			mssdao.salvaEsitoMSSDonor(esitoMss);
			notificaCirceEspletamentoDonor(esitoMss);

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
