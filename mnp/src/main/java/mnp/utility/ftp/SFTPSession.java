package mnp.utility.ftp;

import com.sshtools.j2ssh.SftpClient;
import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.authentication.PasswordAuthenticationClient;
import com.sshtools.j2ssh.authentication.PublicKeyAuthenticationClient;
import com.sshtools.j2ssh.configuration.ConfigurationException;
import com.sshtools.j2ssh.configuration.ConfigurationLoader;
import com.sshtools.j2ssh.configuration.SshConnectionProperties;
import com.sshtools.j2ssh.sftp.SftpFile;
import com.sshtools.j2ssh.transport.ConsoleKnownHostsKeyVerification;
import com.sshtools.j2ssh.transport.IgnoreHostKeyVerification;
import com.sshtools.j2ssh.transport.kex.KeyExchangeException;
import com.sshtools.j2ssh.transport.publickey.SshPrivateKey;
import com.sshtools.j2ssh.transport.publickey.SshPrivateKeyFile;
import com.sshtools.j2ssh.transport.publickey.SshPublicKey;
import com.sshtools.j2ssh.transport.publickey.SshPublicKeyFile;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import mnp.utility.Resources;

public class SFTPSession extends AbstractFTPSession {
	
	private SftpClient sftp = null;
	private SshClient ssh = null;
	// default
	private boolean ignoreHostKeyVerification = false;
	
	final static int PUBLIC_KEY_AUTHENTICATION_MODE = 1;
	final static int PASSWORD_AUTHENTICATION_MODE = 2;
	int authentication_mode = 0;
	

	String clientPrivateKeyFilePath = null;
	String passphrase = null;

	/**
	 * SFTPSession constructor_password_auth. PASSWORD AUTHENTICATION MODE
	 * 
	 * @param host
	 *            - String
	 * @param username
	 *            - String
	 * @param password
	 *            - String
	 */
    @SuppressWarnings("static-access")
	public SFTPSession(String host, String username, String password) throws Exception 
    {
		super(host, username, password);
		// setPort di default se non specificata diversamente
		setPort(22);
		
		try {
			// Configure the J2SSH configuration using the configuration files
			// provided
			ConfigurationLoader.initialize(false);
			authentication_mode = PASSWORD_AUTHENTICATION_MODE;
		} catch (ConfigurationException e) {
			e.printStackTrace();			
			throw e;
		}
	}
	
	/**
	 * SFTPSession constructor_public_key_auth
	 * PUBLIC_KEY_AUTHENTICATION_MODE
	 * 
	 * @param host
	 *            - String
	 * @param username
	 *            - String
	 * @param clientPrivateKeyFilePath
	 *            - String
	 */
	public SFTPSession(String host, String username, String passphrase, String clientPrivateKeyFilePath) throws Exception {
		this(host, username, null);
		this.authentication_mode = PUBLIC_KEY_AUTHENTICATION_MODE;
		this.clientPrivateKeyFilePath = clientPrivateKeyFilePath;
		this.passphrase = passphrase;
	}

	/**
	 * connect
	 * 
	 * @throws Exception
	 */
	public void connect() throws Exception {
		switch (this.authentication_mode) {
			case PUBLIC_KEY_AUTHENTICATION_MODE:
				connect_PK_AUTH();
				break;
			case PASSWORD_AUTHENTICATION_MODE:
				connect_PWD_AUTH();
				break;
			default:
				throw new Exception("Invalid Authentication mode");
		}
	}
	
    /**
     * connect_PWD_AUTH
     * 
     * @throws Exception
     */
	private void connect_PWD_AUTH() throws Exception {
		PasswordAuthenticationClient pwd = new PasswordAuthenticationClient();
		pwd.setUsername(username);
		pwd.setPassword(password);

		int result;
		this.ssh = getSshClient(host, port);
		result = this.ssh.authenticate(pwd);
		// 4 = autenticazione completata
		if (result == 4) {
			this.sftp = this.ssh.openSftpClient();
		} else {
			authenticationErrorException(result);
		}
	}
	
