package mnp.proxy.ws.fetrcs;

import java.io.Serializable;

/**
 * Error body returned by the REST services, read with Gson.
 */
public class ErrorDTO implements Serializable{

	private static final long serialVersionUID = 1L;

	private String code;
	private String message;
	private String moreInfo;

	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public String getMoreInfo() {
		return moreInfo;
	}
}
