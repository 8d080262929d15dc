/*
 * Date utilities working on zero-padded yyyy-MM-dd strings that count only non-festive days.
 * isFestivity decides each day by combining Easter Monday, computed per year, with the day/month
 * and weekday entries returned by Resources.getAllFestivita. addWorkingDay,
 * verificaManutenzioneProgrammata and aggiungiGiorni step a GregorianCalendar one day at a time
 * and call isFestivity at every step, so the table is fetched again for each day stepped.
 * confronto is a static day-distance check that uses no holidays.
 */
package mnp.utility;

import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class ImpostaDate {


	public boolean isFestivity(GregorianCalendar cal) {
		
		boolean isFestivity = false;
		
		int giorno = cal.get(GregorianCalendar.DAY_OF_MONTH);
		int mese = cal.get(GregorianCalendar.MONTH) + 1;
		int anno = cal.get(GregorianCalendar.YEAR);
		
		// Compares day-of-year, so the leap-year shift is handled inside getFestivitaPasquale.
		if(getFestivitaPasquale(anno) == cal.get(cal.DAY_OF_YEAR)) 
			isFestivity = true;
		Hashtable festivita = Resources.getAllFestivita();
		
		Enumeration keys = festivita.keys();
		while(keys.hasMoreElements()) {

			// Each value is SABATO or DOMENICA (any case) or "day/month", e.g. "25/12" becomes day
			// 25, month 12, compared with the 1-based month from above; a value with no slash
			// makes substring throw StringIndexOutOfBoundsException.
			String dataFestivita = (String)festivita.get((String)keys.nextElement());
			/*
			 * Gestisce i sabati e le domeniche come festività, pertanto non vengono
			 * conteggiati per il calcolo di un periodo.
			 */
			if(dataFestivita.equalsIgnoreCase("SABATO")) {
				if(cal.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SATURDAY)
					isFestivity = true;
				continue;
			}
			else if(dataFestivita.equalsIgnoreCase("DOMENICA")) {
				if(cal.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SUNDAY)
					isFestivity = true;
				continue;
			}
			
			int giornoFestivita = Integer.parseInt(dataFestivita.substring(0, dataFestivita.indexOf("/")));
			int meseFestivita = Integer.parseInt(dataFestivita.substring(dataFestivita.indexOf("/")+1));

			if(giorno == giornoFestivita && mese == meseFestivita) {
				isFestivity = true;
			}
		}
		
		return isFestivity;
	}
	
	// restituisce il giorno dell'anno del lunedì di Pasqua
	private int getFestivitaPasquale(int anno) {
		// Gregorian Easter computus done in doubles; m ends as the month (3 or 4) and j as the day
		// of Easter Sunday.
		Integer integer = new Integer(anno);
		
		double A = integer.doubleValue();
		double bisest = 0;
		
		if( ( ((A%4)==0) && ((A%100)!=0) ) || ((A%400)==0) )
			bisest = 1;
		double n = A % 19;
		double c = Math.floor(A/100);
		double u = A % 100;		
		double s = Math.floor(c/4);
		double t = c % 4;		
		double p = Math.floor((c+8)/25);
		double q = Math.floor((c-p+1)/3);		
		double e = (((19*n)+c-s-q)+15)%30;
		
		double b = Math.floor(u/4);
		double d = u%4;
		double l = (32+(2*t)+(2*b)-e-d)%7;
		double h = Math.floor((n+(11*e)+(22*l))/451);
		double m = Math.floor((e+l-(7*h)+114)/31);
		double j = (e+l-(7*h)+114)%31;
		j++;
		
		// 59 is the day count of January and February in a common year. Worked for 2024: n=10,
		// e=4, l=5, m=3, j=31, bisest=1, so Easter is day 60+31=91 (31 March) and Easter Monday
		// day 92.
		double xpasqua = 59 + bisest;
		
		if(m == 3)
			xpasqua += j;
		if(m == 4)
			xpasqua = xpasqua + 31 + j; 
		
		double xcarnevale = xpasqua - 49;
		double xmartedigrasso = xpasqua - 47;
		double xceneri = xpasqua - 46;		
		double xlunedidipasqua = xpasqua + 1;
		double xpalme = xpasqua - 7;		
		double xascensione = xpasqua + 39;
		double xpentecoste = xpasqua + 49;
		double xtrinita = xpasqua + 56;
		double xcorpusdomini = xpasqua + 60;
		double hgiorno = 0;

		Double dou = new Double(xlunedidipasqua);
		// Only Easter Monday is returned; the other offsets above are not used.
		return dou.intValue();
	}


	public String addWorkingDay(String Dins, int numberDay) {
		int aa = 0;
		int gg = 0;
		int mm = 0;
		// Fixed substring positions require exactly yyyy-MM-dd with zero padding; the separators
		// themselves are not checked.
		aa = Integer.parseInt(Dins.substring(0,4));
		mm = Integer.parseInt(Dins.substring(5,7)) - 1;
		gg = Integer.parseInt(Dins.substring(8,10));
		
		GregorianCalendar cal = new GregorianCalendar(aa, mm,gg);
		
		int i = 0;
		// The start day is never counted: the calendar moves first, and only non-festive days
		// advance i. With SABATO and DOMENICA in the table, a Friday plus 1 gives the following
		// Monday; numberDay of 0 or less returns the input date.
		while(i < numberDay) {
			cal.add(cal.DAY_OF_YEAR,1);
			if(!isFestivity(cal)) 
				i++;
		}
		
		
		String Sa = "" + cal.get(cal.YEAR);
		String Sm = "" + (cal.get(cal.MONTH)+1);
		String Sg = "" + cal.get(cal.DAY_OF_MONTH);		
		// Pads month and day to two digits so the output has the same format the method parses.
		Sm = Sm.length()==1?"0"+Sm:Sm;		
		Sg = Sg.length()==1?"0"+Sg:Sg;		
		return "" + Sa + "-" + Sm + "-" + Sg;

	}

	
	/**
	 * Approximates the days from richiesta_op to cut_over: in the same month it is gg-gg1,
	 * otherwise the days left in richiesta_op's month (30 for April, June, September, November, 28
	 * for February, 31 otherwise) plus gg. For example 2024-04-25 to 2024-05-03 gives 5+3=8, so
	 * true. The result is false above 10, and exactly 10 keeps the initial true; years are not
	 * compared.
	 */
	public static boolean confronto(String cut_over, String richiesta_op) {
		boolean tempo = true;

		int aa = 0;
		int gg = 0;
		int mm = 0;

		aa = Integer.parseInt(cut_over.substring(0,4));                       
		mm = Integer.parseInt(cut_over.substring(5,7)) -1;
		gg = Integer.parseInt(cut_over.substring(8,10));
		GregorianCalendar cal = new GregorianCalendar(aa,mm,gg);
		
		int aa1 = 0;
		int gg1 = 0;
		int mm1 = 0;
		aa1 = Integer.parseInt(richiesta_op.substring(0,4));
		mm1 = Integer.parseInt(richiesta_op.substring(5,7)) -1;
		gg1 = Integer.parseInt(richiesta_op.substring(8,10));
		GregorianCalendar cal1 = new GregorianCalendar(aa1,mm1,gg1);
		
		if (mm==mm1){
		  if(gg-gg1<10)tempo = true ;
		  if(gg-gg1>10)tempo = false;
		}else{		 
		  // mm1 è il mese a base zero: aprile, giugno, settembre, novembre
		  if(mm1==3||mm1==5||mm1==8||mm1==10){
			   int temp = 30-gg1;
			   if((temp+gg)<10)tempo = true ;
			   if((temp+gg)>10)tempo = false;
		   }else{
			  if(mm1==1){    //febbraio
				  int temp = 28-gg1;
				  if((temp+gg)<10)tempo = true ;
				  if((temp+gg)>10)tempo = false;
			  }else{
			    int temp = 31-gg1;
			    if((temp+gg)<10)tempo = true ;
			    if((temp+gg)>10)tempo = false;
			   }
		   }
		}
				
		return tempo;
	}

	public String verificaManutenzioneProgrammata(String cut_over) {
		
		int aa = 0;
		int gg = 0;
		int mm = 0;
		aa = Integer.parseInt(cut_over.substring(0,4));
		mm = Integer.parseInt(cut_over.substring(5,7)) - 1;
		gg = Integer.parseInt(cut_over.substring(8,10));
		
		GregorianCalendar cal = new GregorianCalendar(aa, mm,gg);
		
		// do-while always moves at least one day, so the result is the first non-festive day
		// strictly after cut_over, even when cut_over itself is a working day.
		do {
			cal.add(cal.DATE,1);
		} while(isFestivity(cal)); 	
		String mese = "" + (cal.get(cal.MONTH)+1);
		if(mese.length() == 1) 
			mese = "0" + mese;
		
		String giorno = "" + cal.get(cal.DAY_OF_MONTH); 
		if(giorno.length() == 1)
			giorno = "0" + giorno;
		String dat = "" + cal.get(cal.YEAR) + "-" + mese + "-" + giorno;
		
		return dat;
	}
	
	public String aggiungiGiorni(String data, int giorni)
	{
		int aa = 0;
		int gg = 0;
		int mm = 0;
		aa = Integer.parseInt(data.substring(0,4));
		mm = Integer.parseInt(data.substring(5,7)) - 1;
		gg = Integer.parseInt(data.substring(8,10));
		
		GregorianCalendar cal = new GregorianCalendar(aa, mm,gg);
		int conta=0;
		// Zero falls into the else branch with conta 0, so the loop never runs and the date is
		// returned unchanged.
		if (giorni>0)
		{
			conta=0;
			while (conta<giorni)
			{
				cal.add(cal.DATE,1);
				if(!isFestivity(cal)) 
					conta++;
			}
		}
		else
		{
			// Negative values walk backwards: -2 from a Tuesday, with no holidays in between,
			// gives the previous Friday if weekends are festive.
			conta = (-giorni);
			
			while (conta > 0)
			{
				cal.add(cal.DATE,-1);
				
				if(!isFestivity(cal))
				{
					conta--;
				}
			}
		}
		
		String mese = "" + (cal.get(cal.MONTH)+1);
		if(mese.length() == 1) 
			mese = "0" + mese;
		
		String giorno = "" + cal.get(cal.DAY_OF_MONTH); 
		if(giorno.length() == 1)
			giorno = "0" + giorno;
		String dat = "" + cal.get(cal.YEAR) + "-" + mese + "-" + giorno;
		
		return dat;
	}
}
