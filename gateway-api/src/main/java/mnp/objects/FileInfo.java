package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * Natural order is by reception date, oldest first; name, type and XML play no part in it.
 */
public class FileInfo implements Comparable, Serializable {
	private String filexml;
	private String filename;
	private String tipofile;
	private Date data_ricezione;

	public FileInfo() {
	}

	/**
	 * Ordina per data di ricezione crescente.
	 */
	public int compareTo(Object o) {
		// A non-FileInfo argument throws ClassCastException; a null date on either side throws
		// NullPointerException.
		FileInfo f = (FileInfo) o;
		int ris = 0;
		if (f.getData_ricezione().after(this.getData_ricezione())) {
			ris = -1;
		} else if (f.getData_ricezione().before(this.getData_ricezione())) {
			ris = 1;
		}
		// Equal dates give 0, so a TreeSet keeps only one of two files received at the same
		// instant.
		return ris;
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		// Default serialization writes all four fields; these two hooks must stay symmetric.
		oos.defaultWriteObject();
	}

	private void readObject(ObjectInputStream ois)
			throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	/**
	 * @param filexml
	 *            The filexml to set.
	 */
	public void setFilexml(String filexml) {
		this.filexml = filexml;
	}

	/**
	 * @return Returns the filexml.
	 */
	public String getFilexml() {
		return filexml;
	}

	/**
	 * @param filename
	 *            The filename to set.
	 */
	public void setFilename(String filename) {
		this.filename = filename;
	}

	/**
	 * @return Returns the filename.
	 */
	public String getFilename() {
		return filename;
	}

	/**
	 * @param tipofile
	 *            The tipofile to set.
	 */
	public void setTipofile(String tipofile) {
		this.tipofile = tipofile;
	}

	/**
	 * @return Returns the tipofile.
	 */
	public String getTipofile() {
		return tipofile;
	}

	/**
	 * @param data_ricezione
	 *            The data_ricezione to set.
	 */
	public void setData_ricezione(Date data_ricezione) {
		this.data_ricezione = data_ricezione;
	}

	/**
	 * @return Returns the data_ricezione.
	 */
	public Date getData_ricezione() {
		return data_ricezione;
	}

}
