/*
 * Connects to an SSH host through the com.sshtools.ssh API with public key authentication, then
 * sends one command through a remote shell and returns its output. The constructor runs setLog,
 * stores the settings, then runs connectAndAuth. connectAndAuth calls connectionToHost, then
 * authentication, which parses the key file, decrypts it, builds the public key request and
 * authenticates. sendCommand opens a session on the shared client, writes the command, reads until
 * end of stream and always disconnects, so each instance serves one command. The instance is also
 * its own Loggable, supplying log settings from Resources.
 */
package mnp.utility.ssh;

import com.sshtools.logging.LoggerFactory;
import com.sshtools.logging.LoggerLevel;
import com.sshtools.net.SocketTransport;
import com.sshtools.publickey.AbstractKnownHostsKeyVerification;
import com.sshtools.publickey.InvalidPassphraseException;
import com.sshtools.publickey.SshPrivateKeyFile;
import com.sshtools.publickey.SshPrivateKeyFileFactory;
import com.sshtools.ssh.ChannelOpenException;
import com.sshtools.ssh.PublicKeyAuthentication;
import com.sshtools.ssh.SshClient;
import com.sshtools.ssh.SshConnector;
import com.sshtools.ssh.SshException;
import com.sshtools.ssh.SshIOException;
import com.sshtools.ssh.SshSession;
import com.sshtools.ssh.components.SshKeyPair;
import com.sshtools.ssh.components.SshPublicKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.J2sshLogger;
import mnp.utility.Resources;

public class SshJ2MaverickManager implements Loggable {
	
	private String userName;
	private String host;
	private int port;
	private int timeout;
	private Boolean ignoreHostKeyVerification;
	private String clientPrivateKeyFilePath;
	private String passphrase;
	private String knownHosts;
	
	private SshClient ssh;
	private ProcessLogger log;
	private String codiceProcesso = "ZI";

	public SshJ2MaverickManager(String userName, String host,
			String clientPrivateKeyFilePath, String passphrase, String knownHosts,
			int port, int timeout, Boolean ignoreHostKeyVerification)
			throws Exception {

		// The logger must exist first, because setConnectionInfo and connectAndAuth both write to
		// it.
		setLog();
		setConnectionInfo(userName, host, clientPrivateKeyFilePath, passphrase, knownHosts, port,
				timeout, ignoreHostKeyVerification);
		connectAndAuth();
		
		
	}

	private void setConnectionInfo(String userName, String host, String clientPrivateKeyFilePath, String passphrase, String knownHosts, int port, int timeout, Boolean ignoreHostKeyVerification) {
		log.write("9999", "setConnectionInfo");
		log.write("9999", "userName " + userName
				+ " host " + host + " port "
				+ port + " timeout" + timeout
				+ " ignoreHostKeyVerification"
				+ ignoreHostKeyVerification);
		
		this.timeout = timeout;
		this.passphrase = passphrase;
		this.clientPrivateKeyFilePath = clientPrivateKeyFilePath;
		this.port = port;
		this.userName = userName;
		this.host = host;
		this.ignoreHostKeyVerification = ignoreHostKeyVerification;
		this.knownHosts = knownHosts;
		
	}

	private void setLog() throws Exception {

		// LoggerFactory.setInstance replaces a static logger, so the INFO-level J2sshLogger
		// applies beyond this object.
		LoggerFactory.setInstance(new J2sshLogger(LoggerLevel.INFO));
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice(codiceProcesso);
		// Registers this object as the process behind the logger; getLogInfo below is its Loggable
		// hook.
		logProcess.setProcess(this);
		log = new ProcessLogger(logProcess);
		log.write("9999", "Inizializzazione log avvenuta correttamente");
	}

	/**
	 * If authentication fails after the connection succeeded, the client is disconnected before
	 * the exception is rethrown unchanged. If the connection itself fails, ssh stays null and
	 * there is nothing to close.
	 */
	private void connectAndAuth() throws Exception {
		log.write("9999", "Start fase di connessione ed autenticazione");
		try {
			ssh = connectionToHost();
			authentication(ssh);
		} catch (Exception ex) {
			log.write("9999", "Exception in connectAndAuth " + ex.getMessage());
			if (ssh != null) {
				ssh.disconnect();
			}
			throw ex;
		}
	}

	private void authentication(SshClient ssh) throws FileNotFoundException,
			IOException, InvalidPassphraseException, SshException, Exception {

		log.write("9999", "Start authentication");
		// Order matters: the key file must be decrypted into a pair before PublicKeyAuthentication
		// can carry both halves.
		SshPrivateKeyFile sshPkFile = getPrivateKeyFile();
		SshKeyPair pair = setPassphrase(sshPkFile);
		PublicKeyAuthentication pk = setPublicKeyAuth(pair);
		authenticate(ssh, pk);
		log.write("9999", "END authentication");

	}

	private void authenticate(SshClient ssh, PublicKeyAuthentication pk)
			throws SshException, Exception {
		log.write("9999", "Start authenticate");
		// Success is judged afterwards by isAuthenticated, and anything else becomes a plain
		// Exception.
		ssh.authenticate(pk);
		if (ssh.isAuthenticated()) {
			log.write("9999", "Autenticazione avvenuta correttamente");
		} else {
			log.write("9999", "Autenticazione NON avvenuta correttamente");
			throw new Exception("Autenticazione NON avvenuta correttamente");
		}
		log.write("9999", "END authenticate");
	}

	private PublicKeyAuthentication setPublicKeyAuth(SshKeyPair pair) {

		log.write("9999", "Start setPublicKeyAuth");
		PublicKeyAuthentication pk = new PublicKeyAuthentication();
		pk.setPrivateKey(pair.getPrivateKey());
		pk.setPublicKey(pair.getPublicKey());
		log.write("9999", "End setPublicKeyAuth");
		return pk;
	}

