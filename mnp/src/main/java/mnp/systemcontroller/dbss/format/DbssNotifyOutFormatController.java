/*
 * Builds one MnpDbssOutRec notification record from a porting request. getMnpDbssOutRec first
 * looks up the DBSSMapInfo for the notification type, then hands the request to one of four
 * private builders according to its macro process type. Each builder copies identifiers and dates
 * from the request DTO and takes the state to report, shipping type and event code from the
 * DBSSMapInfo. For the transfer states it also reads credit data from the linked TC request
 * returned by getTcRequest. Each call creates and returns a new record and keeps no state on the
 * controller.
 */
package mnp.systemcontroller.dbss.format;

import java.util.Date;
import java.util.Iterator;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.hb.dao.MnpCausaleRifiutoDAO;
import mnp.database.hb.dto.MnpCausaleRifiuto;
import mnp.database.hb.dto.MnpDbssOutRec;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.types.CausaleCod;
import mnp.database.hb.types.CausaleDesc;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.DBSSMap;
import mnp.objects.DBSSMapInfo;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.Func;

/**
 * Declares no instance fields, so calls do not share state; formatFloat is not declared here and
 * so comes from FormatController or one of its ancestors.
 */
public class DbssNotifyOutFormatController extends FormatController
{
    /**
     * Pattern for the day part of the credit notification timestamp: four-digit year, then
     * two-digit month and day, with no separators.
     */
    public static final String DATA_TC_FORMAT = "yyyyMMdd";
    /**
     * Pattern for the time part of the same timestamp: 24-hour hours and minutes, for example
     * 14:05.
     */
    public static final String ORA_TC_FORMAT = "HH:mm";
    protected static final String BLANK_STRING = "";
    /**
     * Pattern handed to formatFloat for credit amounts; under DecimalFormat rules it gives at
     * least one integer digit and exactly two decimals, so 5.5 becomes 5.50.
     */
    private static final String IMPORTO_CREDITO_FORMAT = "####0.00";
    
    /**
     * The notification type is resolved before dispatch, so a failing DBSSMap lookup fails the
     * call for every process type. Only the "R" builder uses nomeFile. Each branch casts the
     * request to the BO class for its code, so a request whose class does not match its code fails
     * with ClassCastException.
     */
    public MnpDbssOutRec getMnpDbssOutRec(RequestIF request, int tipoNotifica, String nomeFile) throws Exception
    {
        DBSSMapInfo dbssMapInfo = DBSSMap.getInfoNotifica(tipoNotifica);
        MnpDbssOutRec mnpDbssOutRec;
        
        // The macro process type is read again for each comparison; a null value throws
        // NullPointerException here. Any code other than R, V, D or W ends in
        // UnsupportedProcessException.
        if (request.getMacroProcessType().equals("R"))
            mnpDbssOutRec = createRecipientDTO((RichiestaRecipientBO)request, nomeFile, dbssMapInfo);
        else if (request.getMacroProcessType().equals("V"))
            mnpDbssOutRec = createDonorVirtDTO((RichiestaDonorVirtualeBO) request, dbssMapInfo);
        else if (request.getMacroProcessType().equals("D"))
            mnpDbssOutRec = createDonorDTO((RichiestaDonorBO)request, dbssMapInfo);
        else if (request.getMacroProcessType().equals("W"))
            mnpDbssOutRec = createRecipientVirtDTO((RichiestaRecipientVirtualeBO) request, dbssMapInfo);
        else
            throw new UnsupportedProcessException("Processo non supportato:" + request.getMacroProcessType());

        return mnpDbssOutRec;
	}
    
