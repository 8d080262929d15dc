/*
 * Checks a new maximum validation date for a request and, if it is valid, computes the cut-over
 * date that follows from it. The checks run in order and the first that fails sets esito: empty
 * value, festivity, not strictly earlier than the current date, earlier than today, and today
 * after 16:00. On failure the cut-over fields and the old maximum date are returned blank. On
 * success the new cut-over date comes from RecipientDateManager and is returned with the old
 * values. A ModificaRichiesteResult goes to the page as resultBean, and the navigation target is
 * always "ModificaDettaglioRECIPIENT.do".
 */
package mnp.command;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.objects.DateEvent;
import mnp.objects.result.ModificaRichiesteResult;
import mnp.utility.DateUtils;
import mnp.utility.ImpostaDate;
import mnp.utility.date.RecipientDateManager;

public class ModificaDettaglioRECIPIENT extends AbstractCommand {
	
	@Override
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception {
		
		String retCommand = "ModificaDettaglioRECIPIENT.do";
		ModificaRichiesteResult modRichResult = new ModificaRichiesteResult();
		
		
		String idRichiesta = null;
		String sDataCutOverCalc_old = null;
        String sDataValMax = null;
        String sDataValMax_old = null;
		String sDataCutOver_old = null;
		String sDataRicezRich = null;
		String esito = "OK";
		String sOggi = null;
		
		Date dDataValMax = null;
        Date dDataValMax_old = null;
        Date dDataCutOver_old = null;
        Date dDataCutOverCalc_old = null;
		Date oggi = null;
		
		ImpostaDate impostaDate = new ImpostaDate();
		GregorianCalendar cal_oggi = new GregorianCalendar();
		DateEvent dateEvent = null;
		   
		String sDataCutOverCalc = null;
		String sDataCutOver = null;
		
		idRichiesta = req.getParameter("id_richiesta");
		
		sDataValMax = req.getParameter("data_val_max");
		sDataValMax_old = req.getParameter("data_val_max_old");
		sDataCutOverCalc_old = req.getParameter("data_cut_over_calc_old");
		sDataCutOver_old = req.getParameter("data_cut_over_old");
		
		sDataRicezRich = req.getParameter("data_ricezione_richiesta");

        try{
        	// set dei parametri in input, necessari per il calcolo delle date da modificare
        	if(!sDataValMax.equals("")) {
        		dDataValMax = DateUtils.toDate(sDataValMax, "dd/MM/yyyy");
        		dDataValMax_old = DateUtils.toDate(sDataValMax_old, "dd/MM/yyyy");
        		// Formatting and reparsing today's date drops the time, so oggi is midnight and a
        		// new date equal to today passes the before(oggi) check.
        		oggi = new Date(); 
        		sOggi = DateUtils.toString(oggi,"dd/MM/yyyy");
        		oggi = DateUtils.toDate(sOggi,"dd/MM/yyyy");
        		
        		// cal_oggi holds the new date despite its name, so isFestivity checks the proposed
        		// date, not today.
        		cal_oggi.setTime(dDataValMax);
       			if(impostaDate.isFestivity(cal_oggi)) 		
       				esito = "La nuova data validazione massima cade in un giorno di festivita'";
        		else if(!dDataValMax.before(dDataValMax_old))
        				esito = "La nuova data validazione massima deve essere minore di quella attuale";
        		else if(dDataValMax.before(oggi))
        				esito = "La nuova data validazione massima deve essere >= sysdate";
        		else if(!verifica_16(dDataValMax))
        				esito = "La nuova data validazione massima puo' essere = sysdate soltanto se non si sono superate le ore 16:00";
        	}
        	else esito = "La nuova data validazione massima non puo' essere nulla";
        	
        	// On failure only the entered data_val_max is echoed; every other date field is
        	// blanked.
        	if(!esito.equalsIgnoreCase("OK")) {
        		modRichResult.setData_cut_over_calc("");
        		modRichResult.setData_cut_over_calc_old("");
        		modRichResult.setData_cut_over("");
        		modRichResult.setData_cut_over_old("");
        		modRichResult.setData_val_max(sDataValMax);
        		modRichResult.setData_val_max_old("");
        	}
        	else {
        		
        		/*************** calcolo le nuove date da aggiornare *****************************/
        		

        		dateEvent = new DateEvent();
            		dateEvent.setEventID(61);
            		// The event ID 61 and the new maximum date are the inputs RecipientDateManager
            		// uses for the cut-over calculation.
            		dateEvent.setInputDate(sDataValMax, "dd/MM/yyyy");
        		sDataCutOverCalc = 
										DateUtils.toString(
															RecipientDateManager.getDateCutOverCalc(dateEvent),
        															"dd/MM/yyyy"
        													  );
        			// Both cut-over fields take the same computed value.
        			sDataCutOver = sDataCutOverCalc;
        		
        		modRichResult.setData_cut_over_calc(sDataCutOverCalc);
        		modRichResult.setData_cut_over_calc_old(sDataCutOverCalc_old);
        		modRichResult.setData_cut_over(sDataCutOver);
        		modRichResult.setData_cut_over_old(sDataCutOver_old);
        		modRichResult.setData_val_max(sDataValMax);
        		modRichResult.setData_val_max_old(sDataValMax_old);

        	}
        }
        catch(Exception e){
        	// Any parse or calculation error ends here and clears the dates the same way as a
        	// failed check.
        	esito = "Problemi generici nel calcolo delle nuove date";
        	modRichResult.setData_cut_over_calc("");
    		modRichResult.setData_cut_over_calc_old("");
    		modRichResult.setData_cut_over("");
    		modRichResult.setData_cut_over_old("");
    		modRichResult.setData_val_max(sDataValMax);
    		modRichResult.setData_val_max_old("");
        }
        
        modRichResult.setId_richiesta(idRichiesta);
        modRichResult.setEsito(esito);
		
		req.setAttribute("resultBean", modRichResult);
		
		return retCommand;
	}
	
	
	/**
	 * Returns true when dvm is not today, with both days formatted as dd/MM/yyyy in the "ECT"
	 * zone. When dvm is today it returns true only before 16:00:00, taken in the default-zone
	 * calendar: at 15:59 it is true, at 16:05 it is false.
	 */
	public boolean verifica_16(Date dvm) {
		
		Calendar oggi = null, oggi_16 = null;
		Date dOggi = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		String sDvm =  sdf.format(dvm);
		String sOggi = sdf.format(dOggi);
		
		if(!sDvm.equalsIgnoreCase(sOggi)) {
			return true;
		}
		else {
    		oggi = new GregorianCalendar();
    		oggi_16 = new GregorianCalendar();
    		oggi.setTime(dOggi);
    		oggi_16.setTime(dOggi);
			oggi_16.set(Calendar.HOUR_OF_DAY,16);
			oggi_16.set(Calendar.MINUTE,0);
			oggi_16.set(Calendar.SECOND,0);
			if(oggi.before(oggi_16))
				return true;
			else
				return false;
		}
	}
}
