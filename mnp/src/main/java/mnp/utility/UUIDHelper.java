/*
 * Builds a string ID as a name-based UUID, hashing a fixed namespace UUID with "TIMG", the current
 * milliseconds and a random int, using SHA1 and the safehaus generator.
 */
package mnp.utility;

import java.security.MessageDigest;
import java.util.Date;
import java.util.Random;

import org.safehaus.uuid.UUID;
import org.safehaus.uuid.UUIDGenerator;

public class UUIDHelper
{
	static Random randGen = new Random();
	
	public static synchronized String generateBusinessID() throws Exception
	{
		String md_name = "SHA1";
		UUIDGenerator generator = UUIDGenerator.getInstance();
    	int rNum = randGen.nextInt();
       // Data + RandomNumber
	       long millis = new Date().getTime();  
	       // A negative random int keeps its sign, so millis 1000 with rNum -5 gives "TIMG1000-5".
	       String genString = "TIMG" + millis + "" + rNum;
	       UUID uuid = generator.generateNameBasedUUID(new UUID("6ba7b810-9dad-11d1-80b4-00c04fd430c8"),
	    		   												genString,
	    		   												MessageDigest.getInstance(md_name));
         
	       return uuid.toString();
	}

}
