package mnp.xml.senders.ui;

/**
 * Base dei generatori di file XML da GUI del processo Donor: tipo processo "D".
 */
public abstract class DonorGenerator extends Generator
{
	public DonorGenerator(int tipo_messaggio, int tipo_file, String userID) throws Exception
	{
		super(tipo_messaggio, "D", tipo_file, userID);
	}
}
