/*
 * Provides reusable checks for the format of incoming field values. It covers characters that
 * break XML, blank values, date parsing, MSISDN/IMSI/MSS code lengths, Y/N flags, forbidden
 * substrings, allowed-value lists and operator codes, looked up in the database or the operator
 * registry. The boolean checks report a bad value by returning false rather than throwing. The
 * length limits are static fields, shared by every instance and subclass.
 */
package mnp.systemcontroller.formatcontroller;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashSet;
import java.util.Vector;

import mnp.database.AnagOperatori;
import mnp.database.dao.OloDAO;
import mnp.objects.TCConstants;
import mnp.objects.dao.Olo;
import mnp.utility.DateUtils;

public class FormatController {
	
	//Parametri....
	protected static int NUM_PREFIX_LENGTH = 3;
	protected static int CCC_LENGTH = 2;
	public static int MIN_LENGTH_MSISDN = 9;
	public static int MAX_LENGTH_MSISDN = 13;
	public static int LENGTH_IMSI = 15;
	public static int LENGTH_COD_MSS = 1;

	/**
	 * Scans left to right and returns the first '<' or '>' found, else the literal "OK", so
	 * callers must compare the result with "OK"; e.g. "a<b>" gives "<".
	 */
	protected static String isValidXMLData(String inStr) {
		HashSet inValidData = new HashSet();
		inValidData.add("<");
		inValidData.add(">");
		String temp;
		for(int i =0; i< inStr.length();i ++){
			temp = String.valueOf(inStr.charAt(i));
			if (inValidData.contains(temp)){
				return temp;
			}
		}
		return "OK";
	}//isValidXMLData
	
	/**
	 * Treats null, empty and whitespace-only strings alike as null.
	 */
	public boolean isNull(String cod){
		if(cod==null||cod.trim().length()==0)
			return true;
		else
			return false;
	}//isNull
	
	/**
	 * Validity means only that DateUtils parses the text without throwing; any exception,
	 * including one from null input, yields false.
	 */
	protected boolean checkDataisOk(String sData)
	{
		try{
			DateUtils.stringToDate(sData); //controllare formato data
			return true;
		}catch(Exception e){
			return false;
		}
	
	}//checkDataisOk
	
	protected boolean checkDataisOk(String sData, String format)
	{
		try{
			DateUtils.toDate(sData, format); //controllare formato data
			return true;
		}catch(Exception e){
			return false;
		}
	
	}//checkDataisOk
	
	/**
	 * Compares car with each single character of s, stopping at the first hit; an empty s, or a
	 * car longer than one character, gives false.
	 */
	protected boolean is_in(String s, String car)	{
		boolean isin = false;
		int i = 0;
		String c;
		while(i < s.length() && isin == false)	{
			c = String.valueOf(s.charAt(i));
			isin = c.equals(car);
			i++;
		}
		return isin;
	}//is_in
	
	/**
	 * Needs 9 to 13 characters that Long.parseLong accepts; 13 digits still fit in a long, so no
	 * valid-length digit string overflows.
	 */
	protected boolean verifica_MSISDN(String msisdn){
		if (msisdn.length() < MIN_LENGTH_MSISDN || msisdn.length() > MAX_LENGTH_MSISDN)
			return false;
		try	{
			long i;
			i = Long.parseLong(msisdn);
		}	catch (Exception e) {
			return false;
		}
		return true;
	}//verifica_MSISDN
	
	/**
	 * Only the length (15) is checked, not whether the characters are digits.
	 */
	protected boolean verifica_IMSI(String imsi){
		if(imsi.length() != LENGTH_IMSI)
			return false;
		return true;
	}//verifica_IMSI
	
	/**
	 * Accepts exactly one character among I, C and D; a null cod throws inside the try and comes
	 * back as false.
	 */
	protected boolean verifica_COD_MSS(String cod){
		try	{
			if(cod.length() != LENGTH_COD_MSS) return false;
			char c = cod.charAt(0);
			switch(c){
			case 'I': 	return true;
			case 'C': 	return true;
			case 'D': 	return true;
			}//switch
			return false;
		} catch (Exception e) {
			return false;
		}
		
			
	}//verifica_COD_MSS
	
	/**
	 * Null becomes "", strings up to len are returned as is, longer ones are cut, e.g. ("ABCDEF",
	 * 3) gives "ABC".
	 */
	protected String truncString(String val, int len){
		if (val == null )return "";
		if (val.length()<= len) return val;
		return val.substring(0, len);
	}//truncString
	
	/**
	 * Queries the database on every call and does an exact, case-sensitive match against each
	 * operator's desc_olo; a database failure prints a message and returns false.
	 */
	public boolean checkCod_Op_Donating(String codOpDon)
	{
		Vector vect = new Vector();
		Olo[] olo = null;
		OloDAO oloDAO = new OloDAO();
        try {
			olo = oloDAO.getOloByTerzeParti();
		}
		catch (Exception ex) {
			System.out.println("Problemi di connessione al db");
			return false;
		}
		

		for (int i = 0; i < olo.length; i++)
		{
			vect.addElement(olo[i].getDesc_olo());
		}

		if (vect.contains(codOpDon))
			return true;
		else
			return false;
		
	}//checkCod_Op_Donating
	
	/**
	 * Controlla se il codice operatore donating e' un operatore valido in anagrafica.
	 * 
	 * @param codOpDon
	 * @return boolean
	 */
	public boolean checkCod_Op_DonatingKitAprile09(String codOpDon) {
		return AnagOperatori.isValidOperator(codOpDon);
	}//checkCod_Op_DonatingKitAprile09
	
