package mnp.objects.ui;

/**
 * Holds four incoming notification fields as plain Strings, null until set; dataOdierna is kept as
 * text, not parsed to a date.
 */
public class RicezioneNotificaGispBean
{

    private String dataOdierna;
    private String msisdn;
    private String tipoEvento;
    private String idRichiesta;
    
    
	public String getDataOdierna() {
		return dataOdierna;
	}

	public void setDataOdierna(String dataOdierna) {
		this.dataOdierna = dataOdierna;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

}
