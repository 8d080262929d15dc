/*
 * Wraps one JSch SFTP connection, opened in the constructor from the stored key file, passphrase,
 * user, host, port and known-hosts file. put, get, rename and getListaFiles all work on the shared
 * channel c. Each of them first changes to the remote home directory and then to the given folder,
 * so a relative folder is resolved against home. Each call also leaves the channel in that folder
 * afterwards. release() closes and nulls every connection field, and connect() can be called again
 * to rebuild them.
 */
package mnp.utility.ftp;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import mnp.utility.JSCHSftpLogger;

import org.apache.log4j.Logger;

/**
 * Gestore SFTP con libreria JSCH
 *
 */
public class SftpManager implements SftpManagerI {

	// Instances of JSch class are used either for creating a Session instance and for managing the set of keypairs.
	private JSch jsch  = null;
	// The getSession() method creates and returns Session instance with the specified username,hostname and port number.
	private Session session = null;
	//The openChannel() method creates and returns a Channel instance on the established session.
	private Channel channel = null;
	/**
	 * The opened sftp channel cast to ChannelSftp, the same object as channel; it is null before
	 * connect and after release, so every transfer method needs a live connection first.
	 */
	private ChannelSftp c = null;
	private String identity;
	private String passphrase;
	private String username;
	private String host;
	private String port;
	private String knownHosts;
	
	private static Logger log = Logger.getLogger(SftpManager.class);
 
	
	public SftpManager(String identity,String passphrase,String user, String host,String port,String knownHosts) throws Exception
	{
		this.identity = identity;
		this.passphrase = passphrase;
		this.username = user;
		this.host = host;
		this.port = port;
		this.knownHosts = knownHosts;
		this.log.info("identity :"+identity+" passphrase:****"+" username"+user+" host:"+host+"knownHosts:"+knownHosts);
		// 10000 is passed to Session.setTimeout, in milliseconds, so construction fails with the
		// JSch exception if the host cannot be reached, verified or authenticated.
		connect(10000);
	}
	
	public void put(InputStream inputStream, String destFolder, String fileName) throws Exception {
		try {
			try {
		    c.cd(c.getHome()); 
		    c.cd(destFolder);
			} catch (SftpException e) {
				c.mkdir(destFolder);
				c.cd(destFolder);
			}
		     // The stream is neither closed here nor rewound; the caller owns it.
		     c.put(inputStream, fileName);         
		    this.log.info("File "+fileName+" inviato con successo ....");
		} catch (SftpException e) {
			this.log.error("Errore nell'invio del file "+fileName+" via SFTP: "+e.toString());
			throw e;
		} 
	}
	
	public void get(String remoteFolder,String fileName,File outFile) throws Exception {
		this.log.info("Start get remoteFolder "+remoteFolder+" fileName "+fileName);
		try {
	        c.cd(c.getHome());        
	        c.cd(remoteFolder);
	        // The local file is created or truncated before the download starts, so a failed get
	        // leaves an empty or partial file at outFile; the finally closes it either way.
	        FileOutputStream fos = new FileOutputStream(outFile);
			try {
				c.get(fileName, fos);
			} finally {
				fos.close();
			}
	        this.log.info("File "+remoteFolder+"/"+fileName+" ricevuto con successo ....");
		} catch (SftpException e) {
			this.log.error("Errore nella get del file "+remoteFolder+"/"+fileName+" in SFTP: "+e.toString()+"e.id="+e.id);
			throw e;
		} 
	}

	public void rename(String destFolder,String oldName,String newName) throws Exception {
		try {
			c.cd(c.getHome());
			c.cd(destFolder);
			c.rename(oldName, newName);
			this.log.info("File "+oldName+" rinominato con successo in "+newName+" ....");
		} catch (SftpException e) {
			this.log.error("Errore nella rename del file "+oldName+" in "+newName+" : "+e.toString());
			throw e;
		} 	
	}

	public void connect(int timeout) throws Exception {
		getChannelSftpEnv(timeout);
	}
	
	private void getChannelSftpEnv(int timeout) throws  Exception
	{
		jsch = new JSch();
		// setLogger is static, so it replaces the JSch logger for every JSch instance in the JVM.
		JSch.setLogger(new JSCHSftpLogger());

		jsch.addIdentity(identity, passphrase);
		jsch.setKnownHosts(knownHosts);

		session = jsch.getSession(username, host,Integer.parseInt(port));
		session.setTimeout(timeout);
		Hashtable<String, String> prop = new Hashtable<String, String>();
		// With strict checking, a host missing from the knownHosts file or presenting a different
		// key makes session.connect throw rather than being accepted.
		prop.put("StrictHostKeyChecking", "yes");
		session.setConfig(prop);
		session.connect();
		try {
			channel = session.openChannel("sftp");
			channel.connect();
		} catch (Exception e) {
			session.disconnect();
			throw e;
		}
		c = (ChannelSftp) channel;
		
		log.info("Connesso in SFTP con "+username+"@"+this.host+":"+port);
	}
	
	/**
	 * Each resource is closed in its own try, in order channel, session, identities, so one
	 * failing step is only logged as a warning and the rest still run; a second call finds all
	 * fields null and only logs.
	 */
	public void release() 
	{
		try
		{
			if (c!=null)
			{
				c.quit();
				c.disconnect();
				c = null;
			}
		}
		catch(Exception e)
		{
			log.warn(e.toString());
		}
		try
		{
			if (channel!=null)
			{
				channel.disconnect();
				channel = null;
			}
		}
		catch(Exception e)
		{
			log.warn(e.toString());
		}
		try
		{
			if (session!=null)
			{
				session.disconnect();
				session = null;
			}
		}
		catch(Exception e)
		{
			log.warn(e.toString());
		}
		try
		{
			if (jsch!=null)
			{
				jsch.removeAllIdentity();
				jsch = null;
			}
		}
		catch(Exception e)
		{
			log.warn(e.toString());
		}
		log.info("Connessione SFTP chiusa");
	}
	
	/**
	 * Restituisce la lista dei files presenti nella cartella remota
	 * 
	 * @param destFolder - String
	 * @return String[] - l'elenco dei file (non directory) esistenti nella
	 *         cartella remota destFolder.
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public String[] getListaFiles(String destFolder) throws Exception 
	{
		try {
		    c.cd(c.getHome());        
		    log.debug("cd dir destFolder = " + destFolder);
		    c.cd(destFolder);
		    @SuppressWarnings("rawtypes")
			Vector listaFilesTrovati = c.ls(".");
		    ArrayList lista = new ArrayList();
		        for (int i=0; i < listaFilesTrovati.size(); i++)
		        {
		            ChannelSftp.LsEntry fFound = (com.jcraft.jsch.ChannelSftp.LsEntry)listaFilesTrovati.get(i);
		            // Directory entries, which include "." and "..", are skipped, so only file
		            // names are returned, in the order ls gave them.
		            if ( !fFound.getAttrs().isDir() ) 
		            {
		                lista.add(fFound.getFilename());
		            }
		        }
		        String[] risultati = new String[lista.size()];
		        risultati = (String[]) lista.toArray(risultati);
		    return risultati;
		} catch (SftpException e) {
			this.log.error("Errore nell'ls del path "+destFolder+" via SFTP: "+e.toString());
			throw e;
		}		
	}
}
