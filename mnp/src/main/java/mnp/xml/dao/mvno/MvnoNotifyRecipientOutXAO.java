/*
 * Turns one outgoing MVNO recipient notification record (MnpMvnoNotificaRecOut) into XML text, in
 * either of two layouts. getXmlFromDTO copies every field into one flat DbcToMVNONotificaRecipient
 * and serializes it. getTrcsXmlFromDTO picks a message class from the record's DBC event code and
 * fills it with parts made by ObjectFactory instances. The private builders below are shared by
 * the event cases, and each reads the same record fields in the same way. Nothing is kept between
 * calls: every call makes fresh factories and objects, and an event code with no case raises
 * UnsupportedOperationException.
 */
package mnp.xml.dao.mvno;

import java.util.List;

import mnp.database.hb.dto.MnpMvnoNotificaRecOut;
import mnp.database.hb.types.CausaleCod;
import mnp.database.hb.types.CausaleDesc;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.XmlUtility;
import mnp.xml.dao.mvno.trcs.commontypes.DatetimeCreditTransferType;
import mnp.xml.dao.mvno.trcs.commontypes.IDCommandType;
import mnp.xml.dao.mvno.trcs.commontypes.PropertyNameType;
import mnp.xml.dao.mvno.trcs.commontypes.YesNoType;
import mnp.xml.dao.mvno.trcs.result.np_result.CompleteRequestPortingInRecipientMessage;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifyAckRecipientMessage;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifyActivationRecipientMessage;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifyCompletionRecipientMessage;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifyCreditTransferRecipientMessage;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifyFinalizationRecipientMessage;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifyUnlockAmountMessage;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifyUnlockWrongCreditMessage;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifyValidationRecipientMessage;
import mnp.xml.dao.mvno.trcs.result.np_result.ObjectFactory;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccount;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccountWithCreditAmount;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccountWithisCreditLocked;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithCreditTransfer;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithCutOverD;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithDonorProv;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithRecipientProv;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ProcessData;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ServiceProvider;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.Header;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithIDandBusinessID;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithOneContextProperty;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.Property;

import org.apache.commons.lang.StringUtils;

public class MvnoNotifyRecipientOutXAO {

