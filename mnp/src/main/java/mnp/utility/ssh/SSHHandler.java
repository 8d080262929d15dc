/*
 * Opens a j2ssh connection in the constructor and authenticates it with a public key.
 * verificaCessazioneMss then sends one MSS check command for a number through a remote shell and
 * returns the text after the last prompt. The constructor leaves ssh connected and authenticated.
 * execCmd reuses that client: it opens a session channel, writes the command, reads until end of
 * stream and then disconnects, so each instance can run one command. Every outcome of
 * verificaCessazioneMss is recorded once through logAction to the Tracer audit log, and failures
 * surface as SSHHandlerException.
 */
package mnp.utility.ssh;

import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.authentication.AuthenticationProtocolState;
import com.sshtools.j2ssh.authentication.PublicKeyAuthenticationClient;
import com.sshtools.j2ssh.configuration.SshConnectionProperties;
import com.sshtools.j2ssh.connection.ChannelInputStream;
import com.sshtools.j2ssh.session.SessionChannelClient;
import com.sshtools.j2ssh.transport.IgnoreHostKeyVerification;
import com.sshtools.j2ssh.transport.kex.KeyExchangeException;
import com.sshtools.j2ssh.transport.publickey.SshPrivateKey;
import com.sshtools.j2ssh.transport.publickey.SshPrivateKeyFile;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import mnp.crontab.command.ActionLogMapping;
import mnp.log.ProcessLogger;
import mnp.objects.dao.VerificaMSSCessazione;
import mnp.utility.Resources;
import mnp.utility.ftp.KnownHostsKeyVerification;

public class SSHHandler {

	
	protected ProcessLogger log;
	/**
	 * Flag exposed only through the accessors below; the constructor decides host key checking
	 * from its own ignoreHostnameVerification parameter.
	 */
	private boolean ignoreHostKeyVerification = false;
	
	
	/**
	 * Client created in the constructor and shared with execCmd; it is connected only between a
	 * successful constructor and the end of the first command.
	 */
	SshClient ssh = null;
	SshConnectionProperties properties = null;
	/**
	 * Session channel of the current command, kept in a field so the error path of execCmd can
	 * close it.
	 */
	SessionChannelClient session = null;
	
	
	
