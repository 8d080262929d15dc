/*
 * Adds an activity type and a cut-over date to an SmsLista entry, and writes them as one separated
 * line.
 */
package mnp.objects.dao;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SmsL1V extends SmsLista {
    private static final long serialVersionUID = 1L;


    private String TIPO_ATTIVITA;     //RECIPIENT 
    private Date DATA_CUT_OVER;  


    public String getTIPO_ATTIVITA() {
        return TIPO_ATTIVITA;
    }

    public void setTIPO_ATTIVITA(String TIPO_ATTIVITA) {
        this.TIPO_ATTIVITA = TIPO_ATTIVITA;
    }

    public Date getDATA_CUT_OVER() {
        return DATA_CUT_OVER;
    }

    public void setDATA_CUT_OVER(Date DATA_CUT_OVER) {
        this.DATA_CUT_OVER = DATA_CUT_OVER;
    }


    @Override
    public String creaRiga() throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        // A null date gives an empty field. Otherwise the date prints as day, month abbreviation
        // in the default locale and year, uppercased, with a fixed midnight time appended: day 5
        // of March in an English locale gives 05-MAR-yyyy 00:00:00.
        String dco = (this.getDATA_CUT_OVER()==null)?"":sdf.format(getDATA_CUT_OVER()).toUpperCase()+" 00:00:00";

        // Unlike SmsL1, there is no extra closing separator, so four fields give four separators.
        String linea="";
        linea += this.ID_RICHIESTA + separatore;
        linea += this.MSISDN + separatore;
        linea += this.TIPO_ATTIVITA + separatore;
        linea += dco + separatore;
        return linea;
    }
}
