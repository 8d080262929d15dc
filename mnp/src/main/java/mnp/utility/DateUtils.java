package mnp.utility;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 *
 * Operazioni principali date
 *
 *
 */

public class DateUtils
{
    public static final String DCO_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Compact form without separators, for example "20240305140709".
     */
    public static final String DATE_TIME_FORMAT_2 = "yyyyMMddHHmmss";
    public static final String TIME_FORMAT = "HH:mm";
    /**
     * A day-month-year date pattern, the same one toStringDcoDbcFX formats with.
     */
    public static final String TIME_FORMAT_NOT_DBCFX = "dd-MM-yyyy";

    public DateUtils()
            {
    }

    public static String getCurrentStringDate()
    {
        // Builds two quoted arguments, value then mask, for a database date-conversion call, for
        // example "'2024-03-05 14:07:09', 'yyyy-MM-dd HH24:mi:ss'".
        return "'"+toString(new Date())+" "+ getHourMinSec(new Date())+"', 'yyyy-MM-dd HH24:mi:ss'";
    }
    
    public static String getCurrentStringDateora()
    {
        return "'"+toString(new Date(), TIME_FORMAT_NOT_DBCFX)+" "+ getHourMinSec(new Date())+"', 'dd-MM-yyyy HH24:mi:ss'";
    }
    
    public static String getCurrentNomeFileStringDate()
    {
        // Concatenates yyyyMMdd and HHmmss with no separator, for example "20240305140709".
        return toStringFileName(new Date()) + getHourMinSecFileName(new Date());
    }



    public static boolean areEqual(Date data1, Date data2)
    {
        // Two nulls, or the same instance, are equal. One null alone is not.
        if(data1 == data2) return true;
        if(data1 == null) return false;
        if(data2 == null) return false;
        return data1.equals(data2);
    }

    public static Timestamp date2Timestamp(Date du )
    {
        if(du == null) return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(du);
        // Keeps the same millisecond instant. The calendar step does not alter it.
        Timestamp ds = new Timestamp(cal.getTime().getTime()) ;
        return  ds;
    }


    /**
     * Restituisce un oggetto Date con valore pari alla data corrente. Flag zeroHour indica se deve impostare ora/min/sec a zero
     */
    public static Date getCurrentSysDate(boolean zeroHour)
    {
        Date d = new Date();
        if(zeroHour && d != null)
        {
            return zeroHour(d);
        }

        return d;
    }

    public static Date getDateTime(ResultSet resultSet, String field) throws SQLException
    {
        // Works for any column whose object is a java.util.Date, including java.sql.Timestamp and
        // java.sql.Date. Other types throw ClassCastException.
        return (Date)resultSet.getObject(field);
    }

    /**
     * Trasforma la data in un oggetto java.util.Date
     */
    public static Date toDate(String d) throws Exception {
        if (d == null || d.trim().length() == 0)
            return null;

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

        Date data = null;

        // Parse strictly first. On failure, re-parse leniently and accept the result only if
        // formatting it back gives exactly the input. For example, "30/02/2024" parses leniently
        // to 1 March and formats back as "01/03/2024", so the strict ParseException is rethrown. A
        // ParseException from the lenient parse propagates instead.
        try {
            sdf.setLenient(false);
            data = sdf.parse(d);
        }
        catch (ParseException pEx) {
            // Leniency is switched on only for this fallback, so the round-trip check below is
            // what decides acceptance.
            sdf.setLenient(true);
            data = sdf.parse(d);

            //verifico la non validità della data andando a notare se nell'Epoch salta qualche anno
            String tempStr = sdf.format(data);

            //se la data è diversa
            if (!d.equals(tempStr))
            {
                throw pEx;
            }
        }

        if (data == null)
        {
            throw new Exception("Formato della data non valido");
        }

        return data;
    }