    /**
     * Fills the record from the RichiestaRecipient DTO. The numeric request state decides which
     * rejection and validation fields are filled. The DBSSMapInfo state decides whether the TC
     * credit block runs. Note is built from the two additional fields.
     */
    private MnpDbssOutRec createRecipientDTO(RichiestaRecipientBO richiesta, String nomeFile,DBSSMapInfo dbssMapInfo)throws Exception
    {   	
    	RichiestaRecipient richiestaRec = richiesta.getDTO();
    	MnpDbssOutRec mnpDbssOutRec = new MnpDbssOutRec();
    	
    	// the rejection reason is only reported for request states 9, 7 and 17
    	if( richiestaRec.getStato()==9 || 
    		richiestaRec.getStato()==7 ||
    		richiestaRec.getStato()==17 )
    	{
    		// The description is derived from the stored validation rejection code, not from the
    		// DAO lookup used by the donor builders.
    		CausaleDesc causaleDesc = Func.getCausaleDescFromCausaleCod(richiestaRec.getCodice_rifiuto_validazione());
    		mnpDbssOutRec.setCausaleRifiuto( causaleDesc );
    	}
    	else
    		mnpDbssOutRec.setCausaleRifiuto(null);
    	
    	// An MSISDN that is null, empty or only whitespace gives "Recipient Full". This value is
    	// overwritten further down when the state to notify is a transfer state.
    	if (null != richiestaRec.getMsisdn_tim() && !BLANK_STRING.equals(richiestaRec.getMsisdn_tim().trim()))
            mnpDbssOutRec.setTipoRichiesta("Recipient");
        else
            mnpDbssOutRec.setTipoRichiesta("Recipient Full");
        
        // The AOM cut-over date wins whenever it is present; the calculated date is only a
        // fallback.
        if(richiestaRec.getData_cut_over_aomAsDate() != null)
            mnpDbssOutRec.setDataCutOver(richiestaRec.getData_cut_over_aomAsDate());
        else
            mnpDbssOutRec.setDataCutOver(richiestaRec.getData_cut_over_calcAsDate());
        // The set of states here is 8, 7 and 17, unlike the 9, 7 and 17 used for the rejection
        // reason. State 8 therefore gets a validation date but no reason, and state 9 gets a
        // reason but no validation date.
        if ( richiestaRec.getStato()==8 || 
        	 richiestaRec.getStato()==7 || 
        	 richiestaRec.getStato()==17 )
        	mnpDbssOutRec.setDataOraEffettivaValidazione(richiestaRec.getData_validazione_effAsDate());
        else
        	mnpDbssOutRec.setDataOraEffettivaValidazione(null);
    	mnpDbssOutRec.setOrderItemId(richiestaRec.getCodice_richiesta_bit());
    	mnpDbssOutRec.setStatoRichiesta(dbssMapInfo.getStatoDaNotificare()); 
        mnpDbssOutRec.setIdRichiestaDbc(richiestaRec.getId_richiesta());
        mnpDbssOutRec.setTipoFile(1L);
        
        // A null file name is stored as the empty string, so the field is never null for recipient
        // records.
        if (nomeFile != null)
            mnpDbssOutRec.setNomeFileTp(nomeFile);
        else
            mnpDbssOutRec.setNomeFileTp(BLANK_STRING);
        
        mnpDbssOutRec.setDaScodare(1L);
        // A new unique id is generated on every call, so building the record twice for the same
        // request gives two different ids.
        mnpDbssOutRec.setUniqueId(Func.createUniqueIDNuovaGestione());
        mnpDbssOutRec.setTipoSpedizione(dbssMapInfo.getTipoSpedizione());
        
        // Transfer states replace the request type chosen above and add the MSISDN, acquisition
        // date and credit fields. This needs getTcRequest to return a RichiestaRecipientTcBO, or
        // the cast fails.
        if(("IN TRASFERIMENTO".equals(dbssMapInfo.getStatoDaNotificare())) ||
                ("TRASFERITO".equals(dbssMapInfo.getStatoDaNotificare())))
            {
        	mnpDbssOutRec.setTipoRichiesta("PortinCreditOrderMgmt");
                RichiestaRecipientTcBO recTc = (RichiestaRecipientTcBO)richiesta.getTcRequest();
                mnpDbssOutRec.setMsisdn(richiestaRec.getMsisdn());
                mnpDbssOutRec.setDataAcquisizioneRichiesta(recTc.getDTO().getDataNotificaRecipient());
                
                // Only a flag of exactly "Y" copies the credit. Any other value, including "y",
                // stores credit "0" and blank credit date and time. A null flag throws
                // NullPointerException.
                if(richiesta.getDTO().getFlagTC().equals("Y")){
                    mnpDbssOutRec.setCredito(formatFloat(recTc.getDTO().getCredito(), IMPORTO_CREDITO_FORMAT));
                    // The same notification timestamp is formatted twice, once with the time
                    // pattern and once with the date pattern, into separate fields.
                    mnpDbssOutRec.setOraNotificaCredito(DateUtils.toString(recTc.getDTO().getDataNotificaRecipient(), ORA_TC_FORMAT));
                    mnpDbssOutRec.setDataNotificaCredito(DateUtils.toString(recTc.getDTO().getDataNotificaRecipient(), DATA_TC_FORMAT));
                }
                else{
                    mnpDbssOutRec.setCredito("0");
                    mnpDbssOutRec.setOraNotificaCredito(BLANK_STRING);
                    mnpDbssOutRec.setDataNotificaCredito(BLANK_STRING);  
                }
                
            }
        mnpDbssOutRec.setCodiceEvento(dbssMapInfo.getCodiceEvento());
        mnpDbssOutRec.setIdentificativoRichiestaAom(richiestaRec.getId_richiesta());
        mnpDbssOutRec.setDataVariazioneStato(new Date());
        // The two additional fields are joined with "+". When both come back from noNull as empty
        // strings the result is just "+", which becomes an empty note. With parts "X" and "" the
        // separator stays and the note is "X+".
        String note = Func.noNull(richiestaRec.getAddizionale_1())+"+"+ Func.noNull(richiestaRec.getAddizionale_2());
    	if (note.equalsIgnoreCase("+"))
    		note="";
    	mnpDbssOutRec.setNote(note);
    	
    	return mnpDbssOutRec;
    }
    
