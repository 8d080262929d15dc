/*
 * Validates an inbound MSC activation request, given as a Hashtable of string fields, and converts
 * it into database records. checkAttivazione creates a fresh AttivazioneMsc and runs the chk and
 * verifica methods one field at a time in a fixed order. The first failing check writes its code
 * into esito and marks the bean invalid; later checks are then skipped, but every field is still
 * copied into the bean. Several checks read values that earlier steps stored in the bean, or in
 * the shared tracciato and TIPO_SERVIZIO_MSC fields, so they only give correct results inside that
 * sequence. creaMscTracciatoIn and creaMscScarti turn the checked bean into an inbound or discard
 * record, and creaMscScartiFromTracciatoMscIn and creaTracciatoMscInFromDto convert stored records
 * back.
 */
package mnp.systemcontroller.formatcontroller;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;

import mnp.database.hb.dto.MnpMscInRec;
import mnp.database.hb.dto.MnpMscScartiIn;
import mnp.manager.olo.OloHelper;
import mnp.objects.dao.sistemiConsumer.msc.AttivazioneMsc;
import mnp.proxy.CodiciErrore;
import mnp.utility.DateUtils;
import mnp.utility.Func;

/**
 * Holds per-request state in instance fields, so each checkAttivazione call replaces the result of
 * the previous one. Two requests checked at the same time on one instance would overwrite each
 * other's bean and service type.
 */
public class MscFormatController extends FormatController implements CodiciErrore{
	
	
	/**
	 * Bean being filled by the current checkAttivazione call; every chk method writes its error
	 * code here, so none of them can run before checkAttivazione has created it.
	 */
	AttivazioneMsc attivazioneMSC = null;
	/**
	 * Service type read from the "Tipo_servizio" key; RICRTABB and RICRTPRE select a separate rule
	 * set in most checks, and any other value takes the default branch.
	 */
	String TIPO_SERVIZIO_MSC=null;
	/**
	 * Raw field map of the current request, kept so checks can compare a field with a sibling
	 * field that has not been copied into the bean yet.
	 */
	Hashtable tracciato = null;

    /**
     * Accepts only "MSC", compared after trimming and ignoring case; both an absent value and any
     * other text give code 48.
     */
    public boolean chkSubsys(String subsys)
    {
        if(this.isNull(subsys))
		{
        	this.attivazioneMSC.setEsito("48");
            return false;
		}
        if(!subsys.trim().equalsIgnoreCase("MSC"))
		{
        	this.attivazioneMSC.setEsito("48");
            return false;
		}
        
        return true;
    }

    /**
     * Absent donor code gives 34. For RICRTABB and RICRTPRE only "TIMT" (any case) is accepted,
     * otherwise 18. For other service types the code must pass the inherited donor check and must
     * not be exactly "TIMG"; this comparison is case-sensitive, unlike the others. A code that
     * passes must also be valid XML text (32), and anything else is 18.
     */
    public boolean chkCod_Oper_DonOk(String cod_oper_don)
    {

        if(this.isNull(cod_oper_don))
		{
        	this.attivazioneMSC.setEsito("34");
            return false;
		}
        if(TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB") || TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE"))
        {
            if(!cod_oper_don.equalsIgnoreCase("TIMT"))
            {
            	this.attivazioneMSC.setEsito("18");
                return false;
            }
        } else
        if(this.checkCod_Op_DonatingKitAprile09(cod_oper_don) && (!"TIMG".equals(cod_oper_don)))
        {
        	 // isValidXMLData returns the string "OK" on success; any other returned text counts
        	 // as a failure.
        	 String _Res = this.isValidXMLData(cod_oper_don);
             if(!_Res.equalsIgnoreCase("OK"))
             {
            	this.attivazioneMSC.setEsito("32");
            	return false;
             }
        }
        else
        {
        	this.attivazioneMSC.setEsito("18");
            return false;
        }
        
