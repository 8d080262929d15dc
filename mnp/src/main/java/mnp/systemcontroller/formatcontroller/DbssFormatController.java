/*
 * Validates one incoming port-in request field by field and collects every value into a reject
 * record (MnpDbssScartiIn). When a check fails, the record also gets that check's reason text. The
 * two public entry points share one pattern. Each reads a field, runs a private check that returns
 * a FormatResult only while the shared isValido flag is still true, and always stores the raw
 * value. Some checks consult OloHelper or AnagOperatori for number and operator lookups. Callers
 * run a validation first, then read isValido() and the reject record, or call getMnpDbssInRec for
 * an incoming record built from it. The two static copy methods map between the reject and
 * incoming record types, whose field names partly differ.
 */
package mnp.systemcontroller.formatcontroller;

import selvotec.soa.mobilenumberportabilitymgmt.x20150511.PortInRequest;

import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpDbssInRec;
import mnp.database.hb.dto.MnpDbssScartiIn;
import mnp.internalflow.in.Codici_Scarto;
import mnp.log.ProcessLogger;
import mnp.manager.olo.OloHelper;
import mnp.objects.FormatResult;
import mnp.utility.DateUtils;
import mnp.utility.Resources;

/**
 * Validation state lives in instance fields that every call rewrites, so one instance should serve
 * one validation at a time. The reject record carries the full request whether or not it passes.
 */
public class DbssFormatController extends FormatController implements Codici_Scarto {
	
	protected ProcessLogger log;
	/**
	 * Set true at the start of each validation and only ever switched to false afterwards. Once a
	 * check fails, every later check is skipped, so the stored reason is the earliest failure in
	 * field order.
	 */
	private boolean isValido; 
	/**
	 * Filled only through setMnpDbssInRec; getMnpDbssInRec does not hand this reference back but
	 * builds a new record from mnpDbssScartiIn.
	 */
	private MnpDbssInRec mnpDbssInRec;
	/**
	 * Replaced with a new instance at the start of each validation. It receives every field read
	 * from the request plus the reason text, and it is the source both getters work from.
	 */
	private MnpDbssScartiIn mnpDbssScartiIn;
	
	
	
