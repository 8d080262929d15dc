/*
 * Turns one outgoing donor-side notification record (MnpMvnoNotificaDonOut) into an XML string in
 * one of two formats. getXmlFromDTO copies the record field by field into a flat
 * DbcToMVNONotificaDonor and serialises it through XmlUtility's Castor path. getTrcsXmlFromDTO
 * reads the record's DBC event number and builds one of four message types from ObjectFactory
 * instances. Shared pieces come from the private helpers: the status date, both service providers,
 * the party, the header and the result-code properties. Every method is static and every factory
 * is created per call, so calls share no state.
 */
package mnp.xml.dao.mvno;

import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;

import mnp.database.hb.dto.MnpMvnoNotificaDonOut;
import mnp.database.hb.types.CausaleCod;
import mnp.database.hb.types.CausaleDesc;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.XmlUtility;
import mnp.xml.dao.mvno.trcs.commontypes.AccountType;
import mnp.xml.dao.mvno.trcs.commontypes.DatetimeCreditTransferType;
import mnp.xml.dao.mvno.trcs.commontypes.DocType;
import mnp.xml.dao.mvno.trcs.commontypes.IDCommandType;
import mnp.xml.dao.mvno.trcs.commontypes.InteractionDateType;
import mnp.xml.dao.mvno.trcs.commontypes.MNPStatusDateType;
import mnp.xml.dao.mvno.trcs.commontypes.PropertyNameType;
import mnp.xml.dao.mvno.trcs.commontypes.YesNoType;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifyAckDonorMessage;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifyCeaseDonorMessage;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifyCompletionCreditTransferDonorMessage;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifyRequestDonorMessage;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.FiscalCodeIdentification;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.Individual;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.IndividualIdentification;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.IndividualWithIdentification;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccountWithNewSIM;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccountWithNewSIMWithOptAccountType;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccountWithisCreditInTransferisStolen;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NewSIMWithisStolen;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithCreditTransferWithRecDonor;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithPreval;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithStatusD;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithStatusDData;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.Organization;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.OrganizationWithIdentification;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.PartitaIVAIdentification;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.Party;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.PartyWithIdentification;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ProcessData;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.SIMAOM;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ServiceProvider;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithIDandBusinessID;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithIntDate;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithOptIntDate;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.Property;

import org.apache.commons.lang.StringUtils;

/**
 * Holds only constants and static methods; nothing is instantiated or cached between conversions.
 */
public class MvnoNotifyDonorOutXAO {
	/**
	 * Timestamp pattern for the flat message: year, month, day, hour, minute and second with no
	 * separators, always 14 characters.
	 */
	private static final String DATA_VALIDAZIONE_FORMAT = "yyyyMMddHHmmss";
	private static final String DATA_MODIFICA_STATO_DBC_FORMAT = "yyyyMMddHHmmss";
	/**
	 * Time half of each date/time pair in the TRCS messages; the date half is passed separately
	 * through DateUtils.fromDateToGregorian from the same value, so both halves describe one
	 * instant.
	 */
	private static final String TIME_FORMAT = "HH:mm:ss";

