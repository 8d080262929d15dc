package mnp.servlets.util;

/**
 * A file received in a multipart form, filled by UploadParser: its content type, the path it had
 * on the client, where it was saved on the server (or its bytes when it was kept in memory).
 */
public class FileUpload {

	String contentType;
	String remoteFilePath;
	String localFilePath;
	byte[] buffer;

	public String getContentType() {
		return contentType;
	}

	public String getRemoteFilePath() {
		return remoteFilePath;
	}

	public String getLocalFilePath() {
		return localFilePath;
	}

	public byte[] getBuffer() {
		return buffer;
	}
}
