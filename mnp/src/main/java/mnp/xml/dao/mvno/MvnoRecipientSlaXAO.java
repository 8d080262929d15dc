/*
 * Builds the outgoing SLA notification for the recipient operator as XML, in one of two formats
 * from the same inputs: a header record MnpMvnoNotSlaRecOut and a raw list whose elements must be
 * MnpMvnoDettNotSlaRecOut. getXmlFromDTO fills the Castor DbcToMVNONotificaSLARecipient through
 * createParent and createSlaList. getTrcsXmlFromDTO builds a NotifySLARecipientMessage tree from
 * three ObjectFactory instances. Both give each list element one SLA entry, in list order, and
 * attach the operator TP code only to SLA3 entries that have one. Both print the unique id with
 * any exception and rethrow it unchanged.
 */
package mnp.xml.dao.mvno;

import java.util.Date;
import java.util.List;

import mnp.database.hb.dto.MnpMvnoDettNotSlaRecOut;
import mnp.database.hb.dto.MnpMvnoNotSlaRecOut;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.XmlUtility;
import mnp.xml.dao.mvno.sla.recipient.DbcToMVNONotificaSLARecipient;
import mnp.xml.dao.mvno.sla.recipient.LISTA_SLA;
import mnp.xml.dao.mvno.sla.recipient.LISTA_SLA_REC;
import mnp.xml.dao.mvno.trcs.result.np_result.NotifySLARecipientMessage;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccount;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithRequestItemRecipient;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityRequestItemWithIdAndOperator;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.PeriodType;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ServiceProvider;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.TelcoOperator;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithoutContextProperty;

import org.apache.commons.lang.StringUtils;

public class MvnoRecipientSlaXAO {

	

	public static String getXmlFromDTO(MnpMvnoNotSlaRecOut notSlaRecOut, List slaList) 
                                            throws Exception
	{
		try {
	        DbcToMVNONotificaSLARecipient notificaRecipient = createParent(notSlaRecOut);

	        // The request id comes from the header record and is copied into every SLA entry; it
	        // is not taken from the detail rows.
	        LISTA_SLA_REC listaSlaRec = createSlaList(slaList, notSlaRecOut.getIdRichiesta());
	        notificaRecipient.setLISTA_SLA_REC(listaSlaRec);
	        String xml = XmlUtility.getXmlStringFromCastorXmlObject(
	        		notificaRecipient, true);
	                
	        return xml;
		} catch (Exception e) {
			System.out.println(
					"MvnoDonorSlaXAO.getXmlFromDTO() - id=" + 
					notSlaRecOut.getUniqueId() + " - " +  
					e.toString()
				);
			throw e;
		}
	}


	/**
	 * Copies only the business id, the two operator codes and the phone number; the request id
	 * goes into each list entry instead.
	 */
	private static DbcToMVNONotificaSLARecipient createParent(MnpMvnoNotSlaRecOut notSlaRecOut)
												throws Exception 
	{ 
		DbcToMVNONotificaSLARecipient notificaRecipient = 
					new DbcToMVNONotificaSLARecipient();

		notificaRecipient.setBUSINESS_ID(
					notSlaRecOut.getBusinessId()
				);

		notificaRecipient.setCODICE_OPERATORE_DONATING(
					notSlaRecOut.getCodiceOperatoreDonating()
				);

    notificaRecipient.setCODICE_OPERATORE_RECIPIENT(
          notSlaRecOut.getCodiceOperatoreRecipient()
        );
    
    notificaRecipient.setNUMERO_TELEFONO(
        notSlaRecOut.getNumeroTelefono()
      );

		return notificaRecipient;
	}


	/**
	 * Builds one LISTA_SLA per element, so the array length always equals slaList.size(), and an
	 * empty list yields an empty array. Elements that are not MnpMvnoDettNotSlaRecOut fail the
	 * cast, and a null tipoSla fails the equals call.
	 */
	private static LISTA_SLA_REC createSlaList(List slaList, String idRichiesta) 
													throws Exception 
	{
		LISTA_SLA_REC listaSlaRec = new LISTA_SLA_REC();
		LISTA_SLA[] listaSlaArray = new LISTA_SLA[slaList.size()];
		for (int i=0; i<slaList.size(); i++) {
			LISTA_SLA listaSla = new LISTA_SLA();

			MnpMvnoDettNotSlaRecOut dettSla = (MnpMvnoDettNotSlaRecOut)slaList.get(i);
			
			// The operator TP code is set only for SLA3, and only when Func.isNull does not report
			// it as null; for other types it stays unset even when the row holds a value.
			if (dettSla.getTipoSla().equals("SLA3") 
					&& !Func.isNull(dettSla.getCodiceOperatoreTp())) {
				listaSla.setCODICE_OPERATORE_TP(dettSla.getCodiceOperatoreTp());
			}
			
			// Start and end times are copied as strings here, whereas the TRCS path parses them.
			listaSla.setT_INIZIALE(dettSla.getTIniziale());
      listaSla.setID_RICHIESTA_DBC(idRichiesta);
			listaSla.setT_FINALE(dettSla.getTFinale());
			listaSla.setTIPO_SLA(dettSla.getTipoSla());
			
			listaSlaArray[i] = listaSla;
		}
		listaSlaRec.setLISTA_SLA(listaSlaArray);
		
		return listaSlaRec;
	}





