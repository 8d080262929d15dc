package mnp.xml.dao.gisp.retreive;

/**
 * Group of elements with no element of its own (its fields are written directly inside the
 * parent element; see the parent's descriptor).
 */
public class OutputTypeSequence implements java.io.Serializable {

	private Attributi _Attributi;
	private Carta _Carta;
	private HomeZone _HomeZone;
	private Servizi _Servizi;
	private Risorse_rete _Risorse_rete;

	public OutputTypeSequence() {
	}

	public Attributi getAttributi() {
		return _Attributi;
	}

	public void setAttributi(Attributi attributi) {
		_Attributi = attributi;
	}

	public Carta getCarta() {
		return _Carta;
	}

	public void setCarta(Carta carta) {
		_Carta = carta;
	}

	public HomeZone getHomeZone() {
		return _HomeZone;
	}

	public void setHomeZone(HomeZone homeZone) {
		_HomeZone = homeZone;
	}

	public Servizi getServizi() {
		return _Servizi;
	}

	public void setServizi(Servizi servizi) {
		_Servizi = servizi;
	}

	public Risorse_rete getRisorse_rete() {
		return _Risorse_rete;
	}

	public void setRisorse_rete(Risorse_rete risorse_rete) {
		_Risorse_rete = risorse_rete;
	}

}