    public static Date getTodayWithHour(String ora) throws Exception
    {
        try
        {
        Date  data_odierna = new Date();
        String data = DateUtils.toString(data_odierna);

        // ora must complete "yyyy-MM-dd HH:mm:ss", for example "08:30:00". An empty ora leaves
        // "yyyy-MM-dd " (11 characters), which gets no padding and fails to parse.
        String data_ora = data + " " +ora;

        Date oggi_vero = DateUtils.toDateHourBis(data_ora);


        return oggi_vero;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
    }

    public static Date getTomorrowWithHour(String ora) throws Exception
    {
        try
        {
            Date  data_odierna = new Date();
            String data = DateUtils.toString(data_odierna);
            //aggiungo un giorno per avere domani
            String domani = aggiungiGiorniLavorativi(data,1);
            String data_ora = domani + " " +ora;

            Date domani_vero = DateUtils.toDateHourBis(data_ora);

            return domani_vero;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
    }



    /**
     *
     * Trasforma un oggetto stringa in un oggetto java.util.Date, secondo il formato yyyy-MM-dd
     *
     */
    public static Date toDco(String d) throws Exception
    {
        return toDate(d, DCO_FORMAT);
    }

    /**
     * Trasforma un oggetto stringa in un oggetto java.util.Date, secondo il formato indicato.
     */
    public static Date toDate(String d, String format) throws Exception
    {
        if (d == null || d.trim().length() == 0) return null;

        SimpleDateFormat sdf = new SimpleDateFormat( format);
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

        Date data = null;

        // Same strict-then-lenient round-trip check as toDate(String), but with the caller's
        // pattern. parse(String) reads from the start and does not require the whole text to
        // match.
        try {
            sdf.setLenient(false);
            data = sdf.parse(d);
        }
        catch (ParseException pEx) {
            sdf.setLenient(true);
            data = sdf.parse(d);

            //verifico la non validità della data andando a notare se nell'Epoch salta qualche anno
            String tempStr = sdf.format(data);

            //se la data è diversa
            if (!d.equals(tempStr))
                throw pEx;
        }

        if (data == null)
            throw new Exception("Formato della data non valido");

        return data;
    }

    /**
     * Trasforma un oggetto stringa in un oggetto java.util.Date, secondo il formato indicato,
     * senza impostare il fuso orario.
     */
    public static Date toDateNoTz(String d, String format) throws Exception
    {
        if (d == null || d.trim().length() == 0) return null;

        SimpleDateFormat sdf = new SimpleDateFormat( format);

        Date data = null;

        // Same round-trip check, but parsing in the JVM default zone instead of ECT.
        try {
            sdf.setLenient(false);
            data = sdf.parse(d);
        }
        catch (ParseException pEx) {
            sdf.setLenient(true);
            data = sdf.parse(d);

            //verifico la non validità della data andando a notare se nell'Epoch salta qualche anno
            String tempStr = sdf.format(data);

            //se la data è diversa
            if (!d.equals(tempStr))
                throw pEx;
        }

        if (data == null)
            throw new Exception("Formato della data non valido");

        return data;
    }
    
    /**
    *  viene trasformata una data secondo il formato e la locale indicati
    */
    public static Date toDateLocale(String d, String format, Locale locale) throws Exception
    {
    	   if (d == null || d.trim().length() == 0) return null;

	        SimpleDateFormat sdf = new SimpleDateFormat( format, locale);
	        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
	
	        Date data = null;
	
	        // Same round-trip check. Month and day names are read in the given locale.
	        try {
	            sdf.setLenient(false);
	            data = sdf.parse(d);
	        }
	        catch (ParseException pEx) {
	            sdf.setLenient(true);
	            data = sdf.parse(d);
	
	            //verifico la non validità della data andando a notare se nell'Epoch salta qualche anno
	            String tempStr = sdf.format(data);
	
	            //se la data è diversa
	            if (!d.equals(tempStr))
	                throw pEx;
	        }
	
	        if (data == null)
	                  throw new Exception("Formato della data non valido");
	       return data; 
    }



    public static Date stringToDate(String d) throws Exception
    {
    	  // Parses in the JVM default zone with no strictness setting and no null check.
    	  SimpleDateFormat FORMATTER = (SimpleDateFormat)
   	      SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.LONG,SimpleDateFormat.LONG,Locale.getDefault());
   	      FORMATTER.applyPattern("yyyy-MM-dd");
	      
   	     return FORMATTER.parse(d);
    }

    /**
     * Trasforma la data in un oggetto java.util.Date
     */
    public static Date toDateHour(String d) throws Exception
    {
        if (d == null || d.trim().length() == 0)
            return null;


        // The length is tested on the trimmed text, but the suffix is appended to d as given:
        // "05/03/2024" becomes "05/03/2024 00:00:00".
        if(d.trim().length() <= 10)
            d += " 00:00:00";
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

        Date data = null;

        try {
            sdf.setLenient(false);
            data = sdf.parse(d);
        }
        catch (ParseException pEx) {
            sdf.setLenient(true);
            data = sdf.parse(d);

            //verifico la non validità della data andando a notare se nell'Epoch salta qualche anno
            String tempStr = sdf.format(data);

            //se la data è diversa
            if (!d.equals(tempStr))
            {
                throw pEx;
            }
        }

        if (data == null)
        {
            throw new Exception("Formato della data non valido");
        }

        return data;
    }

    /**
     * Trasforma la data in un oggetto java.util.Date
     */
    public static Date toDateHourBis(String d) throws Exception
    {
        if (d == null || d.trim().length() == 0)
            return null;


        // Same padding rule: "2024-03-05" becomes "2024-03-05 00:00:00".
        if(d.trim().length() <= 10)
            d += " 00:00:00";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

        Date data = null;

        try {
            sdf.setLenient(false);
            data = sdf.parse(d);
        }
        catch (ParseException pEx) {
            sdf.setLenient(true);
            data = sdf.parse(d);

            //verifico la non validità della data andando a notare se nell'Epoch salta qualche anno
            String tempStr = sdf.format(data);

            //se la data è diversa
            if (!d.equals(tempStr))
            {
                throw pEx;
            }
        }

        if (data == null)
        {
            throw new Exception("Formato della data non valido");
        }


        return data;
    }


    /**
     * Formats in ECT, not the JVM default zone, so the date follows ECT day boundaries. A null
     * date gives "".
     */
    public static String toString(Date d) {
        if (d == null)
            return "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        TimeZone tz = TimeZone.getTimeZone("ECT");
        if(tz != null)
            sdf.setTimeZone(tz);

        return sdf.format(d);

    }

    public static String toStringFileName(Date d) {
        if (d == null)
            return "";


        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        TimeZone tz = TimeZone.getTimeZone("ECT");
        if(tz != null)
            sdf.setTimeZone(tz);

        return sdf.format(d);

    }
    
    /**
     * Restituisce la data nel formato yyyyMMddHHmmss, secondo il fuso Europe/Rome
     */
    public static String toStringDateForSLA(Date d) {
        if (d == null)
            return "";

        // Uses Europe/Rome rather than ECT, for example "20240305140709". The value is also
        // printed to standard output.
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.DATE_TIME_FORMAT_2);
        TimeZone tz = TimeZone.getTimeZone("Europe/Rome");
        if(tz != null)
            sdf.setTimeZone(tz);
        System.out.println("Data restituita dalla toStringDateForSLA" +sdf.format(d));
        return sdf.format(d);

    }
    