	/**
	 * Gives eight-digit year-month-day text with no separators. Only the flat layout uses it; the
	 * other layout turns the cut-over date into a Gregorian calendar value instead.
	 */
	private static final String MVNO_DATA_CUT_OVER_FORMAT = "yyyyMMdd";
	/**
	 * Copies each field of the record one-to-one into the flat object, including the credit fields
	 * and the DBC request id, and then serializes it through the Castor helper. Fields that are
	 * null on the record are passed through as null, except the cut-over date and the validation
	 * reasons, which are skipped when absent.
	 */
	public static String getXmlFromDTO (MnpMvnoNotificaRecOut tiscaliNotificaRecOut) throws Exception {
		DbcToMVNONotificaRecipient notificaRecipient = new DbcToMVNONotificaRecipient();
		///Strutturazione dei dati di uscita
		notificaRecipient.setTIPO_EVENTO(tiscaliNotificaRecOut.getTipoEvento());
		notificaRecipient.setPREFISSO_AOM(tiscaliNotificaRecOut.getPrefissoAom());
		notificaRecipient.setNUMERO_TELEFONO_AOM(tiscaliNotificaRecOut.getNumeroTelefonoAom());
		// A null cut-over date leaves DATA_CUT_OVER unset instead of being formatted.
		if (tiscaliNotificaRecOut.getDataCutOver() != null) {
			notificaRecipient.setDATA_CUT_OVER(DateUtils.toString(tiscaliNotificaRecOut.getDataCutOver(),MVNO_DATA_CUT_OVER_FORMAT));
		}
		notificaRecipient.setCODICE_ESITO(tiscaliNotificaRecOut.getCodiceEsito());
		notificaRecipient.setCAUSALE_ESITO(tiscaliNotificaRecOut.getCausaleEsito());
		
		CausaleCod causaleCod = tiscaliNotificaRecOut.getCausaleEsitoValidazione();
		// The reasons element is added only when the code list exists and has at least one entry;
		// otherwise the XML carries no CAUSALE_ESITO_VALIDAZIONE at all.
		if (causaleCod != null && causaleCod.getCausaliCodList() != null && causaleCod.getCausaliCodList().size() > 0) {
			CAUSALE_ESITO_VALIDAZIONE causaleEsitoValidazione = new CAUSALE_ESITO_VALIDAZIONE();
			// Descriptions are read by the same index i as the codes, so the description list from
			// Func must be in the same order as the code list and at least as long; a shorter list
			// fails in get.
			CausaleDesc causaleDesc = Func.getCausaleDescFromCausaleCod(causaleCod); 
			List listCausaleCod = causaleCod.getCausaliCodList();
			causaleDesc.getCausaliCodList();
			for(int i =0; i<listCausaleCod.size(); i++){
				// Elements are cast to String, so a list holding any other type fails here with
				// ClassCastException.
				String causaleInt = (String) listCausaleCod.get(i);
				CAUSALE causaleXsd = new CAUSALE();
				causaleXsd.setCODICE(causaleInt);
				String descrizione = (String) causaleDesc.getCausaliCodList().get(i);
				
				// Keeps at most 99 characters: a 150-character description keeps characters 0 to
				// 98, and one of exactly 99 characters is passed unchanged.
				if (descrizione.length() > 99) {
					causaleXsd.setDESCRIZIONE(descrizione.substring(0, 99));
				} else {
					causaleXsd.setDESCRIZIONE(descrizione);
				}

				causaleEsitoValidazione.addCAUSALE(causaleXsd);
			}
			notificaRecipient.setCAUSALE_ESITO_VALIDAZIONE(causaleEsitoValidazione);
		}
		
		notificaRecipient.setCODICE_OPERATORE(tiscaliNotificaRecOut.getCodiceOperatore());
		notificaRecipient.setBUSINESS_ID(tiscaliNotificaRecOut.getBusinessId());
		notificaRecipient.setRECIPIENT_MVNO(tiscaliNotificaRecOut.getRecipientMvno());
		
		notificaRecipient.setDATA_NOTIFICA_CREDITO(tiscaliNotificaRecOut.getDataNotificaCredito());
		notificaRecipient.setORA_NOTIFICA_CREDITO(tiscaliNotificaRecOut.getOraNotificaCredito());
		notificaRecipient.setIMPORTO_CREDITO_RESIDUO(tiscaliNotificaRecOut.getImportoCreditoResiduo());
		notificaRecipient.setFAG_VERIFICA_CREDITO_ANOMALO(tiscaliNotificaRecOut.getFlagVerificaCreditoAnomalo());

		notificaRecipient.setID_RICHIESTA_DBC(tiscaliNotificaRecOut.getIdRichiestaDbc());
		return XmlUtility.getXmlStringFromCastorXmlObject(notificaRecipient, true);
	}
	