	/**
	 * Connects and authenticates at once, and a null logger throws before any network work. Any
	 * failure inside, including the SSHHandlerException thrown here, is caught below and wrapped
	 * again, so the final message reads like 'mnp.utility.ssh.SSHHandlerException: La chiave
	 * privata necessita di una passphrase'.
	 */
	public SSHHandler(String hostName, String userName, String clientPrivateKeyFilePath, String passphrase, boolean ignoreHostnameVerification, ProcessLogger log) throws SSHHandlerException {
		super();
		
		if (log != null)
		{
			this.log = log;
			try {
				ssh = new SshClient();
				// The configured timeout is in seconds and the client takes milliseconds: a value
				// of 30 becomes 30000.
				ssh.setSocketTimeout( Integer.parseInt(Resources.getSshSocketTimeout())*1000 );
				properties = new SshConnectionProperties();
				properties.setHost(hostName);
				
				PublicKeyAuthenticationClient pk = new PublicKeyAuthenticationClient();
				pk.setUsername(userName);
				
				SshPrivateKeyFile file = SshPrivateKeyFile.parse(new File(clientPrivateKeyFilePath));
				
				// A protected key with a missing or empty passphrase is rejected here, before
				// toPrivateKey is tried.
				if (file.isPassphraseProtected() && (passphrase == null || passphrase.equalsIgnoreCase("")))
				{
					System.out.println("SSH - La chiave privata necessita di una passphrase");
					throw new SSHHandlerException("La chiave privata necessita di una passphrase");
				}
					
				
				SshPrivateKey key = file.toPrivateKey(passphrase);
				pk.setKey(key);
				
				if(ignoreHostnameVerification) 
				{
					ssh.connect(properties, new IgnoreHostKeyVerification());
				}
				else 
				{
					
					// se lo scambio chiavi con ssh-rsa fallisce si riprova con ssh-dss
					try 
					{
						// Both attempts use the same properties and client; only the preferred
						// host key algorithm changes, and each attempt gets a fresh known-hosts
						// verifier. Any other exception, or a second failure, goes to the outer
						// catch.
						properties.setPrefPublicKey("ssh-rsa");
						KnownHostsKeyVerification khkv = new KnownHostsKeyVerification();
						ssh.connect(properties, khkv);
					}
					catch (KeyExchangeException ex) 
					{
						properties.setPrefPublicKey("ssh-dss");
						KnownHostsKeyVerification khkv = new KnownHostsKeyVerification();
						ssh.connect(properties, khkv);
					}
					
				
				}
				
				// A result other than COMPLETE goes to authenticationErrorException, which always
				// throws.
				int result = ssh.authenticate(pk);
				
				if (result == AuthenticationProtocolState.COMPLETE)
				{
					//loggo che e' andato tutto ok
					log.write("9999", "SSH - Connesione Authenticata");
				}
				else
				{
					System.out.println("SSH - Errore nell'autenticazione");
					authenticationErrorException(result);
				}
				
			} catch (Exception e) {
				System.out.println("SSH - Eccezione nel contatto: " + e.getMessage());
				// The client is disconnected only if it got connected, so a failure while parsing
				// the key file leaves the network untouched.
				if (ssh != null && ssh.isConnected()) ssh.disconnect();
				throw new SSHHandlerException(e);
			}
		}
		else
		{
			System.out.println("SSH - Logger non valorizzato correttamente");
			throw new SSHHandlerException("Valorizzare i parametri!!!!");
		}
	}
	
	
	/**
	 * Returns null when the remote shell does not start, which the caller treats as an error. The
	 * client is disconnected on both the normal and the error path, so a later call on the same
	 * instance has no connection to use.
	 */
	private String execCmd(String cmd) throws SSHHandlerException
	{
		String result = null;
		try {
			
			session = ssh.openSessionChannel();
			if(session.startShell()) {
				log.write("9999", "SSH - Invio il comando: " + cmd);
				session.getOutputStream().write((cmd + "\n").getBytes());
				// Closing the output stream ends the shell's input, so the shell can finish after
				// the command and read can reach end of stream.
				session.getOutputStream().close();
				log.write("9999", "SSH - leggo risposta");
				result = read(session);
			}
			session.close();
			ssh.disconnect();
		} catch (Exception e) {
			System.out.println("SSH - Eccezione in scambio dati: " + e.getMessage());
			// Cleanup errors are swallowed so that the generic SSHHandlerException below is what
			// gets reported; the original message only goes to standard output.
			try { if (session != null) session.close(); } catch (Exception ce) { }
			try { if (ssh.isConnected()) ssh.disconnect(); } catch (Exception de) { }
			throw new SSHHandlerException("SSH - Eccezione in scambio dati per comando stato");
		}
		return result;
	}

	
	
	public boolean isIgnoreHostKeyVerification() {
		return ignoreHostKeyVerification;
	}


