/*
 * Routes an incoming MSS outcome to the one number-portability request that is active for its
 * MSISDN. check looks up active donor, porting, recipient and cessation requests for the number.
 * If more than one kind matches, the outcome is discarded. If none matches, it is consumed, parked
 * in the wait table or discarded. Otherwise it goes to the matching process method. Only the
 * recipient and donor paths return an MSSEvent; nightCheck moves a waiting outcome into the
 * cessation-of-porting table and returns an event typed K.
 */
package mnp.internalflow.in.mss;

import java.util.List;

import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.loader.DonorLoader;
import mnp.objects.MSSEvent;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.systemcontroller.gisp.handler.GispAttCessInEventHandler;
import mnp.utility.Func;

public class MSSDDispatcher extends MSSDispatcher{

	private static volatile MSSDDispatcher onlyInstance = null; 
	
	/**
	 * Double-checked locking on the volatile field: the outer test skips the lock once the
	 * instance exists, and the inner test stops two racing threads from building two. If the
	 * constructor throws, the field stays null and the next call tries again.
	 */
	public static MSSDDispatcher getInstance() throws Exception
	{
		if(onlyInstance == null)
		{
			synchronized(MSSDDispatcher.class)
			{
				if(onlyInstance == null)
					onlyInstance = new MSSDDispatcher();  
			}
		}
		return onlyInstance;
	}

	private MSSDDispatcher() throws Exception
	{
		super();
	}

	/**
	 * Associa l'esito alla richiesta attiva (recipient, cessazione, donor o porting) per lo MSISDN.
	 * Restituisce un evento solo nel caso esista una richiesta di recipient o di donor 
	 */
	public MSSEvent check(EsitoMSS esitoMss) throws Exception
	{

		List ricDonor = null;
		RichiestaPortingDAO ricPortingDao =  null;
		RichiestaPorting[] ricPorting = null;
		RichiestaRecipientDAO ricRecipientDao = null;
		RichiestaRecipient [] ricReintegro = null;
		RichiestaCessazioneDAO ricCessazioneDao = null;
		RichiestaCessazione[] ricCessazione = null;
		
		String id_richiesta = null;
		MSSEvent mssEvent = null;
		
		try
		{
			log.write("0001", " MSS D-D1-D2 versione " + versione);
			log.write("2101", Func.getFieldDescription(esitoMss));

			// Donor results arrive as a List and the others as arrays. An array counts as present
			// whenever it is non-null, while the donor list must also be non-empty.
			ricDonor = DonorLoader.getRichiestaAttivaByMsisdn(esitoMss.getMsisdn());
			ricPortingDao = new RichiestaPortingDAO();
			ricPorting = ricPortingDao.getRichiestaAttivaByMsisdn(esitoMss.getMsisdn());
			ricPortingDao = null;
			ricRecipientDao = new RichiestaRecipientDAO();
			ricReintegro = ricRecipientDao.getRichiestaAttivaByMsisdn(esitoMss.getMsisdn());
			ricRecipientDao = null;
			ricCessazioneDao = new RichiestaCessazioneDAO();
			ricCessazione = ricCessazioneDao.getRichiestaAttivaByMsisdn(esitoMss.getMsisdn());
			ricCessazioneDao = null;

			// Any two active kinds make the outcome ambiguous. For example, a recipient array plus
			// a one-element donor list matches the second clause, so the outcome is discarded,
			// removed from the incoming table and reported to Circe.
			if((ricReintegro != null && ricCessazione != null)
			||(ricReintegro != null && ricDonor != null && ricDonor.size() != 0)
			||(ricReintegro != null && ricPorting != null)
			||(ricCessazione != null && ricDonor != null && ricDonor.size() != 0)
			||(ricCessazione != null && ricPorting != null)
			||(ricDonor != null && ricDonor.size() != 0 && ricPorting != null))
			{
				scartaPerPresenzaInPiuProcessi(esitoMss,false);
				mssEvent = null;
			}
			else if(ricReintegro == null && ricCessazione == null && (ricDonor == null || ricDonor.size() == 0) && ricPorting == null)
			{
				GispAttCessInEventHandler gispHandler = new GispAttCessInEventHandler(log);
				boolean trovato = false;
				// Cessation is looked up only when no porting event exists today, so at most one
				// of the two "consumed" lines is logged.
				trovato = gispHandler.existTodayEventPorting(esitoMss.getMsisdn());
				if (!trovato){
					trovato= gispHandler.existTodayEventCess(esitoMss.getMsisdn());
					if (trovato)
						log.write("9999"," evento MSS per Cessazione consumato");
				}
				else 
					log.write("9999"," evento MSS per porting consumato");
				
				if (trovato)
				{
					mssdao.deleteEsitoMSS(esitoMss);
				}
				else if(mssdao.cercaInMSSWaitDWaiting(esitoMss.getMsisdn()) == null)
				{
					// The save comes before the delete, so if the save throws, the outcome stays
					// in the incoming table.
					mssdao.salvaEsitoMSSWait(esitoMss);
					mssdao.deleteEsitoMSS(esitoMss);
					log.write("9999","Messo in wait esito:" + esitoMss.toString());
					mssEvent = null;
				}
				else
				{
					// Another outcome is already waiting for this MSISDN, so this one is discarded
					// as a duplicate.
					esitoMss.setCausale_scarto("Esito duplicato in transazioni diverse");
					scartaEsito(esitoMss);
					log.write("2100", "causale:Esito duplicato in transazioni diverse esito:" + esitoMss.toString());
					notificaCirceScarto(esitoMss);
					mssEvent = null;
				}

			}

			else if(ricReintegro != null) {
				// Exactly one kind is active here, so the order of these branches does not change
				// which method runs.
				mssEvent = processRecipient(esitoMss, ricReintegro);
			}
			else if(ricCessazione != null ) {
				mssEvent = processCess(esitoMss, ricCessazione);
			}
			else if(ricDonor != null && ricDonor.size() != 0) {
				mssEvent = processDonor(esitoMss, ricDonor);
			}
			else if(ricPorting != null){
				mssEvent = processPorting(esitoMss, ricPorting);
			}
			
			log.write("0002", " MSS D-D1-D2");
			return mssEvent;
		}
		catch(Exception ex)
		{
			log.write("0003", " MSS D-D1-D2");
			throw ex;
		}
	}
	
