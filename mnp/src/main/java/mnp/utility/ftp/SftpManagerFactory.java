/*
 * Builds an SftpManagerI for the requested type. Both the JSCH case and the default create a
 * connected SftpManager, so its connection errors reach the caller, and a null type throws
 * NullPointerException at the switch.
 */
package mnp.utility.ftp;

public class SftpManagerFactory {
	
	public static SftpManagerI create(SftpManagerType sftpManagerType,String privateKeyPath, String privateKeyPassPhrase, 
			String user, String host, String port,String knowHosts) throws Exception
	{
		SftpManagerI sftpManager = null;

		switch (sftpManagerType)
		{
			case JSCH:  
						   sftpManager = new SftpManager(privateKeyPath,privateKeyPassPhrase,user, host,port,knowHosts);
						   break;					   
						   
			default:
			               sftpManager = new SftpManager(privateKeyPath,privateKeyPassPhrase,user, host,port,knowHosts);	
		}
		return sftpManager;
	}

}
