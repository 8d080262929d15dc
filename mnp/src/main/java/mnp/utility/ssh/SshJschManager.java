/*
 * Manages a JSch SSH session authenticated with a private key. The constructor sets up logging,
 * loads the identity and known hosts file, and connects. sendCommand runs each command in a new
 * shell channel: it writes the command, reads all output until the stream ends, then disconnects
 * the channel while the session stays open. The owner ends the session with close. Host key
 * checking is relaxed only when ignoreHostKeyVerification is true.
 */
package mnp.utility.ssh;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Properties;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.JSCHLogger;
import mnp.utility.Resources;

public class SshJschManager implements Loggable {

	private JSch jschSSHChannel;
	private String userName;
	private String host;
	private int port;
	private Session session;
	private int timeout;
	private Boolean ignoreHostKeyVerification;
	private ProcessLogger log;
	private String codiceProcesso = "ZI";

	public SshJschManager(String userName, String host,
			String clientPrivateKeyFilePath, String passphrase, String knownHosts,
			int port, int timeout, Boolean ignoreHostKeyVerification)
			throws Exception {
		// Any setup failure is logged and rethrown unchanged, so no instance exists without a
		// connected session.
		try {
			setLog();
			setConnectionInfo(userName, host, clientPrivateKeyFilePath,
					passphrase, knownHosts, port, timeout, ignoreHostKeyVerification);
			connect();
		} catch (Exception ex) {
			logError("Exception in SSHManager " + ex.getMessage());
			throw ex;
		}
	}

	private void setLog() throws Exception {
		// JSch.setLogger is static, so this logger applies to every JSch use in the process.
		JSch.setLogger(new JSCHLogger());
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice(codiceProcesso);
		logProcess.setProcess(this);
		log = new ProcessLogger(logProcess);
		log.write("9999", "Inizializzazione log avvenuta correttamente");
		
	}

	private void setConnectionInfo(String userName, String host,
			String clientPrivateKeyFilePath, String passphrase, String knownHosts, int port,
			int timeout, Boolean ignoreHostKeyVerification) throws JSchException {
		log.write("9999", "setConnectionInfo");
		
		log.write("9999", "userName " + userName
				+ " host " + host + " port "
				+ port + " timeout" + timeout
				+ " ignoreHostKeyVerification"
				+ ignoreHostKeyVerification);
		
		jschSSHChannel = new JSch();
		// The identity is loaded here, before connecting, so a bad key file or passphrase already
		// fails construction.
		jschSSHChannel.addIdentity(clientPrivateKeyFilePath, passphrase);
		jschSSHChannel.setKnownHosts(knownHosts);
		this.timeout = timeout;
		this.port = port;
		this.userName = userName;
		this.host = host;
		this.ignoreHostKeyVerification = ignoreHostKeyVerification;
	}

	private void connect() throws Exception {
		log.write("9999", "Start connection");
		try {
			session = jschSSHChannel.getSession(userName, host, port);
			session = setConfigurationForSession(session);
			// session.connect takes its timeout in milliseconds, so the stored timeout is read in
			// that unit: 30000 waits 30 seconds.
			session.connect(timeout);
		} catch (Exception ex) {
			logError("Exception in connect " + ex.getMessage());
			throw ex;
		}
		log.write("9999", "Connection started");
	}

	private Session setConfigurationForSession(Session session) {
		log.write("9999", "Start setConfigurationForSession");
		Properties config = new Properties();
		// Only a true flag disables strict checking; otherwise JSch checks against the known hosts
		// registered earlier.
		if (ignoreHostKeyVerification) 
		{
			config.put("StrictHostKeyChecking", "no");
			session.setConfig(config);
			log.write("9999", "Viene ignorato il check sulle chiavi");
			
		}
		return session;
	}

	private void logError(String errorMessage) {
		
		log.write("9999",errorMessage);

	}

	/**
	 * Each command gets its own shell channel on the shared session, so several commands can be
	 * sent before close.
	 */
	public String sendCommand(String command) throws Exception {
		log.write("9999", "Start sendCommand "+ command);
		return executeFromShellChannel(command);
	}

