/*
 * Drives a virtual-recipient porting request, the MnpGestRichRecVirt held in
 * richiestaRecipientVirt, through its numbered states. Each public avanzaStatoIn... method asks
 * StateManager.CheckTransition whether the target state is allowed for this request and
 * processType. If it is, the method calls avanzaStato to store the new state and a history row,
 * then has the notifier from RecipientVirtualeNotifierFactory report the event. A refused
 * transition logs code 0057 (0056 for acceptance) and throws StateTransitionNotPossibleException.
 * setDTO must be called first, because it supplies both the request and the processType that every
 * check uses. The GISP and espletamento entry points chain into cessata or evasa.
 */
package mnp.manager.virtuale.recipient;

import java.util.Date;

import mnp.database.AnagOperatori;
import mnp.database.dao.OloDAO;
import mnp.database.hb.dao.MnpFmsriskCessazioneOutDAO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dao.MnpGispRetrieveOutDAO;
import mnp.database.hb.dao.MnpStoricoRichRecVirtDAO;
import mnp.database.hb.dto.MnpFmsriskCessazioneOut;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.database.hb.dto.MnpStoricoRichRecVirt;
import mnp.database.hb.types.CausaleCod;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.DateEvent;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.utility.StateManager;
import mnp.utility.date.DonorDateManager;
import mnp.xml.parser.FileXML;

public abstract class RichiestaRecipientVirtualeManager implements RichiestaRecipientVirtualeManagerIF
{
	/**
	 * Shared persistence step for all transitions. It stores stato_a on the request, saves it when
	 * insertFlag is true (a new request) or merges it otherwise, then saves one
	 * MnpStoricoRichRecVirt row with the from/to states and the note, and logs 0067. It does not
	 * check the transition itself, so callers must run CheckTransition first.
	 */
	protected void avanzaStato(int stato_da, int stato_a, String note, boolean insertFlag, ProcessLogger log)
	{
	    MnpGestRichRecVirtDAO richiestaDAO = new MnpGestRichRecVirtDAO();
	    richiestaRecipientVirt.setStato( new Long( stato_a ) );
		// State 4 is presa in carico; its date is stamped here so it goes out in the same save or
		// merge as the state.
		if(stato_a==4)
			richiestaRecipientVirt.setDataPresaInCarico(new Date());
	    
		if( insertFlag ) {
		    richiestaDAO.save( richiestaRecipientVirt );
		} else {
		    richiestaDAO.merge( richiestaRecipientVirt );
		}

		MnpStoricoRichRecVirt storicoDTO = new MnpStoricoRichRecVirt();
		MnpStoricoRichRecVirtDAO storicoDAO = new MnpStoricoRichRecVirtDAO();
		storicoDTO.setIdRichiesta( richiestaRecipientVirt.getIdRichiesta() );
		storicoDTO.setStatoDa( new Long( stato_da ) );
		storicoDTO.setStatoA( new Long( stato_a ) );
		storicoDTO.setNote( note );
		storicoDAO.save( storicoDTO );

		log.write( "0067", richiestaRecipientVirt.getIdRichiesta() + " - " +  stato_a );
	}
	
	public void avanzaStatoInAcquisita(ProcessLogger log) throws Exception
	{
		// Acquisition is the only transition that requires CheckTransition to return exactly -1,
		// and the only one that inserts; every other transition accepts any result except 0. The
		// history row records -1 as the previous state.
		int stato = StateManager.CheckTransition(richiestaRecipientVirt.getIdRichiesta(), 1, processType);
		if(stato==-1)
		{
			avanzaStato(-1, 1, "", true, log);
			AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance(this);
			notifier.notificaAcquisizione(richiestaRecipientVirt);
		}
		else
		{
			log.write("0057", richiestaRecipientVirt.getIdRichiesta() + "-" + 1) ;
			throw new StateTransitionNotPossibleException();
		}
	}