	/**
	 * Most fields are copied unchanged, nulls included. Only the two timestamps are formatted, and
	 * only the prevalidation reasons are restructured into nested CAUSALE elements. The finished
	 * Castor object is handed to XmlUtility.getXmlStringFromCastorXmlObject.
	 */
	public static String getXmlFromDTO(MnpMvnoNotificaDonOut notificaDonOut) throws Exception
	{
		DbcToMVNONotificaDonor notificaDonor = new DbcToMVNONotificaDonor();
		notificaDonor.setTIPO_EVENTO(notificaDonOut.getTipoEvento());
		notificaDonor.setNUMERO_TELEFONO_AOM(notificaDonOut.getNumeroTelefonoAom());
		notificaDonor.setID_RICHIESTA_AOM(notificaDonOut.getIdRichiestaAom());
		notificaDonor.setTIPO_UTENZA(notificaDonOut.getTipoUtenza());
		// Guarded so a missing validation date leaves DATA_VALIDAZIONE unset instead of passing
		// null into DateUtils.toString.
		if (notificaDonOut.getDataValidazione() != null)
			notificaDonor.setDATA_VALIDAZIONE(DateUtils.toString(notificaDonOut.getDataValidazione(), DATA_VALIDAZIONE_FORMAT));
		notificaDonor.setICCID(notificaDonOut.getIccid());
		notificaDonor.setCODICE_ESITO(notificaDonOut.getCodiceEsito());
		notificaDonor.setCAUSALE_ESITO(notificaDonOut.getCausaleEsito());
		if (notificaDonOut.getDataModificaStatoDbc() != null)
			notificaDonor.setDATA_MODIFICA_STATO_DBC(DateUtils.toString(notificaDonOut.getDataModificaStatoDbc(), DATA_MODIFICA_STATO_DBC_FORMAT));
		notificaDonor.setID_RICHIESTA_DBC(notificaDonOut.getIdRichiestaDbc());
		notificaDonor.setBUSINESS_ID(notificaDonOut.getBusinessId());
		notificaDonor.setCODICE_FISCALE_PARTITA_IVA(notificaDonOut.getCodiceFiscalePartitaIva());
		notificaDonor.setCODICE_OPERATORE_DONATING(notificaDonOut.getCodiceOperatoreDonating());
		notificaDonor.setCODICE_OPERATORE_RECIPIENT(notificaDonOut.getCodiceOperatoreRecipient());
		notificaDonor.setFLAG_TRASFERIMENTO_CREDITO(notificaDonOut.getFlagTc());
		// The credit notification date and time are copied as stored, with no formatting here,
		// unlike the two timestamps above.
		notificaDonor.setDATA_NOTIFICA_CREDITO(notificaDonOut.getDataNotificaCredito());
		notificaDonor.setORA_NOTIFICA_CREDITO(notificaDonOut.getOraNotificaCredito());
		notificaDonor.setFLAG_FURTO(notificaDonOut.getFlagFurto());
		notificaDonor.setFLAG_PREVALIDAZIONE(notificaDonOut.getFlagPrevalidazione());
		notificaDonor.setPROGETTO_AD_HOC(notificaDonOut.getProgettoAdHoc());
		notificaDonor.setCODICE_GRUPPO(notificaDonOut.getCodiceGruppo());
		notificaDonor.setROUTING_NUMBER(notificaDonOut.getRoutingNumber());
		notificaDonor.setDATA_CUT_OVER(notificaDonOut.getDataCutOver());
		notificaDonor.setCESSATO_30(notificaDonOut.getCessatogg());
		CausaleCod causaleCod = notificaDonOut.getCodicePrevalidazioneDbc();
		// PREVALIDAZIONE_DBC is attached only when there is at least one reason code; a null
		// holder, a null list or an empty list all leave the element out.
		if (causaleCod != null && causaleCod.getCausaliCodList() != null && causaleCod.getCausaliCodList().size() > 0)
		{
			PREVALIDAZIONE_DBC prevalidazione = new PREVALIDAZIONE_DBC();
			// Descriptions are read by the same index as the codes, so this list must be at least
			// as long and in the same order; for example, code 1 is paired with description 1.
			CausaleDesc causaleDesc = Func.getCausaleDescFromCausaleCod(causaleCod);
			List listCausaleCod = causaleCod.getCausaliCodList();
			for (int i = 0; i < listCausaleCod.size(); i++) {
				// The list is raw, so each element is cast; an element that is not a String throws
				// ClassCastException here.
				final String causaleInt = (String)listCausaleCod.get(i);
				final CAUSALE causaleXsd = new CAUSALE();
				causaleXsd.setCODICE(causaleInt);
				causaleXsd.setDESCRIZIONE((String) causaleDesc.getCausaliCodList().get(i));
				prevalidazione.addCAUSALE(causaleXsd);
			}
			notificaDonor.setPREVALIDAZIONE_DBC(prevalidazione);
		}
		notificaDonor.setCOGNOME(notificaDonOut.getCognome());
		notificaDonor.setNOME(notificaDonOut.getNome());
		notificaDonor.setRAGIONE_SOCIALE(notificaDonOut.getRagioneSociale());
		return XmlUtility.getXmlStringFromCastorXmlObject(notificaDonor, true);
	}

