/*
 * Builds inbound discard records of the AbstractMnpMspScartiIn type, setting the inherited fields
 * in one of three ways: none, only the outcome field esito, or all of them from constructor
 * arguments.
 */
package mnp.database.hb.dto.msp;

public class MnpMspcoopScartiIn extends AbstractMnpMspScartiIn{
	public MnpMspcoopScartiIn (){
		super();
	}
	
	/**
	 * Sets only esito, leaving every other inherited field as the superclass constructor left it.
	 */
	public MnpMspcoopScartiIn (String esito){
		super();
		this.esito=esito;
	}
	
	/**
	 * Every argument is a String copied by position into the inherited field of the same name, so
	 * two swapped arguments still compile and land in the wrong fields.
	 */
	public MnpMspcoopScartiIn (String codiceOperatoreDonating,String prefissoTim,String numTelTim,String prefissoAom,
			String numTelAom,String iccidAom,String codiceFiscale,String partitaIva,String codicePrePostPagato,
			String dataCutOver,String cognomeCliente,String nomeCliente,String ragioneSociale,String tipoDocumento,
			String numeroDocumento,String dataRichiesta,String tipoOperazione,String tecnologia,String imsi,
			String esito,String filler,String idreqInfobus , String tipoServizioSistemaMitt,
	 String recordScartato, String codiceDealer,String codProfiloTariffario,String descProfiloTariffario,String flagTc){
		super();
		this.codiceOperatoreDonating=codiceOperatoreDonating;
		this.prefissoTim=prefissoTim;
		this.numTelTim=numTelTim;
		this.prefissoAom=prefissoAom;
		this.numTelAom=numTelAom;
		this.iccidAom=iccidAom;
		this.codiceFiscale=codiceFiscale;
		this.partitaIva=partitaIva;
		this.codicePrePostPagato=codicePrePostPagato;
		this.dataCutOver=dataCutOver;
		this.cognomeCliente=cognomeCliente;
		this.nomeCliente=nomeCliente;
		this.ragioneSociale=ragioneSociale;
		this.tipoDocumento=tipoDocumento;
		this.numeroDocumento=numeroDocumento;
		this.dataRichiesta=dataRichiesta;
		this.tipoOperazione=tipoOperazione;
		this.tecnologia=tecnologia;
		this.imsi=imsi;
		this.esito=esito;
		this.filler=filler;
		this.idreqInfobus=idreqInfobus;
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
		this.recordScartato = recordScartato;
		this.codiceDealer = codiceDealer;
		this.codProfiloTariffario = codProfiloTariffario;
		this.descProfiloTariffario = descProfiloTariffario;
		this.flagTc = flagTc;
	}

}
