/*
 * Validates an incoming number-portability XML file, either of requests (type N) or of responses
 * (type R), and turns each acceptable record into an MnpFenpXmlRichiesteIn row. Each public
 * controllaFileFenpIn method checks the file type, the sending operator and the file name through
 * checkFileNameFenp, then parses the XML through MnpFenpXAO. It then runs a check/crea pair per
 * item: a checkSingola method decides whether the item is acceptable and a crea method copies its
 * fields. Accepted rows are stored in the shared field richiesteFenpList, which getRisposteFenp
 * returns, so callers must run a controlla method first and read the rows before the next call
 * overwrites them. The result is a two-character code: 00 success, 01 bad name, 02 bad sender, 03
 * bad type, 04 no content, 05 bad records or a parse failure.
 */
package mnp.systemcontroller.formatcontroller;

import java.util.ArrayList;
import java.util.Date;

import mnp.database.hb.dto.MnpFenpXmlRichiesteIn;
import mnp.log.ProcessLogger;
import mnp.utility.DateUtils;
import mnp.xml.dao.MnpFenpXAO;
import mnp.xml.dao.fenp.request.Annullamento;
import mnp.xml.dao.fenp.request.Cessazione;
import mnp.xml.dao.fenp.request.ComunicazioneNP;
import mnp.xml.dao.fenp.request.ComunicazioneNPItem;
import mnp.xml.dao.fenp.request.Portin;
import mnp.xml.dao.fenp.request.Prenotifica_Donating;
import mnp.xml.dao.fenp.response.EsitoKO;
import mnp.xml.dao.fenp.response.Espletamento_Cessazione;
import mnp.xml.dao.fenp.response.Espletamento_Donor_RecipientDonating;
import mnp.xml.dao.fenp.response.Rimodulazione_DAC;
import mnp.xml.dao.fenp.response.Valid_Formale_Cessazione;
import mnp.xml.dao.fenp.response.Valid_Tecnica_Cessazione;

/**
 * Keeps per-call state in its fields, so checking a second file replaces whatever the first one
 * stored, and results must be read between calls.
 */
public class FenpInFormatController {
    
	/**
	 * Reason text for the most recently rejected request item, set by checkSingolaRichiestaFenp
	 * and never cleared on success, so after a clean file it still holds an earlier reason, or
	 * null if nothing was ever rejected.
	 */
	private String causaleScartoRichiestaFenp = null;
	/**
	 * Same role as causaleScartoRichiestaFenp, for response items checked by
	 * checkSingolaRispostaFenp.
	 */
	private String causaleScartoRispostaFenp = null;
	/**
	 * Accepted rows from the last checkFenpRequest or checkFenpResponse call, null until one of
	 * them completes. Both the request path and the response path write here, and the field is
	 * replaced only after a whole item list has been processed, so a controlla call that stops
	 * before that point leaves the previous file's rows in place.
	 */
	MnpFenpXmlRichiesteIn[] richiesteFenpList;
    
    /**
     * No setup is needed; all state is filled in by the check methods.
     */
    public FenpInFormatController() {
    }

    /**
     * Runs the request-file checks in a fixed order and stops at the first failure, so exactly one
     * code comes back: the type must be N, the sender must be TLC, the name must pass
     * checkFileNameFenp, the content must be non-blank, and every parsed item must pass
     * checkSingolaRichiestaFenp. Only when parsing and the item loop both complete is
     * richiesteFenpList rewritten.
     */
    public String controllaFileFenpInN(String fileName, String tipoFile, String oloMittente, String xml, ProcessLogger log) throws Exception {
		
		// The initial 00 is overwritten by whichever branch below is taken.
		String codice = "00";
		mnp.xml.dao.fenp.request.ComunicazioneNP listaRisposte = null;
		
		// The type is trimmed and compared ignoring case, so " n " is accepted at this step.
		if (tipoFile == null || tipoFile.trim().length() == 0 || !(tipoFile.trim().equalsIgnoreCase("N"))) {
			codice = "03";
			log.write("9999", "TIPOFILE ERRATO:" + tipoFile);
		}
		else {
			// Unlike the type, the sender is compared exactly: "tlc" or " TLC" yields 02, and the
			// trimmed length test only catches blank values.
			if (oloMittente == null || oloMittente.trim().length() == 0 || !(oloMittente.equals("TLC"))) {
				codice = "02";
				log.write("9999", "OLO ERRATO:" + oloMittente);
			}
			else {
				// checkFileNameFenp logs its own specific reason before this generic line is
				// written; it also requires the first part of the name to match tipoFile, so the
				// parameter and the name must agree.
				if (!checkFileNameFenp(fileName, tipoFile, log)) {
				    codice = "01";
				    log.write("9999", "NOME FILE FENP NON CORRETTO:" + fileName + "; OLOMITTENTE:" + oloMittente);
				}
				else {
				    log.write("9999", "NOME FILE FENP:" + fileName + "; Superati i controlli di validit\u00ef\u00bf\u00bd sui parametri");
			    
				    // Blank content is rejected before parsing, giving 04 rather than the 05 a
				    // parse error would produce.
				    if (xml == null || xml.trim().length() == 0) {
				        log.write("9999", "NOME FILE FENP:" + fileName + ";" + "FILE NON PRESENTE NELLA RICHIESTA DELL'OLO");
				        codice = "04";
				    }
				    else{
				        try{
				            // Any exception thrown by parsing or by the item checks below ends in
				            // the catch block with code 05.
				            listaRisposte = MnpFenpXAO.getListaRichiesteFenpN(xml);
				            // Invalid items do not stop the loop, and the valid ones are still
				            // collected into richiesteFenpList even when this returns false.
				            boolean richiesteCorrete = checkFenpRequest(listaRisposte, fileName);
				        
				            // Code 05 here does not empty the result: with three items, one of
				            // which has a non-numeric order code, the method returns 05 while
				            // getRisposteFenp yields the other two rows.
				            if(richiesteCorrete == false){
				                log.write("9999", "IL FILE RICEVUTO DA FENP: " + fileName + "; AL SUO INTERNO PRESENTA DEI RECORD FORMALMENTE NON CORRETTI");
								codice = "05";
				            }
				            else{
				                // Every item passed, so the logged count equals the number of
				                // items in the file.
				                log.write("9999", "ACQUISITE CORRETTAMENTE " + richiesteFenpList.length + " DA FENP ");
				                codice = "00";
				            }
				        }catch(Exception e){
						    // Catches every exception, including those raised while reading fields
						    // of a malformed item, and maps it to 05. richiesteFenpList keeps its
						    // earlier value because the array is assigned only after the item loop
						    // finishes.
						    log.write("9999", "FILE RICEVUTO DALL'OLO ERRATO: " + fileName + "; " + e.toString());
						    e.printStackTrace();
						    codice = "05";
					    }//fine try-catch
				    }//fine else 
			    }//fine else
			}//fine else
		}//fine else
		
		return codice;		
	}//fine metodo
    
