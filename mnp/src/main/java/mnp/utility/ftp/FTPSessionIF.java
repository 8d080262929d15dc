package mnp.utility.ftp;

import java.util.List;

/**
 * A file transfer session (FTP or SFTP) to one server.
 */
public interface FTPSessionIF {

	public void connect() throws Exception;

	public void disconnect() throws Exception;

	public void put(String localFile, String remoteFile) throws Exception;

	/**
	 * @param mode transfer mode (e.g. "A" ascii, "B"/"I" binary)
	 */
	public void put(String localFile, String remoteFile, String mode) throws Exception;

	/**
	 * Copies the files of a remote folder into a local one.
	 *
	 * @param copyType kind of copy, as the implementations define it
	 * @param backupDir remote folder the copied files are moved to; may be null
	 */
	public List[] copyRemoteDir(String localDir, String remoteDir, int copyType, String backupDir) throws Exception;
}