	/**
	 * Builds the message for the record's event code, serializes it with XmlUtility given the
	 * message class, and returns from inside the switch, so exactly one case runs per call.
	 */
	public static String getTrcsXmlFromDTO(MnpMvnoNotificaRecOut tiscaliNotificaRecOut) throws Exception {
    	// Each factory comes from a different generated package: result messages, custom types
    	// (command, account, service provider, process data), header types, and common types
    	// (credit-transfer date and time).
    	ObjectFactory resultFactory = new ObjectFactory();
    	mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory customTypesFactory =
    			new mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory();
    	mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.ObjectFactory headerTypesFactory =
    			new mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.ObjectFactory();
    	mnp.xml.dao.mvno.trcs.commontypes.ObjectFactory commonTypesFactory =
    			new mnp.xml.dao.mvno.trcs.commontypes.ObjectFactory();

    	
    	// Declared outside the switch because cases 8 and 10/11 both assign it; each case sets it
    	// before use.
    	ServiceProvider recipientSp;
    	
    	// intValue is called on the event code, so a null code fails with NullPointerException
    	// before any case runs.
    	switch (tiscaliNotificaRecOut.getEventoDbc().intValue()) {
    		// Cases 6, 7, 9 and 12 have the same shape: a recipient-provider command, a plain
    		// phone account and the shared header. Only the message class differs.
    		case 6:		//ATTIVAZIONE
				CompleteRequestPortingInRecipientMessage crpirm = resultFactory.createCompleteRequestPortingInRecipientMessage();
				crpirm.setNumberPortabilityCommand(createNumberPortabilityCommandWithRecipientProv(tiscaliNotificaRecOut, customTypesFactory));
				crpirm.setMobilePhoneAccount(createMobilePhoneAccount(tiscaliNotificaRecOut, customTypesFactory));
				crpirm.setHeader(createHeader(tiscaliNotificaRecOut, headerTypesFactory));

				return XmlUtility.getXmlStringFromObject(crpirm, CompleteRequestPortingInRecipientMessage.class);

    		case 7:
				NotifyAckRecipientMessage nackrm = resultFactory.createNotifyAckRecipientMessage();
				nackrm.setNumberPortabilityCommand(createNumberPortabilityCommandWithRecipientProv(tiscaliNotificaRecOut, customTypesFactory));
				nackrm.setMobilePhoneAccount(createMobilePhoneAccount(tiscaliNotificaRecOut, customTypesFactory));
				nackrm.setHeader(createHeader(tiscaliNotificaRecOut, headerTypesFactory));

				return XmlUtility.getXmlStringFromObject(nackrm, NotifyAckRecipientMessage.class);
				
    		// Builds its command and header inline because it needs a cut-over date and a header
    		// that differs from createHeader.
    		case 8:		//VALIDAZIONE
				NotifyValidationRecipientMessage nvrm = resultFactory.createNotifyValidationRecipientMessage();

				nvrm.setMobilePhoneAccount(createMobilePhoneAccount(tiscaliNotificaRecOut, customTypesFactory));
				
				NumberPortabilityCommandWithCutOverD npcwcd = customTypesFactory.createNumberPortabilityCommandWithCutOverD();
				// The command ID is "R" followed by the event type, and it is set only when
				// Func.isNull does not report the event type as null.
				if (!Func.isNull(tiscaliNotificaRecOut.getTipoEvento())) {
					npcwcd.setID(IDCommandType.fromValue("R" + tiscaliNotificaRecOut.getTipoEvento()));
				}

				recipientSp = customTypesFactory.createServiceProvider();
				recipientSp.setName(tiscaliNotificaRecOut.getRecipientMvno());
				npcwcd.setRecipientServiceProvider(recipientSp);
				// As in the flat layout, a null cut-over date leaves the element out.
				if (tiscaliNotificaRecOut.getDataCutOver() != null) {
					npcwcd.setCutOverDate(DateUtils.fromDateToGregorian(tiscaliNotificaRecOut.getDataCutOver()));
				}
				
				nvrm.setNumberPortabilityCommand(npcwcd);
				// qui cambio header
				HeaderWithOneContextProperty hwocp = headerTypesFactory.createHeaderWithOneContextProperty();

				hwocp.setBusinessID(tiscaliNotificaRecOut.getBusinessId());

				Property codiceEsito = headerTypesFactory.createProperty();
				codiceEsito.setName(PropertyNameType.RETURN_CODE);
				codiceEsito.setValue(tiscaliNotificaRecOut.getCodiceEsito());
				hwocp.setContextProperty(codiceEsito);
				nvrm.setHeader(hwocp);
				
				// Same reason handling as the flat layout, but each code and description pair
				// becomes an ErrorDescription inside ProcessData. ProcessData is attached only
				// when the code list is non-empty.
				CausaleCod causaleCod = tiscaliNotificaRecOut.getCausaleEsitoValidazione();
				if (causaleCod != null && causaleCod.getCausaliCodList() != null && !causaleCod.getCausaliCodList().isEmpty()) {
					ProcessData pd = customTypesFactory.createProcessData();
					CausaleDesc causaleDesc = Func.getCausaleDescFromCausaleCod(causaleCod); 
					List listCausaleCod = causaleCod.getCausaliCodList();
					for (int i = 0; i<listCausaleCod.size(); i++){
						String causaleInt = (String) listCausaleCod.get(i);
						ProcessData.ErrorDescription ed = customTypesFactory.createProcessDataErrorDescription();
						ed.setCode(causaleInt);
						
						String descrizione = (String) causaleDesc.getCausaliCodList().get(i);
						// Same 99-character cut as in getXmlFromDTO, so both layouts carry
						// identical description text.
						if (descrizione.length() > 99) {
							ed.setDescription(descrizione.substring(0, 99));
						} else {
							ed.setDescription(descrizione);
						}
						
						pd.getErrorDescription().add(ed);
					}
					nvrm.setProcessData(pd);
				}
				
				return XmlUtility.getXmlStringFromObject(nvrm, NotifyValidationRecipientMessage.class);
				
    		case 9:		//CUT-OVER
				NotifyActivationRecipientMessage narm = resultFactory.createNotifyActivationRecipientMessage();
				narm.setNumberPortabilityCommand(createNumberPortabilityCommandWithRecipientProv(tiscaliNotificaRecOut, customTypesFactory));
				narm.setMobilePhoneAccount(createMobilePhoneAccount(tiscaliNotificaRecOut, customTypesFactory));
				narm.setHeader(createHeader(tiscaliNotificaRecOut, headerTypesFactory));
				
				return XmlUtility.getXmlStringFromObject(narm, NotifyActivationRecipientMessage.class);
    		
    		// Events 10 and 11 share this code. The command carries a donor provider named from
    		// codiceOperatore, as well as the recipient provider and an optional cut-over date.
    		case 10:	//MOBILITA' IN USCITA
    		case 11:	//MOBILITA' IN SCAMBIO
				NotifyCompletionRecipientMessage ncrm = resultFactory.createNotifyCompletionRecipientMessage();
				
				NumberPortabilityCommandWithDonorProv npcwdp = customTypesFactory.createNumberPortabilityCommandWithDonorProv();
				if (!Func.isNull(tiscaliNotificaRecOut.getTipoEvento())) {
					npcwdp.setID(IDCommandType.fromValue("R" + tiscaliNotificaRecOut.getTipoEvento()));
				}
				
				recipientSp = customTypesFactory.createServiceProvider();
				recipientSp.setName(tiscaliNotificaRecOut.getRecipientMvno());
				npcwdp.setRecipientServiceProvider(recipientSp);
				
				ServiceProvider donorSp = customTypesFactory.createServiceProvider();
				donorSp.setName(tiscaliNotificaRecOut.getCodiceOperatore());
				npcwdp.setDonorServiceProvider(donorSp);
				if (tiscaliNotificaRecOut.getDataCutOver() != null) {
					npcwdp.setCutOverDate(DateUtils.fromDateToGregorian(tiscaliNotificaRecOut.getDataCutOver()));
				}
				
				ncrm.setNumberPortabilityCommand(npcwdp);
				
				ncrm.setMobilePhoneAccount(createMobilePhoneAccount(tiscaliNotificaRecOut, customTypesFactory));
				ncrm.setHeader(createHeader(tiscaliNotificaRecOut, headerTypesFactory));
				
				return XmlUtility.getXmlStringFromObject(ncrm, NotifyCompletionRecipientMessage.class);

    		case 12:	//FINALIZZAZIONE
    			NotifyFinalizationRecipientMessage nfrm = resultFactory.createNotifyFinalizationRecipientMessage();
    			nfrm.setNumberPortabilityCommand(createNumberPortabilityCommandWithRecipientProv(tiscaliNotificaRecOut, customTypesFactory));
    			nfrm.setMobilePhoneAccount(createMobilePhoneAccount(tiscaliNotificaRecOut, customTypesFactory));
				nfrm.setHeader(createHeader(tiscaliNotificaRecOut, headerTypesFactory));
				
				return XmlUtility.getXmlStringFromObject(nfrm, NotifyFinalizationRecipientMessage.class);
				
    		// The account is built inline because this message needs the credit amount and the
    		// isCreditLocked flag. The header comes from createHeaderWithIDandBusinessID, so it
    		// carries the padded DBC request ID and no return code.
    		case 14:	//NOTIFICA CREDITO
    			NotifyCreditTransferRecipientMessage nctrm = resultFactory.createNotifyCreditTransferRecipientMessage();
    			nctrm.setNumberPortabilityCommand(createNumberPortabilityCommandWithCreditTransfer(tiscaliNotificaRecOut, customTypesFactory, commonTypesFactory));
    			
    			MobilePhoneAccountWithisCreditLocked mpawcl = customTypesFactory.createMobilePhoneAccountWithisCreditLocked();
    			// Same prefix-plus-number concatenation as createMobilePhoneAccount.
    			mpawcl.setTelephoneNumber(String.format("%s%s", tiscaliNotificaRecOut.getPrefissoAom(), tiscaliNotificaRecOut.getNumeroTelefonoAom()));
    			mpawcl.setCreditAmount(tiscaliNotificaRecOut.getImportoCreditoResiduo());
    			// The anomaly flag is passed to YesNoType.fromValue only when Func.isNull does not
    			// report it as null; otherwise isCreditLocked stays unset.
    			if (!Func.isNull(tiscaliNotificaRecOut.getFlagVerificaCreditoAnomalo())) {
    				mpawcl.setIsCreditLocked(YesNoType.fromValue(tiscaliNotificaRecOut.getFlagVerificaCreditoAnomalo()));
    			}
    			nctrm.setMobilePhoneAccount(mpawcl);
    			
    			nctrm.setHeader(createHeaderWithIDandBusinessID(tiscaliNotificaRecOut, headerTypesFactory));
    			
    			return XmlUtility.getXmlStringFromObject(nctrm, NotifyCreditTransferRecipientMessage.class);

    		// Events 15 and 16 build identical content (credit-transfer command, account with
    		// credit amount, ID header) and differ only in message class.
    		case 15:	//NOTIFICA CREDITO SCONGELATO
    			NotifyUnlockAmountMessage nuam = resultFactory.createNotifyUnlockAmountMessage();
    			nuam.setNumberPortabilityCommand(createNumberPortabilityCommandWithCreditTransfer(tiscaliNotificaRecOut, customTypesFactory, commonTypesFactory));
    			nuam.setMobilePhoneAccount(createMobilePhoneAccountWithCreditAmount(tiscaliNotificaRecOut, customTypesFactory));
    			nuam.setHeader(createHeaderWithIDandBusinessID(tiscaliNotificaRecOut, headerTypesFactory));
    			
    			return XmlUtility.getXmlStringFromObject(nuam, NotifyUnlockAmountMessage.class);

    		case 16:	//NOTIFICA CREDITO SCONGELATO - ERRATO
    			NotifyUnlockWrongCreditMessage nuwcm = resultFactory.createNotifyUnlockWrongCreditMessage();
    			nuwcm.setNumberPortabilityCommand(createNumberPortabilityCommandWithCreditTransfer(tiscaliNotificaRecOut, customTypesFactory, commonTypesFactory));
    			nuwcm.setMobilePhoneAccount(createMobilePhoneAccountWithCreditAmount(tiscaliNotificaRecOut, customTypesFactory));
    			nuwcm.setHeader(createHeaderWithIDandBusinessID(tiscaliNotificaRecOut, headerTypesFactory));

    			return XmlUtility.getXmlStringFromObject(nuwcm, NotifyUnlockWrongCreditMessage.class);
    			
    		// Codes 13, 17 and above, and anything below 6, end here. No space comes before "non
    		// supportato", so code 13 gives the message "event:13non supportato per notifiche in
    		// uscita!".
    		default:
    			throw new UnsupportedOperationException("event:" + tiscaliNotificaRecOut.getEventoDbc().intValue() + "non supportato per notifiche in uscita!");
    	}
	}
	
