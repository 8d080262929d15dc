package mnp.utility;

import java.util.Comparator;

/**
 * Questa classe premette di effetuare una comparazione tra file facendo in modo 
 * che i file CTR siano considerati maggiori dei corrispondenti file di dati
 */

public class FileNameComparator implements Comparator{
  
   public FileNameComparator(){
   }
   /**
    * Both names must have at least 4 characters, and the last 4 are treated as the extension. When
    * the bases are equal, the .CTR file sorts after its data file, so "F001.DAT" comes before
    * "F001.CTR".
    */
   public int compare(Object fn1, Object fn2){
      String FileName1=(String)fn1;
      String FileName2=(String)fn2;
      String n1=FileName1.substring(0,FileName1.length()-4);
      String n2=FileName2.substring(0,FileName2.length()-4);
      String e1=FileName1.substring(FileName1.length()-4,FileName1.length());
      String e2=FileName2.substring(FileName2.length()-4,FileName2.length());
      int v=n1.compareTo(n2);
      if(v!=0) return v;
      
      if (e1.equalsIgnoreCase(".CTR") != e2.equalsIgnoreCase(".CTR"))
    	  if (e1.equalsIgnoreCase(".CTR")) return 1;
    	  else return -1;

      return FileName1.compareTo(FileName2);
   }
   /**
    * The comparator holds no state, so any two instances count as equal.
    */
   public  boolean equals(Object obj)
   {
      return obj instanceof FileNameComparator;
   }
}
