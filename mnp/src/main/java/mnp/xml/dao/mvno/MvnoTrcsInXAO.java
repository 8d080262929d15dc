/*
 * Each public method passes the XML string to read(), casts the JAXB object to its message class
 * and copies header and body values field by field into a new MVNO layout bean, which it returns
 * without validating. giorno, istante and valore shape those values into digit strings and enum
 * constant names. The class keeps no state of its own, so the methods can be called in any order.
 * The header, command and phone account are dereferenced without null checks; only the nested
 * parts tested below may be absent.
 */
package mnp.xml.dao.mvno;

import javax.xml.datatype.XMLGregorianCalendar;

import mnp.utility.XmlUtility;
import mnp.xml.dao.mvno.trcs.commontypes.InteractionDateType;
import mnp.xml.dao.mvno.trcs.commontypes.PropertyNameType;
import mnp.xml.dao.mvno.trcs.request.np_request.NotifyCreditTransferDonorMessage;
import mnp.xml.dao.mvno.trcs.request.np_request.NotifyValidationDonorMessage;
import mnp.xml.dao.mvno.trcs.request.np_request.RequestPortingInRecipientMessage;
import mnp.xml.dao.mvno.trcs.request.np_request.UpdateDCODonorMessage;
import mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes.IndividualIdentification;
import mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes.NumberPortabilityCommand;
import mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes.Party;
import mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes.ProcessData;
import mnp.xml.dao.mvno.trcs.request.np_requestheadertypes.Property;

import org.exolab.castor.xml.MarshalException;

/**
 * Reads the four TRCS request messages (the SOAP body of jms/MessageQueueTrcsIn, see
 * TRCSFlowInWrapper) into the MVNO layouts of their Infobus twins, so the same XAOs and handlers
 * take them on. Dates become the layouts' yyyyMMdd / yyyyMMddHHmmss texts; a message that JAXB cannot
 * read fails as a Castor MarshalException, as a bad Infobus message does.
 */
public class MvnoTrcsInXAO {

	public static MVNOToDbcPortingInRecipient getPortingIn(String sXml) throws MarshalException {
		// read() wraps every parse failure, so only MarshalException leaves here for unreadable
		// XML.
		RequestPortingInRecipientMessage m = (RequestPortingInRecipientMessage) read(sXml, RequestPortingInRecipientMessage.class);
		NumberPortabilityCommand c = m.getNumberPortabilityCommand();
		MVNOToDbcPortingInRecipient p = new MVNOToDbcPortingInRecipient();
		p.setBUSINESS_ID(m.getHeader().getBusinessID());
		// A missing description yields null instead of an exception; the same guard is used for
		// the SIM and account-type parts below.
		p.setTIPO_OPERAZIONE(c.getDescription() == null ? null : c.getDescription().value());
		p.setDATA_RICHIESTA_OPERAZIONE(istante(m.getHeader().getInteractionDate()));
		p.setCODICE_RECIPIENT(c.getRecipientServiceProvider().getName());
		p.setCODICE_DONATING(c.getDonorServiceProvider().getName());
		p.setPREFISSO_AOM(m.getMobilePhoneAccount().getPrefix());
		p.setNUMERO_TELEFONO_AOM(m.getMobilePhoneAccount().getNumber());
		// Old and new SIM are tested separately: ICCID comes from the old one, IMSI and the stolen
		// flag from the new one.
		p.setICCID_AOM(m.getMobilePhoneAccount().getOldSIM() == null ? null : m.getMobilePhoneAccount().getOldSIM().getICCID());
		p.setIMSI(m.getMobilePhoneAccount().getNewSIM() == null ? null : m.getMobilePhoneAccount().getNewSIM().getIMSI());
		p.setFLAG_FURTO(m.getMobilePhoneAccount().getNewSIM() == null ? null : valore(m.getMobilePhoneAccount().getNewSIM().getIsStolen()));
		p.setROUTING_NUMBER(c.getRoutingNumber());
		p.setCODICE_GRUPPO(c.getGroupCode());
		p.setDATA_CUT_OVER(giorno(c.getCutOverDate()));
		p.setTIPO_UTENZA(m.getMobilePhoneAccount().getAccountType() == null ? null : m.getMobilePhoneAccount().getAccountType().value());
		p.setPROFILO(m.getNetworkProfile().getID());
		Party party = m.getParty();
		// The individual and organization branches are independent, so a party carrying both fills
		// names, fiscal code and document as well as trading name and VAT number.
		if (party.getIndividual() != null) {
			if (party.getIndividual().getIndividualNameUsing() != null) {
				p.setNOME(party.getIndividual().getIndividualNameUsing().getGivenNames());
				p.setCOGNOME(party.getIndividual().getIndividualNameUsing().getFamilyNames());
			}
			IndividualIdentification id = party.getIndividual().getIndividualIdentifiedBy();
			if (id != null && id.getFiscalCodeIdentification() != null) {
				p.setCODICE_FISCALE(id.getFiscalCodeIdentification().getFiscalCode());
			}
			if (id != null && id.getType() != null) {
				p.setTIPO_DOCUMENTO(id.getType().value());
				// Card number wins over licence, licence over passport: with card null and licence
				// set, the licence is stored; with all three null, null.
				p.setNUMERO_DOCUMENTO(id.getCardNr() != null ? id.getCardNr() : id.getLicenceNr() != null ? id.getLicenceNr() : id.getPassportNr());
			}
		}
		if (party.getOrganization() != null) {
			if (party.getOrganization().getOrganizationNameUsing() != null) {
				p.setRAGIONE_SOCIALE(party.getOrganization().getOrganizationNameUsing().getTradingName());
			}
			if (party.getOrganization().getOrganizationIdentifiedBy() != null) {
				p.setPARTITA_IVA(party.getOrganization().getOrganizationIdentifiedBy().getPartitaIVA());
			}
		}
		// Flags go through valore, so each becomes its enum constant name or null.
		p.setFLAG_PREVALIDAZIONE(valore(c.getRequiresPrevalidation()));
		p.setPROGETTO_AD_HOC(valore(c.getIsAdHocProject()));
		p.setFLAG_TRASFERIMENTO_CREDITO(valore(m.getMobilePhoneAccount().getIsCreditInTransfer()));
		return p;
	}