	private SshKeyPair setPassphrase(SshPrivateKeyFile sshPkFile)
			throws IOException, InvalidPassphraseException {

		log.write("9999", "Start setPassphrase");
		SshKeyPair pair;
		// The stored passphrase is passed only for a protected key; an unprotected key is opened
		// with null, so any configured passphrase is then ignored.
		if (sshPkFile.isPassphraseProtected()) {
			log.write("9999", "setting passphrase");
			pair = sshPkFile.toKeyPair(passphrase);
		} else {
			log.write("9999", "No passphrase");
			pair = sshPkFile.toKeyPair(null);
		}
		log.write("9999", "End setPassphrase");
		return pair;
	}

	/**
	 * The stream is closed in finally, so the file handle is released even when parsing fails. A
	 * missing file throws FileNotFoundException before the try.
	 */
	private SshPrivateKeyFile getPrivateKeyFile() throws FileNotFoundException,
			IOException {
		
		log.write("9999", "Start getPrivateKeyFile");
		File pkFile = new File(clientPrivateKeyFilePath);
		InputStream pkInputStream = new FileInputStream(pkFile);
		SshPrivateKeyFile sshPkFile;
		try {
			sshPkFile = SshPrivateKeyFileFactory
					.parse(pkInputStream);
		} finally {
			pkInputStream.close();
		}
		
		log.write("9999", "End getPrivateKeyFile");
		return sshPkFile;
	}

	private SshClient connectionToHost() throws Exception {

		log.write("9999", "Start connectionToHost");
		SshClient ssh = null;
		try {
			
			SshConnector con = SshConnector.createInstance();
			// Boolean.TRUE.equals treats a null flag as false, so known-hosts checking is
			// installed unless the flag is exactly true. With true, the connector keeps its own
			// default verification.
			if (!Boolean.TRUE.equals(this.ignoreHostKeyVerification))
			{
				// unknown or changed host keys are refused
				con.getContext().setHostKeyVerification(new AbstractKnownHostsKeyVerification(this.knownHosts) {
					public void onUnknownHost(String host, SshPublicKey key) {}
					public void onHostKeyMismatch(String host, SshPublicKey allowedHostKey, SshPublicKey actualHostKey) {}
				});
			}
			// Opens a socket to the configured host and port and starts the SSH handshake for
			// userName.
			ssh = con.connect(new SocketTransport(this.host, this.port),
					this.userName, true);
			
			// A client returned without a live connection is treated as a failure with a plain
			// Exception.
			if (!ssh.isConnected())
			{
				log.write("9999", "Connessione NON avvenuta");
				throw new Exception("Connessione all'host " + this.host
				+ " NON avvenuta");
			}
			log.write("9999", "Connessione avvenuta con successo");
		} catch (SshException e) {
			// SSH and I/O failures are logged and rethrown unchanged; other exceptions pass
			// through without this log line.
			log.write("9999", "SshException in fase di connessione " + e.getMessage() );
			throw e;
		} catch (IOException e) {
			log.write("9999", "IOException in fase di connessione " + e.getMessage() );
			throw e;
		}
		log.write("9999", "Fine Connection to host");
		return ssh;
	}

	/**
	 * Returns null when the shell does not start. Any exception becomes an SSHHandlerException
	 * with a fixed message, and the original message goes only to standard output. The finally
	 * block closes the session and disconnects the client on every path, so a second call finds no
	 * connection.
	 */
	public String sendCommand(String command) throws SSHHandlerException {
		log.write("9999", "Start send command " + command);
		SshSession session = null;
		String ret = null;
		try {
			session = getSessionChannel();
			if (session.startShell()) {
				log.write("9999", "Shell startata correttamente ");
				writeCommand(command, session);
				ret = readResponse(session);
				log.write("9999", "response ottenuta da MSS= " + ret);
			}
			else
				log.write("9999", "Shell non startata correttametne ");

		} catch (Exception e) {
			System.out.println("SSH - Eccezione in scambio dati: "
					+ e.getMessage());
			throw new SSHHandlerException(
					"SSH - Eccezione in scambio dati per comando stato");
		} finally {
			closeSession(session);
			ssh.disconnect();
		}
		log.write("9999", "End send command " + command);
		return ret;

	}

	/**
	 * Closes only an open session, so null or an already closed session is a no-op.
	 */
	private void closeSession(SshSession session) {
		if (session != null && !session.isClosed())
		{
			session.close();
		}
	}

	private void writeCommand(String command, SshSession session)
			throws IOException, SshIOException {
		log.write("9999", "writeCommand " + command);
		// The command ends with a single '\n', and closing the output stream ends the shell's
		// input so readResponse can reach end of stream.
		session.getOutputStream().write((command + "\n").getBytes());
		session.getOutputStream().close();
		log.write("9999", "End  writeCommand");
	}

	private SshSession getSessionChannel() throws SshException,
			ChannelOpenException {
		SshSession session;
		
		// Opens a new channel on the client connected by the constructor; this fails once
		// sendCommand has disconnected it.
		session = ssh.openSessionChannel();
		log.write("9999", "SSH Session ottenuta correttametne");
		return session;
	}

	private String readResponse(SshSession session) throws Exception {

		log.write("9999", "Start readResponse ");
		// Reads 255-byte chunks until read returns -1 or 0, decoding each chunk with the platform
		// default charset.
		byte[] buffer = new byte[255];
		StringBuffer out = new StringBuffer();
		InputStream in = session.getInputStream();

		int read = 0;
		while ((read = in.read(buffer)) > 0)
			out.append(new String(buffer, 0, read));
		
		log.write("9999", "End ReadResponse ");
		return out.toString();
	}

	@Override
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

}