  /**
   * Maps the same inputs onto the TRCS message. The business id goes into the header and the phone
   * number into MobilePhoneAccount. The recipient and donor operator codes become ServiceProvider
   * names, and each detail row becomes one request item. Time parsing here has no guard, so one
   * malformed time aborts the whole message through the catch below.
   */
  public static String getTrcsXmlFromDTO(MnpMvnoNotSlaRecOut notSlaRecOut, List slaList) 
                                                          throws Exception 
  {
    try {
      mnp.xml.dao.mvno.trcs.result.np_result.ObjectFactory objectFactory = 
                            new mnp.xml.dao.mvno.trcs.result.np_result.ObjectFactory();

      mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.ObjectFactory objectFactoryHeaderTypes = 
                                                  new mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.ObjectFactory();
      
      NotifySLARecipientMessage nsrm = objectFactory.createNotifySLARecipientMessage();

      mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory objectFactoryCustomTypes = 
        new mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ObjectFactory();
            
            
      HeaderWithoutContextProperty hwocp = objectFactoryHeaderTypes.createHeaderWithoutContextProperty();
      hwocp.setBusinessID(notSlaRecOut.getBusinessId());
      nsrm.setHeader(hwocp);
      
      MobilePhoneAccount mpa = objectFactoryCustomTypes.createMobilePhoneAccount();
      mpa.setTelephoneNumber(notSlaRecOut.getNumeroTelefono());
      nsrm.setMobilePhoneAccount(mpa);
      
      
      NumberPortabilityCommandWithRequestItemRecipient npcwriir = objectFactoryCustomTypes.createNumberPortabilityCommandWithRequestItemRecipient();
      
      ServiceProvider recipientSacp = objectFactoryCustomTypes.createServiceProvider();
      recipientSacp.setName(notSlaRecOut.getCodiceOperatoreRecipient());
      npcwriir.setRecipientServiceProvider(recipientSacp);
      
      ServiceProvider donorSacp = objectFactoryCustomTypes.createServiceProvider();
      donorSacp.setName(notSlaRecOut.getCodiceOperatoreDonating());
      npcwriir.setDonorServiceProvider(donorSacp);
            
      // Items are added to the list this getter returns and no setter is called for it, so the
      // loop relies on that list being the command's own.
      List<NumberPortabilityRequestItemWithIdAndOperator> npriwio = npcwriir.getNumberPortabilityRequestItem();
      
            
      for (int i=0; i < slaList.size(); i++){
        // Every item gets the same item number: the header's request id left-padded with zeros to
        // 23 characters. For example, id 4711 becomes 19 zeros followed by 4711.
        NumberPortabilityRequestItemWithIdAndOperator npriwio1 = objectFactoryCustomTypes.createNumberPortabilityRequestItemWithIdAndOperator();
        // item number is the request id zero-padded to 23 characters
        npriwio1.setItemNr(StringUtils.leftPad(notSlaRecOut.getIdRichiesta(), 23,'0'));

        MnpMvnoDettNotSlaRecOut dettSla = (MnpMvnoDettNotSlaRecOut)slaList.get(i);
                                    
        if (dettSla.getTipoSla().equals("SLA3") && !Func.isNull(dettSla.getCodiceOperatoreTp())) {
          
          TelcoOperator telcoOperator = objectFactoryCustomTypes.createTelcoOperator();
          
          telcoOperator.setId(dettSla.getCodiceOperatoreTp());

          npriwio1.setTelcoOperator(telcoOperator);
          
        }

        PeriodType ast = objectFactoryCustomTypes.createPeriodType();

        // T_INIZIALE must match yyyyMMddHHmmss. The parsed Date is turned into a date value
        // through DateUtils.fromDateToGregorian and, separately, into an HH:mm:ss string; for
        // instance, a value ending in 093000 gives the time 09:30:00.
        Date tempoIniziale = DateUtils.toDate(dettSla.getTIniziale(), "yyyyMMddHHmmss");
        ast.setDate(DateUtils.fromDateToGregorian(tempoIniziale));
        ast.setTime(DateUtils.toString(tempoIniziale, "HH:mm:ss"));
        npriwio1.setAckStartDate(ast);

        PeriodType afd = objectFactoryCustomTypes.createPeriodType();

        // The end time follows the same rule and becomes the ack last date.
        Date tempoFinale = DateUtils.toDate(dettSla.getTFinale(), "yyyyMMddHHmmss");              
        afd.setDate(DateUtils.fromDateToGregorian(tempoFinale));
        afd.setTime(DateUtils.toString(tempoFinale, "HH:mm:ss"));
        npriwio1.setAckLastDate(afd);
        
        npriwio1.setSlaType(dettSla.getTipoSla());

        npriwio.add(npriwio1);
      }     
                  
      nsrm.setNumberPortabilityCommand(npcwriir);
      
      
      // Serialised with XmlUtility.getXmlStringFromObject rather than the Castor writer used by
      // getXmlFromDTO.
      String xml = XmlUtility.getXmlStringFromObject(nsrm, NotifySLARecipientMessage.class);
      return xml;

    } catch (Exception e) {
      System.out.println(
          "MvnoDonorSlaXAO.getTrcsXmlFromDTO() - id=" + 
          notSlaRecOut.getUniqueId() + " - " +  
          e.toString()
        );
      throw e;
    }
  }
}
