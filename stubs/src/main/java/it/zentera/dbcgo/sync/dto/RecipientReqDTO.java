/*
 * Stand-in for the DBCGO DTO RecipientReqDTO, the argument of SyncService.notifyRecipientReq (remote
 * EJB of the DBCGO system). DbcGoController fills its public fields.
 */
package it.zentera.dbcgo.sync.dto;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class RecipientReqDTO implements Serializable {

	public String businessId;
	public String canale;
	public String causaleAccodamento;
	public String codAccordo;
	public String codOfferta;
	public String codProfiloTariffario;
	public String codiceDealer;
	public String codiceFiscalePartitaIva;
	public String codiceGruppo;
	public String codiceIstat;
	public String codiceOperatoreDonEffettivo;
	public String codiceOperatoreDonating;
	public String codiceOperatoreRecEffettivo;
	public String codiceOperatoreRecipient;
	public String codiceOrdine;
	public String codicePdv;
	public String codicePrePostPagato;
	public String codiceRifiutoValidazione;
	public String cognomeCliente;
	public Date dataAcquisizione;
	public Date dataCutOver;
	public Date dataCutOverCalc;
	public Date dataPresaInCarico;
	public Date dataRicezioneRichiesta;
	public Date dataTransizioneStato;
	public Date dataValidazioneMax;
	public Date data_cut_over_eff;
	public Date data_validazione_eff;
	public String descAccordo;
	public String descOfferta;
	public String descanaleVendita;
	public String descrProfiloTariffario;
	public int flagEsp;
	public String flagFurto;
	public String flagPrevalidazione;
	public String flagTrasferimentoCredito;
	public String iccdSerialNumber;
	public int idPrioritaMnp;
	public String idRichiesta;
	public String imsi;
	public String msisdn;
	public String msisdnParliSubito;
	public String nomeCliente;
	public String nomeOt;
	public String numeroDocumento;
	public int numeroInvii;
	public String ragioneSociale;
	public int richiestaAdHoc;
	public int richiestaAdHocAom;
	public String sistemaMittente;
	public String sottoCanale;
	public int stato;
	public Timestamp timestamp;
	public String tipoAccountCim;
	public String tipoCliente;
	public String tipoDocumento;
	public String tipoOperazione;

	public RecipientReqDTO() {
	}

}
