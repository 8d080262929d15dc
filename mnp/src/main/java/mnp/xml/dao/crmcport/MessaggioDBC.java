/*
 * Holds one messaggioDBC element, which Castor binds through the get/set pairs described by
 * MessaggioDBCDescriptor. The element has eleven String header and result fields plus two nested
 * objects, a Cliente and an Utenza. Setters store references without copying, so a Cliente changed
 * after setCliente is seen through getCliente. validate runs Castor's Validator over this object,
 * and isValid folds the outcome into a boolean.
 */
package mnp.xml.dao.crmcport;

/**
 * XML binding (Castor) of the MessaggioDBC message part: Element &lt;messaggioDBC&gt;, children in this order: tid, system, service, messageId, messageType, operationType, operationCode, intObjectName, intObjectFormat, returnCode, errorDescription, cliente, utenza.
 * Its XML names and order are given by MessaggioDBCDescriptor.
 */
public class MessaggioDBC implements java.io.Serializable {

	private String _Tid;
	private String _System;
	private String _Service;
	private String _MessageId;
	private String _MessageType;
	private String _OperationType;
	private String _OperationCode;
	private String _IntObjectName;
	private String _IntObjectFormat;
	/**
	 * The return code is kept as text, and no numeric check is made on it here.
	 */
	private String _ReturnCode;
	private String _ErrorDescription;
	/**
	 * This is a nested element whose own utenza child is a plain String, separate from the Utenza
	 * object held in _Utenza.
	 */
	private Cliente _Cliente;
	/**
	 * This field is typed as Utenza, not String, so it is a child of messaggioDBC distinct from
	 * the Cliente's String utenza, and both can be set at the same time.
	 */
	private Utenza _Utenza;

	public MessaggioDBC() {
	}

	public String getTid() {
		return _Tid;
	}

	public void setTid(String tid) {
		_Tid = tid;
	}

	public String getSystem() {
		return _System;
	}

	public void setSystem(String system) {
		_System = system;
	}

	public String getService() {
		return _Service;
	}

	public void setService(String service) {
		_Service = service;
	}

	public String getMessageId() {
		return _MessageId;
	}

	public void setMessageId(String messageId) {
		_MessageId = messageId;
	}

	public String getMessageType() {
		return _MessageType;
	}

	public void setMessageType(String messageType) {
		_MessageType = messageType;
	}

	public String getOperationType() {
		return _OperationType;
	}

	public void setOperationType(String operationType) {
		_OperationType = operationType;
	}

	public String getOperationCode() {
		return _OperationCode;
	}

	public void setOperationCode(String operationCode) {
		_OperationCode = operationCode;
	}

	public String getIntObjectName() {
		return _IntObjectName;
	}

	public void setIntObjectName(String intObjectName) {
		_IntObjectName = intObjectName;
	}

	public String getIntObjectFormat() {
		return _IntObjectFormat;
	}

	public void setIntObjectFormat(String intObjectFormat) {
		_IntObjectFormat = intObjectFormat;
	}

	public String getReturnCode() {
		return _ReturnCode;
	}

	public void setReturnCode(String returnCode) {
		_ReturnCode = returnCode;
	}

	public String getErrorDescription() {
		return _ErrorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		_ErrorDescription = errorDescription;
	}

	public Cliente getCliente() {
		return _Cliente;
	}

	/**
	 * The setter keeps the given reference; null is accepted and simply clears the field.
	 */
	public void setCliente(Cliente cliente) {
		_Cliente = cliente;
	}

	public Utenza getUtenza() {
		return _Utenza;
	}

	public void setUtenza(Utenza utenza) {
		_Utenza = utenza;
	}

	/**
	 * Only ValidationException is turned into false; other exceptions from validate propagate.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * A new Validator checks this object on each call and throws ValidationException when it
	 * fails.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
