package mnp.Request;

import java.util.StringTokenizer;
import java.util.Vector;

public class ListTransformer {

	/**
	 * il metodo <toVector> prende come parametro una stringa di oggetti separati da
	 * un separatore e ritorna un vettore di stringhe ciascuna delle quali contiene
	 * il valore di un oggetto.
	 *
	 * @param	String lista
	 * @param	String separatore
	 *
	 * @return	Vector
	 *
	 * @exception ListTransformerException
	 */
	public Vector toVector(String lista, String separatore) throws ListTransformerException {

		if (lista == null) {
			throw new ListTransformerException(getClassName()+ "La lista è nulla");
		}
		if (separatore == null) {
			throw new ListTransformerException(getClassName()+ "Il separatore è nullo");
		}
		if (separatore.length() != 1) {
			throw new ListTransformerException(getClassName() + "Il separatore non è valido : [" + separatore + "]");
		}

		// Each character of separatore is a delimiter, hence the single-character check. Empty
		// tokens are dropped: "5;;9" gives [5, 9], and an empty list gives an empty vector.
		StringTokenizer stRecord = new StringTokenizer(lista,separatore);

		Vector v = new Vector();
		while (stRecord.hasMoreElements()) {
			v.addElement(stRecord.nextToken());
		}

		return v;

	}

	/**
	 * utilizzata per estrarre il nome della classe in modo dinamico.
	 * In particolare restituisce il package con la classe.
	 *
	 * @return	String
	 */
	private String getClassName() {
		return this.getClass().getName()+ " ";
	}

}
