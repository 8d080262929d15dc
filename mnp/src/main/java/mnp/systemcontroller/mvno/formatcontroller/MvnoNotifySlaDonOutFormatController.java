/*
 * Builds outgoing MVNO donor SLA notifications. Each has a header record copied from a donor,
 * virtual donor or virtual recipient request, plus a list of SLA detail records built from BeanSLA
 * time windows. In getDtoSlaList, SLA1 entries get start and end times recomputed from configured
 * time windows read through MnpAnagFinestreTemporaliDAO. getDtoSlaListDonorRecVirt copies the
 * times unchanged. getTracciato then serialises the header and the detail list together into one
 * payload.
 */
package mnp.systemcontroller.mvno.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.hb.dao.MnpAnagFinestreTemporaliDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpMvnoDettNotSlaDonOut;
import mnp.database.hb.dto.MnpMvnoNotSlaDonOut;
import mnp.objects.BeanSLA;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.dao.mvno.MvnoDonorSlaXAO;

/**
 *Formatta un DTO da inviare in uscita valorizzandolo con i valori presenti in un ogetto BO
 */

public class MvnoNotifySlaDonOutFormatController extends FormatController
{

	/**
	 * None of the three overloads reads the event or param arguments. The phone number drops the
	 * first two characters of the msisdn, so an msisdn shorter than two characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public MnpMvnoNotSlaDonOut formatDto(int event,RichiestaDonorBO donorBO,Object param) throws Exception												 
	{
	
		MnpGestioneRichiesta richDon = donorBO.getDTO();
		MnpMvnoNotSlaDonOut notSlaDon = new MnpMvnoNotSlaDonOut();
	
		notSlaDon.setBusinessId(richDon.getBusinessId());
		notSlaDon.setCodiceOperatoreDonating(richDon.getCodiceOperatoreDonEff());
		notSlaDon.setCodiceOperatoreRecipient(richDon.getCodiceOperatoreRecEff());
		notSlaDon.setIdRichiesta(richDon.getIdRichiesta());
		notSlaDon.setNumeroTelefono(richDon.getMsisdn().substring(2));
			
		return  notSlaDon;
	}
	
    public MnpMvnoNotSlaDonOut formatDto(int event, RichiestaDonorVirtualeBO donVirtBO, Object param) throws Exception{
	
        MnpGestRichDonorVirt richDonVirt = donVirtBO.getDTO();
	MnpMvnoNotSlaDonOut notSlaDon = new MnpMvnoNotSlaDonOut();
	
	notSlaDon.setBusinessId(richDonVirt.getBusinessId());
	notSlaDon.setCodiceOperatoreDonating(richDonVirt.getCodiceOperatoreDonating());
	notSlaDon.setCodiceOperatoreRecipient(richDonVirt.getCodiceOperatoreRecipient());         
	notSlaDon.setIdRichiesta(richDonVirt.getIdRichiesta());
	notSlaDon.setNumeroTelefono(richDonVirt.getMsisdn().substring(2));
			
	return  notSlaDon;

}
    
    public MnpMvnoNotSlaDonOut formatDto(int event, RichiestaRecipientVirtualeBO recVirtBO, Object param) throws Exception{
	
        MnpGestRichRecVirt richRecVirt = recVirtBO.getDTO();
	MnpMvnoNotSlaDonOut notSlaDon = new MnpMvnoNotSlaDonOut();
	
	// For a virtual recipient request, the header takes the donating-side business id rather than
	// the recipient one.
	notSlaDon.setBusinessId(richRecVirt.getBusinessIdDonating());
	notSlaDon.setCodiceOperatoreDonating(richRecVirt.getCodiceOperatoreDonating());
	notSlaDon.setCodiceOperatoreRecipient(richRecVirt.getCodiceOperatoreRecipient());         
	notSlaDon.setIdRichiesta(richRecVirt.getIdRichiesta());
	notSlaDon.setNumeroTelefono(richRecVirt.getMsisdn().substring(2));
			
	return  notSlaDon;

	}
			
	/**
	 * Produces one detail per BeanSLA, in input order. isPrjHoc changes only the time-window type
	 * used for the start time.
	 */
	public List getDtoSlaList(List timeSlaList,boolean isPrjHoc) throws Exception {
    	List slaDonor = new ArrayList();
    	for(int i=0; i<timeSlaList.size(); i++){	
    		BeanSLA beanSla = (BeanSLA)timeSlaList.get(i);					
			MnpMvnoDettNotSlaDonOut dettSlaDonOut = new MnpMvnoDettNotSlaDonOut();
			// Only SLA1 entries get times. For any other SLA type both checks return "", and the
			// bean's own times are dropped.
			String tIniziale = checkTInizialeFinestraTemporale(beanSla.getTIniziale(),beanSla.getSlaType(),isPrjHoc);
			String tFinale = checkTFinaleFinestraTemporale(beanSla.getTFinale(),beanSla.getSlaType(),isPrjHoc);
			dettSlaDonOut.setTIniziale(tIniziale);
			dettSlaDonOut.setTFinale(tFinale);
			dettSlaDonOut.setTipoSla(beanSla.getSlaType());
			slaDonor.add(dettSlaDonOut);			
		}
    	return slaDonor;
    }
	