	public void avanzaStatoInAccodata(ProcessLogger log) throws Exception
	{
		// Any CheckTransition result other than 0 lets the request move. The previous state
		// written to the history is whatever the DTO holds at this moment.
		int stato = StateManager.CheckTransition(richiestaRecipientVirt.getIdRichiesta(), 3, processType);
		if(stato!=0)
		{
			avanzaStato(richiestaRecipientVirt.getStato().intValue(), 3, "", false, log);
			AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance(this);
			notifier.notificaAccodamento(richiestaRecipientVirt);
		}
		else
		{
			log.write("0057", richiestaRecipientVirt.getIdRichiesta() + "-" + 3) ;
			throw new StateTransitionNotPossibleException();
		}
	}

	public void avanzaStatoInLavorabile(ProcessLogger log) throws Exception
	{
		int stato = StateManager.CheckTransition(richiestaRecipientVirt.getIdRichiesta(), 2, processType);
	
		if(stato!=0)
		{
			avanzaStato(richiestaRecipientVirt.getStato().intValue(), 2, "", false, log);
			AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance(this);
			notifier.notificaLavorabilita(richiestaRecipientVirt);
		}
		else
		{
			log.write("0057", richiestaRecipientVirt.getIdRichiesta() + "-" + 2) ;
			throw new StateTransitionNotPossibleException();
		}

	}

	public void avanzaStatoInPresaInCarico(ProcessLogger log) throws Exception
	{
		// Because avanzaStato stamps DataPresaInCarico when the target is 4, this transition is
		// the one that sets that date.
		int stato= StateManager.CheckTransition(richiestaRecipientVirt.getIdRichiesta(), 4, processType);
		
		if(stato!=0)
		{
			avanzaStato(richiestaRecipientVirt.getStato().intValue(), 4, "", false, log);
			AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance(this);
			notifier.notificaPresaInCarico(richiestaRecipientVirt);
		}
		else
		{
			log.write("0057", richiestaRecipientVirt.getIdRichiesta() + "-" + 4) ;
			throw new StateTransitionNotPossibleException();
		}

	}

