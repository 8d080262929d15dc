package mnp.objects.dbcgo;

import java.util.Date;

/**
 * Richiesta da DBCGO di spostare la data cut over di un gruppo di richieste (progetto ad hoc),
 * con l'esito (1 applicata, 0 no), il messaggio e il numero di richieste aggiornate.
 */
public class DbcGoUpdateDco implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String codiceGruppo;
	private Date dataCutOverToUpdate;
	private int esito;
	private String messaggio;
	private int numRichiesteUpdate;

	public String getCodiceGruppo() {
		return codiceGruppo;
	}

	public void setCodiceGruppo(String codiceGruppo) {
		this.codiceGruppo = codiceGruppo;
	}

	public Date getDataCutOverToUpdate() {
		return dataCutOverToUpdate;
	}

	public void setDataCutOverToUpdate(Date dataCutOverToUpdate) {
		this.dataCutOverToUpdate = dataCutOverToUpdate;
	}

	public int getEsito() {
		return esito;
	}

	public void setEsito(int esito) {
		this.esito = esito;
	}

	public String getMessaggio() {
		return messaggio;
	}

	public void setMessaggio(String messaggio) {
		this.messaggio = messaggio;
	}

	public int getNumRichiesteUpdate() {
		return numRichiesteUpdate;
	}

	public void setNumRichiesteUpdate(int numRichiesteUpdate) {
		this.numRichiesteUpdate = numRichiesteUpdate;
	}

}
