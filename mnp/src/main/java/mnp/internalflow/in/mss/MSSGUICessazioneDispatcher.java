/*
 * Stores an MSS cessation outcome entered through the GUI, with no request lookup or duplicate
 * check. The instance is created lazily with the same double-checked locking as the other
 * dispatchers. check saves the outcome to the cessation table, logs its fields before and after,
 * and returns null. On failure, check logs the fields and exception text and rethrows.
 */
package mnp.internalflow.in.mss;

import mnp.objects.MSSEvent;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.Func;

public class MSSGUICessazioneDispatcher extends MSSDispatcher
{

	private static volatile MSSGUICessazioneDispatcher onlyInstance = null; 
	
	public static MSSGUICessazioneDispatcher getInstance() throws Exception
	{
		if(onlyInstance == null)
		{
			synchronized(MSSGUICessazioneDispatcher.class)
			{
				if(onlyInstance == null)
					onlyInstance = new MSSGUICessazioneDispatcher();  
			}
		}
		return onlyInstance;
	}
	
	private MSSGUICessazioneDispatcher () throws Exception
	{
		super();
	}
	
	public MSSEvent check(EsitoMSS esitoMss) throws Exception
	{
		MSSEvent event = null;
		try
		{
			log.write("0001", " Dispatch GUI CESSAZIONE  versione " + versione);
			log.write("2102", Func.getFieldDescription(esitoMss));

			mssdao.salvaEsitoMSSCessazione(esitoMss);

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