    /**
     * Unlike the recipient builder, the rejection reason, calculated cut-over and effective
     * validation date are set whatever the state. The file name is always blank, and the request
     * type starts as "Recipient Full".
     */
    private MnpDbssOutRec createDonorVirtDTO(RichiestaDonorVirtualeBO donorVirtBO, DBSSMapInfo dbssMapInfo) throws Exception
    {   	
    	MnpGestRichDonorVirt richDonVirt = donorVirtBO.getDTO();
    	MnpDbssOutRec mnpDbssOutRec = new MnpDbssOutRec();
    	CausaleDesc causaleDesc = Func.getCausaleDescFromCausaleCod(richDonVirt.getCodiceRifiutoValidazione());
    	
        mnpDbssOutRec.setCausaleRifiuto( causaleDesc );
        
        mnpDbssOutRec.setDataCutOver(richDonVirt.getDataCutOverCalc());
        
        mnpDbssOutRec.setDataOraEffettivaValidazione(richDonVirt.getDataValidazioneEff());
        
        mnpDbssOutRec.setOrderItemId(richDonVirt.getCodiceRichiestaBit());
        mnpDbssOutRec.setStatoRichiesta(dbssMapInfo.getStatoDaNotificare());
        mnpDbssOutRec.setIdRichiestaDbc(richDonVirt.getIdRichiesta()); // idRichiestaDBC
        mnpDbssOutRec.setTipoFile(1L);
        mnpDbssOutRec.setNomeFileTp(BLANK_STRING);
        mnpDbssOutRec.setDaScodare(1L);
        mnpDbssOutRec.setUniqueId(Func.createUniqueIDNuovaGestione());
        mnpDbssOutRec.setTipoSpedizione(dbssMapInfo.getTipoSpedizione());
        mnpDbssOutRec.setTipoRichiesta("Recipient Full");
        
        // For shipping type "08" the credit is copied from the TC request without checking the
        // flag. If the state is also a transfer state, the block below runs afterwards and its
        // flag check decides the final values. For example, "08" with flag "N" ends with credit
        // "0".
        if(dbssMapInfo.getTipoSpedizione().equals("08"))
        {
        	RichiestaDonorVirtualeTcBO donVirtTc = (RichiestaDonorVirtualeTcBO)donorVirtBO.getTcRequest();
            mnpDbssOutRec.setCredito(formatFloat(donVirtTc.getDTO().getCredito(), IMPORTO_CREDITO_FORMAT));
            mnpDbssOutRec.setOraNotificaCredito(DateUtils.toString(donVirtTc.getDTO().getDataNotificaRecipient(), ORA_TC_FORMAT));
            mnpDbssOutRec.setDataNotificaCredito(DateUtils.toString(donVirtTc.getDTO().getDataNotificaRecipient(), DATA_TC_FORMAT));
        }
  
        // This block reads the TC request a second time. It overrides the request type and fills
        // the MSISDN and acquisition date from it, and needs getTcRequest to return a
        // RichiestaDonorVirtualeTcBO.
        if(("IN TRASFERIMENTO".equals(dbssMapInfo.getStatoDaNotificare())) ||
                ("TRASFERITO".equals(dbssMapInfo.getStatoDaNotificare())))
            {
        	mnpDbssOutRec.setTipoRichiesta("PortinCreditOrderMgmt");
            mnpDbssOutRec.setMsisdn(richDonVirt.getMsisdn());
            RichiestaDonorVirtualeTcBO donVirtTc = (RichiestaDonorVirtualeTcBO)donorVirtBO.getTcRequest();
            mnpDbssOutRec.setDataAcquisizioneRichiesta(donVirtTc.getDTO().getDataNotificaRecipient());
            
                if(donorVirtBO.getDTO().getFlagTc().equals("Y")){
                    mnpDbssOutRec.setCredito(formatFloat(donVirtTc.getDTO().getCredito(), IMPORTO_CREDITO_FORMAT));
                    mnpDbssOutRec.setOraNotificaCredito(DateUtils.toString(donVirtTc.getDTO().getDataNotificaRecipient(), ORA_TC_FORMAT));
                    mnpDbssOutRec.setDataNotificaCredito(DateUtils.toString(donVirtTc.getDTO().getDataNotificaRecipient(), DATA_TC_FORMAT));
                }
                else{
                    mnpDbssOutRec.setCredito("0");
                    mnpDbssOutRec.setOraNotificaCredito(BLANK_STRING);
                    mnpDbssOutRec.setDataNotificaCredito(BLANK_STRING);    
                }
            }
        
        mnpDbssOutRec.setCodiceEvento(dbssMapInfo.getCodiceEvento());
        mnpDbssOutRec.setIdentificativoRichiestaAom(richDonVirt.getIdRichiesta());
        mnpDbssOutRec.setDataVariazioneStato(new Date());
        // Virtual donor records always carry an empty note.
        mnpDbssOutRec.setNote(BLANK_STRING);
        
    	return mnpDbssOutRec;
    }
    