	/**
	 * connect_PK_AUTH
	 * 
	 * @throws Exception
	 */
	private void connect_PK_AUTH() throws Exception {
		PublicKeyAuthenticationClient pk = new PublicKeyAuthenticationClient();
		pk.setUsername(this.username);

		SshPrivateKeyFile file;
		file = SshPrivateKeyFile.parse(new File(this.clientPrivateKeyFilePath));

		if (file.isPassphraseProtected() && (this.passphrase == null || this.passphrase.equalsIgnoreCase("")))
			throw new Exception("La chiave privata necessita di una passphrase");

		SshPrivateKey key = file.toPrivateKey(this.passphrase);
		pk.setKey(key);
		int result;
		this.ssh = getSshClient(this.host, this.port);
		result = this.ssh.authenticate(pk);
		// 4 = autenticazione completata
		if (result == 4) {
			this.sftp = this.ssh.openSftpClient();
		} else
			authenticationErrorException(result);
	}
	
	/**
	 * put with parameter mode not used. delegator to put(localFile, remoteFile)
	 */
	public void put(String localFile, String remoteFile, String mode) throws IOException {
		put(localFile, remoteFile);
	}
	
	/**
	 * put
	 */
	public void put(String localFile, String remoteFile) throws IOException {
		try {
			sftp.put(localFile, remoteFile);
		} catch (IOException e) {
			System.out.println("Method put: IOException: " + e.toString());
			throw e;
		}
	}
	
	/**
	 * get with parameter mode not used. delegator to get(localFile, remoteFile)
	 */
	public void get(String localFile, String remoteFile, String mode) throws IOException {
		get(localFile, remoteFile);
	}
	
	/**
	 * get
	 */
	public void get(String localFile, String remoteFile) throws IOException {
		try {
			sftp.get(remoteFile, localFile);
		} catch (IOException e) {
			System.out.println(e.toString());
			throw e;
		}
	}
	
	/**
	 * disconnect
	 */
	public void disconnect() throws IOException {

		try {

			if (sftp != null && !sftp.isClosed()) sftp.quit();
			if (ssh != null && ssh.isConnected()) ssh.disconnect();

		} catch (IOException e) {
			System.out.println(e.toString());
			throw e;
		}
	}
	
	/**
	 * isIgnoreHostKeyVerification
	 */
	public boolean isIgnoreHostKeyVerification() {
		return ignoreHostKeyVerification;
	}
	
	/**
	 * setIgnoreHostKeyVerification
	 */
	public void setIgnoreHostKeyVerification(boolean ignoreHostKeyVerification) {
		this.ignoreHostKeyVerification = ignoreHostKeyVerification;
	}
	
	/**
	 * allowHost
	 * 
	 * @throws Exception
	 */
	public void allowHost(String host, String serverPublicKeyFilePath) throws Exception {
		ConsoleKnownHostsKeyVerification verification = new ConsoleKnownHostsKeyVerification();

		SshPublicKeyFile file = SshPublicKeyFile.parse(new File(serverPublicKeyFilePath));

		SshPublicKey key = file.toPublicKey();
		// Allow the host
		verification.allowHost(host, key, true);

	}
	
	/**
	 * SSHClient
	 * 
	 * @throws Exception
	 */
	private SshClient getSshClient(String host, int port) throws Exception {
		SshClient client = null;
		// SshConnectionProperties - Decouples the management of the
		// configurable properties from the SshClient managing the connection.
		SshConnectionProperties properties = new SshConnectionProperties();

		properties.setHost(host);
		properties.setPort(port);

		// Create an SshClient instance
		client = new SshClient();

		// imposto il timeout sulla socket
		client.setSocketTimeout(Integer.parseInt(Resources.getSshSocketTimeout()) * 1000);
		// connect using the configured properties and setting a verification
		// component

		if (ignoreHostKeyVerification) {
			client.connect(properties, new IgnoreHostKeyVerification());
		} else {
			try {
				properties.setPrefPublicKey("ssh-rsa");
				KnownHostsKeyVerification verification = new KnownHostsKeyVerification();
				client.connect(properties, verification);
			} catch (KeyExchangeException ex) {
				properties.setPrefPublicKey("ssh-dss");
				KnownHostsKeyVerification verification = new KnownHostsKeyVerification();
				client.connect(properties, verification);
			}
		}

		return client;
	}
			