    /**
     * Response-file counterpart of controllaFileFenpInN: it expects type R, parses with
     * getListaRisposteFenpR into the response-package model and validates with checkFenpResponse,
     * which also receives the logger. The codes and the order of checks are the same, and the
     * accepted rows go into the same richiesteFenpList field.
     */
    public String controllaFileFenpInR(String fileName, String tipoFile, String oloMittente, String xml, ProcessLogger log) throws Exception {
		
		
		String codice = "00";
		mnp.xml.dao.fenp.response.ComunicazioneNP listaRisposte = null;
		
		// Only R is accepted here, and checkFileNameFenp then requires the name to start with the
		// same type.
		if (tipoFile == null || tipoFile.trim().length() == 0 || !(tipoFile.trim().equalsIgnoreCase("R"))) {
			codice = "03";
			log.write("9999", "TIPOFILE ERRATO:" + tipoFile);
		}
		else {
			if (oloMittente == null || oloMittente.trim().length() == 0 || !(oloMittente.equals("TLC"))) {
				codice = "02";
				log.write("9999", "OLO ERRATO:" + oloMittente);
			}
			else {
				if (!checkFileNameFenp(fileName, tipoFile, log)) {
				    codice = "01";
				    log.write("9999", "NOME FILE FENP NON CORRETTO:" + fileName + "; OLOMITTENTE:" + oloMittente);
				}
				else {
				    log.write("9999", "NOME FILE FENP:" + fileName + "; Superati i controlli di validit\u00ef\u00bf\u00bd sui parametri");
			    
				    // As on the request path, blank content yields 04 without any parsing.
				    if (xml == null || xml.trim().length() == 0) {
				        log.write("9999", "NOME FILE FENP:" + fileName + ";" + "FILE NON PRESENTE NELLA RICHIESTA DELL'OLO");
				        codice = "04";
				    }
				    else{
				        
				        try{
							// The request and response packages each define their own
							// ComunicazioneNP, so the fully qualified response type is used here.
							listaRisposte = MnpFenpXAO.getListaRisposteFenpR(xml);
				            // Rejected responses are skipped, but the accepted ones are still
				            // stored even when the result is 05.
				            boolean richiesteCorrete = checkFenpResponse(listaRisposte, fileName, log);
				        
				            if(richiesteCorrete == false){
				                log.write("9999", "IL FILE RICEVUTO DA FENP: " + fileName + "; AL SUO INTERNO PRESENTA DEI RECORD FORMALMENTE NON CORRETTI");
								codice = "05";
				            }
				            else{
				                log.write("9999", "ACQUISITE CORRETTAMENTE " + richiesteFenpList.length + " DA FENP ");
				                codice = "00";
				            }
				        }catch(Exception e){
						    // Same catch-all mapping to 05 as the request path; the previous rows
						    // stay in richiesteFenpList if the loop did not finish.
						    log.write("9999", "FILE RICEVUTO DALL'OLO ERRATO: " + fileName + "; " + e.toString());
						    e.printStackTrace();
						    codice = "05";
					    }//fine try-catch
				    }//fine else
			    }//fine else
			}//fine else
		}//fine else
		
		return codice;			
    }//fine metodo