        return true;
    }

    /**
     * If either the TIM prefix or the AOM prefix is absent, this check passes, and presence is
     * enforced later by chknum_tim and chkpre_aom. Otherwise prefix and TIM number are joined and
     * checked with OloHelper against TIMG, or TIMT for the RICRT types. If OloHelper rejects the
     * joined number, the TIM prefix must equal the AOM prefix (code 50). Last, the trimmed prefix
     * must be numeric (code 01).
     */
    public boolean chkpre_tim(String sprefisso_tim)
    {
        String snumero_tim = (String)tracciato.get("snumero_tim");
        String sprefisso_aom = (String)tracciato.get("sprefisso_aom");
        if(this.isNull(sprefisso_tim) || this.isNull(sprefisso_aom))
            return true;
        if(!TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB") && !TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE"))
        {
            if(!this.checkpre_olo(sprefisso_tim + snumero_tim,"TIMG"))
                if(!sprefisso_tim.equalsIgnoreCase(sprefisso_aom))
                    {
                	    this.attivazioneMSC.setEsito("50");
                        return false;
                    }
        } else
        if(!this.checkpre_olo(sprefisso_tim + snumero_tim,"TIMT"))
            if(!sprefisso_tim.equalsIgnoreCase(sprefisso_aom))
                {
            		this.attivazioneMSC.setEsito("50");
            		return false;
                }
        if(!this.verifica_Num(sprefisso_tim.trim())){
			this.attivazioneMSC.setEsito("01");
            return false;
		}
        
        return true;
    }

    /**
     * The prefix is read from the bean, so checkAttivazione must store it before this runs.
     */
    public boolean chknum_tim(String snumero_tim)
    {
        String sprefisso_tim = attivazioneMSC.getPrefisso_TIM();
        String snumero_aom = (String)tracciato.get("snumero_aom");
        // Prefix and number must be present together or absent together: a prefix without a
        // number, or a number without a prefix, gives 49.
        if(this.isNull(sprefisso_tim) && !this.isNull(snumero_tim) || !this.isNull(sprefisso_tim) && this.isNull(snumero_tim))
		{
        	this.attivazioneMSC.setEsito("49");
            return false;
		}
        if(this.isNull(snumero_tim) || this.isNull(snumero_aom))
            return true;
        // For RICRTABB and RICRTPRE the TIM number is accepted as it stands. For other types it
        // must match the AOM number unless OloHelper accepts prefix plus number as TIMG, and it
        // must be numeric.
        if(!TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB") && !TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE"))
        {
            if(!this.checkpre_olo(sprefisso_tim + snumero_tim,"TIMG"))
                if(!snumero_tim.equalsIgnoreCase(snumero_aom))
                    {
                		this.attivazioneMSC.setEsito("02");
                        return false;
                    }
            if(!this.verifica_Num(snumero_tim.trim()))
				{
		            this.attivazioneMSC.setEsito("02");
            		return false;
				}
            // Length is measured after trimming, so 6 to 10 digits pass; for example a 5-digit or
            // an 11-digit number gives 02.
            if(snumero_tim.trim().length() < 6 || snumero_tim.trim().length() > 10)
		        {
		            this.attivazioneMSC.setEsito("02");
		            return false;
		        }
        }
        else
        	return true;
        
        return true;
    }

    /**
     * The AOM number comes from tracciato because it has not been copied into the bean yet at this
     * point of checkAttivazione.
     */
    public boolean chkpre_aom(String sprefisso_aom)
    {
    	String snumero_aom = (String)tracciato.get("snumero_aom");

        if(this.isNull(sprefisso_aom))
		{
        	this.attivazioneMSC.setEsito("35");
            return false;
		}
        
        // RICRT types need prefix plus number to be accepted by OloHelper for TIMT. Other types
        // pass an empty operator string and trim the joined number first. Either failure gives 03.
        if(TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB") || TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE"))
            {
                if(!this.checkpre_olo(sprefisso_aom + snumero_aom,"TIMT"))
                {
                    this.attivazioneMSC.setEsito("03");
                	return false;
                }
            }else
            if(!this.checkpre_olo((sprefisso_aom + snumero_aom).trim(),""))
            {	
	    		this.attivazioneMSC.setEsito("03");
    			return false;
            }
        if(!this.verifica_Num(sprefisso_aom.trim())){
	        this.attivazioneMSC.setEsito("03");
    		return false;
			}
        return true;
    }

    /**
     * The TIM number is read from the bean, where checkAttivazione stored it already trimmed.
     */
    public boolean chknum_aom(String snumero_aom)
    {
    	String snumero_tim = this.attivazioneMSC.getNumero_TIM();
        if(this.isNull(snumero_aom))
		{
    		this.attivazioneMSC.setEsito("36");
        	return false;
		}
        if(!this.verifica_Num(snumero_aom.trim())){
    		this.attivazioneMSC.setEsito("04");
        	return false;
			}
        // The number passes the length test only with 6 to 10 characters after trimming. Within
        // that range, RICRT types also require it to equal the TIM number (code 02); a length
        // outside the range gives 04.
        if(!(snumero_aom.trim().length() < 6 || snumero_aom.trim().length() > 10))
        {
            if(TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB") || TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE"))
                if(!snumero_tim.trim().equalsIgnoreCase(snumero_aom.trim()))
                {
                    this.attivazioneMSC.setEsito("02");
                    return false;
                }
            return true;
        } else
            {
    		this.attivazioneMSC.setEsito("04");
            return false;
            }
    }

    /**
     * The tipo servizio code comes straight from tracciato and is compared without a null guard,
     * so the key must be present. For PRP an absent ICCID gives 37 unless the furto flag is Y. Any
     * ICCID that is present must be numeric and at most 19 characters: 19 digits pass, 20 give 05.
     */
    public boolean chk_iccid_aom(String siccid_aom,boolean isFlagFurtoY)
    {
    	String scodice_pre_post = (String)tracciato.get("scodice_tipo_servizio");
        if(scodice_pre_post.equalsIgnoreCase("PRP"))
        {
            if(!isFlagFurtoY && this.isNull(siccid_aom))
			{
        		this.attivazioneMSC.setEsito("37");
            	return false;
			}
        }
        if(!this.isNull(siccid_aom) && (siccid_aom.trim().length() > 19 || !this.verifica_Num(siccid_aom.trim())))
		{
            this.attivazioneMSC.setEsito("05");
            return false;
		}
        return true;
    }

    /**
     * The codice fiscale is mandatory (20) only when the bean's ad hoc project flag is Y;
     * checkAttivazione stores that flag before calling this.
     */
    public boolean chkcod_fisc(String scodice_fiscale)
    {
        if("Y".equalsIgnoreCase(this.attivazioneMSC.getProgettiAdHoc()))
        {
        	if(this.isNull(scodice_fiscale)){
        		this.attivazioneMSC.setEsito("20");
        		return false;
        	}
        }        
        if(!this.isNull(scodice_fiscale))
        {
            String _Res = this.isValidXMLData(scodice_fiscale);
            if(!_Res.equalsIgnoreCase("OK"))
				{
        			this.attivazioneMSC.setEsito("32");
            		return false;
				}
            // Beyond XML validity, a value in which is_in finds an apostrophe is rejected with its
            // own code.
            if(super.is_in(scodice_fiscale, "'"))
			{
        		this.attivazioneMSC.setEsito("19");
            	return false;
			}
        }
        return true;
    }

    /**
     * For POP requests at least one of codice fiscale (already in the bean) and partita IVA must
     * be present, else 20; PRP requests may omit both.
     */
    public boolean chk_piva(String spartita_iva)
    {
        String scodice_fiscale = this.attivazioneMSC.getCodice_fiscale();
        String scodice_pre_post = (String)tracciato.get("scodice_tipo_servizio");
        if(this.isNull(scodice_fiscale) && this.isNull(spartita_iva) && scodice_pre_post.equalsIgnoreCase("POP"))
        {
        	this.attivazioneMSC.setEsito("20");
            return false;
        }
        if(!this.isNull(spartita_iva))
        {
            String _Res = this.isValidXMLData(spartita_iva);
            if(!_Res.equalsIgnoreCase("OK"))
                {
            		this.attivazioneMSC.setEsito("32");
            		return false;
                }
            if(super.is_in(spartita_iva, "'"))
                {
        			this.attivazioneMSC.setEsito("06");
            		return false;
                }
        }
        return true;
    }

    /**
     * Error codes are checked in order: absent value 38, invalid XML 32, then anything other than
     * POP or PRP 07.
     */
    public boolean chk_cod_pre_post(String scodice_tipo_servizio)
    {
        if(this.isNull(scodice_tipo_servizio))
		{
        	this.attivazioneMSC.setEsito("38");
            return false;
		}
        String _Res = this.isValidXMLData(scodice_tipo_servizio);
        if( !_Res.equalsIgnoreCase("OK"))
		{
        	this.attivazioneMSC.setEsito("32");
            return false;
		}

        // verifica_PrePost does not trim, so a value padded with spaces fails here with 07.
        if(!this.verifica_PrePost(scodice_tipo_servizio))
        {
        	this.attivazioneMSC.setEsito("07");
            return false;
        }
        return true;
    }

    /**
     * The cut-over date is mandatory only for RICRTABB and RICRTPRE (39). When present, it must
     * parse strictly as yyyyMMdd after trimming (08).
     */
    public boolean chk_data_cut_over(String sdata_cut_over)
    {
        if(this.isNull(sdata_cut_over))
        {
            if(TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB") || TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE"))
            {
            	this.attivazioneMSC.setEsito("39");
                return false;
            }
            
        } else
        {
            if(!this.verifica_Data(sdata_cut_over.trim(), "yyyyMMdd"))
            {
                this.attivazioneMSC.setEsito("08");
                return false;
            }
        }
        return true;
    }

    /**
     * Optional field: only a value that is present is checked, and only for XML validity.
     */
    public boolean chk_cognome(String scognome)
    {
        if(!this.isNull(scognome)){
            String _Res = this.isValidXMLData(scognome);
            if( !_Res.equalsIgnoreCase("OK"))
                {
            		this.attivazioneMSC.setEsito("32");
                	return false;
                }
        }
        return true;
    }

    public boolean chk_nome(String snome)
    {
        if(!this.isNull(snome)){
            String _Res = this.isValidXMLData(snome);
            if( !_Res.equalsIgnoreCase("OK"))
                {
            		this.attivazioneMSC.setEsito("32");
                	return false;
                }
        }
        return true;
    }

    /**
     * Unlike chk_cognome and chk_nome there is no isNull guard, so an absent value is also passed
     * to isValidXMLData.
     */
    public boolean chk_ragione_sociale(String sragione_sociale){
        String _Res = this.isValidXMLData(sragione_sociale);
        if( !_Res.equalsIgnoreCase("OK"))
        {
        	this.attivazioneMSC.setEsito("32");
            return false;
        }
        return true;
    }	   

    /**
     * Optional document type; when present it must be PA, PS or CI (12).
     */
    public boolean chk_tipo_documento(String stipo_documento)
    {
        if(!this.isNull(stipo_documento))
        {
            if(!this.verifica_TipoDoc(stipo_documento.trim()))
			{
        		this.attivazioneMSC.setEsito("12");
            	return false;
			}
        }

        return true;
    }

    /**
     * Optional document number; when present it must be valid XML (32) and free of apostrophes
     * (13).
     */
    public boolean chk_numero_documento(String snumero_documento)
    {
    	if(!this.isNull(snumero_documento)){
        	String _Res = this.isValidXMLData(snumero_documento);
            if( !_Res.equalsIgnoreCase("OK"))
			{
        		this.attivazioneMSC.setEsito("32");
            	return false;
			}
        	if(super.is_in(snumero_documento,"'"))
			{
        		this.attivazioneMSC.setEsito("13");
            	return false;
			}
        }

        return true;
    }

    /**
     * The value must parse as a 16-character yyyyMMddHHmmssSS timestamp; checkAttivazione later
     * keeps only its first 14 characters.
     */
    public boolean chk_data_richiesta_operazione(String sdata_richiesta_operazione)
    {
        if(this.isNull(sdata_richiesta_operazione))
        {
        	this.attivazioneMSC.setEsito("44");
        	return false;
        }
        if(!this.verifica_Data(sdata_richiesta_operazione.trim(), "yyyyMMddHHmmssSS")){
        	this.attivazioneMSC.setEsito("14");
        	return false;
        }
        
        return true;
    }

    public boolean chk_tipo_operazione(String stipo_operazione)
    {
        if(this.isNull(stipo_operazione))
        {
        	this.attivazioneMSC.setEsito("45");
        	return false;
        }
        else 
        	return true;
    }

    /**
     * Checks technology against the operation type stored in the bean, so tipo_operazione must be
     * set before this runs.
     */
    public boolean chk_tecnologia(String scodice_tecnologia)
    {
        String tecn = this.attivazioneMSC.getTipo_operazione();
        if(this.isNull(scodice_tecnologia))
        {
        	this.attivazioneMSC.setEsito("46");
        	return false;
        }
        if(!this.verifica_TipoOper_Tecn(tecn, scodice_tecnologia.trim()))
        {
        	this.attivazioneMSC.setEsito("22");
            return false;
        }
        return true;
    }

    /**
     * The length limit applies after trimming: 15 characters pass, 16 give 17.
     */
    public boolean chk_imsi(String simsi)
    {
        if(this.isNull(simsi))
		{
        	this.attivazioneMSC.setEsito("47");
            return false;
		}
        String _Res = this.isValidXMLData(simsi);
        if(!_Res.equalsIgnoreCase("OK"))
		{
        	this.attivazioneMSC.setEsito("32");
            return false;
		}
        if(simsi.trim().length() > 15)
		{
        	this.attivazioneMSC.setEsito("17");
            return false;
		}
        
        return true;
    }

    /**
     * Entry point for one request. Each step reads a key, validates it only while the bean is
     * still valid, then stores the value. A failure therefore leaves the esito of the first
     * failing step, and every field is still filled for the discard record. Most keys are trimmed
     * without a null check, so the map is expected to hold them all; only the document fields, the
     * ICCID and msisdnParliSubito allow absence.
     */
    public boolean checkAttivazione(Hashtable tracciato)
    {
    	attivazioneMSC = new AttivazioneMsc();
        TIPO_SERVIZIO_MSC =(String)tracciato.get("Tipo_servizio");
        /*Memorizziamo il tipo di servizio MSC Originante*/
    	attivazioneMSC.setTipo_servizio_sistema_mitt(this.TIPO_SERVIZIO_MSC);
        
        this.tracciato = tracciato;
        
        
        String sAppoggio = "";
        
        
        // The bean starts as valid with esito 00; only a failing check changes either.
        attivazioneMSC.setValido(true);
        attivazioneMSC.setEsito("00");

        // se e' un recupero importo il transIdReq recuperato
        sAppoggio = (String)tracciato.get("transIdReq");
        // Stored before any check so that even a request rejected at the first field keeps its
        // request id.
        attivazioneMSC.setIdReqInfobus(sAppoggio);
        
        //controllo del subsystem
        sAppoggio = (String)tracciato.get("subsys");
        if(!this.chkSubsys(sAppoggio))
			attivazioneMSC.setValido(false);

        sAppoggio = (String)tracciato.get("scodice_opr_donating");
        if(attivazioneMSC.isValido())
        	if(!this.chkCod_Oper_DonOk(sAppoggio))
        		attivazioneMSC.setValido(false);
        
        attivazioneMSC.setCodice_donating(sAppoggio);
        
        sAppoggio = (String)tracciato.get("sprefisso_tim");
        if(attivazioneMSC.isValido()){
        	if(!this.chkpre_tim(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
        // The trimmed prefix must be in the bean before chknum_tim, which reads it from there.
        attivazioneMSC.setPrefisso_TIM(sAppoggio.trim());
        
        sAppoggio = (String)tracciato.get("snumero_tim");
        if(attivazioneMSC.isValido()){
        	if(!this.chknum_tim(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
        // chknum_aom reads this trimmed TIM number from the bean.
        attivazioneMSC.setNumero_TIM(sAppoggio.trim());

        sAppoggio = (String)tracciato.get("sprefisso_aom");
        if(attivazioneMSC.isValido()){
        	if(!this.chkpre_aom(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
            
        attivazioneMSC.setPrefisso_AOM(sAppoggio.trim());
        
        sAppoggio = (String)tracciato.get("snumero_aom");
        if(attivazioneMSC.isValido()){
        	if(!this.chknum_aom(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
        
        attivazioneMSC.setNumero_AOM(sAppoggio.trim());
        
        sAppoggio = (String)tracciato.get("scodice_tipo_servizio");
        if(attivazioneMSC.isValido()){
        	if(!this.chk_cod_pre_post(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
            
        attivazioneMSC.setCodice_pre_post_pagato(sAppoggio.trim());

        sAppoggio = (String)tracciato.get("progettoAdHoc");
        if(attivazioneMSC.isValido()){
        	// This inherited verifier does not receive the bean, so the esito is set here.
        	if(!this.verificaFlagPrjHoc(sAppoggio)){
	        	attivazioneMSC.setValido(false);
	        	attivazioneMSC.setEsito("58");
        	}
        }
        // Stored untrimmed and before chkcod_fisc, which reads it to decide whether codice fiscale
        // is mandatory.
        attivazioneMSC.setProgettiAdHoc(sAppoggio);
        
        sAppoggio = (String)tracciato.get("scodice_fiscale");
        if(attivazioneMSC.isValido()){
        	if(!this.chkcod_fisc(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
        // chk_piva reads the codice fiscale from the bean.
        attivazioneMSC.setCodice_fiscale(sAppoggio.trim());

        sAppoggio = (String)tracciato.get("spartita_iva");
        if(attivazioneMSC.isValido()){
        	if(!this.chk_piva(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
        
        attivazioneMSC.setPartita_iva(sAppoggio.trim());

        sAppoggio = (String)tracciato.get("sdata_cut_over");
        if(attivazioneMSC.isValido()){
        	if(!this.chk_data_cut_over(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
        
        attivazioneMSC.setData_cut_over(sAppoggio.trim());
        
        sAppoggio = (String)tracciato.get("scognome");
        if(attivazioneMSC.isValido()){
        	if(!this.chk_cognome(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
        
        attivazioneMSC.setCognome(sAppoggio.trim());

        sAppoggio = (String)tracciato.get("snome");
        if(attivazioneMSC.isValido()){
        	if(!this.chk_nome(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
        
        attivazioneMSC.setNome(sAppoggio.trim());

        sAppoggio = (String)tracciato.get("sragione_sociale");
        if(attivazioneMSC.isValido()){
        	if(!this.chk_ragione_sociale(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
        
        attivazioneMSC.setDenominazione_societa(sAppoggio.trim());
        
        sAppoggio = (String)tracciato.get("stipo_documento");
        // Document type and number are copied without validation in this flow; null stays null
        // instead of being trimmed.
        attivazioneMSC.setTipo_documento(sAppoggio!=null ? sAppoggio.trim() : null);
        
        sAppoggio = (String)tracciato.get("snumero_documento");
        attivazioneMSC.setNumero_documento(sAppoggio!=null ? sAppoggio.trim() : null);
        
        sAppoggio = (String)tracciato.get("sdata_richiesta_operazione");
        if(attivazioneMSC.isValido()){
	        // A valid 16-character timestamp is cut to 14 characters, dropping the two trailing SS
	        // digits; this matches the yyyyMMddHHmmss pattern that creaMscTracciatoIn parses.
	        // Invalid or skipped values are stored whole, only trimmed.
	        if(!this.chk_data_richiesta_operazione(sAppoggio)){
	            attivazioneMSC.setValido(false);
	            attivazioneMSC.setData_richiesta_operazione(sAppoggio.trim());
	        } else
	            attivazioneMSC.setData_richiesta_operazione(sAppoggio.trim().substring(0, 14));
        } else
            attivazioneMSC.setData_richiesta_operazione(sAppoggio.trim());
        
        sAppoggio = (String)tracciato.get("stipo_operazione");
        if(attivazioneMSC.isValido()){
            if(!this.chk_tipo_operazione(sAppoggio))
            	attivazioneMSC.setValido(false);            
        }
        // chk_tecnologia reads this from the bean in the next step.
        attivazioneMSC.setTipo_operazione(sAppoggio.trim());

        sAppoggio = (String)tracciato.get("scodice_tecnologia");
        if(attivazioneMSC.isValido()){
        	if(!this.chk_tecnologia(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
        
        attivazioneMSC.setTecnologia(sAppoggio.trim());

        sAppoggio = (String)tracciato.get("simsi_carta_sim");
        if(attivazioneMSC.isValido()){
        	if(!this.chk_imsi(sAppoggio))
            	attivazioneMSC.setValido(false);
        }
        
        attivazioneMSC.setImsi(sAppoggio.trim());
        
        sAppoggio = (String)tracciato.get("scodice_dealer");
        if(attivazioneMSC.isValido()){
        	if(!this.chkCodiceDealer(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
        
        attivazioneMSC.setCodice_dealer(sAppoggio.trim());
        
        sAppoggio = (String)tracciato.get("scod_profilo_tariffario");
        if(attivazioneMSC.isValido()){
        	// The same optional XML check is used for both the tariff profile code and its
        	// description.
        	if(!this.chkProfiloTariffario(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
        
        attivazioneMSC.setCod_ProfiloTariffario(sAppoggio.trim());
        
        sAppoggio = (String)tracciato.get("sdesc_profilo_tariffario");
        if(attivazioneMSC.isValido()){
        	if(!this.chkProfiloTariffario(sAppoggio))
        		attivazioneMSC.setValido(false);
        }
        
        attivazioneMSC.setDesc_ProfiloTariffario(sAppoggio.trim());
        
        sAppoggio = (String)tracciato.get("flag_trasferimento_credito");
        if(attivazioneMSC.isValido()){
        	if(!this.verificaFlagTrasferimentoCredito(sAppoggio)){
	        	attivazioneMSC.setValido(false);
	        	attivazioneMSC.setEsito("55");
        	}
        }
        
        attivazioneMSC.setFlagTrasferimentoCredito(sAppoggio.trim());

        sAppoggio = (String)tracciato.get("id_contratto");
        if(attivazioneMSC.isValido()){
        	// A failing contract id is reported with the generic XML code 32, set here.
        	if(!this.verificaIdContratto(sAppoggio)){
	        	attivazioneMSC.setValido(false);
	        	attivazioneMSC.setEsito("32");
        	}
        }
        
        attivazioneMSC.setIdContratto(sAppoggio.trim());
        
        sAppoggio = (String)tracciato.get("flag_furto");

        if(attivazioneMSC.isValido()){
        	if(!this.verificaFlagFurto(sAppoggio)){
	        	attivazioneMSC.setValido(false);
	        	attivazioneMSC.setEsito("56");
        	}
        }
        
        attivazioneMSC.setFlagFurto(sAppoggio);
        
        /**
         * se il flagFurto e' Y 
         * e il tipo servizio e' PRP
         * allora il controllo relativo all'iccidAom deve tenere in considerazione tale stato
         * del flag furto.
         */
        boolean isFlagFurtoY = attivazioneMSC.getFlagFurto().equalsIgnoreCase("Y") ? true : false;
        
        sAppoggio = (String)tracciato.get("sserial_number");
        if(attivazioneMSC.isValido()){
        	if(!this.chk_iccid_aom(sAppoggio,isFlagFurtoY))
        		attivazioneMSC.setValido(false);
        }
        if (!Func.isNull(sAppoggio)) sAppoggio = sAppoggio.trim();
        
        // The ICCID is stored only when present, so an absent one leaves the bean's default in
        // place.
        if(!isNull(sAppoggio)){
        	attivazioneMSC.setIccid_AOM(sAppoggio.trim());
        }
        
        sAppoggio = (String)tracciato.get("flag_prevalidazione");
        if(attivazioneMSC.isValido()){
        	if(!this.verificaFlagPrevalidazione(sAppoggio)){
	        	attivazioneMSC.setValido(false);
	        	attivazioneMSC.setEsito("57");
        	}
        }
        
        attivazioneMSC.setFlagPrevalidazione(sAppoggio);
        
        sAppoggio = (String)tracciato.get("codiceGruppo");
        // The group code is validated only when the raw progettoAdHoc value is Y in any case. 59
        // is set when verificaCodGruppoNotNull reports true, otherwise 60 when verificaCodGruppo
        // fails. Both branches store the value untrimmed.
        if ("Y".equalsIgnoreCase((String)tracciato.get("progettoAdHoc"))) {
			if (attivazioneMSC.isValido()) {
		        if(verificaCodGruppoNotNull(sAppoggio)){
		        	System.out.println("codiceGruppo = " + sAppoggio);
		        	attivazioneMSC.setValido(false);
		        	attivazioneMSC.setEsito("59");
		        }
		        else if(!verificaCodGruppo(sAppoggio)){
		        	attivazioneMSC.setValido(false);
		        	attivazioneMSC.setEsito("60");
		        }
			}
			attivazioneMSC.setCodiceGruppo(sAppoggio);
		} else {
			attivazioneMSC.setCodiceGruppo(sAppoggio);
		}
        
        sAppoggio = (String)tracciato.get("msisdnParliSubito");
        if(attivazioneMSC.isValido()){
        	if(!this.verificaMsisdnParliSubito(sAppoggio)){
	        	attivazioneMSC.setValido(false);
	        	attivazioneMSC.setEsito("61");
        	}
        }
        
        // This value is optional, so it is trimmed only when present.
        if (!Func.isNull(sAppoggio)) sAppoggio = sAppoggio.trim();
        attivazioneMSC.setMsisdnParliSubito(sAppoggio);

        // The result mirrors the bean flag; the bean with its esito stays available through
        // getAttivazioneMSC and creaMscScarti.
        return attivazioneMSC.isValido();
    }

    /**
     * Any exception from OloHelper is logged and treated as a rejected prefix, so callers fall
     * back to their own comparison or error code.
     */
    private  boolean checkpre_olo(String  numero, String operatore)
    {
        try
        {
            if(OloHelper.getInstance().isValidPrefix(numero,operatore))
                return true;
            else
                return false;
        }
        catch(Exception ex)
        {
            System.out.println("Problemi nella chiamata ad OloHelper");
            return false;
        }
    }

    /**
     * Non-lenient parsing rejects impossible values, such as a month 13, instead of rolling them
     * over. Any exception, including an invalid pattern or a null input, becomes false.
     */
    public boolean verifica_Data(String data, String format)
    {
    	SimpleDateFormat sdf ;
        
        try
        {
            sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
            Date newdata = null;
            sdf.setLenient(false);
            newdata = sdf.parse(data);
            return true;
        }
        catch(Exception ex)
        {
            return false;
        }
    }

    public boolean verifica_PrePost(String cod)
    {
        if(!cod.equalsIgnoreCase("POP") && 
        	!cod.equalsIgnoreCase("PRP"))
            return false;
        else
            return true;
    }

    public boolean verifica_TipoDoc(String tipodoc)
    {
        if(!tipodoc.trim().equalsIgnoreCase("PA") && !tipodoc.trim().equalsIgnoreCase("PS") && !tipodoc.trim().equalsIgnoreCase("CI"))
            return false;
        else 
        	return true;
    }

    /**
     * Allowed pairs depend on the service type: outside the RICRT types only ADN or FNP with
     * technology 3; for RICRTABB and RICRTPRE only MTG with 2. For example, RICRTABB with ADN and
     * 3 returns false.
     */
    public boolean verifica_TipoOper_Tecn(String tipoOp, String tecn)
    {
        if(!TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTABB") && !TIPO_SERVIZIO_MSC.equalsIgnoreCase("RICRTPRE")){
            if(tipoOp.equalsIgnoreCase("ADN") && tecn.equalsIgnoreCase("3"))
                return true;
            if(tipoOp.equalsIgnoreCase("FNP") && tecn.equalsIgnoreCase("3"))
                return true;
        }else
        if(tipoOp.equalsIgnoreCase("MTG") && tecn.equalsIgnoreCase("2"))
            return true;
        return false;
    }
    
    private final boolean chkCodiceDealer(String codDealer){
    	//Si tratta di un attributo non obbligatorio (OPZIONALE)
    	if(!isNull(codDealer)){
    		String _Res = isValidXMLData(codDealer.trim());
    		if(!_Res.equalsIgnoreCase("OK")){
    			attivazioneMSC.setEsito("32");
    			return false;
    		}
    	}
    	return true;
    }
    
    private boolean chkProfiloTariffario(String info_profilo){
    	//Si tratta di un attributo non obbligatorio (OPZIONALE)
    	if(!isNull(info_profilo)){
    		String _Res = isValidXMLData(info_profilo.trim());
    		if(!_Res.equalsIgnoreCase("OK")){
    			attivazioneMSC.setEsito("32");
    			return false;
    		}
    	}
    	return true;
    }
    
    /**
     * Copies the checked bean into an inbound DTO and marks it with daScodare set to 1. A date
     * conversion failure is printed and leaves that date unset instead of aborting. The request
     * date is parsed as yyyyMMddHHmmss, the 14-character form checkAttivazione stores for valid
     * requests.
     */
    public MnpMscInRec creaMscTracciatoIn(AttivazioneMsc beanAttMSC){

    	MnpMscInRec mscDTO = new MnpMscInRec();
    	
        mscDTO.setCodiceDealer(beanAttMSC.getCodice_dealer());
    	mscDTO.setCodiceFiscale(beanAttMSC.getCodice_fiscale());
    	mscDTO.setCodiceGruppo(beanAttMSC.getCodiceGruppo());
    	mscDTO.setCodiceOperatoreDonating(beanAttMSC.getCodice_donating());
    	mscDTO.setCodicePrePostPagato(beanAttMSC.getCodice_pre_post_pagato());
    	mscDTO.setCodProfiloTariffario(beanAttMSC.getCod_ProfiloTariffario());
    	mscDTO.setCognomeCliente(beanAttMSC.getCognome());
    	
        mscDTO.setDaScodare(new Long(1));
        try {
        	mscDTO.setDataCutOver(DateUtils.toDate(beanAttMSC.getData_cut_over(),"yyyyMMdd"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mscDTO.setDataRichiesta(DateUtils.toDate(beanAttMSC.getData_richiesta_operazione(),"yyyyMMddHHmmss"));
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	mscDTO.setDescProfiloTariffario(beanAttMSC.getDesc_ProfiloTariffario());
    	mscDTO.setFlagFurto(beanAttMSC.getFlagFurto());
    	mscDTO.setFlagPrevalidazione(beanAttMSC.getFlagPrevalidazione());
    	mscDTO.setFlagTc(beanAttMSC.getFlagTrasferimentoCredito());
    	mscDTO.setIccidAom(beanAttMSC.getIccid_AOM());
    	mscDTO.setIdContratto(beanAttMSC.getIdContratto());
    	mscDTO.setIdreqInfobus(beanAttMSC.getIdReqInfobus());
    	mscDTO.setImsi(beanAttMSC.getImsi());
    	mscDTO.setMsisdnParliSubito(beanAttMSC.getMsisdnParliSubito());
    	mscDTO.setNomeCliente(beanAttMSC.getNome());
    	mscDTO.setNumeroDocumento(beanAttMSC.getNumero_documento());
    	mscDTO.setNumTelAom(beanAttMSC.getNumero_AOM());
    	mscDTO.setNumTelTim(beanAttMSC.getNumero_TIM());
        mscDTO.setPartitaIva(beanAttMSC.getPartita_iva());
    	mscDTO.setPrefissoAom(beanAttMSC.getPrefisso_AOM());
    	mscDTO.setPrefissoTim(beanAttMSC.getPrefisso_TIM());
    	mscDTO.setProgettoAdHoc(beanAttMSC.getProgettiAdHoc());
    	mscDTO.setRagioneSociale(beanAttMSC.getDenominazione_societa());
    	mscDTO.setTecnologia(beanAttMSC.getTecnologia());
    	mscDTO.setTipoDocumento(beanAttMSC.getTipo_documento());
    	mscDTO.setTipoOperazione(beanAttMSC.getTipo_operazione());
    	mscDTO.setTipoServizioSistemaMitt(beanAttMSC.getTipo_servizio_sistema_mitt());
    	mscDTO.setUniqueId(beanAttMSC.getUnique_ID());
    	
        
        return mscDTO; 
    }
    
    
    
    
    /**
     * Builds the discard record from the bean of the last checkAttivazione call, so that call must
     * come first. The esito is taken from the bean, and the raw request text goes into
     * recordScartato.
     */
    public MnpMscScartiIn creaMscScarti(String tracciato, String codiceErrore){
        MnpMscScartiIn mnpMscScartiIn = new MnpMscScartiIn();
        
        mnpMscScartiIn.setCodiceOperatoreDonating(attivazioneMSC.getCodice_donating());
        mnpMscScartiIn.setPrefissoTim(attivazioneMSC.getPrefisso_TIM());
        mnpMscScartiIn.setNumTelTim(attivazioneMSC.getNumero_TIM());
        mnpMscScartiIn.setPrefissoAom(attivazioneMSC.getPrefisso_AOM());
        mnpMscScartiIn.setNumTelAom(attivazioneMSC.getNumero_AOM());
        mnpMscScartiIn.setIccidAom(attivazioneMSC.getIccid_AOM());
        mnpMscScartiIn.setCodiceFiscale(attivazioneMSC.getCodice_fiscale());
        mnpMscScartiIn.setPartitaIva(attivazioneMSC.getPartita_iva());
        mnpMscScartiIn.setCodicePrePostPagato(attivazioneMSC.getCodice_pre_post_pagato());
        mnpMscScartiIn.setDataCutOver(attivazioneMSC.getData_cut_over());
        mnpMscScartiIn.setCognomeCliente(attivazioneMSC.getCognome());
        mnpMscScartiIn.setNomeCliente(attivazioneMSC.getNome());
        mnpMscScartiIn.setRagioneSociale(attivazioneMSC.getDenominazione_societa());
        mnpMscScartiIn.setTipoDocumento(attivazioneMSC.getTipo_documento());
        mnpMscScartiIn.setNumeroDocumento(attivazioneMSC.getNumero_documento());
        mnpMscScartiIn.setDataRichiesta(attivazioneMSC.getData_richiesta_operazione());
        mnpMscScartiIn.setTipoOperazione(attivazioneMSC.getTipo_operazione());
        mnpMscScartiIn.setTecnologia(attivazioneMSC.getTecnologia());
        mnpMscScartiIn.setImsi(attivazioneMSC.getImsi());
        mnpMscScartiIn.setEsito( attivazioneMSC.getEsito());
        mnpMscScartiIn.setIdreqInfobus( attivazioneMSC.getIdReqInfobus());
        mnpMscScartiIn.setTipoServizioSistemaMitt(attivazioneMSC.getTipo_servizio_sistema_mitt());
        mnpMscScartiIn.setRecordScartato(tracciato);

        mnpMscScartiIn.setCodiceDealer(attivazioneMSC.getCodice_dealer());
        mnpMscScartiIn.setCodProfiloTariffario(attivazioneMSC.getCod_ProfiloTariffario());
        mnpMscScartiIn.setDescProfiloTariffario(attivazioneMSC.getDesc_ProfiloTariffario());
        mnpMscScartiIn.setFlagTc(attivazioneMSC.getFlagTrasferimentoCredito());
        mnpMscScartiIn.setIdContratto(attivazioneMSC.getIdContratto());
        mnpMscScartiIn.setFlagFurto(attivazioneMSC.getFlagFurto());
        mnpMscScartiIn.setFlagPrevalidazione(attivazioneMSC.getFlagPrevalidazione());
        mnpMscScartiIn.setProgettoAdHoc(attivazioneMSC.getProgettiAdHoc());
        mnpMscScartiIn.setCodiceGruppo(attivazioneMSC.getCodiceGruppo());
        mnpMscScartiIn.setMsisdnParliSubito(attivazioneMSC.getMsisdnParliSubito());
        
        return mnpMscScartiIn;
    }
    
    /**
     * Builds a discard record from an already stored inbound record, using errorCode as esito and
     * keeping its idProg. Dates are turned back into strings with the same patterns
     * checkAttivazione validates.
     */
    public MnpMscScartiIn creaMscScartiFromTracciatoMscIn(MnpMscInRec mscInRec, String errorCode) {
        MnpMscScartiIn scartiIn = new MnpMscScartiIn();
        
        scartiIn.setCodiceDealer(mscInRec.getCodiceDealer());
        scartiIn.setCodiceFiscale(mscInRec.getCodiceFiscale());
        scartiIn.setCodiceGruppo(mscInRec.getCodiceGruppo());
        scartiIn.setCodiceOperatoreDonating(mscInRec.getCodiceOperatoreDonating());
        scartiIn.setCodicePrePostPagato(mscInRec.getCodicePrePostPagato());
        scartiIn.setCodProfiloTariffario(mscInRec.getCodProfiloTariffario());
        scartiIn.setCognomeCliente(mscInRec.getCognomeCliente());
        scartiIn.setDataCutOver(DateUtils.toString(mscInRec.getDataCutOver(),"yyyyMMdd"));
        scartiIn.setDataRichiesta(DateUtils.toString(mscInRec.getDataRichiesta(),"yyyyMMddHHmmssSS"));
        scartiIn.setDescProfiloTariffario(mscInRec.getDescProfiloTariffario());
        scartiIn.setEsito(errorCode);
        scartiIn.setFlagFurto(mscInRec.getFlagFurto());
        scartiIn.setFlagPrevalidazione(mscInRec.getFlagPrevalidazione());
        scartiIn.setFlagTc(mscInRec.getFlagTc());
        scartiIn.setIccidAom(mscInRec.getIccidAom());
        scartiIn.setIdContratto(mscInRec.getIdContratto());
        scartiIn.setIdProg(mscInRec.getIdProg());
        scartiIn.setIdreqInfobus(mscInRec.getIdreqInfobus());
        scartiIn.setImsi(mscInRec.getImsi());
        scartiIn.setMsisdnParliSubito(mscInRec.getMsisdnParliSubito());
        scartiIn.setNomeCliente(mscInRec.getNomeCliente());
        scartiIn.setNumeroDocumento(mscInRec.getNumeroDocumento());
        scartiIn.setNumTelAom(mscInRec.getNumTelAom());
        scartiIn.setNumTelTim(mscInRec.getNumTelTim());
        scartiIn.setPartitaIva(mscInRec.getPartitaIva());
        scartiIn.setPrefissoAom(mscInRec.getPrefissoAom());
        scartiIn.setPrefissoTim(mscInRec.getPrefissoTim());
        scartiIn.setProgettoAdHoc(mscInRec.getProgettoAdHoc());
        scartiIn.setRagioneSociale(mscInRec.getRagioneSociale());
        scartiIn.setTecnologia(mscInRec.getTecnologia());
        scartiIn.setTipoDocumento(mscInRec.getTipoDocumento());
        scartiIn.setTipoOperazione(mscInRec.getTipoOperazione());
        scartiIn.setTipoServizioSistemaMitt(mscInRec.getTipoServizioSistemaMitt());
        
        return scartiIn;
    }
    

	/**
	 * Returns the bean of the most recent checkAttivazione call, or null if none has run.
	 */
	public AttivazioneMsc getAttivazioneMSC() {
		return attivazioneMSC;
	}

	/**
	 * Rebuilds one AttivazioneMsc per stored inbound record, in list order, with dates formatted
	 * back into the strings the checks use. A null cut-over date becomes an empty string, while
	 * the request date has no null branch. Any exception is printed and rethrown, so the caller
	 * never receives a partly filled array.
	 */
	public AttivazioneMsc[] creaTracciatoMscInFromDto(List lstRichiesteDaRecuperare)throws Exception{
		AttivazioneMsc[] attMsc = new AttivazioneMsc[lstRichiesteDaRecuperare.size()];
		MnpMscInRec mnpMscInRec = new MnpMscInRec();
		String dataStr_dco=null, dataStr_dr=null;
		Date data_dr=null, data_dco=null;
		// Both formatters are created once and reused for every record in the loop.
		SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyyMMddHHmmss");
		
		try{
			for(int i=0;i<lstRichiesteDaRecuperare.size();i++){
				mnpMscInRec = (MnpMscInRec) lstRichiesteDaRecuperare.get(i);
                							
				attMsc[i] = new AttivazioneMsc();
				attMsc[i].setCodice_donating(		mnpMscInRec.getCodiceOperatoreDonating()); 			 
				attMsc[i].setPrefisso_TIM(			mnpMscInRec.getPrefissoTim());                     			 
				attMsc[i].setNumero_TIM( 			mnpMscInRec.getNumTelTim());                       			 
				attMsc[i].setPrefisso_AOM(			mnpMscInRec.getPrefissoAom());                     			 
				attMsc[i].setNumero_AOM( 			mnpMscInRec.getNumTelAom());                       			 
				attMsc[i].setIccid_AOM(     		mnpMscInRec.getIccidAom());                        			 
				attMsc[i].setCodice_fiscale(		mnpMscInRec.getCodiceFiscale());                   			 
				attMsc[i].setPartita_iva( 			mnpMscInRec.getPartitaIva());                      			 
				attMsc[i].setCodice_pre_post_pagato(mnpMscInRec.getCodicePrePostPagato());             	 
				
				data_dco = mnpMscInRec.getDataCutOver();
				
				if(data_dco==null)
					dataStr_dco = "";
				else
					dataStr_dco = sdf_1.format(data_dco);
				
				attMsc[i].setData_cut_over( dataStr_dco); 					 			 
				attMsc[i].setCognome( 		mnpMscInRec.getCognomeCliente());      	   				 
				attMsc[i].setNome( 			mnpMscInRec.getNomeCliente());             				 
				attMsc[i].setDenominazione_societa( 
											mnpMscInRec.getRagioneSociale());             			 
				attMsc[i].setTipo_documento(mnpMscInRec.getTipoDocumento());              			 
				attMsc[i].setNumero_documento(
											mnpMscInRec.getNumeroDocumento());            			 
														
				data_dr = mnpMscInRec.getDataRichiesta();
				System.out.println("DATA_RICHIESTA: "+mnpMscInRec.getDataRichiesta());
				System.out.println("DATA_RICHIESTA: "+data_dr);
				dataStr_dr = sdf_2.format(data_dr);
				
				attMsc[i].setData_richiesta_operazione( 
											dataStr_dr);

				attMsc[i].setTipo_operazione( 
											mnpMscInRec.getTipoOperazione());
				attMsc[i].setTecnologia(	mnpMscInRec.getTecnologia());          						 
				attMsc[i].setImsi(			mnpMscInRec.getImsi());                						 
				attMsc[i].setIdReqInfobus(	mnpMscInRec.getIdreqInfobus());        						 
				attMsc[i].setUnique_ID(		mnpMscInRec.getUniqueId());            						 
				attMsc[i].setTipo_servizio_sistema_mitt(
											mnpMscInRec.getTipoServizioSistemaMitt());				 
				attMsc[i].setCodice_dealer(	mnpMscInRec.getCodiceDealer());                				 
				attMsc[i].setCod_ProfiloTariffario(
										    mnpMscInRec.getCodProfiloTariffario());               		 
				attMsc[i].setDesc_ProfiloTariffario(
										    mnpMscInRec.getDescProfiloTariffario());              		 
				attMsc[i].setFlagTrasferimentoCredito(                                 
										    mnpMscInRec.getFlagTc());                             		 
				attMsc[i].setIdContratto(   mnpMscInRec.getIdContratto());                         		 
				attMsc[i].setFlagFurto( 	mnpMscInRec.getFlagFurto());                          		 
				attMsc[i].setFlagPrevalidazione(                                       
										    mnpMscInRec.getFlagPrevalidazione());                 		 
				attMsc[i].setProgettiAdHoc( mnpMscInRec.getProgettoAdHoc());                       		 
				attMsc[i].setCodiceGruppo(  mnpMscInRec.getCodiceGruppo());                        		 
				attMsc[i].setMsisdnParliSubito(
										    mnpMscInRec.getMsisdnParliSubito());     				      
			}

			return attMsc;
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
	}   
}
