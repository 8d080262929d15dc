/*
 * Carries one KPI report row as a serializable bean: a month label, an execution date, two pairs
 * of counts and two percentages, each set and read through plain accessors. Every field is a boxed
 * type, so any value the caller never sets reads back as null.
 */
package mnp.objects.result;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or changing
 * fields alters it and makes previously serialized instances unreadable.
 */
public class MnpDwReportKpiResult implements Serializable 
{
	private String meseComp;
	private Date dataEsecuzione;
	private Long numRichAtteseControllo;
	private Long numRichAtteseContrattuali;
	private Long numRichOk12Controllo;
	private Long numRichOk12Contrattuali;
	/**
	 * Percentages are stored as given; nothing here computes them from the counts, so keeping them
	 * consistent with the Long fields is up to whoever fills the object.
	 */
	private Float percControllo;
	private Float percContrattuali;
	
	
	public String getMeseComp() {
		return meseComp;
	}
	public void setMeseComp(String meseComp) {
		this.meseComp = meseComp;
	}
	
	public Date getDataEsecuzione() {
		return dataEsecuzione;
	}
	public void setDataEsecuzione(Date dataEsecuzione) {
		this.dataEsecuzione = dataEsecuzione;
	}
	public Long getNumRichAtteseControllo() {
		return numRichAtteseControllo;
	}
	public void setNumRichAtteseControllo(Long numRichAtteseControllo) {
		this.numRichAtteseControllo = numRichAtteseControllo;
	}
	public Long getNumRichAtteseContrattuali() {
		return numRichAtteseContrattuali;
	}
	public void setNumRichAtteseContrattuali(Long numRichAtteseContrattuali) {
		this.numRichAtteseContrattuali = numRichAtteseContrattuali;
	}
	public Long getNumRichOk12Controllo() {
		return numRichOk12Controllo;
	}
	public void setNumRichOk12Controllo(Long numRichOk12Controllo) {
		this.numRichOk12Controllo = numRichOk12Controllo;
	}
	public Long getNumRichOk12Contrattuali() {
		return numRichOk12Contrattuali;
	}
	public void setNumRichOk12Contrattuali(Long numRichOk12Contrattuali) {
		this.numRichOk12Contrattuali = numRichOk12Contrattuali;
	}
	public Float getPercControllo() {
		return percControllo;
	}
	public void setPercControllo(Float percControllo) {
		this.percControllo = percControllo;
	}
	public Float getPercContrattuali() {
		return percContrattuali;
	}
	public void setPercContrattuali(Float percContrattuali) {
		this.percContrattuali = percContrattuali;
	}
	
	
	
}
