/*
 * Carries the counts for one state as three independent ints plus a final-state flag. Nothing here
 * sums or checks them, so a fresh row reports 0, 0 and 0, not final, with a null state name.
 */
package mnp.objects.dao;

/**
 * Una riga della console per stato: numero di richieste in verde, giallo e rosso.
 */
public class StateRow implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String STATO;
	private int GREEN;
	private int YELLOW;
	private int RED;
	private boolean IS_STATO_FINALE;

	public String getSTATO() {
		return STATO;
	}

	public void setSTATO(String STATO) {
		this.STATO = STATO;
	}

	public int getGREEN() {
		return GREEN;
	}

	public void setGREEN(int GREEN) {
		this.GREEN = GREEN;
	}

	public int getYELLOW() {
		return YELLOW;
	}

	public void setYELLOW(int YELLOW) {
		this.YELLOW = YELLOW;
	}

	public int getRED() {
		return RED;
	}

	public void setRED(int RED) {
		this.RED = RED;
	}

	/**
	 * This boolean accessor uses the is prefix, so the bean property read back is IS_STATO_FINALE.
	 */
	public boolean isIS_STATO_FINALE() {
		return IS_STATO_FINALE;
	}

	public void setIS_STATO_FINALE(boolean IS_STATO_FINALE) {
		this.IS_STATO_FINALE = IS_STATO_FINALE;
	}

}
