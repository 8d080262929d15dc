package mnp.utility.ftp;

/**
 * Creates the session for a destination: SFTPSession when sftp is true, FTPSession otherwise. A
 * host written "name:port" uses that port instead of the default one (21 FTP, 22 SFTP).
 */
public class FTPSessionFactory {

	private FTPSessionFactory() {
	}

	public static FTPSessionIF getFTPSession(String host, String user, String pwd, boolean sftp) throws Exception {
		String h = host;
		int port = -1;
		if (host != null && host.indexOf(':') > 0 && host.indexOf(':') == host.lastIndexOf(':')) {
			h = host.substring(0, host.indexOf(':'));
			port = Integer.parseInt(host.substring(host.indexOf(':') + 1).trim());
		}
		AbstractFTPSession session;
		if (sftp)
			session = new SFTPSession(h, user, pwd);
		else
			session = new FTPSession(h, user, pwd);
		if (port > 0)
			session.setPort(port);
		return session;
	}
}
