/*
 * Classifies a request ID by its textual shape and builds the matching business object. Four
 * regular expressions are tried in a fixed order: donor, donor virtuale, recipient, recipient
 * virtuale. The first one that matches decides both the macro code and the class instantiated. The
 * donor expression is built from the OLO table and kept in static fields that stay null until the
 * first call of getMacroProcessType or getBusinessRequest fills them. getMicroProcessType and the
 * two-argument getBusinessRequest build on those two methods to refine or filter their result.
 */
package mnp.bo;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.dao.OloDAO;
import mnp.exception.NonExistantProcessException;
import mnp.exception.NonExistantRequestException;

public class BoFactory {
    /**
     * Stays null until initDonorPattern fills it from the OLO descriptions.
     */
    private static String PATTERN_DONOR_REQUEST = null;
    /**
     * Full-match only: one character from the class [1|2|W] followed by exactly 17 digits, 18
     * characters in all.
     */
    private static String PATTERN_RECIPIENT_REQUEST = "[1|2|W]\\d{17}";
    /**
     * Longer virtual recipient form, "RV" plus 21 digits (23 characters); it is accepted alongside
     * the 16-digit form.
     */
    private static String PATTERN_REC_VIRT_REQUEST_OLD = "RV\\d{21}";
    private static String PATTERN_REC_VIRT_REQUEST = "RV\\d{16}";
    private static String PATTERN_DON_VIRT_REQUEST = "DV\\d{16}";

    /**
     * Raw OLO descriptions read at initialization, including the ones that are left out of the
     * donor pattern.
     */
    private static List donorOloList = null;
    private static Pattern recipientPattern = Pattern.compile( PATTERN_RECIPIENT_REQUEST );
    /**
     * Null serves as the "not yet initialized" marker that both public entry points test.
     */
    private static Pattern donorPattern = null;
    private static Pattern recipientVirtualePatternOld = Pattern.compile( PATTERN_REC_VIRT_REQUEST_OLD );
    private static Pattern recipientVirtualePattern = Pattern.compile( PATTERN_REC_VIRT_REQUEST );
    private static Pattern donorVirtualePattern = Pattern.compile( PATTERN_DON_VIRT_REQUEST );


    /**
     * @param idRichiesta
     * @return il microprocessType relativo a idRichiesta
     * @throws NonExistantRequestException
     * @throws NonExistantProcessException
     * @throws Exception
     */
    public static String getMicroProcessType( String idRichiesta ) throws NonExistantRequestException, NonExistantProcessException, Exception {
        // Codes other than D and R (V, W, K) are returned unchanged, because only donor and
        // recipient requests are loaded to obtain a finer type.
        String processType = getMacroProcessType( idRichiesta );
        if ( processType.equals( "D" ) ) {
            // Any exception thrown while constructing the BO propagates to the caller.
            RequestIF request = new RichiestaDonorBO( idRichiesta );
            processType = request.getMicroProcessType();
        } else if ( processType.equals( "R" ) ) {
            RequestIF request = new RichiestaRecipientBO( idRichiesta );
            processType = request.getMicroProcessType();
        }
        return processType;
    }


    /**
     * @param idRichiesta
     * @return  il macroprocessType relativo a idRichiesta
     * @throws NonExistantProcessException
     * @throws Exception
     */
    public static String getMacroProcessType( String idRichiesta ) throws NonExistantProcessException, Exception {
        // inizializzo il pattern dei donor solamente la prima volta.
        if ( donorPattern == null ) {
            initDonorPattern();
        }
        String processType = null;
        // A null or empty ID gets K without touching the patterns, so the matchers never receive
        // null from this method.
        if ( idRichiesta == null || "".equals( idRichiesta ) ) {
            processType = "K";
        } else {
            // Order matters here: the donor pattern ends in .+, so an ID that starts with a kept
            // OLO description plus "_" is classified as D before the fixed-format checks run.
            if ( checkDonor( idRichiesta ) ) {
                processType = "D";
            } else if ( checkDonorVirtuale( idRichiesta ) ) {
                processType = "V";
            } else if ( checkRecipient( idRichiesta ) ) {
                processType = "R";
            } else if ( checkRecipientVirtuale( idRichiesta ) ) {
                processType = "W";
            } else {
                throw new NonExistantProcessException( "L'ID RICHIESTA NON APPARTIENE A NESSUN PROCESSO DI BUSINESS, ID_RICHIESTA: " + idRichiesta );
            }
        }
        return processType;
    }