	/**
	 * Dispatches on getEventoDbc().intValue(), so a null event throws NullPointerException before
	 * any building starts. Each case creates its message root, then the command, then the account,
	 * then the party, then the header, and serialises with XmlUtility.getXmlStringFromObject using
	 * that root's class.
	 */
	public static String getTrcsXmlFromDTO(MnpMvnoNotificaDonOut notificaDonOut) throws Exception
	{
		// Uses one factory per schema package: result messages, custom types, header types and
		// common types. Each helper takes the factory for the package its objects belong to.
		mnp.xml.dao.mvno.trcs.result.np_result.ObjectFactory resultFactory = new mnp.xml.dao.mvno.trcs.result.np_result.ObjectFactory();
		mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory customTypesFactory = new mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory();
		mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.ObjectFactory headerTypesFactory = new mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.ObjectFactory();
		mnp.xml.dao.mvno.trcs.commontypes.ObjectFactory commonTypesFactory = new mnp.xml.dao.mvno.trcs.commontypes.ObjectFactory();
		switch(notificaDonOut.getEventoDbc().intValue())
		{
		// Event 3 gives the request message, the only one that carries prevalidation flags, an
		// ad-hoc project flag, a group code, a routing number, a stolen-SIM flag and ProcessData.
		case 3:
	    {
			final NotifyRequestDonorMessage nrdm = resultFactory.createNotifyRequestDonorMessage();
			final NumberPortabilityCommandWithPreval npcwp = customTypesFactory.createNumberPortabilityCommandWithPreval();
			// The command ID is "D" followed by tipoEvento, and the result must be a value
			// IDCommandType.fromValue recognises.
			npcwp.setID(IDCommandType.fromValue("D" + notificaDonOut.getTipoEvento()));
			// This may set null when the record has no DBC status-change date; see
			// createMNPStatusDateType.
			npcwp.setMNPStatusDate(createMNPStatusDateType(notificaDonOut,commonTypesFactory));
			npcwp.setDonorServiceProvider(createServiceProvider(notificaDonOut,customTypesFactory,true));
			npcwp.setRecipientServiceProvider(createServiceProvider(notificaDonOut,customTypesFactory,false));
			// Optional yes/no flags are set only when Func.isNull rejects the value. This keeps
			// absent values out of YesNoType.fromValue and leaves the element unset.
			if (!Func.isNull(notificaDonOut.getFlagPrevalidazione()))
				npcwp.setRequiresPrevalidation(YesNoType.fromValue(notificaDonOut.getFlagPrevalidazione()));
			if (!Func.isNull(notificaDonOut.getProgettoAdHoc()))
				npcwp.setIsAdHocProject(YesNoType.fromValue(notificaDonOut.getProgettoAdHoc()));
			npcwp.setGroupCode(notificaDonOut.getCodiceGruppo());
			npcwp.setRoutingNumber(notificaDonOut.getRoutingNumber());
			// Unlike the optional fields, the cut-over date is parsed as yyyyMMdd with no guard,
			// so this event expects it to be present and in that shape.
			npcwp.setCutOverDate(DateUtils.fromDateToGregorian(DateUtils.toDate(notificaDonOut.getDataCutOver(),"yyyyMMdd")));
			nrdm.setNumberPortabilityCommand(npcwp);

			final MobilePhoneAccountWithisCreditInTransferisStolen mawcts = customTypesFactory.createMobilePhoneAccountWithisCreditInTransferisStolen();
			mawcts.setTelephoneNumber(notificaDonOut.getNumeroTelefonoAom());
			if (!Func.isNull(notificaDonOut.getTipoUtenza()))
				mawcts.setAccountType(AccountType.fromValue(notificaDonOut.getTipoUtenza()));
			// The stolen flag lives inside the new-SIM element, so when there is no ICCID the flag
			// is dropped even if flagFurto is set.
			if (!Func.isNull(notificaDonOut.getIccid()))
			{
				final NewSIMWithisStolen nsws = customTypesFactory.createNewSIMWithisStolen();
				nsws.setICCID(notificaDonOut.getIccid());
				if (!Func.isNull(notificaDonOut.getFlagFurto()))
					nsws.setIsStolen(YesNoType.fromValue(notificaDonOut.getFlagFurto()));
				mawcts.setNewSIM(nsws);
			}
			if (!Func.isNull(notificaDonOut.getFlagTc()))
				mawcts.setIsCreditInTransfer(YesNoType.fromValue(notificaDonOut.getFlagTc()));
			if (!Func.isNull(notificaDonOut.getCessatogg()))
				mawcts.setIsExpired(YesNoType.fromValue(notificaDonOut.getCessatogg()));
			nrdm.setMobilePhoneAccount(mawcts);

			// All four party objects are created unconditionally and attached below. The party
			// therefore always carries both an individual and an organization branch, with
			// identification filled in at most one of them.
			final PartyWithIdentification pwi = customTypesFactory.createPartyWithIdentification();
			final IndividualWithIdentification iwi = customTypesFactory.createIndividualWithIdentification();
			final IndividualWithIdentification.IndividualIdentifiedBy iib = customTypesFactory.createIndividualWithIdentificationIndividualIdentifiedBy();
			final OrganizationWithIdentification owi = customTypesFactory.createOrganizationWithIdentification();
			if (!Func.isNull(notificaDonOut.getCodiceFiscalePartitaIva()))
			{
				// The trimmed length picks the identifier kind: 16 characters goes in as a fiscal
				// code under the individual, 11 as a partita IVA under the organization. Any other
				// length sets neither. The stored value is passed untrimmed.
				if (16 == notificaDonOut.getCodiceFiscalePartitaIva().trim().length())
				{
					final IndividualWithIdentification.IndividualIdentifiedBy.FiscalCodeIdentification fi = customTypesFactory.createIndividualWithIdentificationIndividualIdentifiedByFiscalCodeIdentification();
					fi.setFiscalCode(notificaDonOut.getCodiceFiscalePartitaIva());
					iib.setFiscalCodeIdentification(fi);
				}
				else if (11 == notificaDonOut.getCodiceFiscalePartitaIva().trim().length())
				{
					final OrganizationWithIdentification.OrganizationIdentifiedBy oob = customTypesFactory.createOrganizationWithIdentificationOrganizationIdentifiedBy();
					oob.setPartitaIVA(notificaDonOut.getCodiceFiscalePartitaIva());
					owi.setOrganizationIdentifiedBy(oob);
				}
			}
			// The document number goes into the field that matches the type: CI to card, PA to
			// licence, PS to passport. Any other DocType sets only the type and drops the number.
			if (!Func.isNull(notificaDonOut.getTipoDocumento()))
			{
				DocType docType = DocType.fromValue(notificaDonOut.getTipoDocumento());
				iib.setType(docType);
				if (DocType.CI.equals(docType))
					iib.setCardNr(notificaDonOut.getNumeroDocumento());
				else if (DocType.PA.equals(docType))
					iib.setLicenceNr(notificaDonOut.getNumeroDocumento());
				else if (DocType.PS.equals(docType))
					iib.setPassportNr(notificaDonOut.getNumeroDocumento());
			}
			// Names and trading name are set even when null; only the identification parts above
			// are conditional.
			final IndividualWithIdentification.IndividualNameUsing inu = customTypesFactory.createIndividualWithIdentificationIndividualNameUsing();
			inu.setGivenNames(notificaDonOut.getNome());
			inu.setFamilyNames(notificaDonOut.getCognome());
			iwi.setIndividualIdentifiedBy(iib);
			iwi.setIndividualNameUsing(inu);
			pwi.setIndividual(iwi);
			final OrganizationWithIdentification.OrganizationNameUsing onu = customTypesFactory.createOrganizationWithIdentificationOrganizationNameUsing();
			onu.setTradingName(notificaDonOut.getRagioneSociale());
			owi.setOrganizationNameUsing(onu);
			pwi.setOrganization(owi);
			nrdm.setParty(pwi);
			// The header comes from the same helper as event 5, so the return code is always
			// included and the error description is added only for result code "01".
			nrdm.setHeader(createHeaderWithOptIntDate(notificaDonOut,headerTypesFactory,commonTypesFactory));

			final CausaleCod causaleCod = notificaDonOut.getCodicePrevalidazioneDbc();
			// The same pairing as in getXmlFromDTO, but each reason becomes a ProcessData error
			// entry; with no reasons, ProcessData stays unset.
			if (causaleCod != null && causaleCod.getCausaliCodList() != null && !causaleCod.getCausaliCodList().isEmpty())
			{
				final ProcessData pd = customTypesFactory.createProcessData();
				final CausaleDesc causaleDesc = Func.getCausaleDescFromCausaleCod(causaleCod);
				List listCausaleCod = causaleCod.getCausaliCodList();
				for (int i = 0; i < listCausaleCod.size(); i++) {
					final String causaleInt = (String)listCausaleCod.get(i);
					ProcessData.ErrorDescription ed = customTypesFactory.createProcessDataErrorDescription();
					ed.setCode(causaleInt);
					ed.setDescription((String) causaleDesc.getCausaliCodList().get(i));
					// Entries are appended to the live list returned by getErrorDescription,
					// because the entries are added to that list in place rather than set on
					// ProcessData.
					pd.getErrorDescription().add(ed);
				}
				nrdm.setProcessData(pd);
			}
			return XmlUtility.getXmlStringFromObject(nrdm, NotifyRequestDonorMessage.class);
		}
		// Event 4 gives the acknowledgement message: no flags, no cut-over date, and a plain SIM
		// element holding only the ICCID.
		case 4:
		{
			final NotifyAckDonorMessage nadm = resultFactory.createNotifyAckDonorMessage();
			final NumberPortabilityCommandWithStatusD npcwsd = customTypesFactory.createNumberPortabilityCommandWithStatusD();
			npcwsd.setID(IDCommandType.fromValue("D" + notificaDonOut.getTipoEvento()));
			npcwsd.setMNPStatusDate(createMNPStatusDateType(notificaDonOut,commonTypesFactory));
			npcwsd.setDonorServiceProvider(createServiceProvider(notificaDonOut,customTypesFactory,true));
			npcwsd.setRecipientServiceProvider(createServiceProvider(notificaDonOut,customTypesFactory,false));
			nadm.setNumberPortabilityCommand(npcwsd);

			final MobilePhoneAccountWithNewSIM mawns = customTypesFactory.createMobilePhoneAccountWithNewSIM();
			mawns.setTelephoneNumber(notificaDonOut.getNumeroTelefonoAom());
			if (!Func.isNull(notificaDonOut.getTipoUtenza()))
				mawns.setAccountType(AccountType.fromValue(notificaDonOut.getTipoUtenza()));
			if (!Func.isNull(notificaDonOut.getIccid()))
			{
				final SIMAOM nsws = customTypesFactory.createSIMAOM();
				nsws.setICCID(notificaDonOut.getIccid());
				mawns.setNewSIM(nsws);
			}
			nadm.setMobilePhoneAccount(mawns);

			// createParty calls trim() on this value, so it is only invoked after Func.isNull has
			// ruled the value out; otherwise the message has no party at all.
			if (!Func.isNull(notificaDonOut.getCodiceFiscalePartitaIva()))
				nadm.setParty(createParty(notificaDonOut,customTypesFactory));
			
			// The header is built inline because this message needs a HeaderWithIntDate. The
			// content matches createHeaderWithOptIntDate: ID, business ID, optional interaction
			// date and result properties.
			final HeaderWithIntDate hwid = headerTypesFactory.createHeaderWithIntDate();
			// The DBC request ID is left-padded with zeros to 23 characters; "12345" becomes 18
			// zeros followed by 12345. StringUtils.leftPad never truncates longer values and
			// returns null for null.
			hwid.setID(StringUtils.leftPad(notificaDonOut.getIdRichiestaDbc(), 23, '0'));
			hwid.setBusinessID(notificaDonOut.getBusinessId());
			if (!Func.isNull(notificaDonOut.getDataValidazione()))
			{
				final InteractionDateType iid = commonTypesFactory.createInteractionDateType();
				iid.setDate(DateUtils.fromDateToGregorian(notificaDonOut.getDataValidazione()));
				iid.setTime(DateUtils.toString(notificaDonOut.getDataValidazione(), TIME_FORMAT));
				hwid.setInteractionDate(iid);
			}
			hwid.getContextProperty().add(createCodiceEsito(notificaDonOut, headerTypesFactory));
			// The error description is added only when the result code is exactly "01". Any other
			// code, including null, sends the return code alone.
			if ("01".equals(notificaDonOut.getCodiceEsito()))
				hwid.getContextProperty().add(createCausaleEsito(notificaDonOut, headerTypesFactory));
			nadm.setHeader(hwid);

			return XmlUtility.getXmlStringFromObject(nadm, NotifyAckDonorMessage.class);
		}
		// Event 5 gives the cease message. Like event 3 it needs the yyyyMMdd cut-over date, and
		// its header comes from the shared helper.
		case 5:
		{
			final NotifyCeaseDonorMessage ncdm = resultFactory.createNotifyCeaseDonorMessage();
			final NumberPortabilityCommandWithStatusDData npcwsdd = customTypesFactory.createNumberPortabilityCommandWithStatusDData();
			npcwsdd.setID(IDCommandType.fromValue("D" + notificaDonOut.getTipoEvento()));
			npcwsdd.setMNPStatusDate(createMNPStatusDateType(notificaDonOut,commonTypesFactory));
			npcwsdd.setDonorServiceProvider(createServiceProvider(notificaDonOut,customTypesFactory,true));
			npcwsdd.setRecipientServiceProvider(createServiceProvider(notificaDonOut,customTypesFactory,false));
			npcwsdd.setCutOverDate(DateUtils.fromDateToGregorian(DateUtils.toDate(notificaDonOut.getDataCutOver(),"yyyyMMdd")));
			ncdm.setNumberPortabilityCommand(npcwsdd);

			final MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM mawnswoaa = customTypesFactory.createMobilePhoneAccountWithNewSIMWithOptAccountTypeAOM();
			mawnswoaa.setTelephoneNumber(notificaDonOut.getNumeroTelefonoAom());
			if (!Func.isNull(notificaDonOut.getTipoUtenza()))
				mawnswoaa.setAccountType(AccountType.fromValue(notificaDonOut.getTipoUtenza()));
			if (!Func.isNull(notificaDonOut.getIccid()))
			{
				final SIMAOM nsws = customTypesFactory.createSIMAOM();
				nsws.setICCID(notificaDonOut.getIccid());
				mawnswoaa.setNewSIM(nsws);
			}
			ncdm.setMobilePhoneAccount(mawnswoaa);

			if (!Func.isNull(notificaDonOut.getCodiceFiscalePartitaIva()))
				ncdm.setParty(createParty(notificaDonOut,customTypesFactory));

			ncdm.setHeader(createHeaderWithOptIntDate(notificaDonOut,headerTypesFactory,commonTypesFactory));
			
			return XmlUtility.getXmlStringFromObject(ncdm, NotifyCeaseDonorMessage.class);
		}
		// Event 20 gives the credit-transfer completion message, whose command carries the credit
		// transfer date and time.
		case 20:
		{
			final NotifyCompletionCreditTransferDonorMessage ncctdm = resultFactory.createNotifyCompletionCreditTransferDonorMessage();
			final NumberPortabilityCommandWithCreditTransferWithRecDonor npcwctwrd = customTypesFactory.createNumberPortabilityCommandWithCreditTransferWithRecDonor();
			npcwctwrd.setID(IDCommandType.fromValue("D" + notificaDonOut.getTipoEvento()));
			npcwctwrd.setMNPStatusDate(createMNPStatusDateType(notificaDonOut,commonTypesFactory));
			npcwctwrd.setDonorServiceProvider(createServiceProvider(notificaDonOut,customTypesFactory,true));
			npcwctwrd.setRecipientServiceProvider(createServiceProvider(notificaDonOut,customTypesFactory,false));
			// The credit notification date and time are copied unconverted into the transfer date
			// element.
			final DatetimeCreditTransferType dctt = commonTypesFactory.createDatetimeCreditTransferType();
			dctt.setDate(notificaDonOut.getDataNotificaCredito());
			dctt.setTime(notificaDonOut.getOraNotificaCredito());
			npcwctwrd.setCreditTransferDate(dctt);
			ncctdm.setNumberPortabilityCommand(npcwctwrd);

			final MobilePhoneAccountWithNewSIMWithOptAccountType mawnswoa = customTypesFactory.createMobilePhoneAccountWithNewSIMWithOptAccountType();
			mawnswoa.setTelephoneNumber(notificaDonOut.getNumeroTelefonoAom());
			if (!Func.isNull(notificaDonOut.getTipoUtenza()))
				mawnswoa.setAccountType(AccountType.fromValue(notificaDonOut.getTipoUtenza()));
			if (!Func.isNull(notificaDonOut.getIccid()))
			{
				final SIMAOM nsws = customTypesFactory.createSIMAOM();
				nsws.setICCID(notificaDonOut.getIccid());
				mawnswoa.setNewSIM(nsws);
			}
			ncctdm.setMobilePhoneAccount(mawnswoa);

			if (!Func.isNull(notificaDonOut.getCodiceFiscalePartitaIva()))
				ncctdm.setParty(createParty(notificaDonOut,customTypesFactory));

			// This header type receives only the padded ID and the business ID; no return-code or
			// error-description properties are added for this event.
			final HeaderWithIDandBusinessID hwiab = headerTypesFactory.createHeaderWithIDandBusinessID();
			hwiab.setID(StringUtils.leftPad(notificaDonOut.getIdRichiestaDbc(), 23, '0'));
			hwiab.setBusinessID(notificaDonOut.getBusinessId());
			if (!Func.isNull(notificaDonOut.getDataValidazione()))
			{
				final InteractionDateType iid = commonTypesFactory.createInteractionDateType();
				iid.setDate(DateUtils.fromDateToGregorian(notificaDonOut.getDataValidazione()));
				iid.setTime(DateUtils.toString(notificaDonOut.getDataValidazione(), TIME_FORMAT));
			}
			ncctdm.setHeader(hwiab);

			return XmlUtility.getXmlStringFromObject(ncctdm, NotifyCompletionCreditTransferDonorMessage.class);
		}
	    // Any other event number is rejected with an exception rather than an empty message, so
	    // callers must route only events 3, 4, 5 and 20 here.
	    default:
			throw new UnsupportedOperationException("event:" + notificaDonOut.getEventoDbc().intValue() + "non supportato per notifiche in uscita!");
		}
	}

