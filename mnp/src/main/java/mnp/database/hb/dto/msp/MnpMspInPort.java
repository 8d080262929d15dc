/*
 * Serializable bean for one incoming port message. It holds a String uniqueId, an int daScodare, a
 * tid, a utenza, and the message metadata: error description, int object format and name, message
 * id and type, operation code and type, return code, service and system. Every String field starts
 * null, and no setter checks its value.
 */
package mnp.database.hb.dto.msp;

import java.io.Serializable;

public class MnpMspInPort implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * uniqueId is a String here, while the homezone beans use a Long, so code handling both kinds
	 * must convert it explicitly.
	 */
	private String uniqueId;
	/**
	 * daScodare is a primitive int, so it defaults to 0 and can never be null; passing a null
	 * Integer to setDaScodare throws NullPointerException when it is unboxed.
	 */
	private int daScodare;
	private String tid;
	private String utenza;
	private String errorDescription;
	private String intObjectFormat;
	private String intObjectName;
	private String messageId;
	private String messageType;
	private String operationCode;
	private String operationType;
	/**
	 * returnCode is kept as text, so values such as "0" and "00" stay distinct, and no numeric
	 * check happens here.
	 */
	private String returnCode;
	private String service;
	private String system;

	public MnpMspInPort() {
	}

	public String getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public int getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(int daScodare) {
		this.daScodare = daScodare;
	}

	public String getTid() {
		return this.tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getUtenza() {
		return this.utenza;
	}

	public void setUtenza(String utenza) {
		this.utenza = utenza;
	}

	public String getErrorDescription() {
		return this.errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public String getIntObjectFormat() {
		return this.intObjectFormat;
	}

	public void setIntObjectFormat(String intObjectFormat) {
		this.intObjectFormat = intObjectFormat;
	}

	public String getIntObjectName() {
		return this.intObjectName;
	}

	public void setIntObjectName(String intObjectName) {
		this.intObjectName = intObjectName;
	}

	public String getMessageId() {
		return this.messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getMessageType() {
		return this.messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getOperationCode() {
		return this.operationCode;
	}

	public void setOperationCode(String operationCode) {
		this.operationCode = operationCode;
	}

	public String getOperationType() {
		return this.operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public String getReturnCode() {
		return this.returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getService() {
		return this.service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getSystem() {
		return this.system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

}
