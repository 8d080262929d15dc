/*
 * Serializable session state for a logged-in user: credentials, client address, profile and
 * directory values, the list of enabled function codes, two counters and a SessionInfo. The custom
 * writeObject and readObject only delegate to the default mechanism, so every non-transient field,
 * including the password, is written and restored as is. Function access is checked by scanning
 * listFunction, which must be set before that check runs.
 */
package mnp.objects.ui;

import it.zentera.logging.SessionInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class LoginBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String userID;
	
	private String password;
	
	private String ipAddress;
	
	private String logged;
	
	private String directoryUtente;
	
	private String codiceProfilo;
	
	/**
	 * Raw list that visualizzaFunction casts element by element to String, so it is expected to
	 * hold only Strings.
	 */
	private ArrayList listFunction;
	
	private int reinvNum;
	
	private int nonReinvNum;
	
	private SessionInfo sessionInfo;
	
	public LoginBean()
	{
	}

	/**
	 * @return the userID
	 */
	public String getUserID()
	{
		return userID;
	}

	/**
	 * @param newValue the userID to set, ignored if null
	 */
	public void setUserID(String newValue)
	{
		// A null argument leaves the current userID in place, so this setter can never clear a
		// value once set.
		if ( newValue != null )
			userID = newValue;
	}

	/**
	 * @return the password
	 */
	public String getPassword()
	{
		return password;
	}

	/**
	 * @param newValue the password to set, ignored if null
	 */
	public void setPassword(String newValue)
	{
		// Same null rule as setUserID: a null password is ignored rather than stored.
		if ( newValue != null )
			password = newValue;
	}

	private void writeObject(ObjectOutputStream oos) throws IOException
    {
    	oos.defaultWriteObject();
    }

	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException 
    {
		ois.defaultReadObject();
    }

	public void setIpAddress(String ipAddress)
	{	
		this.ipAddress = ipAddress;
	}

	public String getIpAddress()
	{	
		return this.ipAddress;
	}

	public void setLogged(String logged) 
	{	
		this.logged = logged;
	}

	public String getLogged()
	{	
		return this.logged;
	}

	public void setDirectoryUtente(String directoryUtente)
	{	
		this.directoryUtente = directoryUtente;
	}

	public String getDirectoryUtente()
	{	
		return this.directoryUtente;
	}

	public String getCodiceProfilo()
	{
		return codiceProfilo;
	}

	public void setCodiceProfilo(String codiceProfilo)
	{
		this.codiceProfilo = codiceProfilo;
	}

	public ArrayList getListFunction()
	{
		return listFunction;
	}

	public void setListFunction(ArrayList listFunction)
	{
		this.listFunction = listFunction;
	}
	
	/**
	 * Linear scan comparing each entry to _comando with equals, returning true at the first match;
	 * for a list ["A","B"], "B" returns true at index 1 and "C" falls through to false. An empty
	 * list always yields false.
	 */
	public boolean visualizzaFunction(String _comando) 
	{ 
		boolean ret = false; 
		for(int i=0; i < listFunction.size(); i++ ) { 
			String aItem = (String)listFunction.get(i);
			if(aItem.equals(_comando)) { 
				return true; 
		    }
		} 
		return ret; 
	}

	public void setSessionInfo( SessionInfo sessionInfo )
	{
		this.sessionInfo = sessionInfo;
	}

	public SessionInfo getSessionInfo()
	{
		return sessionInfo;
	}

	
	/**
	 * Both counters are plain ints defaulting to 0 until set.
	 */
	public int getReinvNum() {
    	return reinvNum;
    }

	
	public void setReinvNum(int reinvNum) {
    	this.reinvNum = reinvNum;
    }

	
	public int getNonReinvNum() {
    	return nonReinvNum;
    }

	
	public void setNonReinvNum(int nonReinvNum) {
    	this.nonReinvNum = nonReinvNum;
    }
}