	/**
	 * Static name check shared by both paths; it returns false at the first rule that fails, after
	 * logging why. A valid name is exactly 31 characters long, ends in lowercase .xml and splits
	 * on underscores into type, NP, TLC, TIM, date and progressive. For a one-letter type the
	 * parts and separators add up as 1+1+2+1+3+1+3+1+8+1+5 = 27 characters, plus 4 for the
	 * extension, giving 31.
	 */
	public static boolean checkFileNameFenp(String fileNameWithEXT, String tipoFile, ProcessLogger log) {
        String fileName = null;
        
		// Controllo nome file vuoto
		if (fileNameWithEXT == null || fileNameWithEXT.trim().length() == 0) {
		    // Null and all-blank names are rejected first; the 31-character check then guarantees
		    // the substring offsets below are in range.
		    log.write("9999", "Nome file vuoto non valido");
		    return false;
		}
		// Nome del file senza lo spazio.
		fileNameWithEXT = fileNameWithEXT.trim();
		
		// Verifica della lunghezza
		if (fileNameWithEXT.length() != 31) {
			// The length is measured after trimming, so surrounding spaces are tolerated but any
			// other length fails.
			log.write("9999", "Lunghezza nome file errata (!=31)");
			return false;
		}

		// Verifica l'estensione.
		String ext = fileNameWithEXT.substring(fileNameWithEXT.length() - ".xml".length());
		if (!ext.equals(".xml")) {
			log.write("9999", "Estensione del file errata (" + ext + "!=" + ".xml" + ")");
			return false;
		}
		
		// Tronca l'estensione per lavorare sulle diverse parti del nome file.
		fileName = fileNameWithEXT.substring(0, fileNameWithEXT.length() - ".xml".length());

		// Controlla i componenti del nome file.
		String[] st = fileName.split("_");
		// Fewer than six parts fails. String.split drops trailing empty strings, so a name that
		// ends in underscores yields fewer parts.
		if (st.length < 6) {
			log.write("9999", "Numero componenti del nome file < " + 6);
			return false;
		}
		// Each position has its own rule; any part after the sixth matches no branch and is not
		// examined.
		for (int i = 0; i < st.length; i++) {
			// Parts 0 to 3 are compared ignoring case: part 0 against the caller's tipoFile, then
			// against the constants NP, TLC and TIM.
			String field = st[i];
			// Tipo File
			if (i == 0 && !field.equalsIgnoreCase(tipoFile)) {
				log.write("9999", "Tipo File (" + field + ") errato");
				return false;
			}
			// Prefisso costante
			if (i == 1 && !field.equalsIgnoreCase("NP")) {
				log.write("9999", "Prefisso Costante (" + field + ") errato <> " + "NP");
				return false;
			}
			// Nome mittente
			if (i == 2 && !field.equalsIgnoreCase("TLC")) {
				log.write("9999", "Nome mittente (" + field + ") errato");
				return false;
			}
			// Nome destinatario
			if (i == 3 && !field.equalsIgnoreCase("TIM")) {
				log.write("9999", "Nome destinatario (" + field + ") errato");
				return false;
			}
			// Data
			if (i == 4) {
				// The date part must parse as yyyyMMdd and also equal the current date formatted
				// the same way, so a name carrying the previous day's date is rejected, for
				// example a file named just before midnight and checked just after it.
				try {
					DateUtils.toDate(field, "yyyyMMdd");
					// Data del nome file uguale alla data odierna
					if (!field.equals(DateUtils.toString(new Date(), "yyyyMMdd"))) {
						log.write("9999", "La data del nomeFile non corrisponde alla data odierna");
						return false;						
					}
				}
				catch (Exception e) {
					// Any exception from DateUtils is reported as a bad date format; a well-formed
					// but different date is reported by the message above.
					log.write("9999", "Formato data (" + field + ") non valido");
					return false;
				}
			}
			// Progressivo (numerico a 5 cifre)
			if (i == 5) {
				// The progressive must parse as an int and have exactly five characters: 00042
				// passes, 42 fails the length check and 0004x fails the parse.
				try {
					Integer.parseInt(field);
				}
				catch (Exception e) {
					log.write("9999", "Formato progressivo (" + field + ") non valido");
					return false;
				}
				if (field.length() != 5) {
					log.write("9999", "Formato progressivo (" + field + ") non valido");
					return false;
				}
			}
		}
		// Reached only when every part has satisfied its rule.
		return true;
	}
    
    /**
     * Builds the request rows. Each item that passes checkSingolaRichiestaFenp is converted by
     * creaFenpRichiesteIn, and each item that fails only clears the returned flag. An empty item
     * array gives an empty result array and true.
     */
    private boolean checkFenpRequest(ComunicazioneNP listaRisposte, String fileName) throws Exception{
        
        ArrayList richOkList = new ArrayList();
        boolean fileFenpOK = true;
        
        // Items are visited in the order the parsed document returns them, and accepted rows keep
        // that order.
        ComunicazioneNPItem[] items = listaRisposte.getComunicazioneNPItem();
        
        for(int i=0; i<items.length; i++){
            // Conversion runs only after the check, which matters because creaFenpRichiesteIn
            // calls toDate on dates that the check has confirmed are non-null.
            if(checkSingolaRichiestaFenp(items[i])){
                richOkList.add(creaFenpRichiesteIn(items[i], fileName));
            }
            else{
				fileFenpOK = false;
            }
        }
        
		// The field is replaced in one step after the loop, so an exception partway through never
		// exposes a partial list through getRisposteFenp.
		richiesteFenpList = new MnpFenpXmlRichiesteIn[richOkList.size()];
		// toArray fills the pre-sized typed array and returns an MnpFenpXmlRichiesteIn[] rather
		// than an Object[], which is what makes the cast valid.
		richiesteFenpList = (MnpFenpXmlRichiesteIn[])richOkList.toArray(richiesteFenpList);
	    
        return fileFenpOK;
    }//fine metodo
    
    /**
     * Same collect-and-flag loop as checkFenpRequest, over response items, writing into the same
     * richiesteFenpList field.
     */
    private boolean checkFenpResponse(mnp.xml.dao.fenp.response.ComunicazioneNP listaRisposte, String fileName, ProcessLogger log) throws Exception{
        
        ArrayList respOkList = new ArrayList();
        boolean fileFenpOK = true;
        
        mnp.xml.dao.fenp.response.ComunicazioneNPItem[] items = listaRisposte.getComunicazioneNPItem();
        
        for(int i=0; i<items.length; i++){
            if(checkSingolaRispostaFenp(items[i])){
                respOkList.add(creaFenpRisposteIn(items[i], fileName, log));
            }
            else{
				fileFenpOK = false;
            }
        }
        
		richiesteFenpList = new MnpFenpXmlRichiesteIn[respOkList.size()];
		richiesteFenpList = (MnpFenpXmlRichiesteIn[])respOkList.toArray(richiesteFenpList);
	    
        return fileFenpOK;
    }//fine metodo
    
