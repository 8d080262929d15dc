/*
 * Defines process type codes with a description for each, and returns them together as a two-row
 * table for a selection list.
 */
package mnp.objects;

public class TipoProcesso {

	/**
	 * COSTANTI TIPO PROCESSO
	 */
	public static final String DONORMVNO = "DONORMVNO";
	public static final String RECIPIENTMVNO = "RECIPIENTMVNO";
	public static final String RECIPIENTVIRTMVNOR = "RECIPIENTVIRTMVNOR";
	public static final String RECIPIENTVIRTMVNON = "RECIPIENTVIRTMVNON";
	public static final String DONORVIRTMVNOR = "DONORVIRTMVNOR";
	public static final String DONORVIRTMVNON = "DONORVIRTMVNON";
	public static final String MVNO2MVNOE = "MVNO2MVNOE";
	public static final String MVNO2MVNOR = "MVNO2MVNOR";

	/**
	 * Each description is tied to its code only by holding the same column in getValoreCombo, not
	 * by any lookup.
	 */
	public static final String DONORMVNODESC = "Donor MVNO: ricezione esito cessazione";
	public static final String RECIPIENTMVNODESC = "Recipient MVNO: ricezione risposta attivazione da Gisp";
	public static final String RECIPIENTVIRTMVNORDESC = "Recipient virtuale MVNO: ricezione risposta attivazione da Gisp";
	public static final String RECIPIENTVIRTMVNONDESC = "Recipient virtuale MVNO: ricezione notifica di cessazione da GISP";
	public static final String DONORVIRTMVNORDESC = "Donor virtuale MVNO: ricezione notifica cessazione";
	public static final String DONORVIRTMVNONDESC = "Donor virtuale MVNO: ricezione notifica attivazione";
    public static final String MVNO2MVNOEDESC = "MVNO2MVNO: ricezione esito cessazione";
    public static final String MVNO2MVNORDESC = "MVNO2MVNO: ricezione risposta attivazione";
	
	/*
	 * Inserire qui i tipi di processo che si possono selezionare
	 */
	public static String[][] getValoreCombo() {

		// Row 0 holds the eight codes and row 1 the eight descriptions at the same index, so
		// st[0][2] is RECIPIENTVIRTMVNOR and st[1][2] its description; a new type must go into
		// both rows at the same position or every later pair shifts. A new array is built on each
		// call, so a caller changing it affects no other caller.
		String[][] st = {
				{ DONORMVNO, RECIPIENTMVNO, RECIPIENTVIRTMVNOR, RECIPIENTVIRTMVNON, DONORVIRTMVNOR, DONORVIRTMVNON, MVNO2MVNOE, MVNO2MVNOR },
				{ DONORMVNODESC, RECIPIENTMVNODESC, RECIPIENTVIRTMVNORDESC, RECIPIENTVIRTMVNONDESC, DONORVIRTMVNORDESC, DONORVIRTMVNONDESC, MVNO2MVNOEDESC, MVNO2MVNORDESC } };

		return st;
	}

}
