/*
 * Holds a priority request for one request id as a serializable bean; priority is a plain int
 * stored without checks, and dataOperazione is a Date kept by reference.
 */
package mnp.objects.dbcgo;

import java.util.Date;

/**
 * Richiesta di priorita' da DBCGO per una richiesta recipient.
 */
public class PriorityRequest implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String idrichiesta;
	/**
	 * No range is enforced; an unset priority reads as 0.
	 */
	private int priority;
	private Date dataOperazione;

	public String getIdrichiesta() {
		return idrichiesta;
	}

	public void setIdrichiesta(String idrichiesta) {
		this.idrichiesta = idrichiesta;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public Date getDataOperazione() {
		return dataOperazione;
	}

	public void setDataOperazione(Date dataOperazione) {
		this.dataOperazione = dataOperazione;
	}

}
