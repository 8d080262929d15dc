package mnp.xml.senders.ui;

/**
 * Base dei generatori di file XML da GUI del processo Cessazione Porting: tipo processo "K".
 */
public abstract class CessazioneGenerator extends Generator
{
	public CessazioneGenerator(int tipo_messaggio, int tipo_file, String userID) throws Exception
	{
		super(tipo_messaggio, "K", tipo_file, userID);
	}
}
