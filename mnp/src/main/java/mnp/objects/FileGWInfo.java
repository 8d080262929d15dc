package mnp.objects;

import java.util.Date;

/**
 * Classe che mappa i dettagli di un file ricevuto
 */
public class FileGWInfo implements Comparable, java.io.Serializable {

  /*Creazione del fileGWInfo quindi in memoria*/
  private String nodeGW; /*GW Principale o Secondario dal quale parte*/
  private String filename;
  private String tipofile; /*informativo*/
  /**
   * Must be set before files are sorted, since compareTo reads it on both sides.
   */
  private Date   data_ricezione; /*arrivo del file*/

  /* (non-Javadoc)
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  public int compareTo(Object o) {
   // Orders files by data_ricezione, earliest first, and equal dates give 0. A null date on either
   // object throws NullPointerException. An argument that is not a FileGWInfo throws
   // ClassCastException.
   FileGWInfo f = (FileGWInfo)o;
   int ris = 0;
   if (f.getData_ricezione().after(this.getData_ricezione()))
    ris = -1;
   else if (f.getData_ricezione().before(this.getData_ricezione()))
        ris = 1;
   return ris;
  }
  
  /**
   * These hooks only call the default mechanism, so all four fields are written and read as usual.
   */
  @SuppressWarnings("unused")
  private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
   oos.defaultWriteObject();
  }
  @SuppressWarnings("unused")
  private void readObject(java.io.ObjectInputStream ois) throws ClassNotFoundException, java.io.IOException {
   ois.defaultReadObject();
  }
  /**
   * Get the value of nodeGW.
   * @return value of nodeGW.
   */
  public String getNodeGW() {
      return nodeGW;
  }
  
  /**
   * Set the value of nodeGW.
   * @param v  Value to assign to nodeGW.
   */
  public void setNodeGW(String  v) {
      this.nodeGW = v;
  }
  
  /**
   * Set the value of filename.
   * @param v  Value to assign to filename.
   */
  public void setFilename(String v) {
      this.filename = v;
  }
  
  /**
   * Get the value of filename.
   * @return value of filename.
   */
  public String getFilename() {
      return filename;
  }
  
  /**
   * Set the value of tipofile.
   * @param v  Value to assign to tipofile.
   */
  public void setTipofile(String  v) {
      this.tipofile = v;
  }
  
  /**
   * Get the value of tipofile.
   * @return value of tipofile.
   */
  public String getTipofile() {
      return tipofile;
  }
  
  /**
   * Set the value of data_ricezione.
   * @param v  Value to assign to data_ricezione.
   */
  public void setData_ricezione(Date  v) {
      this.data_ricezione = v;
  }
  
  /**
   * Get the value of data_ricezione.
   * @return value of data_ricezione.
   */
  public Date getData_ricezione() {
      return data_ricezione;
  }

}