	/**
	 * Shared by cases 6, 7, 9 and 12. Sets the optional "R"-prefixed command ID and a recipient
	 * service provider named from recipientMvno.
	 */
	private static NumberPortabilityCommandWithRecipientProv createNumberPortabilityCommandWithRecipientProv(
			MnpMvnoNotificaRecOut tiscaliNotificaRecOut, 
			mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory customTypesFactory) {

		NumberPortabilityCommandWithRecipientProv npcwrp = customTypesFactory.createNumberPortabilityCommandWithRecipientProv();
		if (!Func.isNull(tiscaliNotificaRecOut.getTipoEvento())) {
			npcwrp.setID(IDCommandType.fromValue("R" + tiscaliNotificaRecOut.getTipoEvento()));
		}

		ServiceProvider recipientSp = customTypesFactory.createServiceProvider();
		recipientSp.setName(tiscaliNotificaRecOut.getRecipientMvno());
		npcwrp.setRecipientServiceProvider(recipientSp);

		return npcwrp;
	}
	
	/**
	 * The telephone number is the prefix followed directly by the number, with no separator:
	 * prefix 123 and number 4567 give 1234567. String.format writes a null part as the text null.
	 */
	private static MobilePhoneAccount 	createMobilePhoneAccount(
			MnpMvnoNotificaRecOut tiscaliNotificaRecOut, 
			mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory customTypesFactory) {

		MobilePhoneAccount ma = customTypesFactory.createMobilePhoneAccount();
		ma.setTelephoneNumber(String.format("%s%s", tiscaliNotificaRecOut.getPrefissoAom(), tiscaliNotificaRecOut.getNumeroTelefonoAom()));
		
		return ma;
	}
	
