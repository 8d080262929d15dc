/*
 * Carries one generated report: its type, a creation date as text, the CSV content as raw bytes, a
 * name and a record count. The fields are public and also have getters and setters, so both routes
 * read and write the same values.
 */
package mnp.objects.result;

public class ReportMancateAzioniResult {

	public String tipoReport;
	public String dataCreazione;
	/**
	 * setCsv and getCsv pass the same array reference through, so later changes to that array show
	 * up here.
	 */
	public byte[] csv;
	public String nomeReport;
	public int numeroRecord;

	public String getTipoReport() {
		return tipoReport;
	}

	public void setTipoReport(String tipoReport) {
		this.tipoReport = tipoReport;
	}

	public String getDataCreazione() {
		return dataCreazione;
	}

	public void setDataCreazione(String dataCreazione) {
		this.dataCreazione = dataCreazione;
	}

	public byte[] getCsv() {
		return csv;
	}

	public void setCsv(byte[] csv) {
		this.csv = csv;
	}

	public String getNomeReport() {
		return nomeReport;
	}

	public void setNomeReport(String nomeReport) {
		this.nomeReport = nomeReport;
	}

	public int getNumeroRecord() {
		return numeroRecord;
	}

	public void setNumeroRecord(int numeroRecord) {
		this.numeroRecord = numeroRecord;
	}
}