	/**
	 * Uses only the first active recipient request. The id is set before the duplicate check (type
	 * 2), so a discarded outcome is stored with it too. Otherwise the outcome is saved and deleted
	 * from the incoming table, and Circe is notified before an event typed R is returned.
	 */
	private final MSSEvent processRecipient(EsitoMSS esitoMss, RichiestaRecipient[] ricReintegro) throws Exception 
	{
		MSSEvent mssEvent =  null;
		esitoMss.setId_richiesta(ricReintegro[0].getId_richiesta());
		if(scartaSePresente(ricReintegro[0].getId_richiesta(),esitoMss,2,false)) 
		{
			notificaCirceScarto(esitoMss);
		}
		else
		{
			mssdao.salvaEsitoMSSRecipient(esitoMss);
			mssdao.deleteEsitoMSS(esitoMss);
			notificaCirceAttivazioneRecipient(esitoMss);
			mssEvent = new MSSEvent();
			mssEvent.setIdRichiesta(esitoMss.getId_richiesta());
			mssEvent.setTipoProcesso("R");
			log.write("9999","Esito associato a processo Recipient, id_richiesta:" + esitoMss.getId_richiesta());
		}
		
		return mssEvent;
	}

	/**
	 * Cessation outcomes are only consumed: the incoming row is deleted and no event is returned.
	 */
	private final MSSEvent processCess(EsitoMSS esitoMss, RichiestaCessazione[] ricCessazione) throws Exception
	{
		MSSEvent mssEvent =  null;
		log.write("9999"," evento MSS per Cessazione consumato");
		mssdao.deleteEsitoMSS(esitoMss);
		return mssEvent;

	}
	
	/**
	 * Mirrors processRecipient for the first donor request, using type 1, which also matches on
	 * MSISDN. It computes the MSISDN type from that request before saving, and returns an event
	 * typed D.
	 */
	private final MSSEvent processDonor(EsitoMSS esitoMss, List ricDonor) throws Exception
	{
		MSSEvent mssEvent =  null;

		esitoMss.setId_richiesta(((MnpGestioneRichiesta)ricDonor.get(0)).getIdRichiesta());
 		if(scartaSePresente(((MnpGestioneRichiesta)ricDonor.get(0)).getIdRichiesta(),esitoMss,1,false))
		{
			notificaCirceScarto(esitoMss);
		}
		else
		{
			esitoMss.setMsisdn_type(esitoMss.computeMsisdnType((MnpGestioneRichiesta)ricDonor.get(0)));
			mssdao.salvaEsitoMSSDonor(esitoMss);
			mssdao.deleteEsitoMSS(esitoMss);
			notificaCirceEspletamentoDonor(esitoMss);
			mssEvent = new MSSEvent();
			mssEvent.setIdRichiesta(esitoMss.getId_richiesta());
			mssEvent.setTipoProcesso("D");
			log.write("9999","Esito associato a processo Donor, id_richiesta:" + esitoMss.getId_richiesta());
			
		}
		return mssEvent;
	}

	private final MSSEvent processPorting(EsitoMSS esitoMss, RichiestaPorting[] ricPorting) throws Exception
	{
		MSSEvent mssEvent =  null;
		log.write("9999"," evento MSS per Porting consumato");
		mssdao.deleteEsitoMSS(esitoMss);
		return mssEvent;
		
	}

	/**
	 * Overrides the parent's refusal: the evening outcome goes straight to processCessPorting with
	 * no request lookup.
	 */
	public MSSEvent nightCheck(EsitoMSS esitoMss)  throws  UnsupportedOperationException, Exception
	{

		MSSEvent mssEvent =  null;
		try
		{
			log.write("0001", " MSS D-D1-D2 versione " + versione);
			log.write("2101", Func.getFieldDescription(esitoMss));
			mssEvent = processCessPorting(esitoMss);
			log.write("0002", " MSS D-D1-D2");
			return mssEvent;
		}
		catch(Exception ex)
		{
			log.write("0003", " MSS D-D1-D2");
			throw ex;
		}
	}



	/**
	 * No request is linked, so a fresh unique id serves as the event's request id. Saving precedes
	 * the wait-table delete, so a failed save leaves the outcome waiting.
	 */
	private final MSSEvent processCessPorting(EsitoMSS esitoMss) throws Exception
	{
		MSSEvent mssEvent =  null;
		try {
			esitoMss.setUniqueID(Func.createUniqueID());
			mssdao.salvaEsitoMSSCessazionePorting(esitoMss);
			mssdao.deleteEsitoMSSWait(esitoMss);
			mssEvent = new MSSEvent();
			mssEvent.setIdRichiesta(esitoMss.getUniqueID());
			mssEvent.setTipoProcesso("K");
			log.write("9999","Esito associato a processo di Cessazione di Porting");
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return mssEvent;
	}

}
