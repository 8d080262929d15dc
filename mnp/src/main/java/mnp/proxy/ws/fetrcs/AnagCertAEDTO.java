package mnp.proxy.ws.fetrcs;

import java.io.Serializable;

/**
 * Customer registry data certified by the tax agency (SDP BU retrieve), read with Gson.
 */
public class AnagCertAEDTO implements Serializable{

	private static final long serialVersionUID = 1L;

	private String cf;
	private String piva;
	private String customerCertification;

	public String getCf() {
		return cf;
	}
	public String getPiva() {
		return piva;
	}
	public String getCustomerCertification() {
		return customerCertification;
	}
}
