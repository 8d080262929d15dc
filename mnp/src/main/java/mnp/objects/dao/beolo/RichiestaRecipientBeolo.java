package mnp.objects.dao.beolo;

import mnp.objects.dao.RichiestaRecipient;

/**
 * Richiesta letta da una vista BEOLO. Se beolo e' true, stato_beolo e' lo stato interno BEOLO
 * e stato quello DBC corrispondente (DbcBeoloMapper).
 */
public class RichiestaRecipientBeolo extends RichiestaRecipient {
	private static final long serialVersionUID = 1L;

	private boolean beolo;
	private int stato_beolo;


	public boolean isBeolo() {
		return beolo;
	}

	public void setBeolo(boolean beolo) {
		this.beolo = beolo;
	}

	public void setStato_beolo(int stato_beolo) {
		this.stato_beolo = stato_beolo;
	}

	public int getStato_beolo() {
		return stato_beolo;
	}
}