    /**
     * Decides acceptance by the runtime type of the request's choice value. Each recognised type
     * needs a fixed set of non-null fields and a codiceOrdine that parses as a long. On rejection
     * it records a reason naming the communication type in causaleScartoRichiestaFenp and returns
     * false.
     */
    private boolean checkSingolaRichiestaFenp(ComunicazioneNPItem risposta) throws Exception{
        
        boolean result = true;
        // The choice value is the concrete request object; the instanceof chain below dispatches
        // on it.
        Object element = risposta.getRichiesta().getChoiceValue();
        
        if (element instanceof Prenotifica_Donating) {
            Prenotifica_Donating valid = (Prenotifica_Donating) element;
            
            // The && chain is evaluated left to right and stops at the first null, and the
            // rejection reason does not say which field was missing.
            if(valid.getGrpLv1() != null && valid.getGrpLv3().getCodiceOpRecipient() != null
            && valid.getGrpLv1().getCodiceOrdine() != null && valid.getGrpLv1().getDataOrdine() != null
            && valid.getGrpLv1().getDirectoryNumber() != null && valid.getGrpLv3().getDataAttesaConsegnaServizio() != null
            && valid.getGrpLv2().getCognomeCliente_RagioneSociale() != null && valid.getCodiceSegreto() != null
            && valid.getGrpLv2().getTelefonoReferenteRichiedente() != null && valid.getGrpLv2().getEmailReferenteRichiedente() != null
            && valid.getGrpLv1().getDataInvioMessaggio() != null
            && valid.getGrpLv1().getDataOrdine() != null && valid.getGrpLv1().getIdentificativoOperatoreDonor() != null){
                //tutti i campi non nulli
                //controllo sul campo codiceOrdine
                try{
                    // Only whether the parse succeeds matters: 12345 passes, while 12A45, an empty
                    // string or a number beyond the long range throws and is rejected with the
                    // code quoted in the reason.
                    Long.parseLong(valid.getGrpLv1().getCodiceOrdine());
                }catch(Exception e){
                    causaleScartoRichiestaFenp = "Errore valorizzazione codice ordine (" + valid.getGrpLv1().getCodiceOrdine() + ")";
                    result = false;
                }
            }
            else{
                causaleScartoRichiestaFenp = "Dati mancanti per tipo comunicazione 3 - Prenotifica_Donating";
                result = false;
            }
        } else if (element instanceof Portin) {
            
        } else if (element instanceof Cessazione) {
            Cessazione valid = (Cessazione) element;
            
            // Cessazione needs fewer fields than Prenotifica_Donating: order data, rientro, the
            // donating and donor operators and the message date, but no customer contact data.
            if(valid.getGrpLv1() != null
            && valid.getGrpLv1().getCodiceOrdine() != null && valid.getGrpLv1().getDataOrdine() != null
            && valid.getRientro() != null && valid.getGrpLv1().getDirectoryNumber() != null
            && valid.getGrpLv1().getDataInvioMessaggio() != null
            && valid.getIdentificativoOperatoreDonating() != null
            && valid.getGrpLv1().getIdentificativoOperatoreDonor() != null){
                //tutti i campi non nulli
                //controllo sul campo codiceOrdine
                try{
                    Long.parseLong(valid.getGrpLv1().getCodiceOrdine());
                }catch(Exception e){
                    causaleScartoRichiestaFenp = "Errore valorizzazione codice ordine (" + valid.getGrpLv1().getCodiceOrdine() + ")";
                    result = false;
                }
            }
            else{
                causaleScartoRichiestaFenp = "Dati mancanti per tipo comunicazione 8 - Cessazione";
                result = false;
            }
        } else if (element instanceof Annullamento) {
            Annullamento valid = (Annullamento) element;
            
            // Annullamento is held to the same field list as Prenotifica_Donating.
            if(valid.getGrpLv1() != null && valid.getGrpLv3().getCodiceOpRecipient() != null
            && valid.getGrpLv1().getCodiceOrdine() != null && valid.getGrpLv1().getDataOrdine() != null
            && valid.getGrpLv1().getDirectoryNumber() != null && valid.getGrpLv3().getDataAttesaConsegnaServizio() != null
            && valid.getGrpLv2().getCognomeCliente_RagioneSociale() != null && valid.getCodiceSegreto() != null
            && valid.getGrpLv2().getTelefonoReferenteRichiedente() != null && valid.getGrpLv2().getEmailReferenteRichiedente() != null
            && valid.getGrpLv1().getDataInvioMessaggio() != null
            && valid.getGrpLv1().getDataOrdine() != null && valid.getGrpLv1().getIdentificativoOperatoreDonor() != null){
                //tutti i campi non nulli
                //controllo sul campo codiceOrdine
                try{
                    Long.parseLong(valid.getGrpLv1().getCodiceOrdine());
                }catch(Exception e){
                    causaleScartoRichiestaFenp = "Errore valorizzazione codice ordine (" + valid.getGrpLv1().getCodiceOrdine() + ")";
                    result = false;
                }
            }
            else{
                causaleScartoRichiestaFenp = "Dati mancanti per tipo comunicazione 11 - Annullamento";
                result = false;
            }
        } else {
            // A choice type not listed above is rejected, and the reason carries its class name.
            causaleScartoRichiestaFenp = "Tipo risposta Fenp non atteso: " + element.getClass().getName();
            result = false;
        }
        
        // result starts true, and only a failing branch clears it.
        return result;
    }//fine metodo
    
