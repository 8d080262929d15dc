/*
 * Holds one row of an outgoing flow as eleven string fields and turns it into a single text line
 * through toString. The values appear in a fixed order with a configurable separator between them.
 * The separator is a static field shared by every instance, and each constructor call reloads it
 * from Resources, so the value in force is whatever the latest construction read. Callers fill the
 * fields through the setters, then call toString to get the line.
 */
package mnp.objects.dao.sharepoint;

import java.io.Serializable;

import mnp.utility.Func;
import mnp.utility.Resources;

public class FlussoSharePointOutRow implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Static, so one value serves all rows, and it is reassigned on every construction rather than
	 * once when the class loads.
	 */
	private static String SEP = "";
	
	private String processo;
	private String evento;
	private String tipoCliente;
	private String tipoContratto;
	private String stato;
	private String dataRicezioneRichiesta;
	private String dataCutOverAttesa;
	private String dataRicNot;
	private String oraRicNot;
	private String ggRitardo;
	private String tot;
	
	public FlussoSharePointOutRow()
	{
		super();
		// Reading the separator here means a changed value in Resources is picked up by the next
		// row built, and rows built earlier render with it too, since the field is shared.
		SEP = Resources.getFLUSSO_SHAREPOINT_SEP();
	}
	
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

	public String getDataRicezioneRichiesta() {
		return dataRicezioneRichiesta;
	}

	public void setDataRicezioneRichiesta(String dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}

	public String getDataCutOverAttesa() {
		return dataCutOverAttesa;
	}

	public void setDataCutOverAttesa(String dataCutOverAttesa) {
		this.dataCutOverAttesa = dataCutOverAttesa;
	}

	public String getDataRicNot() {
		return dataRicNot;
	}

	public void setDataRicNot(String dataRicNot) {
		this.dataRicNot = dataRicNot;
	}

	public String getOraRicNot() {
		return oraRicNot;
	}

	public void setOraRicNot(String oraRicNot) {
		this.oraRicNot = oraRicNot;
	}

	public String getGgRitardo() {
		return ggRitardo;
	}

	public void setGgRitardo(String ggRitardo) {
		this.ggRitardo = ggRitardo;
	}

	public String getTot() {
		return tot;
	}

	public void setTot(String tot) {
		this.tot = tot;
	}

	@Override
	public String toString()
	{
		// Each getter value passes through Func.noNull before it is appended. The eleven values
		// get ten separators, with none leading or trailing. With a separator of ';', processo 'A'
		// and evento 'B', the line starts 'A;B;'. Reordering these appends reorders the columns of
		// the output.
		StringBuffer ret = new StringBuffer("");
		ret.append(Func.noNull(this.getProcesso()));
		ret.append(SEP).append(Func.noNull(this.getEvento()));
		ret.append(SEP).append(Func.noNull(this.getTipoCliente()));
		ret.append(SEP).append(Func.noNull(this.getTipoContratto()));
		ret.append(SEP).append(Func.noNull(this.getStato()));
		ret.append(SEP).append(Func.noNull(this.getDataRicezioneRichiesta()));
		ret.append(SEP).append(Func.noNull(this.getDataCutOverAttesa()));
		ret.append(SEP).append(Func.noNull(this.getDataRicNot()));
		ret.append(SEP).append(Func.noNull(this.getOraRicNot()));
		ret.append(SEP).append(Func.noNull(this.getGgRitardo()));
		ret.append(SEP).append(Func.noNull(this.getTot()));
		return ret.toString();
	}
}
