/*
 * Stand-in for tim.infobus.data.IBData of the Infobus client library (not available): one Infobus
 * message (target system, service, TID, routing, payload and the application return code).
 */
package tim.infobus.data;

import java.io.Serializable;

public class IBData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String system;
	private String service;
	private TID tid;
	private int version;
	private String routing;
	private byte[] data;
	private int applicationRetCode;

	public IBData() {
	}

	/**
	 * @param system receiving system
	 * @param service service of that system
	 * @param tid transaction id
	 * @param version message version (1)
	 * @param routing routing key, may be null
	 * @param data payload
	 */
	public IBData(String system, String service, TID tid, int version, String routing, byte[] data) throws IBException {
		if (system == null || system.trim().length() == 0)
			throw new IBException("Sistema non valorizzato");
		if (service == null || service.trim().length() == 0)
			throw new IBException("Servizio non valorizzato");
		if (tid == null)
			throw new IBException("TID non valorizzato");
		this.system = system;
		this.service = service;
		this.tid = tid;
		this.version = version;
		this.routing = routing;
		this.data = data;
	}

	public IBData(String system, String service, TID tid, int version, byte[] data) throws IBException {
		this(system, service, tid, version, null, data);
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public TID getTID() {
		return tid;
	}

	public void setTID(TID tid) {
		this.tid = tid;
	}

	public int getVersion() {
		return version;
	}

	public String getRouting() {
		return routing;
	}

	public void setRouting(String routing) {
		this.routing = routing;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public int getApplicationRetCode() {
		return applicationRetCode;
	}

	public void setApplicationRetCode(int applicationRetCode) {
		this.applicationRetCode = applicationRetCode;
	}

	public String toString() {
		return "IBData[" + system + "/" + service + ", TID " + tid + "]";
	}
}
