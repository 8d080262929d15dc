/*
 * Extends AbstractMspDTO with an order code and a sub-system value. It overrides the parent's
 * accessors for flagFurto, flagPrevalidazione, codiceGruppo and msisdnParliSubito so that they
 * read and write fields declared here. Code holding the object through the parent type reaches
 * these fields too.
 */
package mnp.objects.dao.sistemiConsumer.msp;

public class MspDTO extends AbstractMspDTO 
{
	private static final long serialVersionUID = 2L;

	private String codiceOrdine = null;
	private String subSys = null;
	private String flagFurto;
	private String flagPrevalidazione;
	private String codiceGruppo;
	private String msisdnParliSubito;
	
	public MspDTO()
	{
		super();
	}

	public String getCodiceOrdine(){
		return this.codiceOrdine;
	}
	public void setCodiceOrdine(String newCodiceOrdine){
		this.codiceOrdine = newCodiceOrdine;
	}

	public String getSubSys(){
		return this.subSys;
	}
	public void setSubSys(String newSubSys){
		this.subSys = newSubSys;
	}

	/**
	 * Each overridden getter and setter pair uses this class's own field, so a read returns what
	 * the matching setter stored here.
	 */
	@Override
	public String getCodiceGruppo() {
		return codiceGruppo;
	}

	@Override
	public void setCodiceGruppo(String codiceGruppo) {
		this.codiceGruppo = codiceGruppo;
	}
	@Override
	public String getFlagFurto() {
		return flagFurto;
	}

	@Override
	public void setFlagFurto(String flagFurto) {
		this.flagFurto = flagFurto;
	}

	@Override
	public String getFlagPrevalidazione() {
		return flagPrevalidazione;
	}

	@Override
	public void setFlagPrevalidazione(String flagPrevalidazione) {
		this.flagPrevalidazione = flagPrevalidazione;
	}

	@Override
	public String getMsisdnParliSubito() {
		return msisdnParliSubito;
	}

	@Override
	public void setMsisdnParliSubito(String msisdnParliSubito) {
		this.msisdnParliSubito = msisdnParliSubito;
	}
}