	public void avanzaStatoInValidazione(ProcessLogger log) throws Exception
	{
		// As with the other simple transitions, the only side effects are the state change, its
		// history row and one notifier call.
		int stato=StateManager.CheckTransition(richiestaRecipientVirt.getIdRichiesta(), 5, processType);
		
		if(stato!=0)
		{
			avanzaStato(richiestaRecipientVirt.getStato().intValue(), 5, "", false, log);
			AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance(this);
			notifier.notificaInValidazione(richiestaRecipientVirt);
		}
		else
		{
			log.write("0057", richiestaRecipientVirt.getIdRichiesta() + "-" + 5) ;
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Refuses the request (state 7) using the causale passed in. The receipt time and a new
	 * calculated cut-over date are computed before the check, from a DateEvent with event ID 5 and
	 * the current time, so they are worked out even when the transition is then refused.
	 */
	public void avanzaStatoInRifiutata(CausaleCod codiceCausaleRifiuto, ProcessLogger log) throws Exception 
	{

		AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance( this );

		String id_rich = richiestaRecipientVirt.getIdRichiesta() ;
		String tipoClientePrecedenteValidazione = richiestaRecipientVirt.getTipoCliente() ;

		// TUTTA LA PRIMA PARTE DI SETTAGGIO DI VARI DATI DOVREBBE ESSERE PORTATA FUORI DA QUI, NEL PROCESSO
		Date dataRicezioneValidazione = new Date() ;
		
		DateEvent dateEventStandard = new DateEvent() ;
		dateEventStandard.setEventID( 5 ) ; // 5 e' un valore di default
		dateEventStandard.setInputDate( dataRicezioneValidazione ) ;

		/*
		 * per i rifiuti definitivi va calcolata la nuova data di data cut over...
		 * ma in questo momento?
		 */
		Date new_dcoc = DonorDateManager.getDataCutOverCalc( dateEventStandard ) ;
		
		if( StateManager.CheckTransition( id_rich, 7, processType ) != 0 )
	    {
		    avanzaStato( richiestaRecipientVirt.getStato().intValue(), 7, "", false, log );
		    richiestaRecipientVirt.setDataValidazioneEff( dataRicezioneValidazione );
		    richiestaRecipientVirt.setDataCutOverCalc( new_dcoc );
		    // The numeric refusal code is the first entry of the causale list, parsed as a Long.
		    // An empty list or a non-numeric first entry throws here, after avanzaStato has
		    // already stored state 7 and its history row.
		    richiestaRecipientVirt.setCodicerifiutovalidazione(new Long((String)codiceCausaleRifiuto.getCausaliCodList().get(0)));
		    richiestaRecipientVirt.setCodiceRifiutoValidazione(codiceCausaleRifiuto);
		    
		    MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
			// These fields are set after avanzaStato returned, so this merge is what carries them
			// to the DAO.
			dao.merge(richiestaRecipientVirt);
			
			// The KO cessation handling runs before the refusal notification, which receives the
			// customer type captured at the start of the method.
			notifier.gestCessazioneValidataKO(this.getDTO(), log); 
			
			// in base all'esito ed al tipo sottochiave, esegue dei
			// passi particolari...
			notifier.notificaRifiuto( richiestaRecipientVirt, tipoClientePrecedenteValidazione ) ;
	    }
		else
		{
			log.write( "0057", richiestaRecipientVirt.getIdRichiesta() + " - " + 
				7 );
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Same steps as the overload above, but the causale is read from the request's own
	 * CodiceRifiutoValidazione. That value must therefore already be set and hold at least one
	 * numeric entry.
	 */
	public void avanzaStatoInRifiutata(ProcessLogger log) throws Exception 
	{

		AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance( this );

		String id_rich = richiestaRecipientVirt.getIdRichiesta() ;
		String tipoClientePrecedenteValidazione = richiestaRecipientVirt.getTipoCliente() ;

		// TUTTA LA PRIMA PARTE DI SETTAGGIO DI VARI DATI DOVREBBE ESSERE PORTATA FUORI DA QUI, NEL PROCESSO
		Date dataRicezioneValidazione = new Date() ;
		
		DateEvent dateEventStandard = new DateEvent() ;
		dateEventStandard.setEventID( 5 ) ; // 5 e' un valore di default
		dateEventStandard.setInputDate( dataRicezioneValidazione ) ;

		/*
		 * per i rifiuti definitivi va calcolata la nuova data di data cut over...
		 * ma in questo momento?
		 */
		Date new_dcoc = DonorDateManager.getDataCutOverCalc( dateEventStandard ) ;
		
		if( StateManager.CheckTransition( id_rich, 7, processType ) != 0 )
	    {
		    avanzaStato( richiestaRecipientVirt.getStato().intValue(), 7, "", false, log );
		    richiestaRecipientVirt.setDataValidazioneEff( dataRicezioneValidazione );
		    richiestaRecipientVirt.setDataCutOverCalc( new_dcoc );
		    richiestaRecipientVirt.setCodicerifiutovalidazione(new Long((String)richiestaRecipientVirt.getCodiceRifiutoValidazione().getCausaliCodList().get(0)));
		    richiestaRecipientVirt.setCodiceRifiutoValidazione(richiestaRecipientVirt.getCodiceRifiutoValidazione());
		    MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
			dao.merge(richiestaRecipientVirt);
			
			notifier.gestCessazioneValidataKO(this.getDTO(), log); 
			
			// in base all'esito ed al tipo sottochiave, esegue dei
			// passi particolari...
			notifier.notificaRifiuto( richiestaRecipientVirt, tipoClientePrecedenteValidazione ) ;
	    }
		else
		{
			log.write( "0057", richiestaRecipientVirt.getIdRichiesta() + " - " + 
				7 );
			throw new StateTransitionNotPossibleException();
		}
	}


	/**
	 * Validates the request (state 6). It stamps the validation time and a freshly calculated
	 * cut-over date, clears the numeric refusal code, then runs the OK cessation handling and the
	 * validation notification. What happens next depends on Resources.isAttivoInvioTPVirtuali.
	 * When it is on, the request is flagged for AOM/NPTS notification and stays in state 6. When
	 * it is off, the request moves straight on to accettata (13) in the same call.
	 */
	public void avanzaStatoInValidata(ProcessLogger log) throws Exception
	{
		log.write("9999", "START avanzaStatoInValidata");	
		
		AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance( this );

		String tipoClientePrecedenteValidazione = richiestaRecipientVirt.getTipoCliente() ;

		// TUTTA LA PRIMA PARTE DI SETTAGGIO DI VARI DATI DOVREBBE ESSERE PORTATA FUORI DA QUI, NEL PROCESSO
		Date dataRicezioneValidazione = new Date() ;
		
		DateEvent dateEventStandard = new DateEvent() ;
		dateEventStandard.setEventID( 5 ) ; // 5 e' un valore di default
		dateEventStandard.setInputDate( dataRicezioneValidazione ) ;

		Date new_dcoc = DonorDateManager.getDataCutOverCalc( dateEventStandard ) ;
		
		log.write("9999", "avanzamento stato per IdRichiesta " + richiestaRecipientVirt.getIdRichiesta());
		
	    if( StateManager.CheckTransition( richiestaRecipientVirt.getIdRichiesta(), 6, processType ) != 0 ) {
	    	
	
	        avanzaStato( richiestaRecipientVirt.getStato().intValue(), 6, "", false, log );
	        richiestaRecipientVirt.setDataValidazioneEff( dataRicezioneValidazione );
	        richiestaRecipientVirt.setDataCutOverCalc( new_dcoc );
	        richiestaRecipientVirt.setCodicerifiutovalidazione(null);    
	        
	        // The same AOM operator string goes into both DaNotificareAom and AckPorting.
	        // EspletamentoDonating is reset to 0, so avanzaStatoInEvasa waits until
	        // gestisciEspletamentoDonating sets it back to 1.
	        if( Resources.isAttivoInvioTPVirtuali() ) {

	        	/* Occorre inserire una stringa nel campo DaNotificareAom della tabella TPVIRTUALI 
	        	 * La stringa deve contenere tutti i codici operatore per cui deve essere verificata se la richiesta ha passato il cut over
	        	 */
	        	
	            String daNotificareAOM = Func.getPortingAllAOMString() ;
	            log.write("9999", "daNotificareAOM " + daNotificareAOM);
	            richiestaRecipientVirt.setDaNotificareAom(daNotificareAOM);
	            richiestaRecipientVirt.setDaNotificareNpts( new Long( 1 ) );
	            richiestaRecipientVirt.setEspletamentodonating( new Long( 0 ) );
	            richiestaRecipientVirt.setAckPorting( daNotificareAOM ) ;
	        }
	        notifier.gestCessazioneValidataOK(this.getDTO(), log); 

	        // in base all'esito ed al tipo sottochiave, esegue dei
	        // passi particolari...
	        notifier.notificaValidazione( richiestaRecipientVirt, tipoClientePrecedenteValidazione );
	        
	        // The flag is read again here, after the notifier calls. If the accettata transition
	        // is refused, its exception leaves this method after state 6 has already been stored.
	        if( !Resources.isAttivoInvioTPVirtuali() ) {
	        	avanzaStatoInAccettata( log );
				log.write("9999", "eseguo la transazione in accettata rec virt manager");
	        }
	        log.write("9999", "END avanzaStatoInValidata ");
	    }
		else
		{
			log.write("0057", richiestaRecipientVirt.getIdRichiesta() + "-" + 6) ;
			throw new StateTransitionNotPossibleException();
		}

	}

	/**
	 * Accepts the request (state 13) and calls notificaInAccettata; it is reached from
	 * avanzaStatoInValidata. A refused transition logs code 0056 instead of the 0057 used by the
	 * other transitions.
	 */
	private void avanzaStatoInAccettata(ProcessLogger log) throws Exception {

		if( StateManager.CheckTransition( richiestaRecipientVirt.getIdRichiesta(), 13, processType ) != 0 ) {

		    avanzaStato( richiestaRecipientVirt.getStato().intValue(), 13, "", false, log );
		    MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
			dao.merge(richiestaRecipientVirt);
			log.write("9999", "Paolo prima della notifica");
			AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance(this);
			notifier.notificaInAccettata(richiestaRecipientVirt);
			log.write("9999", "Paolo dopo della notifica");
		}
		else
		{
			log.write("0056", richiestaRecipientVirt.getIdRichiesta() + " - " + 13);
			throw new StateTransitionNotPossibleException();
		}
		
	}

	/**
	 * Same steps and log codes as the private overload above, callable from outside the class.
	 */
	public void avanzaStatoInAccettata(FileXML fileXML, ProcessLogger log) throws Exception
	{
		if( StateManager.CheckTransition( richiestaRecipientVirt.getIdRichiesta(), 13, processType ) != 0 ) {

		    avanzaStato( richiestaRecipientVirt.getStato().intValue(), 13, "", false, log );
		    MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
			dao.merge(richiestaRecipientVirt);
			log.write("9999", "Paolo prima della notifica");
			AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance(this);
			notifier.notificaInAccettata(richiestaRecipientVirt);
			log.write("9999", "Paolo dopo della notifica");
		}
		else
		{
			log.write("0056", richiestaRecipientVirt.getIdRichiesta() + " - " + 13);
			throw new StateTransitionNotPossibleException();
		}

	}

	/**
	 * Moves the request to state 8 and calls notificaInCessazione; no field other than the state
	 * is changed.
	 */
	public void avanzaStatoInCessazione(ProcessLogger log) throws Exception
	{
		if( StateManager.CheckTransition( richiestaRecipientVirt.getIdRichiesta(), 
										  8, processType ) != 0 )
	    {
		    avanzaStato( richiestaRecipientVirt.getStato().intValue(), 
			8, "", false, log );

		    AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance( this );
			notifier.notificaInCessazione(richiestaRecipientVirt);
	    }
		else
		{
			log.write( "0057", richiestaRecipientVirt.getIdRichiesta() + "-" + 
				8 );
			throw new StateTransitionNotPossibleException();
		}

	}

	/**
	 * Inserisce il risk control per le richieste di recipient virtuale
	 * con donating TIM.
	 */
	public void avanzaStatoInCessata(ProcessLogger log) throws Exception
	{
		if( StateManager.CheckTransition( richiestaRecipientVirt.getIdRichiesta(), 10, processType ) != 0 )
	    {
			// The effective cut-over time is set before avanzaStato, so it goes out in the same
			// merge as state 10.
			richiestaRecipientVirt.setDataCutOverEff( new Date() );	    
		    avanzaStato( richiestaRecipientVirt.getStato().intValue(), 10, "", false, log );
		    //TODO: inserire controlli se è possibile che il MOBILITY MANAGER non abbia ritornato messaggio GISP di retrieve per TIM Italia
		    //per ora si da per scontato che sia positivo e si inseriscono tutti i dati di riepilogo

		    if (AnagOperatori.isGestoreTIMG(richiestaRecipientVirt.getCodiceOperatoreDonating())){

			    // When the donating operator passes AnagOperatori.isGestoreTIMG, one
			    // MnpFmsriskCessazioneOut row is saved with DaInviare 1. It records the number,
			    // tax code, calculated cut-over date, customer nature and subscriber type.
			    MnpFmsriskCessazioneOutDAO riskDao = new MnpFmsriskCessazioneOutDAO();
			    MnpFmsriskCessazioneOut riskOut=new MnpFmsriskCessazioneOut();
			    
			    riskOut.setMsisdn(richiestaRecipientVirt.getMsisdn());
			    riskOut.setCfPiva(richiestaRecipientVirt.getCodiceFiscalePartitaIva());
			    riskOut.setDataCutOver(richiestaRecipientVirt.getDataCutOverCalc());
			    // Nature is C when the customer type is CO in any letter case, and B for every
			    // other value; a null type throws here.
			    riskOut.setNaturaCliente(richiestaRecipientVirt.getTipoCliente().equalsIgnoreCase("CO")?"C":"B");
			    
			    MnpGispRetrieveOutDAO gispDao=new MnpGispRetrieveOutDAO();
			    // The GISP retrieve row is looked up by request ID and the MSISDN without its
			    // first two characters, so "3912345" is searched as "12345".
			    MnpGispRetrieveOut gispRet=gispDao.getRetrieveByRichiesta(richiestaRecipientVirt.getIdRichiesta(), richiestaRecipientVirt.getMsisdn().substring(2));
			    // P only when a row exists and its RespPrepagato is S in any case; a missing row
			    // or a null value falls back to A.
			    if (gispRet!=null&&gispRet.getRespPrepagato()!=null&&gispRet.getRespPrepagato().equalsIgnoreCase("S"))
			    	riskOut.setAbbonatoPrepagato("P");
			    else 
			    	riskOut.setAbbonatoPrepagato("A");
			    riskOut.setDaInviare(new Long(1));
			    riskOut.setIdRichiesta(richiestaRecipientVirt.getIdRichiesta());
			    riskDao.save(riskOut);
			    
		    }
		    
		    AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance( this );
			notifier.notificaCessazione(richiestaRecipientVirt);
	    }
		else
		{
			log.write( "0057", richiestaRecipientVirt.getIdRichiesta() + "-" + 
				10 );
			throw new StateTransitionNotPossibleException();
		}

	}

	public void avanzaStatoInAttivazione(ProcessLogger log) throws Exception
	{
		if( StateManager.CheckTransition( richiestaRecipientVirt.getIdRichiesta(), 
										  11, processType ) != 0 )
	    {
		    // State 11 changes nothing else on the request; GISP activation outcomes then arrive
		    // through gestisciAttivazioneGisp.
		    avanzaStato( richiestaRecipientVirt.getStato().intValue(), 
			11, "", false, log );

		    AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance( this );
			notifier.notificaInAttivazione(richiestaRecipientVirt);
	    }
		else
		{
			log.write( "0057", richiestaRecipientVirt.getIdRichiesta() + "-" + 
				11 );
			throw new StateTransitionNotPossibleException();
		}			
	}

	/**
	 * Always notifies the GISP activation outcome first. An esito of 003 stops there; any other
	 * value marks donating completion and tries to move to evasa. A null esito throws after the
	 * notification.
	 */
	public void gestisciAttivazioneGisp(String esito, ProcessLogger log) throws Exception
	{
		AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance( this );
		notifier.notificaAttivazioneGisp(this.richiestaRecipientVirt, esito);
		if(esito.equals("003"))
			return;
		else{
			gestisciEspletamentoDonating(log);
			return;
		}
	}

	/**
	 * Returns the held DTO itself, so changes made by callers reach the object that these
	 * transitions persist.
	 */
	public MnpGestRichRecVirt getDTO() {
		return richiestaRecipientVirt;
	}

	/**
	 * Request shared by every method. It is null until setDTO is called, so any transition called
	 * before that throws a NullPointerException.
	 */
	protected MnpGestRichRecVirt richiestaRecipientVirt;

	/**
	 * Also sets processType to W, the value every CheckTransition call passes; a subclass wanting
	 * another value must set it after this call.
	 */
	public void setDTO( MnpGestRichRecVirt mnpGestRichRecVirt ) {
            this.richiestaRecipientVirt = mnpGestRichRecVirt;
            this.processType = "W"; //recipient wireline
	}

	/**
	 * Merges the DTO as it stands, without changing its state or writing history.
	 */
	public void update() {
            MnpGestRichRecVirtDAO dao = new MnpGestRichRecVirtDAO();
            dao.merge(richiestaRecipientVirt);
    }
	
	protected String processType;

	public String getMicroProcessType() {
        return this.processType;
    }
	
	/**
	 * Always W, whatever processType holds.
	 */
	public String getMacroProcessType() {
        return "W";
    }
	
	/**
	 * An esito of 003 only sends the donating-KO notification and leaves the state unchanged. Any
	 * other value goes to avanzaStatoInCessata, which does the state check and writes the risk
	 * row.
	 */
	public void gestisciCessazioneGisp(String esito, ProcessLogger log) throws Exception
	{
		AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance( this );
		if(esito.equals("003"))//gestione MOBILIT_MANAGER in errore
			notifier.notificaCessazioneDonatingKO(this.richiestaRecipientVirt);
		else{
			this.avanzaStatoInCessata(log);
		}

	}
	
	/**
	 * Records donating completion as 1, then tries evasa, which still waits while third-party
	 * completion is pending.
	 */
	public void gestisciEspletamentoDonating(ProcessLogger log) throws Exception{

	    this.getDTO().setEspletamentodonating(new Long(1));
		avanzaStatoInEvasa(log);
	}

	public void avanzaStatoInEvasa(ProcessLogger log) throws Exception{

		// Evasa needs no pending third-party completion (Func.isNull on EspletamentoTerzeParti)
		// and donating completion equal to 1. Otherwise only a 9999 line is logged and no
		// exception is thrown. The move then happens on whichever later call to setEspletamento or
		// gestisciEspletamentoDonating finds both conditions met. If the first check passes and
		// EspletamentoDonating is null, intValue throws.
		if (Func.isNull(this.getDTO().getEspletamentoterzeparti()) && this.getDTO().getEspletamentodonating().intValue()==1)
		{		
			if( StateManager.CheckTransition( richiestaRecipientVirt.getIdRichiesta(), 12, processType ) != 0 )
			{
				avanzaStato( richiestaRecipientVirt.getStato().intValue(), 12, "", false, log );
	
				if (Resources.isAttivoInvioTPVirtuali()) {
					this.getDTO().setDaNotificareNpts(new Long(1));
				}
				// For recipient operator COOP with FlagEsp 1, the effective cut-over time is
				// stamped at evasion; a null FlagEsp for COOP throws.
				if (this.getDTO().getCodiceOperatoreRecipient().equals("COOP") && this.getDTO().getFlagEsp().intValue()==1)
					this.getDTO().setDataCutOverEff(new Date());
			    AbstractRecipientVirtualeNotifier notifier = RecipientVirtualeNotifierFactory.getInstance( this );
				notifier.notificaEvasione(richiestaRecipientVirt);
		    }
			else
			{
				log.write( "0057", richiestaRecipientVirt.getIdRichiesta() + "-" + 
					12 );
				throw new StateTransitionNotPossibleException();
			}
		}
		else{
			
			log.write("9999", "Non è stato possibile ancora avanzare in evasa lo stato della richiesta "
					+richiestaRecipientVirt.getIdRichiesta()+"poiche' espletamentoTerzeParti="
					+this.getDTO().getEspletamentoterzeparti()+" e espletamento donating="+this.getDTO().getEspletamentodonating());
		}
			

	}

    public void sinchronyzeData() 
    {
    	//TODO: flush di tutte le entità nella sessione; al termine, la transazione verrà effettuata da chi usa questo metodo
    	MnpGestRichRecVirtDAO richiestaDAO = new MnpGestRichRecVirtDAO();
	    richiestaDAO.flush();
	}

	
	public String getIdRichiesta() {
		return richiestaRecipientVirt.getIdRichiesta();
	}
	
    /**
     * @return Returns the isPrjHoc.
     */
    public boolean isPrjHoc() 
    {
        // True only when Richiestaadhoc equals 1; a null value throws.
        return ( richiestaRecipientVirt.getRichiestaadhoc().intValue() == 1 );
    }

    /**
     * Handles a third party reporting completion. The sender's OLO code is looked up and passed,
     * together with the current EspletamentoTerzeParti string, to Func.stripCodiceOLO, and the
     * result is stored back. Evasa is then attempted; it proceeds once that string satisfies
     * Func.isNull and donating completion is 1.
     */
    public void setEspletamento(String mittente, ProcessLogger log) throws Exception{
	
		String espletamentoterzeparti = getDTO().getEspletamentoterzeparti();
		
		espletamentoterzeparti = Func.stripCodiceOLO(espletamentoterzeparti, getCodOLO(mittente));
		 
		getDTO().setEspletamentoterzeparti(espletamentoterzeparti);
		avanzaStatoInEvasa(log);
	
}

    private String getCodOLO(String mittente) throws Exception {

		OloDAO oloDAO = new OloDAO();
		// OloDAO returns an int, which is turned into its decimal string, so 12 becomes "12".
		return Integer.toString(oloDAO.getCodOLO(mittente));
		
	}

    
}
