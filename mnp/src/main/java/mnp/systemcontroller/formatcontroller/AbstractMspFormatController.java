/*
 * Validates an inbound activation record, given as a Hashtable of named string fields, and builds
 * a DTO from it; it also copies DTOs and records between the inbound and discard record types.
 * checkAttivazione is the entry point: it stores the new DTO, the service type and the map in
 * instance fields, then runs the field checks in a fixed order. Each private check reads that
 * shared state, writes a two-digit esito code on failure and returns false; the record is then
 * marked invalid and most later checks are skipped. Subclasses supply the subsystem list, the DTO
 * and record instances, and the ICCID check.
 */
package mnp.systemcontroller.formatcontroller;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;

import mnp.database.hb.dto.msp.AbstractMnpMspInRec;
import mnp.database.hb.dto.msp.AbstractMnpMspScartiIn;
import mnp.manager.olo.OloHelper;
import mnp.objects.dao.sistemiConsumer.msp.AbstractMspDTO;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.proxy.CodiciErrore;
import mnp.utility.DateUtils;

/**
 * The three instance fields below hold per-record state that checkAttivazione overwrites at its
 * start, so an instance works on one record at a time and the chk methods are meaningful only
 * while checkAttivazione is running.
 */
public abstract class AbstractMspFormatController extends FormatController implements
        CodiciErrore {

    /**
     * DTO being built for the current record; checks write esito into it, and some checks read
     * values that earlier steps of checkAttivazione already stored in it.
     */
    AbstractMspDTO mspDTO = null;
    /**
     * Service type from the "Tipo_servizio" key; when it equals RICRTABB or RICRTPRE (ignoring
     * case), many checks switch to a different rule set, and every such equalsIgnoreCase call
     * needs it to be non-null.
     */
    String TIPO_SERVIZIO = null;
    /**
     * Raw input map, kept so that a check can read sibling fields (chkpre_tim reads
     * "sprefisso_aom" and "snumero_tim") besides the value it is passed.
     */
    Hashtable tracciato = null;

    /**
     * Protected so a subclass can replace the rule. Rejects with 48 when subsys is empty or when
     * its trimmed value is not in getSubSystemName(); List.contains compares with equals, so " ABC
     * " passes against a list holding "ABC", but "abc" does not.
     */
    protected boolean chkSubsys(String subsys) {

        if (isNull(subsys)) {
            mspDTO.setEsito("48");
            return false;
        }

        // il subsys deve essere tra quelli gestiti dalla sottoclasse
        if (!this.getSubSystemName().contains(subsys.trim())) {
            mspDTO.setEsito("48");
            return false;
        }
        return true;
    } // end chkSubsys

    /**
     * Empty code gives 34. For RICRTABB/RICRTPRE the code must be TIMT ignoring case (else 18),
     * and it returns before the XML character check. For other services the inherited
     * checkCod_Op_DonatingKitAprile09 decides (18 on failure), and then isValidXMLData must answer
     * "OK" ignoring case (else 32).
     */
    private boolean chkCod_Oper_DonOk(String cod_oper_don) {
        // cod_oper_don == null || ""
        if (isNull(cod_oper_don)) {
            mspDTO.setEsito("34");
            return false;
        } else if (TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB") || (TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE"))) {
            if (cod_oper_don.equalsIgnoreCase("TIMT")) {
                return true;
            } else {
                mspDTO.setEsito("18");
                return false;
            }
        } else if (!checkCod_Op_DonatingKitAprile09(cod_oper_don)) {
            mspDTO.setEsito("18");
            return false;
        } // end if
        //se il codice operatore donating passa i precedenti check controlliamo
        //che non contenga caratteri speciali
        else if (!isValidXMLData(cod_oper_don).equalsIgnoreCase("OK")) {
            mspDTO.setEsito("32");
            return false;
        }
        // end else if
        return true;
    } // end chkCod_Oper_DonOk

    /**
     * Passes when either the TIM prefix or the AOM prefix from the map is empty. Otherwise it
     * fails with 50 only when checkpre_olo rejects prefix+number for the operator code (TIMT for
     * RICRTABB/RICRTPRE, TIMG otherwise) and the TIM prefix also differs from the AOM prefix, so a
     * TIM prefix equal to the AOM one passes even if the lookup fails.
     */
    private boolean chkpre_tim(String sprefisso_tim) {
        String sprefisso_aom = (String) tracciato.get("sprefisso_aom");
        String snumero_tim = (String) tracciato.get("snumero_tim");

        // se il prefisso tim è diverso dal prefisso aom
        // controllo che sia un prefisso valido per l'operatore

        if ( (isNull(sprefisso_tim)) || (isNull(sprefisso_aom))) {
            return true;
        }
        else {
            if (this.TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB") ||
                (this.TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE"))) {
                if (!checkpre_olo(sprefisso_tim + snumero_tim, "TIMT")
                    &&
                    !sprefisso_tim.equalsIgnoreCase(sprefisso_aom)) {
                    mspDTO.setEsito("50");
                    return false;
                }
            }
            else {
                if (!checkpre_olo(sprefisso_tim + snumero_tim, "TIMG")
                    &&
                    !sprefisso_tim.equalsIgnoreCase(sprefisso_aom)) {
                    mspDTO.setEsito("50");
                    return false;
                }
            }

            // The inherited verifica_Num runs on the trimmed prefix after the lookup step; a
            // rejection here gives 01, not 50.
            if (!verifica_Num(sprefisso_tim.trim())) {
                mspDTO.setEsito("01");
                return false;
            }
            // end if
            return true;
        } // end else if
    } // end chkpre_tim

    /**
     * Reads the TIM prefix from the DTO, which checkAttivazione stores in the step just before, so
     * this must run after that step. Prefix and number must be both present or both empty (49). It
     * passes when the TIM number or the AOM number is empty. For RICRTABB/RICRTPRE it passes here,
     * because chknum_aom later requires the TIM number to equal the AOM number.
     */
    private boolean chknum_tim(String snumero_tim) {
        String sprefisso_tim = mspDTO.getPrefisso_TIM();
        //prefisso tim e numero tim devono essere entrambi valorizzati
        //o entrambi assenti, altrimenti scartiamo la richiesta
        if (isNull(sprefisso_tim) && !isNull(snumero_tim) ||
            !isNull(sprefisso_tim) && isNull(snumero_tim)) {
            mspDTO.setEsito("49");
            return false;
        }

        String snumero_aom = (String) tracciato.get("snumero_aom");
        if ( (isNull(snumero_tim)) || (isNull(snumero_aom))) {
            return true;
        }
        else {
            if (this.TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB") ||
                (this.TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE"))) {
                return true;
            }
            else {
                // For other services, a failed TIMG lookup rejects with 02 only when the TIM
                // number also differs from the AOM number; then the trimmed number must be digits
                // with length 6 to 10, so "12345" (5) fails and "1234567890" (10) passes.
                if (!checkpre_olo(sprefisso_tim + snumero_tim, "TIMG")
                    &&
                    !snumero_tim.equalsIgnoreCase(snumero_aom)) {
                    mspDTO.setEsito("02");
                    return false;
                }
                if (!verifica_Num(snumero_tim.trim())) {
                    mspDTO.setEsito("02");
                    return false;
                }
                else if ( (snumero_tim.trim().length() < 6) ||
                         (snumero_tim.trim().length() > 10)) {
                    mspDTO.setEsito("02");
                    return false;
                }
                else
                    return true;
            }
        } // end else if
    } // end chknum_tim

    /**
     * The AOM prefix is required (35). Prefix plus the AOM number from the map must pass
     * checkpre_olo, with operator TIMT for RICRTABB/RICRTPRE and, for other services, an empty
     * operator string and the concatenation trimmed. A lookup failure and a non-digit prefix both
     * give 03.
     */
    private boolean chkpre_aom(String sprefisso_aom) {
        String snumero_aom = (String) tracciato.get("snumero_aom");
        if (isNull(sprefisso_aom)) {
            mspDTO.setEsito("35");
            return false;
        } // end if
        else {
            if (this.TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB") ||
                (this.TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE"))) {
                if (!checkpre_olo(sprefisso_aom + snumero_aom, "TIMT")) {
                    mspDTO.setEsito("03");
                    return false;
                }
            }
            else {
                if (!checkpre_olo( (sprefisso_aom + snumero_aom).trim(), "")) {
                    mspDTO.setEsito("03");
                    return false;
                }
            }

            if (!verifica_Num(sprefisso_aom.trim())) {
                mspDTO.setEsito("03");
                return false;
            }
            // end if
            return true;
        } // end else if
    } // end chkpre_aom

    /**
     * The AOM number is required (36), must be digits (04) and must have a trimmed length of 6 to
     * 10 (04). For RICRTABB/RICRTPRE, the trimmed TIM number already stored in the DTO must equal
     * it ignoring case, else 02; for example, TIM " 123456 " matches AOM "123456" after trimming.
     */
    private boolean chknum_aom(String snumero_aom) {
        String snumero_tim = mspDTO.getNumero_TIM();
        if (isNull(snumero_aom)) {
            mspDTO.setEsito("36");
            return false;
        } // end if
        else if (!verifica_Num(snumero_aom.trim())) {
            mspDTO.setEsito("04");
            return false;
        }
        // end if
        else if (
            (snumero_aom.trim().length() < 6) ||
            (snumero_aom.trim().length() > 10)) {
            mspDTO.setEsito("04");
            return false;
        }
        else if (
            this.TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB") ||
            (this.TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE"))) {
            if ( (snumero_tim.trim().equalsIgnoreCase(snumero_aom.trim()))) {
                return true;
            }
            else {
                mspDTO.setEsito("02");
                return false;
            }
        }
        else
            return true;
    } // end chknum_aom

    /**
     * The code is required (20) only when the progetto ad hoc flag already stored in the DTO is
     * "Y" ignoring case, so the flag step in checkAttivazione must come first. A present value
     * must pass the XML check (32), and then is_in with an apostrophe must return false (else 19).
     */
    private boolean chkcod_fisc(String scodice_fiscale) {
		if ("Y".equalsIgnoreCase(mspDTO.getProgettoAdHoc()) && isNull(scodice_fiscale)) {
			mspDTO.setEsito("20");
			return false;
		}
		
		if (!isNull(scodice_fiscale)){
            if (!isValidXMLData(scodice_fiscale).equalsIgnoreCase("OK")) {
            	//se il codice fiscale non passa il controllo
            	//scarto il record con codice errore 32
	            mspDTO.setEsito("32");
				return false;
	        }
            if (is_in(scodice_fiscale, "'")) {
                mspDTO.setEsito("19");
                return false;
            }
        }
        return true;
    } // end chkcod_fisc

    /**
     * When both the fiscal code stored in the DTO and the VAT number are empty and the map's
     * scodice_tipo_servizio is POP, the result is 20, so POP records need at least one of the two.
     * That key is non-empty here, because chk_cod_pre_post rejects an empty value earlier and a
     * rejected record never reaches this check. A present VAT number gets the XML check (32), then
     * the apostrophe test (06).
     */
    private boolean chk_piva(String spartita_iva) {
        String scodice_fiscale = mspDTO.getCodice_fiscale();
        String scodice_pre_post = (String) tracciato.get(
            "scodice_tipo_servizio");
        
        if (isNull(scodice_fiscale) && isNull(spartita_iva) && scodice_pre_post.equalsIgnoreCase("POP")) {
            mspDTO.setEsito("20");
            return false;
        }
        
        if (!isNull(spartita_iva)) {
            if (!isValidXMLData(spartita_iva).equalsIgnoreCase("OK")) {
                mspDTO.setEsito("32");
                return false;
			}
            if (is_in(spartita_iva, "'")) {
                mspDTO.setEsito("06");
                return false;
            }
        }
        return true;
    }

    /**
     * The service code is required (38) and must pass the XML check (32). It is tested untrimmed
     * against POP/PRP (07), so " POP" with a leading space is rejected.
     */
    private boolean chk_cod_pre_post(String scodice_tipo_servizio) {

        if (isNull(scodice_tipo_servizio)) {
            mspDTO.setEsito("38");
            return false;
        }
        
        if (!isValidXMLData(scodice_tipo_servizio).equalsIgnoreCase("OK")) {
            mspDTO.setEsito("32");
            return false;
        }
        
        if (!verifica_PrePost(scodice_tipo_servizio)) {
            mspDTO.setEsito("07");
            return false;
        }
        return true;

    } // end chk_cod_pre_post

    /**
     * An empty cut-over date is allowed except for RICRTABB/RICRTPRE (39). A present date must
     * parse strictly as yyyyMMdd after trimming (08); an 8-digit value with month 13 fails,
     * because verifica_Data parses non-leniently.
     */
    private boolean chk_data_cut_over(String sdata_cut_over) {

        if (isNull(sdata_cut_over)) {
            if (this.TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB") ||
                (this.TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE"))) {
                mspDTO.setEsito("39");
                return false;
            }
        } // end if
        else if (!verifica_Data(sdata_cut_over.trim(), "yyyyMMdd")) {
            mspDTO.setEsito("08");
            return false;
        } // end if
        return true;
    } // end chk_data_cut_over

    /**
     * The surname is optional; a present value only has to pass the XML character check (32).
     */
    private boolean chk_cognome(String scognome) {
        if (!isNull(scognome)){
        	if(!isValidXMLData(scognome).equalsIgnoreCase("OK")) {
	            mspDTO.setEsito("32");
	            return false;
	        }
	    }
        return true;
    } // end chk_cognome

    /**
     * The first name follows the same rule as chk_cognome: optional, and XML check only (32).
     */
    private boolean chk_nome(String snome) {
        if (!isNull(snome)) {
            if(!isValidXMLData(snome).equalsIgnoreCase("OK")) {
                mspDTO.setEsito("32");
                return false;
            }
        }
        return true;
    } // end chk_nome

    /**
     * Unlike chk_cognome and chk_nome, there is no empty-value guard, so the value goes straight
     * to isValidXMLData and anything other than "OK" gives 32.
     */
    private boolean chk_ragione_sociale(String sragione_sociale) {
	        if(!isValidXMLData(sragione_sociale).equalsIgnoreCase("OK")) {        	
	            mspDTO.setEsito("32");
	            return false;	        	
	        }
        return true;
    } // end chk_ragione_sociale

    /**
     * The document type is optional; a present value must be PA, PS or CI after trimming, ignoring
     * case, else 12.
     */
    private boolean chk_tipo_documento(String stipo_documento) {
        if (!isNull(stipo_documento)) {
            if (!verifica_TipoDoc(stipo_documento.trim())) {
                mspDTO.setEsito("12");
                return false;
            }
            else
            	return true;
            // end if
        }
        else
            return true;
        // end else if
    } // end chk_tipo_documento

    /**
     * The document number is optional; a present value gets the XML check (32), then the
     * apostrophe test with is_in (13).
     */
    private boolean chk_numero_documento(String snumero_documento) {
        if (!isNull(snumero_documento)) {
        	if (!isValidXMLData(snumero_documento).equalsIgnoreCase("OK")) {
                mspDTO.setEsito("32");
                return false;
            }       
            if (is_in(snumero_documento, "'")) {
                mspDTO.setEsito("13");
                return false;
            }
        }
        return true;
    } // end chk_numero_documento

    /**
     * The request timestamp is required (44) and must parse strictly with pattern yyyyMMddHHmmssSS
     * after trimming (14).
     */
    private boolean chk_data_richiesta_operazione(
        String sdata_richiesta_operazione) {
        if (isNull(sdata_richiesta_operazione)) {
            mspDTO.setEsito("44");
            return false;
        }
        // end if
        else if (!verifica_Data(sdata_richiesta_operazione.trim(),
                                "yyyyMMddHHmmssSS")) {
            mspDTO.setEsito("14");
            return false;
        }
        // end else if
        return true;
    } // end chk_data_richiesta_operazione

    /**
     * Only checks presence (45); the allowed values are enforced later, paired with the
     * technology, in chk_tecnologia.
     */
    private boolean chk_tipo_operazione(String stipo_operazione) {
        if (isNull(stipo_operazione)) {
            mspDTO.setEsito("45");
            return false;
        }
        // end if
        return true;
    } // end chk_tipo_operazione

    /**
     * Relies on the stipo_operazione step having stored the operation type in the DTO first; that
     * value is held in tecn. The technology is required (46), and the pair (operation type,
     * trimmed technology) must be accepted by verifica_TipoOper_Tecn (22).
     */
    private boolean chk_tecnologia(String scodice_tecnologia, String subSys) {
        String tecn = mspDTO.getTipo_operazione();
        if (isNull(scodice_tecnologia)) {
            mspDTO.setEsito("46");
            return false;
        }
        // end if
        else if (!verifica_TipoOper_Tecn(tecn, scodice_tecnologia.trim(), subSys)) {
            mspDTO.setEsito("22");
            return false;
        }
        return true;
    } // end chk_tecnologia

    /**
     * The IMSI is required (47) and must pass the XML check (32); a trimmed length above 15 gives
     * 17, so 15 characters pass and 16 fail.
     */
    private boolean chk_imsi(String simsi) {
        if (isNull(simsi)) {
            mspDTO.setEsito("47");
            return false;
        }
        // end if
        else if (!isValidXMLData(simsi).equalsIgnoreCase("OK")) {
            mspDTO.setEsito("32");
            return false;
        }       
        else if (simsi.trim().length() > 15) {
            mspDTO.setEsito("17");
            return false;
        }

        return true;
    } // end chk_imsi
    
    /**
     * Resets the shared fields and starts the DTO as valid with esito "00". It then walks the
     * fields in a fixed order. Most steps run their check only while isValido() is true, so the
     * first failing check sets the final esito and later checks are skipped. Each value is still
     * trimmed and stored on the DTO. Returns the DTO held in mspDTO.
     */
    public AbstractMspDTO checkAttivazione(Hashtable tracciato) {
        this.mspDTO = this.createDTO();
        // Must come before any check, because many checks call equalsIgnoreCase on TIPO_SERVIZIO.
        this.TIPO_SERVIZIO = (String) tracciato.get("Tipo_servizio");
        this.tracciato = tracciato;
        String sAppoggio = "";

        mspDTO.setValido(true);
        mspDTO.setEsito("00");
        // ------------------------------------------------------
        // inizio Controllo
        // ------------------------------------------------------

		
        // ------------------------------------------------------
        // popolo id-request infobus 
        // ------------------------------------------------------
        mspDTO.setIdReqInfobus((String) tracciato.get("transIdReq"));
        // ------------------------------------------------------
        // Controllo flag progetto_adhoc
        // ------------------------------------------------------
        sAppoggio = (String) tracciato.get("progetto_adhoc");
        // Uses the inherited checkFlagYNNotNull and sets 58 itself. The flag is stored untrimmed
        // even when the check fails, because chkcod_fisc later reads it from the DTO.
        if (mspDTO.isValido() && !checkFlagYNNotNull(sAppoggio)) {
			mspDTO.setValido(false);
			mspDTO.setEsito("58");
        }
        // end if
        //popolo l'atributo del record
        mspDTO.setProgettoAdHoc(sAppoggio);
        // ------------------------------------------------------
        // Controllo subsys
        // ------------------------------------------------------
        sAppoggio = (String) tracciato.get("subsys");
        // Unlike most steps, this runs without the isValido guard, so for a record already
        // rejected with 58 a bad subsys replaces that esito with 48.
        if (!chkSubsys(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        // ------------------------------------------------------
        // Controllo scodice_opr_donating
        // ------------------------------------------------------
        sAppoggio = (String) tracciato.get("scodice_opr_donating");
        if (mspDTO.isValido() && !chkCod_Oper_DonOk(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo il codice operatore donating;
        mspDTO.setCodice_donating(sAppoggio);
        // ------------------------------------------------------
        // Controllo sprefisso_tim
        // ------------------------------------------------------
        sAppoggio = (String) tracciato.get("sprefisso_tim");
        if (mspDTO.isValido() && !chkpre_tim(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo il prefisso tim
        mspDTO.setPrefisso_TIM(sAppoggio.trim());
        // ------------------------------------------------------
        // Controllo snumero_tim
        // ------------------------------------------------------
        sAppoggio = (String) tracciato.get("snumero_tim");
        if (mspDTO.isValido() && !chknum_tim(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo il numero_tim
        mspDTO.setNumero_TIM(sAppoggio.trim());
        // -------------------------------------------------
        // Controllo sprefisso_aom
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("sprefisso_aom");
        if (mspDTO.isValido() && !chkpre_aom(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo il prefisso_aom
        mspDTO.setPrefisso_AOM(sAppoggio.trim());
        // -------------------------------------------------
        // Controllo snumero_aom
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("snumero_aom");
        if (mspDTO.isValido() && !chknum_aom(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo il numero_aom
        mspDTO.setNumero_AOM(sAppoggio.trim());
        // -------------------------------------------------
        // Controllo scodice_tipo_servizio
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("scodice_tipo_servizio");
        if (mspDTO.isValido() && !chk_cod_pre_post(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo il codice pre_post;
        mspDTO.setCodice_pre_post_pagato(sAppoggio.trim());

        // -------------------------------------------------
        // Controllo sserial_number: l'iccid aom viene
        // verificato e valorizzato dalla sottoclasse
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("sserial_number");
        // Delegated to the subclass and called regardless of isValido, so the subclass also
        // receives DTOs that are already rejected and handles valido and esito itself.
        checkIccidAom(mspDTO, sAppoggio);

        // -------------------------------------------------
        // Controllo scodice_fiscale
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("scodice_fiscale");
        if (mspDTO.isValido() && !chkcod_fisc(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo il codice fiscale;
        mspDTO.setCodice_fiscale(sAppoggio.trim());
        // -------------------------------------------------
        // Controllo spartita_iva
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("spartita_iva");
        if (mspDTO.isValido() && !chk_piva(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo la patita iva;
        mspDTO.setPartita_iva(sAppoggio.trim());
        // -------------------------------------------------
        // Controllo sdata_cut_over
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("sdata_cut_over");
        if (mspDTO.isValido() && !chk_data_cut_over(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo la data cut over;
        mspDTO.setData_cut_over(sAppoggio.trim());
        // -------------------------------------------------
        // Controllo scognome
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("scognome");
        if (mspDTO.isValido() && !chk_cognome(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo il cognome
        mspDTO.setCognome(sAppoggio.trim());
        // -------------------------------------------------
        // Controllo snome
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("snome");
        if (mspDTO.isValido() && !chk_nome(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo il nome
        mspDTO.setNome(sAppoggio.trim());
        // -------------------------------------------------
        // Controllo sragione_sociale
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("sragione_sociale");
        if (mspDTO.isValido() && !chk_ragione_sociale(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo la denominazione_societa
        mspDTO.setDenominazione_societa(sAppoggio.trim());
        // -------------------------------------------------
        // popolo il tipo di documento
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("stipo_documento");
        // Document type and number are stored trimmed, or null, with no check at this point.
        mspDTO.setTipo_documento(sAppoggio != null ? sAppoggio.trim() : null);            
		// popolo il numero del documento
        sAppoggio = (String) tracciato.get("snumero_documento");
        mspDTO.setNumero_documento(sAppoggio != null ? sAppoggio.trim() : null);


        // -------------------------------------------------
        // Controllo sdata_richiesta_operazione
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("sdata_richiesta_operazione");
        // The request date is stored only while the record is still valid. An invalid value is
        // kept whole, for the discard record. A valid one keeps its first 14 characters, dropping
        // the SS digits (16 characters become 14), which matches the yyyyMMddHHmmss pattern used
        // in createAbstractMnpMspInRec.
        if (mspDTO.isValido()) {
            if (!chk_data_richiesta_operazione(sAppoggio)) {
                mspDTO.setValido(false);
                mspDTO.setData_richiesta_operazione(sAppoggio.trim());
            } else {
                // data valida: nel dto si tiene solo yyyyMMddHHmmss
                mspDTO.setData_richiesta_operazione(sAppoggio.trim().substring(0, 14));
            } // end else
        }
        // -------------------------------------------------
        // Controllo stipo_operazione
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("stipo_operazione");
        if (mspDTO.isValido() && !chk_tipo_operazione(sAppoggio)) {
            mspDTO.setValido(false);
        }  // end if
        //popolo il tipo_operazione
        mspDTO.setTipo_operazione(sAppoggio.trim());
        // -------------------------------------------------
        // Controllo scodice_tecnologia
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("scodice_tecnologia");
        // The subsys is taken again from the map and passed through to verifica_TipoOper_Tecn for
        // subclasses that override it.
        if (mspDTO.isValido() && !chk_tecnologia(sAppoggio, (String) tracciato.get("subsys"))) {
            mspDTO.setValido(false);
        } // end if
        //popolo la tecnologia
        mspDTO.setTecnologia(sAppoggio.trim());
        // -------------------------------------------------
        // Controllo simsi_carta_sim
        // -------------------------------------------------
        sAppoggio = (String) tracciato.get("simsi_carta_sim");
        if (mspDTO.isValido() && !chk_imsi(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo l'imsi
        mspDTO.setImsi(sAppoggio.trim());
        //controllo il codice dealer
        // -------------------------------------------------
        // Controllo scodice_dealer
        //------------------------------------------------------- 
        sAppoggio = (String) tracciato.get("scodice_dealer");
        if (mspDTO.isValido() && !chkCodiceDealer(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo il codice_dealer
        mspDTO.setCodice_dealer(sAppoggio.trim());
        
         //-------------------------------------------------------
         //Controllo scod_profilo_tariffario
         //------------------------------------------------------- 
        sAppoggio = (String) tracciato.get("scod_profilo_tariffario");
        // The tariff profile code and the description below both use chkProfiloTariffario, so both
        // are optional and only XML-checked.
        if (mspDTO.isValido() && !chkProfiloTariffario(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo il cod_ProfiloTariffario
        mspDTO.setCod_ProfiloTariffario(sAppoggio.trim());
         
         //-------------------------------------------------------
         //Controllo sdesc_profilo_tariffario
         //------------------------------------------------------- 
        sAppoggio = (String) tracciato.get("sdesc_profilo_tariffario");
        if (mspDTO.isValido() && !chkProfiloTariffario(sAppoggio)) {
            mspDTO.setValido(false);
        } // end if
        //popolo il desc_ProfiloTariffario
        mspDTO.setDesc_ProfiloTariffario(sAppoggio.trim());
        
        
        //Controllo flag_trasferimento_credito
		sAppoggio = (String)tracciato.get("flag_trasferimento_credito");
		// Unlike the other steps, the esito (55) is set here rather than inside the checker, which
		// comes from the superclass.
		if (mspDTO.isValido() && !verificaFlagTrasferimentoCredito(sAppoggio)) {
			mspDTO.setEsito("55");//codice errore
			mspDTO.setValido(false);
		}
		// popolo il flag trasferimento credito
		mspDTO.setFlagTrasferimentoCredito(sAppoggio.trim());
        
        return mspDTO;
    } // end checkAttivazione

    
    
	/**
	 * Asks the OloHelper singleton whether the number is a valid prefix for the operator code. Any
	 * exception is printed to stdout and treated as an invalid prefix, so a lookup failure can
	 * become a rejection (50, 02 or 03, depending on the caller).
	 */
	private boolean checkpre_olo(String numero, String operatore) {
		// chiamata alla classe che controlla il numero in base alla tabella
	try{
		boolean b = OloHelper.getInstance().isValidPrefix(numero, operatore);
		if (b)
		return true;
		else
		return false;
	}
	catch(Exception e){
		System.out.println("Problemi nella chiamata ad OloHelper");
		return false;
	}
}

	/**
	 * Builds a new SimpleDateFormat on each call and parses non-leniently, so out-of-range fields
	 * such as month 13 or hour 25 throw; any exception maps to false. The parsed Date is
	 * discarded, because only whether parsing succeeded matters.
	 */
	private boolean verifica_Data(String data, String format) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
			Date newdata = null;
			sdf.setLenient(false);
			newdata = sdf.parse(data);
			return true;

		} catch (Exception e) {
			return false;
		}
	}

    /**
     * Accepts POP or PRP ignoring case, with no trim.
     */
    private boolean verifica_PrePost(String cod) {
        if (cod.equalsIgnoreCase("POP") ||
            cod.equalsIgnoreCase("PRP")) {
            return true;
         } 
        else { // end if
            return false;
         } // end else if
    } // end verifica_PrePost

    /**
     * Accepts PA, PS or CI, trimmed and ignoring case.
     */
    private boolean verifica_TipoDoc(String tipodoc) {
        if (tipodoc.trim().equalsIgnoreCase("PA") ||
            tipodoc.trim().equalsIgnoreCase("PS") ||
            tipodoc.trim().equalsIgnoreCase("CI") ) {
            return true;
        } else { // end if
            return false;
        } // end else
    } // end verifica_TipoDoc

    /**
     * Protected so a subclass can change the allowed pairs. For RICRTABB/RICRTPRE only operation
     * MTG with technology "2" passes. Otherwise ADN or FNP with "3" pass; for example FNP/"3"
     * passes and MTG/"3" fails.
     */
    protected boolean verifica_TipoOper_Tecn(String tipoOp, String tecn, String subSys) {
        if (this.TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB") || 
                this.TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE")) {

            return tipoOp.equalsIgnoreCase("MTG") &&
                tecn.equalsIgnoreCase("2");

        } else {
            if (tipoOp.equalsIgnoreCase("ADN") &&
                tecn.equalsIgnoreCase("3"))
                return true;
            else if (tipoOp.equalsIgnoreCase("FNP") &&
                     tecn.equalsIgnoreCase("3"))
                return true;
            else
                return false;
        } // end else
    } // end verifica_TipoOper_Tecn

    /**
     * The dealer code is optional; a present value is trimmed before the XML check, and a failure
     * gives 32.
     */
    private final boolean chkCodiceDealer(String codDealer) {
        if (!isNull(codDealer)) {
            if (!isValidXMLData(codDealer.trim()).equalsIgnoreCase("OK")) {
                mspDTO.setEsito("32");
                return false;
            }
        }
        return true;
    }

    /**
     * Shared by the profile code and description steps; the value is optional, trimmed before the
     * XML check, and a failure gives 32.
     */
    private boolean chkProfiloTariffario(String info_profilo) {
        if (!isNull(info_profilo)) {
            if (!isValidXMLData(info_profilo.trim()).equalsIgnoreCase("OK")) {
                mspDTO.setEsito("32");
                return false;
            }
        }
        return true;
    }
    
    /**
     * Subsystem names accepted by chkSubsys, which matches them with List.contains against the
     * trimmed subsys.
     */
    protected abstract List getSubSystemName() ;
    
    /**
     * Called at the start of checkAttivazione and createScartiIn. Both fill the returned object
     * and hand it back, so a shared instance would carry values from one record into the next.
     */
    protected abstract AbstractMspDTO createDTO();
    
    /**
     * Hook for the sserial_number field; as the step comment in checkAttivazione says, it verifies
     * the AOM ICCID and sets it on the DTO, including any rejection.
     */
    protected abstract void checkIccidAom(AbstractMspDTO mspDTO, String serialNumber);
    
    /**
     * Builds a rejected DTO straight from the wrapper, without field checks. It copies only the
     * service id, the tid and the raw tracciato (kept as recordErrato), marks the DTO invalid and
     * sets the caller's error code as esito.
     */
    public AbstractMspDTO createScartiIn(IBFlowInWrapper dto, String codiceErrore) {
        AbstractMspDTO scartiDTO = this.createDTO();
        
        scartiDTO.setTipo_servizio_sistema_mitt(dto.getIdService());
        scartiDTO.setIdReqInfobus(dto.getTid());
        scartiDTO.setRecordErrato(dto.getTracciato());
        scartiDTO.setValido(false);
        scartiDTO.setEsito(codiceErrore);
        
        return scartiDTO;
    }
    
    /**
     * Copies a DTO into the inbound record from the subclass factory. Cut-over and request dates
     * are converted with DateUtils.toDate using yyyyMMdd and yyyyMMddHHmmss, and conversion errors
     * propagate through throws Exception. uniqueId and daScodare are copied; esito and
     * recordErrato are not.
     */
    public AbstractMnpMspInRec createAbstractMnpMspInRec(AbstractMspDTO abstractMspDTO) throws Exception {
        AbstractMnpMspInRec mnpMspInRec = this.getAbstractMnpMspInRec();
        
        mnpMspInRec.setCodiceOperatoreDonating(abstractMspDTO.getCodice_donating());
        mnpMspInRec.setCodiceDealer(abstractMspDTO.getCodice_dealer());
        mnpMspInRec.setCodiceFiscale(abstractMspDTO.getCodice_fiscale());
        mnpMspInRec.setCodicePrePostPagato(abstractMspDTO.getCodice_pre_post_pagato());
        mnpMspInRec.setCodProfiloTariffario(abstractMspDTO.getCod_ProfiloTariffario());
        mnpMspInRec.setCognomeCliente(abstractMspDTO.getCognome());
        mnpMspInRec.setDaScodare(new Long(abstractMspDTO.getDa_scodare()));
        mnpMspInRec.setDataCutOver(DateUtils.toDate(abstractMspDTO.getData_cut_over(), "yyyyMMdd"));
        mnpMspInRec.setDataRichiesta(DateUtils.toDate(abstractMspDTO.getData_richiesta_operazione(), "yyyyMMddHHmmss"));
        mnpMspInRec.setDescProfiloTariffario(abstractMspDTO.getDesc_ProfiloTariffario());
        mnpMspInRec.setFlagTc(abstractMspDTO.getFlagTrasferimentoCredito());
        mnpMspInRec.setIccidAom(abstractMspDTO.getIccid_AOM());
        mnpMspInRec.setIdreqInfobus(abstractMspDTO.getIdReqInfobus());
        mnpMspInRec.setImsi(abstractMspDTO.getImsi());
        mnpMspInRec.setNomeCliente(abstractMspDTO.getNome());
        mnpMspInRec.setNumeroDocumento(abstractMspDTO.getNumero_documento());
        mnpMspInRec.setNumTelAom(abstractMspDTO.getNumero_AOM());
        mnpMspInRec.setNumTelTim(abstractMspDTO.getNumero_TIM());
        mnpMspInRec.setPartitaIva(abstractMspDTO.getPartita_iva());
        mnpMspInRec.setPrefissoAom(abstractMspDTO.getPrefisso_AOM());
        mnpMspInRec.setPrefissoTim(abstractMspDTO.getPrefisso_TIM());
        mnpMspInRec.setRagioneSociale(abstractMspDTO.getDenominazione_societa());
        mnpMspInRec.setTecnologia(abstractMspDTO.getTecnologia());
        mnpMspInRec.setTipoDocumento(abstractMspDTO.getTipo_documento());
        mnpMspInRec.setTipoOperazione(abstractMspDTO.getTipo_operazione());
        mnpMspInRec.setTipoServizioSistemaMitt(abstractMspDTO.getTipo_servizio_sistema_mitt());
        mnpMspInRec.setUniqueId(abstractMspDTO.getUnique_ID());
        
        return mnpMspInRec;
    }
    
    /**
     * Copies a DTO into a discard record. Dates stay as the strings held in the DTO, so a request
     * date that failed validation reaches the record unchanged. Esito and the raw record (as
     * RecordScartato) are copied, but uniqueId and daScodare are not.
     */
    public AbstractMnpMspScartiIn createAbstractMnpMspScartiIn(AbstractMspDTO abstractMspDTO) throws Exception {
        AbstractMnpMspScartiIn mnpMspScartiIn = this.getAbstractMnpMspScartiIn();
        
        mnpMspScartiIn.setCodiceFiscale(abstractMspDTO.getCodice_fiscale());
        mnpMspScartiIn.setCodiceDealer(abstractMspDTO.getCodice_dealer());
        mnpMspScartiIn.setCodiceOperatoreDonating(abstractMspDTO.getCodice_donating());
        mnpMspScartiIn.setCodicePrePostPagato(abstractMspDTO.getCodice_pre_post_pagato());
        mnpMspScartiIn.setCodProfiloTariffario(abstractMspDTO.getCod_ProfiloTariffario());
        mnpMspScartiIn.setCognomeCliente(abstractMspDTO.getCognome());
        mnpMspScartiIn.setDataCutOver(abstractMspDTO.getData_cut_over());
        mnpMspScartiIn.setDataRichiesta(abstractMspDTO.getData_richiesta_operazione());
        mnpMspScartiIn.setDescProfiloTariffario(abstractMspDTO.getDesc_ProfiloTariffario());
        mnpMspScartiIn.setEsito(abstractMspDTO.getEsito());
        mnpMspScartiIn.setFlagTc(abstractMspDTO.getFlagTrasferimentoCredito());
        mnpMspScartiIn.setIccidAom(abstractMspDTO.getIccid_AOM());
        mnpMspScartiIn.setIdreqInfobus(abstractMspDTO.getIdReqInfobus());
        mnpMspScartiIn.setImsi(abstractMspDTO.getImsi());
        mnpMspScartiIn.setNomeCliente(abstractMspDTO.getNome());
        mnpMspScartiIn.setNumeroDocumento(abstractMspDTO.getNumero_documento());
        mnpMspScartiIn.setNumTelAom(abstractMspDTO.getNumero_AOM());
        mnpMspScartiIn.setNumTelTim(abstractMspDTO.getNumero_TIM());
        mnpMspScartiIn.setPartitaIva(abstractMspDTO.getPartita_iva());
        mnpMspScartiIn.setPrefissoAom(abstractMspDTO.getPrefisso_AOM());
        mnpMspScartiIn.setPrefissoTim(abstractMspDTO.getPrefisso_TIM());
        mnpMspScartiIn.setRagioneSociale(abstractMspDTO.getDenominazione_societa());
        mnpMspScartiIn.setRecordScartato(abstractMspDTO.getRecordErrato());
        mnpMspScartiIn.setTecnologia(abstractMspDTO.getTecnologia());
        mnpMspScartiIn.setTipoDocumento(abstractMspDTO.getTipo_documento());
        mnpMspScartiIn.setTipoOperazione(abstractMspDTO.getTipo_operazione());
        mnpMspScartiIn.setTipoServizioSistemaMitt(abstractMspDTO.getTipo_servizio_sistema_mitt());
        
        return mnpMspScartiIn;
    }
    
    /**
     * Turns an inbound record back into a discard record, formatting the Date fields with the same
     * two patterns. This overload sets neither esito nor RecordScartato.
     */
    public AbstractMnpMspScartiIn createAbstractMnpMspScartiIn(AbstractMnpMspInRec abstractMnpMspInRec) throws Exception {
        AbstractMnpMspScartiIn mnpMspScartiIn = this.getAbstractMnpMspScartiIn();
        
        mnpMspScartiIn.setCodiceFiscale(abstractMnpMspInRec.getCodiceFiscale());
        mnpMspScartiIn.setCodiceDealer(abstractMnpMspInRec.getCodiceDealer());
        mnpMspScartiIn.setCodiceOperatoreDonating(abstractMnpMspInRec.getCodiceOperatoreDonating());
        mnpMspScartiIn.setCodicePrePostPagato(abstractMnpMspInRec.getCodicePrePostPagato());
        mnpMspScartiIn.setCodProfiloTariffario(abstractMnpMspInRec.getCodProfiloTariffario());
        mnpMspScartiIn.setCognomeCliente(abstractMnpMspInRec.getCognomeCliente());
        try {
            // If a date cannot be formatted, the stack trace is printed and "" is stored, so the
            // rest of the fields are still copied.
            mnpMspScartiIn.setDataCutOver(DateUtils.toString(abstractMnpMspInRec.getDataCutOver(), "yyyyMMdd"));
        } catch (Exception e) {
            e.printStackTrace();
            mnpMspScartiIn.setDataCutOver("");
        }
        try {
            mnpMspScartiIn.setDataRichiesta(DateUtils.toString(abstractMnpMspInRec.getDataRichiesta(), "yyyyMMddHHmmss"));
        } catch (Exception e) {
            e.printStackTrace();
            mnpMspScartiIn.setDataRichiesta("");
        }
        mnpMspScartiIn.setDescProfiloTariffario(abstractMnpMspInRec.getDescProfiloTariffario());
        mnpMspScartiIn.setFlagTc(abstractMnpMspInRec.getFlagTc());
        mnpMspScartiIn.setIccidAom(abstractMnpMspInRec.getIccidAom());
        mnpMspScartiIn.setIdreqInfobus(abstractMnpMspInRec.getIdreqInfobus());
        mnpMspScartiIn.setImsi(abstractMnpMspInRec.getImsi());
        mnpMspScartiIn.setNomeCliente(abstractMnpMspInRec.getNomeCliente());
        mnpMspScartiIn.setNumeroDocumento(abstractMnpMspInRec.getNumeroDocumento());
        mnpMspScartiIn.setNumTelAom(abstractMnpMspInRec.getNumTelAom());
        mnpMspScartiIn.setNumTelTim(abstractMnpMspInRec.getNumTelTim());
        mnpMspScartiIn.setPartitaIva(abstractMnpMspInRec.getPartitaIva());
        mnpMspScartiIn.setPrefissoAom(abstractMnpMspInRec.getPrefissoAom());
        mnpMspScartiIn.setPrefissoTim(abstractMnpMspInRec.getPrefissoTim());
        mnpMspScartiIn.setRagioneSociale(abstractMnpMspInRec.getRagioneSociale());
        mnpMspScartiIn.setTecnologia(abstractMnpMspInRec.getTecnologia());
        mnpMspScartiIn.setTipoDocumento(abstractMnpMspInRec.getTipoDocumento());
        mnpMspScartiIn.setTipoOperazione(abstractMnpMspInRec.getTipoOperazione());
        mnpMspScartiIn.setTipoServizioSistemaMitt(abstractMnpMspInRec.getTipoServizioSistemaMitt());
        
        return mnpMspScartiIn;
    }
    
    /**
     * Supplies the inbound record instance that createAbstractMnpMspInRec fills.
     */
    public abstract AbstractMnpMspInRec getAbstractMnpMspInRec();
    
    /**
     * Supplies the discard record instance that both createAbstractMnpMspScartiIn overloads fill.
     */
    public abstract AbstractMnpMspScartiIn getAbstractMnpMspScartiIn();
}
