package mnp.utility.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mnp.utility.Resources;

/**
 * Classe helper per identificare l'orario nel quale espletare la richiesta al gestore interessato.
 * L'orario viene determinato in base al MSISDN del numero oggetto della richiesta (pari o dispari)
 */

public class GISPTimeUtil {

    public static String getOrarioEspletamentoTerzeParti(String msisdn) {
        return GISPTimeUtil.getOrarioEspletamento(msisdn,Resources.getOraCessTPPari(), Resources.getOraCessTPDisp());
    }

    public static String getOrarioEspletamentoCessazioniAbb(String msisdn) {
        return GISPTimeUtil.getOrarioEspletamento(msisdn, Resources.getOraCessAbbPari(), Resources.getOraCessAbbDisp());
    }
    
    public static String getOrarioEspletamentoCessazioniPP(String msisdn) {
        
        String orarioDispari = Resources.getOraCessPPDisp();
        String orarioPari = Resources.getOraCessPPPari();
        
        return GISPTimeUtil.getOrarioEspletamento(msisdn, orarioPari, orarioDispari);
    
    }    

    //Parte privata di elaborazione del numero
    private static String getOrarioEspletamento(String msisdn, String orarioInizioPari, String orarioInizioDispari) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss"); //Formato utilizzato
        Calendar cal = Calendar.getInstance();

        try {
            // The last two digits choose the start time by parity and are also added as minutes. A
            // number ending in 47 with an odd start of 10:00:00 gives 10:47:00. If any argument is
            // null, the current time is returned.
            if ((msisdn != null) && (orarioInizioDispari != null) && (
                    orarioInizioPari != null)) {
                //Estraggo le ultime due cifre del numero
                int numero = Integer.parseInt(msisdn.substring(msisdn.length() - 2, msisdn.length()));

                //Estraggo l'ora iniziale
                Date orarioIniziale = null;

                if (numero % 2 == 0) { //Pari
                    orarioIniziale = df.parse(orarioInizioPari);

                } else {
                    orarioIniziale = df.parse(orarioInizioDispari); //Dispari
                }

                cal.setTime(orarioIniziale);
                // Up to 99 minutes are added and only HH:mm:ss is printed, so 23:30:00 plus 45
                // shows 00:15:00.
                cal.add(Calendar.MINUTE, numero);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a number shorter than two characters or one with non-digits,
            // returns the odd start time with no minutes added.
            return orarioInizioDispari;
        }

        return df.format(cal.getTime());
    }
}