	/**
	 * Static, so usable without an instance; null, empty, non-numeric or out-of-long-range text
	 * returns false.
	 */
	public static boolean verifica_Num(String num){
		try	{
			long l;
			l = Long.parseLong(num);
		}	catch (Exception e) {
			return false;
		}
		return true;
	}//verifica_Num
	
	/**
	 * Blank values are rejected; otherwise only Y or N pass, in either case.
	 */
	public boolean verificaFlagTrasferimentoCredito(String flag){
		if(!isNull(flag)){
			if (!flag.equalsIgnoreCase("Y") &&
				!flag.equalsIgnoreCase("N"))
			{
				return false;
			}
		}
		else return false;				
		
		return true;
	}//verificaFlagTrasferimentoCredito
	
	/**
	 * Same rule as verificaFlagTrasferimentoCredito: non-blank and Y or N, case-insensitive.
	 */
	public boolean verificaFlagFurto(String flag){
		if(!isNull(flag)){
			if (!flag.equalsIgnoreCase("Y") && 
					!flag.equalsIgnoreCase("N"))
			{
				return false;
			}
		}
		else return false;				
		
		return true;
		
	}//verificaFlagFurto
	
	public boolean verificaFlagPrevalidazione(String flag){
		if(!isNull(flag)){
			if (!flag.equalsIgnoreCase("Y") && 
					!flag.equalsIgnoreCase("N"))
			{
				return false;
			}
		}
		else return false;				
		
		return true;
		
	}//verificaFlagPrevalidazione
	
	/**
	 * False when the id is blank or contains any entry of TCConstants.LITERAL_NON_CONSENTITI as a
	 * substring; the loop keeps scanning after a hit, but the result stays false.
	 */
	public boolean verificaIdContratto(String idContratto)	{
		boolean toReturn = true;
		if (!isNull(idContratto)){
			for (int i=0; i< TCConstants.LITERAL_NON_CONSENTITI.length ; i++){
				if (idContratto.indexOf(TCConstants.LITERAL_NON_CONSENTITI[i])!=-1){
					toReturn = false;
				}
			}
		}
		else toReturn = false;
		return toReturn;
	}//verificaIdContratto
	
	/**
	 * Forces '.' as decimal separator and disables grouping whatever the default locale, e.g.
	 * 1234.5f with "0.00" gives "1234.50".
	 */
	protected String formatFloat(float number,String format){
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		DecimalFormat myFormatter = new DecimalFormat(format, dfs);
		myFormatter.setGroupingUsed(false);
		return myFormatter.format(number);
	}//formatFloat
	
	 /**
	  * Case-insensitive Y/N check; null gives false because equalsIgnoreCase(null) is false.
	  */
	 protected boolean verificaFlagPrjHoc(String flagPrjHoc){
		if ("N".equalsIgnoreCase(flagPrjHoc) || "Y".equalsIgnoreCase(flagPrjHoc))
			return true;
		else
			return false;
	}//verificaFlagPrjHoc
    
    /**
     * Returns true when the code is null or blank and false when it has content.
     */
    protected boolean verificaCodGruppoNotNull(String codiceGruppo) {
		if (codiceGruppo != null && codiceGruppo.trim().length() != 0 && !(codiceGruppo.equalsIgnoreCase("")))
			return false;
		else
			return true;
	}//verificaCodGruppoNotNull
	
    /**
     * Rejects any '<', '>' or double quote; the argument must not be null.
     */
    protected boolean verificaCodGruppo(String codiceGruppo) {
		if (codiceGruppo.indexOf("<") >= 0 ||
			codiceGruppo.indexOf(">") >= 0 ||
			codiceGruppo.indexOf("\"") >= 0)
				return false;
		else
			return true;
		
	}//verificaCodGruppo
    
    /**
     * A blank value passes; otherwise the trimmed text must parse as a long.
     */
    protected boolean verificaMsisdnParliSubito(String msisdnParliSubito){
	    	try
	    	{
		    if (!isNull(msisdnParliSubito)) {
		    	long l = Long.parseLong(msisdnParliSubito.trim());
		    	msisdnParliSubito = msisdnParliSubito.trim();
		    }
		    return true;
	    	}
	    	catch (Exception e) {
	    		return false;
	    	}
    }//verificaMsisdnParliSubito
    
    //Verifica se il dato passato è incluso nell'elenco dei dati accettati
    public boolean verificaDominio(String toVerify, String[] dominio){
    	// Exact, case-sensitive equality; an empty domain array always yields false.
    	for(int i=0; i<dominio.length; i++){
    		if (toVerify.equals(dominio[i]))
    			return true;
    	}//for
    	return false;
    }//verificaDominio
    
    //Verifica che il dato passato non contenga nessuno dei caratteri indicati
    public boolean verificaCaratteriNonPresenti(String toVerify, String[] caratteri){
    	// Each entry is searched as a substring, so entries can be longer than one character.
    	for(int i=0; i<caratteri.length; i++){
    		if (toVerify.indexOf(caratteri[i]) != -1)
    			return false;
    	}//for
    	return true;
    }//verificaCaratteriNonPresenti
    
    //Controlla che il flag sia ad Y oppure ad N
    public boolean checkFlagYNNotNull(String flag) {
		// Unlike verificaFlagPrjHoc this is case-sensitive: "y" is rejected.
		return !isNull(flag) && verificaDominio(flag, new String[]{"Y" , "N"});
	}//checkFlagYNNotNull
    
}//FormatController
