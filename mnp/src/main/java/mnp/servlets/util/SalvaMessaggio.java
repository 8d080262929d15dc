/*
 * Persists and updates text payloads in Oracle tables over JDBC. A long string is split into
 * consecutive 4000-character slices, and each slice becomes one inserted row. All rows of one
 * payload carry the same file name and date, so they can be grouped later, and cancellaJMS removes
 * them together by file name. salvaJMS opens and closes its own connection through connessionaDB,
 * while insertInputFile and flagFile use a connection that the caller owns and that stays open.
 * The synchronized methods share the class lock, so only one of them runs at a time.
 */
package mnp.servlets.util;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SalvaMessaggio {
  public SalvaMessaggio() {
  }
  /**
   * Writes messaggio into MNP_appoggio as slices. For example, a 9000-character message gives rows
   * for [0,4000), [4000,8000) and [8000,9000); iInizio then reaches 12000 and the loop stops. An
   * empty message still inserts one row holding an empty slice. A null message throws before the
   * try block. Any database error, including a null connection from connessionaDB, is only logged
   * and is not rethrown.
   */
  public synchronized static void salvaJMS(String messaggio, String nomefile, String data, String utente, String pwd, String sid) {
    System.out.println("SalvaMessaggio:salvaJMS:inizio");
    Connection con = connessionaDB(utente,pwd,sid);
    String s = "";
    String sql = "";
    int iInizio = 0;
    int iFine = 4000;
    int iRet = 0;
    int iGiro = 0;
    int lunghezza = messaggio.length();
    PreparedStatement st=null;
    try{
	  // il messaggio viene salvato a blocchi di 4000 caratteri
	  while (iGiro == 0){
        System.out.println("SalvaMessaggio:salvaJMS:iFine/lunghezza/iInizio " + iFine + " " + lunghezza + " " + iInizio);
        // Clamps the last slice to the end of the string so substring does not run past it.
        if (iFine > lunghezza){
          iFine = lunghezza;
        }
        s = messaggio.substring(iInizio,iFine);
        sql= "insert into MNP_appoggio " +"(id_appoggio,nome_file,desc_richiesta,data_invio) "
             + "values (id_appoggio.nextval,?,?,?)";
        st = con.prepareStatement(sql) ;
        st.setString(1, nomefile);
        st.setString(2, s);
        st.setString(3, data);
       iRet = st.executeUpdate();
       System.out.println("SalvaMessaggio:salvaJMS:inserimento " + iRet);
       iInizio = iInizio + 4000;
       iFine = iFine + 4000;
       if (iInizio >= lunghezza){
         iGiro = 1;
       }
       st.close();
       st = null;
      }
      // The connection is closed here only when every insert succeeded; otherwise the catch block
      // closes it.
      if(con!=null){
        con.close();
        con = null;
      }
    }catch(Exception ex){
      System.out.println("SalvaMessaggio:salvaJMS:ERRORE\n" + ex);
      try{
        if(st!=null){
          st.close();
        }
        if(con!=null){
          con.close();
        }
      }catch(SQLException e){
        System.out.println(e);
      }
    }
    System.out.println("SalvaMessaggio:salvaJMS:fine");
  }

  /**
   * Loads the WebLogic OCI driver reflectively and connects to the server named by sid with the
   * given user and password. If the driver cannot be loaded or the connection fails, it returns
   * null instead of throwing, so callers must expect null.
   */
  static public Connection connessionaDB(String utente, String pwd, String sid){
    System.out.println("#################################");
    System.out.println("SalvaMessaggio.java - connessionaDB");
    System.out.println("#################################");
    Driver myDriver = null;
    Connection con = null;
    String URL1= "jdbc:weblogic:oracle";
    try {
      myDriver = (Driver)Class.forName("weblogic.jdbc.oci.Driver").newInstance();
    }
    catch(Exception e) {
      System.out.println("Eccezione: "+e);
      return con;
    }
    try {
      java.util.Properties props = new java.util.Properties();
      props.put( "user", utente);
      props.put( "password", pwd);
      props.put( "server", sid);
      System.out.println("Parametri con: "+utente+", "+ sid);
      con  = myDriver.connect(URL1,props);
    }
    catch(Exception e) {
      System.out.println(e);
      return con;
    }
    System.out.println("#################################");
    System.out.println("FINE - connessionaDB " + con);
    System.out.println("#################################");
    return con;
  }

  /**
   * Deletes every MNP_appoggio row saved under nomefile. The connection comes from the WebLogic
   * pool named in the URL, not from connessionaDB. Failures are logged and swallowed, so the
   * caller cannot tell whether the rows were removed.
   */
  public synchronized static void cancellaJMS(String nomefile) {
    System.out.println("salvaJMS:inizio");
    System.out.println("1");
    String URL1 = "jdbc:weblogic:pool:wliPool";
    Connection con = null;
    PreparedStatement st = null;
    try{
      // Loads the pool driver class so that DriverManager can resolve the pool URL on the next
      // line.
      Class.forName("weblogic.jdbc.pool.Driver");
      con = DriverManager.getConnection(URL1);
      System.out.println("2CON=" + con);

      String sql= "delete from MNP_appoggio where NOME_FILE=?";
      st=con.prepareStatement(sql) ;
      System.out.println("3");
      st.setString(1, nomefile);
      st.executeUpdate();
      st.close();
      st = null;
      con.close() ;
      con = null;
      System.out.println("4");
	  
    }catch(Exception ex){
	  	System.out.println(ex);
      try{
        if(st!=null){
          st.close();
        }
        if(con!=null){
          con.close();
        }
      }catch(SQLException e){
        System.out.println(e);
      }
    }
  }

  /**
   * Uses the same slicing as salvaJMS, but writes into mnp_input_richieste. It works on the
   * caller's connection, which is not closed here, and SQL errors are thrown to the caller. The
   * timestamp is taken once, so every slice of one file carries the same data_ora, down to the
   * second.
   */
  public synchronized static void insertInputFile(String nomefile, String file1, Connection con) throws SQLException{
    System.out.println("SalvaMessaggio:insertInputFile:inizio");
    Date d = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String data = sdf.format(d);
    int lunghezza = file1.length();
    String s = "";
    String sql = "";
    int iInizio = 0;
    int iFine = 4000;
    int iRet = 0;
    int iGiro = 0;
    PreparedStatement st = null;
      System.out.println("SalvaMessaggio:insertInputFile:prima while");
      // il file viene salvato a blocchi di 4000 caratteri
      while (iGiro == 0){
        System.out.println("SalvaMessaggio:insertInputFile:iFine/lunghezza/iInizio " + iFine + " " + lunghezza + " " + iInizio);
        if (iFine > lunghezza){
          iFine = lunghezza;
        }
        s = file1.substring(iInizio,iFine);

        sql= "insert into mnp_input_richieste " +
             "(id_input_richiesta,nome_file,desc_richiesta,data_ora) " +
             "values(id_input_richiesta.nextval,?,?,?)";
        st = con.prepareStatement(sql);
        st.setString(1, nomefile);
        st.setString(2, s);
        st.setString(3, data);
        iRet = st.executeUpdate();
        System.out.println("SalvaMessaggio:insertInputFile:records inseriti " + iRet);
        iInizio = iInizio + 4000;
        iFine = iFine + 4000;
        if (iInizio >= lunghezza){
          iGiro = 1;
        }
        st.close();
        st = null;
      }
      System.out.println("SalvaMessaggio:insertInputFile:fine");
  }

  /**
   * Sets FLAG_ESITO to OK for the row whose id_input_richiesta equals a code read from the text
   * between a tag and its closing tag. For example, text containing ANNULLAMENTO and then
   * <CODICE_GRUPPO>G7</CODICE_GRUPPO> gives the code G7.
   */
  static public void flagFile(String file, Connection con) throws SQLException{
    String codice;
    Date d = new Date();
    System.out.println("1");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String data = sdf.format(d);
    // indexOf returns -1 when the word is absent, and a match at index 0 also takes this branch.
    // So only an occurrence after the first character selects CODICE_GRUPPO.
    if (file.indexOf("ANNULLAMENTO") <= 0){
      // Searching for '>' from the start of the tag skips past the opening tag. If the closing tag
      // is absent, its index is -1 and substring throws, and the exception reaches the caller.
      codice = file.substring(file.indexOf(">",file.indexOf("<CODICE_RICHIESTA_RECIPIENT>"))+1,file.indexOf("</CODICE_RICHIESTA_RECIPIENT>"));
    }else{
      codice = file.substring(file.indexOf(">",file.indexOf("<CODICE_GRUPPO>"))+1,file.indexOf("</CODICE_GRUPPO>"));
    }
    String URL1 = "jdbc:weblogic:pool:wliPool";
      System.out.println("2CON=" + con);
      String sql= "update mnp_input_richieste set FLAG_ESITO ='OK' where id_input_richiesta=?";
      PreparedStatement st=con.prepareStatement(sql) ;
      try{
        System.out.println("3");
        st.setString(1, codice);
        st.executeUpdate();
      }finally{
        st.close();
      }
      System.out.println("4");
  }
  
  // raddoppia gli apici per l'uso nei letterali SQL
  public static String togliApice(String sStringa){
    // Each pass copies the text up to the next quote, appends two quotes and resumes after that
    // quote, so l'uso becomes l''uso. When no quote is left, the rest of the text is appended and
    // returned. An empty string comes back empty. On an exception, such as a null input, the input
    // is returned unchanged.
    int iInizio = 0;
    int iFine = 0;
    int iGiro = 0;
    String sRet = "";
    try{
      while (iGiro == 0){
        iFine = sStringa.indexOf("'",iInizio);
        System.out.println("SalvaMessaggio:togliApice:iFine " + iFine);
        if (iFine != -1){
          sRet = sRet + sStringa.substring(iInizio,iFine) + "''";
          iInizio = iFine + 1;
        }else{
          sRet = sRet + sStringa.substring(iInizio,sStringa.length());
          sStringa = sRet;
          iGiro = 1;
        }
      }
      
    }catch(Exception ex){
      System.out.println("SalvaMessaggio:togliApice:ERRORE\n" + ex);  
    }
    return sStringa;
  }
}
