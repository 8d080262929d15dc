/*
 * Builds the outgoing SLA notification for a recipient porting request. formatDto fills an
 * MnpMvnoNotSlaRecOut header from either a regular or a virtual recipient BO. getDtoSlaList or
 * getDtoSlaListRecVirt turns BeanSLA entries into detail records, and getTracciato serialises the
 * header and detail list into XML. For the regular list, start and end times are recalculated from
 * time windows read through MnpAnagFinestreTemporaliDAO, while the virtual list copies the bean
 * times unchanged. No state is kept between calls.
 */
package mnp.systemcontroller.mvno.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.hb.dao.MnpAnagFinestreTemporaliDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpMvnoDettNotSlaRecOut;
import mnp.database.hb.dto.MnpMvnoNotSlaRecOut;
import mnp.objects.BeanSLA;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.dao.mvno.MvnoRecipientSlaXAO;

public class MvnoNotifySlaRecOutFormatController extends FormatController
{
	
	/**
	 * The event and param arguments are not read. The operator codes are the effective donating
	 * and recipient codes, and the cast assumes getDTO returns a RichiestaRecipient.
	 */
	public MnpMvnoNotSlaRecOut formatDto(int event, RichiestaRecipientBO recBO, Object param) throws Exception
	{	
		RichiestaRecipient richRec  = (RichiestaRecipient)recBO.getDTO();
		MnpMvnoNotSlaRecOut notSlaRec = new MnpMvnoNotSlaRecOut();
		notSlaRec.setBusinessId(richRec.getBusinessID());
		notSlaRec.setCodiceOperatoreDonating(richRec.getCodiceOperatoreDonEff());
		notSlaRec.setCodiceOperatoreRecipient(richRec.getCodiceOperatoreRecEff());
		notSlaRec.setIdRichiesta(richRec.getId_richiesta());
		//Passa MSISDN senza prefisso (prime due cifre)
		notSlaRec.setNumeroTelefono(richRec.getMsisdn().substring(2));

		return notSlaRec;
	}

	/**
	 * Same header as the regular variant, but the business id comes from the virtual request's
	 * recipient business id field.
	 */
	public MnpMvnoNotSlaRecOut formatDto(int event, RichiestaRecipientVirtualeBO recVirtBO, Object param) throws Exception
	{	
		MnpGestRichRecVirt richRecVirt  = recVirtBO.getDTO();
		MnpMvnoNotSlaRecOut notSlaRec = new MnpMvnoNotSlaRecOut();
		notSlaRec.setBusinessId(richRecVirt.getBusinessIdRecipient());
		notSlaRec.setCodiceOperatoreDonating(richRecVirt.getCodiceOperatoreDonating());
		notSlaRec.setCodiceOperatoreRecipient(richRecVirt.getCodiceOperatoreRecipient());
		notSlaRec.setIdRichiesta(richRecVirt.getIdRichiesta());
		//Passa MSISDN senza prefisso (prime due cifre)
		notSlaRec.setNumeroTelefono(richRecVirt.getMsisdn().substring(2));

		return notSlaRec;
	}
	
	
	/**
	 * Produces one detail per bean, in input order, so an empty input gives an empty list.
	 * isPrjHoc is passed on to both window helpers, but neither of them reads it.
	 */
	public List getDtoSlaList(List timeSlaList, boolean isPrjHoc) throws Exception 
	{
		List slaRecipient = new ArrayList();

		for (int i = 0; i < timeSlaList.size(); i++)
		{
			BeanSLA beanSla = (BeanSLA) timeSlaList.get(i);
			MnpMvnoDettNotSlaRecOut dettSlaRecOut = new MnpMvnoDettNotSlaRecOut();

			//Verifico il t_iniziale previsto dalla finestra temporale (solo per sla tipo 2 e 3)
			String tIniziale = "";
			// The match is case-insensitive: SLA0 and SLA1 keep the bean's start time. Any other
			// type goes to the helper, which returns "" unless the type is SLA2 or SLA3.
			if (beanSla.getSlaType().equalsIgnoreCase("SLA0") || beanSla.getSlaType().equalsIgnoreCase("SLA1"))
			{
				tIniziale = beanSla.getTIniziale();
			} else
			{
				// calcolo t_iniziale previsto dalla finestra (SLA2 e SLA3) in base alle configurazioni parametriche
				tIniziale = checkTInizialeFinestraTemporale(beanSla.getTIniziale(), beanSla.getSlaType(), isPrjHoc);
			}
			// calcolo t_finale previsto dalla finestra in base alle configurazioni parametriche
			String tFinale = checkTFinaleFinestraTemporale(beanSla.getTFinale(), beanSla.getSlaType(), isPrjHoc);

			// tFinale is "" for any type outside SLA0 to SLA3, because the end-time helper matches
			// none of its branches.
			dettSlaRecOut.setTIniziale(tIniziale);
			dettSlaRecOut.setTFinale(tFinale);

			dettSlaRecOut.setTipoSla(beanSla.getSlaType());
			// This check is case-sensitive, unlike the ones above. A type written "sla3" still
			// gets window times but never a TP operator code.
			if (beanSla.getSlaType().equals("SLA3"))
			{
				// The TP operator code is copied only when it is present, so otherwise the detail
				// keeps its default.
				if (!Func.isNull(beanSla.getCodiceOperatoreTP()))
				{
					dettSlaRecOut.setCodiceOperatoreTp(beanSla.getCodiceOperatoreTP());
				} 
			}

			slaRecipient.add(dettSlaRecOut);

		}

		return slaRecipient;
	}
	

