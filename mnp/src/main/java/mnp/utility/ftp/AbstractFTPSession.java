package mnp.utility.ftp;

/**
 * Common part of the FTP/SFTP sessions: server, credentials and port (each session sets its
 * default port).
 */
public abstract class AbstractFTPSession implements FTPSessionIF {

	protected String host;
	protected String username;
	protected String password;
	protected int port;

	public AbstractFTPSession(String host, String username, String password) {
		this.host = host;
		this.username = username;
		this.password = password;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getPort() {
		return port;
	}
}