	/**
	 * Always holds the business ID and a RETURN_CODE property with the result code. It is used by
	 * every TRCS case except 8 and 14 to 16.
	 */
	private static Header createHeader(
			MnpMvnoNotificaRecOut tiscaliNotificaRecOut,
			mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.ObjectFactory headerTypesFactory) {
		Header header = headerTypesFactory.createHeader();
		
		header.setBusinessID(tiscaliNotificaRecOut.getBusinessId());
		Property codiceEsito = headerTypesFactory.createProperty();
		codiceEsito.setName(PropertyNameType.RETURN_CODE);
		codiceEsito.setValue(tiscaliNotificaRecOut.getCodiceEsito());
		header.getContextProperty().add(codiceEsito);
		
		// The match is on the exact string "01": "1" or null adds nothing. When it matches, the
		// causale is added as an ERROR_DESCRIPTION property after the return code, so the return
		// code stays first in the list.
		if ("01".equals(tiscaliNotificaRecOut.getCodiceEsito())) {
			Property causaleEsito = headerTypesFactory.createProperty();
			causaleEsito.setName(PropertyNameType.ERROR_DESCRIPTION);
			causaleEsito.setValue(tiscaliNotificaRecOut.getCausaleEsito());
			header.getContextProperty().add(causaleEsito);
		}
		
		return header;
	}
	
