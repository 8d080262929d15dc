/*
 * Holds query criteria: nine single strings plus two multi-valued arrays, nome_ot and operatore.
 * getMap turns them into a label-to-value map and skips any criterion that is null or empty.
 * Because the map is a TreeMap, entries come out sorted by label, not in the order they were
 * added. The readObject and writeObject hooks only call Java's default serialization.
 */
package mnp.objects.filter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class DonorFilter implements Serializable {

 	private static final long serialVersionUID = 1L;
 	private String data_ricezione; 
 	private String data_ricezione_da; 
 	private String data_ricezione_a; 
 	private String data_cut_over; 
 	private String data_cut_over_da; 
 	private String data_cut_over_a; 
 	private String tipo_cliente; 
 	private String[] nome_ot; 
 	private String prj_hoc; 
 	private String tipo_contratto;
 	private String[] operatore;
 	/**
 	 * Goes between array entries when getMap joins nome_ot or operatore into one map value.
 	 */
 	private static final String multiValueSeparator = ";";

 	/**
 	 * Only calls defaultReadObject, so deserialization behaves the same as it would with no custom
 	 * hook.
 	 */
 	private void readObject(ObjectInputStream ois)

 		throws ClassNotFoundException, IOException

 		{

 			ois.defaultReadObject();

 		}

 		/**
 		 * Only calls defaultWriteObject, so every non-transient field is written as default
 		 * serialization would write it.
 		 */
 		private void writeObject(ObjectOutputStream oos) throws IOException

 		{

 			oos.defaultWriteObject();

 		}

 

 	public DonorFilter()
 	{
 	}

 

 	public void setData_ricezione(String data_ricezione)
 	{
 		this.data_ricezione = data_ricezione;
 	}

 

 	public String getData_ricezione()
 	{
 		return this.data_ricezione;
 	}

 

 	public void setData_ricezione_da(String data_ricezione_da)
 	{
 		this.data_ricezione_da = data_ricezione_da;
 	}

 

 	public String getData_ricezione_da()
 	{
 		return this.data_ricezione_da;
 	}

 

 	public void setData_ricezione_a(String data_ricezione_a)
 	{
 		this.data_ricezione_a = data_ricezione_a;
 	}

 

 	public String getData_ricezione_a()
 	{
 		return this.data_ricezione_a;
 	}

 

 	public void setData_cut_over(String data_cut_over)
 	{
 		this.data_cut_over = data_cut_over;
 	}

 

 	public String getData_cut_over()
 	{
 		return this.data_cut_over;
 	}

 

 	public void setData_cut_over_da(String data_cut_over_da)
 	{
 		this.data_cut_over_da = data_cut_over_da;
 	}

 

 	public String getData_cut_over_da()
 	{
 		return this.data_cut_over_da;
 	}

 

 	public void setData_cut_over_a(String data_cut_over_a)
 	{
 		this.data_cut_over_a = data_cut_over_a;
 	}

 

 	public String getData_cut_over_a()
 	{
 		return this.data_cut_over_a;
 	}

 

 	public void setTipo_cliente(String tipo_cliente)
 	{
 		this.tipo_cliente = tipo_cliente;
 	}

 

 	public String getTipo_cliente()
 	{
 		return this.tipo_cliente;
 	}

 

 	public void setNome_ot(String[] nome_ot)
 	{
 		this.nome_ot = nome_ot;
 	}

 

 	public String[] getNome_ot()
 	{
 		return this.nome_ot;
 	}

 

 	public void setPrj_hoc(String prj_hoc)
 	{
 		this.prj_hoc = prj_hoc;
 	}

 

 	public String getPrj_hoc()
 	{
 		return this.prj_hoc;
 	}

 

 	public void setTipo_contratto(String tipo_contratto)
 	{
 		this.tipo_contratto = tipo_contratto;
 	}

 

 	public String getTipo_contratto()
 	{
 		return this.tipo_contratto;
 	}

 

 	public String[] getOperatore() {
		return operatore;
	}

	public void setOperatore(String[] operatore) {
		this.operatore = operatore;
	}

	/**
	 * Both nome_ot and operatore must be set before this is called, because their lengths are read
	 * with no null check. A null array throws NullPointerException. The single-valued fields may
	 * be null; addParamLog leaves them out.
	 */
	public Map getMap(){
 		Map m = new TreeMap();
 		addParamLog(m,"Data Ricezione",data_ricezione);
 		addParamLog(m,"Data Ricezione Da",data_ricezione_da);
 		addParamLog(m,"Data Ricezione A",data_ricezione_a);
 		addParamLog(m,"Data Cut Over",data_cut_over);
 		addParamLog(m,"Data Cut Over Da",data_cut_over_da);
 		addParamLog(m,"Data Cut Over A",data_cut_over_a);
 		addParamLog(m,"Tipo Cliente",tipo_cliente);
 		addParamLog(m,"Progetto Ad Hoc",prj_hoc);
 		addParamLog(m,"Tipo Contratto",tipo_contratto);
 		// Joins nome_ot with ";" between entries and none after the last. For example, {"A","B"}
 		// gives "A;B". An empty array gives "", which addParamLog then drops, so no "Nome OT"
 		// entry appears.
 		String s ="";
 		for (int i=0; i<nome_ot.length; i++){
 			s += nome_ot[i];
 			if (i<nome_ot.length-1) s+=multiValueSeparator;
 		}
 		addParamLog(m,"Nome OT",s);

		// Joins operatore the same way. For example, {"X"} gives "X" with no separator.
		String t ="";
		for (int i=0; i<operatore.length; i++){
			t+=operatore[i];
			if (i<operatore.length-1) t+=multiValueSeparator;
		}
		addParamLog(m,"Operatore",t);

 		return m;
 	}


 	/**
 	 * Null and "" are treated the same: neither adds an entry. A non-empty value replaces any
 	 * earlier value stored under the same label.
 	 */
 	private void addParamLog(Map m, String label, String value){
 		if ((value!=null) && (value.length()>0)){
 			m.put(label, value);
 		}
 	}

 	
}
