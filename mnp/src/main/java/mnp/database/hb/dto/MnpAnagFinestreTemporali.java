/*
 * Mutable bean for one record keyed by the composite MnpAnagFinestreTemporaliId, holding descFile
 * and four String values: TIniziale, TFinale, TInizialeAck and TFinaleAck. Accessors read and
 * assign the fields directly, with no parsing or checks. The class defines no equals or hashCode
 * of its own, so two instances compare by reference even when their ids are equal, and value
 * equality exists only on the id object.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpAnagFinestreTemporali  implements Serializable 
{
     private MnpAnagFinestreTemporaliId id;
     private String descFile;
     /**
      * The time values are plain Strings, so nothing here checks their format or that TIniziale
      * comes before TFinale.
      */
     private String TIniziale;
     private String TFinale;
     private String TInizialeAck;
     private String TFinaleAck;


    /**
     * All fields, the id included, stay null until the setters or the full constructor supply
     * them.
     */
    public MnpAnagFinestreTemporali() {
    }

	
    public MnpAnagFinestreTemporali(MnpAnagFinestreTemporaliId id, String descFile, String TIniziale, String TFinale, String TInizialeAck, String TFinaleAck) {
        this.id = id;
        this.descFile = descFile;
        this.TIniziale = TIniziale;
        this.TFinale = TFinale;
        this.TInizialeAck = TInizialeAck;
        this.TFinaleAck = TFinaleAck;
    }
    
   
    public MnpAnagFinestreTemporaliId getId() {
        return this.id;
    }
    
    public void setId(MnpAnagFinestreTemporaliId id) {
        this.id = id;
    }
    public String getDescFile() {
        return this.descFile;
    }
    
    public void setDescFile(String descFile) {
        this.descFile = descFile;
    }
    public String getTIniziale() {
        return this.TIniziale;
    }
    
    public void setTIniziale(String TIniziale) {
        this.TIniziale = TIniziale;
    }
    public String getTFinale() {
        return this.TFinale;
    }
    
    public void setTFinale(String TFinale) {
        this.TFinale = TFinale;
    }
	
    public String getTInizialeAck() {
        return this.TInizialeAck;
    }
    
    public void setTInizialeAck(String TInizialeAck) {
        this.TInizialeAck = TInizialeAck;
    }

    public String getTFinaleAck() {
        return this.TFinaleAck;
    }
    
    public void setTFinaleAck(String TFinaleAck) {
        this.TFinaleAck = TFinaleAck;
    }


}
