package mnp.proxy.ws.fetrcs;

import java.io.Serializable;

/**
 * Line state returned by the REST line service (GINO retrieve), read with Gson.
 */
public class LineDTO implements Serializable{

	private static final long serialVersionUID = 1L;

	private String phoneNumber;
	private Long status;
	private String reason;

	public String getPhoneNumber() {
		return phoneNumber;
	}
	public Long getStatus() {
		return status;
	}
	public String getReason() {
		return reason;
	}
}