	/**
	 * Shared by cases 14 to 16. It adds a credit-transfer date-time to the same optional ID and
	 * recipient provider that the other command builders set.
	 */
	private static NumberPortabilityCommandWithCreditTransfer createNumberPortabilityCommandWithCreditTransfer(
			MnpMvnoNotificaRecOut tiscaliNotificaRecOut,
			mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory customTypesFactory,
			mnp.xml.dao.mvno.trcs.commontypes.ObjectFactory commonTypesFactory) {
		
		NumberPortabilityCommandWithCreditTransfer npcwct = customTypesFactory.createNumberPortabilityCommandWithCreditTransfer();
		if (!Func.isNull(tiscaliNotificaRecOut.getTipoEvento())) {
			npcwct.setID(IDCommandType.fromValue("R" + tiscaliNotificaRecOut.getTipoEvento()));
		}
		
		ServiceProvider recipientSp = customTypesFactory.createServiceProvider();
		recipientSp.setName(tiscaliNotificaRecOut.getRecipientMvno());
		npcwct.setRecipientServiceProvider(recipientSp);
		
		// The date and time values are copied from the record as they are; this method does no
		// format conversion.
		DatetimeCreditTransferType dctt = commonTypesFactory.createDatetimeCreditTransferType();
		dctt.setDate(tiscaliNotificaRecOut.getDataNotificaCredito());
		dctt.setTime(tiscaliNotificaRecOut.getOraNotificaCredito());
		npcwct.setCreditTransferDate(dctt);
		
		return npcwct;
	}
	
	/**
	 * Used only by the credit cases 14 to 16. The header carries the business ID and the DBC
	 * request ID, not the return code.
	 */
	private static HeaderWithIDandBusinessID createHeaderWithIDandBusinessID (
			MnpMvnoNotificaRecOut tiscaliNotificaRecOut,
			mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.ObjectFactory headerTypesFactory) {
		
		HeaderWithIDandBusinessID headerB = headerTypesFactory.createHeaderWithIDandBusinessID();
		headerB.setBusinessID(tiscaliNotificaRecOut.getBusinessId());
		// Pads the ID on the left with zeros to 23 characters: "12345" becomes eighteen zeros
		// followed by 12345. Commons Lang leftPad returns longer values unchanged and returns null
		// for null.
		headerB.setID(StringUtils.leftPad(tiscaliNotificaRecOut.getIdRichiestaDbc(), 23, '0'));
		
		return headerB;
	}
	
	/**
	 * Used by cases 15 and 16. It adds the remaining credit amount to the concatenated telephone
	 * number but never sets a lock flag; case 14 sets one when the anomaly flag is present.
	 */
	private static MobilePhoneAccountWithCreditAmount createMobilePhoneAccountWithCreditAmount(
			MnpMvnoNotificaRecOut tiscaliNotificaRecOut,
			mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory customTypesFactory
			) {
		
		MobilePhoneAccountWithCreditAmount mpawca = customTypesFactory.createMobilePhoneAccountWithCreditAmount();
		mpawca.setTelephoneNumber(String.format("%s%s", tiscaliNotificaRecOut.getPrefissoAom(), tiscaliNotificaRecOut.getNumeroTelefonoAom()));
		mpawca.setCreditAmount(tiscaliNotificaRecOut.getImportoCreditoResiduo());
		
		return mpawca;
	}
	
	
}
