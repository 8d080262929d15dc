package mnp.recovery.utility;

import java.io.Serializable;

/**
 * Messaggio affidato al recovery e da reinviare (una riga di MNP_RECOVERY), come lo restituisce
 * RecoveryManager.checkDaReinviare().
 */
public class RequestToSend implements Serializable {

	/** Tipi di reinvio */
	public static final int SEND_TYPE_IB = 2;
	public static final int SEND_TYPE_JMS = 3;

	/** Identificativo della riga di recovery */
	private Long id;

	/** Identificativo (unique id) della notifica da reinviare */
	private Long uniqueId;

	/** Tipo di recovery (RecoveryMapper.RecoveryType_*) */
	private int msgType;

	/** Tipo di reinvio: 2 Infobus, 3 coda JMS */
	private int sendType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public int getSendType() {
		return sendType;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}
}