    /**
     * @param idRichiesta
     * @param processList
     * @return richiesta
     * @throws NonExistantRequestException
     * @throws Exception
     */
    public static RequestIF getBusinessRequest( String idRichiesta, List processList ) throws NonExistantRequestException, Exception {
        // The request is built first, so an unknown ID fails here with its own exception before
        // the list is consulted.
        RequestIF request = getBusinessRequest( idRichiesta );
        boolean trovato = false;
        Iterator iter = processList.iterator();
        // Stops at the first entry that accepts the request's micro type.
        while ( iter.hasNext() && !trovato ) {
            String proc = ( String ) iter.next();
            if ( proc.equals( request.getMicroProcessType() ) ) {
                trovato = true;
            } else if ( proc.equals( "D" ) && request.getMicroProcessType().equals( "H" ) ) {
                trovato = true;
            } else if ( proc.equals( "R" ) && ( request.getMicroProcessType().equals( "O" ) || request.getMicroProcessType().equals( "S" ) ) ) {
                trovato = true;
            }
        }
        // An empty list, or one with no accepting entry, yields NonExistantRequestException even
        // though the request itself was built.
        if ( !trovato ) {
            throw new NonExistantRequestException( "L'ID RICHIESTA NON APPARTIENE A NESSUNA RICHIESTA DI BUSINESS, ID_RICHIESTA: " + idRichiesta );
        }
        return request;
    }


    /**
     * @param idRichiesta
     * @return la richiesta di business relativa a idRichiesta
     * @throws NonExistantRequestException
     * @throws Exception
     */
    public static RequestIF getBusinessRequest( String idRichiesta ) throws NonExistantRequestException, Exception {
        // inizializzo il pattern dei donor solamente la prima volta.
        if ( donorPattern == null ) {
            initDonorPattern();
        }
        RequestIF request = null;
        // Same order as getMacroProcessType, so the class chosen here matches its D, V, R, W code.
        // There is no K shortcut here: an empty ID matches nothing and ends in the exception.
        if ( checkDonor( idRichiesta ) ) {
            request = new RichiestaDonorBO( idRichiesta );
        } else if ( checkDonorVirtuale( idRichiesta ) ) {
            request = new RichiestaDonorVirtualeBO( idRichiesta );
        } else if ( checkRecipient( idRichiesta ) ) {
            request = new RichiestaRecipientBO( idRichiesta );
        } else if ( checkRecipientVirtuale( idRichiesta ) ) {
            request = new RichiestaRecipientVirtualeBO( idRichiesta );
        } else {
            throw new NonExistantRequestException( "L'ID RICHIESTA NON APPARTIENE A NESSUNA RICHIESTA DI BUSINESS, ID_RICHIESTA: " + idRichiesta );
        }
        return request;
    }


    /**
     * Si crea il pattern che rappresenta una richiesta del Donor controllando la tabella degli OLO
     * @throws Exception
     */
    private static void initDonorPattern() throws Exception {
        OloDAO olodao = new OloDAO();
        // Example: descriptions [AAA, BBB, TIMG] give "(AAA_|BBB_|". The trailing "|" is cut and
        // ").+" appended, giving (AAA_|BBB_).+, which matches an ID that begins with a kept
        // description and an underscore and has at least one more character.
        String result = "(";
        donorOloList = olodao.getOloDesc();
        int n = donorOloList.size();
        for ( int i = 0; i < n; i++ ) {
            // NPTS, TIMG and TIMT are left out, so IDs with those prefixes fall through to the
            // other checks.
            if ( !donorOloList.get( i ).equals( "NPTS" ) && !donorOloList.get( i ).equals( "TIMG" ) && !donorOloList.get( i ).equals( "TIMT" ) ) {
                result += donorOloList.get( i ) + "_|";
            }
        }
        // substring drops the trailing "|". With no kept description it drops the "(" instead, and
        // the resulting ").+" does not compile, so Pattern.compile throws.
        PATTERN_DONOR_REQUEST = result.substring( 0, result.length() - 1 ) + ").+";
        // Assigned last, so donorPattern becomes non-null only once the expression compiles; a
        // failed initialization is attempted again on the next call.
        donorPattern = Pattern.compile( PATTERN_DONOR_REQUEST );
    }


    /**
     * @param idRichiesta
     * @return true se idRichiesta definisce un Donor, false altrimenti
     */
    private static boolean checkDonor( String idRichiesta ) {
        // Requires initDonorPattern to have run, which is why both callers test donorPattern
        // first.
        Matcher matcher = donorPattern.matcher( idRichiesta );
        return matcher.matches();
    }


    /**
     * @param idRichiesta
     * @return true se idRichiesta definisce un Recipient, false altrimenti
     */
    private static boolean checkRecipient( String idRichiesta ) {
        Matcher matcher = recipientPattern.matcher( idRichiesta );
        return matcher.matches();
    }


    /**
     * @param idRichiesta
     * @return true se idRichiesta definisce un Recipient Virtuale, false altrimenti
     */
    private static boolean checkRecipientVirtuale( String idRichiesta ) {
        // Accepts either the 16-digit or the 21-digit form; the newer form is tried first, and ||
        // skips the old one on a hit.
        Matcher matcherOld = recipientVirtualePatternOld.matcher( idRichiesta );
        Matcher matcher = recipientVirtualePattern.matcher( idRichiesta );
        return matcher.matches() || matcherOld.matches();
    }


    /**
     * @param idRichiesta
     * @return true se idRichiesta definisce un Donor Virtuale, false altrimenti
     */
    public static boolean checkDonorVirtuale( String idRichiesta ) {
        // Public and independent of initDonorPattern, since its pattern is compiled statically.
        Matcher matcher = donorVirtualePattern.matcher( idRichiesta );
        return matcher.matches();
    }

}