    public static String toStringDcoDbcFX(Date d) throws Exception {
        if (d == null)
            return "";

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        TimeZone tz = TimeZone.getTimeZone("ECT");
        if(tz != null)
            sdf.setTimeZone(tz);

        return sdf.format(d);
    }

    public static String toStringStandard(Date d) {
        if (d == null)
            return "";


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

        return sdf.format(d);
    }

    public static String toStringDDMMMYYYYHHMMSS() {
        Date d = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        return sdf.format(d);
    }

    public static String standardDateFormat(String d) throws Exception {
        if (d == null)
            return "";
        // d must be dd/MM/yyyy, as toDate(String) expects. Blank text yields a null date.
        return toStringStandard(toDate(d));
    }




    /**
     * Trasforma l'oggetto in una stringa della forma dd/MM/yyyy HH:mm:ss
     */
    public static String toStringHour(Date d) {
        if (d == null)
            return "";


        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

        return sdf.format(d);
    }

    public static String getHour(Date d) {
        if (d == null)
            return "";

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

        return sdf.format(d);
    }

    public static String getYear(Date d)
    {
        if (d == null)
            return "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

        return sdf.format(d);
    }

    public static String getHourMinSec(Date d) {
        if (d == null)
            return "";


        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

        return sdf.format(d);
    }
    
    public static String getHourMinSecFileName(Date d) {
        if (d == null)
            return "";


        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

        return sdf.format(d);
    }

    public static Timestamp toTimestamp(String s) throws Exception
    {
        // Input is dd/MM/yyyy. Blank input gives null.
        return DateUtils.date2Timestamp(DateUtils.toDate(s)) ;
    }

