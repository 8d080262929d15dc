package mnp.xml.senders.ui;

/**
 * Base dei generatori di file XML da GUI del processo Porting: tipo processo "P".
 */
public abstract class PortingGenerator extends Generator
{
	public PortingGenerator(int tipo_messaggio, int tipo_file, String userID) throws Exception
	{
		super(tipo_messaggio, "P", tipo_file, userID);
	}
}