	/** The outcome is the returnCode property of the header, the reject causes the codes of ProcessData. */
	public static MVNOToDbcValidazioneDonor getValidazione(String sXml) throws MarshalException {
		NotifyValidationDonorMessage m = (NotifyValidationDonorMessage) read(sXml, NotifyValidationDonorMessage.class);
		MVNOToDbcValidazioneDonor v = new MVNOToDbcValidazioneDonor();
		v.setBUSINESS_ID(m.getHeader().getBusinessID());
		v.setID_RICHIESTA_DBC(m.getHeader().getID());
		// Every RETURN_CODE property overwrites the previous one, so the last wins; the other
		// context properties are ignored.
		for (Property pr : m.getHeader().getContextProperty()) {
			if (PropertyNameType.RETURN_CODE.equals(pr.getName())) {
				v.setESITO_VALIDAZIONE(pr.getValue());
			}
		}
		// An absent or empty error list leaves CODICE_CAUSALE_RIFIUTO null instead of setting an
		// empty holder.
		if (m.getProcessData() != null && !m.getProcessData().getErrorDescription().isEmpty()) {
			CODICE_CAUSALE_RIFIUTO ccr = new CODICE_CAUSALE_RIFIUTO();
			for (ProcessData.ErrorDescription ed : m.getProcessData().getErrorDescription()) {
				ccr.addCODICE(ed.getCode());
			}
			v.setCODICE_CAUSALE_RIFIUTO(ccr);
		}
		// There is no separate validation date in this mapping; the header interaction date is
		// used.
		v.setDATA_EFFETTIVA_VALIDAZIONE(istante(m.getHeader().getInteractionDate()));
		return v;
	}

	/** The event type is the command ID without its leading letter ("D" + TIPO_EVENTO). */
	public static MVNOToDbcNotifyCreditTransferDonor getTc(String sXml) throws MarshalException {
		NotifyCreditTransferDonorMessage m = (NotifyCreditTransferDonorMessage) read(sXml, NotifyCreditTransferDonorMessage.class);
		MVNOToDbcNotifyCreditTransferDonor t = new MVNOToDbcNotifyCreditTransferDonor();
		t.setBUSINESS_ID(m.getHeader().getBusinessID());
		t.setID_RICHIESTA_DBC(m.getHeader().getID());
		// substring(1) drops exactly one leading character of the enum's value text, whatever it
		// is.
		t.setTIPO_EVENTO(m.getNumberPortabilityCommand().getID().value().substring(1));
		t.setIMPORTO_CREDITO_RESIDUO(m.getMobilePhoneAccount().getCreditAmount());
		t.setFLAG_VERIFICA_CREDITO_ANOMALO(valore(m.getMobilePhoneAccount().getIsCreditLocked()));
		return t;
	}

	public static MVNOToDbcUpdateDcoDonor getUpdateDco(String sXml) throws MarshalException {
		UpdateDCODonorMessage m = (UpdateDCODonorMessage) read(sXml, UpdateDCODonorMessage.class);
		MVNOToDbcUpdateDcoDonor u = new MVNOToDbcUpdateDcoDonor();
		u.setBUSINESS_ID(m.getHeader().getBusinessID());
		u.setID_RICHIESTA_DBC(m.getHeader().getID());
		u.setCODICE_GRUPPO(m.getNumberPortabilityCommand().getGroupCode());
		// Only the day part of the cut-over date is kept.
		u.setDATA_CUT_OVER(giorno(m.getNumberPortabilityCommand().getCutOverDate()));
		return u;
	}

	/**
	 * Any Exception from the utility, checked or runtime, is rethrown as MarshalException with the
	 * original as cause, so callers see one failure type.
	 */
	private static Object read(String sXml, Class clazz) throws MarshalException {
		try {
			return XmlUtility.getObjectFromXmlString(sXml, clazz);
		} catch (Exception e) {
			throw new MarshalException(e);
		}
	}

	private static String giorno(XMLGregorianCalendar d) {
		// Each field is zero-padded to its width: year 5, month 3, day 7 give 00050307; a null
		// calendar gives null.
		return d == null ? null : String.format("%04d%02d%02d", d.getYear(), d.getMonth(), d.getDay());
	}

	/** yyyyMMddHHmmss from the Date and the HH:mm:ss Time of an interaction date. */
	private static String istante(InteractionDateType d) {
		// Colons are stripped from the time, so 09:07:30 appended to an 8-digit date yields 14
		// digits; a null time leaves the 8-digit date alone.
		return d == null ? null : giorno(d.getDate()) + (d.getTime() == null ? "" : d.getTime().replace(":", ""));
	}

	private static String valore(Enum e) {
		// Uses name(), the Java constant identifier, rather than any XML value the enum may carry.
		return e == null ? null : e.name();
	}
}