	/************************************************************************************************************************
	 * Checks the port-in request fields and fills the reject record with the values and the first reject reason found
	 * @throws Exception 
	 ***********************************************************************************************************************/
	 public boolean checkTracciatoAttivazioneC092022(PortInRequest portInRequest) throws Exception {
		
		 String tempString="";
		 // Resetting here keeps an earlier request's failure from leaking into this one, because
		 // every check below is gated on isValido().
		 isValido = true;
		 
		 
		 // A new record per call, so values from a previous request never remain in fields this
		 // call does not set.
		 mnpDbssScartiIn = new MnpDbssScartiIn();
		 
		 FormatResult result = null;
		 String sPrePostPagato = null;
		 String tipoSpedizione = null;
			 
		 try {
			 // getValue() is called straight on the returned wrapper, so if the getter yields null
			 // a NullPointerException is thrown. The catch at the end prints it and rethrows it.
			 tipoSpedizione= portInRequest.getTIPO_SPEDIZIONE().getValue();
			 mnpDbssScartiIn.setTipoSpedizione(tipoSpedizione);
			 
			 //2-1
			 tempString= portInRequest.getCOD_SERVICE_ORDER();
			 mnpDbssScartiIn.setCodServiceOrder(tempString);
			 
			 //ASSET USES
			 tempString= portInRequest.getASSET_USES();
			 mnpDbssScartiIn.setAssetUses(tempString);
			
			 //2-2
			 tempString= portInRequest.getDONATING_COD_OP();
			 mnpDbssScartiIn.setDonatingCodOp(tempString);
			 
			 //2-7
			 sPrePostPagato= portInRequest.getCOD_PRE_POST().getValue();
			 // The pre/post value kept in sPrePostPagato is reused further down by checkcod_fis.
			 mnpDbssScartiIn.setCodPrePost(sPrePostPagato);
			 
			 
			 //2-8
			 String prefixTim= portInRequest.getSIMBA_PREFISSO_TIM();
			 // The TIM prefix is stored before it is checked, so the reject record carries it even
			 // when the prefix fails.
			 mnpDbssScartiIn.setPrefissoTim(prefixTim);
			 tempString= portInRequest.getSIMBA_NUMERO_TIM();
			 
			 // The prefix check runs before the number check. Both accept a null or empty value,
			 // so a request with no TIM prefix and number moves on to the OLO fields.
			 if (isValido()) { 
				 
				 // checkpre_tim looks up prefix plus number through OloHelper. An exception from
				 // that lookup is not turned into a reason text; it propagates out through the
				 // catch below.
				 if ((result = checkpre_tim(prefixTim, tempString)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				 }
			 } 
			 if (isValido()) { 
				 if ((result = checknum_tim(tempString)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				 }
			 } 
			 // Stored whatever the outcome, so the reject record always holds the raw number as
			 // received.
			 mnpDbssScartiIn.setNumeroTim(tempString);
			 
			 //2-9
			 String prefixOlo= portInRequest.getSIMBA_PREFISSO_OLO();
			 tempString= portInRequest.getSIMBA_NUMERO_OLO();
			 
			 // When checkpre_olo passes, it has already required five characters starting with
			 // "39", so substring(2) is in range and keeps the last three. For example, "39333" is
			 // stored as "333". On failure, or when an earlier check already failed, the prefix is
			 // stored as received.
			 if (isValido()) { 
				 if ((result = checkpre_olo(prefixOlo, tempString, mnpDbssScartiIn.getDonatingCodOp())).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
					 mnpDbssScartiIn.setPrefissoOlo(prefixOlo);
					 
				 } else {
					 mnpDbssScartiIn.setPrefissoOlo(prefixOlo.substring(2));
				 }
			 } else {
				 mnpDbssScartiIn.setPrefissoOlo(prefixOlo);
			 }
			
			 if (isValido()) { 
				// The OLO prefix passed here is read back from the reject record, so it is the
				// stripped three-character form set just above.
				if ((result = checknum_olo(tempString, mnpDbssScartiIn.getPrefissoOlo(), mnpDbssScartiIn.getPrefissoTim(), mnpDbssScartiIn.getNumeroTim(), tipoSpedizione)).isValido() == false) {
					setValido(false);
					mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			}
			mnpDbssScartiIn.setNumeroOlo(tempString);
			 
			 //2-10
			 String iccidOlo = portInRequest.getICC_ID_OLO();
			
			 // The ICCID is read here but only stored near the end, and this variant stores it
			 // without any ICCID check.
			 mnpDbssScartiIn.setOrderItemId(portInRequest.getORDER_ITEM_ID());
			
			 //2-11
			 tempString= portInRequest.getCLIENTE_INTESTATARIO_ID();
			 // Braceless if: the nested if is its whole body, so the check runs only while still
			 // valid, while the store after it always runs. The same shape repeats for most fields
			 // below.
			 if (isValido()) 
				 if ((result = checkClienteIntestatario(tempString)).isValido() == false) {
						setValido(false);
						mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setClienteIntestatarioId(tempString);
			
			 //2-17
			 tempString = portInRequest.getFLAG_PREVALIDAZIONE();
			
			 // Runs whatever the current validity. A value isNull reports becomes "N" and "Y" is
			 // kept as is. Any other value, for example "X", leaves the flag unset and sets this
			 // reason only if no earlier check failed.
			 if (isNull(tempString)) {
				mnpDbssScartiIn.setFlagPrevalidazione("N");
			 } else if( "Y".equals(tempString) ) {
				 mnpDbssScartiIn.setFlagPrevalidazione(tempString);
			 } else {
				if (isValido()) { 
					setValido(false);
					mnpDbssScartiIn.setCausaleScarto("FORMATO CAMPO FLAG PREVALIDAZIONE ERRATO");
				}
			 }
			
			 
			 //2-12
			 tempString = portInRequest.getCOD_FIS_CLI_OLO();
			 // Unlike checkTracciatoAttivazione, a value that isNull reports is rejected here for
			 // both pre- and post-paid requests. Otherwise checkcod_fis applies its apostrophe and
			 // XML-character rules.
			 if( isValido() ) {
				if( isNull(tempString) ) {
					setValido(false);
					mnpDbssScartiIn.setCausaleScarto("CODICE FISCALE O PARTITA IVA NULLI");
				}else
					if ((result = checkcod_fis(tempString, sPrePostPagato)).isValido() == false) {
							setValido(false);
							mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
			 }
			 mnpDbssScartiIn.setCodFisCliOlo(tempString);
			
			 
			 //2-13
			 mnpDbssScartiIn.setTipoDocIdentita(portInRequest.getTIPO_DOC_IDENTITA());
			 
			//2 14
			 tempString= portInRequest.getNUM_DOC_IDENTITA();
			 if (isValido()) ;
			 // The identity document number is stored as received, with no check applied.
			 mnpDbssScartiIn.setNumDocIdentita(tempString);
			
			 
			//2 15
			 tempString= portInRequest.getDATA_RICHIESTA();
			 // Mandatory: checkdata_ric rejects a null or empty request date and anything not
			 // exactly 10 characters that checkDataisOk accepts.
			 if (isValido()) 
				 if ((result = checkdata_ric(tempString)).isValido() == false) {
						setValido(false);
						mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setDataRichiesta(tempString);
			
			 
			 //2 16 (optional)
			 tempString= portInRequest.getDATA_EFF_VALIDAZIONE();
			 // Optional only when null; the value is kept in the dataInvioRichiesta field, which
			 // copyFromScartoToRec maps to dataEffValidazione.
			 if (isValido()) 
				 if ((result = checkdata_eff_val(tempString)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				 }
			 mnpDbssScartiIn.setDataInvioRichiesta(tempString);
			 
			 //2-3
			 tempString = portInRequest.getCOD_CONTRATTO();
			 // Both values are read through getValue() on their wrappers, so a null wrapper throws
			 // here even before the contract code is checked.
			 String codPrePost = portInRequest.getCOD_PRE_POST().getValue();
			 String segCat = portInRequest.getSEGMENT_CATEGORY().getValue();
			 if (isValido()) 
				 if ((result = checkcod_contr(tempString, codPrePost, segCat)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				 }
			 mnpDbssScartiIn.setCodContratto(tempString);
			 
			//2-6
			 tempString = portInRequest.getOT_COD();
			 // checkot_cod allows only a fixed set of short codes, compared without regard to
			 // case.
			 if (isValido()) 
				 if ((result = checkot_cod(tempString)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				 }
			 mnpDbssScartiIn.setOtCod(tempString);
			 
			 //2-15
			 tempString= portInRequest.getNOME_CLIENTE_PF();
			 mnpDbssScartiIn.setNomeClientePf(tempString);
			 //2-16
			 tempString = portInRequest.getCOGNOME_CLIENTE_PF();
			 mnpDbssScartiIn.setCognomeClientePf(tempString);
			 //2-17
			 tempString = portInRequest.getDENOMINAZIONE_PG();
			 // All three name fields are stored before the combined check, which reads them back
			 // from the reject record rather than from the request.
			 mnpDbssScartiIn.setDenominazionePg(tempString);
			
			 
			 //2 15,16,17
			 if (isValido()) 
				 if ((result = checknome_cognome_denominaz(mnpDbssScartiIn.getNomeClientePf(),mnpDbssScartiIn.getCognomeClientePf(),mnpDbssScartiIn.getDenominazionePg())).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 
			 
			 //2-25
			 tempString= portInRequest.getDATA_CUT_OVER();
			 // The cut-over date may be empty unless the shipping type is "03"; a present value
			 // must be a valid 10-character date.
			 if (isValido()) 
				 if ((result = checkdata_cutover(tempString ,tipoSpedizione)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setDataCutOver(tempString);
			
				
			 //2-26
			 tempString= portInRequest.getSIMBA_IMSI_TIM();
			 // The IMSI is mandatory and must contain no apostrophe or XML-breaking characters.
			 if (isValido()) 
				 if ((result = checkimsi(tempString)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setImsiTim(tempString);
			 
			//2-27
			 tempString= portInRequest.getREQUEST_ID();
			 // REQUEST_ID is mandatory and lands in the codRichiesta field, which
			 // copyFromScartoToRec maps to requestId.
			 if (isValido()) 
				 if ((result = checkcod_ric(tempString)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setCodRichiesta(tempString);
			
			 //2-28
			  tempString= portInRequest.getPROGETTO_HOC();
			 // checkPrj_hoc needs the donating operator code already stored in the reject record
			 // to pick its rule.
			 if (isValido()) 
				 if ((result = checkPrj_hoc(tempString,mnpDbssScartiIn.getDonatingCodOp())).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setProgettoAdHoc(tempString);
			 // Normalised after storing, so the reject record never holds null for this field even
			 // when the request omitted it.
			 if (null == mnpDbssScartiIn.getProgettoAdHoc()) mnpDbssScartiIn.setProgettoAdHoc("");
			 
				//2-29
				 tempString= portInRequest.getCODOFFERTA();
				 // This field and the five free-text fields after it share one rule: empty passes,
				 // and any "<" or ">" rejects the request.
				 if (isValido()) 
					 if ((result = chkBadCharacter(tempString)).isValido() == false) {
						 setValido(false);
						 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				 mnpDbssScartiIn.setCodOfferta(tempString);
				
				 
					//2-30
				 tempString= portInRequest.getDESOFFERTA();
					 if (isValido()) 
						 if ((result = chkBadCharacter(tempString)).isValido() == false) {
							 setValido(false);
							 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
						}
					 mnpDbssScartiIn.setDescOfferta(tempString);
				 
			
			//2-31
			 tempString= portInRequest.getIDACCORDO();
			 if (isValido()) 
				 if ((result = chkBadCharacter(tempString)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setCodAccordo(tempString);
			
			
				//2-32
			 tempString= portInRequest.getDENACCORDO();
				 if (isValido()) 
					 if ((result = chkBadCharacter(tempString)).isValido() == false) {
						 setValido(false);
						 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				 mnpDbssScartiIn.setDescAccordo(tempString);
				
				 
					//2-33
				 tempString= portInRequest.getCODPROFILOTAR();
					 if (isValido()) 
						 if ((result = chkBadCharacter(tempString)).isValido() == false) {
							 setValido(false);
							 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
						}
					 mnpDbssScartiIn.setCodProfiloTariffario(tempString);
					 
					 
							
					 
					//2-34
					tempString= portInRequest.getDESPROFILOTAR();
						 if (isValido()) 
							 if ((result = chkBadCharacter(tempString)).isValido() == false) {
								 setValido(false);
								 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
							}
						 mnpDbssScartiIn.setDescProfiloTariffario(tempString);
						
					
					//2-35
				tempString= portInRequest.getDESCCANALEVENDITA();
						 if (isValido()) 
							 if ((result = chkBadCharacter(tempString)).isValido() == false) {
								 setValido(false);
								 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
							}
						 mnpDbssScartiIn.setDescanaleVendita(tempString);
						
						
						//2-36
					tempString= portInRequest.getFLAG_RIACCREDITO().getValue();
						// verificaFlagTrasferimentoCredito is inherited; a false result sets a
						// fixed reason text rather than one from a FormatResult.
						if (isValido()) {
							if (!verificaFlagTrasferimentoCredito(tempString)) {
							 setValido(false);
							 mnpDbssScartiIn.setCausaleScarto("FORMATO FLAG RIACCREDITO ERRATO");
							}
						}
						mnpDbssScartiIn.setFlagTc(tempString);
						
						//2 - 40
						tempString= portInRequest.getFLAG_FURTO().getValue();
						// This variant judges the theft flag only by value: "Y" rejects the
						// request, and any other value, null included, passes.
						if (isValido()) {
							if ("Y".equals(tempString)) {
								setValido(false);
								mnpDbssScartiIn.setCausaleScarto("FORMATO CAMPO FLAG FURTO ERRATO");
							}
						}
						 mnpDbssScartiIn.setFlagFurto(tempString);
							
						 //2-10
						 mnpDbssScartiIn.setIccidOlo(iccidOlo);
					
				
				//2-41
				
				 mnpDbssScartiIn.setMsisdnParliSubito(portInRequest.getMSISDN_PARLI_SUBITO());
				 
				 // SEGMENT_CATEGORY goes through getValue() a second time; the same null-wrapper
				 // exception applies.
				 mnpDbssScartiIn.setSegmentCategory(portInRequest.getSEGMENT_CATEGORY().getValue());
				 
				 mnpDbssScartiIn.setCodiceDealer(portInRequest.getCODICE_DEALER());
				 mnpDbssScartiIn.setCodiceIstat(portInRequest.getCODICE_ISTAT());
				 mnpDbssScartiIn.setCodicePdv(portInRequest.getCODICE_PDV());
				 mnpDbssScartiIn.setCanale(portInRequest.getCANALE());
				 mnpDbssScartiIn.setSottoCanale(portInRequest.getSOTTO_CANALE());
				 
				 // Everything from the ICCID onward is stored without checks in this variant, so
				 // these fields never change validity.
				 mnpDbssScartiIn.setTipoAccountCim(portInRequest.getTIPO_ACCOUNT_CIM());
						 
			 } catch (Exception e) {
				 // Printed and rethrown, so the caller gets an exception instead of a boolean. The
				 // reject record stays filled only up to the field that failed to read.
				 System.out.println("Exception: " + e.toString());
				 System.out.println("ATTENZIONE!! Problemi nel formato del file ricevuto");
				 throw e;
			 }	
			 
		 // True only if every gated check passed; the reason for the first failure is already in
		 // the reject record.
		 return isValido();
		}
	
	
	/************************************************************************************************************************
	 * Checks the port-in request fields and fills the reject record with the values and the first reject reason found
	 * @throws Exception 
	 ***********************************************************************************************************************/
	 public boolean checkTracciatoAttivazione(PortInRequest portInRequest) throws Exception {
		
		 String tempString="";
		 // Same per-call reset as in the other variant; the steps below match it except for the
		 // fiscal code, theft flag and ICCID handling.
		 isValido = true;
		 
		 
		 mnpDbssScartiIn = new MnpDbssScartiIn();
		 
		 FormatResult result = null;
		 String sPrePostPagato = null;
		 String tipo_spedizione = null;
			 
		 try {
			 tipo_spedizione= portInRequest.getTIPO_SPEDIZIONE().getValue();
			 mnpDbssScartiIn.setTipoSpedizione(tipo_spedizione);
			 
			 //2-1
			 tempString= portInRequest.getCOD_SERVICE_ORDER();
			 mnpDbssScartiIn.setCodServiceOrder(tempString);
			 
			 //ASSET USES
			 tempString= portInRequest.getASSET_USES();
			 mnpDbssScartiIn.setAssetUses(tempString);
			
			 //2-2
			 tempString= portInRequest.getDONATING_COD_OP();
			 mnpDbssScartiIn.setDonatingCodOp(tempString);
			 
			 //2-7
			 sPrePostPagato= portInRequest.getCOD_PRE_POST().getValue();
			 mnpDbssScartiIn.setCodPrePost(sPrePostPagato);
			 
			 
			 //2-8
			 String prefix_tim= portInRequest.getSIMBA_PREFISSO_TIM();
			 mnpDbssScartiIn.setPrefissoTim(prefix_tim);
			 tempString= portInRequest.getSIMBA_NUMERO_TIM();
			 
			 if (isValido()) { 
				 
				 if ((result = checkpre_tim(prefix_tim, tempString)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				 }
			 } 
			 if (isValido()) { 
				 if ((result = checknum_tim(tempString)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				 }
			 } 
			 mnpDbssScartiIn.setNumeroTim(tempString);
			 
			 //2-9
			 String prefix_olo= portInRequest.getSIMBA_PREFISSO_OLO();
			 tempString= portInRequest.getSIMBA_NUMERO_OLO();
			 
			 if (isValido()) { 
				 if ((result = checkpre_olo(prefix_olo, tempString, mnpDbssScartiIn.getDonatingCodOp())).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
					 mnpDbssScartiIn.setPrefissoOlo(prefix_olo);
					 
				 } else {
					 // As in the other variant, the five-character "39" prefix is stored without
					 // its first two characters once it has passed.
					 mnpDbssScartiIn.setPrefissoOlo(prefix_olo.substring(2));
				 }
			 } else {
				 mnpDbssScartiIn.setPrefissoOlo(prefix_olo);
			 }
			
			 if (isValido()) { 
				if ((result = checknum_olo(tempString, mnpDbssScartiIn.getPrefissoOlo(), mnpDbssScartiIn.getPrefissoTim(), mnpDbssScartiIn.getNumeroTim(), tipo_spedizione)).isValido() == false) {
					setValido(false);
					mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			}
			mnpDbssScartiIn.setNumeroOlo(tempString);
			 
			 //2-10
			 String iccidOlo = portInRequest.getICC_ID_OLO();
			
			 mnpDbssScartiIn.setOrderItemId(portInRequest.getORDER_ITEM_ID());
			
			 //2-11
			 tempString= portInRequest.getCLIENTE_INTESTATARIO_ID();
			 if (isValido()) 
				 if ((result = checkClienteIntestatario(tempString)).isValido() == false) {
						setValido(false);
						mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setClienteIntestatarioId(tempString);
			
			
			 //2-12
			 tempString = portInRequest.getCOD_FIS_CLI_OLO();
				// Here checkcod_fis decides on its own: an empty fiscal code is rejected only when
				// the pre/post code is "POP", so a "PRP" request may omit it.
				if (isValido())
					if ((result = checkcod_fis(tempString,sPrePostPagato)).isValido() == false) {
						setValido(false);
						mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setCodFisCliOlo(tempString);
			
			 
			 //2-13
			 mnpDbssScartiIn.setTipoDocIdentita(portInRequest.getTIPO_DOC_IDENTITA());
			 
			//2 14
			 tempString= portInRequest.getNUM_DOC_IDENTITA();
			 if (isValido()) ;
			 mnpDbssScartiIn.setNumDocIdentita(tempString);
			
			 
			//2 15
			 tempString= portInRequest.getDATA_RICHIESTA();
			 if (isValido()) 
				 if ((result = checkdata_ric(tempString)).isValido() == false) {
						setValido(false);
						mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setDataRichiesta(tempString);
			
			 
			 //2 16 (optional)
			 tempString= portInRequest.getDATA_EFF_VALIDAZIONE();
			 if (isValido()) 
				 if ((result = checkdata_eff_val(tempString)).isValido() == false) {
						setValido(false);
						mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setDataInvioRichiesta(tempString);
			 
			 //2-3
			 tempString = portInRequest.getCOD_CONTRATTO();
			 String codPrePost = portInRequest.getCOD_PRE_POST().getValue();
			 String segCat = portInRequest.getSEGMENT_CATEGORY().getValue();
			 if (isValido()) 
				 if ((result = checkcod_contr(tempString, codPrePost, segCat)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				 }
			 mnpDbssScartiIn.setCodContratto(tempString);
			 
			//2-6
			 tempString = portInRequest.getOT_COD();
			 if (isValido()) 
				 if ((result = checkot_cod(tempString)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				 }
			 mnpDbssScartiIn.setOtCod(tempString);
			 
			 //2-15
			 tempString= portInRequest.getNOME_CLIENTE_PF();
			 mnpDbssScartiIn.setNomeClientePf(tempString);
			 //2-16
			 tempString = portInRequest.getCOGNOME_CLIENTE_PF();
			 mnpDbssScartiIn.setCognomeClientePf(tempString);
			 //2-17
			 tempString = portInRequest.getDENOMINAZIONE_PG();
			 mnpDbssScartiIn.setDenominazionePg(tempString);
			
			 
			 //2 15,16,17
			 if (isValido()) 
				 if ((result = checknome_cognome_denominaz(mnpDbssScartiIn.getNomeClientePf(),mnpDbssScartiIn.getCognomeClientePf(),mnpDbssScartiIn.getDenominazionePg())).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 
			 
			 //2-25
			 tempString= portInRequest.getDATA_CUT_OVER();
			 if (isValido()) 
				 if ((result = checkdata_cutover(tempString ,tipo_spedizione)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				} 
			 mnpDbssScartiIn.setDataCutOver(tempString);
			
				
			 //2-26
			 tempString= portInRequest.getSIMBA_IMSI_TIM();
			 if (isValido()) 
				 if ((result = checkimsi(tempString)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setImsiTim(tempString);
			 
			//2-27
			 tempString= portInRequest.getREQUEST_ID();
			 if (isValido()) 
				 if ((result = checkcod_ric(tempString)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setCodRichiesta(tempString);
			
			 //2-28
			  tempString= portInRequest.getPROGETTO_HOC();
			 if (isValido()) 
				 if ((result = checkPrj_hoc(tempString,mnpDbssScartiIn.getDonatingCodOp())).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setProgettoAdHoc(tempString);
			 if (null == mnpDbssScartiIn.getProgettoAdHoc()) mnpDbssScartiIn.setProgettoAdHoc("");
			 
				//2-29
				 tempString= portInRequest.getCODOFFERTA();
				 if (isValido()) 
					 if ((result = chkBadCharacter(tempString)).isValido() == false) {
						 setValido(false);
						 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				 mnpDbssScartiIn.setCodOfferta(tempString);
				
				 
					//2-30
				 tempString= portInRequest.getDESOFFERTA();
					 if (isValido()) 
						 if ((result = chkBadCharacter(tempString)).isValido() == false) {
							 setValido(false);
							 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
						}
					 mnpDbssScartiIn.setDescOfferta(tempString);
				 
			
			//2-31
			 tempString= portInRequest.getIDACCORDO();
			 if (isValido()) 
				 if ((result = chkBadCharacter(tempString)).isValido() == false) {
					 setValido(false);
					 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
				}
			 mnpDbssScartiIn.setCodAccordo(tempString);
			
			
				//2-32
			 tempString= portInRequest.getDENACCORDO();
				 if (isValido()) 
					 if ((result = chkBadCharacter(tempString)).isValido() == false) {
						 setValido(false);
						 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
					}
				 mnpDbssScartiIn.setDescAccordo(tempString);
				
				 
					//2-33
				 tempString= portInRequest.getCODPROFILOTAR();
					 if (isValido()) 
						 if ((result = chkBadCharacter(tempString)).isValido() == false) {
							 setValido(false);
							 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
						}
					 mnpDbssScartiIn.setCodProfiloTariffario(tempString);
					 
					 
							
					 
					//2-34
					tempString= portInRequest.getDESPROFILOTAR();
						 if (isValido()) 
							 if ((result = chkBadCharacter(tempString)).isValido() == false) {
								 setValido(false);
								 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
							}
						 mnpDbssScartiIn.setDescProfiloTariffario(tempString);
						
					
					//2-35
				tempString= portInRequest.getDESCCANALEVENDITA();
						 if (isValido()) 
							 if ((result = chkBadCharacter(tempString)).isValido() == false) {
								 setValido(false);
								 mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
							}
						 mnpDbssScartiIn.setDescanaleVendita(tempString);
						
						
						//2-36
					tempString= portInRequest.getFLAG_RIACCREDITO().getValue();
						if (isValido()) {
							if (!verificaFlagTrasferimentoCredito(tempString)) {
							 setValido(false);
							 mnpDbssScartiIn.setCausaleScarto("FORMATO FLAG RIACCREDITO ERRATO");
							}
						}
						mnpDbssScartiIn.setFlagTc(tempString);
						
						//2 - 40
						tempString= portInRequest.getFLAG_FURTO().getValue();
						if (isValido()) {
							// The theft flag goes through the inherited verificaFlagFurto instead
							// of a plain value test.
							if (!verificaFlagFurto(tempString)) {
													 setValido(false);
													 mnpDbssScartiIn.setCausaleScarto("FORMATO CAMPO FLAG FURTO ERRATO");
							}
						}
						 mnpDbssScartiIn.setFlagFurto(tempString);
							
						
						
						
						 //2-10
						if (isValido()) { 
							// the ICCID is mandatory for prepaid lines unless the theft flag is set
							boolean isFlagFurtoY = tempString.equalsIgnoreCase("Y");
							// tempString still holds FLAG_FURTO at this point, which is why the
							// ICCID is checked only after the theft flag. Moving this block above
							// the flag read would hand checkiccid a different value.
							if ((result = checkiccid(iccidOlo, sPrePostPagato, isFlagFurtoY)).isValido() == false) {
								setValido(false);
								mnpDbssScartiIn.setCausaleScarto(result.getCodice_scarto());
							}
						} 
						 // Stored whether or not the ICCID check ran or passed.
						 mnpDbssScartiIn.setIccidOlo(iccidOlo);
					
				
				//2-41
				 mnpDbssScartiIn.setMsisdnParliSubito(portInRequest.getMSISDN_PARLI_SUBITO());
				 mnpDbssScartiIn.setSegmentCategory(portInRequest.getSEGMENT_CATEGORY().getValue());
				
				 mnpDbssScartiIn.setCodiceDealer(portInRequest.getCODICE_DEALER());
				 mnpDbssScartiIn.setCodiceIstat(portInRequest.getCODICE_ISTAT());
				 mnpDbssScartiIn.setCodicePdv(portInRequest.getCODICE_PDV());
				 mnpDbssScartiIn.setCanale(portInRequest.getCANALE());
				 mnpDbssScartiIn.setSottoCanale(portInRequest.getSOTTO_CANALE());
				 
				 mnpDbssScartiIn.setTipoAccountCim(portInRequest.getTIPO_ACCOUNT_CIM());
							 
			 } catch (Exception e) {
				 System.out.println("Exception: " + e.toString());
				 System.out.println("ATTENZIONE!! Problemi nel formato del file ricevuto");
				 // Same print-and-rethrow as in the other variant; partially read requests surface
				 // as exceptions.
				 throw e;
			 }	
			 
		 return isValido();
	}


	
	/*
	 * 
	 * NUOVI CONTROLLI
	 * 
	 */
	
	private FormatResult checkCod_Service(String sAppoggio) {
		
		// The checks run in order and stop at the first failure: an empty service-order code, then
		// one containing an apostrophe per is_in, then one that isValidXMLData does not report as
		// "OK".
		FormatResult appoggio = new FormatResult();
		
		if( sAppoggio == null || sAppoggio.equals("") ) {
			appoggio.setCodice_scarto("CODICE SERVICE ORDER NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		if( is_in(sAppoggio, "'" ) ) {
			appoggio.setCodice_scarto("CODICE SERVICE ORDER ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		
		return appoggio;
	}
	
	
	
/**
 * Returns the first failing rule among these: an empty code; for shipping type "03", any code
 * other than "TIMT"; XML-breaking characters; a code AnagOperatori.isValidOperator rejects; or
 * "TIMG". For example, type "03" with "TIMG" fails on the second rule with the same reason text
 * the last rule uses.
 */
private FormatResult checkDonating_cod_op(String sAppoggio, String tipo_spedizione) throws Exception {
		
		FormatResult appoggio = new FormatResult();
		if( sAppoggio == null || sAppoggio.equals("") ) {
			appoggio.setCodice_scarto("CODICE OPERATORE DONATING NULLO");
			appoggio.setValido(false);
			return appoggio;
		}


		if( tipo_spedizione.equals("03") ) {

			if( !sAppoggio.equals("TIMT") ) { 
					appoggio.setCodice_scarto("VALORE CODICE OPERATORE DONATING ERRATO");
					appoggio.setValido(false);
					return appoggio;
			}
		}
		
		if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		
		
		if (!AnagOperatori.isValidOperator(sAppoggio)  || "TIMG".equals(sAppoggio) ) {
			appoggio.setCodice_scarto("VALORE CODICE OPERATORE DONATING ERRATO");
			appoggio.setValido(false);
			return appoggio;
			
		}
		
		return appoggio;
	}

	/**
	 * Only the exact, case-sensitive values "PRP" and "POP" pass; "prp" fails, and the XML check
	 * runs only after the value test.
	 */
	private FormatResult checkcod_pre_post(String sAppoggio) {
		
		FormatResult appoggio = new FormatResult();
		
		if( sAppoggio == null || sAppoggio.equals("") ) {
			appoggio.setCodice_scarto("CODICE PRE POST PAGATO NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		if( !sAppoggio.equals("PRP") && !sAppoggio.equals("POP") ) {
			appoggio.setCodice_scarto(" VALORE CODICE PRE POST PAGATO ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		
		return appoggio;
	} 

	/**
	 * An empty prefix passes with no lookup. Otherwise the prefix must parse as a long, and
	 * OloHelper must find a description for the concatenation of prefix and number, e.g. prefix
	 * "333" and number "1234567" are looked up as "3331234567". A null description rejects the
	 * prefix.
	 */
	private FormatResult checkpre_tim(String prefix, String num) throws Exception {
		
		FormatResult appoggio = new FormatResult();
		
		if( prefix == null || prefix.equals("") ) {
			return appoggio;
		}
		
		try {
			Long.parseLong(prefix);
		} catch(Exception e) {
			appoggio.setCodice_scarto("PREFISSO TIM NON NUMERICO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		String olo = null;
		try {
			olo = OloHelper.getInstance().getOloDescByNumber(prefix + num);
		} catch (Exception e) {
			// The lookup failure is printed and rethrown, so it aborts the whole validation
			// instead of producing a reason text.
			System.out.println("Problemi nella chiamata ad OloHelper");
			throw e;
		}
		if( olo == null) {
			appoggio.setCodice_scarto("VALORE PREFISSO TIM ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if ( !isValidXMLData(prefix).equalsIgnoreCase("OK") ) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		
		return appoggio;
		
	}
	
	/**
	 * An empty number passes. Otherwise only the length is checked, 6 to 10 characters inclusive:
	 * "3331234567" (10) passes and "12345" (5) fails. Digits are not tested here.
	 */
	private FormatResult checknum_tim(String sAppoggio) {
		
		FormatResult appoggio = new FormatResult();
	
		if( sAppoggio == null || sAppoggio.equals("") ) {
			return appoggio;
		}
		if( sAppoggio.length() < 6 || sAppoggio.length() > 10 ) {
			appoggio.setCodice_scarto("FORMATO NUMERO TIM ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		return appoggio;
	} // end checknum_tim

	
	/**
	 * Required, and must be exactly five characters starting with "39" that parse as a long. The
	 * lookup drops those two leading characters from prefix plus number: "39333" with "1234567" is
	 * looked up as "3331234567". A null description rejects the prefix.
	 */
	private FormatResult checkpre_olo(String prefix, String num, String oper_donating) throws Exception {
		
		FormatResult appoggio = new FormatResult();
		
		if( prefix == null || prefix.equals("") ) {
			appoggio.setCodice_scarto("PREFISSO OLO NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if( prefix.length() != 5 || !prefix.substring(0,2).equals("39") ) {
			appoggio.setCodice_scarto("FORMATO PREFISSO OLO ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		try {
			Long.parseLong(prefix);
		} catch(Exception e) {
			appoggio.setCodice_scarto("VALORE PREFISSO OLO ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		String olo = null;
		try {
			olo = OloHelper.getInstance().getOloDescByNumber((prefix + num).substring(2));
		} catch (Exception e) {
			System.out.println("Problemi nella chiamata ad OloHelper");
			throw e;
		}
		if( olo == null) {
			appoggio.setCodice_scarto("VALORE PREFISSO OLO ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		

		// Checked only after the lookup, so a missing donating code is reported only once the
		// prefix itself is sound.
		if( oper_donating == null ) {
			appoggio.setCodice_scarto("CODICE OPERATORE DONATING NULLO");
			appoggio.setValido(false);
			return appoggio;
		}

		// a TIMT donating requires a number belonging to TIMT
		if( oper_donating.equalsIgnoreCase("TIMT") && !olo.equalsIgnoreCase("TIMT") ) {
			appoggio.setCodice_scarto("VALORE PREFISSO OLO ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if ( !isValidXMLData(prefix).equalsIgnoreCase("OK") ) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		
		return appoggio;
	}

	/**
	 * Required. It must parse as a long and be 6 to 10 characters long, e.g. "3331234567" passes
	 * and "33312345678" (11) fails. The XML check runs last. The prefix, TIM number and
	 * shipping-type arguments do not enter any of these rules.
	 */
	private FormatResult checknum_olo(String sAppoggio, String prefOlo, String prefTim, String numTim, String tipo_spedizione) throws Exception {
		
		FormatResult appoggio = new FormatResult();
		
		if( sAppoggio == null || sAppoggio.equals("") ) {
			appoggio.setCodice_scarto("NUMERO OLO NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		try {
			Long.parseLong(sAppoggio);
		} catch(Exception e) {
			appoggio.setCodice_scarto("FORMATO NUMERO OLO ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if( sAppoggio.length() < 6 || sAppoggio.length() > 10 ) {
			appoggio.setCodice_scarto("FORMATO NUMERO OLO ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		
		return appoggio;
	} 

	
	/**
	 * The prepaid-without-theft case is checked before the empty-value shortcut, so an empty ICCID
	 * fails only for "PRP" with the flag not set. In every other case an empty value passes
	 * unchecked.
	 */
	private FormatResult checkiccid(String sAppoggio, String sPrePost, boolean isFlagFurtoY) {
		FormatResult appoggio = new FormatResult();
		
		// CASO COD_PRE_POST=PRP con flag_furto diverso da (Y) e iccid nullo
		if (sPrePost.equalsIgnoreCase("PRP") && !isFlagFurtoY && (sAppoggio == null ||sAppoggio.equalsIgnoreCase(""))) {
			appoggio.setCodice_scarto("ICCID NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		

		if (sAppoggio == null ||sAppoggio.equalsIgnoreCase("")) {
			return appoggio; // se è null non eseguiamo i controlli.
		}
	
		try { 
			// A non-empty value must be made of digits only and be at most 19 characters.
			if (!sAppoggio.matches("[0-9]+")) {
				// Throwing inside the try sends the non-digit case into the same catch and reason
				// text as any other failure in this block.
				throw new NumberFormatException(sAppoggio);
			}
		} catch(Exception e) {
			appoggio.setCodice_scarto("FORMATO ICCID ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		// Length is checked after the digits test, so a 20-digit value fails here with the same
		// reason text as a non-numeric one.
		if( sAppoggio.length() > 19 ) {
			appoggio.setCodice_scarto("FORMATO ICCID ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		
		return appoggio;
	} 
	
	
	
	/**
	 * An empty value is rejected only when the pre/post code is "POP" (any case) and otherwise
	 * passes unchecked. A present value must have no apostrophe and no XML-breaking characters.
	 */
	private FormatResult checkcod_fis(String sAppoggio, String cod_pre_post) {
		
		FormatResult appoggio = new FormatResult();
		
		if( sAppoggio == null || sAppoggio.equals("") ) {
			if ( cod_pre_post.equalsIgnoreCase("POP") ) {
				appoggio.setCodice_scarto("CODICE FISCALE O PARTITA IVA NULLI");
				appoggio.setValido(false);
			}
			return appoggio;
		}
		
		if( is_in(sAppoggio, "'" ) ) {
			appoggio.setCodice_scarto("CODICE FISCALE ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		
		return appoggio;
	}
	
	
	
	
	
	/**
	 * Mandatory document number with the same apostrophe and XML-character rules as the other code
	 * fields; the reason texts end in a space.
	 */
	private FormatResult checknum_doc(String sAppoggio) {
		
		FormatResult appoggio = new FormatResult();
		
		if( sAppoggio == null || sAppoggio.equals("") ) {
			appoggio.setCodice_scarto("NUMERO DOCUMENTO NULLO ");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if ( is_in(sAppoggio, "'" ) ) {
			appoggio.setCodice_scarto("VALORE NUMERO DOCUMENTO ERRATO ");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		
		return appoggio;
	}
	 
	/**
	 * Mandatory date: it must be exactly 10 characters and pass checkDataisOk. A value of 8
	 * characters fails on length before checkDataisOk is called.
	 */
	private FormatResult checkdata_ric(String sAppoggio) {
		
		FormatResult appoggio = new FormatResult();
		
		if( sAppoggio == null || sAppoggio.equals("") ) {
			appoggio.setCodice_scarto("DATA RICHIESTA NULLA");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if( sAppoggio.length() != 10 ) {
			appoggio.setCodice_scarto("FORMATO DATA RICHIESTA ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if( !checkDataisOk(sAppoggio)) {
			appoggio.setCodice_scarto("FORMATO DATA RICHIESTA ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		
		return appoggio;
	}
	
	/**
	 * A null contract code passes. A present one fails on an apostrophe or on XML-breaking
	 * characters. The pre/post and segment arguments take no part in the result.
	 */
	private FormatResult checkcod_contr(String sAppoggio, String prePost, String segtCat) {
		
		FormatResult appoggio = new FormatResult();
		
		if( sAppoggio != null && is_in(sAppoggio, "'" ) ) {
			appoggio.setCodice_scarto("FORMATO CODICE CONTRATTO ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if ( sAppoggio != null && !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		
		return appoggio;
	}
	
/**
 * Only null skips the checks. An empty string has length 0, not 10, so it is rejected as a badly
 * formatted date.
 */
private FormatResult checkdata_eff_val(String sAppoggio) {
		
		FormatResult appoggio = new FormatResult();

		if( sAppoggio == null   ) {
			return appoggio;
		}
		
		if( sAppoggio.length() != 10 ) {
			appoggio.setCodice_scarto("FORMATO DATA_EFF_VALIDAZIONE ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if( !checkDataisOk(sAppoggio)) {
			appoggio.setCodice_scarto("FORMATO DATA_EFF_VALIDAZIONE ERRATO");
			appoggio.setValido(false);
			return appoggio;
		}
		
		if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
			appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
			appoggio.setValido(false);
			return appoggio;
		}
		
		return appoggio;
	}


/**
 * Mandatory, with no apostrophe allowed. Unlike most checks here it does not call isValidXMLData.
 */
private FormatResult checkClienteIntestatario(String sAppoggio) {
	
	FormatResult appoggio = new FormatResult();
	
	if( sAppoggio == null || sAppoggio.equals("") ) {
		appoggio.setCodice_scarto("CLIENTE INTESTATARIO ID NULLO");
		appoggio.setValido(false);
		return appoggio;
	}

	if( is_in(sAppoggio, "'" ) ) {
		appoggio.setCodice_scarto("FORMATO CLIENTE INTESTATARIO ID ERRATO");
		appoggio.setValido(false);
		return appoggio;
	}

	
	return appoggio;
}

/**
 * After the empty and apostrophe tests, only C, CN, NE, NO, LO, S1 or S2 pass, in any case. For
 * example, "cn" passes and "N1" fails with the same reason text as an apostrophe.
 */
private FormatResult checkot_cod(String sAppoggio) {
	
	FormatResult appoggio = new FormatResult();
	
	if( sAppoggio == null || sAppoggio.equals("") ) {
		appoggio.setCodice_scarto("OT COD NULLO");
		appoggio.setValido(false);
		return appoggio;
	}

	if( is_in(sAppoggio, "'" ) ) {
		appoggio.setCodice_scarto("VALORE OT ERRATO");
		appoggio.setValido(false);
		return appoggio;
	}

	
	if( !sAppoggio.equalsIgnoreCase("C") && !sAppoggio.equalsIgnoreCase("CN") &&
		!sAppoggio.equalsIgnoreCase("NE") && !sAppoggio.equalsIgnoreCase("NO") &&
		!sAppoggio.equalsIgnoreCase("LO") && !sAppoggio.equalsIgnoreCase("S1") &&
		!sAppoggio.equalsIgnoreCase("S2")) {
		appoggio.setCodice_scarto("VALORE OT ERRATO");
		appoggio.setValido(false);
		return appoggio;
	}
	
	if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
		appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
		appoggio.setValido(false);
		return appoggio;
	}
	
	return appoggio;
}

/**
 * Accepts a company name alone or a person's first and last name together. All three missing
 * fails, and so does only one of first or last name. For example, null first name with surname
 * "Rossi" fails as "NOME CLIENTE NULLO", while denomination "ACME" alone passes.
 */
private FormatResult checknome_cognome_denominaz(String nomecli_, String cognomecli_, String denominaz_) {
	
	FormatResult appoggio = new FormatResult();
	
	
		if( isNull(nomecli_) && isNull(cognomecli_) && isNull(denominaz_)) {
			appoggio.setCodice_scarto("NOME CLIENTE NULLO COGNOME CLIENTE NULLO RAGIONE SOCIALE NULLA");
			appoggio.setValido(false);
			return appoggio;
		}else if( isNull(nomecli_) && !isNull(cognomecli_) ) {
			appoggio.setCodice_scarto("NOME CLIENTE NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
		else if( !isNull(nomecli_) && isNull(cognomecli_) ) {
			appoggio.setCodice_scarto("COGNOME CLIENTE NULLO");
			appoggio.setValido(false);
			return appoggio;
		}
	
	return appoggio;
}

/**
 * An empty cut-over date fails only for shipping type "03" (any case) and passes otherwise. A
 * present date must be 10 characters and pass checkDataisOk whatever the type.
 */
private FormatResult checkdata_cutover(String sAppoggio, String tipo_spedizione) {
	
	FormatResult appoggio = new FormatResult();
	
	if( sAppoggio == null || sAppoggio.equals("") ) {
		if (tipo_spedizione.equalsIgnoreCase("03")) {
			appoggio.setCodice_scarto("DATA CUT-OVER NULLA");
			appoggio.setValido(false);
			return appoggio;
		}
		else{
			return appoggio;
		}
	}
	
	if( sAppoggio.length() != 10 ) {
		appoggio.setCodice_scarto("FORMATO DATA CUT-OVER ERRATO");
		appoggio.setValido(false);
		return appoggio;
	}
	
	if( !checkDataisOk(sAppoggio)) {
		appoggio.setCodice_scarto("FORMATO DATA CUT-OVER ERRATO");
		appoggio.setValido(false);
		return appoggio;
	}
	
	if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
		appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
		appoggio.setValido(false);
		return appoggio;
	}
	
	return appoggio;
}

/**
 * Mandatory IMSI. Only the apostrophe and XML-character rules apply; no length or digits test is
 * made.
 */
private FormatResult checkimsi(String sAppoggio) {
	
	FormatResult appoggio = new FormatResult();
	
	if( sAppoggio == null || sAppoggio.equals("") ) {
		appoggio.setCodice_scarto("IMSI NULLO");
		appoggio.setValido(false);
		return appoggio;
	}
	
	if( is_in(sAppoggio, "'") ) {
		appoggio.setCodice_scarto("FORMATO IMSI ERRATO");
		appoggio.setValido(false);
		return appoggio;
	}
	
	if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
		appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
		appoggio.setValido(false);
		return appoggio;
	}
	
	return appoggio;
}

/**
 * Mandatory asset-uses value with the same apostrophe and XML-character rules as the service-order
 * code.
 */
private FormatResult checkAsset_Uses(String sAppoggio) {
	
	FormatResult appoggio = new FormatResult();
	
	if( sAppoggio == null || sAppoggio.equals("") ) {
		appoggio.setCodice_scarto("ASSET USES NULLO");
		appoggio.setValido(false);
		return appoggio;
	}
	
	if( is_in(sAppoggio, "'") ) {
		appoggio.setCodice_scarto("ASSET USES ERRATO");
		appoggio.setValido(false);
		return appoggio;
	}
	
	if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
		appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
		appoggio.setValido(false);
		return appoggio;
	}
	
	return appoggio;
}

/**
 * Same shape as checkdata_ric, with its own reason texts: required, 10 characters, accepted by
 * checkDataisOk, free of XML-breaking characters.
 */
private FormatResult checkdata_inv_ric(String sAppoggio) {
	
	FormatResult appoggio = new FormatResult();
	
	if( sAppoggio == null || sAppoggio.equals("") ) {
		appoggio.setCodice_scarto("DATA INVIO RICHIESTA NULLA");
		appoggio.setValido(false);
		return appoggio;
	}
	
	if( sAppoggio.length() != 10 ) {
		appoggio.setCodice_scarto("FORMATO DATA INVIO RICHIESTA ERRATO");
		appoggio.setValido(false);
		return appoggio;
	}
	
	if( !checkDataisOk(sAppoggio)) {
		appoggio.setCodice_scarto("FORMATO DATA INVIO RICHIESTA ERRATO");
		appoggio.setValido(false);
		return appoggio;
	}
	
	if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
		appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
		appoggio.setValido(false);
		return appoggio;
	}
	
	return appoggio;
}

/**
 * Mandatory request code with the apostrophe and XML-character rules; the null case uses its own
 * reason text.
 */
private FormatResult checkcod_ric(String sAppoggio) {
	
	FormatResult appoggio = new FormatResult();
	
	if( sAppoggio == null || sAppoggio.equals("") ) {
		appoggio.setCodice_scarto("CODICE RICHIESTA BIT NULLO");
		appoggio.setValido(false);
		return appoggio;
	}
	
	if( is_in(sAppoggio, "'") ) {
		appoggio.setCodice_scarto("FORMATO CODICE RICHIESTA ERRATO");
		appoggio.setValido(false);
		return appoggio;
	}
	
	if ( !isValidXMLData(sAppoggio).equalsIgnoreCase("OK") ) {
		appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
		appoggio.setValido(false);
		return appoggio;
	}
	
	return appoggio;
}

/**
 * Looks for the two characters directly with indexOf instead of calling isValidXMLData. A null or
 * empty value passes, e.g. "A<B" fails and "" passes.
 */
private FormatResult chkBadCharacter(String sAppoggio) {
	FormatResult appoggio = new FormatResult();
	
	if (sAppoggio == null || sAppoggio.equals("") )
		return appoggio;
	
	if (sAppoggio.indexOf(">")>=0 || sAppoggio.indexOf("<")>=0) {
		appoggio.setCodice_scarto("PRESENTE CARATTERE NON VALIDO PER XML (<, >)");
		appoggio.setValido(false);
	}
	
	return appoggio;
	
}

/**
 * If AnagOperatori.isVirtualTIMG says the donating code is virtual, any non-empty value is
 * rejected. Otherwise only an empty value or "9" passes, so "9" is accepted and "5" fails.
 */
private FormatResult checkPrj_hoc(String sAppoggio, String donating) {
	
	FormatResult appoggio = new FormatResult();
	
	if ( AnagOperatori.isVirtualTIMG(donating) ) {
		if( sAppoggio != null && !sAppoggio.equalsIgnoreCase("")) {
			appoggio.setCodice_scarto("VALORE PROGETTO AD HOC ERRATO");
			appoggio.setValido(false);
		}
		return appoggio;
	}
	
	if( sAppoggio != null && !sAppoggio.equalsIgnoreCase("") && !sAppoggio.equalsIgnoreCase("9")) {
		if ( !sAppoggio.equalsIgnoreCase("9") ) {
			appoggio.setCodice_scarto("VALORE PROGETTO AD HOC ERRATO");
			appoggio.setValido(false);
		}
		return appoggio;
	}
	
	return appoggio;
}
	
	/**
	 * Reflects the most recent validation on this instance, or whatever setValido last set.
	 */
	public boolean isValido() {
		return isValido;
	}
	/**
	 * Public, so callers can change the outcome after a validation; the reject reason is not
	 * touched by this.
	 */
	public void setValido(boolean isValido) {
		this.isValido = isValido;
	}
	
	
	/**
	 * Builds a new incoming record on each call from the current reject record. It needs a
	 * validation or setMnpDbssScartiIn first; otherwise the copy reads from null.
	 */
	public MnpDbssInRec getMnpDbssInRec() {
		return copyFromScartoToRec(mnpDbssInRec,mnpDbssScartiIn);
	}
	
	
	/**
	 * Returns the live reject record, so changes made by the caller affect later getMnpDbssInRec
	 * results.
	 */
	public MnpDbssScartiIn getMnpDbssScartiIn() {
		return mnpDbssScartiIn;
	}
	public void setMnpDbssScartiIn(MnpDbssScartiIn mnpDbssScartiIn) {
		this.mnpDbssScartiIn = mnpDbssScartiIn;
	}
	public void setMnpDbssInRec(MnpDbssInRec mnpDbssInRec) {
		this.mnpDbssInRec = mnpDbssInRec;
	}
	
	/**
	 * Copies field by field from the reject record into a new incoming record. Date strings are
	 * parsed to dates, and several names differ between the two types.
	 */
	public static MnpDbssInRec copyFromScartoToRec(MnpDbssInRec mnpDbssInRec, MnpDbssScartiIn mnpDbssScartiIn){
		// The first argument is replaced at once, so the caller's object is never filled in; only
		// the return value carries the copy.
		mnpDbssInRec = new MnpDbssInRec();
		
		mnpDbssInRec.setAssetUses(mnpDbssScartiIn.getAssetUses());
		// Name mappings to keep in mind: codAccordo goes to idAccordo, codRichiesta to requestId,
		// descAccordo to denAccordo, descOffer to desOfferta and progettoAdHoc to progettoHoc.
		mnpDbssInRec.setIdAccordo(mnpDbssScartiIn.getCodAccordo());
		mnpDbssInRec.setClienteIntestatarioId(mnpDbssScartiIn.getClienteIntestatarioId());
		mnpDbssInRec.setCodContratto(mnpDbssScartiIn.getCodContratto());
		mnpDbssInRec.setCodFisCliOlo(mnpDbssScartiIn.getCodFisCliOlo());
		mnpDbssInRec.setCodOfferta(mnpDbssScartiIn.getCodOfferta());
		mnpDbssInRec.setCodPrePost(mnpDbssScartiIn.getCodPrePost());
		mnpDbssInRec.setCodProfiloTariffario(mnpDbssScartiIn.getCodProfiloTariffario());
		mnpDbssInRec.setRequestId(mnpDbssScartiIn.getCodRichiesta());
		mnpDbssInRec.setCodServiceOrder(mnpDbssScartiIn.getCodServiceOrder());
		mnpDbssInRec.setCognomeClientePf(mnpDbssScartiIn.getCognomeClientePf());
		
		// All three dates share one try. The first parse that throws skips the rest, e.g. an
		// unparseable cut-over date leaves the request date and validation date unset. The stack
		// trace is printed and the record is still returned.
		try {
			mnpDbssInRec.setDataCutOver(DateUtils.stringToDate(mnpDbssScartiIn.getDataCutOver()));
			mnpDbssInRec.setDataRichiesta(DateUtils.stringToDate(mnpDbssScartiIn.getDataRichiesta()));
			// The dataInvioRichiesta field holds DATA_EFF_VALIDAZIONE from the request, so it maps
			// to dataEffValidazione. A null value leaves that date unset instead of being parsed.
			if( mnpDbssScartiIn.getDataInvioRichiesta() != null)
				mnpDbssInRec.setDataEffValidazione(DateUtils.stringToDate(mnpDbssScartiIn.getDataInvioRichiesta()));
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		mnpDbssInRec.setDenominazionePg(mnpDbssScartiIn.getDenominazionePg());
		mnpDbssInRec.setDenAccordo(mnpDbssScartiIn.getDescAccordo());
		mnpDbssInRec.setDescanaleVendita(mnpDbssScartiIn.getDescanaleVendita());
		mnpDbssInRec.setDesOfferta(mnpDbssScartiIn.getDescOfferta());
		mnpDbssInRec.setDescProfiloTariffario(mnpDbssScartiIn.getDescProfiloTariffario());
		mnpDbssInRec.setDonatingCodOp(mnpDbssScartiIn.getDonatingCodOp());
		mnpDbssInRec.setFlagFurto(mnpDbssScartiIn.getFlagFurto());
		mnpDbssInRec.setFlagTc(mnpDbssScartiIn.getFlagTc());
		mnpDbssInRec.setIccidOlo(mnpDbssScartiIn.getIccidOlo());
		mnpDbssInRec.setIdProg(mnpDbssScartiIn.getIdProg());
		mnpDbssInRec.setImsiTim(mnpDbssScartiIn.getImsiTim());
		mnpDbssInRec.setMsisdnParliSubito(mnpDbssScartiIn.getMsisdnParliSubito());
		mnpDbssInRec.setNomeClientePf(mnpDbssScartiIn.getNomeClientePf());
		mnpDbssInRec.setNumDocIdentita(mnpDbssScartiIn.getNumDocIdentita());
		mnpDbssInRec.setNumeroOlo(mnpDbssScartiIn.getNumeroOlo());
		mnpDbssInRec.setNumeroTim(mnpDbssScartiIn.getNumeroTim());
		mnpDbssInRec.setOrderItemId(mnpDbssScartiIn.getOrderItemId());
		mnpDbssInRec.setOtCod(mnpDbssScartiIn.getOtCod());
		mnpDbssInRec.setPrefissoOlo(mnpDbssScartiIn.getPrefissoOlo());
		mnpDbssInRec.setPrefissoTim(mnpDbssScartiIn.getPrefissoTim());
		mnpDbssInRec.setProgettoHoc(mnpDbssScartiIn.getProgettoAdHoc());
		mnpDbssInRec.setTipoDocIdentita(mnpDbssScartiIn.getTipoDocIdentita());
		mnpDbssInRec.setTipoSpedizione(mnpDbssScartiIn.getTipoSpedizione());
		mnpDbssInRec.setSegmentCategory(mnpDbssScartiIn.getSegmentCategory());
		mnpDbssInRec.setCodiceDealer(mnpDbssScartiIn.getCodiceDealer());
		mnpDbssInRec.setCodicePdv(mnpDbssScartiIn.getCodicePdv());
		mnpDbssInRec.setCodiceIstat(mnpDbssScartiIn.getCodiceIstat());
		mnpDbssInRec.setCanale(mnpDbssScartiIn.getCanale());
		mnpDbssInRec.setSottoCanale(mnpDbssScartiIn.getSottoCanale());
		mnpDbssInRec.setTipoAccountCim(mnpDbssScartiIn.getTipoAccountCim());
		
		// The pre-validation flag passes through only when
		// Resources.isNuoveValidazioniRecipientC092022() is true; otherwise "N" is forced,
		// whatever the reject record holds.
		if ( Resources.isNuoveValidazioniRecipientC092022() ) {
			mnpDbssInRec.setFlagPrevalidazione(mnpDbssScartiIn.getFlagPrevalidazione());
		} else {
			mnpDbssInRec.setFlagPrevalidazione("N");
		}

		return mnpDbssInRec;
	}

	/**
	 * Fills the given reject record in place and returns the same object. The reason text is never
	 * copied, and the order item id, ISTAT and point-of-sale codes, channel, sub-channel, account
	 * type and pre-validation flag are not carried back either, so they keep what the target
	 * already held.
	 */
	public static MnpDbssScartiIn copyFromRecToScarto(MnpDbssScartiIn mnpDbssScartiIn,MnpDbssInRec mnpDbssInRec){
		
		
		mnpDbssScartiIn.setAssetUses(mnpDbssInRec.getAssetUses());
		mnpDbssScartiIn.setClienteIntestatarioId(mnpDbssInRec.getClienteIntestatarioId());
		mnpDbssScartiIn.setCodAccordo(mnpDbssInRec.getIdAccordo());
		mnpDbssScartiIn.setCodContratto(mnpDbssInRec.getCodContratto());
		mnpDbssScartiIn.setCodFisCliOlo(mnpDbssInRec.getCodFisCliOlo());
		mnpDbssScartiIn.setCodOfferta(mnpDbssInRec.getCodOfferta());
		mnpDbssScartiIn.setCodPrePost(mnpDbssInRec.getCodPrePost());
		mnpDbssScartiIn.setCodProfiloTariffario(mnpDbssInRec.getCodProfiloTariffario());
		mnpDbssScartiIn.setCodRichiesta(mnpDbssInRec.getRequestId());
		mnpDbssScartiIn.setCodServiceOrder(mnpDbssInRec.getCodServiceOrder());
		mnpDbssScartiIn.setCognomeClientePf(mnpDbssInRec.getCognomeClientePf());
		// Dates are turned back into strings with DateUtils.toString. The validation date is
		// converted only when present and goes into dataInvioRichiesta, mirroring
		// copyFromScartoToRec.
		mnpDbssScartiIn.setDataCutOver(DateUtils.toString(mnpDbssInRec.getDataCutOver()));
		if( mnpDbssInRec.getDataEffValidazione() != null) 
			mnpDbssScartiIn.setDataInvioRichiesta(DateUtils.toString(mnpDbssInRec.getDataEffValidazione()));
		mnpDbssScartiIn.setDataRichiesta(DateUtils.toString(mnpDbssInRec.getDataRichiesta()));
		mnpDbssScartiIn.setDenominazionePg(mnpDbssInRec.getDenominazionePg());
		mnpDbssScartiIn.setDescAccordo(mnpDbssInRec.getDenAccordo());
		mnpDbssScartiIn.setDescanaleVendita(mnpDbssInRec.getDescanaleVendita());
		mnpDbssScartiIn.setDescOfferta(mnpDbssInRec.getDesOfferta());
		mnpDbssScartiIn.setDescProfiloTariffario(mnpDbssInRec.getDescProfiloTariffario());
		mnpDbssScartiIn.setDonatingCodOp(mnpDbssInRec.getDonatingCodOp());
		mnpDbssScartiIn.setFlagFurto(mnpDbssInRec.getFlagFurto());
		mnpDbssScartiIn.setFlagTc(mnpDbssInRec.getFlagTc());
		mnpDbssScartiIn.setIccidOlo(mnpDbssInRec.getIccidOlo());
		mnpDbssScartiIn.setIdProg(mnpDbssInRec.getIdProg());
		mnpDbssScartiIn.setImsiTim(mnpDbssInRec.getImsiTim());
		mnpDbssScartiIn.setMsisdnParliSubito(mnpDbssInRec.getMsisdnParliSubito());
		mnpDbssScartiIn.setNomeClientePf(mnpDbssInRec.getNomeClientePf());
		mnpDbssScartiIn.setNumDocIdentita(mnpDbssInRec.getNumDocIdentita());
		mnpDbssScartiIn.setNumeroOlo(mnpDbssInRec.getNumeroOlo());
		mnpDbssScartiIn.setNumeroTim(mnpDbssInRec.getNumeroTim());
		mnpDbssScartiIn.setOtCod(mnpDbssInRec.getOtCod());
		mnpDbssScartiIn.setPrefissoOlo(mnpDbssInRec.getPrefissoOlo());
		mnpDbssScartiIn.setPrefissoTim(mnpDbssInRec.getPrefissoTim());
		// progettoHoc maps back to progettoAdHoc, and idAccordo, requestId, denAccordo and
		// desOfferta likewise return to their reject-record names above.
		mnpDbssScartiIn.setProgettoAdHoc(mnpDbssInRec.getProgettoHoc());
		mnpDbssScartiIn.setTipoDocIdentita(mnpDbssInRec.getTipoDocIdentita());
		mnpDbssScartiIn.setTipoSpedizione(mnpDbssInRec.getTipoSpedizione());
		mnpDbssScartiIn.setCodiceDealer(mnpDbssInRec.getCodiceDealer());
		mnpDbssScartiIn.setSegmentCategory(mnpDbssInRec.getSegmentCategory());
		
		
		return mnpDbssScartiIn;

	}
	
}
