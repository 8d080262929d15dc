/*
 * Stand-in for the DBCGO DTO DonorReqDTO, the argument of SyncService.notifyDonorReq (remote EJB of
 * the DBCGO system). DbcGoController fills its public fields.
 */
package it.zentera.dbcgo.sync.dto;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class DonorReqDTO implements Serializable {

	public String abbonatoPrepagato;
	public String businessId;
	public String codiceFiscalePartitaIva;
	public String codiceGruppo;
	public String codiceIstat;
	public String codiceOperatoreDonEffettivo;
	public String codiceOperatoreDonating;
	public String codiceOperatoreRecEffettivo;
	public String codiceOperatoreRecipient;
	public String codicePrePostPagato;
	public String codiceRifiutoValidazione;
	public String cognomeCliente;
	public Date dataCutOver;
	public Date dataCutOverCalc;
	public Date dataPresaInCarico;
	public Date dataRicezioneRichiesta;
	public Date dataTransizioneStato;
	public Date dataValidazioneMax;
	public Date data_cut_over_eff;
	public Date data_validazione_eff;
	public String descrizioneEsitoGisp;
	public String esitoCas;
	public int flagEsp;
	public String flagFurto;
	public String flagPrevalidazione;
	public String flagTrasferimentoCredito;
	public String iccdSerialNumber;
	public String idRichiesta;
	public String imsi;
	public int ipotesiRifiuto;
	public String marcaggio;
	public String msisdn;
	public String nomeCliente;
	public String nomeOtGeo;
	public String nomeOtLeg;
	public String numeroDocumento;
	public String prevalidazione;
	public String ragioneSociale;
	public String richiestaAdHoc;
	public String richiestaAdHocAom;
	public String sottoMarcaggio;
	public int stato;
	public String statoLineaGisp;
	public Timestamp timestamp;
	public String tipoCliente;
	public String tipoDocumento;

	public DonorReqDTO() {
	}

}