   public static Date zeroHour(Date d)
    {
        if(d == null) return null;

        // Midnight in the JVM default zone, whereas the formatters here use ECT. Milliseconds keep
        // their value.
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        return cal.getTime();
    }


    /**
     * Aggiunge alla data indicata un numero di giorni <B>lavorativi</B>
     */

    public static String aggiungiGiorniLavorativi(String dataRicezione,int giorni) throws Exception
    {
      ImpostaDate id= new ImpostaDate();
      return id.aggiungiGiorni(dataRicezione,giorni);
    }

   public static Date aggiungiGiorniLavorativi(Date data, int giorni) throws Exception
     {
         // Like aggiungiGiorniSolari(Date), the time of day is lost in the yyyy-MM-dd round trip.
         return toDate(aggiungiGiorniLavorativi(toString(data,DCO_FORMAT), giorni), DCO_FORMAT);
     }

     public static boolean isFestivity(String dataRicezione)  throws Exception
    {
   	 int aa=0; int gg=0; int mm=0;
   	 // Expects "yyyy-MM-dd" at fixed offsets. Short input throws StringIndexOutOfBoundsException
   	 // and non-digits throw NumberFormatException.
   	 aa =     Integer.parseInt(dataRicezione.substring(0,4));
   	 // Calendar months are 0-based, so "2024-12-25" becomes (2024, 11, 25).
   	 mm =     Integer.parseInt(dataRicezione.substring(5,7)) -1;
   	 gg =     Integer.parseInt(dataRicezione.substring(8,10));

   	 GregorianCalendar cal = new GregorianCalendar(aa, mm, gg);

   	 ImpostaDate id = new  ImpostaDate();

   	 return id.isFestivity(cal);
    }


public static String toStringBis(Date d)
{
    if (d == null)
        return "";


    SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
    TimeZone tz = TimeZone.getTimeZone("ECT");
    if(tz!=null)
        sdf.setTimeZone(tz);

    return sdf.format(d);
}

public static String toDcoString(Date d)
{
    return toString(d, DCO_FORMAT);
}

public static String toString(Date d, String format)
{
    if (d == null)
        return "";

    SimpleDateFormat sdf = new SimpleDateFormat(format);
    TimeZone tz = TimeZone.getTimeZone("ECT");
    if(tz!=null)
        sdf.setTimeZone(tz);

    return sdf.format(d);
}

/**
 *  trasforma la data secondo il formato e la locale indicati, in maiuscolo
 */
public static String toStringLocale(Date d, String format, Locale locale)
{
    if (d == null)
        return "";

    SimpleDateFormat sdf = new SimpleDateFormat(format,locale);
    TimeZone tz = TimeZone.getTimeZone("ECT");
    if(tz!=null)
        sdf.setTimeZone(tz);

    // restituisce il mese in MAIUSCOLO
    return sdf.format(d).toUpperCase(); 
}

/* metodo deputato a fornire la data corrente anno, mese, giorno ore, minuti e secondi*/
public static String getCurrentStringDateEstesa()
{
    return toStringEstesa(new Date())+" "+ getHourMinSec(new Date());
}
/* metodo deputato a fornire la data nel formato dd MMM yyyy*/
public static String toStringEstesa(Date d) {
    if (d == null)
        return "";

    // MMM uses the default locale's month abbreviation.
    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
    TimeZone tz = TimeZone.getTimeZone("ECT");
    if(tz != null)
        sdf.setTimeZone(tz);

    return sdf.format(d);
}
    
