/*
 * Holds extra attributes for a request, tied to it by id_richiesta. Apart from that link the class
 * does not extend or reference RichiestaRecipient. Accessors are plain, except that several getter
 * and setter names differ in casing from their fields, so bean property names follow the
 * accessors, e.g. cod_ProfiloTariffario rather than cod_profilo_tariffario. The two dates are
 * java.util.Date objects rather than strings. Custom serialization hooks delegate entirely to the
 * default field handling.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * 
 *	Estensione della tabella richieste_recipient
 *
 */

public class RichiestaRecipientExt implements Serializable{
	
	/**
	 * Fixed at 1L, so fields added later deserialize as null from older streams instead of causing
	 * a class mismatch.
	 */
	private static final long serialVersionUID = 1L;

	//Per mantenere il riferimento alla tabella richieste_recipient
	private String id_richiesta;
	private String codice_dealer;
	private String cod_profilo_tariffario;
	private String desc_profilo_tariffario;
	private String cod_offerta;
	private String desc_offerta;
	private String cod_accordo;
	private String desc_accordo;
	private String descanale_vendita;
	private String tipo_operazione;
	private String codice_ordine;
	
	/**
	 * Stored as Date objects, null until set. The getters return the same reference, so a caller
	 * that mutates the returned Date changes this object.
	 */
	private Date dataPresaInCarico;
	private Date dataAcquisizione;
	
	public String getCod_ProfiloTariffario() {
		return cod_profilo_tariffario;
	}
	
	public void setCod_ProfiloTariffario(String cod_profilo_tariffario) {
		this.cod_profilo_tariffario = cod_profilo_tariffario;
	}
	
	public String getDesc_ProfiloTariffario() {
		return desc_profilo_tariffario;
	}
	
	public void setDesc_ProfiloTariffario(String desc_profilo_tariffario) {
		this.desc_profilo_tariffario = desc_profilo_tariffario;
	}
	
	public String getCod_Accordo () {
		return cod_accordo;
	}
	
	public void setCod_Accordo(String cod_accordo) {
		this.cod_accordo = cod_accordo;
	}

	public String getDesc_Accordo () {
		return desc_accordo;
	}
	
	public void setDesc_Accordo(String desc_accordo) {
		this.desc_accordo = desc_accordo;
	}

	public String getCod_Offerta () {
		return cod_offerta;
	}
	
	public void setCod_Offerta(String cod_offerta) {
		this.cod_offerta = cod_offerta;
	}

	public String getDesc_Offerta () {
		return desc_offerta;
	}
	
	public void setDesc_Offerta(String desc_offerta) {
		this.desc_offerta = desc_offerta;
	}

	public String getCodice_dealer() {
		return codice_dealer;
	}
	
	public void setCodice_dealer(String codice_dealer) {
		this.codice_dealer = codice_dealer;
	}
	
	public String getId_richiesta() {
		return id_richiesta;
	}
	
	public void setId_richiesta(String idRichiesta) {
		this.id_richiesta = idRichiesta;
	}
	
	

	public String getDescanale_vendita() {
		return descanale_vendita;
	}

	public void setDescanale_vendita(String descanale_vendita) {
		this.descanale_vendita = descanale_vendita;
	}

	public String getTipo_operazione() {
		return tipo_operazione;
	}

	public void setTipo_operazione(String tipo_operazione) {
		this.tipo_operazione = tipo_operazione;
	}

	public String getCodice_ordine() {
		return codice_ordine;
	}

	public void setCodice_ordine(String codice_ordine) {
		this.codice_ordine = codice_ordine;
	}

	/**
	 * Writes only the default non-transient fields. Any extra data written here would need a
	 * matching read in readObject, in the same order.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException
	{
		oos.defaultWriteObject();
	}
	
	/**
	 * Mirrors writeObject by restoring just the default fields. The two methods must stay
	 * symmetric.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
	{
		ois.defaultReadObject();
	}

	public Date getDataPresaInCarico() {
		return dataPresaInCarico;
	}

	public void setDataPresaInCarico(Date dataPresaInCarico) {
		this.dataPresaInCarico = dataPresaInCarico;
	}

	public Date getDataAcquisizione() {
		return dataAcquisizione;
	}

	public void setDataAcquisizione(Date dataAcquisizione) {
		this.dataAcquisizione = dataAcquisizione;
	}
	
	
}
