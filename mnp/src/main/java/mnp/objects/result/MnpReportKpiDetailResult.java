/*
 * Holds one row of a KPI detail report on requests: classification texts, three dates, a time kept
 * as text, a delay count and a total. The setters fill the row, and toString writes it as a single
 * semicolon-separated line. The twelve fields always appear in the order they are declared, with
 * eleven separators and none at the end. Dates are written as dd/MM/yyyy HH:mm:ss, and a date that
 * is not set becomes an empty value. A String field that is not set is written as the text null,
 * because StringBuffer.append prints a null reference that way.
 */
package mnp.objects.result;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MnpReportKpiDetailResult implements Serializable {
	private String processo;
	private String evento;
	private String tipoCliente;
	private String sistComp;
	private String tipoContratto;
	private String stato;
	private Date dataRicezioneRichiesta;
	private Date dataCutOverAttesa;
	private Date dataRicNot;
	/**
	 * The notification time is kept as free text beside dataRicNot, so toString writes it exactly
	 * as it was set, with no date formatting.
	 */
	private String oraRicNot;
	/**
	 * This is a primitive int, so a row that never had it set reports 0, not an empty value.
	 */
	private int ggRitardo;
	private long tot;
	
	public String getProcesso() {
		return processo;
	}
	public void setProcesso(String processo) {
		this.processo = processo;
	}
	public String getEvento() {
		return evento;
	}
	public void setEvento(String evento) {
		this.evento = evento;
	}
	public String getTipoCliente() {
		return tipoCliente;
	}
	public void setSistComp(String pSistComp) {
		sistComp = pSistComp;
	}
	public String getSistComp() {
		return sistComp;
	}
	public void setTipoCliente(String tipoCliente) {
		this.tipoCliente = tipoCliente;
	}
	public String getTipoContratto() {
		return tipoContratto;
	}
	public void setTipoContratto(String tipoContratto) {
		this.tipoContratto = tipoContratto;
	}
	public String getStato() {
		return stato;
	}
	public void setStato(String stato) {
		this.stato = stato;
	}
	public Date getDataRicezioneRichiesta() {
		return dataRicezioneRichiesta;
	}
	public void setDataRicezioneRichiesta(Date dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}
	public Date getDataCutOverAttesa() {
		return dataCutOverAttesa;
	}
	public void setDataCutOverAttesa(Date dataCutOverAttesa) {
		this.dataCutOverAttesa = dataCutOverAttesa;
	}
	public Date getDataRicNot() {
		return dataRicNot;
	}
	public void setDataRicNot(Date dataRicNot) {
		this.dataRicNot = dataRicNot;
	}
	public String getOraRicNot() {
		return oraRicNot;
	}
	public void setOraRicNot(String oraRicNot) {
		this.oraRicNot = oraRicNot;
	}
	public int getGgRitardo() {
		return ggRitardo;
	}
	public void setGgRitardo(int ggRitardo) {
		this.ggRitardo = ggRitardo;
	}
	public long getTot() {
		return tot;
	}
	public void setTot(long tot) {
		this.tot = tot;
	}
	
	@Override
	public String toString() {
		// A new formatter is built on each call, so concurrent toString calls never share one
		// SimpleDateFormat, which is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		StringBuffer ret = new StringBuffer("");
		// The append order fixes the column order of the line. For example, with P and E as the
		// first two values, the line starts "P;E;". A row whose three dates are unset has three
		// empty columns in a row in the middle.
		ret.append(this.processo).append(";");
		ret.append(this.evento).append(";");
		ret.append(this.tipoCliente).append(";");
		ret.append(this.sistComp).append(";");
		ret.append(this.tipoContratto).append(";");
		ret.append(this.stato).append(";");
		// format needs a non-null Date, so a date field that is not set is written as an
		// empty value.
		ret.append(this.dataRicezioneRichiesta == null ? "" : sdf.format(this.dataRicezioneRichiesta)).append(";");
		ret.append(this.dataCutOverAttesa == null ? "" : sdf.format(this.dataCutOverAttesa)).append(";");
		ret.append(this.dataRicNot == null ? "" : sdf.format(this.dataRicNot)).append(";");
		// Unlike the dates, a null oraRicNot is written as the text null rather than as an empty
		// value.
		ret.append(this.oraRicNot).append(";");
		ret.append(this.ggRitardo).append(";");
		// The last column has no trailing separator, so the twelve values produce exactly eleven
		// semicolons.
		ret.append(this.tot);
		
		return ret.toString();
	}
}