	/**
	 * Returns null when the record has no DBC status-change date, so callers set a null status
	 * date rather than an empty element. Otherwise the date and the HH:mm:ss time both come from
	 * the same value.
	 */
	private static MNPStatusDateType createMNPStatusDateType(MnpMvnoNotificaDonOut notificaDonOut, mnp.xml.dao.mvno.trcs.commontypes.ObjectFactory commonTypesFactory)
	throws DatatypeConfigurationException {
		if (!Func.isNull(notificaDonOut.getDataModificaStatoDbc()))
		{
			final MNPStatusDateType msdt = commonTypesFactory.createMNPStatusDateType();
			msdt.setDate(DateUtils.fromDateToGregorian(notificaDonOut.getDataModificaStatoDbc()));
			msdt.setTime(DateUtils.toString(notificaDonOut.getDataModificaStatoDbc(), TIME_FORMAT));
			return msdt;
		}
		else
			return null;
	}

	/**
	 * The boolean picks which operator code names the provider: true gives the donating operator,
	 * false the recipient. Each message calls this once for each side.
	 */
	private static ServiceProvider createServiceProvider(MnpMvnoNotificaDonOut notificaDonOut, mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory customTypesFactory, boolean donor)
	{
		final ServiceProvider sp = customTypesFactory.createServiceProvider();
		if (donor)
			sp.setName(notificaDonOut.getCodiceOperatoreDonating());
		else
			sp.setName(notificaDonOut.getCodiceOperatoreRecipient());
		return sp;
	}

