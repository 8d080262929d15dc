/*
 * Serializable holder of two private int fields with no accessors.
 */
package mnp.objects.dao;

import java.io.Serializable;

public class Evasione implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private int CAPACITA_TOTALE;
	private int COD_OLO;

}
