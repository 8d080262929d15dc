/*
 * Exposes numeric GUI settings read once from a properties file whose path comes from Resources.
 * The static initializer runs init when the class is first used. Each getter then looks up one
 * key, trims the value and parses it as an int, falling back to -1. A caller cannot tell a
 * missing, empty or non-numeric value from a configured -1, so -1 is the shared "not set" result.
 */
package mnp.utility;

import java.io.FileInputStream;
import java.util.Properties;

public class Params {
	
	/**
	 * Filled by init. Init assigns a fresh Properties before loading, so after a failed load this
	 * is empty rather than null and every getter returns -1.
	 */
	private static Properties props = null;
	private static String propertiesPath;

	private Params() {}

	// Inizializza le proprietà leggendo 
	// i valori dal file di properties
	static {
		init();
	}

	/**
	 * Reads from the file system with FileInputStream, not from the classpath. Any failure, such
	 * as a missing path or an unreadable file, is only printed to standard output and never
	 * rethrown, so class loading does not fail because of it.
	 */
	private static void init() {
		props = new Properties();
		try {
			propertiesPath = Resources.getmnp_gui_properties_path();
			System.out.println("Path delle Properties della GUI ottenuto: " +propertiesPath);
			props.load(new FileInputStream(propertiesPath));
		} catch (Exception ex) {
			System.out.println("ERRORE nella creazione del properties");
		}
	}

	/**
	 * Reads gg_presaincarico_max. Worked cases: " 15 " trims to "15" and returns 15. "15g" fails
	 * parseInt and returns -1. An absent key gives null, parseInt(null) throws
	 * NumberFormatException, and the result is -1. The getters below follow the same steps with
	 * their own key.
	 */
	public static int getGg_presaincarico_max()
	{
		if (props == null)
			init();
		
		String ret = Trim(props.getProperty("gg_presaincarico_max"));
		
		int val = -1;
		
		try
		{
			val = Integer.parseInt(ret);
		}
		catch(Exception ex) {}
		
		return val; 
	}
	
	public static int getGg_presaincarico_max_5()
	{
		if (props == null)
			init();
		
		String ret = Trim(props.getProperty("gg_presaincarico_max_5"));
		
		int val = -1;
		
		try
		{
			val = Integer.parseInt(ret);
		}
		catch(Exception ex) {}
		
		return val; 
	}	
	
	public static int getGg_validazione_max()
	{
		if (props == null)
			init();
		
		String ret = Trim(props.getProperty("gg_validazione_max"));
		
		int val = -1;
		
		try
		{
			val = Integer.parseInt(ret);
		}
		catch(Exception ex) {}
		
		return val; 
	}	
	
	public static int getGg_validazione_max_5()
	{
		if (props == null)
			init();
		
		String ret = Trim(props.getProperty("gg_validazione_max_5"));
		
		int val = -1;
		
		try
		{
			val = Integer.parseInt(ret);
		}
		catch(Exception ex) {}
		
		return val; 
	}	
	
	public static int getGg_espletamento_max()
	{
		if (props == null)
			init();
		
		String ret = Trim(props.getProperty("gg_espletamento_max"));
		
		int val = -1;
		
		try
		{
			val = Integer.parseInt(ret);
		}
		catch(Exception ex) {}
		
		return val; 
	}	

	public static int getGg_espletamento_max_5()
	{
		if (props == null)
			init();
		
		String ret = Trim(props.getProperty("gg_espletamento_max_5"));
		
		int val = -1;
		
		try
		{
			val = Integer.parseInt(ret);
		}
		catch(Exception ex) {}
		
		return val; 
	}		
	
	public static int getGg_validazione_max_pr_hoc()
	{
		if (props == null)
			init();
		
		String ret = Trim(props.getProperty("gg_validazione_max_pr_hoc"));
		
		int val = -1;
		
		try
		{
			val = Integer.parseInt(ret);
		}
		catch(Exception ex) {}
		
		return val; 
	}	
	
	public static int getGg_validazione_max_pr_hoc_5()
	{
		if (props == null)
			init();
		
		String ret = Trim(props.getProperty("gg_validazione_max_pr_hoc_5"));
		
		int val = -1;
		
		try
		{
			val = Integer.parseInt(ret);
		}
		catch(Exception ex) {}
		
		return val; 
	}	
	
	public static int getGg_espletamento_max_pr_hoc()
	{
		if (props == null)
			init();
		
		String ret = Trim(props.getProperty("gg_espletamento_max_pr_hoc"));
		
		int val = -1;
		
		try
		{
			val = Integer.parseInt(ret);
		}
		catch(Exception ex) {}
		
		return val; 
	}	

	public static int getGg_espletamento_max_pr_hoc_5()
	{
		if (props == null)
			init();
		
		String ret = Trim(props.getProperty("gg_espletamento_max_pr_hoc_5"));
		
		int val = -1;
		
		try
		{
			val = Integer.parseInt(ret);
		}
		catch(Exception ex) {}
		
		return val; 
	}	
	
	public static int getMaxRecord()
	{
		if (props == null)
			init();
		
		String ret = Trim(props.getProperty("max_record"));
		
		int val = -1;
		
		try
		{
			val = Integer.parseInt(ret);
		}
		catch(Exception ex) {}
		
		return val; 
	}	
	
	public static int getRow_per_page()
	{
		if (props == null)
			init();
		
		String ret = Trim(props.getProperty("row_per_page"));
		
		int val = -1;
		
		try
		{
			val = Integer.parseInt(ret);
		}
		catch(Exception ex) {}
		
		return val; 
	}
	
    /**
     * faccio il trim solo se valore e' diverso di null 
     */
    private final static String Trim(String valore) {
        // Keeps null as null, so a missing key reaches parseInt as null and ends in the -1
        // fallback.
        if ( valore != null )
            return valore.trim();
        return null;
    }
}
