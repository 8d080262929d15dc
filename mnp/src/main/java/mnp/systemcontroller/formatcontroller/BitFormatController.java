/*
 * Checks and splits fixed-width 711-character activation lines into an MnpBitScartiIn, keeping the
 * rejection reason of the first check that fails. Each public check method reads the fields left
 * to right by cumulative width and stores every value. It runs the matching private validator only
 * while the line is still valid, so later validators are skipped after the first failure.
 * Validators return a FormatResult; a failing one clears the shared isValido flag and its reason
 * is copied into the scarto. Results live on the instance and are replaced by the next call, so
 * read isValido, getMnpBitScartiIn or getMnpBitInRec before checking another line; the static
 * helpers copy fields between MnpBitScartiIn and MnpBitInRec, converting the three dates through
 * DateUtils.
 */
package mnp.systemcontroller.formatcontroller;

import java.util.Date;

import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpBitInRec;
import mnp.database.hb.dto.MnpBitScartiIn;
import mnp.internalflow.in.Codici_Scarto;
import mnp.log.ProcessLogger;
import mnp.manager.olo.OloHelper;
import mnp.objects.FormatResult;
import mnp.utility.DateUtils;

/**
 * Keeps the state of one parse in instance fields, so an instance checks one line at a time. The
 * two check methods share every private validator. They differ only in how the ICCID and the
 * codice fiscale are validated, and in whether the flag furto relaxes the ICCID rule.
 */
public class BitFormatController extends FormatController implements Codici_Scarto {
	
	protected ProcessLogger log = null;
	/**
	 * Outcome of the line being checked. It is set true at the start of each check method and set
	 * false by whichever check fails first. Every later check tests it before running, so the
	 * reason stored in the scarto is always the one from the first failure.
	 */
	private boolean isValido;
	/**
	 * Written only by setMnpBitInRec. getMnpBitInRec passes it to copyFromScartoToRec, which
	 * builds and returns a new MnpBitInRec instead of filling the one passed in.
	 */
	private MnpBitInRec mnpBitInRec;
	/**
	 * Replaced by a new instance at the start of each check method. For a line of the right length
	 * it receives every field read, valid or not, plus the rejection reason. For a line of the
	 * wrong length it receives only the truncated raw line and its reason.
	 */
	private MnpBitScartiIn mnpBitScartiIn;

	// Definizioni per i campi del tracciato di attivazione:
	private static final int TIPO_SPEDIZIONE = 2;
	/**
	 * Widths in characters of the fixed-width fields. The widths the check methods read, in
	 * reading order, are
	 * 2+15+22+4+3+3+10+5+10+30+16+3+30+10+12+2+20+50+70+10+15+10+18+1+5+50+10+150+10+50+50+1+1+13,
	 * which add up to 711, the line length both methods require. Changing one width shifts every
	 * later field, and the 711 in both methods would need the same change.
	 */
	private static final int COD_SERVICE_ORDER = 15;
	private static final int ASSET_USES = 22;
	private static final int DONATING_COD_OP = 4;
	private static final int COD_PRE_POST = 3;
	private static final int PREFISSO_TIM = 3;
	private static final int NUMERO_TIM = 10;
	private static final int PREFISSO_OLO = 5;
	private static final int NUMERO_OLO = 10;
	private static final int ICC_ID_OLO = 30;
	private static final int COD_FIS_CLI_OLO = 16;
	private static final int TIPO_DOC_IDENTITA = 3;
	private static final int NUM_DOC_IDENTITA = 30;
	private static final int DATA_RICHIESTA = 10;
	private static final int COD_CONTRATTO = 12;
	private static final int OT_COD = 2;
	private static final int NOME_CLIENTE_PF = 20;
	private static final int COGNOME_CLIENTE_PF = 50;
	private static final int DENOMINAZIONE_PG = 70;
	private static final int DATA_CUTOVER = 10;
	private static final int IMSI_TIM = 15;
	private static final int DATA_INVIO_RICHIESTA = 10;
	private static final int COD_RICHIESTA = 18;
	private static final int PROGETTO_AD_HOC = 1;
	private static final int BIT_UPD_ID_RICHIESTA = 64;
	private static final int BIT_UPD_COD_GRUPPO = 12;
	private static final int BIT_UPD_MSISDN = 13;
	private static final int BIT_UPD_DCO = 10;
	private static final int BIT_UPD_TIPO_SPEDIZIONE = 2;
	private static final int COD_OFFERTA = 5;
	private static final int DESC_OFFERTA = 50;
	private static final int COD_ACCORDO = 10;
	private static final int DESC_ACCORDO = 150;
	private static final int COD_PROFILO_TARIFFARIO = 10;
	private static final int DESC_PROFILO_TARIFFARIO = 50;
	private static final int DESCANALE_VENDITA = 50;
	private static final int FLAG_TRASFERIMENTO_CREDITO = 1;
	private static final int FLAG_FURTO = 1;
	private static final int MSISDN_PARLI_SUBITO = 13;
	
