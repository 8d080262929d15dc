package mnp.objects.filter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * Search criteria for recipient data. getMap() turns them into a label-to-value map that holds
 * only the fields that have been filled in.
 */
public class RecipientFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String data_invio, data_invio_da, data_invio_a,
	               data_cut_over, data_cut_over_da, data_cut_over_a,
	               tipo_cliente, prj_hoc,
	               tipo_contratto, tecnologia, 
	               operatore[],
	               data_ricezione_richiesta,
	               data_ricezione_richiesta_da,
	               data_ricezione_richiesta_a;
		
	private static final String multiValueSeparator = ";";
	
  /**
   * Uses the standard field-by-field form, so renaming or retyping a field changes what is stored.
   * Any custom logic added here must be mirrored in writeObject.
   */
  private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
    ois.defaultReadObject();
  }

  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  } 	
	
	/**
	 * @param data_invio the data_invio to set
	 */
	public void setData_invio(String data_invio) {
		this.data_invio = data_invio;
	}
	/**
	 * @return the data_invio
	 */
	public String getData_invio() {
		return data_invio;
	}
	/**
	 * @param data_invio_da the data_invio_da to set
	 */
	public void setData_invio_da(String data_invio_da) {
		this.data_invio_da = data_invio_da;
	}
	/**
	 * @return the data_invio_da
	 */
	public String getData_invio_da() {
		return data_invio_da;
	}	
	/**
	 * @param data_invio_a the data_invio_a to set
	 */
	public void setData_invio_a(String data_invio_a) {
		this.data_invio_a = data_invio_a;
	}
	/**
	 * @return the data_invio_a
	 */
	public String getData_invio_a() {
		return data_invio_a;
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
	 * @param tipo_cliente the tipo_cliente to set
	 */
	public void setTipo_cliente(String tipo_cliente) {
		this.tipo_cliente = tipo_cliente;
	}
	/**
	 * @return the tipo_cliente
	 */
	public String getTipo_cliente() {
		return tipo_cliente;
	}
	/**
	 * @param prj_hoc the prj_hoc to set
	 */
	public void setPrj_hoc(String prj_hoc) {
		this.prj_hoc = prj_hoc;
	}
	/**
	 * @return the prj_hoc
	 */
	public String getPrj_hoc() {
		return prj_hoc;
	}
	/**
	 * @param tipo_contratto the tipo_contratto to set
	 */
	public void setTipo_contratto(String tipo_contratto) {
		this.tipo_contratto = tipo_contratto;
	}
	/**
	 * @return the tipo_contratto
	 */
	public String getTipo_contratto() {
		return tipo_contratto;
	}
	/**
	 * @param tecnologia the tecnologia to set
	 */
	public void setTecnologia(String tecnologia) {
		this.tecnologia = tecnologia;
	}
	/**
	 * @return the tecnologia
	 */
	public String getTecnologia() {
		return tecnologia;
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
		// TreeMap orders entries by label, not by the order of the calls below. "Data Cut Over"
		// therefore comes before "Data Invio".
		Map m = new TreeMap();
		
		// addParamLog drops null and empty values, so an unset criterion leaves no entry at all.
		addParamLog(m, "Data Invio", 							data_invio);
		addParamLog(m, "Data Invio Da", 						data_invio_da);
		addParamLog(m, "Data Invio A", 							data_invio_a);
		addParamLog(m, "Data Cut Over", 						data_cut_over);
		addParamLog(m, "Data Cut Over Da", 					data_cut_over_da);
		addParamLog(m, "Data Cut Over A", 					data_cut_over_a);
		addParamLog(m, "Tipo Cliente", 							tipo_cliente);
		addParamLog(m, "Progetto Ad Hoc", 					prj_hoc);
		addParamLog(m, "Tipo Contratto", 						tipo_contratto);
		addParamLog(m, "Tecnologia", 								tecnologia);
		addParamLog(m, "Data Ricezione", 					data_ricezione_richiesta);
		addParamLog(m, "Data Ricezione Da", 				data_ricezione_richiesta_da);
		addParamLog(m, "Data Ricezione A", 					data_ricezione_richiesta_a);
		
		// Joins operatore with ";" and no trailing separator. {"A","B","C"} gives "A;B;C", and an
		// empty array gives "", which then adds no "Operatore" entry.
		String t = "";
		// operatore must be set before getMap() is called. A null array throws
		// NullPointerException here, and a null element becomes the text "null".
		for(int i=0; i < operatore.length; i++) {
			t += operatore[i];
			if (i < operatore.length-1) t += multiValueSeparator;
		}
		addParamLog(m, "Operatore", 							t);
		
		return m;
	}
	
  /**
   * Puts the pair only when value is non-null and not empty. An existing label is overwritten.
   */
  private void addParamLog(Map m, String label, String value) {
    if (value != null && value.length() > 0) m.put(label, value);
  }
}
