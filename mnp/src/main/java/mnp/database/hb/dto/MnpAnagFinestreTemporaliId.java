/*
 * Composite key made of tipoFile and tipoOperatore, with value-based equals and hashCode. Two
 * separately built keys with the same parts therefore count as one key in hash-based collections
 * and in identity lookups keyed by this class.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpAnagFinestreTemporaliId  implements Serializable 
{
     private Long tipoFile;
     private String tipoOperatore;


    public MnpAnagFinestreTemporaliId() {
    }

	
    public MnpAnagFinestreTemporaliId(Long tipoFile, String tipoOperatore) {
        this.tipoFile = tipoFile;
        this.tipoOperatore = tipoOperatore;
    }
   
    public Long getTipoFile() {
        return this.tipoFile;
    }
    
    public void setTipoFile(Long tipoFile) {
        this.tipoFile = tipoFile;
    }
    public String getTipoOperatore() {
        return this.tipoOperatore;
    }
    
    public void setTipoOperatore(String tipoOperatore) {
        this.tipoOperatore = tipoOperatore;
    }
   
    public boolean equals(Object other) {
         if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof MnpAnagFinestreTemporaliId) ) return false;
		 MnpAnagFinestreTemporaliId castOther = ( MnpAnagFinestreTemporaliId ) other; 
         
		 // A part matches when both references are the same, which covers both being null, or when
		 // both are non-null and equal by equals. A null part never matches a non-null one.
		 return ( (this.getTipoFile()==castOther.getTipoFile()) || ( this.getTipoFile()!=null && castOther.getTipoFile()!=null && this.getTipoFile().equals(castOther.getTipoFile()) ) )
 && ( (this.getTipoOperatore()==castOther.getTipoOperatore()) || ( this.getTipoOperatore()!=null && castOther.getTipoOperatore()!=null && this.getTipoOperatore().equals(castOther.getTipoOperatore()) ) );
    }
    
    public int hashCode() {
        int result = 17;
        
        // The hash starts at 17 and is multiplied by 37 before each part's hash is added, using 0
        // for null. With both parts null the result is 37 * (37 * 17) = 23273, which keeps it
        // consistent with equals.
        result = 37 * result + ( getTipoFile() == null ? 0 : this.getTipoFile().hashCode() );
        result = 37 * result + ( getTipoOperatore() == null ? 0 : this.getTipoOperatore().hashCode() );
        return result;
    }   





}
