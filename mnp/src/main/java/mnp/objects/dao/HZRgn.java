package mnp.objects.dao;

/**
 * Routing number (rgn) e agw associati a un distretto telefonico Home Zone.
 */
public class HZRgn implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String distretto;
	private int rgn;
	private int agw;

	public String getDistretto() {
		return distretto;
	}

	public void setDistretto(String distretto) {
		this.distretto = distretto;
	}

	public int getRgn() {
		return rgn;
	}

	public void setRgn(int rgn) {
		this.rgn = rgn;
	}

	public int getAgw() {
		return agw;
	}

	public void setAgw(int agw) {
		this.agw = agw;
	}

}