    /**
     * The common fields are filled first. The transfer states then add the "TFC Donor" type, the
     * order item id and the credit taken from the TC request. A chain on the state to notify then
     * fills the validation, cut-over and rejection fields. For states matched by neither part, the
     * request type, cut-over and validation date stay unset.
     */
    private MnpDbssOutRec createDonorDTO(RichiestaDonorBO richiesta,DBSSMapInfo dbssMapInfo) throws Exception
    {   	
    	MnpGestioneRichiesta mnpGestioneRichiesta = richiesta.getDTO();
    	MnpDbssOutRec mnpDbssOutRec = new MnpDbssOutRec();
    	
    	mnpDbssOutRec.setMsisdn(mnpGestioneRichiesta.getMsisdn());
    	// The AOM identifier comes from the recipient request code here, while the recipient
    	// builders use the request id.
    	mnpDbssOutRec.setIdentificativoRichiestaAom(mnpGestioneRichiesta.getCodiceRichiestaRecipient());
    	mnpDbssOutRec.setDataVariazioneStato(new Date());
    	mnpDbssOutRec.setStatoRichiesta(dbssMapInfo.getStatoDaNotificare());
        mnpDbssOutRec.setIdRichiestaDbc(mnpGestioneRichiesta.getIdRichiesta());
    	mnpDbssOutRec.setTipoSpedizione(dbssMapInfo.getTipoSpedizione());
    	mnpDbssOutRec.setUniqueId(Func.createUniqueIDNuovaGestione());
    	mnpDbssOutRec.setDataAcquisizioneRichiesta(mnpGestioneRichiesta.getDataricezionerichiesta());
    	mnpDbssOutRec.setCodiceEvento(dbssMapInfo.getCodiceEvento());
    	
        if(("IN TRASFERIMENTO".equals(dbssMapInfo.getStatoDaNotificare())) ||
           ("TRASFERITO".equals(dbssMapInfo.getStatoDaNotificare())))
        {
        	// The order item id comes from the TC DTO in this builder, not from the request
        	// itself, and is left unset for states outside this block.
        	mnpDbssOutRec.setTipoRichiesta("TFC Donor");
            RichiestaDonorTcBO recTc = (RichiestaDonorTcBO)richiesta.getTcRequest(); 
            mnpDbssOutRec.setOrderItemId(recTc.getDTO().getOrderItemId());
            
            // Same rule as the other builders: only a flag of exactly "Y" copies the credit.
            // Otherwise credit is "0" and the date and time are blank, and a null flag throws
            // NullPointerException.
            if (richiesta.getDTO().getFlagTc().equals("Y"))
            {
                mnpDbssOutRec.setCredito(formatFloat(recTc.getDTO().getCredito(), IMPORTO_CREDITO_FORMAT));
                mnpDbssOutRec.setOraNotificaCredito(DateUtils.toString(recTc.getDTO().getDataNotificaRecipient(), ORA_TC_FORMAT));
                mnpDbssOutRec.setDataNotificaCredito(DateUtils.toString(recTc.getDTO().getDataNotificaRecipient(), DATA_TC_FORMAT));
            }
            else
            {
                mnpDbssOutRec.setCredito("0");
                mnpDbssOutRec.setOraNotificaCredito(BLANK_STRING);
                mnpDbssOutRec.setDataNotificaCredito(BLANK_STRING);    
            }
        }
        
        // Only this state copies the operator codes and the flag into the record, and it uses the
        // calculated cut-over date.
        if("IN VALIDAZIONE".equals(dbssMapInfo.getStatoDaNotificare()))
        { 
        	mnpDbssOutRec.setCodiceOperatoreDonEff(mnpGestioneRichiesta.getCodiceOperatoreDonEff());
        	mnpDbssOutRec.setCodiceOperatoreRecEff(mnpGestioneRichiesta.getCodiceOperatoreRecEff());
        	mnpDbssOutRec.setFlagTc(mnpGestioneRichiesta.getFlagTc());
        	mnpDbssOutRec.setTipoRichiesta("Donor");
        	mnpDbssOutRec.setDataCutOver(mnpGestioneRichiesta.getDataCutOverCalc());
        }

        else
        	if (DBSSMap.DONOR_VALIDATAOK.equals(dbssMapInfo.getStatoDaNotificare()))
        	{
        	  mnpDbssOutRec.setTipoRichiesta("Donor");
        	  mnpDbssOutRec.setDataOraEffettivaValidazione(mnpGestioneRichiesta.getDataValidazioneEff());
	       }  
        	else
        		if (DBSSMap.DONOR_ESPLETATA.equals(dbssMapInfo.getStatoDaNotificare()))
        		{
        		    mnpDbssOutRec.setTipoRichiesta("Donor");
        			// Completed requests report the effective cut-over date instead of the
        			// calculated one used for IN VALIDAZIONE.
        			mnpDbssOutRec.setDataCutOver(mnpGestioneRichiesta.getDataCutOverEff());
        			mnpDbssOutRec.setDataOraEffettivaValidazione(mnpGestioneRichiesta.getDataValidazioneEff());
        		}
   		else
   			if  (DBSSMap.DONOR_VALIDATAKO.equals(dbssMapInfo.getStatoDaNotificare()))
   			{
   			mnpDbssOutRec.setDataOraEffettivaValidazione(mnpGestioneRichiesta.getDataValidazioneEff());
   			   		
   			mnpDbssOutRec.setTipoRichiesta("Donor");
       		// Each code in the chosen list is parsed with new Long, so a non-numeric code throws
       		// NumberFormatException. A code with no matching row adds a null description, so list
       		// positions still match. For example, codes "12" and "40" give two lookups and two
       		// descriptions in that order. When both lists are null or empty, the rejection reason
       		// is never set.
       		CausaleCod  causaleCodRifiuto = mnpGestioneRichiesta.getCodiceRifiutoValidazione();
       		CausaleCod  causaleCodPrevalidazione = mnpGestioneRichiesta.getPrevalidazione();
       		// A new DAO is created on each call that reaches the KO branch, and findById runs once
       		// per code.
       		MnpCausaleRifiutoDAO  mnpCausaleRifiutoDAO = new MnpCausaleRifiutoDAO();
       		CausaleDesc causaleDesc = new CausaleDesc();
       		
       		// rejection reasons take precedence over pre-validation ones
       		if (causaleCodRifiuto!=null && causaleCodRifiuto.getCausaliCodList().size()>0)
       		{
       			for (Iterator iterator = causaleCodRifiuto.getCausaliCodList().iterator(); iterator
							.hasNext();)
						{
							String codiceCausale = (String) iterator.next();
					        MnpCausaleRifiuto mnpCausaleRifiuto = mnpCausaleRifiutoDAO.findById(new Long(codiceCausale));
					        causaleDesc.addDescrizione(mnpCausaleRifiuto==null?null:mnpCausaleRifiuto.getCausale());
						}
       			mnpDbssOutRec.setCausaleRifiuto(causaleDesc);
       		}
       		else
       				if (causaleCodPrevalidazione!=null && causaleCodPrevalidazione.getCausaliCodList().size()>0)
       				{
       					for (Iterator iterator = causaleCodPrevalidazione.getCausaliCodList().iterator(); iterator
       					.hasNext();)
       				{
       					String codiceCausale = (String) iterator.next();
       			        MnpCausaleRifiuto mnpCausaleRifiuto = mnpCausaleRifiutoDAO.findById(new Long(codiceCausale));
       			        causaleDesc.addDescrizione(mnpCausaleRifiuto==null?null:mnpCausaleRifiuto.getCausale());
       				}
       					mnpDbssOutRec.setCausaleRifiuto(causaleDesc);
       			}
   			}
   		// The returned record is built fresh by this call.
   		return mnpDbssOutRec;
    }
    
