/*
 * Carries the data of one operator: description, url, routing number, numeric code, two int flags
 * and a set of prefixes. These are exposed through getters and setters and serialized by default
 * through explicit hooks.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashSet;

/**
 *	Classe con i dati di un operatore (OLO).
 */
public class Olo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String desc_olo;
	private String url;
	private String routing_number;
	private int cod_olo;
	private int flag_terze_parti;
	private int flag_donating;
	/**
	 * This is a raw HashSet with no element type. setPrefix keeps the caller's set reference and
	 * getPrefix returns that same reference, so a change made on either side shows up in this
	 * object.
	 */
	private HashSet prefix;

	public void setCod_olo(int cod_olo) {
		this.cod_olo = cod_olo;
	}
	public int getCod_olo() {
		return cod_olo;
	}
	public void setDesc_olo(String desc_olo) {
		this.desc_olo = desc_olo;
	}
	public String getDesc_olo() {
		return desc_olo;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
	public void setRouting_number(String routing_number) {
		this.routing_number = routing_number;
	}
	public String getRouting_number() {
		return routing_number;
	}
	public void setFlag_terze_parti(int flag_terze_parti) {
		this.flag_terze_parti = flag_terze_parti;
	}
	public int getFlag_terze_parti() {
		return flag_terze_parti;
	}
	public void setPrefix(HashSet prefix) {
		this.prefix = prefix;
	}
	public HashSet getPrefix() {
		return prefix;
	}
	
	/**
	 * Metodo di scrittura dell'oggetto per la serializzazione.
	 * @param oos
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		// Writes all fields, including the prefix set; if any element of that set is not
		// serializable, writing fails with NotSerializableException.
		oos.defaultWriteObject();
	}
	
	/**
	 * Metodo di lettura dell'oggetto per la de-serializzazione.
	 * @param ois
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	private void readObject (ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}
	public int getFlag_donating() {
		return flag_donating;
	}
	public void setFlag_donating(int flag_donating) {
		this.flag_donating = flag_donating;
	}
}