   /* 
    * Porta una data con ora nella forma dd/MM/yyyy hh:mm:ss
    * */
    public static String toItalianStringHour(String sData) throws Exception
    {
            String sNewData = "";
            if(sData!=null && !sData.equals(""))
            {

                String sAnno = "";
                String sMese = "";
                String sGior = "";
                String sOra  = "";
                String sFirst = "";
                String sSecond= "";
                String sThird= "";

                // The first '-' picks the separator, falling back to '/'. With neither, the result
                // is "".
                int indice = sData.indexOf('-');

                if(indice<0)
                    indice = sData.indexOf('/');
                if(indice<0)
                    return sNewData;


                // A separator at index 4 means year first: "2024-03-05 14:07" becomes "05/03/2024
                // 14:07". Input shorter than 11 characters throws StringIndexOutOfBoundsException.
                if(indice==4)//inversione
                {
                    sAnno = sData.substring(0,4);
                    sMese = sData.substring(5,7);
                    sGior = sData.substring(8,10);
                    sOra  = sData.substring(11);

                    sNewData = sGior+"/"+sMese+"/"+sAnno+" "+sOra;
                }
                else
                {
                    // Assumes a two-digit second field, a four-digit year and a separator before
                    // the time. The time is taken from indice+9 onward.
                    sFirst = sData.substring(0,indice);
                    sSecond= sData.substring(indice+1,indice+3);
                    sThird= sData.substring(indice+4,indice+8);
                    sOra  = sData.substring(indice+9);

                    // A second field above 12 cannot be a month, so the first two fields are
                    // swapped: "03-25-2024 10:00" becomes "25/03/2024 10:00". Otherwise the input
                    // is returned unchanged, separators included.
                    if(Integer.parseInt(sSecond)>12)//inversione
                        sNewData = sSecond+"/"+sFirst+"/"+sThird+" "+sOra;
                    else
                        sNewData = sData;

                }
            }
            return sNewData;

    }

    public static String toItalianString(String sData) throws Exception
    {
            String sNewData = "";
            if(sData!=null && !sData.equals(""))
            {

                String sAnno = "";
                String sMese = "";
                String sGior = "";

                //Inversione
                {
                    // Fixed positions assume yyyy?MM?dd with any separator: "2024-03-05" becomes
                    // "05/03/2024". Nothing is validated, and fewer than 10 characters throws.
                    sAnno = sData.substring(0,4);
                    sMese = sData.substring(5,7);
                    sGior = sData.substring(8,10);

                    sNewData = sGior+"/"+sMese+"/"+sAnno;
                }
            }
            return sNewData;

    }

// rimuove l'ora da sData
        public static String troncaOra(String sData) throws Exception
    {
            String sNewData = "";
            if(sData!=null && !sData.equals(""))
            {

               // Keeps everything before the first space: "2024-03-05 14:07" becomes "2024-03-05".
               // Text with no space is returned whole.
               int spazio = sData.indexOf(" ");
               sNewData = spazio >= 0 ? sData.substring(0, spazio) : sData;

            }
            return sNewData;

    }


/* metodo deputato ad aggiungere un dato numero di giorni solari*/
    public static Date aggiungiGiorniSolari(Date inputDate, int numGiorni) throws Exception
    {
        // Round-trips through yyyy-MM-dd, so the time of day is dropped and the result is midnight
        // in ECT.
        return toDate(aggiungiGiorniSolari(toString(inputDate), numGiorni),DCO_FORMAT);
    }
    
    /* metodo deputato ad aggiungere un dato numero di giorni solari*/
    public static String aggiungiGiorniSolari(String inputDate, int numGiorni) throws Exception
    {
     try
     {
      // numGiorni may be negative. For example, "2024-02-28" plus 2 gives "2024-03-01", because
      // 2024 has 29 February. The input must be yyyy-MM-dd, and empty input yields a null date,
      // which setTime rejects.
      Date data = DateUtils.toDate(inputDate,DCO_FORMAT);
      TimeZone tz = TimeZone.getTimeZone("Europe/Rome");
      Calendar calendar = new GregorianCalendar(tz);
      calendar.setTime(data);
      calendar.add(Calendar.DATE, numGiorni);
      return toString(calendar.getTime());
     }
     catch (Exception ex)
     {
        ex.printStackTrace();
        throw ex;
     }
    }

    /**
     *
     * Converte un oggetto java.util.Date nel corrispondente oggetto java.sql.Date
     */
    public static java.sql.Date date2sqlDate(Date du)
    {
        if(du == null) return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(du);
        // The time of day is kept in the millis, not truncated.
        java.sql.Date ds = new java.sql.Date(cal.getTime().getTime()) ;
        return  ds;
    }

    /**
     *
     * Converte un oggetto java.sql.Date in un oggetto java.util.Date
     */
    public static Date sqlDate2date(java.sql.Date sqlData)
    {
        if(sqlData == null) return null;
        return new Date(sqlData.getTime());
    }
    
