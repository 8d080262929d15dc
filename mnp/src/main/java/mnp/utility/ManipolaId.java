package mnp.utility;

/**
 * Operazioni servizi web
 * <p>Title: MNP</p>
 * <p>Description: MNP</p>
 */
public class ManipolaId {

	/** abilita la stampa a console */
	public static boolean LOG = true;

	/**
	 * Manipola id
	 * @param sId String Id DB 5G
	 * @return String ritorna l'id reale del db 4G
	 */
	public static String manipolaId(String sId) {
            
            // Null and empty ids come back unchanged. Otherwise the first five characters are
            // dropped, so "12345678" gives "678".
            if (sId != null && !sId.equals(""))
                sId = sId.substring(5, sId.length() );
            if (LOG)
                System.out.println("ManipolaId:manipolaId:ritorno " + sId);
            return sId;
	}
}