    /**
     * Response counterpart of checkSingolaRichiestaFenp, with five accepted types. For the
     * espletamento and rimodulazione types the fields sit under DatiNotifica groups; for the
     * cessazione types they sit directly under GrpLev1 and GrpLev3. Every type also needs a
     * numeric codiceOrdine.
     */
    private boolean checkSingolaRispostaFenp(mnp.xml.dao.fenp.response.ComunicazioneNPItem risposta) throws Exception{
        
        boolean result = true;
        // The choice value is the concrete response object dispatched on below.
        Object element = risposta.getRisposta().getChoiceValue();
        
        if (element instanceof Espletamento_Donor_RecipientDonating) {
            Espletamento_Donor_RecipientDonating valid = (Espletamento_Donor_RecipientDonating) element;
            
            // Besides the notification data, the donating operator from GrpLev4 is required.
            if(valid.getDatiNotifica().getGrpLev1() != null && valid.getDatiNotifica().getGrpLev2() != null
            && valid.getDatiNotifica().getGrpLev1().getCodiceOrdine() != null
            && valid.getDatiNotifica().getGrpLev1().getDataOrdine() != null
            && valid.getDatiNotifica().getGrpLev1().getDirectoryNumber() != null
            && valid.getDatiNotifica().getGrpLev2().getDataAttesaConsegnaServizio() != null
            && valid.getDatiNotifica().getGrpLev2().getCognomeCliente_RagioneSociale() != null
            && valid.getDatiNotifica().getGrpLev2().getCodiceSegreto() != null
            && valid.getDatiNotifica().getGrpLev2().getTelefonoReferenteRichiedente() != null
            && valid.getDatiNotifica().getGrpLev2().getEmailReferenteRichiedente() != null
            && valid.getDatiNotifica().getGrpLev1().getDataInvioMessaggio() != null
            && valid.getDatiNotifica().getGrpLev1().getDataOrdine() != null
            && valid.getDatiNotifica().getGrpLev1().getIdentificativoOperatoreDonor() != null
            && valid.getGrpLev4().getIdentificativoOperatoreDonating() != null){
                //tutti i campi non nulli
                //controllo sul campo codiceOrdine
                try{
                    Long.parseLong(valid.getDatiNotifica().getGrpLev1().getCodiceOrdine());
                }catch(Exception e){
                    causaleScartoRispostaFenp = "Errore valorizzazione codice ordine (" + valid.getDatiNotifica().getGrpLev1().getCodiceOrdine() + ")";
                    result = false;
                }
            }
            else{
                causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 7 - Notifica Espletamento";
                result = false;
            }
        } else if (element instanceof Espletamento_Cessazione) {
            Espletamento_Cessazione valid = (Espletamento_Cessazione) element;
            
            // GrpLev3 must be present because creaFenpRisposteIn reads its Telecom element
            // straight from the group. The completion date is mandatory because it is converted
            // with toDate unconditionally.
            if(valid.getGrpLev1() != null && valid.getGrpLev3() != null
            && valid.getGrpLev1().getCodiceOrdine() != null
            && valid.getGrpLev1().getDataOrdine() != null
            && valid.getGrpLev1().getDirectoryNumber() != null
            && valid.getGrpLev1().getDataInvioMessaggio() != null
            && valid.getDataEspletamentoOrdine() != null
            && valid.getGrpLev1().getIdentificativoOperatoreDonor() != null){
                //tutti i campi non nulli
                //controllo sul campo codiceOrdine
                try{
                    Long.parseLong(valid.getGrpLev1().getCodiceOrdine());
                }catch(Exception e){
                    causaleScartoRispostaFenp = "Errore valorizzazione codice ordine (" + valid.getGrpLev1().getCodiceOrdine() + ")";
                    result = false;
                }
            }
            else{
                causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 9 - Notifica Espletamento Cessazione";
                result = false;
            }
        } else if (element instanceof Rimodulazione_DAC) {
            Rimodulazione_DAC valid = (Rimodulazione_DAC) element;
            
            // Unlike Espletamento_Donor_RecipientDonating, the recipient operator code in GrpLev2
            // is also required here.
            if(valid.getDatiNotifica().getGrpLev1() != null && valid.getDatiNotifica().getGrpLev2() != null
            && valid.getDatiNotifica().getGrpLev2().getCodiceOpRecipient() != null
            && valid.getDatiNotifica().getGrpLev1().getCodiceOrdine() != null
            && valid.getDatiNotifica().getGrpLev1().getDataOrdine() != null
            && valid.getDatiNotifica().getGrpLev1().getDirectoryNumber() != null
            && valid.getDatiNotifica().getGrpLev2().getDataAttesaConsegnaServizio() != null
            && valid.getDatiNotifica().getGrpLev2().getCognomeCliente_RagioneSociale() != null
            && valid.getDatiNotifica().getGrpLev2().getCodiceSegreto() != null
            && valid.getDatiNotifica().getGrpLev2().getTelefonoReferenteRichiedente() != null
            && valid.getDatiNotifica().getGrpLev2().getEmailReferenteRichiedente() != null
            && valid.getDatiNotifica().getGrpLev1().getDataInvioMessaggio() != null
            && valid.getDatiNotifica().getGrpLev1().getIdentificativoOperatoreDonor() != null
            && valid.getGrpLev4().getIdentificativoOperatoreDonating() != null){
                //tutti i campi non nulli
                //controllo sul campo codiceOrdine
                try{
                    Long.parseLong(valid.getDatiNotifica().getGrpLev1().getCodiceOrdine());
                }catch(Exception e){
                    causaleScartoRispostaFenp = "Errore valorizzazione codice ordine (" + valid.getDatiNotifica().getGrpLev1().getCodiceOrdine() + ")";
                    result = false;
                }
            }
            else{
                causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 10 - Rimodulazione DAC";
                result = false;
            }
        } else if (element instanceof Valid_Formale_Cessazione) {
            Valid_Formale_Cessazione valid = (Valid_Formale_Cessazione) element;
            
            // EsitoVerifica is required because creaFenpRisposteIn reads its choice value to set
            // the outcome.
            if(valid.getGrpLev1() != null && valid.getGrpLev3() != null
            && valid.getGrpLev1().getCodiceOrdine() != null
            && valid.getGrpLev1().getDataOrdine() != null
            && valid.getGrpLev1().getDirectoryNumber() != null
            && valid.getEsitoVerifica() != null
            && valid.getGrpLev1().getIdentificativoOperatoreDonor() != null
            && valid.getGrpLev1().getDataInvioMessaggio() != null){
                //tutti i campi non nulli
                //controllo sul campo codiceOrdine
                try{
                    Long.parseLong(valid.getGrpLev1().getCodiceOrdine());
                }catch(Exception e){
                    causaleScartoRispostaFenp = "Errore valorizzazione codice ordine (" + valid.getGrpLev1().getCodiceOrdine() + ")";
                    result = false;
                }
            }
            else{
                causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 12 - Notifica Esito Verifiche Formali e Tecniche";
                result = false;
            }
        } else if (element instanceof Valid_Tecnica_Cessazione) {
            Valid_Tecnica_Cessazione valid = (Valid_Tecnica_Cessazione) element;
            
            // Same requirements as Valid_Formale_Cessazione.
            if(valid.getGrpLev1() != null && valid.getGrpLev3() != null
            && valid.getGrpLev1().getCodiceOrdine() != null
            && valid.getGrpLev1().getDataOrdine() != null
            && valid.getGrpLev1().getDirectoryNumber() != null
            && valid.getEsitoVerifica() != null
            && valid.getGrpLev1().getIdentificativoOperatoreDonor() != null
            && valid.getGrpLev1().getDataInvioMessaggio() != null){
                //tutti i campi non nulli
                //controllo sul campo codiceOrdine
                try{
                    Long.parseLong(valid.getGrpLev1().getCodiceOrdine());
                }catch(Exception e){
                    causaleScartoRispostaFenp = "Errore valorizzazione codice ordine (" + valid.getGrpLev1().getCodiceOrdine() + ")";
                    result = false;
                }
            }
            else{
                causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 12 - Notifica Esito Verifiche Formali e Tecniche";
                result = false;
            }
        } else {
            // A response type not listed above is rejected, and the reason carries its class name.
            causaleScartoRispostaFenp = "Tipo risposta Fenp non atteso: " + element.getClass().getName();
            result = false;
        }
        
        return result;
    }//fine metodo
    