	/**
	 * Procede alla verifica e conversione di un record
	 * @param tracciato
	 * @return
	 * @throws Exception
	 */
	public boolean checkTracciatoAttivazione(String tracciato) throws Exception{
		
		// Parses one line. The ICCID is mandatory for PRP lines unless the flag furto is "Y", and
		// the codice fiscale is mandatory only for POP lines. Returns true only when no check
		// failed. A line of any other length than 711 is rejected without reading fields, and an
		// exception from a validator is printed with the current cursore and rethrown.
		String tempString = "";
		int cursore = 0;
		
		// The reset comes first because the instance is reused across lines. Without it, a failure
		// on the previous line would leave isValido false and skip every guarded check on this
		// one.
		isValido = true;
		mnpBitScartiIn = new MnpBitScartiIn();
		FormatResult result = null;
		// Kept for checkcod_fis and for the deferred checkiccid call, since both depend on PRP
		// versus POP.
		String sPrePostPagato = null;
		String tipo_spedizione = null;
		
		int lunghezzaLinea = 711;		
		if (tracciato.length() == lunghezzaLinea) {

				try {
				
				// Stored without a check of its own. The value "03" tightens three later rules:
				// the donating operator must be "TIMT", the numero OLO must match prefix_tim and
				// NUMERO_TIM even when the lookup returns "TIMG", and the cut-over date becomes
				// mandatory.
				tipo_spedizione = tracciato.substring(cursore, cursore+TIPO_SPEDIZIONE).trim();
				cursore+=TIPO_SPEDIZIONE;
				mnpBitScartiIn.setTipoSpedizione(tipo_spedizione);
				
				/*
				 * 1)la stringa non è nulla
				 * 2)non contiene <,> '
				 * 3) il CAMPO non vuoto e non nullo
				 */				
				tempString = tracciato.substring(cursore, cursore+COD_SERVICE_ORDER).trim();
				// Not guarded by isValido because it is the first check after the reset, when the
				// flag is always true.
				result = checkCod_Service(tempString);
				if (!result.isValido()) {
					setValido(false);
					mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
				mnpBitScartiIn.setCodServiceOrder(tempString);
				// Each field advances cursore by its width after being stored, so offsets are
				// cumulative: TIPO_SPEDIZIONE covers 0-1, COD_SERVICE_ORDER 2-16 and ASSET_USES
				// 17-38.
				cursore+=COD_SERVICE_ORDER;
			
				/*
				 * 1)la stringa non è nulla
				 * 2)non contiene <,> '
				 */
				tempString = tracciato.substring(cursore, cursore+ASSET_USES).trim();
				// Every later check follows this pattern. It runs only while the line is still
				// valid, so after one check fails the rest are skipped and the scarto keeps the
				// first reason. The field value is still stored, so the scarto holds the whole
				// line.
				if (isValido()) {
					result = checkAsset_Uses(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setAssetUses(tempString);
				cursore+=ASSET_USES;
			
				/*
				 * 1)l'operatore donating appartiene al gruppo delle OLO, nel caso di tipo_spedizione=03 deve essere TIMT
				 * 2)la stringa non è nulla
				 * 3)non contiene caratteri xml non validi (< >)
				 */
				tempString = tracciato.substring(cursore, cursore+DONATING_COD_OP).trim();
				if (isValido()) {
					// Needs tipo_spedizione from the first field. The donating code stored just
					// after is read back later by checkpre_olo and checkPrj_hoc.
					result = checkDonating_cod_op(tempString, tipo_spedizione);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setDonatingCodOp(tempString);
				cursore+=DONATING_COD_OP;
	
				/*
				 * 1)PRP o POP
				 * 2)la stringa non è nulla
				 * 3)non contiene caratteri xml non validi (<, >)
				 */
				tempString = tracciato.substring(cursore, cursore+COD_PRE_POST).trim();
				if (isValido()) {
					// Passes only exactly "PRP" or "POP". So whenever checkcod_fis or checkiccid
					// runs on a still-valid line, sPrePostPagato holds one of these two values.
					result = checkcod_pre_post(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				sPrePostPagato = tempString;
				mnpBitScartiIn.setCodPrePost(tempString);
				cursore+=COD_PRE_POST;
				
				// Send blank instead of null
				String prefix_tim = tracciato.substring(cursore, cursore+PREFISSO_TIM).trim();
				mnpBitScartiIn.setPrefissoTim(prefix_tim);
				cursore+=PREFISSO_TIM;
			
				/*
				 * 1)prefisso tim numerico e associato a un operatore
				 * 2)numero tim numerico, da 6 a 10 cifre
				 */
				tempString = tracciato.substring(cursore, cursore+NUMERO_TIM).trim();
				if (isValido()) {
					// An empty prefix passes here. A non-empty one must parse as a number, and
					// prefix plus number must be known to OloHelper. A lookup failure is rethrown
					// rather than turned into a rejection.
					result = checkpre_tim(prefix_tim, tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				
				if (isValido()) {
					// An empty number also passes, so prefix_tim and NUMERO_TIM are each optional
					// on their own. The two checks below then require both to be present or both
					// to be empty.
					result = checknum_tim(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setNumeroTim(tempString);
				cursore+=NUMERO_TIM;
	
				// Verifica se il tracciato di attivazione è coerente
				// Prefisso tim senza numero di telefono o numero di telefono senza prefisso tim.
				if (isValido() && mnpBitScartiIn.getPrefissoTim().equals("") && !mnpBitScartiIn.getNumeroTim().equals("")) {
					setValido(false);
					mnpBitScartiIn.setCausaleScarto("PREFISSO TIM NON ESISTENTE");
				}
				if (isValido() && !mnpBitScartiIn.getPrefissoTim().equals("") && mnpBitScartiIn.getNumeroTim().equals("")) {
					setValido(false);
					mnpBitScartiIn.setCausaleScarto("NUMERO TIM NON ESISTENTE");
				}

				// The OLO prefix is read before the number because checkpre_olo looks both up
				// together. cursore moves past the prefix before the number is cut out.
				String prefix_olo = tracciato.substring(cursore, cursore + PREFISSO_OLO).trim();
				
				cursore+=PREFISSO_OLO;
				
				tempString = tracciato.substring(cursore, cursore+NUMERO_OLO).trim();
				
				// Verifica il prefisso OLO				
				if (isValido()) {
					// On success the stored prefix drops its first two characters, so "39335"
					// becomes "335". On failure the whole 5-character value is kept, so the scarto
					// shows what was rejected.
					result = checkpre_olo(prefix_olo, tempString, mnpBitScartiIn.getDonatingCodOp());
					
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
						//Viene messo il prefisso che ha scatenato l'errore
						mnpBitScartiIn.setPrefissoOlo(prefix_olo);
					} else {
						// Il prefisso OLO valido è di 5 cifre e inizia con 39:
						// si conserva la parte senza il 39
						mnpBitScartiIn.setPrefissoOlo(prefix_olo.substring(2));
					}
				} else {
					// When an earlier check has already failed, the prefix is stored exactly as
					// read, with any leading "39" still in place.
					mnpBitScartiIn.setPrefissoOlo(prefix_olo);
				}

				// Verifica il numero OLO				
				if (isValido()) {
					// Receives the stored prefix, which after a passing checkpre_olo always has 3
					// characters. That is why checknum_olo's length-3 comparison with prefix_tim
					// applies here.
					result = checknum_olo(tempString, mnpBitScartiIn.getPrefissoOlo(), mnpBitScartiIn.getPrefissoTim(), mnpBitScartiIn.getNumeroTim(), tipo_spedizione);

					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setNumeroOlo(tempString);
				cursore+=NUMERO_OLO;

				// L'ICCID viene verificato dopo la lettura del flag furto
				String iccidOlo = tracciato.substring(cursore, cursore+ICC_ID_OLO).trim();
				cursore+=ICC_ID_OLO;

				tempString = tracciato.substring(cursore, cursore+COD_FIS_CLI_OLO).trim();
				
				/*
				 * 1) obbligatorio per i clienti POP
				 * 2) non contiene '
				 */
				if (isValido()) {
					// The codice fiscale may be empty unless the line is POP. A value that is
					// checked must still pass the apostrophe test and isValidXMLData.
					result = checkcod_fis(tempString, sPrePostPagato);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setCodFisCliOlo(tempString);
				cursore+=COD_FIS_CLI_OLO;
				
				// tipo documento e numero documento sono diventati obsoleti		
				tempString = tracciato.substring(cursore, cursore+TIPO_DOC_IDENTITA).trim();
				if (isValido()) {
				}
				mnpBitScartiIn.setTipoDocIdentita(tempString);
				cursore+=TIPO_DOC_IDENTITA;
			
				tempString = tracciato.substring(cursore, cursore+NUM_DOC_IDENTITA).trim();
				if (isValido()) {
				}
				mnpBitScartiIn.setNumDocIdentita(tempString);
				cursore+=NUM_DOC_IDENTITA;

				tempString = tracciato.substring(cursore, cursore+DATA_RICHIESTA).trim();
				if (isValido()) {
					// Mandatory date of exactly 10 characters that must also satisfy the inherited
					// checkDataisOk.
					result = checkdata_ric(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setDataRichiesta(tempString);
				cursore+=DATA_RICHIESTA;

				tempString = tracciato.substring(cursore, cursore+COD_CONTRATTO).trim();
				if (isValido()) {
					result = checkcod_contr(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setCodContratto(tempString);
				cursore+=COD_CONTRATTO;
	
				tempString = tracciato.substring(cursore, cursore+OT_COD).trim();
				if (isValido()) {
					// Accepts only the listed codes, in any letter case.
					result = checkot_cod(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setOtCod(tempString);
				cursore+=OT_COD;

				// Name and surname are stored here without a check. They are validated together
				// with the denominazione once all three have been read.
				tempString = tracciato.substring(cursore, cursore+NOME_CLIENTE_PF).trim();
				mnpBitScartiIn.setNomeClientePf(tempString);
				cursore+=NOME_CLIENTE_PF;		

				tempString = tracciato.substring(cursore, cursore+COGNOME_CLIENTE_PF).trim();
				mnpBitScartiIn.setCognomeClientePf(tempString);
				cursore+=COGNOME_CLIENTE_PF;

				tempString = tracciato.substring(cursore, cursore+DENOMINAZIONE_PG).trim();				
				mnpBitScartiIn.setDenominazionePg(tempString);
				if (isValido()) {
					// Reads the three values back from the scarto, so all three setters must run
					// before this call.
					result = checknome_cognome_denominaz(mnpBitScartiIn.getNomeClientePf(), mnpBitScartiIn.getCognomeClientePf(), mnpBitScartiIn.getDenominazionePg());
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				cursore+=DENOMINAZIONE_PG;
	
				tempString = tracciato.substring(cursore, cursore+DATA_CUTOVER).trim();
				if (isValido()) {
					// An empty cut-over date is accepted unless tipo_spedizione is "03".
					result = checkdata_cutover(tempString, tipo_spedizione);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setDataCutOver(tempString);
				cursore+=DATA_CUTOVER;

				tempString = tracciato.substring(cursore, cursore+IMSI_TIM).trim();
				if (isValido()) {
					result = checkimsi(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setImsiTim(tempString);
				cursore+=IMSI_TIM;
			
				tempString = tracciato.substring(cursore, cursore+DATA_INVIO_RICHIESTA).trim();			
				if (isValido()) {
					result = checkdata_inv_ric(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setDataInvioRichiesta(tempString);
				cursore+=DATA_INVIO_RICHIESTA;

				tempString = tracciato.substring(cursore, cursore+COD_RICHIESTA).trim();
				if (isValido()) {
					result = checkcod_ric(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setCodRichiesta(tempString);
				cursore+=COD_RICHIESTA;

				tempString = tracciato.substring(cursore, cursore+PROGETTO_AD_HOC).trim();
				if (isValido()) {
					// Uses the donating code stored earlier. For an operator that
					// AnagOperatori.isVirtualTIMG reports true, the field must be empty; otherwise
					// it may be empty or "9".
					result = checkPrj_hoc(tempString, mnpBitScartiIn.getDonatingCodOp());
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setProgettoAdHoc(tempString);
				
				// Il campo deve essere valorizzato
				if ( null == mnpBitScartiIn.getProgettoAdHoc() ) {
					mnpBitScartiIn.setProgettoAdHoc("");
				}
				
				cursore+=PROGETTO_AD_HOC;

				tempString = tracciato.substring(cursore, cursore+COD_OFFERTA).trim();
				if(isValido()){
					// These descriptive fields are optional. chkBadCharacter accepts an empty
					// value and rejects only < or >, without the apostrophe test the earlier
					// fields get.
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setCodOfferta(tempString);
				cursore+=COD_OFFERTA;
				
				tempString = tracciato.substring(cursore, cursore+DESC_OFFERTA).trim();
				if(isValido()){
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setDescOfferta(tempString);
				cursore+=DESC_OFFERTA;

				tempString = tracciato.substring(cursore, cursore+COD_ACCORDO).trim();
				if(isValido()){
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						// The reason is written as a literal here, but it is the same text
						// chkBadCharacter returns, so the stored reason matches the other
						// descriptive fields.
						mnpBitScartiIn.setCausaleScarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
					}
				}
				mnpBitScartiIn.setCodAccordo(tempString);
				cursore+=COD_ACCORDO;

				tempString = tracciato.substring(cursore, cursore+DESC_ACCORDO).trim();
				if(isValido()){
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
					}
				}
				mnpBitScartiIn.setDescAccordo(tempString);
				cursore+=DESC_ACCORDO;

				tempString = tracciato.substring(cursore, cursore+COD_PROFILO_TARIFFARIO).trim();
				if(isValido()){
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setCodProfiloTariffario(tempString);
				cursore+=COD_PROFILO_TARIFFARIO;

				tempString = tracciato.substring(cursore, cursore + DESC_PROFILO_TARIFFARIO).trim();
				if(isValido()){
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setDescProfiloTariffario(tempString);
				cursore+=DESC_PROFILO_TARIFFARIO;

				tempString = tracciato.substring(cursore, cursore + DESCANALE_VENDITA).trim();
				if(isValido()){
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setDescanaleVendita(tempString);
				cursore+=DESCANALE_VENDITA;

				tempString = tracciato.substring(cursore, cursore + FLAG_TRASFERIMENTO_CREDITO).trim();
				if(isValido()){
					// Validated by the inherited verificaFlagTrasferimentoCredito. A failing flag
					// gets a fixed reason rather than one taken from a FormatResult.
					if( !verificaFlagTrasferimentoCredito(tempString) ){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto("FORMATO FLAG RIACCREDITO ERRATO");
					}
				}
				mnpBitScartiIn.setFlagTc(tempString);
				cursore+=FLAG_TRASFERIMENTO_CREDITO;
				
				tempString = tracciato.substring(cursore, cursore + FLAG_FURTO).trim();								
				if(isValido()){
					if( !verificaFlagFurto(tempString) ){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto("FORMATO CAMPO FLAG FURTO ERRATO");					
					}
				}				
				mnpBitScartiIn.setFlagFurto(tempString);
				
				if(isValido()){
					// L'ICCID non è obbligatorio per i PRP in caso di furto
					boolean isFlagFurtoY = tempString.equalsIgnoreCase("Y");
					// Validates the ICCID read at offset 74 now that the flag is known. The value
					// is stored afterwards whatever the outcome.
					result = checkiccid(iccidOlo, sPrePostPagato, isFlagFurtoY);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setIccidOlo(iccidOlo);
				cursore+=FLAG_FURTO;

				// The last field is stored without a check. After it, cursore equals 698 + 13 =
				// 711, the whole line.
				tempString = tracciato.substring(cursore, cursore+MSISDN_PARLI_SUBITO).trim();
				mnpBitScartiIn.setMsisdnParliSubito(tempString);
				cursore+=MSISDN_PARLI_SUBITO;
				
				} catch (Exception e) {
					
					// Every substring fits inside a 711-character line, so an exception here comes
					// from a called check or DTO method, such as checkpre_tim rethrowing an
					// OloHelper failure. The printed cursore points at the field being read or
					// just past it. The scarto keeps whatever had been set before the throw.
					System.out.println("Exception: "+e.toString());
					
					System.out.println("ATTENZIONE!! Problemi nel formato " +
							"del file ricevuto. [cursore="+cursore+"]");

					throw e;
				}

		} else {

			// Lines of the wrong length are not split at all: no field is set, and only the raw
			// line and the reason go into the scarto.
			System.out.println("ATTENZIONE!!Esiste una riga di lunghezza " +
							tracciato.length() + ". Da tracciato la " +
							"lunghezza deve essere " + lunghezzaLinea);

			System.out.println("Riga scartata: " + tracciato);
			setValido(false);

			// Il record scartato viene troncato a 499 caratteri
			int app_lung = tracciato.length();
			if (app_lung > 499) {
				app_lung = 499;
			}
			mnpBitScartiIn.setRecordScartato(tracciato.substring(0,app_lung));
			
			mnpBitScartiIn.setCausaleScarto("LUNGHEZZA RECORD ERRATA");
		}
		// Returns only the flag. The reason for a rejection is read afterwards from
		// getMnpBitScartiIn.
		return isValido();		
		
	}

	/**
	 * Procede alla verifica e conversione di un record.
	 * A differenza di checkTracciatoAttivazione, l'ICCID viene verificato solo
	 * nel formato e il codice fiscale è sempre obbligatorio.
	 * 
	 * @param tracciato
	 * @return
	 * @throws Exception
	 */
	public boolean checkTracciatoAttivazioneC092022(String tracciato) throws Exception{
		
		// Because the ICCID here no longer depends on the flag furto or on PRP versus POP, it is
		// validated at its own offset. Rejection order therefore follows field order, and no
		// pre/post value is kept for later checks. Length handling, first-failure reporting and
		// the rethrow of exceptions work as in checkTracciatoAttivazione.
		String tempString = "";
		int cursore = 0;
		
		isValido = true;
		mnpBitScartiIn = new MnpBitScartiIn();
		FormatResult result = null;
		String tipo_spedizione = null;
		
		int lunghezzaLinea = 711;		
		if (tracciato.length() == lunghezzaLinea) {

				try {
				
				tipo_spedizione = tracciato.substring(cursore, cursore+TIPO_SPEDIZIONE).trim();
				cursore+=TIPO_SPEDIZIONE;
				mnpBitScartiIn.setTipoSpedizione(tipo_spedizione);
				
				/*
				 * 1)la stringa non è nulla
				 * 2)non contiene <,> '
				 * 3) il CAMPO non vuoto e non nullo
				 */				
				tempString = tracciato.substring(cursore, cursore+COD_SERVICE_ORDER).trim();
				result = checkCod_Service(tempString);
				if (!result.isValido()) {
					setValido(false);
					mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
				mnpBitScartiIn.setCodServiceOrder(tempString);
				cursore+=COD_SERVICE_ORDER;
			
				/*
				 * 1)la stringa non è nulla
				 * 2)non contiene <,> '
				 */
				tempString = tracciato.substring(cursore, cursore+ASSET_USES).trim();
				if (isValido()) {
					result = checkAsset_Uses(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setAssetUses(tempString);
				cursore+=ASSET_USES;
			
				/*
				 * 1)l'operatore donating appartiene al gruppo delle OLO, nel caso di tipo_spedizione=03 deve essere TIMT
				 * 2)la stringa non è nulla
				 * 3)non contiene caratteri xml non validi (< >)
				 */
				tempString = tracciato.substring(cursore, cursore+DONATING_COD_OP).trim();
				if (isValido()) {
					result = checkDonating_cod_op(tempString, tipo_spedizione);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setDonatingCodOp(tempString);
				cursore+=DONATING_COD_OP;
	
				/*
				 * 1)PRP o POP
				 * 2)la stringa non è nulla
				 * 3)non contiene caratteri xml non validi (<, >)
				 */
				tempString = tracciato.substring(cursore, cursore+COD_PRE_POST).trim();
				if (isValido()) {
					result = checkcod_pre_post(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				// The pre/post code is only stored, because no later check in this method reads
				// it.
				mnpBitScartiIn.setCodPrePost(tempString);
				cursore+=COD_PRE_POST;
				
				// Send blank instead of null
				String prefix_tim = tracciato.substring(cursore, cursore+PREFISSO_TIM).trim();
				mnpBitScartiIn.setPrefissoTim(prefix_tim);
				cursore+=PREFISSO_TIM;
			
				/*
				 * 1)prefisso tim numerico e associato a un operatore
				 * 2)numero tim numerico, da 6 a 10 cifre
				 */
				tempString = tracciato.substring(cursore, cursore+NUMERO_TIM).trim();
				if (isValido()) {
					result = checkpre_tim(prefix_tim, tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				
				if (isValido()) {
					result = checknum_tim(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setNumeroTim(tempString);
				cursore+=NUMERO_TIM;
	
				// Verifica se il tracciato di attivazione è coerente
				// Prefisso tim senza numero di telefono o numero di telefono senza prefisso tim.
				if (isValido() && mnpBitScartiIn.getPrefissoTim().equals("") && !mnpBitScartiIn.getNumeroTim().equals("")) {
					setValido(false);
					mnpBitScartiIn.setCausaleScarto("PREFISSO TIM NON ESISTENTE");
				}
				if (isValido() && !mnpBitScartiIn.getPrefissoTim().equals("") && mnpBitScartiIn.getNumeroTim().equals("")) {
					setValido(false);
					mnpBitScartiIn.setCausaleScarto("NUMERO TIM NON ESISTENTE");
				}

				String prefixOlo = tracciato.substring(cursore, cursore + PREFISSO_OLO).trim();
				
				cursore+=PREFISSO_OLO;
				
				tempString = tracciato.substring(cursore, cursore+NUMERO_OLO).trim();
				
				// Verifica il prefisso OLO				
				if (isValido()) {
					result = checkpre_olo(prefixOlo, tempString, mnpBitScartiIn.getDonatingCodOp());
					
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
						//Viene messo il prefisso che ha scatenato l'errore
						mnpBitScartiIn.setPrefissoOlo(prefixOlo);
					} else {
						// Il prefisso OLO valido è di 5 cifre e inizia con 39:
						// si conserva la parte senza il 39
						mnpBitScartiIn.setPrefissoOlo(prefixOlo.substring(2));
					}
				} else {
					mnpBitScartiIn.setPrefissoOlo(prefixOlo);
				}

				// Verifica il numero OLO				
				if (isValido()) {
					result = checknum_olo(tempString, mnpBitScartiIn.getPrefissoOlo(), mnpBitScartiIn.getPrefissoTim(), mnpBitScartiIn.getNumeroTim(), tipo_spedizione);

					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setNumeroOlo(tempString);
				cursore+=NUMERO_OLO;

				String iccidOlo = tracciato.substring(cursore, cursore+ICC_ID_OLO).trim();
				if (isValido()) {
					// Checked as soon as it is read at offset 74. It must be digits only and at
					// most 19 long, and an empty value is accepted whatever the pre/post code or
					// flag furto.
					result = this.checkiccidC092022(iccidOlo); // formato ICCID corretto
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				// Stored right after its check, before cursore moves on to COD_FIS_CLI_OLO.
				mnpBitScartiIn.setIccidOlo(iccidOlo);
				cursore+=ICC_ID_OLO;

				tempString = tracciato.substring(cursore, cursore+COD_FIS_CLI_OLO).trim();
				
				/*
				 * 1) la stringa non è nulla
				 * 2) non contiene '
				 */
				if (isValido()) {
					// Rejects an empty codice fiscale on PRP lines too, which checkcod_fis would
					// accept.
					result = checkcod_fisC092022(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setCodFisCliOlo(tempString);
				cursore+=COD_FIS_CLI_OLO;
				
				// tipo documento e numero documento sono diventati obsoleti		
				tempString = tracciato.substring(cursore, cursore+TIPO_DOC_IDENTITA).trim();
				if (isValido()) {
				}
				mnpBitScartiIn.setTipoDocIdentita(tempString);
				cursore+=TIPO_DOC_IDENTITA;
			
				tempString = tracciato.substring(cursore, cursore+NUM_DOC_IDENTITA).trim();
				if (isValido()) {
				}
				mnpBitScartiIn.setNumDocIdentita(tempString);
				cursore+=NUM_DOC_IDENTITA;

				tempString = tracciato.substring(cursore, cursore+DATA_RICHIESTA).trim();
				if (isValido()) {
					result = checkdata_ric(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setDataRichiesta(tempString);
				cursore+=DATA_RICHIESTA;

				tempString = tracciato.substring(cursore, cursore+COD_CONTRATTO).trim();
				if (isValido()) {
					result = checkcod_contr(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setCodContratto(tempString);
				cursore+=COD_CONTRATTO;
	
				tempString = tracciato.substring(cursore, cursore+OT_COD).trim();
				if (isValido()) {
					result = checkot_cod(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setOtCod(tempString);
				cursore+=OT_COD;

				tempString = tracciato.substring(cursore, cursore + NOME_CLIENTE_PF).trim();
				mnpBitScartiIn.setNomeClientePf(tempString);
				cursore+=NOME_CLIENTE_PF;		

				tempString = tracciato.substring(cursore, cursore+COGNOME_CLIENTE_PF).trim();
				mnpBitScartiIn.setCognomeClientePf(tempString);
				cursore+=COGNOME_CLIENTE_PF;

				tempString = tracciato.substring(cursore, cursore+DENOMINAZIONE_PG).trim();				
				mnpBitScartiIn.setDenominazionePg(tempString);
				if (isValido()) {
					result = checknome_cognome_denominaz(mnpBitScartiIn.getNomeClientePf(), mnpBitScartiIn.getCognomeClientePf(), mnpBitScartiIn.getDenominazionePg());
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				cursore+=DENOMINAZIONE_PG;
	
				tempString = tracciato.substring(cursore, cursore+DATA_CUTOVER).trim();
				if (isValido()) {
					result = checkdata_cutover(tempString, tipo_spedizione);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setDataCutOver(tempString);
				cursore+=DATA_CUTOVER;

				tempString = tracciato.substring(cursore, cursore+IMSI_TIM).trim();
				if (isValido()) {
					result = checkimsi(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setImsiTim(tempString);
				cursore+=IMSI_TIM;
			
				tempString = tracciato.substring(cursore, cursore+DATA_INVIO_RICHIESTA).trim();			
				if (isValido()) {
					result = checkdata_inv_ric(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setDataInvioRichiesta(tempString);
				cursore+=DATA_INVIO_RICHIESTA;

				tempString = tracciato.substring(cursore, cursore+COD_RICHIESTA).trim();
				if (isValido()) {
					result = checkcod_ric(tempString);
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setCodRichiesta(tempString);
				cursore+=COD_RICHIESTA;

				tempString = tracciato.substring(cursore, cursore+PROGETTO_AD_HOC).trim();
				if (isValido()) {
					result = checkPrj_hoc(tempString, mnpBitScartiIn.getDonatingCodOp());
					if (!result.isValido()) {
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}

				}
				mnpBitScartiIn.setProgettoAdHoc(tempString);
				
				// Il campo deve essere valorizzato
				if ( null == mnpBitScartiIn.getProgettoAdHoc() ) {
					mnpBitScartiIn.setProgettoAdHoc("");
				}
				
				cursore+=PROGETTO_AD_HOC;

				tempString = tracciato.substring(cursore, cursore+COD_OFFERTA).trim();
				if(isValido()){
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setCodOfferta(tempString);
				cursore+=COD_OFFERTA;
				
				tempString = tracciato.substring(cursore, cursore+DESC_OFFERTA).trim();
				if(isValido()){
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setDescOfferta(tempString);
				cursore+=DESC_OFFERTA;

				tempString = tracciato.substring(cursore, cursore+COD_ACCORDO).trim();
				if(isValido()){
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
					}
				}
				mnpBitScartiIn.setCodAccordo(tempString);
				cursore+=COD_ACCORDO;

				tempString = tracciato.substring(cursore, cursore+DESC_ACCORDO).trim();
				if(isValido()){
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
					}
				}
				mnpBitScartiIn.setDescAccordo(tempString);
				cursore+=DESC_ACCORDO;

				tempString = tracciato.substring(cursore, cursore+COD_PROFILO_TARIFFARIO).trim();
				if(isValido()){
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setCodProfiloTariffario(tempString);
				cursore+=COD_PROFILO_TARIFFARIO;

				tempString = tracciato.substring(cursore, cursore + DESC_PROFILO_TARIFFARIO).trim();
				if(isValido()){
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setDescProfiloTariffario(tempString);
				cursore+=DESC_PROFILO_TARIFFARIO;

				tempString = tracciato.substring(cursore, cursore + DESCANALE_VENDITA).trim();
				if(isValido()){
					result = chkBadCharacter(tempString);
					if(!result.isValido()){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				}
				mnpBitScartiIn.setDescanaleVendita(tempString);
				cursore+=DESCANALE_VENDITA;

				tempString = tracciato.substring(cursore, cursore + FLAG_TRASFERIMENTO_CREDITO).trim();
				if(isValido()){
					if( !verificaFlagTrasferimentoCredito(tempString) ){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto("FORMATO FLAG RIACCREDITO ERRATO");
					}
				}
				mnpBitScartiIn.setFlagTc(tempString);
				cursore+=FLAG_TRASFERIMENTO_CREDITO;
				
				tempString = tracciato.substring(cursore, cursore + FLAG_FURTO).trim();								
				if(isValido()){
					if( !verificaFlagFurto(tempString) ){
						setValido(false);
						mnpBitScartiIn.setCausaleScarto("FORMATO CAMPO FLAG FURTO ERRATO");					
					}
				}				
				mnpBitScartiIn.setFlagFurto(tempString);
				// The flag furto is still validated and stored, but no ICCID check in this method
				// reads it.
				cursore+=FLAG_FURTO;
				
				tempString = tracciato.substring(cursore, cursore+MSISDN_PARLI_SUBITO).trim();
				mnpBitScartiIn.setMsisdnParliSubito(tempString);
				cursore+=MSISDN_PARLI_SUBITO;
				
				} catch (Exception e) {
					
					System.out.println("Exception: "+e.toString());
					
					System.out.println("ATTENZIONE!! Problemi nel formato " +
							"del file ricevuto. [cursore="+cursore+"]");

					throw e;
				}

		} else {

			System.out.println("ATTENZIONE!!Esiste una riga di lunghezza " +
							tracciato.length() + ". Da tracciato la " +
							"lunghezza deve essere " + lunghezzaLinea);

			System.out.println("Riga scartata: " + tracciato);
			setValido(false);

			// Il record scartato viene troncato a 499 caratteri
			int app_lung = tracciato.length();
			if (app_lung > 499) {
				app_lung = 499;
			}
			mnpBitScartiIn.setRecordScartato(tracciato.substring(0,app_lung));
			
			mnpBitScartiIn.setCausaleScarto("LUNGHEZZA RECORD ERRATA");
		}
		return isValido();		
				
	}
	
	// +--------------------------------+
	// | FUNZIONI DI VERIFICA DEL CAMPO |
	// +--------------------------------+
	
	private FormatResult checkCod_Service(String sAppoggio) {
		// Each validator returns a fresh FormatResult left untouched on success and stops at the
		// first failure, so one result carries one reason. Here an empty value gives "CODICE
		// SERVICE ORDER NULLO", an apostrophe gives "CODICE SERVICE ORDER ERRATO", and a value
		// isValidXMLData does not report as "OK" gives the XML reason.
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {

			if (is_in(sAppoggio,"'")) {
				appoggio.setCodice_scarto("CODICE SERVICE ORDER ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
			
		} else {
			appoggio.setCodice_scarto("CODICE SERVICE ORDER NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}

	/**
	 * Check order decides the reason. Under tipo_spedizione "03", any code other than "TIMT" fails
	 * before the XML check. Otherwise the code must pass AnagOperatori.isValidOperator and must
	 * not be "TIMG". tipo_spedizione is the trimmed first field, so it is never null when this is
	 * called.
	 */
	private FormatResult checkDonating_cod_op(String sAppoggio, String tipo_spedizione) throws Exception {
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {
			
			if( tipo_spedizione.equals("03") && !sAppoggio.equals("TIMT") ){
				appoggio.setCodice_scarto("VALORE CODICE OPERATORE DONATING ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}

			if( !AnagOperatori.isValidOperator(sAppoggio) || "TIMG".equals( sAppoggio ) ){
				appoggio.setCodice_scarto("VALORE CODICE OPERATORE DONATING ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("CODICE OPERATORE DONATING NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	
	/**
	 * Uses an exact-case match, so "prp" fails with the pre/post reason just as any other unlisted
	 * value does.
	 */
	private FormatResult checkcod_pre_post(String sAppoggio) {
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals(""))
		{
			if (!sAppoggio.equals("PRP") && !sAppoggio.equals("POP")) {
				appoggio.setCodice_scarto(" VALORE CODICE PRE POST PAGATO ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("CODICE PRE POST PAGATO NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	
	/**
	 * An empty or null prefix returns the untouched result. Otherwise a prefix Long.parseLong
	 * rejects gives "PREFISSO TIM NON NUMERICO". Prefix "333" with number "1234567" is looked up
	 * as "3331234567", and a null lookup result gives "VALORE PREFISSO TIM ERRATO". A lookup
	 * exception is printed and rethrown, ending the parse of the whole line.
	 */
	private FormatResult checkpre_tim(String prefix, String num) throws Exception {
		FormatResult appoggio = new FormatResult();
		if (prefix != null && !prefix.equals("")) {
			
			String olo;
			try {
				Long.parseLong(prefix);
				olo = null;
			} catch (Exception e) {
				appoggio.setCodice_scarto("PREFISSO TIM NON NUMERICO");
				appoggio.setValido(false);
				return appoggio;
			}
			
			try {
				olo = OloHelper.getInstance().getOloDescByNumber(prefix + num);
			} catch (Exception e) {
				System.out.println("Problemi nella chiamata ad OloHelper");
				throw e;
			}

			// The XML check on the prefix runs only after the lookup has found an operator.
			if ( olo != null ){

				if (!isValidXMLData(prefix).equalsIgnoreCase("OK")) {
					appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
					appoggio.setValido(false);
					return appoggio;
				}
			} else {
				appoggio.setCodice_scarto("VALORE PREFISSO TIM ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
		}
		return appoggio;
	}
	
	/**
	 * An empty value passes. Otherwise the value must parse as a long and then be 6 to 10
	 * characters long. A 20-digit value fails the parse and an 11-digit one fails the length test,
	 * both with "FORMATO NUMERO TIM ERRATO".
	 */
	private FormatResult checknum_tim(String sAppoggio) {
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {
			
			try {
				Long.parseLong(sAppoggio);
			} catch (Exception e) {
				appoggio.setCodice_scarto("FORMATO NUMERO TIM ERRATO");
				appoggio.setValido(false);				
				return appoggio;
			}
			
			if (sAppoggio.length() < 6 || sAppoggio.length() > 10) {
				appoggio.setCodice_scarto("FORMATO NUMERO TIM ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		}
		return appoggio;
	}

    /**
     * The prefix is mandatory, must be 5 characters and must start with "39". After the numeric
     * check it looks up prefix plus number without the leading "39": "39335" with "1234567"
     * becomes "3351234567". A null result fails, and when the donating code is "TIMT" (in any
     * case) the lookup must also return "TIMT". Lookup exceptions are rethrown.
     */
    private FormatResult checkpre_olo(String prefix, String num, String oper_donating) throws Exception {

		FormatResult appoggio = new FormatResult();

		if (prefix != null && !prefix.equals("")) {

			if (prefix.length() != 5 || !prefix.startsWith("39")) {
				appoggio.setCodice_scarto("FORMATO PREFISSO OLO ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}

			String olo;
			try {
				Long.parseLong(prefix);
				olo = null;
			} catch (Exception e) {
				appoggio.setCodice_scarto("VALORE PREFISSO OLO ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}

			try {
				olo = OloHelper.getInstance().getOloDescByNumber((prefix + num).substring(2));
			} catch (Exception e) {
				System.out.println("Problemi nella chiamata ad OloHelper");
				throw e;
			}

			if (olo == null) {
				appoggio.setCodice_scarto("VALORE PREFISSO OLO ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}

			if (oper_donating.equalsIgnoreCase("TIMT") && !olo.equalsIgnoreCase("TIMT")) {
				appoggio.setCodice_scarto("VALORE PREFISSO OLO ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}

			if (isValidXMLData(prefix).equalsIgnoreCase("OK")) {
				return appoggio;
			} else {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("PREFISSO OLO NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
	}
	
	/**
	 * The numero OLO is mandatory, must parse as a long and must be 6 to 10 characters long. When
	 * prefTim and numTim are both non-empty, their concatenation is looked up, and a null result
	 * fails with "VALORE PREFISSO TIM ERRATO". The final XML check runs whether or not that lookup
	 * happened.
	 */
	private FormatResult checknum_olo(String sAppoggio, String prefOlo, String prefTim, String numTim, String tipo_spedizione) throws Exception {
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {

			try {
				Long.parseLong(sAppoggio);
			} catch (Exception e) {
				appoggio.setCodice_scarto("FORMATO NUMERO OLO ERRATO");
				appoggio.setValido(false);				
				return appoggio;
			}
			
			if (sAppoggio.length() < 6 || sAppoggio.length() > 10) {
				appoggio.setCodice_scarto("FORMATO NUMERO OLO ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			
			// Skipped when either prefTim or numTim is empty, in which case the numero OLO needs
			// no match.
			if( !prefTim.trim().equals("") && !numTim.trim().equals("") ) {

				String olo = null;

				try {
					olo = OloHelper.getInstance().getOloDescByNumber(prefTim + numTim);
				} catch (Exception e) {
					System.out.println("Problemi nella chiamata ad OloHelper");
					throw e;
				}
				
				if( null == olo ){
					appoggio.setCodice_scarto("VALORE PREFISSO TIM ERRATO");
					appoggio.setValido(false);
					return appoggio;					
				}

				// A "TIMG" lookup result skips the match unless tipo_spedizione is "03". Otherwise
				// prefTim must equal the 3-character prefOlo and numTim must equal this number.
				// For example, "335" and "1234567" against "335" and "1234567" pass, while against
				// number "7654321" they fail with "VALORE NUMERO TIM ERRATO".
				if( !olo.equalsIgnoreCase("TIMG") || tipo_spedizione.equalsIgnoreCase("03")) {

					String num = prefTim + numTim;

					// Il numero TIM deve coincidere con il numero OLO
					if (num != null && !num.trim().equalsIgnoreCase("") && prefOlo.length() == 3) {
	
						if (!prefTim.equalsIgnoreCase(prefOlo)) {
							appoggio.setCodice_scarto("VALORE PREFISSO TIM ERRATO");
							appoggio.setValido(false);
							return appoggio;
						}
						if (!numTim.equalsIgnoreCase(sAppoggio)) {
							appoggio.setCodice_scarto("VALORE NUMERO TIM ERRATO");
							appoggio.setValido(false);
							return appoggio;
						}
					}
				}
			}

			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
			
		} else {
			appoggio.setCodice_scarto("NUMERO OLO NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	
	/**
	 * Rejects an empty ICCID only on a PRP line whose flag furto is not "Y", so POP lines and PRP
	 * lines flagged "Y" may leave it empty. A non-empty ICCID must be all digits and at most 19
	 * long even though its field is 30 wide, so a 20-digit value fails with "FORMATO ICCID
	 * ERRATO". sPrePost must be non-null, and the caller passes the trimmed field.
	 */
	private FormatResult checkiccid(String sAppoggio, String sPrePost, boolean isFlagFurtoY) {
		FormatResult appoggio = new FormatResult();
		
		if ( sPrePost.equalsIgnoreCase("PRP") && 
			 !isFlagFurtoY &&
			 (sAppoggio == null || sAppoggio.equalsIgnoreCase("")) ) {
			appoggio.setCodice_scarto("ICCID NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if( sAppoggio != null && !sAppoggio.equalsIgnoreCase("") ){
		
			try {
				// Checked as digits only rather than parsed as Long, so a 19-digit value above
				// Long.MAX_VALUE (9223372036854775807), which Long.parseLong would reject, still passes.
				if (!sAppoggio.matches("[0-9]+")) {
					throw new NumberFormatException(sAppoggio);
				}
			} catch (Exception e) {
				appoggio.setCodice_scarto("FORMATO ICCID ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			
			if (sAppoggio.length() > 19) {
				appoggio.setCodice_scarto("FORMATO ICCID ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
			
		}
		
		return appoggio;
	}
	
	/**
	 * Questa funzione serve per verificare che il formato di ICCID sia corretto.
	 * L'ICCID vuoto è accettato.
	 * 
	 * @param sAppoggio
	 * @return
	 */
private FormatResult checkiccidC092022(String sAppoggio) {
	// Applies the same digit, length and XML checks as checkiccid but with no pre/post or flag
	// furto condition, so an empty value always passes.
	FormatResult appoggio = new FormatResult();

	if( sAppoggio != null && !sAppoggio.equalsIgnoreCase("") ){
		
		try {
			if (!sAppoggio.matches("[0-9]+")) {
				throw new NumberFormatException(sAppoggio);
			}
		} catch (Exception e) {
			appoggio.setCodice_scarto("FORMATO ICCID ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if (sAppoggio.length() > 19) {
			appoggio.setCodice_scarto("FORMATO ICCID ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		
	} 
	return appoggio;
}
	
	/**
	 * Enters the content checks when the value is non-empty or the line is not POP. Only an empty
	 * POP value gets "CODICE FISCALE O PARTITA IVA NULLI", while an empty PRP value still goes
	 * through is_in and isValidXMLData.
	 */
	private FormatResult checkcod_fis(String sAppoggio, String cod_pre_post) {
		FormatResult appoggio = new FormatResult();
		if ( (sAppoggio != null && !sAppoggio.equals("")) || !cod_pre_post.equalsIgnoreCase("POP")) {
			if (is_in(sAppoggio,"'")) {
				appoggio.setCodice_scarto("CODICE FISCALE ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("CODICE FISCALE O PARTITA IVA NULLI");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	/**
	 * Questa funzione esegue la verifica del codice fiscale, che è sempre obbligatorio.
	 * @param sAppoggio
	 * @return
	 */
	private FormatResult checkcod_fisC092022(String sAppoggio) {
		// Any empty value fails with "CODICE FISCALE O PARTITA IVA NULLI", regardless of the
		// pre/post code.
		FormatResult appoggio = new FormatResult();
		if ( (sAppoggio != null && !sAppoggio.equals("")) && !sAppoggio.equalsIgnoreCase("") ) {
			if (is_in(sAppoggio,"'")) {
				appoggio.setCodice_scarto("CODICE FISCALE ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("CODICE FISCALE O PARTITA IVA NULLI");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	
	// Tipo documento e numero documento non vengono più inseriti.
	private FormatResult checktipo_doc(String sAppoggio) {
		// The value is mandatory and accepts only "PA", "CI" or "PS", with exact case.
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {
			if (!sAppoggio.equals("PA") && !sAppoggio.equals("CI") && !sAppoggio.equals("PS")) {
				appoggio.setCodice_scarto("VALORE TIPO DOCUMENTO ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("TIPO DOCUMENTO NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	
	// Tipo documento e numero documento non vengono più inseriti.
	private FormatResult checknum_doc(String sAppoggio) {
		// The value is mandatory; it rejects an apostrophe or a value that isValidXMLData does not
		// report as "OK".
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {
			if (is_in(sAppoggio,"'")) {
				appoggio.setCodice_scarto("VALORE NUMERO DOCUMENTO ERRATO ");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("NUMERO DOCUMENTO NULLO ");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	
	/**
	 * A length of exactly 10 is required before checkDataisOk is consulted, so a 9-character value
	 * fails without reaching it, with the same reason.
	 */
	private FormatResult checkdata_ric(String sAppoggio) {
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {
			if (sAppoggio.length() != 10) {
				appoggio.setCodice_scarto("FORMATO DATA RICHIESTA ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!checkDataisOk(sAppoggio)) {
				appoggio.setCodice_scarto("FORMATO DATA RICHIESTA ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("DATA RICHIESTA NULLA");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	
	/**
	 * The contract code is mandatory. Only the apostrophe and XML tests apply, so any other
	 * characters pass.
	 */
	private FormatResult checkcod_contr(String sAppoggio) {
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {
			if (is_in(sAppoggio,"'")) {
				appoggio.setCodice_scarto("FORMATO CODICE CONTRATTO ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("CODICE CONTRATTO NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	
	/**
	 * The apostrophe test runs first and gives the same reason as an unlisted code. So any value
	 * outside C, CN, NE, NO, LO, S1 and S2 (in any case) ends as "VALORE OT ERRATO".
	 */
	private FormatResult checkot_cod(String sAppoggio) {
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {
			if (is_in(sAppoggio,"'")) {
				appoggio.setCodice_scarto("VALORE OT ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if( !sAppoggio.equalsIgnoreCase("C") &&
				!sAppoggio.equalsIgnoreCase("CN") &&
				!sAppoggio.equalsIgnoreCase("NE") &&
				!sAppoggio.equalsIgnoreCase("NO") &&
				!sAppoggio.equalsIgnoreCase("LO") &&
				!sAppoggio.equalsIgnoreCase("S1") &&
				!sAppoggio.equalsIgnoreCase("S2") ){
				appoggio.setCodice_scarto("VALORE OT ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("OT COD NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	
	/*
	 Nome e cognome vanno indicati entrambi oppure nessuno dei due;
	 almeno uno fra nome/cognome e denominazione deve essere valorizzato.
	 */
	private FormatResult checknome_cognome_denominaz(String nomecli_, String cognomecli_, String denominaz_) {
		// Emptiness is judged by the inherited isNull. Accepted combinations are name with
		// surname, denominazione alone, or all three. All empty gives the combined reason, and a
		// name or surname without the other fails. The XML test then runs on all three values,
		// empty ones included.
		FormatResult appoggio = new FormatResult();
		if (isNull(nomecli_) && isNull(cognomecli_) && isNull(denominaz_)) {
			appoggio.setCodice_scarto("NOME CLIENTE NULLO COGNOME CLIENTE NULLO RAGIONE SOCIALE NULLA");
			appoggio.setValido(false);
			return appoggio;
		}
		if (isNull(nomecli_) && !isNull(cognomecli_)) {
			appoggio.setCodice_scarto("NOME CLIENTE NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		if (!isNull(nomecli_) && isNull(cognomecli_)) {
			appoggio.setCodice_scarto("COGNOME CLIENTE NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		if (!isValidXMLData(nomecli_).equalsIgnoreCase("OK") || !isValidXMLData(cognomecli_).equalsIgnoreCase("OK") || !isValidXMLData(denominaz_).equalsIgnoreCase("OK")) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	
	/**
	 * A present value follows the same 10-character and checkDataisOk rules as the request date.
	 * An empty one fails only when tipo_spedizione is "03".
	 */
	private FormatResult checkdata_cutover(String sAppoggio, String tipo_spedizione) {
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {
			if (sAppoggio.length() != 10) {
				appoggio.setCodice_scarto("FORMATO DATA CUT-OVER ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!checkDataisOk(sAppoggio)) {
				appoggio.setCodice_scarto("FORMATO DATA CUT-OVER ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			if (tipo_spedizione.equalsIgnoreCase("03")){
				appoggio.setCodice_scarto("DATA CUT-OVER NULLA");
				appoggio.setValido(false);
				return appoggio;
			}
		}
		return appoggio;
	}
	
	/**
	 * The IMSI is mandatory, but only the apostrophe and XML tests apply; digits and length are
	 * not checked beyond the 15-character field.
	 */
	private FormatResult checkimsi(String sAppoggio) {
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {
			if (is_in(sAppoggio,"'")) {
				appoggio.setCodice_scarto("FORMATO IMSI ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("IMSI NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	
	/**
	 * The asset-uses value is mandatory, with the same apostrophe and XML tests as the service
	 * order.
	 */
	private FormatResult checkAsset_Uses(String sAppoggio) {
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {
			if (is_in(sAppoggio,"'")) {
				appoggio.setCodice_scarto("ASSET USES ERRATO");
				appoggio.setValido(false);				
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);				
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("ASSET USES NULLO");
			appoggio.setValido(false);			
			return appoggio;
		}
		return appoggio;
	}
	
	/**
	 * The send date is mandatory, must be exactly 10 characters and must satisfy checkDataisOk.
	 */
	private FormatResult checkdata_inv_ric(String sAppoggio) {
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {
			if (sAppoggio.length() != 10) {
				appoggio.setCodice_scarto("FORMATO DATA INVIO RICHIESTA ERRATO");
				appoggio.setValido(false);					
				return appoggio;
			}
			if (!checkDataisOk(sAppoggio)) {
				appoggio.setCodice_scarto("FORMATO DATA INVIO RICHIESTA ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("DATA INVIO RICHIESTA NULLA");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	
	/**
	 * The request code is mandatory; an empty value gives "CODICE RICHIESTA BIT NULLO", and
	 * otherwise the apostrophe and XML tests apply.
	 */
	private FormatResult checkcod_ric(String sAppoggio) {
		FormatResult appoggio = new FormatResult();
		if (sAppoggio != null && !sAppoggio.equals("")) {
			if (is_in(sAppoggio,"'")) {
				appoggio.setCodice_scarto("FORMATO CODICE RICHIESTA ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
			if (!isValidXMLData(sAppoggio).equalsIgnoreCase("OK")) {
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			appoggio.setCodice_scarto("CODICE RICHIESTA BIT NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		return appoggio;
	}
	
	private FormatResult chkBadCharacter(String sAppoggio) {
		// Tests for < and > directly with indexOf rather than through isValidXMLData. An empty or
		// null value passes, which is what makes the descriptive fields optional.
		FormatResult appoggio = new FormatResult();

		if (sAppoggio != null && !sAppoggio.equals("")) {

			if( sAppoggio.indexOf(">") >= 0 || sAppoggio.indexOf("<") >= 0){
				appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
				appoggio.setValido(false);				
			}
		}
		return appoggio;
	}
	
	/**
	 * Verifica il campo Progetto Ad Hoc.
	 * Se il donating è un virtuale TIMG il campo deve essere vuoto,
	 * altrimenti può essere vuoto oppure valere 9.
	 */
	private FormatResult checkPrj_hoc(String sAppoggio, String donating) {
		// For a donating code that isVirtualTIMG reports true, "9" fails. For any other donating
		// code, "" or "9" pass and a value such as "1" fails with "VALORE PROGETTO AD HOC ERRATO".
		FormatResult appoggio = new FormatResult();

		if (AnagOperatori.isVirtualTIMG(donating)) {
			
			//Puo' passare solo null o empty string
			if (sAppoggio != null && !sAppoggio.equalsIgnoreCase("")) {
				appoggio.setCodice_scarto("VALORE PROGETTO AD HOC ERRATO");
				appoggio.setValido(false);
				return appoggio;
			}
		} else {
			
			//Accetto solo null, empty string o 9
			if( sAppoggio != null &&
					!sAppoggio.equalsIgnoreCase("") &&
						!sAppoggio.equalsIgnoreCase("9") ){
				appoggio.setCodice_scarto("VALORE PROGETTO AD HOC ERRATO");
				appoggio.setValido(false);
				return appoggio;					
			}
		}

		return appoggio;
	}

	// +-------------------+
	// | GETTER E SETTER   |
	// +-------------------+
	
	public boolean isValido() {
		// Reflects the outcome of the most recent check call until the next call resets it.
		return isValido;
	}

	/**
	 * The check methods call this on every failure, so calling it from outside between a check and
	 * the getters changes the reported outcome.
	 */
	public void setValido(boolean isValido) {
		this.isValido = isValido;
	}
	public MnpBitInRec getMnpBitInRec() {
		// Builds a fresh MnpBitInRec from the current scarto on every call, with a new
		// DataRicezioneFile each time, so two calls return distinct objects. Call it only after a
		// check method has filled the scarto.
		return  copyFromScartoToRec(mnpBitInRec, mnpBitScartiIn);
	}
	public MnpBitScartiIn getMnpBitScartiIn() {
		// Returns the field itself. The next check call replaces the field, so a reference kept
		// from this call still holds the previous line's data.
		return mnpBitScartiIn;
	}

	public void setMnpBitScartiIn(MnpBitScartiIn mnpBitScartiIn) {
		// A scarto set here is replaced at the start of the next check call.
		this.mnpBitScartiIn = mnpBitScartiIn;
	}

	public void setMnpBitInRec(MnpBitInRec mnpBitInRec) {
		this.mnpBitInRec = mnpBitInRec;
	}
	
	/**
	 * Crea un nuovo record a partire dai dati dello scarto
	 * 
	 * @param mnpBitInRec
	 * @param mnpBitScartiIn
	 * @return
	 */
	public static MnpBitInRec copyFromScartoToRec(MnpBitInRec mnpBitInRec, MnpBitScartiIn mnpBitScartiIn) {

		// The parameter is replaced by a new record, so the caller's object is left unchanged and
		// only the returned record holds the copy. The rejection reason and the raw rejected
		// record are not copied.
		mnpBitInRec = new MnpBitInRec();
		mnpBitInRec.setAssetUses(mnpBitScartiIn.getAssetUses());
		mnpBitInRec.setCodAccordo(mnpBitScartiIn.getCodAccordo());
		mnpBitInRec.setCodContratto(mnpBitScartiIn.getCodContratto());
		mnpBitInRec.setCodFisCliOlo(mnpBitScartiIn.getCodFisCliOlo());
		mnpBitInRec.setCodOfferta(mnpBitScartiIn.getCodOfferta());
		mnpBitInRec.setCodPrePost(mnpBitScartiIn.getCodPrePost());
		mnpBitInRec.setCodProfiloTariffario(mnpBitScartiIn.getCodProfiloTariffario());
		mnpBitInRec.setCodRichiesta(mnpBitScartiIn.getCodRichiesta());
		mnpBitInRec.setCodServiceOrder(mnpBitScartiIn.getCodServiceOrder());
		mnpBitInRec.setCognomeClientePf(mnpBitScartiIn.getCognomeClientePf());

		// The three dates share one try. If the cut-over conversion throws, the send and request
		// dates stay unset too, and the error is only printed, so the record is still returned.
		try {
			mnpBitInRec.setDataCutOver(DateUtils.stringToDate(mnpBitScartiIn.getDataCutOver()));
			mnpBitInRec.setDataInvioRichiesta(DateUtils.stringToDate(mnpBitScartiIn.getDataInvioRichiesta()));
			mnpBitInRec.setDataRichiesta(DateUtils.stringToDate(mnpBitScartiIn.getDataRichiesta()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mnpBitInRec.setDenominazionePg(mnpBitScartiIn.getDenominazionePg());
		mnpBitInRec.setDescAccordo(mnpBitScartiIn.getDescAccordo());
		
		mnpBitInRec.setDescanaleVendita(mnpBitScartiIn.getDescanaleVendita());
		mnpBitInRec.setDescOfferta(mnpBitScartiIn.getDescOfferta());
		
		mnpBitInRec.setDescProfiloTariffario(mnpBitScartiIn.getDescProfiloTariffario());
		
		mnpBitInRec.setDonatingCodOp(mnpBitScartiIn.getDonatingCodOp());
		mnpBitInRec.setFlagFurto(mnpBitScartiIn.getFlagFurto());
		mnpBitInRec.setFlagTc(mnpBitScartiIn.getFlagTc());
		mnpBitInRec.setIccidOlo(mnpBitScartiIn.getIccidOlo());
		
		mnpBitInRec.setIdProg(mnpBitScartiIn.getIdProg());
		mnpBitInRec.setImsiTim(mnpBitScartiIn.getImsiTim());
		mnpBitInRec.setMsisdnParliSubito(mnpBitScartiIn.getMsisdnParliSubito());
		mnpBitInRec.setNomeClientePf(mnpBitScartiIn.getNomeClientePf());
		mnpBitInRec.setNomeFile(mnpBitScartiIn.getNomeFile());
		mnpBitInRec.setNumDocIdentita(mnpBitScartiIn.getNumDocIdentita());
		mnpBitInRec.setNumeroOlo(mnpBitScartiIn.getNumeroOlo());
		mnpBitInRec.setNumeroTim(mnpBitScartiIn.getNumeroTim());
		mnpBitInRec.setOtCod(mnpBitScartiIn.getOtCod());
		mnpBitInRec.setPrefissoOlo(mnpBitScartiIn.getPrefissoOlo());
		mnpBitInRec.setPrefissoTim(mnpBitScartiIn.getPrefissoTim());
		mnpBitInRec.setProgettoAdHoc(mnpBitScartiIn.getProgettoAdHoc());
		mnpBitInRec.setTipoDocIdentita(mnpBitScartiIn.getTipoDocIdentita());
		mnpBitInRec.setTipoSpedizione(mnpBitScartiIn.getTipoSpedizione());
		// Stamped with the current time on each copy rather than taken from the scarto.
		mnpBitInRec.setDataRicezioneFile(new Date());
		
		return mnpBitInRec;
		
	}
	
	/**
	 * Copia nello scarto i dati del record
	 * 
	 * @param mnpBitScartiIn
	 * @param mnpBitInRec
	 * @return
	 */
	public static MnpBitScartiIn copyFromRecToScarto(MnpBitScartiIn mnpBitScartiIn, MnpBitInRec mnpBitInRec) {

		// Fills and returns the scarto passed in rather than a new object, overwriting each listed
		// field. It sets no rejection reason or raw record.
		mnpBitScartiIn.setAssetUses(mnpBitInRec.getAssetUses());
		mnpBitScartiIn.setCodAccordo(mnpBitInRec.getCodAccordo());
		mnpBitScartiIn.setCodContratto(mnpBitInRec.getCodContratto());
		mnpBitScartiIn.setCodFisCliOlo(mnpBitInRec.getCodFisCliOlo());
		mnpBitScartiIn.setCodOfferta(mnpBitInRec.getCodOfferta());
		mnpBitScartiIn.setCodPrePost(mnpBitInRec.getCodPrePost());
		mnpBitScartiIn.setCodProfiloTariffario(mnpBitInRec.getCodProfiloTariffario());
		mnpBitScartiIn.setCodRichiesta(mnpBitInRec.getCodRichiesta());
		mnpBitScartiIn.setCodServiceOrder(mnpBitInRec.getCodServiceOrder());
		mnpBitScartiIn.setCognomeClientePf(mnpBitInRec.getCognomeClientePf());
		
		// Dates are turned back into strings with DateUtils.toString, the reverse of the
		// stringToDate calls in copyFromScartoToRec.
		mnpBitScartiIn.setDataCutOver(DateUtils.toString(mnpBitInRec.getDataCutOver()));
		mnpBitScartiIn.setDataInvioRichiesta(DateUtils.toString(mnpBitInRec.getDataInvioRichiesta()));
		mnpBitScartiIn.setDataRichiesta(DateUtils.toString(mnpBitInRec.getDataRichiesta()));
		
		mnpBitScartiIn.setDenominazionePg(mnpBitInRec.getDenominazionePg());
		mnpBitScartiIn.setDescAccordo(mnpBitInRec.getDescAccordo());
		
		mnpBitScartiIn.setDescanaleVendita(mnpBitInRec.getDescanaleVendita());
		mnpBitScartiIn.setDescOfferta(mnpBitInRec.getDescOfferta());
		
		mnpBitScartiIn.setDescProfiloTariffario(mnpBitInRec.getDescProfiloTariffario());
		
		mnpBitScartiIn.setDonatingCodOp(mnpBitInRec.getDonatingCodOp());
		mnpBitScartiIn.setFlagFurto(mnpBitInRec.getFlagFurto());
		mnpBitScartiIn.setFlagTc(mnpBitInRec.getFlagTc());
		mnpBitScartiIn.setIccidOlo(mnpBitInRec.getIccidOlo());
		
		mnpBitScartiIn.setIdProg(mnpBitInRec.getIdProg());
		mnpBitScartiIn.setImsiTim(mnpBitInRec.getImsiTim());
		mnpBitScartiIn.setMsisdnParliSubito(mnpBitInRec.getMsisdnParliSubito());
		mnpBitScartiIn.setNomeClientePf(mnpBitInRec.getNomeClientePf());
		mnpBitScartiIn.setNomeFile(mnpBitInRec.getNomeFile());
		mnpBitScartiIn.setNumDocIdentita(mnpBitInRec.getNumDocIdentita());
		mnpBitScartiIn.setNumeroOlo(mnpBitInRec.getNumeroOlo());
		mnpBitScartiIn.setNumeroTim(mnpBitInRec.getNumeroTim());
		mnpBitScartiIn.setOtCod(mnpBitInRec.getOtCod());
		mnpBitScartiIn.setPrefissoOlo(mnpBitInRec.getPrefissoOlo());
		mnpBitScartiIn.setPrefissoTim(mnpBitInRec.getPrefissoTim());
		mnpBitScartiIn.setProgettoAdHoc(mnpBitInRec.getProgettoAdHoc());
		mnpBitScartiIn.setTipoDocIdentita(mnpBitInRec.getTipoDocIdentita());
		mnpBitScartiIn.setTipoSpedizione(mnpBitInRec.getTipoSpedizione());
		
		return mnpBitScartiIn;
		
	}

}