	/**
	 * Builds the RETURN_CODE property holding codiceEsito. Both header builders add it first, so
	 * it is always the first context property.
	 */
	private static Property createCodiceEsito(MnpMvnoNotificaDonOut notificaDonOut, mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.ObjectFactory of)
	{
		final Property codiceEsito = of.createProperty();
		codiceEsito.setName(PropertyNameType.RETURN_CODE);
		codiceEsito.setValue(notificaDonOut.getCodiceEsito());
		return codiceEsito;
	}

	/**
	 * Builds the ERROR_DESCRIPTION property from causaleEsito. Callers add it only when the result
	 * code is "01", and always after the return code.
	 */
	private static Property createCausaleEsito(MnpMvnoNotificaDonOut notificaDonOut, mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.ObjectFactory of)
	{
		final Property causaleEsito = of.createProperty();
		causaleEsito.setName(PropertyNameType.ERROR_DESCRIPTION);
		causaleEsito.setValue(notificaDonOut.getCausaleEsito());
		return causaleEsito;
	}

	/**
	 * The precondition is a non-null identifier, since it is trimmed with no check. A trimmed
	 * length of 16 fills only the individual branch and 11 only the organization branch. Any other
	 * length returns a Party with neither branch set.
	 */
	private static Party createParty(MnpMvnoNotificaDonOut notificaDonOut, mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory customTypesFactory)
	{
		Party p = customTypesFactory.createParty();
		if (16 == notificaDonOut.getCodiceFiscalePartitaIva().trim().length())
		{
			Individual i = customTypesFactory.createIndividual();
			IndividualIdentification iin = customTypesFactory.createIndividualIdentification();
			FiscalCodeIdentification fi = customTypesFactory.createFiscalCodeIdentification();
			fi.setFiscalCode(notificaDonOut.getCodiceFiscalePartitaIva());
			iin.setFiscalCodeIdentification(fi);
			i.setIndividualIdentifiedBy(iin);
			p.setIndividual(i);
		}
		else if (11 == notificaDonOut.getCodiceFiscalePartitaIva().trim().length())
		{
			Organization o = customTypesFactory.createOrganization();
			PartitaIVAIdentification pii = customTypesFactory.createPartitaIVAIdentification();
			pii.setPartitaIVA(notificaDonOut.getCodiceFiscalePartitaIva());
			o.setOrganizationIdentifiedBy(pii);
			p.setOrganization(o);
		}
		return p;
	}