    /**
     * Copies a validated response item into a new row. It relies on checkSingolaRispostaFenp
     * having passed, because required dates are converted with toDate and not null-checked first.
     * Each type sets its own tipoComunicazione code: 7, 9, 10, 12 or 13.
     */
    private MnpFenpXmlRichiesteIn creaFenpRisposteIn(mnp.xml.dao.fenp.response.ComunicazioneNPItem item, String fileName, ProcessLogger log) throws Exception{
        MnpFenpXmlRichiesteIn fenpIn = new MnpFenpXmlRichiesteIn();
        // Every row starts with daScodare 1 and the name of the file it came from.
        fenpIn.setDaScodare(new Long(1));
        fenpIn.setNomeFile(fileName);
        
        // This choice value was already classified by checkSingolaRispostaFenp, so the branches
        // here cover the same five types.
        Object element = item.getRisposta().getChoiceValue();
        
        if (element instanceof Espletamento_Donor_RecipientDonating) {
            Espletamento_Donor_RecipientDonating valid = (Espletamento_Donor_RecipientDonating) element;
            
            // codiceOrdine is stored unchanged as the request id; the check has only confirmed
            // that it parses as a long.
            fenpIn.setIdRichiesta(valid.getDatiNotifica().getGrpLev1().getCodiceOrdine());
            fenpIn.setTipoComunicazione("7");
            fenpIn.setDataOrdine(valid.getDatiNotifica().getGrpLev1().getDataOrdine().toDate());    //dataOrdine
            fenpIn.setDn(valid.getDatiNotifica().getGrpLev1().getDirectoryNumber());                //dn
            fenpIn.setDac(valid.getDatiNotifica().getGrpLev2().getDataAttesaConsegnaServizio().toDate());    //dac
            fenpIn.setCliente(valid.getDatiNotifica().getGrpLev2().getCognomeCliente_RagioneSociale());    //cliente
            fenpIn.setCodiceSegreto(valid.getDatiNotifica().getGrpLev2().getCodiceSegreto());           //codiceSegreto
            fenpIn.setTelefonoRichiedente(valid.getDatiNotifica().getGrpLev2().getTelefonoReferenteRichiedente());        //telefonoRichiedente
            fenpIn.setEMailRichiedente(valid.getDatiNotifica().getGrpLev2().getEmailReferenteRichiedente());    //eMailRichiedente
            fenpIn.setOperatoreDonor(valid.getDatiNotifica().getGrpLev1().getIdentificativoOperatoreDonor());  //operatoreDonor
            fenpIn.setDataInvioMessaggio((valid.getDatiNotifica().getGrpLev1().getDataInvioMessaggio() != null) ? valid.getDatiNotifica().getGrpLev1().getDataInvioMessaggio().toDate() : null);   //dataInvioMessaggio
            fenpIn.setOperatoreDonating((valid.getGrpLev4().getIdentificativoOperatoreDonating() != null) ? valid.getGrpLev4().getIdentificativoOperatoreDonating() : null);   //operatorDonating
            
        } else if (element instanceof Espletamento_Cessazione) {
            Espletamento_Cessazione valid = (Espletamento_Cessazione) element;
            
            fenpIn.setIdRichiesta(valid.getGrpLev1().getCodiceOrdine());
            fenpIn.setTipoComunicazione("9");
            fenpIn.setDataOrdine(valid.getGrpLev1().getDataOrdine().toDate());    //dataOrdine
            fenpIn.setDn(valid.getGrpLev1().getDirectoryNumber());                //dn
            // Customer details are optional for this type. They are copied only when GrpLev3
            // carries a Telecom element with a Rientro; otherwise dac, cliente, telefono and email
            // stay unset. codiceSegreto and the donating operator are never set for this type.
            if(valid.getGrpLev3().getTelecom() != null && valid.getGrpLev3().getTelecom().getRientro() != null){
                fenpIn.setDac(valid.getGrpLev3().getTelecom().getRientro().getDataAttesaConsegnaServizio().toDate());    //dac
                fenpIn.setCliente(valid.getGrpLev3().getTelecom().getRientro().getCognomeCliente_RagioneSociale());    //cliente
                fenpIn.setTelefonoRichiedente(valid.getGrpLev3().getTelecom().getRientro().getTelefonoReferenteRichiedente());        //telefonoRichiedente
                fenpIn.setEMailRichiedente(valid.getGrpLev3().getTelecom().getRientro().getEmailReferenteRichiedente());    //eMailRichiedente
            }
            fenpIn.setOperatoreDonor(valid.getGrpLev1().getIdentificativoOperatoreDonor());  //operatoreDonor
            fenpIn.setDataInvioMessaggio((valid.getGrpLev1().getDataInvioMessaggio() != null) ? valid.getGrpLev1().getDataInvioMessaggio().toDate() : null);   //dataInvioMessaggio
            // Only this type fills dataEspletamentoOrd.
            fenpIn.setDataEspletamentoOrd(valid.getDataEspletamentoOrdine().toDate());
            
        } else if (element instanceof Rimodulazione_DAC) {
            Rimodulazione_DAC valid = (Rimodulazione_DAC) element;
            
            fenpIn.setIdRichiesta(valid.getDatiNotifica().getGrpLev1().getCodiceOrdine());
            // Rimodulazione copies the same fields as type 7 and differs only in its communication
            // code.
            fenpIn.setTipoComunicazione("10");
            fenpIn.setDataOrdine(valid.getDatiNotifica().getGrpLev1().getDataOrdine().toDate());    //dataOrdine
            fenpIn.setDn(valid.getDatiNotifica().getGrpLev1().getDirectoryNumber());                //dn
            fenpIn.setDac(valid.getDatiNotifica().getGrpLev2().getDataAttesaConsegnaServizio().toDate());    //dac
            fenpIn.setCliente(valid.getDatiNotifica().getGrpLev2().getCognomeCliente_RagioneSociale());    //cliente
            fenpIn.setCodiceSegreto(valid.getDatiNotifica().getGrpLev2().getCodiceSegreto());           //codiceSegreto
            fenpIn.setTelefonoRichiedente(valid.getDatiNotifica().getGrpLev2().getTelefonoReferenteRichiedente());        //telefonoRichiedente
            fenpIn.setEMailRichiedente(valid.getDatiNotifica().getGrpLev2().getEmailReferenteRichiedente());    //eMailRichiedente
            fenpIn.setOperatoreDonor(valid.getDatiNotifica().getGrpLev1().getIdentificativoOperatoreDonor());  //operatoreDonor
            fenpIn.setDataInvioMessaggio((valid.getDatiNotifica().getGrpLev1().getDataInvioMessaggio() != null) ? valid.getDatiNotifica().getGrpLev1().getDataInvioMessaggio().toDate() : null);   //dataInvioMessaggio
            fenpIn.setOperatoreDonating((valid.getGrpLev4().getIdentificativoOperatoreDonating() != null) ? valid.getGrpLev4().getIdentificativoOperatoreDonating() : null);   //operatorDonating
            
        } else if (element instanceof Valid_Formale_Cessazione) {
            Valid_Formale_Cessazione valid = (Valid_Formale_Cessazione) element;
            
            fenpIn.setIdRichiesta(valid.getGrpLev1().getCodiceOrdine());
            fenpIn.setTipoComunicazione("12");
            fenpIn.setDataOrdine(valid.getGrpLev1().getDataOrdine().toDate());    //dataOrdine
            fenpIn.setDn(valid.getGrpLev1().getDirectoryNumber());                //dn
            // Customer details come from the optional Telecom/Rientro element, as for type 9.
            if(valid.getGrpLev3().getTelecom() != null && valid.getGrpLev3().getTelecom().getRientro() != null){
                fenpIn.setDac(valid.getGrpLev3().getTelecom().getRientro().getDataAttesaConsegnaServizio().toDate());    //dac
                fenpIn.setCliente(valid.getGrpLev3().getTelecom().getRientro().getCognomeCliente_RagioneSociale());    //cliente
                fenpIn.setTelefonoRichiedente(valid.getGrpLev3().getTelecom().getRientro().getTelefonoReferenteRichiedente());        //telefonoRichiedente
                fenpIn.setEMailRichiedente(valid.getGrpLev3().getTelecom().getRientro().getEmailReferenteRichiedente());    //eMailRichiedente
            }
            fenpIn.setOperatoreDonor(valid.getGrpLev1().getIdentificativoOperatoreDonor());  //operatoreDonor
            fenpIn.setDataInvioMessaggio((valid.getGrpLev1().getDataInvioMessaggio() != null) ? valid.getGrpLev1().getDataInvioMessaggio().toDate() : null);   //dataInvioMessaggio
            // The donating operator is set to null for both verification outcome types.
            fenpIn.setOperatoreDonating(null);   //operatorDonating
            
            // Outcome encoding: an EsitoKO choice gives esito 1 plus the rejection code and
            // description copied from it; any other choice gives esito 0 and leaves both rejection
            // fields unset.
            if(valid.getEsitoVerifica().getChoiceValue() instanceof EsitoKO){
                EsitoKO esito = (EsitoKO)valid.getEsitoVerifica().getChoiceValue();
                fenpIn.setEsito(new Long(1));
			    fenpIn.setCodiceMotivoRifiuto(new Long(esito.getCodiceMotivoRifiuto()));
			    fenpIn.setDescrizioneRifiuto(esito.getDescrizioneRifiuto());
            }
            else{
                fenpIn.setEsito(new Long(0));
                
            }
        } else if (element instanceof Valid_Tecnica_Cessazione) {
            Valid_Tecnica_Cessazione valid = (Valid_Tecnica_Cessazione) element;
            
            fenpIn.setIdRichiesta(valid.getGrpLev1().getCodiceOrdine());
            // Technical verification uses code 13 and the formal one above uses 12; the rest of
            // the mapping is identical.
            fenpIn.setTipoComunicazione("13");
            fenpIn.setDataOrdine(valid.getGrpLev1().getDataOrdine().toDate());    //dataOrdine
            fenpIn.setDn(valid.getGrpLev1().getDirectoryNumber());                //dn
            if(valid.getGrpLev3().getTelecom() != null && valid.getGrpLev3().getTelecom().getRientro() != null){
                fenpIn.setDac(valid.getGrpLev3().getTelecom().getRientro().getDataAttesaConsegnaServizio().toDate());    //dac
                fenpIn.setCliente(valid.getGrpLev3().getTelecom().getRientro().getCognomeCliente_RagioneSociale());    //cliente
                fenpIn.setTelefonoRichiedente(valid.getGrpLev3().getTelecom().getRientro().getTelefonoReferenteRichiedente());        //telefonoRichiedente
                fenpIn.setEMailRichiedente(valid.getGrpLev3().getTelecom().getRientro().getEmailReferenteRichiedente());    //eMailRichiedente
            }
            fenpIn.setOperatoreDonor(valid.getGrpLev1().getIdentificativoOperatoreDonor());  //operatoreDonor
            fenpIn.setDataInvioMessaggio((valid.getGrpLev1().getDataInvioMessaggio() != null) ? valid.getGrpLev1().getDataInvioMessaggio().toDate() : null);   //dataInvioMessaggio
            fenpIn.setOperatoreDonating(null);   //operatorDonating
            
            if(valid.getEsitoVerifica().getChoiceValue() instanceof EsitoKO){
                EsitoKO esito = (EsitoKO)valid.getEsitoVerifica().getChoiceValue();
                fenpIn.setEsito(new Long(1));
			    fenpIn.setCodiceMotivoRifiuto(new Long(esito.getCodiceMotivoRifiuto()));
			    fenpIn.setDescrizioneRifiuto(esito.getDescrizioneRifiuto());
            }
            else{
                fenpIn.setEsito(new Long(0));
                
            }
        }
        
        return fenpIn;
    }//fine metodo
    