	private String checkTInizialeFinestraTemporale(String tIniziale,String slaType,boolean isPrjHoc) throws Exception{
		String dateToReturn = "";
		if(slaType.equalsIgnoreCase("SLA1")){
			// Uses window type 9 when isPrjHoc is set and 1 otherwise. The window end read from
			// the DAO, the bean's start time and the constant 15 are passed to
			// Func.manageFinestraTemporale.
			int tipoFile = isPrjHoc ? 9 : 1;
			MnpAnagFinestreTemporaliDAO dao = new MnpAnagFinestreTemporaliDAO();
			String stopFinestra = dao.getTFinaleFinestraTemporale(tipoFile,true);
			dateToReturn = Func.manageFinestraTemporale(stopFinestra, tIniziale, 15);
		}
		return dateToReturn;
	}
	
    private String checkTFinaleFinestraTemporale(String tFinale,String slaType,boolean isPrjHoc) throws Exception{
		String dateToReturn = "";
		String tipo_operatore="MVNO";
		if(slaType.equalsIgnoreCase("SLA1")){
			MnpAnagFinestreTemporaliDAO dao = new MnpAnagFinestreTemporaliDAO();
			// The end time uses window type 2 for operator type "MVNO" with offset 0, whatever
			// isPrjHoc is.
			String stopFinestra = dao.getTFinaleFinestraTemporale(2,tipo_operatore,false);
			dateToReturn = Func.manageFinestraTemporale(stopFinestra, tFinale, 0);
		}
		return dateToReturn;
	}
	
      /**
       * Unlike getDtoSlaList, copies the bean times unchanged for every SLA type, with no DAO
       * lookup.
       */
      public List getDtoSlaListDonorRecVirt(List timeSlaList) throws Exception
    {
    List slaDonor = new ArrayList();
    for(int i=0; i<timeSlaList.size(); i++){	
    BeanSLA beanSla = (BeanSLA)timeSlaList.get(i);					
    MnpMvnoDettNotSlaDonOut dettSlaDonOut = new MnpMvnoDettNotSlaDonOut();
            dettSlaDonOut.setTIniziale(beanSla.getTIniziale());
            dettSlaDonOut.setTFinale(beanSla.getTFinale());
            dettSlaDonOut.setTipoSla(beanSla.getSlaType());
            slaDonor.add(dettSlaDonOut);			
                    }
            return slaDonor;
    }
	
	
	/**
	 * With JMS_TRCS_ENABLED on, the TRCS XML built from the header and the detail list is wrapped
	 * in a SOAP body; otherwise the plain XML is returned.
	 */
	public String getTracciato(MnpMvnoNotSlaDonOut notSlaDonOut,List slaList) throws Exception
	{
		if(Resources.JMS_TRCS_ENABLED())
		{
			return Func.creaTracciatoSoapBody(MvnoDonorSlaXAO.getTrcsXmlFromDTO(notSlaDonOut,slaList));
		}
		else
		{
			return MvnoDonorSlaXAO.getXmlFromDTO(notSlaDonOut,slaList);
		}
	}
	
	

}
