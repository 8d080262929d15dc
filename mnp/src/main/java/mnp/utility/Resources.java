/*
 * Holds the application's configuration in one static Properties table and answers typed lookups
 * on it. The static initializer and each property getter go through init, which loads only while
 * props is null, so a failed startup load is retried on the next lookup. Loading passes the file's
 * contents through CryptoUtility.getCleanProperties and falls back to the plain file when that
 * call throws. Password and passphrase entries are read under keys beginning with {3DES}. Getters
 * return trimmed strings, boolean flags whose default for an absent key varies per getter, numbers
 * that throw on bad input, and per-destination FTP tables. The local host name and address are
 * cached apart from the file.
 */
package mnp.utility;

import it.zentera.securityutility.CryptoUtility;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import mnp.exception.ProcessTimeException;

/**
 * Static accessor over one Properties set loaded from the file named by the JVM system property
 * mnp_path_properties. Every getter calls init() first and returns the trimmed value, or null when
 * the key is absent, unless noted otherwise.
 */
public class Resources {

    /**
     * Stays null until a load succeeds. Every getter calls init() before reading it.
     */
    private static Properties props = null;
    /**
     * Cached by getHostName() and getHostAddress(). These fields are independent of the properties
     * file.
     */
    private static String hName = null;
    private static String hIP = null;
    /**
     * init sets this before the file is opened, so it holds the attempted path even after a failed
     * load. The time-window getters and getDBSS_NOTIFICA_RECIPIENT_DELAY print it in their error
     * messages, and it is null until init first runs.
     */
    private static String propertiesPath = null;

    static {
        // init catches every Exception, so a missing or unreadable file does not fail class
        // initialization. The class loads with props still null, and the getters retry the load.
        init();
    }

    /**
     * Only static members, so the class is never instantiated.
     */
    private Resources() {
    }

