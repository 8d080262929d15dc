/*
 * Serializable holder for the parts of a file name (sender, date, time, recipient, numeric id)
 * plus content, full name and an effective date. getNomeFile_riferito builds a composite name from
 * those parts, unless an explicit one has been set.
 */
package mnp.objects;

/**
 * Classe che mappa i dettagli di un nome file NP (analisi)
 */

public class FileName implements java.io.Serializable{

  // serializazzione
  private static final long serialVersionUID = 1L;
  /**
   * The custom readObject and writeObject just delegate to default serialization, so every
   * non-transient field is written, content included.
   */
  @SuppressWarnings("unused")

  private void readObject (java.io.ObjectInputStream ois) throws ClassNotFoundException, java.io.IOException{
    ois.defaultReadObject();
  }

  @SuppressWarnings("unused")
  private void writeObject (java.io.ObjectOutputStream oos) throws java.io.IOException{
    oos.defaultWriteObject();
  }

  // campo da gestire solo per l'aspetto GUI
  private String nomeFile_riferito;

  private String id_file;

  private String data;

  private String ora;

  private String  mittente;

  private String destinatario;
  private String content;
  
  private String nomeFile;
  
  public FileName(){
  }

  public void setMittente(String mittente) {
    this.mittente = mittente;
  }

  public String getMittente() {
    return mittente;
  }

  public void setData(String data) {
    this.data = data;
  }

  public String getData() {
    return data;
  }

  public void setOra(String ora) {
    this.ora = ora;
  }

  public String getOra() {
    return ora;
  }

  public void setDestinatario(String destinatario) {
    this.destinatario = destinatario;
  }

  public String getDestinatario() {
    return destinatario;
  }

  public void setId_file(String id_file) {
    this.id_file = id_file;
  }

  public String getId_file() {
    return id_file;
  }

  private String data_eff;
  public void setContent(String newContent) {
    content = newContent;
  }

  public String getContent() {
    return content;
  }



  /**
   * Recomputed on each call, not cached. With mittente "AAA", data "1-2", ora "10:15",
   * destinatario "BBB" and id_file "42", the result is "AAA121015BBB00042". A null data or ora
   * throws NullPointerException inside clearDataOra.
   */
  public String getNomeFile_riferito() {
    if(nomeFile_riferito == null){
    // composto da mittente, data e ora senza separatori, destinatario e progressivo a 5 cifre
    String sProg = "00000"+id_file;		
    // Keeps only the last five characters, so a longer id loses its leading digits: "123456"
    // becomes "23456".
    sProg = sProg.substring((sProg.length()-5), sProg.length());
    return mittente+clearDataOra(data)+clearDataOra(ora)+destinatario+sProg;
  }
    return nomeFile_riferito;
    }

  /**
   * A non-null value overrides the composed name. Passing null brings composition back.
   */
  public void setNomeFile_riferito(String n){
    nomeFile_riferito = n;
  }

  /**
   * Removes only '-' and ':'; spaces, '/' and other separators stay in the result.
   */
  private String clearDataOra(String dataora) {
   String ret = "";
    for (int i=0;i<dataora.length();i++) {
    	if(dataora.charAt(i) != '-' && dataora.charAt(i)!=':')
     	  ret += dataora.charAt(i);
    }
    return ret;
  }

  public void setNomeFile(String newNomeFile) {
    nomeFile = newNomeFile;
  }

  public String getNomeFile() {
    return nomeFile;
  }

  public void setData_eff(String newData_eff) {
    data_eff = newData_eff;
  }

  public String getData_eff() {
    return data_eff;
  }
}
