/*
 * Plain mutable holder for the last process of a request: request id, reception date, process
 * value and a receiving operator code, with one getter and setter per field and no checks. The
 * Date is stored and returned by reference, so a caller that changes it afterwards also changes
 * what this object holds.
 */
package mnp.objects;

import java.util.Date;

public class UltimoProcesso {
	
	private String id_richiesta;
	private Date dataricezionerichiesta;
	private String processo;
	private String codiceOperatoreRec;
	
	

	public String getId_richiesta() {
		return id_richiesta;
	}
	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	public Date getDataricezionerichiesta() {
		return dataricezionerichiesta;
	}
	public void setDataricezionerichiesta(Date dataricezionerichiesta) {
		this.dataricezionerichiesta = dataricezionerichiesta;
	}
	public String getProcesso() {
		return processo;
	}
	public void setProcesso(String processo) {
		this.processo = processo;
	}
	public String getCodiceOperatoreRec() {
		return codiceOperatoreRec;
	}
	public void setCodiceOperatoreRec(String codiceOperatoreRec) {
		this.codiceOperatoreRec = codiceOperatoreRec;
	}
	
	
}
