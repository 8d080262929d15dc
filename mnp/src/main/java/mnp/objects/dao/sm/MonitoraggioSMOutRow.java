/*
 * Holds one row of monitoring output as nine string fields and turns it into a single
 * pipe-delimited line. Callers fill the fields through the setters, and toString reads them back
 * in a fixed order, so that method alone decides the column order of the output line.
 */
package mnp.objects.dao.sm;

import java.io.Serializable;

import mnp.utility.Func;

public class MonitoraggioSMOutRow implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Values are appended unchanged, so a "|" inside any field value adds an extra column for
	 * whoever splits the line on this separator.
	 */
	private static final String SEP = "|";
	
	private String msisdn;
	private String msisdnParliSubito, idRichiesta, codiceOperatoreDonEff,
				   codiceStato;
	private String dataRicezioneRichiesta, dataValidazioneEff;
	private String dataCutOverAom, dataAttMss;
	
	
	
	/**
	 * Builds the line in declaration order: msisdn first, then the remaining eight fields, each
	 * passed through Func.noNull before it is appended.
	 */
	public String toString(){
		StringBuffer ret = new StringBuffer("");
		
		// The first column has no separator in front of it, and each later append puts SEP before
		// its value. The line therefore always contains exactly eight separators, whatever the
		// field values are.
		ret.append(Func.noNull(getMsisdn()));
		ret.append(SEP).append(Func.noNull(getMsisdnParliSubito()));
		ret.append(SEP).append(Func.noNull(getIdRichiesta()));
		ret.append(SEP).append(Func.noNull(getCodiceOperatoreDonEff()));
		ret.append(SEP).append(Func.noNull(getCodiceStato()));
		ret.append(SEP).append(Func.noNull(getDataRicezioneRichiesta()));
		ret.append(SEP).append(Func.noNull(getDataValidazioneEff()));
		ret.append(SEP).append(Func.noNull(getDataCutOverAom()));
		ret.append(SEP).append(Func.noNull(getDataAttMss()));
		
		return ret.toString();
	}
	
	
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getMsisdnParliSubito() {
		return msisdnParliSubito;
	}
	public void setMsisdnParliSubito(String msisdnParliSubito) {
		this.msisdnParliSubito = msisdnParliSubito;
	}
	public String getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	public String getCodiceOperatoreDonEff() {
		return codiceOperatoreDonEff;
	}
	public void setCodiceOperatoreDonEff(String codiceOperatoreDonEff) {
		this.codiceOperatoreDonEff = codiceOperatoreDonEff;
	}
	public String getCodiceStato() {
		return codiceStato;
	}
	public void setCodiceStato(String codiceStato) {
		this.codiceStato = codiceStato;
	}
	public String getDataRicezioneRichiesta() {
		return dataRicezioneRichiesta;
	}
	public void setDataRicezioneRichiesta(String dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}
	public String getDataValidazioneEff() {
		return dataValidazioneEff;
	}
	public void setDataValidazioneEff(String dataValidazioneEff) {
		this.dataValidazioneEff = dataValidazioneEff;
	}
	public String getDataCutOverAom() {
		return dataCutOverAom;
	}
	public void setDataCutOverAom(String dataCutOverAom) {
		this.dataCutOverAom = dataCutOverAom;
	}
	public String getDataAttMss() {
		return dataAttMss;
	}
	public void setDataAttMss(String dataAttMss) {
		this.dataAttMss = dataAttMss;
	}


	
	
}