	@SuppressWarnings("unused")
	private String executeFromExecChannel(String command)
			throws JSchException, Exception {
		log.write("9999", "Start executeFromExecChannel");
		Channel channel = session.openChannel("exec");
		String outputBuffer;
		try {
			((ChannelExec) channel).setCommand(command);
			InputStream commandOutput = channel.getInputStream();
			log.write("9999", "setCommand e inputstream");
			channel.connect();
			log.write("9999", "Channel connection OK");
			outputBuffer = readByteOfStreamForExec(commandOutput);
		} catch (Exception ex) {
			logError("Exception in sendCommand" + ex.getMessage());
			throw ex;
		} finally {
			closeChannel(channel);
		}
		return outputBuffer;
	}
	
	private String executeFromShellChannel(String command) throws Exception {
		log.write("9999", "Start executeFromShellChannel");
		String outputBuffer = null;
		Channel channel = session.openChannel("shell");
		try {
			// Both streams are taken before connect, so output sent right after the channel opens
			// is captured.
			OutputStream ops = channel.getOutputStream();
			InputStream commandOutput = channel.getInputStream();
			channel.connect();
			log.write("9999", "Channel connection OK");
			// Closing the stream inside setCommandToOutputStream ends the shell's input, which
			// lets readOutput reach end of stream.
			setCommandToOutputStream(command, ops);
			outputBuffer = readByteOfStreamShell(commandOutput);
		} catch (Exception ex) {
			logError("Exception in sendCommand" + ex.getMessage());
			throw ex;
		} finally {
			// The channel is disconnected on success and failure alike; the session itself stays
			// open.
			closeChannel(channel);
		}
		return outputBuffer;

	}

	private void setCommandToOutputStream(String command, OutputStream ops) {
		log.write("9999", "Start setCommandToOutputStream "+ command);
		// println ends the command with the platform line separator, unlike the '\n' written by
		// the other SSH classes here.
		PrintStream ps = new PrintStream(ops);
		ps.println(command);
		ps.flush();
		// Closing the PrintStream also closes the channel's output stream.
		ps.close();
		log.write("9999", "Settato correttamente il comando");
	}

	private void closeChannel(Channel channel) {
		log.write("9999", "Start closeChannel");
		// Disconnects first, then only logs whether the channel reports closed; a channel still
		// open is not treated as an error.
		channel.disconnect();
		checkChannel(channel);
	}

	private void checkChannel(Channel channel) {
		
		if (channel.isClosed())
		{
			log.write("9999", "Il canale è stato Chiuso correttamente ");
		}
		else
		{
			log.write("9999", "Il canale NON è stato Chiuso correttamente ");
		}
	}


	
	private String readByteOfStreamShell(InputStream commandOutput) throws IOException {
		log.write("9999", "Start readByteOfStream");
		StringBuffer out = readOutput(commandOutput);
		
		
		log.write("9999", "outputBuffer " + out);
		
		return out.toString();
	}
	
	// legge l'output dello stream fino alla sua chiusura
	private StringBuffer readOutput(InputStream commandOutput)
			throws IOException {
		// Stops when read returns -1 or 0; each 255-byte chunk is decoded with the platform
		// default charset.
		byte[] buffer = new byte[255];
		StringBuffer out = new StringBuffer();

		int read = 0;
		while ((read = commandOutput.read(buffer)) > 0)
			out.append(new String(buffer, 0, read));
		return out;
	}


	private String readByteOfStreamForExec(InputStream commandOutput) throws IOException {
		log.write("9999", "Start readByteOfStream");
		StringBuilder outputBuffer = new StringBuilder();
		
		int endInput = -1;
		int readByte = commandOutput.read();
		log.write("9999", "readByte " + readByte);
		
		while (readByte != endInput) {
			outputBuffer.append((char) readByte);
	
			readByte = commandOutput.read();
		}
		
		log.write("9999", "outputBuffer " + outputBuffer);
		
		return outputBuffer != null ? outputBuffer.toString() : null;
	}

	/**
	 * The owner must call this after its last command, since sendCommand leaves the session
	 * connected; the outcome is only logged.
	 */
	public void close() {
		session.disconnect();
		
		if(!session.isConnected()) 
		{
			log.write("9999", "La sessione è stata chiusa correttamente ");
		}
		else
		{
			log.write("9999", "La sessione NON è stata chiusa correttamente ");
		}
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