	/**
	 * Shared by events 3 and 5. It pads the request ID to 23 characters and adds the interaction
	 * date only when a validation date exists. The return code is always added and the error
	 * description only for result code "01".
	 */
	private static HeaderWithOptIntDate createHeaderWithOptIntDate(MnpMvnoNotificaDonOut notificaDonOut, mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.ObjectFactory headerTypesFactory, mnp.xml.dao.mvno.trcs.commontypes.ObjectFactory commonTypesFactory)
	throws DatatypeConfigurationException {
		final HeaderWithOptIntDate hwoid = headerTypesFactory.createHeaderWithOptIntDate();
		hwoid.setID(StringUtils.leftPad(notificaDonOut.getIdRichiestaDbc(), 23, '0'));
		hwoid.setBusinessID(notificaDonOut.getBusinessId());
		if (!Func.isNull(notificaDonOut.getDataValidazione()))
		{
			final InteractionDateType iid = commonTypesFactory.createInteractionDateType();
			iid.setDate(DateUtils.fromDateToGregorian(notificaDonOut.getDataValidazione()));
			iid.setTime(DateUtils.toString(notificaDonOut.getDataValidazione(), TIME_FORMAT));
			hwoid.setInteractionDate(iid);
		}
		hwoid.getContextProperty().add(createCodiceEsito(notificaDonOut, headerTypesFactory));
		if ("01".equals(notificaDonOut.getCodiceEsito()))
			hwoid.getContextProperty().add(createCausaleEsito(notificaDonOut, headerTypesFactory));
		return hwoid;
	}
}
