/*
 * Lists the codes of the XML file types as constants, and getDescr turns a code back into the
 * matching constant's name through a switch over the same constants. Only static members exist,
 * and the private constructor stops instances.
 */
package mnp.objects;

/**
 * Tipi dei file XML scambiati con gli altri operatori (tipo_file di MNP_XML_IN / MNP_XML_OUT),
 * con i codici che assegna XMLParser.
 */
public class TipoFile {

	/**
	 * Codes run from 1 to 12 without gaps. PRESAINCARICO is 5 here but 3 or 6 in the request state
	 * classes, so a file-type code and a state code can't be used in place of each other.
	 */
	public static final int ATTIVAZIONE           = 1;
	public static final int VALIDAZIONE           = 2;
	public static final int PORTING               = 3;
	public static final int ANNULLAMENTO          = 4;
	public static final int PRESAINCARICO         = 5;
	public static final int ESPLETAMENTO          = 6;
	public static final int CESSAZIONE            = 7;
	public static final int ACK                   = 8;
	public static final int PROGETTOADHOC         = 9;
	public static final int TRASFERIMENTOCREDITO  = 10;
	public static final int SBLOCCOCREDITOANOMALO = 11;
	public static final int SBLOCCOIMPORTO        = 12;

	private TipoFile(){
	}

	/*
	 * Descrizione testuale del tipo file
	 */
	public static String getDescr ( int tipoFile ){

		// Stays null for an unknown code.
		String descr = null;

		// For example, 8 gives ACK, while 0 or 13 give null.
		switch (tipoFile) {
			case ATTIVAZIONE:
				descr = "ATTIVAZIONE";
				break;
			case VALIDAZIONE:
				descr = "VALIDAZIONE";
				break;
			case PORTING:
				descr = "PORTING";
				break;
			case ANNULLAMENTO:
				descr = "ANNULLAMENTO";
				break;
			case PRESAINCARICO:
				descr = "PRESAINCARICO";
				break;
			case ESPLETAMENTO:
				descr = "ESPLETAMENTO";
				break;
			case CESSAZIONE:
				descr = "CESSAZIONE";
				break;
			case ACK:
				descr = "ACK";
				break;
			case PROGETTOADHOC:
				descr = "PROGETTOADHOC";
				break;
			case TRASFERIMENTOCREDITO:
				descr = "TRASFERIMENTOCREDITO";
				break;
			case SBLOCCOCREDITOANOMALO:
				descr = "SBLOCCOCREDITOANOMALO";
				break;
			case SBLOCCOIMPORTO:
				descr = "SBLOCCOIMPORTO";
				break;
			default:
				break;
		}
		return descr;
	}
}
