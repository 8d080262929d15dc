/*
 * Text labels for the outcome of a cessation check, with MSS-specific variants alongside generic
 * ones. The private constructor keeps the class a pure holder of constants.
 */
package mnp.objects;

public class EsitoCessazione
{
	/**Costanti per l'esito cessazione*/
	public static final String ACCODATO = "Accodato per MSS";
	public static final String CESSABILEMSS ="Cessabile su MSS";
	public static final String NONCESSABILEMSS ="Non Cessabile su MSS";
	public static final String OPERAZIONENONCONSMSS="Attivita non permessa su MSS";
	public static final String CESSABILE ="Cessabile";
	public static final String NONCESSABILE =  "Non Cessabile";
	
	private EsitoCessazione() {
		//Costruttore Nascosto
		super();
 	} 
}
