package mnp.xml.senders.ui;

/**
 * Generatore di file XML da GUI del processo Recipient (tipo processo "R"); base dei generatori
 * Recipient e usato direttamente da RecuperoFSManager per il nome e l'header dei file.
 */
public class RecipientGenerator extends Generator
{
	public RecipientGenerator(int tipo_messaggio, int tipo_file, String userID) throws Exception
	{
		super(tipo_messaggio, "R", tipo_file, userID);
	}
}
