/*
 * Holds a third-party search's date criteria and selected operators as strings, and turns them
 * into a label-to-value map. Setters store each value as given; getMap copies each non-empty value
 * under a readable label and folds the operator array into one semicolon-separated string. The
 * class is serializable with default field handling, so changes to its fields affect serialized
 * forms checked against serialVersionUID.
 */
package mnp.objects.filter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class TerzePartiFilter implements Serializable {
  
	private static final long serialVersionUID = 1L;
	
	private String data_cut_over, data_cut_over_da, data_cut_over_a,
	               data_ricezione_richiesta, data_ricezione_richiesta_da,
	               data_ricezione_richiesta_a;
	
	/**
	 * Must be non-null by the time getMap runs, since its length is read without a check.
	 */
	private String operatore[];
	
	/**
	 * Used by getMap to join operator codes; it is placed only between elements, never after the
	 * last.
	 */
	private static final String multiValueSeparator = ";";
	
  /**
   * Delegates to default deserialization; no field is rebuilt or validated after reading.
   */
  private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
    ois.defaultReadObject();
  }

  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }  
	
	/**
	 * @param data_cut_over the data_cut_over to set
	 */
	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}
	/**
	 * @return the data_cut_over
	 */
	public String getData_cut_over() {
		return data_cut_over;
	}
	/**
	 * @param data_cut_over_da the data_cut_over_da to set
	 */
	public void setData_cut_over_da(String data_cut_over_da) {
		this.data_cut_over_da = data_cut_over_da;
	}
	/**
	 * @return the data_cut_over_da
	 */
	public String getData_cut_over_da() {
		return data_cut_over_da;
	}
	/**
	 * @param data_cut_over_a the data_cut_over_a to set
	 */
	public void setData_cut_over_a(String data_cut_over_a) {
		this.data_cut_over_a = data_cut_over_a;
	}
	/**
	 * @return the data_cut_over_a
	 */
	public String getData_cut_over_a() {
		return data_cut_over_a;
	}
	/**
	 * @param operatore the operatore to set
	 */
	public void setOperatore(String[] operatore) {
		this.operatore = operatore;
	}
	/**
	 * @return the operatore
	 */
	public String[] getOperatore() {
		return operatore;
	}
	/**
	 * @param data_ricezione_richiesta the data_ricezione_richiesta to set
	 */
	public void setData_ricezione_richiesta(String data_ricezione_richiesta) {
		this.data_ricezione_richiesta = data_ricezione_richiesta;
	}
	/**
	 * @return the data_ricezione_richiesta
	 */
	public String getData_ricezione_richiesta() {
		return data_ricezione_richiesta;
	}
	/**
	 * @param data_ricezione_richiesta_da the data_ricezione_richiesta_da to set
	 */
	public void setData_ricezione_richiesta_da(
			String data_ricezione_richiesta_da) {
		this.data_ricezione_richiesta_da = data_ricezione_richiesta_da;
	}
	/**
	 * @return the data_ricezione_richiesta_da
	 */
	public String getData_ricezione_richiesta_da() {
		return data_ricezione_richiesta_da;
	}
	/**
	 * @param data_ricezione_richiesta_a the data_ricezione_richiesta_a to set
	 */
	public void setData_ricezione_richiesta_a(String data_ricezione_richiesta_a) {
		this.data_ricezione_richiesta_a = data_ricezione_richiesta_a;
	}
	/**
	 * @return the data_ricezione_richiesta_a
	 */
	public String getData_ricezione_richiesta_a() {
		return data_ricezione_richiesta_a;
	}	
		
	public Map getMap()
	{
		// A TreeMap orders entries by label text rather than by the order of the calls below, so
		// the "Data Cut Over" entries come before the "Data Ricezione" ones.
		Map m = new TreeMap();
		
		addParamLog(m, "Data Ricezione", 							data_ricezione_richiesta);
		addParamLog(m, "Data Ricezione Da", 					data_ricezione_richiesta_da);
		addParamLog(m, "Data Ricezione A", 						data_ricezione_richiesta_a);
		addParamLog(m, "Data Cut Over", 							data_cut_over);
		addParamLog(m, "Data Cut Over Da", 						data_cut_over_da);
		addParamLog(m, "Data Cut Over A", 						data_cut_over_a);
				
		String t = "";
		// Example: {"A","B","C"} gives "A;B;C"; an empty array leaves t empty, so addParamLog adds
		// no Operatore key.
		for(int i=0; i < operatore.length; i++) {
			t += operatore[i];
			if (i < operatore.length-1) t += multiValueSeparator;
		}
		addParamLog(m, "Operatore", 							t);
		
		return m;
	}
  
  /**
   * Drops null and zero-length values so unset criteria produce no key; a second call with the
   * same label would overwrite the first value.
   */
  private void addParamLog(Map m, String label, String value) {
    if (value != null && value.length() > 0) m.put(label, value);
  }
}
