/*
 * Builds outgoing SLA donor notifications as XML, in two formats, from a header DTO and a list of
 * SLA detail rows. getXmlFromDTO fills a Castor DbcToMVNONotificaSLADonor through createParent and
 * createSlaList, then marshals it with XmlUtility. getTrcsXmlFromDTO instead assembles a
 * NotifySLADonorMessage tree from generated object factories and converts each row's timestamps
 * into separate date and time parts. Neither method keeps state between calls, and both cast every
 * list element to MnpMvnoDettNotSlaDonOut.
 */
package mnp.xml.dao.mvno;

import java.util.Date;
import java.util.List;

import mnp.database.hb.dto.MnpMvnoDettNotSlaDonOut;
import mnp.database.hb.dto.MnpMvnoNotSlaDonOut;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.mvno.sla.donor.DbcToMVNONotificaSLADonor;
import mnp.xml.dao.mvno.sla.donor.LISTA_SLA;
import mnp.xml.dao.mvno.sla.donor.LISTA_SLA_DON;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifySLADonorMessage;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccount;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithRequestItemDonor;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityRequestItem;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.PeriodType;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ServiceProvider;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithIDandBusinessID;

import org.apache.commons.lang.StringUtils;

public class MvnoDonorSlaXAO {
    public static String getXmlFromDTO(MnpMvnoNotSlaDonOut not,
        List sla) throws Exception {
        DbcToMVNONotificaSLADonor _notifica = null;
        LISTA_SLA_DON _lista_sla_don = null;
        // A null header DTO fails here with a NullPointerException, before any SLA row is read.
        _notifica = createParent(not);
        _lista_sla_don = createSlaList(sla);
        _notifica.setLISTA_SLA_DON(_lista_sla_don);
        return XmlUtility.getXmlStringFromCastorXmlObject(_notifica, true);
    }

    /**
     * Copies the business id, both operator codes, the request id and the phone number unchanged;
     * unlike the TRCS header, the request id is not padded.
     */
    private static DbcToMVNONotificaSLADonor createParent(
        MnpMvnoNotSlaDonOut not) throws Exception {
        DbcToMVNONotificaSLADonor _notifica = new DbcToMVNONotificaSLADonor();
        _notifica.setBUSINESS_ID(not.getBusinessId());
        _notifica.setCODICE_OPERATORE_DONATING(not.getCodiceOperatoreDonating());
        _notifica.setCODICE_OPERATORE_RECIPIENT(not.getCodiceOperatoreRecipient());
        _notifica.setID_RICHIESTA_DBC(not.getIdRichiesta());
        _notifica.setNUMERO_TELEFONO(not.getNumeroTelefono());
        return _notifica;
    }

    private static LISTA_SLA_DON createSlaList(List not) throws Exception {
        LISTA_SLA_DON _lista_sla_don = new LISTA_SLA_DON();
        LISTA_SLA _lista_sla = null;
        MnpMvnoDettNotSlaDonOut _dett = null;

        // Each row becomes a new LISTA_SLA with its initial time, final time and SLA type copied
        // as they are. An empty list yields a LISTA_SLA_DON with no entries, and an element of
        // another type raises ClassCastException.
        for (int i = 0; i < not.size(); i++) {
            _lista_sla = new LISTA_SLA();
            _dett = (MnpMvnoDettNotSlaDonOut) not.get(i);
            _lista_sla.setT_INIZIALE(_dett.getTIniziale());
            _lista_sla.setT_FINALE(_dett.getTFinale());
            _lista_sla.setTIPO_SLA(_dett.getTipoSla());
            _lista_sla_don.setLISTA_SLA(_lista_sla);
        }

        return _lista_sla_don;
    }
    
    /**Convert a DTO to xml for TRCS*/
    public static String getTrcsXmlFromDTO(MnpMvnoNotSlaDonOut not,
        List sla)
        throws Exception {
        // Three factories are needed because the message, header and custom types come from
        // different generated packages.
        mnp.xml.dao.mvno.trcs.result.np_result.ObjectFactory _factory = new mnp.xml.dao.mvno.trcs.result.np_result.ObjectFactory();
        mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.ObjectFactory _headerfactory = new mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.ObjectFactory();
        NotifySLADonorMessage _message = _factory.createNotifySLADonorMessage();
        mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory _customTypesFactory = new mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory();
        HeaderWithIDandBusinessID _header = _headerfactory.createHeaderWithIDandBusinessID();
        _header.setBusinessID(not.getBusinessId());
        // The request id is left-padded with zeros to 23 characters, so "12345" becomes eighteen
        // zeros followed by "12345"; an id of 23 or more characters is left as it is.
        _header.setID(StringUtils.leftPad(not.getIdRichiesta(), 23, '0'));
        _message.setHeader(_header);
        MobilePhoneAccount _mpa = _customTypesFactory.createMobilePhoneAccount();
        _mpa.setTelephoneNumber(not.getNumeroTelefono());
        _message.setMobilePhoneAccount(_mpa);
        NumberPortabilityCommandWithRequestItemDonor _command = _customTypesFactory.createNumberPortabilityCommandWithRequestItemDonor();
        ServiceProvider _sp_recipient = _customTypesFactory.createServiceProvider();
        _sp_recipient.setName(not.getCodiceOperatoreRecipient());
        _command.setRecipientServiceProvider(_sp_recipient);
        ServiceProvider _sp_donor = _customTypesFactory.createServiceProvider();
        _sp_donor.setName(not.getCodiceOperatoreDonating());
        _command.setDonorServiceProvider(_sp_donor);
        NumberPortabilityRequestItem _NPRequestItem = _customTypesFactory.createNumberPortabilityRequestItem();
        // These locals are reused across iterations; _pt is recreated for each period so the start
        // and end dates never share one object.
        Date _date = null;
        PeriodType _pt = null;
        MnpMvnoDettNotSlaDonOut _item = null;

        // Every row writes into the same _NPRequestItem and sets it on the command again. With an
        // empty list, the command is attached to the message without any request item.
        for (int i = 0; i < sla.size(); i++) {
            _item = (MnpMvnoDettNotSlaDonOut) sla.get(i);
            _pt = _customTypesFactory.createPeriodType();
            // The initial time is parsed as a 14-digit yyyyMMddHHmmss timestamp and split into a
            // date part and an HH:mm:ss string, so a value ending in 093015 yields "09:30:15".
            _date = DateUtils.toDate(_item.getTIniziale(),
                    "yyyyMMddHHmmss");
            _pt.setDate(DateUtils.fromDateToGregorian(_date));
            _pt.setTime(DateUtils.toString(_date, "HH:mm:ss"));
            _NPRequestItem.setAckStartDate(_pt);
            _pt = _customTypesFactory.createPeriodType();
            _date = DateUtils.toDate(_item.getTFinale(),
                    "yyyyMMddHHmmss");
            _pt.setDate(DateUtils.fromDateToGregorian(_date));
            _pt.setTime(DateUtils.toString(_date, "HH:mm:ss"));
            _NPRequestItem.setAckLastDate(_pt);
            _NPRequestItem.setSlaType(_item.getTipoSla());
            _command.setNumberPortabilityRequestItem(_NPRequestItem);
        }
        _message.setNumberPortabilityCommand(_command);
        return XmlUtility.getXmlStringFromObject(_message,
                NotifySLADonorMessage.class);
    }
}