	public void setIgnoreHostKeyVerification(boolean ignoreHostKeyVerification) {
		this.ignoreHostKeyVerification = ignoreHostKeyVerification;
	}
	

	
	/**
	 * Turns a failed authentication state into a readable name: FAILED gives
	 * 'AuthenticationProtocolState=FAILED', and an unlisted value such as 5 gives
	 * 'AuthenticationProtocolState=5'.
	 */
	private void authenticationErrorException(int connection_result) throws SSHHandlerException {
		
		String e = null;
		
		switch(connection_result) {
		case AuthenticationProtocolState.FAILED:
			e = "FAILED";
			break;
		case AuthenticationProtocolState.PARTIAL:
			e = "PARTIAL";
			break;
		case AuthenticationProtocolState.CANCELLED:
			e = "CANCELLED";
			break;
		default:
			e = "" + connection_result;
			break;
		}
		
		
		throw new SSHHandlerException("AuthenticationProtocolState=" + e);
		
		
	}
	
	
	/**
	 * Builds the line '<attivita> <msisdn> <terminatore>' from the configured MSS activity and
	 * terminator, runs it through execCmd and keeps only the text after the last MSS prompt. With
	 * prompt 'P>', the output 'P>cmd\nP>answer' gives 'answer'. Output that ends with the prompt
	 * leaves nothing and is rejected as an empty reply.
	 */
	public String verificaCessazioneMss(VerificaMSSCessazione beanVerificaCessazione) throws SSHHandlerException
	{
		boolean isOk = false;
		String result = null;
		
		StringBuffer buffer = new StringBuffer();
		
		String attivita = Resources.getMSS_attivita();
		String terminatore = Resources.getMSS_terminatore();
		
		buffer.append(attivita);
		buffer.append(" ");
		buffer.append(beanVerificaCessazione.getMsisdn());
		buffer.append(" ");
		buffer.append(terminatore);
	
		log.write("9999", "SSH - Il buffer da inviare e' :["+buffer.toString()+"]");
		
		try
		{
			//con session lancio il comando
			result = execCmd(buffer.toString());
			
			if (result == null)
			{
				log.write("9999", "SSH - Shell non avviata per richiesta: " + buffer.toString());
				throw new SSHHandlerException("SSH - Shell non avviata per richiesta: " + buffer.toString());
			}
			
			//cerco il prompt dentro e lo elimino
			int pos = result.lastIndexOf(Resources.getMSS_prompt());
			
			if (pos == -1)
			{
				log.write("9999", "SSH - prompt non ricevuto per richiesta: " + buffer.toString());
				throw new SSHHandlerException("SSH - Prompt non ricevuto per richiesta: " + buffer.toString());
			}
			
			result = result.substring(pos+Resources.getMSS_prompt().length());
			
			if (result == null || result.length() == 0)
			{
				log.write("9999", "SSH - Risposta MSS vuota per richiesta: " + buffer.toString());
				throw new SSHHandlerException("SSH - Risposta MSS vuota per richiesta: " + buffer.toString());
			}
			
		}catch(Throwable e) {
			// Writes a KO audit entry for every failure, including the exceptions thrown in the
			// try above, then rethrows the same exception. The try throws only SSHHandlerException
			// or unchecked errors, so the throws clause still holds.
			logAction("MSS", beanVerificaCessazione.getMsisdn(), isOk);
			throw e;
		}

		// Reached only when a non-empty answer was extracted, so only one of the OK and KO entries
		// is ever written.
		isOk = true;
		logAction("MSS", beanVerificaCessazione.getMsisdn(), isOk);

		log.write("9999", "SSH - risposta MSS: " + result);
		return result;
	}


	/**
	 * Writes one Tracer record with the local host address and name, and with the request id and
	 * system as parameters. The result is code 0 and 'OK' on success, or -1 and 'KO' on failure.
	 * Tracing errors are printed and swallowed, so they never replace the outcome of the MSS
	 * check.
	 */
	private void logAction(String sistema, String idRichiesta, boolean isOk) {

		int azione = ActionLogMapping.VerificaCessazioneMSS;
		
		try {
			
			SessionInfo sI = new SessionInfo(Resources.getHostAddress(), Resources.getHostName(), null, null, null, null,null, "BEA" , null);
			
			
			Map params = new HashMap();
			params.put("ID_Richiesta", idRichiesta);
			params.put("Sistema", sistema);
			String oggetto = "Id richiesta = " + idRichiesta;
			Azione action = new Azione(azione, params, (isOk ? 0 : -1), oggetto,  (isOk ? "OK" : "KO"));
		    Tracer.log(sI, action);
		} catch (Exception e) {
			System.err.println("Errore nel log di sicurezza per l'azione  : " + azione);			
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the channel in chunks of up to 255 bytes until read returns -1 or 0, decoding each
	 * chunk with the platform default charset.
	 */
	private static String read(SessionChannelClient session) throws Exception {
		
		byte[] buffer = new byte[255];
		StringBuffer out = new StringBuffer();
		ChannelInputStream inputStream = session.getInputStream();
          
		int read = 0;
		while ((read = inputStream.read(buffer)) > 0)
			out.append(new String(buffer, 0, read));
  
		return out.toString();
	}

	
	
}
