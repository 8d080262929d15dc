/*
 * Constants for a file exchange: two-character outcome codes with matching Italian descriptions,
 * placeholder contact values, pieces used to build file names, a records-per-file count and
 * communication-type codes for the num_t tag. getDescErrorOlo is the one method, and it links each
 * outcome code to its description.
 */
package mnp.objects;

public class FenpMap {
 /**
  * Codes are zero-padded two-character strings compared with equals, so "0" or "5" will not match
  * "00" or "05".
  */
 public static final String PARAM_UPLOAD_OK  = "00" ;
 public static final String PARAM_NOME_FILE_ERRATO  = "01" ;
 public static final String PARAM_NOME_OPERATORE_ERRATO  = "02" ;
 public static final String PARAM_TIPO_FILE_ERRATO  = "03" ;
 public static final String PARAM_NO_FILE  = "04" ;
 public static final String PARAM_FILE_ERRATO  = "05" ;
 public static final String DESC_PARAM_UPLOAD_OK  = "File trasferito correttamente";
 public static final String DESC_PARAM_NOME_FILE_ERRATO  = "Nome file non valido";
 public static final String DESC_PARAM_NOME_OPER_ERRATO  = "Nome Operatore non valido";
 public static final String DESC_PARAM_TIPO_FILE_ERRATO  = "Tipo file non valido";
 public static final String DESC_PARAM_NO_FILE  = "File non presente";
 public static final String DESC_PARAM_FILE_ERRATO  = "File non valido";
 
 /**
  * Per recapito
  */
 public static final String EMAIL_FITTIZIA  = "ZZZ" ;
 public static final String RECAPITO_FITTIZIO  = "YYY" ;
 
 /**
  * File-name pieces (types N and R, the "_" separator, operator codes, the NP prefix, the length
  * 31 and the .xml extension) are only declared here. Nothing in this class checks a name against
  * them.
  */
 public static final String TIPO_FILE_N  = "N" ;
 public static final String TIPO_FILE_R  = "R" ;
 public static final String SEPARATOR  = "_" ;
 public static final String CODICE_OPERATORE_TIM  = "TIM" ;
 public static final String CODICE_OPERATORE_TLC  = "TLC" ;
 public static final String NP_FILENAME  = "NP" ;
 public static final int FILENAME_LENGTH_FENP = 31;
 public static final String EXT   = ".xml" ;
 
 public static final int N_RECORD_X_FILE = 100;
 
 /**
  * Tipo comunicazione da inserire nel tag num_t nel caso di file di tipo N
  */
 public static final String TIP_COM_PRENOTIFICA_NP   = "3" ;
 public static final String TIP_COM_NOTIFICA_ESPL    = "7" ;
 public static final String TIP_COM_CESSAZIONE       = "8" ;
 public static final String TIP_COM_ESPL_CESSAZIONE  = "9" ;
 public static final String TIP_COM_RIMODULAZIONE_DAC  = "10" ;
 public static final String TIP_COM_ANNULLAMENTO       = "11" ;
 public static final String TIP_COM_ESITO_VER_FORM     = "12" ;
 public static final String TIP_COM_ESITO_VER_TECN     = "13" ;
 
 /**
  * Walks an if/else chain of equals calls and returns the description paired with the code, for
  * example "03" gives "Tipo file non valido". equals is called on codError itself, so a null
  * argument throws NullPointerException before any branch runs. A normal return is never null.
  */
 public static String getDescErrorOlo (String codError) throws UnsupportedOperationException {
   String ret = null;
   if (codError.equals(PARAM_UPLOAD_OK)) {
     ret = DESC_PARAM_UPLOAD_OK;
   } else if (codError.equals(PARAM_NOME_FILE_ERRATO)) {
     ret = DESC_PARAM_NOME_FILE_ERRATO;
   } else if (codError.equals(PARAM_NOME_OPERATORE_ERRATO)) {
     ret = DESC_PARAM_NOME_OPER_ERRATO;
   } else if (codError.equals(PARAM_TIPO_FILE_ERRATO)) {
     ret = DESC_PARAM_TIPO_FILE_ERRATO;
   } else if (codError.equals(PARAM_NO_FILE)) {
     ret = DESC_PARAM_NO_FILE;
   } else if (codError.equals(PARAM_FILE_ERRATO)) {
     ret = DESC_PARAM_FILE_ERRATO;
   } else {
     // Any code outside "00" to "05" ends here, with the bad code appended to the message.
     throw new UnsupportedOperationException("invalid codError:"+codError);
   }
   return ret;
 }
 
}