    /**
     *
     * Converte un oggetto java.sql.Timestamp in un oggetto java.util.Date
     */
    public static Date timestamp2date(Timestamp sqlTimeStamp)
    {
        if(sqlTimeStamp == null) return null;
        return new Date(sqlTimeStamp.getTime());
    }



    /**
     * metodo che fa un parsing della stringa secondo un dato pattern
     */
    public static Date toDateFormat(String d, String format) throws Exception {

        if (d == null || d.trim().length() == 0) return null;

        SimpleDateFormat sdf = new SimpleDateFormat( format);
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

        Date data = null;

        // Same strict-then-lenient round-trip check as toDate(String, String).
        try {
            sdf.setLenient(false);
            data = sdf.parse(d);
        }
        catch (ParseException pEx) {
            sdf.setLenient(true);
            data = sdf.parse(d);

            //verifico la non validità della data andando a notare se nell'Epoch salta qualche anno
            String tempStr = sdf.format(data);

            //se la data è diversa
            if (!d.equals(tempStr))
                throw pEx;
        }

        if (data == null)
            throw new Exception("Formato della data non valido");

        return data;
    }

    /**
     * Imposta ora, minuti e secondi della data indicata
     */
    public static Date setHourAndMinute(Date data, int hour, int minute, int second)
    {
        // Hour, minute and second are set in ECT. Milliseconds and the date part keep their
        // values.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("ECT"));
        cal.setTime(data);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE,minute);
        cal.set(Calendar.SECOND , second);

        return cal.getTime();
    }

    public static String dateToString(Date d, String pattern)
    {
        if (d == null) return "";

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));

        return sdf.format(d);
    }

    /**
     * metodo che va a comparare la data di input alla data corrente
     * @param d
     * @return vale -1 se la data di input è precedente ad oggi
     *         vale 0 se la data di input è uguale ad oggi
     *         vale 1  se la data di input è successiva ad oggi
     */
    public static int compare(Date d)
    {
    	// Both calendars use the JVM default zone, and only the calendar day is compared. A time
    	// later today still returns 0. A null d throws NullPointerException.
    	Calendar calendarToday = GregorianCalendar.getInstance();
       	Calendar calendarP     = GregorianCalendar.getInstance();

       	calendarP.setTime(d);

       	int doyToday  = calendarToday.get(Calendar.DAY_OF_YEAR);
       	int doyPassed = calendarP.get(Calendar.DAY_OF_YEAR);

       	int moyToday  = calendarToday.get(Calendar.MONTH);
        int moyPassed = calendarP.get(Calendar.MONTH);

        int yoyToday  = calendarToday.get(Calendar.YEAR);
        int yoyPassed = calendarP.get(Calendar.YEAR);


       	if(yoyPassed > yoyToday)
       	{
       		return 1;
       	}
       	else if(yoyPassed < yoyToday)
       	{
       		return -1;
        }
       	else//includo il caso in cui siamo nello stesso anno
       	{
       		if (moyPassed > moyToday)
       		{
       			return 1;
       		}
       		else if(moyPassed < moyToday)
        	{
       			return -1;
        	}
       		else//includo il caso in cui siamo nello stesso mese
       		{
       			// Year and month are already equal here, so comparing day-of-year orders the days
       			// within the month.
       			if(doyPassed == doyToday)
       			{
           			return 0;
           		}
           		else if(doyPassed > doyToday)
           		{
           			return 1;
           		}
           		else
           		{
           			return -1;
           		}
           	}
       	}


    }
    
    /**
     * Converte una Date in un XMLGregorianCalendar con la sola data (anno, mese, giorno)
     */
    public static XMLGregorianCalendar fromDateToGregorian(Date date) throws DatatypeConfigurationException {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        // Calendar months are 0-based and XML months 1-based, hence +1. Leaving time and timezone
        // undefined serialises a bare date such as "2024-03-05". The fields come from the JVM
        // default zone.
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(gc.get(GregorianCalendar.YEAR),
                                            gc.get(GregorianCalendar.MONTH) + 1,
                                            gc.get(GregorianCalendar.DAY_OF_MONTH),
                                            DatatypeConstants.FIELD_UNDEFINED,
                                            DatatypeConstants.FIELD_UNDEFINED,
                                            DatatypeConstants.FIELD_UNDEFINED,
                                            DatatypeConstants.FIELD_UNDEFINED,
                                            DatatypeConstants.FIELD_UNDEFINED);

    }
}
