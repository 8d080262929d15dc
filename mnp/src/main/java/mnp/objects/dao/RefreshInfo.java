/*
 * Holds one refresh entry (id, description, start and end strings, lock flag) and makes entries
 * sortable by start time. compareTo parses both start strings with DateUtils.toDateHour and orders
 * them chronologically. When parsing fails it falls back to isDate, which places unparsable starts
 * before parsable ones.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import mnp.utility.DateUtils;

/**
 * Classe utilizzata per memorizzare i dati dei refresh.
 *
 */

public class RefreshInfo implements Serializable, Comparable{
	
	private static final long serialVersionUID = 1L;
	
	
	private int ID_PROG;
	private String DESCR_REFRESH;
	/**
	 * Start and end are kept as strings. compareTo reads only DATA_INIZIO_REFRESH, and
	 * DATA_FINE_REFRESH plays no part in ordering.
	 */
	private String DATA_INIZIO_REFRESH;
	private String DATA_FINE_REFRESH;
	private int LOCK_REFRESH;
	
	/**
	 * Metodo di lettura dell'oggetto per la de-serializzazione.
	 * @param ois
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	private void readObject (ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}
	
	/**
	 * Metodo di scrittura dell'oggetto per la serializzazione.
	 * @param oos
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	public void setID_PROG(int ID_PROG) {
		this.ID_PROG = ID_PROG;
	}

	public int getID_PROG() {
		return this.ID_PROG;
	}

	public void setDESCR_REFRESH(String DESCR_REFRESH) {
		this.DESCR_REFRESH = DESCR_REFRESH;
	}

	public String getDESCR_REFRESH() {
		return this.DESCR_REFRESH;
	}

	public void setDATA_INIZIO_REFRESH(String DATA_INIZIO_REFRESH) {
		this.DATA_INIZIO_REFRESH = DATA_INIZIO_REFRESH;
	}

	public String getDATA_INIZIO_REFRESH() {
		return this.DATA_INIZIO_REFRESH;
	}

	public void setDATA_FINE_REFRESH(String DATA_FINE_REFRESH) {
		this.DATA_FINE_REFRESH = DATA_FINE_REFRESH;
	}
	
	public String getDATA_FINE_REFRESH() {
		return this.DATA_FINE_REFRESH;
	}
	
	public void setLOCK_REFRESH(int LOCK_REFRESH) {
		this.LOCK_REFRESH = LOCK_REFRESH;
	}
	
	public int getLOCK_REFRESH() {
		return this.LOCK_REFRESH;
	}

	@Override
	public int compareTo(Object o) {
		int ret=0;
		// The cast happens before the try, so an argument of another type throws
		// ClassCastException instead of reaching the fallback.
		RefreshInfo r = (RefreshInfo) o;
		
		try{
			Date sDataInizioDB = DateUtils.toDateHour(DATA_INIZIO_REFRESH);
			
			Date sDataInizioContesto = DateUtils.toDateHour(r.DATA_INIZIO_REFRESH);
			
			
			//ordinamento per data di inizio refresh
			if (sDataInizioDB.after(sDataInizioContesto)) {
				ret = 1;
			} else if (sDataInizioDB.equals(sDataInizioContesto)) {
				ret = 0;
			} else {
				ret = -1;
			}
			
		}catch (Exception ex){
			System.out.println("errore nella comparazione");
			// date non valide ordinate prima di quelle valide, uguali tra loro
			ret = Boolean.compare(isDate(DATA_INIZIO_REFRESH), isDate(r.DATA_INIZIO_REFRESH));
		}
		return ret;
		
	}

	private static boolean isDate(String s) {
		try {
			// Counts both a thrown exception and a null result as not a date.
			return DateUtils.toDateHour(s) != null;
		} catch (Exception ex) {
			return false;
		}
	}

	
	
}