    /**
     * Loads the properties only while props is null. The static block makes the first attempt. If
     * that attempt fails, props stays null and each later getter tries the load again before
     * reading.
     */
    private static void init() {
        // This test is the only guard. Once props holds any table, later calls return at once, and
        // a changed file is never reread while the class stays loaded.
        if (props == null) {
            //Recupero path properties da param JVM
            FileInputStream input = null;
            // The first read goes into this local table. props is assigned only after
            // CryptoUtility returns, or in the plain fallback.
            Properties appProps = new Properties();

            try {
            	// With no -Dmnp_path_properties the path is the empty string, so opening the file
            	// fails and props stays null.
            	propertiesPath = System.getProperty("mnp_path_properties", "");
            	
            	// This line prints on every load attempt, including each retry a getter triggers
            	// while props is still null.
            	System.out.println("Path delle Properties ottenuto: " + propertiesPath);
				
                // A relative path resolves against the JVM's working directory. An empty or
                // missing path throws FileNotFoundException, which the outer handler catches.
                input = new java.io.FileInputStream(propertiesPath);
                // Properties.load reads the stream as ISO 8859-1 with backslash escapes and keeps
                // trailing whitespace in values, which is why the getters trim what they return.
                appProps.load(input);

                try{
                	// The loaded set goes through CryptoUtility first. Any exception from that
                	// call falls back to the file's plain contents.
                	props = CryptoUtility.getInstance().getCleanProperties(appProps);
                }catch(Exception cex){
                	// Plain fallback: the file is opened again because the first stream has
                	// already been read to its end.
                	System.out.println("ERRORE nella creazione del properties crifrato");
                	cex.printStackTrace();
                	//Ricarico il properties in chiaro perchè fallito il recupero di quello criptato
                	
                	input.close();
                	input = new java.io.FileInputStream(propertiesPath);
                	// props is assigned before load runs. A failure during this reload therefore
                	// leaves a non-null, possibly empty table, and later init calls no longer
                	// retry.
                	props = new Properties();
                    props.load(input);

                }
            } catch (Exception ex) {
                // Any failure here is only printed, so props can still be null. A getter called
                // after that throws NullPointerException when it dereferences props.
                System.out.println("ERRORE nella creazione del properties.");
                ex.printStackTrace();
            } finally {
                // Closes only the stream that input refers to last.
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Null-safe trim. An absent key stays null instead of throwing.
     */
    private static final String trim(String valore) {
    	return (valore!=null ? valore.trim() : null);
    }
    public static String getCapacita() {
        // capacita_giornaliera is returned as text, for example "1000", and any parsing is left to
        // the caller. The Rec variants below read the same names with a Rec suffix.
        init();
        return trim(props.getProperty("capacita_giornaliera"));
    }

    public static String getFatt_Capacita() {
        init();
        // fattore_capacita_giornaliera is also returned unparsed, so a value such as "0.8" or "80"
        // reaches the caller exactly as written, minus surrounding spaces.
        return trim(props.getProperty("fattore_capacita_giornaliera"));
    }

    public static String getCapacitaRecipient() {
        init();
        // The key is capacita_giornalieraRec. The suffix is part of the case-sensitive key, so a
        // file line capacita_giornalierarec=... is not found and the result is null.
        return trim(props.getProperty("capacita_giornalieraRec"));
    }

    public static String getFatt_Capacita_Recipient() {
        init();
        return trim(props.getProperty("fattore_capacita_giornalieraRec"));
    }


    public static String getDATA_SOURCE() {
        init();
        // Property keys are case-sensitive. A file line data_source=... is not found here, so the
        // result is null and the caller gets no data source name.
        return trim(props.getProperty("DATA_SOURCE"));
    }

    public static String getPATH_SidMessageProp() {
        init();
        // The getter name ends in MessageProp, but the key is SIDMESSAGEPROP. The MSP, MSPCOOP and
        // MSC getters further down follow the same pattern with their own keys.
        return trim(props.getProperty("SIDMESSAGEPROP"));
    }

    public static String getXMLAckHeader() {
        init();
        // The header text comes back trimmed, so leading or trailing whitespace written in the
        // file is not part of the returned header. getXMLRequestHeader below does the same with
        // its own key.
        return trim(props.getProperty("XMLAckHeader"));
    }

    public static String getXMLRequestHeader() {
        init();
        return trim(props.getProperty("XMLRequestHeader"));
   }

    public static String getxsd_path() {
        init();
        // xsd_path is separate from xsd_path_GUI, which getxsd_gui_path reads, so the two schema
        // directories can differ.
        return trim(props.getProperty("xsd_path"));
    }



    public static String getftp_localdir() {
        init();
        // ftp_localdir is separate from PATH_FILE_IN_REPORT, which getftp_localdir_report reads
        // despite the similar getter name.
        return trim(props.getProperty("ftp_localdir"));
    }

    public static String getcategoria() {
        init();
        return trim(props.getProperty("categoria"));
    }


    public static String getsottocategoria() {
        init();
        return trim(props.getProperty("sottocategoria"));
    }



    public static String getESTENSIONE_FILE_DATI() {
        init();
        // Extension getters return the text as configured after trimming. Whether it starts with a
        // dot depends on the file, because nothing here adds or checks one.
        return trim(props.getProperty("ESTENSIONE_FILE_DATI"));
    }

    public static String getESTENSIONE_FILE_DATI_CSV() {
        init();
        return trim(props.getProperty("ESTENSIONE_FILE_DATI_CSV"));
    }

    public static String getESTENSIONE_FILE_DATI_MSS_DAT() {
        init();
        // The getter name says DATI_MSS_DAT, but the key is ESTENSIONE_FILE_MSS_DAT, so search the
        // file by that key.
        return trim(props.getProperty("ESTENSIONE_FILE_MSS_DAT"));
    }

    public static String getESTENSIONE_FILE_KENA_MOBILE() {
        init();
        return trim(props.getProperty("ESTENSIONE_FILE_KENA_MOBILE"));
    }
    
    public static String getESTENSIONE_FILE_KENA_MOBILE_CTR() {
        // The _CTR extension has its own key, and nothing derives it from
        // ESTENSIONE_FILE_KENA_MOBILE.
        init();
        return trim(props.getProperty("ESTENSIONE_FILE_KENA_MOBILE_CTR"));
    }


    public static String getESTENSIONE_FILE_SINCRONIZZAZIONE() {
        init();
        return trim(props.getProperty("ESTENSIONE_FILE_SINCRONIZZAZIONE"));
    }

    /**
     * An absent key counts as true. Any value other than "yes", ignoring case, counts as false.
     */
    public static boolean getCANCELLAZIONE_FILES() {
        init();
        String ret = trim(props.getProperty("CANCELLAZIONE_FILES"));
        // For example, "YES" or " yes " gives true and "no" or "1" gives false. An empty value
        // gives false, because the key is then present and only a missing key takes the true
        // default.
        return ret==null ? true : ret.equalsIgnoreCase("yes");
    }

    public static String getCCRM_VALID_PREFIX_IN() {
        init();
        // Prefix getters return only the configured prefix. IN and OUT prefixes are separate keys,
        // so CRMB has both CRMB_VALID_PREFIX_IN and CRMB_VALID_PREFIX_OUT.
        return trim(props.getProperty("CCRM_VALID_PREFIX_IN"));
    }

    public static String getCRMB_VALID_PREFIX_IN() {
        init();
        return trim(props.getProperty("CRMB_VALID_PREFIX_IN"));
    }

    public static String getDPPS_VALID_PREFIX_OUT() {
        init();
        return trim(props.getProperty("DPPS_VALID_PREFIX_OUT"));
    }

    public static String getGSTM_VALID_PREFIX_OUT() {
        init();
        return trim(props.getProperty("GSTM_VALID_PREFIX_OUT"));
    }

    public static String getSIMBA_VALID_PREFIX_OUT() {
        init();
        return trim(props.getProperty("SIMBA_VALID_PREFIX_OUT"));
    }

    public static String getPATH_DPPS_OUT() {
        init();
        // Output directories are read one key per target system. No path separator is added or
        // checked, so a trailing slash is kept or missing exactly as written in the file.
        return trim(props.getProperty("PATH_DPPS_OUT"));
    }
    
    public static String getPATH_FMSRISK_OUT() {
        init();
        return trim(props.getProperty("PATH_FMSRISK_OUT"));
    }
    
    public static String getPATH_SLA_MVNO_OUT() {
        init();
        return trim(props.getProperty("PATH_SLA_MVNO_OUT"));
    }

    public static String getPATH_SE_OUT() {
        init();
        return trim(props.getProperty("PATH_SE_OUT"));
    }

    public static String getPATH_KENA_MOBILE_OUT() {
        init();
        return trim(props.getProperty("PATH_KENA_MOBILE_OUT"));
    }

    public static String getPATH_GSTM_OUT() {
        init();
        return trim(props.getProperty("PATH_GSTM_OUT"));
    }

    public static String getPATH_DBSS_OUT() {
        init();
        return trim(props.getProperty("PATH_DBSS_OUT"));
    }

    public static String getPATH_SIMBA_OUT() {
        init();
        return trim(props.getProperty("PATH_SIMBA_OUT"));
    }

    public static String getPATH_CRMA_OUT() {
        init();
        // The getter says CRMA, but the key is PATH_CRM_AFFARI_OUT, the same name used by the
        // CRM_AFFARI destination in getFTPSessionParams.
        return trim(props.getProperty("PATH_CRM_AFFARI_OUT"));
    }

    public static String getCRMA_VALID_PREFIX_OUT() {
        init();
        return trim(props.getProperty("CRMA_VALID_PREFIX_OUT"));
    }

    public static String getDBSS_CESS_PREFIX_OUT() {
        init();
        return trim(props.getProperty("DBSS_CESS_PREFIX_OUT"));
    }

    public static String getCRMB_VALID_PREFIX_OUT() {
        init();
        return trim(props.getProperty("CRMB_VALID_PREFIX_OUT"));
    }

    public static String getCRMB_RETENTION_PREFIX_OUT() {
        init();
        return trim(props.getProperty("CRMB_RETENTION_PREFIX_OUT"));
    }

    public static String getFMSRISK_PRP_PREFIX_OUT(){
    	init();
    	// FMSRISK has two output prefixes, PRP and ABB, each under its own key. Setting one does
    	// not supply the other.
    	return trim(props.getProperty("FMSRISK_PRP_PREFIX_OUT"));
    }

    public static String getFMSRISK_ABB_PREFIX_OUT(){
    	init();
    	return trim(props.getProperty("FMSRISK_ABB_PREFIX_OUT"));
    }
    
    public static String getSLA_MVNO_PREFIX_OUT() {
        init();
        // The word order differs from the getter name: this reads MVNO_SLA_PREFIX_OUT, not
        // SLA_MVNO_PREFIX_OUT.
        return trim(props.getProperty("MVNO_SLA_PREFIX_OUT"));
    }

    public static String getDBCRM_PREFIX_OUT() {
        init();
        return trim(props.getProperty("DBCRM_PREFIX_OUT"));
    }

    public static String getSMS_L1_PREFIX_OUT() {
        init();
        return trim(props.getProperty("SMS_L1_PREFIX_OUT"));
    }
    
    public static String getSMS_L1V_PREFIX_OUT() {
        init();
        // SMS_L1V_PREFIX_OUT is its own key and is not built from SMS_L1_PREFIX_OUT plus V.
        return trim(props.getProperty("SMS_L1V_PREFIX_OUT"));
    }

    /**
     * Codes 5, 12 and 17 share the same key. Codes with no case, such as 13, leave pref null and
     * return null.
     */
    public static String getCIRCE_NOTIF_PREFIX_OUT(int momento_flusso_circe) {
        init();
        String pref = null;
        // For example, 6 reads CIRCE_NOTIF_VAL_PREFIX_OUT and 19 reads
        // CIRCE_NOTIF_PREFIX_CESS_OUT_AOM. Codes below 5 or above 20 also match no case.
        switch (momento_flusso_circe) {
            case 5:
                pref = props.getProperty("CIRCE_NOTIF_PREFIX_OUT");
                break;
            case 6:
                pref = props.getProperty("CIRCE_NOTIF_VAL_PREFIX_OUT");
                break;
            case 7:
                pref = props.getProperty("CIRCE_NOTIF_ATT_PREFIX_OUT");
                break;
            case 8:
                pref = props.getProperty("CIRCE_NOTIF_SCIVOLOVAL_PREFIX_OUT");
                break;
            case 9:
                pref = props.getProperty("CIRCE_NOTIF_SCIVOLOATT_PREFIX_OUT");
                break;
            case 10:
                pref = props.getProperty("CIRCE_NOTIF_ANNULL_PREFIX_OUT");
                break;
            case 11:
                pref = props.getProperty("CIRCE_NOTIF_ANNULL_SCIVOLO_PREFIX_OUT");
                break;
            case 12:
                pref = props.getProperty("CIRCE_NOTIF_PREFIX_OUT");
                break;
            // From 14 on, the keys no longer follow the CIRCE_NOTIF_..._PREFIX_OUT shape. For
            // example, 16 reads CIRCE_NOTIF_SCARTI, so check each key name in the file.
            case 14:
                pref = props.getProperty("CIRCE_NOTIF_ANNULL_REC_OUT");
                break;
            case 15:
                pref = props.getProperty("CIRCE_NOTIF_RITARDO_SCIVOLO_OUT");
                break;
            case 16:
                pref = props.getProperty("CIRCE_NOTIF_SCARTI");
                break;
            case 17:
                pref = props.getProperty("CIRCE_NOTIF_PREFIX_OUT");
                break;
            case 18:
                pref = props.getProperty("CIRCE_DONOR_ANNULL_OUT_PREFIX_OUT");
                break;
            case 19:
               	pref = props.getProperty("CIRCE_NOTIF_PREFIX_CESS_OUT_AOM");
                break;
            case 20:
               	pref = props.getProperty("CIRCE_NOTIF_PREFIX_CESS_OUT_TIM");
            	break;
        }
        // The value is trimmed once here instead of in each case, and trim keeps an unmatched
        // code's null instead of throwing.
        return trim(pref);
    }

    public static String getASP_CESS_PREFIX_OUT() {
        init();
        return trim(props.getProperty("ASP_CESS_PREFIX_OUT"));
    }

    public static String getMSPCOOP_CESS_PREFIX_OUT() {
        init();
        return trim(props.getProperty("MSPCOOP_CESS_PREFIX_OUT"));
    }

    public static String getPATH_VALID_CRMB_OUT() {
        init();
        return trim(props.getProperty("PATH_VALID_CRMB_OUT"));
    }

    public static String getPATH_RETENTION_CRMB_OUT() {
        init();
        return trim(props.getProperty("PATH_RETENTION_CRMB_OUT"));
    }

    public static String getPATH_SMSL1_OUT() {
        init();
        return trim(props.getProperty("PATH_SMSL1_OUT"));
    }
    
    public static String getPATH_SMSL1V_OUT() {
        init();
        return trim(props.getProperty("PATH_SMSL1V_OUT"));
    }

    /**
     * true selects the path under the _APPO key, and false selects the normal path.
     */
    public static String getPATH_NOTIF_CIRCE_OUT(boolean FTP_Appo) {
        init();

        String ret = null;
        if (FTP_Appo) {
            ret = trim(props.getProperty("PATH_NOTIF_CIRCE_OUT_APPO"));
        } else {
            ret = trim(props.getProperty("PATH_NOTIF_CIRCE_OUT"));
        }
        return ret;
    }

    /**
     * The key is "APPO_" followed by momento_flusso, so "5" reads APPO_5. The key must exist:
     * unlike other flags, no default applies, and a null value cannot be compared.
     */
    public static boolean getAPPO_NOTIF_CIRCE_OUT(String momento_flusso) {
        init();
        // A null momento_flusso builds the key APPO_null through string concatenation, which
        // normally does not exist.
        String ret = trim(props.getProperty("APPO_" + momento_flusso));
        return ret.equalsIgnoreCase("yes");
    }

    public static String getPATH_CESS_ASP_OUT() {
        init();
        return trim(props.getProperty("PATH_CESS_ASP_OUT"));
    }

    public static String getPATH_CESS_MSPCOOP_OUT() {
        init();
        return trim(props.getProperty("PATH_CESS_MSPCOOP_OUT"));
    }



    public static String getPATH_CCRM_VALID_IN() {
        init();
        return trim(props.getProperty("PATH_CCRM_VALID_IN"));
    }

    public static String getPATH_CRMB_VALID_IN() {
        init();
        return trim(props.getProperty("PATH_CRMB_VALID_IN"));
    }


    /**
     * Returns null for an operator code not listed here. olo is dereferenced only when test mode
     * is off.
     */
    public static String getOLOurl(String olo) {
        init();
        String url = null;
        // The key "test" must be present. A value of "yes" makes every operator use testUrl,
        // whatever olo is.
        if (props.getProperty("test").equalsIgnoreCase("yes"))
            url = props.getProperty("testUrl");
        else if (olo.equalsIgnoreCase("h3gi"))
            url = props.getProperty("h3gi");
        else if (olo.equalsIgnoreCase("opiv"))
            url = props.getProperty("opiv");
        else if (olo.equalsIgnoreCase("wind"))
            url = props.getProperty("wind");
        else if (olo.equalsIgnoreCase("npts"))
            url = props.getProperty("npts");
        else if (olo.equalsIgnoreCase("pltn"))
            url = props.getProperty("pltn");
        else if (olo.equalsIgnoreCase("copf"))
            url = props.getProperty("copf");
        else if (olo.equalsIgnoreCase("nova"))
            url = props.getProperty("nova");
        else if (olo.equalsIgnoreCase("spit"))
            url = props.getProperty("spit");
        else if (olo.equalsIgnoreCase("win3"))
            url = props.getProperty("win3");

        // For example, olo "WIND" reads the key wind, because matching ignores case while the keys
        // are lower case. An unlisted code such as "abcd" leaves url null.
        return trim(url);
    }

    /**
     * Maps a destination's prefixed keys onto generic keys such as HOST, USER, PWD, REMOTEDIR and
     * IS_SFTP, so callers can read every destination the same way. Properties is a Hashtable and
     * rejects null values. Every key looked up in a branch must therefore exist in the file, or
     * put throws NullPointerException. The exceptions are keys read with an explicit default.
     */
    public static Properties getFTPSessionParams(String dest) {
        // Each call builds a new table, so a caller may change the returned entries without
        // touching props or other callers' results.
        Properties ftpProps = new Properties();

        init();

        // dest must not be null. Apart from the one branch below, destinations are matched
        // ignoring case.
        if (dest.equalsIgnoreCase("MSS")) {
            ftpProps.put("HOST", trim(props.getProperty("HOSTMSS")));
            // PORT falls back to "22" when PORTMSS is absent. Only this branch sets PORT,
            // IGNORE_HOSTNAME_VERIFICATION, TIMEOUT and the private-key entries.
            ftpProps.put("PORT", trim(props.getProperty("PORTMSS", "22")));
            ftpProps.put("USER", trim(props.getProperty("USERMSS")));
            // The key is the literal text {3DES}PWDMSS, braces included. Every destination reads
            // its password under the same prefix.
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWDMSS")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIRMSS")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_MSS")));
            ftpProps.put("IGNORE_HOSTNAME_VERIFICATION", trim(props.getProperty("IGNORE_HOSTNAME_VERIFICATION_MSS")));
            // IGNORE_HOSTNAME_VERIFICATION_MSS and TIMEOUT_SSH_MSS have no default, so both must
            // be present for MSS or put throws before the private-key entries are set.
            ftpProps.put("TIMEOUT", trim(props.getProperty("TIMEOUT_SSH_MSS")));
            // Key path and passphrase default to "" so an absent setting does not make put throw.
            ftpProps.put("SFTP_PRIVATEKEY_PATH", trim(props.getProperty("SFTP_PRIVATEKEY_PATH_MSS", "")));
            ftpProps.put("SFTP_PRIVATEKEY_PASSPHRASE", trim(props.getProperty("{3DES}SFTP_PRIVATEKEY_PASSPHRASE_MSS", "")));

        } else if (dest.equals("SHAREPOINT")){
            // This branch is chosen only by an exact, case-sensitive "SHAREPOINT". Any other
            // casing falls through to the generic branch and builds keys such as HOST_sharepoint.
            ftpProps.put("HOST", trim(props.getProperty("HOST_SHAREPOINT")));
            // SHAREPOINT keys put an underscore before the name, as in HOST_SHAREPOINT and
            // {3DES}PWD_SHAREPOINT. The BIT to CRM_AFFARI branches below do not.
            ftpProps.put("USER", trim(props.getProperty("USER_SHAREPOINT")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWD_SHAREPOINT")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIR_SHAREPOINT")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_SHAREPOINT")));
        } else if (dest.equalsIgnoreCase("BIT")) {
            // From BIT through CRM_AFFARI, the HOST, USER, PWD and REMOTEDIR keys join the name
            // with no underscore, as in HOSTBIT and {3DES}PWDBIT. The SFTP flag does use one, as
            // in SFTP_BIT.
            ftpProps.put("HOST", trim(props.getProperty("HOSTBIT")));
            ftpProps.put("USER", trim(props.getProperty("USERBIT")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWDBIT")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIRBIT")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_BIT")));
        } else if	(dest.equalsIgnoreCase("ASP")) {
            ftpProps.put("HOST", trim(props.getProperty("HOSTASP")));
            ftpProps.put("USER", trim(props.getProperty("USERASP")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWDASP")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIRASP")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_ASP")));
        } else if (dest.equalsIgnoreCase("MSPCOOP")) {
            ftpProps.put("HOST", trim(props.getProperty("HOSTMSPCOOP")));
            ftpProps.put("USER", trim(props.getProperty("USERMSPCOOP")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWDMSPCOOP")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIRMSPCOOP")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_MSPCOOP")));
        } else if (dest.equalsIgnoreCase("DPPS")) {
            ftpProps.put("HOST", trim(props.getProperty("HOSTDPPS")));
            ftpProps.put("USER", trim(props.getProperty("USERDPPS")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWDDPPS")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIRDPPS")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_DPPS")));
        }else if (dest.equalsIgnoreCase("MSC")) {
            ftpProps.put("HOST", trim(props.getProperty("HOSTMSC")));
            ftpProps.put("USER", trim(props.getProperty("USERMSC")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWDMSC")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIRMSC")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_MSC")));
        }else if (dest.equalsIgnoreCase("GSTM")) {
            ftpProps.put("HOST", trim(props.getProperty("HOSTGSTM")));
            ftpProps.put("USER", trim(props.getProperty("USERGSTM")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWDGSTM")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIRGSTM")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_GSTM")));

        } else if  (dest.equalsIgnoreCase("SIMBA")) {
            ftpProps.put("HOST", trim(props.getProperty("HOSTSIMBA")));
            ftpProps.put("USER", trim(props.getProperty("USERSIMBA")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWDSIMBA")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIRSIMBA")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_SIMBA")));

        } else if  (dest.equalsIgnoreCase("REPORT_FC")) {
            // The destination's own underscore is dropped in every key: REPORT_FC reads
            // HOSTREPORTFC and SFTP_REPORTFC, not HOSTREPORT_FC.
            ftpProps.put("HOST", trim(props.getProperty("HOSTREPORTFC")));
            ftpProps.put("USER", trim(props.getProperty("USERREPORTFC")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWDREPORTFC")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIRREPORTFC")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_REPORTFC")));


        } else if (dest.equalsIgnoreCase("GISP")) {
            ftpProps.put("HOST", trim(props.getProperty("HOSTGISP")));
            ftpProps.put("USER", trim(props.getProperty("USERGISP")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWDGISP")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIRGISP")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_GISP")));
        }else if (dest.equalsIgnoreCase("CCRM")) {
            ftpProps.put("HOST", trim(props.getProperty("HOSTCCRM")));
            ftpProps.put("USER", trim(props.getProperty("USERCCRM")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWDCCRM")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIRCCRM")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_CCRM")));
        }else if (dest.equalsIgnoreCase("CRM_AFFARI")) {
            // Here the underscore of CRM_AFFARI is kept, as in HOSTCRM_AFFARI and SFTP_CRM_AFFARI,
            // unlike REPORT_FC above.
            ftpProps.put("HOST", trim(props.getProperty("HOSTCRM_AFFARI")));
            ftpProps.put("USER", trim(props.getProperty("USERCRM_AFFARI")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWDCRM_AFFARI")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIRCRM_AFFARI")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_CRM_AFFARI")));
        } else if (dest.equalsIgnoreCase("FMSRISK")) {
            // From FMSRISK on, the keys put an underscore before the name, as in HOST_FMSRISK and
            // {3DES}PWD_FMSRISK, the same shape the generic branch builds.
            ftpProps.put("HOST", trim(props.getProperty("HOST_FMSRISK")));
            ftpProps.put("USER", trim(props.getProperty("USER_FMSRISK")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWD_FMSRISK")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIR_FMSRISK")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_FMSRISK")));
        }else if (dest.equalsIgnoreCase("DBCRM")) {
            ftpProps.put("HOST", trim(props.getProperty("HOST_DBCRM")));
            ftpProps.put("USER", trim(props.getProperty("USER_DBCRM")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWD_DBCRM")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIR_DBCRM")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_DBCRM")));
        }else if (dest.equalsIgnoreCase("SM")) {
            ftpProps.put("HOST", trim(props.getProperty("HOST_SM")));
            ftpProps.put("USER", trim(props.getProperty("USER_SM")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWD_SM")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIR_SM")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_SM")));
        } else if (dest.equalsIgnoreCase("DWO")) {
            ftpProps.put("HOST", trim(props.getProperty("HOST_DWO")));
            ftpProps.put("USER", trim(props.getProperty("USER_DWO")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWD_DWO")));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIR_DWO")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_DWO")));
        } else if (dest.equalsIgnoreCase("DWSLAOUT")) {
            // This destination sets no REMOTEDIR entry. Instead it sets three separate remote
            // directories, REMOTEDIR_TISC, REMOTEDIR_NOVE and REMOTEDIR_COOP.
            ftpProps.put("HOST", trim(props.getProperty("HOST_DWMVNOOUT")));
            // All keys come from the DWMVNOOUT names, so DWSLAOUT itself never appears in a key
            // and HOST_DWSLAOUT is not read.
            ftpProps.put("USER", trim(props.getProperty("USER_DWMVNOOUT")));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWD_DWMVNOOUT")));
            ftpProps.put("REMOTEDIR_TISC", trim(props.getProperty("REMOTEDIR_DWMVNOOUT_TISC")));
            ftpProps.put("REMOTEDIR_NOVE", trim(props.getProperty("REMOTEDIR_DWMVNOOUT_NOVE")));
            ftpProps.put("REMOTEDIR_COOP", trim(props.getProperty("REMOTEDIR_DWMVNOOUT_COOP")));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_DWMVNOOUT")));
        }else if (dest.equalsIgnoreCase("SE_DONOR_SLA1") ||
        		  dest.equalsIgnoreCase("SE_DONOR_SLATC")||
        		  dest.equalsIgnoreCase("SE_RECIPIENT_SLA2") ||
        		  dest.equalsIgnoreCase("SE_RECIPIENT_SLA2_AOM")||
        		    dest.equalsIgnoreCase("SE_RECIPIENT_SLATC")){ 
            // dest was matched ignoring case, but the keys are built from dest exactly as passed.
            // Properties keys are case-sensitive, so "se_donor_sla1" looks up HOST_se_donor_sla1.
            ftpProps.put("HOST", trim(props.getProperty("HOST_" + dest)));
            ftpProps.put("USER", trim(props.getProperty("USER_" + dest)));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWD_" + dest)));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIR_" + dest)));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_" + dest)));
        } else if ( dest.equalsIgnoreCase("SE_NPG_GMNP")) {
            ftpProps.put("HOST", trim(props.getProperty("HOST_" + dest)));
            ftpProps.put("USER", trim(props.getProperty("USER_" + dest)));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWD_" + dest)));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIR_" + dest)));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_" + dest)));
        }else if (dest.equalsIgnoreCase("KENA_MOBILE")) {
            ftpProps.put("HOST", trim(props.getProperty("HOST_" + dest)));
            ftpProps.put("USER", trim(props.getProperty("USER_" + dest)));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWD_" + dest)));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIR_" + dest)));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_" + dest)));
        }else if (dest.equalsIgnoreCase("CCC_MCDB")) {
            ftpProps.put("HOST", trim(props.getProperty("HOST_" + dest)));
            ftpProps.put("USER", trim(props.getProperty("USER_" + dest)));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWD_" + dest)));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIR_" + dest)));
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_" + dest)));
        } else {
            // Any other destination derives its keys from dest. For example, "XYZ" reads HOST_XYZ,
            // USER_XYZ, {3DES}PWD_XYZ, REMOTEDIR_XYZ and SFTP_XYZ.
            ftpProps.put("HOST", trim(props.getProperty("HOST_" + dest)));
            ftpProps.put("USER", trim(props.getProperty("USER_" + dest)));
            ftpProps.put("PWD", trim(props.getProperty("{3DES}PWD_" + dest)));
            ftpProps.put("REMOTEDIR", trim(props.getProperty("REMOTEDIR_" + dest)));
            // REMOTEBACKUPDIR is optional. The null check keeps put from throwing when it is
            // absent, and the entry is then left out of the result.
            if(props.getProperty("REMOTEBACKUPDIR_" + dest) != null){
            	ftpProps.put("REMOTEBACKUPDIR", trim(props.getProperty("REMOTEBACKUPDIR_" + dest)));
            }
            
            // IS_SFTP is still required here. A destination without its SFTP_ key makes put throw,
            // although REMOTEBACKUPDIR is optional.
            ftpProps.put("IS_SFTP", trim(props.getProperty("SFTP_" + dest)));
        }
        return ftpProps;
    }

    public static String getKeyFile() {
        init();
        // SSL_KEY_FILE, SSL_CERT_FILE and SSL_CACERT_FILE are returned as path strings, and
        // nothing here checks that the files exist or can be read.
        return trim(props.getProperty("SSL_KEY_FILE"));
    }

    public static String getCertFile() {
        init();
        return trim(props.getProperty("SSL_CERT_FILE"));
    }

    public static String getCaCertFile() {
        init();
        return trim(props.getProperty("SSL_CACERT_FILE"));
    }

    /**
     * No separator is added between the parts. server "X_" reads X_SSL_KEYSTORE, so the caller
     * must include any underscore.
     */
    public static String getKeyStore(String server) {
        init();
        return trim(props.getProperty(server + "SSL_KEYSTORE"));
    }

    public static String getTrustKeyStore() {
        init();
        // The trust store has one global key, unlike the key store and private-key alias, which
        // are looked up per server prefix.
        return trim(props.getProperty("SSL_TRUSTKEYSTORE"));
    }

    /**
     * The key is server followed directly by SSL_PRIVATEKEY_ALIAS.
     */
    public static String getPrivateKeyAlias(String server) {
        init();
        return trim(props.getProperty(server + "SSL_PRIVATEKEY_ALIAS"));
    }

    /**
     * The key is "{3DES}", then server, then SSL_PRIVATEKEY_ALIAS_PWD, all with no separators.
     */
    public static String getPrivateKeyAliasPwd(String server) {
        init();
        return trim(props.getProperty("{3DES}" + server + "SSL_PRIVATEKEY_ALIAS_PWD"));
    }

    public static String getHOSTPROXY() {
        init();
        // HOSTPROXY and PORTPROXY are read regardless of what withProxy returns, and PORTPROXY
        // stays text for the caller to parse.
        return trim(props.getProperty("HOSTPROXY"));
    }

    public static String getPORTPROXY() {
        init();
        return trim(props.getProperty("PORTPROXY"));
    }

    /**
     * Collects every key starting with "FESTIVITA", which is case-sensitive. Values are copied
     * untrimmed into a new table on each call.
     */
    public static Hashtable getAllFestivita() {
        init();
        Hashtable festivita = new Hashtable();
        Enumeration keys = props.propertyNames();
        while (keys.hasMoreElements()) {
            String key = trim((String) keys.nextElement());
            // For example, FESTIVITA_01 and FESTIVITA25 both match, while festivita_01 does not.
            if (key.startsWith("FESTIVITA")) {
                festivita.put(key, props.getProperty(key));
            }
        }
        return festivita;
    }

    /**
     * An absent EnableProxy counts as enabled. Only "yes", ignoring case, keeps it enabled when
     * the key is set.
     */
    public static boolean withProxy() {
        init();
        String hasProxy = trim(props.getProperty("EnableProxy"));
        // An empty value such as EnableProxy= counts as present, so it gives false instead of the
        // absent default of true.
        return (hasProxy == null ? true : hasProxy.equalsIgnoreCase("yes"));
    }

    /**
     * An absent EnableSSL counts as enabled. Only "yes", ignoring case, keeps it enabled when the
     * key is set.
     */
    public static boolean withSSL() {
        init();
        String hasSSL = trim(props.getProperty("EnableSSL"));
        // The same empty-value rule as withProxy applies: EnableSSL= with nothing after it
        // disables SSL.
        return (hasSSL == null ? true : hasSSL.equalsIgnoreCase("yes"));
    }

    public static String getInternalSenderURL() {
        init();
        return trim(props.getProperty("InternalSenderURL"));
    }

    /**
     * An absent key counts as false. Only "true", ignoring case, enables it.
     */
    public static boolean getInternalHttpsFlag() {
        init();
        String s = trim(props.getProperty("INTERNAL_HTTPS_FLAG"));
        return (s != null && s.equalsIgnoreCase("true"));
    }

    public static boolean getInternalSslFlag() {
        init();
        // The rule is the same as INTERNAL_HTTPS_FLAG: only "true", ignoring case, enables it, so
        // "yes" or "1" leave it false.
        String s = trim(props.getProperty("INTERNAL_SSL_FLAG"));
        return (s != null && s.equalsIgnoreCase("true"));
    }

    public static boolean getInternalProxyFlag() {
        init();
        // INTERNAL_PROXY_FLAG also accepts only "true". This differs from withProxy, which takes
        // "yes" and treats an absent key as enabled.
        String s = trim(props.getProperty("INTERNAL_PROXY_FLAG"));
        return (s != null && s.equalsIgnoreCase("true"));
    }

    /**
     * An absent key counts as false. Only "yes", ignoring case, enables it.
     */
    public static boolean getNOTIFICA_NPTS() {
        init();
        String not_NPTS = trim(props.getProperty("NOTIFICA_NPTS"));
        return (not_NPTS != null && not_NPTS.equalsIgnoreCase("yes"));
    }
    
    public static String getPathBackupInBitUpdate(){
    	init();
    	// BIT has PATH_BACKUP_IN_BIT, PATH_BACKUP_OUT_BIT and PATH_BACKUP_IN_BIT_UPDATE as three
    	// separate keys, and none falls back to another.
    	return trim(props.getProperty("PATH_BACKUP_IN_BIT_UPDATE"));
    }

    public static String getPathBackupInMSS() {
        init();
        return trim(props.getProperty("PATH_BACKUP_IN_MSS"));
    }

    public static String getPathBackupInBIT() {
        init();
        return trim(props.getProperty("PATH_BACKUP_IN_BIT"));
    }

    public static String getPathBackupInCCRM() {
        init();
        return trim(props.getProperty("PATH_BACKUP_IN_CCRM"));
    }

    public static String getPathBackupOutASP() {
        init();
        return trim(props.getProperty("PATH_BACKUP_OUT_ASP"));
    }

	public static String getPathBackupOutDBCRM() {
		 init();
		 return trim(props.getProperty("PATH_BACKUP_OUT_DBCRM"));
	}
	
	public static String getPathBackupOutSM() {
		 init();
		 return trim(props.getProperty("PATH_BACKUP_OUT_SM"));
	}
	
	public static String getFlagInvioFileSM() {
		 init();
		 // The value is returned as raw text, so the caller decides which values mean send. No yes
		 // or true rule is applied here.
		 return trim(props.getProperty("INVIO_FILE_SISTEMA_SM"));
	}
    
    public static String getPathBackupOutMSPCoop() {
        init();
        return trim(props.getProperty("PATH_BACKUP_OUT_MSPCOOP"));
    }
        
    public static String getPathBackupKenaMobile() {
        init();
        return trim(props.getProperty("PATH_BACKUP_KENA_MOBILE"));
    }
    
    public static String getPathBackupOutBIT() {
        init();
        return trim(props.getProperty("PATH_BACKUP_OUT_BIT"));
    }

    public static String getPathBackupOutCIRCE() {
        init();
        return trim(props.getProperty("PATH_BACKUP_OUT_CIRCE"));
    }

    public static String getPathBackupOutDPPS() {
        init();
        return trim(props.getProperty("PATH_BACKUP_OUT_DPPS"));
    }

    public static String getPathBackupOutGSTM() {
        init();
        return trim(props.getProperty("PATH_BACKUP_OUT_GSTM"));
    }

    public static String getPathBackupOutSIMBA() {
        init();
        return trim(props.getProperty("PATH_BACKUP_OUT_SIMBA"));
    }

    public static String getPATH_BACKUP_SMSL1_OUT() {
        init();
        // SMS L1 and L1V backups use the PATH_BACKUP_..._OUT key order, unlike the
        // PATH_BACKUP_OUT_ prefix that most backup getters read.
        return trim(props.getProperty("PATH_BACKUP_SMSL1_OUT"));
    }
    
    public static String getPATH_BACKUP_SMSL1V_OUT() {
        init();
        return trim(props.getProperty("PATH_BACKUP_SMSL1V_OUT"));
    }

    public static String getBIT_UPDATE_VALID_PREFIX_IN() {
        init();
        return trim(props.getProperty("BIT_UPDATE_VALID_PREFIX_IN"));
    }
    
    public static String getPATH_BIT_UPDATE_IN() {
        init();
        // BIT update input has its own path and prefix keys, separate from the other BIT input and
        // backup settings.
        return trim(props.getProperty("PATH_BIT_UPDATE_IN"));
    }
    
    public static String getPathBackupOutCRM_AFFARI() {
        init();
        return trim(props.getProperty("PATH_BACKUP_OUT_CRM_AFFARI"));
    }
    
    public static String getPathBackupOutFMSRISK(){
    	init();
    	return trim(props.getProperty("PATH_BACKUP_OUT_FMSRISK"));
    }

    public static String getPathBackupOutDWMVNOOUT(){
    	init();
    	return trim(props.getProperty("PATH_BACKUP_OUT_DWMVNOOUT"));
    }
    
    public static String getPathBackupInSe() {
        init();
        return trim(props.getProperty("PATH_BACKUP_IN_SE"));
    }

    /**
     * Integer.parseInt of a null value throws NumberFormatException. The same applies to each int
     * or long getter below that parses without a try, so the key must exist and hold digits only.
     */
    public static int getNumeroMaxReinvii() throws Exception { init(); return Integer.parseInt(trim(props.getProperty("NUMERO_MAX_REINVII"))); }

    public static String getLogPath() {
        init();
        // LOG_PATH is returned unparsed, and no directory check happens here.
        return trim(props.getProperty("LOG_PATH"));
    }
    /**
     * The thrown NumberFormatException is unchecked, which is why this method declares no throws
     * clause.
     */
    public static int getTypeInfo(){

        init();
        return Integer.parseInt(trim(props.getProperty("TYPE_INFO")));
    }


    public static int getIntervalloReinvio() throws Exception{

        init();
        // The parse rule is the same as NUMERO_MAX_REINVII, and the result is used as configured,
        // with no unit conversion.
        return Integer.parseInt(trim(props.getProperty("INTERVALLO_REINVIO")));
    }

    public static int getTypeDebug(){

        init();
        // Because trim runs first, "2 " parses to 2. "2.0" or an empty value throws
        // NumberFormatException, and getTypeError below behaves the same way.
        return Integer.parseInt(trim(props.getProperty("TYPE_DEBUG")));
    }

    public static int getTypeError(){

        init();
        return Integer.parseInt(trim(props.getProperty("TYPE_ERROR")));
    }

    /**
     * An absent key counts as logging on.
     */
    public static boolean isAPPLICATION_LOG_ON() {
        init();
        String appo = trim(props.getProperty("APPLICATION_LOG_ON"));
        // An empty value is present, so it gives false instead of the absent default of true.
        return appo==null ? true : appo.equalsIgnoreCase("yes");
    }

	/**
	 * Unlike the other getters, the value is trimmed directly, so an absent alt_ftp_path throws
	 * NullPointerException.
	 */
	public static String altFTPPath() {
		init() ;
		return props.getProperty("alt_ftp_path").trim() ;
	}

    public static String getPathFileCAAcquisiti(){
        init() ;
        // The CA file paths (acquisiti, inviati, rinviati, zippati, base) each have their own
        // lower-case key, and none is derived from path_file_ca_base.
        return trim(props.getProperty("path_file_ca_acquisiti"));
    }

    public static String getPathFileCAInviati(){
        init() ;
        return trim(props.getProperty("path_file_ca_inviati"));
    }

    public static String getPathFileCARinviati(){
        init() ;
        return trim(props.getProperty("path_file_ca_rinviati"));
    }

    public static String getPathFileCAZippati(){
        init() ;
        return trim(props.getProperty("path_file_ca_zippati"));
    }

    public static String getPathFileCABase(){
        init() ;
        return trim(props.getProperty("path_file_ca_base"));
    }

    public static String getGUIFileUploadDir() {
        init() ;
        // GUIFileUploadDir is a mixed-case key and must be written exactly that way in the file.
        return trim(props.getProperty("GUIFileUploadDir"));
    }

    public static String getmnp_gui_properties_path(){
        init() ;
        // The mnp_gui_ keys are lower case, unlike most keys in this class, so an upper-case
        // spelling in the file is not found.
        return trim(props.getProperty("mnp_gui_properties_path"));
    }

    public static String getmnp_gui_oracle_home_path(){
        init() ;
        return trim(props.getProperty("mnp_gui_oracle_home_path"));
    }

    public static String getmnp_gui_report_path(){
        init() ;
        return trim(props.getProperty("mnp_gui_report_path"));
    }

    public static String getmnp_gui_reportfileinput_path(){
        init() ;
        return trim(props.getProperty("mnp_gui_reportfileinput_path"));
    }

    public static String getPATH_FILE_IN() {
        init() ;
        return trim(props.getProperty("PATH_FILE_IN"));
    }

    public static String getPATH_CCC_FILE_IN(){
        init() ;
        return trim(props.getProperty("PATH_CCC_FILE_IN"));
    }

    public static String getPATH_CCC_FILE_ELABORATI(){
        init() ;
        return trim(props.getProperty("PATH_CCC_FILE_ELABORATI"));
    }

    public static String getFLAG_ABILITA_NPG_GMNP_COPF(){
        init() ;
        // The flag is returned as raw text, and the caller decides which value enables it.
        return trim(props.getProperty("FLAG_ABILITA_NPG_GMNP_COPF"));
    }

    public static String getFLAG_ABILITA_KENA_MOBILE(){
        init() ;
        // The getter name leaves out NPG_, but the key read is FLAG_ABILITA_NPG_KENA_MOBILE.
        return trim(props.getProperty("FLAG_ABILITA_NPG_KENA_MOBILE"));
    }


    public static String getPATH_SCARTI_FILE_IN() {
        init() ;
        return trim(props.getProperty("PATH_SCARTI_FILE_IN"));
    }

    public static String getBCK_PATH_FILE_SYNC_IN(){
        init() ;
        return trim(props.getProperty("BCK_PATH_FILE_SYNC_IN"));
    }

    public static String getSUFFIX_FTP_FILE_OK(){
        init() ;
        // The suffix is returned trimmed, so a configured suffix cannot begin or end with a space.
        return trim(props.getProperty("SUFFIX_FTP_FILE_OK"));
    }

    public static String getOraMSS() {
        init() ;
        // ora_MSS is mixed case, so ORA_MSS in the file would not be found.
        return trim(props.getProperty("ora_MSS"));
    }

    public static int getMaxRedelivery() {
        init();
        // This parse has no try, so a missing or non-numeric MaxRedelivery throws
        // NumberFormatException without the log line that HTTP_TIMEOUT gets.
        return Integer.parseInt(trim(props.getProperty("MaxRedelivery")));
    }

    /**
     * RecoveryON must be present. Only "true", ignoring case, enables recovery.
     */
    public static boolean isRecoveryOn() {
        init();
        String ret =  trim(props.getProperty("RecoveryON"));
        return (ret.equalsIgnoreCase("true"));
    }

    /**
     * FtpInPeriod must exist and fit in a long.
     */
    public static long getFtpOnTimeEventPeriod() {
        init();
        return Long.parseLong(trim(props.getProperty("FtpInPeriod")));
    }

	/**
	 * TimeOutMask must be exactly 12 characters, each a single digit. A non-digit character makes
	 * parseInt throw NumberFormatException.
	 */
	public static int[] getTimeOutMask() throws Exception {
        init();
        String appo = trim(props.getProperty("TimeOutMask"));

        // Length is checked after trimming, so surrounding spaces do not count. An absent key
        // throws NullPointerException at length() before this message is built.
        if (appo.length()!=12)
            throw new Exception("mancano parametri indispensabili [12] nella maschera per la generazione dei file");

        int ret[] = new int[12];
        // Each character becomes one array slot. For example, "123456789012" gives
        // {1,2,3,4,5,6,7,8,9,0,1,2} before the override below.
        for (int i=0; i<12; i++)
            ret[i] = Integer.parseInt(""+appo.charAt(i));

        // Slot 7 is always 1 regardless of the configured character.
        ret[7]=1; //forzatura a 1

        // Each call builds a new array, so a caller may modify it without affecting later calls.
        return ret;
    }

	/**
	 * HTTP_TIMEOUT is in minutes and is returned in milliseconds. For example, 5 becomes 300000.
	 * The int result overflows above 35791 minutes: 35792 * 60000 = 2147520000 >
	 * Integer.MAX_VALUE.
	 */
	public static int getHttpTimeOut() throws Exception {
		init();
		String app = trim(props.getProperty("HTTP_TIMEOUT"));
		int ret= 0;
		try {
			ret = Integer.parseInt(app);
			ret = ret * 60 * 1000;
			return ret;
		} catch (Exception ex) {
			// A missing or non-numeric value is logged, and then the same exception is rethrown to
			// the caller.
			System.out.println("Proprieta' HTTP_TIMEOUT non presente");
			// Integer.parseInt(null) throws NumberFormatException, so a missing key reaches the
			// caller as that type, not as NullPointerException.
			throw ex;
		}
	}

	/**
	 * Returned as configured, with no unit conversion. A missing or non-numeric value is logged
	 * and then rethrown.
	 */
	public static int getTransactionTimeout() throws Exception {
		init();
		String app = trim(props.getProperty("TRANSACTION_TIMEOUT"));
		int ret= 0;
		try {
			ret = Integer.parseInt(app);
			return ret;
		} catch (Exception ex) {
			// The message says the key is missing, but it also prints for a non-numeric value such
			// as "abc".
			System.out.println("Proprieta' TRANSACTION_TIMEOUT non presente");
			throw ex;
		}
	}


    public static String getPATH_MspMessageProp() {
        init();
        return trim(props.getProperty("MSPMESSAGEPROP"));
    }

    public static String getPATH_MspCoopMessageProp() {
        init();
        return trim(props.getProperty("MSPCOOPMESSAGEPROP"));
    }

    public static String getftp_localdir_report(){
        init();
        return trim(props.getProperty("PATH_FILE_IN_REPORT"));
    }

    public static String getOraAttivazioneTimerInterni(){
        init();
        return trim(props.getProperty("ORA_ATTIVAZIONE_TIMER_INTERNI"));
    }

    /**
     * MSS_EVENT_TIMER_DELAY is in minutes and is returned in milliseconds, the same as
     * HTTP_TIMEOUT. For example, 2 becomes 120000.
     */
    public static int getMssEventTimerDelay() throws Exception{
        init();
        String app = trim(props.getProperty("MSS_EVENT_TIMER_DELAY"));
		int ret= 0;
		try {
			ret = Integer.parseInt(app);
			ret = ret * 60 * 1000;
			return ret;
		} catch (Exception ex) {
			System.out.println("Proprieta' MSS_EVENT_TIMER_DELAY non presente");
			throw ex;
		}
    }
    public static String getASAP_DELAY() {
		init();
        // ASAP_DELAY stays text, with no minutes-to-milliseconds conversion, unlike
        // getMssEventTimerDelay.
        return trim(props.getProperty("ASAP_DELAY"));
	}

    /**
     * An absent key counts as on. Only "yes", ignoring case, keeps it on when the key is set.
     */
    public static boolean getCheckAnnullamentoON() {
        init();
        String ret = trim(props.getProperty("CHECK_ANNULLAMENTO_ON"));
        return ret==null ? true : ret.equalsIgnoreCase("yes");
    }

    public static int getAttesaCessazionePorting() throws Exception {
    	init();
    	// The value is parsed as a whole number with no unit conversion. A missing key throws
    	// NumberFormatException from parseInt(null), and getAttesaCessazione below behaves the
    	// same way.
    	return Integer.parseInt(trim(props.getProperty("ATTESA_CESSAZIONE_PORTING")));
    }

    public static int getAttesaCessazione() throws Exception {
    	init();
    	return Integer.parseInt(trim(props.getProperty("ATTESA_CESSAZIONE")));
    }
    public static String getxsd_gui_path() {
        init();
        // The GUI schema directory has its own key, xsd_path_GUI, separate from xsd_path.
        return trim(props.getProperty("xsd_path_GUI"));
    }

    /**
     * A missing or non-numeric value is logged and then rethrown.
     */
    public static int getTimeOutInfobus() throws Exception {
        init();
        String app = trim(props.getProperty("TIMEOUTINFOBUS"));
        int ret= 0;
        try {
            ret = Integer.parseInt(app);
            return ret;
        } catch (Exception ex) {
            System.out.println("Proprieta' TIMEOUTINFOBUS non presente");
            throw ex;
        }
    }

    public static String getSFTP_PRIVATEKEY_PATH() {
		init();
        // This global key is separate from SFTP_PRIVATEKEY_PATH_MSS, which getFTPSessionParams
        // reads for MSS.
        return trim(props.getProperty("SFTP_PRIVATEKEY_PATH"));
	}
    public static String getSFTP_PRIVATEKEY_PASSPHRASE() {
		init();
        // Unlike the MSS passphrase in getFTPSessionParams, there is no "" default here, so an
        // absent key gives null.
        return trim(props.getProperty("{3DES}SFTP_PRIVATEKEY_PASSPHRASE"));
	}

    public static String getSFTP_KNOWNHOSTS() {
		init();
        // The key has an underscore between KNOWN and HOSTS, unlike the getter name.
        return trim(props.getProperty("SFTP_KNOWN_HOSTS"));
	}

	public static String getSe_Get_Host() {
		init();
		// Together with getSe_RemoteDir and getSe_Get_User, this reads the keys that
		// getFTPSessionParams would build for dest SE_GET in its generic branch, minus the
		// password and SFTP flag.
		return trim((props.getProperty("HOST_SE_GET")));
	}

	public static String getSe_RemoteDir() {
		init();
		return trim(props.getProperty("REMOTEDIR_SE_GET"));
	}

	public static String getSe_Get_User() {
		init();
		return trim( props.getProperty("USER_SE_GET"));
	}
	public static String getPATH_SLA_IN() {
	        init() ;
	        return trim(props.getProperty("PATH_SLA_IN"));
	    }

	public static String getSLA_DONOR_IDRICHIESTA_PREFIX_IN() {
	        init() ;
	        // SLA input uses four prefix keys: donor and recipient, each by IDRICHIESTA and by
	        // MSISDN. Each is read on its own with no shared default.
	        return trim(props.getProperty("SLA_DONOR_IDRICHIESTA_PREFIX_IN"));
	    }
	public static String getSLA_DONOR_MSISDN_PREFIX_IN() {
        init() ;
        return trim(props.getProperty("SLA_DONOR_MSISDN_PREFIX_IN"));
    }
	public static String getSLA_RECIPIENT_IDRICHIESTA_PREFIX_IN() {
        init() ;
        return trim(props.getProperty("SLA_RECIPIENT_IDRICHIESTA_PREFIX_IN"));
    }

	public static String getSLA_RECIPIENT_MSISDN_PREFIX_IN() {
        init() ;
        return trim(props.getProperty("SLA_RECIPIENT_MSISDN_PREFIX_IN"));
    }

	public static String getPATH_SLA_BACKUP_IN() {
        init() ;
        return trim(props.getProperty("PATH_SLA_BACKUP_IN"));
    }

	public static int getNUM_MAX_SCARTI_RETENTION() throws Exception {
		init();
		// The value is parsed like the other whole-number settings: absent or non-numeric throws
		// NumberFormatException, and NUM_MAX_ACQ_RECIPIENT_NO_PRIORITY below follows the same
		// rule.
		return Integer.parseInt(trim(props.getProperty("NUM_MAX_SCARTI_RETENTION")));
	}

    public static String getPATH_MscMessageProp() {
        init();
        return trim(props.getProperty("MSCMESSAGEPROP"));
    }

    public static int getNumMaxAcqRecipientNoPriority() throws Exception {
		init();
		return Integer.parseInt(trim(props.getProperty("NUM_MAX_ACQ_RECIPIENT_NO_PRIORITY")));
	}

    /**
     * A missing or non-numeric value is logged and then rethrown.
     */
    public static int getFTPTransactionTimeout() throws Exception {
        init();
        String app = trim(props.getProperty("FTP_TRANSACTION_TIMEOUT"));
        int ret= 0;
        try {
            ret = Integer.parseInt(app);
            return ret;
        } catch (Exception ex) {
            System.out.println("Proprieta' FTP TRANSACTION_TIMEOUT non presente");
            throw ex;
        }
    }

    public static String getDayLimitUpdateMovementRecipient() {
		init();
        // The recipient and donor day limits are separate keys and are returned as text.
        return trim(props.getProperty("DAY_LIMIT_UPDATE_MOVEMENT_RECIPIENT"));
	}
    public static String getDayLimitUpdateMovementDonor() {
		init();
        return trim(props.getProperty("DAY_LIMIT_UPDATE_MOVEMENT_DONOR"));
	}

    public static String getPathReportCrontabDonor() {
        init();
        // Each report area has its own key. The BE variants insert BE_ after CRONTAB_, as in
        // PATH_REPORT_CRONTAB_BE_DONOR.
        return trim(props.getProperty("PATH_REPORT_CRONTAB_DONOR"));
    }
    public static String getPathReportCrontabRecipient() {
        init();
        return trim(props.getProperty("PATH_REPORT_CRONTAB_RECIPIENT"));
    }
    public static String getPathReportCrontabAom() {
        init();
        return trim(props.getProperty("PATH_REPORT_CRONTAB_AOM"));
    }
    public static String getPathReportCrontabSla() {
        init();
        return trim(props.getProperty("PATH_REPORT_CRONTAB_SLA"));
    }
    public static String getPathReportCrontabMav() {
        init();
        return trim(props.getProperty("PATH_REPORT_CRONTAB_MAV"));
    }
    public static String getPathReportCrontabBEMav() {
        init();
        return trim(props.getProperty("PATH_REPORT_CRONTAB_BE_MAV"));
    }

    public static String getPathReportCrontabBackup() {
        init();
        return trim(props.getProperty("PATH_REPORT_CRONTAB_BACKUP"));
    }

    public static String getPathReportCrontabBEDonor() {
        init();
        return trim(props.getProperty("PATH_REPORT_CRONTAB_BE_DONOR"));
    }
    public static String getPathReportCrontabBERecipient() {
        init();
        return trim(props.getProperty("PATH_REPORT_CRONTAB_BE_RECIPIENT"));
    }
    public static String getPathReportCrontabBEAom() {
        init();
        return trim(props.getProperty("PATH_REPORT_CRONTAB_BE_AOM"));
    }
    public static String getPathReportCrontabBESla() {
        init();
        return trim(props.getProperty("PATH_REPORT_CRONTAB_BE_SLA"));
    }
    
    /**
     * A missing or non-numeric value is logged and then rethrown.
     */
    public static int getNunGiorniCrontabReportOnline() throws Exception {
        init();
        String app = trim(props.getProperty("NUM_GIORNI_CRONTAB_REPORT_ONLINE"));
		int ret= 0;
		try {
			ret = Integer.parseInt(app);
			return ret;
		} catch (Exception ex) {
			System.out.println("Proprieta' NUM_GIORNI_CRONTAB_REPORT_ONLINE non presente");
			throw ex;
		}
    }
    /**
     * An absent key counts as inactive.
     */
    public static boolean isActiveMSC() {
        init();
        String active_dest = trim(props.getProperty("ACTIVEMSC"));
        return active_dest==null ? false : active_dest.equalsIgnoreCase("yes");
    }
    
    public static String getPathBackupOutMSC() {
        init();
        return trim(props.getProperty("PATH_BACKUP_OUT_MSC"));
    }

	/**
	 * An absent key counts as false. Only "yes", ignoring case, enables the check.
	 */
	public static boolean checkJmsMessageID() {
        init();
        String app = trim(props.getProperty("CHECK_JMS_MESSAGE_ID"));
        return app==null ? false : app.equalsIgnoreCase("yes");
    }

    public static String getTRACCIAMENTO_DIR() {
        init();
        // These keys use dots, as in tracciamento.dir, and Properties treats a dot as an ordinary
        // key character.
        return trim(props.getProperty("tracciamento.dir"));
    }

    public static String getTRACCIAMENTO_FILENAME() {
        init();
        return trim(props.getProperty("tracciamento.filename"));
    }

    public static String getTRACCIAMENTO_PATTERN() {
        init();
        return trim(props.getProperty("tracciamento.pattern"));
    }

    /**
     * Copies every key starting with "log4j", which is case-sensitive, with values untrimmed. A
     * new Properties is built on each call.
     */
    public static Properties getLog4jProperties(){
        init();
        Properties p = new Properties();
        for(Enumeration e = props.propertyNames(); e.hasMoreElements(); ){
            String s = (String) e.nextElement();
            // Keys are not trimmed here, unlike in getAllFestivita. For example, log4j.rootLogger
            // matches and Log4j.rootLogger does not.
            if(s.startsWith("log4j"))
                p.put(s, props.getProperty(s));
        }
        return p;
    }    

    public static String getWLDbcgoServerContextFactory() {
        init();
        // The DBCGO settings use dotted upper-case keys such as WLSERVER.DBCGO.URL, read exactly
        // as written.
        return trim(props.getProperty("WLSERVER.DBCGO.CONTEXT.FACTORY"));
    }

    public static String getWLServerDbcGoUrl() {
        init();
        return trim(props.getProperty("WLSERVER.DBCGO.URL"));
    }

    public static String getWLServerDbcgoGuestUser() {
        init();
        return trim(props.getProperty("WLSERVER.DBCGO.GUEST.USER"));
    }

    public static String getWLServerDbcgoGuestPwd() {
        init();
        // The password key keeps the {3DES} prefix in front of the dotted name.
        return trim(props.getProperty("{3DES}WLSERVER.DBCGO.GUEST.PWD"));
    }

    public static String getDbcgoDispatcherSyncServiceJndiName() {
        init();
        return trim(props.getProperty("DBCGO_DISPATCHER.SYNCH_SERVICE.JNDI_NAME"));
    }

    public static String getServizioInfobus() {
    	init();
    	return trim(props.getProperty("SERVIZIO.INFOBUS"));
    }

    public static int getInfobusRedelivery() throws Exception {
    	init();
    	// INFOBUS.REDELIVERY must be a whole number, and an absent or non-numeric value throws
    	// NumberFormatException.
    	return  Integer.parseInt(trim(props.getProperty("INFOBUS.REDELIVERY")));
    }

     public static String getDirectoryUtente() throws Exception {
    	init();
    	// The method declares throws Exception though it only does a lookup, so callers must still
    	// catch or declare it.
    	return  trim(props.getProperty("BASE_REPORT_USER_DIR"));
    }

     public static String getPathBackupInCCRMWEBCOOP() {
        init();
        return trim(props.getProperty("PATH_BACKUP_IN_CCRMWEBCOOP"));
     }

    public static String getGispFileNamePrefix() {
    	init();
    	// The getter name differs from the key: this reads GISP_CESS_PREFIX_OUT.
    	return trim(props.getProperty("GISP_CESS_PREFIX_OUT"));
    }

    public static String getGispCessazioneOutPath() {
    	init();
    	return trim(props.getProperty("PATH_CESS_GISP_OUT"));
    }

    public static String getGispCessazioneOutBackupPath() {
    	init();
    	return trim(props.getProperty("PATH_BACKUP_OUT_GISP"));
    }

    public static String getPitagoraAttivazionePrefix() {
        init();
        return trim((props.getProperty("PITAGORA_ATTIVAZIONE_PREFIX")));
    }

    public static String getPitagoraOutPath() {
        init();
        return trim(props.getProperty("PATH_ATTIVAZIONE_PITAGORA_OUT"));
    }

    public static String getPitagoraXmlFilePath() {
        init();
        return trim(props.getProperty("PITAGORA_XML_FILE_PATH"));
    }

    /**
     * Returns the value as an unparsed string. An absent key raises ProcessTimeException instead
     * of returning null, and the two methods below do the same.
     */
    public static String getHZAttivazioneProcessTime() throws NumberFormatException, ProcessTimeException {
    	init();
        String ret = trim(props.getProperty("HOME_ZONE_ATTIVAZIONE_PROCESS_TIME"));
        // A blank value trims to "" and is returned. Only an absent key raises
        // ProcessTimeException, in these three methods alike.
        if(ret!=null)
        	return ret;
        else
        	throw new ProcessTimeException();
    }
    public static String getHZCessazioneDefinitivaProcessTime() throws NumberFormatException, ProcessTimeException {
    	init();
        String ret = trim(props.getProperty("HOME_ZONE_CESSAZIONE_DEFINITIVA_PROCESS_TIME"));
        if(ret!=null)
        	return ret;
        else
        	throw new ProcessTimeException();
    }
    public static String getHZCessazioneRientroProcessTime() throws NumberFormatException, ProcessTimeException {
    	init();
        String ret = trim(props.getProperty("HOME_ZONE_CESSAZIONE_RIENTRO_PROCESS_TIME"));
        if(ret!=null)
        	return ret;
        else
        	throw new ProcessTimeException();
    }

    public static String getPathBackupPitagoraIn() {
    	init();
    	return trim(props.getProperty("PATH_BACKUP_IN_PITAGORA"));
    }

    public static String getPitagoraRgnPrefix() {
    	init();
    	return trim(props.getProperty("PITAGORA_RGN_PREFIX"));
    }

//  Zona Master
    public static String getDefaultMaster() {
    	init();
    	return trim(props.getProperty("DEFAULT_MASTER"));
    }

    public static String getOraMVNO() {
        init() ;
        // getOraMVNO reads ORA_ATTIVAZIONE_MVNO_VALIDAZIONE, and the time text is returned
        // unparsed.
        return trim(props.getProperty("ORA_ATTIVAZIONE_MVNO_VALIDAZIONE"));
    }

    public static String getOraGisp() {
        init() ;
        // getOraGisp reads ORA_CHECK_WAIT_GISP, also as unparsed text.
        return trim(props.getProperty("ORA_CHECK_WAIT_GISP"));
    }

    public static String getSMS_SEC_ATT_TIM() {
        init() ;
        return trim(props.getProperty("SMS_SEC_ATT_TIM"));
    }

    public static String getSMS_SEC_VAL_OK_TIM() {
        init() ;
        return trim(props.getProperty("SMS_SEC_VAL_OK_TIM"));
    }

    public static String getSMS_SEC_VAL_KO_TIM() {
        init() ;
        return trim(props.getProperty("SMS_SEC_VAL_KO_TIM"));
    }

    public static String getSMS_SEC_ATT_COOP() {
        init() ;
        return trim(props.getProperty("SMS_SEC_ATT_COOP"));
    }

    public static String getSMS_SEC_VAL_OK_COOP() {
        init() ;
        return trim(props.getProperty("SMS_SEC_VAL_OK_COOP"));
    }

    public static String getSMS_SEC_VAL_NOK_COOP() {
        init() ;
        return trim(props.getProperty("SMS_SEC_VAL_NOK_COOP"));
    }

    public static String getSMS_SEC_ATT_TIM_MTV() {
        init() ;
        return trim(props.getProperty("SMS_SEC_ATT_TIM_MTV"));
    }

    public static String getSMS_VAL_OK_TIM_MTV() {
        init() ;
        // The two MTV validation keys have no SEC_ part, unlike SMS_SEC_ATT_TIM_MTV above.
        return trim(props.getProperty("SMS_VAL_OK_TIM_MTV"));
    }

    public static String getSMS_VAL_NOK_TIM_MTV() {
        init() ;
        return trim(props.getProperty("SMS_VAL_NOK_TIM_MTV"));
    }

    public static String getPATH_SMS_SEC() {
        init() ;
        return trim(props.getProperty("PATH_SMS_SEC"));
    }

    public static String getPATH_BACKUP_SMS_SEC() {
        init() ;
        return trim(props.getProperty("PATH_BACKUP_SMS_SEC"));
    }

    public static String getPATH_BACKUP_OUT_SE() {
        init() ;
        return trim(props.getProperty("PATH_BACKUP_OUT_SE"));
    }

    public static String getSUFFIX_SMS_SEC() {
        init() ;
        // SUFFIX_SMS_SEC is trimmed, so the suffix cannot end in a space.
        return trim(props.getProperty("SUFFIX_SMS_SEC"));
    }

    public static String getPATH_HZ_SIMBA_CESS_OLO_OUT() {
        init() ;
        return trim(props.getProperty("PATH_HZ_SIMBA_CESS_OLO_OUT"));
    }

    public static String getSIMBA_HZ_VALID_PREFIX_OUT(){
    	init();
    	// SIMBA has a separate Home Zone prefix, SIMBA_HZ_VALID_PREFIX_OUT, next to
    	// SIMBA_VALID_PREFIX_OUT.
    	return trim(props.getProperty("SIMBA_HZ_VALID_PREFIX_OUT"));
    }

    public static String getSimbaXmlFilePath() {
    	init();
    	return trim(props.getProperty("SIMBA_XML_FILE_PATH"));
    }

    /**
     * The value is parsed without trimming. Properties.load keeps trailing spaces, and those make
     * parseInt throw.
     */
    public static int getPitagoraRedeliveryLimit() {
        init();
        return Integer.parseInt(props.getProperty("PITAGORA_REDELIVERY_LIMIT"));
    }

    /**
     * The value is parsed untrimmed, so a trailing space makes parseLong throw.
     */
    public static long getPitagoraMessageDelay() {
        init();
        return Long.parseLong(props.getProperty("PITAGORA_MESSAGE_DELAY"));
    }

    public static String getSistemiCessazioneMNP() {
        init();
        return trim(props.getProperty("SISTEMI_CESSAZIONE_MNP"));
    }

    public static String getSistemiCessazioneHZ() {
        init();
        return trim(props.getProperty("SISTEMI_CESSAZIONE_HZ"));
    }

    /**
     * The value must use '.' as its decimal separator, for example "5.50". An absent key throws
     * NullPointerException from the float parse.
     */
    public static float getSogliaCreditoResiduo() {
        init();
        // new Float accepts forms such as "1e2" and a trailing f or d, so "5.5f" reads as 5.5. A
        // comma, as in "5,50", throws NumberFormatException.
        return new Float(trim(props.getProperty("SOGLIA_CREDITO_RESIDUO"))).floatValue();
    }

    public static Date getDataTC() throws Exception {
        init();
        // An absent key passes null to DateUtils.toDate, and the accepted date format is whatever
        // that method parses.
        return DateUtils.toDate(trim(props.getProperty("DATA_TC")));
    }

    /**
     * The value is split on ';' with no trimming of elements. For example, "A;B;" gives {"A","B"},
     * because split drops trailing empty strings. An absent key gives null, not an empty array.
     */
    public static String[] getFilterSmsPic() {
        init();
        String ret = trim(props.getProperty("SMS_FILTER_PIC_PREFIX"));
        return ret==null ? null : ret.split(";");
    }

    public static int getDonorCessatoGG() {
    	init();
        // A whole number is required, and an absent or non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(trim(props.getProperty("DONOR_CESSATO_GG")));
    }

    public static int getPRJHOC_DELTA_DCO() {
    	init();
        // The PRJHOC settings are parsed the same way, with no default when the key is missing.
        return Integer.parseInt(trim(props.getProperty("PRJHOC_DELTA_DCO")));
    }

    public static int getPRJHOC_MIN_NUM_REQUEST() {
    	init();
        return Integer.parseInt(trim(props.getProperty("PRJHOC_MIN_NUM_REQUEST")));
    }

    /**
     * Only "true", ignoring case, counts as set.
     */
    public static boolean getKitDicembre09() {
        init();
        String valoreProp = trim(props.getProperty("kitDicembre09"));
        return ("true".equalsIgnoreCase(valoreProp));
    }

    public static boolean isAttivoInvioTPVirtuali() {
        init();
        String s = trim(props.getProperty("SEND_TP_VIRTUALI"));
        // Only "true", ignoring case, enables sending, so "yes" or "1" leave it off.
        return (s != null && s.equalsIgnoreCase("true"));
    }

    public static String getDbcfxUrlDbPortati() {
    	init();
    	// The WSDL URL is returned trimmed and unparsed.
    	return trim(props.getProperty("DBCFX_DB_PORTATI_WSDL_URL"));
    }

    /**
     * The value is expected as "HH:mm:ss", and this method returns the hour. For example,
     * "08:30:15" gives 8.
     */
    public static int getOLO_ORA_INIZIO_FINESTRA_TEMPORALE() {
        int result = 0;
        init();
        // The split runs before the try, so a missing key is not caught here. Only a short or
        // non-numeric part falls back to 0.
        String[] ret = trim(props.getProperty("FENP_ORA_INIZIO_FINESTRA_TEMPORALE")).split(":");
        // Parts are not trimmed after the split, so "08 :30:00" fails to parse the hour and gives
        // 0.
        try{ result = Integer.parseInt(ret[0]);}
        catch(Exception ex){
                System.out.println("Errore durante il reperimento dell'apertura della finiestra temporale per l'OLO");
                System.out.println("Controllare il file " + propertiesPath);
                result = 0;
        }
        return result;
    }
    /**
     * Returns the minute part of the same "HH:mm:ss" value. For example, "08:30:15" gives 30, and
     * "08" alone gives 0.
     */
    public static int getOLO_MINUTI_INIZIO_FINESTRA_TEMPORALE() {
        int result = 0;
        init();
        String[] ret = trim(props.getProperty("FENP_ORA_INIZIO_FINESTRA_TEMPORALE")).split(":");
        try{ result = Integer.parseInt(ret[1]);}
        catch(Exception ex){
                System.out.println("Errore durante il reperimento dell'apertura della finiestra temporale per l'OLO");
                System.out.println("Controllare il file " + propertiesPath);
                result = 0;
        }
        return result;
    }
    /**
     * Returns the seconds part. For example, "08:30:15" gives 15, and "08:30" gives 0 because
     * there is no third part.
     */
    public static int getOLO_SECONDI_INIZIO_FINESTRA_TEMPORALE() {
        int result = 0;
        init();
        String[] ret = trim(props.getProperty("FENP_ORA_INIZIO_FINESTRA_TEMPORALE")).split(":");
        try{ result = Integer.parseInt(ret[2]);}
        catch(Exception ex){
                System.out.println("Errore durante il reperimento dell'apertura della finiestra temporale per l'OLO");
                System.out.println("Controllare il file " + propertiesPath);
                result = 0;
        }
        return result;
    }
    /**
     * Hour of the closing time, with the same format and fallback rules as the opening time.
     */
    public static int getOLO_ORA_FINE_FINESTRA_TEMPORALE() {
        int result = 0;
        init();
        // An empty value splits into one empty part, parseInt("") fails, and the hour is 0.
        String[] ret = trim(props.getProperty("FENP_ORA_FINE_FINESTRA_TEMPORALE")).split(":");
        try{ result = Integer.parseInt(ret[0]);}
        catch(Exception ex){
                System.out.println("Errore durante il reperimento della chiusura della finiestra temporale per l'OLO");
                System.out.println("Controllare il file " + propertiesPath);
                result = 0;
        }
        return result;
    }
    /**
     * Minute of the closing time. A missing second part gives 0.
     */
    public static int getOLO_MINUTI_FINE_FINESTRA_TEMPORALE() {
        int result = 0;
        init();
        String[] ret = trim(props.getProperty("FENP_ORA_FINE_FINESTRA_TEMPORALE")).split(":");
        try{ result = Integer.parseInt(ret[1]);}
        catch(Exception ex){
                System.out.println("Errore durante il reperimento della chiusura della finiestra temporale per l'OLO");
                System.out.println("Controllare il file " + propertiesPath);
                result = 0;
        }
        return result;
    }
    /**
     * Seconds of the closing time. A missing third part gives 0.
     */
    public static int getOLO_SECONDI_FINE_FINESTRA_TEMPORALE() {
        int result = 0;
        init();
        String[] ret = trim(props.getProperty("FENP_ORA_FINE_FINESTRA_TEMPORALE")).split(":");
        try{ result = Integer.parseInt(ret[2]);}
        catch(Exception ex){
                System.out.println("Errore durante il reperimento della chiusura della finiestra temporale per l'OLO");
                System.out.println("Controllare il file " + propertiesPath);
                result = 0;
        }
        return result;
    }

    public static String getGWWLServerContextFactory() {
        init();
        // The gateway settings use dotted keys under GW., read exactly as written.
        return trim(props.getProperty("GW.WLSERVER.CONTEXT.FACTORY"));
    }

    public static String getGWWLServerUrl() {
        init();
        return trim(props.getProperty("GW.WLSERVER.URL"));
    }

    public static String getGWWLServerUser() {
        init();
        return trim(props.getProperty("GW.WLSERVER.USER"));
    }

    public static String getGWWLServerPwd() {
        init();
        // The getter name leaves out USER, but the key read is {3DES}GW.WLSERVER.USER.PWD.
        return trim(props.getProperty("{3DES}GW.WLSERVER.USER.PWD"));
    }
    public static String getGWPROXYJndiName() {
        init();
        return trim(props.getProperty("GW.FEPROXY.JNDI_NAME"));
    }
    public static String getFenpUrl() {
        init();
        return trim(props.getProperty("URL_FENP"));
    }
    /**
     * The host name is cached in a static field after the first successful lookup. A failed lookup
     * throws, leaves the field null, and the next call tries again.
     */
    public static String getHostName() throws UnknownHostException {
    	if(hName==null)
    	 hName = InetAddress.getLocalHost().getHostName();
    	
    	return hName;
    }

     /**
      * The address is cached the same way as the host name, and it does not depend on the
      * properties file.
      */
     public static String getHostAddress() throws UnknownHostException {
    	if(hIP==null)
    	 hIP = InetAddress.getLocalHost().getHostAddress();
    	
    	return hIP;
    }

	public static String getOraCessAbbPari() {
		init();
		// The cessation times come in _pari and _disp pairs for abb, prp, restout and tp, and
		// every value is returned unparsed.
		return trim(props.getProperty("ora_cessazione_abb_pari"));
	}

	public static String getOraCessPPPari() {
		init();
		return trim(props.getProperty("ora_cessazione_prp_pari"));
	}

	public static String getOraCessAbbDisp() {
		init();
		return trim(props.getProperty("ora_cessazione_abb_disp"));
	}

	public static String getOraCessPPDisp() {
		init();
		return trim(props.getProperty("ora_cessazione_prp_disp"));
	}

	public static String getDataAttProc2gg() {
		init();
		// data_att_proc_2gg is returned as text, and no date parsing happens here.
		return trim(props.getProperty("data_att_proc_2gg"));
	}

	public static String getMSS_attivita() {
		init();
		// MSS_attivita, MSS_terminatore and MSS_prompt are mixed-case keys returned trimmed, so a
		// prompt ending in a space loses that space.
		return trim(props.getProperty("MSS_attivita"));
	}

	public static String getMSS_terminatore() {
		init();
		return trim(props.getProperty("MSS_terminatore"));
	}

	public static String getMSS_prompt() {
		init();
		return trim(props.getProperty("MSS_prompt"));

	}

	public static String getOraCessRestOutPari() {
		init();
		return trim(props.getProperty("ora_cessazione_restout_pari"));
	}

	public static String getOraCessRestOutDisp() {
		init();
		return trim(props.getProperty("ora_cessazione_restout_disp"));
	}

	public static String getOraCessTPPari() {
		init();
		return trim(props.getProperty("ora_cessazione_tp_pari"));
	}

	public static String getOraCessTPDisp() {
		init();
		return trim(props.getProperty("ora_cessazione_tp_disp"));
	}

	public static String getSshSocketTimeout() {
		init();
		// SSH_SOCKET_TIMEOUT stays text, and its unit is not converted here.
		return trim(props.getProperty("SSH_SOCKET_TIMEOUT"));
	}

	/**
	 * The key ends with the number i. For example, 3 reads ora_cessazione_restout_3.
	 */
	public static String getOraCessRestOut(int i) {
		init();
		return trim(props.getProperty("ora_cessazione_restout_" + i));
	}

	/**
	 * The key ends with the number i. For example, 2 reads ora_cessazione_tp_2.
	 */
	public static String getOraCessTP(int i) {
		init();
		return trim(props.getProperty("ora_cessazione_tp_" + i));
	}

	public static String getGWManagerJNDI() {
        init();
        return trim(props.getProperty("GW.MANAGER.JNDI_NAME"));
    }

	public static String getMailServer() {
        init();
        return trim(props.getProperty("MAIL_SERVER"));
    }

	public static String getMailServerPort() {
        init();
        // The port stays text, and any parsing is left to the caller.
        return trim(props.getProperty("MAIL_SERVER_PORT"));
    }

	public static String getMaxNumberOfFile() {
		init();
		// MAX_NUMBER_OF_FILE is returned as text, not parsed.
		return trim(props.getProperty("MAX_NUMBER_OF_FILE"));
	}
	
	
	public static String getMailServerUser() {
        init();
        return trim(props.getProperty("MAIL_SERVER_USER"));
    }
	
	
	public static String getMailServerPsw() {
        init();
        // MAIL_SERVER_PSW is read without the {3DES} prefix that the other password keys carry.
        return trim(props.getProperty("MAIL_SERVER_PSW"));
    }
	
	public static String getMailAddressTo() {
		init();
        // Address lists stay one string, and nothing here splits them.
        return trim(props.getProperty("MAIL_ADDRESS_TO"));
	}

	public static String getMailAddressFrom() {
		init();
        return trim(props.getProperty("MAIL_ADDRESS_FROM"));
	}

	public static String getMailText() {
		init();
        return trim(props.getProperty("MAIL_TEXT"));
	}

	public static String getMailSubject() {
		init();
        return trim(props.getProperty("MAIL_SUBJECT"));
	}

	/**
	 * Only "ON", ignoring case, enables it. An absent key counts as off.
	 */
	public static boolean isAttivaNotificaDBP() {
		init();
		String s = trim(props.getProperty("NOTIFICA_DBP"));
        return (s != null && s.equalsIgnoreCase("ON"));
	}
	
	public static String getMailAddressToReportKPI() {
		init();
        // The KPI report mail settings are separate keys from the general MAIL_ ones above.
        return trim(props.getProperty("MAIL_ADDRESS_TO_REPORT_KPI"));
	}

	public static String getMailAddressFromReportKPI() {
		init();
        return trim(props.getProperty("MAIL_ADDRESS_FROM_REPORT_KPI"));
	}

	public static String getMailTextReportKPI() {
		init();
        return trim(props.getProperty("MAIL_TEXT_REPORT_KPI"));
	}

	public static String getMailSubjectReportKPI() {
		init();
        return trim(props.getProperty("MAIL_SUBJECT_REPORT_KPI"));
	}

	public static String getSM_PREFIX_OUT() {
		init();
        return trim(props.getProperty("SM_PREFIX_OUT"));
	}

	public static String getPATH_SM_OUT() {
		init();
        return trim(props.getProperty("PATH_SM_OUT"));
	}

	public static String getFLUSSI_DWO_SEP() {
		init();
        // trim removes surrounding whitespace, so a separator made only of spaces or a tab comes
        // back as an empty string.
        return trim(props.getProperty("FLUSSI_DWO_SEP"));
	}

	public static String getDWO_PREFIX_OUT() {
		init();
        return trim(props.getProperty("DWO_PREFIX_OUT"));
	}

	public static String getPATH_BACKUP_OUT_DWO() {
		init();
        return trim(props.getProperty("PATH_BACKUP_OUT_DWO"));
	}

	public static String getFLUSSI_DWO_HEADER() {
		init();
        // The header line is trimmed as well, so its leading and trailing spaces are lost.
        return trim(props.getProperty("FLUSSI_DWO_HEADER"));
	}

	public static String getPATH_DWO_OUT() {
		init();
        return trim(props.getProperty("PATH_DWO_OUT"));
	}

	public static String getPREF_NOME_FILE_ATT_CASS() {
		init();
        // PREF_NOME_FILE_ATT_ uses CASS while PREF_NOME_FILE_CESS_ uses CASSA, so each key must be
        // written as read here.
        return trim(props.getProperty("PREF_NOME_FILE_ATT_CASS"));
	}
	
	public static String getPREF_NOME_FILE_ATT_COMP() {
		init();
        return trim(props.getProperty("PREF_NOME_FILE_ATT_COMP"));
	}
	
	public static String getPREF_NOME_FILE_CESS_CASSA(){
		init();
		return trim(props.getProperty("PREF_NOME_FILE_CESS_CASSA"));
	}
	
	public static String getPREF_NOME_FILE_CESS_COMP(){
		init();
		return trim(props.getProperty("PREF_NOME_FILE_CESS_COMP"));
	}

	public static String getSHAREPOINT_PREFIX_OUT() {
		init();
        return trim(props.getProperty("SHAREPOINT_PREFIX_OUT"));
	}

	public static String getPATH_SHAREPOINT_OUT() {
		init();
        return trim(props.getProperty("PATH_SHAREPOINT_OUT"));
	}

	public static String getFLUSSO_SHAREPOINT_HEADER() {
		init();
        return trim(props.getProperty("FLUSSO_SHAREPOINT_HEADER"));
	}

	public static String getFLUSSO_SHAREPOINT_SEP() {
		init();
        // FLUSSO_SHAREPOINT_SEP has the same trimming edge as FLUSSI_DWO_SEP: a whitespace-only
        // separator comes back empty.
        return trim(props.getProperty("FLUSSO_SHAREPOINT_SEP"));
	}

	public static String getPATH_BACKUP_OUT_SHAREPOINT() {
		init();
        return trim(props.getProperty("PATH_BACKUP_OUT_SHAREPOINT"));
	}

	public static String getURL_WS_MNP_MGMT_RESPONSE() {
		init();
        return trim(props.getProperty("URL_WS_MNP_MGMT_RESPONSE"));
	}

	public static String getTIMEOUT_WS_MNP_MGMT_RESPONSE() {
		init();
        // The WS timeouts are returned as text, with no unit conversion.
        return trim(props.getProperty("TIMEOUT_WS_MNP_MGMT_RESPONSE"));
	}

	public static String getURL_WS_PORTING_OUT_MGMT() {
		init();
        return trim(props.getProperty("URL_WS_PORTING_OUT_MGMT"));
	}

	public static String getTIMEOUT_WS_PORTING_OUT_MGMT() {
		init();
        return trim(props.getProperty("TIMEOUT_WS_PORTING_OUT_MGMT"));
	}

	public static String getURL_WS_TRANSFER_CREDIT_ORDER_MGMT() {
		init();
        return trim(props.getProperty("URL_WS_TRANSFER_CREDIT_ORDER_MGMT"));
	}

	public static String getTIMEOUT_WS_TRANSFER_CREDIT_ORDER_MGMT() {
		init();
        return trim(props.getProperty("TIMEOUT_WS_TRANSFER_CREDIT_ORDER_MGMT"));
	}

	public static String getCESS_DEF_SEP() {
		init();
        // CESS_DEF_SEP has the same whitespace edge, so a separator of only spaces comes back
        // empty.
        return trim(props.getProperty("CESS_DEF_SEP"));
	}

	public static String getCESS_DEF_NOME_CCRMWEB() {
		init();
        // The names, remote directories, backup paths and output paths for CCRMWEB, DWHCONSENSO
        // and DWHICM2 are each read under their own key.
        return trim(props.getProperty("CESS_DEF_NOME_CCRMWEB"));
	}

	public static String getCESS_DEF_NOME_DWHCONSENSO() {
		init();
        return trim(props.getProperty("CESS_DEF_NOME_DWHCONSENSO"));
	}

	public static String getCESS_DEF_NOME_DWHICM2() {
		init();
        return trim(props.getProperty("CESS_DEF_NOME_DWHICM2"));
	}

	public static String getREMOTEDIR_DWHCONSENSO() {
		init();
        return trim(props.getProperty("REMOTEDIR_DWHCONSENSO"));
	}

	public static String getREMOTEDIR_DWHICM2() {
		init();
        return trim(props.getProperty("REMOTEDIR_DWHICM2"));
	}

	public static String getREMOTEDIR_CCRMWEB() {
		init();
        return trim(props.getProperty("REMOTEDIR_CCRMWEB"));
	}
	
	public static String getPATH_BACKUP_OUT_DWHCONSENSO() {
		init();
        return trim(props.getProperty("PATH_BACKUP_OUT_DWHCONSENSO"));
	}

	public static String getPATH_BACKUP_OUT_DWHICM2() {
		init();
        return trim(props.getProperty("PATH_BACKUP_OUT_DWHICM2"));
	}

	public static String getPATH_BACKUP_OUT_CCRMWEB() {
		init();
        return trim(props.getProperty("PATH_BACKUP_OUT_CCRMWEB"));
	}

	public static String getPATH_BACKUP_OUT_DBSS() {
		init();
        return trim(props.getProperty("PATH_BACKUP_OUT_DBSS"));
	}

	public static String getPATH_DWHCONSENSO_OUT() {
		init();
        return trim(props.getProperty("PATH_DWHCONSENSO_OUT"));
	}

	public static String getPATH_DWHICM2_OUT() {
		init();
        return trim(props.getProperty("PATH_DWHICM2_OUT"));
	}

	public static String getPATH_CCRMWEB_OUT() {
		init();
        return trim(props.getProperty("PATH_CCRMWEB_OUT"));
	}

	public static String getULTIMO_RECIPIENT_NOME() {
		init();
        return trim(props.getProperty("ULTIMO_RECIPIENT_NOME"));
	}
	
	public static String getFLAG_CESS_GISP_NOTIFY_VOLTE() {
		init();
        return trim(props.getProperty("FLAG_CESS_GISP_NOTIFY_VOLTE"));
	}

	/**
	 * Never throws. An absent key gives 0, and an unparsable value is logged and also gives 0.
	 */
	public static long getDBSS_NOTIFICA_RECIPIENT_DELAY() {
		final String propName = "DBSS_NOTIFICA_RECIPIENT_DELAY";
		init();
		long ret = 0;
		try{
			String propValue = trim(props.getProperty(propName));
			if(null != propValue){
				// Long.parseLong accepts values beyond int, such as "3000000000". A blank value
				// trims to "" and throws into the catch, which gives 0.
				ret = Long.parseLong(propValue);
			}
			return ret;
		}catch(Exception e){
			System.out.println(new StringBuilder()
						.append("FAIL read [")
						.append(propertiesPath)
						.append("].[")
						.append(propName)
						.append("] using [")
						.append("0")
						.append("] ms due to [")
						.append(e.getClass().getName())
						.append("]: ")
						.append(e.getMessage())
						.toString());
		}
		// This line is reached only through the catch, since the try always returns.
		return 0;
	}
	public static String getIN_OUT_15() {
        init();
        // The getter names leave out the KENA_ prefix that each of these keys carries.
        return trim(props.getProperty("KENA_IN_OUT_15"));
    }

	public static String getIN_OUT_18() {
        init();
        return trim(props.getProperty("KENA_IN_OUT_18"));
    }
	
	public static String getIN_OUT_21() {
        init();
        return trim(props.getProperty("KENA_IN_OUT_21"));
    }
	public static String getPRESEINCARICO() {
        init();
        return trim(props.getProperty("KENA_PRESEINCARICO"));
    }
	
	public static String getVALIDAZIONI() {
        init();
        return trim(props.getProperty("KENA_VALIDAZIONI"));
    }
	
	public static String getCHECK_COD_OPERATORE_COPF_EXT() {
        init();
        // The value is returned as raw text, and nothing here splits or interprets the operator
        // codes.
        return trim(props.getProperty("CHECK_COD_OPERATORE_COPF_EXT"));
    }
	
	public static String getCHECK_COD_OPERATORE_COPF_INT() {
        init();
        return trim(props.getProperty("CHECK_COD_OPERATORE_COPF_INT"));
    }
	
	public static String getFLAG_CHECK_COD_OPERATORE_COOP_HYBRID() {
        init();
        return trim(props.getProperty("FLAG_CHECK_COD_OPERATORE_COOP_HYBRID"));
    }
	
	public static String getPATH_REPORT_TCR() {
        init();
        // The TCR report path, the donor and recipient file names, and the extension are four
        // separate keys.
        return trim((props.getProperty("PATH_REPORT_TCR")));
    }
	
	public static String getDON_REPORT_TCR_FILE_NAME() {
        init();
        return trim((props.getProperty("DON_REPORT_TCR_FILE_NAME")));
    }
	public static String getREC_REPORT_TCR_FILE_NAME() {
        init();
        return trim((props.getProperty("REC_REPORT_TCR_FILE_NAME")));
    }
	public static String getEXT_REPORT_TCR() {
        init();
        return trim((props.getProperty("EXT_REPORT_TCR")));
    }

	public static String getURL_WS_MNP_CUSTOMER_QUERY() {
		init();
        return trim(props.getProperty("URL_WS_MNP_CUSTOMER_QUERY"));
	}

	public static String getTIMEOUT_WS_MNP_CUSTOMER_QUERY() {
		init();
        // The timeout is returned as text, with no unit conversion.
        return trim(props.getProperty("TIMEOUT_WS_MNP_CUSTOMER_QUERY"));
	}

	/**
	 * Only "true", ignoring case, counts as set. An absent key gives false, never null.
	 */
	public static Boolean getCALL_CUSTOMER_QUERY() {
        init();
        String valoreProp = trim(props.getProperty("CALL_CUSTOMER_QUERY"));
        return ("true".equalsIgnoreCase(valoreProp));
    }
	
	//Kena-mobile
	public static String getSe_Kena_Get_Host() {
		init();
		// The Kena SE download host, directory and user are read one by one, like the SE_GET
		// getters above, and no password key is read here.
		return trim((props.getProperty("HOST_SE_KENA_GET")));
	}

	public static String getSe_Kena_RemoteDir() {
		init();
		return trim(props.getProperty("REMOTEDIR_SE_KENA_GET"));
	}

	public static String getSe_Kena_Get_User() {
		init();
		return trim( props.getProperty("USER_SE_KENA_GET"));
	}
	
	public static String getKena_input_15() {
		init();
		// The KENA_INPUT_ keys are separate from the KENA_IN_OUT_ keys above.
		return trim( props.getProperty("KENA_INPUT_15"));
	}
	
	public static String getKena_input_18() {
		init();
		return trim( props.getProperty("KENA_INPUT_18"));
	}
	public static String getKena_input_21() {
		init();
		return trim( props.getProperty("KENA_INPUT_21"));
	}

	public static String getKena_input_PIC() {
		init();
		return trim( props.getProperty("KENA_INPUT_PIC"));
	}
    public static String getKena_input_VAL() {
    	init();
    	return trim( props.getProperty("KENA_INPUT_VAL"));
    }
	//FINE Kena-mobile
	
	public static String getPATH_CCC_FILE_OUT(){
		init();
		return trim( props.getProperty("PATH_CCC_FILE_OUT"));
	}
	
	public static String getPATH_BACKUP_CCC_FILE_OUT(){
		init();
		return trim( props.getProperty("PATH_BACKUP_CCC_FILE_OUT"));
	}
	public static String getDONATING_CCC_FILE_NAME(){
		init();
		return trim( props.getProperty("DONATING_CCC_FILE_NAME"));
	}
	
	public static String getDONATING_CCC_EXT(){
		init();
		return trim( props.getProperty("DONATING_CCC_EXT"));
	}
	
	public static String getHOST_CCC_MCDB(){
		init();
		// HOST_CCC_MCDB and USER_CCC_MCDB are the same keys that getFTPSessionParams reads for
		// dest CCC_MCDB.
		return trim( props.getProperty("HOST_CCC_MCDB"));
	}
	public static String getUSER_CCC_MCDB(){
		init();
		return trim( props.getProperty("USER_CCC_MCDB"));
	}
	
	public static String getDONATING_GET_CCC_MCDB_FILE_NAME(){
		init();
		return trim( props.getProperty("DONATING_GET_CCC_MCDB_FILE_NAME"));
	}
	
	public static String getDONATING_GET_CCC_MCDB_EXT(){
		init();
		return trim( props.getProperty("DONATING_GET_CCC_MCDB_EXT"));
	}
	
	public static String getPATH_CCC_MCDB_FILE_GET(){
		init();
		return trim( props.getProperty("PATH_CCC_MCDB_FILE_GET"));
	}
	
	public static String getREMOTEDIR_CCC_MCDB_PUT(){
		init();
		// This reads REMOTEDIR_CCC_MCDB, the same key that getFTPSessionParams("CCC_MCDB") puts
		// under REMOTEDIR. The _PUT suffix exists only in the getter name.
		return trim( props.getProperty("REMOTEDIR_CCC_MCDB"));
	}
	
	public static Boolean getFLAG_ABILITA_READ_FROM_CCC_MCDB() {
        init();
        String s = trim(props.getProperty("FLAG_ABILITA_READ_FROM_CCC_MCDB"));
        // The Boolean is autoboxed from a boolean expression, so it is never null, and only
        // "true", ignoring case, enables reading.
        return (s != null && s.equalsIgnoreCase("true"));
	}
	
	public static String getDBCM_WS_ENABLED() {
        init();
        // The value is returned raw, unlike the boolean flags, so the caller decides which values
        // enable it.
        return trim(props.getProperty("DBCM_WS_ENABLED"));
	}
	public static String getGINO_RETRIEVE_REST_ENABLED() {
        init();
        return trim(props.getProperty("GINO_RETRIEVE_REST_ENABLED"));
	}
	public static String getGINO_REST_ENDPOINT_URL() {
        init();
        return trim(props.getProperty("GINO_REST_ENDPOINT_URL"));
	}
	public static String getSDP_BU_VERIFY_CF_REST_ENDPOINT_URL() {
        init();
        // The SDP endpoints and their mock responses are separate keys, and these getters do not
        // consult MOCK_REST_RESPONSE.
        return trim(props.getProperty("SDP_BU_VERIFY_CF_REST_ENDPOINT_URL"));
	}
	public static String getSDP_CO_GET_CF_REST_ENDPOINT_URL() {
        init();
        return trim(props.getProperty("SDP_CO_GET_CF_REST_ENDPOINT_URL"));
	}
	public static String getSDP_CO_VERIFY_CF_REST_ENDPOINT_URL() {
        init();
        return trim(props.getProperty("SDP_CO_VERIFY_CF_REST_ENDPOINT_URL"));
	}
	public static String getSDP_BU_VERIFY_CF_REST_MOCK_RESPONSE() {
        init();
        return trim(props.getProperty("SDP_BU_VERIFY_CF_REST_MOCK_RESPONSE"));
	}
	public static String getSDP_CO_GET_CF_REST_MOCK_RESPONSE() {
        init();
        return trim(props.getProperty("SDP_CO_GET_CF_REST_MOCK_RESPONSE"));
	}
	public static String getSDP_CO_VERIFY_CF_REST_MOCK_RESPONSE() {
        init();
        return trim(props.getProperty("SDP_CO_VERIFY_CF_REST_MOCK_RESPONSE"));
	}
	/**
	 * Gives "0" when the key is absent.
	 */
	public static String getMOCK_REST_RESPONSE() {
        init();
        return trim(props.getProperty("MOCK_REST_RESPONSE", "0"));
	}
	
	/**
	 * True only once the current time is after DATA_ORA_C09_VALIDAZIONI. A value that cannot be
	 * parsed gives false.
	 */
	public static Boolean isNuoveValidazioniDonatingC092022() {
		init();
		// A new formatter is created on each call because SimpleDateFormat is not thread-safe and
		// this method is static.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Date currentDate = new Date(System.currentTimeMillis());
		Date dataValidazioni;
		try {
			// Se la proprietà non è valorizzata prende come data valore 31/12/2099 23:59:59
			String dataVal = trim(props.getProperty("DATA_ORA_C09_VALIDAZIONI", "31/12/2099 23:59:59"));
			// An empty or blank value gets the same default as an absent one. getProperty's
			// default covers only an absent key.
			if (dataVal == null || dataVal.isEmpty()) {
				dataVal = "31/12/2099 23:59:59";
			}
			// The default SimpleDateFormat parsing is lenient, so out-of-range fields roll over
			// instead of failing. For example, day 32 moves into the next month.
			dataValidazioni = sdf.parse(dataVal);
		} catch (ParseException e) {
			return false;
		}
		// Date.after is strict, so the configured instant itself still gives false. With the
		// 31/12/2099 default, the result stays false until that moment passes.
		return (currentDate.after(dataValidazioni));
	}
	
	/**
	 * Only the exact string "1" enables it. Values such as "true" or "yes" count as off.
	 */
	public static Boolean isNuoveValidazioniRecipientC092022() {
		init();
		return ("1".equals(trim(props.getProperty("VALIDAZIONI_REC_C9_2022_ENABLED"))));
	}

	/**
	 * Gives "C;T;M" when the key is absent.
	 */
	public static String getCFCertificationSTATUS() {
        init();
        return trim(props.getProperty("CF_CERTIFICATION_STATUS", "C;T;M"));
	}
	
	/**
	 * Only "1" enables this flag, and the same holds for the four flags below. An absent key
	 * counts as off.
	 */
	public static Boolean JMS_TRCS_ENABLED() {
        init();
        String valoreProp = trim(props.getProperty("JMS_TRCS_ENABLED"));
        // equalsIgnoreCase on "1" behaves like equals, since a digit has no case.
        return ("1".equalsIgnoreCase(valoreProp));
    }
	
	public static Boolean SOAP_GISP_RICH_CESS_ENABLED() {
        init();
        String valoreProp = trim(props.getProperty("SOAP_GISP_RICH_CESS_ENABLED"));
        return ("1".equalsIgnoreCase(valoreProp));
    }

	public static Boolean DB_RICHVALIDAZ_ENABLED() {
        init();
        String valoreProp = trim(props.getProperty("DB_RICHVALIDAZ_ENABLED"));
        return ("1".equalsIgnoreCase(valoreProp));
    }
	
	public static Boolean DB_NOTIFYBUREQUESTDONOR_ENABLED() {
        init();
        String valoreProp = trim(props.getProperty("DB_NOTIFYBUREQUESTDONOR_ENABLED"));
        return ("1".equalsIgnoreCase(valoreProp));
    }
	
	public static Boolean DB_NOTIFICACREDITODONOR_ENABLED() {
        init();
        String valoreProp = trim(props.getProperty("DB_NOTIFICACREDITODONOR_ENABLED"));
        return ("1".equalsIgnoreCase(valoreProp));
    }
	
	public static Boolean DB_RICHVALIDAZ_PPBU_ENABLED() {
        init();
        // DB_RICHVALIDAZ_PPBU_ENABLED follows the same rule: only "1" enables it.
        String valoreProp = trim(props.getProperty("DB_RICHVALIDAZ_PPBU_ENABLED"));
        return ("1".equalsIgnoreCase(valoreProp));
    }
	/**
	 * Reads any key the caller names, with no prefix added.
	 */
	public static String getBIT_DATABASE_PROP(final String prop) {
        init();
        return trim(props.getProperty(prop));
	}
	public static String getTIMEOUT_WS_GISP_CESS_DONOR() {
        init();
        // The GISP donor-cessation WS timeout and URL are returned as text, with no unit
        // conversion for the timeout.
        return trim(props.getProperty("TIMEOUT_WS_GISP_CESS_DONOR"));
	}
	public static String getURL_WS_GISP_CESS_DONOR() {
        init();
        return trim(props.getProperty("URL_WS_GISP_CESS_DONOR"));
	}
}