    /**
     * Request counterpart of creaFenpRisposteIn: it maps Prenotifica_Donating to tipoComunicazione
     * 3 and Annullamento to 11 with the same field set, which differs only in the donating
     * operator.
     */
    private MnpFenpXmlRichiesteIn creaFenpRichiesteIn(ComunicazioneNPItem item, String fileName) throws Exception{
        MnpFenpXmlRichiesteIn fenpIn = new MnpFenpXmlRichiesteIn();
        fenpIn.setDaScodare(new Long(1));
        fenpIn.setNomeFile(fileName);
        
        // The dispatch repeats the type test already made by checkSingolaRichiestaFenp on the same
        // item.
        Object element = item.getRichiesta().getChoiceValue();
        
        if (element instanceof Prenotifica_Donating) {
            Prenotifica_Donating valid = (Prenotifica_Donating) element;
            
            fenpIn.setIdRichiesta(valid.getGrpLv1().getCodiceOrdine());
            fenpIn.setTipoComunicazione("3");
            fenpIn.setDataOrdine(valid.getGrpLv1().getDataOrdine().toDate());    //dataOrdine
            fenpIn.setDn(valid.getGrpLv1().getDirectoryNumber());                //dn
            // The delivery date comes from GrpLv3 and the customer data from GrpLv2, the same
            // groups the check examined.
            fenpIn.setDac(valid.getGrpLv3().getDataAttesaConsegnaServizio().toDate());    //dac
            fenpIn.setCliente(valid.getGrpLv2().getCognomeCliente_RagioneSociale());    //cliente
            fenpIn.setCodiceSegreto(valid.getCodiceSegreto());           //codiceSegreto
            fenpIn.setTelefonoRichiedente(valid.getGrpLv2().getTelefonoReferenteRichiedente());        //telefonoRichiedente
            fenpIn.setEMailRichiedente(valid.getGrpLv2().getEmailReferenteRichiedente());    //eMailRichiedente
            fenpIn.setOperatoreDonor(valid.getGrpLv1().getIdentificativoOperatoreDonor());  //operatoreDonor
            fenpIn.setDataInvioMessaggio((valid.getGrpLv1().getDataInvioMessaggio() != null) ? valid.getGrpLv1().getDataInvioMessaggio().toDate() : null);   //dataInvioMessaggio
            // The donating operator is not among the fields the check requires, so it may be null
            // here.
            fenpIn.setOperatoreDonating((valid.getIdentificativoOperatoreDonating() != null) ? valid.getIdentificativoOperatoreDonating() : null);   //operatorDonating
            
        } else if (element instanceof Annullamento) {
            Annullamento valid = (Annullamento) element;
            
            fenpIn.setIdRichiesta(valid.getGrpLv1().getCodiceOrdine());
            fenpIn.setTipoComunicazione("11");
            fenpIn.setDataOrdine(valid.getGrpLv1().getDataOrdine().toDate());    //dataOrdine
            fenpIn.setDn(valid.getGrpLv1().getDirectoryNumber());                //dn
            fenpIn.setDac(valid.getGrpLv3().getDataAttesaConsegnaServizio().toDate());    //dac
            fenpIn.setCliente(valid.getGrpLv2().getCognomeCliente_RagioneSociale());    //cliente
            fenpIn.setCodiceSegreto(valid.getCodiceSegreto());           //codiceSegreto
            fenpIn.setTelefonoRichiedente(valid.getGrpLv2().getTelefonoReferenteRichiedente());        //telefonoRichiedente
            fenpIn.setEMailRichiedente(valid.getGrpLv2().getEmailReferenteRichiedente());    //eMailRichiedente
            fenpIn.setOperatoreDonor(valid.getGrpLv1().getIdentificativoOperatoreDonor());  //operatoreDonor
            fenpIn.setDataInvioMessaggio((valid.getGrpLv1().getDataInvioMessaggio() != null) ? valid.getGrpLv1().getDataInvioMessaggio().toDate() : null);   //dataInvioMessaggio
            // Annullamento rows always carry a null donating operator, unlike Prenotifica_Donating
            // rows.
            fenpIn.setOperatoreDonating(null);   //operatorDonating
            
        }
        
        return fenpIn;
    }//fine metodo
	
	/**
	 * Returns the rows stored by the last completed check, or null if none has completed. The
	 * field itself is returned, so changes the caller makes to the array are seen by later callers
	 * until the next check replaces it.
	 */
	public MnpFenpXmlRichiesteIn[] getRisposteFenp(){
		return this.richiesteFenpList;
	}

}