	/**
	 * authenticationErrorException
	 * 
	 * @throws Exception
	 */
	private void authenticationErrorException(int connectionResult) throws Exception {
		String state = null;
		switch (connectionResult) {
			case 2:
				state = "FAILED";
				break;
			case 3:
				state = "PARTIAL";
				break;
			case 5:
				state = "CANCELLED";
				break;
			default:
				state = "" + connectionResult;
		}

		throw new Exception("AuthenticationProtocolState=" + state);
	}
	
	/**
	 * Effettua la copia di tutti i file (non directory) che si trovano nella
	 * directory remota del server, di cui si garantisce la pre-esistenza.
	 * 
	 * @param localDir
	 *            - String
	 * @param remoteDir
	 *            - String
	 * @return List : List[0]=list of copied file names - List[1]=list of not
	 *         copied file names
	 * @throws Exception
	 */
	public List[] copyRemoteDir(String localDir, String remoteDir, int copyType, String backupDir) throws Exception {
		List file_copied_list = new Vector();
		List file_not_copied_list = new Vector();
		List[] result = new List[2];
		String localFile = null;
		String remoteFile = null;
		String remoteFileBackup = null;
		List files = sftp.ls(remoteDir);
		ListIterator iterator = files.listIterator();
		while (iterator.hasNext()) {
			// si prende il rif. elemento dell'elenco remoto
			SftpFile f = (SftpFile) iterator.next();
			// si elabora solo se e' un file (escludo le dir)
			if (!f.isDirectory()) {
				String fileName = f.getFilename();
				// composizione del nome percorso-file locale
				localFile = localDir + "/" + fileName;
				// composizione del nome percorso-file remoto
				remoteFile = remoteDir + "/" + fileName;
				try {
					// si fa la get del file remoto
					get(localFile, remoteFile);
					// copyType 1: MOVE NELLA CARTELLA DI BACKUP DEL SERVER
					// copyType 2: rm DEL FILE REMOTO
					if (copyType == 1) {
						// SI COMPOSIZIONE IL PERCORSO DEL FILE NELLA
						// DIRECTORY DI BACKUP SUL SERVER
						remoteFileBackup = backupDir + "/" + fileName;
						// SI CREA UN BACKUP DEL FILE, SI CANCELLA SE GIA'
						// ESISTE
						try {
							// eliminazione del backup gia' presente
							if (isRemoteFile(backupDir, fileName)) sftp.rm(remoteFileBackup);
						} catch (Exception e) {
							System.out.println("FTP: impossibile eliminare il file remoto " + remoteFileBackup);
						}
						// SI SPOSTA IL FILE REMOTO COSI DA EVITARE CICLI SUI
						// FILE GIA LETTI
						try {
							sftp.rename(remoteFile, remoteFileBackup);
						} catch (Exception e) {
							System.out.println("FTP: impossibile spostare il file remoto " + remoteFile + " in " + remoteFileBackup);
						}
					} else if (copyType == 2) {
						try {
							sftp.rm(remoteFile);
						} catch (Exception e) {
							System.out.println("FTP: impossibile eliminare il file remoto " + remoteFile);
						}
					}

					// si scrive la riga per tenere traccia dell'attivta' svolta
					// sul file di log
					System.out.println("FTP: file remoto" + remoteFile + " copiato in locale " + localFile);
					// si aggiunge il nome del file in coda alla lista
					file_copied_list.add(fileName);
				} catch (Exception e) {
					e.printStackTrace();
					// messaggio di avviso su file di log
					System.out.println("FTP: impossibile copiare il file remoto " + remoteFile + " nel file locale " + localFile);
					// si aggiunge il nome del file in coda alla lista
					file_not_copied_list.add(fileName);
				}
			}
		}
		result[0] = file_copied_list;
		result[1] = file_not_copied_list;
		return result;
	}


	/**
	 * controlla se un file esiste sul remoto.
	 * 
	 * @param remoteDir
	 *            - String
	 * @param file_name
	 *            - String
	 * @return boolean
	 * @throws Exception
	 */
	private boolean isRemoteFile(String remoteDir, String file_name) throws Exception {
		boolean result = false;
		List files = sftp.ls(remoteDir);
		ListIterator iterator = files.listIterator();
		while (iterator.hasNext()) {
			SftpFile f = (SftpFile) iterator.next();
			if (f.getFilename().equals(file_name)) {
				result = true;
				break;
			}
		}
		return result;
	}

}
