/*
 * Template for a crontab process that runs queue recovery on one system controller. Subclasses
 * supply only the controller instance and the name used in the start and end messages.
 */
package mnp.bonifiche;

import it.zentera.crontab.processexecutor.ProcessIF;

import mnp.systemcontroller.SystemControllerIF;

public abstract class AbstractRecuperoCode implements ProcessIF {

	@Override
	public void execute(String[] args) throws Exception 
	{
		String system = getSystemControllerName();
		try 
		{
			System.out.println("Inizio Processo recupero tabelle di " + system);
			SystemControllerIF sc = getSystemController();
			// The first argument is passed to recuperoQueue, or null when args is null or empty.
			String arg = args == null || args.length == 0 ? null : args[0];
			System.out.println("ARG: " + arg);
			sc.recuperoQueue(arg);
			
			System.out.println("Fine Processo recupero tabelle di " + system);
		} 
		catch (Exception e) 
		{
			// On failure the closing message carries "con errori", and the same exception is
			// rethrown to the caller.
			System.out.println("Fine Processo recupero tabelle di " + system + " con errori");
			throw e;
		}
	}
	
	@Override
	public boolean requiredTX()
	{
		return false;
	}

	protected abstract SystemControllerIF getSystemController() throws Exception;

	protected abstract String getSystemControllerName();

}
