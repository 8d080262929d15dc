/*
 * Mutable holder of request totals for one operator, filled through setters and read back through
 * getters; no method derives one total from another.
 */
package mnp.objects;

public class RichiesteRecipientPIC
{
	/**
	 * Starts as an empty string and the counters at zero, so a fresh instance reads as an operator
	 * with no requests rather than returning null.
	 */
	private String opRecEff = "";
	private int totRichAccettate = 0;
	private int totRichWaitingList = 0;
	private int totRichToWL_PIC = 0;
	private int totRichOF = 0;
	
	public String getOpRecEff() {
		return opRecEff;
	}
	public void setOpRecEff(String opRecEff) {
		this.opRecEff = opRecEff;
	}
	public int getTotRichAccettate() {
		return totRichAccettate;
	}
	public void setTotRichAccettate(int totRichAccettate) {
		this.totRichAccettate = totRichAccettate;
	}
	public int getTotRichWaitingList() {
		return totRichWaitingList;
	}
	public void setTotRichWaitingList(int totRichWaitingList) {
		this.totRichWaitingList = totRichWaitingList;
	}
	public int getTotRichToWL_PIC() {
		return totRichToWL_PIC;
	}
	public void setTotRichToWL_PIC(int totRichToWL_PIC) {
		this.totRichToWL_PIC = totRichToWL_PIC;
	}
	public int getTotRichOF() {
		return totRichOF;
	}
	public void setTotRichOF(int totRichOF) {
		this.totRichOF = totRichOF;
	}
	
}
