/*
 * Holds several filter rows stored as parallel arrays, where index i of every array field belongs
 * to row i, plus three single settings. getMap flattens them into a sorted map with one "filtroN"
 * text entry per row. The subclasses read each entry back from super.getMap and append their own
 * pairs to it, so the parallel-array layout and the "filtroN" keys are shared with them.
 * getFilterValueStr formats every label=value pair.
 */
package mnp.objects.filter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class FiltroRichiesta implements Serializable {

 	private static final long serialVersionUID = 1L;
 	
 	private String tipo_processo; 
 	private String[] data_cut_over; 
 	/**
 	 * At each index, the value in a *_clausola array is attached directly to the label of the
 	 * matching date, not to the date value itself.
 	 */
 	private String[] data_cut_over_clausola;
 	private String[] data_ricezione_richiesta;
 	private String[] data_ricezione_richiesta_clausola;
 	private String[] id_richiesta;
 	private String[] msisdn;
 	/**
 	 * The length of abilitazione decides how many rows getMap produces. Every other per-row array
 	 * must have at least that many entries.
 	 */
 	private String[] abilitazione;
 	private boolean beolo;
 	private String tipoRicerca;

 	/**
 	 * Only calls defaultReadObject; subclass fields are serialized by the default mechanism as
 	 * well.
 	 */
 	private void readObject(ObjectInputStream ois)

 		throws ClassNotFoundException, IOException

 		{

 			ois.defaultReadObject();

 		}

 		private void writeObject(ObjectOutputStream oos) throws IOException

 		{

 			oos.defaultWriteObject();

 		}

 

 	public FiltroRichiesta()
 	{
 	}

 	

 	public void setId_richiesta(String[] id_richiesta){
 		this.id_richiesta = id_richiesta;
 	}
 	public String[] getId_richiesta(){
 		return this.id_richiesta;
 	}
 	
	public void setMsisdn(String[] msisdn){
 		this.msisdn = msisdn;
 	}
 	public String[] getMsisdn(){
 		return this.msisdn;
 	}
 	
 	public void setTipo_processo(String tipo_processo)
 	{
 		this.tipo_processo = tipo_processo;
 	}

 	public String getTipo_processo()
 	{
 		return this.tipo_processo;
 	}

 	public void setData_ricezione_richiesta(String[] data_ricezione_richiesta)
 	{
 		this.data_ricezione_richiesta = data_ricezione_richiesta;
 	}

 	public String[] getData_ricezione_richiesta()
 	{
 		return this.data_ricezione_richiesta;
 	}

 	public void setData_cut_over(String[] data_cut_over)
 	{
 		this.data_cut_over = data_cut_over;
 	}

 	public String[] getData_cut_over()
 	{
 		return this.data_cut_over;
 	}

	public String[] getData_cut_over_clausola() {
		return data_cut_over_clausola;
	}

	public void setData_cut_over_clausola( String[] data_cut_over_clausola) {
		this.data_cut_over_clausola = data_cut_over_clausola;
	}

	public void setData_ricezione_richiesta_clausola(String[] data_ricezione_richiesta_clausola) {
		this.data_ricezione_richiesta_clausola = data_ricezione_richiesta_clausola;
	}

	public String[] getData_ricezione_richiesta_clausola() {
		return data_ricezione_richiesta_clausola;
	}

	public void setAbilitazione(String[] abilitazione){
 		this.abilitazione = abilitazione;
 	}
 	public String[] getAbilitazione(){
 		return this.abilitazione;
 	}
 	
 	
 	public void setBeolo(boolean beolo){
 		this.beolo = beolo;
 	}
 	public boolean isBeolo(){
 		return this.beolo;
 	}
 	
 	public void setTipoRicerca(String tipoRicerca){
 		this.tipoRicerca = tipoRicerca;
 	}
 	public String getTipoRicerca(){
 		return this.tipoRicerca;
 	}
 	
 	/**
 	 * tipo_processo is stored even when it is null, and beolo is stored as a Boolean.
 	 * Integer.valueOf throws NumberFormatException when tipoRicerca is null or is not a decimal
 	 * integer.
 	 */
 	public Map getMap(){
 		Map m = new TreeMap();
 		m.put("Tipo Processo",tipo_processo);
 		m.put("Beolo", beolo);
 		m.put("Tipo Ricerca", Integer.valueOf(tipoRicerca));
 		// Each parallel array, including the clausola arrays, is read at index i. An array that is
 		// null or shorter than abilitazione therefore throws.
 		for(int i=0;i<abilitazione.length;i++){
 			 String s = "";
 			 // For example, if data_cut_over[0] is "X", its clausola[0] is ">", and msisdn[0] is
 			 // "333" with the other values empty, filtro1 becomes "Data Cut Over>=X;MSISDN=333;".
 			 // A null clausola turns the label into "Data Cut Overnull".
 			 s+=getFilterValueStr(data_cut_over[i],"Data Cut Over"+data_cut_over_clausola[i]);
 			 s+=getFilterValueStr(data_ricezione_richiesta[i],"Data Ricezione Richiesta"+data_ricezione_richiesta_clausola[i]);
 			 s+=getFilterValueStr(id_richiesta[i],"Id Richiesta");
 			 s+=getFilterValueStr(msisdn[i],"MSISDN");
 			 // Keys are "filtro1", "filtro2" and so on. The TreeMap sorts them as text, so
 			 // "filtro10" comes before "filtro2".
 			 m.put("filtro"+(i+1),s);
 		}
 		
 		return m;
 	}
 	
 	/**
 	 * Returns "label=value;" when value is non-empty, and "" when it is null or empty, so empty
 	 * criteria add nothing to a row's text.
 	 */
 	protected String getFilterValueStr(String value,String label){
 		String s = "";
 		if((value!=null)&&(value.length()>0))s+=label+"="+value+";";
 		return s;
 	}

 	
}
