/*
 * Groups the outcome flags "OK" and "KO" and the Italian messages that go with them for file
 * handling, validation, database and request checks. Because it is an interface, each field is
 * implicitly public, static and final. A class that implements it can use the names without
 * qualifying them.
 */
package mnp.objects;

public interface ErrorCodesCA
{
	/**
	 * Outcome flags, with CAUSALE_OK as the message paired with a successful result.
	 */
	public static final String OK = "OK" ;

	public static final String KO= "KO" ;

	public static final String CAUSALE_OK = "Operazione eseguita con successo" ;

	/**
	 * The XML and CSV validation messages have identical text, so the message alone does not show
	 * which file type failed.
	 */
	public static final String FILEXML_NON_VALIDO = "Errore durante la validazione del file" ;

	public static final String FILECSV_NON_VALIDO = "Errore durante la validazione del file" ;

	public static final String TIPO_FILE_NON_GESTITO = "Tipo File NON gestito." ;

	public static final String NOMEFILE_NON_CORRISPONDENTE = "Nome file XML non corrisponde al contenuto dell'oggetto FileName" ;

	public static final String COD_OP_DONATING_NON_CORRISPONDENTE = "Codice operatore donating non corrispondente" ;

	public static final String COD_OPERATORE_NON_CORRISPONDENTE = "Codice operatore non corrispondente" ;
	
	/**
	 * Messages with accented letters depend on the source file being compiled with the matching
	 * character encoding.
	 */
	public static final String COD_DONATING_NON_AMMESSO = "Il donating delle richieste non è valido" ;
	
	public static final String GENERIC_DB_ERROR = "Operazione nel Database non riuscita" ;
	
	public static final String RICHIESTA_NON_PRESENTE = "Richiesta non presente nel processo" ;
	
	public static final String NO_INCLUDE_RICHIESTA = "Impossibile includere la richiesta" ;
	
	public static final String NO_READ_FILE = "Impossibile leggere il file" ;
	
	public static final String NO_SAVE_FILE_SYSTEM = "Impossibile salvare il file su file-system" ;
	
	public static final String NO_CREATE_DIR = "Impossibile creare la directory dove salvare il file" ;
	
	public static final String NO_SAVE_DATABASE = "Impossibile salvare il file su Database";
	
	public static final String NO_GENERATE_FILE = "Impossibile generare il file per le richieste selezionate";

	public static final String GENERIC_CHECKER_RICHIESTA = "Errore durante il controllo delle richieste";
	
	/**
	 * FILE_NO_EXIST covers both an unhandled type and a missing file, while TIPO_FILE_NON_GESTITO
	 * reports the unhandled type alone.
	 */
	public static final String FILE_NO_EXIST = "Tipo File non gestito o file non inviato";
	
	public static final String RIPETIZIONI = "Il file è già presente";
	
	public static final String NO_GENERATE_FILE_ZIP = "Impossibile creare il file .zip per i file selezionati";
	
	public static final String ERRORE_CREAZIONE_LOG = "Errore nella creazione del log applicativo";
	
	public static final String NO_DELETE_FILE = "Impossibile eliminare il/i file/s selezionato/i";
	
	public static final String NO_FILE_IN_DIR = "Nessun file presente nella directory selezionata";
	
	public static final String ERRORE_GENERICO = "Si è verificato un errore generico";
	
	public static final String COD_RICHIESTA_NOTIFICA_NON_CORRISPONDENTE = "Codice richiesta notifica non corrispondente";
	
	/**
	 * Contains an HTML numeric character reference instead of a literal apostrophe, so it reads
	 * correctly only where the text is rendered as HTML.
	 */
	public static final String NO_CONFORME_XSD = "Tracciato non conforme con l&#8217; XSD";
	
	public static final String NO_VERIFICA_GISP = "Impossibile effettuare i controlli per Ricezione GISP";
	
}