    /**
     * Follows the same steps as the donor builder but reads from the virtual recipient DTO. Its
     * request id is used for both the AOM and the DBC identifiers, and the operator codes come
     * from its donating and recipient fields.
     */
    private MnpDbssOutRec createRecipientVirtDTO(RichiestaRecipientVirtualeBO richiesta, DBSSMapInfo dbssMapInfo) throws Exception
    {   	
    	MnpGestRichRecVirt mnpGestRichRecVirt = richiesta.getDTO();
    	MnpDbssOutRec mnpDbssOutRec = new MnpDbssOutRec();
    	
    	mnpDbssOutRec.setMsisdn(mnpGestRichRecVirt.getMsisdn());
        mnpDbssOutRec.setIdentificativoRichiestaAom(mnpGestRichRecVirt.getIdRichiesta());
        mnpDbssOutRec.setDataVariazioneStato(new Date());
        mnpDbssOutRec.setStatoRichiesta(dbssMapInfo.getStatoDaNotificare());
        mnpDbssOutRec.setIdRichiestaDbc(mnpGestRichRecVirt.getIdRichiesta());
        mnpDbssOutRec.setTipoSpedizione(dbssMapInfo.getTipoSpedizione());
        mnpDbssOutRec.setUniqueId(Func.createUniqueIDNuovaGestione());
        mnpDbssOutRec.setDataAcquisizioneRichiesta(mnpGestRichRecVirt.getDataAcquisizione());
        mnpDbssOutRec.setCodiceEvento(dbssMapInfo.getCodiceEvento());

        if(("IN TRASFERIMENTO".equals(dbssMapInfo.getStatoDaNotificare())) ||
           ("TRASFERITO".equals(dbssMapInfo.getStatoDaNotificare())))
        {
            mnpDbssOutRec.setTipoRichiesta("TFC Donor");
            // Needs getTcRequest to return a RichiestaRecipientVirtualeTcBO; the order item id is
            // filled only in the transfer states.
            RichiestaRecipientVirtualeTcBO recTc = (RichiestaRecipientVirtualeTcBO)richiesta.getTcRequest(); 
            mnpDbssOutRec.setOrderItemId(recTc.getDTO().getOrderItemId());
            
            // Only a flag of exactly "Y" copies the credit amount and notification time from the
            // TC request.
            if (richiesta.getDTO().getFlagTc().equals("Y"))
            {
                mnpDbssOutRec.setCredito(formatFloat(recTc.getDTO().getCredito(), IMPORTO_CREDITO_FORMAT));
                mnpDbssOutRec.setOraNotificaCredito(DateUtils.toString(recTc.getDTO().getDataNotificaRecipient(), ORA_TC_FORMAT));
                mnpDbssOutRec.setDataNotificaCredito(DateUtils.toString(recTc.getDTO().getDataNotificaRecipient(), DATA_TC_FORMAT));
            }
            else
            {
            	mnpDbssOutRec.setCredito("0");
                mnpDbssOutRec.setOraNotificaCredito(BLANK_STRING);
                mnpDbssOutRec.setDataNotificaCredito(BLANK_STRING);    
            }
        }
        // As in the donor builder, only IN VALIDAZIONE copies operator codes and flag, together
        // with the calculated cut-over date.
        if("IN VALIDAZIONE".equals(dbssMapInfo.getStatoDaNotificare()))
        {   
            mnpDbssOutRec.setCodiceOperatoreDonEff(mnpGestRichRecVirt.getCodiceOperatoreDonating());
            mnpDbssOutRec.setCodiceOperatoreRecEff(mnpGestRichRecVirt.getCodiceOperatoreRecipient());
            mnpDbssOutRec.setFlagTc(mnpGestRichRecVirt.getFlagTc());
            mnpDbssOutRec.setTipoRichiesta("Donor");
            mnpDbssOutRec.setDataCutOver(mnpGestRichRecVirt.getDataCutOverCalc());
        }
        else
            if (DBSSMap.DONOR_VALIDATAOK.equals(dbssMapInfo.getStatoDaNotificare()))
            {
                mnpDbssOutRec.setDataOraEffettivaValidazione(mnpGestRichRecVirt.getDataValidazioneEff());
                mnpDbssOutRec.setTipoRichiesta("Donor");
            }
            else
                if (DBSSMap.DONOR_ESPLETATA.equals(dbssMapInfo.getStatoDaNotificare()))
                {
                    // The completed state reports the effective cut-over and validation dates.
                    mnpDbssOutRec.setDataCutOver(mnpGestRichRecVirt.getDataCutOverEff());
                    mnpDbssOutRec.setDataOraEffettivaValidazione(mnpGestRichRecVirt.getDataValidazioneEff());
                    mnpDbssOutRec.setTipoRichiesta("Donor");
                }
                else
                    if  (DBSSMap.DONOR_VALIDATAKO.equals(dbssMapInfo.getStatoDaNotificare()))
                    {
                        // Both code lists are read before either is checked; which one gets
                        // resolved depends only on whether the rejection list has at least one
                        // entry.
                        CausaleCod  causaleCodRifiuto = mnpGestRichRecVirt.getCodiceRifiutoValidazione();
                        CausaleCod  causaleCodPrevalidazione = mnpGestRichRecVirt.getPrevalidazione();
                        
                        mnpDbssOutRec.setTipoRichiesta("Donor");
                        mnpDbssOutRec.setDataOraEffettivaValidazione(mnpGestRichRecVirt.getDataValidazioneEff());

                        MnpCausaleRifiutoDAO mnpCausaleRifiutoDAO = new MnpCausaleRifiutoDAO();
                        CausaleDesc causaleDesc = new CausaleDesc();
                        
                        // rejection reasons take precedence over pre-validation ones
                        if (causaleCodRifiuto!=null && causaleCodRifiuto.getCausaliCodList().size()>0)
                        {
                            for (Iterator iterator = causaleCodRifiuto.getCausaliCodList().iterator(); iterator
                                    .hasNext();)
                            {
                                String codiceCausale = (String) iterator.next();
                                // A non-numeric code throws NumberFormatException. An unknown id
                                // adds a null description, so one description is added per code.
                                MnpCausaleRifiuto mnpCausaleRifiuto = mnpCausaleRifiutoDAO.findById(new Long(codiceCausale));
                                causaleDesc.addDescrizione(mnpCausaleRifiuto==null?null:mnpCausaleRifiuto.getCausale());
                            }
                            mnpDbssOutRec.setCausaleRifiuto(causaleDesc);
                        }
                        else
                            if (causaleCodPrevalidazione!=null && causaleCodPrevalidazione.getCausaliCodList().size()>0)
                            {
                                for (Iterator iterator = causaleCodPrevalidazione.getCausaliCodList().iterator(); iterator
                                .hasNext();)
                            {
                                String codiceCausale = (String) iterator.next();
                                MnpCausaleRifiuto mnpCausaleRifiuto = mnpCausaleRifiutoDAO.findById(new Long(codiceCausale));
                                causaleDesc.addDescrizione(mnpCausaleRifiuto==null?null:mnpCausaleRifiuto.getCausale());
                            }
                                mnpDbssOutRec.setCausaleRifiuto(causaleDesc);
                            }
                    }
    	// When no branch of the state chain matched, the record still holds the common fields set
    	// at the start of this method.
    	return mnpDbssOutRec;
    }
}