	/**
	 * When JMS tracing is enabled, the trace variant of the XML is wrapped in a SOAP body;
	 * otherwise the plain XML is returned.
	 */
	public String getTracciato(MnpMvnoNotSlaRecOut notSlaRecOut, List slaList) throws Exception
	{
		if (Resources.JMS_TRCS_ENABLED())
		{
			String trcsNotifica = MvnoRecipientSlaXAO.getTrcsXmlFromDTO(notSlaRecOut, slaList);
			return Func.creaTracciatoSoapBody(trcsNotifica);
		}
		else
		{
			return MvnoRecipientSlaXAO.getXmlFromDTO(notSlaRecOut, slaList);
		}
	}
	
	//gestione tInizialeSLA e calcolo
	private String checkTInizialeFinestraTemporale(String tIniziale, String slaType, boolean isPrjHoc) throws Exception
	{
		// Stays "" when slaType is neither SLA2 nor SLA3.
		String dateToReturn = "";
		String stopFinestra = "";
		
		MnpAnagFinestreTemporaliDAO dao = new MnpAnagFinestreTemporaliDAO();
		String tipo_operatore="MVNO";
		
		//SLA2: finestra 2 per operatore MVNO
		if (slaType.equalsIgnoreCase("SLA2"))
		{
			// SLA2 reads window 2 filtered by operator type MVNO, while SLA3 below reads window 3
			// with no operator type. Both pass the window end and the bean start time with offset
			// 0.
			stopFinestra = dao.getTFinaleFinestraTemporale(2, tipo_operatore, true);
			dateToReturn = Func.manageFinestraTemporale(stopFinestra, tIniziale, 0);
		}
		
		//SLA3: finestra 3
		if (slaType.equalsIgnoreCase("SLA3"))
		{
			stopFinestra = dao.getTFinaleFinestraTemporale(3, true);
			dateToReturn = Func.manageFinestraTemporale(stopFinestra, tIniziale, 0);
		}
		return dateToReturn;
	}
	
	
	/**
	 * Window mapping for the end time: SLA0 uses window 5, SLA1 uses window 2 for MVNO, and SLA2
	 * and SLA3 use window 6. Any other type returns "".
	 */
	private String checkTFinaleFinestraTemporale(String tFinale, String slaType, boolean isPrjHoc) throws Exception
	{
		String dateToReturn = "";
		String stopFinestra = "";
		
		String tipo_operatore="MVNO";
		
		MnpAnagFinestreTemporaliDAO dao = new MnpAnagFinestreTemporaliDAO();
		
			
		//SLA0: finestra 5
		if (slaType.equalsIgnoreCase("SLA0"))
		{
			stopFinestra = dao.getTFinaleFinestraTemporale(5, true);
			dateToReturn = Func.manageFinestraTemporale(stopFinestra, tFinale, 0);
		} else if (slaType.equalsIgnoreCase("SLA1"))
		{
			//gestione SLA1: finestra 2 per operatore MVNO
			stopFinestra = dao.getTFinaleFinestraTemporale(2, tipo_operatore, true);
			dateToReturn = Func.manageFinestraTemporale(stopFinestra, tFinale, 0);
		} else if (slaType.equalsIgnoreCase("SLA2") || slaType.equalsIgnoreCase("SLA3"))
		{ 
			//SLA2 e SLA3: il TFINALE viene calcolato con la finestra 6
			stopFinestra = dao.getTFinaleFinestraTemporale(6, true);
			dateToReturn = Func.manageFinestraTemporale(stopFinestra, tFinale, 0);
		}
		
		return dateToReturn;
	}
	
	/**
	 * Unlike getDtoSlaList, this copies start and end times straight from each bean with no window
	 * lookup. The SLA3 TP-code rule is the same.
	 */
	public List getDtoSlaListRecVirt(List timeSlaList) throws Exception
	{
		List slaRecVirt = new ArrayList();

		for (int i = 0; i < timeSlaList.size(); i++)
		{
			BeanSLA beanSla = (BeanSLA) timeSlaList.get(i);
			MnpMvnoDettNotSlaRecOut dettSlaRecOut = new MnpMvnoDettNotSlaRecOut();
			dettSlaRecOut.setTIniziale(beanSla.getTIniziale());
			dettSlaRecOut.setTFinale(beanSla.getTFinale());
			dettSlaRecOut.setTipoSla(beanSla.getSlaType());
			if (beanSla.getSlaType().equals("SLA3"))
			{
				if (!Func.isNull(beanSla.getCodiceOperatoreTP()))
				{
					dettSlaRecOut.setCodiceOperatoreTp(beanSla.getCodiceOperatoreTP());
				} 
			}
			slaRecVirt.add(dettSlaRecOut);
		}

		return slaRecVirt;
	}
}
