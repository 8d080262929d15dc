package mnp.utility;

import java.util.Hashtable;

public class functions {

    public static String ParamString(String s)
    {
      // The table is rebuilt on every call.
      Hashtable H = loadParamHT();

      return sostituteChars(s, H);
    }

    public static String HtmlString(String s)
    {
      Hashtable H = loadHtmlHT();

      return sostituteChars(s, H);
    }
	
	public static String xmlString(String s)
	{
	  boolean inTag = false;
	  String sost;
      Hashtable H = loadHtmlHT();
	  char openTag = '<';
	  char closeTag = '>';
      Character chara;
      StringBuffer sb = new StringBuffer(s);
      
      for(int i=0; i<sb.length(); i++)
      {
	    char c = sb.charAt(i);
		
		// Characters from '<' through the next '>' are copied unchanged. Only text between tags is
		// escaped.
		if(c == openTag) inTag = true;
		
		chara = new Character(c);
		if(!inTag)
		{
          if(H.containsKey(chara))
          {
            sb.deleteCharAt(i);
            sost = (String)H.get(chara);
            sb.insert(i, sost);
            // Skips past the inserted text so it is not scanned again. For example, '&' becomes
            // "&amp;", and i moves 4 more (5 with the loop step).
            i += sost.length()-1 ;
          }
		}
		if(inTag)
		{
		  if(c == closeTag) inTag = false;
		}
      }
      return sb.toString();
    }

    static String sostituteChars(String s, Hashtable H)
    {
      Character c;
      String sost;

      StringBuffer sb = new StringBuffer(s);

      for(int i=0; i<sb.length(); i++)
      {
        c = new Character(sb.charAt(i));
        if(H.containsKey(c))
        {
          sb.deleteCharAt(i);
          sost = (String)H.get(c);
          sb.insert(i, sost);
          i += sost.length()-1 ;
        }
      }
      return sb.toString();
    }

    private static Hashtable loadParamHT()
    {
      Hashtable h = new Hashtable();

      // Every code 0 to 255 except digits (48-57), A-Z (65-90), a-z (97-122) and LF (10) maps to
      // "%" plus two-digit lowercase hex. For example, space 32 gives "%20" and tab 9 gives "%09".
      // Characters above 255 are kept as they are.
      for(int i=0;i<256;i++)
        if( (i <=47 || i >=58) && 
          (i <=64 || i >=91) &&
          (i <=96 || i >=123) &&
          i != 10)
        h.put(new Character((char)i), "%"+(i<16?"0":"")+Integer.toHexString(i));

      return h;
    }

    /**
     * Only &, ' and " are mapped; < and > pass through.
     */
    private static Hashtable loadHtmlHT()
    {
      Hashtable h = new Hashtable();

      h.put(new Character('&'), "&amp;");
      h.put(new Character('\''), "&apos;");
      h.put(new Character('\"'), "&quot;");

      return h;
    }

    /**
     * Each run of CR, LF or TAB collapses to one space. For example, "a\r\n\tb" gives "a b". A
     * null input gives "".
     */
    public static String deleteCRLF(String stringa){
    	
    	String ret = "";
    	boolean bool;
    	
    	// Gestione del passaggio di parametri non definiti
		if(stringa==null)
			return ret;
    	
    	char LF = '\n';
    	char CR = '\r';
    	char TAB = '\t';
    	
    	bool=true;
    	
    	//Eliminazione
    	for(int i =0; i<stringa.length();i++){
    		//Carattere di acapo
    		if( (stringa.charAt(i) == CR) || (stringa.charAt(i) == LF) || (stringa.charAt(i) == TAB) )
    		{
    			//evita caratteri avanti con CR/LF
    			if(bool==true)
    				ret = ret + " ";
    			
    			bool=false;
    		}
    		else
    		{
    			ret = ret + stringa.charAt(i);
    			bool = true;
    		}
    		
    			
    	}

    	return ret;
    }
    
}
